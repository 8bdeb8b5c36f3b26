/*
 * Gives the Voronoi treemap algorithm its display name and property key, and lets it run off the
 * main thread.
 */
package info.caldenia.visualization.layout.treemap.voronoi;

/**
 * The Voronoi treemap card's algorithm.
 */
public class VTMAlgorithm extends AbstractVoronoiVisualization {

	@Override
	public String getName() {
		return "VoronoiTreemap";
	}

	@Override
	public String getProperty() {
		return "Property.TreemapVoronoi";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
