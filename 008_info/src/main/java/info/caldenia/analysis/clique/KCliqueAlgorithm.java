package info.caldenia.analysis.clique;

/**
 * k-cliques (Luce's n-cliques): maximal sets of nodes that are pairwise at distance k or less in
 * the network, k being the path length.
 */
public class KCliqueAlgorithm extends CliqueAlgorithm {

	public KCliqueAlgorithm() {
		setPathLength(2);
	}

	@Override
	public boolean isPathLengthEnabled() {
		return true;
	}
}
