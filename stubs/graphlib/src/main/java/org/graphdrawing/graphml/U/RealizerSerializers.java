// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.b.b;
import org.w3c.dom.Node;

/** The realizer serializers of a GraphML handler; later registrations take precedence. */
public class RealizerSerializers {
	private final List<D> nodeSerializers = new ArrayList<>();
	private final List<v> edgeSerializers = new ArrayList<>();

	RealizerSerializers() {
		a(new D());
		a(new r());
		a(new t());
		a(new v());
		a(new y());
	}

	/** Registers a node realizer serializer. */
	public void a(D serializer) {
		nodeSerializers.add(0, serializer);
	}

	/** Registers an edge realizer serializer. */
	public void a(v serializer) {
		edgeSerializers.add(0, serializer);
	}

	D forNode(bO realizer) {
		return best(nodeSerializers, realizer.getClass());
	}

	v forEdge(O realizer) {
		return best(edgeSerializers, realizer.getClass());
	}

	/** Serializer for exactly the class, else for its nearest superclass. */
	private static <T> T best(List<T> serializers, Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (T serializer : serializers) {
				Class<?> handled = serializer instanceof D ? ((D) serializer).getRealizerClass()
						: ((v) serializer).getRealizerClass();
				if (handled == c) {
					return serializer;
				}
			}
		}
		return null;
	}

	D nodeSerializerFor(Node element, b context) {
		for (D serializer : nodeSerializers) {
			if (serializer.canHandle(element, context)) {
				return serializer;
			}
		}
		return null;
	}

	v edgeSerializerFor(Node element, b context) {
		for (v serializer : edgeSerializers) {
			if (serializer.canHandle(element, context)) {
				return serializer;
			}
		}
		return null;
	}
}
