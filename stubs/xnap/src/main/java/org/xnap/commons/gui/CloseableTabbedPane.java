// Stands in for org.xnap.commons.gui.CloseableTabbedPane of the XNap Commons library, written from how 008_info uses it.
package org.xnap.commons.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tabs have a close button; a click asks the close listener to close the
 * tab (the listener removes it, or not).
 */
public class CloseableTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	/** is asked to close a tab */
	public interface CloseListener {
		void closeRequested(Component component);
	}

	private CloseListener closeListener;

	public void setCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}

	@Override
	public void insertTab(String title, javax.swing.Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		setTabComponentAt(index, new TabHeader(component));
	}

	@Override
	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		Component header = getTabComponentAt(index);
		if (header instanceof TabHeader) {
			((TabHeader) header).title.setText(title);
		}
	}

	/** title and close button of a tab */
	private final class TabHeader extends JPanel {
		private static final long serialVersionUID = 1L;
		private final JLabel title = new JLabel();

		TabHeader(final Component component) {
			super(new FlowLayout(FlowLayout.LEFT, 2, 0));
			setOpaque(false);
			int index = indexOfComponent(component);
			title.setText(index >= 0 ? getTitleAt(index) : "");
			JButton close = new JButton("\u00d7");
			close.setMargin(new Insets(0, 2, 0, 2));
			close.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
			close.setContentAreaFilled(false);
			close.setFocusable(false);
			close.setToolTipText("close");
			close.addActionListener(e -> {
				if (closeListener != null) {
					closeListener.closeRequested(component);
				}
			});
			add(title);
			add(close);
		}
	}
}
