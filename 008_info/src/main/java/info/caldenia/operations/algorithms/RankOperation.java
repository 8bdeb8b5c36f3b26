package info.caldenia.operations.algorithms;

import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranks the items by their numeric input value: rank 1 for the smallest value (largest if
 * descending), equal values share the rank (1, 2, 2, 4). Items without an own value get no rank.
 *
 * @param <G> graph element type
 */
public class RankOperation<G> extends SingleInputOperationAlgorithm<G> {

	private boolean ascending = true;

	public void sortAscending(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	protected Object compute(Object value) {
		return null;
	}

	@Override
	public Object getDefaultValue() {
		return null;
	}

	@Override
	public void applyOperation() {
		List<G> items = new ArrayList<G>();
		for (G item : srcAttr.getAllItems()) {
			if (!srcAttr.isDefault(item)) {
				items.add(item);
			}
		}
		items.sort((a, b) -> ascending ? Double.compare(srcAttr.getDouble(a), srcAttr.getDouble(b))
				: Double.compare(srcAttr.getDouble(b), srcAttr.getDouble(a)));
		int rank = 0;
		for (int i = 0; i < items.size(); i++) {
			if (i == 0 || srcAttr.getDouble(items.get(i)) != srcAttr.getDouble(items.get(i - 1))) {
				rank = i + 1;
			}
			targetMap.set(items.get(i), rank);
		}
	}

	@Override
	public AttributeStructure.AttributeType getTargetAttributeType() {
		return AttributeStructure.AttributeType.Integer;
	}
}
