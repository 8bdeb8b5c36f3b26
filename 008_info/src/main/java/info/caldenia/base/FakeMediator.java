/*
 * Mediator without a GUI or managers. The listener, event, status and view methods do nothing,
 * most getters return null, isInGUIMode reports false and canExit never vetoes. Only networks and
 * the IO manager are real objects: each create call builds a new DefaultNetwork, and each
 * getIOManager call builds a new IOManager. Created networks are never registered, so
 * getActiveNetwork, getAllNetworks and getBundle still return null.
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

import java.util.EventObject;
import java.util.List;

import org.apache.commons.configuration2.Configuration;

/**
 * A fake mediator. A lot of methods are no operations or return null. As long
 * as methods of this mediator are not called, lots of code can be safely
 * executed.
 * 
 * 
 */
public class FakeMediator extends Mediator {

	@Override
	public void storeConfiguration(Configuration c) {
	}

	@Override
	public void retrieveConfiguration(Configuration c) {
	}

	@Override
	public boolean canExit(EventObject e) {
		return true;
	}

	@Override
	public void willExit(EventObject e) {
	}

	@Override
	public boolean isInGUIMode() {
		return false;
	}

	@Override
	public void addNetworkChangeListener(NetworkChangeListener listener) {
	}

	@Override
	public void addPremierNetworkChangeListener(NetworkChangeListener l) {
	}

	@Override
	public void removeNetworkChangeListener(NetworkChangeListener listener) {
	}

	@Override
	public void fireNetworkChangePreEvent() {
	}

	@Override
	public void fireNetworkChangePostEvent() {
	}

	@Override
	public Network createNetwork() {
		// Not stored anywhere, so getAllNetworks and getActiveNetwork do not see it.
		return new DefaultNetwork();
	}

	@Override
	public DefaultNetwork createDummyNetwork() {
		return new DefaultNetwork();
	}

	@Override
	public Network setNetwork(Network newNetwork) {
		// The network is neither stored nor activated, and null is returned instead of any
		// previous network.
		return null;
	}

	@Override
	public Network setNetwork(Network newNetwork, boolean createBundle) {
		return null;
	}

	@Override
	public void disposeNetwork(Network net) {

	}

	@Override
	public void setStatus(String status) {
	}

	@Override
	public Network getActiveNetwork() {
		return null;
	}

	@Override
	public MacOSXController getMacOSXController() {
		return null;
	}

	@Override
	public CaldeniaWindow getWindow() {
		return null;
	}

	@Override
	public TemplateManager getTemplateManager() {
		return null;
	}

	@Override
	public NetworkCollectionManager getNetworkCollectionManager() {
		return null;
	}

	@Override
	public ExtensionManager getExtensionManager() {
		return null;
	}

	@Override
	public IOManager getIOManager() {
		// A fresh instance on every call, so state set on one returned manager is not seen through
		// the next call.
		return new IOManager(this);
	}

	@Override
	public NetworkBundle getBundle(Network network) {
		// With no bundle, code that reads a name from it gets nothing; the attribute import and
		// export tasks then keep a null network name.
		return null;
	}

	@Override
	public void updateViews() {
	}

	@Override
	public void updateViews(Network net) {
	}

	@Override
	public void setActiveNetwork(Network newActiveNetwork) {
	}

	@Override
	public List<Network> getAllNetworks() {
		// Null rather than an empty list, so callers that iterate must check for null first.
		return null;
	}

	@Override
	protected void startup() {
	}

	@Override
	public TaskManager getTaskManager() {
		return null;
	}

	@Override
	public BlockingManager getBlockingManager() {
		return null;
	}

	@Override
	public void setPaintEnabled(Network net, boolean paintEnabled) {
	}

}
