package info.caldenia.gui.tabs.option.xml;

import org.w3c.dom.Element;

/**
 * For items whose value never changes: nothing is stored, loading gives the constant.
 */
public class ConstantValueDeSerializer<V> extends CaldeniaOptionItemDeSerializer<V> {

	private final V value;

	public ConstantValueDeSerializer(V value) {
		this.value = value;
	}

	@Override
	public V loadFromXML(Element e) {
		return value;
	}

	@Override
	public void storeToXML(Element e, V property) {
	}
}
