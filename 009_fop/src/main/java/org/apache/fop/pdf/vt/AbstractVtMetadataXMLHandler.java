package org.apache.fop.pdf.vt;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.fop.pdf.vt.data.VtMetadataTarget;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a PDF/VT metadata template and reports its structure to the subclass.
 * <p>
 * The document element stands for the dictionary being filled. Below it an element with child
 * elements is a metadata node (a sub-dictionary of the same name), an element with text only is
 * a value, and an element with {@code list="true"} holds a list of values (its children).
 * Values take the attributes {@code type} (String, Number, Boolean, StringArray, NumberArray,
 * BooleanArray or a CIP4 type such as CIP4_Sides), {@code optional} and {@code default}; a
 * {@code $key} in the text is replaced by the renderer's value for the key.
 * <pre>
 * &lt;DPM&gt;
 *   &lt;CIP4_Root&gt;
 *     &lt;CIP4_Production&gt;&lt;CIP4_Sides&gt;OneSided&lt;/CIP4_Sides&gt;&lt;/CIP4_Production&gt;
 *     &lt;JobName&gt;$job.name&lt;/JobName&gt;
 *     &lt;Pages type="Number"&gt;$renderer.summary.pagecount&lt;/Pages&gt;
 *   &lt;/CIP4_Root&gt;
 * &lt;/DPM&gt;
 * </pre>
 */
abstract class AbstractVtMetadataXMLHandler extends DefaultHandler {

    private static final class Element {
        private final String mName;
        private final String mType;
        private final boolean mOptional;
        private final String mDefault;
        private final boolean mList;
        private final StringBuilder mText = new StringBuilder();
        private boolean mNode;

        Element(String name, Attributes atts) {
            mName = name;
            mType = atts.getValue("type");
            mOptional = Boolean.parseBoolean(atts.getValue("optional"));
            mDefault = atts.getValue("default");
            mList = Boolean.parseBoolean(atts.getValue("list"));
        }
    }

    private final Deque<Element> mElements = new ArrayDeque<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {
        Element element = new Element(qName, atts);
        Element parent = mElements.peek();
        if (parent == null) {
            element.mNode = true; // the document element: the dictionary itself
        } else if (!parent.mList && !parent.mNode) {
            parent.mNode = true;
            createMetadataNode(parent.mName);
        }
        if (element.mList) {
            startMultipleValues();
        }
        mElements.push(element);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        mElements.peek().mText.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Element element = mElements.pop();
        Element parent = mElements.peek();
        if (parent == null) {
            return;
        }
        if (element.mList) {
            endMultipleValues(element.mName, element.mOptional);
        } else if (element.mNode) {
            endMetadataNode();
        } else {
            processSingleValue(parent.mList, element.mName, element.mText.toString().trim(),
                    element.mType, element.mOptional, element.mDefault);
        }
    }

    /** A list of values begins. */
    protected abstract void startMultipleValues();

    /**
     * A list of values ends.
     * @param qName the element name of the list
     * @param optional whether an empty list is left out
     */
    protected abstract void endMultipleValues(String qName, boolean optional);

    /**
     * A metadata node (sub-dictionary) begins.
     * @param qName its name
     * @return the new node
     */
    protected abstract VtMetadataTarget createMetadataNode(String qName);

    /** The current metadata node ends. */
    protected abstract void endMetadataNode();

    /**
     * A value.
     * @param listValue whether it belongs to a list
     * @param qName its name
     * @param value its text
     * @param type its declared type or null
     * @param optional whether it is optional
     * @param defaultValue its default or null
     * @throws SAXException if the value does not fit its type
     */
    protected abstract void processSingleValue(boolean listValue, String qName, String value,
            String type, boolean optional, String defaultValue) throws SAXException;
}
