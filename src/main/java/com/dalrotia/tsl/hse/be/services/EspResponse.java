/*
 * Final-field result holder for a service call: the two-argument constructor marks success with
 * elapsed milliseconds and a payload, while the no-argument constructor marks failure and leaves
 * both null, so callers should check isEspResponseSuccess before reading them.
 */
package com.dalrotia.tsl.hse.be.services;

public final class EspResponse<T> {
    
    private final boolean espResponseSuccess;
    /**
     * Boxed Long so the error constructor can store null; the success path autoboxes its primitive
     * argument.
     */
    private final Long espResponseTimeInMillis;
    private final T response;
    
    //success response
    public EspResponse(final long timeInMillis, final T response) {
        this.espResponseSuccess = true;
        this.espResponseTimeInMillis = timeInMillis;
        this.response = response;
    }
    
    //error response
    public EspResponse() {
        this.espResponseSuccess = false;
        this.espResponseTimeInMillis = null;
        this.response = null;
    }
    
    public T getResponse() {
        return this.response;
    }
    
    public Long getTimeInMillis() {
        return this.espResponseTimeInMillis;
    }
    
    public boolean isEspResponseSuccess() {
        return espResponseSuccess;
    }
    
    @Override
    public String toString() {
        return "EspResponse [espResponseSuccess=" + espResponseSuccess + ", espResponseTimeInMillis=" + espResponseTimeInMillis + ", response=" + response + "]";
    }
}
