/*
 * Builds the main window's tool bar as one GridBagLayout row. The overridden add puts each
 * component in the next column using one shared constraints object, so create sets weightx and the
 * other fields just before the add they should affect. Buttons come in this order: file and zoom
 * actions from the window's action map, a button that lazily creates a fit-collection dialog,
 * collection, animation and console buttons, buttons from active extensions, and the view mode
 * buttons. A weighted glue then pushes the remaining buttons to the right end.
 */
package info.caldenia.gui.window;

import info.caldenia.base.Mediator;
import info.caldenia.console.ConsoleDialog;
import info.caldenia.ext.Extension;
import info.caldenia.gui.view.FitContentCollectionDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.apache.log4j.Logger;

public class StandardToolBar extends JToolBar {

	private static final long serialVersionUID = -7161369687501034146L;

	private static final Logger logger = Logger.getLogger(StandardToolBar.class);

	public StandardToolBar(CaldeniaWindow window) {
		this.window = window;
		setLayout(new GridBagLayout());
		create();
	}

	private void create() {

		setRollover(true);
		setFloatable(false);

		final CaldeniaWindow w = window;

		// The row starts at column 0 with zero weight; only the zoom box and the glue later take a
		// share of spare width.
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// file buttons
		add(w.actionMap.get("doNew"));
		add(w.actionMap.get("doOpen"));
		add(w.actionMap.get("doSave"));

		addSeparator();

		// zoom buttons
		add(w.actionMap.get("doZoomOut"));
		// The zoom box gets a small share of spare width so it can stretch, then the weight goes
		// back to zero for the buttons after it.
		gbc.weightx = .1;
		add(w.getZoomer().getZoomBox());
		gbc.weightx = 0;
		add(w.actionMap.get("doZoomIn"));
		add(w.actionMap.get("doZoomOriginal"));
		add(w.actionMap.get("doFitContent"));
		add(w.actionMap.get("doFitContentAllTabs"));

		JButton dialogButton = new JButton();
		dialogButton.setText(null);
		dialogButton.setIcon(new ImageIcon(StandardToolBar.class.getResource("resources/img/dropdown.gif")));
		dialogButton.addActionListener(new ActionListener() {
			// The dialog is created on the first click and kept for later clicks; a hidden dialog
			// has its scroll pane refreshed and is shown again, and a visible one is left alone.
			private FitContentCollectionDialog dialog;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (dialog == null) {
					dialog = new FitContentCollectionDialog("fit.coll", "fit collections",
							window);
					dialog.setVisible(true);
				}
				if (!dialog.isVisible()) {
					dialog.updateScrollPane();
					dialog.setVisible(true);
				}
			}
		});
		add(dialogButton);

		addSeparator();

		// attribute manager, collections and animation buttons
		add(w.actionMap.get("showAttributeManager"));
		add(w.actionMap.get("showNetworkCollections"));
		add(w.actionMap.get("doAnimate"));

		JButton consoleButton = new JButton(new ImageIcon(StandardToolBar.class.getResource("resources/img/console_icon.png")));
		consoleButton.setToolTipText("open console: R, KNIME, and message log");
		add(consoleButton);
		consoleButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				ConsoleDialog.switchConsoleVisibility();
			}
			
		});
		
		// add extensions buttons
		for (Extension e : w.getMediator().getExtensionManager().getActiveExtensions())
			try {
				// Each extension is guarded on its own, so one that throws anything is logged and
				// the remaining extensions still add their icons.
				e.addToolbarIcons(this);
			} catch (Throwable t) {
				logger.error("cannot add toolbar icons for extension " + e.getFriendlyName(), t);
			}

		addSeparator();

		window.getViewModeHandler().addToolBarButtonsTo(this);

		// gap in the middle
		gbc.weightx = 1;
		// This calls the container's add with explicit constraints and skips the override, so the
		// column is advanced by hand below; weight 1 lets the glue take the spare width.
		add(Box.createGlue(), gbc);

		gbc.gridx++;

		gbc.weightx = 0;

		if (Mediator.DEVEL_MODE)
			add(w.actionMap.get("doAnalysis"));

		add(w.actionMap.get("doQuickLayout"));
		if (Mediator.DEVEL_MODE)
			add(w.actionMap.get("doStressGPU"));
	}

	@Override
	public Component add(Component comp) {
		super.add(comp, gbc);

		gbc.gridx++;

		if (comp instanceof AbstractButton)
			((AbstractButton) comp).setMargin(new Insets(2, 2, 2, 2));

		return comp;
	}

	private final CaldeniaWindow window;
	private final GridBagConstraints gbc = new GridBagConstraints();
}
