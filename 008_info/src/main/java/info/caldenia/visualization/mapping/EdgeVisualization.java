package info.caldenia.visualization.mapping;

import org.graphdrawing.graphml.h.d;

/**
 * A {@link Visualization} for {@link d} objects.
 */
public interface EdgeVisualization extends Visualization<d> {

}
