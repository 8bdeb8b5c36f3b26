/*
 * Maps an edge attribute to edge templates. It gives TemplateAlgorithmCard EDGE scope and an
 * AttributeEdgeTemplateControl. It also registers itself with the mediator's template manager as
 * an edge template change listener. Template events that are not for nodes make the card refresh
 * through updateOnTemplateChanged.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.TemplateChangeEvent;
import info.caldenia.base.TemplateChangeListener;
import info.caldenia.gui.tabs.option.AttributeEdgeTemplateControl;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.visualization.mapping.template.TemplateVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.h.d;

public class EdgeTemplateAlgorithmCard<T extends TemplateVisualization<d, O>>
	extends TemplateAlgorithmCard<d, O, T>
	implements TemplateChangeListener
{

	/**
	 * Creates a new card mapping an edge attribute to edge templates.
	 *
	 * @param name
	 * @param mediator
	 * @param visualizationSupplier
	 */
	public EdgeTemplateAlgorithmCard(String name, Mediator mediator, Supplier<T> visualizationSupplier) {
		super(name, mediator, AttributeStructure.AttributeScope.EDGE, visualizationSupplier);
	}


	@Override
	protected AttributePropertyControl<O> createTemplatePropertyControl() {
		return new AttributeEdgeTemplateControl(this.mediator);
	}


	@Override
	protected void registerTemplateListener() {
		// Uses the edge-specific registration method of the template manager; the node card calls
		// addNodeTemplateChangeListener instead.
		this.mediator.getTemplateManager().addEdgeTemplateChangeListener(this);
	}


	/**
	 * @see info.caldenia.base.TemplateChangeListener#onTemplateChangeEvent(info.caldenia.base.TemplateChangeEvent)
	 */
	@Override
	public void onTemplateChangeEvent(TemplateChangeEvent<?> evt) {
		// Acts only when isForNodes is false, the opposite of the node card's test, so node
		// template events are ignored here.
		if (!evt.isForNodes()) {
			this.updateOnTemplateChanged();
		}
	}
}
