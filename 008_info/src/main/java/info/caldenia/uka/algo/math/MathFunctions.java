package info.caldenia.uka.algo.math;

/**
 * Various helpfull functions
 * 
 */
public final class MathFunctions {

	/**
	 * tolerance in comparing two values for equality near zero: values
	 * closer than this tolerance are treated as equal
	 */
	public static final double ZERO_TOLERANCE = 1.E-6;

	/**
	 * Checks wether two double values x,y are equal regarding
	 * a given tolerance.
	 * 
	 * @param x value to be compared
	 * @param y value to e compared
	 * @param tolerance given relative tolerance
	 * @return true iff both values are equal within the tolerance
	 */
	public static boolean equalsInTolerance(double x, double y, double tolerance) {
		// For y beyond ZERO_TOLERANCE the test is relative: x/y must lie within tolerance of 1,
		// and opposite signs always fail. Near zero it is absolute. Example: 1.04 vs 1 passes at
		// tolerance 0.05.
		if (Math.abs(y) > ZERO_TOLERANCE) {
			if (x * y < 0)
				return false;
			else if (Math.abs((x / y) - 1) > tolerance)
				return false;
		} else if (Math.abs(x - y) > ZERO_TOLERANCE)
			return false;
		return true;
	} // equalsInTolerance

}
