/*
 * Configures PivotMDS-based layouters from a pivot count and a link-length scheme. The scheme is
 * either a uniform length or an edge attribute, with an extra "scale to view" option in
 * development mode. In setParameters the uniform scheme sets a fixed edge length and null costs.
 * The attribute scheme hands the task the selected attribute together with the setEdgeCosts
 * reference, and sets scaling to the window size. toggleOptionItemsEnabled enables the length
 * field or the attribute box according to the scheme.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.PivotMDS;

import java.util.function.Supplier;

/**
 * Card for Classical MDS part. Sets necessary parameters and initializes
 * OptionItems.
 */
public final class MDSCard<T extends PivotMDS> extends AbstractLayoutAlgorithmCard<T> {

	/**
	 * Lower bound for the pivot count. The pivot item starts at 200, with Integer.MAX_VALUE as its
	 * upper bound.
	 */
	private static final int MIN_NUMBER_OF_PIVOTS = 3;

	private static final int INITIAL_EDGE_LENGTH = 200;

	private static final int INITIAL_NUMBER_OF_PIVOTS = 200;

	private static final String NUM_PIVOTS_LABEL = "number of pivots";

	private static final String EDGE_LENGTH_LABEL = "link length";

	private static final String ATTRIBUTE_LABEL = "attribute";

	private static final String UNIFORM_OPTION = "uniform";

	private static final String ATTRIBUTE_OPTION = "attribute value";

	private static final String EDGE_LENGTH_SCHEME = "link length scheme";

	private DropdownOptionItem<String> linkLengthScheme;

	private EdgeAttributeComboBox attribute;

	private MultipleLimitDoubleOptionItem edgeLength;

	private IntegerOptionItem pivots;

	private BooleanOptionItem scaleToView;

	public MDSCard(String name, Mediator mediator, Supplier<T> factory) {
		super(name, mediator, factory);
	}

	@Override
	protected boolean setParameters(T classicMDStressMajorization, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		// Each branch supplies one length source. The attribute branch never calls setEdgeLength,
		// so the layouter keeps whatever edge length it already holds.
		if (linkLengthScheme.getValue().equals(UNIFORM_OPTION)) {
			classicMDStressMajorization.setEdgeLength(edgeLength.getValue());
			classicMDStressMajorization.setEdgeCosts(null);
		} else {
			// The task receives the attribute choice and the setter reference, not the cost values
			// themselves.
			task.addAttributeTransfer(attribute.getValue(), classicMDStressMajorization::setEdgeCosts);
			// scaleToView exists only in development mode, so outside it the attribute scheme
			// always calls setScale(false, 0, 0). The window height is passed before the width.
			if (scaleToView != null && scaleToView.getValue()) {
				classicMDStressMajorization.setScale(true, mediator.getWindow().getHeight(),
						mediator.getWindow().getWidth());
			} else {
				classicMDStressMajorization.setScale(false, 0, 0);
			}
		}
		// The pivot count is set under both schemes.
		classicMDStressMajorization.setNumberOfPivots(pivots.getValue());
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void initializePanel() {
		pivots = new IntegerOptionItem(INITIAL_NUMBER_OF_PIVOTS, MIN_NUMBER_OF_PIVOTS, Integer.MAX_VALUE, 100, 1000,
				100);
		addOptionItem(pivots, NUM_PIVOTS_LABEL);

		linkLengthScheme = new DropdownOptionItem<String>(new String[] { UNIFORM_OPTION, ATTRIBUTE_OPTION });
		addOptionItem(linkLengthScheme, EDGE_LENGTH_SCHEME);
		// This dropdown is the value that toggleOptionItemsEnabled switches on.
		affectsOthers(linkLengthScheme);

		edgeLength = new LengthOptionItem(INITIAL_EDGE_LENGTH);
		addOptionItem(edgeLength, EDGE_LENGTH_LABEL);

		attribute = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(attribute, ATTRIBUTE_LABEL);

		// Outside development mode, scaleToView stays null, which is why it is null-checked in
		// setParameters and guarded in toggleOptionItemsEnabled.
		if (Mediator.DEVEL_MODE) {
			scaleToView = new BooleanOptionItem();
			scaleToView.setValue(true);
			addOptionItem(scaleToView, "scale to view");
		}
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		if (linkLengthScheme.getValue().equals(UNIFORM_OPTION)) {
			edgeLength.setEnabled(true);
			attribute.setEnabled(false);
			if (Mediator.DEVEL_MODE) {
				scaleToView.setEnabled(false);
			}
		} else if (linkLengthScheme.getValue().equals(ATTRIBUTE_OPTION)) {
			edgeLength.setEnabled(false);
			attribute.setEnabled(true);
			if (Mediator.DEVEL_MODE) {
				// Each switch to the attribute scheme resets scaling to true, overriding an
				// earlier unchecked state.
				scaleToView.setValue(true);
				scaleToView.setEnabled(true);
			}
		}
	}

}
