package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.h;

/**
 * The arrow heads the program draws: directed edges, unconfirmed and mutual edges.
 */
public class CaldeniaArrow {

	public static final String STANDARD = "StandardArrow";
	public static final String HOLLOW = "HollowArrow";
	public static final String DUAL = "DualArrow";

	private CaldeniaArrow() {
	}

	/** makes the arrows known to the graph library by name */
	public static void addAllCustomArrows() {
		h.a(STANDARD);
		h.a(HOLLOW);
		h.a(DUAL);
	}
}
