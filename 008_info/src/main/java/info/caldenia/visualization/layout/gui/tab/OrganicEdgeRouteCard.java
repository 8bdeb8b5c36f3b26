/*
 * Option card for an edge router with three settings: whether to route only selected links, a
 * minimal distance, and whether to route only necessary links. setParameters copies these three
 * values into the router before each run. The card does not run on the main thread and does not
 * fit the network afterwards.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.OrganicEdgeRouterAlgorithm;

import java.util.function.Supplier;

public final class OrganicEdgeRouteCard<T extends OrganicEdgeRouterAlgorithm> extends AbstractLayoutAlgorithmCard<T> {

	
	private static final String SELECTED_EDGES = "route selected links only";
	//use minimum distance for edge routing
	private static final String MINIMAL_DISTANCE = "minimal distance";
	private static final String ONLY_NECESSARY = "route only necessary";
	private static final int MINIMAL_DISTANCE_VALUE = 10;
	private static final int MAXIMAL_DISTANCE_VALUE = 300;
	private static final int DEFAULT_DISTANCE_VALUE = 10;
	
	private BooleanOptionItem selectedEdges;
	private DoubleOptionItem minimalDistance;
	private BooleanOptionItem onlyNecessary;
	
	public OrganicEdgeRouteCard(String name, Mediator m, Supplier<T> router) {
		super(name, m, router);
	}
	
	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		algorithm.setMinimalDistance(minimalDistance.getValue());
		// All links are routed unless only the necessary ones are.
		algorithm.setRoutingAll(!onlyNecessary.getValue());
		algorithm.setSelectedEdgesOnly(selectedEdges.getValue());
		return true;
	}
	
	
	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	public boolean getFitNetwork() {
		return false;
	}
	
	@Override
	protected void initializePanel() {
		
		selectedEdges = new BooleanOptionItem();
		addOptionItem(selectedEdges, SELECTED_EDGES);
		// The distance starts at 10, which is also its lower bound, and may go up to 300.
		minimalDistance = new DoubleOptionItem(DEFAULT_DISTANCE_VALUE, MINIMAL_DISTANCE_VALUE, MAXIMAL_DISTANCE_VALUE, 1, 20);
		addOptionItem(minimalDistance, MINIMAL_DISTANCE);
		onlyNecessary = new BooleanOptionItem();
		// Checked by default, so an untouched card calls setRoutingAll(false).
		onlyNecessary.setValue(true);
		addOptionItem(onlyNecessary, ONLY_NECESSARY);
		
	}

	
	
}
