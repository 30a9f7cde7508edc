/*
 * Builds a single insert-text storage request through SkvStorageService, prints it to XML with
 * SoapPrinter and parses it back into a DOM, so that both the routing header and the body can be
 * checked. The header values come from the A1SoapHeader built from the service, route and
 * conversation beans. The body values come from the user string and the
 * SkvInsertTextTransactionSTY. Every lookup matches the local name in any namespace, so the checks
 * hold whatever prefixes the printer writes.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import static org.junit.Assert.assertEquals;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.messageutil.XMLDocumentUtil;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvDomainSTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvExternalKeySTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvInsertTextTransactionSTY;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SkvInsertTextRequestTest {

    /**
     * Returns the text of the first element with that local name. item(0) is null when no such
     * element exists, so a missing element fails the test with a NullPointerException rather than
     * an assertion message.
     */
    private static String text(final Document doc, final String name) {
        return doc.getElementsByTagNameNS("*", name).item(0).getTextContent();
    }

    /** The names of the element children, joined by commas. */
    private static String children(final Node parent) {
        // Only element nodes are counted, so whitespace text between tags does not change the
        // result however the printer indents. getLocalName drops namespace prefixes.
        final StringBuilder names = new StringBuilder();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // The comma goes in only once a name is already present, so a parent with no
                // element children yields an empty string.
                names.append(names.length() > 0 ? "," : "").append(child.getLocalName());
            }
        }
        return names.toString();
    }

    @Test
    public void insertTextRequestCarriesHeaderAndOrderedBody() throws Exception {
        final SkvInsertTextTransactionSTY insertText = new SkvInsertTextTransactionSTY(new SkvDomainSTY("WALLABY", "PROFILE"),
                new SkvExternalKeySTY("HOTEL_CODE", "RTNCE003"), "{test: test}");
        final A1SoapHeader header = new A1SoapHeader(new A1ServiceBean("SKV_1A2012A", "SKV_StorageRQ"),
                new A1RouteBean("WAL_TEST", "DEST"), new ConversationFromRefBean("TESTSKV0"));

        // The user "wallaby" is passed apart from the header and ends up as the User element,
        // ahead of Transaction.
        final String xml = SoapPrinter.soapMsgToXmlString(SkvStorageService.createSingleInsertTextTransaction(header, "wallaby", insertText));
        final Document doc = XMLDocumentUtil.createXmlDocument(xml);

        assertEquals("WAL_TEST", text(doc, "From"));
        assertEquals("DEST", text(doc, "To"));
        assertEquals("TESTSKV0", text(doc, "ID"));
        // The service id is an attribute of Service, while its name is the text of a separate name
        // element.
        final Element service = (Element) doc.getElementsByTagNameNS("*", "Service").item(0);
        assertEquals("SKV_1A2012A", service.getAttribute("id"));
        assertEquals("SKV_StorageRQ", text(doc, "name"));

        final Element request = (Element) doc.getElementsByTagNameNS("*", "SKV_StorageRQ").item(0);
        assertEquals("Body", request.getParentNode().getLocalName());
        // Comparing the joined names checks order as well as presence, at each level from the
        // request down to InsertText.
        assertEquals("User,Transaction", children(request));
        assertEquals("wallaby", text(doc, "User"));
        assertEquals("InsertText", children(doc.getElementsByTagNameNS("*", "Transaction").item(0)));
        assertEquals("Domain,ExternalKey,TextValue", children(doc.getElementsByTagNameNS("*", "InsertText").item(0)));
        assertEquals("WALLABY", text(doc, "ApplicationIdentifier"));
        assertEquals("PROFILE", text(doc, "ItemClass"));
        assertEquals("HOTEL_CODE", text(doc, "ExternalKeyType"));
        assertEquals("RTNCE003", text(doc, "ExternalKeyValue"));
        assertEquals("{test: test}", text(doc, "TextValue"));
    }
}
