/*
 * Immutable wrapper around one conversation reference string, stored as given; its toString
 * appears inside BackendRequestMessageContainer's toString.
 */
package com.dalrotia.tsl.hse.be.configuration;

/**
 * Reference of the conversation a backend message belongs to.
 */
public final class ConversationFromRefBean {

    private final String fromRefStr;

    public ConversationFromRefBean(final String fromRefStr) {
        this.fromRefStr = fromRefStr;
    }

    public String getFromRefStr() {
        return fromRefStr;
    }

    @Override
    public String toString() {
        return "ConversationFromRefBean [fromRefStr=" + fromRefStr + "]";
    }
}
