/*
 * Walks every RoomStay element in a document and appends one HotelAvailBean per stay to the
 * caller's list. Each stay is parsed on its own: safeParseRoomStay turns runtime exceptions into
 * null, and parseRoomStay returns null when InfoSource, AvailabilityStatus or a successfully
 * parsed room rate is missing. A bad stay is therefore logged and skipped while the others are
 * still added. Only the first BasicPropertyInfo and the first RoomRates element of a stay are
 * read.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.HotelAvailBean;
import com.dalrotia.tsl.hse.be.types.HotelBasicBean;
import com.dalrotia.tsl.hse.be.types.PropertyCodeBean;
import com.dalrotia.tsl.hse.be.types.RoomRateBean;
import com.dalrotia.tsl.hse.be.types.RoomStayInfoBean;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parse the {@link HotelAvailBean} list from the RoomStay elements of the response.
 * Hotels avail XML->Bean parser.
 * 
 */
public final class HotelsAvailParserEntrypoint {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(HotelsAvailParserEntrypoint.class);

	/**
	 * The caller's list is changed in place: entries are appended in document order and existing
	 * entries are kept.
	 */
	public static void parse(final List<HotelAvailBean> hotelAvails, final Document roomStaysRoot) {
	    NodeList roomStays = roomStaysRoot.getElementsByTagName("RoomStay");
        
        for (int i = 0; i < roomStays.getLength(); i++) {
            HotelAvailBean hotelAvail = safeParseRoomStay(roomStays, i);
            if (hotelAvail != null) {
                hotelAvails.add(hotelAvail);
            }  else {
                LOGGER.warn("hotelAvail=null");
            }
        }
	}
	
	private static HotelAvailBean parseRoomStay(final Element roomStay) {
        // Retrieve the property code from the first BasicPropertyInfo.
        NodeList basicPropertyInfoList = roomStay.getElementsByTagName("BasicPropertyInfo");
        // With no BasicPropertyInfo element, item(0) is null and parsePropertyCode throws
        // NullPointerException, which safeParseRoomStay catches.
        Element basicPropertyInfoElem = (Element) basicPropertyInfoList.item(0);

        // The property code is parsed here only as a key for log messages;
        // BasicPropertyInfoXmlParser parses it again from the same element.
        PropertyCodeBean propertyCode = PropertyCodeXmlParser.parsePropertyCode(basicPropertyInfoElem);
        String propertyCodeStr = propertyCode.toStringKey();
        HotelBasicBean hotelBasic = BasicPropertyInfoXmlParser.parse(basicPropertyInfoElem);

        RoomStayInfoBean roomStayInfoBean = parseRoomStayInfo(roomStay);
        if (null == roomStayInfoBean) {
            LOGGER.error("Unexpected. roomStayInfo=null, propertyCodeStr={}", propertyCodeStr);
            return null;
        }
        
        // acquire the room rates of the first RoomRates element.
        List<RoomRateBean> roomRateList = new LinkedList<RoomRateBean>();
        NodeList roomRatesNodes = roomStay.getElementsByTagName("RoomRates");
        if (roomRatesNodes.getLength() > 0) {
            Element roomRates = (Element) roomRatesNodes.item(0);
            // At most one rate bean is added, so the list ends with zero or one entry.
            ParserReturn<RoomRateBean> parseRoomRates = RoomRatesParser.parse(roomRates);
            if (parseRoomRates.isSuccess()) {
                RoomRateBean parsed = parseRoomRates.getParsed();
                roomRateList.add(parsed);
            }
        }
        
        // Covers both a stay without a RoomRates element and one whose rates failed to parse.
        if (roomRateList.isEmpty()) {
            LOGGER.error("roomRateList.isEmpty(). currentHotelID={}", propertyCode);
            return null;
        }
        
        return new HotelAvailBean(hotelBasic, roomStayInfoBean, roomRateList);
    }

    private static RoomStayInfoBean parseRoomStayInfo(final Element roomStay) {
        // An attribute that is present but empty comes back as "" rather than null, so it passes
        // this check.
        String infoSource = ParserUtil.tryToGetAttribute(roomStay, "InfoSource");
        if (infoSource == null) {
            // parsed fine, but no value.
            LOGGER.error("Missing info source. infoSource=null");
            return null;
        }
        String availabilityStatus = ParserUtil.tryToGetAttribute(roomStay, "AvailabilityStatus");
        if (availabilityStatus == null) {
            LOGGER.error("Missing avail status. availabilityStatus=null");
            return null;
        }
        
        
        return new RoomStayInfoBean(infoSource, availabilityStatus);
    }

    /**
     * Catching RuntimeException here keeps a failure such as a NumberFormatException in a part
     * parser confined to this one stay.
     */
    private static HotelAvailBean safeParseRoomStay(final NodeList roomStays, final int i) {
        try {
            Node roomStay = roomStays.item(i);
            return parseRoomStay((Element) roomStay);
        } catch (RuntimeException e) {
            LOGGER.error("Unexpected.", e);
            return null;
        }
    }


}
