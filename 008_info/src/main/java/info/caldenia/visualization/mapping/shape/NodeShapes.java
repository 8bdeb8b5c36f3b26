package info.caldenia.visualization.mapping.shape;

import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.ct;

/**
 * The node shapes offered to the user, with their names. The names are indexed by the shape type
 * (byte) of the shape realizer.
 */
public final class NodeShapes {

	private static final String[] NODE_SHAPE_TEXTS = { "rectangle", "round rectangle", "ellipse", "triangle",
			"parallelogram", "hexagon", "diamond", "octagon", "trapezoid", "trapezoid 2", "rectangle 3d" };

	private static final String POLYGON_TEXT = "polygon";

	/** shape type to name */
	public static final Map<Byte, String> ByteToString;
	/** name to shape type */
	public static final Map<String, Byte> StringToByte;

	private static final List<ct> NODE_SHAPES;
	private static final List<ct> GROUP_NODE_SHAPES;
	private static final Map<Byte, Integer> BYTE_TO_INDEX;

	static {
		Map<Byte, String> byteToString = new HashMap<Byte, String>();
		Map<String, Byte> stringToByte = new HashMap<String, Byte>();
		List<ct> shapes = new ArrayList<ct>();
		Map<Byte, Integer> byteToIndex = new HashMap<Byte, Integer>();
		for (byte type = 0; type < NODE_SHAPE_TEXTS.length; type++) {
			byteToString.put(type, NODE_SHAPE_TEXTS[type]);
			stringToByte.put(NODE_SHAPE_TEXTS[type], type);
			byteToIndex.put(type, shapes.size());
			shapes.add(new ct(type));
		}
		List<ct> groupShapes = new ArrayList<ct>(shapes);
		byte polygon = CaldeniaGroupNodeRealizer.POLYGON_SHAPE;
		byteToString.put(polygon, POLYGON_TEXT);
		stringToByte.put(POLYGON_TEXT, polygon);
		byteToIndex.put(polygon, groupShapes.size());
		groupShapes.add(new ct(polygon));

		ByteToString = Collections.unmodifiableMap(byteToString);
		StringToByte = Collections.unmodifiableMap(stringToByte);
		NODE_SHAPES = Collections.unmodifiableList(shapes);
		GROUP_NODE_SHAPES = Collections.unmodifiableList(groupShapes);
		BYTE_TO_INDEX = Collections.unmodifiableMap(byteToIndex);
	}

	private NodeShapes() {
	}

	/** the shapes of ordinary nodes, in the order of their shape types */
	public static List<ct> getNodeShapeList() {
		return NODE_SHAPES;
	}

	/** the shapes of group nodes: those of ordinary nodes and the polygon */
	public static List<ct> getGroupNodeShapeList() {
		return GROUP_NODE_SHAPES;
	}

	/** shape type to the position of the shape in the shape lists */
	public static Map<Byte, Integer> getByteToIndexMap() {
		return BYTE_TO_INDEX;
	}

	/** the shape names, indexed by shape type */
	public static String[] getNodeShapeTexts() {
		return NODE_SHAPE_TEXTS.clone();
	}
}
