/*
 * Double-valued numeric option with two text formats: one built from a unit symbol appended as a
 * literal suffix, or the shared ConfigurationManager.numberFormat. Each constructor passes its
 * format to NumericOptionItem, and getValue returns the current number as a Double.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.gui.tabs.option.xml.NumberDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.util.ConfigurationManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class MultipleLimitDoubleOptionItem extends NumericOptionItem<Double> {

	public MultipleLimitDoubleOptionItem(double defaultV, double minV,
			double maxV, double minorTick, double majorTick,
			double veryMajorTick, double layoutLength, String unitSymbol) {
		super(defaultV, minV, maxV, minorTick, majorTick, veryMajorTick,
				layoutLength, getNumberFormatWithUnit(unitSymbol));
	}
	
	private static NumberFormat getNumberFormatWithUnit(String unitSymbol) {
		// English symbols fix '.' as the decimal separator in every locale.
		DecimalFormat format = new DecimalFormat("0.#" + unitSymbol, DecimalFormatSymbols.getInstance(Locale.ENGLISH)) {
			@Override
			public Number parse(String source) throws ParseException {
				// DecimalFormat requires the suffix to match, so bare input gets it appended: with
				// unit "px", "12" parses as "12px", which is 12.
				if (! source.endsWith(unitSymbol)) {
					return super.parse(source+unitSymbol);
				}
				return super.parse(source);
			}

			@Override
			public Object parseObject(String source) throws ParseException {
				return parse(source);
			}	
		};
		// Decimal places are read once, when the format is built, so later configuration changes
		// do not reach it.
		format.setMaximumFractionDigits(ConfigurationManager.getDecimalPlaces());
		return format;
	}

	public MultipleLimitDoubleOptionItem(double defaultV, double minV,
			double maxV, double minorTick, double majorTick,
			double veryMajorTick, double layoutLength) {
		super(defaultV, minV, maxV, minorTick, majorTick, veryMajorTick,
				layoutLength, ConfigurationManager.numberFormat);
	}
	
	@Override
	public Double getValue() {
		return Double.valueOf(getNumber().doubleValue());
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Double> getDeSerializer() {
		return NumberDeSerializer.DOUBLE;
	}

}
