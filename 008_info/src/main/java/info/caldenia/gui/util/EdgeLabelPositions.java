/*
 * Converts edge label positions among byte codes, key strings and the index shared by the parallel
 * arrays EDGE_POSITIONS and EDGE_KEYS, and lists the position keys each label model offers. A
 * model byte is found in LABEL_MODEL, whose index picks a row of MODEL_POS_KEYS, and a key from
 * that row is turned back into a byte through its EDGE_KEYS index. The getIndex and getModelIndex
 * searches return 0 on no match, while accessors taking an index throw when it is out of range.
 */
package info.caldenia.gui.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.N;

public class EdgeLabelPositions {

	/**
	 * Entry i is the byte for EDGE_KEYS[i], so reordering one array without the other breaks every
	 * conversion.
	 */
	public static final byte[] EDGE_POSITIONS = {
		12,
		17,
		18,
		10,
		11,
		13,
		14,
		16,
		15,
		99,
		24
	};
	
	public static final String[] EDGE_KEYS = {
		"position.center",
		"position.external.scenter",
		"position.external.tcenter",
		"position.external.head",
		"position.external.tail",
		"position.external.shead",
		"position.external.thead",
		"position.external.ttail",
		"position.external.stail",
		"position.anywhere",
		"position.dynamic"
	};

	/**
	 * Entry i selects row i of MODEL_POS_KEYS, so the two must keep the same order.
	 */
	public static final byte LABEL_MODEL[] = {
		2,
		0,
		3,
		1,
		5,
		6,
		4,
	};

	public static final String[] MODEL_KEYS = {
		"property.labelModel.6Pos",
		"property.labelModel.2Pos",
		"property.labelModel.3PosCenter",
		"property.labelModel.centered"
	};

	private static final String[] SIX_POS_KEYS = {
		"position.external.head",
		"position.external.shead",
		"position.external.thead",
		"position.external.tail",
		"position.external.stail",
		"position.external.ttail"
	};

	private static final String[] TWO_POS_KEYS = {
		"position.external.head",
		"position.external.tail"};

	private static final String[] THREE_CENTER_KEYS = {
		"position.center",
		"position.external.scenter",
		"position.external.tcenter"};

	private static final String[] FREE_KEYS = {
		"position.anywhere"
	};

	private static final String[] CENTERED_KEYS = {
		"position.center"
	};
	
	private static final String[] SIDE_SLIDER_KEYS = {
		"position.dynamic"
	};
	
	private static final String[] CENTER_SLIDER_KEYS = SIDE_SLIDER_KEYS;

	private static final String[][] MODEL_POS_KEYS = {
		SIX_POS_KEYS,
		TWO_POS_KEYS,
		THREE_CENTER_KEYS,
		CENTERED_KEYS,
		SIDE_SLIDER_KEYS,
		CENTER_SLIDER_KEYS,
		FREE_KEYS
	};

	public static int getNumberOfPositions() {
		return EDGE_POSITIONS.length;
	}

	/**
	 * A byte not in the table yields 0, so it is treated as "position.center" rather than
	 * rejected.
	 */
	public static int getIndex(byte position) {
		for (int i = 0; i < EDGE_POSITIONS.length; i++)
			if (EDGE_POSITIONS[i] == position)
				return i;
		return 0;
	}

	public static int getModelIndex(byte model) {
		for (int i = 0; i < LABEL_MODEL.length; i++)
			if (LABEL_MODEL[i] == model)
				return i;
		return 0;
	}

	public static byte getByte(int numberOfPosition) {
		return EDGE_POSITIONS[numberOfPosition];
	}

	public static byte getModelByte(int numberOfModel) {
		return LABEL_MODEL[numberOfModel];
	}

	/**
	 * Example: for the model byte at LABEL_MODEL[1] the row is TWO_POS_KEYS, number 1 gives
	 * "position.external.tail", which is EDGE_KEYS[4], so EDGE_POSITIONS[4] is returned; a number
	 * past the row's length throws.
	 */
	public static byte getByte(byte model, int numberFromModel) {
		return getByte(MODEL_POS_KEYS[getModelIndex(model)][numberFromModel]);
	}

	/**
	 * The position is first turned into its key, so an unknown byte is matched as
	 * "position.center"; -1 means the model does not offer that key, e.g. "position.anywhere"
	 * against the six-position row.
	 */
	public static int getPositionIndexInModel(
		byte model,
		byte position) {
		String posName = getName(position);
		String[] nameArray = getKeys(model);
		for (int i = 0; i < nameArray.length; i++) {
			if (nameArray[i].equals(posName))
				return i;
		}
		return -1;
	}

	public static byte getByte(String key) {
		return getByte(getIndex(key));
	}

	public static String getName(byte position) {
		return getName(getIndex(position));
	}

	public static int getIndex(String key) {
		for (int i = 0; i < EDGE_KEYS.length; i++)
			if (EDGE_KEYS[i].equals(key))
				return i;
		return 0;
	}

	public static String getName(int numberOfPosition) {
		return EDGE_KEYS[numberOfPosition];
	}

	public static String[] getKeys(byte model) {
		return MODEL_POS_KEYS[getModelIndex(model)];
	}

	public static String[] getKeys(int numberOfModel) {
		return MODEL_POS_KEYS[numberOfModel];
	}

	/**
	 * Inverts the byte-to-string map; if two bytes share one string, the one kept depends on
	 * HashMap iteration order.
	 */
	public static Map<String, Byte> StringToModelMap() {
		Map<String, Byte> stringMap = new HashMap<String, Byte>();
		Map<Byte, String> byteMap = N.modelToStringMap();
		Set<Byte> vars = byteMap.keySet();
		for (Byte b : vars) {
			stringMap.put(byteMap.get(b), b);
		}
		return stringMap;

	}

	public static Map<String, Byte> StringToPositionMap() {
		Map<String, Byte> stringMap = new HashMap<String, Byte>();
		Map<Byte, String> byteMap = N.positionToStringMap();
		Set<Byte> vars = byteMap.keySet();
		for (Byte b : vars) {
			stringMap.put(byteMap.get(b), b);
		}
		return stringMap;

	}

}
