/*
 * Copies each edge attribute whose name is in attributeNames into a new dyad attribute with the
 * same name, type, default and description. Each edge's value is stored at the node pair e.c(),
 * e.d().
 */
package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.DyadAttributeManager;

import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.d;

public class EdgeToDyadAttributeAlgorithm extends TransformationAlgorithm {

	private Set<String> attributeNames;

	@Override
	protected void doTransformation() {

		// for each attribute with the attributeNames
		for (AttributeInterface attr : network.getEdgeAttributeManager()
				.getAttributes()) {

			if (!attributeNames.contains(attr.getName())) {
				continue;
			}

			DyadAttributeManager dyadAttrMgr = network
					.getDyadAttributeManager();

			// create the new DyadAttribute
			DyadAttribute dyadAttr = dyadAttrMgr
					.createAttribute(attr.getName(), attr.getType(), attr
							.getDefaultValue());
			dyadAttr.setDescription(attr.getDescription());

			/* bracket the value changes with pre and post events */
			dyadAttrMgr.fireAttributeValuePreEvent();

			try {
				// set all values
				for (d e : (List<d>) attr.getAllItems()) {
					dyadAttr.set(e.c(), e.d(), attr.get(e));

					// Undirected edges are also stored with the pair reversed, so a lookup finds
					// the value in either node order.
					if (!network.isDirected(e)) {
						dyadAttr.set(e.d(), e.c(), attr.get(e));
					}
				}
			} finally {
				dyadAttrMgr.fireAttributeValuePostEvent();
			}
		}

		// Cleared after the run, so setAttributeNames must be called again before the next one.
		attributeNames = null;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	public void setAttributeNames(Set<String> names) {
		this.attributeNames = names;
	}

}
