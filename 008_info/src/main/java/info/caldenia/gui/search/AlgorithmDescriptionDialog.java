/*
 * Opens a non-modal 640 by 400 window centred on the main window with the description component in
 * its centre; the constructor shows it itself, so creating one is enough.
 */
package info.caldenia.gui.search;

import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.BorderLayout;

import javax.swing.JDialog;

/**
 * Shows the description of an algorithm card.
 */
public class AlgorithmDescriptionDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AlgorithmDescriptionDialog(AlgorithmDescription description, CaldeniaWindow window) {
		super(window, "algorithm description", false);
		getContentPane().add(description, BorderLayout.CENTER);
		setSize(640, 400);
		setLocationRelativeTo(window);
		setVisible(true);
	}
}
