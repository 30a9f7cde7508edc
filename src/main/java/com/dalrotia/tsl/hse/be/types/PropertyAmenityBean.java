/*
 * Pairs an integer amenity code with its text description in an immutable object; nothing is
 * validated and toString prints both.
 */
package com.dalrotia.tsl.hse.be.types;

public final class PropertyAmenityBean
{
	private final int amenityCode;

	private final String amenityDescription;

	public PropertyAmenityBean(final int pAmenityCode, final String pAmenityDescription)
	{
		amenityCode = pAmenityCode;
		amenityDescription = pAmenityDescription;
	}

	public int getAmenityCode()
	{
		return amenityCode;
	}

	public String getAmenityDescription()
	{
		return amenityDescription;
	}

	@Override
	public String toString()
	{
		return "PropertyAmenityBean [amenityCode=" + amenityCode + ", amenityDescription=" + amenityDescription + "]";
	}
}
