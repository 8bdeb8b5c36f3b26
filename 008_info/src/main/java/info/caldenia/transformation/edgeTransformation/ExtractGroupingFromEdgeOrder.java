package info.caldenia.transformation.edgeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.transformation.network.EdgeWeightToHierarchy;

import org.graphdrawing.graphml.h.d;

/**
 * Nested grouping from an order of the links, e.g. the order in which a divisive clustering
 * removed them: the links removed last join their parts first.
 */
public class ExtractGroupingFromEdgeOrder extends EdgeWeightToHierarchy {

	private AttributeFactory<AttributeInterface<d>> edgeAttribute;

	public void setEdgeAttribute(AttributeFactory<AttributeInterface<d>> edgeAttribute) {
		this.edgeAttribute = edgeAttribute;
	}

	@Override
	protected void doTransformation() {
		buildHierarchy(edgeAttribute.getAttribute(network));
	}

}
