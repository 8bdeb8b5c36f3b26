/*
 * Node label positions exist as byte codes in NODE_POSITIONS, key strings in NODE_KEYS, and the
 * index those two parallel arrays share; label models exist as bytes in LABEL_MODEL, whose index
 * picks a row of keys in MODEL_POS_KEYS. A model-relative lookup goes from model byte to row, to
 * key, to key index, to position byte. The getIndex and getModelIndex searches fall back to 0 on
 * no match, while accessors taking an index throw when it is out of range.
 */
package info.caldenia.gui.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.bK;

/**
*
* This class is used to get between different access methods for node label
* positions (Strings, byte-constants, or position numbers). It also handles the
* relation between different label models and their available positions.
*/
public class NodeLabelPositions {

	/**
	 * Entry i is the byte for NODE_KEYS[i]; both hold 18 entries and must keep the same order.
	 */
	public static final byte[] NODE_POSITIONS = {
		101, 119,
		120,
		100, 115,
		116, 102,
		117,
		118,
		108,
		109,
		110,
		111,
		104,
		105,
		107,
		106,
		114 };

	public static final String[] NODE_KEYS = {
		"position.internal.bottom",
		"position.internal.bottomLeft",
		"position.internal.bottomRight",
		"position.internal.center",
		"position.internal.left",
		"position.internal.right",
		"position.internal.top",
		"position.internal.topLeft",
		"position.internal.topRight",
		"position.external.north",
		"position.external.south",
		"position.external.east",
		"position.external.west",
		"position.external.northwest",
		"position.external.northeast",
		"position.external.southwest",
		"position.external.southeast",
		"position.anywhere" };

	/**
	 * Entry i selects row i of MODEL_POS_KEYS, so the two must be reordered together.
	 */
	public static final byte LABEL_MODEL[] = {
		1,
		5,
		3,
		0,
		2,
		4 };

	public static final String[] MODEL_KEYS = {
		"property.labelModel.internal",
		"property.labelModel.8Pos",
		"property.labelModel.sides",
		"property.labelModel.corners",
		"property.labelModel.sandwich" };

	private static final String[] SANDWICH_KEYS = {
		"position.external.north",
		"position.external.south" };

	private static final String[] FREE_KEYS = { "position.anywhere" };

	private static final String[] INTERNAL_KEYS = {
		"position.internal.center",
		"position.internal.top",
		"position.internal.topRight",
		"position.internal.right",
		"position.internal.bottomRight",
		"position.internal.bottom",
		"position.internal.bottomLeft",
		"position.internal.left",
		"position.internal.topLeft" };

	private static final String[] SIDES_KEYS = {
		"position.external.north",
		"position.external.east",
		"position.external.south",
		"position.external.west" };

	private static final String[] EIGHT_POS_KEYS = {
		"position.external.north",
		"position.external.northeast",
		"position.external.east",
		"position.external.southeast",
		"position.external.south",
		"position.external.southwest",
		"position.external.west",
		"position.external.northwest" };

	private static final String[] CORNERS_KEYS = {
		"position.external.northwest",
		"position.external.northeast",
		"position.external.southeast",
		"position.external.southwest" };

	private static final String[][] MODEL_POS_KEYS = {
		INTERNAL_KEYS,
		EIGHT_POS_KEYS,
		SIDES_KEYS,
		CORNERS_KEYS,
		SANDWICH_KEYS,
		FREE_KEYS };

	public static int getNumberOfPositions() {
		return NODE_POSITIONS.length;
	}

	/**
	 * An unknown byte gives 0, i.e. "position.internal.bottom", so getName returns that key
	 * instead of failing.
	 */
	public static int getIndex(byte position) {
		for (int i = 0; i < NODE_POSITIONS.length; i++)
			if (NODE_POSITIONS[i] == position)
				return i;

		return 0;
	}

	public static int getModelIndex(byte model)
	{
		for (int i = 0; i < LABEL_MODEL.length; i++)
			if (LABEL_MODEL[i] == model)
				return i;

		return 0;
	}

	public static byte getByte(int numberOfPosition)
	{
		return NODE_POSITIONS[numberOfPosition];
	}

	public static byte getModelByte(int numberOfModel)
	{
		return LABEL_MODEL[numberOfModel];
	}

	/**
	 * Example: for the model byte at LABEL_MODEL[2] the row is SIDES_KEYS, number 2 gives
	 * "position.external.south", which is NODE_KEYS[10], so NODE_POSITIONS[10] is returned; a
	 * number beyond the row throws.
	 */
	public static byte getByte(byte model, int numberFromModel)
	{
		return getByte(MODEL_POS_KEYS[getModelIndex(model)][numberFromModel]);
	}

	public static byte getByte(String key)
	{
		return getByte(getIndex(key));
	}

	public static String getName(byte position)
	{
		return getName(getIndex(position));
	}

	/**
	 * Calls equals on the stored keys, so a null key matches nothing and falls back to 0 like any
	 * unknown key.
	 */
	public static int getIndex(String key)
	{

		for (int i = 0; i < NODE_KEYS.length; i++)
			if (NODE_KEYS[i].equals(key))
				return i;

		return 0;

	}

	public static String getName(int numberOfPosition)
	{
		return NODE_KEYS[numberOfPosition];
	}

	/**
	 * Returns the table's own array, so writes into it change later lookups for that model.
	 */
	public static String[] getKeys(byte model)
	{
		return MODEL_POS_KEYS[getModelIndex(model)];
	}

	public static String[] getKeys(int numberOfModel)
	{
		return MODEL_POS_KEYS[numberOfModel];
	}

	/**
	 * Inverts the byte-to-string map; when two bytes map to one string, which one survives depends
	 * on HashMap iteration order.
	 */
	public static Map<String, Byte> StringToModelMap()
	{
		Map<String, Byte> stringMap = new HashMap<String, Byte>();
		Map<Byte, String> byteMap = bK.modelToStringMap();
		Set<Byte> vars = byteMap.keySet();
		for (Byte b : vars) {
			stringMap.put(byteMap.get(b), b);
		}
		return stringMap;

	}

	/**
	 * Same inversion for positions, building a new map on each call.
	 */
	public static Map<String, Byte> StringToPositionMap()
	{
		Map<String, Byte> stringMap = new HashMap<String, Byte>();
		Map<Byte, String> byteMap = bK.positionToStringMap();
		Set<Byte> vars = byteMap.keySet();
		for (Byte b : vars) {
			stringMap.put(byteMap.get(b), b);
		}
		return stringMap;

	}

}
