package info.caldenia.ext;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AbstractTabCard;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.apache.commons.configuration2.Configuration;

/**
 * this class provides base functionality for this interface
 * 
 */
public abstract class AbstractExtension implements Extension {

	protected final Mediator mediator;

	/**
	 * create an extension
	 * 
	 * @param mediator the mediator for the extension to employ
	 */
	protected AbstractExtension(Mediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * Returns null by default, meaning no tab page; an extension overrides only the mechanism it
	 * uses.
	 */
	public AbstractTabCard getPanel() {
		return null;
	}

	public void addToolbarIcons(JToolBar toolbar) {
	}

	/**
	 * Null by default, meaning this extension contributes no network menu.
	 */
	public JMenu createMenu() {
		return null;
	}

	public void createOptions(Configuration config) {
	}

	public void applyOptions(Configuration config) {
	}

	public void createConsoleTab(JTabbedPane consoleTab) {
	}

}
