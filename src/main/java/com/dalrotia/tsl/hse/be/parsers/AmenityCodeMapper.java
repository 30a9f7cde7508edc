package com.dalrotia.tsl.hse.be.parsers;

final class AmenityCodeMapper {

	/**
	 * Looks the code up in the HAC table and returns its en-us description.
	 */
	public static String getAmenityCodeTextual(int hotelAmenityCode) {
		OTACodeTable o = OTACodeTable.getInstance();
		OTAAmenityCode c = o.retrieve("HAC", hotelAmenityCode);

		return c.getDescriptions().get("en-us");

	}

}
