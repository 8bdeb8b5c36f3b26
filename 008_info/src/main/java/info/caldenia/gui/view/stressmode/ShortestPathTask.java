/*
 * Runs the rebuild of the stress-mode shortest-path matrix as a Task. prepare posts a status
 * message, doWorkInBackground asks StressModeInfo to build the matrix, and done posts whether the
 * run was cancelled or completed. The network made from the info's graph is reported as the only
 * dependent network, and workMustRunOnEDT returns true, so despite its name the work is asked to
 * run on the event dispatch thread.
 */
package info.caldenia.gui.view.stressmode;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.tasks.Task;

import java.util.Collections;
import java.util.List;

public class ShortestPathTask implements Task {
  private final StressModeInfo stressInfo;
  private final Mediator m_mediator;
  private final Network network;

  protected ShortestPathTask(Mediator m_mediator, StressModeInfo stressInfo) {
    this.m_mediator = m_mediator;
    this.stressInfo = stressInfo;
    // Built once, from the graph stressInfo holds at construction; getDependentNetworks hands back
    // this same instance each time.
    this.network = Network.fromGraph(stressInfo.getGraph());
  }

  @Override
  public String getTaskName() {
    return "tasks.stressmode.computeshortestpaths.name";
  }

  @Override
  public String getTaskDescription() {
    return "tasks.stressmode.computeshortestpaths.description";
  }

  @Override
  public List<Network> getDependentNetworks() {
    return Collections.singletonList(network);
  }

  @Override
  public List<NetworkCollection> getDependentNetworkCollections() {
    return null;
  }

  @Override
  public boolean prepare(TaskState state) {
    m_mediator.setStatus("updating shortest paths...");
    return true;
  }

  @Override
  public void doWorkInBackground(TaskState state) {
    stressInfo.createShortestPathMatrix();
  }

  @Override
  public void done(CompletionStatus status, TaskState state) {
    // The cancelled or completed wording comes from state.isCancelled(), not from the status
    // argument.
    m_mediator.setStatus("...updating shortest paths "  + (state.isCancelled() ? "cancelled" : "completed"));
  }

  @Override
  public boolean workMustRunOnEDT() {
    return true;
  }

}
