package info.caldenia.operations.algorithms.manipulations;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;

/**
 * A function of the numeric input value, e.g. its square root. Root and logarithm can keep the
 * sign: they are then taken of the absolute value and given the sign of the input.
 *
 * @param <G> graph element type
 */
public class SimpleArithmeticOperation<G> extends SingleInputOperationAlgorithm<G> {

	public enum Function {
		ABSOLUTE, NEGATE, INVERSE, SQUARE_ROOT, LOGARITHM, EXPONENTIAL
	}

	private final Function function;

	public SimpleArithmeticOperation(Function function) {
		this.function = function;
	}

	@Override
	public boolean keepsSign() {
		return function == Function.SQUARE_ROOT || function == Function.LOGARITHM;
	}

	@Override
	protected Object compute(Object value) {
		if (!(value instanceof Number)) {
			return null;
		}
		double x = ((Number) value).doubleValue();
		boolean signed = isKeepSign() && keepsSign();
		double input = signed ? Math.abs(x) : x;
		double result;
		switch (function) {
		case ABSOLUTE:
			result = Math.abs(x);
			break;
		case NEGATE:
			result = -x;
			break;
		case INVERSE:
			result = 1 / x;
			break;
		case SQUARE_ROOT:
			result = Math.sqrt(input);
			break;
		case LOGARITHM:
			result = Math.log(input);
			break;
		default:
			result = Math.exp(x);
		}
		return signed ? Math.signum(x) * result : result;
	}

	@Override
	public AttributeStructure.AttributeType getTargetAttributeType() {
		return AttributeStructure.AttributeType.Decimal;
	}
}
