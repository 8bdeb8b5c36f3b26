/*
 * Immutable event describing changes to the set of networks or to the focused network. Each
 * factory fixes which references are filled: PRE and POST carry neither network, CREATION only the
 * new one, DISPOSAL only the old one, and FOCUS both. The event source is always
 * Mediator.getInstance().
 */
package info.caldenia.base;

import java.util.EventObject;

public class NetworkChangeEvent extends EventObject {

	public enum EventType { PRE, POST, CREATION, DISPOSAL, FOCUS };
	
	
	private final Network newNet;
	private final Network oldNet;
	private final EventType type;
		
	/**
	 * Private, so that the factories are the only way to pair a type with its networks.
	 * getInstance never returns null, so EventObject's null-source check cannot fail.
	 */
	private NetworkChangeEvent(final EventType type, final Network oldNet, final Network newNet) {
		super(Mediator.getInstance());
		this.oldNet = oldNet;
		this.newNet = newNet;
		this.type = type;
	}

	public Network getNewNetwork() {
		return newNet;
	}

	public Network getOldNetwork() {
		return oldNet;
	}

	public EventType getType() {
		return type;
	}
	
	public static NetworkChangeEvent createPreEvent() {
		return new NetworkChangeEvent(EventType.PRE, null, null);
	}
	
	public static NetworkChangeEvent createPostEvent() {
		return new NetworkChangeEvent(EventType.POST, null, null);
	}
	
	public static NetworkChangeEvent createCreationEvent(final Network newNet) {
		return new NetworkChangeEvent(EventType.CREATION, null, newNet);
	}
	
	public static NetworkChangeEvent createDisposalEvent(final Network oldNet) {
		return new NetworkChangeEvent(EventType.DISPOSAL, oldNet, null);
	}
	
	public static NetworkChangeEvent createChangedFocusEvent(final Network oldNet, final Network newNet) {
		return new NetworkChangeEvent(EventType.FOCUS, oldNet, newNet);
	}
}
