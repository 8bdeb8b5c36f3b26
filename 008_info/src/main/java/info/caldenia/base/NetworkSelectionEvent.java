package info.caldenia.base;

import java.util.EventObject;

/**
 * The node or edge selection of a network changed; PRE and POST bracket a batch of changes.
 */
public class NetworkSelectionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public enum SelectionEventType {
		PRE, POST, NODE, EDGE
	}

	private final SelectionEventType type;

	public NetworkSelectionEvent(Network network, SelectionEventType type) {
		super(network);
		this.type = type;
	}

	public Network getNetwork() {
		return (Network) getSource();
	}

	public SelectionEventType getType() {
		return type;
	}
}
