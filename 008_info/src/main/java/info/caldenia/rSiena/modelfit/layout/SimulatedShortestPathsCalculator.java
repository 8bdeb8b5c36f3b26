package info.caldenia.rSiena.modelfit.layout;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Shortest path lengths in the simulated networks of each wave: their mean and standard deviation
 * over the simulation runs, per pair of actors (Siena ids). A pair that is not connected counts with
 * the number of actors as its length.
 */
public class SimulatedShortestPathsCalculator {

	private final double[][][] means;
	private final double[][][] deviations;

	/**
	 * @param sims [run][period][edge] = {ego, alter}; period m leads to wave m+1
	 * @param n number of actors
	 */
	public SimulatedShortestPathsCalculator(int[][][][] sims, int n) {
		int periods = sims.length == 0 ? 0 : sims[0].length;
		means = new double[periods][n][n];
		deviations = new double[periods][n][n];
		for (int m = 0; m < periods; m++) {
			double[][] sum = new double[n][n];
			double[][] squares = new double[n][n];
			for (int[][][] run : sims) {
				int[][] distances = shortestPaths(run[m], n);
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < n; j++) {
						sum[i][j] += distances[i][j];
						squares[i][j] += (double) distances[i][j] * distances[i][j];
					}
				}
			}
			int runs = sims.length;
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					means[m][i][j] = sum[i][j] / runs;
					double variance = runs > 1 ? (squares[i][j] - runs * means[m][i][j] * means[m][i][j]) / (runs - 1) : 0;
					deviations[m][i][j] = Math.sqrt(Math.max(0, variance));
				}
			}
		}
	}

	/** breadth first search from every actor along the directed ties of the edge list */
	static int[][] shortestPaths(int[][] edges, int n) {
		int[][] out = new int[n][];
		int[] degree = new int[n];
		for (int[] edge : edges) {
			degree[edge[0]]++;
		}
		for (int i = 0; i < n; i++) {
			out[i] = new int[degree[i]];
			degree[i] = 0;
		}
		for (int[] edge : edges) {
			out[edge[0]][degree[edge[0]]++] = edge[1];
		}
		int[][] distances = new int[n][n];
		for (int source = 0; source < n; source++) {
			int[] d = distances[source];
			Arrays.fill(d, -1);
			d[source] = 0;
			ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
			queue.add(source);
			while (!queue.isEmpty()) {
				int v = queue.poll();
				for (int w : out[v]) {
					if (d[w] < 0) {
						d[w] = d[v] + 1;
						queue.add(w);
					}
				}
			}
			for (int j = 0; j < n; j++) {
				if (d[j] < 0) {
					d[j] = n;
				}
			}
		}
		return distances;
	}

	/** mean shortest path lengths in the simulations of the given wave (1 for the second wave) */
	public double[][] getSampleMeanOfShortestPaths(int wave) {
		return means[wave - 1];
	}

	public double[][] getSampleStandardDeviation(int wave) {
		return deviations[wave - 1];
	}
}
