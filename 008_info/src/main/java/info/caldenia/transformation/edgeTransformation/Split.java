package info.caldenia.transformation.edgeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.List;

import org.graphdrawing.graphml.h.d;

/**
 * Splits links: a link of multiplicity m into m links of multiplicity 1, an undirected link into
 * two opposite directed links, a confirmed link into a link confirmed by its sender and one
 * confirmed by its receiver. The new links take the attribute values of the old one.
 */
public class Split extends TransformationAlgorithm {

	private boolean undirectedToDirected;
	private boolean confirmedToUnconfirmed;
	private boolean multiplicity;
	private AttributeInterface<d> attr;

	public void setUndirectdToDirected(Boolean value) {
		this.undirectedToDirected = value;
	}

	public void setConfirmedToUnconfirmed(Boolean value) {
		this.confirmedToUnconfirmed = value;
	}

	public void setMultiplicity(Boolean value) {
		this.multiplicity = value;
	}

	/** the integer attribute holding the multiplicity */
	public void setAttr(AttributeInterface<d> attr) {
		this.attr = attr;
	}

	@Override
	protected void doTransformation() {
		if (multiplicity && attr != null) {
			for (d edge : edges()) {
				int m = attr.getInt(edge, 1);
				if (m > 1) {
					attr.setInt(edge, 1);
					for (int i = 1; i < m; i++) {
						copy(edge, false);
					}
				}
			}
		}
		if (undirectedToDirected) {
			for (d edge : edges()) {
				if (!network.isDirected(edge)) {
					network.setDirected(edge, true);
					if (!network.isSelfLoop(edge)) {
						copy(edge, true);
					}
				}
			}
		}
		if (confirmedToUnconfirmed) {
			for (d edge : edges()) {
				if (network.getConfirmation(edge) == 3) {
					network.setConfirmation(edge, 1);
					d other = copy(edge, false);
					network.setConfirmation(other, 2);
				}
			}
		}
	}

	private List<d> edges() {
		return Helper4Lists.toArrayList(network.getGraph2D().edges());
	}

	/** a new link with the ends (reversed if asked), direction, confirmation and values of edge */
	private d copy(d edge, boolean reversed) {
		d copy = reversed
				? network.createEdge(network.getTarget(edge), network.getSource(edge), network.isDirected(edge), network.getConfirmation(edge))
				: network.createEdge(network.getSource(edge), network.getTarget(edge), network.isDirected(edge), network.getConfirmation(edge));
		copyValues(edge, copy);
		return copy;
	}

	private void copyValues(d from, d to) {
		for (AttributeInterface<d> a : network.getEdgeAttributeManager().getAttributes()) {
			if (a.isWriteable() && !a.isDefault(from)) {
				a.set(to, a.get(from));
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
