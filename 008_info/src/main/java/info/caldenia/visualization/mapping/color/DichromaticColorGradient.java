/*
 * Blends two colours channel by channel, alpha included, weighting the end colour by gen and the
 * start colour by 1 - gen, and truncates each result to int. For black to white, gen 0.5 gives
 * 127.5, so each channel is 127.
 */
package info.caldenia.visualization.mapping.color;

import java.awt.Color;

public class DichromaticColorGradient implements Coloring {

	private final Color rgb1;
	private final Color rgb2;

	public DichromaticColorGradient(Color rgb1, Color rgb2) {
		this.rgb1 = rgb1;
		this.rgb2 = rgb2;
	}

	public Color getColor(String value, float gen) {
		int red = (int) ((rgb2.getRed() * gen) + (rgb1.getRed() * (1 - gen)));
		int green = (int) ((rgb2.getGreen() * gen) + (rgb1.getGreen() * (1 - gen)));
		int blue = (int) ((rgb2.getBlue() * gen) + (rgb1.getBlue() * (1 - gen)));
		int alpha = (int) ((rgb2.getAlpha() * gen) + (rgb1.getAlpha() * (1 - gen)));
		return new Color(red, green, blue, alpha);
	}

}
