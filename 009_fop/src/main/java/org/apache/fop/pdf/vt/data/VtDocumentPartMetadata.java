/*
 * A PDF dictionary type for document part metadata, created empty or with a parent object.
 */
package org.apache.fop.pdf.vt.data;

import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFObject;

public class VtDocumentPartMetadata extends PDFDictionary {

    public VtDocumentPartMetadata() {
        super();
    }

    public VtDocumentPartMetadata(PDFObject parent) {
        super(parent);
    }

}
