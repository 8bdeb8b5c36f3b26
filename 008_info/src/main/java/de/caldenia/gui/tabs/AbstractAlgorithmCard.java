package de.caldenia.gui.tabs;

import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.base.NetworkEventProxy;
import de.caldenia.collections.NetworkSet;
import de.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import de.caldenia.io.IOTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * base class for individual algorithm tabs in caldenia.
 * the class manages an internal parameter panel for algorithm parameters.
 * subclasses have to add all parameters via the methods in this class in the
 * implementation of initializePanel().
 * the algorithm itself is executed in the implementation of doRunAlgorithm().
 * 
 */
public abstract class AbstractAlgorithmCard extends AbstractTabCard {
	private static final Logger LOGGER = Logger.getLogger(AbstractAlgorithmCard.class);
  /**
   * Prefix for the names of copied collections. For example, "survey" becomes "copy of survey".
   */
  public static final String COPY_PREFIX = "copy of ";
	protected Mediator mediator;
	private CaldeniaOptionItemContainer parameterPanel;
	/**
	 * defines whether the algorithm of this tab works on a copy of a network.
	 * this is important for proper undo handling.
	 */
	protected boolean workOnCopy;
  private final List<ActionListener> applyListeners = new LinkedList<ActionListener>();
  /**
   * getApplyText() is called here while the object is being constructed, so overrides must not
   * depend on subclass fields. The same event instance is passed to every apply listener on every
   * run.
   */
  private final ActionEvent applyEvent = new ActionEvent(this, 0, this.getApplyText());
  private boolean respectSelection;

  /**
   * @param cardName the name to be used for this tab
   * @param m the mediator
	 */
	public AbstractAlgorithmCard(String cardName, Mediator m) {
		super(cardName);
		mediator = m;
	}
	
	/**
	 * algorithm cards need a scrollpane. 
	 * 
	 * @return true
	 */
	public boolean needScrollPane() {
		return true;
	}
	
	/**
	 * does nothing; algorithm cards enter their parameters via the parameter panel.
	 */
	protected void fillPanel(JPanel p) {}
	
	/**
	 * creates a parameter panel. the algorithm must add all options in
	 * {@link #initializePanel()} by calling the convenience methods of this
	 * class.
	 * 
	 * @return the parameter panel
	 */
	public JPanel getParameterPanel() {
		// The panel is created lazily. All helpers that use parameterPanel (addHeading,
		// addOptionItem, canExecute, setEnabled, getActiveNetworkSet and so on) need this method
		// to have been called first. Option helpers are therefore meant to be used from
		// initializePanel.
		if (parameterPanel == null) {
			parameterPanel = new CaldeniaOptionItemContainer() {
				protected void toggleOptionItemsEnabled() {
					AbstractAlgorithmCard.this.toggleOptionItemsEnabled();
				}
			};
      parameterPanel.addValuesChangedListener(new ValueChangeListener() {
				public void valueChanged(boolean valid) {
          // The panel reports validity, but the tab component expects the opposite flag,
          // "inconsistent".
          runnabilityStatusChanged(!valid);
				}});
			// All options must be added while the panel is being filled, before close(). Later
			// changes require revalidateParameterPanel().
			fillParameterPanel();
			parameterPanel.close();
		}
		return parameterPanel;
	}
	
	
	/**
	 * fills the parameter panel; by default this delegates to
	 * {@link #initializePanel()}.
	 */
	protected void fillParameterPanel() {
  	initializePanel();
  }
	
	/**
	 * specifies how the algorithm parameters should be entered.
	 * subclasses must implement this to create the parameter entry panel
	 * using the convenience methods in this class.
	 */
  protected abstract void initializePanel();
	
	
  /**
   * convenience method for adding a heading to the parameter panel.
   * 
   * @param heading the text of the heading
   */
	protected void addHeading(String heading) {
		parameterPanel.addHeading(heading);
	}
	
  /**
   * convenience method for making the changes made to the parameter panel visible
   * to the user. typically this does not to be called explicitly, except if the
   * algorithm changes the parameters panel at runtime.
   */
	protected void revalidateParameterPanel() {
		parameterPanel.revalidatePanel();
	}
	
	/**
	 * @see de.caldenia.gui.tabs.AbstractTabCard#addChangeListener(de.caldenia.gui.tabs.TabChangeListener)
	 */
	public void addChangeListener(TabChangeListener listener) {
		tabChangeListeners.add(listener);
	}
	
	/**
	 * @see de.caldenia.gui.tabs.AbstractTabCard#removeChangeListener(de.caldenia.gui.tabs.TabChangeListener)
	 */
	public void removeChangeListener(TabChangeListener listener) {
		tabChangeListeners.remove(listener);
	}
	
	/**
	 * @see de.caldenia.gui.tabs.AbstractTabCard#removeAllChangeListeners()
	 */
	protected void removeAllChangeListeners() {
		tabChangeListeners.clear();
	}
	
	/**
	 * @see de.caldenia.gui.tabs.AbstractTabCard#becomesVisible()
	 */
	public void becomesVisible() {
	  super.becomesVisible();
	  LOGGER.debug("becomes visible "+(this.getTabComponent()!=null));
	  if (this.getTabComponent()!=null) {
	    // Registers this card with its tab component each time it becomes visible. This only
	    // happens if a tab component exists.
	    this.getTabComponent().setAlgorithm(this);
    }
  }
	
  /**
   * notifies the tab component about any change in the tab's state.
   * 
   * @param inconsistent true if some of the tab's parameters are missing
   * or invalid
   */
  protected void runnabilityStatusChanged(boolean inconsistent) {
    // Without a tab component the status change is dropped.
    if (getTabComponent()!=null) {
      getTabComponent().runnabilityStatusChanged(inconsistent);
    }
  }
  
  /**
   * determines if this tab should by default work on a copy of the input data.
   * this must be overridden by card implementations and specify whether work on a copy is
   * done as default or not; the use may choose differently, but input validation
   * code may need this information.
   * 
   * @return false as default, to keep the standard implementation safe.
   */
  public boolean workOnCopyDefault() {
    return false;
  }
	
	/**
	 * sets the state of the tab to work on a copy if data or on the data itself
	 * which is passed in
	 * 
	 * @param onCopy true if a copy is to be created
	 */
	public void setWorkOnCopy(boolean onCopy) {
		workOnCopy = onCopy;
	}
	
	
	/**
	 * determines the name of the apply button. this can be overridden to mark
	 * the button in a tab differently than "apply", so it avoids being confused
   * with this same button in another tab
	 * 
	 * @return the button text
	 */
	public String getApplyText() {
		return "apply";
	}
	
	/**
	 * adds a listener to be invoked when the apply button is clicked.
	 * 
	 * @param l the listener
	 */
	public void addApplyButtonListener(ActionListener l) {
	  applyListeners.add(l);
	}
	
	/**
	 * removes an apply button listener
	 * 
	 * @param l the listener
	 */
	public void removeApplyButtonListener(ActionListener l) {
	  applyListeners.remove(l);
	}
	
	/**
	 * overrides the default implementation as defined in {@link AbstractTabCard#doApply()}
	 * to do proper updates of the UI when algorithm execution is started and stopped. 
	 * The tab components relay these notifications to the UI.
	 */
	protected final void doApply() {
    // Runs on an IOTask. Apply listeners are notified before the algorithm starts. Exceptions from
    // listeners or from the run are logged as failures. algorithmFinished is always reported, with
    // success left false after an exception.
    new IOTask(mediator, new Runnable() {

      public void run() {
        boolean success = false;
        try {
          for (ActionListener l : applyListeners) {
            l.actionPerformed(applyEvent);
          }
          success = doRun();
        } catch (Exception ex) {
          String msg = "unknown error occurred during last operation in " + cardName;
          mediator.getWindow().setStatus(msg);
          LOGGER.error(msg, ex);
        } finally {
          getTabComponent().algorithmFinished(success);
        }
      }
    }).executeTask();
  }
	
  /**
   * do the actual run of the algorithm, triggered by the GUI button "apply"
   * 
   * @return true if the algorithm was executed
   */
	public final boolean doRun() {
    // Marks the card as not runnable before anything else. Only later notifications, such as
    // algorithmFinished, reset that state.
    runnabilityStatusChanged(true);
    boolean success = canExecute(true);
	  if(!success) {
	    String msg = "<html>the operation cannot be performed due to inconsistent parameters."
	                + "<p>please resolve any inconsistencies and click "+getApplyText()+" again.";
	    // With no window, as in non-GUI use, the problem is only logged.
	    if(mediator.getWindow()!=null) {
        JOptionPane.showMessageDialog(getParameterPanel(),
                                      msg,
                                      "cannot perform operation",
                                      JOptionPane.ERROR_MESSAGE);
      } else {
        LOGGER.error(msg);
      }
	    return false;
	  }
	  AlgorithmParameterWarnings warnings = new AlgorithmParameterWarnings(mediator);
    // canExecute has already rejected a null or empty set, so selectedNwSet is not null from here
    // on, including in the selection loop below.
    NetworkSet selectedNwSet = getActiveNetworkSet();
    Network activeNetwork = mediator.getActiveNetwork();
    if(selectedNwSet!=null && !selectedNwSet.contains(activeNetwork)) {
      warnings.addWarning("the selected collection does not contain the active network",
                          null,
                          null,
                          "results will not affect the active tab");
    }
    if(isRespectSelection()) {
      for(Network net: selectedNwSet.getNetworks()) {
        if(!net.hasSelection()) {
          warnings.addWarning("algorithm is restricted to selection, but there is no selection",
                              null,
                              net,
                              "algorithm will ignore affected networks");
        }
      }
    }
    collectParameterWarnings(warnings);
    boolean runAlgorithm = true;
    if(!warnings.isEmpty()) {
      String message = warnings.assembleWarnings(getWarningHeader());
      LOGGER.warn(message);
      // With no window the warnings are only logged and the algorithm runs anyway.
      if (mediator.getWindow() == null) {
      	runAlgorithm = true;
      } else {
      	runAlgorithm = askForConfirmation(message);
      }
    }
    if (!runAlgorithm) return false;
    boolean result = doRunAlgorithm();
    // Runs after the algorithm. It throws if any network of the active set reports an invalid
    // event state, and that exception leaves doRun.
    checkPrePostEventState();
    return result;
  }
	
  private void checkPrePostEventState() {
    if(getActiveNetworkSet() == null) return;
    if(getActiveNetworkSet().getNetworkCount() == 0) {
      return;
    }
    for (Network network : getActiveNetworkSet().getNetworks()) {
      NetworkEventProxy eventProxy = network.getEventProxy();
      if (!eventProxy.checkForInvalidStartingEventState()) {
        IllegalStateException illegalStateException = new IllegalStateException(NetworkEventProxy.COUNTER_WRONG_MESSAGE+"\nCard name: "+this.getCardName());
        throw illegalStateException;
      }
    }
  }
  
  /**
   * Button index 0 is "cancel" and index 1 is the apply text, which is also the default choice.
   * Closing the dialog counts as cancel.
   */
  private boolean askForConfirmation(String message) {
    String apply = getApplyText();
    int ret = JOptionPane.showOptionDialog(getParameterPanel(), 
                                           message, 
                                           getWarningTitle(), 
                                           JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                           null, new Object[]{"cancel",apply}, apply);
    if(ret == JOptionPane.CLOSED_OPTION) {
  		return false;
    } else if(ret == 0) {
      return false;
    } else if(ret==1) {
      return true;
    }
    return false;
  }

  
  protected String getWarningHeader() {
	  return "this operation may lead to unexpected behavior";
  }
  
  protected String getWarningTitle() {
	  return "risk of unexpected behavior";
  }
  
  
  /**
   * collect parameter-related warnings to ensure the user is not surprised by side-effects or unexpected
   * changes
   * @param warnings the warnings instance
   */
  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
    // do nothing by default
  }
  
  /**
   * execute the actual algorithm call 
   * 
   * @return true if successful
   */
	abstract protected boolean doRunAlgorithm();
	
	
  /**
   * Rejects a null or empty set and a disabled panel before checking the options. doCheck is
   * passed on to the option check.
   */
  public boolean canExecute(boolean doCheck) {
    NetworkSet set = parameterPanel.getActiveNetworkSet();
    if (set == null) return false;
    //don't accept empty collections
    if(set.isEmpty()) return false;
    if (!parameterPanel.isEnabled()) {
      return false;
    }
    return allOptionsHaveValues(doCheck);
	}
	
	
	/**
	 * tests if all required options have values
	 * @return true iff every required option has a value set.
   * @param doCheck if true, do a sanity check for all the options
	 */
	protected boolean allOptionsHaveValues(boolean doCheck) {
	  return parameterPanel.allOptionsHaveValues(doCheck);
	}
	
	public void setEnabled(boolean enabled) {
	  parameterPanel.setEnabled(enabled);
	}
	
	public boolean isEnabled() {
	  return parameterPanel.isEnabled();
	}
	
	/**
	 * checks whether the given network collection is a proper argument collection for this algorithm.
	 * 
	 * @param set the set to be tested
	 * @return true if the set of networks is accepted, false otherwise
	 */
	abstract public boolean acceptNetworkSet(NetworkSet set);
	
	/**
	 * determines if this tab can work with a copy of the data.
	 * 
	 * @return true iff the tab can work on copies
	 */
	abstract public boolean canWorkOnCopy();
	
	/**
	 * marks the activation the given option as something that impacts the activation
	 * status of other items
	 * @param item the option that affects others
	 */
  protected void affectsOthers(CaldeniaOptionItem<?> item) {
    parameterPanel.affectsOthers(item);
  }
  
  /**
   * Hook called by the panel whenever item activation is toggled. It does nothing by default.
   */
  protected void toggleOptionItemsEnabled() {
    
  }
	
  public Map<CaldeniaOptionItem<?>, String> getOptionsMap(){
    return parameterPanel.getOptionsMap();
  }

  public List<CaldeniaOptionItem<?>> getOptionsInOrder() {
    return parameterPanel.getOptionsInOrder();
  }
  
  
  
  /**
   * convenience method for adding option items to the parameter panel.
   * 
   * @param e the option item to be added
   * @param description the description to be used in the panel for this option
   */
  public void addOptionItem(CaldeniaOptionItem<?> e, String description) {
    parameterPanel.addOptionItem(e, description);
  }
  
  
  /**
   * convenience method for adding option items to the parameter panel.
   * 
   * @param e the option item to be added
   * @param description the description to be used in the panel for this option
   * @param mustHaveValue determines if the value is mandatory for the algorithm to work correctly; if true,
   * the user must define a value for this parameter.
   */
  public void addOptionItem(CaldeniaOptionItem<?> e, String description, boolean mustHaveValue) {
    parameterPanel.addOptionItem(e, description, mustHaveValue);
  }
  
  /**
   * convenience method for adding a dummy optionitem to the parameter panel.
   * a dummy is an element which becomes only visible when a specific other items have a value set. 
   * if no special value combination is set in the dummy, any not empty option has the 
   * effect of showing the dummy.
   * 
   * @param dummy the dummy item
   */
  public void addDummyOptionItem(DummyCaldeniaOptionItem dummy) {
    parameterPanel.addDummyOptionItem(dummy);
  }
  
  /**
   * Unlike addOptionItem(e, description), this marks the item as requiring a value.
   */
  public void addWideOptionItem(CaldeniaOptionItem<?> e, String description) {
    parameterPanel.addWideOptionItem(e, description, true);
  }
  
  public void addWideOptionItem(CaldeniaOptionItem<?> e, String description, boolean mustHaveValue) {
    parameterPanel.addWideOptionItem(e, description, mustHaveValue);
  }
  
  /**
   * sets the collection on which the algorithm works
   * 
   * @param set the network set 
   */
  public void setActiveNetworkSet(NetworkSet set) {
  	LOGGER.debug("set active collection: "+set+" to: "+this.getCardName());
    parameterPanel.setActiveNetworkSet(set);
  }
  
  public NetworkSet getActiveNetworkSet() {
    return parameterPanel.getActiveNetworkSet();
  }
  
  /**
   * specifies whether the source network/collection selection box is enabled
   * 
   * @return true if the source box is enabled
   */
  public boolean enableSourceSelectionBox() {
    return true;
  }
  
  /**
   * specifies whether the apply (or refresh/csv export if applicable) button is enabled
   * 
   * @return true if the apply button is to be enabled
   */
  public boolean showApplyButton() {
    return true;
  }
  
  /**
   * specifies whether "respect selection" should be supported.
   * @return true if it is required (enabled), which is the default (also for old cards)
   */
  public boolean respectSelectionLegacy(){
    // The task card skips networks without a selection only when this and isRespectSelection() are
    // both true.
    return true;
  }
  
  /**
   * specifies whether this card supports respecting selection. 
   * returns false per default. must be enabled in all cards (if you want to).
   * @return whether this card supports respecting selection
   */
  public boolean respectSelectionEnabled(){
    // doRun warns about networks without a selection based on isRespectSelection() alone, whatever
    // this returns.
    return false;
  }
  
  /**
   * specifies if respecting the selection is activated
   * by default. will only show if enabled.
   * if required legacy does not need to take care of that
   * @return true if default ist "respect selection" (transformations)
   * false otherwise (analysis)
   */
  public boolean respectSelectionDefault(){
    return true;
  }
  
  /**
   * tells if the algorithm works only on selection (paste mode) and
   * behaves appropriately then - no respect selection button is shown.
   * @return whether this algorithm requires selection
   */
  public boolean requiresSelection(){
    return false;
  }
  
  /**
   * support respecting only selection
   * @param respect leaving only selection is valid
   */
  public void setRespectSelection(boolean respect){
    // Only stores the flag. doRun and AbstractAlgorithmTaskCard read it.
    respectSelection = respect;
  }
  
  /**
   * @return true if respecting selection (if possible)
   */
  public boolean isRespectSelection(){
    return respectSelection;
  }
}
