/*
 * Provides an Integer attribute under the key "uniform" unless another key is given. For a network
 * it returns the uniform node, edge or dyad map built by UniformWeightMapFactory from the
 * network's attribute manager for the chosen scope.
 */
package info.caldenia.gui.tabs;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.base.Network;
import info.caldenia.util.UniformWeightMapFactory;

public class UniformAttributeFactory<Attribute extends AttributeStructure> extends
		AttributeFactory<Attribute> {

	public UniformAttributeFactory(AttributeStructure.AttributeScope scope) {
		this("uniform",scope);
	}
	
	public UniformAttributeFactory(String key, AttributeStructure.AttributeScope scope) {
		super(key, AttributeStructure.AttributeType.Integer , scope);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Attribute getAttribute(Network net) {
		// Node and edge scopes need an AttributeManager and dyad scope a DyadAttributeManager; any
		// other scope throws. The generic cast is not checked here, so a wrong Attribute type
		// fails only where the caller uses the result.
		final AttributeStructureManager manager = getAttributeManager(net, scope);
		switch (scope) {
			case NODE:
				return (Attribute) UniformWeightMapFactory.getUniformNodeMap((AttributeManager) manager);
			case EDGE:
				return (Attribute) UniformWeightMapFactory.getUniformEdgeMap((AttributeManager) manager);
			case DYAD:
				return (Attribute) UniformWeightMapFactory.getUniformDyadMap((DyadAttributeManager) manager);
			default:
				throw new IllegalArgumentException("unsupported scope " + scope);
		}
	}

}
