/*
 * Computes a maximum flow by push-relabel over dense capacity and flow matrices. The constructor
 * sizes each array with two extra slots and fills capacities through createNetwork, using slot
 * graph.N() as a source and graph.N()+1 as a sink. maxFlow then changes height, flow and excess in
 * place and returns the flow leaving s.
 */
package info.caldenia.transformation.network.flow;

import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.q;

public class GoldbergTarjan {

	private final double[][] capacity; // quadratic matrix with side length n
	private final int[] height; // array with length n
	private final double[][] flow; // quadratic matrix with side length n
	private final double[] excess; // array with length n

	public GoldbergTarjan(h graph, double size) {
		int length = graph.N() + 2;
		this.capacity = new double[length][length];
		this.height = new int[length];
		this.flow = new double[length][length];
		this.excess = new double[length];
		createNetwork(graph, size);
	}

	private void createNetwork(h graph, double size) {
		// create edges from source to actors
		// create edges from actors to target

		for (q it = graph.nodes(); it.ok(); it.next()) {
			int index = it.node().d();
			// create actors to nodes edges
			for (q it2 = it.node().m(); it2.ok(); it2.next()) {
				this.addEdge(index, it2.node().d(), 1);
			}
			// Below size a node gets a sink edge for the gap, above it a source edge for the
			// surplus, and at equality neither; with size 3 and a() of 5, capacity 2 runs from
			// graph.N() to the node.
			if (it.node().a() < size) {
				this.addEdge(index, graph.N() + 1, size - it.node().a());
			} else if (it.node().a() > size) {
				this.addEdge(graph.N(), index, it.node().a() - size);
			}
		}
	}

	public void addEdge(int nodeA, int nodeB, double cap) {
		// Overwrites rather than adds, so a repeated pair keeps only the last capacity.
		this.capacity[nodeA][nodeB] = cap;
	}

	public int maxFlow(int s, int t) {
		// initialization
		int n = this.capacity.length;
		this.height[s] = n - 1;
		int[] overflowingNodes = new int[n];
		int numOverflowingNodes = 0;
		int i = 0;
		int j = 0;
		// initialize preflow
		for (i = 0; i < n; i++) {
			// Saturates every edge out of s, records the opposite flow with a negative sign, and
			// gives each neighbour an excess equal to its incoming capacity.
			this.flow[s][i] = this.capacity[s][i];
			this.flow[i][s] = -this.flow[s][i];
			this.excess[i] = this.capacity[s][i];
		}
		while (true) {
			// set overflowing nodes
			if (numOverflowingNodes == 0) {
				// Lists only the overflowing nodes of greatest height, restarting the list
				// whenever a taller one appears, so all entries share one height.
				for (i = 0; i < n; i++) {
					if (i != s && i != t) {
						if (this.excess[i] > 0) {
							if (numOverflowingNodes == 0
									|| this.height[i] > this.height[overflowingNodes[0]]) {
								numOverflowingNodes = 0;
							}
							overflowingNodes[numOverflowingNodes++] = i;
						}
					}
				}
			}
			if (numOverflowingNodes == 0) {
				double totalFlow = 0;
				for (i = 0; i < n; i++) {
					totalFlow += this.flow[s][i];
				}
				// Truncates toward zero, so a flow of 2.7 returns 2.
				return (int) totalFlow;
			}
			boolean pushRelabel = true;
			while (pushRelabel && numOverflowingNodes != 0) {
				pushRelabel = false;
				// The count drops only once the last node's excess is exactly zero, which happens
				// when a push moves all of it.
				i = overflowingNodes[numOverflowingNodes - 1];
				// push to neighbours
				for (j = 0; j < n; j++) {
					if (this.excess[i] != 0.f)
						if (this.height[i] == this.height[j] + 1 && this.capacity[i][j] - this.flow[i][j] > 0.0) {
							double df = Math.min(this.capacity[i][j] - this.flow[i][j], this.excess[i]);
							this.flow[i][j] += df;
							this.flow[j][i] -= df;
							this.excess[i] -= df;
							this.excess[j] += df;
							if (this.excess[i] == 0.f) {
								numOverflowingNodes--;
							}
							pushRelabel = true;
						}
				}
				// relabel
				if (!pushRelabel) {
					// Relabel lifts i to one above its lowest residual neighbour; if that exceeds
					// the shared height held in entry zero, the list is dropped to force a rescan.
					this.height[i] = Integer.MAX_VALUE;
					for (j = 0; j < n; j++) {
						if (this.height[i] > this.height[j] + 1
								&& this.capacity[i][j] - this.flow[i][j] > 0.0) {
							this.height[i] = this.height[j] + 1;
						}
					}
					if (this.height[i] > this.height[overflowingNodes[0]]) {
						numOverflowingNodes = 0;
						break;
					}
				}
			}
		}
	}
}
