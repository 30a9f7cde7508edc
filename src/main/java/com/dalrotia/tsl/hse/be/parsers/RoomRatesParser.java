/*
 * Turns a room-rate XML element into a RoomRateBean wrapped in a ParserReturn. parse reads the
 * first RoomRate element's codes and insists on a single unit. It then takes the mandatory Total
 * through extractPrice and rejects totals below 0.1, before gathering the daily Rate entries via
 * parseRate and the description texts. The total and every rate share extractPrice, which reads
 * the after-tax or before-tax amount and its currency. A missing or implausible total yields a
 * ParserReturn built without a bean, while a bad unit count or amount throws.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.AmountBean;
import com.dalrotia.tsl.hse.be.types.AmountType;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBeanConverter;
import com.dalrotia.tsl.hse.be.types.PriceBean;
import com.dalrotia.tsl.hse.be.types.RateBean;
import com.dalrotia.tsl.hse.be.types.RoomRateBean;

import java.util.LinkedList;
import java.util.List;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RoomRatesParser {

    private final static Logger logger = LoggerFactory.getLogger(RoomRatesParser.class);

    private RoomRatesParser() {
    }

    /**
     * Only the first RoomRate descendant is read. DOM returns an empty string for an absent
     * attribute, so a missing NumberOfUnits fails the check below.
     */
    public static ParserReturn<RoomRateBean> parse(Element element) {
        Element roomRate = (Element) element.getElementsByTagName("RoomRate").item(0);
        String bookingCode = roomRate.getAttribute("BookingCode");
        String roomTypeCode = roomRate.getAttribute("RoomTypeCode");
        String numberOfUnits = roomRate.getAttribute("NumberOfUnits");
        String ratePlanCode = roomRate.getAttribute("RatePlanCode");
        // The comparison is textual, so "01" or " 1" is rejected just like "2".
        if (!numberOfUnits.equals("1")) {
            throw new RuntimeException("The only supported value for numberOfUnits is 1, found: " + numberOfUnits);
        }
        Element total = (Element) roomRate.getElementsByTagName("Total").item(0);
        if (total == null) {
            logger.warn("Missing total, it is mandatory. totalNode=null");
            return new ParserReturn<RoomRateBean>();
        }
        AmountBean amount = extractPrice(total);
        // A total of 0 or 0.05 is dropped here, while 0.1 passes because 0.1F is not less than
        // itself.
        if (amount.getPrice().getPriceValue() < 0.1F) {
            logger.error("Price is invalid, for sanity it will be not used.  total=" + amount
                    + ", total.getPrice().getPriceValue()=" + amount.getPrice().getPriceValue());
            return new ParserReturn<RoomRateBean>();
        }
        List<RateBean> rates = new LinkedList<RateBean>();
        // Rate elements are searched in the whole input element, not only inside the RoomRate read
        // above. Any rate that parseRate rejects is skipped, so the list may end up empty.
        NodeList rateNodes = element.getElementsByTagName("Rate");
        final int rateCount = rateNodes.getLength();
        for (int i = 0; i < rateCount; i++) {
            Element rateNode = (Element) rateNodes.item(i);
            ParseResult<RateBean> rate = parseRate(rateNode);
            if (!rate.isSuccess()) {
                continue;
            }
            rates.add(rate.getEntity());
        }
        List<String> descriptions = new LinkedList<String>();
        // Only the first RoomRateDescription is used, and each of its Text descendants adds one
        // entry in document order. Without it the list stays empty.
        Element description = (Element) roomRate.getElementsByTagName("RoomRateDescription").item(0);
        if (description != null) {
            NodeList textNodes = description.getElementsByTagName("Text");
            for (int i = 0; i < textNodes.getLength(); i++) {
                Element textNode = (Element) textNodes.item(i);
                descriptions.add(textNode.getTextContent());
            }
        }
        RoomRateBean roomRateBean = new RoomRateBean(bookingCode, roomTypeCode, ratePlanCode, descriptions, rates, amount);
        return new ParserReturn<RoomRateBean>(roomRateBean);
    }

    /**
     * A rate is kept only if it has a Base element and RateTimeUnit is exactly Day. Other units
     * are logged and a missing Base is dropped silently; both return a result built without a
     * bean. Only the first Base supplies the amount.
     */
    private static ParseResult<RateBean> parseRate(Element element) {
        NodeList baseNodes = element.getElementsByTagName("Base");
        if (baseNodes.getLength() == 0) {
            return new ParseResult<RateBean>();
        }

        String rateTimeUnit = element.getAttribute("RateTimeUnit");
        if(!"Day".equals(rateTimeUnit)){
            logger.warn("Invalid RateTimeUnit (maybe a Total?). rateTimeUnit={}", rateTimeUnit);
            return new ParseResult<RateBean>();
        }

        String effectiveDate = element.getAttribute("EffectiveDate");
        String expireDate = element.getAttribute("ExpireDate");
        LocalDate effective = RoomRatesDateParser.parseDateYYYYMMDD(effectiveDate);
        LocalDate expire = RoomRatesDateParser.parseDateYYYYMMDD(expireDate);

        Element priceNode = (Element) baseNodes.item(0);
        AmountBean amount = extractPrice(priceNode);
        RateBean rate = new RateBean(amount, effective, expire);
        return new ParseResult<RateBean>(rate);

    }

    /**
     * AmountAfterTax wins when both attributes exist, so AmountAfterTax 120 with AmountBeforeTax
     * 100 yields 120 as AFTER_TAX. A non-numeric amount makes Float.parseFloat throw
     * NumberFormatException, which is not caught here.
     */
    private static AmountBean extractPrice(Element priceNode) {
        AmountType type;
        float amountValue;
        if (priceNode.hasAttribute("AmountAfterTax")) {
            type = AmountType.AFTER_TAX;
            amountValue = Float.parseFloat(priceNode.getAttribute("AmountAfterTax"));
        } else if (priceNode.hasAttribute("AmountBeforeTax")) {
            type = AmountType.BEFORE_TAX;
            amountValue = Float.parseFloat(priceNode.getAttribute("AmountBeforeTax"));
        } else {
            throw new RuntimeException("Unknown kind of amount node to parse.");
        }
        final CurrencyEnumBean currency = CurrencyEnumBeanConverter.parseCode(priceNode.getAttribute("CurrencyCode"));
        PriceBean priceBean = new PriceBean(amountValue, currency);
        return new AmountBean(priceBean, type);
    }

}
