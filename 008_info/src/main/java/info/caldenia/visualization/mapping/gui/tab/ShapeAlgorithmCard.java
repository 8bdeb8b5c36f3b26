/*
 * Abstract card that configures a shape visualization from a discrete shape control supplied by
 * the subclass. initializePanel creates that control and a filler item. attributeChanged forwards
 * each newly chosen attribute factory to the control. After the superclass accepts its own
 * parameters, setParameters passes the respect-selection flag and the control's shape map to the
 * algorithm. Only the Simple attribute category is required.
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
import info.caldenia.visualization.mapping.shape.ShapeVisualization;

import java.util.function.Supplier;

public abstract class ShapeAlgorithmCard<GraphItem,Realizer,T extends ShapeVisualization<GraphItem,Realizer>> extends AbstractVisualizationAlgorithmCard<GraphItem,T>{

	private AttributePropertyControl<Realizer> discreteShapes;
	private DummyCaldeniaOptionItem filler;

	/**
	 * Constructor.
	 * @param name the name of the controls card
	 * @param mediator the Caldenia-Mediator instance
	 * @param scope the scope of the targeted {@link AttributeInterface}
	 * @param algorithm supplier of the visualization that is configured
	 */
	public ShapeAlgorithmCard(final String name, final Mediator mediator, AttributeStructure.AttributeScope scope, Supplier<T> algorithm) {
		super(name, mediator, scope, algorithm);
	}

	/**
	 * Called once from initializePanel; the result is the control that attributeChanged and
	 * setParameters later read.
	 */
	protected abstract AttributePropertyControl<Realizer> createShapePropertyControl();

	/**
	 * this function is used to add components to the control card
	 */
	@Override
	public void initializePanel() {

		discreteShapes = createShapePropertyControl();
		addWideOptionItem(discreteShapes, "discrete shapes");

		// A placeholder wide item added after the shape control and made visible together with it.
		filler = new DummyCaldeniaOptionItem(mediator);
		addWideOptionItem(filler, "dummy");

		discreteShapes.setVisible(true);
		filler.setVisible(true);
	}

	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		// If the superclass rejects its parameters, neither the selection flag nor the shape map
		// is set.
		if(!super.setParameters(algorithm, task)) {
			return false;
		}
		algorithm.setRespectSelection(isRespectSelection());
		algorithm.setShapeMap(discreteShapes.getValue());
		return true;
	}

	@Override
	protected void attributeChanged(AttributeFactory<AttributeInterface<GraphItem>> factory) {
		// Relies on initializePanel having created discreteShapes first.
		discreteShapes.setAttribute(factory);
	}

	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network network) {
	}

	@Override
	protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
		return AttributeStructure.AttributeCategory.Simple;
	}
	
	@Override
	public boolean needScrollPane() {
		// The card is laid out without a scroll pane.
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
}
