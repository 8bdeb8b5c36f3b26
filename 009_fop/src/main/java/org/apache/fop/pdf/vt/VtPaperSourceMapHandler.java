/*
 * Reads a paper source configuration from SAX events into a map from each source name to its
 * mapping. Each paper-source or default-paper-source element opens a mapping, which the entry
 * elements that follow fill with name/value pairs until the element closes.
 */
package org.apache.fop.pdf.vt;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VtPaperSourceMapHandler extends DefaultHandler {

    private final HashMap<String, PaperSourceMapping> mResult = new HashMap<String, PaperSourceMapping>();
    private PaperSourceMapping mCurrent;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if ("paper-source".equals(qName)) {
            String name = attributes.getValue("name");
            String isDefault = attributes.getValue("default");
            mCurrent = new PaperSourceMapping(name);
            // The null key holds the default mapping; a later default replaces an earlier one, and
            // a default-paper-source is stored only under null.
            mResult.put(name, mCurrent);
            if ("true".equals(isDefault)) {
                mResult.put(null, mCurrent);
            }
        } else if ("default-paper-source".equals(qName)) {
            mCurrent = new PaperSourceMapping(attributes.getValue("name"));
            mResult.put(null, mCurrent);
        } else if ("entry".equals(qName)) {
            mCurrent.addValue(attributes.getValue("name"), attributes.getValue("value"));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("paper-source".equals(qName) || "default-paper-source".equals(qName)) {
            mCurrent = null;
        }
    }

    public HashMap<String, PaperSourceMapping> getResult() {
        return mResult;
    }

}
