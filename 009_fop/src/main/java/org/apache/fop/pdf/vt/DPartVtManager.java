package org.apache.fop.pdf.vt;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.data.VtDPartRoot;

/**
 * Handle PDF VT document parts.
 */
public class DPartVtManager {
	private VtDPartRoot mDPartRoot;
	private PDFDocument mDocument;

	/**
	 * Sets the DPart root.
	 *
	 * @param dpartRoot the DPart root.
	 */
	public void setDpartRoot(VtDPartRoot dpartRoot)
	{
		mDPartRoot = dpartRoot;
	}

	/**
	 * Ensures the DPart root is written to the PDF
	 */
	public void finish()
	{
		// Does nothing until both a DPart root and the document root exist. setDocument must have
		// been called first, since a null document is not checked.
		if (mDPartRoot != null && mDocument.getRoot() != null)
		{
			// flush() must return a PDFDPartRoot here, or this cast throws ClassCastException.
			PDFDPartRoot root = (PDFDPartRoot)mDPartRoot.flush();
			mDocument.getRoot().put("DPartRoot", root);
		}
	}

	/**
	 * Sets the PDF document.
	 *
	 * @param document the PDF document to set
	 */
	public void setDocument(PDFDocument document)
	{
		mDocument = document;
	}

	/**
	 * Gets the PDF document.
	 *
	 * @return PDFDocument return the PDF document
	 */
	public PDFDocument getDocument()
	{
		return mDocument;
	}

}
