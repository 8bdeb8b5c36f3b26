/*
 * Listener for background events tagged PRE, POST or CHANGE. Only classes in this package can
 * implement or fire it.
 */
package info.caldenia.base;

import java.util.EventObject;

/**
 * Package-private, so only classes in info.caldenia.base can implement or fire it.
 */
interface BackgroundEventListener {
	
	enum BackgroundEventType {
		PRE,
		POST,
		CHANGE
	}
	
	static class BackgroundEvent extends EventObject {
		
		private static final long serialVersionUID = 7579357950609591319L;
		private final BackgroundEventType eventType;
		
		/**
		 * The constructor accepts only a Network, so getSource() on these events always yields a
		 * Network.
		 */
		public BackgroundEvent(Network source, BackgroundEventType eventType) {
			super(source);
			this.eventType = eventType;
		}
		
		public BackgroundEventType getEventType() {
			return eventType;
		}
		
	}
	
	void onBackgroundEvent(BackgroundEvent event);
	
}
