/*
 * Decides whether two drawing objects match as templates. The same reference always matches, while
 * null or different runtime classes never do. Otherwise the listed visual properties are compared
 * one by one: colours, line types and arrows go through Objects.equals, so two nulls count as
 * equal, and sizes must be exactly equal doubles.
 */
package info.caldenia.util;

import java.util.Objects;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/**
 * Whether two realizers look the same (as templates).
 */
public class CompareUtils {

	private CompareUtils() {
	}

	/** same kind, colours, line, size, shape and transparency */
	public static boolean compareNodeRealizers(bO r1, bO r2) {
		if (r1 == r2) {
			return true;
		}
		if (r1 == null || r2 == null || r1.getClass() != r2.getClass()) {
			return false;
		}
		// The class check above ensures that r2 is also a ct whenever r1 is, so the cast is sound;
		// other classes skip the shape comparison.
		if (r1 instanceof ct && ((ct) r1).getShapeType() != ((ct) r2).getShapeType()) {
			return false;
		}
		return Objects.equals(r1.getFillColor(), r2.getFillColor()) && Objects.equals(r1.getLineColor(), r2.getLineColor())
				&& Objects.equals(r1.getLineType(), r2.getLineType()) && r1.getWidth() == r2.getWidth()
				&& r1.getHeight() == r2.getHeight() && r1.isTransparent() == r2.isTransparent();
	}

	/** same kind, colour, line and arrows */
	public static boolean compareEdgeRealizers(O r1, O r2) {
		if (r1 == r2) {
			return true;
		}
		if (r1 == null || r2 == null || r1.getClass() != r2.getClass()) {
			return false;
		}
		return Objects.equals(r1.getLineColor(), r2.getLineColor()) && Objects.equals(r1.getLineType(), r2.getLineType())
				&& Objects.equals(r1.getSourceArrow(), r2.getSourceArrow())
				&& Objects.equals(r1.getTargetArrow(), r2.getTargetArrow());
	}
}
