/*
 * Collects every HotelAmenity element anywhere below the given element, in document order, into
 * beans that pair the numeric Code attribute with its English description from the HAC code set.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.PropertyAmenityBean;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parsing the list of property amenities.
 * 
 */
class AmenitiesParser {
    
    private AmenitiesParser() {
    }

	static List<PropertyAmenityBean> parse(final Element e) {
		List<PropertyAmenityBean> ret = new ArrayList<>();

		NodeList nodeList = e.getElementsByTagName("HotelAmenity");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element child = (Element) nodeList.item(i);
				// A missing Code attribute reads as an empty string, so it throws
				// NumberFormatException just like a non-numeric one, and this aborts the whole
				// list.
				int code = Integer.parseInt(child.getAttribute("Code"));
				
				String amenityCodeTextual = AmenityCodeMapper.getAmenityCodeTextual(code);
				
				PropertyAmenityBean amenity = new PropertyAmenityBean(code, amenityCodeTextual);
				ret.add(amenity);
			}
		}

		return ret;
	}
}
