/*
 * Receives attribute structure events from a manager.
 */
package info.caldenia.attributes;

public interface AttributeStructureListener {
	void onAttributeStructureEvent(AttributeStructureEvent<? extends AttributeStructure> event);
}
