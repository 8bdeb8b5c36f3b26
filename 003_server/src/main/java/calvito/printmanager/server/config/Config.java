package calvito.printmanager.server.config;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Parsed configuration: directories, stylesheet count, log file and servers keyed by ip. String
 * settings stay null and stylesheets stays 0 when absent from the file.
 */
public class Config {
	
	Hashtable<String, ServerConfig> servers = null;
	private String stylesheetDirectory = null;
	private String precompiledDirectory = null;
	private int stylesheets = 0;
	private String requestDirectory = null;
	private String outputDirectory = null;
	private String statusDirectory = null;
	private String workingDirectory = null;
	private String logFile = null;
	
	public Config() {
		// Starts with room for one server and grows as servers are added.
		servers = new Hashtable<String, ServerConfig>(1,1.0f);
	}


	/**
	 * @return the stylesheetDirectory
	 */
	public String getStylesheetDirectory() {
		return stylesheetDirectory;
	}


	/**
	 * @param stylesheetDirectory the stylesheetDirectory to set
	 */
	public void setStylesheetDirectory(String stylesheetDirectory) {
		this.stylesheetDirectory = stylesheetDirectory;
	}


	/**
	 * @return the precompiledDirectory
	 */
	public String getPrecompiledDirectory() {
		return precompiledDirectory;
	}


	/**
	 * @param precompiledDirectory the precompiledDirectory to set
	 */
	public void setPrecompiledDirectory(String precompiledDirectory) {
		this.precompiledDirectory = precompiledDirectory;
	}


	/**
	 * @return the stylesheets
	 */
	public int getStylesheets() {
		return stylesheets;
	}


	/**
	 * @param stylesheets the stylesheets to set
	 */
	public void setStylesheets(int stylesheets) {
		this.stylesheets = stylesheets;
	}
	
	/**
	 * A later server with the same ip replaces the earlier one. A null ip throws
	 * NullPointerException, since Hashtable rejects null keys.
	 */
	public void addServer(ServerConfig server) {
		servers.put(server.getIp(), server);
	}
	
	/**
	 * Returns null for an unknown ip.
	 */
	public ServerConfig getServer(String ip) {
		return servers.get(ip);
	}
	
	/**
	 * Hashtable defines no order for this enumeration.
	 */
	public Enumeration<ServerConfig> getServers() {
		return servers.elements();
	}


	/**
	 * @return the requestDirectory
	 */
	public String getRequestDirectory() {
		return requestDirectory;
	}


	/**
	 * @param requestDirectory the requestDirectory to set
	 */
	public void setRequestDirectory(String requestDirectory) {
		this.requestDirectory = requestDirectory;
	}


	/**
	 * @return the outputDirectory
	 */
	public String getOutputDirectory() {
		return outputDirectory;
	}


	/**
	 * @param outputDirectory the outputDirectory to set
	 */
	public void setOutputDirectory(String outputDirectory) {
		this.outputDirectory = outputDirectory;
	}


	/**
	 * @return the statusDirectory
	 */
	public String getStatusDirectory() {
		return statusDirectory;
	}


	/**
	 * @param statusDirectory the statusDirectory to set
	 */
	public void setStatusDirectory(String statusDirectory) {
		this.statusDirectory = statusDirectory;
	}


	/**
	 * @return the workingDirectory
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}


	/**
	 * @param workingDirectory the workingDirectory to set
	 */
	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
	}


	public String getLogFile() {
		return logFile;
	}


	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}
	
}
