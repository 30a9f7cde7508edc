/*
 * Represents a stay as a start and end LocalDate with value semantics: equals and hashCode both
 * compare the two dates and accept nulls, so equal periods hash alike and can serve as map keys.
 */
package com.dalrotia.tsl.hse.be.types;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class StayPeriodBean
{
	private final LocalDate startDate;
	
	private final LocalDate endDate;

	public StayPeriodBean(final LocalDate pStartDate, final LocalDate pEndDate)
	{
		startDate = pStartDate;
		endDate = pEndDate;
	}

	@Override
	public boolean equals(final Object pObject)
	{
		if( this == pObject ) { return true; }
		if( pObject == null ) { return false; }
		if( getClass() != pObject.getClass() ) { return false; }
		final StayPeriodBean other = (StayPeriodBean) pObject;
		if( endDate == null )
		{
			if( other.endDate != null ) { return false; }
		}
		else if( !endDate.equals(other.endDate) ) { return false; }
		if( startDate == null )
		{
			if( other.startDate != null ) { return false; }
		}
		else if( !startDate.equals(other.startDate) ) { return false; }
		return true;
	}
	
	public LocalDate getEndDate()
	{
		return endDate;
	}

	public LocalDate getStartDate()
	{
		return startDate;
	}

	/**
	 * Counts whole days from start to end, so a start on day 10 and an end on day 13 give 3, the
	 * night count used for per-night prices; an end before the start gives a negative count.
	 */
	public Days getStayDuration()
	{
		return Days.daysBetween(startDate, endDate);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( endDate == null ) ? 0 : endDate.hashCode() );
		result = prime * result + ( ( startDate == null ) ? 0 : startDate.hashCode() );
		return result;
	}
	
	@Override
	public String toString()
	{
		return "StayPeriodBean [startDate=" + startDate + ", endDate=" + endDate + "]";
	}
}
