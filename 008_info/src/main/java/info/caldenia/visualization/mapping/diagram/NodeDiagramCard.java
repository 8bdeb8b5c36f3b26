/*
 * Settings card for the node pie diagram: the attribute box offers only list attributes, and a
 * ListAttributeColorControl assigns a color to each element value. On apply, the base class
 * transfers the attribute, and this card hands the current color map to NodeDiagram.
 */
package info.caldenia.visualization.mapping.diagram;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeColorControl;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.gui.tab.AbstractVisualizationAlgorithmCard;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class NodeDiagramCard extends AbstractVisualizationAlgorithmCard<p, NodeDiagram> {

	private AttributeColorControl discreteColors;
	
	public NodeDiagramCard(String algorithmName, Mediator md, Supplier<NodeDiagram> supplier) {
		super(algorithmName, md, AttributeStructure.AttributeScope.NODE, supplier);
	}

	@Override
	public void initializePanel() {
		discreteColors = new ListAttributeColorControl(mediator);
		addWideOptionItem(discreteColors, "discrete colors");
	}

	@Override
	protected boolean setParameters(NodeDiagram nv, NetworkAlgorithmTask<NodeDiagram> changedAlgorithmTask) {

	    // The base class registers the attribute transfer to setWeight first; if it returns false,
	    // no color map is set.
	    if (!super.setParameters(nv, changedAlgorithmTask)) {
	    	return false;
	    }
		nv.setColorMapping(discreteColors.getValue());
	    return true;
	}

	@Override
	protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
		// Like hasUniform below, this is read by the base constructor, so it returns a constant;
		// the List category matches what the control and NodeDiagram read.
		return AttributeStructure.AttributeCategory.List;
	}

	@Override
	protected boolean hasUniform() {
		return false;
	}
	
	@Override
	protected void attributeChanged(AttributeFactory<AttributeInterface<p>> attribute) {
		discreteColors.setAttribute(attribute);
	}

}
