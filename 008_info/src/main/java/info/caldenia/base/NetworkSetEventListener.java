package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.collections.NetworkSet;

import java.util.EventListener;
import java.util.Set;

/**
 * Every callback receives both the NetworkSet and the Network where the change originated, so a
 * listener on several networks can tell them apart. The scope tells whether node or edge data
 * changed.
 */
public interface NetworkSetEventListener extends EventListener {

	
	
	/**
	 * Implementations will be notified if the graph has changed its attribute structure.
	 * 
	 * @param source 
	 */
	public void attributeStructureChanged(NetworkSet networkSet, Network source, AttributeStructure.AttributeScope scope);
	
	
	/**
	 * Implementations will be notified if attribute values have changed.
	 * 
	 * @param source 
	 * @param attributeIdentifier
	 */
	public void attributeValuesChanged(NetworkSet networkSet, Network source, AttributeStructure.AttributeScope scope, String attributeIdentifier);
	
	/**
	 * Implementations will be notified if the label attribute to use has changed.
	 * 
	 * @param source
	 * @param labelAttribute
	 */
	public void labelAttributeChanged(NetworkSet networkSet, Network source, AttributeStructure.AttributeScope scope, AttributeInterface<?> labelAttribute);
	
	
	/**
	 * Notification about a changed selection 
	 * 
	 * @param source
	 * @param scope NODE or EDGE
	 */
	public void selectionChanged(NetworkSet networkSet, Network source, AttributeStructure.AttributeScope scope);
	
	/**
	 * Notification about changed node/edge size and position 
	 * 
	 * @param source
	 * @param scope NODE or EDGE
	 * @param propertyNames
	 */
	public void item2DPropertiesChanged(NetworkSet networkSet, Network source, AttributeStructure.AttributeScope scope, Set<String> propertyNames);
}
