/*
 * Acts as the remote peer of KnimeConnection over loopback TCP, sending and requesting graphs as
 * serialized objects. One connection is opened before all tests and closed after them. Each test
 * counts the mediator's networks before acting, because networks from earlier tests remain. The
 * first test sends a graph, checks the network built from it, then queues that network and fetches
 * it back. The second sends an object of another class, checks that nothing is created, and checks
 * that the listener still accepts a graph.
 */
package info.caldenia.ext.knime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import transportgraph.Attribute;
import transportgraph.TransportDataType;
import transportgraph.TransportGraph;

/** Plays the KNIME peer on loopback port 7777. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class KnimeConnectionTest {

	/**
	 * Shared by both tests, so the listener and every network it creates last for the whole class.
	 */
	private static SimpleMediator mediator;
	private static KnimeConnection connection;

	@BeforeAll
	static void listen() {
		mediator = new SimpleMediator(new String[0]);
		connection = new KnimeConnection(mediator);
		connection.connect();
		assertTrue(connection.isConnected());
	}

	@AfterAll
	static void stop() {
		connection.disconnect();
	}

	/**
	 * Sends byte 1 and then the serialized object. It then blocks until the listener writes a byte
	 * back or closes, so the socket is not closed before the object has been taken.
	 */
	private static void send(Object graph) throws Exception {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 7777)) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.write(1);
			out.writeObject(graph);
			out.flush();
			socket.getInputStream().read();
		}
	}

	/**
	 * Polls every 100 ms for up to 20 seconds. After the timeout it still returns the last
	 * network, so a missing network shows up as a failed assertion.
	 */
	private static Network waitForNetwork(int count) throws InterruptedException {
		long until = System.currentTimeMillis() + 20000;
		while (mediator.getAllNetworks().size() < count && System.currentTimeMillis() < until) {
			Thread.sleep(100);
		}
		return mediator.getAllNetworks().get(mediator.getAllNetworks().size() - 1);
	}

	@Test
	void graphFromThePeerBecomesANetworkAndTheNetworkGoesBack() throws Exception {
		TransportGraph graph = new TransportGraph();
		graph.addNode("a");
		graph.addNode("b");
		graph.addNode("c");
		graph.addEdge(0, 1, true);
		graph.addEdge(1, 2, true);
		// The attribute has two slots, one per edge in the order added: 0.5 for the edge from 0 to
		// 1 and 2.0 for the edge from 1 to 2.
		Attribute weight = new Attribute("weight", TransportDataType.DOUBLE, 2);
		weight.setValue(0, 0.5);
		weight.setValue(1, 2.0);
		graph.addEdgeAttribute(weight);
		int before = mediator.getAllNetworks().size();
		send(graph);
		Network network = waitForNetwork(before + 1);
		assertEquals(3, network.numberOfNodes());
		assertEquals(2, network.getGraph2D().getEdgeArray().length);
		AttributeInterface<p> keys = network.getNodeAttributeManager().getAttribute(KnimeConnection.KNIME_ID);
		AttributeInterface<d> weights = network.getEdgeAttributeManager().getAttribute("weight");
		for (d edge : network.getGraph2D().getEdgeArray()) {
			// The edge order of the built network is not assumed, so each edge's expected weight
			// is chosen by the key of its c() node.
			assertEquals(keys.get(edge.c()).equals("a") ? 0.5 : 2.0, weights.get(edge));
		}

		// export: the network is queued and handed out on the peer's next request
		connection.sendGraph(network);
		// sendGraph only queues the network, so the test polls until the queue is non-empty before
		// requesting it.
		long until = System.currentTimeMillis() + 20000;
		while (connection.getQueueLength() == 0 && System.currentTimeMillis() < until) {
			Thread.sleep(100);
		}
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 7777)) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			// Byte 0 asks for a queued graph, and the reply is expected as byte 1 followed by the
			// graph.
			out.write(0);
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			assertEquals(1, in.read());
			TransportGraph back = (TransportGraph) in.readObject();
			assertEquals(3, back.getNodeCount());
			assertEquals(2, back.getEdgeCount());
			Attribute carried = null;
			for (Attribute attribute : back.getEdgeAttributes()) {
				if (attribute.getName().equals("weight")) {
					carried = attribute;
				}
			}
			// Summing to 2.5 (0.5 + 2.0) checks both weights without relying on the edge order of
			// the returned graph.
			assertEquals(2.5, (Double) carried.getValue(0) + (Double) carried.getValue(1));
		}
		// Handing the graph out removes it from the queue.
		assertEquals(0, connection.getQueueLength());
	}

	@Test
	void classOutsideTheAllowListIsRefused() throws Exception {
		int before = mediator.getAllNetworks().size();
		// A Date is sent in place of a graph, and after 1.5 seconds no new network may exist.
		send(new Date());
		Thread.sleep(1500);
		assertEquals(before, mediator.getAllNetworks().size());
		// the listener goes on serving
		TransportGraph graph = new TransportGraph();
		graph.addNode("x");
		send(graph);
		assertEquals(1, waitForNetwork(before + 1).numberOfNodes());
	}
}
