/*
 * Blends through three colours, splitting the ratio at defRatio. Up to defRatio the blend runs
 * from the start colour to the middle; above it, from the middle to the end, with each part
 * rescaled to 0..1. The String argument named gen is not read.
 */
package info.caldenia.visualization.mapping.color;

import java.awt.Color;

public class TriColorGradient implements Coloring {

	private final Color rgb1;
	private final Color rgb2;
	private final Color rgb3;
	private final float defRatio;

	public TriColorGradient(Color rgb1, Color rgb2, Color rgb3, float defRatio) {
		this.rgb1 = rgb1;
		this.rgb2 = rgb2;
		this.rgb3 = rgb3;
		this.defRatio = defRatio;
	}

	public Color getColor(String gen, float ratio) {
		if (ratio <= defRatio) {
			// For defRatio 0.5, ratio 0.25 becomes 0.5, halfway from start to middle.
			ratio = ratio / defRatio;
			int red = (int) ((rgb2.getRed() * ratio) + (rgb1.getRed() * (1 - ratio)));
			int green = (int) ((rgb2.getGreen() * ratio) + (rgb1.getGreen() * (1 - ratio)));
			int blue = (int) ((rgb2.getBlue() * ratio) + (rgb1.getBlue() * (1 - ratio)));
			int alpha = (int) ((rgb2.getAlpha() * ratio) + (rgb1.getAlpha() * (1 - ratio)));
			return new Color(red, green, blue, alpha);
		}
		// For defRatio 0.5, ratio 0.75 becomes (0.75 - 0.5) / 0.5 = 0.5, halfway from middle to
		// end; the channels are truncated to int.
		ratio = (ratio - defRatio) / (1 - defRatio);
		int red = (int) ((rgb3.getRed() * ratio) + (rgb2.getRed() * (1 - ratio)));
		int green = (int) ((rgb3.getGreen() * ratio) + (rgb2.getGreen() * (1 - ratio)));
		int blue = (int) ((rgb3.getBlue() * ratio) + (rgb2.getBlue() * (1 - ratio)));
		int alpha = (int) ((rgb3.getAlpha() * ratio) + (rgb2.getAlpha() * (1 - ratio)));
		return new Color(red, green, blue, alpha);
	}
}
