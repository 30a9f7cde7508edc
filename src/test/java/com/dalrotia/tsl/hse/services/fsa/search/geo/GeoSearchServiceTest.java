/*
 * Runs GeoSearchService against a local HTTP server that answers every request with the
 * fsa-search-response.xml test resource. The tests check how the answer is parsed into hotels and
 * room rates, that nothing is sent when the availability check says no, and that an unreachable
 * port yields a failed response rather than an exception. They also check that the dumping
 * constructor writes the request and the response to files. A fresh server and request counter are
 * created for each test in startBackend and stopped in stopBackend. The availability check goes to
 * retrieveHotelsSingleRegion as a lambda, ahead of the request parameters.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.BackendServiceConfiguration;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorTypeEnum;
import com.dalrotia.tsl.hse.be.services.EspResponse;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.HotelAvailBean;
import com.dalrotia.tsl.hse.be.types.HotelBasicBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.PhoneTechTypeEnumBean;
import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;
import com.dalrotia.tsl.hse.be.types.PropertyDescriptionTypeEnum;
import com.dalrotia.tsl.hse.be.types.RateBean;
import com.dalrotia.tsl.hse.be.types.RoomRateBean;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeoSearchServiceTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Counts the requests that reach the server, so a test can show that none were sent.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startBackend() throws Exception {
        final byte[] answer;
        try (InputStream in = getClass().getResourceAsStream("/fsa-search-response.xml")) {
            // The answer is read once per test and served unchanged for every request. If the
            // resource is missing, getResourceAsStream returns null and setup fails.
            answer = in.readAllBytes();
        }
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort(); a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The request body is drained before replying, and the exact reply length is sent, so
            // the client receives a fixed-length body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopBackend() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Points the connector at localhost on the given port over HTTP, with the test route.
     */
    private static BackendServiceConfiguration configuration(final int port) {
        return new BackendServiceConfiguration(new ServerConnectorBean("localhost", port, ServerConnectorTypeEnum.HTTP),
                new A1RouteBean("WAL_TEST", "FSA_DEST"));
    }

    private static GeosearchServiceRequestParameters parameters(final BackendServiceConfiguration configuration) {
        // The route comes from the same configuration the service uses. The search covers 2000 m
        // around the centre for two nights and asks for 20 responses.
        return GeoSearchServiceRequestFactory.newInstance(configuration.getBackendServiceFromToBean(),
                new ConversationFromRefBean("REF1"), PrimaryLanguageEnumBean.EN, CurrencyEnumBean.EUR,
                MapRegionBean.boundsFromCenter("paris", 48.866, 2.333, 2000), new LocalDate(2027, 3, 1),
                new LocalDate(2027, 3, 3), 20);
    }

    private EspResponse<GeoSearchResponseBean> search(final GeoSearchService service, final boolean available) {
        // The lambda answers the service's availability check, and the parameters always target
        // the live server's port.
        return service.retrieveHotelsSingleRegion(() -> available, parameters(configuration(server.getAddress().getPort())));
    }

    @Test
    public void searchParsesTheHotelsOfTheAnswer() {
        // Only two hotels remain: the comment below names the two RoomStays that are skipped, and
        // the rest parse into HotelAvailBean entries.
        final EspResponse<GeoSearchResponseBean> response = search(new GeoSearchService(configuration(server.getAddress().getPort())), true);
        assertTrue(response.isEspResponseSuccess());
        final List<HotelAvailBean> hotels = response.getResponse().getHotelAvailibities();
        // the RoomStay without InfoSource and the one whose total is under 0.1 are skipped
        assertEquals(2, hotels.size());

        final HotelBasicBean paix = hotels.get(0).getBasicInfo();
        assertEquals("HXPAR001", paix.getPropertyCode().toStringKey());
        assertEquals("Hotel De La Paix", paix.getHotelName());
        // The category, position and address are optional values, present in this answer; get()
        // would throw if the parser had left them empty.
        assertEquals(3, paix.getHotelSegmentCategoryCode().get().intValue());
        assertEquals(48.869, paix.getPosition().get().getLatitude(), 1e-9);
        assertEquals(2.331, paix.getPosition().get().getLongitude(), 1e-9);
        assertEquals("12 Rue De La Paix", paix.getPropertyAddress().get().getHotelAddressLine());
        assertEquals("Paris", paix.getPropertyAddress().get().getCityName());
        assertEquals("75002", paix.getPropertyAddress().get().getHotelPostalCode());
        assertEquals("FR", paix.getPropertyAddress().get().getHotelCountryCode());
        // Phones keep their document order, with the phone first and the fax second.
        assertEquals(PhoneTechTypeEnumBean.PHONE, paix.getPhones().get(0).getPhoneTechType());
        assertEquals("+33 1 40 00 00 01", paix.getPhones().get(0).getPhoneNumber());
        assertEquals(PhoneTechTypeEnumBean.FAX, paix.getPhones().get(1).getPhoneTechType());
        assertEquals("Local Star Rating", paix.getAwards().get(0).getProvider());
        assertEquals("4", paix.getAwards().get(0).getRating());
        assertEquals("Air conditioning", paix.getAmenities().get(0).getAmenityDescription());
        assertEquals("Restaurant", paix.getAmenities().get(1).getAmenityDescription());
        assertEquals(PropertyDescriptionTypeEnum.SHORT_TEXT_DESCRIPTION, paix.getDescriptions().get(0).getType());
        assertEquals("Near the opera.", paix.getDescriptions().get(0).getText());
        assertEquals("http://images.example/hxpar001.jpg", paix.getImages().get(0).getImageUrlValue());
        assertEquals("A", paix.getImages().get(0).getImageInfo().getImageId());

        assertEquals("Distribution", hotels.get(0).getRoomStayInfo().getInfoSource());
        final RoomRateBean roomRate = hotels.get(0).getRoomRates().get(0);
        assertEquals("A1KRAC", roomRate.getBookingCode());
        // The total of 220 EUR and the two rates come straight from the answer, and the period
        // ends on 2027-03-03, the request's check-out date.
        assertEquals(220f, roomRate.getTotalAmount().getPrice().getPriceValue(), 0.001f);
        assertEquals(CurrencyEnumBean.EUR, roomRate.getTotalAmount().getPrice().getCurrency());
        assertEquals("Double room", roomRate.getDescriptions().get(0));
        final List<RateBean> rates = roomRate.getRates();
        assertEquals(2, rates.size());
        assertEquals(120f, rates.get(1).getDailyRate().getPrice().getPriceValue(), 0.001f);
        assertEquals(new LocalDate(2027, 3, 3), roomRate.getPeriod().getEndDate());

        assertEquals("BWPAR004", hotels.get(1).getBasicInfo().getPropertyCode().toStringKey());
        assertEquals(75f, hotels.get(1).getRoomRates().get(0).getRates().get(0).getDailyRate().getPrice().getPriceValue(), 0.001f);
    }

    @Test
    public void unavailableServiceSendsNothing() {
        // With availability false, the response is unsuccessful and has no body, and the counter
        // stays at 0, so the check happens before any connection.
        final EspResponse<GeoSearchResponseBean> response = search(new GeoSearchService(configuration(server.getAddress().getPort())), false);
        assertFalse(response.isEspResponseSuccess());
        assertNull(response.getResponse());
        assertEquals(0, requests.get());
    }

    @Test
    public void missingBackendGivesAFailedResponse() throws Exception {
        final int closedPort;
        // Binding port 0 and then closing the socket gives a port that was free a moment ago and
        // now has no listener, so the connection fails. The service must report this as an
        // unsuccessful response instead of throwing.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        final GeoSearchService service = new GeoSearchService(configuration(closedPort));
        assertFalse(service.retrieveHotelsSingleRegion(() -> true, parameters(configuration(closedPort))).isEspResponseSuccess());
    }

    @Test
    public void dumpingServiceWritesRequestAndResponse() {
        // The dumps folder does not exist beforehand. folder.list() would return null if the
        // service did not create it, so the test also checks that it is created.
        final File folder = new File(tmp.getRoot(), "dumps");
        assertTrue(search(new GeoSearchService(configuration(server.getAddress().getPort()), true, folder.getPath()), true)
                .isEspResponseSuccess());
        final String[] names = folder.list();
        // folder.list() gives no set order, so the names are sorted. "-request.xml" sorts before
        // "-response.xml", which puts the request file first.
        Arrays.sort(names);
        assertEquals(2, names.length);
        assertTrue(names[0], names[0].contains("FSA-SEARCH") && names[0].endsWith("-request.xml"));
        // Both files share one prefix, which contains the message type, and differ only in their
        // suffix.
        assertEquals(names[0].replace("-request.xml", "-response.xml"), names[1]);
    }
}
