package info.caldenia.console;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Read-only text pane in a scroll pane that shows lines of text, each coloured by its type.
 */
public class ConsoleDisplay {

	private final JTextPane m_textPane = new JTextPane();
	private final JScrollPane m_scrollPane = new JScrollPane(m_textPane);
	private final Map<String, SimpleAttributeSet> m_styles = new HashMap<String, SimpleAttributeSet>();

	public ConsoleDisplay() {
		m_textPane.setEditable(false);
		m_textPane.setBackground(Color.white);
	}

	public JComponent getComponent() {
		return m_scrollPane;
	}

	/** Lines written with the given type are shown in the given colour. */
	public void registerTextColor(String type, Color color) {
		SimpleAttributeSet style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, color);
		synchronized (m_styles) {
			m_styles.put(type, style);
		}
	}

	/** Appends a line; may be called from any thread, the text is added on the event thread. */
	public void writeLine(final String text, final String type) {
		final SimpleAttributeSet style;
		synchronized (m_styles) {
			style = m_styles.get(type);
		}
		Runnable append = new Runnable() {
			public void run() {
				StyledDocument doc = m_textPane.getStyledDocument();
				try {
					doc.insertString(doc.getLength(), text + "\n", style);
				} catch (BadLocationException e) {
					throw new IllegalStateException(e);
				}
				m_textPane.setCaretPosition(doc.getLength());
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			append.run();
		} else {
			SwingUtilities.invokeLater(append);
		}
	}

	/** The text shown so far. */
	public String getText() {
		return m_textPane.getText();
	}
}
