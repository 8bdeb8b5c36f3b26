/*
 * Turns the node templates held in `templates` into a `Network` and back again, so that template
 * settings can be saved in and loaded from an ordinary network. `getSettingsNetwork` builds a new
 * `DefaultNetwork` with one graph node for each template that matches the requested global or
 * local flag. It stores each template's description, visibility, global flag and label text as
 * node attributes, and the legend visibility, position and width as network attributes.
 * `setSettingsNetwork` reads those same attribute names back, so both methods must agree on them
 * for a round trip to work. `equalTo` decides, by style, whether two bO values count as the same
 * template.
 */
package info.caldenia.templates;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.p;

public class NodeNetworkTemplateSettings extends NetworkTemplateSettings<bO> {

	private static final String LABEL_TEXT = "NODE_LABEL_TEXT";

	public NodeNetworkTemplateSettings() {
		super();
	}

	public NodeNetworkTemplateSettings(Network network) {
		super(network);
	}

	protected NodeNetworkTemplateSettings(NodeNetworkTemplateSettings toCopy) {
		super(toCopy);
	}

	@Override
	public NodeNetworkTemplateSettings createCopy() {
		return new NodeNetworkTemplateSettings(this);
	}

	/**
	 * Returns false at the first style field that differs. It compares transparency, fill, shape
	 * type, size, line colour and type, and the label's colours, font, rotation, model and model
	 * parameter; label text is not among the compared fields. Both arguments must be `ct`
	 * instances, or the shape-type cast throws `ClassCastException`.
	 */
	@Override
	boolean equalTo(bO first, bO second) {
		// The XOR is true only when exactly one side is transparent; for example, transparent
		// against opaque returns false here.
		if (first.isTransparent() ^ second.isTransparent())
			return false;
		// Fill colour is compared only for opaque pairs, so two transparent nodes with different
		// fill colours still count as equal.
		if(!first.isTransparent() && first.getFillColor().getRGB() != second.getFillColor().getRGB())
			return false;
		if (((ct) first).getShapeType() != ((ct) second).getShapeType())
			return false;
		if (first.getHeight() != second.getHeight())
			return false;
		if (first.getWidth() != second.getWidth())
			return false;
		// Each null-or-not XOR runs before the value comparison beside it. When one colour is null
		// and the other is not, the result is false; when both are null the pair passes, and the
		// next line is skipped by its own null check.
		if ((first.getLineColor() == null) ^ (second.getLineColor() == null))
			return false;
		if (first.getLineColor() != null && first.getLineColor().getRGB() != second.getLineColor().getRGB())
			return false;
		if (!first.getLineType().equals(second.getLineType()))
			return false;
		bK fl = first.getLabel();
		bK sl = second.getLabel();
		if ((fl.getBackgroundColor() == null) ^ (sl.getBackgroundColor() == null))
			return false;
		if (fl.getBackgroundColor() != null && !fl.getBackgroundColor().equals(sl.getBackgroundColor()))
			return false;
		if ((fl.getLineColor() == null) ^ (sl.getLineColor() == null))
			return false;
		if (fl.getLineColor() != null && !fl.getLineColor().equals(sl.getLineColor()))
			return false;
		if (!fl.getFontName().equals(sl.getFontName()))
			return false;
		if (fl.getFontSize() != sl.getFontSize())
			return false;
		if (fl.getFontStyle() != sl.getFontStyle())
			return false;
		if ((fl.getTextColor() == null) ^ (sl.getTextColor() == null))
			return false;
		if (fl.getTextColor() != null && !fl.getTextColor().equals(sl.getTextColor()))
			return false;
		if (fl.getRotationAngle() != sl.getRotationAngle())
			return false;
		// The label model is compared by reference with `!=`, while the model parameter below is
		// compared with `equals`.
		if ((first.getLabel().getModel() != second.getLabel().getModel()))
			return false;
		if ((first.getLabel().getModelParameter() == null) ^ (second.getLabel().getModelParameter() == null))
			return false;
		if (first.getLabel().getModelParameter() != null && !first.getLabel().getModelParameter().equals(second.getLabel().getModelParameter()))
			return false;
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Network getSettingsNetwork(boolean global) {
		//create Network
		Network network = new DefaultNetwork();

		//pre and post events
		network.fireNetworkModificationPreEvent("templates");
		// The post event sits in `finally`, so listeners that saw the pre event always get the
		// matching post event, even when building the network throws.
		try {

			V graph2D = network.getGraph2D();
			//fill graph2D with nodes
			AttributeManager nodeAttributeManager = network.getNodeAttributeManager();
			AttributeInterface visibleA = (AttributeInterface) nodeAttributeManager.createAttribute("Legend_Visibility",
					AttributeStructure.AttributeType.Binary);
			AttributeInterface globalA = (AttributeInterface) nodeAttributeManager.createAttribute("Global_Visibility",
					AttributeStructure.AttributeType.Binary);
			AttributeInterface descriptionA = (AttributeInterface) nodeAttributeManager.createAttribute(
					"Legend_Description", AttributeStructure.AttributeType.Text);
			AttributeInterface labelA = (AttributeInterface) nodeAttributeManager.createAttribute(LABEL_TEXT,
					AttributeStructure.AttributeType.Text);
			// Because the default value is an empty string, a node with no label value set reads
			// back as empty text.
			labelA.setDefaultValue("");
			for (bO template : templates) {
				// With `global` true, only templates flagged global become nodes; with it false,
				// only locally flagged ones do. A template carrying both flags appears in either
				// network.
				if ((global && getTemplateGlobal(template)) || (!global && getTemplateLocal(template))) {
					p node = graph2D.createNode();
					// Each node gets a copy from `createCopy`, not the template object held in
					// `templates`.
					graph2D.setRealizer(node, template.createCopy(template));
					descriptionA.set(node, getTemplateDescription(template));
					visibleA.setBool(node, getTemplateVisible(template));
					globalA.setBool(node, getTemplateGlobal(template));
					labelA.set(node, template.getLabelText());
				}
			}
			// Legend display flag, position and width are stored once per network, not per node;
			// `setSettingsNetwork` reads them back under the same names.
			AttributeStructureManager networkAttributeManager = network.getNetworkAttributeManager();
			((NetworkAttribute<Boolean>) networkAttributeManager.createAttribute("Legend_Visibility",
					AttributeStructure.AttributeType.Binary)).set(getDisplayLegend());
			((NetworkAttribute<Integer>) networkAttributeManager.createAttribute("Legend_PosX",
					AttributeStructure.AttributeType.Integer)).set(posX);
			((NetworkAttribute<Integer>) networkAttributeManager.createAttribute("Legend_PosY",
					AttributeStructure.AttributeType.Integer)).set(posY);
			((NetworkAttribute<Integer>) networkAttributeManager.createAttribute("Legend_Width",
					AttributeStructure.AttributeType.Integer)).set(width);
		} finally {
			network.fireNetworkModificationPostEvent("templates");
		}
		return network;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setSettingsNetwork(Network network, boolean global) {
		//get Graph2D-structure
		V graph2D = network.getGraph2D();
		//get node attributes holding the template settings
		AttributeManager nodeAttributeManager = network.getNodeAttributeManager();
		// These attributes are used below without a null check, so a network that has nodes must
		// carry them.
		AttributeInterface visibleA = nodeAttributeManager.getAttribute("Legend_Visibility");
		AttributeInterface globalA = nodeAttributeManager.getAttribute("Global_Visibility");
		AttributeInterface descriptionA = nodeAttributeManager.getAttribute("Legend_Description");
		AttributeInterface labelA = nodeAttributeManager.getAttribute(LABEL_TEXT);
		// Networks saved without the label attribute get it created here with an empty default, so
		// every node reads back an empty label.
		if(labelA == null) {
			labelA = (AttributeInterface) nodeAttributeManager.createAttribute(LABEL_TEXT, AttributeStructure.AttributeType.Text);
			labelA.setDefaultValue("");
		}
		// The graph's own bO object, not a copy, is handed to `addTemplate`. Its label text is
		// restored from the attribute first.
		for (p node : graph2D.getNodeArray()) {//for all nodes get the realizer and add it as template
			bO n = graph2D.getRealizer(node);
			n.setLabelText(labelA.getString(node));
			String d = descriptionA.getString(node);
			// When `addTemplate` returns true, the object is set up as a new template with all its
			// flags. Otherwise the stored template that `getTemplate` finds only has its local
			// flag and visibility updated, and keeps its global flag and description.
			if (addTemplate(n, d)) {
				// The local and global flags are always set opposite to each other for a newly
				// added template.
				setTemplateLocal(n, !global);
				setTemplateGlobal(n, global);
				setTemplateVisible(n, visibleA.getBool(node));
				setTemplateDescription(n, descriptionA.getString(node));
			} else {
				bO temp = getTemplate(n, d);
				setTemplateLocal(temp, !global);
				setTemplateVisible(temp, visibleA.getBool(node));
			}
		}
		AttributeStructureManager networkAttributeManager = network.getNetworkAttributeManager();
		NetworkAttribute<Boolean> displayLegend = (NetworkAttribute<Boolean>) networkAttributeManager.getAttribute("Legend_Visibility");
		// A network without the legend attribute leaves the legend hidden.
		boolean legendVisible = false;
		if (displayLegend != null) legendVisible = displayLegend.getBool();
		if (Mediator.getInstance().getTemplateManager()!=null) Mediator.getInstance().getTemplateManager().setNodeLegend(legendVisible, 0, 0);
		setDisplayLegend(legendVisible);
		NetworkAttribute<Integer> posX = (NetworkAttribute<Integer>) networkAttributeManager.getAttribute("Legend_PosX");
		NetworkAttribute<Integer> posY = (NetworkAttribute<Integer>) networkAttributeManager.getAttribute("Legend_PosY");
		NetworkAttribute<Integer> width = (NetworkAttribute<Integer>) networkAttributeManager.getAttribute("Legend_Width");
		// Position is taken only when both coordinates exist; a lone X or Y is ignored and the
		// previous position stays.
		if (posX != null && posY != null) {
			this.posX = posX.getInt();
			this.posY = posY.getInt();
		}
		if (width != null) this.width = width.getInt();
	}
}
