package info.caldenia.attributes.gui;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.TopLevelTab;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The top level panel of the attribute manager; the uppermost and leftmost switches as well as the footer
 * are located here.
*/
public class AttributeManagerTab extends TopLevelTab {

	/**
	 * @param m the Mediator
	 */
	public AttributeManagerTab(Mediator m) {
		super(m, new AttributeManagerCard(m), false);
	}

	@Override
	protected void fillMainPanel(JScrollPane optionScrollPane, JPanel controlPanel, JPanel footerPanel) {
		// card is the AttributeManagerCard handed to super in the constructor, so this cast always
		// holds.
		AttributeManagerCard amcard = (AttributeManagerCard) card;
		JPanel subCardSwitch = amcard.getLeftPanel();
		JPanel modeSwitch = amcard.getTopPanel();
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints ct = new GridBagConstraints();
		ct.insets = new Insets(3, 3, 3, 3);

		// the upper level of switches
		ct.gridx=1;
		ct.gridy=0;
		ct.fill=GridBagConstraints.VERTICAL;
		ct.anchor=GridBagConstraints.WEST;
		mainPanel.add(modeSwitch, ct);

		// first the subswitch
		ct.gridx=0;
		// The sub-switch takes column 0 of row 1, beside the content it selects, and is anchored
		// to the top.
		ct.gridy++;
		ct.fill=GridBagConstraints.HORIZONTAL;
		ct.anchor=GridBagConstraints.NORTH;
		mainPanel.add(subCardSwitch, ct);

		// the control panel and the optionscrollpane take the remaining space
		ct.fill = GridBagConstraints.BOTH;
		ct.gridx++;
		// Only this cell gets weight, so extra window space goes to the controls and options, not
		// the switches.
		ct.weightx=1;
		ct.weighty=1;
		JPanel combined = getCombinedPanel(optionScrollPane, controlPanel);
		mainPanel.add(combined, ct);

		// The footer spans both columns on row 2; weighty drops to 0 so only the middle row grows
		// in height.
		ct.gridx=0;
		ct.gridy++;
		ct.gridwidth=2;
		ct.weighty=0;
		mainPanel.add(footerPanel, ct);
	}

	// stacks the control panel above the option scroll pane
	protected JPanel getCombinedPanel(JScrollPane optionScrollPane, JPanel controlPanel) {
		JPanel combinedPanel = new JPanel(new GridBagLayout());
		GridBagConstraints ct = new GridBagConstraints();
		ct.fill = GridBagConstraints.BOTH;
		ct.gridx=0;
		ct.gridy=0;
		ct.weightx=1;
		combinedPanel.add(controlPanel, ct);
		ct.gridy++;
		ct.weighty=1;
		combinedPanel.add(optionScrollPane, ct);
		return combinedPanel;
	}

}
