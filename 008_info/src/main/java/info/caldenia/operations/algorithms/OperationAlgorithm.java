package info.caldenia.operations.algorithms;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DummyAttribute;

/**
 * An operation computing the values of a new attribute. The values are written into a detached
 * target map, from which the task creates the attribute.
 *
 * @param <G> graph element type
 */
public abstract class OperationAlgorithm<G> {

	protected DummyAttribute<G, Object> targetMap;

	public void setTargetMap(DummyAttribute<G, Object> targetMap) {
		this.targetMap = targetMap;
	}

	/** computes the values into the target map */
	public abstract void applyOperation();

	/** the type of the result attribute */
	public abstract AttributeStructure.AttributeType getTargetAttributeType();

	/** the default value of the result attribute, null for the type's default */
	public Object getDefaultValue() {
		return null;
	}
}
