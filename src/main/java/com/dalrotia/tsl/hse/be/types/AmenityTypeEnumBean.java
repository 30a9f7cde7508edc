/*
 * Amenity categories; AmenityBean equality compares these constants by identity.
 */
package com.dalrotia.tsl.hse.be.types;

public enum AmenityTypeEnumBean {
    HAC, RST
}
