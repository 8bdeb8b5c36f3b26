// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.e;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * XML writer of the GraphML output: b(name, namespace) opens an element, c(name, value) and
 * a(name, value) write attributes of the open element, d() closes the element.
 */
public class p {
	private final XMLStreamWriter out;
	private final String defaultNamespace;
	private final Map<String, String> prefixes;
	private final Deque<Set<String>> declared = new ArrayDeque<>();
	private int generated;

	public p(XMLStreamWriter out, String defaultNamespace, Map<String, String> prefixes) {
		this.out = out;
		this.defaultNamespace = defaultNamespace;
		this.prefixes = new LinkedHashMap<>(prefixes);
	}

	private boolean inScope(String uri) {
		for (Set<String> set : declared) {
			if (set.contains(uri)) {
				return true;
			}
		}
		return false;
	}

	/** Opens an element in the namespace. */
	public void b(String name, String namespace) {
		try {
			Set<String> here = new HashSet<>();
			if (namespace == null || namespace.isEmpty() || namespace.equals(defaultNamespace)) {
				String uri = namespace == null || namespace.isEmpty() ? defaultNamespace : namespace;
				out.writeStartElement("", name, uri);
				if (!inScope(uri)) {
					out.writeDefaultNamespace(uri);
					here.add(uri);
				}
			} else {
				String prefix = prefixes.get(namespace);
				if (prefix == null) {
					prefix = "ns" + generated++;
					prefixes.put(namespace, prefix);
				}
				out.writeStartElement(prefix, name, namespace);
				if (!inScope(namespace)) {
					out.writeNamespace(prefix, namespace);
					here.add(namespace);
				}
			}
			if (declared.isEmpty()) {
				// the root element declares all known namespaces once
				for (Map.Entry<String, String> ns : prefixes.entrySet()) {
					if (!here.contains(ns.getKey()) && !ns.getKey().equals(defaultNamespace)) {
						out.writeNamespace(ns.getValue(), ns.getKey());
						here.add(ns.getKey());
					}
				}
			}
			declared.push(here);
		} catch (XMLStreamException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Writes an attribute of the open element. */
	public void c(String name, String value) {
		try {
			out.writeAttribute(name, value == null ? "" : value);
		} catch (XMLStreamException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public void a(String name, boolean value) {
		c(name, String.valueOf(value));
	}

	public void a(String name, double value) {
		c(name, String.valueOf(value));
	}

	/** Writes text content. */
	public void writeText(String text) {
		try {
			out.writeCharacters(text == null ? "" : text);
		} catch (XMLStreamException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Closes the open element. */
	public void d() {
		try {
			out.writeEndElement();
			declared.pop();
		} catch (XMLStreamException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
