/*
 * Renames the active network when its tab is double-clicked: it asks for a name, stores it trimmed
 * as the bundle's temporary name, and refreshes the tab titles and the window title. Changes of
 * the selected tab are listened for, but nothing is done on them.
 */
package info.caldenia.gui.window;

import info.caldenia.base.NetworkBundle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.xnap.commons.gui.CloseableTabbedPane;

/**
 * A double click on a network tab asks for a new name of the network.
 */
public class TabTitleEditListener extends MouseAdapter implements ChangeListener {

	private final CloseableTabbedPane pane;
	private final CaldeniaWindow window;

	public TabTitleEditListener(CloseableTabbedPane pane, CaldeniaWindow window) {
		this.pane = pane;
		this.window = window;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() != 2) {
			return;
		}
		int index = pane.indexAtLocation(e.getX(), e.getY());
		if (index < 0) {
			return;
		}
		NetworkBundle bundle = window.getActiveBundle();
		// A double click on any tab other than the active network's does nothing.
		if (bundle == null || bundle.getTab() != pane.getComponentAt(index)) {
			return;
		}
		String name = JOptionPane.showInputDialog(window, "network name:", bundle.getNetworkName());
		// Null means the input was cancelled, and a blank name is ignored, so the old name stays.
		if (name != null && !name.trim().isEmpty()) {
			bundle.setTemporaryName(name.trim());
			window.getViewPaneHandler().setTitles();
			window.updateTitle();
		}
	}

	/** the selected tab changed: nothing is being edited any more */
	@Override
	public void stateChanged(ChangeEvent e) {
	}
}
