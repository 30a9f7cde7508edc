/*
 * Holds an immutable hotel address made of five strings: street line, city, state, postal code and
 * country code. No value is checked, so nulls or empty strings are kept as given.
 */
package com.dalrotia.tsl.hse.be.types;

public final class PropertyAddressBean
{
	private final String hotelAddress;

	private final String cityName;

	private final String hotelPostalCode;

	private final String hotelCountryCode;

	private final String stateCode;

	/**
	 * Arguments come in the order address, city, state, postal code, country, which differs from
	 * the field order, so swapped positional strings still compile.
	 */
	public PropertyAddressBean(final String pHotelAddress, final String pCityName, final String pStateCode,
			final String pHotelPostalCode, final String pHotelCountryCode)
	{
		hotelAddress = pHotelAddress;
		cityName = pCityName;
		stateCode = pStateCode;
		hotelPostalCode = pHotelPostalCode;
		hotelCountryCode = pHotelCountryCode;
	}

	public String getCityName()
	{
		return cityName;
	}

	public String getHotelAddressLine()
	{
		return hotelAddress;
	}

	public String getStateCode()
	{
		return stateCode;
	}

	public String getHotelPostalCode()
	{
		return hotelPostalCode;
	}

	public String getHotelCountryCode()
	{
		return hotelCountryCode;
	}
}
