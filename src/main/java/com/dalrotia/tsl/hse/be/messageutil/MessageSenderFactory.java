/*
 * Builds the MessageSender for a configured server: a TCIL connector gets a socket sender, every
 * other type an HTTP sender. Both share one sendMessage that encodes the request as UTF-8, times
 * the exchange and wraps the reply text with that time in a ResponseContainer. Any IOException or
 * RuntimeException is logged and turned into an absent answer, so callers never see a transport
 * exception. Each call opens and closes its own connection, and a sender keeps no state besides
 * its connector.
 */
package com.dalrotia.tsl.hse.be.messageutil;

import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates the sender that talks to a backend server over the connector type it is configured
 * with.
 */
public final class MessageSenderFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageSenderFactory.class);

    /** Time allowed to open the connection. */
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /** Time allowed between two reads of the answer. */
    private static final int READ_TIMEOUT_MILLIS = 30000;

    /**
     * @return a new sender for the connector's type
     */
    public static MessageSender createMessageSender(final ServerConnectorBean serverConnectorBean) {
        // The type is compared through TCIL.equals, so a null type falls through to HTTP rather
        // than throwing.
        if (ServerConnectorTypeEnum.TCIL.equals(serverConnectorBean.getType())) {
            return new TcilMessageSender(serverConnectorBean);
        }
        return new HttpMessageSender(serverConnectorBean);
    }

    /**
     * Measures the round trip of one exchange; any failure is logged and answers absent.
     */
    private abstract static class ConnectorMessageSender implements MessageSender {

        final ServerConnectorBean connector;

        ConnectorMessageSender(final ServerConnectorBean connector) {
            this.connector = connector;
        }

        @Override
        public Optional<ResponseContainer> sendMessage(final SimpleRequestMessageBean request) {
            // The measured time spans connecting, writing and reading, taken from the wall clock,
            // so a clock change during the call skews it.
            final long timeStart = System.currentTimeMillis();
            try {
                final String response = exchange(request.getRequestMessage().getBytes(StandardCharsets.UTF_8));
                return Optional.of(new ResponseContainer(response, System.currentTimeMillis() - timeStart));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("No response from the backend. connector={}", connector, e);
                return Optional.absent();
            }
        }

        /** Sends the payload and answers the text of the reply. */
        abstract String exchange(byte[] payload) throws IOException;
    }

    /**
     * POSTs the request to the server root and answers the body of a 200 reply.
     */
    private static final class HttpMessageSender extends ConnectorMessageSender {

        HttpMessageSender(final ServerConnectorBean connector) {
            super(connector);
        }

        @Override
        String exchange(final byte[] payload) throws IOException {
            // Each request goes over plain http to the path / of the configured host and port.
            final URL url = new URL("http", connector.getHost(), connector.getPort(), "/");
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
                connection.setReadTimeout(READ_TIMEOUT_MILLIS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
                // Closing the output stream completes the body; getResponseCode then waits for the
                // reply.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
                final int status = connection.getResponseCode();
                // Every status except 200, redirects and 204 included, becomes an IOException,
                // which sendMessage turns into absent.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Unexpected HTTP status. status=" + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    // The body is decoded as UTF-8 whatever charset the reply declares.
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                // disconnect in finally releases the connection on success and on failure alike.
                connection.disconnect();
            }
        }
    }

    /**
     * Writes the framed request on a new socket and reads one framed reply.
     */
    private static final class TcilMessageSender extends ConnectorMessageSender {

        TcilMessageSender(final ServerConnectorBean connector) {
            super(connector);
        }

        @Override
        String exchange(final byte[] payload) throws IOException {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(connector.getHost(), connector.getPort()), CONNECT_TIMEOUT_MILLIS);
                socket.setSoTimeout(READ_TIMEOUT_MILLIS);
                final OutputStream out = socket.getOutputStream();
                // The 28-byte header from TCILUtil, built from the payload's byte count rather
                // than its character count, must precede the payload.
                out.write(TCILUtil.buildHeaderForTCIL(payload.length));
                out.write(payload);
                out.flush();
                // The reply is read on the same socket, which try-with-resources closes once
                // reading ends or fails.
                final TCILReceivedMessage received = TCILUtil.readTCILMessage(socket.getInputStream());
                LOGGER.debug("TCIL message received. {}", received);
                return received.getMessage();
            }
        }
    }

    private MessageSenderFactory() {
    }
}
