package com.dalrotia.tsl.hse.be.services.skv;

/**
 * Service a SOAP request is addressed to: its id and its name, which also names the body root.
 */
public final class A1ServiceBean {

    private final String serviceId;
    private final String serviceName;

    public A1ServiceBean(final String serviceId, final String serviceName) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString() {
        return "A1ServiceBean [serviceId=" + serviceId + ", serviceName=" + serviceName + "]";
    }
}
