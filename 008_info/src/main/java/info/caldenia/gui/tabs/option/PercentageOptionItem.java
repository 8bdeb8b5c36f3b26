/*
 * Edits a double between the given limits and shows it as a percentage. A percent format both
 * shows the value and reads typed text back, and the value is read from the inherited number as a
 * double.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tabs.option.xml.NumberDeSerializer;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * A fraction between the limits (0 to 1 unless given), shown in percent.
 */
public class PercentageOptionItem extends NumericOptionItem<Double> {

	private static final double STEP = 0.01;

	public PercentageOptionItem(double value) {
		this(value, 0.0, 1.0);
	}

	public PercentageOptionItem(double value, double min, double max) {
		// STEP 0.01 is one percent and 10 * STEP is 0.1, ten percent. The limits are passed twice,
		// in the order the superclass takes them.
		super(value, min, max, min, max, STEP, 10 * STEP, createPercentFormat());
	}

	/** "12.5%" for 0.125; input without the percent sign is read as percent too */
	private static DecimalFormat createPercentFormat() {
		// The pattern multiplies by 100 and keeps at most one decimal, so 0.125 shows as "12.5%"
		// and 0.1234 as "12.3%". The symbols come from the inherited format, so decimal separators
		// match the other numeric items.
		DecimalFormat format = new DecimalFormat("0.#%", createDecimalFormat("0").getDecimalFormatSymbols()) {
			private static final long serialVersionUID = 1L;

			@Override
			public Number parse(String source) throws ParseException {
				String s = source.trim();
				// A missing sign is appended before parsing, so "12.5" becomes "12.5%" and gives
				// 0.125, not 12.5.
				return super.parse(s.endsWith("%") ? s : s + "%");
			}

			@Override
			public Object parseObject(String source) throws ParseException {
				// This routes parseObject through the overridden parse, so callers using either
				// method get the appended percent sign.
				return parse(source);
			}
		};
		return format;
	}

	@Override
	public Double getValue() {
		return getNumber().doubleValue();
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Double> getDeSerializer() {
		return NumberDeSerializer.DOUBLE;
	}
}
