/*
 * Turns the network's graph into a dyad graph by visiting every ordered node pair, self pairs
 * included. Depending on the mode, a pair either keeps its edge or may get a new one. Pairs that
 * already had an edge are marked true in a new binary dyad attribute. Each dyad attribute is
 * mirrored into an edge attribute with the same name, type, default and description, and
 * non-default dyad values are copied onto the edges. With styling on, the new edges are faded
 * afterwards.
 */
package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.selection.match.AttributeMatcherFilter;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public class DyadGraph extends TransformationAlgorithm {

	/**
	 * Divisor for the alpha of new edges: an opaque line at alpha 255 becomes 255 / 4 = 63 with
	 * integer division.
	 */
	private static final int ALPHA_SCALING_FACTOR = 4;

	// whether the newly created edges are faded out afterwards
	private boolean applyStyle;

	// the name of the new DyadAttribute which will be generated
	private String attributeName;

	// determines how the empty dyads are determined
	public static enum Mode {
		ALL("all dyads"), IGNORE_DEFAULT("non-default"), IGNORE_NEUTRAL(
				"non-neutral");

		private final String name;

		Mode(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Chooses which missing pairs get an edge; ALL has no case in the switch below, so it creates
	 * an edge for every pair without one.
	 */
	private Mode mode;

	// determines which dyad attribute will be used to determine the dyadgraph
	private DyadAttribute attr;

	/**
	 * Read only in IGNORE_NEUTRAL mode: a pair whose value of attr this filter accepts gets no new
	 * edge.
	 */
	private AttributeMatcherFilter filter;

	@Override
	protected void doTransformation() {

		final V graph2D = network.getGraph2D();
		final p[] nodes = graph2D.getNodeArray();

		// create a binary DyadAttribute marking the existing edges and an
		// edge attribute for each DyadAttribute
		final AttributeStructureManager dyadAttrMgr = network
				.getDyadAttributeManager();
		final AttributeManager edgeAttrMgr = network.getEdgeAttributeManager();

		// Defaults to false, so it stays false for pairs that receive a new edge, which lets the
		// styling pass tell them apart from the edges that existed before.
		final DyadAttribute fixer = (DyadAttribute) dyadAttrMgr
				.createAttribute(attributeName,
						AttributeStructure.AttributeType.Binary,
						Boolean.valueOf(false));

		// store the copied edge attributes
		Map<DyadAttribute, AttributeInterface> edgeAttributes = new HashMap<DyadAttribute, AttributeInterface>();

		for (DyadAttribute dyadAttr : (Set<DyadAttribute>) dyadAttrMgr.getAttributes()) {
			AttributeInterface edgeAttr = edgeAttrMgr
					.createAttribute(dyadAttr.getName(), dyadAttr.getType(),
							dyadAttr.getDefaultValue());
			edgeAttr.setDescription(dyadAttr.getDescription());
			edgeAttributes.put(dyadAttr, edgeAttr);
		}

		for (p v1 : nodes) {
			for (p v2 : nodes) {

				// A null result from v1.a(v2) sends the pair through the mode check and possibly
				// to createEdge; otherwise the pair is marked in fixer.
				d e = v1.a(v2);
				if (e == null) {
					switch (mode) {
					case IGNORE_NEUTRAL:
						if (filter.acceptObject(attr.get(v1, v2))) {
							continue;
						}
						break;
					case IGNORE_DEFAULT:
						if (attr.isDefault(v1, v2)) {
							continue;
						}
						break;
					}

					e = graph2D.createEdge(v1, v2);

				} else {
					fixer.set(v1, v2, Boolean.valueOf(true));
				}

				network.setDirected(e, true);

				// copy all attributes
				for (Map.Entry<DyadAttribute, AttributeInterface> entry : edgeAttributes
						.entrySet()) {

					DyadAttribute dyadAttr = entry.getKey();
					AttributeInterface edgeAttr = entry.getValue();

					// Default values are skipped, so the edge keeps the edge attribute's own
					// default, which was copied from the dyad attribute.
					if (!dyadAttr.isDefault(v1, v2)) {
						edgeAttr.set(e, dyadAttr.get(v1, v2));
					}

				}

			}
		}

		// Only edges whose fixer value is false, the new ones, are faded; the others are passed to
		// moveToLast.
		if (applyStyle) {
			for (d e : graph2D.getEdgeArray()) {
				if (!((Boolean) fixer.get(e.c(), e.d())).booleanValue()) {
					final O real = graph2D.getRealizer(e);
					Color color = real.getLineColor();
					color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), color.getAlpha()
									/ ALPHA_SCALING_FACTOR);
					real.setLineColor(color);
				} else {
					graph2D.moveToLast(e);
				}
			}
		}
		// Cleared after each run, so setAttribute and setFilter must be called again before an
		// IGNORE mode can use them.
		attr = null;
		filter = null;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setApplyStyle(boolean applyStyle) {
		this.applyStyle = applyStyle;
	}

	public void setAttribute(DyadAttribute attr) {
		this.attr = attr;
	}

	public void setFilter(AttributeMatcherFilter filter) {
		this.filter = filter;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
