/*
 * Shows a modal dialog with the configured program name, the version, a fixed description and an
 * icon; its single close button disposes it.
 */
package info.caldenia.gui;

import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.ConfigurationManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Name and version of the program.
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AboutDialog(CaldeniaWindow window) {
		// The dialog is modal, so the owning window is blocked until close is pressed.
		super(window, "about", true);
		String name = ConfigurationManager.getString("application.name");
		JLabel text = new JLabel("<html><h2>" + name + "</h2>version " + ConfigurationManager.getCaldeniaVersion()
				+ "<br>network analysis and visualization</html>", SwingConstants.LEFT);
		text.setIcon(new ImageIcon(AboutDialog.class.getResource("/info/caldenia/gui/window/resources/img/CaldeniaPawBlue128.png")));
		text.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		JButton close = new JButton("close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Close becomes the default button, so Enter also dismisses the dialog.
		getRootPane().setDefaultButton(close);
		// pack fixes the size first, because setLocationRelativeTo centres that size over the
		// window.
		pack();
		setLocationRelativeTo(window);
	}
}
