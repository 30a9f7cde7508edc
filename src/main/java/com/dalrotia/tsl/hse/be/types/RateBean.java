/*
 * Models a rate as an amount spanning a stay period and derives its per-night price from them. The
 * nested util finds the lowest rate by sorting with a comparator that compares per-night prices,
 * not totals, and rejects rates in different currencies.
 */
package com.dalrotia.tsl.hse.be.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDate;

public final class RateBean
{
	private final AmountBean base;
	private final StayPeriodBean period;

	/**
	 * The dates are wrapped in a new StayPeriodBean, whose day count later drives getDailyRate.
	 */
	public RateBean(final AmountBean pIntendedBase, final LocalDate pStartDate, final LocalDate pEndDate)
	{
		base = pIntendedBase;
		period = new StayPeriodBean(pStartDate, pEndDate);
	}

	public AmountBean getBasePrice()
	{
		return base;
	}

	/**
	 * Divides the base price by the whole days in the period, keeping the base currency and type;
	 * 300 over three nights gives 100. A zero-night period yields Infinity, or NaN when the price
	 * is also 0.
	 */
	public AmountBean getDailyRate()
	{
		PriceBean nightlyRate = null;
		final PriceBean totalRate = getBasePrice().getPrice();
		final int totalNights = getPeriod().getStayDuration().getDays();
		final float priceValue = ( totalRate.getPriceValue() / totalNights );
		nightlyRate = new PriceBean(priceValue, totalRate.getCurrency());

		return new AmountBean(nightlyRate, getBasePrice().getType());
	}

	public StayPeriodBean getPeriod()
	{
		return period;
	}

	@Override
	public String toString()
	{
		return "RateBean [base=" + base + ", period=" + period + "]";
	}

    public static class RateBeanUtil
    {
        /**
         * Sorts by per-night price and returns the first element; a List argument is sorted in
         * place, changing the caller's order, while other collections are copied. An empty
         * collection makes next() throw NoSuchElementException.
         */
        public static final RateBean getLowestRate(final Collection<RateBean> pRates)
        {
            final List<RateBean> list = ( pRates instanceof List ? (List<RateBean>) pRates : new ArrayList<RateBean>(
                    pRates) );
            Collections.sort(list, new RateBeanPriceComparator());
            return list.iterator().next();
        }

    }

    static class RateBeanPriceComparator implements Comparator<RateBean>
    {
        private static int comparePrices(final AmountBean article1, final AmountBean article2)
        {
            int difference = 0;
            final float price1 = article1.getPrice().getPriceValue();
            final float price2 = article2.getPrice().getPriceValue();
            // The final else is reached only when a price is NaN, since any other pair of floats
            // passes one of the three tests.
            if( price1 < price2 )
            {
                difference = -1;
            }
            else if( price1 == price2 )
            {
                difference = 0;
            }
            else if( price1 > price2 )
            {
                difference = 1;
            }
            else
            {
                throw new RuntimeException("Failed to compare RateBeans " + price1 + " and " + price2);
            }
            return difference;
        }

        @Override
        public int compare(final RateBean pRate1, final RateBean pRate2)
        {
            int difference = 0;
            // RateBean does not override equals, so this short-cut applies only to the same
            // instance.
            if( pRate1.equals(pRate2) )
            {
                difference = 0;
            }
            else
            {
                final AmountBean dailyRate1 = pRate1.getDailyRate();
                final AmountBean dailyRate2 = pRate2.getDailyRate();
                final CurrencyEnumBean currency1 = dailyRate1.getPrice().getCurrency();
                final CurrencyEnumBean currency2 = dailyRate2.getPrice().getCurrency();
                if( !currency1.equals(currency2) )
                {
                    throw new RuntimeException("Cannot compare to rates with different currencies");
                }
                difference = comparePrices(dailyRate1, dailyRate2);
            }

            return difference;
        }

    }

}
