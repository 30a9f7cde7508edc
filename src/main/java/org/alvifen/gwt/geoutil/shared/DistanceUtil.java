package org.alvifen.gwt.geoutil.shared;

public class DistanceUtil {
    /**
     * Both constants are in meters, and the radius function returns values between b and a.
     */
    private static final double WGS84_a = 6378137.0; // equatorial radius in meters
    private static final double WGS84_b = 6356752.3; // polar radius in meters

    /**
     * Calculates the approximate earth surface distance in meters between two points defined by latitude and longitude
     * given in degrees.
     * 
     * @param latitude1 first point latitude in decimal format
     * @param longitude1 first point longitude in decimal format
     * @param latitude2 second point latitude in decimal format
     * @param longitude2 second point longitude in decimal format
     * @return the distance between the two points in meters - an approximation without great consideration for precision.
     *         By now, the size of the earth is accounted for by using distance from the center of the earth with the
     *         latitude of midpoint between the two points
     */

    /*
     * Yes, there is lots of room for improvement, like calculating over an ellipsoid, taking elevation into account, using the
     * average of the centers of head and foot point latitudes, with a factor for elevation along longitude crossing and so on up to
     * calculating the distance through earth crust rather than along surface.
     */
    public static double calculateDistanceInMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        // the radius lookup expects the midpoint latitude in radians
        final double earthRadiusInMeters = earthRadiusInMetersByWGS84(Math.toRadians((latitude1 + latitude2) / 2.0));
        // Central angle times the radius at the midpoint latitude. One degree of latitude at the
        // equator gives about 0.01745 rad times 6378137 m, roughly 111.3 km.
        final double distance = distanceInRadians(latitude1, longitude1, latitude2, longitude2);

        return distance * earthRadiusInMeters;
    }

    /**
     * This routine calculates the distance between two points (given the latitude/longitude of those points) using the
     * Haversine formula. Definitions: South latitudes are negative, east longitudes are positive.
     * 
     * @param lat1 Latitude of point 1 (in decimal degrees)
     * @param lon1 Longitude of point 1 (in decimal degrees)
     * @param lat2 Latitude of point 2 (in decimal degrees)
     * @param lon2 Longitude of point 2 (in decimal degrees)
     * @return the central angle between the two points in radians
     */
    private static double distanceInRadians(double lat1, double lon1, double lat2, double lon2) {
        final double phi1 = Math.toRadians(lat1);
        final double phi2 = Math.toRadians(lat2);
        final double phiDelta = Math.abs(phi2 - phi1);
        // The absolute values don't change the result, since each delta only enters through a
        // squared sine.
        final double lambdaDelta = Math.abs(Math.toRadians(lon2 - lon1));

        final double a = Math.sin(phiDelta / 2.0) * Math.sin(phiDelta / 2.0) + Math.cos(phi1) * Math.cos(phi2) * Math.sin(lambdaDelta / 2.0)
                * Math.sin(lambdaDelta / 2.0);
        // atan2 of sqrt(a) and sqrt(1 - a) yields an angle from 0 to pi, so antipodal points give
        // about half the circumference.
        final double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return c;
    }

    /**
     * Calculates distance to center of earth from a specific latitude. Using the WGS 84 measurements for accuracy
     * 
     * @param latitudeInRadians the latitude (from the equator) in radians
     * @return the distance between the earth center point and given latitude in meters
     * @see http://en.wikipedia.org/wiki/World_Geodetic_System#WGS84
     * 
     */
    public final static double earthRadiusInMetersByWGS84(double latitudeInRadians) {
        double a = WGS84_a;
        double b = WGS84_b;
        // Geocentric radius formula. At latitude 0 the sine terms vanish and the result is a; at
        // the poles it is b.
        double numeratorCosTerm = (a * a * Math.cos(latitudeInRadians));
        numeratorCosTerm = numeratorCosTerm * numeratorCosTerm;
        double numeratorSinTerm = (b * b * Math.sin(latitudeInRadians));
        numeratorSinTerm = numeratorSinTerm * numeratorSinTerm;
        double denominatorCosTerm = (a * Math.cos(latitudeInRadians));
        denominatorCosTerm = denominatorCosTerm * denominatorCosTerm;
        double denominatorSinTerm = (b * Math.sin(latitudeInRadians));
        denominatorSinTerm = denominatorSinTerm * denominatorSinTerm;
        return Math.sqrt((numeratorCosTerm + numeratorSinTerm) / (denominatorCosTerm + denominatorSinTerm));
    }

}
