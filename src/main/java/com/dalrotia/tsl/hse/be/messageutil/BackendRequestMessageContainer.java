/*
 * Adds a conversation reference and a message type to the raw request text kept by
 * SimpleRequestMessageBean, so the object can pass through any MessageSender;
 * MessageSenderDebugFileDumper checks for this subclass and puts the message type into the dump
 * file name.
 */
package com.dalrotia.tsl.hse.be.messageutil;

import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;

/**
 * A request to the backend with the conversation it belongs to and its message type.
 */
public final class BackendRequestMessageContainer extends SimpleRequestMessageBean {

    private final ConversationFromRefBean fromRef;
    private final String messageType;

    public BackendRequestMessageContainer(final ConversationFromRefBean fromRef, final String messageType,
            final String requestMessage) {
        super(requestMessage);
        this.fromRef = fromRef;
        this.messageType = messageType;
    }

    public ConversationFromRefBean getFromRef() {
        return fromRef;
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "BackendRequestMessageContainer [fromRef=" + fromRef + ", messageType=" + messageType
                + ", requestMessage=" + getRequestMessage() + "]";
    }
}
