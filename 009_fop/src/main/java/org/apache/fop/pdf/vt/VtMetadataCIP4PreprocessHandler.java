/*
 * Runs a first pass over metadata XML that collects CIP4 values into a map without building
 * metadata nodes. The node, list and multiple-value callbacks do nothing, and each single value
 * goes to processCIP4Value with no target and no keys. processCIP4Value takes the CIP4 type from
 * the declared type, or from the element name when no type is declared. It passes the value
 * through prepareCIP4Value, converts it by type, hands it to the setTargetValue hooks, and records
 * it under the type and the element name. getPageMetadata returns the collected map.
 */
package org.apache.fop.pdf.vt;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.fop.pdf.vt.data.IKeyValueRetrieve;
import org.apache.fop.pdf.vt.data.VtMetadataTarget;
import org.xml.sax.SAXException;

/**
 * Collects CIP4 metadata values from xml referring to a datatype declared as "CIP4_nnn".
 */
class VtMetadataCIP4PreprocessHandler extends AbstractVtMetadataXMLHandler {

	private final Map<CIP4PageMetadataNode, Object> mPageMetadata;

	VtMetadataCIP4PreprocessHandler() {
		mPageMetadata = new HashMap<CIP4PageMetadataNode, Object>();
	}

	@Override
	protected void startMultipleValues() {
		// ignore this call
	}

	@Override
	protected void endMultipleValues(String qName, boolean multipleValueAttr) {
		// ignore this call, it produces CIP4 records elsewhere
	}

	@Override
	protected VtMetadataTarget createMetadataNode(String qName) {
		// ignore this call, it produces CIP4 records elsewhere
		return null;
	}

	@Override
	protected void endMetadataNode() {
		// ignore this call, it produces CIP4 records elsewhere
	}

	@Override
	protected void processSingleValue(boolean listValue, String qName, String value, String type,
			boolean multipleValueAttr, String multipleValue) throws SAXException {
		processCIP4Value(null, null, qName, value, type, multipleValueAttr, multipleValue);
	}

	protected boolean processCIP4Value(VtMetadataTarget target, IKeyValueRetrieve keys,
			String qName, String value, String type, boolean multipleValueAttr, String multipleValue)
			throws SAXException {
		CIP4PageMetadata cip4type = null;
		// With no declared type, the element name itself is used as the type.
		cip4type = CIP4PageMetadata.fromType(type == null ? qName : type);

		if (cip4type != null) {
			try {
				value = prepareCIP4Value(new CIP4PageMetadataNode(cip4type, qName), value);

				// A null prepared value stores nothing, but the method still returns true.
				if (value != null) {
					Object storeValue = value;

					switch (cip4type) {
					case SIDES:
						// valueOf throws IllegalArgumentException for any name that is not a
						// constant. The enum is stored, but the raw string goes to the hook.
						storeValue = CIP4Sides.valueOf(value);
						setTargetValue(target, qName, value);
						break;
					case MEDIA_QUALITY_DETAIL_BOOLEAN:
						// Case-insensitive, so "TRUE" gives Boolean.TRUE, while "yes" throws.
						if ("true".equalsIgnoreCase(value)) {
							storeValue = Boolean.TRUE;
						} else if ("false".equalsIgnoreCase(value)) {
							storeValue = Boolean.FALSE;
						} else {
							throw new IllegalArgumentException("Invalid boolean value '" + value + "'");
						}

						setTargetValue(target, qName, (Boolean) storeValue);
						break;
					case MEDIA_QUALITY_DETAIL_NUMBER:
						// Double.valueOf throws NumberFormatException, a subclass of
						// IllegalArgumentException, which the catch below handles. For example,
						// "1.5" gives 1.5.
						storeValue = Double.valueOf(value);
						setTargetValue(target, qName, (Double) storeValue);
						break;
						default:
							setTargetValue(target, qName, value);
							break;
					}

					mPageMetadata.put(new CIP4PageMetadataNode(cip4type, qName), storeValue);
				}

				return true;
			} catch (IllegalArgumentException e) {
				// Conversion failures reach the SAX parser as a SAXException carrying the element
				// name, the value and the Sides constants.
				throw new SAXException(
						MessageFormat.format("Error reading metadata configuration. Data type of \"{0}\" is "
								+ "declared to be CIP4_Sides, but the value is \"{1}\". "
								+ "One of the constants \"{2}\" has been expected.", qName, value,
								Arrays.deepToString(CIP4Sides.values()))
						);
			}
		}

		// False means the type is not a CIP4 type, so the value was not handled.
		return false;
	}

	protected String prepareCIP4Value(CIP4PageMetadataNode meta, String value) {
		return value;
	}

	/**
	 * These hooks do nothing here, and the target passed in may be null.
	 */
	protected void setTargetValue(VtMetadataTarget target, String qName, String aValue) {
	}

	protected void setTargetValue(VtMetadataTarget target, String qName, Double aValue) {
	}

	protected void setTargetValue(VtMetadataTarget target, String qName, Boolean aValue) {
	}

	Map<CIP4PageMetadataNode, Object> getPageMetadata() {
		return mPageMetadata;
	}
}
