package com.dalrotia.tsl.hse.be.messageutil;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shields the backend: after a run of failed calls, the calls of every safeguard sharing the same
 * context answer absent at once, without reaching the inner sender, until the pause is over.
 */
public final class MessageSenderSafeguard implements MessageSender {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageSenderSafeguard.class);

    private final MessageSender inner;
    private final MessageSenderSafeguardContext context;

    public MessageSenderSafeguard(final MessageSender inner, final MessageSenderSafeguardContext context) {
        this.inner = inner;
        this.context = context;
    }

    /**
     * An absent answer, or a RuntimeException from the inner sender, counts as a failure and ends
     * in absent; an answer resets the count.
     */
    @Override
    public Optional<ResponseContainer> sendMessage(final SimpleRequestMessageBean request) {
        if (context.isPaused()) {
            LOGGER.warn("Backend calls paused, request not sent. context={}", context);
            return Optional.absent();
        }
        Optional<ResponseContainer> response;
        try {
            response = inner.sendMessage(request);
        } catch (RuntimeException e) {
            LOGGER.error("Unexpected error sending the request.", e);
            response = Optional.absent();
        }
        if (response.isPresent()) {
            context.recordSuccess();
        } else {
            context.recordFailure();
        }
        return response;
    }

    /**
     * Failure count and pause shared by every safeguard that uses the same instance.
     */
    public static final class MessageSenderSafeguardContext {

        /** A few failures pause the calls for seconds. */
        public static final MessageSenderSafeguardContext SHORT_TIME_INSTANCE = new MessageSenderSafeguardContext(5, 10 * 1000L);

        /** More failures pause the calls for minutes. */
        public static final MessageSenderSafeguardContext LONG_TIME_INSTANCE = new MessageSenderSafeguardContext(20, 5 * 60 * 1000L);

        private final int failureThreshold;
        private final long pauseInMillis;
        private int failureCount;
        private long pausedUntilMillis;

        MessageSenderSafeguardContext(final int failureThreshold, final long pauseInMillis) {
            this.failureThreshold = failureThreshold;
            this.pauseInMillis = pauseInMillis;
        }

        synchronized boolean isPaused() {
            return System.currentTimeMillis() < pausedUntilMillis;
        }

        synchronized void recordSuccess() {
            failureCount = 0;
        }

        /**
         * The failure that reaches the threshold starts the pause and a new count.
         */
        synchronized void recordFailure() {
            failureCount++;
            if (failureCount >= failureThreshold) {
                failureCount = 0;
                pausedUntilMillis = System.currentTimeMillis() + pauseInMillis;
                LOGGER.warn("Too many failures, backend calls paused. pauseInMillis={}", pauseInMillis);
            }
        }

        @Override
        public synchronized String toString() {
            return "MessageSenderSafeguardContext [failureThreshold=" + failureThreshold + ", pauseInMillis="
                    + pauseInMillis + ", failureCount=" + failureCount + ", pausedUntilMillis=" + pausedUntilMillis + "]";
        }
    }
}
