package com.dalrotia.tsl.hse.be.configuration;

/**
 * Route of a backend message: who sends it and the destination it is addressed to.
 */
public final class A1RouteBean {

    private final String from;
    private final String destinationSapTo;

    public A1RouteBean(final String from, final String destinationSapTo) {
        this.from = from;
        this.destinationSapTo = destinationSapTo;
    }

    public String getFrom() {
        return from;
    }

    public String getDestinationSapTo() {
        return destinationSapTo;
    }

    @Override
    public String toString() {
        return "A1RouteBean [from=" + from + ", destinationSapTo=" + destinationSapTo + "]";
    }
}
