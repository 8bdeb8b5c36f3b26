/*
 * Configures the shape mapping card for nodes: it passes NODE scope to ShapeAlgorithmCard and
 * supplies an AttributeNodeShapeControl as the property control. The visualization type T must be
 * a ShapeVisualization over p and ct.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeNodeShapeControl;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.visualization.mapping.shape.ShapeVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.p;

public class NodeShapeAlgorithmCard<T extends ShapeVisualization<p, ct>> extends ShapeAlgorithmCard<p, ct, T> {

	public NodeShapeAlgorithmCard(String name, Mediator mediator, Supplier<T> visualizationSupplier) {
		super(name, mediator, AttributeStructure.AttributeScope.NODE, visualizationSupplier);
	}

	@Override
	protected AttributePropertyControl<ct> createShapePropertyControl() {
		// Each call builds a new control, bound to the mediator field inherited from the
		// superclass.
		return new AttributeNodeShapeControl(mediator);
	}

}
