/*
 * Base for every tab card. It holds the card name, its nesting level, the owning tab component and
 * a list of change listeners, and builds its Swing panel lazily through fillPanel. An Action bound
 * to Enter calls the subclass's doApply, and updateApplyState enables or disables that Action.
 * Cards sort and print by name.
 */
package info.caldenia.gui.tabs;

import info.caldenia.util.GeneralPair;
import info.caldenia.util.Lang;
import info.caldenia.util.Pair;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class AbstractTabCard implements Comparable<AbstractTabCard> {

  /**
   * Depth in the card hierarchy; 0 until a parent sets it.
   */
  protected int level;

  protected final String cardName;

  protected final LinkedList<TabChangeListener> tabChangeListeners;

  private JPanel panel;// used for lazy component creation

  private TopLevelTabComponent tabComponent;

  public TopLevelTabComponent getTabComponent() {
    return tabComponent;
  }

  public void setTabComponent(TopLevelTabComponent tabComponent) {
    this.tabComponent = tabComponent;
  }


  protected void adjustMaxColumnWidth(int[] maxColumnWidth) {

  }


  protected void applyMaxColumnWidth() {
    // do nothing by default
  }

  public AbstractTabCard(String name) {
    level = 0;
    cardName = name;
    tabChangeListeners = new LinkedList<>();
  }

  public String getCardName() {
    return cardName;
  }

  public LinkedList<Pair<AbstractTabCard, Integer>> getHelpPath() {
    LinkedList<Pair<AbstractTabCard, Integer>> retList = new LinkedList<>();
    retList.add(new GeneralPair<AbstractTabCard, Integer>(this, level));
    return retList;
  }
  
  public String getHelpText() {
    return "";
  }

  /**
   * Built once, with a vertical BoxLayout, on first request; later calls return the same panel.
   */
  public JPanel getPanel() {

    if (panel == null) {
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      fillPanel(panel);
    }

    return panel;
  }

  public String getURL() {
    return "";
  }

  protected abstract void fillPanel(JPanel parent);

  protected void setLevel(int level) {
    this.level = level;
  }

  public void becomesVisible() {

  }

  public void becomesInvisible() {

  }

  public void addChangeListener(TabChangeListener listener) {

  }

  public void removeChangeListener(TabChangeListener listener) {

  }

  protected void removeAllChangeListeners() {

  }


  /**
   * Notifies listeners in registration order, with this card as the source.
   */
  protected void fireChangeEvent() {
    for (TabChangeListener listener : tabChangeListeners) {
      listener.onChange(this);
    }
  }


  public static final String DEFAULT_APPLY_BUTTON_TEXT = "apply";

  /**
   * Shared by every component given an Enter binding, so disabling it disables Enter on all of
   * them.
   */
  private final Action applyAction = new AbstractAction() {

    private static final long serialVersionUID = -830264228100811006L;

    @Override
    public void actionPerformed(ActionEvent e) {
      doApply();
    }
  };


  protected abstract void doApply();

  /**
   * Uses the component's focused input map, so Enter triggers apply only while that component has
   * focus.
   */
  protected void addEnterAction(JComponent comp) {
    InputMap inputMap = comp.getInputMap();

    String actionKey = "apply";

    KeyStroke stroke = KeyStroke.getKeyStroke("ENTER");
    inputMap.put(stroke, actionKey);

    ActionMap actionMap = comp.getActionMap();
    actionMap.put(actionKey, applyAction);

  }

  protected void updateApplyState(boolean doEnable) {
    applyAction.setEnabled(doEnable);
  }

  /**
   * The label text is looked up under resourceID + ".label." + labelID and aligned to the trailing
   * edge.
   */
  protected static JLabel createLabelFromLabelID(String labelID, String resourceID) {
    return new JLabel(Lang.getString(resourceID + ".label." + labelID), JLabel.TRAILING);
  }

  /**
   * Keeps the first numberOfTokens dot-separated tokens. For "a.b.c" with 2, the scan stops at the
   * second dot and returns "a.b"; asking for all 3 reaches the end of the string and returns it
   * whole.
   */
  protected static String shortenResourceID(String resourceID, int numberOfTokens) {
    int tokensFound = 0;
    int pos = -1;
    while (tokensFound < numberOfTokens) {
      ++pos;
      while (pos < resourceID.length() && resourceID.charAt(pos) != '.') {
        ++pos;
      }
      ++tokensFound;
    }
    return resourceID.substring(0, pos);
  }

  /**
   * Orders cards by name only, so two cards with the same name compare as equal.
   */
  @Override
  public int compareTo(AbstractTabCard t2) {
    return cardName.compareTo(t2.cardName);
  }


  @Override
  public String toString() {
    return cardName;
  }

}
