package info.caldenia.gui.realizer;

/**
 * The program's edge realizers: arrows grow with the line width.
 */
public interface CaldeniaEdgeRealizer {

	/** the factor the arrows are scaled by */
	double getArrowScaleFactor();
}
