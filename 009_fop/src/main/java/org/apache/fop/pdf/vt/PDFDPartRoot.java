package org.apache.fop.pdf.vt;

import org.apache.fop.pdf.PDFArray;
import org.apache.fop.pdf.PDFName;

/**
 * Represents DPartRoot of PDF VT. See PDF-VT specification.
 */
public class PDFDPartRoot extends PDFDPartBase {
	
	public PDFDPartRoot()
	{
		// Every DPartRoot carries Type DPartRoot from the moment it is constructed.
		put("Type", new PDFName("DPartRoot"));
	}
	
	/**
	 * Set RecordLevel of PDF VT.
	 *
	 * @param level the record level. &gt; -1. Level 0 is the record itself,
	 *            level 1 refers to first level attribute which is a record,etc.
	 */
	public void setRecordLevel(int level) 
	{
		// Negative levels leave RecordLevel unset. Level 0 is the record itself.
		if(level > -1)
			put("RecordLevel", level);
	}
	
	/**
	 * Set the NodeNameList for PDF VT.
	 *
	 * @param nodeNameList the node names, or null to leave the list unset.
	 */
	public void setNodeNameList (String[] nodeNameList) 
	{
  		if(nodeNameList == null) return;
  		// Names convert one for one and keep their order. An empty array writes an empty
  		// NodeNameList.
  		PDFName[] pdfNameNodeList = new PDFName[nodeNameList.length];
		
		for(int i = 0; i < nodeNameList.length; ++i)
		{
			pdfNameNodeList[i] = new PDFName(nodeNameList[i]);
		}

		put("NodeNameList", new PDFArray(this, pdfNameNodeList));
  	}
}
