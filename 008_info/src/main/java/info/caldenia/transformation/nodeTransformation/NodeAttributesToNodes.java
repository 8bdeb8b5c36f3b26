package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.p;

/**
 * Transposes the node attribute table: every (writeable, simple) node attribute becomes a node,
 * named in the text attribute "attribute", and every former node becomes an attribute of the new
 * nodes, named by its label and holding its values. A label that is already the name of an
 * attribute gets the suffix. The former nodes, their links and the former attributes are
 * removed.
 */
public class NodeAttributesToNodes extends TransformationAlgorithm {

	static final String ATTRIBUTE = "attribute";

	private String suffix = "_node";

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		AttributeManager<p> manager = network.getNodeAttributeManager();
		AttributeInterface<p> label = manager.getLabelAttribute();
		List<p> nodes = Helper4Lists.toArrayList(network.getGraph2D().nodes());
		List<AttributeInterface<p>> attributes = new ArrayList<AttributeInterface<p>>();
		for (AttributeInterface<p> attr : manager.getAttributes()) {
			if (attr.isWriteable() && !attr.isList() && attr != label) {
				attributes.add(attr);
			}
		}
		// values per former node and attribute, read before anything changes
		Map<String, Object[]> columns = new LinkedHashMap<String, Object[]>();
		Map<String, AttributeStructure.AttributeType> types = new LinkedHashMap<String, AttributeStructure.AttributeType>();
		for (p node : nodes) {
			String name = label != null ? label.getString(node) : String.valueOf(network.getNodeID(node));
			while (manager.isAttribute(name) || columns.containsKey(name) || name.equals(ATTRIBUTE)) {
				name = name + suffix;
			}
			Object[] values = new Object[attributes.size()];
			AttributeStructure.AttributeType type = null;
			for (int i = 0; i < attributes.size(); i++) {
				AttributeInterface<p> attr = attributes.get(i);
				values[i] = attr.get(node);
				type = type == null || type == attr.getType() ? attr.getType() : AttributeStructure.AttributeType.Text;
			}
			columns.put(name, values);
			types.put(name, type != null ? type : AttributeStructure.AttributeType.Text);
		}
		for (p node : nodes) {
			network.removeNode(node);
		}
		// the former attributes are rows now
		for (AttributeInterface<p> attr : attributes) {
			manager.removeAttribute(attr);
		}
		AttributeInterface<p> attributeName = manager.createAttribute(ATTRIBUTE,
				AttributeStructure.AttributeType.Text);
		List<p> created = new ArrayList<p>();
		for (AttributeInterface<p> attr : attributes) {
			p node = network.getGraph2D().createNode();
			attributeName.set(node, attr.getName());
			created.add(node);
		}
		for (Map.Entry<String, Object[]> column : columns.entrySet()) {
			AttributeStructure.AttributeType type = types.get(column.getKey());
			AttributeInterface<p> target = manager.createAttribute(column.getKey(), type);
			for (int i = 0; i < created.size(); i++) {
				Object value = column.getValue()[i];
				if (value != null) {
					target.set(created.get(i), type == AttributeStructure.AttributeType.Text ? value.toString() : value);
				}
			}
		}
		manager.setLabelAttribute(attributeName);
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
