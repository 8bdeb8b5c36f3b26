/*
 * Stand-in for org.apache.xmlgraphics.java2d.DelegatingGraphics2D, a class of a patched
 * xmlgraphics-commons that no release serves: a Graphics2D that hands every call on to the
 * Graphics2D it wraps; subclasses override the calls they change.
 */
package org.apache.xmlgraphics.java2d;

import java.awt.Graphics2D;

/** A Graphics2D that hands every call on to another one. */
public class DelegatingGraphics2D extends Graphics2D {

    private final Graphics2D mDelegate;

    /**
     * @param delegate the Graphics2D that gets the calls
     */
    public DelegatingGraphics2D(Graphics2D delegate) {
        mDelegate = delegate;
    }

    /**
     * Wraps a Graphics2D derived from the delegate (see {@link #create()}).
     * @param g the derived Graphics2D
     * @return the wrapper
     */
    protected DelegatingGraphics2D wrap(Graphics2D g) {
        return new DelegatingGraphics2D(g);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10) {
        return mDelegate.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9) {
        return mDelegate.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6) {
        return mDelegate.drawImage(a0, a1, a2, a3, a4, a5, a6);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5) {
        return mDelegate.drawImage(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4) {
        return mDelegate.drawImage(a0, a1, a2, a3, a4);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3) {
        return mDelegate.drawImage(a0, a1, a2, a3);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, java.awt.geom.AffineTransform a1, java.awt.image.ImageObserver a2) {
        return mDelegate.drawImage(a0, a1, a2);
    }

    @Override
    public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2) {
        return mDelegate.hit(a0, a1, a2);
    }

    @Override
    public java.awt.Color getBackground() {
        return mDelegate.getBackground();
    }

    @Override
    public java.awt.Color getColor() {
        return mDelegate.getColor();
    }

    @Override
    public java.awt.Composite getComposite() {
        return mDelegate.getComposite();
    }

    @Override
    public java.awt.Font getFont() {
        return mDelegate.getFont();
    }

    @Override
    public java.awt.FontMetrics getFontMetrics(java.awt.Font a0) {
        return mDelegate.getFontMetrics(a0);
    }

    @Override
    public java.awt.Graphics create() {
        return wrap((Graphics2D) mDelegate.create());
    }

    @Override
    public java.awt.GraphicsConfiguration getDeviceConfiguration() {
        return mDelegate.getDeviceConfiguration();
    }

    @Override
    public java.awt.Paint getPaint() {
        return mDelegate.getPaint();
    }

    @Override
    public java.awt.Rectangle getClipBounds() {
        return mDelegate.getClipBounds();
    }

    @Override
    public java.awt.RenderingHints getRenderingHints() {
        return mDelegate.getRenderingHints();
    }

    @Override
    public java.awt.Shape getClip() {
        return mDelegate.getClip();
    }

    @Override
    public java.awt.Stroke getStroke() {
        return mDelegate.getStroke();
    }

    @Override
    public java.awt.font.FontRenderContext getFontRenderContext() {
        return mDelegate.getFontRenderContext();
    }

    @Override
    public java.awt.geom.AffineTransform getTransform() {
        return mDelegate.getTransform();
    }

    @Override
    public java.lang.Object getRenderingHint(java.awt.RenderingHints.Key a0) {
        return mDelegate.getRenderingHint(a0);
    }

    @Override
    public void addRenderingHints(java.util.Map<?, ?> a0) {
        mDelegate.addRenderingHints(a0);
    }

    @Override
    public void clearRect(int a0, int a1, int a2, int a3) {
        mDelegate.clearRect(a0, a1, a2, a3);
    }

    @Override
    public void clip(java.awt.Shape a0) {
        mDelegate.clip(a0);
    }

    @Override
    public void clipRect(int a0, int a1, int a2, int a3) {
        mDelegate.clipRect(a0, a1, a2, a3);
    }

    @Override
    public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) {
        mDelegate.copyArea(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public void dispose() {
        mDelegate.dispose();
    }

    @Override
    public void draw(java.awt.Shape a0) {
        mDelegate.draw(a0);
    }

    @Override
    public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        mDelegate.drawArc(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2) {
        mDelegate.drawGlyphVector(a0, a1, a2);
    }

    @Override
    public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3) {
        mDelegate.drawImage(a0, a1, a2, a3);
    }

    @Override
    public void drawLine(int a0, int a1, int a2, int a3) {
        mDelegate.drawLine(a0, a1, a2, a3);
    }

    @Override
    public void drawOval(int a0, int a1, int a2, int a3) {
        mDelegate.drawOval(a0, a1, a2, a3);
    }

    @Override
    public void drawPolygon(int[] a0, int[] a1, int a2) {
        mDelegate.drawPolygon(a0, a1, a2);
    }

    @Override
    public void drawPolyline(int[] a0, int[] a1, int a2) {
        mDelegate.drawPolyline(a0, a1, a2);
    }

    @Override
    public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1) {
        mDelegate.drawRenderableImage(a0, a1);
    }

    @Override
    public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1) {
        mDelegate.drawRenderedImage(a0, a1);
    }

    @Override
    public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        mDelegate.drawRoundRect(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public void drawString(java.lang.String a0, float a1, float a2) {
        mDelegate.drawString(a0, a1, a2);
    }

    @Override
    public void drawString(java.lang.String a0, int a1, int a2) {
        mDelegate.drawString(a0, a1, a2);
    }

    @Override
    public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2) {
        mDelegate.drawString(a0, a1, a2);
    }

    @Override
    public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2) {
        mDelegate.drawString(a0, a1, a2);
    }

    @Override
    public void fill(java.awt.Shape a0) {
        mDelegate.fill(a0);
    }

    @Override
    public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        mDelegate.fillArc(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public void fillOval(int a0, int a1, int a2, int a3) {
        mDelegate.fillOval(a0, a1, a2, a3);
    }

    @Override
    public void fillPolygon(int[] a0, int[] a1, int a2) {
        mDelegate.fillPolygon(a0, a1, a2);
    }

    @Override
    public void fillRect(int a0, int a1, int a2, int a3) {
        mDelegate.fillRect(a0, a1, a2, a3);
    }

    @Override
    public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        mDelegate.fillRoundRect(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public void rotate(double a0) {
        mDelegate.rotate(a0);
    }

    @Override
    public void rotate(double a0, double a1, double a2) {
        mDelegate.rotate(a0, a1, a2);
    }

    @Override
    public void scale(double a0, double a1) {
        mDelegate.scale(a0, a1);
    }

    @Override
    public void setBackground(java.awt.Color a0) {
        mDelegate.setBackground(a0);
    }

    @Override
    public void setClip(int a0, int a1, int a2, int a3) {
        mDelegate.setClip(a0, a1, a2, a3);
    }

    @Override
    public void setClip(java.awt.Shape a0) {
        mDelegate.setClip(a0);
    }

    @Override
    public void setColor(java.awt.Color a0) {
        mDelegate.setColor(a0);
    }

    @Override
    public void setComposite(java.awt.Composite a0) {
        mDelegate.setComposite(a0);
    }

    @Override
    public void setFont(java.awt.Font a0) {
        mDelegate.setFont(a0);
    }

    @Override
    public void setPaint(java.awt.Paint a0) {
        mDelegate.setPaint(a0);
    }

    @Override
    public void setPaintMode() {
        mDelegate.setPaintMode();
    }

    @Override
    public void setRenderingHint(java.awt.RenderingHints.Key a0, java.lang.Object a1) {
        mDelegate.setRenderingHint(a0, a1);
    }

    @Override
    public void setRenderingHints(java.util.Map<?, ?> a0) {
        mDelegate.setRenderingHints(a0);
    }

    @Override
    public void setStroke(java.awt.Stroke a0) {
        mDelegate.setStroke(a0);
    }

    @Override
    public void setTransform(java.awt.geom.AffineTransform a0) {
        mDelegate.setTransform(a0);
    }

    @Override
    public void setXORMode(java.awt.Color a0) {
        mDelegate.setXORMode(a0);
    }

    @Override
    public void shear(double a0, double a1) {
        mDelegate.shear(a0, a1);
    }

    @Override
    public void transform(java.awt.geom.AffineTransform a0) {
        mDelegate.transform(a0);
    }

    @Override
    public void translate(double a0, double a1) {
        mDelegate.translate(a0, a1);
    }

    @Override
    public void translate(int a0, int a1) {
        mDelegate.translate(a0, a1);
    }
}
