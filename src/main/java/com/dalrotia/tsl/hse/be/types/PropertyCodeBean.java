/*
 * Builds immutable property codes from a two-character chain code, a three-character city code and
 * a three-character hotel code, and joins them into one key. Instances come only from the static
 * factory, since the constructor is private.
 */
package com.dalrotia.tsl.hse.be.types;

public final class PropertyCodeBean
{
	/** The chain code. */
	private final String chainCode;

	/** The city code. */
	private final String cityCode;

	/** The code. */
	private final String code;

	
	public static PropertyCodeBean createPropertyCodeBean(final String pChainCode, final String pCityCode, final String pCode)
	{
		// Nulls are rejected first so the length checks below never call length on null; every
		// failure is an unchecked RuntimeException.
		if( ( pCode == null ) || ( pChainCode == null ) || ( pCityCode == null ) )
		{
			throw new RuntimeException("Impossible to instantiate PropertyCodeBean, all fields are mandatory");
		}
		
		if( pChainCode.length() != 2 )
		{
			throw new RuntimeException("Invalid Chain Code: " + pChainCode);
		}
		
		if( pCityCode.length() != 3 )
		{
			throw new RuntimeException("Invalid CityCode Code: " + pCityCode);
		}
		
		if( pCode.length() != 3 )
		{
			throw new RuntimeException("Invalid Hotel Code: " + pCode);
		}
		
		return new PropertyCodeBean(pChainCode,pCityCode,pCode);
	}
	
	private PropertyCodeBean(final String pChainCode, final String pCityCode, final String pCode)
	{
		chainCode = pChainCode;
		cityCode = pCityCode;
		code = pCode;
	}

	public String getChainCode()
	{
		return chainCode;
	}

	public String getCityCode()
	{
		return cityCode;
	}

	public String getCode()
	{
		return code;
	}

	/**
	 * Concatenates the parts with no separator, so chain "AB", city "XYZ" and code "123" give
	 * "ABXYZ123"; the fixed lengths keep the key unambiguous.
	 */
	public String toStringKey()
	{
		return chainCode + cityCode + code;
	}

	@Override
	public String toString()
	{
		return "[ " + toStringKey() + " ]";
	}

}
