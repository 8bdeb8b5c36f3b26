package org.apache.fop.render.java2d;

import java.awt.Color;

/** Final Color(immutable Color). */
public class FinalColor extends Color {
    /** Create a final color from the given non-final color. */
    public FinalColor(Color color) {
        // Alpha scales from 0–255 to 0–1, for example 128 becomes about 0.502.
        super(color.getColorSpace(),
              color.getColorComponents(null),
              color.getAlpha() / 255f);
    }

}
