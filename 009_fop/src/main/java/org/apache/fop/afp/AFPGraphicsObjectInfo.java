package org.apache.fop.afp;

import java.awt.geom.Rectangle2D;

import org.apache.xmlgraphics.java2d.Graphics2DImagePainter;

/**
 * Extension of the AFPDataObjectInfo class with some additional parameters
 */
public class AFPGraphicsObjectInfo extends AFPDataObjectInfo {

    /**
     * The painter draws the content. Whether text was drawn is tracked by the separately set g2d.
     */
    private Graphics2DImagePainter painter;

    private AFPGraphics2D g2d;

    /**
     * Returns the painter for this GraphicsObject.
     * @return Graphics2DImagePainter painter
     */
    public Graphics2DImagePainter getPainter() {
        return this.painter;
    }

    /**
     * Sets the Painter for this GraphicsObject.
     * @param graphicsPainter the painter to serve for actual content creation
     */
    public void setPainter(Graphics2DImagePainter graphicsPainter) {
        this.painter = graphicsPainter;
    }

    /**
     * Returns the area which the graphic occupies.
     * @return Rectangle2D for the area of the graphic.
     */
    public Rectangle2D getArea() {
        AFPObjectAreaInfo objectAreaInfo = getObjectAreaInfo();
        float width = objectAreaInfo.getWidth();
        float height = objectAreaInfo.getHeight();
        // The origin is always (0,0); only the width and height come from the object area info.
        return new Rectangle2D.Float(0f, 0f, width, height);
    }

    /**
     * Sets the AFP graphics 2D implementation.
     * @param g2dInstance the AFP graphics 2D instance
     */
    public void setGraphics2D(AFPGraphics2D g2dInstance) {
        g2d = g2dInstance;
    }

    /**
     * Returns the AFP graphics 2D implementation.
     * @return the AFP graphics 2D instance
     */
    public AFPGraphics2D getGraphics2D() {
        return g2d;
    }

    /** {@inheritDoc} */
    public String toString() {
        return "GraphicsObjectInfo{" + super.toString()
            + "}";
    }

    @Override
    public String getMimeType() {
        // Always reports SVG, whatever painter is set.
        return "image/svg+xml";
    }

    /**
     * Indicates whether a page segment should be created or not.
     * Always true for the print-file resource level.
     * @return True if a page segment should be created
     */
    @Override
    public boolean isCreatePageSegment() {
        // At print-file level a page segment is always requested, overriding the superclass
        // decision.
        if (getResourceInfo().getLevel().isPrintFile()) {
            return true;
        } else {
            return super.isCreatePageSegment();
        }
    }

    /**
     * Indicates whether additional resources are required for this graphics object.
     * This is the case when any text has been rendered.
     * @return True if additional resource is needed
     */
    @Override
    public boolean isAdditionalResourceNeeded() {
        // Without a Graphics2D no text can have been rendered, so no extra resource is needed.
        return g2d == null ? false : g2d.isAnyTextRendered();
    }
}
