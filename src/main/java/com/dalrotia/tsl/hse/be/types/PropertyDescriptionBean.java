package com.dalrotia.tsl.hse.be.types;

public class PropertyDescriptionBean
{
	/** The type. */
	private final PropertyDescriptionTypeEnum type;

	/** The text. */
	private final String text;

	/**
	 * Instantiates a new property description bean.
	 *
	 * @param pType
	 *            the type
	 * @param pText
	 *            the value
	 */
	public PropertyDescriptionBean(final PropertyDescriptionTypeEnum pType, final String pText)
	{
		type = pType;
		text = pText;
	}

	/**
	 * Placeholder for a missing description: type EMPTY_DESCRIPTION with null text, so check the
	 * type before reading the text.
	 */
	public PropertyDescriptionBean()
	{
		type = PropertyDescriptionTypeEnum.EMPTY_DESCRIPTION;
		text = null;
	}

	/**
	 * property description type enum
	 *
	 * @return the PropertyDescriptionTypeEnum
	 */
	public PropertyDescriptionTypeEnum getType()
	{
		return type;
	}

	/**
	 * text value
	 *
	 * @return the value
	 */
	public String getText()
	{
		return text;
	}

	@Override
	public String toString()
	{
		return "PropertyDescriptionBean [type=" + type + ", text=" + text + "]";
	}
}
