/*
 * Immutable amenity value made of a type and a numeric code, with equals and hashCode built over
 * both fields so instances can serve as set elements or map keys.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * An Amenity offered by a {@link HotelAvailBean}
 */
public class AmenityBean {
    private final AmenityTypeEnumBean amenityType;
    private final int amenityCode;

    public AmenityBean(AmenityTypeEnumBean amenityType, int amenityCode) {
        super();
        this.amenityType = amenityType;
        this.amenityCode = amenityCode;
    }

    public AmenityTypeEnumBean getAmenityType() {
        return amenityType;
    }

    public int getAmenityCode() {
        return amenityCode;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + amenityCode;
        // A null type contributes 0, so hashing never throws on a partly filled bean.
        result = prime * result + ((amenityType == null) ? 0 : amenityType.hashCode());
        return result;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain AmenityBean.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AmenityBean other = (AmenityBean) obj;
        if (amenityCode != other.amenityCode) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is full equality here and also
        // treats two null types as equal.
        if (amenityType != other.amenityType) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AmenityBean [amenityType=" + amenityType + ", amenityCode=" + amenityCode + "]";
    }
}
