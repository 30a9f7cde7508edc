package com.dalrotia.tsl.hse.be.messageutil;

/**
 * A request to the backend as the raw text that goes on the wire.
 */
public class SimpleRequestMessageBean {

    private final String requestMessage;

    public SimpleRequestMessageBean(final String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public String getRequestMessage() {
        return requestMessage;
    }
}
