/*
 * Extracts latitude and longitude from the first Position element below the given element. It
 * returns absent, with a warning naming the property code, when there is no Position, when both
 * coordinates are zero, or on any runtime error, such as a missing or non-integer attribute.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.LatLngBean;
import com.dalrotia.tsl.hse.be.types.PropertyCodeBean;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

final class PropertyPositionParser {
    
    private static final Logger logger = LoggerFactory.getLogger(PropertyPositionParser.class);
    
    static Optional<LatLngBean> parse(final Element basicPropertyInfo, final PropertyCodeBean propertyCode) {
        
        try {
            Element position = (Element) basicPropertyInfo.getElementsByTagName("Position").item(0);
            if (position != null) {
                final String latitudeStr = position.getAttribute("Latitude");
                final String longitudeStr = position.getAttribute("Longitude");
                final double lat = convertFromInteger(latitudeStr);
                final double lng = convertFromInteger(longitudeStr);
                // Only the pair 0,0 is excluded; a single zero coordinate, on the equator or the
                // prime meridian, is still accepted.
                if (lat == 0 && lng == 0) {
                    logger.warn("Excluding the hotel lat/lng=0,0. propertyCode={}", propertyCode);
                    return Optional.absent();
                }
                
                LatLngBean ret = LatLngBean.newInstance(lat, lng);
                return Optional.of(ret);
            } else {
                logger.warn("Excluding the hotel in response because it doesnt have position. propertyCode={}", propertyCode);
                return Optional.absent();
            }
        } catch (RuntimeException e) {
            logger.warn("Unexpected error parsing lat/lng. propertyCode={}", propertyCode, e);
            return Optional.absent();
        }
        
    }

    // The coordinates come as integers scaled by 100000.
    private static double convertFromInteger(final String d) {
        // Dividing by 100000 restores the decimals, e.g. "4045678" gives 40.45678 and "-374567"
        // gives -3.74567; a value like "40.5" throws NumberFormatException, which parse catches.
        return Integer.parseInt(d) / 100000d;
    }
    

}
