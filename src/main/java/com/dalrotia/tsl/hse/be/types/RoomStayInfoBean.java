/*
 * Holds an immutable pair of strings, the source of room stay information and an availability
 * status, with no validation; toString prints both.
 */
package com.dalrotia.tsl.hse.be.types;

public final class RoomStayInfoBean
{
	private final String infoSource;

	private final String availabilityStatus;

	public RoomStayInfoBean(final String pInfoSource, final String pAvailabilityStatus)
	{
		infoSource = pInfoSource;
		availabilityStatus = pAvailabilityStatus;
	}

	public String getInfoSource()
	{
		return infoSource;
	}

	public String getAvailabilityStatus()
	{
		return availabilityStatus;
	}

	@Override
	public String toString()
	{
		return "RoomStayInfoBean [infoSource=" + infoSource + ", availabilityStatus=" + availabilityStatus + "]";
	}

}
