/*
 * Lets the user edit a file format's options in a modal dialog. The constructor loads the saved
 * values, shows the dialog and returns only once it is disposed. After that, getPressedButton
 * tells whether ok was pressed.
 */
package info.caldenia.gui;

import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.io.IOOptions;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.graphdrawing.graphml.M.t;
import org.graphdrawing.graphml.M.v;

/**
 * Shows the options of a file format before reading or writing; modal. Confirmed values are
 * kept in the user configuration.
 */
public class IOOptionsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays CANCEL_OPTION unless ok runs, so both cancel and closing the window count as
	 * cancelled.
	 */
	private int pressedButton = JOptionPane.CANCEL_OPTION;

	public IOOptionsDialog(final IOOptions options, CaldeniaWindow window) {
		super(window, options.getOptionHandler() == null ? "options" : Lang.getString(options.getDialogID()), true);
		// Saved values are loaded before the editor is created from the option handler.
		options.retrieveConfiguration(ConfigurationManager.getConfig());
		final v editor = new t().createEditor(options.getOptionHandler());
		JButton ok = new JButton("ok");
		// The editor's value is committed before the options are stored, and the result is set
		// before dispose lets the blocked setVisible call return.
		ok.addActionListener(e -> {
			editor.commitValue();
			options.storeConfiguration(ConfigurationManager.getConfig());
			pressedButton = JOptionPane.OK_OPTION;
			dispose();
		});
		JButton cancel = new JButton("cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(editor.getComponent(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(window);
		setVisible(true);
	}

	/** JOptionPane.OK_OPTION if the options were confirmed, JOptionPane.CANCEL_OPTION otherwise */
	public int getPressedButton() {
		return pressedButton;
	}
}
