/*
 * Stand-in for the backend server behind the FSA search and the SKV storage, which can't be had
 * here. It is not the backend: it answers just enough, from stubs/hotels.txt and an in-memory
 * store, for the project's connectors and parsers to run against it.
 *
 *   java stubs/BackendStandIn.java HTTP_PORT TCIL_PORT [HOTELS_FILE]
 *
 * HTTP: each POST body is one request. TCIL: each request and answer is framed by a 28-byte
 * header ("TC", 1, 0, the total length, the payload length, two check bytes, 14 zero bytes).
 * The first element inside the SOAP Body picks the answer: OTA_HotelAvailRQ gets the hotels of
 * the requested regions, SKV_StorageRQ stores its InsertText values, anything else a SOAP fault.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads every hotel line into memory before either listener starts, then serves the same answer()
 * dispatch over two loopback-only transports: an HttpServer context that replies 500 for a fault
 * and 200 otherwise, and a TCIL acceptor thread that hands each socket to its own thread, which
 * reads a header, reads the payload length from its bytes 8 to 11 and writes a framed reply. The
 * hotel list is only read after loading, while the storage map is written from many connection
 * threads, hence the concurrent map.
 */
public class BackendStandIn {

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** One line of the hotels file. */
    record Hotel(String chain, String cityCode, String code, String name, double lat, double lng, String address,
            String city, String postalCode, String country, String phone, double nightlyPrice, String[] amenities) {
    }

    /** An answer and whether it is a fault. */
    record Answer(String xml, boolean fault) {
    }

    private final List<Hotel> hotels = new ArrayList<>();
    private final Map<String, String> storage = new ConcurrentHashMap<>();

    public static void main(final String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java stubs/BackendStandIn.java HTTP_PORT TCIL_PORT [HOTELS_FILE]");
            System.exit(2);
        }
        final BackendStandIn standIn = new BackendStandIn(args.length > 2 ? args[2] : "stubs/hotels.txt");
        standIn.serveHttp(Integer.parseInt(args[0]));
        standIn.serveTcil(Integer.parseInt(args[1]));
        System.out.println("Backend stand-in: HTTP on " + args[0] + ", TCIL on " + args[1] + ", "
                + standIn.hotels.size() + " hotels");
    }

    BackendStandIn(final String hotelsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(hotelsFile), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            final String[] f = line.split("\\|");
            hotels.add(new Hotel(f[0], f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]), f[6], f[7],
                    f[8], f[9], f[10], Double.parseDouble(f[11]), f[12].trim().split("\\s+")));
        }
    }

    void serveHttp(final int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            final Answer answer = answer(exchange.getRequestBody().readAllBytes());
            final byte[] body = answer.xml().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(answer.fault() ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    void serveTcil(final int port) throws IOException {
        final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    final Socket socket = serverSocket.accept();
                    new Thread(() -> serveTcilConnection(socket)).start();
                } catch (IOException e) {
                    System.err.println("TCIL accept failed: " + e);
                }
            }
        });
        acceptor.start();
    }

    /** Answers frames until the client closes the connection. */
    private void serveTcilConnection(final Socket socket) {
        try (socket) {
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            final OutputStream out = socket.getOutputStream();
            while (true) {
                final byte[] header = new byte[28];
                try {
                    in.readFully(header);
                } catch (EOFException e) {
                    return;
                }
                if (header[0] != 'T' || header[1] != 'C') {
                    throw new IOException("Not a TCIL frame.");
                }
                final byte[] payload = new byte[ByteBuffer.wrap(header, 8, 4).getInt()];
                in.readFully(payload);
                final byte[] reply = answer(payload).xml().getBytes(StandardCharsets.UTF_8);
                out.write(tcilHeader(reply.length));
                out.write(reply);
                out.flush();
            }
        } catch (IOException e) {
            System.err.println("TCIL connection failed: " + e);
        }
    }

    static byte[] tcilHeader(final int payloadLength) {
        final byte[] header = ByteBuffer.allocate(28).put(new byte[] {'T', 'C', 1, 0})
                .putInt(payloadLength + 28).putInt(payloadLength).array();
        for (int i = 0; i < 12; i += 2) {
            header[12] ^= header[i];
            header[13] ^= header[i + 1];
        }
        return header;
    }

    Answer answer(final byte[] request) {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            final Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));
            final Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            final Element content = body == null ? null : firstElement(body);
            final String name = content == null ? "nothing" : content.getLocalName();
            if ("OTA_HotelAvailRQ".equals(name)) {
                return new Answer(envelope(hotelAvail(content)), false);
            }
            if ("SKV_StorageRQ".equals(name)) {
                return new Answer(envelope(store(content)), false);
            }
            return fault("Unsupported request: " + name);
        } catch (Exception e) {
            return fault("Bad request: " + e.getMessage());
        }
    }

    private String hotelAvail(final Element request) {
        final Element stay = (Element) request.getElementsByTagNameNS("*", "StayDateRange").item(0);
        final LocalDate start = LocalDate.parse(stay.getAttribute("Start"));
        final LocalDate end = LocalDate.parse(stay.getAttribute("End"));
        final String currency = request.getAttribute("RequestedCurrency");
        final String max = request.getAttribute("MaxResponses");
        final int maxResponses = max.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(max);
        final Set<String> chains = new HashSet<>();
        for (Element ref : elements(request, "HotelRef")) {
            if (ref.hasAttribute("ChainCode")) {
                chains.add(ref.getAttribute("ChainCode"));
            }
        }
        final List<Element> rateRanges = elements(request, "RateRange");
        final double minRate = rateRanges.isEmpty() ? 0 : Double.parseDouble(rateRanges.get(0).getAttribute("MinRate"));
        final double maxRate = rateRanges.isEmpty() ? Double.MAX_VALUE
                : Double.parseDouble(rateRanges.get(0).getAttribute("MaxRate"));

        final StringBuilder xml = new StringBuilder("<OTA_HotelAvailRS xmlns=\"http://www.opentravel.org/OTA/2003/05\""
                + " Version=\"1.0\"><Success/><RoomStays>");
        int count = 0;
        for (Hotel hotel : hotels) {
            if (count < maxResponses && inAnyRegion(hotel, elements(request, "MapArea"))
                    && (chains.isEmpty() || chains.contains(hotel.chain()))
                    && hotel.nightlyPrice() >= minRate && hotel.nightlyPrice() <= maxRate) {
                roomStay(xml, hotel, start, end, currency);
                count++;
            }
        }
        return xml.append("</RoomStays></OTA_HotelAvailRS>").toString();
    }

    private static boolean inAnyRegion(final Hotel hotel, final List<Element> areas) {
        for (Element area : areas) {
            if (hotel.lat() >= Double.parseDouble(area.getAttribute("SouthLatitude"))
                    && hotel.lat() <= Double.parseDouble(area.getAttribute("NorthLatitude"))
                    && hotel.lng() >= Double.parseDouble(area.getAttribute("WestLongitude"))
                    && hotel.lng() <= Double.parseDouble(area.getAttribute("EastLongitude"))) {
                return true;
            }
        }
        return false;
    }

    /** One RoomStay: a Rate per night and the Total of them, in the requested currency. */
    private static void roomStay(final StringBuilder xml, final Hotel hotel, final LocalDate start, final LocalDate end,
            final String currency) {
        xml.append("<RoomStay InfoSource=\"Distribution\" AvailabilityStatus=\"AvailableForSale\"><RoomRates>")
                .append("<RoomRate BookingCode=\"A1KRAC\" RoomTypeCode=\"A1K\" RatePlanCode=\"RAC\" NumberOfUnits=\"1\">")
                .append("<Rates>");
        double total = 0;
        for (LocalDate night = start; night.isBefore(end); night = night.plusDays(1)) {
            xml.append("<Rate RateTimeUnit=\"Day\" EffectiveDate=\"").append(night).append("\" ExpireDate=\"")
                    .append(night.plusDays(1)).append("\"><Base AmountAfterTax=\"").append(amount(hotel.nightlyPrice()))
                    .append("\" CurrencyCode=\"").append(escape(currency)).append("\"/></Rate>");
            total += hotel.nightlyPrice();
        }
        xml.append("</Rates><Total AmountAfterTax=\"").append(amount(total)).append("\" CurrencyCode=\"")
                .append(escape(currency)).append("\"/></RoomRate></RoomRates>")
                .append("<BasicPropertyInfo ChainCode=\"").append(hotel.chain()).append("\" HotelCityCode=\"")
                .append(hotel.cityCode()).append("\" HotelCode=\"").append(hotel.code()).append("\" HotelName=\"")
                .append(escape(hotel.name())).append("\">")
                .append("<Position Latitude=\"").append(Math.round(hotel.lat() * 100000)).append("\" Longitude=\"")
                .append(Math.round(hotel.lng() * 100000)).append("\"/>")
                .append("<Address><AddressLine>").append(escape(hotel.address())).append("</AddressLine><CityName>")
                .append(escape(hotel.city())).append("</CityName><PostalCode>").append(hotel.postalCode())
                .append("</PostalCode><CountryName Code=\"").append(hotel.country()).append("\"/></Address>")
                .append("<ContactNumbers><ContactNumber PhoneTechType=\"1\" PhoneNumber=\"").append(hotel.phone())
                .append("\"/></ContactNumbers>");
        for (String amenity : hotel.amenities()) {
            xml.append("<HotelAmenity Code=\"").append(amenity).append("\"/>");
        }
        xml.append("</BasicPropertyInfo></RoomStay>");
    }

    /** Keeps each InsertText value under its domain and external key. */
    private String store(final Element request) {
        final StringBuilder xml = new StringBuilder("<SKV_StorageRS><Success/>");
        for (Element insert : elements(request, "InsertText")) {
            final String applicationIdentifier = text(insert, "ApplicationIdentifier");
            final String itemClass = text(insert, "ItemClass");
            final String keyType = text(insert, "ExternalKeyType");
            final String keyValue = text(insert, "ExternalKeyValue");
            final String value = text(insert, "TextValue");
            storage.put(applicationIdentifier + "/" + itemClass + "/" + keyType + "/" + keyValue, value);
            xml.append("<Stored ApplicationIdentifier=\"").append(escape(applicationIdentifier)).append("\" ItemClass=\"")
                    .append(escape(itemClass)).append("\" ExternalKeyType=\"").append(escape(keyType))
                    .append("\" ExternalKeyValue=\"").append(escape(keyValue)).append("\">").append(escape(value))
                    .append("</Stored>");
        }
        return xml.append("</SKV_StorageRS>").toString();
    }

    private static Answer fault(final String reason) {
        return new Answer(envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(reason)
                + "</faultstring></soap:Fault>"), true);
    }

    private static String envelope(final String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    private static Element firstElement(final Element parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    private static List<Element> elements(final Element parent, final String localName) {
        final NodeList nodes = parent.getElementsByTagNameNS("*", localName);
        final List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static String text(final Element parent, final String localName) {
        final List<Element> found = elements(parent, localName);
        return found.isEmpty() ? "" : found.get(0).getTextContent();
    }

    private static String amount(final double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String escape(final String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
