package info.caldenia.external.setvis.bubbleset;

/**
 * The outline generator a {@link info.caldenia.external.setvis.shape.BezierShapeGenerator} smooths:
 * a set's outline is the polygon through its given points (the group's hull), used as it is.
 */
public class BubbleSet {

	public BubbleSet() {
	}
}
