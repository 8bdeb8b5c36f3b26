/*
 * Builds the option panel for the stress majorization layout and copies its settings into a
 * StressMajorizationLayouter before a run. initializePanel adds three headed groups in order: link
 * lengths, stability and orthogonal ordering. The group builders create every option item that the
 * other methods read, so initializePanel must run before toggleOptionItemsEnabled or setParameters
 * touch those fields. Items registered with affectsOthers are the ones whose values
 * toggleOptionItemsEnabled reads to enable or disable dependent items. setParameters reads every
 * item and hands the values to the layouter, and the network reaches the layouter through the
 * task.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.util.NodeAttributeWrapper;
import info.caldenia.util.NodeAttributeWrapper.Property;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter.ChangingStabilities;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter.LinkScheme;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter.OnlineMethod;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public final class StressMajorizationCard extends AbstractLayoutAlgorithmCard<StressMajorizationLayouter> {

	/**
	 * Display labels for headings and option items; LENGTH is used both as a heading and as the
	 * label of the uniform length field, and NONE labels the uniform entry of the partial ordering
	 * boxes.
	 */
	private static final String CHANGING_STABILITY_VALUES = "changing stability values";
	private static final String MAXIMAL_STABILITY = "maximal stability";
	private static final String ATTRIBUTE = "attribute";
	private static final String EDGE_LENGTH_SCHEME = "link length scheme";
	private static final String MIN_VALUE = "length for min value";
	private static final String MAX_VALUE = "length for max value";
	private static final String STABILITY = "stability";
	private static final String ORTHOGONAL_ORDERING = "orthogonal ordering constraints";
	private static final String LENGTH = "link length";
	private static final String MAX_ITERATIONS = "max. iterations";
	private static final String INTERPOLATE_MIN_MAX = "interpolate min-max";
	private static final String METHOD = "criterion";
	private static final String PERCENTAGE = "(initial) stability";
	private static final String NONE = "everything";
	private static final String KEEP_X = "keep x coordinate";
	private static final String KEEP_Y = "keep y coordinate";
	private static final String PROCRUSTES = "use procrustes";
	private static final String HOLD_X_ORDER = "constraints on x axis";
	private static final String HOLD_Y_ORDER = "constraints on y axis";
	private static final String PARTIAL_X_ORDERING = "keep x ordering for";
	private static final String PARTIAL_Y_ORDERING = "keep y ordering for";
	private static final String X_ORDERING = "x ordering defined by";
	private static final String Y_ORDERING = "y ordering defined by";
	private static final String CURRENT_COORDINATES = "current coordinates";
	private static final String PARTIAL_SELECTION = "selection";
	private static final String COMPONENT_LAYOUT_STYLE = "<html>layout components<br>separately</html>";

	private BooleanOptionItem componentLayout;
	private BooleanOptionItem procrustes;
	private BooleanOptionItem interpolateEdgeLength;
	private BooleanOptionItem keepX;
	private BooleanOptionItem keepY;

	private BooleanOptionItem holdXOrdering;
	private BooleanOptionItem holdYOrdering;
	private DropdownOptionItem<LinkScheme> linkLengthScheme;
	private AttributeStructureComboBox<AttributeInterface<d>> attribute;
	private DropdownOptionItem<OnlineMethod> onlineMethod;
	private AttributeStructureComboBox<AttributeInterface<p>> partialXBox;
	private AttributeStructureComboBox<AttributeInterface<p>> partialYBox;
	private AttributeStructureComboBox<AttributeInterface<p>> xOrdering;
	private AttributeStructureComboBox<AttributeInterface<p>> yOrdering;

	private DropdownOptionItem<ChangingStabilities> changeStabilityValues;
	private LengthOptionItem length;
	private IntegerOptionItem maxIterations;
	private LengthOptionItem minLength;
	private LengthOptionItem maxLength;
	private PercentageOptionItem minStability;
	private PercentageOptionItem maxStability;

	public StressMajorizationCard(String name, Mediator mediator) {
		// Passes the layouter constructor as the supplier, so the base card creates a fresh
		// StressMajorizationLayouter itself instead of taking a supplier from the caller as the
		// other cards here do.
		super(name, mediator, StressMajorizationLayouter::new);
	}

	@Override
	protected boolean setParameters(StressMajorizationLayouter layouter, NetworkAlgorithmTask<LayouterAlgorithm<StressMajorizationLayouter>> task) {
		// The network is not set here; setNetwork is registered with the task as a parameter
		// transfer, so the layouter gets it through the task.
		task.addParameterTransfer(layouter::setNetwork);
		layouter.setLayoutComponentsSeparately(componentLayout.getValue());
		// Both the uniform length and the edge attribute are passed whatever the scheme;
		// toggleLengthScheme only greys out the unused one in the panel, so its value still
		// reaches the layouter.
		layouter.setLinkLengthScheme(linkLengthScheme.getValue(), length.getValue(), attribute.getValue());
		layouter.setInterpolateEdgeLengths(interpolateEdgeLength.getValue(), minLength.getValue(), maxLength.getValue());
		// As with lengths, the maximal stability and changing mode are passed even while the panel
		// shows them disabled.
		layouter.setStability(minStability.getValue(), maxStability.getValue(), changeStabilityValues.getValue());
		layouter.setKeep(keepX.getValue(), keepY.getValue());
		layouter.setMaxIterations(maxIterations.getValue());
		layouter.setHold(holdXOrdering.getValue(), holdYOrdering.getValue());
		layouter.setPartialAttributes(partialXBox.getValue(), partialYBox.getValue());
		layouter.setOrderingAttributes(xOrdering.getValue(), yOrdering.getValue());
		layouter.setOnlineMethod(onlineMethod.getValue());
		layouter.setProcrustes(procrustes.getValue());
		// Always true, so this card never vetoes a run because of its own options.
		return true;
	}

	/**
	 * NONE disables all three stability items and INTERPOLATION allows only the initial stability.
	 * Any other method enables the initial stability and the changing-values dropdown, plus the
	 * maximal stability when that dropdown is not NONE. That last branch never disables
	 * maxStability, so with changing mode NONE it relies on toggleOptionItemsEnabled having
	 * disabled it first.
	 */
	private void toggleOnlineMethod() {
		switch (onlineMethod.getValue()) {
		case NONE:
			minStability.setEnabled(false);
			changeStabilityValues.setEnabled(false);
			maxStability.setEnabled(false);
			break;
		case INTERPOLATION:
			minStability.setEnabled(true);
			changeStabilityValues.setEnabled(false);
			maxStability.setEnabled(false);
			break;
		default:
			minStability.setEnabled(true);
			changeStabilityValues.setEnabled(true);
			if (changeStabilityValues.getValue() != StressMajorizationLayouter.ChangingStabilities.NONE) {
				maxStability.setEnabled(true);
			}
		}
	}

	/**
	 * UNIFORM enables only the single length field; ATTRIBUTE_VALUE enables the edge attribute
	 * box, the interpolation switch and both min and max lengths. A scheme matched by neither case
	 * changes nothing.
	 */
	private void toggleLengthScheme() {
		switch (linkLengthScheme.getValue()) {
		case UNIFORM: {
			length.setEnabled(true);
			attribute.setEnabled(false);
			interpolateEdgeLength.setEnabled(false);
			minLength.setEnabled(false);
			maxLength.setEnabled(false);
			break;
		}
		case ATTRIBUTE_VALUE: {
			length.setEnabled(false);
			attribute.setEnabled(true);
			interpolateEdgeLength.setEnabled(true);
			minLength.setEnabled(true);
			maxLength.setEnabled(true);
			break;
		}
		}
	}

	private void createOrthogonalPanel() {
		holdXOrdering = new BooleanOptionItem();
		affectsOthers(holdXOrdering);
		addOptionItem(holdXOrdering, HOLD_X_ORDER);

		// Extra entry for the ordering boxes; its factory returns null for any network instead of
		// building an attribute.
		AttributeFactory<AttributeInterface<p>> currentCoordinatesFactory = new AttributeFactory<AttributeInterface<p>>(CURRENT_COORDINATES, null, AttributeScope.NODE) {
			@Override
			public AttributeInterface<p> getAttribute(Network network) {
				return null;
			}
		};

		// Built per network from that network's node attribute manager; this one factory instance
		// is shared by both partial boxes.
		AttributeFactory<AttributeInterface<p>> selectionFactory = new AttributeFactory<AttributeInterface<p>>(PARTIAL_SELECTION, null, AttributeScope.NODE) {
			@Override
			public AttributeInterface<p> getAttribute(Network network) {
				return new NodeAttributeWrapper(network.getNodeAttributeManager(), Property.SELECTION);
			}
		};

		// Only binary node attributes are listed here, plus a uniform entry labelled everything
		// and the selection entry.
		partialXBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeScope.NODE, false, AttributeCategory.Binary);
		addOptionItem(partialXBox, PARTIAL_X_ORDERING);
		partialXBox.addUniform(NONE);
		partialXBox.addExtraAttribute(selectionFactory);

		// Ordering keys are limited to numeric node attributes, plus the current coordinates entry
		// and a uniform entry added with a null label.
		xOrdering = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeScope.NODE, false, AttributeCategory.Number);
		addOptionItem(xOrdering, X_ORDERING);
		xOrdering.addExtraAttribute(currentCoordinatesFactory);
		xOrdering.addUniform(null);

		holdYOrdering = new BooleanOptionItem();
		affectsOthers(holdYOrdering);
		addOptionItem(holdYOrdering, HOLD_Y_ORDER);

		partialYBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeScope.NODE, false, AttributeCategory.Binary);
		addOptionItem(partialYBox, PARTIAL_Y_ORDERING);
		partialYBox.addUniform(NONE);
		partialYBox.addExtraAttribute(selectionFactory);

		yOrdering = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeScope.NODE, false, AttributeCategory.Number);
		yOrdering.addExtraAttribute(currentCoordinatesFactory);
		yOrdering.addUniform(null);
		addOptionItem(yOrdering, Y_ORDERING);
	}

	private void createStabilitycPanel() {
		// Caps the layouter at 250 iterations by default.
		maxIterations = new IterationsOptionItem(250);
		addOptionItem(maxIterations, MAX_ITERATIONS);

		// Starts at the layouter's own default method and is registered with affectsOthers because
		// the method decides which stability items are enabled.
		onlineMethod = new DropdownOptionItem<>(OnlineMethod.values());
		onlineMethod.setValue(StressMajorizationLayouter.DEFAULT_ONLINE_METHOD);
		affectsOthers(onlineMethod);
		addOptionItem(onlineMethod, METHOD);

		// Initial stability starts at 0.0 and maximal stability at 1.0; both go to setStability
		// together with the changing mode.
		minStability = new PercentageOptionItem(0.0d);
		addOptionItem(minStability, PERCENTAGE);

		changeStabilityValues = new DropdownOptionItem<>(ChangingStabilities.values());
		changeStabilityValues.setValue(StressMajorizationLayouter.DEFAULT_STABILITY_VALUES);
		affectsOthers(changeStabilityValues);
		addOptionItem(changeStabilityValues, CHANGING_STABILITY_VALUES);

		maxStability = new PercentageOptionItem(1.0d);
		addOptionItem(maxStability, MAXIMAL_STABILITY);

		keepX = new BooleanOptionItem();
		addOptionItem(keepX, KEEP_X);

		keepY = new BooleanOptionItem();
		addOptionItem(keepY, KEEP_Y);

		procrustes = new BooleanOptionItem();
		procrustes.setValue(false);
		addOptionItem(procrustes, PROCRUSTES);
	}

	private void createLengthPanel() {
		// Components are laid out separately unless the user clears this; the HTML label breaks
		// the text over two lines.
		componentLayout = new BooleanOptionItem();
		componentLayout.setValue(true);
		addOptionItem(componentLayout, COMPONENT_LAYOUT_STYLE);

		// Registered with affectsOthers because the scheme decides which length items are enabled.
		linkLengthScheme = new DropdownOptionItem<>(LinkScheme.values());
		linkLengthScheme.setValue(StressMajorizationLayouter.DEFAULT_LINK_LENGTH_SCHEME);
		affectsOthers(linkLengthScheme);
		addOptionItem(linkLengthScheme, EDGE_LENGTH_SCHEME);

		length = new LengthOptionItem(200d);
		addOptionItem(length, LENGTH);

		// Only numeric edge attributes can define link lengths.
		attribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeScope.EDGE, false, AttributeCategory.Number);
		addOptionItem(attribute, ATTRIBUTE);

		interpolateEdgeLength = new BooleanOptionItem();
		interpolateEdgeLength.setValue(true);
		addOptionItem(interpolateEdgeLength, INTERPOLATE_MIN_MAX);

		// The lengths for the minimum and maximum attribute value default to 20 and 300, against a
		// uniform length of 200.
		minLength = new LengthOptionItem(20d);
		addOptionItem(minLength, MIN_VALUE);

		maxLength = new LengthOptionItem(300d);
		addOptionItem(maxLength, MAX_VALUE);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// This switch settles maxStability only for changing modes NONE and INTERPOLATE; any other
		// mode leaves it as it was. toggleOnlineMethod runs last and can override it. Example:
		// with a method outside NONE and INTERPOLATION and changing mode NONE, the disabled state
		// set here stays, because that branch never disables maxStability.
		switch (changeStabilityValues.getValue()) {
		case NONE:
			maxStability.setEnabled(false);
			break;
		case INTERPOLATE:
			maxStability.setEnabled(true);
			break;
		default:
		}
		// Each axis's partial box and ordering box are usable only while that axis's constraint
		// checkbox is ticked.
		if (holdXOrdering.getValue()) {
			partialXBox.setEnabled(true);
			xOrdering.setEnabled(true);
		} else {
			partialXBox.setEnabled(false);
			xOrdering.setEnabled(false);
		}
		if (holdYOrdering.getValue()) {
			partialYBox.setEnabled(true);
			yOrdering.setEnabled(true);
		} else {
			partialYBox.setEnabled(false);
			yOrdering.setEnabled(false);
		}
		toggleLengthScheme();
		toggleOnlineMethod();
	}

	@Override
	protected void initializePanel() {
		// Each heading is added just before its group, so the panel shows them in this order.
		addHeading(LENGTH);
		createLengthPanel();
		addHeading(STABILITY);
		createStabilitycPanel();
		addHeading(ORTHOGONAL_ORDERING);
		createOrthogonalPanel();
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

}
