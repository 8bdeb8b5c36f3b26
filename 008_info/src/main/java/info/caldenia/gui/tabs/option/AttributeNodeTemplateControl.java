/*
 * Builds a table control that maps attribute values to node templates of type bO. The constructor
 * takes the node template settings from the mediator and uses them to build the editor and the
 * renderer, which share a row height of 45 with the table. When templates change, templatesChanged
 * refreshes the mapping, passes the new template list to the editor and the renderer, notifies the
 * model and repaints the table. Unlike the edge control, the constructor uses the mediator right
 * away, so it must not be null.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.gui.tabs.option.xml.NodeTemplateDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.visualization.mapping.gui.tab.NodeTemplateTableEditor;

import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import org.graphdrawing.graphml.P.bO;

public class AttributeNodeTemplateControl extends AttributePropertyControl<bO> {

	/**
	 * The last template list passed to the editor and the renderer, replaced on each
	 * templatesChanged.
	 */
	private List<bO> templates;
	int rowHeight = 45;

	public AttributeNodeTemplateControl(Mediator mediator) {
		super(mediator);
		// The mediator is used here with no null check, so a null mediator stops construction.
		propertyTableEditor = new NodeTemplateTableEditor(mediator.getTemplateManager().getNodeTemplateTableModel().getNetworkTemplateSettings(), rowHeight); 
		propertyTableRenderer = new NodeTemplateTableEditor(mediator.getTemplateManager().getNodeTemplateTableModel().getNetworkTemplateSettings(), rowHeight);
		model = new AttributePropertyTableModel(AttributeProperty.NODE_TEMPLATE);
		table = new JTable(model);

		table.setDefaultRenderer(bO.class, new AttributePropertyTableRenderer());
		table.setDefaultEditor(bO.class, propertyTableEditor);
		// The same height was passed to both editors, so the template previews and the rows stay
		// the same size.
		table.setRowHeight(rowHeight);
		setTableSettings();
	}
	
	@Override
	public void templatesChanged() {
		// updateMapping runs first, so the existing mapping is refreshed before the new list
		// reaches the editor and the renderer.
		updateMapping();
		templates = getMediator().getTemplateManager().getNodeTemplateTableModel().getNetworkTemplateSettings().getTemplates();
		propertyTableEditor.templateChangeEvent(templates);
		propertyTableRenderer.templateChangeEvent(templates);
		model.fireTableListeners();
		// The repaint follows the model notification, so the cells are drawn again with the new
		// template list.
		table.repaint();
	}
	
	@Override
	protected List<bO> getDistinctProperties() {
		// This reads the current settings on every call, independent of the cached templates
		// field.
		return getMediator().getTemplateManager().getNodeTemplateTableModel().getNetworkTemplateSettings().getTemplates();
	}

	@Override
	protected String getStringForWarning() {
		return "node templates";
	}

	
	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, bO>> getDeSerializer() {
		// Wraps NodeTemplateDeSerializer in MappingDeSerializer, which produces the Map<String,
		// bO> form this control saves and loads.
		return new MappingDeSerializer<bO>(new NodeTemplateDeSerializer());
	}



}
