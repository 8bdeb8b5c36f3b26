/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see INewsBuilder).
 */
package de.calvito.inews;

/**
 * Told when a newsroom system goes online or offline.
 */
public interface INewsListener {

	/**
	 * @param system	the system whose state changed
	 * @param state		the new state, IINewsSystem.ONLINE or IINewsSystem.OFFLINE
	 */
	void stateChanged(IINewsSystem system, int state);
}
