/*
 * Registers the attributes of one scope under their names, in creation order, and notifies
 * listeners. Each structure change (create, register, remove, rename, attribute change) fires PRE,
 * then the specific event, then POST, with POST in a finally block so it goes out even when a step
 * throws. Nested changes, such as removing a same-named attribute during creation, produce nested
 * PRE/POST pairs. Value changes go to a separate listener list.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the attributes of one scope of a network by name and tells the structure and value
 * listeners about every change. Structure changes are bracketed by PRE and POST events.
 */
public abstract class AbstractAttributeManager<GraphItem, A extends AttributeStructure> implements AttributeValueManager<GraphItem, A> {

	protected final Network net;
	private final Map<String, A> attributes = new LinkedHashMap<String, A>();
	/**
	 * Copy-on-write lists let a listener add or remove listeners while an event is being delivered
	 * without disturbing the loop.
	 */
	private final List<AttributeValueListener> valueListeners = new CopyOnWriteArrayList<AttributeValueListener>();
	/**
	 * There is one listener list per structure event type. The constructor fills every type, so a
	 * lookup by type never returns null.
	 */
	private final Map<AttributeStructureEvent.Type, List<AttributeStructureListener>> structureListeners =
			new EnumMap<AttributeStructureEvent.Type, List<AttributeStructureListener>>(AttributeStructureEvent.Type.class);

	protected AbstractAttributeManager(Network net) {
		this.net = net;
		for (AttributeStructureEvent.Type type : AttributeStructureEvent.Type.values()) {
			structureListeners.put(type, new CopyOnWriteArrayList<AttributeStructureListener>());
		}
	}

	@Override
	public Network getNetwork() {
		return net;
	}

	/** creates the attribute object of this scope; it is registered by the caller */
	protected abstract A createAttributeSpecific(String name, AttributeStructure.AttributeType type, Object defaultValue);

	public abstract List<GraphItem> getAllItems();

	public List<GraphItem> getAllItemsInHierarchy() {
		return getAllItems();
	}

	public abstract List<GraphItem> getSelectedItems();

	/** the default value an attribute of the type gets when none is given */
	static Object basicDefaultValue(AttributeStructure.AttributeType type) {
		// Types not listed here get a null default.
		switch (type) {
		case Text:
			return "";
		case Integer:
			return 0;
		case Long:
			return 0L;
		case Decimal:
			return 0.0;
		case Binary:
			return Boolean.FALSE;
		default:
			return null;
		}
	}

	@Override
	public A createAttribute(String name, AttributeStructure.AttributeType type) {
		// Uses the basic default of the type, for example 0.0 for Decimal.
		return createAttribute(name, type, basicDefaultValue(type));
	}

	/**
	 * Creates and registers an attribute; an attribute of the same name is replaced.
	 */
	@Override
	public A createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue) {
		fireAttributeStructurePreEvent();
		try {
			// Replacement goes through full removal, so listeners see PRE_REMOVAL and the old
			// attribute is detached before the new one takes the same key.
			if (attributes.containsKey(name)) {
				removeAttribute(name);
			}
			A attribute = createAttributeSpecific(name, type, defaultValue);
			attributes.put(name, attribute);
			fireAttributeStructureEvent(attribute, AttributeStructureEvent.Type.POST_CREATION);
			return attribute;
		} finally {
			fireAttributeStructurePostEvent();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public A createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue, DummyAttribute<GraphItem, ?> values) {
		// The attribute is created and announced first. The values are then copied inside one
		// value PRE/POST bracket, skipping nulls so those items keep the default.
		A attribute = createAttribute(name, type, defaultValue);
		if (attribute instanceof AttributeInterface<?>) {
			AttributeInterface<GraphItem> itemAttribute = (AttributeInterface<GraphItem>) attribute;
			fireAttributeValuePreEvent();
			try {
				for (GraphItem item : getAllItemsInHierarchy()) {
					Object value = values.get(item);
					if (value != null) {
						itemAttribute.set(item, value);
					}
				}
			} finally {
				fireAttributeValuePostEvent();
			}
		}
		// The dummy is disposed whether or not the new attribute takes per-item values.
		values.dispose();
		return attribute;
	}

	/** registers an attribute created elsewhere */
	protected void registerAttribute(A attribute) {
		fireAttributeStructurePreEvent();
		try {
			// An attribute already under this name is replaced in the map directly, with no
			// PRE_REMOVAL event and no detach.
			attributes.put(attribute.getName(), attribute);
			fireAttributeStructureEvent(attribute, AttributeStructureEvent.Type.POST_CREATION);
		} finally {
			fireAttributeStructurePostEvent();
		}
	}

	@Override
	public A getAttribute(String name) {
		return attributes.get(name);
	}

	@Override
	public boolean isAttribute(String name) {
		return name != null && attributes.containsKey(name);
	}

	public boolean isAttribute(AttributeStructure attribute) {
		// The check compares by identity, so an attribute object that was removed or replaced
		// counts as unregistered even if a live attribute has its name.
		return attribute != null && attributes.get(attribute.getName()) == attribute;
	}

	protected Collection<A> getAllAttributesInternal() {
		// Returns a copy, so callers can remove attributes while iterating over the result.
		return new ArrayList<A>(attributes.values());
	}

	@Override
	public Set<A> getAttributes() {
		return new LinkedHashSet<A>(getAllAttributesInternal());
	}

	@Override
	public Set<A> getAttributes(AttributeStructure.AttributeCategory category) {
		Set<A> result = new LinkedHashSet<A>();
		for (A attribute : getAllAttributesInternal()) {
			// The category selects attributes by their type through its contains check.
			if (category.contains(attribute.getType())) {
				result.add(attribute);
			}
		}
		return result;
	}

	@Override
	public void removeAttribute(String name) {
		A attribute = attributes.get(name);
		if (attribute != null) {
			removeAttribute(attribute);
		}
	}

	@Override
	public void removeAttribute(AttributeStructure attribute) {
		// Null or unregistered attributes are ignored, so removing the same attribute twice does
		// nothing the second time.
		if (!isAttribute(attribute)) {
			return;
		}
		@SuppressWarnings("unchecked")
		A a = (A) attribute;
		fireAttributeStructurePreEvent();
		try {
			// Listeners get PRE_REMOVAL while the attribute is still registered; only then is it
			// unmapped and detached.
			fireAttributeStructureEvent(a, AttributeStructureEvent.Type.PRE_REMOVAL);
			attributes.remove(a.getName());
			detach(a);
		} finally {
			fireAttributeStructurePostEvent();
		}
	}

	private static void detach(AttributeStructure attribute) {
		if (attribute instanceof AbstractAttributeStructure<?>) {
			((AbstractAttributeStructure<?>) attribute).detach();
		}
	}

	/**
	 * Gives the attribute a new name; an attribute that had the new name is removed.
	 */
	@Override
	public void renameAttribute(AttributeStructure attribute, String newName) {
		// Renaming an unregistered attribute, or renaming to the current name, does nothing.
		if (!isAttribute(attribute) || attribute.getName().equals(newName)) {
			return;
		}
		@SuppressWarnings("unchecked")
		A a = (A) attribute;
		fireAttributeStructurePreEvent();
		try {
			// A rename is reported as removal under the old name and creation under the new one.
			// Any attribute holding the new name is removed first, with its own nested events.
			// Because the old name of a differs from newName, this removal cannot touch a, which
			// is re-keyed only afterwards.
			fireAttributeStructureEvent(a, AttributeStructureEvent.Type.PRE_REMOVAL);
			removeAttribute(newName);
			attributes.remove(a.getName());
			setName(a, newName);
			attributes.put(newName, a);
			fireAttributeStructureEvent(a, AttributeStructureEvent.Type.POST_CREATION);
		} finally {
			fireAttributeStructurePostEvent();
		}
	}

	private static void setName(AttributeStructure attribute, String name) {
		if (attribute instanceof AbstractAttributeStructure<?>) {
			((AbstractAttributeStructure<?>) attribute).setNameInternal(name);
		}
	}

	/** reports a change of type, description or default value of an attribute */
	void attributeChanged(A attribute, AttributeStructureEvent.Type type) {
		fireAttributeStructurePreEvent();
		try {
			fireAttributeStructureEvent(attribute, type);
		} finally {
			fireAttributeStructurePostEvent();
		}
	}

	@Override
	public void addAttributeStructureListener(AttributeStructureListener listener, AttributeStructureEvent.Type type) {
		structureListeners.get(type).add(listener);
	}

	@Override
	public void removeAttributeStructureListener(AttributeStructureListener listener, AttributeStructureEvent.Type type) {
		structureListeners.get(type).remove(listener);
	}

	protected void fireAttributeStructureEvent(A attribute, AttributeStructureEvent.Type type) {
		// PRE and POST events carry a null attribute.
		AttributeStructureEvent<A> event = new AttributeStructureEvent<A>(this, attribute, type);
		// Delivery follows registration order. A listener that throws stops delivery to later
		// listeners, but inside a bracket the finally still sends POST.
		for (AttributeStructureListener l : structureListeners.get(type)) {
			l.onAttributeStructureEvent(event);
		}
	}

	@Override
	public void fireAttributeStructurePreEvent() {
		fireAttributeStructureEvent(null, AttributeStructureEvent.Type.PRE);
	}

	@Override
	public void fireAttributeStructurePostEvent() {
		fireAttributeStructureEvent(null, AttributeStructureEvent.Type.POST);
	}

	@Override
	public void addAttributeValueListener(AttributeValueListener listener) {
		valueListeners.add(listener);
	}

	@Override
	public void removeAttributeValueListener(AttributeValueListener listener) {
		valueListeners.remove(listener);
	}

	private void fireAttributeValueEvent(AttributeValueEvent event) {
		for (AttributeValueListener l : valueListeners) {
			l.onAttributeValueEvent(event);
		}
	}

	@Override
	public void fireAttributeValuePreEvent() {
		fireAttributeValueEvent(new AttributeValueEvent(this, null, AttributeValueEvent.AttributeValueEventType.PRE));
	}

	@Override
	public void fireAttributeValuePostEvent() {
		fireAttributeValueEvent(new AttributeValueEvent(this, null, AttributeValueEvent.AttributeValueEventType.POST));
	}

	/** reports that values of the attribute changed */
	public void fireAttributeValueEvent(AttributeStructure attribute) {
		// Sends one VALUE event for the attribute; AbstractAttribute.set calls this after each
		// write.
		fireAttributeValueEvent(new AttributeValueEvent(this, attribute, AttributeValueEvent.AttributeValueEventType.VALUE));
	}
}
