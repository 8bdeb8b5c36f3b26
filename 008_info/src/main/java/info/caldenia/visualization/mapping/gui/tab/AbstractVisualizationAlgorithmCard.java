/*
 * Base settings card for visualizations that map one attribute. The constructor builds the
 * attribute box from the scope and the hasUniform and getRequiredAttributeCategory hooks, and
 * forwards every change of its selection to attributeChanged. fillParameterPanel adds the box
 * ahead of the inherited options. setParameters registers, on the task, a transfer of the chosen
 * attribute into the visualization's setWeight. Subclasses build their own options in
 * initializePanel and extend setParameters after calling this one.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.mapping.Visualization;

import java.util.function.Supplier;

/**
 * The base class for visualization algorithm cards that map an attribute.
 * 
 */

public abstract class AbstractVisualizationAlgorithmCard<GraphItem, T extends Visualization<GraphItem>>
	extends AbstractVisualizationAlgoCard<T> {

    private static final String APPLY_BUTTON_LABEL = "visualize";
	/**
	 * Option labels shared with subclasses; some repeat, for example NODE_WEIGHT and EDGE_WEIGHT
	 * are both "attribute".
	 */
	protected static final String UNDEF_COLOR = "missing values";
    protected static final String MAX_COLOR = "maximum";
    protected static final String MID_COLOR = "middle";
    protected static final String MIN_COLOR = "minimum";
    protected static final String NODE_WEIGHT = "attribute";
    protected static final String EDGE_WEIGHT = "attribute";
    protected static final String SELECTION = "group name";
    protected static final String LABEL_FORMAT = "label format";
    protected static final String ORIENTATION = "orientation";
    protected static final String SCOPE = "scope";
    protected static final String ORDER = "order";
    protected static final String METHOD = "method";
    protected static final String COLOR = "color";
    protected static final String SHAPE = "shape";
	protected static final String SCHEME = "scheme";
    protected static final String IGNORED = "ignored";
    protected static final String IGNOREDVALUE = "ignored color";
	protected static final String DEFAULTCOLOR = "ignore color";
    protected static final String DEFAULTTIP = "ignore default attribute value";
    protected static final String IGNOREDTIP = "Choose the color for ignored values";
 
	protected static final String ATTDEFAULT = "default value";
	protected final AttributeStructureComboBox<AttributeInterface<GraphItem>> attributeBox;


	public AbstractVisualizationAlgorithmCard(String algorithmName, Mediator md, 
			AttributeStructure.AttributeScope scope, Supplier<T> supplier) {
		super(algorithmName, md, supplier);
		// The two hooks run during the superclass constructor, before subclass fields are set, so
		// overrides must not depend on those fields.
		this.attributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(md, scope, hasUniform(), getRequiredAttributeCategory());
		this.attributeBox.addValueChangeListener(new ValueChangeListener() {
			// The flag is ignored; the current value is read from the box and handed to the hook.
			public void valueChanged(boolean b) {
				attributeChanged(attributeBox.getValue());
			}
		});
		
	}
	
	@Override
	public String getApplyText() {
        return APPLY_BUTTON_LABEL;
	}
	
	/**
	 * Does nothing by default; subclasses override it to follow the selected attribute.
	 */
	protected void attributeChanged(AttributeFactory<AttributeInterface<GraphItem>> attribute) {
	}

	@Override
	protected void fillParameterPanel() {
		// The box is added before the inherited items, under the NODE_WEIGHT label whatever the
		// scope.
		addOptionItem(attributeBox, NODE_WEIGHT);
		super.fillParameterPanel();
	}

	@Override
	public abstract void initializePanel();
	
	protected AttributeFactory<AttributeInterface<GraphItem>> getSelectedAttribute(){
		return attributeBox.getValue();
	}
	
	/**
	 * Determines whether the user can select the "uniform" wrapper
	 * attribute defined by us.
	 * 
	 * @return {@code true} iff the uniform option is available
	 */
	protected boolean hasUniform() {
		return true;
	}

	/**
	 * Defines the attribute category required for the attribute box.
	 *  
	 * @return the required attribute category
	 */
	protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
		// Number is the default; ColorAlgorithmCard widens it to Simple and NodeDiagramCard
		// requires List.
		return  AttributeStructure.AttributeCategory.Number;
	}
	
	@Override
	protected boolean setParameters(T t, NetworkAlgorithmTask<T> changedAlgorithmTask) {
		// The attribute is the one selected at this moment, and the task later feeds it to
		// setWeight. This base step always succeeds, but subclasses return early if it gives
		// false.
		changedAlgorithmTask.addAttributeTransfer(attributeBox.getValue(), t::setWeight);

		return true;
	}

}
