/*
 * Lets the user pick one of the form's periods with a 1-based spinner, while a label shows the
 * name of the chosen period. showChooserDialog wraps the panel in an Ok/Cancel dialog and returns
 * the 0-based index, or -1 when the choice is not confirmed.
 */
import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JPeriodChooserPanel extends JPanel
implements ChangeListener {
	
	private JLabel label;
	private Form form;
	private Global global;
	private SpinnerNumberModel model;
	
	public JPeriodChooserPanel(Global global, Form form, int selectedperiod) {
		this.global = global;
		this.form = form;
		
		// Spinner values are the 0-based period index plus one, so index 0 shows as 1. The form
		// needs at least one period and selectedperiod must lie in range, or SpinnerNumberModel
		// throws IllegalArgumentException.
		model = new SpinnerNumberModel(selectedperiod+1, 1, this.form.getPeriodsNumber(), 1);
		JSpinner periodspin = new JSpinner(model);
		periodspin.addChangeListener(this);
		label = new JLabel();
		label.setBorder(new EtchedBorder());
		showPeriod(selectedperiod);
		
		JPanel p = new JPanel();
		p.add(new JLabel(this.global.getString("Period")));
		p.add(periodspin);
		
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
		add(p, BorderLayout.SOUTH);
	}

	public void stateChanged(ChangeEvent ce) {
		// Turns the 1-based spinner value back into an index, so a spinner value of 3 shows period
		// 2.
		showPeriod(model.getNumber().intValue()-1);
	}
	
	private void showPeriod(int index) {
		label.setText("<html><font color=green size=+1><b><i>"+form.getPeriodName(index)+"</i></font></html>");
	}
	
	public int getSelectedPeriod() {
		return model.getNumber().intValue()-1;
	}
	
	public static int showChooserDialog(Component parent, Global global, Form form, int selectedperiod) {
		JPeriodChooserPanel panel = new JPeriodChooserPanel(global, form, selectedperiod);
		String title = global.getString("Period");
		Object[] message = { panel };
		String[] options = { global.getString("Ok"), global.getString("Cancel") };
		int n = JOptionPane.showOptionDialog(parent, message, title,
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
			null, options, options[0]);
		// With custom options the dialog returns the index of the pressed button, so Ok (index 0)
		// equals OK_OPTION. Cancel gives 1 and closing the window gives -1, and both make this
		// return -1.
		if (n != JOptionPane.OK_OPTION) return -1;
		return panel.getSelectedPeriod();
	}

}
