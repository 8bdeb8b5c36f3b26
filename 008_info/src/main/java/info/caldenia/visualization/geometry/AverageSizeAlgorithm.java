package info.caldenia.visualization.geometry;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeValueManager;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;

import org.graphdrawing.graphml.P.V;

/**
 * Scales network elements according to average size operations.
 */
public class AverageSizeAlgorithm<GraphItem> implements NetworkAlgorithm {

	public enum Proportionality {
		NONE("absolute"),
		NODE("proportional to number of nodes"),
		EDGE("proportional to number of links"),
		;

		private final String name;

		private Proportionality(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}

		/**
		 * Divisor-free count that the target size is raised against; NONE gives 1, so any exponent
		 * leaves the limit at 1.
		 */
		public int getItemCount(V graph) {
			switch ( this ) {
			case NONE:
				return 1;
			case NODE:
				return graph.nodeCount();
			case EDGE:
				return graph.edgeCount();
			default:
				throw new IllegalArgumentException(name());
			}
		}
	}
	private AverageSizeProperty<GraphItem> property;
	private double value;
	private Network network;
	private double exponent;
	private Proportionality proportional;

	/** Sets the AverageSizeProperty to change. */
	public void setProperty(AverageSizeProperty<GraphItem> property) {
		this.property = property;
	}

	/** Sets the average size of system elements, e.g., the average link width. */
	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public void setNetwork(Network n) {
		network = n;
	}

	/** Sets the exponent used for the scaling operation, e.g., sqrt (0.5). */
	public void setExponent(double exponent) {
		this.exponent = exponent;
	}

	/** Sets whether the operation is relative to network nodes, links, or no other
	    factors. */
	public void setProportional(Proportionality proportional) {
		this.proportional = proportional;
	}

	/** Scales the size of system elements to provide for the specified properties. It
	    first computes the sum of the sizes of the elements to be scaled. */
	public void doScale() {
		V graph = network.getGraph2D();
		AttributeValueManager<?, ?> attributes = (AttributeValueManager<?, ?>)AttributeFactory.getAttributeManager(network, property.getScope());
		double sum = 0;
		for ( Object i: attributes.getItemsIterator() ) {
			@SuppressWarnings("unchecked")
			GraphItem item = (GraphItem)i;
			sum += property.get(graph, item);
		}

		double limit = Math.pow(proportional.getItemCount(graph), exponent);
		// A zero or negative sum gives no usable ratio, so every item is set to limit*value
		// directly and scale receives 1 instead of a factor.
		if ( sum > 0 ) {
			double factor = limit * value * attributes.getItemsCount() / sum;
			// Now, set new value
			for ( Object i: attributes.getItemsIterator() ) {
				@SuppressWarnings("unchecked")
				GraphItem item = (GraphItem)i;
				property.set(graph, item, property.get(graph, item)*factor);
			}
			// Receives the same factor as the per-item sizes; only EDGE_LENGTH acts on it, by
			// moving node centers.
			property.scale(graph, factor);
		}
		else {
			double factor = limit * value;
			// Now, set new value
			for ( Object i: attributes.getItemsIterator() ) {
				@SuppressWarnings("unchecked")
				GraphItem item = (GraphItem)i;
				property.set(graph, item, factor);
			}
			property.scale(graph, 1);
		}
		// The network is dropped after every run, so setNetwork must be called again before the
		// next one.
		network = null;
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		doScale();
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
