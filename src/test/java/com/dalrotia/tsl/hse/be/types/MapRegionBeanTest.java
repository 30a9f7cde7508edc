/*
 * Checks MapRegionBean geometry: a box built around a centre point, the area of a box, splitting a
 * box into a grid of sub-regions, and the range checks in newInstance. Distances are measured with
 * DistanceUtil. The newInstance arguments are id, west, east, south and north, as the split test
 * shows.
 */
package com.dalrotia.tsl.hse.be.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alvifen.gwt.geoutil.shared.DistanceUtil;
import org.junit.Test;

public class MapRegionBeanTest {

    @Test
    public void boundsFromCenterSpansTheRadiusEachWay() {
        final MapRegionBean region = MapRegionBean.boundsFromCenter("paris", 48.85, 2.35, 1000);
        assertEquals("paris", region.getRegionId());
        // The north-south span is measured along the centre longitude and must be twice the
        // radius, 2000 m for 1000 m, within 5 cm; the east-west span is allowed 1 m.
        assertEquals(2000, DistanceUtil.calculateDistanceInMeters(region.getSouthLatitude(), 2.35,
                region.getNorthLatitude(), 2.35), 0.05);
        assertEquals(2000, DistanceUtil.calculateDistanceInMeters(48.85, region.getWestLongitude(),
                48.85, region.getEastLongitude()), 1);
        // Both spans must be centred on the given point to within 1e-9 degrees.
        assertEquals(48.85, (region.getSouthLatitude() + region.getNorthLatitude()) / 2, 1e-9);
        assertEquals(2.35, (region.getWestLongitude() + region.getEastLongitude()) / 2, 1e-9);
    }

    @Test
    public void areaIsTheLargerCornerProductInSquareKilometres() {
        // one degree of latitude or longitude at the equator is about 111.3 km
        assertEquals(111.32 * 111.32, MapRegionBean.area(MapRegionBean.newInstance("eq", 0, 1, 0, 1)), 5);
        // at 60 degrees the east-west edges shrink to half, and the southern product is the larger
        final double north = MapRegionBean.area(MapRegionBean.newInstance("n", 0, 1, 59, 60));
        // The expected value is built along the southern edge at 59 degrees, which is wider than
        // the northern edge at 60, times the meridian length between them, in km.
        final double south = DistanceUtil.calculateDistanceInMeters(59, 0, 60, 0) / 1000
                * DistanceUtil.calculateDistanceInMeters(59, 0, 59, 1) / 1000;
        assertEquals(south, north, 1e-6);
    }

    @Test
    public void splitRegionsTilesTheRegionInAGrid() {
        final List<MapRegionBean> regions = new ArrayList<>();
        // Three columns by two rows over 3 degrees of longitude and 2 of latitude give 1-degree
        // cells. They are appended row by row with the column changing fastest and are named
        // sr-<row>-<column>. Index 5 is row 1, column 2: longitudes 12 to 13 and latitudes 41 to
        // 42.
        MapRegionBean.splitRegions(regions, MapRegionBean.newInstance("r", 10, 13, 40, 42), 3, 2);
        assertEquals(6, regions.size());
        final MapRegionBean last = regions.get(5);
        assertEquals("sr-1-2", last.getRegionId());
        assertEquals(12, last.getWestLongitude(), 1e-9);
        assertEquals(13, last.getEastLongitude(), 1e-9);
        assertEquals(41, last.getSouthLatitude(), 1e-9);
        assertEquals(42, last.getNorthLatitude(), 1e-9);
        assertEquals("sr-0-1", regions.get(1).getRegionId());
        assertEquals(11, regions.get(1).getWestLongitude(), 1e-9);
    }

    @Test
    public void newInstanceRefusesOutOfRangeCoordinates() {
        // Each row is west, east, south, north with exactly one value out of range, a longitude
        // past 180 or a latitude past 90, and each must throw IllegalArgumentException.
        final double[][] bad = {{181, 10, 0, 1}, {0, -180.5, 0, 1}, {0, 1, -91, 1}, {0, 1, 0, 90.5}};
        for (double[] b : bad) {
            try {
                MapRegionBean.newInstance("r", b[0], b[1], b[2], b[3]);
                fail("accepted " + Arrays.toString(b));
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
