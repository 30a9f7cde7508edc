/*
 * Assembles a HotelBasicBean from one BasicPropertyInfo element by delegating each part to a
 * separate parser in this package. The property code is parsed first because the name and position
 * steps use it in log messages and in fallback text. The optional attributes CustomId and
 * HotelSegmentCategoryCode become absent, with a warning, when they are blank or not numeric,
 * while a missing name is replaced by a placeholder. Runtime exceptions from the part parsers are
 * not caught here, so they reach the caller.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.AwardBean;
import com.dalrotia.tsl.hse.be.types.ContactNumberBean;
import com.dalrotia.tsl.hse.be.types.HotelBasicBean;
import com.dalrotia.tsl.hse.be.types.LatLngBean;
import com.dalrotia.tsl.hse.be.types.PropertyAddressBean;
import com.dalrotia.tsl.hse.be.types.PropertyAmenityBean;
import com.dalrotia.tsl.hse.be.types.PropertyCodeBean;
import com.dalrotia.tsl.hse.be.types.PropertyDescriptionBean;
import com.dalrotia.tsl.hse.be.types.PropertyImageBean;
import com.dalrotia.tsl.hse.be.types.SubSectionBean;

import java.util.List;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public final class BasicPropertyInfoXmlParser {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(BasicPropertyInfoXmlParser.class);
    
	/**
	 * The part parsers search by tag name, which covers the whole subtree, so matching elements
	 * nested at any depth contribute to the lists.
	 */
	public static HotelBasicBean parse(Element basicPropertyInfo) {

		// The PropertyCode is the way to uniquely identify the hotel.
		final PropertyCodeBean propertyCode = PropertyCodeXmlParser.parsePropertyCode(basicPropertyInfo);

		// The hotel name is capitalized on formatting to show.
		String hotelName = parseHotelName(basicPropertyInfo, propertyCode);

		// SegmentCategoryCode could be missing, so Optional used.
		Optional<Integer> segmentCategoryCode = parseHotelSegmentCategoryCode(basicPropertyInfo);

		// CustomId could be missing, so Optional used.
		Optional<String> customId = parseCustomId(basicPropertyInfo);

		// The position can be absent.
		Optional<LatLngBean> position = PropertyPositionParser.parse(basicPropertyInfo, propertyCode);

		final Optional<PropertyAddressBean> propertyAddress = PropertyAddressParser.parse(basicPropertyInfo);

		List<ContactNumberBean> phones = ContactNumbersParser.parse(basicPropertyInfo);

		List<AwardBean> awards = AwardParser.parse(basicPropertyInfo);

		List<PropertyAmenityBean> amenities = AmenitiesParser.parse(basicPropertyInfo);
		
		// Descriptions and images are both taken from this single subsection result.
		final SubSectionBean subSection = SubSectionParser.parse(basicPropertyInfo);
		
		
		List<PropertyDescriptionBean> propertyDescription = subSection.getDescriptions();
		List<PropertyImageBean> imageList = subSection.getImages();
		
		return new HotelBasicBean(propertyCode, hotelName, segmentCategoryCode, customId, position,
				propertyAddress, phones, awards, amenities, propertyDescription, imageList);
	}

	/**
	 * Returns absent when the attribute is missing, null or only whitespace; any other value is
	 * returned untrimmed, e.g. " A1 " stays " A1 ".
	 */
	private static Optional<String> parseCustomId(Element basicPropertyInfo) {
		Optional<String> customIdOpt = XmlParserUtil.parseOptionalAttribute(basicPropertyInfo, "CustomId");
		if (customIdOpt.isPresent() == false) {
			return Optional.absent();
		}
		
		String resultString = customIdOpt.get();
		if (resultString == null) {
            LOGGER.warn("Unexpected. customIdOpt={}", customIdOpt);
            return Optional.absent();
		} else {
		    if (resultString.trim().isEmpty()) {
	            LOGGER.warn("Unexpected. customIdOpt={}", customIdOpt);
	            return Optional.absent();
		    }
		}
		
		return customIdOpt;
	}

	/**
	 * The name is trimmed and then capitalized; a missing or blank name yields "Missing name ( ...
	 * )" with the property code's string form inside the brackets.
	 */
	private static String parseHotelName(final Element e, final PropertyCodeBean propertyCode) {
		Optional<String> hotelNameOpt = XmlParserUtil.parseOptionalAttribute(e, "HotelName");
		if (hotelNameOpt.isPresent()) {
			String resultString = hotelNameOpt.get().trim();
			// It is never expected to be empty, but with the check we detect unexpected values.
			if (false == resultString.equals("")) {
				return WallabyTextFormattingUtil.capitalize(resultString);
			}
		}

		final String msg = "Property name is empty. propertyCode={}, hotelNameOpt={}";
		LOGGER.warn(msg, propertyCode, hotelNameOpt);
		// answer with information pointing to the property code.
		return "Missing name ( " + propertyCode + " )";
	}

	/**
	 * Absent when the attribute is missing; a present value that parseOptionalInt cannot turn into
	 * an integer is logged and also returned as absent.
	 */
	private static Optional<Integer> parseHotelSegmentCategoryCode(final Element e) {
		Optional<String> resultStringOrAbsent = XmlParserUtil.parseOptionalAttribute(e, "HotelSegmentCategoryCode");
		
		if (resultStringOrAbsent.isPresent() == false) {
			return Optional.absent();
		}
		
		String resultString = resultStringOrAbsent.get();
		
		Optional<Integer> ret = XmlParserUtil.parseOptionalInt(resultString);
		if (ret.isPresent() == false) {
		    LOGGER.warn("Invalid value. resultString={}", resultStringOrAbsent);
            return Optional.absent();
		}
		
		return ret;
	}
}
