/*
 * Panel of three check boxes that switch objective-function views on and off through an
 * ObjectiveFunctionVisualizer. Each box's action first asks the mediator's BlockingManager whether
 * the active network collection is write-blocked; if it is, the action undoes the toggle.
 * Otherwise it passes the new selected state to the visualizer and unchecks the box if the
 * visualizer throws IllegalArgumentException. The three actions are also collected so callers can
 * reach them through getActions.
 */
package info.caldenia.rSiena.gui;

import info.caldenia.base.Mediator;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.modelfit.ObjectiveFunctionVisualizer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ObjectiveFunctionPanel extends JPanel {


	private static final long serialVersionUID = 6141119971389658609L;



	private final ObjectiveFunctionVisualizer ofVis;

	private final Mediator mediator;

	/**
	 * Filled in creation order: objective values, their changes, then tie fit.
	 */
	private final List<Action> actions = new ArrayList<Action>();


	/**
	 * Panel that contains the buttons for objective function visualizing
	 */
	public ObjectiveFunctionPanel(Mediator mediator){

		this.mediator = mediator;

		// The actions read ofVis only when they fire, so building them before ofVis is assigned
		// works as long as none fires during construction.
		createObjectiveFunctionPanel();

		this.ofVis = new ObjectiveFunctionVisualizer(mediator);

	}


	// creates the panel to visualize the objective function, containing buttons to apply effects on the layout
	private void createObjectiveFunctionPanel() {

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setAlignmentX(LEFT_ALIGNMENT);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE ));


		final JCheckBox objectiveButton = new JCheckBox();
		AbstractAction objectiveAction = new AbstractAction("show objective function values (OBVs)") {

			private static final long serialVersionUID = -8035948931523370394L;

			public void actionPerformed(ActionEvent e) {

				BlockingManager blockingManager = mediator.getBlockingManager();

				// Without a BlockingManager there is no blocking check and the visualizer is
				// called directly.
				if(blockingManager != null) {

					if(blockingManager.isAnyComponentWriteBlocked(
							SienaConnector.getInstance().getActiveNetworkCollection())) {

						// The check box has already flipped its state before the action runs, so
						// inverting it restores what the user saw before the click.
						objectiveButton.setSelected(!objectiveButton.isSelected());
						return;

					}

				}

				try {
					// Passes true to turn the view on and false to turn it off.
					ofVis.objectiveAction(objectiveButton.isSelected());
				}
				catch (IllegalArgumentException ex){					
					// On rejection the box ends unchecked, matching a view that is not shown.
					objectiveButton.setSelected(false);			
				}

			}
		};

		objectiveButton.setAction(objectiveAction);
		actions.add(objectiveAction);


		final JCheckBox changeButton = new JCheckBox();
		AbstractAction changeAction = new AbstractAction("show changes of the OBVs") {

			private static final long serialVersionUID = 642620713363259369L;

			public void actionPerformed(ActionEvent e) {

				BlockingManager blockingManager = mediator.getBlockingManager();

				if(blockingManager != null) {

					if(blockingManager.isAnyComponentWriteBlocked(
							SienaConnector.getInstance().getActiveNetworkCollection())) {

						// Same undo of the toggle as for the objective box.
						changeButton.setSelected(!changeButton.isSelected());
						return;

					}

				}

				try {
					ofVis.changeAction(changeButton.isSelected());
				}
				catch (IllegalArgumentException ex){					
					changeButton.setSelected(false);			
				}

			}
		};

		changeButton.setAction(changeAction);
		actions.add(changeAction);


		final JCheckBox tieFitButton = new JCheckBox();
		AbstractAction tieFitAction = new AbstractAction("show the tie fit with regard to the OBVs") {

			private static final long serialVersionUID = 7096020793937065427L;

			public void actionPerformed(ActionEvent e) {

				BlockingManager blockingManager = mediator.getBlockingManager();

				if(blockingManager != null) {

					if(blockingManager.isAnyComponentWriteBlocked(
							SienaConnector.getInstance().getActiveNetworkCollection())) {

						// Same undo of the toggle as for the other two boxes.
						tieFitButton.setSelected(!tieFitButton.isSelected());
						return;

					}

				}

				try {
					ofVis.tieFitAction(tieFitButton.isSelected());
				}
				catch (IllegalArgumentException ex){					
					tieFitButton.setSelected(false);			
				}

			}
		};

		tieFitButton.setAction(tieFitAction);
		actions.add(tieFitAction);


		//wrap all buttons in a pannel
		this.setBorder(BorderFactory.createTitledBorder("Visualize the Objective Function"));
		// Rigid areas separate the boxes, and the trailing glue takes up any leftover space.
		this.add(Box.createRigidArea(new Dimension(5,0)));
		this.add(objectiveButton);
		this.add(Box.createRigidArea(new Dimension(5,0)));
		this.add(changeButton);
		this.add(Box.createRigidArea(new Dimension(5,0)));
		this.add(tieFitButton);
		this.add(Box.createRigidArea(new Dimension(5,0)));
		this.add(Box.createHorizontalGlue());

	}

	/**
	 * Returns the actions of this panel.
	 * @return the actions of this panel.
	 */
	public List<Action> getActions() {
		// Returns the list itself, not a copy.
		return actions;
	}


}
