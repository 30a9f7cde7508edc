/*
 * Checks the price arithmetic and cheapest-pick helpers around RateBean, RoomRateBean and
 * PriceBean. A rate's daily amount is its base spread over its nights, and the lowest daily rate
 * or the lowest room total is picked. A room rate's period spans its rates, an average spreads a
 * price over a stay, and a comparison treats values a few thousandths apart as equal. The
 * lowest-rate, lowest-total and compare helpers each throw a RuntimeException when given prices in
 * different currencies.
 */
package com.dalrotia.tsl.hse.be.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalrotia.tsl.hse.be.types.util.PriceBeanComparator;
import com.dalrotia.tsl.hse.be.types.util.PriceBeanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

public class RatesAndPricesTest {

    private static final LocalDate DAY1 = new LocalDate(2027, 3, 1);

    /**
     * Every amount in these tests is an after-tax price.
     */
    private static AmountBean amount(final float value, final CurrencyEnumBean currency) {
        return new AmountBean(new PriceBean(value, currency), AmountType.AFTER_TAX);
    }

    private static RateBean rate(final float base, final int nights, final CurrencyEnumBean currency) {
        // Each rate starts on DAY1 and ends the given number of nights later.
        return new RateBean(amount(base, currency), DAY1, DAY1.plusDays(nights));
    }

    private static RoomRateBean roomRate(final float total, final CurrencyEnumBean currency, final RateBean... rates) {
        // The first three strings and the empty list fill fields these tests never read; only the
        // rates and the total matter.
        return new RoomRateBean("B", "R", "P", new ArrayList<String>(), Arrays.asList(rates), amount(total, currency));
    }

    /**
     * Passes only if the call throws a RuntimeException. The empty-list case reuses it as well,
     * even though its failure message speaks of currencies.
     */
    private static void assertRefused(final Runnable call) {
        try {
            call.run();
            fail("different currencies were compared");
        } catch (RuntimeException expected) {
            // refused
        }
    }

    @Test
    public void rateSpreadsItsBaseOverTheNightsAndTheLowestDailyRateWins() {
        // 300 over 3 nights gives a daily amount of 100 in the same currency.
        final AmountBean daily = rate(300, 3, CurrencyEnumBean.EUR).getDailyRate();
        assertEquals(100f, daily.getPrice().getPriceValue(), 0.001f);
        assertSame(CurrencyEnumBean.EUR, daily.getPrice().getCurrency());

        // 300 over 3 nights is cheaper per night than 150 for one
        final RateBean threeNights = rate(300, 3, CurrencyEnumBean.EUR);
        final RateBean oneNight = rate(150, 1, CurrencyEnumBean.EUR);
        // oneNight is listed first, so the pick cannot come from position: 100 a night beats 150.
        assertSame(threeNights, RateBean.RateBeanUtil.getLowestRate(new ArrayList<>(Arrays.asList(oneNight, threeNights))));
        assertRefused(() -> RateBean.RateBeanUtil.getLowestRate(new ArrayList<>(Arrays.asList(oneNight,
                rate(10, 1, CurrencyEnumBean.USD)))));
    }

    @Test
    public void roomRateCoversItsRatesAndTheLowestTotalWins() {
        final RoomRateBean cheap = roomRate(90, CurrencyEnumBean.EUR, rate(50, 1, CurrencyEnumBean.EUR),
                new RateBean(amount(40, CurrencyEnumBean.EUR), DAY1.plusDays(1), DAY1.plusDays(2)));
        // The two rates run from DAY1 to DAY1+1 and from DAY1+1 to DAY1+2, so the room rate's
        // period runs from DAY1 to DAY1+2.
        assertEquals(new StayPeriodBean(DAY1, DAY1.plusDays(2)), cheap.getPeriod());

        final RoomRateBean dear = roomRate(120, CurrencyEnumBean.EUR);
        final List<RoomRateBean> list = Arrays.asList(dear, cheap);
        assertSame(cheap, RoomRateBean.RoomRateBeanUtil.getByLowestTotalPrice(list));
        // Picking the lowest total leaves the input list in its order, with dear still first.
        assertSame(dear, list.get(0));
        assertRefused(() -> RoomRateBean.RoomRateBeanUtil.getByLowestTotalPrice(Arrays.asList(cheap,
                roomRate(10, CurrencyEnumBean.USD))));
        // An empty list is refused as well, rather than yielding null.
        assertRefused(() -> RoomRateBean.RoomRateBeanUtil.getByLowestTotalPrice(new ArrayList<RoomRateBean>()));
    }

    @Test
    public void priceAverageAndComparison() {
        final PriceBean average = PriceBeanUtil.calculateAverage(new PriceBean(250, CurrencyEnumBean.GBP),
                new StayPeriodBean(DAY1, DAY1.plusDays(4)));
        // 250 over the four nights from DAY1 to DAY1+4 gives 62.5, in the same currency.
        assertEquals(62.5f, average.getPriceValue(), 0.001f);
        assertSame(CurrencyEnumBean.GBP, average.getCurrency());

        final PriceBean ten = new PriceBean(10.004f, CurrencyEnumBean.EUR);
        // Values 0.003 apart compare as equal, while values 0.016 apart do not.
        assertEquals(0, PriceBeanComparator.compare(ten, new PriceBean(10.001f, CurrencyEnumBean.EUR)));
        assertTrue(PriceBeanComparator.compare(ten, new PriceBean(10.02f, CurrencyEnumBean.EUR)) < 0);
        assertTrue(PriceBeanComparator.compare(new PriceBean(11f, CurrencyEnumBean.EUR), ten) > 0);
        assertRefused(() -> PriceBeanComparator.compare(ten, new PriceBean(10.004f, CurrencyEnumBean.USD)));
    }
}
