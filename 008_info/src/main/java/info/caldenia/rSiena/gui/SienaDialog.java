/*
 * Swing dialog that lets the user move RSiena effects between a sorted list of available effects
 * and a table of included effects, then start estimation, simulation, objective-function and fit
 * runs on the active network collection. The buttons that start work use Action objects, and each
 * of these is collected in one shared list. A blocking listener enables or disables that whole
 * list at once, depending on whether an active collection exists and is write-blocked. The
 * listener is attached when the window opens and detached when it closes. setEffects fills both
 * models after the components are built. dispose lets the user save or discard the RSiena output
 * file before the window closes.
 */
package info.caldenia.rSiena.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.FileChooserFactory;
import info.caldenia.gui.util.filechooser.NewExtensionFileFilter;
import info.caldenia.rSiena.Effect;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.grouping.GroupManager;
import info.caldenia.rSiena.modelfit.IndividualFitTask;
import info.caldenia.rSiena.modelfit.ObjectiveFunctionTask;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for choosing RSiena effects and running estimation, simulation and
 * related analyses on the active network collection.
 * <p/>
 * Effects are moved between the list of available effects on the left and the
 * table of included effects on the right. The hint of the selected effect is
 * shown at the bottom of the dialog.
 */

public class SienaDialog extends AbstractDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Dimensions of dialog's initial size.
     */
    private final Dimension DIALOG_SIZE = new Dimension(1000, 600);

    /**
     * Holds the effects not yet included, kept in Effect's compareTo order by setEffects and
     * toList so the list stays sorted as effects move back and forth.
     */
    private JList<Effect> m_effectList;
    /**
     * Shows the hint of whichever effect is selected on either side; it is reset to a blank
     * placeholder after every move between list and table.
     */
    private JLabel        m_effectHint;
    /**
     * Table of included effects; its model is always an EffectTableModel, which every run action
     * casts to in order to read all included effects.
     */
    private JTable        m_effectTable;

    /**
     * Connector set through setConnector and used for calculate, simulate, the fit tasks and the
     * output-file paths. The active network collection is instead always read from
     * SienaConnector.getInstance().
     */
    private SienaConnector m_sienaCon;

    /**
     * Slider position 0 to 3; getN3 turns the position into the phase-3 iteration count, so the
     * position itself is never sent on.
     */
    private JSlider  m_n3;
    /**
     * Slider value 3 to 5, passed unchanged as the number of phase-2 subphases.
     */
    private JSlider  m_nSub;
    private JCheckBox m_standartInits;
    private JCheckBox m_dyadStats;
    private JCheckBox m_maxlike;
    /**
     * Set to this at the end of every constructor run, so it refers to the most recently built
     * dialog.
     */
    private static SienaDialog instance;

    //grouping
    private JTextField             m_nameField;
    /**
     * m_groupingList displays the group manager's own list model; selecting an entry copies its
     * name into m_nameField, which createGroupingButton reads.
     */
    private JScrollPane            m_groupingScrollPane;
    private JList<?>               m_groupList;
    private JList<String>          m_groupingList;

    // actions enabled or disabled according to the blocking state
    private final List<Action> actions = new ArrayList<>();

    /**
     * Lazily builds the dialog on the first call. The constructor itself stores the new object in
     * instance, so the result of new is not assigned here.
     */
    public static SienaDialog getInstance() {
        if (instance == null) {
            new SienaDialog(Mediator.getInstance());
        }
        return instance;
    }

    /**
     * Builds the components, sizes the window and records this as the shared instance. The
     * blocking listener is registered only while the window is open.
     */
    public SienaDialog(final Mediator med) {
        super("sienadialog", med.getWindow());
        initDialog();
        setSize(DIALOG_SIZE);
        instance = this;

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                BlockingManager bm = med.getBlockingManager();
                if (bm != null) {
                    bm.addBlockingListener(blockingListener);
                }
                // Blocking events that happened while the dialog was not listening were missed, so
                // the action states are recomputed as soon as it opens.
                updateActionStates();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                BlockingManager bm = med.getBlockingManager();
                if (bm != null) {
                    bm.removeBlockingListener(blockingListener);
                }
            }
        });

    }

    /**
     * simulate and calculate do nothing while this is null, but dispose uses it directly, so it
     * must be set before the dialog is closed.
     */
    public void setConnector(SienaConnector m_sienaCon) {
        this.m_sienaCon = m_sienaCon;
    }

    /**
     * Enables every registered action only when an active collection exists and no component of it
     * is write-blocked; a missing BlockingManager counts as unblocked.
     */
    private void updateActionStates() {
        // compute new state
        BlockingManager bm = m_mediator.getBlockingManager();
        NetworkCollection ntc = SienaConnector.getInstance().getActiveNetworkCollection();

        // Example: collection present and bm null gives true; collection present but write-blocked
        // gives false; no active collection gives false whatever bm reports.
        boolean newState = ntc != null
                && !(bm != null && bm.isAnyComponentWriteBlocked(ntc));

        // propagate new state to all actions
        for (Action a : actions) {
            a.setEnabled(newState);
        }
    }

    /**
     * Groups blocking notifications into batches. Changes that arrive between a pre and a post
     * event only set hasChanges. updateActionStates then runs once, when the nesting count is back
     * at zero.
     */
    private final BlockingListener blockingListener = new BlockingListener() {

        private int preEventCount = 0;
        private boolean hasChanges = false;

        // Example: pre, pre, write-block of the active collection, post, post. The first post
        // leaves the count at 1 and does nothing; the second brings it to 0 and refreshes the
        // actions exactly once.
        private void handleChanges() {
            if (preEventCount == 0) {
                if (hasChanges) {
                    hasChanges = false;
                    updateActionStates();
                }
            }
        }

        @Override
        public void blockingPreEvent() {
            ++preEventCount;
        }

        @Override
        public void blockingPostEvent() {
            --preEventCount;
            // The decrement must come before handleChanges, or the final post event would still
            // see a non-zero count and never apply the pending change.
            handleChanges(); // now we may handle the changes
        }

        @Override
        public void blockedForReadAccess(Network net) {
            // nothing to do
        }

        @Override
        public void blockedForReadAccess(NetworkCollection coll) {
            // nothing to do
        }

        @Override
        public void blockedForWriteAccess(Network net) {
            // Only networks belonging to the active collection, checked against its unvalidated
            // network list, mark a change; blocks on other networks are ignored.
            NetworkCollection activeNetColl = SienaConnector.getInstance().getActiveNetworkCollection();
            if (activeNetColl != null
                    && activeNetColl.getNetworksUnvalidated().contains(net)) {
                hasChanges = true;
                handleChanges();
            }
        }

        @Override
        public void blockedForWriteAccess(NetworkCollection coll) {
            // Compared by identity, so only the exact active collection object triggers a refresh.
            if (coll == SienaConnector.getInstance().getActiveNetworkCollection()) {
                hasChanges = true;
                handleChanges();
            }
        }

        @Override
        public void unblockedForReadAccess(Network net) {
            // nothing to do
        }

        @Override
        public void unblockedForReadAccess(NetworkCollection coll) {
            // nothing to do
        }

        @Override
        public void unblockedForWriteAccess(Network net) {

            NetworkCollection activeNetColl = SienaConnector.getInstance().getActiveNetworkCollection();
            if (activeNetColl != null
                    && activeNetColl.getNetworksUnvalidated().contains(net)) {
                hasChanges = true;
                handleChanges();
            }
        }

        @Override
        public void unblockedForWriteAccess(NetworkCollection coll) {
            if (coll == SienaConnector.getInstance().getActiveNetworkCollection()) {
                hasChanges = true;
                handleChanges();
            }
        }

    };

    // everything below here is GUI setup

    private JPanel createOptionPanel() {
        JPanel p = new JPanel(new BorderLayout());

        // Development mode shows every analysis as a tab; otherwise only the estimate/simulate
        // settings are shown, wrapped in a plain panel.
        if (Mediator.DEVEL_MODE) {
            JTabbedPane jt = new JTabbedPane();

            jt.addTab("estimate/simulate", createPanelEstimateSimulate());
            jt.addTab("analyze effect size", createPanelEffectSize());
            jt.addTab("visualize objective function", createPanelVisualizeObjectFunction());
            jt.addTab("analyze inhomogeneity", createPanelInhomogeneity());
            jt.addTab("grouping", panelGrouping());
            jt.addTab("simple objective function", panelObjectiveFunction());

            p.add(jt, BorderLayout.CENTER);
        } else {  // if in release Mode only show most important panel
            JPanel estimateSimulate = new JPanel();
            estimateSimulate.add(createPanelEstimateSimulate());
            p.add(estimateSimulate, BorderLayout.CENTER);
        }

        return p;
    }

    /**
     * A checkbox bound to an action that queues an ObjectiveFunctionTask over all included
     * effects; the checkbox is unticked again whenever the task is not started.
     */
    private Component panelObjectiveFunction() {
        final JPanel fgpanel = new JPanel(new BorderLayout());

        String obtext = "Retrieves statistics from R and calculates objective function for each network (except first).\n"
                + "A red node color indicates a function value smaller the median, green a larger one.";

        final JCheckBox showObButton = new JCheckBox();
        final Action visualizeObjectiveFunction = new AbstractAction("show objective function in network copies"){

            private static final long serialVersionUID = 6036336218266212112L;

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockingManager bm = SienaDialog.this.m_mediator.getBlockingManager();
                // While the active collection is write-blocked nothing is queued, and the checkbox
                // is reset so it does not look active.
                if (bm != null && bm.isAnyComponentWriteBlocked(SienaConnector.getInstance().getActiveNetworkCollection())) {
                    // cancel operation
                    showObButton.setSelected(false);
                    return;
                }

                try {
                    SienaDialog.this.m_mediator.getTaskManager().addTask(
                            new ObjectiveFunctionTask(m_mediator, m_sienaCon,
                                    ((EffectTableModel) m_effectTable
                                            .getModel())
                                            .getAllEffects()));
                } catch (IllegalArgumentException iaex) {
                    // An IllegalArgumentException while creating or queuing the task is treated as
                    // a refusal: the box is unticked and nothing else happens.
                    showObButton.setSelected(false);
                }
            }
        };

        showObButton.setAction(visualizeObjectiveFunction);
        // Registered so the blocking listener can disable this checkbox along with the other run
        // actions.
        actions.add(visualizeObjectiveFunction);

        fgpanel.setBorder(BorderFactory.createTitledBorder("Visualize a simpler Objective Function"));
        showObButton.setToolTipText(obtext);
        fgpanel.add(showObButton);
        return fgpanel;
    }

    // Panel for both estimation and simulation of effects
    private JPanel createPanelEstimateSimulate() {
        JPanel p = new JPanel();

        p.setLayout(new GridBagLayout());
        Hashtable<Integer, JLabel> labelTable;
        // Horizontal slider from 3 to 5 starting at 4; snapping to ticks with spacing 1 keeps the
        // value whole.
        m_nSub = new JSlider(0, 3, 5, 4);
        m_nSub.setMajorTickSpacing(1);
        m_nSub.setSnapToTicks(true);
        m_nSub.setPaintLabels(true);
        m_nSub.setPaintTicks(true);

        // Horizontal slider from 0 to 3 starting at 1; the labels show the counts getN3 maps each
        // position to, for example position 1 to 500.
        m_n3 = new JSlider(0, 0, 3, 1);
        labelTable = new Hashtable();
        labelTable.put(Integer.valueOf(0), new JLabel("100"));
        labelTable.put(Integer.valueOf(1), new JLabel("500"));
        labelTable.put(Integer.valueOf(2), new JLabel("1000"));
        labelTable.put(Integer.valueOf(3), new JLabel("4000"));
        m_n3.setLabelTable(labelTable);
        m_n3.setMajorTickSpacing(1);
        m_n3.setSnapToTicks(true);
        m_n3.setPaintLabels(true);
        m_n3.setPaintTicks(true);

        //setting checkboxes
        m_standartInits = new JCheckBox();
        m_standartInits.setSelected(false);
        m_standartInits.setText("use standard initial values");

        m_maxlike = new JCheckBox();
        m_maxlike.setSelected(false);
        m_maxlike.setText("use maximum likelihood");

        m_dyadStats = new JCheckBox();
        m_dyadStats.setSelected(false);
        m_dyadStats.setText("get dyad statistics of simulated networks");

        // set parameter panel
        GridBagConstraints pc = new GridBagConstraints();
        // One constraints object is reused for every cell, so padding and fill set here carry over
        // to later rows unless changed.
        pc.ipadx = 60;
        pc.fill = GridBagConstraints.HORIZONTAL;
        pc.gridx = 0;
        pc.gridy = 1;
        p.add(new JLabel("subphases in phase 2"), pc);
        pc.gridx = 1;
        pc.gridy = 1;
        p.add(m_nSub, pc);
        pc.gridx = 0;
        pc.gridy = 2;
        // Padding set here stays in effect for the phase-3 row and the checkbox row below, because
        // pc is not reset.
        pc.ipady = 40;
        p.add(new JLabel("iterations in phase 3"), pc);
        pc.gridx = 1;
        pc.gridy = 2;
        p.add(m_n3, pc);
        pc.gridx = 0;
        pc.gridy = 3;
        pc.ipady = 40;
        p.add(m_standartInits, pc);

        pc.gridx = 1;
        pc.gridy = 3;
        p.add(m_dyadStats, pc);

        // In release mode these buttons appear in the dialog's button area instead, through
        // createButtonComponent, so they are created only once in either mode.
        if (Mediator.DEVEL_MODE) {
            // add buttons
            pc.gridx = 1;
            pc.gridy = 4;
            p.add(createEstimateSimulateButtons(), pc);
        }

        return p;
    }

    /**
     * Builds the simulate and estimate buttons and adds their two actions to the shared list.
     * Estimate routes through doApply, so both buttons share the blocking check and the
     * empty-table rule.
     */
    private JPanel createEstimateSimulateButtons() {
        JButton but1 = new JButton();
        Action a1 = new AbstractAction("estimate"){
            private static final long serialVersionUID = 69043089516337344L;

            @Override
            public void actionPerformed(ActionEvent e) {
                doApply();
            }
        };

        but1.setAction(a1);
        actions.add(a1);

        JButton but2 = new JButton();
        Action a2 = new AbstractAction("simulate"){

            private static final long serialVersionUID = 5541054182890285974L;

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockingManager bm = SienaDialog.this.m_mediator.getBlockingManager();
                if (bm != null && bm.isAnyComponentWriteBlocked(SienaConnector.getInstance().getActiveNetworkCollection())) {
                    // cancel operation
                    return;
                }

                // Simulation needs at least one included effect and a connector; the subphase
                // count and standard-initial-values option are not part of a simulation call.
                if (m_effectTable.getModel().getRowCount() > 0 && m_sienaCon != null) {
                    m_sienaCon.simulate(m_mediator, ((EffectTableModel) m_effectTable.getModel()).getAllEffects(), getN3(),  m_maxlike.isSelected(), m_dyadStats.isSelected());
                }

            }
        };

        but2.setAction(a2);
        actions.add(a2);

        // The glue in column 1 takes all extra width (weightx 1), pushing simulate and then
        // estimate to the right edge.
        JPanel buttons = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        buttons.add(Box.createGlue(), gbc);

        gbc.weightx = 0;
        gbc.gridx++;
        buttons.add(but2, gbc);
        gbc.gridx++;
        buttons.add(but1, gbc);
        return buttons;
    }

    /**
     * Builds a panel that holds the single-selection group list m_groupList.
     */
    private JPanel createPanelEffectSize() {
        JPanel p = new JPanel();
        p.setLayout(new GridBagLayout());

        JButton apply = new JButton("apply");
        apply.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        });

        //setting group selection
        JPanel groupPanel = new JPanel(new BorderLayout());
        m_groupList = new JList<String>();
        groupPanel.add(m_groupList);
        m_groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        p.add(m_groupList);

        JRadioButton selected = new JRadioButton();
        selected.setSelected(true);
        selected.setText("by node selected");

        JRadioButton attribute = new JRadioButton();
        attribute.setSelected(false);
        attribute.setText("by node attribute (in first observation)");

        return p;
    }

    /**
     * The panel brings its own actions; adding them here lets the blocking listener enable and
     * disable them with the rest.
     */
    private JPanel createPanelVisualizeObjectFunction() {

        ObjectiveFunctionPanel p = new ObjectiveFunctionPanel(this.m_mediator);
        this.actions.addAll(p.getActions());
        return p;
    }

    /**
     * Queues an IndividualFitTask over all included effects with the current phase-3 count. It
     * does nothing while the active collection is write-blocked or no effect is included.
     */
    private JPanel createPanelInhomogeneity() {
        JPanel p = new JPanel();

        JButton b1 = new JButton();
        Action a = new AbstractAction("apply"){
            private static final long serialVersionUID = 660556481081400218L;

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockingManager bm = SienaDialog.this.m_mediator.getBlockingManager();
                if (bm != null && bm.isAnyComponentWriteBlocked(SienaConnector.getInstance().getActiveNetworkCollection())) {
                    // cancel operation
                    return;
                }


                if (m_effectTable.getModel().getRowCount() > 0) {
                    m_mediator.getTaskManager().addTask(
                            new IndividualFitTask(m_mediator, m_sienaCon, ((EffectTableModel) m_effectTable.getModel()).getAllEffects(),
                            getN3()));
                }
            }
        };

        b1.setAction(a);
        actions.add(a);
        p.add(b1);
        return p;
    }

    /**
     * Builds the grouping controls. It reads the GroupManager of the active collection while
     * building, so an active collection must exist when this tab is created.
     */
    private JPanel panelGrouping() {
        JPanel p = new JPanel(new GridBagLayout());

        p.setBorder(BorderFactory.createTitledBorder("Create grouping attribute with selected nodes"));

        // Wraps the titled border in an empty outer margin, so the title is set first and then
        // reused as the inner border.
        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5), p.getBorder()));

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        // The group list spans 4 columns and 6 rows at the top-left and gets most of the extra
        // space through its weights.
        c.gridwidth = 4;
        c.gridheight = 6;
        c.weightx = 2.0;
        c.weighty = 2.0;

        GroupManager gmn = SienaConnector.getInstance().getActiveNetworkCollection().getGroupManager();

        // setting grouping list and its scroller
        m_groupingList = new JList<String>(gmn.getListModel());
        m_groupingList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_groupingList.setLayoutOrientation(JList.VERTICAL);

        m_groupingScrollPane = new JScrollPane(m_groupingList);
        p.add(m_groupingScrollPane, c);
        m_groupingList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Copying the selected name into the field lets the user reuse or edit it before
                // creating another grouping.
                String selected = m_groupingList.getSelectedValue();
                if (selected != null) {
                    m_nameField.setText(selected.toString());
                }
            }
        });

        // setting space between status and controll buttons

        JList<?> gap = new JList<Object>();
        c.gridx = 4;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 4.0;
        c.weighty = 2.0;
        p.add(gap, c);

        //setting group managing buttons
        JButton groupingB = new JButton("create grouping");
        JButton delGrouping = new JButton("delete grouping");
        JButton groupShowB = new JButton("show group");

        String newgrouptext = "Creates a group from the currently selected nodes.";
        groupingB.setToolTipText(newgrouptext);

        String delgrouptext = "Deletes the currently selected grouping.";
        delGrouping.setToolTipText(delgrouptext);

        String showgrouptext = "Group nodes of the currently selected group are shown in network copies.";
        groupShowB.setToolTipText(showgrouptext);

        c.gridy += 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;

        // Traced from gridy 0: the two increments put the create button at row 2, then delete at
        // row 3 and show at row 4, all in column 4.
        c.gridy += 1;
        p.add(groupingB, c);
        c.gridy += 1;
        p.add(delGrouping, c);
        c.gridy += 1;
        p.add(groupShowB, c);

        Action a = new AbstractAction("create grouping"){

            private static final long serialVersionUID = 1277110831875424841L;

            @Override
            public void actionPerformed(ActionEvent e) {

                createGroupingButton();
            }
        };
        groupingB.setAction(a);
        actions.add(a);

        a = new AbstractAction("delete grouping"){

            private static final long serialVersionUID = 2132536423480719952L;

            @Override
            public void actionPerformed(ActionEvent e) {
                deleteGroupingButton();

            }
        };
        delGrouping.setAction(a);
        actions.add(a);

        a = new AbstractAction("show group"){

            private static final long serialVersionUID = 375025540348899087L;

            @Override
            public void actionPerformed(ActionEvent e) {
                showGroupingButton();

            }
        };
        groupShowB.setAction(a);
        actions.add(a);


        // setting name textbox
        c.gridy += 1;
        c.gridy += 1;
        c.gridx -= 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        p.add(new JLabel("name"), c);
        m_nameField = new JTextField("group name");
        c.fill = GridBagConstraints.BOTH;
        c.gridx += 1;
        p.add(m_nameField, c);

        return p;
    }

    /**
     * Does nothing while the active collection is write-blocked. Otherwise it creates a group
     * named by the text field, then selects that group in the list and scrolls to it.
     */
    private void createGroupingButton() {
        NetworkCollection net = SienaConnector.getInstance().getActiveNetworkCollection();
        BlockingManager bm = m_mediator.getBlockingManager();
        if (bm != null && bm.isAnyComponentWriteBlocked(net)) {
            return;
        }
        GroupManager grouping = net.getGroupManager();

        String name = m_nameField.getText();
        if (name != null) {
            grouping.createGroup(name);
            m_groupingList.setSelectedValue(grouping.getGroupByName(name), true);
        }
    }

    /**
     * Deletes the grouping currently selected in the list. Like the other grouping buttons, it
     * does nothing while the active collection is write-blocked.
     */
    private void deleteGroupingButton() {
        NetworkCollection net = SienaConnector.getInstance().getActiveNetworkCollection();
        BlockingManager bm = m_mediator.getBlockingManager();
        if (bm != null && bm.isAnyComponentWriteBlocked(net)) {
            return;
        }

        GroupManager grouping = net.getGroupManager();
        grouping.deleteGroup(m_groupingList.getSelectedValue());

    }

    /**
     * Asks the group manager to show the selected group; it does nothing when no group is selected
     * or the collection is write-blocked.
     */
    private void showGroupingButton() {
        NetworkCollection net = SienaConnector.getInstance().getActiveNetworkCollection();
        BlockingManager bm = m_mediator.getBlockingManager();
        if (bm != null && bm.isAnyComponentWriteBlocked(net)) {
            return;
        }

        GroupManager grouping = net.getGroupManager();
        String key = m_groupingList.getSelectedValue();
        if (key != null) {
            grouping.showGroup(key);
        }
    }

    // Panel for choosing effect effects to be estimated

    private JPanel createEffectPanel() {
        // Lays out three columns: the available list, the move buttons and the included table,
        // with the option panel under the table. List and table sit inside BorderLayout panels
        // wrapped in scroll panes.
        JPanel p = new JPanel();
        JPanel m_effectListPanel = new JPanel(new BorderLayout());
        JPanel m_effectTablePanel = new JPanel(new BorderLayout());
        JScrollPane listPane = new JScrollPane(m_effectListPanel);
        JScrollPane tablePane = new JScrollPane(m_effectTablePanel);

        p.setLayout(new GridBagLayout());

        GridBagConstraints pc = new GridBagConstraints();
        pc.fill = GridBagConstraints.BOTH;
        pc.anchor = GridBagConstraints.CENTER;
        pc.gridy = 0;
        pc.gridx = 0;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, so the list spans both rows, next to
        // the table and the option panel below it.
        pc.gridheight = 0;
        pc.weightx = 0.6;
        pc.weighty = 1;

        // left list of effects
        m_effectList = new JList<Effect>();
        m_effectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_effectList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent event) {
                // Only the final selection is handled, not every intermediate step while the user
                // drags.
                if (!event.getValueIsAdjusting()) {
                    effectSelectionChange(true);
                }
            }
        });
        m_effectListPanel.add(m_effectList);
        p.add(listPane, pc);

        // middle buttons
        pc.fill = GridBagConstraints.NONE;
        pc.gridy = 0;
        pc.gridx = 1;
        pc.gridheight = 1;
        pc.weighty = 0;
        pc.weightx = 0;
        // Moving effects is not an Action in the shared list, so it stays available even while the
        // collection is blocked.
        JButton buttonToRight = new JButton(">>");
        buttonToRight.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                toTable();
            }
        });
        JButton buttonToLeft = new JButton("<<");
        buttonToLeft.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                toList();
            }
        });
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.add(buttonToRight, BorderLayout.NORTH);
        buttonPanel.add(buttonToLeft, BorderLayout.SOUTH);
        p.add(buttonPanel, pc);

        // right table of effects
        pc.fill = GridBagConstraints.BOTH;
        pc.gridy = 0;
        pc.gridx = 2;
        pc.gridheight = 1;
        pc.weighty = 1;
        pc.weightx = 0.4;

        m_effectTable = new JTable();
        m_effectTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent event) {
                if (!event.getValueIsAdjusting()) {
                    effectSelectionChange(false);
                }
            }
        });
        // The header is added by hand because the table is not the scroll pane's direct view;
        // JTable installs its header automatically only in that case.
        m_effectTablePanel.add(m_effectTable.getTableHeader(), BorderLayout.PAGE_START);
        m_effectTablePanel.add(m_effectTable, BorderLayout.CENTER);
        p.add(tablePane, pc);

        // additional options
        pc.fill = GridBagConstraints.BOTH;
        pc.gridy = 1;
        pc.gridx = 2;
        pc.gridheight = 1;
        pc.weighty = 0;
        pc.weightx = 0.2;
        p.add(this.createOptionPanel(), pc);
        return p;
    }

    /**
     * Keeps at most one side selected and shows the chosen effect's hint. Clearing the other side
     * fires its listener with an empty selection, which does nothing, so the two listeners do not
     * call each other in a loop.
     */
    private void effectSelectionChange(boolean fromList) {
        if (fromList) { // selection from the left effects list
            if (!m_effectList.isSelectionEmpty()) {
                this.m_effectTable.clearSelection();
                m_effectHint.setText(m_effectList.getSelectedValue().getHint());
            }
        } else { // selection from the effect table on the right
            if (!m_effectTable.getSelectionModel().isSelectionEmpty()) {
                m_effectList.clearSelection();
                int indx = m_effectTable.getSelectedRow();
                Effect e = ((EffectTableModel) m_effectTable.getModel()).getEffect(indx);
                m_effectHint.setText(e.getHint());
            }
        }
    }

    /**
     * Marks the selected effect as included, appends it to the table and removes it from the list;
     * with nothing selected only the hint is cleared.
     */
    private void toTable() {
        if (!m_effectList.isSelectionEmpty()) {
            Effect e = m_effectList.getSelectedValue();
            e.setInclude(true);

            ((EffectTableModel) m_effectTable.getModel()).addEffect(e, false);
            ((DefaultListModel<Effect>) m_effectList.getModel()).remove(m_effectList.getSelectedIndex());
        }
        m_effectHint.setText(" ");
    }

    /**
     * Marks the selected table effect as excluded and puts it back into the list at its sorted
     * position, then removes it from the table.
     */
    private void toList() {
        if (!m_effectTable.getSelectionModel().isSelectionEmpty()) {
            Effect e = ((EffectTableModel) m_effectTable.getModel()).getEffect(m_effectTable.getSelectedRow());
            e.setInclude(false);

            // find the sorted insert position in the list
            int i = -1;
            // Finds the first element e sorts at or before. Example: list A, C, D and e = B. A
            // fails, C passes, so i = 1 and B lands between A and C. If e sorts after all
            // elements, or the list is empty, i ends at size and e is appended.
            do {
                i++;
            } while (i < m_effectList.getModel().getSize() && !(e.compareTo(m_effectList.getModel().getElementAt(i)) <= 0));
            if (i != m_effectList.getModel().getSize()) {
                ((DefaultListModel<Effect>) m_effectList.getModel()).insertElementAt(e, i);
            } else {
                ((DefaultListModel<Effect>) m_effectList.getModel()).addElement(e);
            }
            ((EffectTableModel) m_effectTable.getModel()).removeEffect(m_effectTable.getSelectedRow());
        }
        m_effectHint.setText(" ");
    }

    /**
     * Sorts the caller's list in place, so it must be mutable and hold mutually comparable
     * effects. It then splits the list: effects flagged as included go to a new table model, the
     * rest to a new list model. New models are installed, so earlier selections are dropped.
     */
    public void setEffects(List<Effect> lst) {
        DefaultListModel<Effect> dlm = new DefaultListModel<>();
        EffectTableModel etm = new EffectTableModel();
        Collections.sort(lst);
        for (Effect e : lst) {
            if (e.isSetInclude()) {
                etm.addEffect(e, true);
            } else {
                dlm.addElement(e);
            }
        }
        m_effectList.setModel(dlm);
        m_effectTable.setModel(etm);
        // Must follow setModel: installing a model rebuilds the table's columns, which discards
        // any width limits set earlier.
        setColumnsSize(m_effectTable);
    }

    /**
     * Fixes the widths of columns 1 to 6 and leaves column 0 (marked -1) free, so it takes the
     * remaining width. Nothing is changed unless the model has exactly seven columns.
     */
    private void setColumnsSize(JTable t) {
        int[] largs = {-1, 100, 90, 80, 80, 40, 40};
        if (t.getColumnModel().getColumnCount() == largs.length) {
            for (int i = 0; i < largs.length; i++) {
                if (largs[i] != -1) {
                    t.getColumnModel().getColumn(i).setMaxWidth(largs[i]);
                    t.getColumnModel().getColumn(i).setMinWidth(largs[i]);
                }
            }
        }
    }

    /**
     * Runs an estimation only when at least one effect is included and a connector is set. Note
     * the argument order differs from simulate: the maximum-likelihood flag comes last here.
     */
    private void calculate() {
        if (m_effectTable.getModel().getRowCount() > 0 && m_sienaCon != null) {
            m_sienaCon.calculate(m_mediator, ((EffectTableModel) m_effectTable.getModel()).getAllEffects(), m_nSub.getValue(), getN3(), m_standartInits.isSelected(),
                    m_dyadStats.isSelected(), m_maxlike.isSelected());

        }
    }

    /**
     * Development mode uses the base dialog's button pane. Release mode puts the simulate and
     * estimate buttons in that place, because the settings panel omits them.
     */
    @Override
    protected JComponent createButtonComponent() {
        if (Mediator.DEVEL_MODE) {
            return createButtonPane(8);
        }

            return  createEstimateSimulateButtons();

    }

    /**
     * Stacks the effect panel, which takes all extra space (weighty 1), over a fixed-height hint
     * row. m_effectHint is created after the effect panel; this works because the selection
     * listeners that use it only fire on later user actions.
     */
    @Override
    protected JComponent createDialogComponent() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel pe = createEffectPanel();

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1;
        gbc.weightx = 1;
        mainPanel.add(pe, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // add the hint at the bottom
        m_effectHint = new JLabel(" ");
        JPanel hintPlusSomeSpace = new JPanel(new BorderLayout());
        hintPlusSomeSpace.add(m_effectHint, BorderLayout.LINE_START);
        hintPlusSomeSpace.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        mainPanel.add(hintPlusSomeSpace, gbc);
        mainPanel.setMinimumSize(DIALOG_SIZE);
        mainPanel.setSize(DIALOG_SIZE);
        return mainPanel;
    }

    /**
     * Estimate and the base dialog's apply both end here. A write-block on the active collection
     * cancels silently; otherwise calculate does the rest.
     */
    @Override
    protected void doApply() {
        BlockingManager bm = m_mediator.getBlockingManager();
        if (bm != null && bm.isAnyComponentWriteBlocked(SienaConnector.getInstance().getActiveNetworkCollection())) {
            // cancel operation
            return;
        }
        calculate();
    }

    @Override
    protected void doReset() {

    }

    /**
     * Maps the slider position to phase-3 iterations: 0 gives 100, 1 gives 500, 2 gives 1000 and 3
     * gives 4000. Example: position 2 returns 1000, which calculate, simulate and the fit task
     * then receive.
     */
    public int getN3() {
        int n3;

        switch (m_n3.getValue()) {
            case 0:
                n3 = 100;
                break;
            case 1:
                n3 = m_maxlike.isSelected() ? 500 : 500;
                break;
            case 2:
                n3 = 1000;
                break;
            case 3:
                n3 = 4000;
                break;
            default:
                n3 = 1000;
                break;
        }

        return n3;
    }

    public int getNSub(){
    	return m_nSub.getValue();
    }

    /**
     * Before closing, this asks whether to keep the RSiena output file, which is named after the
     * project and sits in its folder. It then resets the fit buttons and re-enables the Siena
     * card, whatever the answer. The base dispose runs last.
     */
    @Override
    public void dispose() {
        // The confirm dialog is modal, so the file handling below waits for the user's answer.
        int state = JOptionPane.showConfirmDialog(this, "Save RSiena output files?", "save output files", JOptionPane.YES_NO_OPTION);
        String sp = m_sienaCon.getProjectPath() + File.separator + m_sienaCon.getProjectName() + ".out";
        File source = new File(sp);
        if (state==JOptionPane.YES_OPTION) {
            FileChooser fc = FileChooserFactory.getChooser(FileChooser.Mode.SAVE, null);
            NewExtensionFileFilter filt = new NewExtensionFileFilter("siena log (.out)", "out");

            fc.addChoosableFileFilter(filt);
            fc.setFileFilter(filt);
            fc.setAdjustExtensionOnApproval(true);
            fc.setConfirmOverwritingOnApproval(true);
            FileChooser.Result c = fc.showDialog(this);

            // Cancelling the chooser counts like answering no: the output file is deleted.
            if ( c == FileChooser.Result.APPROVE) {
                File target = fc.getSelectedFile();
                boolean copied = false;

                try {
                    copyFile(source, target);
                    copied = true;
                } catch (IOException e) {
                    // After a failed copy, copied stays false, so the source file is kept.
                    JOptionPane.showMessageDialog(null, "Could not save siena ouput file in " + target.getAbsolutePath() + ".", "file save error", JOptionPane.ERROR_MESSAGE);
                    e.printStackTrace();
                }

                // The source is kept when the chosen target is the same path or the copy failed. In
                // every other branch it is deleted.
                if(copied && !source.getAbsolutePath().equals(target.getAbsolutePath())) {
                    source.delete();
                }
            } else {
                source.delete();
            }
        } else {
            source.delete();
        }
        // These steps run whether the file was saved, kept or deleted.
        m_sienaCon.getSienaCard().removeFitButtons();
        m_sienaCon.getSienaCard().setEnabled(true);
        super.dispose();
    }

    /**
     * Overwrites an existing target. An IOException, for example when the source file does not
     * exist, reaches dispose, which reports it and keeps the source.
     */
    private void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Exposes the included-effects table; callers reach the effects through its EffectTableModel,
     * as the actions here do.
     */
    public JTable getEffectTable() {
        return this.m_effectTable;
    }

}
