/*
 * Renders geo-search availability requests through GeoSearchRequestMessageBuilder and a Velocity
 * template, parses the XML and checks where each parameter lands. The parameters go into the
 * routing header, the OTA_HotelAvailRQ attributes, the stay dates, one Criterion per map region
 * carrying the filters, and the trailing options. The parameters helper fills every filter, while
 * the factory path leaves the optional parts unset so that their elements are dropped. Further
 * tests check that numbers and dates keep their form under another default locale, and that empty,
 * too many or too large region lists make rendering throw a RuntimeException.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.messageutil.BackendRequestMessageContainer;
import com.dalrotia.tsl.hse.be.messageutil.XMLDocumentUtil;
import com.dalrotia.tsl.hse.be.types.AmenityBean;
import com.dalrotia.tsl.hse.be.types.AmenityTypeEnumBean;
import com.dalrotia.tsl.hse.be.types.ChainFilterBean;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.DailyRateRangeBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;
import com.dalrotia.tsl.hse.be.types.RatePlanCandidatesBean;
import com.dalrotia.tsl.hse.be.types.RatingFilterBean;
import com.dalrotia.tsl.hse.be.types.RatingTypeBean;
import com.dalrotia.tsl.hse.be.util.velocity.VelocityTemplateProviderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GeoSearchRequestMessageBuilderTest {

    private static final A1RouteBean ROUTE = new A1RouteBean("WAL_TEST", "FSA_DEST");
    private static final ConversationFromRefBean FROM_REF = new ConversationFromRefBean("REF42");
    private static final LocalDate CHECK_IN = new LocalDate(2027, 3, 1);
    /**
     * With west, east, south and north in that order, PARIS spans longitudes 2.25 to 2.45 and
     * latitudes 48.8 to 48.9.
     */
    private static final MapRegionBean PARIS = MapRegionBean.newInstance("paris", 2.25, 2.45, 48.8, 48.9);

    /**
     * Fills every filter so that each optional element appears. The chain filter mixes a
     * lower-case code, a blank one and a normal one to show how each renders. Only the regions and
     * the rating filter vary between the tests that use it.
     */
    private static GeosearchServiceRequestParameters parameters(final List<MapRegionBean> regions, final RatingFilterBean rating) {
        final RatePlanCandidatesBean ratePlans = new RatePlanCandidatesBean();
        ratePlans.addRatePlanCode("RAC");
        return new GeosearchServiceRequestParameters(false, PrimaryLanguageEnumBean.FR, CurrencyEnumBean.EUR,
                Arrays.asList(new AmenityBean(AmenityTypeEnumBean.HAC, 5), new AmenityBean(AmenityTypeEnumBean.RST, 7)),
                new ChainFilterBean("hx", " ", "BW"), rating, "Grand Hotel", ratePlans, regions,
                new DailyRateRangeBean(50f, 150.5f), CHECK_IN, CHECK_IN.plusDays(3), 500,
                AdditonalContentsGroups.WALLABY_GEOSEARCH_CONTENT, ROUTE, FROM_REF);
    }

    /**
     * Builds the message from the FSA geo-search template, checks the container's message type and
     * that the conversation reference comes back as the same value, then returns the parsed
     * request. A refusal by the builder surfaces as an exception thrown from here.
     */
    private static Document render(final GeosearchServiceRequestParameters parameters) {
        final BackendRequestMessageContainer message = GeoSearchRequestMessageBuilder.createMessage(
                VelocityTemplateProviderFactory.getFsaRetrieveGeoSearchTemplate(), parameters);
        assertEquals("FSA-SEARCH", message.getMessageType());
        assertEquals(FROM_REF, message.getFromRef());
        return XMLDocumentUtil.createXmlDocument(message.getRequestMessage());
    }

    private static NodeList all(final Document doc, final String name) {
        return doc.getElementsByTagNameNS("*", name);
    }

    /**
     * item(0) is null when the element is absent, so a later getAttribute or getTextContent call
     * throws a NullPointerException instead of failing an assertion.
     */
    private static Element first(final Document doc, final String name) {
        return (Element) all(doc, name).item(0);
    }

    /** The values of one attribute over all elements of a name, joined by commas. */
    private static String attributes(final Document doc, final String name, final String attribute) {
        // Values follow document order. Under the DOM rules an element without the attribute gives
        // an empty string, so ",HX,BW" means that the first element has no such attribute.
        final List<String> values = new ArrayList<>();
        for (int i = 0; i < all(doc, name).getLength(); i++) {
            values.add(((Element) all(doc, name).item(i)).getAttribute(attribute));
        }
        return String.join(",", values);
    }

    @Test
    public void singleRegionWithEveryFilterRendersEachValue() {
        final Document doc = render(parameters(Collections.singletonList(PARIS),
                new RatingFilterBean(RatingTypeBean.LOCAL_STAR_RATING, Arrays.asList("4", "5"))));

        assertEquals("WAL_TEST", first(doc, "From").getTextContent());
        assertEquals("FSA_DEST", first(doc, "To").getTextContent());
        assertEquals("REF42", first(doc, "ID").getTextContent());
        // Only the length is checked, 20 characters, because the value comes from the clock at
        // render time.
        assertEquals(20, first(doc, "GenerationTime").getTextContent().length());

        final Element request = first(doc, "OTA_HotelAvailRQ");
        // The FR language renders in lower case as "fr", and the currency as its code.
        assertEquals("fr", request.getAttribute("PrimaryLangID"));
        assertEquals("EUR", request.getAttribute("RequestedCurrency"));
        // parameters passes 500 where the factory passes 20, yet this attribute reads 160 here and
        // 20 in the factory test.
        assertEquals("160", request.getAttribute("MaxResponses"));
        assertEquals("Distribution", first(doc, "AvailRequestSegment").getAttribute("InfoSource"));
        // End is the check-out date, three days after check-in.
        assertEquals("2027-03-01", first(doc, "StayDateRange").getAttribute("Start"));
        assertEquals("2027-03-04", first(doc, "StayDateRange").getAttribute("End"));
        assertEquals("RAC", attributes(doc, "RatePlanCandidate", "RatePlanCode"));

        assertEquals(1, all(doc, "Criterion").getLength());
        // The four bounds are printed exactly as given, with no added digits or rounding.
        assertEquals("48.8,48.9,2.25,2.45", attributes(doc, "MapArea", "SouthLatitude") + ","
                + attributes(doc, "MapArea", "NorthLatitude") + "," + attributes(doc, "MapArea", "WestLongitude") + ","
                + attributes(doc, "MapArea", "EastLongitude"));
        assertEquals("paris", first(doc, "RegionName").getTextContent());
        // The hotel name and each chain code get a HotelRef of their own: "Grand Hotel" with no
        // chain, then "hx" upper-cased to HX, then BW. The blank code yields no element, which
        // leaves three HotelRefs.
        assertEquals("Grand Hotel,,", attributes(doc, "HotelRef", "HotelName"));
        assertEquals(",HX,BW", attributes(doc, "HotelRef", "ChainCode"));
        // The amenity type chooses the element: HAC goes out as HotelAmenity with code 5, and RST
        // as Recreation with code 7.
        assertEquals("5", attributes(doc, "HotelAmenity", "Code"));
        assertEquals("7", attributes(doc, "Recreation", "Code"));
        final Element rateRange = first(doc, "RateRange");
        // Both bounds are printed with two decimals, 50 as 50.00 and 150.5 as 150.50, followed by
        // the requested currency.
        assertEquals("50.00-150.50 EUR", rateRange.getAttribute("MinRate") + "-" + rateRange.getAttribute("MaxRate") + " "
                + rateRange.getAttribute("CurrencyCode"));
        // With a single region there is exactly one Award, rating 4 out of the given 4 and 5,
        // under the provider's display name.
        assertEquals("Local Star Rating:4", attributes(doc, "Award", "Provider") + ":" + attributes(doc, "Award", "Rating"));

        assertEquals("false", first(doc, "UseOfficeId").getTextContent());
        // A single region produces no GroupBy element.
        assertEquals(0, all(doc, "GroupBy").getLength());
        final List<String> groups = new ArrayList<>();
        for (int i = 0; i < all(doc, "AdditionalContentGroup").getLength(); i++) {
            groups.add(all(doc, "AdditionalContentGroup").item(i).getTextContent());
        }
        // The group codes are sorted as strings before comparing, so the order they are rendered
        // in does not matter; that is why "7" sorts after "14".
        Collections.sort(groups);
        assertEquals(Arrays.asList("12", "14", "7", "9"), groups);
    }

    @Test
    public void factoryDefaultsLeaveTheOptionalPartsOut() {
        // Passes only the route, reference, language, currency, one region, the dates and the
        // count, so every filter stays at its factory default.
        final Document doc = render(GeoSearchServiceRequestFactory.newInstance(ROUTE, FROM_REF, PrimaryLanguageEnumBean.EN,
                CurrencyEnumBean.USD, PARIS, CHECK_IN, CHECK_IN.plusDays(1), 20));
        assertEquals("20", first(doc, "OTA_HotelAvailRQ").getAttribute("MaxResponses"));
        // The factory defaults render UseOfficeId as true, where the full parameters rendered
        // false.
        assertEquals("true", first(doc, "UseOfficeId").getTextContent());
        assertEquals(1, all(doc, "MapArea").getLength());
        for (String optional : new String[] {"RatePlanCandidates", "HotelRef", "HotelAmenity", "Recreation", "RateRange",
            "Award", "GroupBy"}) {
            // The element name is the assertion message, so a failure tells which optional part
            // was rendered.
            assertEquals(optional, 0, all(doc, optional).getLength());
        }
    }

    @Test
    public void severalRegionsRenderAsMultiRegions() {
        final MapRegionBean lyon = MapRegionBean.newInstance("lyon", 4.8, 4.9, 45.7, 45.8);
        final Document doc = render(parameters(Arrays.asList(PARIS, lyon),
                new RatingFilterBean(RatingTypeBean.AMADEUS, Arrays.asList("3", "4"))));
        // Two regions give two Criterion elements, in list order, each with its own MapArea and
        // RegionName.
        assertEquals(2, all(doc, "Criterion").getLength());
        assertEquals("paris,lyon", all(doc, "RegionName").item(0).getTextContent() + ","
                + all(doc, "RegionName").item(1).getTextContent());
        assertEquals("48.8,45.7", attributes(doc, "MapArea", "SouthLatitude"));
        // GroupBy "Rating" appears only once there are several regions.
        assertEquals("Rating", first(doc, "GroupBy").getTextContent());
        // each region carries the filters, the own rating values without a provider
        assertEquals("3,4,3,4", attributes(doc, "Award", "Rating"));
        // Four empty Provider values joined give three commas, one Award per rating value in each
        // region.
        assertEquals(",,,", attributes(doc, "Award", "Provider"));
    }

    /** The backend reads ASCII digits and decimal points, whatever the JVM's locale. */
    @Test
    public void numbersKeepTheirFormInLocalesWithOtherDigitsAndSeparators() {
        // The default locale is saved and then restored in finally, so later tests in the same JVM
        // see the original.
        final Locale locale = Locale.getDefault();
        // Under this locale, any locale-sensitive formatting in the template would change the
        // digits or separators of the latitude and the date checked below.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            final Document doc = render(parameters(Collections.singletonList(PARIS), new RatingFilterBean()));
            assertEquals("48.8", attributes(doc, "MapArea", "SouthLatitude"));
            assertEquals("2027-03-01", attributes(doc, "StayDateRange", "Start"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Each large region alone is under the area limit, the two together are over it. */
    @Test
    public void regionCountAndTotalAreaAreBounded() {
        final List<MapRegionBean> tooMany = new ArrayList<>();
        // Thirteen columns by two rows give 26 small slices of PARIS, a list refused on its count
        // alone.
        MapRegionBean.splitRegions(tooMany, PARIS, 13, 2);
        final List<MapRegionBean> tooLarge = Arrays.asList(MapRegionBean.newInstance("big", 0, 40, 0, 40),
                MapRegionBean.newInstance("big2", 40, 80, 0, 40));
        // The empty list is refused as well; every list must make render throw a RuntimeException.
        for (List<MapRegionBean> regions : Arrays.asList(new ArrayList<MapRegionBean>(), tooMany, tooLarge)) {
            try {
                render(parameters(regions, new RatingFilterBean()));
                fail("accepted " + regions.size() + " regions");
            } catch (RuntimeException expected) {
                // refused
            }
        }
    }
}
