/*
 * Configures node-level core/periphery analysis with a method choice and a thread count, and uses
 * "inCore" as the default result name. The thread selector is enabled only for three of the
 * methods. Both values are copied directly into the algorithm in setParameters.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.CorePeripheryNodeAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

public class CorePeripheryNodeControl extends AbstractAnalysisControl<CorePeripheryNodeAlgorithm> {

  private DropdownOptionItem<CorePeripheryNodeAlgorithm.Principle> principle;
  private DropdownOptionItem<Integer> parallelism;
  private static final String PRINCIPLE = "method";
  private static final String PARALLELISM = "number of threads";

  public CorePeripheryNodeControl(String name, Mediator mediator) {
    super(name, mediator, CorePeripheryNodeAlgorithm::new);
  }

  @Override
  protected void initializePanel() {
    setTargetAttributeName("inCore");

    principle = new DropdownOptionItem<CorePeripheryNodeAlgorithm.Principle>(CorePeripheryNodeAlgorithm.Principle.values());
    addOptionItem(principle, PRINCIPLE);
    affectsOthers(principle);

    // One entry per available processor: with 8 processors the list holds 1 to 8.
    int cores = Runtime.getRuntime().availableProcessors();
    Integer[] itemlist = new Integer[cores];
    for(int i = 1; i <= cores; i++) itemlist[i-1] = i;
    parallelism = new DropdownOptionItem<Integer>(itemlist);
    addOptionItem(parallelism, PARALLELISM);

    // Preselects one thread fewer than the processor count, for example 7 of 8.
    parallelism.setValue(cores - 1);
  }

  @Override
  protected void toggleOptionItemsEnabled() {
    // The base refresh runs first, and the thread selector is toggled afterwards.
    super.toggleOptionItemsEnabled();

    // SIMPLETRESH, TRESH and PEARSON enable the thread count; any other method greys it out but
    // keeps its value.
    switch(principle.getValue()) {
      case SIMPLETRESH:
      case TRESH:
      case PEARSON:
        parallelism.setEnabled(true); break;
      default:
        parallelism.setEnabled(false); break;
    }
  }

  @Override
  protected void setParameters(
      CorePeripheryNodeAlgorithm algo,
      NetworkAlgorithmTask<CorePeripheryNodeAlgorithm> task) {

      algo.setPrinciple(principle.getValue());
      // The thread count is passed whether or not its selector is currently enabled.
      algo.setParallelism(parallelism.getValue());
  }
}
