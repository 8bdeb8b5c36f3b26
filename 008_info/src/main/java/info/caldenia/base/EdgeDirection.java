package info.caldenia.base;

/**
 * Utility class to indicate the directedness of added edges.
 * 
 */
public class EdgeDirection {

	/**
	 * Flag indicating that edge should be directed.
	 */
	public static final boolean DIRECTED = true;
	/**
	 * Flag indicating that edge should be undirected.
	 */
	public static final boolean UNDIRECTED = false;

}
