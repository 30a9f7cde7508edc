/*
 * Immutable host, port and connector type, stored unchecked; MessageSenderFactory builds a TCIL
 * sender only when the type is TCIL and an HTTP sender for any other value, null included, and
 * both connect to this host and port.
 */
package com.dalrotia.tsl.hse.be.configuration;

/**
 * Address of a backend server and the connector type it speaks.
 */
public final class ServerConnectorBean {

    private final String host;
    private final int port;
    private final ServerConnectorTypeEnum type;

    public ServerConnectorBean(final String host, final int port, final ServerConnectorTypeEnum type) {
        this.host = host;
        this.port = port;
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public ServerConnectorTypeEnum getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ServerConnectorBean [host=" + host + ", port=" + port + ", type=" + type + "]";
    }
}
