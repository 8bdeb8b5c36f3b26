/*
 * Applies label settings to a network's edge attribute manager. doLayout hands over the weight
 * attribute stored by setWeight, while changeRepresentation sets the label formatting on the
 * network passed to it, not on the stored one.
 */
package info.caldenia.visualization.mapping.label;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.EdgeVisualization;

import org.graphdrawing.graphml.h.d;

public class EdgeLabelVisualization extends LabelVisualization<d> implements EdgeVisualization {

	@Override
	public void changeRepresentation(Network network, AttributeManager.LabelFormatting format) {
		network.getEdgeAttributeManager().setLabelRepresentation(format);
	}
	
	@Override
	public void doLayout() {
		// This uses the network and weight stored earlier, so setNetwork and setWeight must have
		// been called first.
		network.getEdgeAttributeManager().setLabelAttribute(weight);
	}

	@Override
	public String getName() {
		return "Edge Label";
	}

	@Override
	public String getProperty() {
		return "Property.EdgeLabel";
	}



	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
