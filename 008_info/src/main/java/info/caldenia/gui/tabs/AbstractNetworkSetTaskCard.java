/*
 * Algorithm card that runs one algorithm over the whole active network set as a single task. Each
 * setupTasks call takes a fresh algorithm from the supplier, wraps it in a task and lets the
 * subclass set the parameters. If setParameters returns false, the run is refused.
 */
package info.caldenia.gui.tabs;

import info.caldenia.algorithms.NetworkSetAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tasks.NetworkSetAlgorithmTask;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.tasks.TaskGroup;

import java.util.Collections;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

public abstract class AbstractNetworkSetTaskCard<T extends NetworkSetAlgorithm> extends AbstractAlgorithmCard {

  public static final Logger LOGGER = Logger.getLogger(AbstractNetworkSetTaskCard.class);

  private final Supplier<T> algorithmSupplier;

  public AbstractNetworkSetTaskCard(String name, Mediator m, Supplier<T> algorithmSupplier) {
    super(name, m);
    this.algorithmSupplier = algorithmSupplier;
  }

  protected abstract boolean setParameters(T algorithm, NetworkSetAlgorithmTask task);

  /**
   * setupTasks passes the active set here as the copy-collection argument.
   */
  protected NetworkSetAlgorithmTask createTask(T algo, NetworkSet copyCollection) {
    return new NetworkSetAlgorithmTask(algo, copyCollection, mediator, getCardName());
  }

  @Override
  protected TaskGroup setupTasks() {
    NetworkSetAlgorithm algorithm = algorithmSupplier.get();

    NetworkSetAlgorithmTask t = createTask((T)algorithm, getActiveNetworkSet());

    // A null task or a failed parameter setup gives null, which queueTasks and doRun treat as not
    // run.
    if (t != null && setParameters((T)algorithm, t)) {
      return new SimpleAlgorithmTaskGroup(getCardName(), Collections.singletonList(t));
    } else {
      return null;
    }
  }

  @Override
  public boolean canWorkOnCopy() {

    return false;
  }
  
  @Override
  public boolean acceptNetworkSet(NetworkSet s) {
    return true;
  }


}
