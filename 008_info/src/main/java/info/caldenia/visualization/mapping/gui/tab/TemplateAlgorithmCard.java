/*
 * Builds an algorithm card whose panel holds a template property control supplied by the subclass,
 * followed by a filler item. initializePanel creates the control, registers the subclass's
 * template listener once per card, and adds both items. setParameters copies the control's value
 * and the respect-selection flag into the visualization. initializePanel must run before
 * setParameters, attributeChanged or updateOnTemplateChanged, because each of them dereferences
 * the control.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.template.TemplateVisualization;

import java.util.function.Supplier;

public abstract class TemplateAlgorithmCard<GraphItem, Realizer, T extends TemplateVisualization<GraphItem, Realizer>> extends AbstractVisualizationAlgorithmCard<GraphItem, T> {
	/**
	 * This field is null until the first initializePanel call and is replaced by a new control on
	 * every later call.
	 */
	private AttributePropertyControl<Realizer> discreteRepresentations;

	private DummyCaldeniaOptionItem filler;
	/**
	 * This flag keeps repeated initializePanel calls from registering the listener more than once.
	 * The control, by contrast, is rebuilt on each call, so the listener should reach it through
	 * updateOnTemplateChanged rather than hold an old instance.
	 */
	private boolean addedAsListener = false;
	
	public TemplateAlgorithmCard(String name,Mediator mediator,AttributeStructure.AttributeScope scope, Supplier<T> factory) {
		super(name,mediator,scope, factory);
	}

	/**
	 * Creates and returns an AttributePropertyControl to be used as GUI element.
	 * @return the property control
	 */
	protected abstract AttributePropertyControl<Realizer> createTemplatePropertyControl();
	protected abstract void registerTemplateListener();
	
	@Override
	public void initializePanel() {
		discreteRepresentations = createTemplatePropertyControl();
		if(!this.addedAsListener){
			this.registerTemplateListener();
			this.addedAsListener = true;
		}
		addWideOptionItem(discreteRepresentations,"discrete representations");
		filler = new DummyCaldeniaOptionItem(mediator);
		addWideOptionItem(filler,"dummy");
		discreteRepresentations.setVisible(true);
		filler.setVisible(true);
	}

	@Override
	protected boolean setParameters(T visu, NetworkAlgorithmTask<T> task){
		// The base check runs first; if it rejects the parameters, nothing is written into the
		// visualization.
		if(!super.setParameters(visu, task)){
			return false;
		}
		visu.setRespectSelection(isRespectSelection());
		visu.setTemplateMap(discreteRepresentations.getValue());
		return true;
	}

	@Override
	protected void attributeChanged(AttributeFactory<AttributeInterface<GraphItem>> attributeFactory) {
		discreteRepresentations.setAttribute(attributeFactory);
	}
	
	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings,Network network) {
	}
	
	@Override
	protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
		return AttributeStructure.AttributeCategory.Simple;
	}
	@Override
	public boolean needScrollPane() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return true;
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}
	
	protected final void updateOnTemplateChanged(){
		// This throws NullPointerException if it runs before initializePanel has created the
		// control.
		this.discreteRepresentations.templatesChanged();
	}
}
