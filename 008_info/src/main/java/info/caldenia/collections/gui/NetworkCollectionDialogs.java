/*
 * Static helpers that show modal warnings over the mediator's main window; two of them then open
 * the collection management window so the user can act on the warning. The class cannot be
 * instantiated.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.gui.window.CaldeniaWindow;

import java.util.List;

import javax.swing.JOptionPane;

public final class NetworkCollectionDialogs {
	private NetworkCollectionDialogs() {}

	public static void showNetworksRemovedAutomatically(String collName, List<Network> removed) {
		// One removed network gives "network had"; zero or several give "networks had".
		String plural = "s";
		if (removed.size() == 1)
			plural = "";
		String msg = "The following network" + plural + " had to be removed from network collection '" + collName
				+ "' due to inconsitencies:";
		Mediator m = Mediator.getInstance();
		for (Network n : removed) {
			// Names come from the network's bundle in the mediator; a network without a bundle is
			// listed as unnamed.
			NetworkBundle nb = m.getBundle(n);
			if (nb != null)
				msg += "\n" + nb.getNetworkName();
			else
				msg += "\n (unnamed network)";
		}

		// showMessageDialog blocks until the user dismisses the message.
		JOptionPane.showMessageDialog(getWindow(), msg, "networks removed", JOptionPane.WARNING_MESSAGE);
	}

	public static void showNoCollections() {
		JOptionPane.showMessageDialog(getWindow(), "No network collections are available. Please create one.", "no network collections",
				JOptionPane.WARNING_MESSAGE);
		// Runs only after the warning has been dismissed, so the collection window opens
		// afterwards.
		showNetworkCollectionDialog();
	}

	public static void showNetworkCollectionEmpty() {
		JOptionPane.showMessageDialog(getWindow(), "Network Collection is empty. Please add some networks.", "network collection empty",
				JOptionPane.WARNING_MESSAGE);
		showNetworkCollectionDialog();
	}

	private static CaldeniaWindow getWindow() {
		return Mediator.getInstance().getWindow();
	}

	private static void showNetworkCollectionDialog() {
		getWindow().showNetworkCollections();
	}

}
