package com.dalrotia.tsl.hse.be.messageutil;

/**
 * A message read from a TCIL stream: the header's version and length fields and the payload text.
 */
final class TCILReceivedMessage {

    private final int tcilVersion;
    private final int messageLength;
    private final String message;

    TCILReceivedMessage(final int tcilVersion, final int messageLength, final String message) {
        this.tcilVersion = tcilVersion;
        this.messageLength = messageLength;
        this.message = message;
    }

    String getMessage() {
        return message;
    }

    /**
     * Leaves the payload out, so that a log line stays short.
     */
    @Override
    public String toString() {
        return "TCILReceivedMessage [tcilVersion=" + tcilVersion + ", messageLength=" + messageLength + "]";
    }
}
