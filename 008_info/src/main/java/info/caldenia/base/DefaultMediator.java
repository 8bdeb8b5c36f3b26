/*
 * Mediator for GUI mode. startup builds the template manager and the main window, attaches the
 * window to the IO manager and the network change listeners, shows it, and then reads any files
 * given at launch. The template manager's node and edge listeners follow the active network: those
 * of the previous network are detached and those of the current one attached. View updates and
 * paint switching are gated on the network's bundle, and the zoom is refreshed only for the active
 * network.
 */
package info.caldenia.base;

import info.caldenia.gui.FontsHandler;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.templates.TemplateManager;

import java.io.File;

import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;

public class DefaultMediator extends SimpleMediator {

	private static final Logger logger = Logger.getLogger(DefaultMediator.class);

	private CaldeniaWindow mainWindow;
	private TemplateManager templateManager;
	
	protected DefaultMediator() {
		// Published through the inherited instance field during construction, before startup has
		// run, so mainWindow and templateManager are still null at that point.
		instance = this;
	}

	
	
	@Override
	protected void startup() {
		super.startup();
		useGUI = true;
		templateManager = new TemplateManager(this);
		mainWindow = new CaldeniaWindow(this);
		ioManager.setParentFrame(mainWindow);
		addNetworkChangeListener(mainWindow);
		setMainFrame(mainWindow);
		show(mainWindow);
		
		if (hasFilesToOpen()) {
			try {
				String[] files = getInitialFileList();
				for (String fileName : files) {
					// A leading "~" is replaced with the user.home property, and quoteReplacement
					// stops "\" or "$" in that path from being read as replacement syntax. For
					// example, "~/a.graphml" with home "/home/u" becomes "/home/u/a.graphml",
					// while a "~" anywhere else is left as it is.
					String path = fileName.replaceFirst("^~", java.util.regex.Matcher.quoteReplacement(System.getProperty("user.home")));
					getIOManager().read(new File(path), true);
				}
			} catch (OutOfMemoryError e) {
				CaldeniaWindow.outOfMemory(e);
			}
		}
	}


	@Override
	protected void ready() {
		super.ready();
		FontsHandler.getFontHandler().prefetch();
	}
	

	@Override
	public void storeConfiguration(Configuration config) {
		// The superclass stores its settings first, then the template manager, then the IO
		// manager.
		super.storeConfiguration(config);
		templateManager.storeConfiguration(config);
		ioManager.storeConfiguration(config);
	}

	@Override
	public void retrieveConfiguration(Configuration config) {
		templateManager.retrieveConfiguration(config);
	}

	@Override
	protected void registerTemplateChangeListeners(Network exNetwork) {
		// exNetwork is null when there was no previous network; in that case only the active
		// bundle's listeners are attached. With no active bundle, only detachment happens.
		if(exNetwork != null) {
			templateManager.removeEdgeTemplateChangeListener(exNetwork.getEdgeTemplateChangeListener());
			templateManager.removeNodeTemplateChangeListener(exNetwork.getNodeTemplateChangeListener());
		}
		if(activeBundle != null) {
			templateManager.addEdgeTemplateChangeListener(activeBundle.getNetwork().getEdgeTemplateChangeListener());
			templateManager.addNodeTemplateChangeListener(activeBundle.getNetwork().getNodeTemplateChangeListener());
		}
	}
	

	@Override
	public TemplateManager getTemplateManager() {
		return templateManager;
	}

	@Override
	public CaldeniaWindow getWindow() {
		return mainWindow;
	}

	@Override
	public void updateViews(Network net) {
		NetworkBundle bundle = getBundle(net);
		// Only a bundle with painting disabled skips the update; a network without a bundle is
		// still updated.
		if(bundle != null && !bundle.isPaintEnabled()) {
			return;
		}
		net.getGraph2D().updateViews();
		if(mainWindow != null && getActiveNetwork() == net) {
			mainWindow.getZoomer().updateZoom();
		}
	}

	@Override
	public void setStatus(String status) {
		if(mainWindow != null) {
			mainWindow.setStatus(status);
		}
	}


	@Override
	public void setPaintEnabled(Network net, boolean paintEnabled) {
		NetworkBundle bundle = getBundle(net);
		// Acts only when the flag actually changes and the network has a bundle. It relies on
		// mainWindow having been created by startup.
		if(bundle != null && bundle.isPaintEnabled() != paintEnabled) {
			bundle.setPaintEnabled(paintEnabled);
			mainWindow.notifyPaintEnabled(net, paintEnabled);
		}
	}

}
