package calvito.printmanager.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface for remote communication.
 */
public interface PrintServerRemote extends Remote {
	/** 
	 * Method called from outside via PrintServerClient.
	 * The PrintServerClient wraps it as a remote procedure call.
	 * 
	 * @param command		The command to be executed.
	 * @return String		The reply.
	 * @throws RemoteException
	 */
	public String command(String command) throws RemoteException;
}
