/*
 * Reads the text of a named element that must appear exactly once, searching either a whole
 * Document or below a parent node. Both public overloads pass their lookup to the private NodeList
 * check, which throws when the element is absent or repeated.
 */
package com.dalrotia.tsl.hse.be.parsers;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class WLParserUtil {

    private WLParserUtil() {
    }

    public static String parseMandatoryTextContent(final Document document, final String elementName) {
        final NodeList nodeList = document.getElementsByTagName(elementName);
        return parseMandatoryTextContent(nodeList, elementName);
    }

    public static String parseMandatoryTextContent(final Node parent, final String elementName) {
        // The parent must be an Element, or the cast throws ClassCastException. The search covers
        // all descendants, not only direct children.
        final NodeList nodeList = ((Element) parent).getElementsByTagName(elementName);
        return parseMandatoryTextContent(nodeList, elementName);
    }

    private static String parseMandatoryTextContent(final NodeList nodeList, final String elementName) {
        if (nodeList != null && nodeList.getLength() == 1) {
            final Element element = (Element) nodeList.item(0);
            return element.getTextContent();
        } else {
            throw new RuntimeException("Invalid config file, missing the mandatory node: '" + elementName + "'.");
        }
    }

}
