package info.caldenia.gui.tabs.option;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * A {@link Number} editor that uses a {@link NumberFormat} to allow for easier input of {@link Double}s and
 * {@link Integer}s for that matter.
 */
public class FormattedNumberEditor extends JSpinner.DefaultEditor {

	/**
	 * @param spinner
	 *            the owner of this editor
	 * @param numberFormat
	 *            the {@link NumberFormat} to be applied
	 */
	public FormattedNumberEditor(JSpinner spinner, NumberFormat numberFormat) {
		super(spinner);
		NumberFormatter formatter = new NumberFormatter(numberFormat);
		// Typed text is always parsed into a Double, even with an integer format such as "0".
		formatter.setValueClass(Double.class);

		JFormattedTextField textField = getTextField();
		// DefaultEditor makes its text field non-editable, so typing has to be enabled again here.
		textField.setEditable(true);
		textField.setFormatterFactory(new DefaultFormatterFactory(formatter));
	}
}
