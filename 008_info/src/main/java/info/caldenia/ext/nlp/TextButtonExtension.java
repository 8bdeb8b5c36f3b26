/*
 * Adds a TEXT toolbar button whose action opens NLPTextPane.showText for the mediator's active
 * network. The action is enabled only when there is an active network that is not write-blocked.
 * This is recomputed on every network change and on write-block changes reported by the
 * BlockingManager. The click itself checks the block again. Without a BlockingManager, only
 * network changes update the button.
 */
package info.caldenia.ext.nlp;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.ext.AbstractExtension;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class TextButtonExtension extends AbstractExtension {

	/**
	 * create a {@link TextButtonExtension} instance
	 * 
	 * @param mediator
	 *            mediator for the current session
	 */
	public TextButtonExtension(Mediator mediator) {
		super(mediator);
	}

	/**
	 * identifier of the TEXT button extension
	 */
	@Override
	public String getID() {
		return "nlpTextButton";
	}

	/**
	 * adds the TEXT button to the toolbar
	 */
	@Override
	public void addToolbarIcons(JToolBar bar) {
		JButton button = new JButton();
		final ShowTextAction action = new ShowTextAction();
		button.setAction(action);
		button.setToolTipText("displays the text the network has been created from");
		bar.add(button);

		mediator.addNetworkChangeListener(event -> {
			updateAction(action);
		});

		BlockingManager blockingManager = mediator.getBlockingManager();
		if (blockingManager == null) {
			return;
		}
		blockingManager.addBlockingListener(new BlockingListener() {
			// Write-block changes are batched: between blockingPreEvent and blockingPostEvent they
			// only set writeBlockChanged, and handleChanges updates the action once the count is
			// back to zero. The sequence pre, blocked, blocked, post gives a single update.
			private boolean writeBlockChanged = false;
			private int preEventCount = 0;

			private void handleChanges() {
				if (preEventCount == 0 && writeBlockChanged) {
					writeBlockChanged = false;
					updateAction(action);
				}
			}

			@Override
			public void unblockedForWriteAccess(NetworkCollection collection) {
				// do nothing
			}

			@Override
			public void unblockedForWriteAccess(Network network) {
				writeBlockChanged = true;
				handleChanges();
			}

			@Override
			public void unblockedForReadAccess(NetworkCollection collection) {
				// do nothing
			}

			@Override
			public void unblockedForReadAccess(Network network) {
				// do nothing
			}

			@Override
			public void blockingPreEvent() {
				preEventCount++;
			}

			@Override
			public void blockingPostEvent() {
				preEventCount--;
				handleChanges();
			}

			@Override
			public void blockedForWriteAccess(NetworkCollection collection) {
				// do nothing
			}

			@Override
			public void blockedForWriteAccess(Network network) {
				writeBlockChanged = true;
				handleChanges();
			}

			@Override
			public void blockedForReadAccess(NetworkCollection collection) {
				// do nothing
			}

			@Override
			public void blockedForReadAccess(Network network) {
				// do nothing
			}
		});
	}

	private void updateAction(Action action) {
		Network activeNetwork = mediator.getActiveNetwork();
		BlockingManager blockingManager = mediator.getBlockingManager();
		// A missing BlockingManager counts as not blocked.
		action.setEnabled(activeNetwork != null
				&& (blockingManager == null || !blockingManager
						.isWriteBlocked(activeNetwork)));
	}

	private class ShowTextAction extends AbstractAction {

		private static final long serialVersionUID = -2002192533026351396L;

		public ShowTextAction() {
			super("TEXT");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			Network activeNetwork = mediator.getActiveNetwork();
			BlockingManager blockingManager = mediator.getBlockingManager();
			// The block is checked again at click time, so a click on an enabled button opens
			// nothing once the active network is write-blocked.
			if (blockingManager == null
					|| !blockingManager.isWriteBlocked(activeNetwork)) {
				NLPTextPane.showText(mediator.getActiveNetwork(), mediator);
			}
		}
	}

	@Override
	public String getFriendlyName() {
		return "TEXT button";
	}

	@Override
	public String getRequiredCaldeniaVersion() {
		// A regular expression matching version strings that start with 2 followed by a dot.
		return "2\\..*";
	}
}
