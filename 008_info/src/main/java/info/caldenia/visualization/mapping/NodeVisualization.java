package info.caldenia.visualization.mapping;

import org.graphdrawing.graphml.h.p;

/**
 * A {@link Visualization} for {@link p} objects.
 */
public interface NodeVisualization extends Visualization<p> {

}
