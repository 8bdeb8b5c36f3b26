/*
 * Base for appliers that are given label operations and attribute name-value pairs before use,
 * while subclasses supply the attribute manager, realizer and label lookups and the general-value
 * step. PropertyModificationTask calls the apply methods one after another on the same selection.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.util.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.cW;

public abstract class PropertyChangeApplier<GraphItem, Realizer> {

	private Iterable<? extends Consumer<cW>> labelOperations;

	private Collection<? extends Pair<String, Object>> attributeValuePairs;

	public void setLabelOperations(Iterable<? extends Consumer<cW>> labelOperations) {
		this.labelOperations = labelOperations;
	}

	public void applyLabelValues(Stream<cW> labels) {
		// Without label operations the stream is never consumed.
		if (labelOperations == null) {
			return;
		}

		labels.forEach(label -> {
			for (Consumer<cW> op : labelOperations) {
				op.accept(label);
			}
		});
	}

	public abstract AttributeManager<GraphItem> getAttributeManager(Network network);

	public abstract Realizer getRealizer(V graph2D, GraphItem item);

	public abstract cW getLabel(Realizer realizer);

	public abstract void applyGeneralValues(Network underlyingNetwork, List<Realizer> realizers);

	public void setAttributeValues(Collection<? extends Pair<String, Object>> attributeValuePairs) {
		this.attributeValuePairs = attributeValuePairs;
	}

	/**
	 * Writes each pair's value to every selected item, skipping attributes that are missing or not
	 * writeable and items that already hold an equal value; for example a pair with value 3 on
	 * items holding 3 and 5 calls set only for the second.
	 */
	void applyAttributeValues(Network underlyingNetwork, Collection<GraphItem> selectedItems) {
		if (attributeValuePairs == null || attributeValuePairs.isEmpty()) {
			return;
		}

		AttributeManager<GraphItem> attributeManager = getAttributeManager(underlyingNetwork);
		attributeManager.fireAttributeValuePreEvent();
		try {
			for (Pair<String, Object> pair : attributeValuePairs) {
				AttributeInterface<GraphItem> attribute = attributeManager.getAttribute(pair.getFirst());
				if (attribute != null && attribute.isWriteable()) {
					for (GraphItem p : selectedItems) {
						Object value = pair.getSecond();
						if (!Objects.equals(attribute.get(p), value)) {
							attribute.set(p, value);
						}
					}
				}
			}
		} finally {
			// The post event in finally stays paired with the pre event even when a set call
			// throws.
			attributeManager.fireAttributeValuePostEvent();
		}
	}
}
