/*
 * Configures a size visualization, showing options according to the card's name. Width, height and
 * area cards get an adapt-to-label toggle, which disables the attribute box while it is on. Those
 * cards and the node label size card also get auto scale, plus a manual scale that is editable
 * only while auto scale is off. setParameters passes 0.0 as the scale when auto scale is on.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.size.SizeVisualization;

import java.util.function.Supplier;

public final class SizeAlgorithmCard<GraphItem,T extends SizeVisualization<GraphItem>> extends AbstractVisualizationAlgorithmCard<GraphItem,T> {


	private BooleanOptionItem labelAdaption;
	private BooleanOptionItem autoScale;
	private LengthOptionItem scale;

	public SizeAlgorithmCard(final String name, final Mediator mediator, AttributeStructure.AttributeScope scope, Supplier<T> algorithm) {
		super(name, mediator, scope, algorithm);
	}


	@Override
	public void initializePanel() {
		labelAdaption = new BooleanOptionItem();
		labelAdaption.setValue(false);
		labelAdaption.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean value){
				attributeBox.setEnabled(!labelAdaption.getValue());
			}
		});
		

		// Starts disabled because autoScale defaults to true and its value is set before the
		// listener is added.
		scale = new LengthOptionItem(1, 1);
		scale.setEnabled(false);
		autoScale = new BooleanOptionItem();
		autoScale.setValue(true);
		autoScale.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean value){
				scale.setEnabled(!autoScale.getValue());
			}
		});
		

		// All items are created for every card, so setParameters can read autoScale and scale even
		// when they are not shown. With the default autoScale, the scale sent is 0.0.
		if(isNodeAreaAlgorithm()) addOptionItem(labelAdaption,"adapt to label");
		if(isNodeAreaAlgorithm() || isNodeLabelSizeAlgorithm()){
			addOptionItem(autoScale, "auto scale");
			addOptionItem(scale, "scale");
		}

		
	}

	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		if(!super.setParameters(algorithm, task)) {
			return false;
		}
		algorithm.setRespectSelection(isRespectSelection());
		// Label adaption is set only for area cards; other cards leave the algorithm's own setting
		// untouched.
		if (isNodeAreaAlgorithm()) {
			if (labelAdaption.getValue()){
				algorithm.setLabelAdaption(true);
			} else {
				algorithm.setLabelAdaption(false);
			}
		}
		// Example: with autoScale on, the scale sent is 0.0; with autoScale off and a scale of
		// 2.5, it is 2.5.
		algorithm.setScale(autoScale.getValue()? 0.0 : scale.getValue());
		
		return true;
	}
	
	@Override
	public boolean respectSelectionEnabled() {
		return true;
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	/**
	 * @return {@code true} if the card is the node label size card, else {@code false}
	 */
	public boolean isNodeLabelSizeAlgorithm() {

		if (this.getCardName().equals("node label size")) return true; 
		else return false;
	}


	/**
	 * @return {@code true} if the card is the node width, node height or node area card, else {@code false}
	 */
	public boolean isNodeAreaAlgorithm() {
		String cardName = this.getCardName();
		if (cardName.equals("node width")) return true;
		if (cardName.equals("node height")) return true;
		if (cardName.equals("node area")) return true;
		return false;
		
	}
	
	
}
