/*
 * Lets the user pick a core/periphery method from the algorithm's Principle values and passes it,
 * with the target attribute name, to the algorithm. The algorithm is built through its no-argument
 * constructor instead of a caller-supplied factory.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.CorePeripheryNetworkAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

public class CorePeripheryNetworkControl extends AbstractAnalysisControl<CorePeripheryNetworkAlgorithm> {

  private DropdownOptionItem<CorePeripheryNetworkAlgorithm.Principle> principle;
  private static final String PRINCIPLE = "method";

  public CorePeripheryNetworkControl(String name, Mediator mediator) {
    super(name, mediator, CorePeripheryNetworkAlgorithm::new);
  }

  @Override
  protected void initializePanel() {
    // Default result name, set before the option items are built.
    setTargetAttributeName("CoreDistance");

    principle = new DropdownOptionItem<CorePeripheryNetworkAlgorithm.Principle>(CorePeripheryNetworkAlgorithm.Principle.values());
    addOptionItem(principle, PRINCIPLE);
    affectsOthers(principle);
  }

  @Override
  protected void setParameters(
      CorePeripheryNetworkAlgorithm algo,
      NetworkAlgorithmTask<CorePeripheryNetworkAlgorithm> task) {

      algo.setPrinciple(principle.getValue());
      // The result attribute name comes from the panel field, so user edits reach the algorithm.
      algo.setNetAttributeName(getTargetAttributeName());
  }
}
