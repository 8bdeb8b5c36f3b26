import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.border.EtchedBorder;

public class JPeriodFrame extends JFrame {
	
	private JButton okButton, cancelButton;
	private Global global;
	private JPeriodizationPane periodizationpane;
	
	public JPeriodFrame(Global global) {
		
		this.global = global;
		periodizationpane = new JPeriodizationPane(this.global);
		periodizationpane.setBorder(new EtchedBorder());
		
		addWindowListener(new WindowCloser());
		
		setTitle(this.global.getString("Period"));
		getContentPane().add(periodizationpane, BorderLayout.CENTER);
		// For example, a default of 1000x750 gives an 800x600 frame.
		setSize(global.getDefaultFrameDimension().width*4/5, global.getDefaultFrameDimension().height*4/5);
	}

	private class WindowCloser extends WindowAdapter {
		/**
		 * Saves on close, then hides the frame through global.close as the other editors do, so
		 * the menu comes back when no other window is shown.
		 */
		public void windowClosing(WindowEvent we) {
			periodizationpane.savePeriodization();
			global.close(JPeriodFrame.this);
		}
	}
}
