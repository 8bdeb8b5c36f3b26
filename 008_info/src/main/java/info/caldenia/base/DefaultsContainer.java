package info.caldenia.base;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.bO;

/**
 * 
 * Anything that contains defaults for displaying nodes and edges implements
 * this interface.
 * 
 * 
 */
public interface DefaultsContainer {

	/**
	 * 
	 * Gets the edge realizer used, if new edges are created.
	 * 
	 * @return default edge realizer
	 */
	public O getEdgeRealizer();

	/**
	 * 
	 * Returns the preference how new edges should by default be confirmed.
	 * 
	 * @return edge confirmation preference
	 */
	public int getConfirmation();

	/**
	 * 
	 * Returns true if new edges (i.e. the edges of the network containing this
	 * resource) are to be treated as directed. Note that this flag only applies
	 * for new edges.
	 * 
	 * @return true, if edges treated as directed.
	 */
	public boolean isDirected();

	/**
	 * 
	 * Gets the node realizer used, if new nodes are created,
	 * 
	 * @return default node realizer
	 */
	public bO getNodeRealizer();

	/**
	 * Replaces the default used for edges created afterwards; existing edges keep their realizers.
	 */
	public void setEdgeRealizer(O r);

	public void setNodeRealizer(bO r);

	/**
	 * Each add has a matching remove; DefaultMediator uses these pairs to move template listeners
	 * to the active network.
	 */
	public void addNodeTemplateChangeListener(TemplateChangeListener l);

	public void addEdgeTemplateChangeListener(TemplateChangeListener l);

	public void removeNodeTemplateChangeListener(TemplateChangeListener l);

	public void removeEdgeTemplateChangeListener(TemplateChangeListener l);

}
