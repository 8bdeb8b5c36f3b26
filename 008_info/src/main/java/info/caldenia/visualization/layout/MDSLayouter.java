package info.caldenia.visualization.layout;

import info.caldenia.attributes.AttributeInterface;

import org.graphdrawing.graphml.h.d;

/**
 * Metric MDS with a uniform link length or link lengths from an edge attribute; the distances to
 * the given number of pivots approximate the full distance matrix (with as many pivots as nodes it
 * is classical MDS).
 */
public class MDSLayouter extends PivotMDS {

	/** edge attribute giving the link lengths, or null for the uniform length */
	public void setEdgeAttr(AttributeInterface<d> edgeAttr) {
		setEdgeCosts(edgeAttr);
	}
}
