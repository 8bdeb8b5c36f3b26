/*
 * Option card for the SparseStress layouter. initializePanel builds the option items: pivot count
 * and sampling style, link-length scheme with either a fixed length or an edge attribute,
 * iteration limit, PivotMDS initialisation and the convergence stop. toggleOptionItemsEnabled
 * enables only the length or the attribute item, depending on the chosen link scheme.
 * setParameters copies the values onto a new SparseStress instance, and mustRunOnMainThread
 * returns false.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress.sparse.SparseStress;
import info.caldenia.visualization.layout.stress.sparse.sampling.SamplingFactory;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter;

import org.graphdrawing.graphml.h.d;

public class SparseStressCard extends AbstractLayoutAlgorithmCard<SparseStress> {


  /**
   * Upper bound on the feature count passed to the layouter. The count is the smaller of this and
   * the pivot count.
   */
  private static final int NUM_FEATURES = 25;
  private IntegerOptionItem m_pivots, m_iterationCount;
  private BooleanOptionItem m_doMDS, m_converge;
  private DropdownOptionItem<StressMajorizationLayouter.LinkScheme> linkLengthScheme;
  private DropdownOptionItem<SamplingFactory.SAMPLE_STYLE> m_pivotStyle;
  private LengthOptionItem length;
  private AttributeStructureComboBox<AttributeInterface<d>> attribute;

  public SparseStressCard(String uid, Mediator mediator) {
    super(uid, mediator, SparseStress::new);
  }

  @Override
  public String getURL() {
    return "Sparse_stress_minimization";
  }

  @Override
  protected boolean setParameters(SparseStress layouter,
      NetworkAlgorithmTask<LayouterAlgorithm<SparseStress>> task) {
    layouter.setNbrPivots(m_pivots.getValue());
    layouter.setNumOfIterations(m_iterationCount.getValue());
    // UNIFORM sets a fixed edge cost and clears any attribute costs. ATTRIBUTE_VALUE only
    // registers the attribute transfer and leaves the fixed cost as it is. Any other scheme value
    // sets neither.
    switch (linkLengthScheme.getValue()) {
      case UNIFORM:
        layouter.setEdgeCosts(length.getValue());
        layouter.setAttrEdgeCosts(null);
        break;
      case ATTRIBUTE_VALUE:
        task.addAttributeTransfer(attribute.getValue(), layouter::setAttrEdgeCosts);
        break;
    }
    layouter.setSampleStyle(m_pivotStyle.getValue());
    layouter.doMDS(m_doMDS.getValue());
    // For example, 200 pivots give min(25, 200) = 25 features, while 10 pivots give 10, so the
    // feature count never exceeds the pivot count.
    layouter.setNumOfFeatures(Math.min(NUM_FEATURES, m_pivots.getValue()));
    layouter.useBreakCondition(m_converge.getValue());
    return true;
  }

  @Override
  protected void initializePanel() {
    m_doMDS = new BooleanOptionItem();
    m_doMDS.setValue(true);
    addOptionItem(m_doMDS, "init with PivotMDS");
    m_pivots = new IntegerOptionItem(200, 1, Integer.MAX_VALUE, 100, 1000, 100);
    addOptionItem(m_pivots, "pivots");
    m_pivotStyle = new DropdownOptionItem<>(SamplingFactory.SAMPLE_STYLE.values());
    m_pivotStyle.setValue(SamplingFactory.SAMPLE_STYLE.K_MEANS_SSSP);
    addOptionItem(m_pivotStyle, "pivot strategy");
    linkLengthScheme = new DropdownOptionItem<>(StressMajorizationLayouter.LinkScheme.values());
    linkLengthScheme.setValue(StressMajorizationLayouter.DEFAULT_LINK_LENGTH_SCHEME);
    // The link scheme is registered as affecting others because toggleOptionItemsEnabled switches
    // the length and attribute items from its value.
    affectsOthers(linkLengthScheme);
    addOptionItem(linkLengthScheme, "link length");
    length = new LengthOptionItem(200.0);
    addOptionItem(length, "length");
    attribute =
        CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.EDGE,
            false, AttributeStructure.AttributeCategory.Number);
    addOptionItem(attribute, "attribute");
    m_iterationCount = new IntegerOptionItem(200, 1, Integer.MAX_VALUE, 50, 1000, 100);
    addOptionItem(m_iterationCount, "max iterations");
    m_converge = new BooleanOptionItem();
    m_converge.setValue(true);
    addOptionItem(m_converge, "stop on convergece");
  }

  @Override
  protected void toggleOptionItemsEnabled() {
    // Mirrors the switch in setParameters, so only the item that will actually be read for the
    // chosen scheme is editable.
    switch (linkLengthScheme.getValue()) {
      case UNIFORM:
        length.setEnabled(true);
        attribute.setEnabled(false);
        break;
      case ATTRIBUTE_VALUE:
        length.setEnabled(false);
        attribute.setEnabled(true);
        break;
    }
  }

  @Override
  protected boolean mustRunOnMainThread() {
    // Returning false means this layout does not have to run on the main thread.
    return false;
  }

}
