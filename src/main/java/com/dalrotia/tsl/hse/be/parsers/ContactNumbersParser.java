/*
 * Converts each ContactNumber element below the given element into a bean holding a tech type
 * enum, looked up from the numeric PhoneTechType attribute, and the trimmed PhoneNumber. The list
 * keeps document order.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.ContactNumberBean;
import com.dalrotia.tsl.hse.be.types.PhoneTechTypeEnumBean;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The 'contact' numbers. Not only phone.
 * 
 */
final class ContactNumbersParser {
	
	private ContactNumbersParser() {
	}

	public static List<ContactNumberBean> parse(Element basicPropertyInfo) {
		List<ContactNumberBean> ret = new LinkedList<>();

		NodeList contactNumbers = basicPropertyInfo.getElementsByTagName("ContactNumber");
		for (int i = 0; i < contactNumbers.getLength(); i++) {
			Element contactNumber = (Element) contactNumbers.item(i);

			String phoneTechTypeString = contactNumber.getAttribute("PhoneTechType");
			// A missing or non-numeric PhoneTechType throws NumberFormatException, which stops the
			// whole parse instead of skipping only that entry.
			int phoneTechTypeCode = Integer.parseInt(phoneTechTypeString);
			PhoneTechTypeEnumBean phoneTechTypeEnum = PhoneTechTypeEnumBean.getByCode(phoneTechTypeCode);

			String phoneNumber = contactNumber.getAttribute("PhoneNumber").trim();

			ContactNumberBean contactNumberBean = new ContactNumberBean(phoneTechTypeEnum, phoneNumber);
			ret.add(contactNumberBean);
		}

		return ret;
	}
}
