/*
 * Keeps the base colour's hue and varies saturation with gen at full brightness, so gen 0.3 on red
 * gives HSB (0, 0.3, 1). A base with saturation 0 has no hue to show, so gen drives brightness
 * instead, from black to white.
 */
package info.caldenia.visualization.mapping.color;

import java.awt.Color;

public class SaturationColorGradient implements Coloring {

	private final float[] hsb;
	private final int alpha;

	private final static float MINIMUM_SATURATION = 0f;

	public SaturationColorGradient(Color rgb) {
		hsb = Color.RGBtoHSB(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), null);
		alpha = rgb.getAlpha();
	}

	public Color getColor(String value, float gen) {
		float saturation = MINIMUM_SATURATION + gen * (1 - MINIMUM_SATURATION);
		return hsb[1] > 0 ? Color.getHSBColor(hsb[0], saturation, 1) : Color.getHSBColor(hsb[0], 0, saturation);
	}

}
