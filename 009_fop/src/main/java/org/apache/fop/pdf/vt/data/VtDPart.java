/*
 * Stages one node of a document part tree and writes it as a PDF DPart object when flushed. The
 * node holds its child nodes, its parent, an optional metadata dictionary, the object numbers of
 * its first and last pages, and extra entries. Flush writes each child first so that its object
 * number can be referenced, links the children by reference, and then frees the staged data.
 */
package org.apache.fop.pdf.vt.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.fop.pdf.PDFArray;
import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFObject;
import org.apache.fop.pdf.PDFReference;
import org.apache.fop.pdf.vt.PDFDPart;

public class VtDPart extends VtDictionary {

    private VtDictionary mDPM;
    private List<VtDPart> mDparts = null;
    private VtDictionary mParent;
    /**
     * Start and End hold page object numbers; -1 means not set, and nothing is written for that
     * field.
     */
    private int mStart = -1;
    private int mEnd = -1;

    public VtDPart(PDFDocument pdfDocument) {
        super(pdfDocument);
    }

    @Override
    PDFObject createPdfObject() {
        return new PDFDPart();
    }

    public List<VtDPart> getDParts() {
        return mDparts;
    }

    public void setDParts(List<VtDPart> value) {
        this.mDparts = value;
    }

    public void addDPart(VtDPart value) {
        if (mDparts == null) {
            mDparts = new ArrayList<VtDPart>();
        }
        mDparts.add(value);
    }

    public VtDictionary getParent() {
        return mParent;
    }

    public void setParent(VtDictionary parent) {
        this.mParent = parent;
    }

    public VtDictionary getDPM() {
        return mDPM;
    }

    public void setDPM(VtDictionary dpm) {
        this.mDPM = dpm;
    }

    public int getStart() {
        return mStart;
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public int getEnd() {
        return mEnd;
    }

    public void setEnd(int end) {
        this.mEnd = end;
    }

    @Override
    public PDFObject flush() {
        PDFDPart result = (PDFDPart) getPdfObject();
        if (isFlushed()) {
            return result;
        }

        if (getDPM() != null) {
            result.putDPM((PDFDictionary) convert(getDPM()));
        }
        // Null is passed when no children were added.
        result.putDParts(convertDParts(getDParts()));

        if (getParent() != null) {
            result.putParent(getParent().getPdfObject());
        }

        if (getStart() != -1) {
            result.putStart(getStart() + " 0 R");
        }

        // End is left out when it equals Start, so a one-page part with Start 12 and End 12 writes
        // only Start "12 0 R".
        if (getEnd() != -1 && getEnd() != getStart()) {
            result.putEnd(getEnd() + " 0 R");
        }

        for (Map.Entry<String, Object> item : getEntries().entrySet()) {
            result.put(item.getKey(), convert(item.getValue()));
        }

        release(result);
        return result;
    }

    @Override
    void freeMemory() {
        mDparts = null;
        mDPM = null;
        super.freeMemory();
    }

    private PDFArray convertDParts(List<VtDPart> dparts) {
        if (dparts == null) {
            return null;
        }
        PDFArray array = new PDFArray();
        PDFArray subArray = null;
        for (int i = 0; i < dparts.size(); i++) {
            // References are grouped into nested arrays of at most 8192, so 10000 children give
            // one array holding two arrays, of 8192 and 1808 references.
            if ((i % 8192) == 0) {
                subArray = new PDFArray();
                array.add(subArray);
            }
            VtDPart current = dparts.get(i);
            current.flush();
            subArray.add(new PDFReference(current.getAssignedPdfNumber() + " 0 R"));
        }
        return array;
    }

}
