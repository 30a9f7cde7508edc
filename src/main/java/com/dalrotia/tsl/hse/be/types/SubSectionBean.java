package com.dalrotia.tsl.hse.be.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds images and descriptions in mutable lists that callers fill through the getters, which
 * return the lists themselves.
 */
public final class SubSectionBean
{
	/** The images. */
	private final List<PropertyImageBean> images;

	/** The descriptions. */
	private final List<PropertyDescriptionBean> descriptions;

	/**
	 * Instantiates a new sub section bean.
	 */
	public SubSectionBean()
	{

		images = new ArrayList<PropertyImageBean>();

		descriptions = new ArrayList<PropertyDescriptionBean>();
	}

	/**
	 * images
	 * 
	 * @return the hotel images
	 */
	public List<PropertyImageBean> getImages()
	{
		return images;
	}

	/**
	 * property descriptions
	 * 
	 * @return the property descriptions
	 */
	public List<PropertyDescriptionBean> getDescriptions()
	{
		return descriptions;
	}

}
