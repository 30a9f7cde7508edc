/*
 * Immutable pair of the reply text and its round trip in milliseconds; the connector senders fill
 * the time from the wall clock, while the test's scripted sender passes a fixed 1.
 */
package com.dalrotia.tsl.hse.be.messageutil;

/**
 * A backend answer with the time its round trip took.
 */
public final class ResponseContainer {

    private final String responseMessage;
    private final long responseTimeInMillis;

    public ResponseContainer(final String responseMessage, final long responseTimeInMillis) {
        this.responseMessage = responseMessage;
        this.responseTimeInMillis = responseTimeInMillis;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public long getResponseTimeInMillis() {
        return responseTimeInMillis;
    }
}
