package info.caldenia.gui.realizer;

/**
 * The program's edge realizers: arrows grow with the line width.
 */
public interface CaldeniaEdgeRealizer {

	/** the factor the arrows are scaled by; 1 (unscaled) unless the realizer knows its line width */
	default double getArrowScaleFactor() {
		return 1.0;
	}
}
