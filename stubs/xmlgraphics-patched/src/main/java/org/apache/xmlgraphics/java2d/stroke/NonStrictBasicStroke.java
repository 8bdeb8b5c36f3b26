/*
 * Stand-in for org.apache.xmlgraphics.java2d.stroke.NonStrictBasicStroke, a class of a patched
 * xmlgraphics-commons that no release serves: a BasicStroke that takes values BasicStroke
 * rejects (negative width, miter limit below 1, dash arrays without a positive length) and
 * draws them as the nearest valid stroke.
 */
package org.apache.xmlgraphics.java2d.stroke;

import java.awt.BasicStroke;

/** A BasicStroke that does not reject out-of-range values. */
public class NonStrictBasicStroke extends BasicStroke {

    /**
     * @param width line width
     * @param cap cap style
     * @param join join style
     */
    public NonStrictBasicStroke(float width, int cap, int join) {
        super(Math.max(width, 0f), cap, join);
    }

    /**
     * @param width line width
     * @param cap cap style
     * @param join join style
     * @param miterlimit miter limit
     * @param dash dash array or null for a solid line
     * @param dashPhase dash phase
     */
    public NonStrictBasicStroke(float width, int cap, int join, float miterlimit, float[] dash,
            float dashPhase) {
        super(Math.max(width, 0f), cap, join, Math.max(miterlimit, 1f), validDash(dash),
                Math.max(dashPhase, 0f));
    }

    private static float[] validDash(float[] dash) {
        if (dash == null) {
            return null;
        }
        boolean positive = false;
        for (float length : dash) {
            if (length < 0f) {
                return null;
            }
            positive |= length > 0f;
        }
        return positive ? dash : null;
    }
}
