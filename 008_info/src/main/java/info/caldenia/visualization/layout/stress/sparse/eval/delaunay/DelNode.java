/*
 * Pairs a graph node with a 2D position used by the triangulation; the second constructor first
 * turns a point of type m into a P2D.
 */
package info.caldenia.visualization.layout.stress.sparse.eval.delaunay;

import info.caldenia.visualization.layout.stress.P2D;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;

class DelNode {
    private final p m_node;
    private final P2D m_pos;

    DelNode(p node, P2D pos) {
        m_node = node;
        m_pos = pos;
    }

    public DelNode(p node, m point) {
        this(node, new P2D(point));
    }

    p getNode() {
        return m_node;
    }

    P2D getPos() {
        return m_pos;
    }

}
