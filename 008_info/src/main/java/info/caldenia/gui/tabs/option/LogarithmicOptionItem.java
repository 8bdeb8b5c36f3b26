/*
 * Numeric option whose text shows the power of ten of the underlying number. The nested format
 * displays 10^n for number n and parses typed text back to its base-10 logarithm, so the number,
 * its limits and ticks are exponents. For example, number 2 displays as "100", and typing "0.001"
 * yields -3.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.gui.tabs.option.xml.NumberDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.Locale;

public class LogarithmicOptionItem extends NumericOptionItem<Double> {

	public LogarithmicOptionItem(double defaultV, double minV, double maxV,
			double minorTick, double majorTick, double veryMajorTick,
			double layoutLength) {
		super(defaultV, minV, maxV, minorTick, majorTick, veryMajorTick,
				layoutLength, new LogarithmicFormat(minV));
	}
	
	@Override
	public Double getValue() {
		return getNumber().doubleValue();
	}

	private static final class LogarithmicFormat extends DecimalFormat {
		
		private LogarithmicFormat(double minV) {
			super("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
			// Allows enough fraction digits to show 10^minV: minV -3 gives 3 digits for 0.001,
			// while -7.2 gives 8, capped to MAX_DIGITS 5; a positive minV gives a negative count,
			// which DecimalFormat treats as 0.
			int digits = (int) Math.ceil(-minV);
			setMaximumFractionDigits(digits > MAX_DIGITS ? MAX_DIGITS : digits);
		}
		
		
		@Override
		public Number parse(String source) throws ParseException {
			double v = super.parse(source).doubleValue();
			// log10(0) would be negative infinity, so zero is rejected.
			if (v == 0) {
				throw new ParseException("value cannot be zero", 0);
			}
			return log10(v);
		}

		@Override
		public Object parseObject(String source) throws ParseException {
			return parse(source);
		}

		@Override
		public StringBuffer format(double number, StringBuffer result,
				FieldPosition fieldPosition) {
			return super.format(pow10(number), result, fieldPosition);
		}

		@Override
		public StringBuffer format(long number, StringBuffer result,
				FieldPosition fieldPosition) {
			// Integer inputs are treated as exponents too, so 3 displays as "1000".
			return format((double)number, result, fieldPosition);
		}
		
	}
	
	public static final int MAX_DIGITS = 5;

	public static double pow10(double exp) {
		return Math.pow(10, exp);
	}
	
	public static double log10(double x) {
		return Math.log10(x);
	}


	@Override
	public CaldeniaOptionItemDeSerializer<Double> getDeSerializer() {
		return NumberDeSerializer.DOUBLE;
	}
}
