/*
 * Wraps a growable list of room rates; add and addAll append in order, and getRoomRateList returns
 * the live list rather than a copy.
 */
package com.dalrotia.tsl.hse.be.types;

import java.util.ArrayList;
import java.util.List;

public final class RoomRateListBean
{
	private final List<RoomRateBean> theList;

	public RoomRateListBean()
	{
		theList = new ArrayList<RoomRateBean>();
	}

	public List<RoomRateBean> getRoomRateList()
	{
		return theList;
	}
	
	public void add(final RoomRateBean pRoomRateBean)
	{
		theList.add(pRoomRateBean);
	}
	
	public void addAll(final List<RoomRateBean> pRoomRateList)
	{
		theList.addAll(pRoomRateList);
	}
	
	public int size()
	{
		return theList.size();
	}
}
