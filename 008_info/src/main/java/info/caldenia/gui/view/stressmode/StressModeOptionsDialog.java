/*
 * Lets the user set the stress mode's desired link length, whether the steps per drag are limited,
 * and that limit, and writes them into the handler when apply is pressed. The dialog is not modal,
 * and close only hides it. Only a changed link length restarts the mode, since the length alone
 * feeds the distance matrix.
 */
package info.caldenia.gui.view.stressmode;

import info.caldenia.base.Mediator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Settings of the stress mode: desired link length and whether a drag stops moving the other
 * nodes after a number of steps.
 */
public class StressModeOptionsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public StressModeOptionsDialog(Mediator mediator, final StressModeHandler handler, final StressMode mode) {
		super(mediator.getWindow(), "stress mode options", false);
		// Starts from the handler's current length and allows 1 to 1000 in steps of 5; the model
		// holds a Double, which is what apply casts to.
		final JSpinner length = new JSpinner(new SpinnerNumberModel(handler.getEdgeLength(), 1.0, 1000.0, 5.0));
		// Ticked means the DISTANCE criterion, under which a drag stops moving the other nodes
		// after the step count below.
		final JCheckBox limited = new JCheckBox("", handler.e_moveMode == StressModeHandler.MOVE_CRITERIA.DISTANCE);
		final JSpinner steps = new JSpinner(new SpinnerNumberModel(handler.getMaxIterations(), 1, 10000, 10));
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("link length:"));
		fields.add(length);
		fields.add(new JLabel("limit steps per drag:"));
		fields.add(limited);
		fields.add(new JLabel("steps per drag:"));
		fields.add(steps);
		JButton apply = new JButton("apply");
		apply.addActionListener(e -> {
			// Compared before the setter runs, so it still sees the old length; e.g. 60 against a
			// spinner value of 65 gives true.
			boolean lengthChanged = handler.getEdgeLength() != (Double) length.getValue();
			handler.setEdgeLength((Double) length.getValue());
			handler.setMaxIterations((Integer) steps.getValue());
			handler.e_moveMode = limited.isSelected() ? StressModeHandler.MOVE_CRITERIA.DISTANCE : StressModeHandler.MOVE_CRITERIA.UNLIMITED;
			// Restarting builds a new info with the new length and schedules the shortest path
			// task again; the step limit and criterion need no restart, as each step reads them.
			if (lengthChanged && mode.isActive()) {
				handler.stopMode();
				handler.startMode();
			}
		});
		JButton close = new JButton("close");
		close.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(apply);
		buttons.add(close);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
