package com.dalrotia.tsl.hse.be.messageutil;

import org.alvifen.types.Optional;

/**
 * Sends one request to the backend and waits for its answer.
 */
public interface MessageSender {

    /**
     * @return the answer, or absent when none came
     */
    Optional<ResponseContainer> sendMessage(SimpleRequestMessageBean request);
}
