/*
 * Checks two static lookups that map client strings to enum constants. Currency codes are trimmed
 * and matched without regard to case, and an unknown code throws. Language codes are matched
 * without regard to case, and an unknown or null code falls back to EN.
 */
package com.dalrotia.tsl.hse.be.types;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dalrotia.tsl.hse.be.types.converters.PrimaryLanguageEnumBeanConverter;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void currencyCodesAreTrimmedAndUpperCasedAndUnknownOnesRefused() {
        assertSame(CurrencyEnumBean.EUR, CurrencyEnumBeanConverter.parseCode("EUR"));
        // Padding spaces and lower case still resolve to USD.
        assertSame(CurrencyEnumBean.USD, CurrencyEnumBeanConverter.parseCode(" usd "));
        try {
            CurrencyEnumBeanConverter.parseCode("XYZ");
            fail("unknown currency accepted");
        } catch (RuntimeException expected) {
            // refused
        }
    }

    @Test
    public void languagesAreFoundIgnoringCaseAndUnknownOnesFallBackToEnglish() {
        assertSame(PrimaryLanguageEnumBean.FR, PrimaryLanguageEnumBeanConverter.convertFromClientLanguageCodeLocale("FR"));
        assertSame(PrimaryLanguageEnumBean.DE, PrimaryLanguageEnumBeanConverter.convertFromClientLanguageCodeLocale("de"));
        assertSame(PrimaryLanguageEnumBean.EN, PrimaryLanguageEnumBeanConverter.convertFromClientLanguageCodeLocale("xx"));
        // Null does not throw; it gives EN, the same as an unknown code.
        assertSame(PrimaryLanguageEnumBean.EN, PrimaryLanguageEnumBeanConverter.convertFromClientLanguageCodeLocale(null));
    }
}
