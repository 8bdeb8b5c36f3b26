/*
 * Base for staged PDF values that create their PDF object lazily and fill it only once, when flush
 * is called. Subclasses supply the object through createPdfObject and call release at the end of
 * flush, which marks them as flushed and lets them drop their staged data.
 */
package org.apache.fop.pdf.vt.data;

import org.apache.fop.pdf.PDFArray;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFNumber;
import org.apache.fop.pdf.PDFObject;

public abstract class VtObject {

    private PDFObject mPdfObject;
    private final PDFDocument mPdfDocument;
    private boolean mReleased;

    public VtObject(PDFDocument pdfDocument) {
        this.mPdfDocument = pdfDocument;
    }

    abstract PDFObject createPdfObject();

    /**
     * Creates and registers the PDF object if it does not exist yet, then reads its object number.
     */
    public int getAssignedPdfNumber() {
        return getPdfObject().getObjectNumber().getNumber();
    }

    PDFDocument getPdfDocument() {
        return mPdfDocument;
    }

    public PDFObject getPdfObject() {
        if (mPdfObject == null) {
            mPdfObject = createPdfObject();
            // Written with the trailer, so the document does not write the object while it is
            // still empty.
            mPdfDocument.registerTrailerObject(this.mPdfObject);
        }
        return mPdfObject;
    }

    boolean isFlushed() {
        // Both conditions are needed, because an object created only to read its number has not
        // been filled yet.
        return mPdfObject != null && mReleased;
    }

    Object convert(Object object) {
        // Nested staged objects are flushed first and replaced by their PDF object, so a tree
        // flushes depth first; numbers are wrapped in a PDFNumber.
        if (object instanceof VtObject) {
            return ((VtObject) object).flush();
        } else if (object instanceof Number) {
            Number value = (Number) object;
            PDFNumber result = new PDFNumber();
            result.setNumber(value);
            return result;
        } else if (object instanceof String) {
            return object;
        } else if (object instanceof Boolean) {
            return object;
        } else if (object instanceof Number[]) {
            return new PDFArray((Number[]) object);
        } else if (object instanceof String[]) {
            return new PDFArray((String[]) object);
        } else if (object instanceof Boolean[]) {
            return new PDFArray((Boolean[]) object);
        } else if (object instanceof Object[]) {
            return new PDFArray((Object[]) object);
        } else {
            throw new IllegalStateException("Unable to convert this object " + object.getClass().getName());
        }
    }

    public abstract PDFObject flush();

    abstract void freeMemory();

    final void release(PDFObject result) {
        mReleased = true;
        freeMemory();
    }
}
