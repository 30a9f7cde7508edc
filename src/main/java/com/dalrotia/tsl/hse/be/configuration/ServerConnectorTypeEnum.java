package com.dalrotia.tsl.hse.be.configuration;

/**
 * How a backend server is reached: plain HTTP, or the TCIL stream connector with its 28-byte
 * frame header.
 */
public enum ServerConnectorTypeEnum {
    HTTP, TCIL
}
