/*
 * Computes whole-network indices on small graphs and reads each result back through value(), which
 * casts the stored network attribute to a number. It covers basic statistics, Krackhardt's four
 * hierarchy indices, modularity and Borgatti's eta over the same two-triangle clustering,
 * accumulations of a node attribute (including a run where every value is missing), link weight
 * normalizations, and the threshold chosen by the clustering coefficient backbone.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import info.caldenia.analysis.gui.tab.AccumulationControl;
import info.caldenia.analysis.networkcentrality.Accumulation;
import info.caldenia.analysis.networkcentrality.BorgattiPearson;
import info.caldenia.analysis.networkcentrality.ClusteringCoefficientBackbone;
import info.caldenia.analysis.networkcentrality.Krackhardt;
import info.caldenia.analysis.networkcentrality.ModularityIndex;
import info.caldenia.analysis.networkcentrality.NetworkIndex;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Network indices: statistics, Krackhardt's hierarchy indices, modularity, link weight
 * normalization, the clustering coefficient backbone threshold.
 */
class NetworkIndicesTest {

	private static final double EPS = 1e-6;

	/**
	 * Fails with a cast error if the attribute holds something other than a Number.
	 */
	private static double value(Network net, String name) {
		return ((Number) network(net, name)).doubleValue();
	}

	@Test
	void statisticsOfATriangleAndAnIsolate() {
		Network net = create();
		// A triangle plus an isolated node: 3 of the 4 * 3 / 2 = 6 possible links give density
		// 0.5, and the degree sum 6 over 4 nodes gives 1.5.
		undirected(net, 4, 0, 1, 1, 2, 0, 2);
		NetworkIndex index = new NetworkIndex();
		// Switching this index off means its attribute is never created, which the last assertion
		// checks through the null.
		index.getAnalyse().put(NetworkIndex.Indices.AVGINOUTDEG, false);
		run(index, net, null);
		assertEquals(0.5, value(net, "density"), EPS);
		assertEquals(1.5, value(net, "average degree"), EPS);
		assertEquals(2, value(net, "number of components"), EPS);
		assertEquals(2, value(net, "highest core number"), EPS);
		// The triangle nodes form the 2-core; the isolate has core 0.
		assertEquals(3, value(net, "nodes in highest core"), EPS);
		assertEquals(null, net.getNetworkAttributeManager().getAttribute("average in/outdegree"));
	}

	@Test
	void krackhardtIndicesOfAnOuttreeAndACycle() {
		Network tree = create();
		// An out-tree 0 -> 1, 0 -> 2 is a perfect hierarchy, so all four indices reach 1.
		directed(tree, 3, 0, 1, 0, 2);
		run(new Krackhardt(), tree, null);
		assertEquals(1, value(tree, Krackhardt.CONNECTEDNESS), EPS);
		assertEquals(1, value(tree, Krackhardt.HIERARCHY), EPS);
		assertEquals(1, value(tree, Krackhardt.EFFICIENCY), EPS);
		assertEquals(1, value(tree, Krackhardt.LUB), EPS);

		Network cycle = create();
		// In a directed 3-cycle every pair reaches each other, so no pair is hierarchical.
		directed(cycle, 3, 0, 1, 1, 2, 2, 0);
		run(new Krackhardt(), cycle, null);
		assertEquals(0, value(cycle, Krackhardt.HIERARCHY), EPS);
		assertEquals(0, value(cycle, Krackhardt.EFFICIENCY), EPS);

		Network twoBosses = create();
		// Nodes 0 and 1 both point to 2, and this pair has no common superior; with 5 nodes the
		// maximum is (5 - 1) * (5 - 2) / 2 = 6, giving 1 - 1/6.
		directed(twoBosses, 5, 0, 2, 1, 2, 2, 3, 3, 4);
		run(new Krackhardt(), twoBosses, null);
		assertEquals(1 - 1.0 / 6, value(twoBosses, Krackhardt.LUB), EPS);
	}

	@Test
	void modularityOfTwoTriangles() {
		Network net = create();
		AttributeInterface<p> cluster = clusteredBarbell(net);
		ModularityIndex modularity = new ModularityIndex();
		modularity.setClusterAttribute(cluster);
		modularity.setTargetAttributeName("Q");
		run(modularity, net, "Q");
		// The same clustering and formula as the Louvain test: 2 * (3/7 - 0.25).
		assertEquals(2 * (3.0 / 7 - 0.25), value(net, "Q"), EPS);
	}

	@Test
	void borgattiEtaOfTwoTriangles() {
		Network net = create();
		AttributeInterface<p> cluster = clusteredBarbell(net);
		BorgattiPearson eta = new BorgattiPearson();
		eta.setClusterAttribute(cluster);
		// The target attribute and the stored result share the default name, which the assertion
		// reads literally.
		eta.setTargetAttributeName(eta.getDefaultAttributeName());
		run(eta, net, eta.getDefaultAttributeName());
		// Pearson correlation over all 36 ordered pairs, the diagonal included: 8 / sqrt(80)
		assertEquals(2 / Math.sqrt(5), value(net, "Borgatti's η"), EPS);
	}

	@Test
	void accumulationOfANodeAttribute() {
		Network net = create();
		p[] v = nodes(net, 3);
		AttributeInterface<p> x = net.getNodeAttributeManager().createAttribute("x",
				AttributeStructure.AttributeType.Decimal, 0.0);
		for (int i = 0; i < 3; i++) {
			x.setDouble(v[i], i + 1);
		}
		Accumulation accumulation = new Accumulation();
		accumulation.setScope(AccumulationControl.Scope.NODE);
		accumulation.setAttribute(x);
		accumulation.setName("x");
		run(accumulation, net, null);
		assertEquals(2, value(net, "x: average"), EPS);
		assertEquals(2.0 / 3, value(net, "x: variance"), EPS);
		assertEquals(3, value(net, "x: maximum"), EPS);
	}

	@Test
	void accumulationAfterARunWithoutValues() {
		Network net = create();
		p[] v = nodes(net, 3);
		AttributeInterface<p> x = net.getNodeAttributeManager().createAttribute("x",
				AttributeStructure.AttributeType.Decimal, Double.NaN);
		Accumulation accumulation = new Accumulation();
		accumulation.setScope(AccumulationControl.Scope.NODE);
		accumulation.setAttribute(x);
		accumulation.setName("x");
		// every value is missing
		assertThrows(RuntimeException.class, () -> run(accumulation, net, null));
		// The same instance is reused after the failing run; run() disposed its maps in the
		// finally block.
		for (int i = 0; i < 3; i++) {
			x.setDouble(v[i], i + 1);
		}
		run(accumulation, net, null);
		// 1 + 2 + 3 = 6 once values are present.
		assertEquals(6, value(net, "x: sum"), EPS);
	}

	@Test
	void linkWeightNormalizations() {
		Network net = create();
		p[] v = nodes(net, 3);
		d ab = link(net, v[0], v[1]);
		d bc = link(net, v[1], v[2]);
		AttributeInterface<d> weight = net.getEdgeAttributeManager().createAttribute("w",
				AttributeStructure.AttributeType.Decimal, 1.0);
		weight.setDouble(ab, 2);
		// Link a-b weighs 2 and b-c weighs 4.
		weight.setDouble(bc, 4);
		EdgeWeightNormalizations max = new EdgeWeightNormalizations();
		max.setEdgeWeight(weight);
		max.setOperationType(EdgeWeightNormalizations.OperationType.MAXIMUM);
		run(max, net, "max");
		// Maximum normalization divides by the largest weight: 2 / 4.
		assertEquals(0.5, link(net, "max", ab), EPS);

		EdgeWeightNormalizations cosine = new EdgeWeightNormalizations();
		cosine.setEdgeWeight(weight);
		cosine.setOperationType(EdgeWeightNormalizations.OperationType.COSINE);
		run(cosine, net, "cos");
		// strengths 2, 6, 4
		assertEquals(2 / Math.sqrt(12), link(net, "cos", ab), EPS);
	}

	@Test
	void clusteringCoefficientBackboneKeepsTheTriangle() {
		Network net = create();
		// A triangle 0-1-2 with a tail 2-3-4; the loop below sets weight 3 on the first three
		// links created.
		undirected(net, 5, 0, 1, 1, 2, 0, 2, 2, 3, 3, 4);
		d[] links = net.getGraph2D().getEdgeArray();
		AttributeInterface<d> weight = net.getEdgeAttributeManager().createAttribute("w",
				AttributeStructure.AttributeType.Decimal, 1.0);
		for (int i = 0; i < 3; i++) {
			weight.setDouble(links[i], 3);
		}
		// 3 closed triplets of 6
		assertEquals(0.5, ClusteringCoefficientGlobal.getGlobalClusteringCoefficient(net.getGraph2D()), EPS);
		ClusteringCoefficientBackbone backbone = new ClusteringCoefficientBackbone();
		backbone.setEdgeAttribute(weight);
		run(backbone, net, null);
		// The chosen threshold is available from the algorithm itself and as the network attribute
		// "backbone threshold".
		assertEquals(3, backbone.getSelectedThreshold(), EPS);
		assertEquals(3, value(net, "backbone threshold"), EPS);
	}
}
