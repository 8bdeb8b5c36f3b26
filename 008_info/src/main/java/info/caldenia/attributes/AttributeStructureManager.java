package info.caldenia.attributes;

import java.util.Set;

/**
 * Creates, finds, renames and removes the attributes of one scope of a network and tells
 * listeners about such changes.
 */
public interface AttributeStructureManager<A extends AttributeStructure> {

	AttributeStructure.AttributeScope getScope();

	A createAttribute(String name, AttributeStructure.AttributeType type);

	A createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue);

	A getAttribute(String name);

	boolean isAttribute(String name);

	Set<A> getAttributes();

	/** the attributes whose type belongs to the category */
	Set<A> getAttributes(AttributeStructure.AttributeCategory category);

	void removeAttribute(String name);

	void removeAttribute(AttributeStructure attribute);

	void renameAttribute(AttributeStructure attribute, String newName);

	void addAttributeStructureListener(AttributeStructureListener listener, AttributeStructureEvent.Type type);

	void removeAttributeStructureListener(AttributeStructureListener listener, AttributeStructureEvent.Type type);

	void fireAttributeStructurePreEvent();

	void fireAttributeStructurePostEvent();
}
