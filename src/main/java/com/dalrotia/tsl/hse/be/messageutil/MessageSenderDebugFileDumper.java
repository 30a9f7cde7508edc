package com.dalrotia.tsl.hse.be.messageutil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes every call on and, when asked to, writes each request and its response to files in a
 * folder. A dump that fails is logged and never fails the call.
 */
public final class MessageSenderDebugFileDumper implements MessageSender {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageSenderDebugFileDumper.class);

    private static final String REQUEST_SUFFIX = "-request.xml";
    private static final String RESPONSE_SUFFIX = "-response.xml";

    private final MessageSender inner;
    private final boolean dumpToFile;
    private final String dumpFolderPath;

    public MessageSenderDebugFileDumper(final MessageSender inner, final boolean dumpToFile, final String dumpFolderPath) {
        this.inner = inner;
        this.dumpToFile = dumpToFile;
        this.dumpFolderPath = dumpFolderPath;
    }

    @Override
    public Optional<ResponseContainer> sendMessage(final SimpleRequestMessageBean request) {
        if (!dumpToFile) {
            return inner.sendMessage(request);
        }
        final Path requestFile = dumpRequest(request);
        final Optional<ResponseContainer> response = inner.sendMessage(request);
        if (requestFile != null && response.isPresent()) {
            // The response file takes the request file's unique name, so the two pair up.
            final String requestFileName = requestFile.getFileName().toString();
            final String responseFileName = requestFileName.substring(0, requestFileName.length() - REQUEST_SUFFIX.length())
                    + RESPONSE_SUFFIX;
            try {
                Files.write(requestFile.resolveSibling(responseFileName),
                        response.get().getResponseMessage().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Could not dump the response. dumpFolderPath={}", dumpFolderPath, e);
            }
        }
        return response;
    }

    /**
     * @return the file written, named by time, message type and a unique part; null when the dump
     *         failed
     */
    private Path dumpRequest(final SimpleRequestMessageBean request) {
        String prefix = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
        if (request instanceof BackendRequestMessageContainer) {
            prefix += "-" + ((BackendRequestMessageContainer) request).getMessageType();
        }
        try {
            final Path folder = Files.createDirectories(Paths.get(dumpFolderPath));
            // createTempFile never reuses a name, so no later call overwrites this dump.
            final Path requestFile = Files.createTempFile(folder, prefix + "-", REQUEST_SUFFIX);
            Files.write(requestFile, request.getRequestMessage().getBytes(StandardCharsets.UTF_8));
            return requestFile;
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Could not dump the request. dumpFolderPath={}", dumpFolderPath, e);
            return null;
        }
    }
}
