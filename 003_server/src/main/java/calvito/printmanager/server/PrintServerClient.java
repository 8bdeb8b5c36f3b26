/*
 * Sends one command to a running PrintServer over RMI and logs its reply. The first argument is
 * parsed as an address to get the host, port and binding name, and the second is passed unchanged
 * to command().
 */
package calvito.printmanager.server;

import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrintServerClient {

	static final String USAGE_TEXT =
		"Usage: PrintServerClient <PrintServer URL> <Command>\n"+
		"Example: PrintServerClient //localhost:1099/PrintServer status\n"+
		"For available commands see the PrintServer documentation.";
	
	/**
	 * Here a PrintServer command is sent through an RMI call.
	 */
	public static void main(String[] args) {
		Logger logger = Logger.getLogger(PrintServerClient.class.getCanonicalName().toString());

		if (args.length != 2 || args[0] == null || args[1] == null) {
			System.out.println(USAGE_TEXT);
			return;
		}
		try {
			// Prefixing "http:" lets java.net.URL parse the address;
			// "//localhost:1099/PrintServer" yields host localhost, port 1099 and path
			// "/PrintServer".
			String urlString = "http:"+args[0];
			URL url = new URL(urlString);
			int port = url.getPort();
			// getPort returns -1 when the address has no port, so the standard registry port 1099
			// is used.
			if (port == -1) {
				port = Registry.REGISTRY_PORT;
			}
			String host = url.getHost();
			String rmiName = url.getPath();
			// The leading slash is removed so the lookup uses "PrintServer", the name the server
			// binds itself under.
			if (rmiName.startsWith("/")) {
				rmiName = rmiName.substring(1, rmiName.length());
			}

			Registry registry;
			if (host.equals("localhost"))
				registry = LocateRegistry.getRegistry(port);
			else
				registry = LocateRegistry.getRegistry(host, port);
			
			PrintServerRemote psr = (PrintServerRemote) registry.lookup(rmiName);
			String ret = psr.command(args[1]);
			logger.log(Level.INFO, ret);
			
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Problems occured while sending command '"+args[1]+"' to the PrintServer.", e);
		} 
	}

}
