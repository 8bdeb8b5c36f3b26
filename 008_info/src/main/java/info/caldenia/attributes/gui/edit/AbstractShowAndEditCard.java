package info.caldenia.attributes.gui.edit;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.tasks.TaskGroup;

import org.apache.log4j.Logger;

/**
 * Abstract superclass for cards having as main purpose setting up a display of attributes along everything
 * else disabled
 *
 */
public abstract class AbstractShowAndEditCard extends AbstractAlgorithmCard {
	private static final Logger LOGGER = Logger.getLogger(AbstractShowAndEditCard.class);

	public AbstractShowAndEditCard(String title, Mediator m) {
		super(title, m);
	}

	@Override
	public boolean acceptNetworkSet(NetworkSet networkSet) {
		// The tables built on these cards read only network 0, so sets of several networks are
		// refused.
		return networkSet.getNetworkCount() == 1;
	}


	@Override
	protected TaskGroup setupTasks() {
		// should never get called because the function to be performed is simply showing things
		// means we can send this some logging with an error and there's not much else to do
		LOGGER.error("show and edit card is unexpectedly trying to perform tasks", new RuntimeException());
		// No tasks exist to run, since there is no apply button; the logged exception records the
		// stack of the caller.
		return null;
	}


	@Override
	public boolean canWorkOnCopy() {
		// Edits go straight to the shown network and never to a copy.
		return false;
	}


	@Override
	public boolean workOnCopyDefault() {
		return false;
	}

	@Override
	public boolean showApplyButton() {
		return false;
	}


	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}


	@Override
	public boolean respectSelectionEnabled() {
		return true;
	}
}
