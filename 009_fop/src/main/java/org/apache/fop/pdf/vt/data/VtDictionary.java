/*
 * Stages key/value entries in memory and writes them into a PDF dictionary on the first flush,
 * converting each value through VtObject.convert. All typed put overloads store into the same map,
 * replacing any earlier value for the key. The map is dropped after flush, so entries must be
 * added before then.
 */
package org.apache.fop.pdf.vt.data;

import java.util.HashMap;
import java.util.Map;

import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFObject;

public class VtDictionary extends VtObject {

    private HashMap<String, Object> mEntries = new HashMap<String, Object>();

    public VtDictionary(PDFDocument pdfDocument) {
        super(pdfDocument);
    }

    @Override
    PDFObject createPdfObject() {
        return new PDFDictionary();
    }

    public boolean contains(String key) {
        return this.mEntries.containsKey(key);
    }

    public Object get(String key) {
        return this.mEntries.get(key);
    }

    public void put(String key, VtObject value) {
        mEntries.put(key, value);
    }

    public void put(String key, String value) {
        mEntries.put(key, value);
    }

    public void put(String key, Number value) {
        mEntries.put(key, value);
    }

    public void put(String key, Boolean value) {
        mEntries.put(key, value);
    }

    public void put(String key, String[] value) {
        mEntries.put(key, value);
    }

    public void put(String key, Number[] value) {
        mEntries.put(key, value);
    }

    public void put(String key, Boolean[] value) {
        mEntries.put(key, value);
    }

    /**
     * Accepts arrays of mixed element types, such as a collected list of values; convert checks
     * for them only after the typed arrays.
     */
    public void put(String key, Object[] value) {
        mEntries.put(key, value);
    }

    public HashMap<String, Object> getEntries() {
        return mEntries;
    }

    @Override
    public PDFObject flush() {
        PDFDictionary result = (PDFDictionary) getPdfObject();
        // A second flush returns the object already written and converts nothing again.
        if (isFlushed()) {
            return result;
        }

        for (Map.Entry<String, Object> item : getEntries().entrySet()) {
            result.put(item.getKey(), convert(item.getValue()));
        }

        release(result);
        return result;
    }

    @Override
    void freeMemory() {
        mEntries = null;
    }
}
