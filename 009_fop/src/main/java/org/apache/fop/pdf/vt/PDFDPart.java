package org.apache.fop.pdf.vt;

import org.apache.fop.pdf.PDFArray;
import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFName;
import org.apache.fop.pdf.PDFObject;
import org.apache.fop.pdf.PDFReference;

/**
 * Represents DPart of PDF VT. See PDF-VT specification.
 */
public class PDFDPart extends PDFDPartBase {
	
	/**
	 * Every DPart carries Type DPart from the moment it is constructed.
	 */
	public PDFDPart()
	{
		put("Type", new PDFName("DPart"));
	}
	
	/**
	 * Sets the PDF VT parent.
	 *
	 * @param parent the parent record
	 */
	public void putParent(PDFObject parent)
	{
		// A null parent leaves Parent unset instead of writing an empty reference.
		if(parent != null)
		{
			put("Parent", new PDFReference (parent));
		}
  	}

  	/**
  	 * Sets PDF VT DParts.
  	 *
  	 * @param dParts the nested DParts
  	 */
    public void putDParts(PDFArray dParts)
	{
		// A null array leaves DParts unset.
		if(dParts == null) return;
		put("DParts", dParts);
	}

	/**
	 * Sets document part metadata.
	 *
	 * @param dpm the document part metadata.
	 */
	public void putDPM(PDFDictionary dpm)
	{
		put("DPM", dpm);
	}

	/**
	 * Sets the PDF VT start of DPart.
	 *
	 * @param startReference the start object.
	 */
	public void putStart(String startReference)
	{
		// Start is built from the reference string as given, not from an object.
		PDFReference mStart = new PDFReference(startReference);
		put("Start", mStart);
  	}

  	/**
  	 * Sets the PDF VT end of DPart.
  	 *
  	 * @param endReference the end object.
  	 */
	public void putEnd(String endReference)
	{
		PDFReference end = new PDFReference (endReference);
		put("End", end);
  	}
}
