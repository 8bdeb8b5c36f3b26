/*
 * Adds beta options to the centrality card: a beta choice (EIGEN, NODES or MANUAL), a manual value
 * slider, directed and weighted checkboxes, and an edge weight attribute. toggleOptionItemsEnabled
 * runs when these change. It enables the slider only for MANUAL and the weight box only when
 * weighted is checked, and it rebuilds the attribute name from the beta choice plus " dir" and "
 * weigh" suffixes. setParameters passes the same choices to BetaCentrality.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.BetaCentrality;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public class BetaCentralityControl extends CentralityControl<BetaCentrality> {

    public BetaCentralityControl(String cardName,
				 Mediator mediator,
				 Supplier<BetaCentrality> algoSupplier) {

	super(cardName, mediator, algoSupplier);
    }

	/**
	 * Suffix texts used to append to and strip from the generated attribute name.
	 */
	private final String BETA = "beta value "; //$NON-NLS-1$
	private final String DIRECT = " dir"; //$NON-NLS-1$
	private final String WEIGHT = " weigh"; //$NON-NLS-1$
	
    private BooleanOptionItem directedBox;
    private BooleanOptionItem weightedBox;
    private DropdownOptionItem<BetaCentrality.betaValue> chooseBValue;
    private EdgeAttributeComboBox edgeWeight;
    private MultipleLimitDoubleOptionItem betaSlider;

    @Override
    public void initializePanel() {
	super.initializePanel();

	chooseBValue = new DropdownOptionItem<BetaCentrality.betaValue>(new BetaCentrality.betaValue[]{BetaCentrality.betaValue.EIGEN, BetaCentrality.betaValue.NODES, BetaCentrality.betaValue.MANUAL});
	affectsOthers(chooseBValue); 

	betaSlider = new MultipleLimitDoubleOptionItem(0.0,
						       Double.NEGATIVE_INFINITY,
						       Double.POSITIVE_INFINITY,
						       Double.NEGATIVE_INFINITY,
						       Double.POSITIVE_INFINITY,
						       0.001,
						       0.5);
	affectsOthers(betaSlider);

	directedBox = new BooleanOptionItem();
	affectsOthers(directedBox);

	weightedBox = new BooleanOptionItem();
	affectsOthers(weightedBox);

	addOptionItem(chooseBValue, "beta value"); //$NON-NLS-1$
	addOptionItem(betaSlider, "value"); //$NON-NLS-1$
	addOptionItem(directedBox, "directed graph"); //$NON-NLS-1$
	addOptionItem(weightedBox, "weighted graph"); //$NON-NLS-1$

	// The edge weight box is enabled only while weighted is checked.
	edgeWeight = new EdgeAttributeComboBox(mediator,
					       false,
					       AttributeStructure.AttributeCategory.Number); 
	addOptionItem(edgeWeight, "link weight"); //$NON-NLS-1$
    }

    @Override
    public void setParameters(BetaCentrality bc, NetworkAlgorithmTask<BetaCentrality> task){
	super.setParameters(bc, task);
	if(chooseBValue.getValue() == BetaCentrality.betaValue.EIGEN){
	    // For EIGEN and NODES, 0.0 is passed and the slider value is ignored.
	    bc.setBeta(BetaCentrality.betaValue.EIGEN,0.0);
	}else if(chooseBValue.getValue() == BetaCentrality.betaValue.NODES){
	    bc.setBeta(BetaCentrality.betaValue.NODES,0.0);
	}else{
	    // Rounded to three decimals, the same way as in the attribute name: 0.12345 × 1000 =
	    // 123.45, which rounds to 123 and gives 0.123.
	    bc.setBeta(BetaCentrality.betaValue.MANUAL, Math.round(betaSlider.getValue().doubleValue()*1000.0)/1000.0);
	}
	
	// setDirected is called only when the box is checked; otherwise the algorithm keeps its own
	// setting.
	if(directedBox.getValue()) {
	    bc.setDirected(true);
	} 
	if(weightedBox.getValue()) {
		// Edge weights are transferred only when weighted is checked.
		task.addAttributeTransfer(edgeWeight.getValue(), bc::setEdgeWeight);
	}
    }

    @Override 
    protected void toggleOptionItemsEnabled(){
	String an;

	if(chooseBValue.getValue() == BetaCentrality.betaValue.EIGEN){
	    betaSlider.setEnabled(false);
	    an = "beta value eigenval"; //$NON-NLS-1$
	}else if(chooseBValue.getValue() == BetaCentrality.betaValue.NODES){
	    betaSlider.setEnabled(false);
	    an = "beta value #nodes"; //$NON-NLS-1$
	}else{
	    betaSlider.setEnabled(true);
	    // For example, a manual value of 0.25 gives "beta value 0.25".
	    an = BETA + Math.round(betaSlider.getValue().doubleValue()*1000.0)/1000.0;
	}

        // For example, EIGEN with directed and weighted both checked gives "beta value eigenval
        // dir weigh".
        if(!directedBox.getValue()) {
            an = an.replace(DIRECT,""); //$NON-NLS-1$
        } else if(directedBox.getValue() && !an.contains(DIRECT)) {
            an += DIRECT;
        }

        if(!weightedBox.getValue()) {
            an = an.replace(WEIGHT,""); //$NON-NLS-1$
        } else if(weightedBox.getValue() && !an.contains(WEIGHT)) {
            an += WEIGHT;
        }

	if(weightedBox.getValue()){
	    edgeWeight.setEnabled(true);
	}else{
	    edgeWeight.setEnabled(false); 
	}
        
        // Overwrites any name the user typed whenever a dependent item changes.
        setTargetAttributeName(an);

        super.toggleOptionItemsEnabled();
    }
}
