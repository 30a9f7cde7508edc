/*
 * Turns a SAAJ SOAPMessage into indented XML text by writing it to bytes, parsing those bytes back
 * namespace-aware and running an identity transform with indentation on. Every checked failure of
 * these steps goes to the caller unwrapped.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Prints SAAJ messages as XML text.
 */
final class SoapPrinter {

    /**
     * The message is written out, read back and printed indented.
     */
    static String soapMsgToXmlString(final SOAPMessage soapMessage)
            throws SOAPException, IOException, SAXException, ParserConfigurationException, TransformerException {

        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        // writeTo gives the message's serialized bytes; parsing them yields a DOM the transformer
        // can re-indent, whatever layout the message had.
        soapMessage.writeTo(written);

        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setNamespaceAware(true);
        final Document document = builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(written.toByteArray()));

        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // INDENT switches indentation on; the vendor property on the next line sets two spaces per
        // level for processors that understand it.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        final StringWriter xml = new StringWriter();
        // No OMIT_XML_DECLARATION is set, so the whole document is printed with the processor's
        // default for the declaration.
        transformer.transform(new DOMSource(document), new StreamResult(xml));
        return xml.toString();
    }

    private SoapPrinter() {
    }
}
