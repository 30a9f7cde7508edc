/*
 * Immutable latitude and longitude pair, made only through newInstance; neither value is checked
 * for range, NaN or infinity, so callers must pass valid degrees. The example program prints both
 * through the getters.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * Immutable geographic position in decimal degrees.
 */
public final class LatLngBean {

    private final double latitude;
    private final double longitude;

    public static LatLngBean newInstance(final double latitude, final double longitude) {
        return new LatLngBean(latitude, longitude);
    }

    private LatLngBean(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLngBean [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
