/*
 * Collects rate plan codes in insertion order in a list that starts empty; duplicates and nulls
 * are kept, and the getter returns the live list, so changes made through it show up here.
 */
package com.dalrotia.tsl.hse.be.types;

import java.util.ArrayList;
import java.util.List;

public final class RatePlanCandidatesBean
{
	/** The rate plan candidates codes. */
	private final List<String> ratePlanCandidatesCodes;

	public RatePlanCandidatesBean()
	{

		ratePlanCandidatesCodes = new ArrayList<String>();
	}

	public void addRatePlanCode(final String pRatePlanCode)
	{
		ratePlanCandidatesCodes.add(pRatePlanCode);
	}

	public List<String> getRatePlanCandidatesCodes()
	{
		return ratePlanCandidatesCodes;
	}

	@Override
	public String toString()
	{
		return "RatePlanCandidatesBean [ratePlanCandidatesCodes=" + ratePlanCandidatesCodes + "]";
	}
}
