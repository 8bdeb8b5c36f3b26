/*
 * Node properties dialog that reads the shared values of the selected realizers and their labels
 * into its controls and turns edited controls back into operations. updateGeneralItems and
 * updateLabelItems compare every item with the first one and mark a control unused when the items
 * disagree. getGeneralOperations and getLabelOperations later build one Consumer per control that
 * is not unused, each holding the value the control had at that moment.
 * createPropertyChangeApplier packs these into a NodePropertyChangeApplier, and doCreateTemplate
 * uses one to change the node template. updateGeneralItems relies on createGeneralTab having
 * filled both shape arrays, since it swaps one of them into the shape combo.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.external.LineCellRenderer;
import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.gui.util.NodeLabelPositions;
import info.caldenia.util.Lang;
import info.caldenia.util.Pair;
import info.caldenia.visualization.mapping.NodeRealizerIconRenderer;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.p;

public class NodeProperty extends AbstractPropertyDialog<p, bO> {

	private static final long serialVersionUID = -1401782765362015897L;

	/**
	 * Label model combo; its selection drives the entries of the label position combo through
	 * changeModel.
	 */
	private JComboBox<String> positionCombo;
	/**
	 * Shape choices offered when no k realizer is among the items; filled in createGeneralTab from
	 * NodeShapes.getNodeShapeList.
	 */
	private ct[] nodeShapes;
	/**
	 * Shape choices from getGroupNodeShapeList, used instead once any item is a k.
	 */
	private ct[] nodeShapesWithPolygon;

	/**
	 * Constructs the node property dialog for the given mediator and registers
	 * it as a listener for changes of the node template.
	 * 
	 * @param mediator
	 *            instance of class <code>Mediator</code>
	 */
	public NodeProperty(Mediator mediator) {
		super("properties.node", "node properties", AttributeStructure.AttributeScope.NODE, mediator.getWindow());
		// The dialog registers itself with the template manager and is shown as soon as it is
		// constructed; removeListener undoes the registration.
		initListener();
		addApplayOnListener();
		setVisible(true);
	}

	@Override
	protected void updateGeneralItems(List<Pair<Network, ? extends List<bO>>> realizerMap) {
		// Each value below starts as the first item's value, and its different* flag stays true
		// only while every later item matches it, so true means all items agree.
		boolean uninitialized = true;
		// If no items are given, every flag stays true and these starting values are what the
		// controls show.
		byte nodeType = 2;
		Color fillColor = null;
		boolean transparent = false;
		aY lineType = null;
		Color lineColor = null;
		double cx = 0, cy = 0, width = 0, height = 0;
		boolean autoResize = true;

		boolean differentNodeType = true;
		boolean differentColor = true;
		boolean differentTransparent = true;
		boolean differentLineType = true;
		boolean differentLineColor = true;
		// Outside dialog mode these flags start false, so no coordinates are ever compared.
		boolean differentCx = m_inDialogMode, differentCy = m_inDialogMode;
		boolean differentWidth = true, differentHeight = true;
		boolean differentResize = true;
		boolean hasGroupNode = false;

		for (Pair<Network, ? extends List<bO>> pair : realizerMap) {
			for (bO realizer : pair.getSecond()) {
				if (uninitialized) {
					uninitialized = false;
					if (realizer instanceof ct) {
						nodeType = ((ct) realizer).getShapeType();
					}
					fillColor = realizer.getFillColor();
					transparent = realizer.isTransparent();
					lineType = realizer.getLineType();
					lineColor = realizer.getLineColor();

					cx = realizer.getCenterX();
					cy = realizer.getCenterY();

					width = realizer.getWidth();
					height = realizer.getHeight();

					if (realizer instanceof k) {
						autoResize = ((k) realizer).isAutoBoundsEnabled();
						hasGroupNode = true;
					}
				} else {
					// A realizer that is not a ct counts as a mismatch, since it has no shape type
					// to compare.
					if (differentNodeType && (!(realizer instanceof ct) || nodeType != ((ct) realizer).getShapeType())) {
						differentNodeType = false;
					}

					if (differentColor && !Objects.equals(fillColor, realizer.getFillColor())) {
						differentColor = false;
					}

					if (differentTransparent && !Objects.equals(transparent, realizer.isTransparent())) {
						differentTransparent = false;
					}

					if (differentLineType && !Objects.equals(lineType, realizer.getLineType())) {
						differentLineType = false;
					}

					if (differentLineColor && !Objects.equals(lineColor, realizer.getLineColor())) {
						differentLineColor = false;
					}

					if (differentCx && !Objects.equals(cx, realizer.getCenterX())) {
						differentCx = false;
					}

					if (differentCy && !Objects.equals(cy, realizer.getCenterY())) {
						differentCy = false;
					}

					if (differentWidth && !Objects.equals(width, realizer.getWidth())) {
						differentWidth = false;
					}

					if (differentHeight && !Objects.equals(height, realizer.getHeight())) {
						differentHeight = false;
					}

					// Only k realizers take part here; any other realizer never clears this flag.
					if (differentResize && (realizer instanceof k)
							&& !Objects.equals(autoResize, ((k) realizer).isAutoBoundsEnabled())) {
						differentResize = false;
					}
					if (realizer instanceof k) {
						hasGroupNode = true;
					}

					// Once every flag is false nothing can change any more, so the inner loop
					// stops; later pairs still iterate, but each check short-circuits on its
					// cleared flag.
					if (!(differentNodeType | differentColor | differentTransparent | differentLineType
							| differentLineColor | differentCx | differentCy | differentWidth | differentHeight
							| differentResize)) {
						break;
					}
				}
			}
		}

		// Example: three realizers of which one is a k make hasGroupNode true, so the combo lists
		// the getGroupNodeShapeList shapes and the auto-resize checkbox is enabled.
		if (!hasGroupNode) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<ct> nodeShape = ((JComboBox) getComponent("property.nodeShape"));
			nodeShape.setModel(new DefaultComboBoxModel<ct>(nodeShapes));
		} else {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<ct> nodeShape = ((JComboBox) getComponent("property.nodeShape"));
			nodeShape.setModel(new DefaultComboBoxModel<ct>(nodeShapesWithPolygon));
		}
		enableItem("property.autoResize", hasGroupNode);

		if (differentNodeType) {
			// getByteToIndexMap translates the shared shape byte into the matching combo position.
			setValuePosDef("property.nodeShape", NodeShapes.getByteToIndexMap().get(nodeType));
			setUnused("property.nodeShape", false);
		} else {
			setValuePosDef("property.nodeShape", 0);
			setUnused("property.nodeShape", true);
		}

		if (differentColor) {
			setValueDef("property.color", fillColor);
			setUnused("property.color", false);
		} else {
			setUnused("property.color", true);
		}

		if (differentTransparent) {
			setValueDef("property.transparent", transparent);
			setUnused("property.transparent", false);
		} else {
			setUnused("property.transparent", true);
		}

		if (differentLineType) {
			// The border combo was filled from the same aY.b() list in createGeneralTab, so
			// indexOf yields the matching combo position.
			setValuePosDef("property.borderStyle", aY.b().indexOf(lineType));
			setUnused("property.borderStyle", false);
		} else {
			setUnused("property.borderStyle", true);
		}

		if (differentLineColor) {
			setValueDef("property.borderColor", lineColor);
			setUnused("property.borderColor", false);
		} else {
			setUnused("property.borderColor", true);
		}

		// Coordinate fields exist only in dialog mode and are disabled in template mode; when the
		// items disagree the field is given null instead of a number.
		if (m_inDialogMode) {
			if (differentCx && !uninitialized) {
				setValueDef("property.xCoord", Double.toString(cx));
			} else {
				setValueDef("property.xCoord", null);
			}
			enableItem("property.xCoord", !isInTemplateMode());

			if (differentCy) {
				setValueDef("property.yCoord", Double.toString(cy));
			} else {
				setValueDef("property.yCoord", null);
			}
			enableItem("property.yCoord", !isInTemplateMode());
		}

		// Width and height are never marked unused here; disagreement is shown by passing null
		// instead of a number.
		if (differentWidth) {
			setValueDef("property.width", Double.toString(width));
		} else {
			setValueDef("property.width", null);
		}

		if (differentHeight) {
			setValueDef("property.height", Double.toString(height));
		} else {
			setValueDef("property.height", null);
		}

		// Example: two k realizers with auto bounds true and false clear the flag, so the checkbox
		// is marked unused.
		if (differentResize) {
			setValueDef("property.autoResize", autoResize);
			setUnused("property.autoResize", false);
		} else {
			setUnused("property.autoResize", true);
		}
	}

	@Override
	protected AttributeManager<p> getManager(Network network) {
		return network.getNodeAttributeManager();
	}

	@Override
	protected bO getRealizer(V graph2D, p item) {
		return graph2D.getRealizer(item);
	}

	@Override
	protected cW getLabel(bO realizer) {
		return realizer.getLabel();
	}

	/**
	 * Creates the general tab
	 */
	@Override
	protected void createGeneralTab() {
		// The combo first lists the plain shapes; updateGeneralItems later replaces its model
		// depending on the items.
		nodeShapes = NodeShapes.getNodeShapeList().toArray(new ct[0]);
		nodeShapesWithPolygon = NodeShapes.getGroupNodeShapeList().toArray(new ct[0]);
		addCombobox("shape:", (Object[]) nodeShapes,
				new NodeRealizerIconRenderer(AttributePropertyControl.AttributeProperty.NODE_SHAPE, null, 40),
				"property.nodeShape");
		addCheckbox("<html>auto resize<br>(group node)</html>:", false, "property.autoResize");
		// Auto resize starts disabled; updateGeneralItems enables it only when a k realizer is
		// among the items.
		enableItem("property.autoResize", false);
		addColorchooser("color:", Color.gray, "property.color");
		addCheckbox("transparent:", false, "property.transparent");

		addCombobox("line style: ", aY.b().toArray(), new LineCellRenderer(), "property.borderStyle");
		addColorchooser("border color:", Color.WHITE, "property.borderColor");

		// Coordinate fields are created only in dialog mode, and every later use of them is
		// guarded by the same flag.
		if (m_inDialogMode) {
			addText("x-coordinate:", "0.0", "property.xCoord");
			addText("y-coordinate:", "0.0", "property.yCoord");
		}

		addText("width:", "0.0", "property.width");
		addText("height:", "0.0", "property.height");

	}

	@Override
	protected void createLabelPositionItems() {
		// Positions start with the keys for model byte 1; changeModel replaces them whenever the
		// model combo fires an action.
		positionCombo = addCombobox("model:", Lang.getStrings(NodeLabelPositions.MODEL_KEYS), "property.labelModel");
		addCombobox("position:", Lang.getStrings(NodeLabelPositions.getKeys((byte) 1)), "property.labelPosition");

		positionCombo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				changeModel();
			}
		});
	}

	private void changeModel() {
		// A position of -1 is handled by disabling the position combo instead of refilling it.
		int label_model = getValuePos("property.labelModel");

		if (label_model != -1) {
			// Positions are defined per model, so the list is rebuilt from the selected model's
			// keys each time.
			String[] labelPos = Lang.getStrings(NodeLabelPositions.getKeys(label_model));

			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<String> positionItems = ((JComboBox) getComponent("property.labelPosition"));
			positionItems.setModel(new DefaultComboBoxModel<String>(labelPos));
			positionItems.setEnabled(true);
		} else {
			((JComboBox<?>) getComponent("property.labelPosition")).setEnabled(false);
		}

	}

	@Override
	protected void addChildSpecificComment() {
		// Without an active network no comment is added.
		if (m_mediator.getActiveNetwork() == null) {
			return;
		}

		AttributeInterface<p> attr = m_mediator.getActiveNetwork().getNodeAttributeManager().getLabelAttribute();
		// These texts default to "none", which is what the comment shows when there is no label
		// attribute.
		String name = "none";
		String type = "none";
		String description = "none";

		if (attr != null) {
			name = attr.getName();
			if (name == null) {
				name = "none";
			}

			type = attr.getType().name();
			if (type == null) {
				name = "none";
			}

			description = attr.getDescription();
			if (description == null) {
				description = "none";
			}
		}

		addTextCtrl("label: " + name + "\n" + "type: " + type + "\n" + "description: " + description);

	}

	private void initListener() {
		// fires if the node template changes
		m_mediator.getTemplateManager().addNodeTemplateChangeListener(this);
	}

	/**
	 * Pairs with the registration made in initListener, so the dialog stops receiving node
	 * template changes.
	 */
	@Override
	protected void removeListener() {
		m_mediator.getTemplateManager().removeNodeTemplateChangeListener(this);
	}

	private List<Consumer<bO>> getGeneralOperations() {
		// Builds one Consumer per control that is not unused and reads each value right away, so
		// later edits in the dialog do not change the returned list; the list order follows the
		// controls below.
		List<Consumer<bO>> operations = new ArrayList<>();

		if (!isUnused("property.nodeShape")) {
			setDefault("property.nodeShape");
			int pos = getValuePos("property.nodeShape");
			final byte shapeType = NodeShapes.getGroupNodeShapeList().get(pos).getShapeType();
			// Realizers that are neither ct nor CaldeniaGroupNodeRealizer are left unchanged.
			operations.add(realizer -> {
				// shape type 11 is only applied to group node realizers
				if ((realizer instanceof ct && shapeType == 11 && !(realizer instanceof CaldeniaGroupNodeRealizer))
						|| (!(realizer instanceof CaldeniaGroupNodeRealizer) && !(realizer instanceof ct))) {
					return;
				}
				((ct) realizer).setShapeType(shapeType);
			});
		}

		if (!isUnused("property.color")) {
			setDefault("property.color");
			Color color = (Color) getValue("property.color");
			setUnused("property.color", false);
			operations.add(realizer -> {
				realizer.setFillColor(color);
				realizer.setFillColor2(null);
			});
		}

		if (!isUnused("property.transparent")) {
			setDefault("property.transparent");
			boolean transparent = (boolean) getValue("property.transparent");
			setUnused("property.transparent", false);
			operations.add(realizer -> realizer.setTransparent(transparent));
		}

		if (!isUnused("property.borderStyle")) {
			setDefault("property.borderStyle");
			aY lineType = (aY) getValue("property.borderStyle");
			setUnused("property.borderStyle", false);
			operations.add(realizer -> realizer.setLineType(lineType));
		}

		if (!isUnused("property.borderColor")) {
			setDefault("property.borderColor");
			Color color = (Color) getValue("property.borderColor");
			setUnused("property.borderColor", false);
			operations.add(realizer -> realizer.setLineColor(color));
		}

		if (m_inDialogMode) {
			// An empty coordinate field adds no operation, and text that fails to parse is dropped
			// without notice, so that coordinate stays as it was.
			if (!isUnused("property.xCoord") && !getValue("property.xCoord").toString().isEmpty()) {
				setDefault("property.xCoord");
				double cx;
				try {
					cx = Double.parseDouble((String) getValue("property.xCoord"));
					operations.add(realizer -> realizer.setCenterX(cx));
				} catch (NumberFormatException e) {
				}
			}

			if (!isUnused("property.yCoord") && !getValue("property.yCoord").toString().isEmpty()) {
				setDefault("property.yCoord");
				double cy;
				try {
					cy = Double.parseDouble((String) getValue("property.yCoord"));
					operations.add(realizer -> realizer.setCenterY(cy));
				} catch (NumberFormatException e) {
				}
			}
		}

		// Width has no empty check, but empty or non-numeric text makes parseDouble throw and no
		// operation is added; "12.5" yields setWidth(12.5) on every realizer.
		if (!isUnused("property.width")) {
			setDefault("property.width");
			double width;
			try {
				width = Double.parseDouble((String) getValue("property.width"));
				operations.add(realizer -> realizer.setWidth(width));
			} catch (NumberFormatException e) {
			}
			setUnused("property.width", false);
		}

		if (!isUnused("property.height")) {
			setDefault("property.height");
			double height;
			try {
				height = Double.parseDouble((String) getValue("property.height"));
				operations.add(realizer -> realizer.setHeight(height));
			} catch (NumberFormatException e) {
			}
			setUnused("property.height", false);
		}

		if (!isUnused("property.autoResize")) {
			setDefault("property.autoResize");
			boolean autoResize = (boolean) getValue("property.autoResize");
			setUnused("property.autoResize", false);
			// Realizers that are not a k ignore the auto-resize value.
			operations.add(realizer -> {
				if (realizer instanceof k) {
					((k) realizer).setAutoBoundsEnabled(autoResize);
				}
			});
		}
		return operations;
	}

	@Override
	public void doCreateTemplate() {
		// The same operations run on the template realizer with a null network, so the applier
		// fires no graph events.
		PropertyChangeApplier<p, bO> applier = createPropertyChangeApplier();

		bO templateNodeRealizer = getTemplateRealizer();

		List<bO> realizers = new ArrayList<>();
		realizers.add(templateNodeRealizer);

		applier.applyGeneralValues(null, realizers);
		applier.applyLabelValues(realizers.stream().map(bO::getLabel));
		for (bO realizer : realizers) {
			// Changes reach the template manager only through setNodeRealizer.
			m_mediator.getTemplateManager().setNodeRealizer(realizer);
		}
	}

	@Override
	protected void updateLabelItems(List<cW> labelList) {
		super.updateLabelItems(labelList);

		{
			// Same scheme as updateGeneralItems: indices come from the first label and each flag
			// stays true only while all labels agree; an empty list shows model and position index
			// 0.
			int labelModel = 0;
			int labelPosition = 0;
			boolean differentModel = true;
			boolean differentPosition = true;
			boolean uninitialized = true;

			for (cW label : labelList) {
				if (uninitialized) {
					uninitialized = false;
					labelModel = NodeLabelPositions.getModelIndex(label.getModel());
					labelPosition = NodeLabelPositions.getIndex(label.getPosition());
				} else {
					if (differentModel && !Objects.equals(labelModel, NodeLabelPositions.getModelIndex(label.getModel()))) {
						differentModel = false;
					}

					if (differentPosition && !Objects.equals(labelPosition, NodeLabelPositions.getIndex(label.getPosition()))) {
						differentPosition = false;
					}

					if (!differentModel && !differentPosition) {
						break;
					}
				}
			}

			setValueDef("property.labelModel", Lang.getString(NodeLabelPositions.MODEL_KEYS[labelModel]));
			// A control marked unused here is left out of getLabelOperations.
			setUnused("property.labelModel", !differentModel);

			setValueDef("property.labelPosition", Lang.getString(NodeLabelPositions.getName(labelPosition)));
			setUnused("property.labelPosition", !differentPosition);
		}
	}

	@Override
	protected List<Consumer<cW>> getLabelOperations() {
		// The node label operations are appended to those of the base class.
		List<Consumer<cW>> labelOperations = super.getLabelOperations();

		if (!isUnused("property.labelModel")) {
			setDefault("property.labelModel");
			final byte lmodel = NodeLabelPositions.getModelByte(getValuePos("property.labelModel"));
			labelOperations.add(l -> l.setModel(lmodel));

			// A position is applied only together with a model, because getByte needs the model
			// byte to turn the combo index into a position byte.
			if (!isUnused("property.labelPosition")) {
				final byte pos = NodeLabelPositions.getByte(lmodel, getValuePos("property.labelPosition"));
				labelOperations.add(l -> l.setPosition(pos));
			}
		}
		return labelOperations;
	}

	@Override
	protected Set<String> getCommonAttributes(NetworkSet networks) {
		return networks.getCommonAttributes(AttributeStructure.AttributeScope.NODE);
	}

	@Override
	protected AttributeInterface<p> getAttribute(NetworkSet networks, String name) {
		// Expects at least one network and reads the attribute definition from the first one.
		return networks.getNetworks().get(0).getNodeAttributeManager().getAttribute(name);
	}

	@Override
	protected bO getTemplateRealizer() {
		return m_mediator.getTemplateManager().getNodeRealizer().createCopy();
	}

	@Override
	protected PropertyChangeApplier<p, bO> createPropertyChangeApplier() {
		// The general operations are built here, so they hold the dialog values from the moment
		// the applier is created.
		NodePropertyChangeApplier applier = new NodePropertyChangeApplier();
		applier.setGeneralOperations(getGeneralOperations());
		setupPropertyChangeApplier(applier);
		return applier;
	}
}
