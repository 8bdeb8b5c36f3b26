/*
 * Option card for the Accumulation algorithm. The user picks a scope (node, edge or dyad), a
 * numeric attribute of that scope, a name prefix, and, for dyads only, whether the diagonal is
 * ignored. toggleOptionItemsEnabled shows only the attribute box for the chosen scope and
 * regenerates the prefix from the scope and attribute name. createTask gets a new Accumulation
 * from the supplier and wraps it in a NetworkAlgorithmTask. setParameters then registers the
 * chosen attribute as a transfer into setAttribute and sets the scope, name and diagonal
 * treatment.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.Accumulation;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.DyadAttributeComboBox;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

public class AccumulationControl extends AbstractAlgorithmTaskCard {
	/**
	 * The constants serve both as dropdown entries and as the value passed to
	 * Accumulation.setScope. toString gives the lowercase word that starts the generated prefix.
	 */
	public static enum Scope {
		EDGE, NODE, DYAD;

		@Override
		public String toString() {

			switch (this) {
			case NODE: return "node"; //$NON-NLS-1$
			case EDGE: return "edge"; //$NON-NLS-1$
			case DYAD: return "dyad"; //$NON-NLS-1$
			// Reached only if a constant is added without a matching case.
			default: throw new IllegalArgumentException();
			}

		}
	}
	
	/**
	 * Captions passed to addOptionItem for the option rows.
	 */
	private static final String SCOPE = "domain"; //$NON-NLS-1$

	private static final String ATTRIBUTE = "attribute"; //$NON-NLS-1$
	private static final String ATTR_PREFIX = "attribute prefix"; //$NON-NLS-1$
	private static final String DIAGONAL = "ignore diagonal of dyad attribute matrix"; //$NON-NLS-1$

	private final Supplier<Accumulation> algorithmSupplier;

	private DropdownOptionItem<Scope> scope;
	private EdgeAttributeComboBox edgeAttr;
	private NodeAttributeComboBox nodeAttr;
	private DyadAttributeComboBox dyadAttr;
	
	private AttributeNameOptionItem prefix;
	private BooleanOptionItem ignoreDiagonal;

	public AccumulationControl(String cardName, Mediator mediator, Supplier<Accumulation> algorithmSupplier) {
		super(cardName, mediator);
		this.algorithmSupplier = algorithmSupplier;
	}

	@Override
	public void initializePanel() {
		
		// The dropdown lists EDGE, NODE, DYAD in declaration order, and NODE is preselected below.
		this.scope = new DropdownOptionItem<>(Scope.values());

		// All three attribute boxes are limited to the Number attribute category.
		this.edgeAttr = new EdgeAttributeComboBox(mediator, false, AttributeStructure.AttributeCategory.Number);
		this.nodeAttr = new NodeAttributeComboBox(mediator, false, AttributeStructure.AttributeCategory.Number);
		this.dyadAttr = new DyadAttributeComboBox(mediator, AttributeStructure.AttributeCategory.Number);
		// The prefix item is built for the node attribute scope whatever scope is being
		// accumulated.
		this.prefix = new AttributeNameOptionItem(AttributeStructure.AttributeScope.NODE, mediator);
		this.ignoreDiagonal = new BooleanOptionItem();
		// The diagonal is ignored by default.
		this.ignoreDiagonal.setValue(true);
		
		scope.setValue(Scope.NODE);

		// All three attribute boxes share one caption; visibility in toggleOptionItemsEnabled
		// decides which one is shown.
		addOptionItem(this.prefix, ATTR_PREFIX);
		addOptionItem(this.scope, SCOPE);
		addOptionItem(this.edgeAttr, ATTRIBUTE);
		addOptionItem(this.nodeAttr, ATTRIBUTE);
		addOptionItem(this.dyadAttr, ATTRIBUTE);
		addOptionItem(this.ignoreDiagonal, DIAGONAL);

		// Only the scope and the attribute boxes are registered here; the prefix and the diagonal
		// box are not.
		affectsOthers(scope);
		affectsOthers(edgeAttr);
		affectsOthers(nodeAttr);
		affectsOthers(dyadAttr);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Exactly one attribute box is visible at a time, and the diagonal option appears only for
		// DYAD.
		edgeAttr.setVisible(scope.getValue() == Scope.EDGE);
		nodeAttr.setVisible(scope.getValue() == Scope.NODE);
		dyadAttr.setVisible(scope.getValue() == Scope.DYAD);
		ignoreDiagonal.setVisible(scope.getValue() == Scope.DYAD);
		
		switch (this.scope.getValue()) {
		case NODE:
			// The prefix is overwritten only when the box for the current scope has a value;
			// otherwise the old prefix stays. For example, NODE with an attribute named degree
			// gives "node degree", replacing anything the user typed.
			if(nodeAttr.hasValue(true)) {
				this.prefix.setValue(this.scope.getValue().toString() +  " " + this.nodeAttr.getValue().getName()); //$NON-NLS-1$
			}
			break;
		case EDGE:
			if(edgeAttr.hasValue(true)) {
				this.prefix.setValue(this.scope.getValue().toString() +  " " + this.edgeAttr.getValue().getName()); //$NON-NLS-1$
			}
			break;
		case DYAD:
			if(dyadAttr.hasValue(true)) {
				this.prefix.setValue(this.scope.getValue().toString() +  " " + this.dyadAttr.getValue().getName()); //$NON-NLS-1$
			}
			break;
		default:
			throw new IllegalArgumentException();
		}
		
	}

	@Override
	protected Task createTask(Network network, NetworkCollection networkCollection) {
		Accumulation accumulation = algorithmSupplier.get();
		// The selection flag combines the same three checks as the other cards.
		NetworkAlgorithmTask<Accumulation> task = new NetworkAlgorithmTask<>(accumulation, network,
				workOnCopy, getCardName(), isRespectSelection() && respectSelectionLegacy()
						&& respectSelectionEnabled(), mediator, networkCollection);
		// Called after the task is built so the attribute transfer is registered on this task.
		setParameters(accumulation, task);
		return task;
	}

	protected void setParameters(Accumulation accumulation, NetworkAlgorithmTask<Accumulation> task) {
		switch (this.scope.getValue()) {
			case NODE:
				// The attribute is not read here; it is handed to the task together with
				// setAttribute as its target.
				task.addAttributeTransfer(this.nodeAttr.getValue(), accumulation::setAttribute);
				accumulation.setScope(Scope.NODE);
				break;
			case EDGE:
				task.addAttributeTransfer(this.edgeAttr.getValue(), accumulation::setAttribute);
				accumulation.setScope(Scope.EDGE);
				break;
			case DYAD:
				task.addAttributeTransfer(this.dyadAttr.getValue(), accumulation::setAttribute);
				accumulation.setScope(Scope.DYAD);
				break;
			default:
				throw new IllegalArgumentException();
		}

		// The prefix becomes the algorithm's name.
		accumulation.setName(this.prefix.getValue());
		// Passed for every scope, even though the option is visible only for DYAD.
		accumulation.setDiagonalTreatment(this.ignoreDiagonal.getValue());
		
	}
	
	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

}
