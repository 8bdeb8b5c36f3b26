/*
 * Builds a combo box with one localized label per LabelFormatting constant, added in enum order,
 * so an item's index equals that constant's ordinal.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.util.Lang;

import javax.swing.JComboBox;

public class VisualizationTabTools{
	static JComboBox<String> createLabelFormatComboBox(String langprope){
		JComboBox<String> comboBox = new JComboBox<>();
		String langprope2 = langprope+".option.labelFormat.";
		for (AttributeManager.LabelFormatting formatting : AttributeManager.LabelFormatting.values())
		{
			comboBox.addItem(Lang.getString(langprope2+formatting.name().toLowerCase()));
		}
		return comboBox;
	}
}
