/*
 * Builds the option rows shared by dyad attribute import and export cards: a csv file, a matrix
 * format chosen from four modes, and a node attribute to join by. It also warns when the chosen
 * join attribute repeats values under a sorting mode. fillParameterPanel calls the superclass
 * version first and then creates the three items. collectParameterWarnings reads mode and join, so
 * it relies on fillParameterPanel having run. Subclasses reach the items and the handler factory
 * through protected fields.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.io.DyadAttributeIOHandlerFactory;
import info.caldenia.io.DyadAttributeIOHandlerFactory.DyadAttributeIOMode;

import org.graphdrawing.graphml.h.p;

/**
 * abstract panel with the
 * <ul>
 * <li>file</li>
 * <li>join</li>
 * <li>mode</li>
 * </ul>
 * options
 */
public abstract class AbstractDyadAttributeImportExportPanel extends AbstractAlgorithmTaskCard {

	/**
	 * The dropdown lists the modes in this order. Only the two SORT modes lead to the uniqueness
	 * check in collectParameterWarnings.
	 */
	private static final DyadAttributeIOMode[] MODES = new DyadAttributeIOMode[] {
			DyadAttributeIOMode.SORT_NUM, DyadAttributeIOMode.SORT_LEX,
			DyadAttributeIOMode.JOIN_COLUMNS, DyadAttributeIOMode.JOIN_BOTH };

	/**
	 * A single factory per panel, typed to DyadAttribute and left for subclasses through protected
	 * access.
	 */
	protected final DyadAttributeIOHandlerFactory<DyadAttribute> ioHandler = new DyadAttributeIOHandlerFactory<DyadAttribute>();

	// option items
	protected AttributeStructureComboBox<AttributeInterface<p>> join;
	/**
	 * Stays null until fillParameterPanel creates it.
	 */
	protected DropdownOptionItem<DyadAttributeIOMode> mode;
	protected InputFileOptionItem file;

	public AbstractDyadAttributeImportExportPanel(String cardName,
			Mediator mediator) {
		super(cardName, mediator);
	}

	@Override
	protected void fillParameterPanel() {
		super.fillParameterPanel();

		// Only csv is offered, and no remembered-directory key is passed, unlike the other file
		// items in this package.
		file = new InputFileOptionItem("csv files", "csv");
		addOptionItem(file, "file");

		mode = new DropdownOptionItem<DyadAttributeIOMode>(MODES);
		addOptionItem(mode, "matrix format");

		// Candidates come from node scope, so a dyad attribute's rows and columns are matched
		// through a node attribute rather than an edge one.
		join = new AttributeStructureComboBox<AttributeInterface<p>>(mediator,
				AttributeStructure.AttributeScope.NODE, false, AttributeStructure.AttributeCategory.All);
		addOptionItem(join, "join by");
	}

	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings,
			Network network) {
		// The local variable shadows the field, so this.mode is needed to reach the dropdown.
		DyadAttributeIOMode mode = this.mode.getValue();
		// JOIN_COLUMNS and JOIN_BOTH skip the check; only the sorting modes place nodes by their
		// join value.
		if (mode == DyadAttributeIOMode.SORT_LEX
				|| mode == DyadAttributeIOMode.SORT_NUM) {
			AttributeInterface attribute = join.getValue()
					.getAttribute(network);
			// Example: if two nodes both hold 3 in the join attribute, isUnique fails and one
			// warning is recorded, naming that attribute and the network.
			if (!Helper4Attributes.isUnique(attribute)) {
				warnings.addWarning(
						"join attribute not have a unique value for each node",
						attribute.getName(), network,
						"the exported matrix will contain nodes with identical attribute values in an arbitrary order");
			}
		}
	}

}
