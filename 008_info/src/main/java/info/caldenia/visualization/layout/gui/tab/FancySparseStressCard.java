/*
 * Builds the option panel for the sparse stress layouter and copies every setting onto a fresh
 * SparseStressLayouter before each run. initializePanel creates the items and their defaults.
 * toggleOptionItemsEnabled keeps the link length field and the attribute chooser mutually
 * exclusive according to the selected link length scheme. setParameters makes the same choice when
 * it configures the layouter. Under the attribute scheme, edge costs are not set directly; they
 * are registered as an attribute transfer on the task, which feeds them to the layouter. The card
 * requires the main thread.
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
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress.sparse.SparseStressLayouter;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter;

import org.graphdrawing.graphml.h.d;

public class FancySparseStressCard extends AbstractLayoutAlgorithmCard<SparseStressLayouter> {

	/**
	 * Shown to the user as "number of clusters" but passed to setPivotCount.
	 */
	private IntegerOptionItem m_pivots;
	private IntegerOptionItem m_neighborhoodDist;
	private IntegerOptionItem m_iterationCount;
	private BooleanOptionItem m_doMDS;
	private BooleanOptionItem m_useWPCAMDS;
	private BooleanOptionItem m_useCG;
	private BooleanOptionItem m_useSelection;
	private BooleanOptionItem m_calcStress;

	private DropdownOptionItem<StressMajorizationLayouter.LinkScheme> linkLengthScheme;
	private DropdownOptionItem<SparseStressLayouter.PIVOT_STYLE> m_pivotStyle;

	private DropdownOptionItem<SparseStressLayouter.REGION_INFLUENCE> m_regionInfluence;
	private DropdownOptionItem<SparseStressLayouter.PIVOT_INFLUENCE> m_pivotInfluence;

	private LengthOptionItem length;
	private AttributeStructureComboBox<AttributeInterface<d>> attribute;

	private DropdownOptionItem<StressCore.UPDATE_STYLE> m_updateStyle;

	public FancySparseStressCard(String title, Mediator mediator) {
		super(title, mediator, SparseStressLayouter::new);
	}

	@Override
	protected boolean setParameters(SparseStressLayouter layouter, NetworkAlgorithmTask<LayouterAlgorithm<SparseStressLayouter>> task) {
		layouter.setPivotCount(m_pivots.getValue());
		layouter.setNeighborDistance(m_neighborhoodDist.getValue());
		layouter.setNumOfIterations(m_iterationCount.getValue());
		layouter.calcStress(m_calcStress.getValue());
		layouter.useWPCAMDS(m_useWPCAMDS.getValue());
		layouter.useCG(m_useCG.getValue());

		// Exactly one cost source is configured. Uniform sets constant costs from the length item
		// and clears attribute costs with null, so costs from an earlier setting cannot carry
		// over. Attribute value leaves the constant costs alone and lets the task call
		// setAttrEdgeCosts with the chosen attribute. A scheme other than these two sets neither.
		switch (linkLengthScheme.getValue()) {
		case UNIFORM:
			layouter.setEdgeCosts(length.getValue());
			layouter.setAttrEdgeCosts(null);
			break;
		case ATTRIBUTE_VALUE:
			task.addAttributeTransfer(attribute.getValue(), layouter::setAttrEdgeCosts);
			break;
		}

		layouter.setPivotStyle(this.m_pivotStyle.getValue());

		layouter.setRegionInfluence(m_regionInfluence.getValue());
		layouter.setPivotInfluence(m_pivotInfluence.getValue());

		layouter.setUpdateStyle(m_updateStyle.getValue());
		layouter.usePivotsFromSelection(m_useSelection.getValue());

		// Maps the "initialize with mds" checkbox, which defaults to true.
		layouter.doMDS(m_doMDS.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {

		m_doMDS = new BooleanOptionItem();
		m_doMDS.setValue(Boolean.valueOf(true));
		addOptionItem(m_doMDS, "initialize with mds");

		m_useWPCAMDS = new BooleanOptionItem();
		m_useWPCAMDS.setValue(Boolean.valueOf(false));
		addOptionItem(m_useWPCAMDS, "use wpca mds");

		m_useCG = new BooleanOptionItem();
		addOptionItem(m_useCG, "use CG");

		m_useSelection = new BooleanOptionItem();
		m_useSelection.setValue(Boolean.valueOf(false));
		addOptionItem(m_useSelection, "use selection");

		// Defaults to 100 pivots with a minimum of 1; the trailing numbers are passed to the item
		// unchanged.
		m_pivots = new IntegerOptionItem(100, 1, Integer.MAX_VALUE, 100, 1000, 100);
		addOptionItem(m_pivots, "number of clusters");

		// Defaults to 1 and is limited to the range 0 to 100.
		m_neighborhoodDist = new IntegerOptionItem(1, 0, 100);
		addOptionItem(m_neighborhoodDist, "max neighbor distance");

		// Each dropdown lists every constant of its enum. The three are added below in a different
		// order from the one they are built in.
		m_pivotStyle = new DropdownOptionItem<SparseStressLayouter.PIVOT_STYLE>(SparseStressLayouter.PIVOT_STYLE.values());
		m_regionInfluence = new DropdownOptionItem<SparseStressLayouter.REGION_INFLUENCE>(
				SparseStressLayouter.REGION_INFLUENCE.values());
		m_pivotInfluence = new DropdownOptionItem<SparseStressLayouter.PIVOT_INFLUENCE>(SparseStressLayouter.PIVOT_INFLUENCE.values());

		addOptionItem(m_pivotStyle, "pivot style");
		addOptionItem(m_pivotInfluence, "pivot influence");
		addOptionItem(m_regionInfluence, "region influence");

		// Starts at the layouter's default scheme and is registered with affectsOthers, because
		// toggleOptionItemsEnabled switches the length and attribute items from its value.
		linkLengthScheme = new DropdownOptionItem<>(StressMajorizationLayouter.LinkScheme.values());
		linkLengthScheme.setValue(StressMajorizationLayouter.DEFAULT_LINK_LENGTH_SCHEME);
		affectsOthers(linkLengthScheme);
		addOptionItem(linkLengthScheme, "link length scheme");

		length = new LengthOptionItem(200);
		addOptionItem(length, "link length");

		// Offers only numeric edge attributes from the mediator's attribute structure.
		attribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.EDGE, false,
				AttributeStructure.AttributeCategory.Number);
		addOptionItem(attribute, "attribute");

		// Defaults to 200 iterations with a minimum of 1.
		m_iterationCount = new IntegerOptionItem(200, 1, Integer.MAX_VALUE, 50, 1000, 100);
		addOptionItem(m_iterationCount, "number of iterations");

		m_updateStyle = new DropdownOptionItem<StressCore.UPDATE_STYLE>(StressCore.UPDATE_STYLE.values());
		addOptionItem(m_updateStyle, "update style");

		m_calcStress = new BooleanOptionItem();
		m_calcStress.setValue(Boolean.valueOf(false));
		addOptionItem(m_calcStress, "calculate stress");
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Mirrors the switch in setParameters, so only the item that will actually be read stays
		// enabled; for example, choosing ATTRIBUTE_VALUE greys out the 200 link length field.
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
		return true;
	}

}
