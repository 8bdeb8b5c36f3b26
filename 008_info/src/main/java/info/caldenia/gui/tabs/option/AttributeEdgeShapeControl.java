/*
 * Edits, for each value of an edge attribute, one entry of LineStroke.getAvailableStyles in the
 * table of the inherited property control. It reads and writes those entries by the name
 * LineStroke.guessStyle gives them.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.gui.util.LineStroke;
import info.caldenia.visualization.mapping.gui.tab.EdgeShapeTableEditor;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import org.graphdrawing.graphml.P.aY;

/**
 * A line style for each value of an edge attribute.
 */
public class AttributeEdgeShapeControl extends AttributePropertyControl<aY> {

	public AttributeEdgeShapeControl(Mediator mediator) {
		super(mediator);
		propertyTableEditor = new EdgeShapeTableEditor();
		propertyTableRenderer = new EdgeShapeTableEditor();
		model = new AttributePropertyTableModel(AttributeProperty.EDGE_SHAPE);
		table = new JTable(model);
		// These are registered for the aY column class, so the property cells use these
		// components.
		table.setDefaultRenderer(aY.class, new AttributePropertyTableRenderer());
		table.setDefaultEditor(aY.class, propertyTableEditor);
		setTableSettings();
	}

	@Override
	protected List<aY> getDistinctProperties() {
		return Arrays.asList(LineStroke.getAvailableStyles());
	}

	@Override
	protected String getStringForWarning() {
		return "line styles";
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, aY>> getDeSerializer() {
		return new MappingDeSerializer<aY>(new LimitedUniverseDeSerializer<aY>() {
			@Override
			protected Iterable<aY> getAllPossibleValues(String value) {
				// Whatever the text, the candidates are always the same list of available styles.
				return getDistinctProperties();
			}

			@Override
			protected String getStringValue(aY value) {
				// The value is written as the name of the enum constant that guessStyle returns
				// for the entry.
				return LineStroke.guessStyle(value).name();
			}
		});
	}
}
