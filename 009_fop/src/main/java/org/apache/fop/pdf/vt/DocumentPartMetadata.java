package org.apache.fop.pdf.vt;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.data.VtDictionary;
import org.apache.fop.pdf.vt.data.VtMetadataTarget;

/**
 * Handles metadata for document part.
 */
public class DocumentPartMetadata extends VtDictionary implements VtMetadataTarget {

	/**
	 * Create a new DocumentPartMetadata
	 *
	 * @param pdfDocument current document.
	 */
	public DocumentPartMetadata(PDFDocument pdfDocument) {
		// The metadata is held as a VT dictionary tied to the given document.
		super(pdfDocument);
	}
}
