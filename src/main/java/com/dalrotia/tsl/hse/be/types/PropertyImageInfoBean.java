package com.dalrotia.tsl.hse.be.types;

/**
 * Image metadata: the dimension category as text, the type category as a numeric code.
 */
public class PropertyImageInfoBean
{

	/** The image dimension category. */
	private final String imageDimensionCategory;

	/** The image type category. */
	private final int imageTypeCategory;

	private final String imageId;

	public PropertyImageInfoBean(final String pImageDimensionCategory, final int pImageTypeCategory,
			final String pImageId)
	{
		imageDimensionCategory = pImageDimensionCategory;
		imageTypeCategory = pImageTypeCategory;
		imageId = pImageId;
	}

	/**
	 * image dimension category
	 * 
	 * @return the image dimension category
	 */
	public String getImageDimensionCategory()
	{
		return imageDimensionCategory;
	}

	/**
	 * image type category code
	 * 
	 * @return the image type category code
	 */
	public int getImageTypeCategoryCode()
	{
		// The field is named imageTypeCategory but is read through the code getter.
		return imageTypeCategory;
	}

	public String getImageId()
	{
		return imageId;
	}

	@Override
	public String toString()
	{
		return "PropertyImageInfoBean [imageDimensionCategory=" + imageDimensionCategory + ", imageTypeCategory="
				+ imageTypeCategory + ", imageId=" + imageId + "]";
	}

}
