package com.dalrotia.tsl.hse.be.types;

import java.util.List;

/**
 * Represents an item (that is an hotel) retrieved as a result to an HotelAvail
 */
public class HotelAvailBean {
    private final HotelBasicBean basicInfo;
    private final RoomStayInfoBean roomStayInfo;
    private final List<RoomRateBean> roomRates;

    /**
     * Stores the given list itself, so later changes to it show through getRoomRates; no argument
     * is checked for null.
     */
    public HotelAvailBean(final HotelBasicBean basicInfo, final RoomStayInfoBean roomStayInfo, final List<RoomRateBean> roomRates) {
        super();
        this.basicInfo = basicInfo;
        this.roomStayInfo = roomStayInfo;
        this.roomRates = roomRates;
    }

    /**
     * @return Gather hotel basic information such as hotel name, code, etc.
     */
    public HotelBasicBean getBasicInfo() {
        return basicInfo;
    }

    /**
     * @return The list of {@link RoomRateBean} which the item offers for the
     *         specified search.
     */
    public List<RoomRateBean> getRoomRates() {
        return roomRates;
    }

    public RoomStayInfoBean getRoomStayInfo() {
        return roomStayInfo;
    }

    @Override
    public String toString() {
        return "HotelAvailBean [basicInfo=" + basicInfo + ", roomStayInfo=" + roomStayInfo + ", roomRates=" + roomRates + "]";
    }
}
