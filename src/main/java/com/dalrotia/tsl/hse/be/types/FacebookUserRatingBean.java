/*
 * Immutable pair of rating type and rating value strings, both stored as given with no parsing of
 * the value; it defines no toString, equals or hashCode.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * Rating by facebook
 */
public final class FacebookUserRatingBean {
    private final String ratingType;
    private final String ratingValue;

    public FacebookUserRatingBean(final String ratingType, final String ratingValue) {
        this.ratingType = ratingType;
        this.ratingValue = ratingValue;
    }

    public String getRatingType() {
        return ratingType;
    }

    public String getRatingValue() {
        return ratingValue;
    }
}
