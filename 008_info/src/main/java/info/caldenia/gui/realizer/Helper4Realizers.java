package info.caldenia.gui.realizer;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.graphdrawing.graphml.P.O;

/**
 * The edge shapes the program offers, in the order of the shape list of the link properties:
 * straight (poly-line) and curved.
 */
public class Helper4Realizers {

	private static final List<Class<? extends O>> EDGE_REALIZER_TYPES = Arrays.asList(
			CaldeniaPolyLineEdgeRealizer.class, CaldeniaQuadCurveEdgeRealizer.class);
	private static final List<Function<O, O>> EDGE_REALIZER_FACTORIES = Arrays.asList(
			CaldeniaPolyLineEdgeRealizer::new, CaldeniaQuadCurveEdgeRealizer::new);

	private static final double ARROW_SCALE_PER_WIDTH = 0.5;

	private Helper4Realizers() {
	}

	/**
	 * Creates one realizer of each edge shape, so that the classes are loaded before the first
	 * network is read.
	 */
	public static void addAllCustomEdgeRealizers() {
		for (Function<O, O> factory : EDGE_REALIZER_FACTORIES) {
			factory.apply(new CaldeniaPolyLineEdgeRealizer()).createCopy();
		}
	}

	/** the position of the realizer's shape in the shape list; 0 for shapes not in the list */
	public static int getRealizerTypeIndex(O realizer) {
		for (int i = EDGE_REALIZER_TYPES.size() - 1; i >= 0; i--) {
			if (EDGE_REALIZER_TYPES.get(i).isInstance(realizer)) {
				return i;
			}
		}
		return 0;
	}

	/** a realizer of the shape at the index, with the properties of the given one */
	public static O getRealizerForIndex(int index, O original) {
		return EDGE_REALIZER_FACTORIES.get(index).apply(original);
	}

	/** arrows grow with the line: 1 for width 1, half as much for each further unit */
	public static double getArrowScaleFactor(float lineWidth) {
		return 1 + Math.max(0, lineWidth - 1) * ARROW_SCALE_PER_WIDTH;
	}
}
