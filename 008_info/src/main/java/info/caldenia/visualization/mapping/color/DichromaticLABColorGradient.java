/*
 * Blends two colours in CIELAB space. The constructor turns each RGB colour into XYZ through a
 * scaled matrix and then into L, a and b. getColor interpolates those three values and alpha by
 * gen, then converts back through XYZ to RGB. labTransform and inverseLab share one cube-root
 * threshold rule, and no white-point division is applied, so X, Y and Z are used as computed.
 */
package info.caldenia.visualization.mapping.color;

import java.awt.Color;

public class DichromaticLABColorGradient implements Coloring {

	private final float[] lab1;
	private final float[] lab2;
	private final float alpha1;
	private final float alpha2;

	private final float[][] toXYZMatrix = { { 0.490f, 0.310f, 0.200f }, { 0.17687f, 0.81240f, 0.01063f },
			{ 0.000f, 0.010f, 0.990f } };
	/**
	 * toRGB uses this matrix as the inverse of the forward path. It already includes the
	 * XYZConstant scaling, so toRGB applies no extra factor.
	 */
	private final float[][] toRGBMatrix = { { 0.4187f, -0.15866f, -0.082835f },
			{ -0.091169f, 0.25243f, 0.015708f }, { 0.00092090f, -0.0025498f, 0.1786f } };

	private final float XYZConstant = 1 / (0.17697f);

	public DichromaticLABColorGradient(Color rgb1, Color rgb2) {
		// Channels are scaled to 0..1 before the matrix; toRGB scales back by 255 and rounds.
		float[] XYZ1 = fromRGB(new float[] { rgb1.getRed() / 255f, rgb1.getGreen() / 255f, rgb1.getBlue() / 255f });
		float[] XYZ2 = fromRGB(new float[] { rgb2.getRed() / 255f, rgb2.getGreen() / 255f, rgb2.getBlue() / 255f });

		// Black gives XYZ 0, 0, 0, and each labTransform(0) is 4/29, so L = 116 * 4/29 - 16 = 0
		// and a = b = 0.
		lab1 = fromCIEXYZ(XYZ1);
		lab2 = fromCIEXYZ(XYZ2);
		// Alpha keeps its 0..255 scale and is interpolated linearly rather than through Lab.
		alpha1 = rgb1.getAlpha();
		alpha2 = rgb2.getAlpha();
	}

	public Color getColor(String value, float gen) {
		float L = lab2[0] * gen + lab1[0] * (1 - gen);
		float a = lab2[1] * gen + lab1[1] * (1 - gen);
		float b = lab2[2] * gen + lab1[2] * (1 - gen);
		int alpha = Math.round(alpha2 * gen + alpha1 * (1 - gen));
		int[] rgb = toRGB(new float[] { L, a, b });
		// Nothing on the matrix path bounds the converted channels, and the Color constructor
		// rejects values outside 0..255, so each channel is clamped.
		return new Color(clampChannel(rgb[0]), clampChannel(rgb[1]), clampChannel(rgb[2]), alpha);
	}

	private static int clampChannel(int channel) {
		return Math.max(0, Math.min(255, channel));
	}

	/* xyzVector = M * rgbVector */
	private float[] fromRGB(float[] rgbVector) {
		float[] xyzVector = new float[3];
		xyzVector[0] = XYZConstant
				* (toXYZMatrix[0][0] * rgbVector[0] + toXYZMatrix[0][1] * rgbVector[1] + toXYZMatrix[0][2]
						* rgbVector[2]);
		xyzVector[1] = XYZConstant
				* (toXYZMatrix[1][0] * rgbVector[0] + toXYZMatrix[1][1] * rgbVector[1] + toXYZMatrix[1][2]
						* rgbVector[2]);
		xyzVector[2] = XYZConstant
				* (toXYZMatrix[2][0] * rgbVector[0] + toXYZMatrix[2][1] * rgbVector[1] + toXYZMatrix[2][2]
						* rgbVector[2]);
		return xyzVector;
	}

	private float[] fromCIEXYZ(float[] xyzVector) {
		double labVector0, labVector1, labVector2, fy;

		fy = labTransform(xyzVector[1]);
		labVector0 = 116 * fy - 16;
		labVector1 = 500 * (labTransform(xyzVector[0]) - fy);
		labVector2 = 200 * (fy - labTransform(xyzVector[2]));

		return new float[] { (float) labVector0, (float) labVector1, (float) labVector2 };
	}

	/**
	 * return cube root of d (if d is > 0.008856...) otherwise a linear approximation
	 */
	private double labTransform(double d) {
		// The threshold is (6/29)^3, about 0.008856. Below it, the linear branch d * 841/108 +
		// 4/29 also gives 6/29 at the threshold, so the curve has no jump.
		if (d > 6.0 / 29.0 * (6.0 / 29.0) * (6.0 / 29.0)) {
			return Math.cbrt(d);
		}
		return (29.0 * 29.0) / (6.0 * 6.0) * 1 / 3.0 * d + 4 / 29.0;
	}

	private float[] toCIEXYZ(float[] labVector) {
		double[] retArr = new double[3];

		// Inverts L = 116 * fy - 16; for L = 0 this gives y = 16/116 = 4/29, which inverseLab maps
		// back to 0.
		double y = (labVector[0] + 16.0) * (1 / 116.0);

		retArr[0] = inverseLab(y + labVector[1] * (1 / 500.0));// x
		retArr[1] = inverseLab(y);// y
		retArr[2] = inverseLab(y - labVector[2] * (1 / 200.0));// z

		return new float[] { (float) retArr[0], (float) retArr[1], (float) retArr[2] };
	}

	private int[] toRGB(float[] labVector) {
		float[] xyzVector = toCIEXYZ(labVector);
		int[] rgbVector = new int[3];
		// Each row of toRGBMatrix maps X, Y and Z back to a 0..1 channel, which is then multiplied
		// by 255 and rounded to the nearest int.
		rgbVector[0] = Math.round(255
				* (toRGBMatrix[0][0] * xyzVector[0] + toRGBMatrix[0][1] * xyzVector[1] + toRGBMatrix[0][2]
						* xyzVector[2]));
		rgbVector[1] = Math.round(255
				* (toRGBMatrix[1][0] * xyzVector[0] + toRGBMatrix[1][1] * xyzVector[1] + toRGBMatrix[1][2]
						* xyzVector[2]));
		rgbVector[2] = Math.round(255
				* (toRGBMatrix[2][0] * xyzVector[0] + toRGBMatrix[2][1] * xyzVector[1] + toRGBMatrix[2][2]
						* xyzVector[2]));
		return rgbVector;
	}

	private static double inverseLab(double arg) {
		// The threshold 6/29 is what labTransform returns at its own threshold. 3 * (6/29)^2 *
		// (arg - 4/29) exactly undoes labTransform's linear branch.
		if (arg > 6 / 29.0) {
			return arg * arg * arg;
		}
		return 3 * (6 / 29.0) * (6 / 29.0) * (arg - 4 / 29.0);
	}
}
