/*
 * Saves a collection as one child element per value, delegating each value to an element
 * deserializer. Subclasses only choose the collection type: a list keeps everything, while a set
 * drops equal values and keeps first-seen order.
 */
package info.caldenia.gui.tabs.option.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * A collection of values, one child element "item" per value.
 */
public abstract class CollectionDeSerializer<T, C extends Collection<T>> extends CaldeniaOptionItemDeSerializer<C> {

	private static final String ITEM = "item";
	/**
	 * Reads and writes each single element. It decides the attributes or text inside every item
	 * element.
	 */
	private final CaldeniaOptionItemDeSerializer<T> elementDeSerializer;

	protected CollectionDeSerializer(CaldeniaOptionItemDeSerializer<T> elementDeSerializer) {
		this.elementDeSerializer = elementDeSerializer;
	}

	protected abstract C createCollection();

	@Override
	public C loadFromXML(Element e) {
		C result = createCollection();
		for (Element item : getNamedChildren(e, ITEM)) {
			// Whatever the element deserializer returns is added as it is, including null, so a
			// value that fails to load can leave a null entry.
			result.add(elementDeSerializer.loadFromXML(item));
		}
		return result;
	}

	@Override
	public void storeToXML(Element e, C property) {
		for (T value : property) {
			// Each value gets a fresh child element, written in the collection's iteration order.
			// That is the order loading restores.
			elementDeSerializer.storeToXML(createNamedChild(e, ITEM), value);
		}
	}

	public static class ListDeSerializer<T> extends CollectionDeSerializer<T, List<T>> {
		public ListDeSerializer(CaldeniaOptionItemDeSerializer<T> elementDeSerializer) {
			super(elementDeSerializer);
		}

		@Override
		protected List<T> createCollection() {
			return new ArrayList<T>();
		}
	}

	public static class SetDeSerializer<T> extends CollectionDeSerializer<T, Set<T>> {
		public SetDeSerializer(CaldeniaOptionItemDeSerializer<T> elementDeSerializer) {
			super(elementDeSerializer);
		}

		@Override
		protected Set<T> createCollection() {
			// A LinkedHashSet keeps the stored order; when a value repeats, only its first
			// occurrence remains.
			return new LinkedHashSet<T>();
		}
	}
}
