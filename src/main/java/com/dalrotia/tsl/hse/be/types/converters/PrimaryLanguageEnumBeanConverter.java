package com.dalrotia.tsl.hse.be.types.converters;

import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Converts client / backend language code to backend enum.
 * </p>
 */
public final class PrimaryLanguageEnumBeanConverter {
    /** Logger. */
    private static final Logger logger = LoggerFactory.getLogger(PrimaryLanguageEnumBeanConverter.class);

    /**
     * Converts language code to locale-dependent primary language id enumerated value.
     * 
     * @param clientLanguageCode
     *            - language code from client area
     * @return corresponding enumerated value
     */
    public static PrimaryLanguageEnumBean convertFromClientLanguageCodeLocale(final String clientLanguageCode) {
        // Matching ignores case and the first match in declaration order wins. A null code matches
        // nothing, since equalsIgnoreCase(null) returns false.
        for (PrimaryLanguageEnumBean primaryLanguageEnum : PrimaryLanguageEnumBean.values()) {
            if (primaryLanguageEnum.getPrimaryLanguageId().equalsIgnoreCase(clientLanguageCode)) {
                return primaryLanguageEnum;
            }
        }

        // Unknown or null codes never fail. They are logged and fall back to EN.
        logger.warn("The languageCode=" + clientLanguageCode + " is unknown, using default one: en - english");
        return PrimaryLanguageEnumBean.EN;
    }

}
