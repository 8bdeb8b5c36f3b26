/*
 * Builds a table control that maps attribute values to node shapes of type ct. The editor, the
 * renderer and the JTable all use one row height, so the shape previews fit their rows. The shapes
 * offered come from the static NodeShapes list, not from the mediator. The control saves through a
 * mapping deserializer that wraps NodeShapeDeSerializer.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.gui.tabs.option.xml.NodeShapeDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.visualization.mapping.gui.tab.NodeShapeTableEditor;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import org.graphdrawing.graphml.P.ct;

public class AttributeNodeShapeControl extends AttributePropertyControl<ct> {

	/**
	 * This value is given to both table editors and to the table, so they have to agree; changing
	 * it after construction affects none of them.
	 */
	int rowHeight = 45;

	public AttributeNodeShapeControl(Mediator mediator) {
		super(mediator);
		propertyTableEditor = new NodeShapeTableEditor(rowHeight);
		propertyTableRenderer = new NodeShapeTableEditor(rowHeight);
		model = new AttributePropertyTableModel(AttributeProperty.NODE_SHAPE);
		table = new JTable(model);

		// Cells of type ct are drawn by AttributePropertyTableRenderer; propertyTableRenderer is
		// kept only as a field here.
		table.setDefaultRenderer(ct.class, new AttributePropertyTableRenderer());
		table.setDefaultEditor(ct.class, propertyTableEditor);
		table.setRowHeight(rowHeight);
		setTableSettings();
	}

	
	@Override
	protected List<ct> getDistinctProperties() {
		// The choices are fixed and do not depend on the mediator, so this control never reloads
		// them.
		return NodeShapes.getNodeShapeList();
	}

	@Override
	protected String getStringForWarning() {
		return "node shapes";
	}


	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, ct>> getDeSerializer() {
		return new MappingDeSerializer<ct>(new NodeShapeDeSerializer());
	}

}
