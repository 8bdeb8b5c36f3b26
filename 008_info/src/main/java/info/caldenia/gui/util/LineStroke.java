package info.caldenia.gui.util;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.aY;

/**
 * This class provides methods for creating LineTypes for different line styles depending on chosen
 * line width.
 */
public class LineStroke {

	/**
	 * MINIMUM_WIDTH and MAXIMUM_WIDTH are not applied by any method here.
	 */
	public static final float MINIMUM_WIDTH = 1f;
	public static final float MAXIMUM_WIDTH = 20f;
	public static final int JOIN = 0;
	public static final float MITER_LIMIT = 1.45f;
	private static final float STD_WIDTH = 5f;

	public static enum LineStyle {
		CONTINUOUS, DASHED, ROUND_DASHED, DOTTED, ROUND_DOTTED;
	}
	
	/**
	 * creates dash array for given line style
	 * @param select style chosen
	 * @param lineWidth width of line
	 * @return dash array for given line width and style
	 */
	public static float[] getDash(LineStyle select, float lineWidth) {
		float[] dash;
		switch (select) {
		case DOTTED:
		case ROUND_DOTTED:
			// Dotted styles begin with a zero-length dash, which guessStyle uses to tell them from
			// dashed ones. For width 5 this gives {0, 10}.
			dash = new float[] { 0, lineWidth * 2};
			break;
		case DASHED:
		case ROUND_DASHED:
			// For width 5 this gives dashes of 25 with gaps of 15.
			dash = new float[] { lineWidth * 5, lineWidth * 3 };
			break;
		default:
			// A null dash array means a solid line, and guessStyle maps null back to CONTINUOUS.
			dash = null;
		}
		return dash;

	}

	/**
	 * creates endcaps for the given style
	 * @param select style of line chosen
	 * @return endcaps according to style
	 */
	public static int getCap(LineStyle select) {
		int cap;
		switch (select) {
		case DOTTED:
		case DASHED:
			cap = 2;
			break;
		case ROUND_DASHED:
		case ROUND_DOTTED:
			// Only the ROUND styles get cap 1, and guessStyle reads cap 1 as "round".
			cap = 1;
			break;
		default:
			cap = 2;
		}
		return cap;

	}

	/**
	 * creates the "phase" of the dash array: the distance within the dash array to cut
	 * the array at the beginning of an edge
	 * @param select style of line choosen
	 * @param lineWidth width of line
	 * @return dashPhase
	 */
	public static float getDashPhase(LineStyle select, float lineWidth) {
		float dashPhase;
		switch (select) {
		case DOTTED:
		case ROUND_DOTTED:
			// For width 5 the phase is 5 for dotted styles and 12.5 for dashed ones.
			dashPhase = lineWidth;
			break;
		case DASHED:
		case ROUND_DASHED:
			dashPhase = lineWidth * 2.5f;
			break;
		default:
			dashPhase = 0;
		}
		return dashPhase;

	}
	
	/**
	 * makes a guess which LineStyle the current LineType is based on
	 * @param lineType current LineType
	 * @return LineStyle best fitting to lineType
	 */
	public static LineStyle guessStyle(aY lineType) {
		float[] dash;
		LineStyle select;

		// The style is recovered only from the dash array and the end cap, so a line type not made
		// by getLineType may be classed loosely.
		dash = lineType.getDashArray();
		if (dash == null) {
			select = LineStyle.CONTINUOUS;
		} else {
			// dotted styles start with an empty dash
			if (dash[0] == 0) {
				if (lineType.getEndCap() == 1) {
					select = LineStyle.ROUND_DOTTED;
				} else
					select = LineStyle.DOTTED;
			} else
			{
				if (lineType.getEndCap() == 1) {
					select = LineStyle.ROUND_DASHED;
				} else
					select = LineStyle.DASHED;
			}
		}
		return select;
	}

	
	/**
	 * creates new line type with join JOIN, miter limit MITER_LIMIT and the cap of the given style
	 * @param lineWidth width of line
	 * @param select LineStyle
	 * @return new LineType
	 */
	public static aY getLineType(float lineWidth, LineStyle select) {
		return aY.a(
			lineWidth,
			getCap(select),
			JOIN,
			MITER_LIMIT,
			getDash(select, lineWidth),
			getDashPhase(select, lineWidth));
		
	}
	
	/**
	 * sets the width of the current LineType for the GraphicsObject
	 * @param o GraphicsObject whose LineType will be changed
	 * @param lineWidth desired width of LineType
	 */
	public static void setLineWidth(O o, double lineWidth)
	{
		// Keeps the current style by guessing it from the existing line type before rebuilding it
		// at the new width.
		o.setLineType(getLineType((float) lineWidth, guessStyle(o.getLineType())));
	}
	
	/**
	 * sets the style of the current LineType for the GraphicsObject
	 * @param o GraphicsObject
	 * @param lineStyle LineStyle
	 */
	public static void setLineStyle(O o, LineStyle lineStyle)
	{
		// Keeps the current width and replaces only the style.
		o.setLineType(getLineType(o.getLineType().getLineWidth(), lineStyle));
	}
	
	/**
	 * sets the width and style of the LineType of the GraphicsObject
	 * @param o GraphicsObject whose LineType will be set
	 * @param lineStyle LineStyle
	 * @param lineWidth width of LineType
	 */
	public static void setLine(O o, LineStyle lineStyle, double lineWidth)
	{
		o.setLineType(getLineType((float) lineWidth, lineStyle));
	}
	
	/**
	 * returns all available linetypes with line width = STD_WIDTH
	 * order is for reference as follows:
	 * 0: Solid Line
	 * 1: Dashed Line
	 * 2: Round dashed line
	 * 3: Dotted Line
	 * 4: Round Dotted Line
	 * @return LineType
	 */
	public static aY[] getAvailableStyles()
	{
		// Returns the shared array itself, so changing an element affects every caller.
		return allStrokes;
	}
	
	/**
	 * The order must match the list in the getAvailableStyles documentation.
	 */
	private static final aY[] allStrokes = {
		getLineType(STD_WIDTH, LineStyle.CONTINUOUS), getLineType(STD_WIDTH, LineStyle.DASHED),
		getLineType(STD_WIDTH, LineStyle.ROUND_DASHED),getLineType(STD_WIDTH, LineStyle.DOTTED),getLineType(STD_WIDTH, LineStyle.ROUND_DOTTED) };

	/**
	 * returns the standard width for different LineStyles
	 * @return standardWidth
	 */
	public static float getStandardWidth() {
		return STD_WIDTH;
	}

	
}
