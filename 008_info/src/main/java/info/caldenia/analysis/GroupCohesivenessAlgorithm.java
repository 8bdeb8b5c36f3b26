package info.caldenia.analysis;

/**
 * Base class of the cohesive group analyses (cores, cliques, k-cliques, k-clans, ...). The card
 * offers a path length and a minimum group size to those analyses that enable them.
 */
public abstract class GroupCohesivenessAlgorithm extends AnalysisAlgorithm {

	public abstract boolean isMinGroupSizeEnabled();

	public abstract boolean isPathLengthEnabled();

	public abstract int getMinGroupSize();

	public abstract int getPathLength();

	public abstract void setMinGroupSize(int minGroupSize);

	public abstract void setPathLength(int pathLength);

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
