/*
 * Reads the first Address element below the given element into a PropertyAddressBean, returning
 * absent only when no Address exists. Every part is optional and stays null when its element is
 * missing. AddressLine and CityName text are capitalized, StateCode and the country Code come from
 * attributes, and PostalCode text is used as it is.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.PropertyAddressBean;

import org.alvifen.types.Optional;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class PropertyAddressParser {
	
	private PropertyAddressParser() {
	}

	public static Optional<PropertyAddressBean> parse(Element basicPropertyInfo) {
		String addressLine = null;
		String cityName = null;
		String postalCode = null;
		String countryName = null;
		String stateCode = null;

		
		// Takes the first Address anywhere in the subtree; item(0) on an empty list returns null,
		// which is handled next.
		Element address = (Element) basicPropertyInfo.getElementsByTagName("Address").item(0);

		if (address == null) {
			return Optional.absent();
		}

		if (address.getElementsByTagName("AddressLine").item(0) != null) {
			addressLine = address.getElementsByTagName("AddressLine").item(0).getTextContent();
			if (addressLine != null) {
				addressLine = WallabyTextFormattingUtil.capitalize(addressLine);
			}
		}

		Element cityNameElem = (Element) address.getElementsByTagName("CityName").item(0);
		if (cityNameElem != null) {
			cityName = cityNameElem.getTextContent();
			cityName = WallabyTextFormattingUtil.capitalize(cityName);
		}

		Element stateProv = (Element) address.getElementsByTagName("StateProv").item(0);
		if (stateProv != null) {
			// A StateProv without a StateCode attribute gives an empty string here, not null.
			stateCode = stateProv.getAttribute("StateCode");
		}

		NodeList postalCodeElem = address.getElementsByTagName("PostalCode");
		if (postalCodeElem != null && postalCodeElem.getLength() > 0) {
			postalCode = postalCodeElem.item(0).getTextContent();
		}

		Element countryNameElem = (Element) address.getElementsByTagName("CountryName").item(0);
		if (countryNameElem != null) {
			// The country is taken from the Code attribute, not from the element's text.
			countryName = countryNameElem.getAttribute("Code");
		}

		PropertyAddressBean ret = new PropertyAddressBean(addressLine, cityName, stateCode, postalCode, countryName);
		return Optional.of(ret);
	}
	
}
