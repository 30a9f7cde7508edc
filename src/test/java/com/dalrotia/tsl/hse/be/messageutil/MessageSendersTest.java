/*
 * Runs the HTTP and TCIL senders against real servers on free local ports, the TCIL reader against
 * in-memory streams, and the safeguard and file dumper around a sender that answers from a script.
 * Servers bind to port 0 so the system picks a free port. The TCIL test checks the request header
 * field by field, which fixes the wire format TCILUtil must write.
 */
package com.dalrotia.tsl.hse.be.messageutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorTypeEnum;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.alvifen.types.Optional;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageSendersTest {

    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so dump files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Goes through the factory on each call, so the tests cover its type switch as well as the
     * sender.
     */
    private static Optional<ResponseContainer> send(final int port, final ServerConnectorTypeEnum type, final String text) {
        return MessageSenderFactory.createMessageSender(new ServerConnectorBean("localhost", port, type))
                .sendMessage(new SimpleRequestMessageBean(text));
    }

    @Test
    public void httpSenderPostsTheRequestAndAnswersTheBody() throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The handler echoes the method and the decoded body, so one assertion shows that the
        // sender POSTs and that é survives UTF-8 in both directions.
        server.createContext("/", exchange -> {
            final String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final byte[] answer = ("<echo method=\"" + exchange.getRequestMethod() + "\">" + request + "</echo>")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, so the client reads the body to its exact end.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            final Optional<ResponseContainer> response = send(server.getAddress().getPort(), ServerConnectorTypeEnum.HTTP, "<q>é</q>");
            assertEquals("<echo method=\"POST\"><q>é</q></echo>", response.get().getResponseMessage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tcilSenderFramesTheRequestAndReadsTheFramedReply() throws Exception {
        final byte[] reply = "<answer>ü</answer>".getBytes(StandardCharsets.UTF_8);
        // Slot 0 receives the 28-byte header and slot 1 the payload; both are checked after the
        // server thread is joined.
        final byte[][] received = new byte[2][];
        try (ServerSocket serverSocket = new ServerSocket(0)) {
            final Thread server = new Thread(() -> {
                try (Socket socket = serverSocket.accept()) {
                    final DataInputStream in = new DataInputStream(socket.getInputStream());
                    received[0] = new byte[28];
                    in.readFully(received[0]);
                    // The payload length is the big-endian int at header bytes 8 to 11; for
                    // <q>é</q> it is 9, because é takes two bytes in UTF-8.
                    received[1] = new byte[ByteBuffer.wrap(received[0], 8, 4).getInt()];
                    in.readFully(received[1]);
                    final OutputStream out = socket.getOutputStream();
                    // The reply header starts with the same four bytes the request header must
                    // carry, then the total length (payload plus 28) and the payload length;
                    // ByteBuffer.allocate leaves the remaining bytes zero.
                    out.write(ByteBuffer.allocate(28).put(new byte[] {0x54, 0x43, 0x01, 0x00})
                            .putInt(reply.length + 28).putInt(reply.length).array());
                    out.write(reply);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            server.start();
            final Optional<ResponseContainer> response = send(serverSocket.getLocalPort(), ServerConnectorTypeEnum.TCIL, "<q>é</q>");
            // The join lets the assertions read the received arrays only after the server thread
            // has filled them, waiting at most 5 seconds.
            server.join(5000);
            assertEquals("<answer>ü</answer>", response.get().getResponseMessage());
        }
        final byte[] payload = "<q>é</q>".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(payload, received[1]);
        final ByteBuffer header = ByteBuffer.wrap(received[0]);
        // With the 9-byte payload the expected header ints are the fixed leading value, then 9 +
        // 28 = 37, then 9.
        assertEquals(0x54430100, header.getInt());
        assertEquals(payload.length + 28, header.getInt());
        assertEquals(payload.length, header.getInt());
        // check bytes: XOR of the even and of the odd positioned bytes before them
        byte even = 0;
        byte odd = 0;
        // The loop steps by two over the first 12 bytes, the three header ints, so each check byte
        // covers six bytes.
        for (int i = 0; i < 12; i += 2) {
            even ^= received[0][i];
            odd ^= received[0][i + 1];
        }
        assertEquals(even, received[0][12]);
        assertEquals(odd, received[0][13]);
        // Bytes 14 to 27, fourteen of them, must all be zero.
        assertArrayEquals(new byte[14], Arrays.copyOfRange(received[0], 14, 28));
    }

    /** A header that arrives a byte at a time is read whole; a payload cut short is an error. */
    @Test
    public void tcilReaderWaitsForSplitHeadersAndRefusesATruncatedPayload() throws Exception {
        final byte[] payload = "<a/>".getBytes(StandardCharsets.UTF_8);
        // TCILUtil writes the header itself, so reader and writer are checked against each other;
        // <a/> is 4 bytes, giving a 32-byte message.
        final byte[] message = ByteBuffer.allocate(28 + payload.length).put(TCILUtil.buildHeaderForTCIL(payload.length))
                .put(payload).array();
        final InputStream byteByByte = new FilterInputStream(new ByteArrayInputStream(message)) {
            @Override
            public int read(final byte[] b, final int off, final int len) throws IOException {
                // Capping each read at one byte forces the reader to loop until header and payload
                // are complete.
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals("<a/>", TCILUtil.readTCILMessage(byteByByte).getMessage());
        try {
            // Dropping the last byte leaves 3 of the 4 payload bytes, which must end in
            // IOException rather than a short message.
            TCILUtil.readTCILMessage(new ByteArrayInputStream(Arrays.copyOf(message, message.length - 1)));
            fail("a truncated payload was accepted");
        } catch (IOException expected) {
            // refused
        }
    }

    @Test
    public void sendersAnswerAbsentWhenNothingListens() throws Exception {
        final int port;
        // Closing the socket right after binding leaves a port with, most likely, no listener, so
        // both connect attempts are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertFalse(send(port, ServerConnectorTypeEnum.HTTP, "<q/>").isPresent());
        assertFalse(send(port, ServerConnectorTypeEnum.TCIL, "<q/>").isPresent());
    }

    /** Answers from a script: null for absent, "throw" for a RuntimeException. */
    private static final class ScriptedSender implements MessageSender {
        final AtomicInteger calls = new AtomicInteger();
        private final String[] answers;

        ScriptedSender(final String... answers) {
            this.answers = answers;
        }

        @Override
        public Optional<ResponseContainer> sendMessage(final SimpleRequestMessageBean request) {
            // Each call takes the next script entry, so a call beyond the script throws
            // ArrayIndexOutOfBoundsException.
            final String answer = answers[calls.getAndIncrement()];
            if ("throw".equals(answer)) {
                throw new IllegalStateException("broken");
            }
            return answer == null ? Optional.<ResponseContainer>absent() : Optional.of(new ResponseContainer(answer, 1));
        }
    }

    @Test
    public void safeguardPausesAtItsThresholdWithoutCallingTheInnerSender() {
        // With threshold 2, call 1 answers absent (count 1) and call 2 throws (count 2), which
        // starts a 60-second pause; call 3 is refused before the inner sender, so the two-entry
        // script is never read a third time.
        final ScriptedSender inner = new ScriptedSender(null, "throw");
        final MessageSenderSafeguard safeguard = new MessageSenderSafeguard(inner,
                new MessageSenderSafeguard.MessageSenderSafeguardContext(2, 60000));
        final SimpleRequestMessageBean request = new SimpleRequestMessageBean("<q/>");
        assertFalse(safeguard.sendMessage(request).isPresent());
        assertFalse(safeguard.sendMessage(request).isPresent());
        assertFalse(safeguard.sendMessage(request).isPresent());
        assertEquals(2, inner.calls.get());
    }

    @Test
    public void safeguardAnswerResetsTheFailureCount() {
        // Failure, answer, failure, answer: each answer resets the count to 0, so with threshold 2
        // no pause starts and all four calls reach the inner sender.
        final ScriptedSender inner = new ScriptedSender(null, "<a/>", null, "<b/>");
        final MessageSenderSafeguard safeguard = new MessageSenderSafeguard(inner,
                new MessageSenderSafeguard.MessageSenderSafeguardContext(2, 60000));
        final SimpleRequestMessageBean request = new SimpleRequestMessageBean("<q/>");
        safeguard.sendMessage(request);
        assertEquals("<a/>", safeguard.sendMessage(request).get().getResponseMessage());
        safeguard.sendMessage(request);
        assertEquals("<b/>", safeguard.sendMessage(request).get().getResponseMessage());
        assertEquals(4, inner.calls.get());
    }

    @Test
    public void dumperWritesEachRequestAndItsResponse() throws Exception {
        // The dumps subfolder does not exist yet, so the dumper must create it.
        final File folder = new File(tmp.getRoot(), "dumps");
        final MessageSenderDebugFileDumper dumper = new MessageSenderDebugFileDumper(new ScriptedSender("<a1/>", "<a2/>"),
                true, folder.getPath());
        assertEquals("<a1/>", dumper.sendMessage(new BackendRequestMessageContainer(new ConversationFromRefBean("R"),
                "FSA-SEARCH", "<q1/>")).get().getResponseMessage());
        dumper.sendMessage(new SimpleRequestMessageBean("<q2/>"));

        final File[] files = folder.listFiles();
        assertEquals(4, files.length);
        int pairs = 0;
        for (File request : files) {
            final String name = request.getName();
            if (name.endsWith("-request.xml")) {
                final String body = Files.readString(request.toPath());
                // The response name is derived by swapping the suffix, the same pairing the dumper
                // uses; a missing file makes readString throw.
                final String response = Files.readString(new File(folder, name.replace("-request.xml", "-response.xml")).toPath());
                assertEquals(body.equals("<q1/>") ? "<a1/>" : "<a2/>", response);
                // Only the BackendRequestMessageContainer call carries a message type, so only its
                // file name contains FSA-SEARCH.
                assertEquals(body.equals("<q1/>"), name.contains("FSA-SEARCH"));
                pairs++;
            }
        }
        assertEquals(2, pairs);
    }
}
