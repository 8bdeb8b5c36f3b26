/*
 * Extends a double option item with a minus and a plus icon button, placed on the item's own
 * panel, and each button forwards its clicks to the listener passed in. ScaleCard uses it to give
 * each scale factor row its own down and up buttons.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

class MultipleLimitDoubleOptionItemWithButtons extends MultipleLimitDoubleOptionItem {
	private final JPanel panel;
	private final JPanel helpPanel;
	private final Dimension buttonSize = new Dimension(45,25);
	private final String SCALE_IMAGE_UP = "/info/caldenia/gui/window/resources/img/16x16/plus.png";
	private final String SCALE_IMAGE_DOWN = "/info/caldenia/gui/window/resources/img/16x16/minus.png";
	private final ImageIcon PLUS_ICON;
	private final ImageIcon MINUS_ICON; 
	
	public MultipleLimitDoubleOptionItemWithButtons(double value, double softLowerLimit, double softUpperLimit, double hardLowerLimit, double hardUpperLimit,
			double increment, double incStep, ActionListener clickedUp, ActionListener clickesDown) throws IOException {
		super(value, softLowerLimit, softUpperLimit, hardLowerLimit, hardUpperLimit, increment, incStep);
		// Reuses the superclass component, which must be a JPanel or this cast fails. getComponent
		// returns this same panel with the buttons added.
		panel = (JPanel) super.getComponent();
		// A default GridLayout lays out one row, so the buttons sit side by side, minus then plus.
		final GridLayout mGridLayout = new GridLayout();
		helpPanel = new JPanel();
		helpPanel.setLayout(new BorderLayout());
		helpPanel.setLayout(mGridLayout);
		// ImageIO.read throws the IOException this constructor declares. A missing resource gives
		// a null URL, which ImageIO.read rejects with IllegalArgumentException.
		PLUS_ICON = new ImageIcon(ImageIO.read(ScaleCard.class.getResource(SCALE_IMAGE_UP)));
		MINUS_ICON = new ImageIcon(ImageIO.read(ScaleCard.class.getResource(SCALE_IMAGE_DOWN)));
		
		// These constraints take effect only if the panel uses a GridBagLayout. There, gridx 1
		// with zero weight places the buttons after the first column without taking extra width.
		GridBagConstraints constBagConstraints = new GridBagConstraints();
		constBagConstraints.weightx = 0.0;
		constBagConstraints.gridx = 1;
		
		JButton button = new JButton(MINUS_ICON);
		button.addActionListener(clickesDown);
		button.setPreferredSize(buttonSize);
		helpPanel.add(button);
		
		button = new JButton(PLUS_ICON);
		button.addActionListener(clickedUp);
		button.setPreferredSize(buttonSize);
		helpPanel.add(button);
		
		panel.add(helpPanel, constBagConstraints);
	}

	@Override
	public JComponent getComponent() {
		return this.panel;
	}

}
