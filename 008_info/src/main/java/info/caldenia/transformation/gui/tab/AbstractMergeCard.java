/*
 * Builds the option card shared by merge transformations. It holds a subclass-supplied attribute
 * table plus two toggles, one for a multiplicity attribute and one for collecting values into
 * lists, and each toggle has a text field that is enabled only while it is on. Before a run,
 * setParameters copies the table, suffix and multiplicity name into the algorithm, passing null
 * for any feature that is switched off. When the task finishes, the overridden callback writes the
 * new collected and multiplicity attributes back into the table so that later merges combine them.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.AbstractMerge;
import info.caldenia.transformation.CombineOption;
import info.caldenia.transformation.MergeTableOptionItem;
import info.caldenia.transformation.tasks.NetworkTransformationTask;

import java.util.Map;
import java.util.function.Supplier;

/**
 * @param <GraphItem>
 * @param <Algorithm>
 */
public abstract class AbstractMergeCard<GraphItem, Algorithm extends AbstractMerge<GraphItem>>
		extends AbstractTransformationControl<Algorithm> {

	private TextOptionItem multAttribute;
	private BooleanOptionItem createMult;
	protected MergeTableOptionItem<GraphItem> table;
	private BooleanOptionItem collect;
	private TextOptionItem collectSuffix;

	public AbstractMergeCard(String name, Mediator mediator, Supplier<Algorithm> algo) {
		super(name, mediator, algo, false);
	}

	@Override
	public boolean needScrollPane() {
		return false;
	}

	@Override
	protected void initializePanel() {
		// createTable runs first, so the table field is already set when fillSpecificOptions adds
		// the subclass options and the table is placed as a wide item.
		table = createTable();
		fillSpecificOptions();
		addWideOptionItem(table, "attributes");

		createMult = new BooleanOptionItem();
		multAttribute = new TextOptionItem();
		multAttribute.setValue("multiplicity");
		addOptionItem(createMult, "create multiplicity");
		addOptionItem(multAttribute, "multiplicity attribute");

		// Starts disabled; toggleOptionItemsEnabled later enables it from the current value of
		// createMult.
		multAttribute.setEnabled(false);
		affectsOthers(createMult);

		collect = new BooleanOptionItem();
		collectSuffix = new TextOptionItem();
		collectSuffix.setValue(" list");
		addOptionItem(collect, "<html>collect values<br>to list");
		addOptionItem(collectSuffix, "suffix");

		// Same pattern as the multiplicity pair: the suffix field follows the collect toggle in
		// toggleOptionItemsEnabled.
		collectSuffix.setEnabled(false);
		affectsOthers(collect);
	}

	/**
	 * create the table specific for node or edge attributes
	 * 
	 * @return the table
	 */
	protected abstract MergeTableOptionItem<GraphItem> createTable();

	/**
	 * fill specific option items to the GUI (that only apply to the node or edge
	 * specific implementations
	 */
	protected abstract void fillSpecificOptions();

	@Override
	protected void toggleOptionItemsEnabled() {
		// Each text field is editable exactly when its own toggle is checked; the two pairs do not
		// influence each other.
		multAttribute.setEnabled(createMult.getValue());
		collectSuffix.setEnabled(collect.getValue());
	}

	@Override
	protected NetworkAlgorithmTask<Algorithm> createTask(Algorithm algo,
			Network network, NetworkCollection networks) {
		return new NetworkTransformationTask<Algorithm>(algo, network,
				workOnCopy,
				getCardName(),
				respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(),
				getFitNetwork(), mediator, networks) {
			@Override
			protected void finishOnMainThread(Network resNetwork) {
				// Leaves the table untouched unless the resulting network is the one currently
				// active.
				if (getMediator().getActiveNetwork() != resNetwork) return;
				// Starts from the table's current map and adds entries, so combine options the
				// user already chose for other attributes are kept.
				Map<String, CombineOption> selection = table.getValue();
				if (collect.getValue())
					// adjust value of `table` to the collected attributes and the
					// corresponding combine operation
					for (String str : getAlgorithm().getCollectedAttributes())
						selection.put(str, CombineOption.CAT_LISTS);
				// The multiplicity attribute gets SUM, so merging again adds up counts; for
				// example, two merged items with multiplicities 2 and 3 yield 5.
				if (createMult.getValue())
					selection.put(getAlgorithm().getMultiplicityAttribute(),
							CombineOption.SUM);
				table.setValue(selection);
			}
		};
	}

	@Override
	protected boolean setParameters(Algorithm merge, NetworkAlgorithmTask<Algorithm> task) {
		// The table's attribute-to-CombineOption map goes to the algorithm as is.
		merge.setOptions(table.getValue());
		if (collect.getValue()) {
			merge.setCollectSuffix(collectSuffix.getValue());
		} else {
			// A null suffix tells the algorithm not to collect values; the suffix field's text is
			// ignored in that case.
			merge.setCollectSuffix(null);
		}
		if (createMult.getValue()) {
			merge.setMultiplicityAttribute(multAttribute.getValue());
		} else {
			// Likewise, null switches off the multiplicity attribute, whatever name the text field
			// holds.
			merge.setMultiplicityAttribute(null);
		}
		return true;
	}

}
