/*
 * Static helpers that format a Color as decimal or hex text and blend colours in RGB or HSB space.
 */
package info.caldenia.uka.algo.utils;

import java.awt.Color;

public abstract class Helper4Colors {

	private Helper4Colors() {
		// nothing happens
	}

	public static String toRGBString(Color color) {
		return toRGBString(color, " ");
	}

	public static String toRGBString(Color color, String sep) {
		StringBuffer buffer = new StringBuffer(16);
		buffer.append(color.getRed());
		buffer.append(sep);
		buffer.append(color.getGreen());
		buffer.append(sep);
		buffer.append(color.getBlue());
		return buffer.toString();
	}

	public static String toRGBTriple(Color color) {
		return "(" + toRGBString(color, ",") + ")";
	}

	public static String toHexString(Color color) {
		StringBuffer buffer = new StringBuffer(10);
		buffer.append("0x");
		// Each component is padded to two hex digits, so red 10, green 255 and blue 0 give
		// "0x0aff00".
		if (color.getRed() < 16) {
			buffer.append("0");
		}
		buffer.append(Integer.toHexString(color.getRed()));
		if (color.getGreen() < 16) {
			buffer.append("0");
		}
		buffer.append(Integer.toHexString(color.getGreen()));
		if (color.getBlue() < 16) {
			buffer.append("0");
		}
		buffer.append(Integer.toHexString(color.getBlue()));
		return buffer.toString();
	}

	public static Color interpolateRGB(double alpha, Color c1, Color c2) {
		// Dividing by 255 fits the float Color constructor, which takes 0..1. Alpha 0 yields c1
		// and alpha 1 yields c2; alpha 0.5 with reds 255 and 0 gives 0.5, about 128.
		double oma = (1.0 - alpha) / 255.0;
		alpha /= 255.0;
		return new Color((float) (oma * c1.getRed() + alpha * c2.getRed()),
				(float) (oma * c1.getGreen() + alpha * c2.getGreen()),
				(float) (oma * c1.getBlue() + alpha * c2.getBlue()));
	}

	public static Color interpolateHSV(double alpha, Color c1, Color c2) {
		Color[] c = new Color[2];
		c[0] = c1;
		c[1] = c2;
		return interpolateHSV(c, alpha);
	}

	public static Color interpolateHSV(Color[] colors, double alpha) {
		int i;
		float[][] hsv = new float[colors.length][];
		for (i = 0; i < hsv.length; i++) {
			hsv[i] = Color.RGBtoHSB(colors[i].getRed(), colors[i].getGreen(),
					colors[i].getBlue(), null);
		}
		int max = colors.length - 1;
		// Alpha in 0..1 is spread over colors.length-1 gaps. With three colours and alpha 0.75,
		// alpha*max is 1.5, so fl is 1 and oma is 0.5, halfway between colours 1 and 2.
		int fl = (int) Math.floor(alpha * max);
		float oma = ((float) alpha * max) - fl;
		// Alpha 1 puts fl on the last colour, which has no successor. Stepping back with oma 1
		// returns that last colour exactly.
		if (fl == hsv.length - 1) { // matches last element
			fl--;
			oma = 1.0f;
		}
		float[] c = new float[3];
		for (i = 0; i < 3; i++) {
			c[i] = (1 - oma) * hsv[fl][i] + oma * hsv[fl + 1][i];
		}
		return Color.getHSBColor(c[0], c[1], c[2]);
	}
}
