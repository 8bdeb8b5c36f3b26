/*
 * Specialises the shared merge card for edges. It supplies an edge-scoped merge table and adds a
 * dropdown of merge methods. setParameters runs the base class setup first and returns false if
 * that fails; only then does it set the chosen method.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.MergeTableOptionItem;
import info.caldenia.transformation.edgeTransformation.EdgeMerge;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;

public class EdgeMergeCard extends AbstractMergeCard<d, EdgeMerge> {

	private DropdownOptionItem<EdgeMerge.MergeMethod> method;
	/**
	 * The dropdown offers exactly these six methods, in this order.
	 */
	private final EdgeMerge.MergeMethod[] methods = new EdgeMerge.MergeMethod[] {
			EdgeMerge.ALL, EdgeMerge.UNDIRECTED, EdgeMerge.SAME_DIRECTION,
			EdgeMerge.OPPOSITE_DIRECTION, EdgeMerge.SAME_CONFIRMATION,
			EdgeMerge.OPPOSITE_CONFIRMATION };

	public EdgeMergeCard(String name, Mediator mediator,
			Supplier<EdgeMerge> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	protected MergeTableOptionItem<d> createTable() {
		return new MergeTableOptionItem<>(AttributeStructure.AttributeScope.EDGE, mediator);
	}

	@Override
	protected void fillSpecificOptions() {
		this.method = new DropdownOptionItem<EdgeMerge.MergeMethod>(methods);
		this.addOptionItem(method, "merge");
	}

	@Override
	protected boolean setParameters(EdgeMerge algorithm,
			NetworkAlgorithmTask<EdgeMerge> task) {
		// When the base parameters fail, the method is never set and false is passed on.
		if (!super.setParameters(algorithm, task))
			return false;

		algorithm.setMethod(method.getValue());
		return true;
	}
}
