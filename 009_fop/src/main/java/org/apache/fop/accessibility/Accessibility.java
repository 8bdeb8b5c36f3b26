/*
 * Holds one shared string constant in a final class that cannot be instantiated.
 */
package org.apache.fop.accessibility;

/**
 * Provide namespace identifiers
 */
public final class Accessibility {

    public static final String ACCESSIBILITY = "accessibility";

    private Accessibility() {
        super();
    }

}
