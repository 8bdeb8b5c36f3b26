package calvito.printmanager.server;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsBuilder;
import de.calvito.inews.INewsListener;
import de.calvito.printmanager.util.FileUtil;
import de.calvito.printmanager.util.RmiUtil;
import de.calvito.printmanager.server.license.License;

import calvito.printmanager.server.config.Config;
import calvito.printmanager.server.config.ConfigException;
import calvito.printmanager.server.config.ConfigParser;
import calvito.printmanager.server.config.VersionInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.configuration.ConfigurationException;

/**
 * The PrintServer class.
 * 
 * This class is the top level module and is responsible for the whole functionality of the PrintServer.<br>
 * It contains an instance of a PrintPollingServer and offers methods to start or stop it.
 */
public class PrintServer extends UnicastRemoteObject implements INewsListener, PrintServerRemote {

	private static final long serialVersionUID = 5464992696176383198L;

	/**
	 * Container for config attributes.
	 */
	Config conf = null;

	/**
	 * The thread responsible for polling and rendering.
	 */
	PrintPollingServer serverThread = null;

	/**
	 * Logger.
	 */
	Logger logger = null;

	/**
	 * The configuration file name.
	 */
	String configFileName = "conf.xml";
	
	/**
	 * The iNEWS configuration file name.
	 */
	String inewsConfigFileName = "inewsconf.xml";
	
	/**
	 * If set to true, all temporary files will be deleted.
	 * Default is true
	 */
	boolean deleteTempFiles = true;
	
	/**
	 * If set to true, the NSML-XML will be converted to the Flow Object
	 * and written to disk, but not converted to PDF.
	 * Default is false.
	 */
	boolean precompile = false;

	/**
	 * If set to true, the NSML-XML output is written.
	 * Default is false.
	 */
	boolean xmlOutput = false;

	/**
	 * If existant, the Flow Objects are written into this file 
	 */
	String foOutputFile = null;
	
	/**
	 * State of the server thread. Default is COLD.
	 */
	final int COLD = 0;
	final int WARM = 1;
	final int HOT = 2;
	int status = COLD;

	/**
	 * Name of this instance, used for binding in the RMI registry.
	 */
	String bindingName = "PrintServer";
	
	Registry registry;

	public PrintServer() throws RemoteException {
		logger = Logger.getLogger(this.getClass().getCanonicalName().toString());
	}

	/**
	 * The main method starts the server and exits if the startup failed.
	 * @param args
	 */
	public static void main(String[] args) {		
		
		PrintServer p = null;
		try {
			p = new PrintServer();
		} catch (RemoteException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
		boolean started = p.startup(args);

		if (!started)
			System.exit(0); // problems during startup
		else
			return; // The server is running
	}

	/**
	 * This method parses the command line args and starts the PrintServer.
	 * 
	 * @param args	Command line args given while server call.
	 * @return boolean	Return true if server was started, else false.
	 */
	public boolean startup(String[] args) {	
		int port = Registry.REGISTRY_PORT;
		
		// Print version information
		System.out.println(VersionInfo.getVersion());
		
		// Remove old license file
		License.removeLicense();
		
		// Check license
		System.out.println(License.expirationString());
		if ( ! License.isValid() ) {
			return false;
		}
				
		// Create local RMI registry
		if ( RmiUtil.isPortInUse(port) ){
			logger.log(Level.SEVERE, "This port is already in use: "+port);
			return false;
		}
		try {
			registry = RmiUtil.createRegistry(port);
		} catch (Exception e1) {
			logger.log(Level.SEVERE, "Exception occured while creating registry on port "+port+".", e1);
			return false;
		}		

		// Bind
		try {
			registry.bind(bindingName, this);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Could not bind PrintServer to registry.", e);
			return false;
		}
		
		
		// Parse parameters
		try {
			for(int i=0; i < args.length; i++) {
				args[i] = args[i].trim();
    			if(args[i].equals("-d"))
    				deleteTempFiles = false;
    			else if(args[i].startsWith("-o")) {
    				setXMLOutput(true);
    			}
    			else if(args[i].startsWith("-f")) {
    				foOutputFile = args[++i];
    			}
    			else if(args[i].equals("-p"))
    				precompile = false;
    			else {
    				printUsage();
    				return false;
    			}
    		}
		} catch(Exception e) {
			printUsage();
			return false;
		}
		
		
		// Load config file
		if (!init()) {
			destroy();
			return false;
		}			
			
		
		// Start atomic RMI communication and polling thread in one		
		start();
		
		return true;
	}
	
	/**
	 * Reads the config file, initializes the logger and iNEWS connections.
	 * 
	 * @return True if initialization was successful, false if not
	 */
	public boolean init() {
		if (!configure() || conf == null)
			// Configuring went wrong
			return false;
		
		// Initialize logger with configured logfile
		try {
			FileHandler fh = new FileHandler(conf.getLogFile(), 50000, 1, true);
			logger.addHandler(fh);
		} catch (SecurityException e) {
			logger.addHandler(new ConsoleHandler());
			e.printStackTrace();
		} catch (IOException e) {
			logger.addHandler(new ConsoleHandler());
			e.printStackTrace();
		}

		// Read iNEWS configuration file and add systems to the builder
		File iNEWSConfigFile = new File(getPrintServerHome() + inewsConfigFileName);
		if (iNEWSConfigFile.exists()) {
			// Configure the INewsBuilder
			try {
				INewsBuilder b = INewsBuilder.getInstance();
				b.configure(iNEWSConfigFile);
				List<IINewsSystem> systems = b.getINewsSystems();
				// Query the state of each system once
				for (IINewsSystem n : systems) {
					n.getSystemState();
				}
				
				for (IINewsSystem n : systems) {
					n.addINewsListener(this);
				}
			} catch (ConfigurationException e) {
				logger.log(Level.SEVERE, e.getMessage(), e);
				return false;
			}
		} else {
			logger.log(Level.SEVERE, "iNEWS configuration file could not be found: "+iNEWSConfigFile.toString());
			return false;
		}
		
		initServerThread();
		setStatus(WARM);		
		return true;
	}
	
	/**
	 * Creates the thread responsible for polling and rendering.
	 * Sets parameters to it that have been set in the init() method.
	 */
	private void initServerThread() {
		if (serverThread == null) {
			serverThread = new PrintPollingServer(conf, precompile);
			serverThread.setXmlOutput(getXMLOutput());
			serverThread.setFoOutputFile(foOutputFile);
			serverThread.setDeleteTempFiles(deleteTempFiles);
		}
	}
	
	/**
	 * Starts the PrintPollingServer thread.
	 */
	public void start() {
		// Avoid multiple startup
		if (getStatus() == HOT) {
			logger.log(Level.INFO, "PrintServer already started.");
			return;
		}
		logger.log(Level.INFO, "Starting PrintServer...");

		serverThread.start();
		
		setStatus(HOT);
		
		logger.log(Level.INFO, "PrintServer started.");
	}

	/**
	 * Stops the PrintPollingServer thread.
	 */
	public void stop() {
		if (status == WARM) {
			logger.log(Level.INFO, "PrintServer already stopped.");
			return;
		} 
		logger.log(Level.INFO, "Stop PrintServer...");
		serverThread.shutdown();
		// a thread runs once: the next start gets a new polling thread that goes on with the same poller and jobs
		PrintPollingServer stopped = serverThread;
		serverThread = null;
		initServerThread();
		serverThread.poller = stopped.poller;
		serverThread.jobs = stopped.jobs;
		serverThread.heartbeats = stopped.heartbeats;
		setStatus(WARM);	
		logger.log(Level.INFO, "PrintServer stopped.");		
	}
	
	/**
	 * Shuts down the server.
	 * Unbinds it from the registry and exits the VM after five seconds.
	 */
	public void destroy() {
		if (getStatus() == HOT)
			stop();
		
		if (logger != null)
			logger.log(Level.INFO, "Shutdown PrintServer...");

		try {
			registry.unbind(bindingName);	
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Error occured while unbinding the PrintServer.", e);
		}

		// finish
		serverThread = null;
		setStatus(COLD);
		
		Thread fin = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						wait(5000);
					}
				} catch (InterruptedException e) {
				}
				System.exit(0);
			}
		};
		fin.start();
		
	}
	
	/**
	 * Sets the status of the server and triggers update of status file if needed.
	 * 
	 * @param newStatus		The new status of the server. One of COLD, WARM or HOT.
	 */
	protected void setStatus(int newStatus) {
		if (newStatus == status)
			return;
		else {
			status = newStatus;
			if (status == HOT)
				// server has become hot
				updateStatusFile();
			else
				// server hasn't become hot (became cold or warm)
				updateStatusFile();
		}
	}
	
	public int getStatus() {
		return status;
	}
	/**
	 * Sets whether the NSML-xml output should be written beside each output file.
	 * 
	 * @param xmlOutput	True, if xml document should be written
	 */
	public void setXMLOutput(boolean xmlOutput) {
		this.xmlOutput = xmlOutput;
		if (serverThread != null)
			serverThread.setXmlOutput(xmlOutput);
	}

	public boolean getXMLOutput() {
		return xmlOutput;
	}
	
	/**
	 * Returns the value of the PRINTSERVER_HOME variable.
	 * 
	 * @return String Path to Config file dir.
	 */
	public static String getPrintServerHome() {
		return FileUtil.getPrintServerHome();
	}

	/**
	 * Reads the Config XML File.
	 * 
	 * This method reads the XML file containing the settings for the server and creates a Config file object.
	 * If any problem occur with the config file, the method will quit (and return false).
	 * @return boolean
	 */
	private boolean configure() {
		
		if (getPrintServerHome() == null) {
			System.out.println("The system variable PRINTSERVER_HOME is not configured.");
			System.err.println("The system variable PRINTSERVER_HOME is not configured.");
			return false;
		}
		
		File configFile = new File(getPrintServerHome() + configFileName);
		try {
			conf = ConfigParser.parse(configFile);
			return true;
		} catch (ConfigException e) {
			conf = null;
			System.out.println("Could not read the configuration file.");
			e.printStackTrace();
			return false;
		}
	}
	
	private String updateStatusFile(){
		String statusString = status == HOT ?  "online" : "offline";
		File statusFile = new File(conf.getStatusDirectory() + "/status.txt");
		
		//iNEWS VERSION
		String iNewsStatusFileVersion="0";
		File iNewsStatusFile = new File(conf.getStatusDirectory() + "/iNewsSystems.txt");
		if ( iNewsStatusFile.exists() ) {
			iNewsStatusFileVersion = String.valueOf(iNewsStatusFile.lastModified());
		}
		statusString+=System.getProperty("line.separator") + iNewsStatusFileVersion;
		
		//iNEWS STATUS
		INewsBuilder builder = INewsBuilder.getInstance();
		if ( builder.isConfigured() ){
			List<IINewsSystem> sl = builder.getINewsSystems();
			for ( IINewsSystem s : sl ){
				statusString+=System.getProperty("line.separator") + s.getName() + 
						( s.getSystemState() == 1 ?" ONLINE" : " OFFLINE" );
			}
		} else {
			statusString+=System.getProperty("line.separator") + "The INewsBuilder is not configured.";
		}
		
		FileWriter fw = null;
		try {
			fw = new FileWriter(statusFile);
			fw.write(statusString);
		} catch (IOException e) {
			logger.log( Level.SEVERE,"Error occured while writing the status file: "+e.getMessage());
		}finally{
			try {
				if(fw!=null){
					fw.close();
				}
			} catch (IOException e) {}
		}
		return statusString;
	}
	
	/**
	 * Takes a string that is sent through an RMI call and replies accordingly.
	 * 
	 * @param command	The command sent.
	 * @return	The reply.
	 * @throws RemoteException
	 */
	@Override
	public String command(String command) throws RemoteException {
		if (command.equals("stop")) {
			stop();
			return (getStatus() == WARM) ? "PrintServer stopped." : "Problems occured while stopping PrintServer.";
			
		} else if (command.equals("destroy")) {
			destroy();
			return (getStatus() == COLD) ? "PrintServer shut down." : "Problems occured during shutdown.";
			
		} else if (command.equals("start")) {
			start();
			return (getStatus() == HOT) ? "PrintServer started." : "Problems occured during startup.";
			
		} else if (command.equals("xmloutput")) {
			boolean o = (getXMLOutput()) ? false : true;
			setXMLOutput(o);
			return o ? "XML output is enabled." :  "XML output is disabled.";
			
		} else if (command.equals("status")) {
			String st = updateStatusFile();
			return "The status file has been updated.\n"+st;

		} else if (command.equals("license")) {
			return License.expirationString();
		} else if (command.equals("version")) {
			return VersionInfo.getVersion();
		} else {
			return "Huh, what do you mean with "+command+"?";
		}
	}
	
	/**
	 * Display the usage info for the PrintServer class.
	 *
	 */
	public static void printUsage() {
		System.out.println("The following parameters can be given as arguments:\n" +
				"\t-d do not delete temp files\n" +
				"\t-o also output nsml -> xml conversion result beside each output file, as <output>.xml\n"+				
				"\t-f [file] output result of xml -> fo conversion to file (does not work with -o)");
	}

	public void stateChanged(IINewsSystem system, int state) {
		updateStatusFile();
	}
}
