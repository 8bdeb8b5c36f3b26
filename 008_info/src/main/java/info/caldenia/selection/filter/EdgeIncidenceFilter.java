/*
 * Filters links by whether their ends were among the nodes selected when prepare ran. prepare
 * copies the node selection into a set, and accept(d) passes the two membership flags to the
 * variant's rule. cleanup empties the set, so prepare must run before accept for each network.
 */
package info.caldenia.selection.filter;

import info.caldenia.base.Network;
import info.caldenia.selection.ComplexSelectionFilter;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Accepts links by their end nodes relative to the selected nodes.
 */
public abstract class EdgeIncidenceFilter extends ComplexSelectionFilter<d> {

	/**
	 * The four shared instances differ only in how they combine the two flags. Each keeps one
	 * selection set across uses, and every prepare refills it.
	 */
	public static final EdgeIncidenceFilter[] INCIDENCE_VALUES = new EdgeIncidenceFilter[] {
			new EdgeIncidenceFilter("incident to selected") {
				@Override
				protected boolean accept(boolean source, boolean target) {
					return source || target;
				}
			}, new EdgeIncidenceFilter("between selected") {
				@Override
				protected boolean accept(boolean source, boolean target) {
					return source && target;
				}
			}, new EdgeIncidenceFilter("from selected") {
				@Override
				protected boolean accept(boolean source, boolean target) {
					return source;
				}
			}, new EdgeIncidenceFilter("to selected") {
				@Override
				protected boolean accept(boolean source, boolean target) {
					return target;
				}
			} };

	private final String name;
	private final Set<p> selected = new HashSet<p>();

	private EdgeIncidenceFilter(String name) {
		this.name = name;
	}

	/** decides from whether the source and the target are selected */
	protected abstract boolean accept(boolean source, boolean target);

	@Override
	public void prepare(Network network) {
		super.prepare(network);
		// Clearing first keeps nodes selected during an earlier pass or in another network from
		// counting.
		selected.clear();
		for (q nodes = network.getGraph2D().selectedNodes(); nodes.ok(); nodes.next()) {
			selected.add(nodes.node());
		}
	}

	@Override
	public boolean accept(d item) {
		return accept(selected.contains(network.getSource(item)), selected.contains(network.getTarget(item)));
	}

	@Override
	public void cleanup(Network network) {
		selected.clear();
		super.cleanup(network);
	}

	@Override
	public String toString() {
		return name;
	}
}
