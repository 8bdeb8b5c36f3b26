/*
 * Writes CIP4 metadata values into a document part, using values looked up in a supplied map in
 * place of the text parsed from the XML, and creating the enclosing metadata nodes only when a
 * value needs them. createMetadataNode only pushes the element name onto a path. prepareTarget
 * creates the pending nodes through the superclass for non-list targets. endMetadataNode closes
 * only the nodes that were actually created.
 */
package org.apache.fop.pdf.vt;

import java.util.ArrayList;
import java.util.Map;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.data.IKeyValueRetrieve;
import org.apache.fop.pdf.vt.data.VtMetadataTarget;
import org.xml.sax.SAXException;

/**
 * Handles xml data referring to a datatype declared as "CIP4_nnn" and store it in the PDF.
 */
public class VtMetadataCIP4Handler extends VtMetadataHandler {

	private final ArrayList<String> mCurrentPath = new ArrayList<>();
	private final ArrayList<String> mCreatedNodes = new ArrayList<>();
	/**
	 * Values keyed by CIP4 type and element name, returned by prepareCIP4Value instead of the
	 * parsed value.
	 */
	private final Map<CIP4PageMetadataNode, Object> mProduceValues;

	public VtMetadataCIP4Handler(DocumentPartMetadata meta, PDFDocument document,
			final Map<CIP4PageMetadataNode, Object> produceValues) {
		// The key retriever passed up returns null for every key.
		super(meta, document, new IKeyValueRetrieve() {

					@Override
					public String getValue(String key) {
						return null;
					}
				});
		mProduceValues = produceValues;
	}

	@Override
	protected void processSingleValue(boolean listValue, String qName, String value, String type,
			boolean optional, String defaultValue
	) throws SAXException {
		if (listValue) {
			super.processSingleValue(listValue, qName, value, type, optional, defaultValue);
		} else {
			processCIP4Value(getCurrentNode(), getKeys(), qName, value, type, optional,
					defaultValue
			);
		}
	}

	@Override
	protected String prepareCIP4Value(CIP4PageMetadataNode meta, String value) {
		// A missing entry gives null, meaning the node has no value to write.
		Object result = mProduceValues.get(meta);
		return result == null ? null : result.toString();
	}

	@Override
	protected VtMetadataTarget createMetadataNode(String qName) {
		// Node creation is deferred, so no target is returned yet.
		mCurrentPath.add(qName);
		return null;
	}

	@Override
	protected void endMetadataNode() {
		mCurrentPath.remove(mCurrentPath.size() - 1);
		// Example: path [a, b] with created [a, b]; ending b leaves path [a], so one created node
		// is dropped and closed once. If b was never created, nothing is closed.
		while (mCurrentPath.size() < mCreatedNodes.size()) {
			mCreatedNodes.remove(mCreatedNodes.size() - 1);
			super.endMetadataNode();
		}
	}

	@Override
	protected void endMultipleValues(String qName, boolean multipleValueAttr) {
		// ignore this call, it produces CIP4 records elsewhere
	}

	private VtMetadataTarget ensureNodeCreated(VtMetadataTarget target) {
		// Example: path [a, b, c] with created [a] creates b and then c, and returns the target
		// for c.
		for (int i = mCreatedNodes.size(); i < mCurrentPath.size(); i++) {
			final String nodeName = mCurrentPath.get(i);
			target = super.createMetadataNode(nodeName);
			mCreatedNodes.add(nodeName);
		}
		return target;
	}

	@Override
	protected VtMetadataTarget prepareTarget(VtMetadataTarget target) {
		// List value targets skip node creation.
		if (!(target instanceof ListValueTarget)) {
			target = ensureNodeCreated(target);
		}
		return super.prepareTarget(target);
	}
}
