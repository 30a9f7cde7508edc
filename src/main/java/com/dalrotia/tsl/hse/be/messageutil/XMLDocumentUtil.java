/*
 * Parses backend replies into namespace-aware DOM documents and pulls the payload out of a SOAP
 * envelope. getSoapBodyContent parses the text, finds the first child named Body by local name,
 * takes that element's first element child and serializes it alone to a string. Parse, transform
 * and missing-content failures all surface as RuntimeException.
 */
package com.dalrotia.tsl.hse.be.messageutil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML helpers for backend answers. Bad input throws a RuntimeException.
 */
public final class XMLDocumentUtil {

    /**
     * @return the XML text of the first element inside the SOAP Body, whatever the envelope's
     *         prefix
     */
    public static String getSoapBodyContent(final String soapMessage) {
        final Element envelope = createXmlDocument(soapMessage).getDocumentElement();
        // Matching on the local name alone accepts any prefix or namespace, and only direct
        // children of the root are searched, so a Body nested deeper is not found.
        final Element body = firstChildElement(envelope, "Body");
        final Element content = body == null ? null : firstChildElement(body, null);
        // A missing Body and a Body holding no element, only text or comments, end in the same
        // exception.
        if (content == null) {
            throw new RuntimeException("No content in the SOAP Body.");
        }
        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The result is a fragment, so it is returned without an XML declaration.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            final StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(content), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return the namespace-aware DOM of the text
     */
    public static Document createXmlDocument(final String xml) {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param localName the wanted name without prefix, or null for any element
     */
    private static Element firstChildElement(final Element parent, final String localName) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Text, comment and whitespace nodes are skipped; a null localName matches the first
            // element of any name.
            if (child.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(child.getLocalName()))) {
                return (Element) child;
            }
        }
        return null;
    }

    private XMLDocumentUtil() {
    }
}
