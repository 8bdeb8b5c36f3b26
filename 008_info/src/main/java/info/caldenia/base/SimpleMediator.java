/*
 * Runs the application core without a window: it owns the managers, keeps each network passed to
 * setNetwork with its bundle in an insertion-ordered map, and tracks which bundle is active.
 * Construction with arguments builds the managers, parses the command line, then calls startup and
 * ready. Creating, activating and disposing a network each fire a pre event, a specific event and
 * a post event, with the post event sent from a finally block. Listeners run on the Swing event
 * thread, premier ones before ordinary ones. Many methods are empty or return null so subclasses
 * can override them.
 */
package info.caldenia.base;

import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.ext.ExtensionManager;
import info.caldenia.gui.IOManager;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.locking.DefaultBlockingManager;
import info.caldenia.gui.realizer.Helper4Realizers;
import info.caldenia.gui.realizer.CaldeniaArrow;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.osxadapter.MacOSXController;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskManager;
import info.caldenia.templates.TemplateManager;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.apache.commons.collections4.map.LinkedMap;
import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;

public class SimpleMediator extends Mediator {

	private static final Logger logger = Logger
			.getLogger(SimpleMediator.class);

	/**
	 * Null while no network is active; getActiveNetwork derives its result from this.
	 */
	protected NetworkBundle activeBundle;
	/**
	 * Insertion order matters: disposeNetwork picks the neighbour of a disposed active network
	 * from it, and getAllNetworks lists the keys in this order.
	 */
	private final LinkedMap<Network, NetworkBundle> networkBundles;

	private final NetworkCollectionManager collectionManager;
	private final ExtensionManager extensionManager;
	private final TaskManager taskManager;
	private final BlockingManager blockingManager;
	private final ScheduleManager scheduleManager;
	protected final IOManager ioManager;
	/**
	 * Being sets, adding the same listener twice registers it once, and the order within a set is
	 * unspecified.
	 */
	private final HashSet<NetworkChangeListener> networkChangeListener;
	private final HashSet<NetworkChangeListener> premierNetworkChangeListener;
	protected boolean useGUI;
	/**
	 * Stays null rather than empty when no file arguments were given, which hasFilesToOpen relies
	 * on.
	 */
	private String[] initialFileList = null;

	private MacOSXController macOSXController;

	public static final String GENERAL_DRAWING_MAXNODESANDLINKS = "general.drawing.maxNodesAndLinks";

	public SimpleMediator(String[] args) {
		this();
		// A null argument array is treated as an empty command line.
		initialize(args != null ? args : new String[0]);
		startup();
		ready();
	}

	/**
	 * Only acts on macOS; if setup throws, the error is logged and getMacOSXController returns
	 * null.
	 */
	private void initMacOSController() {
		if (isMacOS()) {
			try {
				macOSXController = new MacOSXController();
				macOSXController.doTheWork(this);
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}

	public SimpleMediator() {
		// Set before the managers below are handed this.
		instance = this;
		useGUI = false;
		initMacOSController();
		networkBundles = new LinkedMap<Network, NetworkBundle>();
		networkChangeListener = new HashSet<NetworkChangeListener>();
		premierNetworkChangeListener = new HashSet<NetworkChangeListener>();
		Helper4Realizers.addAllCustomEdgeRealizers();
		CaldeniaArrow.addAllCustomArrows();

		String locale = "en";
		Lang.setLocale(new Locale(locale));

		collectionManager = new NetworkCollectionManager(this);
		extensionManager = new ExtensionManager(this);

		// The check reads scheduleManager only when called, which lets it be built before that
		// field is assigned below; no task may be tested before then.
		taskManager = new TaskManager(new Predicate<Task>() {
			@Override
			public boolean test(Task t) {
				return scheduleManager.canSchedule(t);
			}
		});
		blockingManager = new DefaultBlockingManager();
		scheduleManager = new ScheduleManager(taskManager, blockingManager);

		ioManager = new IOManager(this);
	}

	@Override
	protected void initialize(String[] args) {
		ArrayList<String> initialFileList = new ArrayList<String>();
		for (int i = 0; i < args.length; ++i) {
			// Since && binds tighter than ||, this matches "-e" or any "--" prefix of
			// "--extensions", e.g. "--ext" or just "--". The following argument is consumed as the
			// extension name. For {"-f","a.xml","-e","x"} only "a.xml" is kept, because "-f"
			// itself is dropped but its next argument is not.
			if (args[i].equals("-e") || args[i].startsWith("--")
					&& "--extensions".startsWith(args[i])) {
				String ext = "";
				if (i + 1 < args.length) {
					ext = args[i + 1];
				}
				logger.error("ignoring old option -e; use new extension detection instead!");
				System.err
						.println("WARNING: ignoring deprecated option -e " + ext);
				System.err
						.println("caldenia no longer supports enabling extensions on the command line");
				System.err
						.println("to add an extension, copy its JAR file to the caldenia settings directory, ~/.caldenia,");
				System.err
						.println("open the caldenia options, and click \"detect\" in the extensions tab.");
				++i;
			}
			else if (!args[i].equals("-f"))
				initialFileList.add(args[i]);
		}
		if (!initialFileList.isEmpty())
			this.initialFileList = initialFileList
					.toArray(new String[] {});
	}

	@Override
	protected void ready() {
		// Only subclasses load the stored configuration here; the base retrieveConfiguration does
		// nothing.
		if (getClass() != SimpleMediator.class) {
			retrieveConfiguration(ConfigurationManager.getConfig());
		}
		addExitListener(this);
	}

	@Override
	protected void startup() {
	}

	/** Should display a confirmation dialog if necessary */
	@Override
	public boolean canExit(EventObject event) {
		return true;
	}

	/** Should store configuration if necessary */
	@Override
	public void willExit(EventObject event) {
		// The hook writes into the shared configuration first, then that configuration is
		// persisted.
		storeConfiguration(ConfigurationManager.getConfig());
		ConfigurationManager.storeConfig();
	}

	@Override
	public void retrieveConfiguration(Configuration configuration) {
	}

	@Override
	public void storeConfiguration(Configuration configuration) {
	}

	@Override
	public boolean isInGUIMode() {
		return useGUI;
	}

	@Override
	public void addNetworkChangeListener(NetworkChangeListener ml) {
		networkChangeListener.add(ml);
	}

	@Override
	public void addPremierNetworkChangeListener(NetworkChangeListener ml) {
		premierNetworkChangeListener.add(ml);
	}

	@Override
	public void removeNetworkChangeListener(NetworkChangeListener ml) {
		networkChangeListener.remove(ml);
		premierNetworkChangeListener.remove(ml);
	}

	/**
	 * Runs listeners synchronously: directly when already on the event thread, otherwise
	 * invokeAndWait blocks the caller until every listener has run. An exception thrown by a
	 * listener arrives wrapped and is logged, not passed on.
	 */
	private void fireNetworkChangeEvent(final NetworkChangeEvent mce) {
		logger.debug("Network Change Event: " + this.toString());
		try {
			Runnable fireCode = new Runnable() {
				@Override
				public void run() {
					for (NetworkChangeListener nl : premierNetworkChangeListener)
						nl.onNetworkChangeEvent(mce);
					for (NetworkChangeListener nl : networkChangeListener)
						nl.onNetworkChangeEvent(mce);
				}
			};
			if (SwingUtilities.isEventDispatchThread())
				fireCode.run();
			else
				SwingUtilities.invokeAndWait(fireCode);
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
			logger.error(e.getMessage());
			logger.debug(e.getCause().getMessage(), e.getCause());
		}
	}

	@Override
	public void fireNetworkChangePreEvent() {
		fireNetworkChangeEvent(NetworkChangeEvent.createPreEvent());
	}

	@Override
	public void fireNetworkChangePostEvent() {
		fireNetworkChangeEvent(NetworkChangeEvent.createPostEvent());
	}

	@Override
	public Network setNetwork(Network n) {
		return setNetwork(n, false);
	}

	/**
	 * A new active network triggers a nested pre/focus/post sequence inside this one. The finally
	 * block keeps every pre event matched by a post event even if a step throws.
	 */
	@Override
	public Network setNetwork(Network n, boolean disablePaint) {
		fireNetworkChangePreEvent();
		try {
			NetworkBundle nb = new NetworkBundle(n);
			// set name if none set, yet
			setIncrementalName(nb, getBundle(getActiveNetwork()));
			// disable paint if requested
			nb.setPaintEnabled(!disablePaint);
			// network - network bundle map
			networkBundles.put(n,nb );
			setStatus(Lang.getString("status.new"));
			fireNetworkChangeEvent(NetworkChangeEvent.createCreationEvent(n));
			if (activeBundle == null)
				setActiveNetwork(n);
		} finally {
			fireNetworkChangePostEvent();
		}
		return n;
	}

	private void setIncrementalName(NetworkBundle nb, NetworkBundle currentNB) {
		// Renames only networks still carrying the localized unnamed label, basing the name on the
		// active network's name or on "network" when none is active.
		if (nb.getNetworkName().equals(Lang.getString("misc.unnamedNetwork"))) {
			String baseName = "network";
			if (currentNB != null)
				baseName = currentNB.getNetworkName();
			nb.setTemporaryName(getNextNetworkName(baseName));
		}
	}

	@Override
	public Network createNetwork() {
		DefaultNetwork res = new HierarchyNetwork(this);
		res.initializeNetwork();
		return setNetwork(res);
	}

	@Override
	public DefaultNetwork createDummyNetwork() {
		return new HierarchyNetwork(this);
	}

	/**
	 * When the active network goes, focus moves to the next key in insertion order, else the
	 * previous, else null: with A, B, C, disposing active B activates C, disposing active C
	 * activates B. The bundle is removed only after the events, so listeners can still look it up.
	 */
	@Override
	public void disposeNetwork(Network n) {
		fireNetworkChangePreEvent();
		try {
			Network activeNetwork = getActiveNetwork();
			if (n == activeNetwork) {
				activeNetwork = networkBundles.nextKey(n);
				if (activeNetwork == null)
					activeNetwork = networkBundles.previousKey(n);
			}
			fireNetworkChangeEvent(NetworkChangeEvent.createDisposalEvent(n));
			setActiveNetwork(activeNetwork);

		} finally {
			fireNetworkChangePostEvent();
		}
		NetworkBundle nb = networkBundles.remove(n);
		logger.debug("dispose network: " + this.toString());

		if (nb != null)
			nb.dispose();
	}

	@Override
	public NetworkBundle getBundle(Network n) {
		return networkBundles.get(n);
	}

	@Override
	public List<Network> getAllNetworks() {
		return networkBundles.asList();
	}

	@Override
	public Network getActiveNetwork() {
		return activeBundle == null ? null : activeBundle.getNetwork();
	}

	@Override
	public void setActiveNetwork(final Network n) {
		Network oldNetwork = getActiveNetwork();
		// Reselecting the current network fires no events.
		if (oldNetwork == n)
			return;
		fireNetworkChangePreEvent();
		try {
			// A network without a bundle leaves activeBundle null.
			activeBundle = networkBundles.get(n);
			fireNetworkChangeEvent(NetworkChangeEvent.createChangedFocusEvent(
					oldNetwork, n));

			registerTemplateChangeListeners(oldNetwork);
		} finally {
			fireNetworkChangePostEvent();
		}
	}

	protected void registerTemplateChangeListeners(Network oldNetwork) {
	}

	@Override
	public IOManager getIOManager() {
		return ioManager;
	}

	@Override
	public NetworkCollectionManager getNetworkCollectionManager() {
		return collectionManager;
	}

	@Override
	public ExtensionManager getExtensionManager() {
		return extensionManager;
	}

	@Override
	public CaldeniaWindow getWindow() {
		return null;
	}

	@Override
	public void updateViews() {
		Network n = getActiveNetwork();
		if (n != null) {
			updateViews(n);
		}
	}

	@Override
	public void updateViews(Network n) {
	}

	@Override
	public String toString() {
		// For bundles named A and B with A active this yields "Number of networks: 2. A, B, .
		// Active network: A".
		StringBuffer sb = new StringBuffer();
		sb.append("Number of networks: ").append(networkBundles.size())
				.append(". ");
		for (NetworkBundle nb : networkBundles.values()) {
			sb.append(nb.getTabName()).append(", ");
		}
		sb.append(". Active network: ");
		sb.append(((activeBundle == null) ? "none" : activeBundle.getTabName()));
		return sb.toString();
	}

	public String[] getInitialFileList() {
		return this.initialFileList;
	}

	public boolean hasFilesToOpen() {
		return this.initialFileList != null;
	}

	@Override
	public TemplateManager getTemplateManager() {
		return null;
	}

	@Override
	public void setStatus(String status) {
	}

	@Override
	public MacOSXController getMacOSXController() {
		return macOSXController;
	}
	
	@Override
	public TaskManager getTaskManager(){
		return taskManager;
	}

	@Override
	public BlockingManager getBlockingManager() {
		return blockingManager;
	}
	
	@Override
	public void setPaintEnabled(Network network, boolean enabled) {
		NetworkBundle nb = getBundle(network);
		// Missing bundles are ignored, and the bundle is only updated when the value actually
		// changes.
		if (nb != null && nb.isPaintEnabled() != enabled)
			nb.setPaintEnabled(enabled);
	}
}
