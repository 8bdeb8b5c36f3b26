/*
 * Receives a manager's label change events, including the PRE and POST batch brackets.
 */
package info.caldenia.attributes;

public interface LabelAttributeChangeListener<GraphItem> {
	void onLabelAttributeChangeEvent(LabelAttributeChangeEvent<GraphItem> event);
}
