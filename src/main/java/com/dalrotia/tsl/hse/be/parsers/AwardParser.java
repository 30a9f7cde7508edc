/*
 * Turns each Award element below the given element into a bean holding its Provider and Rating
 * attributes, in document order; an absent attribute comes through as an empty string, as DOM
 * getAttribute returns.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.AwardBean;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class AwardParser {
	
	private AwardParser() {
	}

	public static List<AwardBean> parse(Element e) {

		List<AwardBean> ret = new ArrayList<AwardBean>();

		NodeList awards = e.getElementsByTagName("Award");
		int length = awards.getLength();
		for (int i = 0; i < length; i++) {
			Element item = (Element) awards.item(i);
			String provider = item.getAttribute("Provider");
			String rating = item.getAttribute("Rating");

			AwardBean a = new AwardBean(provider, rating);
			ret.add(a);
		}
		
		return ret;
	}
	
}
