/*
 * Loads an XML resource of OTA code sets once, during class initialization, into a map from set
 * name to codes keyed by value, and answers lookups through the singleton. The constructor first
 * creates an empty container for each name in OTAConstants.CODE_NAMES, then runs a SAX pass. The
 * handler fills only those pre-created containers, so sets in the file with any other name are
 * skipped. Load failures are thrown as IllegalStateException while the class initializes.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.resources.ResourcesFilenames;
import com.dalrotia.tsl.hse.be.resources.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads and keeps in memory an xml containing the OTA Codes.
 * 
 */
public final class OTACodeTable {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(OTACodeTable.class);
	
	private static final OTACodeTable INSTANCE = new OTACodeTable();

	/**
	 * Keys are fixed during construction and the map is filled only inside the constructor, before
	 * the singleton is published.
	 */
	final Map<String, Codes> table = new TreeMap<String, Codes>();

	public static OTACodeTable getInstance() {
		return INSTANCE;
	}

	private OTACodeTable() {
		InputStream xmlInput = ResourcesLoader.getResourceAsStream(ResourcesFilenames.OTA_CODE_TABLE);
		
		try {

			// Seeding must happen before parsing, because the handler only fills sets whose name
			// is already a key.
			for (int i = 0; i < OTAConstants.CODE_NAMES.length; i++) {
				final String name = OTAConstants.CODE_NAMES[i];
				Codes codes = new Codes();
				table.put(name, codes);
			}

			SAXParser saxParser = SAXParserFactory.newInstance()
					.newSAXParser();
			saxParser.parse(xmlInput, new OTACodeHandler());

		} catch (IOException e) {
			throw new IllegalStateException("Could not load OTA Code table", e);
		} catch (SAXException e) {
			throw new IllegalStateException("Could not load OTA Code table", e);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException("Could not load OTA Code table", e);
		} finally {
			try {
				xmlInput.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

	}

	/**
	 * Returns null for an unknown set name, which is logged, and also for a value not present in a
	 * known set.
	 */
	public OTAAmenityCode retrieve(final String nameCode, final int code) {

		Codes codes = table.get(nameCode);
		if (codes == null) {
		    LOGGER.warn("codes=null");
			return null;
		}

		return codes.getCodes().get(code);
	}

	/**
	 * A SAX handler that will parse the xml used to populate the {@link Codes}.
	 */
	class OTACodeHandler extends DefaultHandler {

		/**
		 * codes is non-null only inside a recognised OTA_CodeTable element, and code only inside a
		 * Code element of such a set.
		 */
		private Codes codes = null;
		private OTAAmenityCode code = null;

		@Override
		public void startElement(final String uri, final String localName,
				final String qName, final Attributes attributes)
				throws SAXException {

			if ("OTA_CodeTable".equals(qName)) {
				String nameCode = attributes.getValue("NameCode");
				// An unrecognised NameCode leaves codes null, so every Code nested in that set is
				// ignored.
				if (table.containsKey(nameCode)) {
					codes = table.get(nameCode);
				}
			} else if (codes != null && "Code".equals(qName)) {
				// preparing for a new code within the current set of codes.
				int value = Integer.parseInt(attributes.getValue("Value"));
				code = new OTAAmenityCode(value);
				Map<Integer, OTAAmenityCode> codesMap = codes.getCodes();
                // A repeated value in the same set replaces the earlier entry.
                codesMap.put(value, code);
			} else if (code != null && "CodeContent".equals(qName)) {
				String language = attributes.getValue("Language");
				String name = attributes.getValue("Name");
				// A repeated language within one code keeps the last name seen.
				code.getDescriptions().put(language, name);
			}

		}

		@Override
		public void endElement(final String uri, final String localName,
				final String qName) throws SAXException {

			// Clearing on closing tags stops CodeContent or Code elements that follow from being
			// attached to the previous code or set.
			if (codes != null) {
				if ("Code".equals(qName)) {
					code = null;
				}
				if ("OTA_CodeTable".equals(qName)) {
					codes = null;
				}
			}

		}

	}

	/**
	 * A container where all the text and descriptions are added while the xml is
	 * being parsed.
	 * <p>
	 * Has a set of {@link OTAAmenityCode}s mapped by their value.
	 */
	private static final class Codes {

		private final Map<Integer, OTAAmenityCode> codes = new TreeMap<Integer, OTAAmenityCode>();

		Codes() {
		}

		public Map<Integer, OTAAmenityCode> getCodes() {
			return codes;
		}
	}

}
