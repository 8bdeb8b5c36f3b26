/*
 * Scales the sizes of a network's nodes, the line widths of its edges and the font sizes of both
 * kinds of label, acting on the selected elements or on all of them when none are selected. Four
 * factors are held as instance state and applied together by doLayout to the network given through
 * setNetwork. The static methods can also be called directly with explicit factors. When a factor
 * is below one, the element's old area, widened by a margin, is handed to the current view before
 * its size changes.
 */
package info.caldenia.visualization.geometry;

import info.caldenia.base.Network;
import info.caldenia.gui.util.LineStroke;

import java.awt.geom.Rectangle2D;

import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.p;

public class RealizerScaling {

    /**
     * Factors within this distance of 1.0 count as no change and skip the matching loop; 1.000004
     * does nothing, 1.0001 scales.
     */
    private static final double NEARLY_ZERO = 1e-5d;

    /**
     * Each factor starts at 1.0, which doLayout treats as no change; clearScale puts all four back
     * to this value.
     */
    private double    scaleNodeSize      = 1.0d;
    private double    scaleNodeLabelSize = 1.0d;
    private double    scaleEdgeSize      = 1.0d;
    private double    scaleEdgeLabelSize = 1.0d;

    /**
     * Set through setNetwork before doLayout; while it is null, both static methods return at
     * once.
     */
    private Network   network;

    public static void scaleEdgeRealizer (Network network, double fArrowSize, double fLabelSize) {

        if (network == null)
            return;

        V graph2D = network.getGraph2D();

        // Only selected edges are scaled; with an empty selection every edge is.
        e ec = graph2D.selectedEdges();
        if (ec.size() == 0)
            ec = graph2D.edges();

        if (Math.abs(1.0d - fArrowSize) > NEARLY_ZERO) {
            O er;
            for (; ec.ok(); ec.next()) {
                er = graph2D.getRealizer(ec.edge());
                // The current line width is multiplied by the factor, so repeated calls compound:
                // width 2 scaled by 1.5 twice becomes 4.5.
                LineStroke.setLineWidth(er, er.getLineType().getLineWidth()
                        * fArrowSize);
                er.repaint();
            }
        }

        if (Math.abs(1.0d - fLabelSize) > NEARLY_ZERO) {
            // The width loop leaves the cursor at its end, so it is rewound here to visit the same
            // edges for their labels.
            ec.toFirst();
            for (; ec.ok(); ec.next()) {
                N nl = graph2D.getRealizer(ec.edge()).getLabel();
                // Adding 0.5 before the int cast rounds to nearest for positive sizes: font 12
                // times 1.3 gives 15.6, plus 0.5 is 16.1, stored as 16.
                int newSize = (int) (nl.getFontSize() * fLabelSize + 0.5);

                if (fLabelSize < 1.0d) { // repaint the old region of a shrinking label
                    p ibox = nl.getBox();
                    updateOldRealizerRegion(network,
                            new Rectangle2D.Double(ibox.c(), ibox.d(), ibox
                                    .a(), ibox.b()));
                }

                nl.setFontSize(newSize);
                nl.repaint();
            }
        }
    }

    public static void scaleNodeRealizer (Network network, double fNodeSize,
            double fLabelSize) {
        if (network == null)
            return;

        V graph2D = network.getGraph2D();

        q nc = graph2D.selectedNodes();
        if (nc.size() == 0)
            nc = graph2D.nodes();

        if (Math.abs(1.0d - fNodeSize) > NEARLY_ZERO) {
            bO nr;
            for (; nc.ok(); nc.next()) {

                nr = graph2D.getRealizer( nc.node());

                double newWidth, newHeight;
                double width = nr.getWidth();
                double height = nr.getHeight();
                newWidth = width * fNodeSize;
                newHeight = height * fNodeSize;

                // The bounding box is read before setSize so the area covered at the old size is
                // the one passed on.
                if (fNodeSize < 1.0d) { // repaint the old region of a shrinking node
                    updateOldRealizerRegion(network, nr.getBoundingBox());
                }

                // Width and height share one factor, so the aspect ratio is kept.
                nr.setSize(newWidth, newHeight);
                // update view
                nr.repaint();
            }

        }

        if (Math.abs(1.0d - fLabelSize) > NEARLY_ZERO) {
            // Rewound for the same reason as the edge cursor, so labels of the same nodes are
            // visited.
            nc.toFirst();
            for (; nc.ok(); nc.next()) {
                bK nl = graph2D.getRealizer( nc.node()).getLabel();
                int newSize = (int) (nl.getFontSize() * fLabelSize + 0.5);

                if (fLabelSize < 1.0d) { // repaint the old region of a shrinking label
                    p ibox = nl.getBox();
                    updateOldRealizerRegion(network, new Rectangle2D.Double(
                            ibox.c(), ibox.d(), ibox.a(), ibox.b()));
                }
                nl.setFontSize(newSize);
                // update view
                nl.repaint();
            }

        }
    }

    private static void updateOldRealizerRegion (Network source,
            Rectangle2D.Double oldBoundingBox) {
        // repaint the old region enlarged by an offset
        double offset = 10.0d;
        // The box grows by the offset on every side: a 40 by 20 box at (100, 50) becomes 60 by 40
        // at (90, 40).
        double setx = oldBoundingBox.getMinX() - offset;
        double sety = oldBoundingBox.getMinY() - offset;
        double setw = oldBoundingBox.getWidth() + 2.0d * offset;
        double seth = oldBoundingBox.getHeight() + 2.0d * offset;
        source.getGraph2D().getCurrentView().a(setx, sety, setw, seth);
    }

    /**
     * Nodes are scaled before edges; each static call reads the current selection when it runs.
     */
    public void doLayout() {
        // Scale nodes
        scaleNodeRealizer(network, scaleNodeSize, scaleNodeLabelSize);

        // Scale Edges
        scaleEdgeRealizer(network, scaleEdgeSize, scaleEdgeLabelSize);

    }

    public void setNetwork (Network network) {
        this.network = network;
    }

    public double getScaleNodeSize () {
        return scaleNodeSize;
    }

    public void setScaleNodeSize (double scaleNodeSize) {
        this.scaleNodeSize = scaleNodeSize;
    }

    public double getScaleNodeLabelSize () {
        return scaleNodeLabelSize;
    }

    public void setScaleNodeLabelSize (double scaleNodeLabelSize) {
        this.scaleNodeLabelSize = scaleNodeLabelSize;
    }

    public double getScaleEdgeSize () {
        return scaleEdgeSize;
    }

    public void setScaleEdgeSize (double scaleEdgeSize) {
        this.scaleEdgeSize = scaleEdgeSize;
    }

    public double getScaleEdgeLabelSize () {
        return scaleEdgeLabelSize;
    }

    public void setScaleEdgeLabelSize (Double scaleEdgeLabelSize) {
        this.scaleEdgeLabelSize = scaleEdgeLabelSize;
    }

    /**
     * After this, a following doLayout leaves every realizer unchanged.
     */
    public void clearScale () {
        scaleNodeSize = 1.0;
        scaleNodeLabelSize = 1.0;
        scaleEdgeSize = 1.0;
        scaleEdgeLabelSize = 1.0;
    }
}
