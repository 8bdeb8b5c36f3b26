/*
 * Runs node and link centrality algorithms on tiny hand-built networks and checks values that can
 * be worked out by hand, within EPS. Each test builds fresh networks with the Networks helpers,
 * runs an algorithm under a result attribute name and reads that attribute back per node or link.
 * One test instead drives the full task cycle. Cyclic input is expected to raise a
 * RuntimeException, and empty or disconnected networks must still complete.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.analysis.centrality.CurrentFlowCentrality;
import info.caldenia.analysis.centrality.CurrentFlowCentrality.CurrentFlowCentralityType;
import info.caldenia.analysis.centrality.DAGLongestPath;
import info.caldenia.analysis.centrality.DegreeCentrality;
import info.caldenia.analysis.centrality.DegreeCentrality.DegreeCentralityType;
import info.caldenia.analysis.centrality.EdgeBetweenness;
import info.caldenia.analysis.centrality.EdgeGraphEdgeCentralityProxy;
import info.caldenia.analysis.centrality.EigenvectorBasedCentrality;
import info.caldenia.analysis.centrality.EigenvectorBasedCentrality.EigenvectorCentralityType;
import info.caldenia.analysis.centrality.ShortestPathCentrality;
import info.caldenia.analysis.centrality.ShortestPathCentrality.ShortestPathCentralityType;
import info.caldenia.analysis.centrality.TrophicCentrality;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.tasks.Task;
import info.caldenia.util.UniformWeightMapFactory;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Node and link centralities on a star, a path and small directed graphs.
 */
class CentralityTest {

	/**
	 * Absolute tolerance for every double comparison; irrational expectations such as sqrt(1/6)
	 * need it.
	 */
	private static final double EPS = 1e-6;

	@Test
	void degreeCountsLinksAndNormalizes() {
		Network net = create();
		p[] star = undirected(net, 4, 0, 1, 0, 2, 0, 3);
		run(new DegreeCentrality(DegreeCentralityType.DEGREE), net, "degree");
		// Star with centre 0 and leaves 1 to 3: the centre has degree 3 and each leaf 1.
		assertEquals(3, node(net, "degree", star[0]), EPS);
		assertEquals(1, node(net, "degree", star[1]), EPS);

		DegreeCentrality percent = new DegreeCentrality(DegreeCentralityType.DEGREE);
		percent.setAbsoluteValue(true);
		run(percent, net, "degree (%)");
		// 50 matches the centre's 3 out of the degree sum 6, as a percentage.
		assertEquals(50, node(net, "degree (%)", star[0]), EPS);

		DegreeCentrality std = new DegreeCentrality(DegreeCentralityType.DEGREE);
		std.setStandardize(true);
		run(std, net, "degree (std)");
		// Standardized values match division by the largest degree, 3: the centre gets 3/3 = 1 and
		// a leaf 1/3.
		assertEquals(1, node(net, "degree (std)", star[0]), EPS);
		assertEquals(1.0 / 3, node(net, "degree (std)", star[2]), EPS);
	}

	@Test
	void degreeTaskWritesTheResultAttribute() {
		Network net = create();
		p[] star = undirected(net, 4, 0, 1, 0, 2, 0, 3);
		DegreeCentrality degree = new DegreeCentrality(DegreeCentralityType.DEGREE);
		AnalysisAlgorithmTask<DegreeCentrality> task = new AnalysisAlgorithmTask<DegreeCentrality>(degree, net,
				"degree", false, "degree", false, Mediator.getInstance(), null);
		// as the centrality card does for an index without a strength option
		task.addParameterTransfer(
				network -> degree.setEdgeStrength(UniformWeightMapFactory.getUniformEdgeMap(network.getEdgeAttributeManager())));
		// Stub state that never reports cancellation and ignores progress, so the task runs to the
		// end.
		Task.TaskState state = new Task.TaskState() {
			public void setProgress(int updateTo) {
			}

			public boolean isCancelled() {
				return false;
			}

			public void cancel() {
			}
		};
		// The task is driven through prepare, doWorkInBackground and done in that order, and the
		// attribute is read only after done.
		assertTrue(task.prepare(state));
		task.doWorkInBackground(state);
		// Reports the work as finished, with no underlying reason.
		task.done(new Task.CompletionStatus() {
			public Task.CompletionStateValue getState() {
				return Task.CompletionStateValue.WORKDONE;
			}

			public Throwable getUnderlyingReason() {
				return null;
			}
		}, state);
		assertEquals(3, node(net, "degree", star[0]), EPS);
		assertEquals(1, node(net, "degree", star[3]), EPS);
	}

	@Test
	void inAndOutDegreeFollowDirections() {
		Network net = create();
		p[] v = directed(net, 3, 0, 1, 1, 2);
		link(net, v[2], v[0]);
		run(new DegreeCentrality(DegreeCentralityType.IN_DEGREE), net, "in");
		run(new DegreeCentrality(DegreeCentralityType.OUT_DEGREE), net, "out");
		assertEquals(1, node(net, "in", v[0]), EPS); // the undirected link counts both ways
		// Node 2 gets 1→2 plus the undirected link. Node 0 sends 0→1 plus the undirected link,
		// giving out-degree 2.
		assertEquals(2, node(net, "in", v[2]), EPS);
		assertEquals(2, node(net, "out", v[0]), EPS);
		assertEquals(1, node(net, "out", v[1]), EPS);
	}

	@Test
	void shortestPathIndicesOnAPath() {
		Network net = create();
		p[] v = undirected(net, 3, 0, 1, 1, 2);
		for (ShortestPathCentralityType type : ShortestPathCentralityType.values()) {
			run(new ShortestPathCentrality(type), net, type.name());
		}
		// On the path 0–1–2 only node 1 lies between the pair (0, 2), so its betweenness and
		// stress are 1 and the end nodes get 0.
		assertEquals(1, node(net, "BETWEENNESS", v[1]), EPS);
		assertEquals(0, node(net, "BETWEENNESS", v[0]), EPS);
		assertEquals(1, node(net, "STRESS", v[1]), EPS);
		// Closeness as the inverse distance sum: middle 1/(1+1) = 0.5, end 1/(1+2). Eccentricity
		// as the inverse largest distance: 1 for the middle and 1/2 for an end.
		assertEquals(0.5, node(net, "CLOSENESS", v[1]), EPS);
		assertEquals(1.0 / 3, node(net, "CLOSENESS", v[0]), EPS);
		assertEquals(1, node(net, "ECCENTRICITY", v[1]), EPS);
		assertEquals(0.5, node(net, "ECCENTRICITY", v[0]), EPS);
		// Radiality matches averaging diameter + 1 − distance: middle (2+2)/2 = 2, end (2+1)/2 =
		// 1.5.
		assertEquals(2, node(net, "RADIALITY", v[1]), EPS);
		assertEquals(1.5, node(net, "RADIALITY", v[0]), EPS);
	}

	@Test
	void betweennessUsesDirectionsAndLengths() {
		Network net = create();
		p[] v = directed(net, 3, 0, 1, 1, 2);
		run(new ShortestPathCentrality(ShortestPathCentralityType.BETWEENNESS), net, "b");
		// only the pair (0, 2) has a path through 1; it is not halved for directed links
		assertEquals(1, node(net, "b", v[1]), EPS);

		Network weighted = create();
		p[] w = undirected(weighted, 3, 0, 1, 1, 2);
		// The direct link 0–2 gets length 5 while the others keep the default 1.0. The shortest
		// 0–2 path therefore still runs 0–1–2 with length 2, and node 1 keeps betweenness 1.
		d longLink = link(weighted, w[0], w[2]);
		info.caldenia.attributes.AttributeInterface<d> length = weighted.getEdgeAttributeManager()
				.createAttribute("length", info.caldenia.attributes.AttributeStructure.AttributeType.Decimal, 1.0);
		length.setDouble(longLink, 5);
		ShortestPathCentrality b = new ShortestPathCentrality(ShortestPathCentralityType.BETWEENNESS);
		b.setEdgeLength(length);
		run(b, weighted, "b");
		assertEquals(1, node(weighted, "b", w[1]), EPS);
	}

	@Test
	void linkBetweennessAndLinkGraphProxy() {
		Network net = create();
		p[] v = nodes(net, 4);
		d ab = link(net, v[0], v[1]);
		d bc = link(net, v[1], v[2]);
		d cd = link(net, v[2], v[3]);
		run(new EdgeBetweenness(), net, "lb");
		// On the path a–b–c–d, link ab lies on the paths of pairs ab, ac and ad (3), and link bc
		// on ac, ad, bc and bd (4).
		assertEquals(3, link(net, "lb", ab), EPS);
		assertEquals(4, link(net, "lb", bc), EPS);

		// The proxy applies node degree to the link graph, where ab and cd each touch only bc and
		// bc touches both.
		run(new EdgeGraphEdgeCentralityProxy(new DegreeCentrality(DegreeCentralityType.DEGREE)), net, "ld");
		assertEquals(1, link(net, "ld", ab), EPS);
		assertEquals(2, link(net, "ld", bc), EPS);
		assertEquals(1, link(net, "ld", cd), EPS);
	}

	@Test
	void eigenvectorBasedIndices() {
		Network net = create();
		p[] star = undirected(net, 4, 0, 1, 0, 2, 0, 3);
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.EIGENVECTOR), net, "ev");
		// Unit-length star eigenvector: each leaf is the centre divided by sqrt(3), so 2x² = 1
		// gives sqrt(0.5) for the centre and sqrt(1/6) for each leaf.
		assertEquals(Math.sqrt(0.5), node(net, "ev", star[0]), EPS);
		assertEquals(Math.sqrt(1.0 / 6), node(net, "ev", star[1]), EPS);

		Network cycle = create();
		p[] c = directed(cycle, 3, 0, 1, 1, 2, 2, 0);
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.PAGERANK), cycle, "pr");
		// A directed 3-cycle is symmetric, so PageRank spreads evenly at 1/3 each.
		assertEquals(1.0 / 3, node(cycle, "pr", c[0]), EPS);

		Network out = create();
		p[] o = directed(out, 3, 0, 1, 0, 2);
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.HUB), out, "hub");
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.AUTHORITY), out, "auth");
		// Node 0 only sends links, so it is the sole hub and has authority 0. The two targets
		// share unit-length authority at sqrt(0.5) each.
		assertEquals(1, node(out, "hub", o[0]), EPS);
		assertEquals(0, node(out, "auth", o[0]), EPS);
		assertEquals(Math.sqrt(0.5), node(out, "auth", o[1]), EPS);

		Network chain = create();
		p[] s = directed(chain, 3, 0, 1, 1, 2);
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.STATUS), chain, "status");
		// largest indegree 1: walks of length k count 1/2^k
		assertEquals(0, node(chain, "status", s[0]), EPS);
		assertEquals(0.5, node(chain, "status", s[1]), EPS);
		assertEquals(0.75, node(chain, "status", s[2]), EPS);
	}

	@Test
	void currentFlowOnAPathEqualsShortestPathValues() {
		Network net = create();
		p[] v = undirected(net, 3, 0, 1, 1, 2);
		run(new CurrentFlowCentrality(CurrentFlowCentralityType.CURRENT_FLOW_BETWEENNESS), net, "cfb");
		run(new CurrentFlowCentrality(CurrentFlowCentralityType.CURRENT_FLOW_CLOSENESS), net, "cfc");
		// On a path there is one route between each pair, so the expected numbers equal those of
		// the shortest path test.
		assertEquals(1, node(net, "cfb", v[1]), EPS);
		assertEquals(0, node(net, "cfb", v[0]), EPS);
		assertEquals(0.5, node(net, "cfc", v[1]), EPS);
		assertEquals(1.0 / 3, node(net, "cfc", v[0]), EPS);
	}

	@Test
	void trophicLevelsAndUndefinedCycle() {
		Network net = create();
		// plant 0, herbivore 1, carnivore 2, omnivore 3 eating plant and herbivore
		p[] v = directed(net, 4, 0, 1, 1, 2, 0, 3, 1, 3);
		run(new TrophicCentrality(), net, "trophic");
		// Plant is level 1, herbivore 1 + 1 = 2, carnivore 3, and omnivore 1 + mean(1, 2) = 2.5.
		assertEquals(1, node(net, "trophic", v[0]), EPS);
		assertEquals(2, node(net, "trophic", v[1]), EPS);
		assertEquals(3, node(net, "trophic", v[2]), EPS);
		assertEquals(2.5, node(net, "trophic", v[3]), EPS);

		Network cycle = create();
		directed(cycle, 2, 0, 1, 1, 0);
		// Two nodes feeding on each other have no defined level, so the run must throw.
		assertThrows(RuntimeException.class, () -> run(new TrophicCentrality(), cycle, "trophic"));
	}

	@Test
	void longestPathInADagAndCycleRejected() {
		Network net = create();
		p[] v = directed(net, 3, 0, 1, 1, 2, 0, 2);
		run(new DAGLongestPath(), net, "longest");
		// With links 0→1→2 and 0→2, the longest path reaching node 2 has 2 links, and the source
		// has 0.
		assertEquals(0, node(net, "longest", v[0]), EPS);
		assertEquals(2, node(net, "longest", v[2]), EPS);

		Network cycle = create();
		directed(cycle, 2, 0, 1, 1, 0);
		// A two-node cycle is no DAG, so the run must throw.
		assertThrows(RuntimeException.class, () -> run(new DAGLongestPath(), cycle, "longest"));
	}

	@Test
	void emptyAndDisconnectedNetworks() {
		Network empty = create();
		// Networks without nodes only need to finish without an exception.
		run(new ShortestPathCentrality(ShortestPathCentralityType.CLOSENESS), empty, "c");
		run(new EigenvectorBasedCentrality(EigenvectorCentralityType.PAGERANK), empty, "pr");

		Network net = create();
		// Two separate links, 0–1 and 2–3. The expected 1 matches a node whose only reachable
		// partner is at distance 1.
		p[] v = undirected(net, 4, 0, 1, 2, 3);
		run(new ShortestPathCentrality(ShortestPathCentralityType.CLOSENESS), net, "c");
		run(new CurrentFlowCentrality(CurrentFlowCentralityType.CURRENT_FLOW_CLOSENESS), net, "cf");
		assertEquals(1, node(net, "c", v[0]), EPS);
		assertEquals(1, node(net, "cf", v[3]), EPS);
	}
}
