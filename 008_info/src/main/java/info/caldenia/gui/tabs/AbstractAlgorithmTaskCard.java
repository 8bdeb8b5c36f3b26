/*
 * Algorithm card that builds one task per network of the active set through the subclass's
 * createTask and groups them into a SimpleAlgorithmTaskGroup. When working on a copy of a
 * collection, one new collection is created up front and passed to every task.
 */
package info.caldenia.gui.tabs;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbstractAlgorithmTaskCard extends AbstractAlgorithmCard {

  private final static Logger logger = Logger.getLogger(AbstractAlgorithmTaskCard.class);

  public AbstractAlgorithmTaskCard(String name, Mediator m) {
    super(name, m);
  }

  /**
   * True only if every network is accepted; an empty set is accepted.
   */
  @Override
  public boolean acceptNetworkSet(NetworkSet s) {
    for (Network n : s.getNetworks()) {
      if (!acceptNetwork(n)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 
   * @param n
   * @return true if the algorithm can be applied to this network.
   */
  public boolean acceptNetwork(Network n) {
    return true;
  }

  /**
   * A copy is created only when working on a copy and the active set is a real collection, and it
   * is named with COPY_PREFIX; otherwise the tasks receive null.
   */
  private NetworkCollection createCopyNetworkCollection() {
    final NetworkSet set = getActiveNetworkSet();
    if (workOnCopy && set != null && set.isCollection()) {
      NetworkCollection nc = (NetworkCollection) set;
      return mediator.getNetworkCollectionManager().createNetworkCollection(
          AbstractAlgorithmCard.COPY_PREFIX + nc.getName());
    } else {
      return null;
    }
  }

  /**
   * If any network yields no task, the copy collection is removed again and null is returned, so
   * the run is refused. With no active set, the group is empty.
   */
  protected final TaskGroup setupTasks() {
    List<Task> tasks = new ArrayList<Task>();
    if (getActiveNetworkSet() != null) {
      NetworkCollection nc = createCopyNetworkCollection();
      for (final Network n : getActiveNetworkSet().getNetworks()) {
        Task t = createTask(n, nc);
        if (t == null) {
          String msg = "failed to represent operation " + getCardName()
              + " for network " + this.mediator.getBundle(n).getNetworkName();
          logger.info(msg);
          if (nc != null) {
            mediator.getNetworkCollectionManager().removeNetworkCollection(nc);
          }
          return null;
        }
        tasks.add(t);
      }
    }
    return new SimpleAlgorithmTaskGroup(getCardName(), Collections.unmodifiableList(tasks));
  }


  protected abstract Task createTask(Network n, NetworkCollection nc);

  @Override
  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
    // Calls the per-network hook once for each network of the active set.
    for (final Network n : getActiveNetworkSet().getNetworks()) {
      collectParameterWarnings(warnings, n);
    }
  }

  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network n) {
    // does nothing by default

  }

}
