/*
 * Edits a colour for each attribute value, in the table of the inherited property control with a
 * ColorTableEditor for the cells. New values take colours from a palette built from the
 * ColorBrewer passed to setValue, or else from a fixed list of twelve. getValue then adds the
 * common colour for unchecked values, and it can drop the entry for the default value of the
 * attribute in the first network of the active set.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.ColorBrewerButton;
import info.caldenia.gui.tabs.option.xml.ColorDeSerializer;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;
import info.caldenia.visualization.mapping.color.DiscreteColoring;
import info.caldenia.visualization.mapping.gui.tab.ColorTableEditor;
import info.caldenia.visualization.mapping.gui.tab.PropertyTableEditor;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * A colour for each value of a categorical attribute. Unchecked values can get a common colour;
 * the attribute's default value can be left uncoloured.
 */
public class AttributeColorControl extends AttributePropertyControl<Color> {

	/** sorts numbers by value before texts, texts ignoring case */
	public static class SemiNumericSort implements Comparator<String> {
		/**
		 * For example, "10", "b", "2" and "A" sort as 2, 10, A, b. Equal numbers such as "1" and
		 * "1.0", or texts that differ only in case, fall back to plain string order so that the
		 * order stays total.
		 */
		@Override
		public int compare(String a, String b) {
			Double da = Helper4Attributes.convertToDouble(a);
			Double db = Helper4Attributes.convertToDouble(b);
			if (da != null && db != null) {
				int c = Double.compare(da, db);
				return c != 0 ? c : a.compareTo(b);
			}
			// A number comes before any text.
			if (da != null) {
				return -1;
			}
			if (db != null) {
				return 1;
			}
			int c = a.compareToIgnoreCase(b);
			return c != 0 ? c : a.compareTo(b);
		}
	}

	private static final List<Color> DEFAULT_COLORS = Arrays.asList(new Color(228, 26, 28), new Color(55, 126, 184),
			new Color(77, 175, 74), new Color(152, 78, 163), new Color(255, 127, 0), new Color(255, 255, 51),
			new Color(166, 86, 40), new Color(247, 129, 191), new Color(153, 153, 153), new Color(141, 211, 199),
			new Color(190, 186, 218), new Color(251, 128, 114));

	/**
	 * Stays null until setValue receives a ColorBrewer; an argument of any other kind leaves it as
	 * it was.
	 */
	private ColorBrewerButton.ColorBrewer palette;
	private Color ignoredColor = Color.LIGHT_GRAY;
	private boolean useIgnoredColor = false;
	private boolean useDefaultColor = true;

	public AttributeColorControl(Mediator mediator) {
		super(mediator);
		// Editing and rendering use separate instances, so painting other cells does not touch the
		// one being edited.
		propertyTableEditor = new ColorEditor();
		propertyTableRenderer = new ColorEditor();
		model = new AttributePropertyTableModel(AttributeProperty.COLOR);
		table = new JTable(model);
		table.setDefaultRenderer(Color.class, new AttributePropertyTableRenderer());
		table.setDefaultEditor(Color.class, propertyTableEditor);
		setTableSettings();
	}

	/** the colour table editor as the editor of the property column */
	private static final class ColorEditor extends PropertyTableEditor<Color> {
		private final ColorTableEditor editor = new ColorTableEditor();

		ColorEditor() {
			// Forwards the end of editing in the wrapped editor to this editor's own listeners,
			// which include the table while it edits.
			editor.addCellEditorListener(new CellEditorListener() {
				@Override
				public void editingStopped(ChangeEvent e) {
					ColorEditor.this.stopCellEditing();
				}

				@Override
				public void editingCanceled(ChangeEvent e) {
					ColorEditor.this.cancelCellEditing();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		@Override
		public Object getCellEditorValue() {
			return editor.getCellEditorValue();
		}
	}

	@Override
	protected List<Color> getDistinctProperties() {
		if (palette != null) {
			// Gives one hue per sorted value, and at least one so the palette is never empty; five
			// values give hues a fifth of the circle apart.
			return Arrays.asList(palette.getColorPalette(Math.max(sortedValues.size(), 1)));
		}
		return DEFAULT_COLORS;
	}

	@Override
	protected String getStringForWarning() {
		return "colors";
	}

	/** sets the colours and the palette new values get their colours from */
	public void setValue(Map<String, Color> colors, Object colorBrewer) {
		if (colorBrewer instanceof ColorBrewerButton.ColorBrewer) {
			palette = (ColorBrewerButton.ColorBrewer) colorBrewer;
		}
		setValue(colors);
	}

	/**
	 * The colours of the checked values; unchecked values get the colour for ignored values if it
	 * is used; without the default colour, the attribute's default value gets none.
	 */
	@Override
	public Map<String, Color> getValue() {
		Map<String, Color> colors = super.getValue();
		if (useIgnoredColor) {
			// Each unchecked value gets the common colour.
			for (String value : ignoredValues) {
				colors.put(value, ignoredColor);
			}
		}
		if (!useDefaultColor && attribute != null && activeNetworkSet != null && !activeNetworkSet.isEmpty()) {
			// Only the first network's attribute is consulted. Its default value is formatted with
			// DiscreteColoring.getFormattedString to find the key to remove.
			AttributeStructure a = attribute.getAttribute(activeNetworkSet.getNetwork(0));
			if (a != null && a.getDefaultValue() != null) {
				colors.remove(DiscreteColoring.getFormattedString(a.getDefaultValue()));
			}
		}
		return colors;
	}

	/** the unchecked values */
	public Set<String> getIgnoredValues() {
		// Returns a copy, so callers cannot change the control's set.
		return new HashSet<String>(ignoredValues);
	}

	public void setIgnoredColor(Color color) {
		this.ignoredColor = color;
	}

	public void setUseIgnoredColor(boolean use) {
		this.useIgnoredColor = use;
	}

	public void setUseDefaultColor(Boolean use) {
		// Null counts as true.
		this.useDefaultColor = use == null || use;
	}

	@Override
	public MappingDeSerializer<Color> getDeSerializer() {
		return new MappingDeSerializer<Color>(new ColorDeSerializer());
	}
}
