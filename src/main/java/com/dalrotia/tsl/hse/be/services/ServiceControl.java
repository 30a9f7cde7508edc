/*
 * Declares a single availability check for implementing services.
 */
package com.dalrotia.tsl.hse.be.services;

public interface ServiceControl {
    
    boolean isServiceAvailable();
}
