/*
 * Builds and runs the application's main frame: a left column with an overview panel, a search
 * field and the control tabs, a right-hand pane of network views, a toolbar, a status bar, and a
 * menu bar whose items come from the application framework's action map, keyed by this class's
 * @Action method names. Network change events from the mediator decide which bundle is active. On
 * a focus change the window moves the status bar, mode handler and zoomer to the new bundle, swaps
 * the overview, and recomputes which groups of actions are enabled from the blocking manager's
 * read and write blocks. Most editing actions run through blockAndRun, which holds a write block
 * on the active network while the edit runs; longer operations are queued as tasks on the task
 * manager. Closing networks and exiting use an asynchronous save-and-close chain built from
 * dialogs, Swing timers and continuation callbacks, and the layout sizes and recent-file list are
 * written to the configuration on exit.
 */
package info.caldenia.gui.window;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import info.caldenia.analysis.gui.tab.AnalysisCard;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.gui.AttributeManagerTab;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.gui.NetworkCollectionDialogs;
import info.caldenia.ext.Extension;
import info.caldenia.generators.gui.GenerateDialog;
import info.caldenia.gui.AboutDialog;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.IOManager;
import info.caldenia.gui.animation.AnimationHandler;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.locking.BlockingManagerDialog;
import info.caldenia.gui.search.SearchField;
import info.caldenia.gui.tabs.AbstractTabCard;
import info.caldenia.gui.tabs.HelpDialog;
import info.caldenia.gui.tabs.TopLevelTab;
import info.caldenia.gui.view.EngageableGraph2DRenderer;
import info.caldenia.gui.view.ParallelEdgeDrawer;
import info.caldenia.gui.view.Zoomer;
import info.caldenia.gui.window.tasks.CopyNetworkTask;
import info.caldenia.gui.window.tasks.QuickLayoutTask;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.csv.CSVCommonParameters;
import info.caldenia.io.csv.format.CSVAdjacencyList;
import info.caldenia.modeling.gui.ModelingCard;
import info.caldenia.operations.algorithms.AnalysisAlgorithmControl;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskHandler;
import info.caldenia.templates.TemplateBackgroundDrawable;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.transformation.confirmation.MakeConfirmed;
import info.caldenia.transformation.confirmation.MakeUnconfirmed;
import info.caldenia.transformation.confirmation.ReverseConfirmation;
import info.caldenia.transformation.direction.MakeDirected;
import info.caldenia.transformation.direction.MakeUndirected;
import info.caldenia.transformation.direction.ReverseDirection;
import info.caldenia.transformation.gui.tab.TransformationCard;
import info.caldenia.transformation.simplify.DeleteBends;
import info.caldenia.transformation.simplify.DeleteLoops;
import info.caldenia.transformation.tasks.NetworkTransformationTask;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;
import info.caldenia.util.NodeNumbering;
import info.caldenia.caldenia;
import info.caldenia.visualization.VisualizationAlgorithmTask;
import info.caldenia.visualization.VisualizationCard;
import info.caldenia.visualization.background.RemoveBackgroundAlgorithm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.an;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.bZ;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;

/**
 * the main window of the caldenia application. handles the main tabs representing
 * the views onto the networks.
 *
 */
public class CaldeniaWindow extends JFrame implements NetworkChangeListener, Application.ExitListener {

    /**
     * Pixel width of the dividers of both mainPane and toolsPane; retrieveConfiguration and
     * createLeftColumn apply it, while the search split inside the left column uses a divider size
     * of 0 instead.
     */
    private static final int DIVIDER_WIDTH = 6;

    /**
     * Configuration keys for the overview panel's size. retrieveConfiguration reads them with a
     * default of 200 and storeConfiguration writes back the panel's actual size. The height key
     * also sets the toolsPane divider location on startup, so a stored height of 180 puts that
     * divider at 180.
     */
    private static final String GUI_OVERVIEW_WIDTH = "gui.overview.Width";
    private static final String GUI_OVERVIEW_HEIGHT = "gui.overview.Height";

    private static final long serialVersionUID = 8524955561526825990L;
    private static final Logger logger = Logger.getLogger(CaldeniaWindow.class);
    /**
     * Index of the File menu in the menu bar; updateFileMenu fetches the menu at this index, which
     * works only because createMenuBar adds the File menu before any other.
     */
    private static final int FILE_MENU_INDEX = 0;

    /**
     * Keys for the left column size. When read, the width also becomes the mainPane divider
     * location, and both values are written from mainPane's left component, which is the whole
     * toolsPane column rather than the control pane alone.
     */
    private static final String CONTROLPANEL_WIDTH = "gui.controlpanelWidth";
    private static final String CONTROLPANEL_HEIGHT = "gui.controlpanelHeight";

    // model of architecture
    protected Mediator mediator;
    public Mediator getMediator() {
        return mediator;
    }

    /**
     * Recent-files list, filled from configuration by initMRUFilesHandler before the menu bar
     * exists, because createFileMenu asks it for its size and its menu items; storeConfiguration
     * writes it back on exit.
     */
    private MRUFilesHandler mruFilesHandler;
    public MRUFilesHandler getMruFilesHandler() {
        return mruFilesHandler;
    }

    /**
     * Tracks the interaction mode for the active bundle. It receives the new bundle in
     * onTabSelectionGained and null in onTabSelectionLost, and it must exist before createMenuBar
     * runs, because the View menu takes its mode items from it.
     */
    private final ViewModeHandler viewModeHandler;
    /**
     * Zoom helper bound to one view at a time; the tab selection handlers switch its active view,
     * and doFitContentAllTabs points it at each view in turn before restoring the one that was
     * active.
     */
    private final Zoomer zoomer;

    // handling of the application menu
    private final List<JComponent> viewDependantComponents;
    /**
     * Action groups whose enabled state is toggled together. Write-block actions need an active
     * network that is not write blocked, and read-block actions need one that is not read blocked.
     * The any-write group additionally needs no open network to be write blocked.
     * initViewDependentActionsList sorts the actions into these lists.
     */
    private final List<Action> viewDependentActions, writeBlockDependentActions, readBlockDependentActions, writeAnyBlockDependentActions;
    /**
     * Last enabled state pushed to each group; the update methods return early when the requested
     * state equals it. createMenuBar sets all four to true before its first updateDependentActions
     * call, so a computed false is actually applied to the newly created actions.
     */
    private boolean viewDependentEnabled, writeBlockDependentEnabled, readBlockDependentEnabled, writeAnyBlockDependentEnabled;

    // active tab handling
    private NetworkBundle activeBundle;
    // the overview on the networks, is handled by the active view

    private JComponent overview;

    // handling of the status bar
    private final CaldeniaStatusBar statusBar;

    // gui layout variables
    private final JSplitPane mainPane;
    private final StandardToolBar toolBar;
    /**
     * Vertical split forming the left column, with the overview on top and the search field plus
     * control tabs below; createLeftColumn fills it, and updateOverView swaps its top component
     * whenever the active bundle changes.
     */
    private final JSplitPane toolsPane;
    /**
     * Tab pane for the top-level cards, created by createControlPane from tabCards; it cannot be
     * final because it is assigned inside that method rather than in the constructor.
     */
    private JTabbedPane controlPane;

    /**
     * Owns the right-hand tabs that show each bundle's view; createViewTab adds a tab for each
     * created network, disposeNetwork removes it, and the FOCUS branch of onNetworkChangeEvent
     * selects it.
     */
    private final ViewPaneHandler viewPaneHandler;

    // the list of main tabs for the tab panel on the left hand side
    private final LinkedList<TopLevelTab> tabCards = new LinkedList<TopLevelTab>();
    /**
     * Attribute manager card, created in initControlManager but kept out of tabCards, so it gets
     * no tab in the control pane; getRootCards adds it to the returned map separately.
     */
    private AttributeManagerTab attributeManagerTabCard;

    public final ActionMap actionMap;

    /**
     * Refreshes the dependent actions when networks become blocked or unblocked. While a pre/post
     * event bracket from the blocking manager is open, the refresh is deferred, so a burst of
     * block changes costs a single update.
     */
    private final BlockingListener blockingListener = new BlockingListener() {

        // Nesting depth of blockingPreEvent/blockingPostEvent pairs; while it is above zero,
        // changes are only recorded in hasBlockChanges.
        private int preEventCount = 0;
        private boolean hasBlockChanges = false;

        // Refreshes only outside any bracket and only when something changed, then clears the
        // flag. For example, with the sequence pre, block A, unblock B, post: the two change calls
        // see a depth of 1 and do nothing, and the post call brings the depth to 0 and runs
        // updateDependentActions once.
        private void handleChanges() {
            if (preEventCount == 0 && hasBlockChanges) {
                hasBlockChanges = false;
                updateDependentActions();
            }
        }

        @Override
        public void blockingPreEvent() {
            ++preEventCount;
        }

        @Override
        public void blockingPostEvent() {
            --preEventCount;
            handleChanges();
        }

        @Override
        public void blockedForReadAccess(Network network) {
            hasBlockChanges = true;
            handleChanges();
        }

        // Collection-level read blocks, write blocks and read unblocks are ignored; among the
        // collection events, only unblockedForWriteAccess marks a change.
        @Override
        public void blockedForReadAccess(NetworkCollection collection) {
            // do nothing
        }

        @Override
        public void blockedForWriteAccess(Network network) {
            hasBlockChanges = true;
            handleChanges();
        }

        @Override
        public void blockedForWriteAccess(NetworkCollection collection) {
            // do nothing
        }

        @Override
        public void unblockedForReadAccess(Network network) {
            hasBlockChanges = true;
            handleChanges();

        }

        @Override
        public void unblockedForReadAccess(NetworkCollection collection) {
            // do nothing
        }

        @Override
        public void unblockedForWriteAccess(Network network) {
            hasBlockChanges = true;
            handleChanges();
        }

        @Override
        public void unblockedForWriteAccess(NetworkCollection collection) {
            hasBlockChanges = true;
            handleChanges();
        }
    };

    /**
     * Creates a new CaldeniaWindow.
     *
     * @param mediator the acting mediator
     */
    public CaldeniaWindow(Mediator mediator) {
        // Setup order matters here. The action map and action lists must exist before
        // initViewDependentActionsList, extensions must be loaded before initControlManager and
        // createMenuBar read them, tabCards must be filled before createLeftColumn builds the
        // control pane, and every component that retrieveConfiguration sizes must exist before it
        // runs.
        this.mediator = mediator;
        // As an exit listener, the window gets canExit calls from the framework, which run the
        // save-and-close dialogs, and willExit calls, which store the layout configuration.
        this.mediator.addExitListener(this);
        this.networkCopier = new NetworkCopier(mediator);
        ApplicationContext context = this.mediator.getContext();
        // Applies this class's resource values to the frame's components before the action map is
        // requested.
        context.getResourceMap(CaldeniaWindow.class).injectComponents(this);
        // Action map of this instance; every later lookup by method name goes through it.
        this.actionMap = context.getActionMap(this);
        this.viewDependantComponents = new ArrayList<JComponent>();
        this.viewDependentActions = new ArrayList<Action>();
        this.writeBlockDependentActions = new ArrayList<Action>();
        this.readBlockDependentActions = new ArrayList<Action>();
        this.writeAnyBlockDependentActions = new ArrayList<Action>();

        // initialize application icon
        try {
            // A missing or unreadable icon resource raises an exception that is caught and logged,
            // so the rest of the frame is still built.
            setIconImage(new ImageIcon(CaldeniaWindow.class.getResource("/info/caldenia/gui/window/resources/img/CaldeniaPawBlue128.png")).getImage());
        } catch (Exception e1) {
            e1.printStackTrace();
            logger.error("Can not load item CaldeniaPawBlue from resources.");
        }

        // initialize status bar
        statusBar = new CaldeniaStatusBar(this.mediator);

        // Created before any tab is focused, because onTabSelectionGained and onTabSelectionLost
        // hand it the active view.
        zoomer = new Zoomer(this);

        // initialize newly decided hard coded preferences
        ParallelEdgeDrawer.setEnabled(true);

        // Extensions have to be loaded here, because both initControlManager and createMenuBar
        // iterate over the active extensions to add their tabs and menus.
        this.mediator.getExtensionManager().loadAllExtensions();
        initViewDependentActionsList();
        // Fills tabCards with the built-in cards and extension panels; createLeftColumn below
        // turns that list into the control pane, so this call must come first.
        initControlManager();

        // Left column split with a fixed minimum size of 200 by 200, which limits how far the
        // mainPane divider can squeeze the column.
        toolsPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT) {
            private static final long serialVersionUID = 6627291815493203370L;

            @Override
            public Dimension getMinimumSize() {
                return new Dimension(200, 200);
            }
        };

        // initialize our main components
        createLeftColumn();

        // layout handling
        mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // One-touch arrows let the user collapse the left column or the view pane with a single
        // click.
        mainPane.setOneTouchExpandable(true);
        mainPane.setLeftComponent(toolsPane);

        // Must run before createMenuBar, because building the File menu reads the recent-files
        // list.
        initMRUFilesHandler();

        // The view pane becomes mainPane's right component; createViewTab later adds one tab per
        // network to it.
        viewPaneHandler = new ViewPaneHandler(this);
        mainPane.setRightComponent(viewPaneHandler.getPane());

        // Must exist before createMenuBar, which has it add the mode items to the View menu.
        viewModeHandler = new ViewModeHandler(this);

        // Border layout places the toolbar on top, the split panes in the centre and the status
        // bar at the bottom.
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        toolBar = new StandardToolBar(this);
        contentPane.add(toolBar, BorderLayout.NORTH);
        contentPane.add(mainPane, BorderLayout.CENTER);
        contentPane.add(statusBar, BorderLayout.SOUTH);

        // Besides building the menus, createMenuBar sets the first enabled state of every action
        // group from the current active bundle.
        setJMenuBar(createMenuBar());

        // The listener is attached only when a blocking manager exists; elsewhere in the class a
        // null manager is read as nothing being blocked.
        BlockingManager blockingManager = this.mediator.getBlockingManager();
        if (blockingManager != null) {
            blockingManager.addBlockingListener(blockingListener);
        }

        // Sizes the overview, the control pane and both split dividers from the stored
        // configuration; all of these were created above.
        retrieveConfiguration(ConfigurationManager.getConfig());
        // If no bundle is active yet, the title shows only the configured application name.
        updateTitle();

        // Overrides the file chooser captions with lower-case English texts; file choosers created
        // afterwards read these keys from UIManager.
        UIManager.put("FileChooser.openDialogTitleText", "open");
        UIManager.put("FileChooser.saveDialogTitleText", "save");
        UIManager.put("FileChooser.newFolderButtonText", "new folder");
        UIManager.put("FileChooser.deleteFileButtonText", "delete file");
        UIManager.put("FileChooser.renameFileButtonText", "rename file");
        UIManager.put("FileChooser.openButtonText", "ok");
        UIManager.put("FileChooser.saveButtonText", "ok");
        UIManager.put("FileChooser.cancelButtonText", "cancel");
        UIManager.put("FileChooser.lookInLabelText", "look in");
        UIManager.put("FileChooser.filesLabelText", "files: ");
        UIManager.put("FileChooser.foldersLabelText", "folders");
        UIManager.put("FileChooser.filterLabelText", "files of type: ");
        UIManager.put("FileChooser.pathLabelText", "selection: ");
        UIManager.put("FileChooser.fileNameLabelText", "files: ");
        UIManager.put("FileChooser.saveInLabelText", "save in");

        UIManager.put("FileChooser.filesOfTypeLabelText", "files of type: ");

        try {
            // Switches to the platform look and feel; a failure is only printed, and the current
            // look and feel stays.
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Option pane button captions, used by the JOptionPane dialogs in this class that do not
        // pass their own options.
        UIManager.put("OptionPane.okButtonText", "ok");
        UIManager.put("OptionPane.yesButtonText", "yes");
        UIManager.put("OptionPane.noButtonText", "no");
        UIManager.put("OptionPane.cancelButtonText", "cancel");

        UIManager.put("OptionPane.messageDialogTitle", "message");

    }

    /**
     * Sizes the recent-files list from gui.MRUFilesCount and reads the entries from
     * general.lastFile(count-1) down to general.lastFile0, so with a count of 3 the add calls run
     * in the order lastFile2, lastFile1, lastFile0. An exception for one entry is swallowed, and
     * only that entry is skipped.
     */
    private void initMRUFilesHandler() {
        mruFilesHandler = new MRUFilesHandler(ConfigurationManager.getInt("gui.MRUFilesCount"));
        for (int i = ConfigurationManager.getInt("gui.MRUFilesCount") - 1; i >= 0; --i) {
            try {
                File file = new File(ConfigurationManager.getString("general.lastFile" + i));
                mruFilesHandler.add(file);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Initializes the list of actions that require a view in shown instance.
     * When the current tab changes the enabling state of these actions may be
     * toggled.
     */
    private void initViewDependentActionsList() {
        // Each action goes into one group. Most go into writeBlockDependentActions. doCopyNode,
        // which checks only the read block, goes into readBlockDependentActions. doSaveAll and
        // doExportAll, which cover every network, go into writeAnyBlockDependentActions.
        writeBlockDependentActions.add(this.actionMap.get("doCreateCopy"));
        writeBlockDependentActions.add(this.actionMap.get("doSave"));
        writeBlockDependentActions.add(this.actionMap.get("doSaveAs"));
        writeAnyBlockDependentActions.add(this.actionMap.get("doSaveAll"));
        writeBlockDependentActions.add(this.actionMap.get("doExport"));
        writeAnyBlockDependentActions.add(this.actionMap.get("doExportAll"));
        writeBlockDependentActions.add(this.actionMap.get("doPrint"));
        writeBlockDependentActions.add(this.actionMap.get("doCloseActiveNetwork"));
        writeBlockDependentActions.add(this.actionMap.get("doAnimate"));
        writeBlockDependentActions.add(this.actionMap.get("doAnalysis"));

        writeBlockDependentActions.add(this.actionMap.get("doDeleteGroupNodes"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteNode"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteIsolates"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteEdge"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteLoops"));
        writeBlockDependentActions.add(this.actionMap.get("doDelete"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteBends"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteBend"));
        writeBlockDependentActions.add(this.actionMap.get("doDeleteDuplicates"));
        writeBlockDependentActions.add(this.actionMap.get("doEditEdgeLabel"));
        writeBlockDependentActions.add(this.actionMap.get("doEditNodeLabel"));

        writeBlockDependentActions.add(this.actionMap.get("doReverseDirection"));
        writeBlockDependentActions.add(this.actionMap.get("doMakeDirected"));
        writeBlockDependentActions.add(this.actionMap.get("doMakeUndirected"));

        writeBlockDependentActions.add(this.actionMap.get("doReverseConf"));
        writeBlockDependentActions.add(this.actionMap.get("doMakeConfirmed"));
        writeBlockDependentActions.add(this.actionMap.get("doMakeUnconfirmed"));

        writeBlockDependentActions.add(this.actionMap.get("doCreateGroupNode"));
        writeBlockDependentActions.add(this.actionMap.get("doUngroup"));
        writeBlockDependentActions.add(this.actionMap.get("doCollapseAllGroups"));
        writeBlockDependentActions.add(this.actionMap.get("doExpandAllGroups"));

        writeBlockDependentActions.add(this.actionMap.get("doApplyNodeTemplate"));
        writeBlockDependentActions.add(this.actionMap.get("doApplyEdgeTemplate"));

        writeBlockDependentActions.add(this.actionMap.get("doClearBackground"));
        writeBlockDependentActions.add(this.actionMap.get("doQuickLayout"));

        readBlockDependentActions.add(this.actionMap.get("doCopyNode"));
        writeBlockDependentActions.add(this.actionMap.get("doCutNode"));
        writeBlockDependentActions.add(this.actionMap.get("doPasteNode"));
        writeBlockDependentActions.add(this.actionMap.get("doNodeSelectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doGroupSelectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doNodeDeselectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doNodeInvertSelection"));
        writeBlockDependentActions.add(this.actionMap.get("doSelectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doDeselectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doInvertSelection"));
        writeBlockDependentActions.add(this.actionMap.get("selectNeighborhood"));
        writeBlockDependentActions.add(this.actionMap.get("selectNeighborhoodLinks"));
        writeBlockDependentActions.add(this.actionMap.get("doEdgeSelectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doEdgeDeselectAll"));
        writeBlockDependentActions.add(this.actionMap.get("doEdgeInvertSelection"));
        writeBlockDependentActions.add(this.actionMap.get("doDrawMultiEdges"));

        // label visibility
        writeBlockDependentActions.add(this.actionMap.get("doHideNodeLabel"));
        writeBlockDependentActions.add(this.actionMap.get("doShowNodeLabel"));

        writeBlockDependentActions.add(this.actionMap.get("doHideEdgeLabel"));
        writeBlockDependentActions.add(this.actionMap.get("doShowEdgeLabel"));
    }

    /*
     * runs the consumer on the network of the active view while holding a write
     * block on it. does nothing if there is no active view or the network is
     * already write blocked.
     */
    private void blockAndRun(Consumer<Network> consumer) {
        // The network is taken from activeBundle, not from mediator.getActiveNetwork, and with a
        // null blocking manager the consumer runs without any block.
        if (getActiveView() == null) {
            return;
        }
        final Network network = activeBundle.getNetwork();
        final BlockingManager blockingManager = mediator.getBlockingManager();
        if (network == null) {
            return;
        }
        if (blockingManager != null && blockingManager.isWriteBlocked(network)) {
            return;
        }
        // The block is released in finally, so an exception in the consumer cannot leave the
        // network write blocked with its write actions disabled.
        if (blockingManager != null) {
            blockingManager.blockWriteAccess(network);
        }
        try {
            consumer.accept(network);
        } finally {
            if (blockingManager != null) {
                blockingManager.unblockWriteAccess(network);
            }
        }
    }

    @org.jdesktop.application.Action
    public void doAnalysis() {

        // This null check uses the mediator's active network, while blockAndRun below takes the
        // network from activeBundle.
        if (mediator.getActiveNetwork() == null) {
            createInformationDialog();
            return;
        }
        // The algorithm control is created on first use and kept in the control field for later
        // runs.
        if (control == null) {
            control = new AnalysisAlgorithmControl(mediator);
        }
        blockAndRun(n -> control.runAlgorithm(n));
    }

    /**
     * Asks whether the conflicting networks may be overwritten. Returns -1 for a
     * null list and 0 if the list is empty, otherwise the chosen option.
     *
     * @return the selected option
     */
    public int createOptionDialog(List<String> conflictingNetworks) {
        if(conflictingNetworks == null) {
            return -1;
        }
        int selection = 0;
        if (!conflictingNetworks.isEmpty()) {
            // The default button is "no" (options[1]). showOptionDialog returns 0 for yes, 1 for
            // no and JOptionPane.CLOSED_OPTION (-1) when the dialog is closed. So a closed dialog
            // and a null list both yield -1, and an empty list yields 0 without showing a dialog.
            Object[] options = {"yes", "no"};
            selection = JOptionPane.showOptionDialog(this, Lang.getString("dialog.question.overwrite") + "\n" + conflictingNetworks.toString(), Lang.getString("dialog.question.name"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        }
        return selection;
    }

    /**
     * Same contract as the single-argument overload, but the message names the bundle's network:
     * dialog.question.overwriteNetwork is filled by String.format with that name and the list.
     */
    public int createOptionDialog(NetworkBundle bundle, List<String> conflictingNetworks) {
        if(conflictingNetworks == null) {
            return -1;
        }
        int selection = 0;
        if (!conflictingNetworks.isEmpty()) {
            Object[] options = {"yes", "no"};
            selection = JOptionPane.showOptionDialog(this,
                    String.format(Lang.getString("dialog.question.overwriteNetwork"), bundle.getNetworkName(), conflictingNetworks.toString()),
                    Lang.getString("dialog.question.name"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        }
        return selection;
    }

    private void createInformationDialog() {
        JOptionPane.showMessageDialog(this, Lang.getString("dialog.info.networkNeeded"),
                Lang.getString("dialog.info.name"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * a test function to re-layout the active graph on the gpu using an external
     * stress program. highly experimental.
     */
    public void doStressGPU() {

        // Lays out the active network with an external program. It writes the adjacency list to a
        // temporary CSV file, runs start.sh from the gpu_stress directory on it, and reads
        // index;x;y lines from the program's standard output. It then moves each node to its
        // scaled position, deletes the file and fits the view to the content.
        Network activeNetwork = mediator.getActiveNetwork();
        // Semicolon-separated cells and double-quote text frames; the CSV writer below takes its
        // separator and quote character from these same parameters, so the written file matches
        // what the adjacency list was given.
        CSVCommonParameters parameters = new CSVCommonParameters(false, false, true, CSVCommonParameters.CellDelimiter.SEMICOLON,
                CSVCommonParameters.TextframeDelimiter.DOUBLE_QUOTE, CSVCommonParameters.Encoding.DEFAULT);
        CSVAdjacencyList adjacencyList = new CSVAdjacencyList(activeNetwork, parameters, "id");
        V g = activeNetwork.getGraph2D();
        String filePath = "";
        File tmpExport = null;
        try {
            // A relative name resolves against the JVM's working directory; the absolute path is
            // what gets passed to the program, which runs in a different directory.
            tmpExport = new File("caldenia_temp_export.csv");
            filePath = tmpExport.getAbsolutePath();
            // try-with-resources closes the CSV writer, the stream writer and the file stream in
            // reverse order, so the file is flushed and complete before the program starts.
            try(FileOutputStream fos = new FileOutputStream(tmpExport);
                    Writer writer = Helper4IO.createBufferedStreamWriter(fos);
                    ICSVWriter csvWriter = new CSVWriterBuilder(writer).withSeparator(parameters.cellDelimiter.getCharValue()).withQuoteChar(parameters.textFrameDelimiter.getCharValue()).build();
                    ) {
                adjacencyList.writeBody(csvWriter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String prefix = "";
            // The script directory is looked up relative to the location this class's code was
            // loaded from: first two levels up, then directly beside it if that path does not
            // exist.
            String jarPath = caldenia.class.getProtectionDomain().getCodeSource().getLocation().getPath();
            prefix = jarPath + "../../gpu_stress/";
            String prefix_deploy = jarPath + "gpu_stress/";

            if (!new File(prefix).exists()) {
                prefix = prefix_deploy;
            }

            // Arguments passed to start.sh: the CSV path after -f, /dev/stdout after -x, and a
            // trailing -c; the results are then read from the process's standard output.
            List<String> args = new ArrayList<>();
            args.add("./start.sh");
            args.add("-f");
            args.add(filePath);
            args.add("-x");
            args.add("/dev/stdout");
            args.add("-c");

            ProcessBuilder builder = new ProcessBuilder(args);
            builder.directory(new File(prefix));
            Process process = builder.start();

            // Only standard output is read; standard error is not consumed.
            Scanner s = new Scanner(process.getInputStream());
            try {
            int headerLine = 0;

            // build the mapping
            final AttributeInterface labelAttr = (AttributeInterface) activeNetwork.getNodeAttributeManager().getAttribute("id");
            // Resolves the indices in the program output to nodes, ordering the nodes by their id
            // attribute. Numeric types compare as doubles and all others as case-insensitive
            // strings, so ids "b", "A" and "c" sort as A, b, c, and ids 10 and 9 sort as 9, 10.
            final NodeNumbering nodes = new NodeNumbering(activeNetwork.getGraph2D(), new Comparator<p>() {
                @Override
                public int compare(p n1, p n2) {
                    if (n1.equals(n2)) {
                        return 0;
                    } else if (labelAttr.getType() == AttributeStructure.AttributeType.Decimal || labelAttr.getType() == AttributeStructure.AttributeType.Integer) {
                        return Double.compare(labelAttr.getDouble(n1), labelAttr.getDouble(n2));
                    }
                    return labelAttr.getString(n1).compareToIgnoreCase(labelAttr.getString(n2));
                }
            });

            String next = null;
            while (s.hasNext()) {

                next = s.nextLine();
                // skip all output before the first coordinate line
                if (headerLine == 0) {
                    // Once a line starting with "0;" has been seen, headerLine stays 1 and every
                    // later line is parsed. A line that does not parse throws, which ends the loop
                    // through the outer catch and keeps the positions set so far.
                    if (!next.startsWith("0;")) {
                        continue;
                    }
                    headerLine = 1;
                }
                String[] splitted = next.split(";");
                int index = Integer.parseInt(splitted[0]);
                double x = Double.parseDouble(splitted[1]);
                double y = Double.parseDouble(splitted[2]);
                p currentNode = nodes.getNode(index);
                // Output coordinates are multiplied by 200, so the line "3;0.5;-1.25" centres node
                // number 3 at (100, -250).
                g.setCenter(currentNode, x * 200, y * 200);
            }

            s.close();
            } finally {
                s.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failures above are caught and printed, so the temporary file is still deleted and the
        // view is still fitted afterwards.
        if (tmpExport != null && tmpExport.exists()) {
            tmpExport.delete();
        }
        doFitContent();
    }

    /**
     * this method instantiate a new viewtab. If the bundle picked already has a
     * viewTab, this method does nothing.
     */
    private void createViewTab(NetworkBundle networkBundle) {

        // Builds a canvas c for the bundle's graph and a bZ built from that canvas, each with its
        // own renderer. It then stores both in the bundle, adds the tab, applies the configured
        // properties and binds the Delete key.
        if (networkBundle.getView() != null) {
            return; // there already is a view tab
        }

        // initialize canvas
        as c = new as(networkBundle.getNetwork().getGraph2D());
        final EngageableGraph2DRenderer eRenderer = new EngageableGraph2DRenderer();
        c.a(eRenderer);
        // install custom renderers

        bZ graph2DView = new bZ(c);
        // The renderer given to graph2DView enables sloppy drawing, edges-first drawing and the
        // sloppy nested edge order; the renderer given to the canvas keeps its defaults.
        final EngageableGraph2DRenderer realizerRenderer = new EngageableGraph2DRenderer();
        realizerRenderer.setSloppyEnabled(true);
        realizerRenderer.setDrawEdgesFirst(true);
        realizerRenderer.setSloppyNestedEdgeDrawingOrderEnabled(true);
        graph2DView.a(realizerRenderer);
        // Stored before addTab, so the bundle already holds its view when its tab is created.
        networkBundle.setView(c, graph2DView);
        viewPaneHandler.addTab(networkBundle);
        ConfigurationManager.applyProperties(c, true);
        // WHEN_IN_FOCUSED_WINDOW fires doDelete on the Delete key whenever this frame has focus,
        // not only when the canvas itself does.
        c.registerKeyboardAction(actionMap.get("doDelete"), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * The clicked-item setters record the edge, node or bend last hit in the view;
     * doEditEdgeLabel, doEditNodeLabel and doDeleteBend read them and do nothing while they are
     * null.
     */
    public void setClickedEdge(d edge) {
        clickedEdge = edge;
    }

    public void setClickedNode(p node) {
        clickedNode = node;
    }

    public void setClickedBend(t bend) {
        clickedBend = bend;
    }

    /**
     * true marks the active bundle as changed, and false leaves its changed state as it is; both
     * cases repaint and refresh the title. An active bundle must exist when true is passed.
     */
    public void setNetworkChanged(boolean networkChanged) {
        if (networkChanged) {
            activeBundle.setChanged();
        }
        repaint();
        updateTitle();
    }

    /**
     * Removes the tab of the bundle that belongs to the disposed network.
     */
    public void disposeNetwork(Network network, NetworkChangeEvent evt) {
        NetworkBundle networkBundle = mediator.getBundle(network);
        viewPaneHandler.removeTab(networkBundle);

    }

    /**
     * Runs the save-and-close chain for all networks and waits until it reports back. A secondary
     * event loop keeps the event dispatch thread serving dialogs and timers in the meantime, and
     * the callback stores the result and exits the loop. Returning false vetoes the exit.
     */
    @Override
    public boolean canExit(EventObject event) {
        // The mediator's pre and post events bracket the whole close, and the post event is fired
        // in finally even if the chain throws.
        mediator.fireNetworkChangePreEvent();
        try {
            // One-element array so the callback lambda can hand its result back.
            final boolean[] result = new boolean[1];
            SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();

            // A copy of the network list is passed to the chain, which disposes networks as it
            // goes.
            requestSaveAndCloseImmediateReturn(new ArrayList<>(mediator.getAllNetworks()), success -> {
                result[0] = success;
                loop.exit();
            });

            // we need to create a secondary event loop so that this method only returns
            // after the request to save/close all networks is done
            loop.enter();
            return result[0];
        } finally {
            mediator.fireNetworkChangePostEvent();
        }
    }

    /**
     * The framework calls this only after every exit listener's canExit returned true; it persists
     * open dialog settings, layout sizes and recent files.
     */
    @Override
    public void willExit(EventObject event) {
        storeConfiguration(ConfigurationManager.getConfig());
    }

    @Override
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        logger.debug("network change event: " + event.getType());
        Network newNetwork = event.getNewNetwork();

        // CREATION adds a view tab, DISPOSAL removes it, and FOCUS moves the active bundle; other
        // event types are ignored here.
        switch (event.getType()) {
            case CREATION:
                createViewTab(mediator.getBundle(event.getNewNetwork()));
                break;
            case DISPOSAL:
                disposeNetwork(event.getOldNetwork(), event);
                break;
            case FOCUS:
                // The old bundle is detached before activeBundle is cleared, because
                // onTabSelectionLost reads it. A FOCUS event with no new network leaves
                // activeBundle null, which disables the view and block dependent actions below.
                if (activeBundle != null) {
                    onTabSelectionLost();
                    activeBundle = null;
                }
                if (newNetwork != null) {
                    activeBundle = mediator.getBundle(newNetwork);
                    // the tab of the network that got the focus is shown
                    if (activeBundle.getTab() != null) {
                        // Only bundles that already have a tab get their tab selected.
                        viewPaneHandler.setSelectedComponent(activeBundle);
                    }
                    // Attaches the status bar and points the mode handler and zoomer at the new
                    // bundle.
                    onTabSelectionGained();
                }
                // The overview, title and enabled actions are refreshed whether or not a new
                // network got the focus.
                updateOverView();
                updateTitle();
                updateDependentActions();
                break;
            default:
                break;
        }
    }

    /**
     * Derives the four enable flags from the active bundle and the blocking manager. Example:
     * active network A is free while network B is write blocked. The view, write and read groups
     * are enabled, but the any-write group is disabled, so Save and Export work while Save All and
     * Export All do not. Without a blocking manager, every group depends only on whether a bundle
     * is active.
     */
    private void updateDependentActions() {
        updateViewDependentActions(activeBundle != null);
        BlockingManager blockingManager = mediator.getBlockingManager();
        boolean activeNetworkOkForWriteBlock = activeBundle != null && (blockingManager == null || !blockingManager.isWriteBlocked(activeBundle.getNetwork()));
        updateWriteBlockDependentActions(activeNetworkOkForWriteBlock);
        updateReadBlockDependentActions(activeBundle != null && (blockingManager == null || !blockingManager.isReadBlocked(activeBundle.getNetwork())));
        // The any-write group also needs the write group's condition, so it is disabled whenever
        // no bundle is active.
        updateAnyWriteBlockDependentActions(activeNetworkOkForWriteBlock && (blockingManager == null || !mediator.getAllNetworks().stream().anyMatch(blockingManager::isWriteBlocked)));
    }

    /**
     * All four update methods follow one pattern: return early if the cached flag already equals
     * the request, otherwise set every member and cache the new value. Repeated refreshes with no
     * change therefore do not touch the actions.
     */
    private void updateViewDependentActions(boolean viewDependentEnabled) {
        if (this.viewDependentEnabled == viewDependentEnabled) {
            return;
        }
        // viewDependantComponents holds the menus that createMenuBar registers and any other
        // component passed to addViewDependantComponent.
        for (JComponent c : viewDependantComponents) {
            c.setEnabled(viewDependentEnabled);
        }
        for (Action a : viewDependentActions) {
            a.setEnabled(viewDependentEnabled);
        }
        this.viewDependentEnabled = viewDependentEnabled;
    }

    private void updateWriteBlockDependentActions(boolean writeBlockDependentEnabled) {
        if (this.writeBlockDependentEnabled == writeBlockDependentEnabled) {
            return;
        }
        for (Action a : writeBlockDependentActions) {
            a.setEnabled(writeBlockDependentEnabled);
        }
        this.writeBlockDependentEnabled = writeBlockDependentEnabled;
    }

    private void updateReadBlockDependentActions(boolean readBlockDependentEnabled) {
        if (this.readBlockDependentEnabled == readBlockDependentEnabled) {
            return;
        }
        for (Action a : readBlockDependentActions) {
            a.setEnabled(readBlockDependentEnabled);
        }
        this.readBlockDependentEnabled = readBlockDependentEnabled;
    }

    private void updateAnyWriteBlockDependentActions(boolean writeAnyBlockDependentEnabled) {
        if (this.writeAnyBlockDependentEnabled == writeAnyBlockDependentEnabled) {
            return;
        }
        for (Action a : writeAnyBlockDependentActions) {
            a.setEnabled(writeAnyBlockDependentEnabled);
        }
        this.writeAnyBlockDependentEnabled = writeAnyBlockDependentEnabled;
    }


    void addViewDependantComponent(JComponent c) {
        this.viewDependantComponents.add(c);
    }

    /**
     * This method is called when a tab is no longer active. It disconnects active
     * objects from active view so that they do not use ressources while the view
     * is inactive.
     */
    private void onTabSelectionLost() {
        // The status bar stops listening to the old network's graph and selection, so events from
        // a background network no longer reach it; the listeners removed here mirror those added
        // in onTabSelectionGained.
        Network an = activeBundle.getNetwork();
        an.getGraph2D().removeGraphListener(statusBar);
        an.getSelectionManager().removeNetworkSelectionListener(statusBar);
        viewModeHandler.setActiveBundle(null);
        zoomer.setActiveView(null);
    }

    /**
     * This method is called when a tab is activated. It hooks the status bar into
     * the graph-listener chain for the activeNetwork of the view of the selected
     * tab.
     */
    private void onTabSelectionGained() {
        // Requires activeBundle to be set; the FOCUS branch assigns it just before calling this.
        Network an = activeBundle.getNetwork();
        an.getGraph2D().addGraphListener(statusBar);
        an.getSelectionManager().addNetworkSelectionListener(statusBar);
        viewModeHandler.setActiveBundle(activeBundle);
        zoomer.setActiveView(activeBundle.getView());
    }

    public void setStatus(String text) {
        statusBar.setStatus(text);
    }

    public ViewPaneHandler getViewPaneHandler() {
        return viewPaneHandler;
    }

    /**
     * Returns the mode handler for the view of the currently active tab.
     *
     * @return handler for the view of the currently active tab
     */
    public ViewModeHandler getViewModeHandler() {
        return viewModeHandler;
    }

    public Zoomer getZoomer() {
        return zoomer;
    }

    public CaldeniaStatusBar getStatusBar() {
        return statusBar;
    }

    /**
     * Returns null when no bundle is active; blockAndRun relies on this to skip actions when
     * nothing is focused.
     */
    public as getActiveView() {
        return (activeBundle == null) ? null : activeBundle.getView();
    }

    public void updateParallelDrawer() {

    }

    /**
     * Both overloads delegate to the active bundle's drawer, so an active bundle is required.
     */
    public void updateParallelDrawer(p node) {
        activeBundle.getDrawer().redraw(node);
    }

    public void updateParallelDrawer(q nodeCursor) {
        activeBundle.getDrawer().redraw(nodeCursor);
    }

    /**
     * Synchronizes the title of the main GUI component with the current active
     * network.
     */
    public void updateTitle() {
        updateTitle(activeBundle);
    }

    /**
     * Only the active bundle changes the frame title, setting it to its tab tooltip followed by "
     * - " and the application name; a tooltip "Network 1" gives "Network 1 - " plus the name.
     * Other bundles leave the title alone, while a null or tab-less bundle resets it to the name.
     * Tab titles are refreshed in every case.
     */
    private void updateTitle(NetworkBundle searchBundle) {
        String title = "";
        if (searchBundle == null || searchBundle.getTab() == null) {
            setTitle(ConfigurationManager.getString("application.name") + title);
        } else {
            if (searchBundle.equals(activeBundle)) {
                setTitle(searchBundle.getTabToolTip() + " - " + ConfigurationManager.getString("application.name") + title);
            }
        }
        viewPaneHandler.setTitles();
    }

    @org.jdesktop.application.Action
    public void doExit() {
        mediator.exit();
    }

    @org.jdesktop.application.Action
    public void doCloseActiveNetwork() {
        Network network = mediator.getActiveNetwork();
        if (network != null) {
            requestSaveAndCloseImmediateReturn(Collections.singletonList(network), null);
        }
    }

    @org.jdesktop.application.Action
    public void doNew() {
        // The new network becomes active and the view switches to insertion mode.
        Network newNetwork = mediator.createNetwork();
        mediator.setActiveNetwork(newNetwork);
        viewModeHandler.setActiveMode(ViewModeHandler.ViewModeType.INSERTION);

    }

    @org.jdesktop.application.Action
    public void doOpen() {
        // The IO manager hands each read task it creates to the task manager's addTask.
        mediator.getIOManager().readWithTasks(mediator.getTaskManager()::addTask);
    }

    public void doOpen(File file) {
        mediator.getTaskManager().addTask(mediator.getIOManager().createReadTask(file, true, null));
    }

    /**
     * Static, so it can be called without a window instance; a null parent makes JOptionPane
     * centre the dialog on the screen. The error is also logged.
     */
    public static void outOfMemory(OutOfMemoryError err) {
        JOptionPane.showMessageDialog(null,
                "<html>caldenia does not have sufficient memory for the requested task.<br>" +
                "Please refer to the caldenia wiki for more information.<br>" +
                "<b>Your last action has failed with a high probability and it is strongly recommended to restart caldenia!</b></html>",
                "out of memory", JOptionPane.ERROR_MESSAGE);
        logger.error("out of memory", err);

    }

    @org.jdesktop.application.Action
    public void doSave() {
        // Uses the active bundle. The action belongs to the write-block group, so it is disabled
        // while no bundle is active or its network is write blocked.
        doSave(activeBundle);
    }

    @org.jdesktop.application.Action
    public void doExport() {
        doExport(activeBundle);
    }

    @org.jdesktop.application.Action
    public void doExportAll() {
        // The IO manager drives the export of all networks, receiving each network's bundle and
        // queuing its tasks on the task manager.
        mediator.getIOManager().exportAll(mediator.getAllNetworks().stream().map(mediator::getBundle).collect(Collectors.toList()), mediator.getTaskManager()::addTask,
                mediator);
    }

    @org.jdesktop.application.Action
    public void doSaveAs() {
        doSaveAs(activeBundle);
    }

    /**
     * Without an out handler the write-as task is used; otherwise the bundle's own file is written
     * with that handler. A null return means no task was created, and callers treat it as a
     * cancel.
     */
    private Task getDoSaveTask(NetworkBundle networkBundle, Consumer<IOManager.IOStatus> continuationOnDone) {
        if (networkBundle.getOutHandler() == null) {
            return mediator.getIOManager().getWriteAsTask(networkBundle, IOManager.IOOperation.SAVE, mediator, null, continuationOnDone);
        }
        return mediator.getIOManager().getWriteToFileInFormatTask(networkBundle.getFile(), networkBundle, IOManager.IOOperation.SAVE, mediator,
                networkBundle.getOutHandler(), continuationOnDone);
    }

    /**
     * Saves the given network.
     */
    public void doSave(NetworkBundle networkBundle) {

        // An OutOfMemoryError while building or queuing the task is reported through outOfMemory
        // instead of propagating.
        try {
            Task task = getDoSaveTask(networkBundle, null);
            if (task != null) {
                mediator.getTaskManager().addTask(task);
            }
        } catch (OutOfMemoryError err) {
            outOfMemory(err);
        }
    }

    /**
     * Saves the given activeNetwork under a not yet assigned filename.
     */
    public void doSaveAs(NetworkBundle networkBundle) {
        // Returns silently when the network is write blocked. Unlike doSave, this always uses the
        // write-as task, whether or not an out handler exists.
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager != null && blockingManager.isWriteBlocked(networkBundle.getNetwork())) {
            return;
        }
        Task task = mediator.getIOManager().getWriteAsTask(networkBundle, IOManager.IOOperation.SAVE, mediator, null, null);
        if (task != null) {
            mediator.getTaskManager().addTask(task);
        }
    }

    @org.jdesktop.application.Action
    public void doSaveAll() {
        // Iterates over a copy of the network list and saves only bundles marked as changed. A
        // null task for one network stops the loop, so the changed networks after it are not saved
        // in this run.
        ArrayList<Network> activeNetworks = new ArrayList<>(mediator.getAllNetworks());
        for (Network network : activeNetworks) {
            NetworkBundle searchBundle = mediator.getBundle(network);
            if (searchBundle != null && searchBundle.isChanged()) {
                Task task = getDoSaveTask(searchBundle, null);
                if (task != null) {
                    mediator.getTaskManager().addTask(task);
                } else {
                    break;
                }
            }
        }
    }

    public void doExport(NetworkBundle networkBundle) {
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager != null && blockingManager.isWriteBlocked(networkBundle.getNetwork())) {
            return;
        }
        // One-element array so the callback can hand out the legend drawable it creates. The
        // callback runs only if getWriteAsTask calls it; in that case a visible legend panel is
        // wrapped in a TemplateBackgroundDrawable and passed to the canvas's a method.
        TemplateBackgroundDrawable[] templateBackgroundDrawable = new TemplateBackgroundDrawable[1];
        Task task = mediator.getIOManager().getWriteAsTask(networkBundle, IOManager.IOOperation.EXPORT, mediator, () -> {
            InteractiveLegendPanel legendPanel = viewPaneHandler.getLegend(networkBundle);
            if (legendPanel != null && legendPanel.isVisible()) {
                as canvas = networkBundle.getView();
                templateBackgroundDrawable[0] = new TemplateBackgroundDrawable(legendPanel);
                canvas.a(templateBackgroundDrawable[0]);
            }
        }, null);
        // If the callback ran before getWriteAsTask returned, the drawable is passed to the view's
        // b method and disposed here.
        if (templateBackgroundDrawable[0] != null) {
            networkBundle.getView().b(templateBackgroundDrawable[0]);
            templateBackgroundDrawable[0].dispose();
        }
        if (task != null) {
            mediator.getTaskManager().addTask(task);
        }
    }

    @org.jdesktop.application.Action
    public void doDeleteGroupNodes() {
        // Deletes every group node of the network under the write block and refreshes all views.
        blockAndRun(n -> {
            n.deleteAllGroupNodes();
            mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doResetDialogPositions() {
        // Centres every open AbstractDialog on the frame. Example: a frame at (100, 50) sized 1000
        // by 800 has its centre at (600, 450), so a 400 by 300 dialog moves to (400, 300).
        int parentCenterX = getX() + (getWidth() / 2);
        int parentCenterY = getY() + (getHeight() / 2);
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof AbstractDialog) {
                int windowWidth = window.getWidth();
                int windowHeight = window.getHeight();
                int windowPosX = parentCenterX - (windowWidth / 2);
                int windowPosY = parentCenterY - (windowHeight / 2);
                ((AbstractDialog) window).setLocation(windowPosX, windowPosY);
            }
        }
    }

    /**
     * Delete current selection.
     *
     * @return always true
     */
    @org.jdesktop.application.Action
    public boolean doDeleteNode() {
        // Runs under the write block and does nothing in a network where insert mode is disabled.
        // The selected nodes are removed between a pre and a post event that carry the deleteNode
        // command name, and the post event fires even if a removal throws.
        blockAndRun(n -> {
            if (viewModeHandler.isInsertModeDisabled(mediator.getActiveNetwork())) {
                return;
            }
        V graph = n.getGraph2D();
        graph.firePreEvent(Lang.getString("command.deleteNode"));
        try {
            final q it = graph.selectedNodes();
            while (it.ok()) {
                final p currentNode = it.node();
                graph.removeNode(currentNode);
                it.next();
            }
            mediator.updateViews();
            statusBar.setStatus(Lang.getString("status.deleteNode"));
        } finally {
            graph.firePostEvent(Lang.getString("command.deleteNode"));
        }
        });
        return true;
    }

    /*
     * deletes isolated nodes that are no group nodes, among the selected nodes
     * or among all nodes if nothing is selected
     */
    @org.jdesktop.application.Action
    public boolean doDeleteIsolates() {
        // A node is removed when its a() returns 0 and, if a hierarchy manager exists, its l() is
        // false. The status text counts the removals: 1 gives "deleting 1 isolated node", while 0
        // or 3 give the plural form.
        blockAndRun(n -> {
        V graph = n.getGraph2D();
        graph.firePreEvent(Lang.getString("command.deleteSingleton"));
        try {
            org.graphdrawing.graphml.Q.p hmgr = graph.getHierarchyManager();
            int w = 0;
            final q it = graph.selectedNodes().ok() ? graph.selectedNodes() : graph.nodes();

            while (it.ok()) {
                p currentNode = it.node();

                if ((currentNode.a() == 0) && ((hmgr == null) || (!hmgr.l(currentNode)))) {
                    graph.removeNode(currentNode);
                    ++w;
                }
                it.next();
            }
            mediator.updateViews();
            statusBar.setStatus("deleting " + w + " isolated node" + (w == 1 ? "" : "s"));
        } finally {
            graph.firePostEvent(Lang.getString("command.deleteSingleton"));
        }
        });
        return true;
    }

    /**
     * Delete current edge selection.
     *
     * @return always true
     */
    @org.jdesktop.application.Action
    public boolean doDeleteEdge() {
        // Mirrors doDeleteNode for the selected edges, with the same insert mode check, write
        // block and pre/post bracket.
        blockAndRun(n -> {

        if (viewModeHandler.isInsertModeDisabled(mediator.getActiveNetwork())) {
            return;
        }
        V graph = n.getGraph2D();
        graph.firePreEvent(Lang.getString("command.deleteEdge"));
        try {
            final e eic = graph.selectedEdges();
            while (eic.ok()) {
                final d e = eic.edge();
                graph.removeEdge(e);
                eic.next();
            }
            mediator.updateViews();
            statusBar.setStatus(Lang.getString("status.deleteEdge"));
        } finally {
            graph.firePostEvent(Lang.getString("command.deleteEdge"));
        }
        });
        return true;
    }

    /**
     * Queues a transformation task on the active network and returns true. It returns false
     * without queuing when there is no active network or that network is write blocked. True only
     * means the task was queued, not that it has run.
     */
    private boolean doTransformationOnActiveNetwork(String commandName, TransformationAlgorithm algo) {
        Network activeNetwork = mediator.getActiveNetwork();
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (activeNetwork == null || (blockingManager != null && blockingManager.isWriteBlocked(activeNetwork))) {
            return false;
        }
        mediator.getTaskManager().addTask(new NetworkTransformationTask(algo, activeNetwork, false, commandName, false, false, mediator, null));
        return true;
    }

    /**
     * @see DeleteLoops
     */
    @org.jdesktop.application.Action
    public boolean doDeleteLoops() {
        return doTransformationOnActiveNetwork(Lang.getString("command.deleteLoop"), new DeleteLoops());
    }

    /**
     * Delete selection.
     *
     * @return always true
     */
    @org.jdesktop.application.Action
    public boolean doDelete() {

        // Not wrapped in blockAndRun: each of the two calls below takes and releases its own write
        // block, while the pre and post events here on the active network's graph bracket both
        // deletions under the delete command name.
        if (viewModeHandler.isInsertModeDisabled(mediator.getActiveNetwork())) {
            return true;
        }
        Network activeNetwork = mediator.getActiveNetwork();
        activeNetwork.getGraph2D().firePreEvent(Lang.getString("command.delete"));

        try {
            // delete the nodes first
            doDeleteNode();

            // delete any left over selected edges
            doDeleteEdge();

            statusBar.setStatus(Lang.getString("status.delete"));
        } finally {
            activeNetwork.getGraph2D().firePostEvent(Lang.getString("command.delete"));
        }
        return true;
    }

    /**
     * Removes all bends from the current selection
     *
     * @return whether the transformation was started
     */
    @org.jdesktop.application.Action
    public boolean doDeleteBends() {
        return doTransformationOnActiveNetwork(Lang.getString("command.deleteBend"), new DeleteBends(true));
    }

    /**
     * Removes a single bend. A bend is stored in "clickedBend" which has the value
     * null if no bend was hit.
     */
    @org.jdesktop.application.Action
    public void doDeleteBend() {
        if (clickedBend == null) {
            return; // we don't know which bend was hit
        }

        // The realizer is looked up through clickedBend.a(), and the bend is passed to its
        // removeBend under the write block.
        blockAndRun(n -> {
            n.getGraph2D().getRealizer(clickedBend.a()).removeBend(clickedBend);
            mediator.updateViews();
        });
    }

    /**
     * Delete duplicate edges
     */
    @org.jdesktop.application.Action
    public boolean doDeleteDuplicates() {
        // Three passes over the selected edges, all inside one pre/post bracket under the write
        // block. The first deselects each still-selected edge for which another selected edge has
        // equal c() and d(). The second rewinds the outer cursor and inverts the selection of
        // every edge it visits. The third removes every edge that is then selected.
        blockAndRun(n -> {
        final V graph = n.getGraph2D();
        graph.firePreEvent(Lang.getString("command.deleteDuplicates"));
        try {
            e outer = graph.selectedEdges();
            while (outer.ok()) {
                final d oe = outer.edge();
                e inner = graph.selectedEdges();
                while (inner.ok()) {
                    if (outer.current().equals(inner.current()) == false && graph.isSelected(outer.edge()) == true) {
                        if (oe.c().equals(inner.edge().c())) {
                            if (oe.d().equals(inner.edge().d())) {
                                // deselect
                                graph.setSelected(outer.edge(), false);
                            }
                        }
                    }
                    inner.next();
                }
                outer.next();
            }


            // invert the selection for the initially selected edges
            outer.toFirst();
            while (outer.ok()) {
                graph.setSelected(outer.edge(), !graph.isSelected(outer.edge()));
                outer.next();
            }
            // delete the selected edges!
            final e eic = graph.selectedEdges();
            while (eic.ok()) {
                final d e = eic.edge();
                graph.removeEdge(e);
                eic.next();
            }
            statusBar.setStatus(Lang.getString("status.deleteDuplicates"));
        } finally {
            graph.firePostEvent(Lang.getString("command.deleteDuplicates"));
        }
        });
        return true;
    }

    @org.jdesktop.application.Action
    public void doEditEdgeLabel() {
        // Requires an edge recorded by setClickedEdge; the edit runs under the write block and
        // needs an edge label attribute.
        if (clickedEdge == null) {
            return;
        }
        blockAndRun(n -> {
        // labels show the values of the label attribute: without one, an edited text is not kept
        if (n.getEdgeAttributeManager().getLabelAttribute() == null) {
            return;
        }
        V graph = n.getGraph2D();
        cW label = graph.getRealizer(clickedEdge).getLabel();
        // The listener passed to the view copies the current label text into the clicked edge's
        // label attribute whenever it is notified.
        PropertyChangeListener lsnr = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                n.getEdgeAttributeManager().getLabelAttribute().set(clickedEdge, graph.getRealizer(clickedEdge).getLabel().getText());
            }
        };
        getActiveView().a(label, label.getBox().c(), label.getBox().d(), lsnr, true);
        // keep the network write blocked while the label editor is open
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager != null) {
            // Scans the canvas component's children from last to first for a JTextArea. For the
            // first one found, an extra write block is taken and released once an "ancestor"
            // property change reports a null new value, which JComponent fires when the component
            // leaves its parent. invokeLater defers the unblock until after the current event.
            // This block is separate from the one blockAndRun releases on return.
            JComponent canvasComponent = getActiveView().r();
            int count = canvasComponent.getComponentCount();
            for (int i = count; i > 0; --i) {
                Component c = canvasComponent.getComponent(i - 1);
                if (c instanceof JTextArea) {
                    blockingManager.blockWriteAccess(n);
                    c.addPropertyChangeListener(evt -> {
                        if ("ancestor".equals(evt.getPropertyName()) && evt.getNewValue() == null) {
                            SwingUtilities.invokeLater(() -> blockingManager.unblockWriteAccess(n));
                        }
                    });
                    break;
                }
            }
        }
        });
    }

    @org.jdesktop.application.Action
    public void doEditNodeLabel() {
        // Same flow as doEditEdgeLabel, applied to the node recorded by setClickedNode and the
        // node label attribute.
        if (clickedNode == null) {
            return;
        }
        blockAndRun(n -> {
        if (n.getNodeAttributeManager().getLabelAttribute() == null) {
            return;
        }
        V graph = n.getGraph2D();
        cW label = graph.getRealizer(clickedNode).getLabel();
        PropertyChangeListener lsnr = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                n.getNodeAttributeManager().getLabelAttribute().set(clickedNode, graph.getRealizer(clickedNode).getLabel().getText());
            }
        };
        getActiveView().a(label, label.getBox().c(), label.getBox().d(), lsnr, true);
        // keep the network write blocked while the label editor is open
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager != null) {
            JComponent canvasComponent = getActiveView().r();
            int count = canvasComponent.getComponentCount();
            Component c = null;
            for (int i = count; i > 0; --i) {
                c = canvasComponent.getComponent(i - 1);
                if (c instanceof JTextArea) {
                    blockingManager.blockWriteAccess(n);
                    c.addPropertyChangeListener(evt -> {
                        if ("ancestor".equals(evt.getPropertyName()) && evt.getNewValue() == null) {
                            SwingUtilities.invokeLater(() -> blockingManager.unblockWriteAccess(n));
                        }
                    });
                    break;
                }
            }
        }
        });
    }

    @org.jdesktop.application.Action
    public void doReverseDirection() {
        // The direction and confirmation actions all go through doTransformationOnActiveNetwork,
        // with command names given as literal strings rather than Lang keys; they discard its
        // boolean result.
        doTransformationOnActiveNetwork("reverse direction", new ReverseDirection());
    }

    @org.jdesktop.application.Action
    public void doMakeDirected() {
        doTransformationOnActiveNetwork("make directed", new MakeDirected());
    }

    @org.jdesktop.application.Action
    public void doMakeUndirected() {
        doTransformationOnActiveNetwork("make undirected", new MakeUndirected());
    }

    @org.jdesktop.application.Action
    public void doReverseConf() {
        doTransformationOnActiveNetwork("reverse confirmation", new ReverseConfirmation());
    }

    @org.jdesktop.application.Action
    public void doMakeConfirmed() {
        doTransformationOnActiveNetwork("make confirmed", new MakeConfirmed());
    }

    @org.jdesktop.application.Action
    public void doMakeUnconfirmed() {
        doTransformationOnActiveNetwork("make unconfirmed", new MakeUnconfirmed());
    }

    @org.jdesktop.application.Action
    public void doCreateGroupNode() {
        blockAndRun(n -> {
        // Casts to HierarchyNetwork, so the active network must be one. The new group is created
        // under the parent of the selected top-level node with the smallest local group depth,
        // taking the first one on ties; with depths 2, 1, 1 the second node is the reference. All
        // selected top-level nodes are then grouped into it, and their former parents update their
        // auto-size bounds.
        final HierarchyNetwork network = (HierarchyNetwork) n;
        network.getGraph2D().firePreEvent();
        try {
            // get all nodes from the top hierarchy level
            List<p> topLevelNodes = network.getTopHierarchyLevel(network.getNodeAttributeManager().getSelectedItems());

            // some of the nodes will move to a different parent node which in
            // turn will have to be resized. thus, we keep track of those nodes
            // to update their bounds if needed later
            ArrayList<p> hNodes = new ArrayList<p>();

            // track node with lowest depth to place the new node on the
            // correct layer
            int lowestLevel = Integer.MAX_VALUE;
            p referenceNode = null;
            for (p node : topLevelNodes) {
                p parent = network.getParentNode(node);
                if (parent != null) {
                    hNodes.add(parent);
                }
                int nodeLevel = network.getLocalGroupDepth(node);
                if (nodeLevel < lowestLevel) {
                    lowestLevel = nodeLevel;
                    referenceNode = node;
                }
            }

            p newNode = network.createGroupNode(network.getParentNode(referenceNode));

            // The top-level nodes are wrapped in r and passed to groupSubgraph together with the
            // new group node.
            r nodeCursor = new r(topLevelNodes.iterator());
            network.groupSubgraph(nodeCursor, newNode);

            network.getGraph2D().getRealizer(newNode).repaint();
            network.getGraph2D().getRealizer(newNode).setSelected(true);

            for (p node : hNodes) {
                bO realizer = network.getGraph2D().getRealizer(node);
                // Only parents whose realizer is a k recompute their auto-size bounds and repaint.
                if (realizer instanceof k) {
                    k hNode = (k) realizer;
                    hNode.updateAutoSizeBounds();
                    hNode.repaint();
                }
            }
        } finally {
            network.getGraph2D().firePostEvent();
        }
        });
    }

    @org.jdesktop.application.Action
    public void doUngroup() {
        blockAndRun(n -> {
        final HierarchyNetwork network = (HierarchyNetwork) n;
        V g = network.getGraph2D();
        g.firePreEvent();
        try {
            // Acts only on selected group nodes of the top hierarchy level. Each one's bounding
            // box is copied before removeNode, and that saved rectangle is then passed to the
            // current view's a method.
            for (p currentNode : network.getTopHierarchyLevel(network.getNodeAttributeManager().getSelectedItems())) {
                if (network.isGroupNode(currentNode)) {
                    Rectangle2D.Double newNodeArea = g.getRealizer(currentNode).getBoundingBox();

                    g.removeNode(currentNode);

                    g.getCurrentView().a(newNodeArea.x, newNodeArea.y, newNodeArea.width, newNodeArea.height);
                }
            }
        } finally {
            g.firePostEvent();
        }
        });
    }

    @org.jdesktop.application.Action
    public void doCollapseAllGroups() {
        blockAndRun(n -> {
        final HierarchyNetwork network = (HierarchyNetwork) n;
        V g = network.getGraph2D();
        g.firePreEvent();
        try {
            // Unlike doUngroup, this walks all selected items, nested ones included, and closes
            // each group node, repainting its realizer.
            for (p currentNode : network.getNodeAttributeManager().getSelectedItems()) {
                if (network.isGroupNode(currentNode)) {
                    network.closeGroupNode(currentNode);
                    g.getRealizer(currentNode).repaint();
                }
            }
        } finally {
            g.firePostEvent();
        }
        });
    }

    @org.jdesktop.application.Action
    public void doExpandAllGroups() {
        blockAndRun(n -> {
        final HierarchyNetwork network = (HierarchyNetwork) n;
        V g = network.getGraph2D();
        g.firePreEvent();
        try {
            // Walks all selected items and opens each one that isFolderNode reports, repainting
            // its realizer.
            for (p currentNode : network.getNodeAttributeManager().getSelectedItems()) {
                if (network.isFolderNode(currentNode)) {
                    network.openFolder(currentNode);
                    g.getRealizer(currentNode).repaint();
                }
            }
        } finally {
            g.firePostEvent();
        }
        });
    }

    /**
     * Returns false without running the action when no bundle is active or its painting is
     * disabled; otherwise it returns the action's own result, which the zoom actions pass on.
     */
    boolean doPerformActionOnPaintEnabled(BooleanSupplier action) {
        if (activeBundle == null || !activeBundle.isPaintEnabled()) {
            return false;
        }
        return action.getAsBoolean();
    }

    @org.jdesktop.application.Action
    public boolean doZoomIn() {
        return doPerformActionOnPaintEnabled(zoomer::doZoomIn);
    }

    @org.jdesktop.application.Action
    public boolean doZoomOut() {
        return doPerformActionOnPaintEnabled(zoomer::doZoomOut);
    }

    @org.jdesktop.application.Action
    public boolean doZoomOriginal() {
        return doPerformActionOnPaintEnabled(zoomer::doZoomOriginal);
    }

    @org.jdesktop.application.Action
    public void doZoomToSelection() {
        // The void zoomer calls are wrapped to return true, and the result is ignored here.
        doPerformActionOnPaintEnabled(() -> {
            zoomer.doZoomToSelection();
            return true;
        });
    }

    @org.jdesktop.application.Action
    public void doFitContent() {
        doPerformActionOnPaintEnabled(() -> {
            zoomer.doFitContent();
            return true;
        });
    }

    /**
     * Fits the given network's view without the active bundle and paint-enabled checks.
     */
    public void doFitContent(Network network) {
        zoomer.doFitContent(network);
    }

    @org.jdesktop.application.Action
    public void doModeSelect() {
        // The select action maps to the ANALYSIS mode type.
        viewModeHandler.setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
    }

    @org.jdesktop.application.Action
    public void doModeInsert() {
        viewModeHandler.setActiveMode(ViewModeHandler.ViewModeType.INSERTION);
    }

    @org.jdesktop.application.Action
    public void doModeStress() {
        viewModeHandler.setActiveMode(ViewModeHandler.ViewModeType.STRESS);
    }

    /**
     * Entry point of the save-and-close chain. It returns at once and reports later through the
     * continuation: true when the networks were closed, false when the close was cancelled. If any
     * network is write blocked, the blocks are checked again after a one-shot 500 ms Swing timer
     * on the event dispatch thread.
     */
    public void requestSaveAndCloseImmediateReturn(Collection<Network> networks, Consumer<Boolean> continuationOnDone) {
        boolean hasBlockedNetworks;
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager != null) {
            hasBlockedNetworks = false;
            for (Network network : networks) {
                if (blockingManager.isWriteBlocked(network)) {
                    hasBlockedNetworks = true;
                    break;
                }
            }
        } else {
            hasBlockedNetworks = false;
        }
        if (hasBlockedNetworks) {
            Timer timer = new Timer(500, e -> continueSaveAndCloseAfterWaitForUnblock(networks, continuationOnDone));
            timer.setRepeats(false);
            timer.start();
        } else {
            requestSaveAndCloseNoBlockChecks(networks, continuationOnDone);
        }
    }

    /**
     * Only reached when a blocking manager existed, so it is not null here. Networks that are
     * still blocked are named in a dialog. OK cancels, with interruption, every pending or
     * scheduled task that depends on one of them and checks again after 1000 ms; any other answer
     * reports false.
     */
    private void continueSaveAndCloseAfterWaitForUnblock(Collection<Network> networks, Consumer<Boolean> continuationOnDone) {
        BlockingManager blockingManager = mediator.getBlockingManager();
        Set<Network> blockedNetworks = networks.stream().filter(blockingManager::isWriteBlocked).collect(Collectors.toSet());
        if (blockedNetworks.isEmpty()) {
            requestSaveAndCloseNoBlockChecks(networks, continuationOnDone);
        } else {
            String affectedNetworkString = blockedNetworks.stream().map(n -> mediator.getBundle(n).getNetworkName()).collect(Collectors.joining(", "));
            Object[] options = {Lang.getString("dialog.question.canceltasksonclose.ok"), Lang.getString("dialog.question.canceltasksonclose.cancel")};
            int selection = JOptionPane.showOptionDialog(this, MessageFormat.format(Lang.getString("dialog.question.canceltasksonclose"), affectedNetworkString),
                    Lang.getString("dialog.question.name"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
            // YES_OPTION is 0, the index of the first custom option, so only the OK button
            // matches; the cancel button (1) and closing the dialog (-1) report false.
            if (selection == JOptionPane.YES_OPTION) {
                List<TaskHandler> allTasks = new ArrayList<>(mediator.getTaskManager().getPendingTasks());
                allTasks.addAll(mediator.getTaskManager().getScheduledTasks());
                allTasks.forEach(handler -> {
                    if (handler.getUnderlyingTask().getDependentNetworks().stream().anyMatch(blockedNetworks::contains)) {
                        handler.cancel(true);
                    }
                });
                Timer timer = new Timer(1000, e -> continueSaveAndCloseAfterWaitAfterCancel(networks, continuationOnDone));
                timer.setRepeats(false);
                timer.start();
            } else if (continuationOnDone != null) {
                continuationOnDone.accept(false);
            }
        }
    }

    /**
     * Repeats after cancelling: each round that still finds blocked networks asks again, cancels
     * the matching tasks again and schedules another 1000 ms check, until the blocks are gone or
     * the user stops. The repetition runs through timers, not through recursion on the stack.
     */
    private void continueSaveAndCloseAfterWaitAfterCancel(Collection<Network> networks, Consumer<Boolean> continuationOnDone) {
        BlockingManager blockingManager = mediator.getBlockingManager();
        Set<Network> blockedNetworks = networks.stream().filter(blockingManager::isWriteBlocked).collect(Collectors.toSet());
        if (blockedNetworks.isEmpty()) {
            requestSaveAndCloseNoBlockChecks(networks, continuationOnDone);
        } else {
            Object[] options = {Lang.getString("dialog.question.canceltasksoncloserepeat.ok"), Lang.getString("dialog.question.canceltasksoncloserepeat.cancel")};
            int selection = JOptionPane.showOptionDialog(this, Lang.getString("dialog.question.canceltasksoncloserepeat"), Lang.getString("dialog.question.name"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
            if (selection == JOptionPane.YES_OPTION) {
                List<TaskHandler> allTasks = new ArrayList<>(mediator.getTaskManager().getPendingTasks());
                allTasks.addAll(mediator.getTaskManager().getScheduledTasks());
                allTasks.forEach(handler -> {
                    if (handler.getUnderlyingTask().getDependentNetworks().stream().anyMatch(blockedNetworks::contains)) {
                        handler.cancel(true);
                    }
                });
                Timer timer = new Timer(1000, e -> continueSaveAndCloseAfterWaitAfterCancel(networks, continuationOnDone));
                timer.setRepeats(false);
                timer.start();
            } else if (continuationOnDone != null) {
                continuationOnDone.accept(false);
            }
        }
    }

    /**
     * @param continuationOnDone passes true on close and false if the close
     *                              operation was cancelled for any reason
     */
    private void requestSaveAndCloseNoBlockChecks(Collection<Network> networks, Consumer<Boolean> continuationOnDone) {
        // A single network gets a plain yes/no/cancel dialog, and any other count gets the dialog
        // with the to-all options. An empty collection goes to the multi path, which finds nothing
        // to do and reports true at once.
        if (networks.size() == 1) {
            requestSaveAndCloseForSingleNetworkNoBlockChecks(networks.iterator().next(), continuationOnDone);
        } else {
            requestSaveAndCloseForMultipleNetworksNoBlockChecks(networks, continuationOnDone);
        }
    }

    /**
     * A network with no bundle or an unchanged one is closed without asking.
     */
    private void requestSaveAndCloseForSingleNetworkNoBlockChecks(Network network, Consumer<Boolean> continuationOnDone) {
        NetworkBundle networkBundle = mediator.getBundle(network);
        if (networkBundle == null || !networkBundle.isChanged()) {
            mediator.disposeNetwork(network);
            if (continuationOnDone != null) {
                continuationOnDone.accept(true);
            }
            return;
        }
        // cancelSave marks that the user chose not to save; the CANCEL status then means discard
        // and close rather than abort.
        boolean[] cancelSave = new boolean[1];
        Consumer<IOManager.IOStatus> saveContinuation = status -> {
            // A status other than SUCCESS aborts with false when it is CANCEL, or when it is a
            // failure and the user declines to continue; accepting the continue dialog (0) falls
            // through to closing the network.
            if (status != IOManager.IOStatus.SUCCESS && !cancelSave[0]) {
                if (status == IOManager.IOStatus.CANCEL || showSaveFailedContinue(networkBundle) != 0) {
                    if (continuationOnDone != null) {
                        continuationOnDone.accept(false);
                    }
                    return;
                }
            }
            mediator.disposeNetwork(network);
            if (continuationOnDone != null) {
                continuationOnDone.accept(true);
            }
        };
        int selection = JOptionPane.showOptionDialog(this, MessageFormat.format(Lang.getString("dialog.question.saveChanges"), networkBundle.getNetworkName()),
                Lang.getString("dialog.question.name"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        // Yes (0) queues a save whose status drives saveContinuation; a null task counts as
        // CANCEL, so nothing is closed. No (1) sets cancelSave, so CANCEL closes without saving.
        // Cancel (2) or closing the dialog (-1) passes CANCEL with cancelSave false and reports
        // false.
        if (selection == 0) {
            Task task = getDoSaveTask(networkBundle, saveContinuation);
            if (task == null) {
                saveContinuation.accept(IOManager.IOStatus.CANCEL);
            } else {
                mediator.getTaskManager().addTask(task);
            }
        } else {
            if (selection == 1) {
                cancelSave[0] = true;
            }
            saveContinuation.accept(IOManager.IOStatus.CANCEL);
        }
    }

    private void requestSaveAndCloseForMultipleNetworksNoBlockChecks(Collection<Network> networks, Consumer<Boolean> continuationOnDone) {
        // State shared by the loop and the asynchronous save callbacks: the to-all decision flags,
        // the number of networks expected, the number already finished, and done, which makes the
        // closing step run only once.
        boolean[] toAllDecisionMade = {false, false, false // first is true if a decision applies to all remaining networks,
                // second is true for "yes to all", third is true for "no to all"
        };
        int expected = networks.size();
        int[] finished = {0};
        boolean[] done = {false};
        // Runs after each finished network and once after the loop, but acts only when every
        // network has finished. doClose is true unless a plain cancel was recorded, meaning the
        // decided flag is set with neither to-all flag. Example: choosing yes to all on the first
        // of three changed networks queues three saves without further dialogs; when all three
        // report SUCCESS, all are disposed and true is passed. If one save fails and the user
        // declines to continue, the flags become a cancel and nothing is closed.
        Runnable iterationFinished = () -> {
            if (finished[0] < expected || done[0]) {
                return;
            }
            done[0] = true;
            boolean doClose = !toAllDecisionMade[0] || toAllDecisionMade[1] || toAllDecisionMade[2];
            try {
                if (doClose) {
                    // One pre/post bracket covers the disposal of every network in the collection,
                    // unchanged ones included.
                    mediator.fireNetworkChangePreEvent();
                    try {
                        for (Network network : networks) {
                            mediator.disposeNetwork(network);
                        }
                    } finally {
                        mediator.fireNetworkChangePostEvent();
                    }
                }
            } finally {
                // The continuation is called in finally, so a caller such as canExit's secondary
                // loop is released even if a disposal throws.
                if (continuationOnDone != null) {
                    continuationOnDone.accept(doClose);
                }
            }
        };
        for (Network network : networks) {
            NetworkBundle networkBundle = mediator.getBundle(network);
            if (networkBundle == null || !networkBundle.isChanged()) {
                // Unchanged networks count as finished at once, but they are still disposed at the
                // end when doClose holds.
                ++finished[0];
                continue;
            }
            boolean[] cancelSave = new boolean[1];
            // A CANCEL status, or a failure the user does not continue past, records a cancel
            // decision that also applies to networks not yet asked.
            Consumer<IOManager.IOStatus> saveContinuation = status -> {
                if (status != IOManager.IOStatus.SUCCESS && !cancelSave[0]) {
                    if (status == IOManager.IOStatus.CANCEL || showSaveFailedContinue(networkBundle) != 0) {
                        toAllDecisionMade[0] = true;
                        toAllDecisionMade[1] = false;
                        toAllDecisionMade[2] = false;
                    }
                }
                ++finished[0];
                iterationFinished.run();
            };
            int selection;
            if (!toAllDecisionMade[0]) {
                // Returned indices follow the options array: 0 yes, 1 no, 2 cancel, 3 yes to all,
                // 4 no to all, and -1 when the dialog is closed. CANCEL_OPTION equals 2, so cancel
                // and closing both become a cancel decision, while 3 and 4 map to YES_OPTION and
                // NO_OPTION and are recorded for the remaining networks.
                Object[] options = {"yes", "no", "cancel", "yes to all", "no to all"};
                selection = JOptionPane.showOptionDialog(this, MessageFormat.format(Lang.getString("dialog.question.saveChanges"), networkBundle.getNetworkName()),
                        Lang.getString("dialog.question.name"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
                if (selection == JOptionPane.CANCEL_OPTION || selection == JOptionPane.CLOSED_OPTION) {
                    selection = JOptionPane.CANCEL_OPTION;
                    toAllDecisionMade[0] = true;
                    toAllDecisionMade[1] = false;
                    toAllDecisionMade[2] = false;
                } else if (selection == 3) {
                    selection = JOptionPane.YES_OPTION;
                    toAllDecisionMade[0] = true;
                    toAllDecisionMade[1] = true;
                    toAllDecisionMade[2] = false;
                } else if (selection == 4) {
                    selection = JOptionPane.NO_OPTION;
                    toAllDecisionMade[0] = true;
                    toAllDecisionMade[1] = false;
                    toAllDecisionMade[2] = true;
                }
            } else {
                // Once a decision applies to all networks, no dialog is shown: yes to all saves,
                // no to all discards, and a cancel decision passes CANCEL without cancelSave.
                if (toAllDecisionMade[1]) {
                    selection = JOptionPane.YES_OPTION;
                } else if (toAllDecisionMade[2]) {
                    selection = JOptionPane.NO_OPTION;
                } else {
                    selection = JOptionPane.CANCEL_OPTION;
                }
            }
            if (selection == 0) {
                Task task = getDoSaveTask(networkBundle, saveContinuation);
                if (task == null) {
                    saveContinuation.accept(IOManager.IOStatus.CANCEL);
                    // The continuation has already counted this network, so the loop moves on
                    // without queuing anything.
                    continue;
                } else {
                    mediator.getTaskManager().addTask(task);
                }
            } else {
                if (selection == 1) {
                    cancelSave[0] = true;
                }
                saveContinuation.accept(IOManager.IOStatus.CANCEL);
            }
        }
        //network loop done, handle edge cases occuring when there
        //were no changed networks
        iterationFinished.run();
    }

    private int showSaveFailedContinue(NetworkBundle networkBundle) {
        // Returns 0 only for yes; no (1) and a closed dialog (-1) both make the callers stop
        // closing.
        return JOptionPane.showOptionDialog(this, MessageFormat.format(Lang.getString("dialog.info.saveFailed"), networkBundle.getNetworkName()) + " " + Lang.getString("dialog.question.continue"),
                Lang.getString("dialog.question.name"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
    }

    @org.jdesktop.application.Action
    public void doCreate() {
        GenerateDialog generateDialog = new GenerateDialog(mediator);
        mediator.show(generateDialog);
    }

    @org.jdesktop.application.Action
    public void doCreateCopy() {
        // Queues a CopyNetworkTask for the active network unless that network is write blocked.
        Network network = mediator.getActiveNetwork();
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (network == null) {
            logger.debug("network should never be null here...");
            return;
        }
        if (blockingManager == null || !blockingManager.isWriteBlocked(network)) {
            mediator.getTaskManager().addTask(new CopyNetworkTask(network, mediator));
        }
    }

    @org.jdesktop.application.Action
    public void doAnimate() {
        // Animates only the first network collection, after showing a message when there are no
        // collections or that first one is empty.
        List<NetworkCollection> collections = mediator.getNetworkCollectionManager().getNetworkCollections();
        if (collections.isEmpty()) {
            NetworkCollectionDialogs.showNoCollections();
        } else {
            NetworkCollection collection = collections.get(0);
            if (collection.isEmpty()) {
                NetworkCollectionDialogs.showNetworkCollectionEmpty();
            } else {
                new AnimationHandler(mediator, collection);
            }
        }
    }

    @org.jdesktop.application.Action
    public void doApplyNodeTemplate() {
        // Triggers the template manager's apply action directly, passing a null event.
        mediator.getTemplateManager().getNodeTemplateApplyAction().actionPerformed(null);
    }

    @org.jdesktop.application.Action
    public void doApplyEdgeTemplate() {
        mediator.getTemplateManager().getEdgeTemplateApplyAction().actionPerformed(null);
    }

    /**
     * sends the active tab to the printer.
     */
    @org.jdesktop.application.Action
    public boolean doPrint() {

        // Printing needs an active, paint-enabled bundle; otherwise the method returns false. A
        // visible legend is passed to the view's a method as a drawable before printing and, in
        // finally, passed to b and disposed, whether printing succeeds, fails or is cancelled.
        // an.a gets the tab name and a plain 12 point Dialog font. Returns true on success or when
        // the print dialog is cancelled, and false on a PrinterException.
        if (activeBundle != null && activeBundle.isPaintEnabled()) {
            as view = activeBundle.getView();

            InteractiveLegendPanel legendPanel = viewPaneHandler.getLegend(activeBundle);
            TemplateBackgroundDrawable templateBackgroundDrawable = null;
            boolean result = false;
            try {
                if (legendPanel != null && legendPanel.isVisible()) {
                    templateBackgroundDrawable = new TemplateBackgroundDrawable(legendPanel);
                    view.a(templateBackgroundDrawable);
                }
                final an printable = new an(view);
                PrinterJob job = PrinterJob.getPrinterJob();
                final an.a pb = new an.a();
                pb.a(activeBundle.getTabName());
                pb.a(new Font("Dialog", Font.PLAIN, 12));
                printable.a(pb);
                printable.a(view.z());
                job.setPrintable(printable);
                if (job.printDialog() == false) {
                    // abort printing because 'cancel' was chosen in dialog
                    return true;
                }
                try {
                    job.print();
                    result = true;
                } catch (PrinterException e) {
                    result = false;
                }
            } finally {
                if (templateBackgroundDrawable != null) {
                    view.b(templateBackgroundDrawable);
                    templateBackgroundDrawable.dispose();
                }
            }
            return result;
        } else {
            return false;
        }
    }

    @org.jdesktop.application.Action
    public void doCreateLegend() {
    }

    @org.jdesktop.application.Action
    public void doClearBackground() {
        // Queues a RemoveBackgroundAlgorithm task on the active bundle's network unless that
        // network is write blocked; the boolean arguments are passed as given.
        if (activeBundle == null) {
            return;
        }
        Network network = activeBundle.getNetwork();
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (blockingManager == null || !blockingManager.isWriteBlocked(network)) {
            mediator.getTaskManager().addTask(new VisualizationAlgorithmTask(new RemoveBackgroundAlgorithm(), network, false, "clear background", false, false, false, false, mediator, null));
        }
    }

    @org.jdesktop.application.Action
    public void doFitContentAllTabs() {
        // With more than one network, every paint-enabled view is zoomed to the union of the
        // paint-enabled networks' bounding boxes, padded by 50 on each side, so all views show the
        // same area. Example: boxes (0,0,100,100) and (200,50,100,100) unite to (0,0,300,150),
        // which is zoomed as (-50,-50,400,250).
        if (mediator.getAllNetworks().size() <= 1) {
            doFitContent();
        } else {
            final double padding = 50;
            as savedView = getActiveView();
            Rectangle allNetworks = null;
            for (Network n : mediator.getAllNetworks()) {
                if (!mediator.getBundle(n).isPaintEnabled()) {
                    continue;
                }
                Rectangle r = n.getGraph2D().getBoundingBox();
                if (allNetworks == null) {
                    allNetworks = r;
                } else {
                    allNetworks.add(r);
                }
            }
            // If no network is paint-enabled the union stays null, but this loop then skips every
            // network too, so the null union is never read.
            for (Network network : mediator.getAllNetworks()) {
                NetworkBundle networkBundle = mediator.getBundle(network);
                if (!networkBundle.isPaintEnabled()) {
                    continue;
                }
                zoomer.setActiveView(networkBundle.getView());
                zoomer.doZoomToArea(allNetworks.getMinX() - padding, allNetworks.getMinY() - padding, allNetworks.getWidth() + 2 * padding, allNetworks.getHeight() + 2 * padding);
            }
            // The zoomer is pointed back at the view that was active before.
            zoomer.setActiveView(savedView);
        }
    }

    @org.jdesktop.application.Action
    public void doQuickLayout() {
        // Queues a quick layout task unless there is no active network or that network is write
        // blocked.
        Network network = mediator.getActiveNetwork();
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (network == null || (blockingManager != null && blockingManager.isWriteBlocked(network))) {
            return;
        }
        mediator.getTaskManager().addTask(new QuickLayoutTask(network, true, mediator));
    }

    /**
     * Copies selections to the clipboard and pastes from it; created in the constructor from the
     * mediator.
     */
    private NetworkCopier networkCopier;
    /**
     * Items last hit in the view, set through the setClicked methods; null when nothing was hit.
     */
    private d clickedEdge;
    private p clickedNode;
    private t clickedBend;

    public boolean canPaste() {
        return networkCopier.canPaste();
    }

    @org.jdesktop.application.Action
    public void doCopyNode() {
        // Takes the network from activeBundle, so a bundle must be active. Copying only requires
        // the network not to be read blocked and takes no write block.
        Network network = activeBundle.getNetwork();
        BlockingManager blockingManager = mediator.getBlockingManager();
        if (network == null || (blockingManager != null && blockingManager.isReadBlocked(network))) {
            return;
        }
        networkCopier.copySelectionToClipboard(network);
    }

    @org.jdesktop.application.Action
    public void doCutNode() {
        // The copy step returns silently when the network is read blocked, but the delete step
        // still runs, guarded by its own insert mode check and write block in doDeleteNode.
        doCopyNode();
        doDeleteNode();
    }

    @org.jdesktop.application.Action
    public void doPasteNode() {
        // Pastes the clipboard content into the active network under the write block.
        blockAndRun(n -> networkCopier.pasteClipboardInto(n));
    }

    @org.jdesktop.application.Action
    public void doNodeSelectAll() {
        // The selection actions share one pattern: under the write block, the change is wrapped in
        // the selection manager's pre and post events, the post event is sent in finally, and the
        // views are refreshed afterwards.
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            n.getGraph2D().setSelected(n.getGraph2D().nodes(), true);
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doGroupSelectAll() {
        // Without a hierarchy manager nothing is selected. Otherwise each node that l() flags is
        // selected, and each node from its q() that l() does not flag is deselected.
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            final V g = n.getGraph2D();
            final org.graphdrawing.graphml.Q.p hierarchy = g.getHierarchyManager();
            if (hierarchy != null) {
                final q cnc = g.nodes();
                while (cnc.ok()) {
                    final p n2 = cnc.node();
                    if (hierarchy.l(n2)) {
                        g.setSelected(n2, true);
                        final q cnc2 = hierarchy.q(n2);
                        while (cnc2.ok()) {
                            final p child = cnc2.node();
                            if (!hierarchy.l(child)) {
                                g.setSelected(child, false);
                            }
                            cnc2.next();
                        }
                    }
                    cnc.next();
                }
            }
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doNodeDeselectAll() {
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            n.getGraph2D().setSelected(n.getGraph2D().selectedNodes(), false);
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doNodeInvertSelection() {
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            final V g = n.getGraph2D();
            final q it = g.nodes();
            while (it.ok()) {
                final p currentNode = it.node();
                g.setSelected(currentNode, !g.isSelected(currentNode));
                it.next();
            }
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doSelectAll() {
        // Each half takes its own write block and fires its own pre and post selection events, so
        // the node and edge changes form two separate brackets.
        doNodeSelectAll();
        doEdgeSelectAll();
    }

    @org.jdesktop.application.Action
    public void doDeselectAll() {
        doNodeDeselectAll();
        doEdgeDeselectAll();
    }

    @org.jdesktop.application.Action
    public void doInvertSelection() {
        doNodeInvertSelection();
        doEdgeInvertSelection();
    }

    @org.jdesktop.application.Action
    public void selectNeighborhood() {
        // Grows the selection in two steps. First, every node yielded by m() of an initially
        // selected node is selected. Then, for each node now selected, each edge from j() is
        // selected when a(currentNode) of that edge is selected. Nothing happens on an empty
        // selection or on one without nodes.
        blockAndRun(an -> {

        final V g = an.getGraph2D();
        if (g.isSelectionEmpty()) {
            return;
        }
        final q nodes = g.selectedNodes();
        if (nodes.size() == 0) {
            return;
        }
        an.getSelectionManager().firePreEvent();
        try {
            while (nodes.ok()) {
                final p currentNode = (p) nodes.current();
                final q consideredNeighbours = currentNode.m();
                while (consideredNeighbours.ok()) {
                    final p neighbour = consideredNeighbours.node();
                    g.setSelected(neighbour, true);
                    consideredNeighbours.next();
                }
                nodes.next();
            }
            // now, we can also select some incident edges
            final q nodes2 = g.selectedNodes();
            while (nodes2.ok()) {
                final p currentNode = nodes2.node();
                final e edges = currentNode.j();
                while (edges.ok()) {
                    final d currentEdge = edges.edge();
                    if (g.isSelected(currentEdge.a(currentNode))) {
                        // both source and target are selected -> we select the
                        // edge!
                        g.setSelected(currentEdge, true);
                    }
                    edges.next();
                }
                nodes2.next();
            }
        } finally {
            an.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();

        });
    }

    @org.jdesktop.application.Action
    public void selectNeighborhoodLinks() {
        blockAndRun(an -> {

        final V g = an.getGraph2D();
        if (g.isSelectionEmpty()) {
            return;
        }
        final q nodes = g.selectedNodes();
        // Unlike selectNeighborhood, the node selection is left unchanged and only the edge step
        // runs; with fewer than two selected nodes there is nothing to do.
        if (nodes.size() < 2) {
            return;
        }
        an.getSelectionManager().firePreEvent();
        try {
            // now, we can also select some incident edges
            final q nodes2 = g.selectedNodes();
            while (nodes2.ok()) {
                final p currentNode = nodes2.node();
                final e edges = currentNode.j();
                while (edges.ok()) {
                    final d currentEdge = edges.edge();
                    if (g.isSelected(currentEdge.a(currentNode))) {
                        // both source and target are selected -> we select the
                        // edge!
                        g.setSelected(currentEdge, true);
                    }
                    edges.next();
                }
                nodes2.next();
            }
        } finally {
            an.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doEdgeSelectAll() {
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            final V g = n.getGraph2D();
            g.setSelected(g.edges(), true);
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doEdgeDeselectAll() {
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            final V g = n.getGraph2D();
            g.setSelected(g.selectedEdges(), false);
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doEdgeInvertSelection() {
        blockAndRun(n -> {
        n.getSelectionManager().firePreEvent();
        try {
            final V g = n.getGraph2D();
            final e it = g.edges();
            while (it.ok()) {
                final d currentEdge = it.edge();
                g.setSelected(currentEdge, !g.isSelected(currentEdge));
                it.next();
            }
        } finally {
            n.getSelectionManager().firePostEvent();
        }
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void showNodeTemplates() {
        // Each show method opens the matching DialogType for this window.
        DialogType.NODE_TEMPLATES.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showEdgeTemplates() {
        DialogType.EDGE_TEMPLATES.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showNodeProperties() {
        DialogType.NODE_PROPERTIES.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showOptionsDialog() {
        DialogType.OPTIONS.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showAttributeManager() {
        DialogType.ATTRIBUTE_MANAGER.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showNetworkCollections() {
        DialogType.NETWORK_COLLECTIONS.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void showEdgeProperties() {
        DialogType.EDGE_PROPERTIES.showDialog(this);
    }

    @org.jdesktop.application.Action
    public void doRefresh() {
        mediator.updateViews();
    }

    @org.jdesktop.application.Action
    public void doDrawMultiEdges() {
        // The parallel edge flag is static, so the toggle applies to every network. Only the
        // active network's drawer is redrawn, and only if that network is not write blocked. The
        // checkbox in the View menu starts selected to match the flag set in the constructor.
        ParallelEdgeDrawer.setEnabled(!ParallelEdgeDrawer.isEnabled());
        updateParallelDrawer();
        blockAndRun(n -> {
        NetworkBundle networkBundle = mediator.getBundle(n);
        networkBundle.getDrawer().redraw();
        });
    }

    @org.jdesktop.application.Action
    public void helpContent() {
    }

    @org.jdesktop.application.Action
    public void aboutCaldenia() {
        AboutDialog dialog = new AboutDialog(this);
        dialog.setVisible(true);
    }

    @org.jdesktop.application.Action
    public void helpDialog() {
        // Reachable only from the help menu in DEVEL_MODE; the dialog receives the top-level tabs
        // and the control pane.
        new HelpDialog(this, tabCards, controlPane);
    }

    @org.jdesktop.application.Action
    public void openBlockingManagerDialog() {
        new BlockingManagerDialog(this).setVisible(true);
    }

    @org.jdesktop.application.Action
    public void doHideNodeLabel() {
        // Hides the labels of the selected nodes only.
        blockAndRun(n -> {
        V g = n.getGraph2D();
        final q it = g.selectedNodes();
        while (it.ok()) {
            final p currentNode = it.node();
            g.getRealizer(currentNode).getLabel().setVisible(false);
            it.next();
        }
        // label visibility is kept in the file: the subjectless event marks the network changed
        g.fireGraph2DEvent(null, null, null, null);
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doShowNodeLabel() {
        blockAndRun(n -> {
        V g = n.getGraph2D();
        final q it = g.selectedNodes();
        while (it.ok()) {
            final p currentNode = it.node();
            g.getRealizer(currentNode).getLabel().setVisible(true);
            it.next();
        }
        g.fireGraph2DEvent(null, null, null, null);
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doHideEdgeLabel() {
        // The edge variants act on the selected edges in the same way.
        blockAndRun(n -> {
        V g = n.getGraph2D();
        final e it = g.selectedEdges();
        while (it.ok()) {
            final d currentEdge = it.edge();
            g.getRealizer(currentEdge).getLabel().setVisible(false);
            it.next();
        }
        g.fireGraph2DEvent(null, null, null, null);
        mediator.updateViews();
        });
    }

    @org.jdesktop.application.Action
    public void doShowEdgeLabel() {
        blockAndRun(n -> {
        V g = n.getGraph2D();
        final e it = g.selectedEdges();
        while (it.ok()) {
            final d currentEdge = it.edge();
            g.getRealizer(currentEdge).getLabel().setVisible(true);
            it.next();
        }
        g.fireGraph2DEvent(null, null, null, null);
        mediator.updateViews();
        });
    }

    /**
     * Generates and returns the caldenia menu bar.
     *
     * @return the menu bar for the caldenia application
     */
    public JMenuBar createMenuBar() {

        //File Menu
        JMenuBar menuBar = new JMenuBar();
        // The File menu is added first because updateFileMenu looks it up at FILE_MENU_INDEX 0.
        // The Edit, Nodes, Links and View menus are registered as view dependent, so they are
        // enabled and disabled along with the active bundle.
        menuBar.add(createFileMenu());
        JMenu editMenu = createEditMenu();
        menuBar.add(editMenu);
        addViewDependantComponent(editMenu);
        JMenu nodesMenu = createNodesMenu();
        menuBar.add(nodesMenu);
        addViewDependantComponent(nodesMenu);
        JMenu linksMenu = createLinksMenu();
        menuBar.add(linksMenu);
        addViewDependantComponent(linksMenu);
        JMenu viewMenu = createViewMenu();
        menuBar.add(viewMenu);
        addViewDependantComponent(viewMenu);

        // Extension menus go between View and the help menu; a Throwable from one extension is
        // logged, and the remaining extensions still get their menus.
        for (Extension extension : mediator.getExtensionManager().getActiveExtensions()) {
            try {
                JMenu extensionMenu = extension.createMenu();
                if (extensionMenu != null) {
                    menuBar.add(extensionMenu);
                }
            } catch (Throwable e) {
                logger.error("cannot create menu for extension " + extension.getFriendlyName(), e);
            }
        }

        menuBar.add(createHelpMenu());

        // The debug menu exists only in DEVEL_MODE.
        if (Mediator.DEVEL_MODE) {
            menuBar.add(createDebugMenu());
        }
        viewDependentEnabled = true;
        writeBlockDependentEnabled = true;
        readBlockDependentEnabled = true;
        writeAnyBlockDependentEnabled = true;
        updateDependentActions();
        return menuBar;
    }

    /**
     * Rebuilds the items of the existing File menu in place, so its position and mnemonic stay the
     * same; the recent-files entries are re-read from the handler.
     */
    public void updateFileMenu() {
        JMenu fileMenu = this.getJMenuBar().getMenu(FILE_MENU_INDEX);
        fileMenu.removeAll();
        createFileMenu(fileMenu);
    }

    private JMenu createFileMenu() {
        JMenu fileMenu = new JMenu(Lang.getString("menu.file.menuItem"));
        // The mnemonic is the first character of the localized string, which therefore must not be
        // empty.
        fileMenu.setMnemonic(Lang.getString("menu.file.mnemonic").charAt(0));
        createFileMenu(fileMenu);
        return fileMenu;
    }

    private void createFileMenu(JMenu fileMenu) {
        fileMenu.add(this.actionMap.get("doNew"));
        fileMenu.add(this.actionMap.get("doOpen"));
        fileMenu.add(this.actionMap.get("doCreate"));
        fileMenu.add(this.actionMap.get("doCreateCopy"));

        fileMenu.add(this.actionMap.get("doSave"));
        fileMenu.add(this.actionMap.get("doSaveAs"));
        fileMenu.add(this.actionMap.get("doSaveAll"));
        fileMenu.add(this.actionMap.get("doExport"));
        fileMenu.add(this.actionMap.get("doExportAll"));
        fileMenu.addSeparator();
        fileMenu.add(this.actionMap.get("doPrint"));
        fileMenu.addSeparator();

        fileMenu.add(this.actionMap.get("showOptionsDialog"));
        fileMenu.add(this.actionMap.get("doResetDialogPositions"));

        fileMenu.addSeparator();
        // The recent files and their trailing separator appear only when the list is non-empty.
        if (this.mruFilesHandler.size() > 0) {
            this.mruFilesHandler.addMenuItems(fileMenu, this);
            fileMenu.addSeparator();
        }
        fileMenu.add(this.actionMap.get("doCloseActiveNetwork"));
        fileMenu.add(this.actionMap.get("doExit"));
        addBlankIcons(fileMenu);
    }

    private JMenu createEditMenu() {
        JMenu editMenu = new JMenu(Lang.getString("menu.edit.menuItem"));
        editMenu.setMnemonic(Lang.getString("menu.edit.mnemonic").charAt(0));

        editMenu.add(this.actionMap.get("doSelectAll"));
        editMenu.add(this.actionMap.get("doDeselectAll"));
        editMenu.add(this.actionMap.get("doInvertSelection"));
        editMenu.addSeparator();
        editMenu.add(this.actionMap.get("doCutNode"));
        editMenu.add(this.actionMap.get("doCopyNode"));
        editMenu.add(this.actionMap.get("doPasteNode"));
        return editMenu;
    }

    private JMenu createNodesMenu() {
        JMenu nodesMenu = new JMenu(Lang.getString("menu.nodes.menuItem"));
        nodesMenu.setMnemonic(Lang.getString("menu.nodes.mnemonic").charAt(0));

        nodesMenu.add(this.actionMap.get("doDeleteNode"));
        nodesMenu.add(this.actionMap.get("doDeleteIsolates"));
        nodesMenu.add(this.actionMap.get("doDeleteGroupNodes"));

        nodesMenu.addSeparator();
        nodesMenu.add(this.actionMap.get("doNodeSelectAll"));
        nodesMenu.add(this.actionMap.get("doNodeDeselectAll"));
        nodesMenu.add(this.actionMap.get("selectNeighborhood"));
        nodesMenu.add(this.actionMap.get("selectNeighborhoodLinks"));
        nodesMenu.add(this.actionMap.get("doNodeInvertSelection"));
        nodesMenu.add(this.actionMap.get("doGroupSelectAll"));

        nodesMenu.addSeparator();
        nodesMenu.add(this.actionMap.get("showNodeTemplates"));
        nodesMenu.addSeparator();
        nodesMenu.add(this.actionMap.get("showNodeProperties"));
        addBlankIcons(nodesMenu);
        return nodesMenu;
    }

    private JMenu createLinksMenu() {
        JMenu linksMenu = new JMenu(Lang.getString("menu.links.menuItem"));
        linksMenu.setMnemonic(Lang.getString("menu.links.mnemonic").charAt(0));

        linksMenu.add(this.actionMap.get("doDeleteEdge"));
        linksMenu.add(this.actionMap.get("doDeleteLoops"));
        linksMenu.add(this.actionMap.get("doDeleteBends"));

        linksMenu.addSeparator();
        linksMenu.add(this.actionMap.get("doReverseDirection"));
        linksMenu.add(this.actionMap.get("doMakeDirected"));
        linksMenu.add(this.actionMap.get("doMakeUndirected"));

        linksMenu.addSeparator();
        linksMenu.add(this.actionMap.get("doEdgeSelectAll"));
        linksMenu.add(this.actionMap.get("doEdgeDeselectAll"));
        linksMenu.add(this.actionMap.get("doEdgeInvertSelection"));

        linksMenu.addSeparator();
        linksMenu.add(this.actionMap.get("showEdgeTemplates"));
        linksMenu.addSeparator();
        linksMenu.add(this.actionMap.get("showEdgeProperties"));
        addBlankIcons(linksMenu);
        return linksMenu;
    }

    private JMenu createViewMenu() {
        JMenu viewMenu = new JMenu(Lang.getString("menu.view.menuItem"));
        viewMenu.setMnemonic(Lang.getString("menu.view.mnemonic").charAt(0));
        viewMenu.add(this.actionMap.get("doZoomIn"));
        viewMenu.add(this.actionMap.get("doZoomOut"));
        viewMenu.add(this.actionMap.get("doZoomOriginal"));
        viewMenu.add(this.actionMap.get("doFitContent"));
        viewMenu.add(this.actionMap.get("doFitContentAllTabs"));
        viewMenu.addSeparator();
        viewMenu.add(this.actionMap.get("doRefresh"));
        // A checkbox item keeps the toggle state visible; addBlankIcons leaves it without a blank
        // icon.
        JCheckBoxMenuItem drawMultiEdges = new JCheckBoxMenuItem(this.actionMap.get("doDrawMultiEdges"));
        drawMultiEdges.setSelected(true);
        viewMenu.add(drawMultiEdges);
        viewMenu.addSeparator();
        viewMenu.add(this.actionMap.get("doClearBackground"));
        viewMenu.addSeparator();
        JMenu modesMenu = new JMenu(Lang.getString("menu.modes.menuItem"));
        modesMenu.setMnemonic(Lang.getString("menu.modes.mnemonic").charAt(0));
        // The mode items come from viewModeHandler, which is why that handler must exist before
        // the menu bar is built.
        this.viewModeHandler.addMenuItemsTo(modesMenu);
        viewMenu.add(modesMenu);

        addBlankIcons(viewMenu);

        return viewMenu;
    }

    private JMenu createHelpMenu() {
        // The help menu's title is the literal "about", while its mnemonic comes from Lang.
        JMenu helpMenu = new JMenu("about");
        helpMenu.setMnemonic(Lang.getString("menu.help.mnemonic").charAt(0));
        helpMenu.add(this.actionMap.get("aboutCaldenia"));
        if (Mediator.DEVEL_MODE) {
            helpMenu.add(this.actionMap.get("helpDialog"));
        }
        addBlankIcons(helpMenu);
        return helpMenu;
    }

    private JMenu createDebugMenu() {
        JMenu debugMenu = new JMenu("debug");
        debugMenu.setMnemonic(Lang.getString("menu.debug.mnemonic").charAt(0));
        debugMenu.add(this.actionMap.get("openBlockingManagerDialog"));
        return debugMenu;
    }

    private void retrieveConfiguration(Configuration config) {
        // The overview size defaults to 200 by 200 and the control pane to 200 by 400. The
        // mainPane divider uses the stored column width; a missing value gives -1, which
        // JSplitPane treats as resetting to the preferred size of the left component. The
        // toolsPane divider is placed at the stored overview height.
        overview.setPreferredSize(new Dimension(config.getInt(GUI_OVERVIEW_WIDTH, 200), config.getInt(GUI_OVERVIEW_HEIGHT, 200)));
        overview.setSize(new Dimension(config.getInt(GUI_OVERVIEW_WIDTH, 200), config.getInt(GUI_OVERVIEW_HEIGHT, 200)));

        controlPane.setPreferredSize(new Dimension(config.getInt(CONTROLPANEL_WIDTH, 200), config.getInt(CONTROLPANEL_HEIGHT, 400)));
        controlPane.setSize(new Dimension(config.getInt(CONTROLPANEL_WIDTH, 200), config.getInt(CONTROLPANEL_HEIGHT, 400)));
        mainPane.setDividerLocation(config.getInt(CONTROLPANEL_WIDTH, -1));
        toolsPane.setDividerLocation(config.getInt(GUI_OVERVIEW_HEIGHT, 200));
        mainPane.setDividerSize(DIVIDER_WIDTH);
    }

    private void storeConfiguration(Configuration config) {
        // Open dialogs store their own settings first.
        for (DialogType dialogType : DialogType.values()) {
            // store the properties of open dialogs
            if (dialogType.isOpen()) {
                dialogType.getDialog().storeConfiguration(config);
            }
        }

        config.setProperty(GUI_OVERVIEW_HEIGHT, overview.getSize().height);
        config.setProperty(GUI_OVERVIEW_WIDTH, overview.getSize().width);
        // The width of the whole left column is stored, and retrieveConfiguration reads it back as
        // the mainPane divider location; a column 250 pixels wide puts the divider at 250 on the
        // next start.
        config.setProperty(CONTROLPANEL_WIDTH, mainPane.getLeftComponent().getWidth());
        config.setProperty(CONTROLPANEL_HEIGHT, mainPane.getLeftComponent().getHeight());

        mruFilesHandler.storeConfiguration(config);

    }

    /**
     * Adds blank icons to all menu's that have no icon, when other menu entries
     * within the menu have icons.
     */
    private static void addBlankIcons(JMenu menu) {
        // Icons are added only if at least one item already has one, and separators are skipped
        // because getItem returns null for them. Example: in a menu with Open (with icon), a
        // separator and Exit (without icon), Exit gets the blank 16 by 16 icon, which aligns its
        // text with Open.
        boolean withIcon = false;
        for (int i = 0; i < menu.getItemCount() && !withIcon; i++) {
            withIcon = menu.getItem(i) != null && menu.getItem(i).getIcon() != null;
        }

        if (withIcon) {
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && item.getIcon() == null && !(item instanceof JCheckBoxMenuItem)) {
                    item.setIcon(new ImageIcon(CaldeniaWindow.class.getResource("/info/caldenia/gui/window/resources/img/16x16/Blank16.gif")));
                }
            }
        }
    }

    private void initControlManager() {

        // Tab order follows the add order: Analysis, Visualization, Modeling when
        // active.siena.extension is true or missing, Transformation, then the extension panels.
        // When the flag is false, modelingCard stays null and getModelingCard returns null.
        addTab(new AnalysisCard(mediator));
        addTab(new VisualizationCard(mediator));
        if (ConfigurationManager.getConfig().getBoolean("active.siena.extension", true)) {
            modelingCard = new ModelingCard(mediator);
            addTab(modelingCard);
        }
        addTab(new TransformationCard(mediator));

        // Created but not passed to addTab, so it is not in tabCards.
        attributeManagerTabCard = new AttributeManagerTab(mediator);

        // A Throwable from one extension's panel is logged, and the rest are still added.
        for (Extension extension : mediator.getExtensionManager().getActiveExtensions()) {
            try {
                AbstractTabCard panel = extension.getPanel();

                if (panel != null) {
                    addTab(panel);
                }
            } catch (Throwable e) {
                logger.error("cannot create tab for extension " + extension.getFriendlyName(), e);
            }
        }
    }

    public AttributeManagerTab getAttributeManagerTabCard() {
        return attributeManagerTabCard;
    }

    /**
     * adds a tab to the control panel at the left side of the caldenia GUI.
     *
     * @param tab1 a Tab to be installed.
     */
    private void addTab(AbstractTabCard tab1) {

        // Wraps the card in a TopLevelTab and appends it. createControlPane turns tabCards into
        // tabs only when it runs, so a card added after that gets no tab in the pane.
        TopLevelTab tab = new TopLevelTab(mediator, tab1,
                true);
        this.tabCards.addLast(tab);
        tab.becomesVisible();
    }

    /**
     * creates the tab pane for the left hand side of the caldenia window.
     */
    private JTabbedPane createControlPane() {
        // Also assigns the controlPane field, which retrieveConfiguration and helpDialog use.
        this.controlPane = new JTabbedPane();
        this.controlPane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        for (TopLevelTab aTabCards : this.tabCards) {
            this.controlPane.add(aTabCards.getTabName(), aTabCards.getPanel());
        }
        return controlPane;
    }

    /**
     * returns a map of control tabs in the option pane present.
     */
    public Map<String, AbstractTabCard> getRootCards() {
        // Keyed by tab name, so a later card with the same name replaces an earlier one; the
        // attribute manager card goes in last.
        HashMap<String, AbstractTabCard> panels = new HashMap<String, AbstractTabCard>();

        for (TopLevelTab tc : tabCards) {
            addTabCardToMap(panels, tc);
        }
        addTabCardToMap(panels, attributeManagerTabCard);
        return panels;

    }

    private static AbstractTabCard addTabCardToMap(HashMap<String, AbstractTabCard> panels, TopLevelTab tabCard) {
        // Returns the card previously stored under that name, as HashMap.put does; getRootCards
        // ignores it.
        return panels.put(tabCard.getTabName(), tabCard.getCard());
    }

    public void createLeftColumn() {
        // Rebuilds the left column: a blank overview panel on top, and below it a split with the
        // search field above the control pane.
        final JTabbedPane controlPane = createControlPane();
        toolsPane.removeAll();
        overview = new JPanel();
        toolsPane.setLeftComponent(overview);
        final JSplitPane searchSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        final SearchField searchField = new SearchField(this);
        searchField.setToolTipText("search for methods (CTRL+F)");
        // Global key dispatcher: Ctrl+F or Meta+F focuses the search field, and the same keys with
        // Shift also clear its text. Returning true consumes the key event, so no other component
        // receives it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(e);
                if (stroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.META_DOWN_MASK)) || stroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK))) {
                    searchField.requestFocusInWindow();
                    return true;
                } else if (stroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.META_DOWN_MASK + InputEvent.SHIFT_DOWN_MASK)) || stroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK + InputEvent.SHIFT_DOWN_MASK))) {
                    searchField.requestFocusInWindow();
                    searchField.setText("");
                    return true;
                }
                return false;
            }
        });
        searchSplit.setLeftComponent(searchField);
        searchSplit.setRightComponent(controlPane);
        // A zero divider size and location -1 keep the search field at its preferred height above
        // the tabs.
        searchSplit.setDividerSize(0);
        searchSplit.setDividerLocation(-1);
        searchSplit.updateUI();
        toolsPane.setRightComponent(searchSplit);
        toolsPane.setDividerSize(DIVIDER_WIDTH);
        // Location -1 lets the column split follow the preferred sizes; retrieveConfiguration
        // later moves it to the stored overview height.
        toolsPane.setDividerLocation(-1);
        toolsPane.updateUI();
    }

    /**
     * For every open network, the view and drawer are refreshed and the title is updated; every
     * bundle must have a view and a drawer here.
     */
    public void onAllNetworksChange() {
        for (Network network : mediator.getAllNetworks()) {
            NetworkBundle networkBundle = mediator.getBundle(network);
            networkBundle.getView().t();
            networkBundle.getDrawer().redraw();
            networkBundle.isChanged();
            updateTitle(networkBundle);
        }
    }

    protected void updateOverView() {
        // Saves the overview size and divider location first, so the replacement panel gets the
        // same size and the column split does not move. Without an active, paint-enabled bundle
        // that has an overview, the old panel is hidden and a blank JPanel takes its place;
        // otherwise the bundle's own overview is shown. Repaints on toolsPane are held off while
        // the component is swapped.
        Dimension d = overview.getSize();
        int divLocation = toolsPane.getDividerLocation();
        toolsPane.setIgnoreRepaint(true);
        if (activeBundle == null || activeBundle.getOverView() == null || !activeBundle.isPaintEnabled()) {
            logger.debug("disable overview");
            overview.setVisible(false);
            overview = new JPanel();
            overview.setSize(d);
            overview.setPreferredSize(d);
        } else {
            logger.debug("enable and update overview");
            overview = activeBundle.getOverView();
            overview.setMinimumSize(d);
            overview.setPreferredSize(d);
            overview.setVisible(true);
        }
        toolsPane.setLeftComponent(overview);
        toolsPane.setDividerLocation(divLocation);
        toolsPane.validate();
        toolsPane.setIgnoreRepaint(false);
        logger.debug("new overview: " + overview);
    }

    public JSplitPane getToolsPane() {
        return toolsPane;
    }

    public StandardToolBar getToolBar() {
        return toolBar;
    }

    public JSplitPane getMainPane() {
        return mainPane;
    }

    public List<TopLevelTab> getTabCards() {
        return tabCards;

    }

    public JTabbedPane getControlPane() {
        return controlPane;
    }

    public NetworkBundle getActiveBundle() {
        return activeBundle;
    }

    /**
     * Created on first use by doAnalysis and reused afterwards.
     */
    private AnalysisAlgorithmControl control;
    /**
     * Set in initControlManager only when the modeling tab is active; null otherwise.
     */
    private ModelingCard modelingCard;

    public ModelingCard getModelingCard() {
        return modelingCard;
    }

    /**
     * An identity comparison with the active network decides whether the overview is rebuilt, and
     * updateOverView shows a blank panel while painting is disabled. The view pane handler is told
     * about the change, and the view is repainted when the bundle has one.
     */
    public void notifyPaintEnabled(Network network, boolean paintEnabled) {
        if (activeBundle != null && activeBundle.getNetwork() == network) {
            updateOverView();
        }
        NetworkBundle networkBundle = mediator.getBundle(network);
        if (networkBundle != null) {
            viewPaneHandler.paintEnabledChanged(networkBundle, paintEnabled);
            as view = networkBundle.getView();
            if (view != null) {
                view.repaint();
            }
        }
    }

    /**
     * Sets the cursor of the bundle's tab through the view pane handler.
     */
    void setTabCursor(NetworkBundle networkBundle, Cursor cursor) {
        viewPaneHandler.setTabCursor(networkBundle, cursor);
    }

}
