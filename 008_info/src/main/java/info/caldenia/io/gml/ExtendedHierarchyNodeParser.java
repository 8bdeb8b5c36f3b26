package info.caldenia.io.gml;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.m.F;
import org.graphdrawing.graphml.m.o;
import org.graphdrawing.graphml.m.r;
import org.graphdrawing.graphml.m.v;

/**
 * Custom GHE parser that reads more information from GML elements
 * 
 * 
 */
public class ExtendedHierarchyNodeParser extends r {
	private final Network net;

	private boolean hasGraphics = false;

	/*
	 * map receiving the parsed node ids
	 */
	private final s nodeIdMap;

	/*
	 * index 0: is node IDMap defined for this channel?
	 */
	private final boolean[] idAdditions;

	public ExtendedHierarchyNodeParser(Network net, V graph_2d,
			Map<?, ?> attrmap, o parent, F g, s nodeIDMap,
			boolean[] idAdditions) {
		super(graph_2d, attrmap, parent, g);
		this.net = net;
		this.nodeIdMap = nodeIDMap;
		this.idAdditions = idAdditions;
		/*
		 * replace the node graphics parser with a custom one
		 */
		this.nodeGraphics = new ExtendedNodeGraphicsParser(graph_2d.getURL());
		// Registered under "graphics" so that section is read by the extended parser.
		addChild("graphics", this.nodeGraphics);
	}

	@Override
	public void begin() {
		super.begin();
		// Reset per node so a graphics section seen for an earlier node is not reused.
		hasGraphics = false;
	}

	@Override
	public void childFinished(v child) {
		super.childFinished(child);

		// Coordinates found in a nested graph propagate to the enclosing graph parser. This cast
		// requires the parent to be an ExtendedHierarchicGraphParser.
		if (child instanceof ExtendedHierarchicGraphParser) {
			((ExtendedHierarchicGraphParser) parent).hasCoordinates
					|= ((ExtendedHierarchicGraphParser) child).hasCoordinates;
		} else if (child == this.nodeGraphics) {
			hasGraphics = true;
		}
	}

	/**
	 * reads the data from the parsed GML file,
	 */
	@Override
	public void end() {
		super.end();
		p node = (p) getItem();

		/*
		 * get the HierarchyManager from the surrounding graph data structure to
		 * check if the node is a group node
		 */
		org.graphdrawing.graphml.Q.p hm = graph
				.getHierarchyManager();
		/* check if manager exists and if the node is a group node */
		if (hm != null) {
			boolean isGroupNode = hm.l(node) || hm.k(node);

			// The parsed realizer replaces the node's realizer only when a hierarchy manager
			// exists and this node had a graphics section.
			if (hasGraphics) {
				/* set the parsed realizer */
				((ExtendedNodeGraphicsParser) nodeGraphics)
						.completeRealizer(isGroupNode);
				graph.setRealizer(node, (bO) nodeGraphics.getItem());
			}

		}

		AttributeManager nodeAttributeManager = net.getNodeAttributeManager();

		// Unlike the edge parser, no keys are skipped. New attributes are typed from the value as
		// for edges, and the ID attribute's value goes to nodeIdMap with idAdditions[0] set
		// instead.
		for (Entry item : (Set<Entry>) getAttributes().entrySet()) {
			String key = (String) item.getKey();
			if (key == null) {
				continue;
			}
			Object value = item.getValue();
			Attribute attr = (Attribute) nodeAttributeManager.getAttribute(key);
			if (attr == null) {
				AttributeType type = AttributeType.Text;
				if (value instanceof Number) {
					type = AttributeType.Decimal;
				}
				if (value instanceof Integer) {
					type = AttributeType.Integer;
				}
				attr = (Attribute) nodeAttributeManager.createAttribute(key, type);
			} else if (attr == nodeAttributeManager.getIDAttribute()) {
				nodeIdMap.set(node, value);
				idAdditions[0] = true;
				continue;
			}
			attr.set(node, value);
		}
		// x or y in either the label graphics or the node graphics marks the file as having
		// coordinates.
		if ( labelGraphics .getAttributes(). containsKey("x") || 
				labelGraphics.getAttributes().containsKey("y") || 
				nodeGraphics.getAttributes() .containsKey("x")
				|| nodeGraphics.getAttributes().containsKey("y")) {
			((ExtendedHierarchicGraphParser) parent).hasCoordinates = true;
		}
	}
}
