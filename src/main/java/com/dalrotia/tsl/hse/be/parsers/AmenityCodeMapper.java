/*
 * Looks up an amenity code in the HAC set of OTACodeTable and returns its "en-us" description.
 */
package com.dalrotia.tsl.hse.be.parsers;

final class AmenityCodeMapper {

	public static String getAmenityCodeTextual(int hotelAmenityCode) {
		OTAAmenityCode amenityCode = OTACodeTable.getInstance().retrieve("HAC", hotelAmenityCode);

		return amenityCode.getDescriptions().get("en-us");

	}

}
