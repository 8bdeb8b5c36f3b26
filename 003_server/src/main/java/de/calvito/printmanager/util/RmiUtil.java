package de.calvito.printmanager.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * RMI helpers of the PrintServer.
 */
public class RmiUtil {

	/**
	 * @return true if no server socket can be opened on this port
	 */
	public static boolean isPortInUse(int port) {
		try (ServerSocket s = new ServerSocket(port)) {
			return false;
		} catch (IOException e) {
			return true;
		}
	}

	/**
	 * Creates an RMI registry in this VM on the given port.
	 */
	public static Registry createRegistry(int port) throws Exception {
		return LocateRegistry.createRegistry(port);
	}
}
