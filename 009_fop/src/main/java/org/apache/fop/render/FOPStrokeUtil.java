package org.apache.fop.render;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.apache.xmlgraphics.java2d.stroke.NonStrictBasicStroke;

/**
 * convert style to stroke
 *
 */
public class FOPStrokeUtil {
    private static final float DASH_PHASE = 0.0f;
    private static final float MITTER_LIMIT = 10.0f;
    private static final float DEFAULT_WIDTH = 0.568f;

    /**
     * Create a stroke from a certain line style and line width. It uses a
     * square cap for style 133 and a round cap otherwise, and a miter join.
     *
     * @param dashStyle
     *            the line style
     * @param width
     *            the line-width
     * @return a stroke for usage with java.awt.Graphics2D
     */
    public static Stroke createStrokeFromStyle(int dashStyle, float width) {
        // Style 133 gets a square cap and every other style a round cap, always with a miter join.
        return createStrokeFromStyle(dashStyle, width,
                                     (dashStyle == 133) ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_ROUND,
                                     BasicStroke.JOIN_MITER);
    }

    public static Stroke createStrokeFromStyle(int dashStyle, float width, int cap, int join) {
        // Style 133 is given no dash array; every other style goes through getDashByPenStyle.
        if (dashStyle == 133) {
            // This style is drawn without a dash array
            return new NonStrictBasicStroke(width, cap, join);
        } else {
            // Calculate dash array
            float[] dash = getDashByPenStyle(dashStyle, width);

            // A style that getDashByPenStyle does not recognise passes a null dash array here.
            return new NonStrictBasicStroke(width, cap, join, MITTER_LIMIT, dash,
                    DASH_PHASE);
        }
    }

    /**
     * Translate line style constants to java implementation
     *
     * @param style
     *            the line style from FOPs font def..
     * @param lineWidth
     *            the with of the line
     * @return dash array for the style, or null if the style has none
     */
    private static float[] getDashByPenStyle(int style, float lineWidth) {
        float[] result = null;
        // fall back to a default line width
        if (lineWidth == 0.0f) {
            // Only the dash lengths use this value; the stroke keeps the width passed in. With a
            // width of 0, style 31 gives {3.976, 3.408}.
            lineWidth = DEFAULT_WIDTH;
        }
        // Dash lengths scale with the width: width 2 with style 31 gives {14, 12}. From width 500
        // up, the tighter ratios apply.
        if (style == 31) {
            // dash pattern
            if (lineWidth < 500) {
                // use normal pattern
                result = new float[] { 7f * lineWidth, 6f * lineWidth };
            } else {
                // use a tighter pattern for wide lines
                result = new float[] { 5f * lineWidth, 4f * lineWidth };
            }
        } else if (style == 36) {
            // dot pattern
            result = new float[] { 0.001f, lineWidth * 2f };
        } else if (style == 201) {
            // dash-dot pattern
            if (lineWidth < 500) {
                // use normal dotdash pattern
                result = new float[] { 7f * lineWidth, 6f * lineWidth,
                                       lineWidth, 6f * lineWidth };
            } else {
                // use a tighter pattern for wide lines
                result = new float[] { 5f * lineWidth, 4f * lineWidth,
                                       lineWidth / 2f, 4f * lineWidth };
            }
        }
        // Null for any style other than 31, 36 and 201.
        return result;
    }
}
