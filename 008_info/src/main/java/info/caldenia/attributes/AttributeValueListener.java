/*
 * Receives attribute value events from a manager.
 */
package info.caldenia.attributes;

public interface AttributeValueListener {
	void onAttributeValueEvent(AttributeValueEvent event);
}
