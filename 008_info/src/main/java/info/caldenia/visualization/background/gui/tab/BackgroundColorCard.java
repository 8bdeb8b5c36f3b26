/*
 * Card that sets the network background color. Its panel holds a color chooser pre-filled from the
 * general.backgroundColor setting, falling back to white. Each task copies the chosen color into a
 * new BackgroundColorSetter. Both selection checks return false, so the selection is never
 * respected.
 */
package info.caldenia.visualization.background.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.ColorOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.background.BackgroundColorSetter;

import java.awt.Color;

public class BackgroundColorCard extends AbstractVisualizationAlgoCard<BackgroundColorSetter> {

	private ColorOptionItem m_colorChooser;
	
	public BackgroundColorCard(Mediator mediator) {
		super("set background color", mediator, BackgroundColorSetter::new);
	}

	@Override
	protected boolean setParameters(BackgroundColorSetter algorithm, NetworkAlgorithmTask<BackgroundColorSetter> task) {
		// m_colorChooser is created in initializePanel, which must have run before any task is
		// made; otherwise this throws.
		algorithm.setBackgroundColor(m_colorChooser.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
        m_colorChooser = new ColorOptionItem();
        m_colorChooser.setValue(ConfigurationManager.getColor("general.backgroundColor", Color.white));
        addOptionItem(m_colorChooser, "background");
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}
}
