package com.dalrotia.tsl.hse.be.types;

/**
 * Rating sources; each carries the provider name as display text.
 */
public enum RatingTypeBean
{
	/** The amadeus hotel property rating. */
	AMADEUS("Amadeus"),

	/** The local hotel star rating. */
	LOCAL_STAR_RATING("Local Star Rating"),

	/** The michelin hotel star rating. */
	MICHELIN("Michelin");

	/** The rating provider name. */
	private final String providerName;

	private RatingTypeBean(final String pProviderName)
	{
		providerName = pProviderName;
	}

	public String getProviderName()
	{
		return providerName;
	}

}
