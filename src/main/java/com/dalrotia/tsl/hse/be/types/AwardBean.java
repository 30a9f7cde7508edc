/*
 * Immutable provider and rating strings for one hotel award, kept exactly as given without parsing
 * or validation; toString prints both for logging.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * Award recieved by a hotel
 */
public final class AwardBean {
    private final String provider;
    private final String rating;

    public AwardBean(String provider, String rating) {
        super();
        this.provider = provider;
        this.rating = rating;
    }

    public String getProvider() {
        return provider;
    }

    public String getRating() {
        return rating;
    }

    @Override
    public String toString() {
        return "AwardBean [provider=" + provider + ", rating=" + rating + "]";
    }
}
