/*
 * Switches the active network view between analysis, insertion and stress editing modes, and keeps
 * toolbar toggles, menu radio items and cursors in step with the chosen mode. Each change detaches
 * the current mode object and the zoom navigation mode from the view, then attaches the new mode
 * followed by the navigation mode. addToolBarButtonsTo and addMenuItemsTo must be called before a
 * mode is installed on a non-null view, because setViewModes uses the buttons and menu items they
 * create. Blocking events for the network shown in the active view are collected and passed on to
 * the mode when it implements BlockableViewMode.
 */
package info.caldenia.gui.window;

import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionAdapter;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.view.AnalysisMode;
import info.caldenia.gui.view.BlockableViewMode;
import info.caldenia.gui.view.InsertionMode;
import info.caldenia.gui.view.ZoomNavigationMode;
import info.caldenia.gui.view.stressmode.StressMode;
import info.caldenia.uka.algo.external.JButtonGroup;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cU;

public class ViewModeHandler {
	private static final ViewModeType START_VIEW_MODE = ViewModeType.INSERTION;
	private static final Cursor ANALYSIS_CURSOR = Cursor.getDefaultCursor();
	private static final Cursor INSERTION_CURSOR = new Cursor(Cursor.HAND_CURSOR);

	public static enum ViewModeType {
		ANALYSIS, INSERTION, STRESS;
	}

	private final CaldeniaWindow window;
	private final AnalysisMode analysisMode;
	private final InsertionMode insertionMode;
	private final StressMode stressMode;
	/**
	 * Attached to the active view together with whichever edit mode is active, always after it.
	 */
	private final ZoomNavigationMode dragMode;

	private ViewModeType activeViewMode;
	private as activeView;
	private NetworkBundle activeBundle;
	private final Action analysisModeAction;
	private final Action insertModeAction;
	private final Action stressModeAction;

	private JToggleButton insertionModeButton;
	private JToggleButton analysisModeButton;
	private JToggleButton stressModeButton;
	private JButton stressOptionButton;
	private ArrayList<AbstractButton> toolBarButtons;
	private ArrayList<JMenuItem> menuItems;
	private final ArrayList<Action> actions;
	private JButtonGroup toolBarGroup;
	private JButtonGroup menuItemGroup;
	private final NetworkCollectionManager networkCollectionManager;

	public ViewModeHandler(CaldeniaWindow window) {
		this.window = window;
		// The start mode is only recorded here; it is installed once a bundle with a view is set.
		activeViewMode = START_VIEW_MODE;
		insertionMode = new InsertionMode(window);
		analysisMode = new info.caldenia.gui.view.AnalysisMode(window);
		stressMode = new StressMode(window);
		dragMode = new ZoomNavigationMode(window);

		currentCursor = INSERTION_CURSOR;

		actions = new ArrayList<Action>();
		insertModeAction = window.actionMap.get("doModeInsert");
		analysisModeAction = window.actionMap.get("doModeSelect");
		stressModeAction = window.actionMap.get("doModeStress");

		actions.add(insertModeAction);
		actions.add(analysisModeAction);
		actions.add(stressModeAction);

		networkCollectionManager = window.getMediator().getNetworkCollectionManager();
		// Any network added or removed reruns the insert mode check, which can move an active
		// insertion mode to analysis.
		networkCollectionManager.addNetworkCollectionListener(new NetworkCollectionAdapter() {
			@Override
			public void networkAdded(NetworkSet ns, Network n) {
				checkInsertModeDisabled(n);
			}

			@Override
			public void networkRemoved(NetworkSet ns, Network n) {
				checkInsertModeDisabled(n);
			}
		});

		final BlockingManager blockingManager = window.getMediator().getBlockingManager();
		// may be null
		if (blockingManager != null)
			blockingManager.addBlockingListener(blockingListener);
	}

	public void setActiveBundle(NetworkBundle bundle) {
		// Detaches from the old view first, while activeView and activeViewMode still describe it,
		// so no mode or mouse listener stays on a view that is no longer shown.
		removeViewModes();

		activeBundle = bundle;
		if (bundle == null)
			activeView = null;
		else
			activeView = bundle.getView();

		if (activeView != null) {
			setViewModes();
			activeView.r().addMouseListener(mouseCursorUpdateListener);
		}

		// A null bundle still runs the check, with a null network.
		if (bundle != null)
			checkInsertModeDisabled(bundle.getNetwork());
		else
			checkInsertModeDisabled(null);
	}

	private void checkInsertModeDisabled(final Network n) {
		// The toggle button and menu item are built from this Action, so disabling it disables
		// them too; an active insertion mode then falls back to analysis.
		if (isInsertModeDisabled(n)) {
			insertModeAction.setEnabled(false);
			if (activeViewMode == ViewModeType.INSERTION)
				setActiveMode(ViewModeType.ANALYSIS);
		} else {
			insertModeAction.setEnabled(true);
		}
	}

	// at the moment, the insert mode is never disabled
	public boolean isInsertModeDisabled(Network n) {
		return false;
	}

	public void setActiveMode(ViewModeType type) {
		// The status message is set only on a real change, but the mode is reinstalled below even
		// when the type is the same.
		if (!type.equals(activeViewMode)) {

			String modeString = "";
			switch (type) {
			case ANALYSIS:
				modeString = "analysis";
				break;
			case INSERTION:
				modeString = "insertion";
				break;
			case STRESS:
				modeString = "stress";
				break;
			default:
				break;

			}
			window.getMediator().setStatus("set active mode: " + modeString);
		}
		// Without a view only the type is stored; setActiveBundle installs it later through
		// setViewModes.
		if (activeView == null)
			activeViewMode = type;
		else {
			// Removal must happen before activeViewMode is overwritten, because removeViewModes
			// looks up the mode object to detach from the current type.
			removeViewModes();
			activeViewMode = type;
			setViewModes();
			// removeViewModes took the listener off, so adding it here keeps it from piling up on
			// each switch.
			activeView.r().addMouseListener(mouseCursorUpdateListener);
		}
	}

	private void removeViewModes() {
		if (activeView == null)
			return;
		activeView.c(false);
		activeView.r().removeMouseListener(mouseCursorUpdateListener);
		// Editing in progress in the outgoing mode is cancelled before the mode is detached and
		// loses its view.
		cU viewMode = getViewMode(activeViewMode);
		viewMode.cancelEditing();
		activeView.b(viewMode);
		activeView.b(dragMode);
		viewMode.setActiveView(null);
	}

	private void setViewModes() {
		cU viewMode = getViewMode(activeViewMode);
		activeView.a(viewMode);
		viewMode.setActiveView(activeView);

		// One toggle is selected to match the mode, and the stress options button is enabled only
		// in stress mode; insertion uses the hand cursor, the other modes the default cursor.
		switch (activeViewMode) {
		case ANALYSIS:
			insertionModeButton.setSelected(false);
			analysisModeButton.setSelected(true);
			stressModeButton.setSelected(false);
			stressOptionButton.setEnabled(false);

			currentCursor = ANALYSIS_CURSOR;

			break;
		case INSERTION:
			insertionModeButton.setSelected(true);
			analysisModeButton.setSelected(false);
			stressModeButton.setSelected(false);
			stressOptionButton.setEnabled(false);
			currentCursor = INSERTION_CURSOR;
			break;
		case STRESS:
			insertionModeButton.setSelected(false);
			analysisModeButton.setSelected(false);
			stressModeButton.setSelected(true);
			stressOptionButton.setEnabled(true);
			currentCursor = ANALYSIS_CURSOR;

			break;
		default:
			break;
		}
		// The navigation mode gets the cursor and is attached after the edit mode, and the same
		// cursor goes to the bundle's tab and to the view.
		dragMode.setDefaultCursor(currentCursor);

		activeView.a(dragMode);

		window.setTabCursor(activeBundle, currentCursor);
		activeView.a(currentCursor);

		// Indexes menuItems by the enum ordinal, so addMenuItemsTo must have run first.
		menuItems.get(activeViewMode.ordinal()).setSelected(true);
	}

	public void addToolBarButtonsTo(JToolBar toolBar) {
		// Toolbar order is analysis, insertion, stress, then a stress options button that is also
		// put in the group and the list but calls stressMode.showOptions instead of selecting a
		// mode.
		toolBarGroup = new JButtonGroup();
		toolBarButtons = new ArrayList<AbstractButton>();
		insertionModeButton = new JToggleButton(insertModeAction);
		insertionModeButton.setText(null);
		analysisModeButton = new JToggleButton(analysisModeAction);
		analysisModeButton.setText(null);
		stressModeButton = new JToggleButton(stressModeAction);
		stressModeButton.setText(null);
		stressOptionButton = new JButton();
		stressOptionButton.setText(null);
		stressOptionButton.setIcon(new ImageIcon(StandardToolBar.class.getResource("resources/img/dropdown.gif")));
		stressOptionButton.setToolTipText("stress mode options");

		toolBarGroup.add(analysisModeButton);
		toolBarButtons.add(analysisModeButton);
		toolBar.add(analysisModeButton);

		toolBarGroup.add(insertionModeButton);
		toolBarButtons.add(insertionModeButton);
		toolBar.add(insertionModeButton);

		toolBarGroup.add(stressModeButton);
		toolBarButtons.add(stressModeButton);
		toolBar.add(stressModeButton);

		toolBarGroup.add(stressOptionButton);
		toolBarButtons.add(stressOptionButton);
		toolBar.add(stressOptionButton);

		stressOptionButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				stressMode.showOptions();
			}
		});
	}

	public void addMenuItemsTo(JMenu menu) {
		menuItemGroup = new JButtonGroup();
		menuItems = new ArrayList<JMenuItem>();

		JMenuItem item;
		for (final Action a : actions) {
			// One radio item per Action, in the order insert, select, stress; sharing the Action
			// keeps text and enabled state in step with the toolbar buttons.
			item = menu.add(new JRadioButtonMenuItem(a));
			// menu items are shown without icon
			item.setIcon(null);
			menuItemGroup.add(item);
			menuItems.add(item);
		}
	}

	private cU getViewMode(ViewModeType type) {
		// Maps a type to its mode object; the three enum constants are all handled, so the default
		// branch is not reached for a non-null type.
		cU mode = null;
		switch (type) {
		case ANALYSIS:
			mode = analysisMode;
			break;
		case INSERTION:
			mode = insertionMode;
			break;
		case STRESS:
			mode = stressMode;
			break;
		default:
			break;
		}
		return mode;
	}

	private Action getViewModeAction(ViewModeType type) {
		Action a = null;
		switch (type) {
		case ANALYSIS:
			a = analysisModeAction;
			break;
		case INSERTION:
			a = insertModeAction;
			break;
		case STRESS:
			a = stressModeAction;
			break;
		default:
			break;
		}
		return a;
	}

	public ViewModeType getActiveViewMode() {
		return activeViewMode;
	}

	/**
	 * Puts the mode cursor on the bundle's tab while the pointer is over the view and brings back
	 * the default cursor when it leaves.
	 */
	private final MouseListener mouseCursorUpdateListener = new MouseAdapter() {
		@Override
		public void mouseEntered(MouseEvent evt) {
			if (activeBundle != null)
				window.setTabCursor(activeBundle, currentCursor);
		}

		@Override
		public void mouseExited(MouseEvent evt) {
			if (activeBundle != null)
				window.setTabCursor(activeBundle, Cursor.getDefaultCursor());
		}
	};

	private Cursor currentCursor;

	/**
	 * Each flag marks a pending notification for the mode; a block event sets its flag and clears
	 * the matching unblock flag, and the reverse, so only the latest state for each access kind is
	 * delivered.
	 */
	private final BlockingListener blockingListener = new BlockingListener() {

		/*
		 * forwards read and write blocking changes of the active network to
		 * the active view mode, if it is blockable
		 */

		// check, if the mode was triggered by a corresponding event and was not
		// removed already
		private boolean handleWriteBlock = true;
		private boolean handleWriteUnblock = true;
		private boolean handleReadBlock = true;
		private boolean handleReadUnblock = true;

		// defer the blocking event, if there are nested events.
		private int preEventCount;

		// Sends pending notifications only once no pre event is open. Example: pre, write blocked,
		// write unblocked, post keeps the count at 1 during both blocking events, so nothing is
		// sent until post brings it to 0; then handleWriteUnblock is true and handleWriteBlock
		// false, and only activeNetworkWriteUnblocked is called.
		private void handleChanges() {
			// may only be called at the end of a nested event.
			if (preEventCount > 0)
				return;
			// A count pushed below zero by post events without a matching pre event is reset to
			// zero.
			preEventCount = 0;

			if (activeView != null && getViewMode(activeViewMode) instanceof BlockableViewMode) {
				BlockableViewMode mode = (BlockableViewMode) getViewMode(activeViewMode);
				// Notifications go out in the order write block, read block, read unblock, write
				// unblock, and each one clears its flag.
				if (handleWriteBlock) {
					mode.activeNetworkWriteBlocked(activeView.B());
					handleWriteBlock = false;
				}
				if (handleReadBlock) {
					mode.activeNetworkReadBlocked(activeView.B());
					handleReadBlock = false;
				}
				if (handleReadUnblock) {
					mode.activeNetworkReadUnblocked(activeView.B());
					handleReadUnblock = false;
				}
				if (handleWriteUnblock) {
					mode.activeNetworkWriteUnblocked(activeView.B());
					handleWriteUnblock = false;
				}
			} else {
				// never leave the handle states active, if there is no active
				// network.
				handleWriteBlock = false;
				handleWriteUnblock = false;
				handleReadBlock = false;
				handleReadUnblock = false;
			}
		}

		@Override
		public void blockingPreEvent() {
			// Opens a nested event; blockingPostEvent closes it and then tries to send pending
			// notifications.
			++preEventCount;
		}

		@Override
		public void blockingPostEvent() {
			--preEventCount;
			handleChanges();
		}

		@Override
		public void blockedForReadAccess(Network network) {
			// Only the network whose graph is the same object that activeView.B() returns is
			// handled; events for other networks are ignored.
			if (activeView != null && activeView.B() == network.getGraph2D()) {
				handleReadUnblock = false;
				handleReadBlock = true;
				handleChanges();
			}
		}

		@Override
		public void blockedForReadAccess(NetworkCollection c) {
			// nop
		}

		@Override
		public void blockedForWriteAccess(Network network) {
			if (activeView != null && activeView.B() == network.getGraph2D()) {
				handleWriteUnblock = false;
				handleWriteBlock = true;
				handleChanges();
			}
		}

		@Override
		public void blockedForWriteAccess(NetworkCollection c) {
			// nop
		}

		@Override
		public void unblockedForReadAccess(Network network) {
			if (activeView != null && activeView.B() == network.getGraph2D()) {
				handleReadUnblock = true;
				handleReadBlock = false;
				handleChanges();
			}
		}

		@Override
		public void unblockedForReadAccess(NetworkCollection c) {
			// nop
		}

		@Override
		public void unblockedForWriteAccess(Network network) {
			if (activeView != null && activeView.B() == network.getGraph2D()) {
				handleWriteUnblock = true;
				handleWriteBlock = false;
				handleChanges();
			}
		}

		@Override
		public void unblockedForWriteAccess(NetworkCollection c) {
			// nop
		}

	};

}
