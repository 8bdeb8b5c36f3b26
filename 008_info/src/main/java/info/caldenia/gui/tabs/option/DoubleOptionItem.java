package info.caldenia.gui.tabs.option;

/**
 * {@link FormattedNumberOptionItem} for {@link Double}s
 */
public class DoubleOptionItem extends MultipleLimitDoubleOptionItem {

	/**
	 * @param value
	 *            inital value
	 * @param minAndSoftMin
	 *            lower limit, not enforced
	 * @param maxAndSoftMax
	 *            upper limit, not enforced
	 * @param smallStepSize
	 * @param bigStepSize
	 * @param suffix
	 *            suffix listed after the value
	 */
	public DoubleOptionItem(double value, double minAndSoftMin,
			double maxAndSoftMax, double smallStepSize,
			double bigStepSize, String suffix) {
		// The same two bounds are passed twice, once as the outer limits and once as the initial
		// limits.
		super(value, minAndSoftMin, maxAndSoftMax,
				minAndSoftMin, maxAndSoftMax, smallStepSize, bigStepSize, suffix);
	}

	/**
	 * @param value
	 *            inital value
	 * @param minAndSoftMin
	 *            lower limit, not enforced
	 * @param maxAndSoftMax
	 *            upper limit, not enforced
	 * @param smallStepSize
	 * @param bigStepSize
	 */
	public DoubleOptionItem(double value, double minAndSoftMin,
			double maxAndSoftMax, double smallStepSize, double bigStepSize) {
		// Same as above, but with no suffix.
		super(value, minAndSoftMin, maxAndSoftMax,
				minAndSoftMin, maxAndSoftMax, smallStepSize, bigStepSize);
	}

	/**
	 * @param value
	 *            inital value
	 * @param minAndSoftMin
	 *            lower limit, not enforced
	 * @param maxAndSoftMax
	 *            upper limit, not enforced
	 * @param stepSize
	 */
	public DoubleOptionItem(double value, double minAndSoftMin,
			double maxAndSoftMax, double stepSize) {
		// A single step size is used for both small and big steps.
		this(value, minAndSoftMin, maxAndSoftMax, stepSize, stepSize);
	}

	/**
	 * Constructs a limitless {@link DoubleOptionItem} with the provided values.
	 * 
	 * @param value
	 *            inital value
	 * @param stepSize
	 *            step size for both small and big steps
	 */
	public DoubleOptionItem(double value, double stepSize) {
		// Infinite bounds make the item unbounded. For example, (0.5, 0.1) spans -∞..+∞ in steps
		// of 0.1.
		this(value, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, stepSize);
	}
}
