package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.PropertyCodeBean;

import org.w3c.dom.Element;

/**
 * Parse the PropertyCode from the provided Element.
 * 
 */
public final class PropertyCodeXmlParser {
    
    /**
     * Retrieves the info from the element arg and returns a new {@link PropertyCodeBean} instance.
     */
    public static PropertyCodeBean parsePropertyCode(final Element resultBasicPropertyInfo) {
        // Missing attributes are passed on, not rejected here. The arguments go to the factory in
        // a different order than they are read.
        final String hotelCodeStr = resultBasicPropertyInfo.getAttribute("HotelCode");
        final String chainCodeStr = resultBasicPropertyInfo.getAttribute("ChainCode");
        final String hotelCityCodeStr = resultBasicPropertyInfo.getAttribute("HotelCityCode");
        return PropertyCodeBean.createPropertyCodeBean(chainCodeStr, hotelCityCodeStr, hotelCodeStr);
    }

}
