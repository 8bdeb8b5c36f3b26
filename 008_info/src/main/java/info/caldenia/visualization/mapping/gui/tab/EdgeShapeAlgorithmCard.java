/*
 * Configures the shape mapping card for edges: it passes EDGE scope to ShapeAlgorithmCard and
 * supplies an AttributeEdgeShapeControl as the property control. The visualization type T must be
 * a ShapeVisualization over d and aY.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeEdgeShapeControl;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.visualization.mapping.shape.ShapeVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.h.d;

public class EdgeShapeAlgorithmCard<T extends ShapeVisualization<d, aY>> extends ShapeAlgorithmCard<d, aY, T> {

	public EdgeShapeAlgorithmCard(String name, Mediator mediator, Supplier<T> visualizationSupplier) {
		super(name, mediator, AttributeStructure.AttributeScope.EDGE, visualizationSupplier);
	}

	@Override
	protected AttributePropertyControl<aY> createShapePropertyControl() {
		return new AttributeEdgeShapeControl(mediator);
	}

}
