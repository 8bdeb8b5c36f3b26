/*
 * Abstract base for the single-frame application that serves as the central access point to
 * networks, the window and the managers. Concrete subclasses supply every abstract accessor; the
 * static helpers work without any instance. Static state is shared by all callers: instance is the
 * singleton, and isMacOS, os and jdkBundled are flags or caches set on demand. getInstance falls
 * back to a FakeMediator when no subclass has assigned instance. closeActiveNetwork blocks its
 * caller until the window reports that the save-and-close request is finished.
 */
package info.caldenia.base;

import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.ext.ExtensionManager;
import info.caldenia.gui.IOManager;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.osxadapter.MacOSXController;
import info.caldenia.tasks.TaskManager;
import info.caldenia.templates.TemplateManager;
import info.caldenia.util.ConfigurationHolder;
import info.caldenia.util.ConfigurationManager;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public abstract class Mediator extends SingleFrameApplication implements ConfigurationHolder, Application.ExitListener {
	private static final Logger logger = Logger.getLogger(Mediator.class);

	/**
	 * Computed once, during class initialisation. This works only because logger is declared above
	 * this field, so isDevelMode never sees a null logger; moving this field above logger would
	 * break that.
	 */
	public static final boolean DEVEL_MODE = isDevelMode();
	
	private static boolean isDevelMode () {
		if (ConfigurationManager.getCaldeniaVersion().startsWith("nightly-"))
			logger.warn("this is a nightly build of caldenia. AUTHORIZED USE ONLY!\n"
					+ "\tnightly builds are for testing only. if you do not have access to bugzilla,\n\t"
					+ "please report bugs to the member of the caldenia development team\n\t"
					+ "from whom you obtained this version.\n" );
		// either of these two system properties enables devel mode
		if(System.getProperty("develMode") != null || System.getProperty("dev_mode") != null) return true;
		// Reached only when neither devel property is set, so a devel property wins over
		// release_mode, and release_mode wins over the configuration.
		if(System.getProperty("release_mode") != null) return false;
		// Last fallback: the application configuration key, which counts as false when absent.
		boolean develMode = ConfigurationManager.getApplicationConfig().getBoolean("application.develMode", false);
		
		if(develMode) {
			logger.warn("caldenia is running in DEVEL_MODE!\n\t"
					+ "This mode provides unfinished and untested features.\t"
					+ "Please do not share it and, in case you encounter problems\t"
					+ "or unexpected behaviour provide feedback to the developers.\t"
					+ "Please do not share this version.");
		}
		return develMode;
	}
	
	public static boolean hasBundledJDK() {
		return jdkBundled;
	}
	
	public static void setHasBundledJDK() {
		jdkBundled = true;
	}
	/**
	 * Only setHasBundledJDK changes this value, and it can only set it to true.
	 */
	private static boolean jdkBundled = false;
	
	/**
	 * Cache for whichOS; it stays null until the first call.
	 */
	private static OperatingSystem os = null;

	/**
	 * log4j PatternLayout strings. WARN_PATTERN prints the level and message. DEBUG_PATTERN adds
	 * the elapsed milliseconds, the thread and the logger category.
	 */
	public static final String WARN_PATTERN = "%-5p %m%n";
	public static final String DEBUG_PATTERN = "%r [%t] %-5p %c - %m%n";
	
	/**
	 * The reference to the singleton instance of the mediator
	 */
	protected static Mediator instance;
	/**
	 * Stays false until checkForMacOS runs, so isMacOS() returns false before that call. It is
	 * separate from the os cache used by whichOS.
	 */
	protected static boolean isMacOS = false;
	
	@Deprecated
	public static final Mediator getInstance() {
		// Once instance is set, later calls return that same object until a subclass reassigns it.
		// The result is never null, which NetworkChangeEvent relies on for its event source.
		if(instance == null) instance = new FakeMediator();
		return instance;
	}
	
	public abstract boolean isInGUIMode();
	
	public abstract void addNetworkChangeListener(NetworkChangeListener listener);
	public abstract void addPremierNetworkChangeListener(NetworkChangeListener listener);
	public abstract void removeNetworkChangeListener(NetworkChangeListener listener);
	
	public abstract void fireNetworkChangePreEvent();
	public abstract void fireNetworkChangePostEvent();
	public abstract Network createNetwork();
	public abstract DefaultNetwork createDummyNetwork();
	
	public abstract Network setNetwork(Network net);	
	public abstract Network setNetwork(Network net, boolean checkLoaded);
	
	/**
	 * Disposes the data in the given network
	 */
	public abstract void disposeNetwork(Network network);
	public abstract void setStatus(String status);

	public abstract Network getActiveNetwork();
	public abstract MacOSXController getMacOSXController();
	public abstract CaldeniaWindow getWindow();
	public abstract TemplateManager getTemplateManager();
	public abstract NetworkCollectionManager getNetworkCollectionManager();
	public abstract ExtensionManager getExtensionManager();
	public abstract IOManager getIOManager();

	public abstract NetworkBundle getBundle(Network net);
	public abstract void updateViews();
	public abstract void updateViews(Network n);
	public abstract void setActiveNetwork(Network n);
	
	public abstract List<Network> getAllNetworks();

	/**
	 * Checks for macOS
	 *
	 */
	public static void checkForMacOS(){
		if(System.getProperty("os.name").toLowerCase().contains("mac"))
			isMacOS = true;
	}

	/**
	 * Returns which operating system the user is running
	 *
	 * @return User operating system
	 */
	public static OperatingSystem whichOS(){
		// The first match wins, in this order. Examples: "Windows 10" contains "win" and gives
		// WINDOWS; "Mac OS X" gives MAC; "Linux" matches "nux" and gives LINUX; "SunOS" gives
		// SOLARIS. The result is cached in os and never recomputed.
		if(null == os) {
			final String osName = System.getProperty( "os.name" ).toLowerCase();
			if(osName.indexOf("win") >= 0 )
				os = OperatingSystem.WINDOWS;
			else if (osName.indexOf("mac") >= 0)
				os = OperatingSystem.MAC;
			else if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0 || osName.indexOf("aix") >= 0)
				os = OperatingSystem.LINUX;
			else if (osName.indexOf("sunos") >= 0 )
				os = OperatingSystem.SOLARIS;
			else
				os = OperatingSystem.OTHER;
		}
		return os;
	}

	/**
	 * Access to macOS information
	 * @return Boolean which is true when the user is running macOS
	 */
	public static boolean isMacOS () { return isMacOS; }
	/**
	 * Closes the active network
	 */
	public void closeActiveNetwork() {
		// With no active network nothing happens and the call returns at once.
		final Network net = getActiveNetwork();
		if (net != null) {
			// The secondary loop keeps dispatching events while this method waits. The request
			// returns immediately, and the consumer ends the loop when the window finishes; its
			// Boolean argument is ignored.
			final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			Consumer<Boolean> consumer = (b) -> loop.exit();
			getWindow().requestSaveAndCloseImmediateReturn(Collections.singletonList(net), consumer);
			loop.enter();
		}
	}
	/**
	 * Given a network name which matches the following scheme
	 * ^(filename)(-%Int%)?(.graphml|.graphmlz)?$
	 * the %Int% will be incremented by one. Integer parsing
	 * is done unchecked, overflowing of %Int% is not caught.
	 * If %Int% doesn't exist, -1 will be appended
	 * @param name String
	 * @return The network name with an appended number
	 */
	public static String getNextNetworkName(final String name) {
		// The lazy first group leaves a trailing "-digits" and extension to the optional groups.
		// Examples: "net-3.graphml" gives group1 "net" and group3 "3", so the result is "net-4";
		// "a-b" keeps "a-b" in group1, so it becomes "a-b-1". Because '.' does not match line
		// terminators, only names containing one reach the else branch.
		final Matcher mr = Pattern.compile("^(.*?)(-(\\d+))?(\\.graphml|\\.graphmlz)?$").matcher(name);
		if (mr.matches()) {
			final String intString =  mr.group(3);
			int int_ = 0;
			if (intString != null)
				int_ = Integer.parseInt(intString);
			int_++;
			// The extension group is dropped, so the result never ends in .graphml or .graphmlz.
			return mr.group(1) + "-" + int_;
		} else {
			return name + "-1";
		}
	}
	
	public abstract TaskManager getTaskManager();
	public abstract BlockingManager getBlockingManager();
	
	public abstract void setPaintEnabled(Network net, boolean value);
}
