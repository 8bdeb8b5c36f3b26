/*
 * Writes a decimal value to every edge, computed from the node weights read at it.edge().c() and
 * it.edge().d() and combined as the operation type chooses. The result goes into the edge
 * attribute named attributeName, which is created as Decimal if it is absent. A value is written
 * to every edge, so any earlier values in that attribute are overwritten. The node weight,
 * operation type and attribute name must be set before the run.
 */
package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

public class EdgeEndnodesValue extends TransformationAlgorithm {

	public static enum OperationType {
		/**
		 * SPECIAL is shown as "zero" and writes 0.0 to every edge, whatever the weights are.
		 */
		MIN, MAX, ADD, MULTIPLY, SOURCE, TARGET, SPECIAL, MEAN, GEOMEAN;

		@Override
		public String toString() {
			switch (this) {
			case MIN:
				return "min value";
			case MAX:
				return "max value";
			case ADD:
				return "add values";
			case MULTIPLY:
				return "multiply values";
			case SOURCE:
				return "value from source";
			case TARGET:
				return "value from target";
			case MEAN:
				return "arithmetic mean";
			case GEOMEAN:
				return "geometric mean";
			case SPECIAL:
				return "zero";
			}

			throw new IllegalArgumentException("unsupported OperationType "
					+ this);
		}
	}

	private OperationType operationType;

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

	/**
	 * Passed to getDouble as the fallback for both end nodes, and written for any operation type
	 * the switch does not handle; the constructor fixes it at 0.0.
	 */
	private final double defaultValue;

	private String attributeName;

	private AttributeInterface<p> nodeWeight;

	public void setNodeWeight(AttributeInterface<p> attr) {
		nodeWeight = attr;
	}

	public EdgeEndnodesValue() {
		defaultValue = 0.0;
	}

	@Override
	protected void doTransformation() {
		h graph = network.getGraph2D();
		// get the attribute where the result must be saved
		AttributeInterface result = (AttributeInterface) network.getEdgeAttributeManager()
				.getAttribute(attributeName);
		if (result == null) {
			result = (AttributeInterface) network.getEdgeAttributeManager().createAttribute(
					attributeName, AttributeStructure.AttributeType.Decimal);
		}

		for (e it = graph.edges(); it.ok(); it.next()) {
			double startval = nodeWeight.getDouble(it.edge().c(), defaultValue);
			double endval = nodeWeight.getDouble(it.edge().d(), defaultValue);

			switch (operationType) {
			case MIN:
				result.setDouble(it.edge(), Math.min(startval, endval));
				break;
			case MAX:
				result.setDouble(it.edge(), Math.max(startval, endval));
				break;
			case ADD:
				result.setDouble(it.edge(), startval + endval);
				break;
			case MULTIPLY:
				result.setDouble(it.edge(), startval * endval);
				break;
			case SOURCE:
				result.setDouble(it.edge(), startval);
				break;
			case TARGET:
				result.setDouble(it.edge(), endval);
				break;
			case MEAN:
				// The 1.0 factor keeps the sum in double arithmetic; weights 3 and 6 give 4.5.
				result.setDouble(it.edge(), (1.0 * startval + endval) / 2.0);
				break;
			// The absolute product keeps the root defined when the signs differ: weights -4 and 9
			// give sqrt(36) = 6.
			case GEOMEAN:
				result.setDouble(it.edge(), Math.sqrt(Math.abs(startval
						* endval)));
				break;
			case SPECIAL:
				result.setDouble(it.edge(), 0.0);
				break;
			default:
				result.setDouble(it.edge(), defaultValue);
				break;
			}
		}
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
