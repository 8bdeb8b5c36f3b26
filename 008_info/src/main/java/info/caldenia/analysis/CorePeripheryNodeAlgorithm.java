package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;

import java.util.Arrays;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.IntStream;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Core-periphery assignment (Borgatti and Everett's discrete model): nodes get 1 for the core and
 * 0 for the periphery, chosen so that the adjacency matrix correlates best with the ideal pattern
 * in which exactly the pairs with a core node are linked. Candidates are:
 * <ul>
 * <li>SIMPLETRESH: the k nodes of highest degree, best k;</li>
 * <li>TRESH: the k nodes of highest core number (ties by degree), best k;</li>
 * <li>PEARSON: the SIMPLETRESH core improved by moving single nodes while the correlation
 * rises;</li>
 * <li>KCORE: the nodes of the highest k-core.</li>
 * </ul>
 * Link directions and weights are ignored. The searches evaluate candidates on the given number
 * of threads.
 */
public class CorePeripheryNodeAlgorithm extends AnalysisAlgorithm {

	public enum Principle {
		SIMPLETRESH, TRESH, PEARSON, KCORE
	}

	private Principle principle = Principle.PEARSON;
	private int parallelism = 1;

	public void setPrinciple(Principle principle) {
		this.principle = principle;
	}

	public void setParallelism(Integer parallelism) {
		this.parallelism = Math.max(1, parallelism);
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		boolean[] core = findCore(network, principle, parallelism);
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setInt(v, core[v.d()] ? 1 : 0);
		}
	}

	/**
	 * Core membership per node index.
	 */
	static boolean[] findCore(info.caldenia.base.Network network, Principle principle, int parallelism) {
		V graph = network.getGraph2D();
		int n = graph.N();
		if (n == 0) {
			return new boolean[0];
		}
		final boolean[][] a = adjacency(graph);
		final int[] degree = new int[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				degree[i] += a[i][j] ? 1 : 0;
			}
		}
		int[] coreNumber = new int[n];
		if (principle == Principle.TRESH || principle == Principle.KCORE) {
			CoreAlgorithm cores = new CoreAlgorithm();
			cores.setNetwork(network);
			cores.doAnalysis();
			for (p v : graph.getNodeArray()) {
				coreNumber[v.d()] = cores.getNodeResult().getInt(v);
			}
			cores.disposeMaps();
		}
		if (principle == Principle.KCORE) {
			int max = 0;
			for (int c : coreNumber) {
				max = Math.max(max, c);
			}
			boolean[] core = new boolean[n];
			for (int i = 0; i < n; i++) {
				core[i] = coreNumber[i] == max;
			}
			return core;
		}
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++) {
			order[i] = i;
		}
		if (principle == Principle.TRESH) {
			Arrays.sort(order, (x, y) -> coreNumber[x] != coreNumber[y] ? Integer.compare(coreNumber[y], coreNumber[x])
					: Integer.compare(degree[y], degree[x]));
		} else {
			Arrays.sort(order, (x, y) -> Integer.compare(degree[y], degree[x]));
		}
		ForkJoinPool pool = new ForkJoinPool(parallelism);
		try {
			// best prefix of the order
			double[] value = pool.submit(() -> IntStream.rangeClosed(1, n).parallel().mapToDouble(k -> {
				boolean[] core = new boolean[n];
				for (int i = 0; i < k; i++) {
					core[order[i]] = true;
				}
				return correlation(a, core);
			}).toArray()).get();
			int bestK = 1;
			for (int k = 1; k <= n; k++) {
				if (value[k - 1] > value[bestK - 1]) {
					bestK = k;
				}
			}
			boolean[] core = new boolean[n];
			for (int i = 0; i < Math.min(bestK, n); i++) {
				core[order[i]] = true;
			}
			if (principle == Principle.PEARSON) {
				double current = correlation(a, core);
				while (true) {
					final boolean[] base = core;
					double[] moved = pool.submit(() -> IntStream.range(0, n).parallel().mapToDouble(i -> {
						boolean[] c = base.clone();
						c[i] = !c[i];
						return correlation(a, c);
					}).toArray()).get();
					int best = -1;
					for (int i = 0; i < n; i++) {
						if (moved[i] > current + 1e-12 && (best < 0 || moved[i] > moved[best])) {
							best = i;
						}
					}
					if (best < 0) {
						break;
					}
					core = core.clone();
					core[best] = !core[best];
					current = moved[best];
				}
			}
			return core;
		} catch (InterruptedException | java.util.concurrent.ExecutionException e) {
			throw new RuntimeException(e);
		} finally {
			pool.shutdown();
		}
	}

	static boolean[][] adjacency(V graph) {
		int n = graph.N();
		boolean[][] a = new boolean[n][n];
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				a[edge.c().d()][edge.d().d()] = true;
				a[edge.d().d()][edge.c().d()] = true;
			}
		}
		return a;
	}

	/**
	 * Pearson correlation, over all pairs of distinct nodes, of adjacency and the ideal pattern
	 * (linked iff one of the two is in the core); 0 if either is constant.
	 */
	static double correlation(boolean[][] a, boolean[] core) {
		int n = a.length;
		double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0, count = 0;
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				double x = a[i][j] ? 1 : 0;
				double y = core[i] || core[j] ? 1 : 0;
				sx += x;
				sy += y;
				sxx += x * x;
				syy += y * y;
				sxy += x * y;
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}
		double cov = sxy - sx * sy / count;
		double vx = sxx - sx * sx / count;
		double vy = syy - sy * sy / count;
		return vx > 0 && vy > 0 ? cov / Math.sqrt(vx * vy) : 0;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
