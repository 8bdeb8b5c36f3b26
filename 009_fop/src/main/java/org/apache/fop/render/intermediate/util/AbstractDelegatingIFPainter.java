/*
 * Combines several painters into one by forwarding each drawing, grouping, viewport, watermark and
 * font call, in list order, to the painters that are currently active. The active set is the full
 * painter list, except between startCachedSegment and endCachedSegment, when it narrows to the
 * painters that did not take the segment from a cache. Calls for optional capabilities (text
 * width, hidden content, hyperlinks, caching, border flushing) reach only painters that implement
 * the matching interface. mNoncachingPainters is the shared state that links the segment methods
 * to every forwarding method.
 */
package org.apache.fop.render.intermediate.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.fop.render.intermediate.IFCachingPainter;
import org.apache.fop.render.intermediate.IFContentHidingPainter;
import org.apache.fop.render.intermediate.IFException;
import org.apache.fop.render.intermediate.IFFlushBordersPainter;
import org.apache.fop.render.intermediate.IFHyperlinkPainter;
import org.apache.fop.render.intermediate.IFPainter;
import org.apache.fop.render.intermediate.IFTextWidthAwarePainter;
import org.apache.fop.render.intermediate.extensions.Hyperlink;
import org.apache.fop.traits.BorderProps;
import org.apache.fop.traits.BorderStyle;
import org.w3c.dom.Document;

/**
 * Base class for delegating painters.
 */
public abstract class AbstractDelegatingIFPainter implements IFPainter, IFTextWidthAwarePainter,
                                                             IFContentHidingPainter, IFCachingPainter,
                                                             IFHyperlinkPainter,
                                                             IFFlushBordersPainter {

    /**
     * All painters in construction order. getPainters exposes this live list, including painters
     * currently skipped for a cached segment.
     */
    private List<IFPainter> mPainters = new ArrayList<IFPainter>();

    /**
     * Null outside a cached segment, which means all painters are active. Inside a segment it
     * lists the painters that still receive calls. It is never left empty, because an empty result
     * is turned into null.
     */
    private List<IFPainter> mNoncachingPainters;

    public AbstractDelegatingIFPainter(IFPainter... painters) {
        // Copies the painters into a new list, so later changes to the argument array do not
        // affect this painter.
        this.mPainters.addAll(Arrays.asList(painters));
    }

    public AbstractDelegatingIFPainter(Collection<IFPainter> painters) {
        // The collection's elements are copied, not the collection itself.
        this.mPainters.addAll(painters);
    }

    /** {@inheritDoc} */
    @Override
    public void clipRect(Rectangle rect) throws IFException {
        // Each forwarding method walks the active set in order; an IFException from one painter
        // stops the loop for the painters after it.
        for (IFPainter painter : getNoncachingPainters()) {
            painter.clipRect(rect);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawBorderRect(Rectangle rect, BorderProps before, BorderProps after,
            BorderProps start, BorderProps end) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawBorderRect(rect, before, after, start, end);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawImage(String uri, Rectangle rect) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawImage(uri, rect);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawImage(Document doc, Rectangle rect) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawImage(doc, rect);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawImage(Object obj, Rectangle rect) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawImage(obj, rect);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawLine(Point start, Point end, int width, Color color,
            BorderStyle style) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawLine(start, end, width, color, style);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endGroup() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.endGroup();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endViewport() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.endViewport();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawText(int x, int y, int letterSpacing, int wordSpacing, int[] dx,
            String text) throws IFException {
        // Every painter receives the same dx array instance, so a change one painter made to it
        // would be seen by the painters after it.
        for (IFPainter painter : getNoncachingPainters()) {
            painter.drawText(x, y, letterSpacing, wordSpacing, dx, text);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void fillRect(Rectangle rect, Paint fill) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.fillRect(rect, fill);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setFont(String family, String style, Integer weight, String variant, Integer size,
            Color color) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.setFont(family, style, weight, variant, size, color);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startGroup(AffineTransform[] transforms) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.startGroup(transforms);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startGroup(AffineTransform transform) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.startGroup(transform);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startWatermark(String watermarkID) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.startWatermark(watermarkID);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endWatermark() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.endWatermark();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startViewport(AffineTransform transform, Dimension size, Rectangle clipRect)
            throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.startViewport(transform, size, clipRect);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startViewport(AffineTransform[] transforms, Dimension size, Rectangle clipRect)
            throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.startViewport(transforms, size, clipRect);
        }
    }

    public List<IFPainter> getPainters() {
        return mPainters;
    }

    /** {@inheritDoc} */
    @Override
    public void setTextWidth(int width, Anchor anchor, char decsep) {
        // Painters without text-width support are skipped silently; the value is not stored here.
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFTextWidthAwarePainter) {
                ((IFTextWidthAwarePainter)painter).setTextWidth(width, anchor, decsep);
            }
        }
    }

    @Override
    public void startHiddenContent() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFContentHidingPainter) {
                ((IFContentHidingPainter)painter).startHiddenContent();
            }
        }
    }

    @Override
    public void endHiddenContent() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFContentHidingPainter) {
                ((IFContentHidingPainter)painter).endHiddenContent();
            }
        }
    }

    /**
     * Inside a cached segment, painters that dropped out at startCachedSegment are not flushed.
     */
    public void flush() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            painter.flush();
        }
    }

    @Override
    public boolean startCachedSegment(Point location, String key) throws IFException {
        if (mPainters.size() == 0) {
            // No painters to decide on caching the event. Thus, we generate an event to the
            // methods on this class (ultimately passing the event to the painter implementations).
            return true;
        } else {
            // Trace: painters [A, B], where A is an IFCachingPainter whose startCachedSegment
            // returns false and B is a plain painter. Then cache is true for A, so A is left out,
            // and B is always kept. The active set becomes [B] and the method returns true. Every
            // caching painter is asked, even after one has already opted in.
            boolean cache;
            mNoncachingPainters = new ArrayList<IFPainter>();
            for (IFPainter painter : mPainters) {
                if (painter instanceof IFCachingPainter) {
                    cache = !((IFCachingPainter)painter).startCachedSegment(location, key);
                } else {
                    cache = false;
                }
                if (!cache) {
                    mNoncachingPainters.add(painter);
                }
            }
            // If no painter remains, the list becomes null and the method returns false. After
            // that, getNoncachingPainters falls back to the full list until the next segment
            // starts.
            if (mNoncachingPainters.size() == 0) {
                mNoncachingPainters = null;
            }
            return (mNoncachingPainters != null);
        }
    }

    @Override
    public void endCachedSegment() throws IFException {
        // Only active caching painters get the end call; painters that dropped out at
        // startCachedSegment do not. Resetting to null afterwards makes all painters active again.
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFCachingPainter) {
                ((IFCachingPainter)painter).endCachedSegment();
            }
        }
        mNoncachingPainters = null;
    }

    /**
     * The painters currently receiving calls: the segment subset if one is set, otherwise all
     * painters.
     */
    protected Iterable<IFPainter> getNoncachingPainters() {
        return mNoncachingPainters != null ? mNoncachingPainters : mPainters;
    }

    @Override
    public void startHyperlinkContent(Hyperlink hyperlink) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFHyperlinkPainter) {
                ((IFHyperlinkPainter)painter).startHyperlinkContent(hyperlink);
            }
        }
    }

    @Override
    public void endHyperlinkContent() throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFHyperlinkPainter) {
                ((IFHyperlinkPainter)painter).endHyperlinkContent();
            }
        }
    }

    public void renderNamedAnchor(String anchor) throws IFException {
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFHyperlinkPainter) {
                ((IFHyperlinkPainter)painter).renderNamedAnchor(anchor);
            }
        }
    }

    @Override
    public Hyperlink getHyperlink() {
        // Returns the hyperlink of the first active hyperlink-capable painter, or null if there is
        // none.
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFHyperlinkPainter) {
                return ((IFHyperlinkPainter)painter).getHyperlink();
            }
        }
        return null;
    }

    @Override
    public boolean isIgnoreHyperlinks() {
        // The wrapper always reports that it does not ignore hyperlinks, whatever its painters
        // report.
        return false;
    }

    @Override
    public void flushBorders() throws IFException {
        // Only painters implementing IFFlushBordersPainter flush; the others are skipped.
        for (IFPainter painter : getNoncachingPainters()) {
            if (painter instanceof IFFlushBordersPainter) {
                ((IFFlushBordersPainter)painter).flushBorders();
            }
        }
    }

}
