package info.caldenia.util;

/**
 * Rounding and comparison of numbers.
 */
public class Helper4Math {

	private Helper4Math() {
	}

	/** the value rounded to the given number of decimal places */
	public static double round(double value, int decimalPlaces) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return java.math.BigDecimal.valueOf(value).setScale(decimalPlaces, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	private static final double EPSILON = 1e-9;

	/** whether the two values differ by less than 1e-9 */
	public static boolean areClose(double a, double b) {
		return Math.abs(a - b) < EPSILON;
	}
}
