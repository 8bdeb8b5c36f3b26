/*
 * Double option item for a factor that is always bounded by 0 and 1, stepping by 0.01 with ticks
 * of 0.1.
 */
package info.caldenia.gui.tabs.option;

public class FactorOptionItem extends MultipleLimitDoubleOptionItem {

	private static final double STEP_SIZE = 0.01;
	private static final double TICK_SIZE = 0.1;

	public FactorOptionItem(double initialValue) {
		this(initialValue, 0, 1);
	}

	public FactorOptionItem(double initialValue,
			double initialMinimum,
			double initialMaximum) {
		// Only the second pair of limits comes from the caller; the first pair stays at 0 and 1.
		super(initialValue, 0, 1, initialMinimum, initialMaximum, STEP_SIZE,
				TICK_SIZE);
	}

	@Override
	public Double getValue() {
		return getNumber().doubleValue();
	}
}
