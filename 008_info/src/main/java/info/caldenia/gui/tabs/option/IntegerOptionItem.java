package info.caldenia.gui.tabs.option;

import info.caldenia.gui.tabs.option.xml.NumberDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

/**
 * {@link FormattedNumberOptionItem} for {@link Integer}s
 */
public class IntegerOptionItem extends NumericOptionItem<Integer> {

	/**
	 * @param initialValue
	 * @param min
	 * @param max
	 * @param initialMinimum
	 * @param initialMaximum
	 * @param tick
	 */
	public IntegerOptionItem(int initialValue, int min, int max,
			int initialMinimum, int initialMaximum,
			int tick) {

		// The small step is always 1, and the "0" format shows no decimals.
		super(initialValue, min, max, initialMinimum, initialMaximum,
				1, tick, createDecimalFormat("0")); //$NON-NLS-1$
	}

	/**
	 * @param initialValue
	 * @param min
	 * @param max
	 * @param tick
	 */
	public IntegerOptionItem(int initialValue,
			int min,
			int max,
			int tick) {
		this(initialValue, min, max, min, max, tick);
	}

	/**
	 * @param initialValue
	 * @param min
	 * @param max
	 */
	public IntegerOptionItem(int initialValue,
			int min,
			int max) {
		this(initialValue, min, max, 1);
	}

	/**
	 * @param initialValue
	 */
	public IntegerOptionItem(int initialValue) {
		// The Integer extremes serve as no-limit markers, which isFinite recognizes.
		this(initialValue, Integer.MIN_VALUE, Integer.MAX_VALUE, 1);
	}

	@Override
	protected boolean isFinite(double low, double high) {
		// Finite only if neither bound is an Integer extreme. For example, (0, Integer.MAX_VALUE)
		// is not finite.
		return low != Integer.MIN_VALUE && high != Integer.MAX_VALUE;
	}

	@Override
	public Integer getValue() {
		return getNumber().intValue();
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Integer> getDeSerializer() {
		return NumberDeSerializer.INTEGER;
	}
}
