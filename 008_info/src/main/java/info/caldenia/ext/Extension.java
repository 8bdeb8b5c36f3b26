package info.caldenia.ext;

import info.caldenia.gui.tabs.AbstractTabCard;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.apache.commons.configuration2.Configuration;

/**
 * An extension may provide independent functionality not necessarily directly
 * related to the network under investigation this interface allows three
 * mechanisms for including this functionality into the caldenia interface: A tab
 * page, functionality sensitive to the underlying network in a popup menu and
 * icons in the toolbar. At initialization (to prevent both interfering) usage
 * of only one of these lists must be specified this can be done by calling the
 * respective methods to only one of them: getPanel, addToolbarIcons, or
 * createMenu
 * 
 * 
 */
public interface Extension {

	/**
	 * get an unique identifier for this extension
	 * 
	 * @return the unique id
	 */
	String getID();

	/**
	 * get the panel for the tab page; if the extension provides a tab page the
	 * panel has to be initialized on first call
	 * 
	 * @return the panel to be used in the tab
	 */
	AbstractTabCard getPanel();

	/**
	 * this method provides access to the toolbar, the extension can add icons
	 * with some added functionality to it.
	 * 
	 * @param toolbar
	 */
	void addToolbarIcons(JToolBar toolbar);

	/**
	 * this method provides access to create an singleton instance of a menu
	 * ("Do something with this network") it will be called "appropriately", but
	 * you dont need to worry about how. you will have to worry about dynamically
	 * updating the content of your menu. the menu will automatically dispose,
	 * when you return it from this method a second time.
	 * 
	 * @return the menu to be included
	 */
	JMenu createMenu();

	/**
	 * this method allows to create options specific for this extension
	 * 
	 * @param config
	 *            the options from this section can be obtained with the filter
	 *            id.
	 */
	void createOptions(Configuration config);

	/**
	 * this method allows to extract options from the common caldenia option
	 * section, this method is called whenever the options were changed
	 * externally, a permanent listener is desirable
	 * 
	 * @param config
	 *            all options of this section can be obtained with the filter id
	 */
	void applyOptions(Configuration config);

	/**
	 * get a short descriptive name
	 * 
	 * @return the friendly name
	 */
	String getFriendlyName();

	/**
	 * If one chooses to enable the console caldenia provides a tab for logging
	 * messages in the main window. Each enabled extension is allowed to
	 * contribute a tab in this tabbed pane. caldenia opens a new tab for the
	 * extensions and the method is called, when the tab is added to the main
	 * window.
	 * 
	 * @param tabbedPane
	 *            the console tabbed pane
	 */
	void createConsoleTab(JTabbedPane tabbedPane);

	/**
	 * get a (interval) definition of version which the current extension
	 * instance is compatible with, the format has to be X.Y, or X.Y-Z, or X.Y-,
	 * where X,Y are natural numbers
	 * 
	 * @return the required version String
	 */
	String getRequiredCaldeniaVersion();
}
