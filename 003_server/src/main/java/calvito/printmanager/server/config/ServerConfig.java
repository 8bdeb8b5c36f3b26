package calvito.printmanager.server.config;

/**
 * Settings for one server. Config keys servers by their ip.
 */
public class ServerConfig {
	private String ip = null;
	/**
	 * Stays 0 until set.
	 */
	private int maxConnections = 0;
	/**
	 * Meant to be one of MODE_OFF, MODE_ON or MODE_AUTO. It defaults to MODE_ON, and the setter
	 * accepts any int.
	 */
	private int usePrinterUser = MODE_ON;
	private String login = null;
	private String password = null;
	
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;
	public static final int MODE_AUTO = 2;
	private String system = null;

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * @return the maxConnections
	 */
	public int getMaxConnections() {
		return maxConnections;
	}
	/**
	 * @param maxConnections the maxConnections to set
	 */
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
	/**
	 * @return the usePrinterUser
	 */
	public int getUsePrinterUser() {
		return usePrinterUser;
	}
	/**
	 * @param usePrinterUser the usePrinterUser to set
	 */
	public void setUsePrinterUser(int usePrinterUser) {
		this.usePrinterUser = usePrinterUser;
	}
	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}
	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the system
	 */
	public String getSystem() {
		return system;
	}
	/**
	 * @param system the system to set
	 */
	public void setSystem(String system) {
		this.system = system;
	}
}
