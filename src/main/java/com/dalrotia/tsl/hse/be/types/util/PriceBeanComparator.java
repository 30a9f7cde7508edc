package com.dalrotia.tsl.hse.be.types.util;

import com.dalrotia.tsl.hse.be.types.PriceBean;

/**
 * Comparison helper for prices.
 * 
 */
public final class PriceBeanComparator {

    /**
     * Tests whether prices are the same.
     * 
     * @param p1
     *            - {@link PriceBean} to compare
     * @param p2
     *            - {@link PriceBean} to compare
     * @return <0 if first price is lesser, 0 if are equal, >0 if second is lesser
     * @throws RuntimeException
     *             in case of different currencies
     */
    public static int compare(final PriceBean p1, final PriceBean p2) {
        // Mixing currencies is rejected rather than compared.
        if (!p1.getCurrency().equals(p2.getCurrency())) {
            throw new RuntimeException("PriceBeans have different currencies. p1=" + p1 + ", p2=" + p2);
        }
        
        // Values are compared in rounded hundredths, so 10.004 and 10.001 both become 1000 and
        // count as equal.
        return (Math.round(p1.getPriceValue() * 100) - Math.round(p2.getPriceValue() * 100));
    }
}
