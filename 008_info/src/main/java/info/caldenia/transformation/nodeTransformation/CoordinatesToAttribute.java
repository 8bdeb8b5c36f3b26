/*
 * Copies each node's center coordinates into two decimal node attributes named through the
 * setters, optionally converting them to longitude and latitude with the network's "openstreetmap"
 * background drawable. Both attributes are created on every run, and each node gets its values in
 * one pass over the node array.
 */
package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.visualization.mapping.osm.OSMBackgroundDrawable;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

public class CoordinatesToAttribute extends TransformationAlgorithm {

	private String m_xAttribute;
	private String m_yAttribute;

	private boolean convertToLongLat;

	public void setxAttribute(String m_xAttribute) {
		this.m_xAttribute = m_xAttribute;
	}

	public void setyAttribute(String m_yAttribute) {
		this.m_yAttribute = m_yAttribute;
	}

	/**
	 * Only takes effect if an openstreetmap background drawable exists when the transformation
	 * runs.
	 */
	public void setConvertToLangLat(boolean convert) {
		this.convertToLongLat = convert;
	}

	@Override
	protected void doTransformation() {

		Network network = this.network;
		V graph = network.getGraph2D();
		OSMBackgroundDrawable osm = (OSMBackgroundDrawable) network.getVisualizationBGDrawable("openstreetmap");
		// This overwrites the field itself, so once a run finds no map background, later runs also
		// skip conversion until the setter is called again.
		if (osm == null)
			convertToLongLat = false;
		final AttributeManager attributeManager = network.getNodeAttributeManager();
		AttributeInterface<p> xAttr = (AttributeInterface<p>) attributeManager.createAttribute(m_xAttribute,
				AttributeStructure.AttributeType.Decimal);
		AttributeInterface<p> yAttr = (AttributeInterface<p>) attributeManager.createAttribute(m_yAttribute,
				AttributeStructure.AttributeType.Decimal);

		final p[] nodeArray = graph.getNodeArray();

		for (p n : nodeArray) {
			// for each node
			if (convertToLongLat) {
				// do the long lat transformation
				xAttr.set(n, osm.getCoordToLong(graph.getCenterX(n)));
				// The drawable converts the graph's center coordinates to longitude and latitude.
				yAttr.set(n, osm.getCoordToLat(graph.getCenterY(n)));
			} else {
				// else just take the data
				xAttr.set(n, graph.getCenterX(n));
				// Without conversion the raw graph coordinates are stored unchanged.
				yAttr.set(n, graph.getCenterY(n));
			}
		}

	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
