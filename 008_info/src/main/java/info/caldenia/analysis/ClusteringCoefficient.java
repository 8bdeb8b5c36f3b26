package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.util.ScopedGraphHider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * <p>
 * The local clustering coefficient takes on values between 0 and 1 and is a
 * measure for the likelihood that if two nodes share a third neighbor, they are
 * also neighbors themselves. It is defined as the ratio of the number of triads
 * and the number of triplets in a node's environment.
 *
 * <p>
 * Since this measure is based on the concept of undirected edges, we take the
 * graph as undirected and ignore multiple edges.
 */
public class ClusteringCoefficient extends AnalysisAlgorithm {
    @Override
    public AttributeStructure.AttributeType getResultType() {
        return AttributeStructure.AttributeType.Decimal;
    }

    @Override
    protected void doMainAnalysis() {
         try (ScopedGraphHider h1 = Helper4Algorithms.getUnconfirmedEdgesGraphHider(network)) {
         // Both resources are closed in reverse order when the block exits, even on an exception.
         try (ScopedGraphHider h = new ScopedGraphHider(network.getGraph2D())) {

        h.setFireGraphEventsEnabled(false);
        h.simplifyGraph();

        // precompute node attributes

        ArrayList<CNode> nodes = new ArrayList<CNode>(network.nodeCount());

        for (q it = network.getGraph2D().nodes(); it.ok(); it.next()) {
            nodes.add(new CNode(it.node()));
        }

        for (CNode v : nodes) {
            for (e it = v.node.k(); it.ok(); it.next()) {
                // Neighbours from both k() and l() go into one list, so edge direction is ignored.
                v.adjacency.add(it.edge().a(v.node));
            }
            for (e it = v.node.l(); it.ok(); it.next()) {
                v.adjacency.add(it.edge().a(v.node));
            }
        }

        final Comparator<p> cmp = new AdjaComparator();
        
        for (CNode v : nodes) {
            // Sorted by d(), so the loop below can walk two lists in step like a merge.
            Collections.sort(v.adjacency, cmp);
        }

        // calc number of triangles for each node

        nodeResult = network.getGraph2D().createNodeMap();

        for (int i = 0; i < nodes.size(); i++) {
            CNode v = nodes.get(i);

            for (int k = 0; k < v.adjacency.size(); k++) {
                // Indexing nodes by d() relies on d() matching the node's position in nodes.
                CNode w = nodes.get(v.adjacency.get(k).d());

                int i1 = 0;
                int i2 = 0;
                while (i1 < v.adjacency.size() && i2 < (w.adjacency.size())) {
                    // Each common neighbour x closes a triangle v, w, x. Every ordered pair of
                    // corners reaches it, so each corner gains 6 per triangle.
                    if (v.adjacency.get(i1).d() == (w.adjacency.get(i2).d())) {
                        CNode x = nodes.get(v.adjacency.get(i1).d());

                        nodeResult.setDouble(v.node, nodeResult.getDouble(v.node) + 1);
                        nodeResult.setDouble(w.node, nodeResult.getDouble(w.node) + 1);
                        nodeResult.setDouble(x.node, nodeResult.getDouble(x.node) + 1);

                        i1++;
                    } else if (v.adjacency.get(i1).d() < (w.adjacency.get(i2).d())) {
                        i1++;
                    } else {
                        i2++;
                    }
                }
            }
        }

        double avg = 0;
        long c = 0;

        for (CNode v : nodes) {
            // The divisor is 6 times the number of neighbour pairs, which matches the 6 per
            // triangle above. For example, a lone triangle gives 6 / (3 * 1 * 2) = 1. Fewer than
            // two neighbours gives 0/0 = NaN, which becomes 1.
            double cc = nodeResult.getDouble(v.node) / (3.0 * (v.adjacency.size() - 1.0) * v.adjacency.size());

            if (Double.isNaN(cc)) {
                cc = 1;
            } else {
                avg += cc;
                ++c;
            }

            nodeResult.setDouble(v.node, cc);
        }

        } }
    }
    
    public boolean mustRunOnMainThread() {
		return false;
	}  

    private static class CNode {
        p node;

        CNode(p node) {
            this.node = node;
        }

        ArrayList<p> adjacency = new ArrayList<p>();
    }

    static class AdjaComparator implements Comparator<p> {
        public int compare(p o1, p o2) {
            if ( o1.d() < o2.d() ) {
                return -1;
            }
            else if ( o1.d() > o2.d() ) {
                return 1;
            }
            else {
                return 0;
            }
        }
    }
}
