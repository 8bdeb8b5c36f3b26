package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * A number, typed into a field or chosen with a slider. The slider covers the soft limits; the
 * field accepts anything between the hard limits.
 */
public abstract class NumericOptionItem<N extends Number> extends AbstractCaldeniaOptionItem<N> {

	/** most fraction digits a format shows */
	protected static final int MAX_DIGITS = 6;
	private static final int SLIDER_STEPS = 1000;

	private final JPanel panel = new JPanel(new GridBagLayout());
	private final JFormattedTextField field;
	private final JSlider slider = new JSlider(0, SLIDER_STEPS);
	private double value;
	private double min, max, softMin, softMax, smallStep, bigStep;
	private boolean updating = false;

	/**
	 * @param value initial value
	 * @param min lowest value
	 * @param max highest value
	 * @param softMin lower end of the slider
	 * @param softMax upper end of the slider
	 * @param smallStep step of the arrow keys
	 * @param bigStep step of page up / page down
	 * @param format shows and reads the value
	 */
	protected NumericOptionItem(double value, double min, double max, double softMin, double softMax, double smallStep,
			double bigStep, NumberFormat format) {
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setValueClass(Double.class);
		field = new JFormattedTextField(new DefaultFormatterFactory(formatter));
		field.setColumns(6);
		field.addPropertyChangeListener("value", e -> {
			if (!updating && field.getValue() instanceof Number) {
				setValue(((Number) field.getValue()).doubleValue());
				fireListenersValueChanged(false);
			}
		});
		field.addActionListener(e -> {
			try {
				field.commitEdit();
			} catch (ParseException ex) {
				field.setValue(this.value);
			}
		});
		slider.addChangeListener(e -> {
			if (!updating) {
				setValue(fromSlider(slider.getValue()));
				fireListenersValueChanged(slider.getValueIsAdjusting());
			}
		});
		// slider in column 0, field in column 2: subclasses may add to column 1
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		panel.add(slider, c);
		c.gridx = 2;
		c.weightx = 0;
		panel.add(field, c);
		setLimits(min, max, softMin, softMax, smallStep, bigStep);
		setValue(value);
	}

	/** a decimal format with '.' as the separator whatever the locale */
	protected static DecimalFormat createDecimalFormat(String pattern) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
	}

	/** whether the slider can cover the range */
	protected boolean isFinite(double low, double high) {
		return !Double.isInfinite(low) && !Double.isInfinite(high) && !Double.isNaN(low) && !Double.isNaN(high);
	}

	protected void setLimits(double min, double max, double softMin, double softMax, double smallStep, double bigStep) {
		this.min = min;
		this.max = max;
		this.softMin = Math.max(min, softMin);
		this.softMax = Math.min(max, softMax);
		this.smallStep = smallStep;
		this.bigStep = bigStep;
		slider.setVisible(isFinite(this.softMin, this.softMax) && this.softMax > this.softMin);
		slider.setMinorTickSpacing(toSliderSteps(smallStep));
		slider.setMajorTickSpacing(toSliderSteps(bigStep));
		setValue(Math.min(Math.max(value, min), max));
	}

	private int toSliderSteps(double step) {
		double range = softMax - softMin;
		if (!(range > 0) || Double.isInfinite(range)) {
			return 1;
		}
		return Math.max(1, (int) Math.round(step / range * SLIDER_STEPS));
	}

	private double fromSlider(int position) {
		double v = softMin + (softMax - softMin) * position / SLIDER_STEPS;
		if (smallStep > 0) {
			v = softMin + Math.round((v - softMin) / smallStep) * smallStep;
		}
		return v;
	}

	/** sets the value, kept within the hard limits */
	public void setValue(double value) {
		this.value = Math.min(Math.max(value, min), max);
		updating = true;
		try {
			field.setValue(this.value);
			if (slider.isVisible()) {
				slider.setValue((int) Math.round((Math.min(Math.max(this.value, softMin), softMax) - softMin) / (softMax - softMin) * SLIDER_STEPS));
			}
		} finally {
			updating = false;
		}
	}

	@Override
	public boolean setValue(N value) {
		if (value == null) {
			return false;
		}
		setValue(value.doubleValue());
		return true;
	}

	/** the current value */
	protected Number getNumber() {
		return value;
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
	}
}
