/*
 * Applies one operator to each numeric input value and a double parameter that is set beforehand.
 * Inputs that are not numbers give no result. For power and logarithm, the base class's sign flag
 * can make the operation work on the absolute value and then restore the input's sign. Rounding
 * returns early and gives an Integer when it keeps no decimal places.
 */
package info.caldenia.operations.algorithms.manipulations;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;

/**
 * Arithmetic with the input value and a parameter, e.g. value + parameter. The result is
 * decimal, except for rounding, which gives integers for no decimal places.
 *
 * @param <G> graph element type
 */
public class ParametrisedSimpleArithmeticOperation<G> extends SingleInputOperationAlgorithm<G> {

	public enum Operator {
		ADD, SUBTRACT, MULTIPLY, DIVIDE, POWER, LOGARITHM, ROUND
	}

	private final Operator operator;
	private double parameter;

	public ParametrisedSimpleArithmeticOperation(Operator operator) {
		this.operator = operator;
	}

	public void setParameter(Number parameter) {
		this.parameter = parameter.doubleValue();
	}

	@Override
	public boolean keepsSign() {
		return operator == Operator.POWER || operator == Operator.LOGARITHM;
	}

	@Override
	protected Object compute(Object value) {
		if (!(value instanceof Number)) {
			return null;
		}
		double x = ((Number) value).doubleValue();
		double sign = Math.signum(x);
		// With sign keeping on, POWER with parameter 0.5 on -4 computes pow(4, 0.5) = 2, and the
		// sign is restored after the switch, giving -2 instead of NaN.
		if (isKeepSign() && keepsSign()) {
			x = Math.abs(x);
		}
		double result;
		switch (operator) {
		case ADD:
			result = x + parameter;
			break;
		case SUBTRACT:
			result = x - parameter;
			break;
		case MULTIPLY:
			result = x * parameter;
			break;
		case DIVIDE:
			result = x / parameter;
			break;
		case POWER:
			result = Math.pow(x, parameter);
			break;
		case LOGARITHM:
			result = Math.log(x) / Math.log(parameter);
			break;
		default:
			// The parameter is cut to whole decimal places. With 2 the factor is 100, so 3.14159
			// becomes 314 / 100 = 3.14; with 0 the factor is 1, and 1234.5 becomes the Integer
			// 1235.
			double factor = Math.pow(10, (int) parameter);
			result = Math.round(x * factor) / factor;
			if ((int) parameter <= 0) {
				return (int) result;
			}
			return result;
		}
		if (isKeepSign() && keepsSign()) {
			result *= sign;
		}
		return result;
	}

	@Override
	public AttributeStructure.AttributeType getTargetAttributeType() {
		// This must agree with compute, which returns an Integer for ROUND exactly when the
		// truncated parameter is at most 0.
		return operator == Operator.ROUND && (int) parameter <= 0 ? AttributeStructure.AttributeType.Integer
				: AttributeStructure.AttributeType.Decimal;
	}
}
