/*
 * Receives named metadata values: strings, numbers, booleans and arrays of each; implementations
 * decide how names are used.
 */
package org.apache.fop.pdf.vt.data;

public interface VtMetadataTarget {

    void put(String key, String value);
    void put(String key, Number value);
    void put(String key, Boolean value);

    void put(String key, String[] value);
    void put(String key, Number[] value);
    void put(String key, Boolean[] value);

}
