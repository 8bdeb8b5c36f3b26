/*
 * Maps a node attribute to node templates. It gives TemplateAlgorithmCard NODE scope and an
 * AttributeNodeTemplateControl. It also registers itself with the mediator's template manager as a
 * node template change listener. Only events for which isForNodes is true trigger
 * updateOnTemplateChanged.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.TemplateChangeEvent;
import info.caldenia.base.TemplateChangeListener;
import info.caldenia.gui.tabs.option.AttributeNodeTemplateControl;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.visualization.mapping.template.TemplateVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

public class NodeTemplateAlgorithmCard<T extends TemplateVisualization<p, bO>> extends TemplateAlgorithmCard<p, bO, T> implements TemplateChangeListener {

	public NodeTemplateAlgorithmCard(String name, Mediator mediator, Supplier<T> visualizationSupplier) {
		super(name, mediator, AttributeStructure.AttributeScope.NODE, visualizationSupplier);
	}

	@Override
	protected AttributePropertyControl<bO> createTemplatePropertyControl() {
		return new AttributeNodeTemplateControl(mediator);
	}

    @Override
    protected void registerTemplateListener() {this.mediator.getTemplateManager().addNodeTemplateChangeListener(this);}

	@Override
	public void onTemplateChangeEvent(TemplateChangeEvent<?> evt) {
		// Edge events are ignored here, while the edge card acts only when isForNodes is false.
		if(evt.isForNodes()) {
			updateOnTemplateChanged();
		}
	}

}
