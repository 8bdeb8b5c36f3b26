package info.caldenia.operations.algorithms;

import info.caldenia.attributes.Attribute;

/**
 * An operation computing each result value from the value of one input attribute. Items without
 * an own input value get no own result value.
 *
 * @param <G> graph element type
 */
public abstract class SingleInputOperationAlgorithm<G> extends OperationAlgorithm<G> {

	protected Attribute<G> srcAttr;
	private boolean keepSign;

	public void setSrcAttrInterface(Attribute<G> srcAttr) {
		this.srcAttr = srcAttr;
	}

	/** whether the operation may keep the sign of the input (e.g. a root of the absolute value) */
	public boolean keepsSign() {
		return false;
	}

	public void keepSign(Boolean keepSign) {
		this.keepSign = keepSign;
	}

	protected boolean isKeepSign() {
		return keepSign;
	}

	/** the result for one input value, null for none */
	protected abstract Object compute(Object value);

	@Override
	public void applyOperation() {
		for (G item : srcAttr.getAllItems()) {
			if (srcAttr.isDefault(item)) {
				continue;
			}
			Object value = compute(srcAttr.get(item));
			if (value != null) {
				targetMap.set(item, value);
			}
		}
	}

	@Override
	public Object getDefaultValue() {
		Object value = srcAttr.getDefaultValue();
		return value == null ? null : compute(value);
	}
}
