/*
 * Title-cases free text word by word.
 */
package com.dalrotia.tsl.hse.be.parsers;

/**
 * Simple text formatting helpers.
 */
public final class WallabyTextFormattingUtil {

    private WallabyTextFormattingUtil() {
    }

    /**
     * Capitalizes every whitespace-separated word longer than one character;
     * the words are joined back with single spaces.
     */
    public static String capitalize(String textToCapitalize) {
        // Every single whitespace character is a separator, so "a  b" yields an empty word between
        // a and b and keeps the double space. Tabs and newlines come back as spaces.
        final String[] words = textToCapitalize.split("\\s");
        String capitalized = null;
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            String capitalizedWord;
            // For example, "hELLO wORLD" becomes "Hello World", while a one-character word such as
            // "x" stays lower case.
            if (word.length() > 1) {
                String first = word.substring(0, 1);
                String rest = word.substring(1);
                capitalizedWord = first.toUpperCase() + rest.toLowerCase();
            } else {
                capitalizedWord = word;
            }

            // Starting from null avoids a leading space. Empty input splits into one empty word
            // and returns an empty string.
            if (capitalized == null) {
                capitalized = capitalizedWord;
            } else {
                capitalized += " " + capitalizedWord;
            }
        }
        return capitalized;
    }

}
