/*
 * Undirected edge between two Delaunay nodes that stores its endpoints sorted by d(), so one node
 * pair given in either order makes equal edges.
 */
package info.caldenia.visualization.layout.stress.sparse.eval.delaunay;

public class DelEdge {
    private final DelNode m_n1;
    private final DelNode m_n2;

    DelEdge(DelNode node1, DelNode node2) {
        // Sorting by d() gives (a,b) and (b,a) the same source and target, which equals relies on.
        if (node1.getNode().d() < node2.getNode().d()) {
            m_n1 = node1;
            m_n2 = node2;
        } else {
            m_n1 = node2;
            m_n2 = node1;
        }
    }


    DelNode getSource() {
        return this.m_n1;
    }

    DelNode getTarget() {
        return this.m_n2;
    }

    @Override
    public int hashCode() {
        // The product of the two node hashes is unchanged when the endpoints are swapped.
        return this.m_n1.getNode().hashCode() * this.m_n2.getNode().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        DelEdge e = (DelEdge) o;
        return (this.m_n1.getNode().equals(e.m_n1.getNode()) && this.m_n2.getNode().equals(e.m_n2.getNode()));
    }


}
