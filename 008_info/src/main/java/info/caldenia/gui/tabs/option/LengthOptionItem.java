/*
 * Double item for lengths from a minimum upward, with a second range ending at 1000, steps of 10
 * and 100, and a default minimum of 0.
 */
package info.caldenia.gui.tabs.option;

public class LengthOptionItem extends MultipleLimitDoubleOptionItem {

	private static final int MAX_USEFUL_LENGTH = 1000;

	public LengthOptionItem(final double defaultLength, final double minimalLength) {
		super(defaultLength, minimalLength, Integer.MAX_VALUE, minimalLength,
				MAX_USEFUL_LENGTH, 10.0, 100.0);
	}

	public LengthOptionItem(final double defaultLength) {
		this(defaultLength, 0);
	}

}
