package info.caldenia.analysis.connectedness;

/**
 * Weak components: the components of the network with every link taken as undirected.
 */
public class WeaklyConnectedComponents extends ConnectedComponents {
}
