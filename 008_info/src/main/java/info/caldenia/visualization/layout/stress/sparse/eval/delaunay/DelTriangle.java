/*
 * Triangle of three Delaunay nodes that finds its circumcircle center and squared radius once, in
 * the constructor. inside then tests a node against that circle, and getEdges gives the three
 * sides as order-independent edges.
 */
package info.caldenia.visualization.layout.stress.sparse.eval.delaunay;

import info.caldenia.visualization.layout.stress.P2D;

class DelTriangle {
    private final DelNode m_p1;
    private final DelNode m_p2;
    private final DelNode m_p3;
    private final double m_squaredRadius;
    private final P2D m_center;

    DelTriangle(DelNode p1, DelNode p2, DelNode p3) {
        m_p1 = p1;
        m_p2 = p2;
        m_p3 = p3;
        // The center starts at the origin and stays there for collinear points, so the radius then
        // measures p1's distance from the origin.
        m_center = new P2D(0, 0);
        calcCircumCircle();
        // Radius is kept squared, to p1, to match the squared distance compared in inside.
        m_squaredRadius = m_center.calcSquaredEucDist(m_p1.getPos());
    }


    public DelTriangle(DelNode n, DelEdge e) {
        this(n, e.getSource(), e.getTarget());
    }

    /**
     * Calculates the center of the circumcircle (left at the origin for collinear points)
     */
    private void calcCircumCircle() {
        P2D p1 = m_p1.getPos();
        P2D p2 = m_p2.getPos();
        P2D p3 = m_p3.getPos();

        // cp is twice the signed area; zero means collinear points, where the division by 2 * cp
        // would fail, so it is skipped.
        double cp = crossProduct(p1, p2, p3);
        if (cp != 0) {
            double p1Sq = p1.getX() * p1.getX() + p1.getY() * p1.getY();
            double p2Sq = p2.getX() * p2.getX() + p2.getY() * p2.getY();
            double p3Sq = p3.getX() * p3.getX() + p3.getY() * p3.getY();
            // Example: p1=(0,0), p2=(2,0), p3=(0,2) give cp=4, p2Sq=p3Sq=4, centerX=(4*2)/8=1 and
            // centerY=(4*2)/8=1, so the center is (1,1).
            double centerX = (p1Sq * (p2.getY() - p3.getY()) + p2Sq * (p3.getY() - p1.getY()) + p3Sq
                                                                                               * (p1.getY() - p2.getY()))
                             / (2 * cp);
            double centerY = (p1Sq * (p3.getX() - p2.getX()) + p2Sq * (p1.getX() - p3.getX()) + p3Sq
                                                                                               * (p2.getX() - p1.getX()))
                             / (2 * cp);
            m_center.setXY(centerX, centerY);
        }
    }

    private double crossProduct(P2D p0, P2D p1, P2D p2) {
        double xDiff1 = p1.getX() - p0.getX();
        double yDiff1 = p1.getY() - p0.getY();
        double xDiff2 = p2.getX() - p0.getX();
        double yDiff2 = p2.getY() - p0.getY();
        return xDiff1 * yDiff2 - yDiff1 * xDiff2;
    }

    /**
     * @param p the node to test
     * @return true <-> point lies inside the circumcircle
     */
    boolean inside(DelNode p) {
        // The <= counts a point lying exactly on the circle as inside.
        return p.getPos().calcSquaredEucDist(m_center) <= m_squaredRadius;
    }

    DelEdge[] getEdges() {
        return new DelEdge[]{new DelEdge(m_p1, m_p2), new DelEdge(m_p1, m_p3), new DelEdge(m_p2, m_p3)};
    }

}
