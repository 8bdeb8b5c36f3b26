package info.caldenia.visualization.mapping.color;

import java.awt.Color;

/**
 * One hue and saturation; gen sets the brightness, from full brightness at 0 down to the minimum
 * at 1, so higher values are drawn darker.
 */
public class BrightnessColorGradient implements Coloring {

	private final float[] hsb;

	private final static float MINIMUM_BRIGHTNESS = 0.2f;

	public BrightnessColorGradient(Color rgb) {
		hsb = Color.RGBtoHSB(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), null);
	}

	public Color getColor(String value, float gen) {
		float brightness = 1 - gen * (1 - MINIMUM_BRIGHTNESS);
		return Color.getHSBColor(hsb[0], hsb[1], brightness);
	}

}
