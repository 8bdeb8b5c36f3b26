/*
 * Looks an attribute up in a network by its name, within the manager for its scope. Two factories
 * are equal when their name, type and scope all match.
 */
package info.caldenia.gui.tabs;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

/**
 * Finds an attribute of the network by name and scope.
 */
public class DefaultAttributeFactory<Attribute extends AttributeStructure> extends AttributeFactory<Attribute> {

	public DefaultAttributeFactory(String name, AttributeStructure.AttributeType type, AttributeStructure.AttributeScope scope) {
		super(name, type, scope);
	}

	@Override
	public Attribute getAttribute(Network network) {
		return AttributeFactory.<Attribute> getAttributeManager(network, scope).getAttribute(name);
	}

	@Override
	public String getKind() {
		return "default";
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DefaultAttributeFactory<?>)) {
			return false;
		}
		DefaultAttributeFactory<?> other = (DefaultAttributeFactory<?>) o;
		return name.equals(other.name) && type == other.type && scope == other.scope;
	}

	@Override
	public int hashCode() {
		// The type is left out of the hash, but equal factories still get equal hashes because
		// they share name and scope.
		return name.hashCode() * 31 + scope.hashCode();
	}
}
