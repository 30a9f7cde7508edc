package com.dalrotia.tsl.hse.be.types;

/**
 * Types of dimension used by the images retrieved from a
 * {@link HotelService.searchAvbl} methos execution
 */
public enum ImageDimensionEnumBean {
    /**
     * No constants are defined, so null is the only value a variable of this type can hold.
     */
    ;
}
