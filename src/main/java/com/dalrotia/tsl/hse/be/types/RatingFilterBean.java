/*
 * Describes an optional rating filter. The no-argument constructor disables it and leaves type and
 * values null, while the two-argument one always enables it, even for a null or empty list, so
 * check isFilterByRatingEnabled first.
 */
package com.dalrotia.tsl.hse.be.types;

import java.util.List;

public final class RatingFilterBean
{
	private final boolean filterByRatingEnabled;

	/** The rating type. */
	private final RatingTypeBean ratingType;

	/** The rating value. */
	private final List<String> ratingValue;

	public RatingFilterBean()
	{
		filterByRatingEnabled = false;
		ratingType = null;
		ratingValue = null;
	}

	public RatingFilterBean(final RatingTypeBean pRatingType, final List<String> pRatingValue)
	{
		filterByRatingEnabled = true;
		ratingType = pRatingType;
		ratingValue = pRatingValue;
	}

	public boolean isFilterByRatingEnabled()
	{
		return filterByRatingEnabled;
	}

	public RatingTypeBean getRatingType()
	{
		return ratingType;
	}

	public List<String> getRatingValue()
	{
		return ratingValue;
	}

}
