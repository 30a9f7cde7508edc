package com.dalrotia.tsl.hse.be.types;

/**
 * EMPTY_DESCRIPTION pairs with null text in the no-argument description bean.
 */
public enum PropertyDescriptionTypeEnum
{
	/** The empty description. */
	EMPTY_DESCRIPTION,

	/** The short text description. */
	SHORT_TEXT_DESCRIPTION,

	/** The long text description. */
	LONG_TEXT_DESCRIPTION;
}
