/*
 * Stages the root dictionary of a document part tree: the record level, the node name list, the
 * root node and extra entries. On flush the root node is flushed through convert, its PDF object
 * is stored under DPartRootNode, and then the staged data is freed.
 */
package org.apache.fop.pdf.vt.data;

import java.util.Map;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFObject;
import org.apache.fop.pdf.vt.PDFDPartRoot;

public class VtDPartRoot extends VtDictionary {

    private VtDPart mDPartRootNode = null;
    private String[] mNodeNameList;
    /**
     * Stays -1 until set; flush passes the record level on whether or not it was set.
     */
    private int mRecordLevel = -1;

    public VtDPartRoot(PDFDocument pdfDocument) {
        super(pdfDocument);
    }

    @Override
    PDFObject createPdfObject() {
        return new PDFDPartRoot();
    }

    public String[] getNodeNameList() {
        return mNodeNameList;
    }

    public void setNodeNameList(String[] nodeNameList) {
        this.mNodeNameList = nodeNameList;
    }

    public int getRecordLevel() {
        return mRecordLevel;
    }

    public void setRecordLevel(int recordLevel) {
        this.mRecordLevel = recordLevel;
    }

    public void setDPartRootNode(VtDPart dPartRootNode) {
        this.mDPartRootNode = dPartRootNode;
    }

    public VtDPart getDPartRootNode() {
        return mDPartRootNode;
    }

    @Override
    public PDFObject flush() {
        PDFDPartRoot result = (PDFDPartRoot) getPdfObject();
        if (isFlushed()) {
            return result;
        }

        result.setRecordLevel(getRecordLevel());
        result.setNodeNameList(getNodeNameList());
        // Without a root node, the DPartRootNode key is left out.
        if (getDPartRootNode() != null) {
            result.put("DPartRootNode", convert(getDPartRootNode()));
        }

        for (Map.Entry<String, Object> item : getEntries().entrySet()) {
            result.put(item.getKey(), convert(item.getValue()));
        }

        release(result);
        return result;
    }

    @Override
    void freeMemory() {
        mDPartRootNode = null;
        super.freeMemory();
    }

}
