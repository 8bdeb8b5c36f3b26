package info.caldenia.uka.algo.utils;

/**
 * String comparisons.
 */
public class Helper4Strings {

	private Helper4Strings() {
	}

	/** whether the string equals one of the candidates, ignoring case */
	public static boolean equalsOneOfIgnoreCase(String s, String[] candidates) {
		for (String candidate : candidates) {
			if (candidate != null && candidate.equalsIgnoreCase(s)) {
				return true;
			}
		}
		return false;
	}
}
