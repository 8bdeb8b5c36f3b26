/*
 * Table option item whose rows are the attribute names of one scope that are common to the active
 * network set, sorted alphabetically. It refreshes only when the attribute structure of its own
 * scope changes. It builds attribute factories from the attribute manager of the first network,
 * and it stores values as a name-to-value mapping that wraps the element deserializer.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.AttributeValueManager;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.DefaultAttributeFactory;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * base class for table option items indexed by attribute names of a certain
 * scope
 */
public class AttributeTableOptionItem<AttributeClass extends AttributeStructure, AttributeTreatmentClass, EditorClass extends CaldeniaOptionItem<AttributeTreatmentClass>>
		extends
		TableOptionItem<String, AttributeTreatmentClass, EditorClass> {

	/**
	 * Fixed at construction; it chooses the attribute manager, the source of the common attributes
	 * and which structure events cause an update.
	 */
	private final AttributeScope attributeScope;

	public AttributeTableOptionItem(AttributeScope scope, AttributeTreatmentClass defItem, String name, EditorClass editor, Mediator mediator) {
		super(defItem, "attribute", name, editor, mediator);
		attributeScope = scope;
	}
	
	

	@Override
	protected List<String> getAllItems(NetworkSet networkSet) {
		// Copies into a new list so that sorting does not touch the collection returned by the
		// network set.
		final List<String> result = new ArrayList<String>( getAttributes() );
		Collections.sort(result);
		return result;
	}
	
	@Override
	public void attributeStructureChanged(NetworkSet set, Network network, AttributeScope scope) {
		// Structure changes in other scopes are ignored.
		if (scope == attributeScope) {
			update(set);
		}
	}

	protected AttributeValueManager<?, AttributeClass> getAttributeManager(Network network) {
		// The double cast through the raw type converts each scope's manager to this item's
		// generic type without any compile-time check.
		switch (attributeScope) {
			case NODE:
				return (AttributeValueManager<?, AttributeClass>) (AttributeValueManager) network.getNodeAttributeManager();
			case EDGE:
				return (AttributeValueManager<?, AttributeClass>) (AttributeValueManager) network.getEdgeAttributeManager();
			case DYAD:
				return (AttributeValueManager<?, AttributeClass>) (AttributeValueManager) network.getDyadAttributeManager();
			default:
				// Any other scope constant has no manager.
				throw new UnsupportedOperationException();
		}
	}

	protected Collection<String> getAttributes() {
		return activeNetworkSet.getCommonAttributes(attributeScope);
	}
	
	protected AttributeFactory<AttributeClass> getAttributeFactory(String attributeName) {
		// Looks the name up only in network 0, so the type comes from the first network; it
		// returns null when that network lacks the attribute, and it needs an active network set.
		AttributeStructure a = getAttributeManager(activeNetworkSet.getNetwork(0)).getAttribute(attributeName);
		if (a == null) {
			return null;
		} else {
			AttributeType type = a.getType();
			return new DefaultAttributeFactory<AttributeClass>(attributeName, type, attributeScope);
		}

	}

	@Override
	public boolean hasValue(boolean editable) {
		// Returns false whenever no network set is active, regardless of what the superclass would
		// report.
		if (activeNetworkSet == null)
			return false;
		return super.hasValue(editable);
	}
	
	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, AttributeTreatmentClass>> getDeSerializer() {
		return new MappingDeSerializer<AttributeTreatmentClass>(getElementDeSerializer());
	}

}
