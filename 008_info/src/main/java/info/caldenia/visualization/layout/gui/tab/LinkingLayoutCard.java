/*
 * Adds linking options to the collection layout card: a stability factor, the initialization
 * reference, the linking type, Gaussian variance and shift, and an initialize-only flag.
 * initializePanel creates every option item, and setParameters then copies their values onto the
 * layouter. setParameters therefore needs initializePanel to have run first, because the fields
 * stay null until then. The variance, shift and initialize-only items are always created but shown
 * only in development mode. Outside that mode, their initial values still reach the layouter.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.CollectionLayouter;
import info.caldenia.visualization.layout.stress.dynamic.LinkingLayouter;

import java.util.function.Supplier;

public class LinkingLayoutCard<T extends LinkingLayouter> extends CollectionLayoutCard<T> {

	private static final String LINK_CONSTANT = "constant";

	private static final String LINK_GAUSSIAN = "gaussian";

	private static final String LINK_1WINDOW = "1-window";

	/**
	 * These labels are compared by equals in setLinkingType, so renaming one also requires
	 * changing the matching branch there.
	 */
	private static final String[] LINKING_TYPES = { LINK_1WINDOW, LINK_GAUSSIAN, LINK_CONSTANT };

	private static final String LINKING_TYPE_LABEL = "<html>linking type</html>";

	private static final String LINKING_VARIANCE_LABEL = "variance";

	private static final String LINKING_SHIFT_LABEL = "shift";

	private static final String DO_INIT_ONLY = "<html>only initialize</html>";

	private static final String AGGREGATION = "aggregation";

	private static final String REGSTRESS = "regular stress";

	/**
	 * Only AGGREGATION is tested in setInitByType, so every other entry maps to REGSTRESS.
	 */
	private static final String[] REFERENCE_TYPES_INIT = { AGGREGATION, REGSTRESS };

	private static final String INIT_BY_LABEL = "initialize by";

	private static final String STABILITY = "stability";

	private static final double STABLITY_VALUE = 0.3;


	private DropdownOptionItem<String> initByBox;

	private DropdownOptionItem<String> linkTypeBox;

	private MultipleLimitDoubleOptionItem linkingVarianceField;

	private MultipleLimitDoubleOptionItem linkingShiftField;

	private FactorOptionItem stability;

	private BooleanOptionItem onlyInitializationBox;

	public LinkingLayoutCard(String algorithmName, Mediator mediator, Supplier<T> factory) {
		super(algorithmName, mediator, factory);
	}

	@Override
	public boolean setParameters(T dynamicLayouter, CollectionAlgorithmTask task) {
		// The superclass parameters are applied first and the linking parameters after them. The
		// method returns true whatever the values are.
		super.setParameters(dynamicLayouter, task);
		dynamicLayouter.setStability(stability.getValue());
		setInitByType(dynamicLayouter);
		setLinkingType(dynamicLayouter);

		dynamicLayouter.setGaussianVariance(linkingVarianceField.getValue());
		dynamicLayouter.setGaussianShift(linkingShiftField.getValue());
		dynamicLayouter.setDoInitializationOnly(onlyInitializationBox.getValue());

		return true;
	}

	/**
	 * Two-way mapping: "aggregation" gives AGGREGATE and any other selection gives REGSTRESS.
	 */
	private void setInitByType(T dynamicLayouter) {
		if (initByBox.getValue().equals(AGGREGATION)) {
			dynamicLayouter.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.AGGREGATE);
		} else {
			dynamicLayouter.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REGSTRESS);
		}

	}

	/**
	 * Three-way mapping. A value matching none of the three labels leaves the layouter's linking
	 * type untouched.
	 */
	private void setLinkingType(T dynamicLayouter) {
		String value = linkTypeBox.getValue();
		if (value.equals(LINK_1WINDOW)) {
			dynamicLayouter.setLinkingType(LinkingLayouter.LINKING_TYPE.WINDOW1);
		} else if (value.equals(LINK_GAUSSIAN)) {
			dynamicLayouter.setLinkingType(LinkingLayouter.LINKING_TYPE.GAUSSIAN);
		} else if (value.equals(LINK_CONSTANT)) {
			dynamicLayouter.setLinkingType(LinkingLayouter.LINKING_TYPE.CONSTANT);
		}
	}

	@Override
	protected void initializePanel() {

		// Initial stability is 0.3 (STABLITY_VALUE).
		stability = new FactorOptionItem(STABLITY_VALUE);
		this.addOptionItem(stability, STABILITY);

		initByBox = new DropdownOptionItem<>(REFERENCE_TYPES_INIT);
		this.addOptionItem(initByBox, INIT_BY_LABEL);

		linkTypeBox = new DropdownOptionItem<>(LINKING_TYPES);
		this.addOptionItem(linkTypeBox, LINKING_TYPE_LABEL);

		// gaussian fields
		linkingVarianceField = new MultipleLimitDoubleOptionItem(1.0d, 0d, Double.POSITIVE_INFINITY, 0d, 10, .1, 1d);
		// The arguments follow the same pattern as the variance item, but with negative infinity
		// as the lower bound, so the shift may be negative. Its initial value is 0.
		linkingShiftField = new MultipleLimitDoubleOptionItem(0d, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY,
				-10d, 10, .1, 1d);

		// Created unconditionally so that setParameters can read it even when the item is hidden.
		onlyInitializationBox = new BooleanOptionItem();
		if (Mediator.DEVEL_MODE) {
			this.addOptionItem(onlyInitializationBox, DO_INIT_ONLY);
			this.addOptionItem(linkingVarianceField, LINKING_VARIANCE_LABEL);
			this.addOptionItem(linkingShiftField, LINKING_SHIFT_LABEL);
		}

	}

}
