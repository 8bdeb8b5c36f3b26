/*
 * Base for clusterings whose graph is emptied right after the Clustering superclass is built, so a
 * subclass can then fill it. It keeps one Random for subclass use, and each subclass supplies an
 * id that also serves as its string form.
 */
package info.caldenia.uka.algo.clustering.generators;

import info.caldenia.uka.algo.clustering.Clustering;
import info.caldenia.uka.algo.graphs.GraphInterpretation;

import java.util.Random;

import org.graphdrawing.graphml.h.h;

public abstract class ClusteredGraph extends Clustering {

    public ClusteredGraph(h graph) {
        super(graph);
        graph.clear();
    }

    public ClusteredGraph(h graph, GraphInterpretation interpretation) {
        super(graph, interpretation);
        graph.clear();
    }

    protected Random ran = new Random();

    /**
     * An identifier that describes this generator.
     * @return unique id.
     */
    public abstract String getID();

    @Override
    public String toString() {
        return getID();
    }

    /**
     * Draws a cluster count between floor(log10(n)) and floor(sqrt(n)), both inclusive, and then
     * raises it to at least 2. For example, n = 100 gives a span of 10 - 2 + 1 = 9, so the result
     * is in 2..10. For n of at least 1, sqrt(n) is at least log10(n), so the span passed to
     * nextInt is positive.
     */
    protected int getRandomNumberOfClusters(int nodeCount) {
        int span = (int) ((Math.floor(Math.sqrt(nodeCount))) - Math.floor(Math.log10((double) nodeCount)) + 1);
        int c = ran.nextInt(span) + (int) Math.floor(Math.log10((double) nodeCount));
        return Math.max(c, 2);
    }

}
