package com.dalrotia.tsl.hse.be.parsers;

import java.util.Map;
import java.util.TreeMap;

/**
 * One code of an OTA table with its descriptions keyed by language tag. The TreeMap keeps the
 * languages sorted, so toString output is stable.
 */
class OTAAmenityCode {
	/**
	 * The OTA code value.
	 */
	private int value;

	/**
	 * A pair/map of the set of language and corresponding description for this
	 * amenity code.
	 */
	private Map<String, String> descriptions = new TreeMap<>();

	OTAAmenityCode(final int value) {
		this.value = value;
	}

	/**
	 * Returns the live map, which the SAX handler fills through this reference.
	 */
	public Map<String, String> getDescriptions() {
		return descriptions;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("OTACode[");
		b.append("value=").append(value).append(",");
		b.append("descriptions=").append(descriptions).append("]");
		return b.toString();
	}
}
