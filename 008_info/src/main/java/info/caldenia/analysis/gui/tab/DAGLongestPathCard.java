/*
 * Reuses the centrality panel unchanged for the DAG longest path algorithm and only supplies its
 * own URL key, "DAG_Longest_Path".
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.DAGLongestPath;
import info.caldenia.base.Mediator;

import java.util.function.Supplier;

import org.apache.log4j.Logger;

public class DAGLongestPathCard extends CentralityControl<DAGLongestPath> {

	private final static String GRAPH_NOT_ACYCLIC = "the given graph is not acyclic";
	private static Logger logger = Logger.getLogger(DAGLongestPathCard.class);
	
	public DAGLongestPathCard(String name, Mediator mediator, Supplier<DAGLongestPath> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	public String getURL() {
		return "DAG_Longest_Path";
	}
}
