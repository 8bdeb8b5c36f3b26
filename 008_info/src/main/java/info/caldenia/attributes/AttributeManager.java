package info.caldenia.attributes;

import java.util.List;

/**
 * Manager of the node or edge attributes of a network: ID attribute, label attribute and the
 * items.
 */
public interface AttributeManager<GraphItem> extends AttributeValueManager<GraphItem, AttributeInterface<GraphItem>> {

	/** how decimal labels are shown */
	enum LabelFormatting {
		STANDARD, PERCENTAGE
	}

	@Override
	AttributeInterface<GraphItem> getAttribute(String name);

	@Override
	AttributeInterface<GraphItem> createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue);

	IDAttribute<GraphItem> getIDAttribute();

	AttributeInterface<GraphItem> getLabelAttribute();

	void setLabelAttribute(String name);

	void setLabelAttribute(AttributeInterface<GraphItem> labelAttribute);

	LabelFormatting getLabelRepresentation();

	void setLabelRepresentation(LabelFormatting formatting);

	void addLabelAttributeChangeListener(LabelAttributeChangeListener<GraphItem> listener);

	void removeLabelAttributeChangeListener(LabelAttributeChangeListener<GraphItem> listener);

	/** begins a batch of label attribute changes; listeners hear of the batch once */
	void fireLabelAttributeChangePreEvent();

	void fireLabelAttributeChangePostEvent();

	List<GraphItem> getAllItems();

	List<GraphItem> getAllItemsInHierarchy();

	List<GraphItem> getSelectedItems();

	int getNumberOfSelectedItems();

	int getItemsCount();
}
