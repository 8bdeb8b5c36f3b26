/*
 * Edge property dialog that reads the shape, color, width, style, direction and confirmation of
 * the selected realizers into form items, and writes edited items back. updateGeneralItems and
 * updateLabelItems scan the selection and fill an item only when every element agrees; otherwise
 * they mark it unused. On apply, getGeneralOperations and getLabelOperations turn each used item
 * into an operation that captures its value, and EdgePropertyChangeApplier runs these operations
 * on each realizer. Template mode has no network, skips direction and confirmation, and edits the
 * template manager's edge realizer. The label model combo decides which choices the position combo
 * offers.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.external.LineCellRenderer;
import info.caldenia.gui.realizer.Helper4Realizers;
import info.caldenia.gui.util.EdgeLabelPositions;
import info.caldenia.gui.util.LineStroke;
import info.caldenia.util.Helper4Math;
import info.caldenia.util.Lang;
import info.caldenia.util.Pair;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.h.d;

/**
 * Binds the generic property dialog to edge attribute managers, realizers and labels, and stays
 * registered with the template manager for edge template changes until removeListener runs.
 */
public class EdgeProperty extends AbstractPropertyDialog<d, O> {

	private static final long serialVersionUID = -6389494251684226280L;

	private JComboBox<String> positionCombo;

	/**
	 * Registers the template listener and the apply listener before calling setVisible, so the
	 * dialog is fully wired when it appears.
	 */
	public EdgeProperty(final Mediator mediator) {
		super("properties.edge", "link properties", AttributeStructure.AttributeScope.EDGE, mediator
				.getWindow());
		initListener();
		addApplayOnListener();
		setVisible(true);
	}

	@Override
	protected void updateGeneralItems(List<Pair<Network, ? extends List<O>>> networks) {
		// In template mode there are no network edges to compare, so direction and confirmation
		// start as differing and both items end up unused and disabled.
		boolean templateMode = isInTemplateMode();

		// The first realizer sets the reference values; each later realizer only clears the flags
		// where it differs.
		boolean init = true;
		boolean sameRealizer = true, sameColor = true, sameWidth = true, sameStyle =
				true, sameDirection = !templateMode, sameConfirmation = !templateMode;

		int realizer = 0, direction = 0, confirmation = 0;
		Color color = null;
		double lineWidth = 0;
		LineStroke.LineStyle lineStyle = null;

		outer : for (Pair<Network, ? extends List<O>> pair : networks) {
			Network network = pair.getFirst();
			for (O edgeRealizer : pair.getSecond()) {
				if (init) {
					init = false;
					realizer = Helper4Realizers.getRealizerTypeIndex(edgeRealizer);
					color = edgeRealizer.getLineColor();
					lineStyle = LineStroke.guessStyle(edgeRealizer.getLineType());
					lineWidth = edgeRealizer.getLineType().getLineWidth();
					direction = templateMode ? 0 : directedToInt(network
							.isDirected(edgeRealizer.getEdge()));
					confirmation = templateMode ? 0 : network.getConfirmation(edgeRealizer
							.getEdge());
				} else {
					if (sameRealizer
							&& realizer != Helper4Realizers.getRealizerTypeIndex(edgeRealizer))
						sameRealizer = false;
					if (sameWidth
							&& lineWidth != edgeRealizer.getLineType().getLineWidth())
						sameWidth = false;
					if (sameStyle
							&& !Objects.equals(lineStyle, LineStroke.guessStyle(edgeRealizer
									.getLineType())))
						sameStyle = false;
					if (sameColor
							&& !Objects.equals(color, edgeRealizer.getLineColor()))
						sameColor = false;
					if (sameDirection
							&& direction != directedToInt(network.isDirected(edgeRealizer
									.getEdge())))
						sameDirection = false;
					if (sameConfirmation
							&& confirmation != network
									.getConfirmation(edgeRealizer.getEdge()))
						sameConfirmation = false;
				}
				// Leaves both loops once every flag is false, since further realizers cannot
				// change the outcome.
				if (!(sameColor | sameConfirmation | sameDirection | sameWidth | sameStyle | sameRealizer))
					break outer;
			}
		}
		// Each item is filled only when all realizers agreed and is marked unused otherwise;
		// getGeneralOperations skips unused items, so a mixed selection stays unchanged on apply.
		if (sameRealizer)
			setValuePosDef("property.edgeShape", realizer);
		setUnused("property.edgeShape", !sameRealizer);
		if (sameColor)
			setValue("property.edgeColor", color);
		setUnused("property.edgeColor", !sameColor);
		if (sameWidth)
			setValueDef("property.edgeWidth", Helper4Math.round(lineWidth, 1));
		setUnused("property.edgeWidth", !sameWidth);
		if (sameStyle)
			setValuePosDef("property.edgeStyle", lineStyle.ordinal());
		setUnused("property.edgeStyle", !sameStyle);
		if (sameDirection)
			setValuePosDef("property.direction", direction);
		setUnused("property.direction", !sameDirection);
		enableItem("property.direction", !templateMode);
		// Confirmation is shown reversed: a stored 3 selects position 0 and a stored 1 selects
		// position 2, which getConfirmationProperty maps back.
		if (sameConfirmation)
			setValuePosDef("property.confirmation", 3 - confirmation);
		setUnused("property.confirmation", !sameConfirmation);
		enableItem("property.confirmation", !templateMode);
	}

	@Override
	protected AttributeManager<d> getManager(Network n) {
		return n.getEdgeAttributeManager();
	}

	@Override
	protected O getRealizer(V v, d e) {
		return v.getRealizer(e);
	}

	@Override
	protected cW getLabel(O p) {
		return p.getLabel();
	}

	@Override
	protected void createGeneralTab() {
		// Shape positions are compared with Helper4Realizers type indices, and style positions are
		// used as indices into both getAvailableStyles and LineStyle.values, so combo order must
		// match those sequences.
		addCombobox("shape:", getEdgeShapeTexts(), "property.edgeShape");
		addColorchooser("color:", Color.gray, "property.edgeColor");
		addCombobox("line style: ", LineStroke.getAvailableStyles(),
				new LineCellRenderer(), "property.edgeStyle");

		addDoubleSlider("width:", 1, 20, 3, 0.1, "property.edgeWidth");

		addCombobox("direction:", getDirectionTexts(), "property.direction");

		addCombobox("confirmation:", getConfirmationTexts(), "property.confirmation");
	}

	@Override
	protected void createLabelPositionItems() {
		// The position combo starts with the keys of model index 0; choosing a model later
		// rebuilds it through changeModel.
		positionCombo = addCombobox("model:", Lang.getStrings(EdgeLabelPositions.MODEL_KEYS),
				"property.labelModel");
		addCombobox("position:", Lang.getStrings(EdgeLabelPositions.getKeys(0)), "property.labelPosition");

		setValue("property.labelPosition", -1);

		positionCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				changeModel();
			}
		});
	}

	/**
	 * Installs a new model holding the position keys of the selected label model, so position
	 * choices always belong to the current model.
	 */
	private void changeModel() {

		String[] newModel =
				Lang.getStrings(EdgeLabelPositions.getKeys(getValuePos("property.labelModel")));

		JComboBox<String> posCombo =
				(JComboBox<String>) getComponent("property.labelPosition");
		posCombo.setModel(new DefaultComboBoxModel<>(newModel));
	}

	@Override
	protected void addChildSpecificComment() {

		// Describes the label attribute of the active network, not of the edited selection; a
		// field shows none when there is no label attribute or its value is null.
		AttributeInterface labelAttr =
				m_mediator.getActiveNetwork().getEdgeAttributeManager()
						.getLabelAttribute();

		String label = "none";
		String type = "none";
		String description = "none";

		if (labelAttr != null) {
			label = labelAttr.getName();
			if (label == null)
				label = "none";
			type = labelAttr.getType().name();
			if (type == null)
				label = "none";
			description = labelAttr.getDescription();
			if (description == null)
				description = "none";

		}
		addTextCtrl("label: " + label + "\ntype: " + type + "\ndescription: "
				+ description);
	}

	/**
	 * Paired with removeListener, which unregisters the same listener.
	 */
	private void initListener() {
		m_mediator.getTemplateManager().addEdgeTemplateChangeListener(this);

	}

	@Override
	protected void removeListener() {
		m_mediator.getTemplateManager().removeEdgeTemplateChangeListener(this);

	}

	/**
	 * Builds one operation for each used general item, capturing the dialog value now so the
	 * operation can later run on every realizer. Each operation gets the network, which is null in
	 * template mode, and the current realizer, and it returns the realizer the next operation
	 * works on. The closing appearance operation is always added, so the list is never empty.
	 */
	private List<BiFunction<Network, O, O>> getGeneralOperations() {

		List<BiFunction<Network, O, O>> generalRealizerChanges = new ArrayList<>();

		if (!isUnused("property.edgeShape")) {
			final int currentShapePos = getValuePos("property.edgeShape");
			setDefault("property.edgeShape");
			// A different shape index yields a new realizer built from the old one. Inside a
			// network it is also set on the graph; in template mode only the returned value
			// carries it.
			generalRealizerChanges.add((network, r) -> {
				int realizerPos = Helper4Realizers.getRealizerTypeIndex(r);
				// a different shape needs a new realizer, which replaces the old one
				if (currentShapePos != realizerPos) {
					O oldRealizer = r;
					r = Helper4Realizers.getRealizerForIndex(currentShapePos, oldRealizer);
					if (network != null)
						network.getGraph2D().setRealizer(oldRealizer.getEdge(), r);
				}
				return r;
			});
		}

		if (!isUnused("property.edgeWidth")) {
			final double width = (Double) getValue("property.edgeWidth");
			setDefault("property.edgeWidth");
			generalRealizerChanges.add((n, r) -> {
				LineStroke.setLineWidth(r, width);
				return r;
			});
		}

		if (!isUnused("property.edgeStyle")) {
			final int currPos = getValuePos("property.edgeStyle");
			setDefault("property.edgeStyle");
			generalRealizerChanges.add((n, r) -> {
				// Sets the style only when the chosen available style differs from the realizer's
				// current line type.
				if (LineStroke.getAvailableStyles()[currPos] != r.getLineType())
					LineStroke.setLineStyle(r, LineStroke.LineStyle.values()[currPos]);
				return r;
			});
		}

		if (!isUnused("property.edgeColor")) {
			final Color color = (Color) getValue("property.edgeColor");
			setDefault("property.edgeColor");
			generalRealizerChanges.add((n, r) -> {
				r.setLineColor(color);
				return r;
			});
		}

		if (!isUnused("property.direction")) {
			setDefault("property.direction");
			boolean selectedDirection = getDirectionProperty();
			generalRealizerChanges.add((n, r) -> {
				// Network-only changes do nothing when the network is null, as in template mode.
				if (n != null) {
					n.setDirected(r.getEdge(), selectedDirection);
				}
				return r;
			});
		}

		if (!isUnused("property.confirmation")) {
			setDefault("property.confirmation");
			final int currentConfirmation = getConfirmationProperty();
			generalRealizerChanges.add((n, r) -> {
				if (n != null)
					n.setConfirmation(r.getEdge(), currentConfirmation);
				return r;
			});
		}

		// Runs last, so the network reapplies the edge appearance after all the changes above.
		generalRealizerChanges.add((n, r) -> {
			if (n != null)
				n.applyEdgeAppearence(r.getEdge());
			return r;
		});
		return generalRealizerChanges;
	}

	/**
	 * Maps a combo position to a stored confirmation: position 0 gives 3, 1 gives 2 and 2 gives 1;
	 * an unused item or any other position gives null.
	 */
	private Integer getConfirmationProperty() {
		if (isUnused("property.confirmation"))
			return null;
		switch (getValuePos("property.confirmation")) {
		case 0:
			return 3;
		case 1:
			return 2;
		case 2:
			return 1;
		}
		return null;
	}

	/**
	 * Position 1 means undirected and any other position means directed; an unused item gives
	 * null.
	 */
	private Boolean getDirectionProperty() {
		if (isUnused("property.direction"))
			return null;
		return getValuePos("property.direction") == 1 ? Boolean.FALSE : Boolean.TRUE;
	}

	@Override
	public void doCreateTemplate() {
		inTemplateMode = true;
		PropertyChangeApplier<?, O> applier = createPropertyChangeApplier();
		O template = getTemplateRealizer();
		List<O> templates = new ArrayList<>();
		templates.add(template);
		applier.applyGeneralValues(null, templates);
		applier.applyLabelValues(templates.stream().map(O::getLabel));
		for (O realizer : templates)
			m_mediator.getTemplateManager().setEdgeRealizer(realizer);
		checkInTemplateMode();
	}

	@Override
	protected void updateLabelItems(List<cW> labels) {
		super.updateLabelItems(labels);
		boolean init = true;
		boolean posSame = true, modelSame = true;
		byte model = 0, position = 0;
		int modelPos = 0, posPos = 0;

		for (cW label : labels) {
			if (init) {
				init = false;
				model = label.getModel();
				modelPos = EdgeLabelPositions.getModelIndex(model);
				position = label.getPosition();
				posPos = EdgeLabelPositions.getPositionIndexInModel(model, position);
			} else {
				modelSame &= model == label.getModel();
				posSame &= position == label.getPosition();
				// Stops early once both the model and the position differ.
				if (!(posSame || modelSame)) {
					break;
				}
			}
		}
		// A position index is relative to its model, so differing models make the position unused
		// even when the position bytes match.
		posSame &= modelSame;

		setUnused("property.labelModel", !modelSame);
		if (modelSame)
			setValuePos("property.labelModel", modelPos);
		setUnused("property.labelPosition", !posSame);
		if (posSame)
			setValuePos("property.labelPosition", posPos);

	}

	@Override
	protected List<Consumer<cW>> getLabelOperations() {
		List<Consumer<cW>> labelOperations = super.getLabelOperations();

		// The position is written only together with the model, because its byte is looked up in
		// the chosen model; an unused model leaves the position untouched too.
		if (!isUnused("property.labelModel")) {
			setDefault("property.labelModel");
			final byte model = EdgeLabelPositions.getModelByte(getValuePos("property.labelModel"));
			labelOperations.add(label -> label.setModel(model));
			if (!isUnused("property.labelPosition")) {
				setDefault("property.labelPosition");
				final byte position =
						EdgeLabelPositions.getByte(model, getValuePos("property.labelPosition"));
				labelOperations.add(label -> label.setPosition(position));
			}
		}
		return labelOperations;
	}

	@Override
	protected Set<String> getCommonAttributes(NetworkSet networkInfo) {
		return networkInfo.getCommonAttributes(AttributeStructure.AttributeScope.EDGE);
	}

	@Override
	protected AttributeInterface<d> getAttribute(NetworkSet networks, String attributeName) {
		// Reads the attribute definition from the first network of the set only.
		return
				networks.getNetworks().get(0).getEdgeAttributeManager().getAttribute(
						attributeName);
	}

	@Override
	protected O getTemplateRealizer() {
		// Hands out createCopy's result; doCreateTemplate stores the edited realizer back through
		// setEdgeRealizer.
		return m_mediator.getTemplateManager().getEdgeRealizer().createCopy();
	}

	@Override
	protected PropertyChangeApplier<d, O> createPropertyChangeApplier() {
		// The general operations capture the form values at creation time, so each applier
		// reflects the dialog as it was when created.
		PropertyChangeApplier<d, O> applier = new EdgePropertyChangeApplier();
		((EdgePropertyChangeApplier) applier).setGeneralOperations(getGeneralOperations());
		setupPropertyChangeApplier(applier);
		return applier;
	}
}
