/*
 * Immutable latitude and longitude bounding box with an id, plus static helpers that build,
 * measure and subdivide such boxes. Instances are created only through newInstance, which rejects
 * an empty id and out-of-range coordinates. boundsFromCenter and splitRegions both pass their
 * results through it, so their output gets the same checks. area and boundsFromCenter rely on
 * DistanceUtil for edge lengths and earth radius, while splitRegions works purely in degrees.
 */
package com.dalrotia.tsl.hse.be.types;

import java.util.Collection;

import org.alvifen.gwt.geoutil.shared.DistanceUtil;

public final class MapRegionBean {

    public static final String NO_NAME = "no_name_region";
    private final String regionId;
    private final double westLongitude;
    private final double eastLongitude;
    private final double southLatitude;
    private final double northLatitude;

    /**
     * Calculate for region the aproximation to an area in squared km ^ 2
     *
     * @param mapRegionBean region to calculate the area
     * @return Area of the MapRegionBean, to do that it calculate the area of
     * each side in meters, and then multiply W*S and N*E getting the
     * greater
     */
    public static double area(MapRegionBean mapRegionBean) {
        // West and east edges run along meridians across the same latitude band, while south and
        // north edges cover the same longitudes at different latitudes, so the two rectangles
        // computed below can differ.
        double regionWEdge = DistanceUtil.calculateDistanceInMeters(
                mapRegionBean.southLatitude, mapRegionBean.westLongitude,
                mapRegionBean.northLatitude, mapRegionBean.westLongitude);
        double regionSEdge = DistanceUtil.calculateDistanceInMeters(
                mapRegionBean.southLatitude, mapRegionBean.westLongitude,
                mapRegionBean.southLatitude, mapRegionBean.eastLongitude);
        double regionEEdge = DistanceUtil.calculateDistanceInMeters(
                mapRegionBean.southLatitude, mapRegionBean.eastLongitude,
                mapRegionBean.northLatitude, mapRegionBean.eastLongitude);
        double regionNEdge = DistanceUtil.calculateDistanceInMeters(
                mapRegionBean.northLatitude, mapRegionBean.westLongitude,
                mapRegionBean.northLatitude, mapRegionBean.eastLongitude);
        // Dividing each edge by 1000 before multiplying yields square kilometres; for example,
        // 2000 m by 3000 m becomes 2 km times 3 km, giving 6.
        double areaWS = (regionWEdge / 1000) * (regionSEdge / 1000);
        double areaNE = (regionEEdge / 1000) * (regionNEdge / 1000);
        // Returns the larger of the two products, so the result is the bigger rectangle estimate
        // rather than an exact spherical area.
        if (areaWS > areaNE) {
            return areaWS;
        } else {
            return areaNE;
        }
    }

    public static MapRegionBean boundsFromCenter(
            final String newSearchAreaName, final double lat, final double lng,
            final double searchAreaRadiusInMeters) {
        // return the boundaries of square (in degrees) of a circle specified as value in meters. The circle has
        // the center at "lat" latitude and "lng" longitude
        final double earthRadius = DistanceUtil
                .earthRadiusInMetersByWGS84(Math.toRadians(lat));
        // Arc length divided by radius gives the angular radius in radians, which is applied in
        // degrees to set the south and north bounds.
        final double angularDistance = searchAreaRadiusInMeters / earthRadius;

        final double bottom = lat - Math.toDegrees(angularDistance);
        final double top = lat + Math.toDegrees(angularDistance);
        // A degree of longitude shrinks with cos(latitude), so the longitude half-width is widened
        // to compensate: at latitude 60, cos is 0.5 and deltaLon is twice angularDistance. Any
        // bound beyond ±180 longitude or ±90 latitude, for example near a pole or across the 180th
        // meridian, makes newInstance throw.
        final double deltaLon = angularDistance
                / Math.cos(Math.toRadians(lat));
        final double left = lng - Math.toDegrees(deltaLon);
        final double right = lng + Math.toDegrees(deltaLon);
        return MapRegionBean.newInstance(newSearchAreaName, left, right,
                bottom, top);
    }

    /**
     * Bounds are inclusive, so exactly ±90 passes; NaN also passes, because both comparisons are
     * false for it.
     */
    private static final void checkLatitude(final double value) {
        if (value > 90.d) {
            throw new IllegalArgumentException(
                    "Invalid value for latitude, the max is 90. latitude="
                    + value);
        }
        if (value < -90.d) {
            throw new IllegalArgumentException(
                    "Invalid value for latitude, the min is -90. latitude="
                    + value);
        }
    }

    private static final void checkLongitude(final double value) {
        if (value > 180.d) {
            throw new IllegalArgumentException(
                    "Invalid value for latitude, the max is 180. latitude="
                    + value);
        }
        if (value < -180.d) {
            throw new IllegalArgumentException(
                    "Invalid value for latitude, the min is -=180. latitude="
                    + value);
        }
    }

    /**
     * This is the only way to build an instance, since the constructor is private. Only ranges are
     * checked, not whether west lies below east or south below north.
     */
    public static MapRegionBean newInstance(String regionId,
            double westLongitude, double eastLongitude, double southLatitude,
            double northLatitude) {
        // A null or empty id throws RuntimeException, while bad coordinates throw
        // IllegalArgumentException from the checks below.
        if ((regionId == null) || (regionId.length() == 0)) {
            throw new RuntimeException("Invalid regionId. regionId=" + regionId);
        }

        checkLatitude(northLatitude);
        checkLatitude(southLatitude);
        checkLongitude(westLongitude);
        checkLongitude(eastLongitude);

        return new MapRegionBean(regionId, westLongitude, eastLongitude, southLatitude, northLatitude);
    }

    /**
     * Divide a region to several
     *
     * @param regions Collection used to store the regions created
     * @param region Region to be divided.
     * @param maxSubRegionsByWidth maximum number of sub regions width wise
     * @param maxSubRegionsByheight maximum number of sub regions height wise
     */
    public static void splitRegions(Collection<MapRegionBean> regions, MapRegionBean region, int maxSubRegionsByWidth, int maxSubRegionsByheight) {
        // Works in degrees, not meters. For example, south 0, north 2, west 10, east 16 split 3
        // wide and 2 high gives steps of 1 and 2 degrees, and sub-region sr-0-1 covers latitude 0
        // to 1 and longitude 12 to 14.
        double regionBoundsHeight = Math.abs(region.getNorthLatitude() - region.getSouthLatitude());
        double regionBoundsWidth = Math.abs(region.getEastLongitude() - region.getWestLongitude());
        double subRegionHeight = regionBoundsHeight / maxSubRegionsByheight;
        double subRegionWidth = regionBoundsWidth / maxSubRegionsByWidth;

        // Zero or negative counts skip the loops and add nothing, so the infinite or NaN step
        // computed above is never used.
        for (int y = 0; y < maxSubRegionsByheight; y++) {
            for (int x = 0; x < maxSubRegionsByWidth; x++) {
                double subRegionBoundsSouth = region.getSouthLatitude() + (y * subRegionHeight);
                double subRegionBoundsNorth = region.getSouthLatitude() + ((y + 1) * subRegionHeight);
                double subRegionBoundsWest = region.getWestLongitude() + (x * subRegionWidth);
                double subRegionBoundsEast = region.getWestLongitude() + ((x + 1) * subRegionWidth);
                // Ids are sr-y-x for every parent, so they are unique only within one call. Each
                // edge is recomputed from the south or west origin, so the last sub-region's far
                // edge may differ from the parent's by floating-point rounding.
                MapRegionBean subRegion = MapRegionBean.newInstance("sr-" + y + "-" + x, subRegionBoundsWest, subRegionBoundsEast, subRegionBoundsSouth, subRegionBoundsNorth);
                regions.add(subRegion);
            }
        }
    }

    private MapRegionBean(String regionId, double westLongitude, double eastLongitude, double southLatitude, double northLatitude) {
        this.regionId = regionId;
        this.westLongitude = westLongitude;
        this.eastLongitude = eastLongitude;
        this.southLatitude = southLatitude;
        this.northLatitude = northLatitude;
    }

    public double getEastLongitude() {
        return eastLongitude;
    }

    public double getNorthLatitude() {
        return northLatitude;
    }

    public String getRegionId() {
        return regionId;
    }

    public double getSouthLatitude() {
        return southLatitude;
    }

    public double getWestLongitude() {
        return westLongitude;
    }

    @Override
    public String toString() {
        return "MapRegionBean [regionId=" + regionId + ", westLongitude=" + westLongitude + ", eastLongitude=" + eastLongitude + ", southLatitude=" + southLatitude + ", northLatitude=" + northLatitude + "]";
    }
}
