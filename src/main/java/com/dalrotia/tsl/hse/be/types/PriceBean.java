/*
 * Holds an immutable float amount paired with a currency; nothing is validated, so a null currency
 * or a negative amount is stored as given.
 */
package com.dalrotia.tsl.hse.be.types;

public final class PriceBean
{
	private final CurrencyEnumBean currency;
	
	private final float price;

	public PriceBean(final float pPrice, final CurrencyEnumBean pCurrency)
	{
		price = pPrice;
		currency = pCurrency;
	}

	public CurrencyEnumBean getCurrency()
	{
		return currency;
	}

	public float getPriceValue()
	{
		return price;
	}

	@Override
	public String toString()
	{
		return "PriceBean [price=" + price + ", currency=" + currency + "]";
	}
}
