/*
 * Provides the base card for algorithms that run on a whole network collection rather than on a
 * single network. Each call to setupTasks takes a new algorithm from the supplier and wraps it
 * with the active collection in a CollectionAlgorithmTask. It then lets the subclass configure
 * algorithm and task through setParameters, and returns either null to cancel or a group holding
 * that one task. acceptNetworkSet limits the card to collections, by default ones with at least
 * two networks. The inner ReferenceNetworkOptionItem offers a dropdown of the active collection's
 * networks and can save and restore a choice by network name.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.collections.gui.NetworksInCollectionComboBox;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.tasks.TaskGroup;

import java.util.Collections;
import java.util.function.Supplier;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public abstract class AbstractCollectionTaskCard<T extends NetworkCollectionAlgorithm> extends AbstractAlgorithmCard {

	public final static Logger LOGGER = Logger.getLogger(AbstractCollectionTaskCard.class);

	/**
	 * Called once per setupTasks, so every run configures and executes its own algorithm instance.
	 */
	private final Supplier<T> algorithmSupplier;

	public AbstractCollectionTaskCard(String cardName, Mediator m, Supplier<T> algorithmSupplier) {
		super(cardName, m);
		this.algorithmSupplier = algorithmSupplier;
	}

	@Override
	public NetworkCollection getActiveNetworkSet() {
		// The cast assumes the active set is a collection, which acceptNetworkSet demands; any
		// other set type here would throw ClassCastException.
		return (NetworkCollection) super.getActiveNetworkSet();
	}

	/**
	 * Returning false cancels the run: setupTasks then returns null and no task group is built.
	 * The algo passed in is the same instance the task wraps.
	 */
	protected abstract boolean setParameters(T algo, CollectionAlgorithmTask task);

	/**
	 * Overridable factory; a null result is treated by setupTasks as a cancelled run. The boolean
	 * is passed through unchanged as the task's third argument.
	 */
	protected CollectionAlgorithmTask createTask(T algo, NetworkCollection collection, boolean inOwnThead) {
		return new CollectionAlgorithmTask(algo, collection, inOwnThead, mediator, getCardName());
	}

	@Override
	protected TaskGroup setupTasks() {
		final T algo = algorithmSupplier.get();
		// The flag is true only when the inherited workOnCopy is set and doCreateCopyForAlgorithm
		// also returns true.
		CollectionAlgorithmTask task = createTask(algo, getActiveNetworkSet(), workOnCopy && doCreateCopyForAlgorithm());

		// Short-circuit order matters: setParameters is never called with a null task.
		if (task == null || (!setParameters(algo, task))) {
			return null;
		}

		return new SimpleAlgorithmTaskGroup(getCardName(), Collections.singletonList(task));
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	/**
	 * Subclass hook, consulted only together with workOnCopy in setupTasks.
	 */
	protected boolean doCreateCopyForAlgorithm() {
		return true;
	}

	@Override
	public final boolean acceptNetworkSet(NetworkSet networkSet) {
		// Final, so subclasses narrow acceptance through acceptNetworkCollection; isCollection is
		// checked first, so the cast is reached only for collections.
		return networkSet.isCollection() && acceptNetworkCollection((NetworkCollection) networkSet);
	}

	protected boolean acceptNetworkCollection(NetworkCollection col) {
		// Example: an empty or one-network collection is rejected, while two or more are accepted.
		return col.getNetworkCount() >= 2;
	}

	/**
	 * Non-static inner class, so it uses the enclosing card's mediator and active collection.
	 */
	public final class ReferenceNetworkOptionItem extends AbstractCaldeniaOptionItem<Network> {
		private final NetworksInCollectionComboBox referenceNetworkBox;

		public ReferenceNetworkOptionItem() {
			referenceNetworkBox = new NetworksInCollectionComboBox(mediator);
			// Each selection change in the box fires the inherited editingStoppedListener.
			referenceNetworkBox.addActionListener(editingStoppedListener);
		}

		@Override
		public JComponent getComponent() {
			return referenceNetworkBox;
		}

		@Override
		public Network getValue() {
			return referenceNetworkBox.getSelectedItem();
		}

		@Override
		public boolean setValue(Network value) {
			referenceNetworkBox.setSelectedItem(value);
			// Identity check: reports false when the box did not end up selecting exactly this
			// network, such as one outside its collection.
			return referenceNetworkBox.getSelectedItem() == value;
		}

		@Override
		public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
			// Cast assumes a collection, as the enclosing card accepts only collections.
			referenceNetworkBox.setCollection((NetworkCollection) activeNetworkSet);
		}

		@Override
		public CaldeniaOptionItemDeSerializer<Network> getDeSerializer() {
			// Serialized form is the network's bundle name; on reading, the candidates are the
			// networks of the card's active collection at that moment.
			return new LimitedUniverseDeSerializer<Network>() {
				@Override
				protected String getStringValue(Network n) {
					return mediator.getBundle(n).getNetworkName();
				}

				@Override
				protected Iterable<Network> getAllPossibleValues(String hint) {
					// The hint is ignored, and every network of the active collection is offered
					// as a candidate.
					return AbstractCollectionTaskCard.this.getActiveNetworkSet().getNetworks();
				}
			};
		}
	}
}
