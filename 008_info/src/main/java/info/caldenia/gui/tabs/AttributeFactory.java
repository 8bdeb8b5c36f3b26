package info.caldenia.gui.tabs;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.base.Network;

/**
 * Names an attribute for the option items of the cards, and finds it in a network when an
 * algorithm runs.
 */
public abstract class AttributeFactory<Attribute extends AttributeStructure> {

	protected final String name;
	protected final AttributeStructure.AttributeType type;
	protected final AttributeStructure.AttributeScope scope;

	public AttributeFactory(String name, AttributeStructure.AttributeType type, AttributeStructure.AttributeScope scope) {
		this.name = name;
		this.type = type;
		this.scope = scope;
	}

	/** the attribute in the network, or null if it has none */
	public abstract Attribute getAttribute(Network network);

	public String getName() {
		return name;
	}

	public AttributeStructure.AttributeType getType() {
		return type;
	}

	public AttributeStructure.AttributeScope getScope() {
		return scope;
	}

	/** "default" for an attribute of the network, "special" for one made up by the card */
	public String getKind() {
		return "special";
	}

	/** the attribute manager of the network for the scope */
	@SuppressWarnings("unchecked")
	public static <T extends AttributeStructure> AttributeStructureManager<T> getAttributeManager(Network network,
			AttributeStructure.AttributeScope scope) {
		switch (scope) {
		case NODE:
			return (AttributeStructureManager<T>) network.getNodeAttributeManager();
		case EDGE:
			return (AttributeStructureManager<T>) network.getEdgeAttributeManager();
		case DYAD:
			return (AttributeStructureManager<T>) network.getDyadAttributeManager();
		case NETWORK:
			return (AttributeStructureManager<T>) network.getNetworkAttributeManager();
		default:
			throw new IllegalArgumentException("unsupported scope " + scope);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
