package com.dalrotia.tsl.hse.be.types;

/**
 * Converts what comes from layers lower than the DEP in CurrencyEnumBean
 */
public class CurrencyEnumBeanConverter {

    /**
     * Parse currency code to {@link CurrencyEnumBean}; throws a
     * RuntimeException when it is not recognized.
     *
     * @param currencyCode
     * @return the matching currency
     */
    public static CurrencyEnumBean parseCode(String currencyCode) {
        // Trimming and upper-casing let " eur" resolve to EUR; a null code throws
        // NullPointerException here.
        String normalizedCode = currencyCode.trim().toUpperCase();

        for(CurrencyEnumBean currencyEnumBean : CurrencyEnumBean.values()) {
            if (currencyEnumBean.getCode().equals(normalizedCode)) {
                return currencyEnumBean;
            }
        }

        // UNK is not used as a fallback; any code not listed fails here.
        throw new RuntimeException("Unknown currency code. code=" + currencyCode);
    }
}
