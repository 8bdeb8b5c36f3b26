package org.apache.fop.render.ps;

import java.text.AttributedCharacterIterator;
import java.util.List;

import org.apache.batik.bridge.FlowTextPainter;
import org.apache.batik.bridge.TextNode;
import org.apache.batik.bridge.TextPainter;
import org.apache.batik.bridge.svg12.SVGFlowRootElementBridge;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.fop.fonts.FontInfo;

/**
 * Bridge class for the &lt;flowRoot> element.
 *
 * Makes sure normal text elements inside FlowRoot use proper text painter as FlowText painter
 * splits text on whitespace.
 *
 */
public class PSSVGFlowRootElementBridge extends SVGFlowRootElementBridge {

    /** Text painter to use */
    private PSTextPainter textPainter;

    /**
     * Constructs a new bridge for the &lt;flowRoot> element.
     */
    public PSSVGFlowRootElementBridge(FontInfo fontInfo, Character multiByteChar) {
        super();
        // A single painter is created per bridge and shared by every text node this bridge
        // creates.
        textPainter = new PSFlowTextPainter(fontInfo, multiByteChar);
    }

    /**
     * creates a <code>TextNode</code>.
     * Overridden so we always set our custom text painter.
     */
    protected GraphicsNode instantiateGraphicsNode() {
        GraphicsNode result = super.instantiateGraphicsNode();
        // Nodes from the superclass are assumed to be TextNodes. A null result is passed through
        // unchanged.
        if (result != null) {
            ((TextNode) result).setTextPainter(getTextPainter());
        }
        return result;

    }

    /**
     * @return the static text painter
     */
    public TextPainter getTextPainter() {
        return textPainter;
    }

    /**
     * Specialized flow text painter that delegates for some methods.
     */
    private static class PSFlowTextPainter extends PSTextPainter {

        /**
         * Constructs a new PSFlowTextPainter.
         * @param fontInfo the font list
         * @param multiByteChar the multi byte character
         */
        public PSFlowTextPainter(FontInfo fontInfo, Character multiByteChar) {
            super(fontInfo, multiByteChar);
        }

        /** {@inheritdoc} */
        public List getTextRuns(TextNode n, AttributedCharacterIterator aci) {
            // Text-run layout is delegated to Batik's shared flow painter, so flowed text keeps
            // its line breaking. All other painting stays with PSTextPainter.
            FlowTextPainter delegate
                = (FlowTextPainter) FlowTextPainter.getInstance();
            return delegate.getTextRuns(n, aci);
        }

    }
}
