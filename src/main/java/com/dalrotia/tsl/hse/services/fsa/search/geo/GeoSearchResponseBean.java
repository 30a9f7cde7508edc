package com.dalrotia.tsl.hse.services.fsa.search.geo;

import com.dalrotia.tsl.hse.be.types.HotelAvailBean;

import java.util.List;

/**
 * <p>
 * Represents response for Geo Search service.
 * </p>
 */
public final class GeoSearchResponseBean {
    /** List of parsed hotels. */
    private final List<HotelAvailBean> hotelList;

    /**
     * Creates new instance.
     * 
     * @param hotelList
     *            - list of parsed hotels
     */
    public GeoSearchResponseBean(final List<HotelAvailBean> hotelList) {
        // The list is stored as given, not copied. The getter returns this same list, so later
        // changes by either side are visible here.
        this.hotelList = hotelList;
    }

    /** @return list of parsed hotels */
    public List<HotelAvailBean> getHotelAvailibities() {
        return hotelList;
    }

    @Override
    public String toString() {
        return "GeoSearchResponseBean [hotelList=" + hotelList + "]";
    }
}
