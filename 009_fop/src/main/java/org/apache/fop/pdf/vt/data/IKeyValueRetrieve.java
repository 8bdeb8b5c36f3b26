package org.apache.fop.pdf.vt.data;

/**
 * Can retrieve string values for keys. Used by the metadata parsing 
 */
public interface IKeyValueRetrieve {

    /**
     * A null result makes a $key reference expand to nothing.
     */
    String getValue(String key);
}
