/*
 * Base for node and edge attribute managers over a Network's 2D graph. It owns the ID attribute,
 * the chosen label attribute and its number formatting, and it listens to graph events. The
 * constructor hooks redrawListener into value events, so later value changes of the label
 * attribute rewrite every item's realizer label via setLabelAttribute. Graph batches with codes
 * 12/13 become attribute-value pre/post events. Label-attribute pre/post events keep their own
 * separate nesting counter.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;
import info.caldenia.util.ConfigurationManager;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;

abstract class NodeEdgeAttributeManager<GraphItem> extends AbstractAttributeManager<GraphItem, AttributeInterface<GraphItem>>
		implements AttributeManager<GraphItem>, n {
	
	/**
	 * Nesting depth of fireLabelAttributeChangePreEvent calls; only the outermost pre, and the
	 * post that brings the count back to zero, reach the listeners.
	 */
	private int labelAttributePreEventCount = 0;
	protected final Set<LabelAttributeChangeListener<GraphItem>> labelAttrChangeListeners = new HashSet<LabelAttributeChangeListener<GraphItem>>();
	protected final SetLabelTextListener redrawListener = new SetLabelTextListener();

	/**
	 * nesting depth of the graph pre/post events seen in {@link #onGraphEvent(k)};
	 * listeners get a single pre/post pair for each outermost graph change
	 */
	private int graphEventPreCount;

	protected NodeEdgeAttributeManager(Network net) {
		super(net);

		addAttributeValueListener(redrawListener);
		
		// createIDAttribute is abstract and runs inside this constructor, before subclass field
		// initialisers have run, so implementations may rely only on their arguments and this base
		// state.
		idAttribute = createIDAttribute();
		net.getGraph2D().addGraphListener(idAttribute);

		// The ID attribute is always a graph listener but is registered as a regular attribute
		// only when IDAttribute.IS_VISIBLE holds; getAllAttributesInternal adds it in either case.
		if (IDAttribute.IS_VISIBLE) {
			registerAttribute(idAttribute);
		}
	}
	
	/**
	 * Creates the ID attribute; it is called from the constructor and the
	 * result is registered as a graph listener.
	 * 
	 * @return the ID attribute of this manager
	 */
	protected abstract AbstractIDAttribute<GraphItem, ?> createIDAttribute();
	
	private final AbstractIDAttribute<GraphItem, ?> idAttribute;
	
	public IDAttribute<GraphItem> getIDAttribute() {
		return idAttribute;
	}
	
	@Override
	protected Collection<AttributeInterface<GraphItem>> getAllAttributesInternal() {
		HashSet<AttributeInterface<GraphItem>> set = new HashSet<AttributeInterface<GraphItem>>(super.getAllAttributesInternal());
		set.add(getIDAttribute());
		return set;
	}
	
	/**
	 * A visible ID attribute is renamed instead of removed, and unknown attributes are ignored. If
	 * the current label attribute is removed, the label binding is first reset through
	 * setLabelAttribute, which rewrites all labels before the base removal.
	 */
	public void removeAttribute(AttributeStructure a) {
		if (IDAttribute.IS_VISIBLE && a == idAttribute){
			idAttribute.rename();
			return;
		} else if (!isAttribute(a)){
			return;
		}
		if(a.equals(labelAttribute)){
			setLabelAttribute("");
		} 
		super.removeAttribute(a);
	}

	@SuppressWarnings("unchecked")
	public AttributeInterface<GraphItem> createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue) {
		if (name == null || type == null){
			throw new NullPointerException("attributes require a name and a type");
		}
		// A name equal to the visible ID attribute's name makes the ID attribute rename itself
		// first, freeing the name for the new attribute.
		if (IDAttribute.IS_VISIBLE && name.equals(idAttribute.getName())){
			idAttribute.rename();
		}
		// labelIt is decided before super.createAttribute, against the attribute bound before
		// creation. The binding then moves to the new attribute so labels keep following that
		// name.
		boolean labelIt = labelAttribute != null && name.equals(this.labelAttribute.getName());

		AttributeInterface<GraphItem> res = super.createAttribute(name, type, defaultValue);
		if (labelIt) {
			setLabelAttribute(res);
		}

		return res;

	}
	
	public Iterable<GraphItem> getSelectedItemsIterator() {
		return getSelectedItems();
	}

	
	protected abstract void setRealizerLabel(GraphItem item, String label);
	
	// labels
	protected AttributeInterface<GraphItem> labelAttribute;
	protected LabelFormatting labelRepresentation = LabelFormatting.STANDARD;

	@Override
	public AttributeInterface<GraphItem> getLabelAttribute() {
		return labelAttribute;
	}

	@SuppressWarnings("unchecked")
	public void setLabelAttribute(String name) {
		setLabelAttribute(name != null && isAttribute(name) ? getAttribute(name) : null);
	}

	/**
	 * Rewrites the label of every item from getAllItems, so hierarchy-only items are not touched.
	 * It then sends label listeners a LABELCHANGE event and refreshes views; passing null blanks
	 * all labels.
	 */
	public void setLabelAttribute(AttributeInterface<GraphItem> labelAttribute) {
		this.labelAttribute = labelAttribute;
		for (GraphItem item : getAllItems()) {
			setRealizerLabel(item);
		}
		fireLabelAttributeChangeEvent(new LabelAttributeChangeEvent<GraphItem>(this, this.labelAttribute,
				LabelAttributeChangeEvent.Type.LABELCHANGE));
		net.getGraph2D().updateViews();
	}

	private void setRealizerLabel(GraphItem item) {
		String label;
		// Decimal values are formatted as numbers, with 0.0 passed as the fallback. Under
		// PERCENTAGE a fresh percent format with at most two fraction digits is used, e.g. 0.256
		// shows as 25.6% in an English locale, and the shared ConfigurationManager.numberFormat
		// stays unchanged.
		if(labelAttribute != null && labelAttribute.getType() == AttributeStructure.AttributeType.Decimal) {
			NumberFormat nf = ConfigurationManager.numberFormat;
			if (labelRepresentation == LabelFormatting.PERCENTAGE){
				nf = NumberFormat.getPercentInstance();
				nf.setMaximumFractionDigits(2);
			}
			label = nf.format(labelAttribute.getDouble(item, 0.0));
		} else {
			label = this.labelAttribute == null ? "" : labelAttribute.getString(item, "");
		}
		setRealizerLabel(item, label);
	}

	public void onGraphEvent(k e) {
		// event types 12 and 13 open and close a batch of graph changes
		switch (e.a()) {
		case 12:
			// Only the outermost pre is forwarded, e.g. the sequence 12,12,13,13 yields one pre
			// event at the first 12 and one post event at the last 13.
			if (graphEventPreCount == 0) {
				fireAttributeValuePreEvent();
			}
			graphEventPreCount++;
			break;
		case 13:
			graphEventPreCount--;
			if (graphEventPreCount == 0) {
				fireAttributeValuePostEvent();
			}
			break;
		default: // do nothing
		}
	}

	/**
	 * Reacts only to VALUE events of the current label attribute, re-applying it so every label is
	 * recomputed, listeners are told and views are updated.
	 */
	private class SetLabelTextListener implements AttributeValueListener {
		public void onAttributeValueEvent(AttributeValueEvent a) {
			if (a.getType() == AttributeValueEvent.AttributeValueEventType.VALUE && a.getAttribute() == labelAttribute) {
				setLabelAttribute(labelAttribute);
			}
		}
	}
	
	public void addLabelAttributeChangeListener(LabelAttributeChangeListener<GraphItem> l) {
		labelAttrChangeListeners.add(l);
	}

	public void removeLabelAttributeChangeListener(LabelAttributeChangeListener<GraphItem> l) {
		labelAttrChangeListeners.remove(l);
	}

	protected void fireLabelAttributeChangeEvent(LabelAttributeChangeEvent<GraphItem> event) {
		for (LabelAttributeChangeListener<GraphItem> l : labelAttrChangeListeners) {
			l.onLabelAttributeChangeEvent(event);
		}
	}

	public void fireLabelAttributeChangePreEvent() {
		if (labelAttributePreEventCount == 0) {
			fireLabelAttributeChangeEvent(new LabelAttributeChangeEvent<GraphItem>(this, null,
					LabelAttributeChangeEvent.Type.PRE));
		}
		labelAttributePreEventCount++;
	}

	public void fireLabelAttributeChangePostEvent() {
		labelAttributePreEventCount--;
		// The counter is clamped at zero, so a post without a matching pre still fires POST and
		// leaves the count at zero.
		if (labelAttributePreEventCount <= 0) {
			labelAttributePreEventCount = 0;
			fireLabelAttributeChangeEvent(new LabelAttributeChangeEvent<GraphItem>(this, null,
					LabelAttributeChangeEvent.Type.POST));
		}
	}

	public LabelFormatting getLabelRepresentation() {
		return labelRepresentation;
	}

	/**
	 * The value is only stored; the new formatting appears once labels are rewritten, e.g. by
	 * setLabelAttribute or by a value event on the label attribute.
	 */
	public void setLabelRepresentation(LabelFormatting form) {
		this.labelRepresentation = form;
	}
	
	public Iterable<GraphItem> getItemsIterator() {
		return getAllItems();
	}

}
