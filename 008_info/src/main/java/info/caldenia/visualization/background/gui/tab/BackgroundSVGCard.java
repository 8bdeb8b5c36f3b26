/*
 * Card that puts an SVG image behind the network. The panel has one input-file chooser, and each
 * task passes the chosen file to the algorithm made by the supplied factory. Selection is always
 * ignored.
 */
package info.caldenia.visualization.background.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.background.BackgroundSVGManager;

import java.util.function.Supplier;

public class BackgroundSVGCard extends AbstractVisualizationAlgoCard<BackgroundSVGManager>{

	private InputFileOptionItem inputFile;
	
	public BackgroundSVGCard(String name, Mediator mediator, Supplier<BackgroundSVGManager> algorithm) {
		super(name, mediator, algorithm);
	}

	@Override
	protected boolean setParameters(BackgroundSVGManager algorithm, NetworkAlgorithmTask<BackgroundSVGManager> task) {
		// The chosen file may be null or may not exist; BackgroundSVGManager then adds nothing.
		// Parameters are therefore always accepted.
		algorithm.setInputFile(this.inputFile.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		this.inputFile = new InputFileOptionItem("SVG", "svg");
		addOptionItem(this.inputFile, "svg file");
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
