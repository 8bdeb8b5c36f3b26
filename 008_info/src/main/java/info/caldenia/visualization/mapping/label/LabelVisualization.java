/*
 * Holds the network and weight attribute shared by the label visualizations and reports their
 * level key. Subclasses read both fields in doLayout, so setNetwork and setWeight must be called
 * before it.
 */
package info.caldenia.visualization.mapping.label;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.Visualization;

public abstract class LabelVisualization<GraphItem> implements Visualization<GraphItem> {
	protected Network network;
	protected AttributeInterface<GraphItem> weight;
	
	public abstract void changeRepresentation(Network network, AttributeManager.LabelFormatting format);
	
	@Override
	public String getLevel() {
		return "Level.Label";
	}

	
	@Override
	public void setNetwork(Network network) {
		this.network = network;
	}
	
	@Override
	public void setWeight(AttributeInterface<GraphItem> weight) {
		this.weight = weight;
	}
}
