package com.dalrotia.tsl.hse.services.sanity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Utility class for the *hotel-search-endpoint* service. This is a toolbox
 * with methods that help securing the services API.
 *
 */
public final class SanityUtil {

    // the underlying logger to use.
    private static final Logger LOGGER = LoggerFactory.getLogger(SanityUtil.class);

    /*
     *  *** SANITY ASSURANCE METHODS **************************************
     *
     *  These methods are meant to check that some values are within some
     *  specific bounds range.
     *
     *  Methods that return values are "filters" that return the filtered
     *  values but don't alter the input parameter(s).
     */

    /**
     * Asserts that the given value is lower than a maximum.
     * If it isn't, then this method caps the value returned to with the maximum.
     *
     * @param value
     *            The current value to check versus the max.
     * @param max
     *            The maximum value allowed.
     *
     * @return The given value, unless it is above the maximum, in which case the
     *         maximum is returned instead.
     *
     */
    public static int capByMaxValue(final int value, final int max) {
        // Only the upper bound is enforced, and a value equal to max passes without a warning. For
        // example, (150, 100) returns 100 and logs, while (100, 100) returns 100 silently.
        int newValue = value;
        if (value > max) {
            LOGGER.warn("Value out of bounds. value={}, but limit={}", value, max);
            newValue = max;
        }
        return newValue;
    }

}
