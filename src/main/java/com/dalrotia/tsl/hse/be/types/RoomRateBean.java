/*
 * Describes one bookable room offer: codes, descriptions, the rates that make it up and a total
 * amount. The stay period is computed once at construction as the span covering all rates, and a
 * nested util picks the offer with the lowest total through a comparator that refuses mixed
 * currencies.
 */
package com.dalrotia.tsl.hse.be.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDate;

public final class RoomRateBean
{
    /**
     * Orders room rates by total price ascending with Float.compare, so NaN sorts after every
     * number and -0.0 before 0.0; totals in different currencies throw rather than being
     * converted.
     */
    private static final class RoomRateBeanLowPriceComparator implements Comparator<RoomRateBean>, Serializable
    {
        private static final long serialVersionUID = -8349905770695012858L;

        @Override
        public int compare(final RoomRateBean pRoomRate1, final RoomRateBean pRoomRate2)
        {
            int difference = 0;

            final PriceBean totalPrice1 = pRoomRate1.getTotalAmount().getPrice();
            final PriceBean totalPrice2 = pRoomRate2.getTotalAmount().getPrice();

            if( totalPrice1.getCurrency().equals(totalPrice2.getCurrency()) )
            {

                difference = Float.compare(totalPrice1.getPriceValue(), totalPrice2.getPriceValue());
            }
            else
            {
                throw new RuntimeException("Cant compare prices with diferent currencies");
            }
            return difference;
        }

    }

    public static final class RoomRateBeanUtil
    {

        /**
         * Takes the earliest start and the latest end across all rates, so periods covering nights
         * 1 to 3 and 3 to 5 give 1 to 5; gaps between rates are not detected. An empty list leaves
         * both dates null.
         */
        private static StayPeriodBean calculateRoomRatePeriod(final List<RateBean> pRates)
        {
            LocalDate startDate = null;
            LocalDate endDate = null;

            for( final RateBean rate : pRates )
            {
                final LocalDate rateStartDate = rate.getPeriod().getStartDate();
                final LocalDate rateEndDate = rate.getPeriod().getEndDate();

                // The first rate seeds both bounds, so the before and after checks below have a
                // date to compare against.
                if( startDate == null )
                {
                    startDate = rateStartDate;
                }
                if( endDate == null )
                {
                    endDate = rateEndDate;
                }

                if( rateStartDate.isBefore(startDate) )
                {
                    startDate = rateStartDate;
                }

                if( rateEndDate.isAfter(endDate) )
                {
                    endDate = rateEndDate;
                }
            }

            return new StayPeriodBean(startDate, endDate);
        }

        /**
         * Copies the list before sorting, so the caller's order is kept; the sort is stable, so
         * among equal totals the earliest in the input wins. An empty list throws a
         * RuntimeException.
         */
        public static RoomRateBean getByLowestTotalPrice(final List<RoomRateBean> pRoomRateBeanList)
        {
            RoomRateBean lowestPrice = null;
            if( pRoomRateBeanList.isEmpty() )
            {
                throw new RuntimeException("Unexpected. list.isEmpty()==true");
            }
            else
            {
                final List<RoomRateBean> list = new ArrayList<RoomRateBean>(pRoomRateBeanList);
                Collections.sort(list, new RoomRateBeanLowPriceComparator());
                lowestPrice = list.get(0);
            }

            return lowestPrice;
        }

    }

    private final StayPeriodBean period;

    private final String bookingCode;

    private final String roomTypeCode;

    private final String ratePlanCode;

    private final AmountBean total;

    private final List<RateBean> rates;

    private final List<String> descriptions;

    public RoomRateBean(final String pBookingCode, final String pRoomTypeCode, final String pRatePlanCode,
            final List<String> pDescriptions, final List<RateBean> pRates, final AmountBean pTotal)
    {
        bookingCode = pBookingCode;
        roomTypeCode = pRoomTypeCode;
        ratePlanCode = pRatePlanCode;
        descriptions = pDescriptions;
        rates = pRates;
        total = pTotal;
        // The period is derived once from the rates list, which is held by reference, so later
        // changes to that list do not update it; a null list fails here.
        period = RoomRateBeanUtil.calculateRoomRatePeriod(rates);
    }

    /**
     * Adds to the list passed to the constructor, which is stored without a copy, so the caller
     * sees the new entry too.
     */
    public void addDescription(final String pDescription)
    {
        descriptions.add(pDescription);
    }

    public String getBookingCode()
    {
        return bookingCode;
    }

    public List<String> getDescriptions()
    {
        return descriptions;
    }

    public StayPeriodBean getPeriod()
    {
        return period;
    }

    public String getRatePlanCode()
    {
        return ratePlanCode;
    }

    public List<RateBean> getRates()
    {
        return rates;
    }

    public String getRoomTypeCode()
    {
        return roomTypeCode;
    }

    public AmountBean getTotalAmount()
    {
        return total;
    }

    @Override
    public String toString()
    {
        return "RoomRateBean [period=" + period + ", bookingCode=" + bookingCode + ", roomTypeCode=" + roomTypeCode
                + ", ratePlanCode=" + ratePlanCode + ", total=" + total + ", rates=" + rates + ", descriptions="
                + descriptions + "]";
    }

}
