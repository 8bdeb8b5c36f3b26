/*
 * Called on the heartbeat thread when no answer file appeared in time.
 */
package calvito.printmanager.server.heartbeat;

public interface HeartbeatListener {
	void onHeartbeatFailed(Heartbeat heartbeat);
}
