/*
 * Turns the distinct values of a source node attribute into new nodes of the same graph and links
 * each original node to the node for its value. doTransformation collects the values, with list
 * attributes adding each element, and getCategories merges values that m_comparator calls equal
 * into EquivalenceClass objects. One node is created per class, optionally marked with a binary
 * attribute and given the values it represents, and then edges are created and the graph is laid
 * out again. setComparator must be called before a run that collects two or more values, because
 * getCategories then calls m_comparator without a null check.
 */
package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DummyAttribute;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.LayoutUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.f.i;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Transformation for transforming categorical node attributes into vertices of the network. For each possible value a
 * node will be created and added to the network. All nodes having this value will be linked to the newly created node.
 * Furthermore the name of the value is added to the new attribute. Additional a boolean attribute is created
 * and updated to mark these new generated values in the network.<br>
 * There are 2 modes: <br>
 * 1) treatDefaultValue = true ALL values will be transformed into nodes - no difference<br>
 * 2) treatDefaultValue = false The default values will not be added
 */
public class AttributeToNode extends TransformationAlgorithm {

	protected AttributeInterface<p> m_sourceAttribute;
	private boolean m_treatDefaultValue;
	private boolean m_asGroupingAttr;
	private String m_categoryAttribute;
	private String m_representedValuesAttribute;

	/**
	 * Raw-typed, so it receives attribute values as plain Objects; a result of 0 puts two values
	 * in the same category.
	 */
	private Comparator m_comparator;

	public void setAttribute(AttributeInterface<p> s) {
		m_sourceAttribute = s;
	}

	public void setTreatDefaultValue(boolean b) {
		m_treatDefaultValue = b;
	}

	public void setAsGroupingAttribute(boolean b) {
		m_asGroupingAttr = b;
	}

	@Override
	public void doTransformation() {
		if (m_sourceAttribute == null || network == null) {
			return;
		}
		V g = network.getGraph2D();
		// The post-event in the finally block matches this pre-event, so the pair stays balanced
		// even if a step throws.
		g.firePreEvent();
		try {
			HashSet<Object> attrValues = new HashSet<Object>();
			AttributeType t = m_sourceAttribute.getType();
			boolean isListType = AttributeCategory.belongsToCategory(AttributeCategory.List, t);

			// Default values are never collected in this loop; they enter the value set
			// afterwards, and only if m_treatDefaultValue is on and at least one node holds the
			// default.
			boolean containsDefault = false;
			p[] nodes = g.getNodeArray();
			for (p n : nodes) {
				boolean isDefault = m_sourceAttribute.isDefault(n);
				containsDefault |= isDefault;
				if (!isDefault) {
					Object attrValue = m_sourceAttribute.get(n);
					if (isListType) {
						// Each list element becomes a separate value, so a node holding [a, b]
						// contributes a and b.
						for (Object o : (List) attrValue) {
							attrValues.add(o);
						}
					} else {
						attrValues.add(attrValue);
					}
				}
			}

			// For list attributes the elements of the default list are added, and a null default
			// list adds nothing. For other types the default is added as is, even when it is null.
			if (m_treatDefaultValue && containsDefault) {
				Object defaultValue = m_sourceAttribute.getDefaultValue();
				if (isListType) {
					if (defaultValue != null) {
						attrValues.addAll((List) defaultValue);
					}
				} else {
					attrValues.add(defaultValue);
				}
			}

			// Values that the comparator links share one class object, so the map can hold fewer
			// distinct classes than keys.
			Map<Object, EquivalenceClass> valueToCategory = getCategories(attrValues);

			// create nodes for categories
			HashMap<EquivalenceClass, p> valuesToNodes = new HashMap<EquivalenceClass, p>();

			AttributeInterface<p> categoryAttr = null;
			AttributeManager nam = network.getNodeAttributeManager();
			// Reuses an attribute with this name if there is one, else creates a binary attribute
			// defaulting to false. Category nodes are set to true below, which sets them apart
			// from the original nodes.
			if (m_categoryAttribute != null) {
				for (AttributeInterface<?> attr : (Set<AttributeInterface<?>>) nam.getAttributes()) {
					if (m_categoryAttribute.equals(attr.getName())) {
						categoryAttr = (AttributeInterface<p>) attr;
						break;
					}
				}
				if (categoryAttr == null) {
					categoryAttr = (AttributeInterface<p>) nam.createAttribute(m_categoryAttribute, AttributeType.Binary,
							Boolean.FALSE);
				}
			}

			AttributeType representedType;
			// Text sources are represented by a text list because one category node can stand for
			// several text values that the comparator merged; other types keep the source type.
			switch (t.getBaseType()) {
			case Text:
				representedType = AttributeType.TextList;
				break;
			default:
				representedType = t;
			}

			AttributeInterface<p> representedAttr = null;
			if (m_representedValuesAttribute != null) {
				for (AttributeInterface<?> attr : (Set<AttributeInterface<?>>) nam.getAttributes()) {
					if (m_representedValuesAttribute.equals(attr.getName())) {
						// Drops any existing attribute with this name before the new one is chosen
						// or created.
						nam.removeAttribute(attr);
						break;
					}
				}

				// In grouping mode, with a source that is neither a list nor text, the category
				// nodes store their value in the source attribute itself.
				if (m_asGroupingAttr && !isListType && representedType.getBaseType() != AttributeType.Text) {
					representedAttr = m_sourceAttribute;
				} else {
					representedAttr = (AttributeInterface<p>) nam.createAttribute(m_representedValuesAttribute,
							representedType);
				}
			}

			boolean containsMultiValue = false;
			// Copying the map's values into a HashSet yields each class once, because
			// EquivalenceClass uses identity equality and shared classes are the same object.
			for (EquivalenceClass c : new HashSet<EquivalenceClass>(valueToCategory.values())) {
				p categoryNode = g.createNode();
				valuesToNodes.put(c, categoryNode);

				if (categoryAttr != null) {
					categoryAttr.setBool(categoryNode, true);
				}

				if (representedAttr != null) {
					LinkedList<Object> attrValue = new LinkedList<Object>(c.values);
					// A text list stores every value of the class and labels the node with the
					// list's string form, such as "[red, Red]". Other types store only the first
					// value in HashSet iteration order.
					if (representedType == AttributeType.TextList) {
						if (attrValue.size() > 1)
							containsMultiValue = true;
						representedAttr.set(categoryNode, attrValue);

						bO b = g.getRealizer(categoryNode);
						b.setLabelText(attrValue.toString());
					} else {
						Object replacement = attrValue.get(0);
						representedAttr.set(categoryNode, replacement);
						if (replacement != null) {
							bO b = g.getRealizer(categoryNode);
							b.setLabelText(replacement.toString());
						}

					}
				}

			}

			// single-valued text categories are stored as plain text instead of text lists
			if (representedType == AttributeType.TextList && !containsMultiValue && representedAttr != null) {
				// The values are staged in a dummy attribute, which is passed to createAttribute
				// after the list attribute is removed under the same name and is then disposed.
				DummyAttribute textAttribute = nam.createDummyAttribute();
				for (p cnode : representedAttr.getAllItems()) {
					List<Object> tList = representedAttr.getList(cnode);
					if (tList != null && tList.size() > 0) {
						Object text = tList.get(0);
						String txt = text == null ? null : text.toString();
						textAttribute.set(cnode, txt);
						if (text != null) {
							bO b = g.getRealizer(cnode);
							b.setLabelText(txt);
						}
					}
				}
				nam.removeAttribute(representedAttr);
				nam.createAttribute(m_representedValuesAttribute, representedType.getBaseType(), null, textAttribute);
				textAttribute.dispose();
			}

			// create edges
			for (p n : nodes) {

				// nodes was captured before the category nodes were added, so only original nodes
				// are relabeled and linked. Decimals use the configured number format, and a null
				// value gives an empty label.
				Object attrValue = m_sourceAttribute.get(n);
				if (m_sourceAttribute.getType().equals(AttributeType.Decimal))
					g.getRealizer(n).setLabelText(ConfigurationManager.numberFormat.format(m_sourceAttribute.getDouble(n)));
				else
					g.getRealizer(n).setLabelText(attrValue != null ? attrValue.toString() : "");

				// Default-valued nodes are linked only when defaults are treated, which is also
				// the only case in which the default value got a class. A null list value creates
				// no edges.
				if (!m_sourceAttribute.isDefault(n) || m_treatDefaultValue) {
					if (isListType) {
						if (attrValue != null) {
							for (Object elem : (List) attrValue) {
								network.createEdge(n, valuesToNodes.get(valueToCategory.get(elem)), true);
							}
						}
					} else {
						network.createEdge(n, valuesToNodes.get(valueToCategory.get(attrValue)), true);
					}
				}
			}

			LayoutUtils.doDefaultLayoutNoFit(network);
		} finally {
			g.firePostEvent();
		}
	}

	/**
	 * Holds the values merged into one category. Without equals or hashCode, each instance is a
	 * distinct key in valuesToNodes.
	 */
	public class EquivalenceClass {

		public HashSet<Object> values = new HashSet<Object>();

		public void addValue(Object obj) {
			values.add(obj);
		}

	}

	/**
	 * Builds a throwaway graph with one node per value and an edge for each pair the comparator
	 * calls equal, so merging follows chains: if a matches b and b matches c, all three share a
	 * class even when a and c differ. Each pair is compared once, so 4 values cost 6 comparisons.
	 */
	private Map<Object, EquivalenceClass> getCategories(HashSet<Object> values) {

		V graph = new V();

		// The array fixes an order so that the nested loop visits each unordered pair exactly
		// once.
		Object[] attr = new Object[values.size()];

		HashMap<p, Object> nodeToValue = new HashMap<p, Object>();

		HashMap<Object, p> valueToNode = new HashMap<Object, p>();

		int k = 0;
		for (Object value : values) {
			p node = graph.createNode();
			nodeToValue.put(node, value);
			valueToNode.put(value, node);
			attr[k++] = value;
		}

		for (k = 0; k < attr.length - 1; k++) {
			for (int j = k + 1; j < attr.length; j++) {
				if (m_comparator.compare(attr[k], attr[j]) == 0) {
					graph.createEdge(valueToNode.get(attr[k]), valueToNode.get(attr[j]));
				}

			}
		}

		// connected components of the equality graph form the categories
		r[] cc = i.a(graph);

		HashMap<Object, EquivalenceClass> valueToCategory = new HashMap<Object, EquivalenceClass>();

		for (r nodeset : cc) {
			EquivalenceClass category = new EquivalenceClass();

			for (p n : (Iterable<p>) nodeset) {
				Object value = nodeToValue.get(n);
				category.addValue(value);
				valueToCategory.put(value, category);

			}

		}

		return valueToCategory;

	}

	/**
	 * Levenshtein edit distance by dynamic programming. d[i][j] is the cheapest way to turn the
	 * first i chars of s into the first j chars of t, using a deletion, an insertion, or a
	 * substitution that is free when the chars match. For example, diff("cat", "cut") is 1 and
	 * diff("", "ab") is 2.
	 */
	public static int diff(String s, String t) {
		int[][] d = new int[s.length() + 1][t.length() + 1];

		// Turning a prefix into an empty string, or an empty string into a prefix, costs its
		// length.
		for (int i = 0; i < s.length() + 1; i++) {
			d[i][0] = i;
		}

		for (int j = 0; j < t.length() + 1; j++) {
			d[0][j] = j;
		}

		for (int i = 1; i < s.length() + 1; i++) {
			for (int j = 1; j < t.length() + 1; j++) {
				int sc = 0;
				if (s.charAt(i - 1) != t.charAt(j - 1)) {
					sc = 1;
				}
				d[i][j] = d[i - 1][j] + 1;
				if (d[i][j - 1] + 1 < d[i][j]) {
					d[i][j] = d[i][j - 1] + 1;
				}

				if (d[i - 1][j - 1] + sc < d[i][j]) {
					d[i][j] = d[i - 1][j - 1] + sc;
				}

			}
		}

		return d[s.length()][t.length()];
	}

	public void setComparator(Comparator comparatorInstance) {

		m_comparator = comparatorInstance;

	}

	/**
	 * When this is null, no represented-values attribute is written.
	 */
	public void setCreateRepresentedValuesAttribute(String text) {
		m_representedValuesAttribute = text;

	}

	/**
	 * When this is null, category nodes get no marker attribute.
	 */
	public void setCreateCategoryAttribute(String text) {
		m_categoryAttribute = text;

	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
