package com.dalrotia.tsl.hse.be.types.util;

import com.dalrotia.tsl.hse.be.types.MapRegionBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * <p>
 * VO bean for sending a region by velocity templates.
 * </p>
 */
public class VelocityGeoRegion {
    /** Pattern of the geocodes for velocity. */
    private static final String GEOCODE_PATTERN = "#.#####";

    /** region name as String. */
    public final String name;
    /** minLatitude as String. */
    public final String minLatitudeStr;
    /** maxLatitude as String. */
    public final String maxLatitudeStr;
    /** minLongitude as String. */
    public final String minLongitudeStr;
    /** maxLongitude as String. */
    public final String maxLongitudeStr;

    /**
     * Creates instance.
     * 
     * @param region
     *            information based on which bean will be filled
     * @return new instance
     */
    public static VelocityGeoRegion newInstance(final MapRegionBean region) {
        // South and west bounds become the minimums, north and east the maximums. The region id
        // becomes the name.
        final double minLatitude = region.getSouthLatitude();
        final double maxLatitude = region.getNorthLatitude();
        // The pattern keeps at most five fraction digits, rounds half-even and drops trailing
        // zeros. For example, 12.3456789 gives "12.34568" and 1.0 gives "1". A leading zero is not
        // forced, so 0.5 gives ".5". The decimal separator is always a point, whatever the JVM
        // default locale. A DecimalFormat is not thread-safe, so each call makes its own.
        final DecimalFormat geocodeFormat = new DecimalFormat(GEOCODE_PATTERN,
                DecimalFormatSymbols.getInstance(Locale.ROOT));
        final String minLatitudeStr = geocodeFormat.format(minLatitude);
        final String maxLatitudeStr = geocodeFormat.format(maxLatitude);

        final double minLongitude = region.getWestLongitude();
        final double maxLongitude = region.getEastLongitude();
        final String minLongitudeStr = geocodeFormat.format(minLongitude);
        final String maxLongitudeStr = geocodeFormat.format(maxLongitude);

        return new VelocityGeoRegion(region.getRegionId(),
                minLatitudeStr, maxLatitudeStr, minLongitudeStr, maxLongitudeStr);
    }
    
    /**
     * Creates new instance.
     * 
     * @param name
     *            region name
     * @param minLatitudeStr
     *            min latitude
     * @param maxLatitudeStr
     *            max latitude
     * @param minLongitudeStr
     *            min longitude
     * @param maxLongitudeStr
     *            max longitude
     */
    public VelocityGeoRegion(final String name,
            final String minLatitudeStr, final String maxLatitudeStr,
            final String minLongitudeStr, final String maxLongitudeStr) {
        this.name = name;
        this.minLatitudeStr = minLatitudeStr;
        this.maxLatitudeStr = maxLatitudeStr;
        this.minLongitudeStr = minLongitudeStr;
        this.maxLongitudeStr = maxLongitudeStr;
    }

    public String getMaxLatitudeStr() {
        return maxLatitudeStr;
    }

    public String getMaxLongitudeStr() {
        return maxLongitudeStr;
    }

    public String getMinLatitudeStr() {
        return minLatitudeStr;
    }

    public String getMinLongitudeStr() {
        return minLongitudeStr;
    }

    /** @return name */
    public String getName() {
        return name;
    }
    
}
