/*
 * Pairs image metadata with the image's URL string in an immutable holder; neither is checked, and
 * toString embeds the metadata's own toString output.
 */
package com.dalrotia.tsl.hse.be.types;

public class PropertyImageBean
{
	/** The image info. */
	private final PropertyImageInfoBean imageInfo;
	private final String imageUrlValue;

	public PropertyImageBean(final PropertyImageInfoBean pImageInfo, final String pImageUrlValue)
	{
		imageInfo = pImageInfo;
		imageUrlValue = pImageUrlValue;
	}

	public PropertyImageInfoBean getImageInfo()
	{
		return imageInfo;
	}

	public String getImageUrlValue()
	{
		return imageUrlValue;
	}

	@Override
	public String toString()
	{
		return "PropertyImageBean [imageInfo=" + imageInfo + ", imageUrlValue=" + imageUrlValue + "]";
	}

}
