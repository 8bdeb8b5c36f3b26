package info.caldenia.operations.algorithms.manipulations;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;

/**
 * Puts a prefix before and a postfix after the input value (as text).
 *
 * @param <G> graph element type
 */
public class ConcatenateOperation<G> extends SingleInputOperationAlgorithm<G> {

	private String prefix = "";
	private String postfix = "";

	public void setPrefix(String prefix) {
		this.prefix = prefix != null ? prefix : "";
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix != null ? postfix : "";
	}

	@Override
	protected Object compute(Object value) {
		return prefix + value + postfix;
	}

	@Override
	public AttributeStructure.AttributeType getTargetAttributeType() {
		return AttributeStructure.AttributeType.Text;
	}
}
