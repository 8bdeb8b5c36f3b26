/*
 * Keeps the child cards in a CardLayout keyed by card name, with a combo box listing those names,
 * and picking a name calls selectionChanged. showSelectedChildCard flips the layout and then
 * resyncs the combo box. The updating flag keeps that resync from being taken as a user choice.
 */
package info.caldenia.gui.tabs;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Offers its child cards in a drop-down list under a label; the selected child is shown below.
 */
public class DropdownChooseCard extends AbstractChooseCard {

	private final String label;
	private final DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
	private final JComboBox<String> comboBox = new JComboBox<String>(model);
	private final CardLayout cardLayout = new CardLayout();
	/**
	 * True while updateSelectionComponents edits the model, because selection changes in the model
	 * make the combo box fire action events.
	 */
	private boolean updating = false;

	/**
	 * @param label the label of the drop-down list
	 * @param name the name of this card, shown in the list of its parent
	 */
	public DropdownChooseCard(String label, String name) {
		super(name);
		this.label = label;
		cardPanel.setLayout(cardLayout);
		comboBox.addActionListener(e -> {
			if (!updating) {
				AbstractTabCard selected = children.get((String) comboBox.getSelectedItem());
				// Reselecting the child that is already shown does nothing.
				if (selected != null && selected != selectedChildCard) {
					selectionChanged(selected);
				}
			}
		});
	}

	@Override
	protected void fillPanel(JPanel parent) {
		JPanel choosePanel = new JPanel(new BorderLayout(5, 0));
		// The row is indented 8 pixels per nesting level, so a card at level 2 starts 18 pixels
		// in.
		choosePanel.setBorder(BorderFactory.createEmptyBorder(2, 2 + 8 * level, 2, 2));
		JLabel chooseLabel = new JLabel(label);
		chooseLabel.setLabelFor(comboBox);
		choosePanel.add(chooseLabel, BorderLayout.WEST);
		choosePanel.add(comboBox, BorderLayout.CENTER);
		choosePanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, choosePanel.getPreferredSize().height));
		parent.add(choosePanel);
		parent.add(cardPanel);
	}

	@Override
	protected void addChildCard(AbstractTabCard card) {
		cardPanel.add(card.getPanel(), card.getCardName());
		// The first child added is selected until something else is chosen.
		if (selectedChildCard == null) {
			selectedChildCard = card;
		}
	}

	@Override
	protected void showSelectedChildCard() {
		if (selectedChildCard != null) {
			cardLayout.show(cardPanel, selectedChildCard.getCardName());
			updateSelectionComponents();
		}
	}

	@Override
	public void updateSelectionComponents() {
		updating = true;
		try {
			// The list is rebuilt only when its length differs from the number of child cards.
			if (model.getSize() != childCards.size()) {
				model.removeAllElements();
				for (AbstractTabCard card : childCards) {
					model.addElement(card.getCardName());
				}
			}
			if (selectedChildCard != null) {
				model.setSelectedItem(selectedChildCard.getCardName());
			}
		} finally {
			updating = false;
		}
	}
}
