/*
 * Ties each dialog of the main window to an enum constant that holds a factory and the dialog it
 * built. Enum constants exist once, so each dialog is shared program-wide: the window passed to
 * showDialog is used only when a dialog has to be created. Two private dialog classes live here: a
 * generic one that wraps a panel with extra buttons, and the options dialog, which edits
 * configuration values and extension switches and writes them on apply.
 */
package info.caldenia.gui.window;

import info.caldenia.attributes.gui.AttributeManagerTab;
import info.caldenia.collections.gui.NetworkCollectionDialog;
import info.caldenia.ext.ExtensionConfig;
import info.caldenia.ext.ExtensionManager;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.dialogs.AbstractPropertyDialog;
import info.caldenia.gui.dialogs.EdgeProperty;
import info.caldenia.gui.dialogs.NodeProperty;
import info.caldenia.util.ConfigurationManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import org.apache.commons.configuration2.Configuration;

/**
 * The dialogs of the main window; each is created when first shown and then reused (a property
 * dialog only while it is open).
 */
public enum DialogType {
	NODE_TEMPLATES(window -> new PanelDialog("node templates", window,
			window.getMediator().getTemplateManager().getNodeTemplatePanel())),
	EDGE_TEMPLATES(window -> new PanelDialog("link templates", window,
			window.getMediator().getTemplateManager().getEdgeTemplatePanel())),
	NODE_PROPERTIES(window -> new NodeProperty(window.getMediator())),
	EDGE_PROPERTIES(window -> new EdgeProperty(window.getMediator())),
	OPTIONS(OptionsDialog::new),
	ATTRIBUTE_MANAGER(window -> {
		AttributeManagerTab tab = new AttributeManagerTab(window.getMediator());
		// as the main window's tabs: the first card gets the tab and the "apply to" list its sets
		tab.becomesVisible();
		return new PanelDialog("attribute manager", window, tab.getPanel(), tab.getApplyButton());
	}),
	NETWORK_COLLECTIONS(NetworkCollectionDialog::new);

	/**
	 * Turns the main window into a new dialog; showDialog calls it whenever a dialog must be made.
	 */
	private final Function<CaldeniaWindow, AbstractDialog> factory;
	/**
	 * Cached per constant and replaced only inside showDialog.
	 */
	private AbstractDialog dialog;

	DialogType(Function<CaldeniaWindow, AbstractDialog> factory) {
		this.factory = factory;
	}

	/** shows the dialog, creating it on first use */
	public void showDialog(CaldeniaWindow window) {
		// a property dialog takes off its listeners when it closes, so a closed one is made anew
		if (dialog == null || dialog instanceof AbstractPropertyDialog && !dialog.isVisible()) {
			// Reached when there is no dialog yet or, as && binds before ||, when a property
			// dialog is hidden; only the latter has an old dialog to dispose.
			if (dialog != null) {
				dialog.dispose();
			}
			dialog = factory.apply(window);
		}
		dialog.setVisible(true);
		// Raises the dialog above other windows, whether it was just created or already open.
		dialog.toFront();
	}

	public boolean isOpen() {
		// False before first use and also after the dialog was hidden, since hiding keeps the
		// cached instance.
		return dialog != null && dialog.isVisible();
	}

	/** the dialog, null before it was first shown */
	public AbstractDialog getDialog() {
		return dialog;
	}

	/** a dialog showing one panel with a close button */
	private static final class PanelDialog extends AbstractDialog {
		private static final long serialVersionUID = 1L;
		private final JComponent content;
		private final JButton[] buttons;

		/** the buttons go before the close button */
		PanelDialog(String title, CaldeniaWindow window, JComponent content, JButton... buttons) {
			// The title is passed for both string arguments of the superclass.
			super(title, title, window);
			this.content = content;
			// Assigned before initDialog, so they are set by the time the overrides below return
			// them.
			this.buttons = buttons;
			initDialog();
		}

		@Override
		protected JComponent createDialogComponent() {
			return content;
		}

		@Override
		protected JComponent createButtonComponent() {
			JPanel panel = createEmptyButtonPane();
			// The extra buttons go in the order given; the close button is added after them.
			for (JButton button : buttons) {
				panel.add(button);
			}
			return createButtonPane(CLOSE_BUTTON, panel);
		}
	}

	/**
	 * General settings (number of recent files, decimal places) and the extensions: which are
	 * enabled, and detection of new ones in the settings folder.
	 */
	private static final class OptionsDialog extends AbstractDialog {
		private static final long serialVersionUID = 1L;
		private JSpinner recentFiles;
		private JSpinner decimalPlaces;
		private final Map<ExtensionConfig, JCheckBox> extensionBoxes = new LinkedHashMap<ExtensionConfig, JCheckBox>();
		private JPanel extensionPanel;

		OptionsDialog(CaldeniaWindow window) {
			super("options", "options", window);
			initDialog();
			// doReset reads the spinners and the extension panel that createDialogComponent makes,
			// so it has to follow initDialog.
			doReset();
		}

		@Override
		protected JComponent createDialogComponent() {
			JTabbedPane tabs = new JTabbedPane();
			JPanel general = new JPanel(new GridLayout(0, 2, 5, 5));
			general.setBorder(getSmallEmptyBorder());
			// These start values are replaced by the stored ones in doReset; the ranges bound what
			// can be entered, e.g. 1 to 20 recent files and 0 to 10 decimal places.
			recentFiles = new JSpinner(new SpinnerNumberModel(5, 1, 20, 1));
			decimalPlaces = new JSpinner(new SpinnerNumberModel(3, 0, 10, 1));
			general.add(new JLabel("recent files:"));
			general.add(recentFiles);
			general.add(new JLabel("decimal places:"));
			general.add(decimalPlaces);
			JPanel generalTop = new JPanel(new BorderLayout());
			generalTop.add(general, BorderLayout.NORTH);
			tabs.addTab("general", generalTop);

			JPanel extensions = new JPanel(new BorderLayout());
			extensionPanel = new JPanel(new GridLayout(0, 1));
			extensionPanel.setBorder(BorderFactory.createTitledBorder("enabled (after a restart)"));
			extensions.add(extensionPanel, BorderLayout.CENTER);
			JButton detect = new JButton("detect");
			detect.setToolTipText("look for extension jars in " + ConfigurationManager.CONFIG_DIR);
			detect.addActionListener(e -> {
				// The list is rebuilt afterwards to show new extensions; ticks not yet applied go
				// back to the manager's current state.
				m_mediator.getExtensionManager().detectExtensions();
				fillExtensions();
			});
			JPanel detectPanel = new JPanel();
			detectPanel.add(detect);
			extensions.add(detectPanel, BorderLayout.SOUTH);
			tabs.addTab("extensions", extensions);
			// filled before initDialog packs, so the dialog is sized to the list
			fillExtensions();
			return tabs;
		}

		private void fillExtensions() {
			ExtensionManager manager = m_mediator.getExtensionManager();
			// Both are cleared first, so boxes and map stay in step and a refill adds no
			// duplicates.
			extensionPanel.removeAll();
			extensionBoxes.clear();
			for (ExtensionConfig extension : manager.getExtensionList()) {
				JCheckBox box = new JCheckBox(extension.getFriendlyName(), manager.isEnabled(extension));
				extensionBoxes.put(extension, box);
				extensionPanel.add(box);
			}
			// Needed because the boxes change after the dialog may already be shown.
			extensionPanel.revalidate();
			extensionPanel.repaint();
		}

		@Override
		protected JComponent createButtonComponent() {
			return createButtonPane(OK_BUTTON | APPLY_BUTTON | RESET_BUTTON | CLOSE_BUTTON);
		}

		@Override
		protected void doApply() {
			Configuration config = ConfigurationManager.getConfig();
			config.setProperty("gui.MRUFilesCount", recentFiles.getValue());
			config.setProperty("general.decimalPlaces", decimalPlaces.getValue());
			// Puts the new number of digits into the shared format at once, not only into the
			// stored settings.
			ConfigurationManager.numberFormat.setMaximumFractionDigits((Integer) decimalPlaces.getValue());
			ExtensionManager manager = m_mediator.getExtensionManager();
			for (Map.Entry<ExtensionConfig, JCheckBox> entry : extensionBoxes.entrySet()) {
				// Only records the choice; as the panel title says, it takes effect after a
				// restart.
				manager.setEnabled(entry.getKey(), entry.getValue().isSelected());
			}
			// Writes the configuration out once all values above are set.
			ConfigurationManager.storeConfig();
		}

		@Override
		protected void doReset() {
			recentFiles.setValue(ConfigurationManager.getInt("gui.MRUFilesCount"));
			decimalPlaces.setValue(ConfigurationManager.getDecimalPlaces());
			fillExtensions();
		}
	}
}
