/*
 * Integration tests that build a small panel of network waves, send it to an Rserve started by
 * LocalRserve, and drive the modelling connector through data creation, estimation, simulation,
 * objective-function values and individual fit. startR must run before any panel is built, because
 * panel() creates every wave through the shared mediator and also makes each wave the mediator's
 * current network. Estimation, simulation and the fit task finish on other threads, so the test
 * polls every 200 ms for up to 60 s for their results, and the class timeout of 120 s bounds each
 * test.
 */
package info.caldenia.rSiena;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.modeling.gui.ModelingCard;
import info.caldenia.rSiena.modelfit.EffectsFitAnalyzer;
import info.caldenia.rSiena.modelfit.IndividualFitTask;
import info.caldenia.rSiena.modelfit.ObjectiveFunctionVisualizer;
import info.caldenia.rconsole.LocalRserve;
import info.caldenia.rconsole.RConnectionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.rosuda.REngine.Rserve.RConnection;

/** The modelling tab against RSiena (the stand-in sourced into a local Rserve). */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SienaConnectorTest {

	/**
	 * Shared by every test and created in startR once R is reachable; panel() makes each new wave
	 * its current network, so the last wave built is the one it holds.
	 */
	private static SimpleMediator mediator;

	@BeforeAll
	static void startR() throws Exception {
		// LocalRserve.start writes the host and port into the configuration that
		// RConnectionHandler reads, so it has to come before any connection; a second call returns
		// at once because the port is already set.
		LocalRserve.start();
		mediator = new SimpleMediator(new String[0]);
	}

	/** three waves of 8 actors named a..h, each with a random tie pattern and an age */
	private static NetworkCollection panel() throws Exception {
		// Three waves is the default used by the estimation test.
		return panel(3);
	}

	/**
	 * The seed is fixed at 3, so each run draws the same ties; every ordered pair i != j gets a
	 * tie with probability 0.3, and the draws continue from wave to wave, so the waves differ from
	 * one another.
	 */
	private static NetworkCollection panel(int waves) throws Exception {
		NetworkCollection collection = new NetworkCollection("panel test");
		Random random = new Random(3);
		for (int w = 0; w < waves; w++) {
			DefaultNetwork network = mediator.createDummyNetwork();
			p[] nodes = new p[8];
			for (int i = 0; i < nodes.length; i++) {
				nodes[i] = network.getGraph2D().createNode();
			}
			for (int i = 0; i < nodes.length; i++) {
				for (int j = 0; j < nodes.length; j++) {
					if (i != j && random.nextDouble() < 0.3) {
						network.getGraph2D().createEdge(nodes[i], nodes[j]);
					}
				}
			}
			// The network is initialized after its structure is built and before attributes are
			// created on it.
			network.initializeNetwork();
			AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text);
			AttributeInterface<p> age = network.getNodeAttributeManager().createAttribute("age", AttributeType.Integer);
			// the actors are listed in another order in each wave
			for (int i = 0; i < nodes.length; i++) {
				// Letter i and age 20 + i go to node (i + w) mod 8. For example, in wave 1 letter
				// 'h' (i = 7) lands on node 0 with age 27, so node order and actor identity differ
				// between waves.
				name.set(nodes[(i + w) % nodes.length], String.valueOf((char) ('a' + i)));
				age.set(nodes[(i + w) % nodes.length], 20 + i);
			}
			// Each wave becomes the mediator's network in turn, so after the loop the mediator
			// shows the last wave.
			mediator.setNetwork(network);
			collection.addNetwork(network);
		}
		// Actors are matched across waves by the "name" attribute; the row check in the estimation
		// test relies on this.
		collection.setAttribute("name");
		return collection;
	}

	@Test
	void varyingDyadicCovariateOfTwoWavesIsAnArray() throws Exception {
		RConnection c = RConnectionHandler.getRConnection();
		// transmit returns the argument text for sienaDataCreate and creates R objects named after
		// the prefix, here "two". With two waves the covariate has a third extent of 1, and R
		// still keeps all three dimensions.
		DataTransmitter.transmit(c, panel(2), "two", null, null, null, Arrays.asList("distance"), null, null, null);
		// varDyadCovar needs actors x actors x (waves - 1)
		assertEquals(3, c.parseAndEval("length(dim(two.distance$values))").asInteger());
	}

	@Test
	void wavesGoToRAndTheModelIsEstimatedAndSimulated() throws Exception {
		NetworkCollection collection = panel();
		// The panel must pass the compatibility check before it is handed to the connector.
		assertTrue(collection.isSienaCompatible());
		// invokeAndWait blocks until the card has been built on the event thread, so whatever it
		// sets up is done before the connector is fetched.
		SwingUtilities.invokeAndWait(() -> new ModelingCard(mediator));
		SienaConnector connector = SienaConnector.getInstance();
		connector.setActiveNetworkCollection(collection);

		// what "specify model" does before it opens the dialog
		RConnection c = connector.getSienaConnection();
		// Every R object of this run is named from this prefix: .data, .eff, .network and .ans.
		String prefix = connector.getCleanedProjectName();
		String args = DataTransmitter.transmit(c, collection, prefix, null, new LinkedList<>(Arrays.asList("age")), null,
				null, null, null, null);
		// The trailing NULL makes each evaluation return NULL rather than the created object.
		SienaConnector.eval(c, prefix + ".data <- sienaDataCreate(" + args + "); NULL");
		SienaConnector.eval(c, prefix + ".eff <- getEffects(" + prefix + ".data); NULL");
		ArrayList<Effect> effects = new ArrayList<>();
		// Only effects whose include flag is set are kept, in the order R lists them; the indices
		// 2 and 3 used below depend on that order.
		for (Effect effect : SienaConnector.readEffects(c, prefix + ".eff")) {
			if (effect.isSetInclude()) {
				effects.add(effect);
			}
		}
		// included by default: two rate effects, density and reciprocity
		assertEquals(4, effects.size());
		Effect density = effects.get(2);
		assertEquals("outdegree (density)", density.getVName());

		// the same actor has the same row in every wave, whatever the order of the nodes
		Network second = collection.getNetworks().get(1);
		// getNodes returns the wave's nodes in the collection's actor order, so nodes[0] is row 1
		// of the R array in every wave. Neighbours of that actor are gathered from both ends for
		// undirected links, and the set drops duplicates. R counts from 1, so Java wave index 1 is
		// slice 2 of the R array.
		p[] nodes = DataTransmitter.getNodes(collection, second);
		Set<p> tied = new HashSet<>();
		for (d edge : second.getGraph2D().getEdgeArray()) {
			if (edge.c() == nodes[0] || (edge.d() == nodes[0] && !second.isDirected(edge))) {
				tied.add(edge.c() == nodes[0] ? edge.d() : edge.c());
			}
		}
		assertEquals(tied.size(), c.parseAndEval("sum(" + prefix + ".network[1, , 2])").asInteger());

		// Estimation runs in the background; the density effect's standard error stays null until
		// the results have been written back.
		connector.calculate(mediator, effects, 3, 50, false, false, false);
		long until = System.currentTimeMillis() + 60000;
		while (density.getStandartError() == null && System.currentTimeMillis() < until) {
			Thread.sleep(200);
		}
		assertNotNull(density.getStandartError());
		// each effect shows its own estimate
		assertEquals(c.parseAndEval(prefix + ".ans$theta[" + prefix + ".ans$effects$shortName == 'density']").asDouble(),
				density.getValue(), 1e-9);
		assertEquals(c.parseAndEval(prefix + ".ans$se[" + prefix + ".ans$effects$shortName == 'recip']").asDouble(),
				effects.get(3).getStandartError(), 1e-9);
		// A finished estimation leaves a .out file named after the project in the project path.
		assertTrue(new File(connector.getProjectPath(), connector.getProjectName() + ".out").isFile());

		// Simulation results arrive as a dyad attribute; the poll waits on the last wave, then
		// both later waves are checked, and the first wave is not checked.
		connector.simulate(mediator, effects, 20, false, false);
		until = System.currentTimeMillis() + 60000;
		while (!collection.getNetworks().get(2).getDyadAttributeManager().isAttribute(RSienaSimulator.TIE_PROBABILITY)
				&& System.currentTimeMillis() < until) {
			Thread.sleep(200);
		}
		assertTrue(collection.getNetworks().get(1).getDyadAttributeManager().isAttribute(RSienaSimulator.TIE_PROBABILITY));
		assertTrue(collection.getNetworks().get(2).getDyadAttributeManager().isAttribute(RSienaSimulator.TIE_PROBABILITY));

		// objective function values of the actors and of single ties
		ObjectiveFunctionVisualizer objective = new ObjectiveFunctionVisualizer(mediator);
		// These calls are checked right away without polling; passing false to objectiveAction
		// removes the node attribute again.
		objective.objectiveAction(true);
		objective.tieFitAction(true);
		Network last = collection.getNetworks().get(2);
		assertTrue(last.getNodeAttributeManager().isAttribute(ObjectiveFunctionVisualizer.OBJECTIVE));
		assertTrue(last.getDyadAttributeManager().isAttribute(ObjectiveFunctionVisualizer.TIE_VALUE));
		objective.objectiveAction(false);
		assertTrue(!last.getNodeAttributeManager().isAttribute(ObjectiveFunctionVisualizer.OBJECTIVE));

		// individual fit: simulations, then each actor's distance from them
		mediator.getTaskManager().addTask(new IndividualFitTask(mediator, connector, effects, 20));
		until = System.currentTimeMillis() + 60000;
		while (!last.getNodeAttributeManager().isAttribute(EffectsFitAnalyzer.INDIVIDUAL_FIT)
				&& System.currentTimeMillis() < until) {
			Thread.sleep(200);
		}
		assertTrue(last.getNodeAttributeManager().isAttribute(EffectsFitAnalyzer.INDIVIDUAL_FIT));
	}
}
