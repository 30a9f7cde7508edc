package com.dalrotia.tsl.hse.be.types.util;

import com.dalrotia.tsl.hse.be.types.PriceBean;
import com.dalrotia.tsl.hse.be.types.StayPeriodBean;

import org.joda.time.Days;

/**
 * <p>
 * Helper class for price calculations.
 * </p>
 */
public final class PriceBeanUtil {

    /**
     * Calculates average price for one specific day.
     * 
     * @param totalPrice
     *            - total price for entire stay period
     * @param stayPeriod 
     *            - stay period
     * @return average price for one day of the stay period
     */
    public static PriceBean calculateAverage(final PriceBean totalPrice, final StayPeriodBean stayPeriod) {
        // The count is whole days between start and end, so a three-night stay gives 3.
        final int daysCount = Days.daysBetween(stayPeriod.getStartDate(), stayPeriod.getEndDate()).getDays();
        // This is float division. A zero-day period gives Infinity, or NaN when the total is also
        // zero. The result keeps the total's currency.
        final float priceForOneDay = totalPrice.getPriceValue() / daysCount;
        return new PriceBean(priceForOneDay, totalPrice.getCurrency());
    }
}
