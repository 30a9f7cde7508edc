/*
 * Geo search example: the hotels around a point, with their lowest room total.
 *
 *   java -cp "target/classes:target/lib/*" examples/GeoSearchExample.java HOST PORT HTTP|TCIL LAT LNG RADIUS_METERS CHECKIN CHECKOUT
 */

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.BackendServiceConfiguration;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorTypeEnum;
import com.dalrotia.tsl.hse.be.services.EspResponse;
import com.dalrotia.tsl.hse.be.types.ChainFilterBean;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.DailyRateRangeBean;
import com.dalrotia.tsl.hse.be.types.HotelAvailBean;
import com.dalrotia.tsl.hse.be.types.HotelBasicBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.PriceBean;
import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;
import com.dalrotia.tsl.hse.be.types.RoomRateBean;
import com.dalrotia.tsl.hse.services.fsa.search.geo.GeoSearchResponseBean;
import com.dalrotia.tsl.hse.services.fsa.search.geo.GeoSearchService;
import com.dalrotia.tsl.hse.services.fsa.search.geo.GeoSearchServiceRequestFactory;
import com.dalrotia.tsl.hse.services.fsa.search.geo.GeosearchServiceRequestParameters;

import org.joda.time.LocalDate;

/**
 * Every argument is read by position with no count check, so fewer than eight arguments ends in
 * ArrayIndexOutOfBoundsException before any request is sent.
 */
public class GeoSearchExample {

    public static void main(final String[] args) {
        // ServerConnectorTypeEnum.valueOf matches the exact constant name, so the third argument
        // must be HTTP or TCIL in capitals or an IllegalArgumentException stops the program; the
        // same configuration object later builds both the request parameters and the service, so
        // both use one server and route.
        final BackendServiceConfiguration configuration = new BackendServiceConfiguration(
                new ServerConnectorBean(args[0], Integer.parseInt(args[1]), ServerConnectorTypeEnum.valueOf(args[2])),
                new A1RouteBean("EXAMPLE", "FSA"));
        // The region is built from arguments 3, 4 and 5 in the order latitude, longitude, radius;
        // a non-numeric value makes parseDouble throw NumberFormatException.
        final MapRegionBean region = MapRegionBean.boundsFromCenter("example", Double.parseDouble(args[3]),
                Double.parseDouble(args[4]), Double.parseDouble(args[5]));
        // Joda's LocalDate.parse takes ISO year-month-day text for the check-in and check-out
        // arguments and throws on any other form.
        final GeosearchServiceRequestParameters parameters = GeoSearchServiceRequestFactory.newInstance(configuration,
                new ConversationFromRefBean("EXAMPLE1"), PrimaryLanguageEnumBean.EN, CurrencyEnumBean.EUR, region,
                LocalDate.parse(args[6]), LocalDate.parse(args[7]), 20, new DailyRateRangeBean(), new ChainFilterBean());

        // The supplier passed first always answers true.
        final EspResponse<GeoSearchResponseBean> response = new GeoSearchService(configuration)
                .retrieveHotelsSingleRegion(() -> true, parameters);
        // On failure the program prints one line and returns without calling getResponse.
        if (!response.isEspResponseSuccess()) {
            System.out.println("The search failed.");
            return;
        }
        // The region is printed through its own toString.
        System.out.println(response.getResponse().getHotelAvailibities().size() + " hotels in " + region);
        for (HotelAvailBean hotel : response.getResponse().getHotelAvailibities()) {
            final HotelBasicBean basic = hotel.getBasicInfo();
            // For each hotel the room rate with the lowest total is picked, and its total amount's
            // price supplies both the value and the currency code that are printed.
            final PriceBean lowest = RoomRateBean.RoomRateBeanUtil.getByLowestTotalPrice(hotel.getRoomRates())
                    .getTotalAmount().getPrice();
            // The position is optional, so a hotel without one prints "no position" in place of
            // its latitude and longitude.
            System.out.println(basic.getPropertyCode().toStringKey() + "  " + basic.getHotelName() + "  "
                    + (basic.getPosition().isPresent() ? basic.getPosition().get().getLatitude() + ","
                            + basic.getPosition().get().getLongitude() : "no position")
                    + "  lowest total " + lowest.getPriceValue() + " " + lowest.getCurrency().getCode());
        }
    }
}
