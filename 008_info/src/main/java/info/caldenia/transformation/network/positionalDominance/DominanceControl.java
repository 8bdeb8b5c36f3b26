/*
 * Builds the option panel for a positional dominance algorithm and copies its choices into an
 * algorithm instance before a run. initializePanel creates the dropdowns and the edge and node
 * attribute boxes, and toggleOptionItemsEnabled enables or disables the neighbour group attribute
 * box according to the neighbour dropdown. setParameters reads each widget, stores the attribute
 * selections, passes enum choices directly to the algorithm setters and registers attributes with
 * the task as transfers. initializePanel must run before the other two, because they dereference
 * the fields it fills.
 */
package info.caldenia.transformation.network.positionalDominance;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.MemorizableEdgeAttributeComboBox;
import info.caldenia.gui.util.MemorizableNodeAttributeComboBox;
import info.caldenia.transformation.gui.tab.AbstractTransformationControl;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.ComparisonKind;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.DyadComparison;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.GroupingComparability;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.RelationTypes;

import java.util.function.Supplier;

/**
 * Option panel for the positional dominance algorithms.
 */
public class DominanceControl<T extends AbstractPositionalDominanceAlgorithm> extends AbstractTransformationControl<T> {

	/**
	 * Edge attribute whose numeric values are handed to setEdgeWeight.
	 */
	private MemorizableEdgeAttributeComboBox weightBox;

	/**
	 * Enum choices passed directly to the algorithm setters in setParameters.
	 */
	private DropdownOptionItem<RelationTypes> relationTypesDropdown;
	private DropdownOptionItem<DyadComparison> comparedDyadCheck;
	private DropdownOptionItem<ComparisonKind> comparisonKindDropdown;
	private DropdownOptionItem<GroupingComparability> neighbourDropdown;

	/**
	 * The Simple boxes pick grouping attributes and the Number boxes pick ranking attributes, each
	 * for the compared pair and for neighbours.
	 */
	private MemorizableNodeAttributeComboBox comparedPairAllAttribute;
	private MemorizableNodeAttributeComboBox neighbourAllAttribute;
	private MemorizableNodeAttributeComboBox comparedPairNumericAttribute;
	private MemorizableNodeAttributeComboBox neighbourNumericAttribute;

	/**
	 * All arguments go unchanged to the base control.
	 */
	public DominanceControl(String name, Mediator mediator, Supplier<T> constructor, boolean parametersOnly) {
		super(name, mediator, constructor, parametersOnly);
	}

	/**
	 * Sets parameters for all populated slots. <br>
	 * Does not go into the exact calculation of the algorithm. <br>
	 */
	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		// Each attribute box's value is stored first and then registered through
		// task.addAttributeTransfer with the matching algorithm setter as target, while enum
		// choices below are set directly.
		weightBox.storeValue(weightBox.getValue());
		task.addAttributeTransfer(weightBox.getValue(), algorithm::setEdgeWeight);

		comparedPairNumericAttribute.storeValue(comparedPairNumericAttribute.getValue());
		neighbourNumericAttribute.storeValue(neighbourNumericAttribute.getValue());
		task.addAttributeTransfer(comparedPairNumericAttribute.getValue(), algorithm::setComparedPairRankingAttribute);
		task.addAttributeTransfer(neighbourNumericAttribute.getValue(), algorithm::setNeighbourRankingAttribute);

		algorithm.setRelationTypeConsidering(relationTypesDropdown.getValue());
		algorithm.setComparisonKind(comparisonKindDropdown.getValue());

		algorithm.setDyadComparisonType(comparedDyadCheck.getValue());

		algorithm.setNeighbourComparability(neighbourDropdown.getValue());

		comparedPairAllAttribute.storeValue(comparedPairAllAttribute.getValue());
		task.addAttributeTransfer(comparedPairAllAttribute.getValue(), algorithm::setComparedPairGroupingAttribute);
		// Whether the grouping box reports a uniform value is passed separately from the attribute
		// itself.
		algorithm.setComparedPairUniform(comparedPairAllAttribute.isValueUniform());

		neighbourAllAttribute.storeValue(neighbourAllAttribute.getValue());
		task.addAttributeTransfer(neighbourAllAttribute.getValue(), algorithm::setNeighbourGroupingAttribute);
		algorithm.setNeighbourUniform(neighbourAllAttribute.isValueUniform());

		// Always reports success; nothing is checked here.
		return true;
	}

	/**
	 * Initializes the window layout. <br>
	 */
	@Override
	protected void initializePanel() {
		addHeading("domination:");

		// The array fixes which relation types are offered; unlike the dyad and comparison
		// dropdowns, no default is set.
		relationTypesDropdown = new DropdownOptionItem<>(new RelationTypes[] { RelationTypes.OUTWARDS_RADIAL, RelationTypes.INWARDS_RADIAL,
				RelationTypes.UNDIRECTED_RADIAL, RelationTypes.DOWNWARDS_HIERARCHICAL, RelationTypes.UPWARDS_HIERARCHICAL, RelationTypes.MEDIAL });
		addOptionItem(relationTypesDropdown, "relation type");

		// Edge attribute box of category Number for link strength.
		weightBox = new MemorizableEdgeAttributeComboBox(mediator, true, AttributeCategory.Number);
		addOptionItem(weightBox, "link strength");

		comparedDyadCheck = new DropdownOptionItem<>(
				new DyadComparison[] { DyadComparison.TRANSPOSE_NONE, DyadComparison.TRANSPOSE_UNDIRECTED, DyadComparison.EXCLUDE_DYAD });
		// TRANSPOSE_NONE is the starting choice; EXCLUDE_DYAD is the value that makes relation
		// lookups skip the compared node.
		comparedDyadCheck.setValue(DyadComparison.TRANSPOSE_NONE);
		addOptionItem(comparedDyadCheck, "dyad comparison");

		comparisonKindDropdown = new DropdownOptionItem<>(new ComparisonKind[] { ComparisonKind.LEXICOGRAPHICAL, ComparisonKind.MAXIMUM,
				ComparisonKind.PREFIX_SUM, ComparisonKind.TOTAL_SUM });
		comparisonKindDropdown.setValue(ComparisonKind.LEXICOGRAPHICAL);
		// Registered with affectsOthers, like the neighbour dropdown that toggleOptionItemsEnabled
		// reads.
		affectsOthers(comparisonKindDropdown);
		addOptionItem(comparisonKindDropdown, "comparison type");

		addHeading("compared pair comparability:");

		comparedPairAllAttribute = new MemorizableNodeAttributeComboBox(mediator, true, AttributeCategory.Simple);
		addOptionItem(comparedPairAllAttribute, "grouped by");

		comparedPairNumericAttribute = new MemorizableNodeAttributeComboBox(mediator, true, AttributeCategory.Number);
		addOptionItem(comparedPairNumericAttribute, "ranked by");

		addHeading("neighbour comparability:");
		neighbourDropdown = new DropdownOptionItem<>(new GroupingComparability[] { GroupingComparability.UNIQUE, GroupingComparability.BY_ATTRIBUTE });
		// BY_ATTRIBUTE as default means the neighbour group attribute box starts out enabled.
		neighbourDropdown.setValue(GroupingComparability.BY_ATTRIBUTE);
		// Registered with affectsOthers; toggleOptionItemsEnabled reads this value to switch the
		// neighbour group attribute box.
		affectsOthers(neighbourDropdown);
		addOptionItem(neighbourDropdown, "grouped");

		neighbourAllAttribute = new MemorizableNodeAttributeComboBox(mediator, true, AttributeCategory.Simple);
		addOptionItem(neighbourAllAttribute, "group attribute");

		neighbourNumericAttribute = new MemorizableNodeAttributeComboBox(mediator, true, AttributeCategory.Number);
		addOptionItem(neighbourNumericAttribute, "ranked by");
		neighbourNumericAttribute.setEnabled(true);

	}

	/**
	 * Enables and disables the option items. <br>
	 */
	@Override
	protected void toggleOptionItemsEnabled() {
		neighbourDropdown.setEnabled(true);

		// UNIQUE only disables the group attribute box and leaves its visibility as it is; any
		// other value makes it visible and enabled.
		if (neighbourDropdown.getValue() == AbstractPositionalDominanceAlgorithm.GroupingComparability.UNIQUE) {
			neighbourAllAttribute.setEnabled(false);
		}

		else

		{
			neighbourAllAttribute.setVisible(true);
			neighbourAllAttribute.setEnabled(true);
		}

		// The compared-pair boxes are shown and enabled no matter what the dropdowns hold.
		comparedPairAllAttribute.setVisible(true);
		comparedPairAllAttribute.setEnabled(true);

		comparedPairNumericAttribute.setVisible(true);
		comparedPairNumericAttribute.setEnabled(true);

	}

	@Override
	public String getURL() {
		// Returns a bare page name rather than a full address.
		return "Positional_Dominance";
	}

	@Override
	public String getHelpText() {
		return "Positional Dominance";
	}

}
