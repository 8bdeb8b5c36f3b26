/*
 * Builds a tree of metadata nodes from a parsed configuration, driven by callbacks from its base
 * handler. Opening an element descends into a child node held under that name, reusing one that
 * already exists, and the parent is pushed on a stack so that closing the element can return to
 * it. Each single value has its $key references replaced from the key source and is checked
 * against its optional flag and default. It is then converted to the declared type and stored on
 * the current node, or, inside a multiple-values element, added to a list that is stored as one
 * array when the element closes.
 */
package org.apache.fop.pdf.vt;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.data.IKeyValueRetrieve;
import org.apache.fop.pdf.vt.data.VtMetadataTarget;
import org.xml.sax.SAXException;

public class VtMetadataHandler extends VtMetadataCIP4PreprocessHandler {

    /**
     * Parents of the current node, one entry per open metadata element, so each createMetadataNode
     * must be matched by exactly one endMetadataNode.
     */
    private final Stack<DocumentPartMetadata> mStack = new Stack<DocumentPartMetadata>();
    private final PDFDocument mDocument;
    private final IKeyValueRetrieve mKeys;
    /**
     * Collector for the element currently gathering multiple values; a new one is created at each
     * startMultipleValues.
     */
    private ListValueTarget mValues;
    private DocumentPartMetadata mCurrentNode;

    public VtMetadataHandler(DocumentPartMetadata meta, PDFDocument document, IKeyValueRetrieve keys) {
        mDocument = document;
        mKeys = keys;
        mCurrentNode = meta;
    }

    @Override
    protected VtMetadataTarget createMetadataNode(String qName) {
        DocumentPartMetadata newMetadata;
        // Looking the name up first lets a repeated element merge into the same child node instead
        // of replacing it; a non-node value already under that name is overwritten by a new node.
        Object current = mCurrentNode.get(qName);
        if (current instanceof DocumentPartMetadata) {
            newMetadata = (DocumentPartMetadata) current;
        } else {
            newMetadata = new DocumentPartMetadata(mDocument);
            mCurrentNode.put(qName, newMetadata);
        }
        // The parent must be saved before switching, since endMetadataNode restores it by popping.
        mStack.push(mCurrentNode);
        mCurrentNode = newMetadata;
        return newMetadata;
    }

    @Override
    protected void startMultipleValues() {
        mValues = new ListValueTarget();
    }

    @Override
    protected void endMultipleValues(String qName, boolean optional) {
        // An optional list that collected nothing is left out; a required one is stored even when
        // empty, as a zero-length array.
        if (!optional || !mValues.isEmpty()) {
            mCurrentNode.put(qName, mValues.toArray());
        }
    }

    @Override
    protected void endMetadataNode() {
        mCurrentNode = mStack.pop();
    }

    @Override
    protected void processSingleValue(boolean listValue, String qName, String value, String type,
            boolean optional, String defaultValue) throws SAXException {
        // listValue routes the value into the open list collector instead of the current node; the
        // collector keeps arrival order and ignores the name.
        if (listValue) {
            processSingleValue(mValues, mKeys, qName, value, type, optional, defaultValue);
        } else {
            processSingleValue(mCurrentNode, mKeys, qName, value, type, optional, defaultValue);
        }
    }

    protected void processSingleValue(VtMetadataTarget target, IKeyValueRetrieve keys, String qName, String value, String type, boolean optional, String defaultValue)
            throws SAXException {
        // The base handler's CIP4 handling is tried first; when it reports the value as handled,
        // none of the steps below run.
        if (processCIP4Value(target, keys, qName, value, type, optional, defaultValue)) {
            return;
        }

        value = replaceMetadata(keys, qName, value);
        // For optional entries nothing is stored when the value is empty with no default, or when
        // it equals the default, so only differing values are written. Required entries that end
        // up empty fall back to their default, if one is given.
        if (optional) {
            if (defaultValue == null && value.length() == 0) {
                return;
            }
            if (value.equals(defaultValue)) {
                return;
            }
        } else {
            if (defaultValue != null && value.length() == 0) {
                value = defaultValue;
            }
        }

        // Type names match ignoring case, and a missing type means String; a type matching none of
        // these names stores nothing.
        if (type == null || "String".equalsIgnoreCase(type)) {
            setTargetValue(target, qName, value);
        } else if ("Number".equalsIgnoreCase(type)) {
            try {
                // A value such as "3" is stored as the Double 3.0; text that Double.valueOf
                // rejects becomes a SAXException naming the entry.
                Double doubleValue = Double.valueOf(value);
                setTargetValue(target, qName, doubleValue);
            } catch (NumberFormatException e) {
                throw new SAXException(MessageFormat.format("Error reading metadata configuration. Data type "
                        + "of \"{0}\" is declared to be a number, but the value is \"{1}\"", qName, value));
            }
        } else if ("Boolean".equalsIgnoreCase(type)) {
            boolean boolValue;
            // Only "true" and "false" are accepted, in any case; values such as "yes" or "1" are
            // rejected.
            if ("true".equalsIgnoreCase(value)) {
                boolValue = true;
            } else if ("false".equalsIgnoreCase(value)) {
                boolValue = false;
            } else {
                throw new SAXException(MessageFormat.format("Error reading metadata configuration. Data type "
                        + "of \"{0}\" is declared to be a boolean, but the value is \"{1}\"", qName, value));
            }
            setTargetValue(target, qName, boolValue);
        }else if ("StringArray".equalsIgnoreCase(type)) {
            // The value is split on unescaped commas, so a\,b,c becomes the two strings "a,b" and
            // "c".
            List<String> values = extractArrayValues(value);
            String[] arrayValue = values.toArray(new String[values.size()]);
            setTargetValue(target, qName, arrayValue);
        } else if ("NumberArray".equalsIgnoreCase(type)) {
            List<String> values = extractArrayValues(value);
            Number[] numValues = new Number[values.size()];
            // Each piece is parsed on its own; one bad piece fails the whole entry, and the
            // message shows the full unsplit value.
            for (int i = 0; i < values.size(); i++) {
                String v = values.get(i);
                try {
                    numValues[i] = Double.valueOf(v);
                } catch (NumberFormatException e) {
                    throw new SAXException(MessageFormat.format("Error reading metadata configuration. Data type "
                            + "of \"{0}\" is declared to be an array of number, but the value is \"{1}\"", qName, value));
                }
            }
            setTargetValue(target, qName, numValues);
        } else if ("BooleanArray".equalsIgnoreCase(type)) {
            List<String> values = extractArrayValues(value);
            Boolean[] boolValues = new Boolean[values.size()];
            for (int i = 0; i < values.size(); i++) {
                String v = values.get(i);
                if ("true".equalsIgnoreCase(v)) {
                    boolValues[i] = true;
                } else if ("false".equalsIgnoreCase(v)) {
                    boolValues[i] = false;
                } else {
                    throw new SAXException(MessageFormat.format("Error reading metadata configuration. Data type "
                            + "of \"{0}\" is declared to be a an array of boolean, but the value is \"{1}\"", qName, value));
                }
            }
            setTargetValue(target, qName, boolValues);
        }
    }

    /**
     * Every setTargetValue overload passes the target through prepareTarget before writing, so a
     * subclass can redirect all typed writes in one place.
     */
    private void setTargetValue(VtMetadataTarget target, String qName, Boolean[] boolValues) {
        target = prepareTarget(target);
        target.put(qName, boolValues);
    }

    private void setTargetValue(VtMetadataTarget target, String qName, Number[] numValues) {
        target = prepareTarget(target);
        target.put(qName, numValues);
    }

    private void setTargetValue(VtMetadataTarget target, String qName, String[] arrayValue) {
        target = prepareTarget(target);
        target.put(qName, arrayValue);
    }

    @Override
    final protected void setTargetValue(VtMetadataTarget target, String qName, Boolean boolValue) {
        target = prepareTarget(target);
        target.put(qName, boolValue);
    }

    @Override
    final protected void setTargetValue(VtMetadataTarget target, String qName, Double doubleValue) {
        target = prepareTarget(target);
        target.put(qName, doubleValue);
    }

    @Override
    final protected void setTargetValue(VtMetadataTarget target, String qName, String value) {
        target = prepareTarget(target);
        target.put(qName, value);
    }

    /**
     * Hook that returns the target unchanged here; overriding it changes where values of every
     * type are stored.
     */
    protected VtMetadataTarget prepareTarget(VtMetadataTarget target) {
        return target;
    }

    DocumentPartMetadata getCurrentNode() {
        return mCurrentNode;
    }

    IKeyValueRetrieve getKeys() {
        return mKeys;
    }

    /**
     * Copies the value character by character, replacing each $ followed by key characters
     * (letters, digits, dot, underscore, hyphen) with that key's value. The first non-key
     * character ends the key, and a backslash makes the next character literal. Example with name
     * mapped to Bob: "Hi $name!" gives "Hi Bob!", and \$5 gives "$5". A key without a value is
     * dropped, and a null value is returned as null.
     */
    protected String replaceMetadata(IKeyValueRetrieve keys, String metadata, String value) throws SAXException {
        if (value == null) return value;
        boolean meta = false;
        boolean escape = false;
        StringBuilder result = new StringBuilder();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (meta) {
                if (c == '.' || c == '_' || c == '-'
                        || (c >= 'a' && c <= 'z')
                        || (c >= 'A' && c <= 'Z')
                        || (c >= '0' && c <= '9')) {
                    key.append(c);
                } else {
                    appendMetaValue(keys, metadata, value, result, key);
                    meta = false;
                }
            }
            // This is not an else: the character that ended a key must still be handled as text,
            // so in "$a$b" the second $ starts a new key.
            if (!meta) {
                if (escape) {
                    result.append(c);
                    escape = false;
                } else {
                    switch (c) {
                        case '\\':
                            escape = true;
                            break;
                        case '$':
                            meta = true;
                            break;
                        default:
                            result.append(c);
                    }
                }
            }
        }
        // A key that runs to the end of the value has no character after it to end it, so it is
        // resolved here.
        if (meta) {
            appendMetaValue(keys, metadata, value, result, key);
        }
        return result.toString();
    }

    private void appendMetaValue(IKeyValueRetrieve keys, String metadata, String value,
            StringBuilder result, StringBuilder key) throws SAXException {
        // A $ followed directly by a non-key character or by the end, as in "$ 5", has an empty
        // key and is rejected.
        if (key.length() == 0) {
            throw new SAXException(MessageFormat.format(
                    "Invalid value definition for \"{0}\". Found a zero length key "
                    + "name in \"{1}\". Please escape the $ character with \\ if you intend to print it as is.", metadata, value));
        }
        String replaced = keys.getValue(key.toString());
        if (replaced != null) {
            result.append(replaced);
        }
        // Clearing the key lets the same buffer collect the next reference.
        key.setLength(0);
    }

    /**
     * Splits a list value on commas. A backslash before a comma or a backslash makes that
     * character literal, and a backslash before any other character is kept as it is. Example:
     * a,,b\x gives "a", "" and "b\x". An empty piece at the end is dropped, so "a," gives only
     * "a", and an empty value gives an empty list.
     */
    private List<String> extractArrayValues(String value) {
        ArrayList<String> result = new ArrayList<String>();
        boolean escapeChar = false;
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (escapeChar) {
                switch (c) {
                    case '\\':
                    case ',':
                        current.append(c);
                        break;
                    default:
                        current.append('\\');
                        current.append(c);
                }
                escapeChar = false;
            } else {
                switch (c) {
                    case '\\':
                        escapeChar = true;
                        break;
                    case ',':
                        result.add(current.toString());
                        current.setLength(0);
                        break;
                    default:
                        current.append(c);
                }
            }
        }
        if (current.length() > 0) {
            result.add(current.toString());
        }
        return result;
    }

    enum ExpectValuesState {
        NONE, VALUES, VALUE
    }

    /**
     * Collects the values of one multiple-values element in arrival order; keys are ignored
     * because the whole list is stored under the element's own name.
     */
    static class ListValueTarget implements VtMetadataTarget {

        private final ArrayList mList;

        public ListValueTarget() {
            mList = new ArrayList();
        }

        @Override
        public void put(String key, String value) {
            mList.add(value);
        }

        @Override
        public void put(String key, Number value) {
            mList.add(value);
        }

        @Override
        public void put(String key, Boolean value) {
            mList.add(value);
        }

        @Override
        public void put(String key, String[] value) {
            mList.add(value);
        }

        @Override
        public void put(String key, Number[] value) {
            mList.add(value);
        }

        @Override
        public void put(String key, Boolean[] value) {
            mList.add(value);
        }

        /**
         * Returns the collected values as an Object[], which the node stores as one array entry.
         */
        public Object[] toArray() {
            return mList.toArray();
        }

        public boolean isEmpty() {
            return mList.isEmpty();
        }
    }
}
