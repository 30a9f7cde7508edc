package com.dalrotia.tsl.hse.be.parsers;

import org.w3c.dom.Element;

public class ParserUtil {

    /**
     * @param e to retrieve the attribute from.
     * @param attributeName how the attribute is named in the element.
     * @return the string value of the attribute, or null if missing.
     */
    public static String tryToGetAttribute(final Element e, final String attributeName) {
        // Checking hasAttribute first separates a missing attribute (null) from a present empty
        // one. getAttribute alone returns the same empty string for both.
        if (e.hasAttribute(attributeName) == false) {
            return null;
        } else {
            return e.getAttribute(attributeName);
        }
    }
    
}
