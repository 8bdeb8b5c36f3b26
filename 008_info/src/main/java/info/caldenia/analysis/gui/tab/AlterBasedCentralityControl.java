/*
 * Adds an "inverted" checkbox to the centrality card. Its value goes to
 * AlterBasedCentrality.setInverted, and the target attribute name gains or loses an " inv" suffix
 * to match.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.AlterBasedCentrality;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class AlterBasedCentralityControl extends CentralityControl<AlterBasedCentrality> {

	public AlterBasedCentralityControl(String cardName,
			Mediator mediator,
			Supplier<AlterBasedCentrality> algoSupplier) {
		
		super(cardName, mediator, algoSupplier);
	}

	/**
	 * Package-private, and null until initializePanel runs.
	 */
	BooleanOptionItem invertedBox;
	
	@Override
	public void initializePanel() {
		super.initializePanel();

		// Registered with affectsOthers so that toggling the box rewrites the attribute name.
		invertedBox = new BooleanOptionItem(" inverted"); //$NON-NLS-1$
		affectsOthers(invertedBox);
		addOptionItem(invertedBox, ""); //$NON-NLS-1$
	}
	
	@Override
    public void setParameters(AlterBasedCentrality ab, NetworkAlgorithmTask<AlterBasedCentrality> task){
		super.setParameters(ab,task);
		ab.setInverted(invertedBox.getValue());
    }
	
	@Override
	protected void toggleOptionItemsEnabled() {
		String an = getTargetAttributeName();
		if(!invertedBox.getValue()) {
			// With the box unchecked, "alter inv" becomes "alter"; with it checked, "alter"
			// becomes "alter inv". The contains check stops repeated calls from adding a second
			// suffix.
			an = an.replace(" inv", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(invertedBox.getValue() && !an.contains(" inv")) { //$NON-NLS-1$
			an += " inv"; //$NON-NLS-1$
		}
		
		setTargetAttributeName(an);
		
		// The name is set before the base class runs its own toggling.
		super.toggleOptionItemsEnabled();
	}
}
