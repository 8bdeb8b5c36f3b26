package info.caldenia.operations.algorithms.listConverter;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;

import java.util.Collection;
import java.util.StringJoiner;

/**
 * Joins the elements of a list value into one text, separated by the delimiter.
 *
 * @param <G> graph element type
 */
public class TextListToTextOperation<G> extends SingleInputOperationAlgorithm<G> {

	private String delimiter = " ";

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter != null ? delimiter : "";
	}

	@Override
	protected Object compute(Object value) {
		if (!(value instanceof Collection)) {
			return String.valueOf(value);
		}
		StringJoiner joiner = new StringJoiner(delimiter);
		for (Object o : (Collection<?>) value) {
			joiner.add(String.valueOf(o));
		}
		return joiner.toString();
	}

	@Override
	public AttributeStructure.AttributeType getTargetAttributeType() {
		return AttributeStructure.AttributeType.Text;
	}
}
