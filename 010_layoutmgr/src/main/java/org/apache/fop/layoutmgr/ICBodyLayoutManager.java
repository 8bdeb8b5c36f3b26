package org.apache.fop.layoutmgr;

import java.util.List;

import org.apache.fop.area.Area;
import org.apache.fop.area.inline.InlineBlockParent;
import org.apache.fop.datatypes.Length;
import org.apache.fop.fo.flow.InlineContainer;
import org.apache.fop.fo.properties.LengthRangeProperty;

/**
 * LayoutManager class which handles (border-padding) and content layout
 * of an inline container (w/o the position and positioning, of course :).
 */
public class ICBodyLayoutManager extends BlockContainerLayoutManager {
    private int iMinIPD;

    /**
     * Guards flush so the wrapped reference area is handed to the parent at most once, even if
     * flush is called again.
     */
    private boolean alreadyFlushed = false;

    /** used to determine the intrinsic IPD of the inline container **/
    protected int inlineContainerIPD = -1;
    /** used to determine the intrinsic BPD of the inline container **/
    protected int inlineContainerBPD = -1;

    private List inlineBoxElements;

    public ICBodyLayoutManager(InlineContainer node) {
        super(node);

        //Initialize MinIPD variables
        Length ipd = node.getInlineProgressionDimension()
                .getMinimum(this).getLength();
        if ((ipd != null) && (ipd.getEnum() != EN_AUTO)) {
          iMinIPD = ipd.getValue();
        } else {
          iMinIPD = 0;
        }
    }

    /**
     * Ignores child areas that have already been added to the reference area.
     * @see org.apache.fop.layoutmgr.AbstractLayoutManager#addChildArea(org.apache.fop.area.Area)
     */
    public void addChildArea(Area childArea) {
        // The reference area can already hold this child because getNextKnuthElements adds areas
        // itself, so a second add is skipped.
        if (referenceArea != null && referenceArea.getChildAreas() != null) {
            if (referenceArea.getChildAreas().contains(childArea)) {
                return;
            }
        }
        super.addChildArea(childArea);
    }

    protected void createReferenceArea() {
        referenceArea = new org.apache.fop.area.Float();
        
        ((org.apache.fop.area.Float) referenceArea).setMinIPD(iMinIPD);
        referenceArea.setCreatedBy(this.toString());
    }

    protected void flush() {
        if (alreadyFlushed) {
            return;
        }
        alreadyFlushed = true;
        
        TraitSetter.addBackground(referenceArea, 
                getBlockContainerFO().getCommonBorderPaddingBackground(), 
                this);
        InlineBlockParent iba = new InlineBlockParent();
        iba.addChildArea(referenceArea);
        Area parentArea = parentLM.getParentArea(iba);
        // The parent's BPD only grows, to at least the reference area's BPD.
        parentArea.setBPD(Math.max(
                referenceArea.getBPD(), parentArea.getBPD()));
        parentLM.addChildArea(iba);
    }


  

    /**
     * @see org.apache.fop.layoutmgr.BlockContainerLayoutManager#calculateAreas(PositionIterator, LayoutContext, boolean)
     */
    public boolean calculateAreas(PositionIterator parentIter,
                                LayoutContext layoutContext, boolean bFinishLayout) {
        // On a later call, if the caller gives no reference IPD, the width measured by the earlier
        // pass is used.
        if (inlineContainerIPD != -1
            && layoutContext.getRefIPD() == 0)
            layoutContext.setRefIPD(inlineContainerIPD);
        super.calculateAreas(
            parentIter, layoutContext, bFinishLayout);

        ((org.apache.fop.area.Float) referenceArea).tight();

        // Both values stay at -1 until this method has run once, so the getters return -1 before
        // that.
        inlineContainerIPD = referenceArea.getAllocIPD();
        inlineContainerBPD = referenceArea.getAllocBPD();

        ((InlineContainer)fobj).setIntrinsicWidth(inlineContainerIPD);
        ((InlineContainer)fobj).setIntrinsicHeight(inlineContainerBPD);

        LengthRangeProperty curLen = 
            ((InlineContainer)fobj).getInlineProgressionDimension();
        
        // When minimum, optimum and maximum are all set, the width is fixed and no second pass is
        // requested.
        if (!curLen.getMinimum(this).isAuto()
            && !curLen.getOptimum(this).isAuto()
            && !curLen.getMaximum(this).isAuto()
            ) {
            return false;
        }
        
        //set resolved absolute IPD on inline container
        ((InlineContainer)fobj).setInlineProgressionDimension(
                referenceArea.getIPD());
        return true;
    }

    /**
     * Consumes exactly one position so the parent's iterator still advances.
     */
    public void addAreas(PositionIterator parentIter, LayoutContext layoutContext, boolean bFinishLayout) {
        //do nothing
        
        //All areas get added when getNextKnuthElements() is called to "pretend"
        //the inline container is large enough (see below)
        //Get the element so the parent manager can call addAreas() afterwards
        parentIter.next();
    }

    public List getNextKnuthElements(LayoutContext context, int alignment,
            boolean useRewind) {
        LayoutContext childLC = new LayoutContext(context);
        childLC.recreateBlocks();
        
        childLC.initializeFloats();
        inlineBoxElements = super.getNextKnuthElements(
                childLC, alignment, true);
        // Null or empty results are passed back unchanged and no area is built.
        if (inlineBoxElements == null || inlineBoxElements.size() == 0) {
            return inlineBoxElements;
        }
        
        // A true result means at least one IPD component is auto. Layout state is then reset and
        // the content is laid out again at the measured width, on a fresh reference area.
        if (calculateAreas(new KnuthPossPosIter(inlineBoxElements), 
                childLC, false)) {
        //Content IPD and BPD had to be determined first. Redo if that is the case.
            super.initialize();
            setFinished(false);
            int prevIPD = childLC.getRefIPD();
            // The content width plus indents, for example 50000 + 2000 = 52000 mpt.
            childLC.setRefIPD(inlineContainerIPD + getIPIndents());
            
            createReferenceArea();

            inlineBoxElements = super.getNextKnuthElements(
                    childLC, alignment, useRewind);
    
            // Restores the caller's reference IPD, which the context built below copies.
            childLC.setRefIPD(prevIPD);
        }
        
    //"Bypass" addAreas that'll be called from the "top" and do our own instead.
        
        KnuthPossPosIter posIter = new KnuthPossPosIter(inlineBoxElements);
        LayoutContext ctx = new LayoutContext(0);
        ctx.setRefIPD(childLC.getRefIPD());
        ctx.setStackLimitBP(childLC.getStackLimitBP());
        ctx.setStackLimitIP(childLC.getStackLimitIP());
        
        createReferenceArea();

        super.addAreas(posIter, ctx, true);
        
        return null;
    }

    /**
     * @return the IPD of the contents of the inline container
     */
    public int getInlineContainerIPD() {
        return inlineContainerIPD;
    }

    /**
     * @return the BPD of the contents of the inline container
     */
    public int getInlineContainerBPD() {
        return inlineContainerBPD;
    }

}
