/*
 * Treats the ordered pairs of distinct nodes as the items of dyad attributes, building the pairs
 * from the node manager's full or selected node list on each call. Creating an attribute from a
 * dummy first makes the attribute, then copies the dummy's non-null values for every current pair
 * inside one pre/post value batch, and then disposes the dummy.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;
import info.caldenia.util.GeneralPair;
import info.caldenia.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;

/**
 * Manager of the dyad attributes of a network; its items are the ordered pairs of distinct
 * nodes.
 */
public abstract class DyadAttributeManager extends AbstractAttributeManager<Pair<p, p>, DyadAttribute> {

	protected DyadAttributeManager(Network network) {
		super(network);
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.DYAD;
	}

	@Override
	protected DyadAttribute createAttributeSpecific(String name, AttributeStructure.AttributeType type, Object defaultValue) {
		return new DyadAttribute(this, name, type, defaultValue);
	}

	private static List<Pair<p, p>> pairs(List<p> nodes) {
		// Example: nodes a, b and c give 6 pairs, (a,b), (a,c), (b,a), (b,c), (c,a) and (c,b); in
		// general n nodes give n(n−1) pairs.
		List<Pair<p, p>> result = new ArrayList<Pair<p, p>>();
		for (p source : nodes) {
			for (p target : nodes) {
				if (source != target) {
					result.add(new GeneralPair<p, p>(source, target));
				}
			}
		}
		return result;
	}

	@Override
	public List<Pair<p, p>> getAllItems() {
		// Builds a new list of new pair objects on every call, which takes quadratic time in the
		// number of nodes.
		return pairs(net.getNodeAttributeManager().getAllItems());
	}

	@Override
	public List<Pair<p, p>> getSelectedItems() {
		return pairs(net.getNodeAttributeManager().getSelectedItems());
	}

	@Override
	public <T> DummyAttribute<Pair<p, p>, T> createDummyAttribute() {
		return new MapDummyAttribute<Pair<p, p>, T>();
	}

	@Override
	public DyadAttribute createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue,
			DummyAttribute<Pair<p, p>, ?> values) {
		DyadAttribute attribute = createAttribute(name, type, defaultValue);
		fireAttributeValuePreEvent();
		try {
			// Only pairs of current nodes are read from the dummy; pairs whose value is null keep
			// the default.
			for (Pair<p, p> dyad : getAllItems()) {
				Object value = values.get(dyad);
				if (value != null) {
					attribute.set(dyad.getFirst(), dyad.getSecond(), value);
				}
			}
		} finally {
			fireAttributeValuePostEvent();
		}
		values.dispose();
		return attribute;
	}
}
