package com.dalrotia.tsl.hse.services.fsa.util;

import java.util.Locale;

/**
 * Defines functions to restrain price to a valid range and generate in a valid format.
 *
 *
 */
public class RateRangeLimiter {

    /**
     * Upper clamp. The value is exactly representable as a float, so a capped price prints as
     * 9999999.00.
     */
    private static final float INFINITY_MAX_PRICE_FOR_MESSAGE = 9999999f;

    private static float restrainToValidLimits(final float price) {
        if (price < 0f) {
            return 0f;
        }

        if (price > INFINITY_MAX_PRICE_FOR_MESSAGE) {
            return INFINITY_MAX_PRICE_FOR_MESSAGE;
        }

        return price;
    }

    /**
     * Returns the given price in a valid string format.
     *
     * @param price
     */
    public static String getValidFormat(final float price) {
        final float validPrice = restrainToValidLimits(price);

        // Locale.US keeps the decimal point a dot whatever the default locale is. For example, -3
        // gives 0.00.
        return String.format(Locale.US, "%.2f", validPrice);
    }
}
