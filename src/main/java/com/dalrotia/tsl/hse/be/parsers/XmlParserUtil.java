package com.dalrotia.tsl.hse.be.parsers;

import org.alvifen.types.Optional;
import org.w3c.dom.Element;

public class XmlParserUtil {

    /**
     * Parse the specified element in order to extract the specified attribute
     * if it exists and return it.
     *
     * @param element The element to parse.
     * @param attributeName The name of the attribute to extract.
     *
     * @return The extracted attribute wrapped in an (maybe absent) {@link Optional}.
     */
    public static Optional<String> parseOptionalAttribute(Element element, String attributeName) {
        // The hasAttribute check separates a missing attribute from one present with an empty
        // value. The latter comes back as a present Optional.
        if (!element.hasAttribute(attributeName)) {
            return Optional.absent();
        } else {
            return Optional.of(element.getAttribute(attributeName));
        }
    }

    /**
     * Null, non-numeric or out-of-range input such as "2147483648" gives absent instead of
     * throwing.
     */
    public static Optional<Integer> parseOptionalInt(final String strValue) {
        try {
            return Optional.of(Integer.parseInt(strValue));
        } catch (final RuntimeException exc) {
            return Optional.absent();
        }
    }
}
