/*
 * Gets the ID attribute after its initialize call has handed out the missing IDs.
 */
package info.caldenia.attributes;

public interface IDAttributeInitializedListener<GraphItem> {
	void initialized(IDAttribute<GraphItem> attribute);
}
