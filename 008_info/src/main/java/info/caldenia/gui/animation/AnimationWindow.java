/*
 * Shows an animation of the networks in the handler's collection inside a dialog, with a view on
 * top, navigation, speed and collection controls below, and an export button.
 * createDialogComponent builds the view and the control panel, updateAnimationView fits the view
 * to a rectangle grown from all networks, and updateControls works out which controls are enabled
 * from the handler's play state, the current network's position and the blocking manager's locks.
 * The button and field handlers disable the other controls and pass the step to
 * AnimationHandler.doAnimate, and only updateControls turns those controls back on. The speed
 * setting is kept in the configuration under the dialog key.
 */
package info.caldenia.gui.animation;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.IOManager;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.NewExtensionFileFilter;
import info.caldenia.util.ConfigurationManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.P.H;
import org.graphdrawing.graphml.P.as;

/**
 * A window displaying a network animation.
 */
public class AnimationWindow extends AbstractDialog {

  private static final long serialVersionUID = -7287051685160761556L;

  private static final String ANIMATION_DIALOG_TITLE = "AnimationDialog";

  private static final double DETAIL_THRESHOLD = 0.1;

  private as view;

  private final AnimationHandler ah;

  /**
   * Stays null until updateAnimationView runs. fitToMaxRectangle reads it, including from the
   * resize listener, so createDialogComponent sets it before adding that listener.
   */
  private Rectangle maxRect = null;

  private JPanel animationPanel, controlPanel;
  private JButton nextButton, previousButton, playButton;

  /**
   * Created in createButtonComponent. updateControls enables it only when the collection is
   * readable and not write-blocked.
   */
  protected JButton exportButton;
  private ImageIcon nextIcon, previousIcon, playIcon, stopIcon;

  /**
   * Constructs an animation window and initializes the components.
   */
  public AnimationWindow(Mediator mediator, AnimationHandler ah) {
    super(ANIMATION_DIALOG_TITLE, ah.getTitle(), mediator);
    this.ah = ah;
    initDialog();
    // retrieveConfiguration may have replaced speedInit, so the slider is set from it again once
    // initDialog has built it. updateControls dereferences every control, exportButton included,
    // so it can only run after initDialog.
    updateControls();
    speedSlider.setValue(speedInit);
  }

  /**
   * Shows the animation graph in the view and fits the view to the bounds of the
   * networks in the current collection.
   */
  protected void updateAnimationView() {
    view.a(ah.getAnimationGraph());
    view.d(ConfigurationManager.getConfig()
        .getBoolean("general.enableAntiAliasing"));

    // TODO: make variable
    view.a(20, 30);
    view.b(DETAIL_THRESHOLD);

    NetworkCollection coll = ah.getNetworkCollection();
    BlockingManager bm = m_mediator.getBlockingManager();

    // Bounds are collected only when a collection exists and is not read-blocked. Otherwise, and
    // also for an empty list, a 100 by 100 rectangle at the origin keeps the fit step working.
    if (coll != null && (bm == null || !bm.isReadBlocked(coll))) {
      List<Network> networks = coll.getNetworksUnvalidated();
      if (networks.isEmpty()) {
        maxRect = new Rectangle(0, 0, 100, 100); // dummy
      } else {
        Network firstNetwork = networks.get(0);
        // The rectangle starts from the first network's view result, and the loop then grows it
        // with Rectangle.add by every network's result, the first one included again.
        maxRect = m_mediator.getBundle(firstNetwork).getView().q();

        // estimate maximum
        Iterator<Network> iter = networks.iterator();
        while (iter.hasNext()) {
          Network network = iter.next();
          as importView = m_mediator.getBundle(network).getView();
          maxRect.add(importView.q());
        }
      }
    } else {
      maxRect = new Rectangle(0, 0, 100, 100); // dummy
    }

    H graphicsPanel = view.K();
    graphicsPanel.setDrawEdgesFirst(ConfigurationManager.getConfig().getBoolean(
        "general.paintNodesAboveEdges"));

    // Fitting comes last, so the new graph and the drawing options are already set when the view
    // is refreshed.
    fitToMaxRectangle();

  }

  /**
   * Applies maxRect to the view and refreshes it. It runs after each rebuild of maxRect and on
   * every resize of the view, so the same area is fitted again after a resize.
   */
  private void fitToMaxRectangle() {
    view.a(maxRect.x, maxRect.y, maxRect.width, maxRect.height);
    view.a(maxRect);
    // update GUI component
    view.B().updateViews();
  }

  /**
   * Shows the animation graph and disables all animation controls.
   */
  public void disableAnimationWindow() {
    // Unlike updateControls, this leaves the collection box and the export button as they are; a
    // later updateControls call re-enables controls from the handler's state.
    view.a(ah.getAnimationGraph());
    view.B().updateViews();

    speedSlider.setEnabled(false);
    previousButton.setEnabled(false);
    nextButton.setEnabled(false);
    playButton.setEnabled(false);
    currentIndexField.setText("");
    currentIndexField.setEnabled(false);
    currentIndexField.setEditable(false);
    totalIndexLabel.setText(" / NA");
  }

  /**
   * The slider for setting the animation speed.
   */
  private JSlider speedSlider;
  /**
   * Slider values run from 0 to 10 and go unchanged to AnimationHandler.setAnimationSpeed. The
   * slider is inverted and labelled so that 0 reads as fast and 10 as slow.
   */
  private final int SPEED_MIN = 0;
  private final int SPEED_MAX = 10;
  /**
   * Defaults to 5. retrieveConfiguration replaces it with the stored value, which also defaults to
   * 5.
   */
  private int speedInit = 5;

  /**
   * The label for the speed slider.
   */
  private final JLabel animationSpeedLabel = new JLabel("speed");

  /**
   * The field for the current network index.
   */
  private JTextField currentIndexField;
  /**
   * The label for the total number of networks part.
   */
  private JLabel totalIndexLabel;

  /**
   * Its model comes from the handler, and picking an entry makes the handler update its
   * collection.
   */
  private JComboBox<NetworkSet> collectionBox;

  /**
   * Creates the animation control panel.
   * 
   * @return the panel
   */
  private JPanel createControlPanel() {

    // Kept in a field so the next-button handler can repaint it.
    controlPanel = new JPanel(new GridBagLayout());

    nextIcon = createImageIcon("22x22/player_fwd.png");
    previousIcon = createImageIcon("22x22/player_rew.png");
    playIcon = createImageIcon("22x22/player_play.png");
    stopIcon = createImageIcon("22x22/player_stop.png");

    previousButton = new JButton(previousIcon);
    nextButton = new JButton(nextIcon);
    playButton = new JButton(playIcon);
    playButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // While playing, a click stops playback: the icon goes back to play and the button stays
        // disabled until updateControls runs again. Otherwise playing is set before
        // updateControls, so the controls, stop icon included, show the playing state before the
        // animation starts.
        if (ah.getIsPlaying()) {
          playButton.setIcon(playIcon);
          playButton.setEnabled(false);
          ah.setPlaying(false);
        } else {
          ah.setPlaying(true);
          updateControls();
          ah.doAnimate(AnimationHandler.AnimationMode.PLAY);

        }
      }
    });
    

    nextButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Every other navigation control is disabled while the step runs, and the next button
        // itself is left as it is.
        previousButton.setEnabled(false);
        playButton.setEnabled(false);
        collectionBox.setEnabled(false);
        controlPanel.repaint();
        currentIndexField.setEnabled(false);
        ah.doAnimate(AnimationHandler.AnimationMode.NEXT);
      }
    });

    previousButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        nextButton.setEnabled(false);
        playButton.setEnabled(false);
        collectionBox.setEnabled(false);
        currentIndexField.setEnabled(false);
        ah.doAnimate(AnimationHandler.AnimationMode.PREV);
      }
    });

    speedSlider = new JSlider(SPEED_MIN, SPEED_MAX, 0);
    speedSlider.setMajorTickSpacing(5);
    speedSlider.setMinorTickSpacing(1);
    speedSlider.setPaintTrack(false);
    speedSlider.setInverted(true);

    Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
    labels.put(SPEED_MIN, new JLabel("fast"));
    labels.put(SPEED_MAX, new JLabel("slow"));
    speedSlider.setLabelTable(labels);
    speedSlider.setPaintLabels(true);
    speedSlider.setPaintTicks(true);
    speedSlider.addChangeListener(new ChangeListener() {

      public void stateChanged(ChangeEvent e) {
        JSlider source = (JSlider) e.getSource();
        // Only the final value after a drag is sent, not each intermediate one.
        if (!source.getValueIsAdjusting())
          ah.setAnimationSpeed(source.getValue());
      }

    });
    // The slider was created at 0 and is set only after the listener is added, so this change, for
    // example 0 to 5, fires once with adjusting false and passes 5 to the handler.
    speedSlider.setValue(speedInit);

    // Shows the 1-based position of the current network, two columns wide.
    currentIndexField = new JTextField("0", 2);
    // Pressing Enter jumps to the typed network. The controls are locked, the text is parsed, and
    // the 1-based number becomes a 0-based index, so typing 3 sets target index 2 and animates in
    // CUSTOM mode.
    currentIndexField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        currentIndexField.setEditable(false);
        previousButton.setEnabled(false);
        playButton.setEnabled(false);
        nextButton.setEnabled(false);
        int label;
        try {
          label = Integer.valueOf(currentIndexField.getText());
        } catch (NumberFormatException ex) {
          // not a number: restore the controls
          updateControls();
          return;
        }
        // adjust to indexing from 0
        label--;
        ah.setTargetNetworkIndex(label);
        ah.doAnimate(AnimationHandler.AnimationMode.CUSTOM);
      }
    });

    totalIndexLabel = new JLabel(" / ?");
    collectionBox = new JComboBox<NetworkSet>(ah.getCollectionModel());
    collectionBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ah.updateCollection();
      }
    });
    JLabel collectionLabel = new JLabel("collection");

    // navPanel is a single row. With gridy 0 and gridx left relative, each component goes to the
    // right of the last: previous, play, next, then the index field with a wider left gap, then
    // the total label.
    JPanel navPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 2, 0, 2);
    gbc.gridy = 0;
    navPanel.add(previousButton, gbc);
    navPanel.add(playButton, gbc);
    navPanel.add(nextButton, gbc);

    gbc.insets = new Insets(0, 10, 0, 2);
    navPanel.add(currentIndexField, gbc);

    gbc.insets = new Insets(0, 2, 0, 2);
    navPanel.add(totalIndexLabel, gbc);

    // sliderPanel reuses the same constraints. weightx 1 is set only before the collection box, so
    // the box takes any extra width.
    JPanel sliderPanel = new JPanel(new GridBagLayout());

    gbc.insets = new Insets(0, 4, 0, 4);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0;
    sliderPanel.add(animationSpeedLabel, gbc);
    sliderPanel.add(speedSlider, gbc);

    gbc.insets = new Insets(0, 20, 0, 2);
    sliderPanel.add(collectionLabel, gbc);
    gbc.insets = new Insets(0, 2, 0, 2);
    gbc.weightx = 1;
    sliderPanel.add(collectionBox, gbc);

    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    // gridx 0 with a relative gridy stacks navPanel above sliderPanel in one column.
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    controlPanel.add(navPanel, gbc);
    controlPanel.add(sliderPanel, gbc);

    return controlPanel;
  }

  private ImageIcon createImageIcon(String path) {
    // The leading slash makes the path resolve from the classpath root rather than from this
    // class's package.
    return new ImageIcon(AnimationWindow.class
        .getResource("/info/caldenia/gui/window/resources/img/" + path));
  }

  /**
   * Updates the navigation buttons and the index labels according to the state of the
   * animation handler.
   */
  protected void updateControls() {

    // TODO: check order, check for first and last element
    speedSlider.setEnabled(true);

    NetworkCollection coll = ah.getNetworkCollection();
    BlockingManager bm = m_mediator.getBlockingManager();

    collectionBox.setEnabled(!ah.getIsPlaying());

    // With no collection or a read-blocked one, navigation and export are all off and the index
    // shows NA.
    if (coll == null || (bm != null && bm.isAnyComponentReadBlocked(coll))) {
      previousButton.setEnabled(false);
      nextButton.setEnabled(false);
      playButton.setEnabled(false);
      currentIndexField.setText("");
      currentIndexField.setEnabled(false);
      totalIndexLabel.setText(" / NA");
      exportButton.setEnabled(false);
    } else {
      boolean lockedForWriting = (bm != null && bm.isAnyComponentWriteBlocked(coll));
      List<Network> networks = coll.getNetworks();
      // indexOf gives -1 when the current network is not in the list, which disables previous and
      // blanks the field.
      int currentIndex = networks.indexOf(ah.getCurrentNetwork());
      // Example with 5 networks and the handler at index 4: previous is on when not playing and
      // not write-locked, next and play are off because 5 < 5 fails, and the field reads 5 beside
      // " / 5".
      previousButton.setEnabled(!ah.getIsPlaying() && !lockedForWriting
          && currentIndex > 0);
      nextButton.setEnabled(!ah.getIsPlaying() && !lockedForWriting
          && currentIndex + 1 < networks.size());
      // Play stays usable while playing even under a write lock, so playback can still be stopped.
      // At the last network it is off in either state.
      playButton.setEnabled((ah.getIsPlaying() || !lockedForWriting)
          && currentIndex + 1 < networks.size());
      playButton.setIcon(ah.getIsPlaying() ? stopIcon : playIcon);

      currentIndexField.setText(currentIndex >= 0 ? "" + (currentIndex + 1) : "");
      currentIndexField.setEnabled(!lockedForWriting && !ah.getIsPlaying());
      // Editability is restored here because the index handler turns it off.
      currentIndexField.setEditable(true);

      totalIndexLabel.setText(" / " + networks.size());
      exportButton.setEnabled(!lockedForWriting);
    }
  }

  public as getView() {
    return view;
  }

  /*
   * Start dialog components
   */

  @Override
  /**
   * Creates the panel area with the view and the control panel.
   */
  protected JComponent createDialogComponent() {

    animationPanel = new JPanel(new BorderLayout());

    // create view
    view = new as();
    // the size the dialog is packed to while no size is stored
    view.setPreferredSize(new Dimension(400, 400));
    // paint the (empty) view
    updateAnimationView();

    // updateAnimationView has already run, so maxRect is set before the first resize event reaches
    // this listener.
    view.addComponentListener(new ComponentAdapter() {

      public void componentResized(ComponentEvent e) {
        fitToMaxRectangle();
      }

    });

    animationPanel.add(view, BorderLayout.CENTER);
    animationPanel.add(createControlPanel(), BorderLayout.SOUTH);

    setLocationRelativeTo(m_mediator.getWindow());
    setTitle(ah.getTitle());
    return animationPanel;
  }

  @Override
  /**
   * Returns the button panel with only an export button since all other buttons are
   * meaningless for this dialog.
   */
  protected JComponent createButtonComponent() {

    JPanel buttonPanel = createEmptyButtonPane();
    exportButton = new JButton("export");
    exportButton.setMnemonic('e');
    exportButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doExport();
      }

    });
    buttonPanel.add(exportButton);

    return createButtonPane(8, buttonPanel);

  }

  /**
   * Asks for a target file, then exports the whole collection while holding write locks on it and
   * on each of its networks. SVG is preselected and is the only filter outside DEVEL_MODE; the
   * HTML filter goes to SigmaJSExport instead of the handler's SVG export.
   */
  protected void doExport() {
    IOManager io = m_mediator.getIOManager();

    FileChooser chooser = io.getFileChooser(IOManager.IOOperation.EXPORT_ANIMATION, null);
    chooser.setAcceptAllFileFilterUsed(false);

    NewExtensionFileFilter svgFilter = new NewExtensionFileFilter("SVG Animations (.svg)",
        "svg");
    NewExtensionFileFilter htmlFilter = new NewExtensionFileFilter(
        "HTML Animations (.html)", "html");
    chooser.addChoosableFileFilter(svgFilter);

    if (Mediator.DEVEL_MODE) {
      chooser.addChoosableFileFilter(htmlFilter);
    }

    chooser.setFileFilter(svgFilter);

    if (chooser.showDialog(this) == FileChooser.Result.APPROVE) {
      File file = chooser.getSelectedFile();
      NewExtensionFileFilter selFilter = chooser.getSpecificFilter(file);

      NetworkCollection collection = ah.getNetworkCollection();

      // The collection is checked after the file dialog closes. Without a collection, or while it
      // is write-blocked, the method returns without exporting and without storing the directory.
      if (collection == null) {
        return;
      }

      // check locking state
      BlockingManager lockingManager = m_mediator.getBlockingManager();

      if (lockingManager != null) {
        if (lockingManager.isAnyComponentWriteBlocked(collection)) {
          // someone is already writing to this collection
          return;
        }
      }

      List<Network> nets = collection.getNetworks();

      // lock networks for write access
      if (lockingManager != null) {
        // The collection and every network are blocked before the export and released in finally,
        // so the locks are dropped even if an export throws.
        lockingManager.blockWriteAccess(collection);
        for (Network network : nets) {
          lockingManager.blockWriteAccess(network);
        }
      }

      try {
        if (selFilter.equals(svgFilter)) {
          ah.doExportTo(file);
        } else {
          SigmaJSExport.doExport(nets, file);
        }
      } finally {
        // unlock networks
        if (lockingManager != null) {
          lockingManager.unblockWriteAccess(collection);
          for (Network n : nets) {
            lockingManager.unblockWriteAccess(n);
          }
        }
      }

      // Reached only after the export returns normally, and passes the chosen directory to the
      // IOManager as the default for EXPORT_ANIMATION.
      io.setDefaultDirectory(IOManager.IOOperation.EXPORT_ANIMATION, chooser
          .getCurrentDirectory().getAbsolutePath());
    }

  }

  /*
   * End dialog components
   */

  @Override
  protected void doApply() {
    // The dialog offers only export, so these base-class hooks reject any call.
    throw new UnsupportedOperationException("apply button from AbstractDialog disabled");
  }

  @Override
  protected void doReset() {
    throw new UnsupportedOperationException("reset button from AbstractDialog disabled");
  }

  @Override
  public void dispose() {
    super.dispose();

    // The handler is disposed after the window itself.
    ah.dispose();
  }

  public void storeConfiguration(Configuration config) {
    super.storeConfiguration(config);

    // Saves the current slider value, which retrieveConfiguration reads back under the same key.
    config.setProperty(dialogKey + ".speed", speedSlider.getValue());
  }

  public void retrieveConfiguration(Configuration config) {
    super.retrieveConfiguration(config);

    speedInit = config.getInt(dialogKey + ".speed", 5);
  }

}
