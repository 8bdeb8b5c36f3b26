/*
 * Builds the attribute tool as a grid of child cards keyed by mode and scope. The constructor
 * makes one toggle button per view mode and per scope and registers the cards for each combination
 * under names from getCardName; select then shows the card of the pressed mode and scope. The card
 * layout swaps the visible child by that name, and the mode and scope fields hold the current pair
 * that the button listeners read. The two button panels are only handed out through getters, while
 * fillPanel places just the card panel.
 */
package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.gui.edit.DyadInspectorCard;
import info.caldenia.attributes.gui.edit.ShowAndEditCard;
import info.caldenia.attributes.gui.io.DyadImportExportCard;
import info.caldenia.attributes.gui.io.ImportExportCard;
import info.caldenia.attributes.gui.io.NetworkImportExportCard;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AbstractChooseCard;
import info.caldenia.gui.tabs.AbstractTabCard;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.operations.algorithms.RankOperation;
import info.caldenia.operations.algorithms.listConverter.TextListToTextOperation;
import info.caldenia.operations.algorithms.manipulations.ConcatenateOperation;
import info.caldenia.operations.algorithms.manipulations.ParametrisedSimpleArithmeticOperation;
import info.caldenia.operations.algorithms.manipulations.SimpleArithmeticOperation;
import info.caldenia.operations.gui.tab.SingleIOConcatenateOperationAlgorithmCard;
import info.caldenia.operations.gui.tab.SingleIODblParametrisedOperationAlgorithmCard;
import info.caldenia.operations.gui.tab.SingleIOIntParametrisedOperationAlgorithmCard;
import info.caldenia.operations.gui.tab.SingleIOListConcatenateOperationAlgorithmCard;
import info.caldenia.operations.gui.tab.SingleIOOperationAlgorithmCard;
import info.caldenia.operations.gui.tab.SingleIORankOperationAlgorithmCard;
import info.caldenia.selection.gui.ComplexEdgeSelection;
import info.caldenia.selection.gui.ComplexNodeSelection;
import info.caldenia.selection.gui.ComplexSelectionCard;
import info.caldenia.selection.gui.ComplexSelectorOptionItem;
import info.caldenia.selection.gui.SimpleSelectionCard;

import java.awt.CardLayout;
import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The attribute manager: a row of mode switches on top (selection, configuration, values,
 * operations, import/export), a column of scope switches on the left (nodes, links, dyads,
 * network) and the card for the chosen mode and scope. Scopes a mode has no card for are switched
 * off while the mode is chosen.
 */
public class AttributeManagerCard extends AbstractChooseCard {

	/**
	 * Name of this card itself; the children use getCardName instead.
	 */
	public static final String CARD_NAME = "attributes";

	/** the size of the history of result attribute names of the operations */
	private static final int HISTORY_SIZE = 10;

	/**
	 * Shows one child card at a time, picked by the name each child was added under.
	 */
	private final CardLayout cardLayout = new CardLayout();
	/**
	 * One row with a column per mode button and 2-pixel gaps.
	 */
	private final JPanel topPanel = new JPanel(new GridLayout(1, 0, 2, 2));
	/**
	 * One column with a row per scope button.
	 */
	private final JPanel leftPanel = new JPanel(new GridLayout(0, 1, 2, 2));
	/**
	 * Kept so select can press and enable buttons by mode or scope.
	 */
	private final Map<AttributeManagerViewMode, AbstractButton> modeButtons = new EnumMap<AttributeManagerViewMode, AbstractButton>(AttributeManagerViewMode.class);
	private final Map<AttributeScope, AbstractButton> scopeButtons = new EnumMap<AttributeScope, AbstractButton>(AttributeScope.class);

	/**
	 * Starting pair, shown by the select call at the end of the constructor.
	 */
	private AttributeManagerViewMode mode = AttributeManagerViewMode.ATTRIBUTE_VALUES;
	private AttributeScope scope = AttributeScope.NODE;

	/**
	 * Buttons are built before the cards, since the closing select call presses and enables them
	 * from the two maps.
	 */
	public AttributeManagerCard(Mediator mediator) {
		super(CARD_NAME);
		cardPanel.setLayout(cardLayout);
		ButtonGroup modeGroup = new ButtonGroup();
		for (final AttributeManagerViewMode m : AttributeManagerViewMode.values()) {
			JToggleButton button = new JToggleButton(getModeText(m));
			// Reads the scope field when clicked, so switching mode keeps the scope currently
			// chosen.
			button.addActionListener(e -> select(m, scope));
			modeGroup.add(button);
			modeButtons.put(m, button);
			topPanel.add(button);
		}
		ButtonGroup scopeGroup = new ButtonGroup();
		for (final AttributeScope s : AttributeScope.values()) {
			JToggleButton button = new JToggleButton(getScopeText(s));
			// Likewise keeps the current mode when a scope is clicked.
			button.addActionListener(e -> select(mode, s));
			scopeGroup.add(button);
			scopeButtons.put(s, button);
			leftPanel.add(button);
		}
		leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));

		// One history instance, capped at HISTORY_SIZE entries, is handed to both operations
		// cards.
		HistoryOptionItem.HistoryManager history = new HistoryOptionItem.HistoryManager(HISTORY_SIZE);
		// Simple selection exists only for nodes and links.
		for (AttributeScope s : new AttributeScope[] { AttributeScope.NODE, AttributeScope.EDGE }) {
			addCards(new SimpleSelectionCard(mediator, s));
		}
		// Anonymous subclasses supply the node and the edge selector option item.
		addCards(new ComplexSelectionCard<p>(mediator, AttributeScope.NODE) {
			@Override
			protected ComplexSelectorOptionItem<p> createOptionItem() {
				return new ComplexNodeSelection(mediator);
			}
		}, new ComplexSelectionCard<d>(mediator, AttributeScope.EDGE) {
			@Override
			protected ComplexSelectorOptionItem<d> createOptionItem() {
				return new ComplexEdgeSelection(mediator);
			}
		});
		// Configuration has a card for every scope.
		for (AttributeScope s : AttributeScope.values()) {
			addCards(new AttributeConfigCard<>(mediator, s));
		}
		// the values table lists nodes or links only
		addCards(new ShowAndEditCard(mediator, AttributeScope.NODE), new ShowAndEditCard(mediator, AttributeScope.EDGE),
				new DyadInspectorCard(mediator));
		// Operations exist for nodes and links only.
		addCards(createOperationsCard(mediator, history, AttributeScope.NODE),
				createOperationsCard(mediator, history, AttributeScope.EDGE));
		// Import/export has a card per scope, with special ones for dyads and the network.
		addCards(new ImportExportCard<Object>(AttributeScope.NODE, mediator),
				new ImportExportCard<Object>(AttributeScope.EDGE, mediator), new DyadImportExportCard(mediator),
				new NetworkImportExportCard(mediator));
		// Shows the starting card and sets the buttons' pressed and enabled states.
		select(mode, scope);
	}

	/** the name of the card of the scope in the mode, e.g. "node values" */
	public static String getCardName(AttributeScope scope, AttributeManagerViewMode mode) {
		// select finds children by this name, e.g. "link operations" for EDGE and
		// ATTRIBUTE_OPERATIONS, so a child card named otherwise is never shown.
		return getScopeText(scope) + " " + getModeText(mode);
	}

	private static String getScopeText(AttributeScope scope) {
		// EDGE is shown as "link"; NETWORK and any other scope are shown as "network".
		switch (scope) {
		case NODE:
			return "node";
		case EDGE:
			return "link";
		case DYAD:
			return "dyad";
		case NETWORK:
		default:
			return "network";
		}
	}

	private static String getModeText(AttributeManagerViewMode mode) {
		// The last case also covers any further mode, so its text doubles as the fallback.
		switch (mode) {
		case SIMPLE_SELECTION:
			return "selection";
		case COMPLEX_SELECTION:
			return "complex selection";
		case ATTRIBUTE_CONFIGURATION:
			return "configuration";
		case ATTRIBUTE_VALUES:
			return "values";
		case ATTRIBUTE_OPERATIONS:
			return "operations";
		case ATTRIBUTE_IMPORT_EXPORT:
		default:
			return "import/export";
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static AbstractTabCard createOperationsCard(Mediator mediator, HistoryOptionItem.HistoryManager history,
			AttributeScope scope) {
		// Named with getCardName so select can find it; its dropdown holds one card per operation.
		DropdownChooseCard card = new DropdownChooseCard("operation", getCardName(scope, AttributeManagerViewMode.ATTRIBUTE_OPERATIONS));
		// Each card label starts with the scope text, e.g. "node add", and gets a lambda that
		// builds a new operation on each call. The parametrised cards also give the parameter's
		// name and a starting value, such as 1.0 for the summand or 10.0 for the logarithm base.
		card.addCards(
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " absolute value", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.ABSOLUTE), AttributeCategory.Number),
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " negation", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.NEGATE), AttributeCategory.Number),
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " inverse", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.INVERSE), AttributeCategory.Number),
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " square root", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.SQUARE_ROOT), AttributeCategory.Number),
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " natural logarithm", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.LOGARITHM), AttributeCategory.Number),
				new SingleIOOperationAlgorithmCard(getScopeText(scope) + " exponential", mediator, history, scope,
						() -> new SimpleArithmeticOperation(SimpleArithmeticOperation.Function.EXPONENTIAL), AttributeCategory.Number),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " add", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.ADD), AttributeCategory.Number, "summand", 1.0),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " subtract", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.SUBTRACT), AttributeCategory.Number, "subtrahend", 1.0),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " multiply", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.MULTIPLY), AttributeCategory.Number, "factor", 2.0),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " divide", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.DIVIDE), AttributeCategory.Number, "divisor", 2.0),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " power", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.POWER), AttributeCategory.Number, "exponent", 2.0),
				new SingleIODblParametrisedOperationAlgorithmCard(getScopeText(scope) + " logarithm", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.LOGARITHM), AttributeCategory.Number, "base", 10.0),
				new SingleIOIntParametrisedOperationAlgorithmCard(getScopeText(scope) + " round", mediator, history, scope,
						() -> new ParametrisedSimpleArithmeticOperation(ParametrisedSimpleArithmeticOperation.Operator.ROUND), AttributeCategory.Number, "decimal places"),
				new SingleIORankOperationAlgorithmCard(getScopeText(scope) + " rank", mediator, history, scope,
						() -> new RankOperation(), AttributeCategory.Number, "ascending"),
				new SingleIOConcatenateOperationAlgorithmCard(getScopeText(scope) + " prefix and suffix", mediator, history, scope,
						() -> new ConcatenateOperation(), AttributeCategory.Simple),
				new SingleIOListConcatenateOperationAlgorithmCard(getScopeText(scope) + " list to text", mediator, history, scope,
						() -> new TextListToTextOperation(), AttributeCategory.List));
		return card;
	}

	/** shows the card of the mode and scope; scopes without a card in the mode are switched off */
	private void select(AttributeManagerViewMode newMode, AttributeScope newScope) {
		// The mode is stored at once; the scope may still change below.
		mode = newMode;
		AbstractTabCard card = children.get(getCardName(newScope, newMode));
		// No card for this pair: fall back to the first scope in AttributeScope order that has
		// one. E.g. with selection cards only for nodes and links, choosing selection while on
		// dyads moves to nodes.
		if (card == null) {
			for (AttributeScope s : AttributeScope.values()) {
				card = children.get(getCardName(s, newMode));
				if (card != null) {
					newScope = s;
					break;
				}
			}
		}
		// If no scope has a card, card stays null and the requested scope is kept; the buttons are
		// still updated.
		scope = newScope;
		// Pressing a button in a ButtonGroup releases the others, so clicks and fallbacks leave
		// one mode and one scope pressed.
		modeButtons.get(mode).setSelected(true);
		scopeButtons.get(scope).setSelected(true);
		// Scopes without a card in the current mode are greyed out until the mode changes.
		for (AttributeScope s : AttributeScope.values()) {
			scopeButtons.get(s).setEnabled(children.containsKey(getCardName(s, mode)));
		}
		// Without a card nothing is shown or reported; with one, the tab, if already attached, is
		// told it can run.
		if (card != null) {
			selectionChanged(card);
			if (getTabComponent() != null) {
				getTabComponent().runnabilityStatusChanged(true);
			}
		}
	}

	/** the mode switches */
	public JPanel getTopPanel() {
		// Not added by fillPanel, so the caller must place it.
		return topPanel;
	}

	/** the scope switches */
	public JPanel getLeftPanel() {
		// Like the top panel, placed by the caller.
		return leftPanel;
	}

	@Override
	protected void fillPanel(JPanel parent) {
		// The two button panels stay out of the parent; see the getters.
		parent.add(cardPanel);
	}

	@Override
	protected void addChildCard(AbstractTabCard card) {
		// Registered under the card's own name, the key that cardLayout.show uses below.
		cardPanel.add(card.getPanel(), card.getCardName());
	}

	@Override
	protected void showSelectedChildCard() {
		// Nothing is shown until a child has been selected.
		if (selectedChildCard != null) {
			cardLayout.show(cardPanel, selectedChildCard.getCardName());
		}
	}

	/**
	 * Left empty: the buttons are synced in select instead.
	 */
	@Override
	public void updateSelectionComponents() {
	}
}
