/*
 * Base for tab cards that run an algorithm on the active network set. It lazily builds an
 * option-item parameter panel, checks whether a run is possible, gathers warnings and turns the
 * card into a TaskGroup through the subclass's setupTasks. Pressing apply goes through doApply,
 * which notifies the apply listeners and then uses queueTasks to hand the group to the mediator's
 * task manager. doRun instead executes the same tasks synchronously on the calling thread. Both
 * paths first pass validateRun, which shows dialogs when a window exists and otherwise only logs.
 * Most accessors delegate to the parameter panel, so getParameterPanel must have run before them.
 */
package info.caldenia.gui.tabs;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskGroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class AbstractAlgorithmCard extends AbstractTabCard {

  private final static Logger LOGGER = Logger.getLogger(AbstractAlgorithmCard.class);

  /**
   * Prepended to a collection name when a run works on a copy, so a collection named "A" gives a
   * copy named "copy of A".
   */
  public final static String COPY_PREFIX = "copy of ";

  protected Mediator mediator;

  /**
   * Null until getParameterPanel first runs; the delegating methods below dereference it without a
   * check.
   */
  private CaldeniaOptionItemContainer parameterPanel;

  /**
   * Whether results go to a copied collection; subclasses read it when they build tasks.
   */
  protected boolean workOnCopy;

  /**
   * Listeners told by doApply before any validation or task setup, in the order they were added.
   */
  private final List<ActionListener> applyListeners = new LinkedList<>();

  /**
   * One event is reused for every apply notification. Its command string comes from getApplyText,
   * which runs here during construction, so an override must not rely on subclass fields.
   */
  private final ActionEvent applyEvent = new ActionEvent(this, 0, getApplyText());

  private boolean respectSelection;

  public AbstractAlgorithmCard(String name, Mediator m) {
    super(name);
    this.mediator = m;
  }

  public boolean needScrollPane() {
    return true;
  }

  protected void fillPanel(JPanel result) {

  }

  /**
   * Built on first request. The anonymous container forwards enable toggling back to this card,
   * and its value-change listener reports the card as runnable exactly when no option reports
   * having broken something. fillParameterPanel then lets the subclass add its items before
   * close() is called on the container.
   */
  public JPanel getParameterPanel() {
    if (parameterPanel == null) {
      parameterPanel = new CaldeniaOptionItemContainer() {
        @Override
        protected void toggleOptionItemsEnabled() {
          AbstractAlgorithmCard.this.toggleOptionItemsEnabled();
        }
      };
      parameterPanel.addValuesChangedListener(new ValueChangeListener() {
        @Override
        public void valueChanged(boolean hasBrokenSomething) {
          runnabilityStatusChanged(!hasBrokenSomething);
        }
      });
      fillParameterPanel();
      parameterPanel.close();
    }

    return parameterPanel;
  }

  protected void fillParameterPanel() {
    initializePanel();
  }

  /**
   * initializes the parameter panel. In this method,
   * {@link CaldeniaOptionItem CaldeniaOptionItems} can be created and added to the panel using
   * {@link AbstractAlgorithmCard#addOptionItem(CaldeniaOptionItem, String)} or
   * {@link AbstractAlgorithmCard#addWideOptionItem(CaldeniaOptionItem, String)} and
   * {@link AbstractAlgorithmCard#addWideOptionItem(CaldeniaOptionItem, String, boolean)},
   * respectively.
   * 
   * this method is called lazily when the parameter panel is requested for the first time.
   **/
  protected abstract void initializePanel();

  /**
   * Works only once the parameter panel exists, as it does while initializePanel runs.
   */
  protected void addHeading(String titleKey) {
    parameterPanel.addHeading(titleKey);
  }

  protected void revalidateParameterPanel() {
    parameterPanel.revalidatePanel();
  }

  @Override
  public void addChangeListener(TabChangeListener listener) {
    tabChangeListeners.add(listener);
  }

  @Override
  public void removeChangeListener(TabChangeListener listener) {
    tabChangeListeners.remove(listener);
  }

  @Override
  protected void removeAllChangeListeners() {
    tabChangeListeners.clear();
  }

  @Override
  public void becomesVisible() {
    super.becomesVisible();
    LOGGER.debug("becomes visible " + (getTabComponent() != null));
    if (getTabComponent() != null) {
      getTabComponent().setAlgorithm(this);
    }
  }

  /**
   * Forwards the runnability flag to the tab component; does nothing if the card is not attached
   * to one.
   */
  protected void runnabilityStatusChanged(boolean isRunnable) {
    if (getTabComponent() != null) {
      getTabComponent().runnabilityStatusChanged(isRunnable);
    }
  }

  public boolean workOnCopyDefault() {
    return false;
  }

  public void setWorkOnCopy(boolean workOnCopy) {
    this.workOnCopy = workOnCopy;
  }

  public String getApplyText() {
    return "apply";
  }

  public void addApplyButtonListener(ActionListener listener) {
    applyListeners.add(listener);
  }

  public void removeApplyButtonListener(ActionListener listener) {
    applyListeners.remove(listener);
  }

  /**
   * Final, so every subclass applies through the same path: listeners first, then validation and
   * queuing. Any exception is caught, shown on the window status line when a window exists, and
   * logged. The tab component is told the outcome in every case, with success false when
   * validation refused the run or a step threw.
   */
  @Override
  protected final void doApply() {
    boolean success = false;

    try {
      for (ActionListener l : applyListeners) {
        l.actionPerformed(applyEvent);
      }

      success = queueTasks();

    } catch (Exception ex) {
      String msg = "unknown error occurred during last operation in " + cardName;
      if (mediator.getWindow() != null) {
        mediator.getWindow().setStatus(msg);
      }
      LOGGER.error(msg, ex);
    }
    getTabComponent().algorithmFinished(success);
  }

  /**
   * Returns true if the run should go ahead. It first reports the card as runnable, then refuses
   * with an error dialog, or a log entry without a window, if canExecute fails. Warnings are then
   * collected for a chosen set that lacks the active network, for selection-restricted runs on
   * networks without a selection, and from the subclass.
   */
  private boolean validateRun() {
    runnabilityStatusChanged(true);
    if (!canExecute(true)) {
      final String msg = "<html>the operation cannot be performed due to inconsistent parameters.<p>"
          + "please resolve any inconsistencies and click " + getApplyText() + " again.";
      if (mediator.getWindow() != null) {
        JOptionPane.showMessageDialog(getParameterPanel(), msg, "cannot perform operation",
            JOptionPane.ERROR_MESSAGE);
      } else {
        LOGGER.error(msg);
      }
      return false;
    }

    final AlgorithmParameterWarnings warnings = new AlgorithmParameterWarnings(mediator);

    final NetworkSet set = getActiveNetworkSet();
    final Network active = mediator.getActiveNetwork();
    // A null set skips this warning.
    if (set != null && !set.contains(active)) {
      warnings.addWarning(
          "the selected collection does not contain the active network", null, null,
          "results will not affect the active tab");
    }
    // Adds one warning per network that lacks a selection, each naming that network.
    if (isRespectSelection()) {
      for (Network n : set.getNetworks()) {
        if (!n.hasSelection()) {
          warnings.addWarning(
              "algorithm is restricted to selection, but there is no selection", null,
              n,
              "algorithm will ignore affected networks");

        }
      }
    }

    collectParameterWarnings(warnings);

    boolean doRun = true;
    if (!warnings.isEmpty()) {
      String warnMsg = warnings.assembleWarnings(getWarningHeader());
      LOGGER.warn(warnMsg);
      // Without a window nobody can confirm, so the warnings are only logged and the run proceeds.
      if (mediator.getWindow() == null) {
        doRun = true;
      } else {
        doRun = askForConfirmation(warnMsg);
      }
    }
    return doRun;
  }

  protected abstract TaskGroup setupTasks();

  /**
   * Subclass task setup happens only after validation passes; null means either the run was
   * refused or setupTasks itself returned null.
   */
  private TaskGroup doSetupTasks() {
    return validateRun() ? setupTasks() : null;
  }


  /**
   * Asynchronous path: true means the group was queued, not that it finished.
   */
  public final boolean queueTasks() {
    TaskGroup tg = doSetupTasks();
    if (tg == null) {
      return false;
    }
    mediator.getTaskManager().addTaskGroup(tg);
    return true;
  }

  /**
   * Synchronous path: tasks run in list order on the calling thread. Each task gets its own
   * TaskState, whose cancel flag is local and whose progress updates are discarded. Returns false
   * when validation refuses, a task throws during preparation or work, or done throws. A task
   * whose prepare simply returns false is recorded as PREPARATIONFAILED, and the loop goes on to
   * the next task.
   */
  public final boolean doRun() {
    TaskGroup tg = doSetupTasks();
    if (tg == null) {
      return false;
    }

    for (Task t : tg.getTasks()) {
      Task.TaskState taskState = new Task.TaskState() {

        private boolean isCancelled = false;

        @Override
        public void setProgress(int progress) {
        }

        @Override
        public boolean isCancelled() {
          return isCancelled;
        }

        @Override
        public void cancel() {
          isCancelled = true;
        }
      };

      boolean preparationResult = false;
      Throwable exception = null;
      try {
        // OutOfMemoryError is caught along with exceptions so the task still receives a done call
        // describing the failure.
        preparationResult = t.prepare(taskState);
      } catch (Exception | OutOfMemoryError ex) {
        exception = ex;
      }
            
      Task.CompletionStateValue val;

      // prepare returning false and prepare throwing both give PREPARATIONFAILED, and the work
      // step is then skipped.
      if (!preparationResult) {
        val = Task.CompletionStateValue.PREPARATIONFAILED;
      } else {
        try {
          t.doWorkInBackground(taskState);
          val = Task.CompletionStateValue.WORKDONE;
        } catch (Exception | OutOfMemoryError ex) {
          val = Task.CompletionStateValue.WORKFAILED;
          exception = ex;
        }
      }

      try {
        // Copied into effectively final locals so the anonymous CompletionStatus can capture them.
        final Task.CompletionStateValue val2 = val;
        final Throwable exception2 = exception;

        Task.CompletionStatus status = new Task.CompletionStatus() {

          @Override
          public Task.CompletionStateValue getState() {
            return val2;
          }

          @Override
          public Throwable getUnderlyingReason() {
            return exception2;
          }
        };

        // A failure inside done ends the whole run at once and tells the tab component it failed;
        // the other failure exits do not call algorithmFinished.
        t.done(status, taskState);
      } catch (Exception ex) {
        String msg = "unknown error occurred during last operation in " + cardName;
        if (mediator.getWindow() != null) {
          mediator.getWindow().setStatus(msg);
        }
        LOGGER.error(msg, ex);
        getTabComponent().algorithmFinished(false);
        return false;

      }

      // Once a task failed with an exception, the later tasks are not run.
      if (exception != null) {
        return false;
      }
    }

    return true;
  }

  /**
   * Shows a two-button dialog with apply preselected. Only choosing apply (index 1) returns true;
   * cancel, closing the dialog or any other result returns false.
   */
  private boolean askForConfirmation(String msg) {
    final String applyText = getApplyText();
    final Object[] options = {"cancel", applyText};

    final int result = JOptionPane.showOptionDialog(getParameterPanel(), msg,
        getWarningTitle(), JOptionPane.DEFAULT_OPTION,
        JOptionPane.WARNING_MESSAGE, null, options, applyText);

    if (result == JOptionPane.CLOSED_OPTION) {
      return false;
    }

    // index 0: "cancel"
    if (result == 0) {
      return false;
    }

    // index 1: apply
    if (result == 1) {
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
   * Hook for subclasses to add their own warnings. Any warning added here leads to the
   * confirmation dialog when a window exists.
   */
  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
    // does nothing by default
  }


  /**
   * Checks in order that a set is chosen, that it is non-empty, that the parameter panel is
   * enabled, that no member is write-blocked and that every option has a value. The first failing
   * check returns false, and refreshSettings is passed only to the option check.
   */
  public boolean canExecute(boolean refreshSettings) {
    // do we have a collection?
    NetworkSet networkSet = parameterPanel.getActiveNetworkSet();
    if (networkSet == null) {
      return false;
    }

    // do we have at least one component in the collection?
    if (networkSet.isEmpty()) {
      return false;
    }

    // are the parameters available?
    if (!parameterPanel.isEnabled()) {
      return false;
    }

    // is any component of the collection write-blocked?
    if (mediator.getBlockingManager().isAnyComponentWriteBlocked(networkSet)) {
      return false;
    }

    return allOptionsHaveValues(refreshSettings);
  }

  protected boolean allOptionsHaveValues(boolean refreshSettings) {
    return parameterPanel.allOptionsHaveValues(refreshSettings);
  }

  public void setEnabled(boolean b) {
    parameterPanel.setEnabled(b);
  }

  public boolean isEnabled() {
    return parameterPanel.isEnabled();
  }

  public abstract boolean acceptNetworkSet(NetworkSet set);

  public abstract boolean canWorkOnCopy();

  protected void affectsOthers(CaldeniaOptionItem<?> affecter) {
    parameterPanel.affectsOthers(affecter);
  }

  /**
   * Called by the parameter panel's container; subclasses override it to enable the option items
   * that suit the current settings.
   */
  protected void toggleOptionItemsEnabled() {
    // do nothing here, must be overwritten in the specific algos
    // to enable optionitems appropriate to the situation
  }

  public Map<CaldeniaOptionItem<?>, String> getOptionsMap() {
    return parameterPanel.getOptionsMap();
  }

  public List<CaldeniaOptionItem<?>> getOptionsInOrder() {
    return parameterPanel.getOptionsInOrder();
  }

  public void addOptionItem(CaldeniaOptionItem<?> optionItem, String infotipKey) {
    parameterPanel.addOptionItem(optionItem, infotipKey);
  }

  public void addOptionItem(CaldeniaOptionItem<?> optionItem, String infotipKey,
      boolean findInputMap) {
    parameterPanel.addOptionItem(optionItem, infotipKey, findInputMap);
  }

  public void addDummyOptionItem(DummyCaldeniaOptionItem optionItem) {
    parameterPanel.addDummyOptionItem(optionItem);
  }

  /**
   * This overload always passes true for findInputMap.
   */
  public void addWideOptionItem(CaldeniaOptionItem<?> optionItem, String infotipKey) {
    parameterPanel.addWideOptionItem(optionItem, infotipKey, true);
  }

  public void addWideOptionItem(CaldeniaOptionItem<?> optionItem, String infotipKey,
      boolean findInputMap) {
    parameterPanel.addWideOptionItem(optionItem, infotipKey, findInputMap);
  }

  /**
   * The set is stored in the parameter panel, not on the card, so getActiveNetworkSet reads it
   * back from there.
   */
  public void setActiveNetworkSet(NetworkSet c) {
    LOGGER.debug("set active collection: " + c + " to: " + getCardName());
    parameterPanel.setActiveNetworkSet(c);
  }

  public NetworkSet getActiveNetworkSet() {
    return parameterPanel.getActiveNetworkSet();
  }

  public boolean enableSourceSelectionBox() {
    return true;
  }

  public boolean showApplyButton() {
    return true;
  }

  public boolean respectSelectionLegacy() {
    return true;
  }

  public boolean respectSelectionEnabled() {
    return false;
  }

  public boolean respectSelectionDefault() {
    return true;
  }

  public boolean requiresSelection() {
    return false;
  }

  /**
   * This flag is what validateRun consults; the respectSelection* methods above only return
   * defaults for subclasses to override.
   */
  public void setRespectSelection(boolean respectSlection) {
    this.respectSelection = respectSlection;
  }

  public boolean isRespectSelection() {
    return this.respectSelection;
  }
}
