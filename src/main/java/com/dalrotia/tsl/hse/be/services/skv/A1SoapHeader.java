/*
 * Carries the three inputs SoapRequestBuilder reads to fill the SOAP MessageHeader: the route for
 * From and To, the service for the Service element and the body root name, and fromRef for the
 * FromRef ID. The route is fixed at construction, while service and fromRef can be set later.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;

public final class A1SoapHeader {
    
    private A1ServiceBean service;
    private final A1RouteBean route;
    private ConversationFromRefBean fromRef;
    
    //only the route is set; service and fromRef stay unset
    public A1SoapHeader(final String routeFrom, final String routeTo) {
        // Before a header built this way reaches SoapRequestBuilder.createStorageRQ, setService
        // and setFromRef must be called, since that builder reads both.
        route = new A1RouteBean(routeFrom, routeTo);
    }
    
    public A1SoapHeader(final A1ServiceBean service, final A1RouteBean route, final ConversationFromRefBean fromRef) {
        this.service = service;
        this.route = route;
        this.fromRef = fromRef;
    }
    
    public A1ServiceBean getService() {
        return service;
    }
    
    public void setService(final A1ServiceBean service) {
        this.service = service;
    }
    
    public ConversationFromRefBean getFromRef() {
        return fromRef;
    }
    
    public void setFromRef(final ConversationFromRefBean fromRef) {
        this.fromRef = fromRef;
    }
    
    public A1RouteBean getRoute() {
        return route;
    }
    
    @Override
    public String toString() {
        return "A1SoapHeader [service=" + service + ", route=" + route + ", fromRef=" + fromRef + "]";
    }
}
