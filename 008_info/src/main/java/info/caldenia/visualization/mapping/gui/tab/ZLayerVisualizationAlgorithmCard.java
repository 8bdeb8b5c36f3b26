/*
 * Provides an algorithm card that adds no option items and turns off both the respect-selection
 * option and its legacy form. Construction is left entirely to the base card and its visualization
 * factory.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.visualization.mapping.Visualization;

import java.util.function.Supplier;

public final class ZLayerVisualizationAlgorithmCard<GraphItem, T extends Visualization<GraphItem>> extends AbstractVisualizationAlgorithmCard<GraphItem, T>
{
	
	public ZLayerVisualizationAlgorithmCard(String name, Mediator mediator, AttributeStructure.AttributeScope scope, Supplier<T> factory)
	{
		super(name, mediator, scope, factory);
	}

	@Override
	public void initializePanel()
	{
		
	}

	@Override
	public boolean respectSelectionLegacy()
	{
		return false;
	}

	@Override
	public boolean respectSelectionEnabled()
	{
		return false;
	}


}
