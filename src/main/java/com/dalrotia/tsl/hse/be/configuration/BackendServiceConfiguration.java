/*
 * Holds the server connector and the route that together configure one backend service, both
 * stored as given without null checks and never changed after construction; toString prints both
 * through their own toString.
 */
package com.dalrotia.tsl.hse.be.configuration;

/**
 * Where a backend service is reached and the route its messages take.
 */
public final class BackendServiceConfiguration {

    private final ServerConnectorBean serverConnectorBean;
    private final A1RouteBean backendServiceFromToBean;

    public BackendServiceConfiguration(final ServerConnectorBean serverConnectorBean, final A1RouteBean backendServiceFromToBean) {
        this.serverConnectorBean = serverConnectorBean;
        this.backendServiceFromToBean = backendServiceFromToBean;
    }

    public ServerConnectorBean getServerConnectorBean() {
        return serverConnectorBean;
    }

    public A1RouteBean getBackendServiceFromToBean() {
        return backendServiceFromToBean;
    }

    @Override
    public String toString() {
        return "BackendServiceConfiguration [serverConnectorBean=" + serverConnectorBean + ", backendServiceFromToBean="
                + backendServiceFromToBean + "]";
    }
}
