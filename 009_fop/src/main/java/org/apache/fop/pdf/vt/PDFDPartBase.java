package org.apache.fop.pdf.vt;

import org.apache.fop.pdf.PDFDictionary;

/**
 * Base class for PDF VT DParts.
 */
public abstract class PDFDPartBase extends PDFDictionary {
}
