package com.dalrotia.tsl.hse.be.types;

import java.util.List;

import org.alvifen.types.Optional;

/**
 * {@link HotelBasicBean} is part of the response retrieved when an HotelAvail
 * is executed using {@link HotelService.searchAvbl}.
 */
public final class HotelBasicBean {

    /**
     * Optional fields hold data that may be absent from an availability result. The list fields
     * are stored as given and may be shared with the caller.
     */
    private final PropertyCodeBean propertyCode;
    private final String hotelName;
    private final Optional<Integer> hotelSegmentCategoryCode;
    private final Optional<String> groupCustomId;
    private final Optional<LatLngBean> position;
    private final Optional<PropertyAddressBean> propertyAddress;
    private final List<ContactNumberBean> phones;
    private final List<AwardBean> awards;
    private final List<PropertyAmenityBean> amenities;
    private final List<PropertyDescriptionBean> descriptions;
    private final List<PropertyImageBean> images;

    /**
     * Nothing is validated or copied. Nulls, including null Optional references, are stored as
     * they come, and the lists remain the caller's own objects, so changes made by either side are
     * seen by both.
     */
    public HotelBasicBean(PropertyCodeBean propertyCode, String hotelName, Optional<Integer> hotelSegmentCategoryCode, Optional<String> groupCustomId, Optional<LatLngBean> position, Optional<PropertyAddressBean> propertyAddress,
            List<ContactNumberBean> phones, List<AwardBean> awards, List<PropertyAmenityBean> amenities, List<PropertyDescriptionBean> descriptions, List<PropertyImageBean> images) {
        this.propertyCode = propertyCode;
        this.hotelName = hotelName;
        this.hotelSegmentCategoryCode = hotelSegmentCategoryCode;
        this.groupCustomId = groupCustomId;
        this.position = position;
        this.propertyAddress = propertyAddress;
        this.phones = phones;
        this.awards = awards;
        this.amenities = amenities;
        this.descriptions = descriptions;
        this.images = images;
    }

    public List<PropertyAmenityBean> getAmenities() {
        return amenities;
    }

    public List<AwardBean> getAwards() {
        return awards;
    }

    public List<PropertyDescriptionBean> getDescriptions() {
        return descriptions;
    }

    public Optional<String> getGroupCustomId() {
        return groupCustomId;
    }

    /**
     * @return Nice and human readable name of the hotel.
     */
    public String getHotelName() {
        return hotelName;
    }

    /**
     * @return the bucket code used by the {@link HotelService} to distribute
     *         the hotels in different buckets when its searching.
     */
    public Optional<Integer> getHotelSegmentCategoryCode() {
        return hotelSegmentCategoryCode;
    }

    /**
     * @return A list of {@link PropertyImageBean} related with this hotel.
     */
    public List<PropertyImageBean> getImages() {
        return images;
    }

    /**
     * @return the list of {@link ContactNumberBean} which the hotel was able to
     *         retrieve.
     */
    public List<ContactNumberBean> getPhones() {
        return phones;
    }

    public Optional<LatLngBean> getPosition() {
        return position;
    }

    public Optional<PropertyAddressBean> getPropertyAddress() {
        return propertyAddress;
    }

    /**
     * @return a structure which identifies a hotel uniquely.
     */
    public PropertyCodeBean getPropertyCode() {
        return propertyCode;
    }

    @Override
    public String toString() {
        // Prints every list in full, so the output grows with the number of phones, awards,
        // amenities, descriptions and images.
        return "HotelBasicBean [propertyCode=" + propertyCode + ", hotelName=" + hotelName + ", hotelSegmentCategoryCode=" + hotelSegmentCategoryCode + ", groupCustomId=" + groupCustomId + ", position=" + position
                + ", propertyAddress=" + propertyAddress + ", phones=" + phones + ", awards=" + awards + ", amenities=" + amenities + ", descriptions=" + descriptions + ", images=" + images + "]";
    }
}
