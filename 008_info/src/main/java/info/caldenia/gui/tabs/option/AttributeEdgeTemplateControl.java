/*
 * Builds a table control that maps attribute values to edge templates of type O. The constructor
 * takes the edge template settings from the mediator's template manager and uses them to build
 * both the editor and the renderer. It then puts them, with a fixed row height, onto a JTable
 * backed by an EDGE_TEMPLATE property model. When templates change, templatesChanged refreshes the
 * mapping first, then passes the current template list to the editor and the renderer, and then
 * notifies the model's listeners.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.xml.EdgeTemplateDeSerializer;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.visualization.mapping.gui.tab.EdgeTemplateTableEditor;

import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import org.graphdrawing.graphml.P.O;

public class AttributeEdgeTemplateControl extends AttributePropertyControl<O>{

	private List<O> templates;

	
	public AttributeEdgeTemplateControl(Mediator mediator) {
		super(mediator);
		if (mediator != null) {
			propertyTableEditor = new EdgeTemplateTableEditor(mediator.getTemplateManager().getEdgeTemplateTableModel().getNetworkTemplateSettings()); 
			propertyTableRenderer = new EdgeTemplateTableEditor(mediator.getTemplateManager().getEdgeTemplateTableModel().getNetworkTemplateSettings());
		}
		model = new AttributePropertyTableModel(AttributeProperty.EDGE_TEMPLATE);
		table = new JTable(model);

		// Cells of type O are drawn by AttributePropertyTableRenderer; propertyTableRenderer is
		// used here only to receive template change events.
		table.setDefaultRenderer(O.class, new AttributePropertyTableRenderer());
		table.setDefaultEditor(O.class, propertyTableEditor);
		table.setRowHeight(40);
		setTableSettings();
	}	
	
	@Override
	public void templatesChanged() {
		updateMapping();
		// The list is fetched again on every change, so the field holds the latest list and not
		// the one seen at construction.
		templates = getMediator().getTemplateManager().getEdgeTemplateTableModel().getNetworkTemplateSettings().getTemplates();
		// The editor and renderer get the same list, so what can be picked matches what is shown.
		propertyTableEditor.templateChangeEvent(templates);
		propertyTableRenderer.templateChangeEvent(templates);
		model.fireTableListeners();
	}
	
	@Override
	protected List<O> getDistinctProperties() {
		// This reads the settings each time instead of using the cached templates field, so it
		// reflects the current templates even before templatesChanged runs.
		return getMediator().getTemplateManager().getEdgeTemplateTableModel().getNetworkTemplateSettings().getTemplates();
	}

	@Override
	protected String getStringForWarning() {
		return "edge templates";
	}

	
	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, O>> getDeSerializer() {
		return new MappingDeSerializer<O>(new EdgeTemplateDeSerializer());
	}

}
