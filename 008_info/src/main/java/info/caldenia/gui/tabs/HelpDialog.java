/*
 * Builds one HTML page from the help path of the card in the selected tab, with a heading and a
 * paragraph per card. It shows the page in a non-modal scrolling dialog that opens itself from the
 * constructor.
 */
package info.caldenia.gui.tabs;

import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.Pair;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Shows the help texts of the cards selected in the visible tab, from the tab down to the
 * algorithm.
 */
public class HelpDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public HelpDialog(CaldeniaWindow window, LinkedList<TopLevelTab> tabs, JTabbedPane tabbedPane) {
		super(window, "help", false);
		StringBuilder html = new StringBuilder("<html><body>");
		// The index is -1 when no tab is selected, and then the page stays empty.
		int index = tabbedPane.getSelectedIndex();
		if (index >= 0 && index < tabs.size()) {
			for (Pair<AbstractTabCard, Integer> entry : tabs.get(index).getCard().getHelpPath()) {
				AbstractTabCard card = entry.getFirst();
				// The heading level is depth plus one, capped at 6 because HTML has no h7: depth 0
				// gives h1 and depth 7 gives h6.
				html.append("<h").append(Math.min(entry.getSecond() + 1, 6)).append('>').append(card.getCardName())
						.append("</h").append(Math.min(entry.getSecond() + 1, 6)).append('>');
				html.append("<p>").append(card.getHelpText()).append("</p>");
			}
		}
		html.append("</body></html>");
		JEditorPane pane = new JEditorPane("text/html", html.toString());
		pane.setEditable(false);
		getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
		setSize(500, 400);
		setLocationRelativeTo(window);
		setVisible(true);
	}
}
