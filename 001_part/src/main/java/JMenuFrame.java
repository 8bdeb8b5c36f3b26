/*
 * A fixed 640x480 start window with four icon buttons that open the report, evaluation-wizard,
 * print-model and period editors through Global. Hovering over a button shows a title and a
 * localized description in the info panel, and leaving any button passes nulls to that panel.
 * Closing the window goes through Global.close rather than the frame's default close.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class JMenuFrame extends JFrame implements ActionListener, MouseListener
{
	private Global global;
	
	private JButton ewizardbutton, reportbutton, printmodelbutton, periodbutton; 
	private JLabel titlelabel, descriptionarea;
	private JShortInfoPanel sinfopanel;
	
	public JMenuFrame(Global global)
	{
		super();
		this.global = global;
		setSize(640,480);
		setResizable(false);
		// The frame does not close itself; instead, WindowCloser hands each close request to
		// Global.close along with this frame.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowCloser());
		initmenu();
	}
	
	private void initmenu()
	{
		JPanel menuPanel = new JPanel();
		menuPanel.setBackground(JShortInfoPanel.bgcolor);
		menuPanel.setLayout(new BorderLayout());
		
		JPanel bpanel = new JPanel(true);
		bpanel.setLayout(new BorderLayout());
		titlelabel = new JLabel();
		titlelabel.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 24));
		titlelabel.setForeground(Color.RED);
		descriptionarea = new JLabel();
		descriptionarea.setBackground(menuPanel.getBackground());

		JPanel buttonpanel = new JPanel();
		JPanel tpanel = new JPanel();
		// One row of four equal cells with 5-pixel gaps. The cells fill in the order of the add
		// calls below, not the order in which the buttons are created.
		buttonpanel.setLayout(new GridLayout(1,4,5,5));
		ewizardbutton = createMenuButton("ewizard-menu");

		reportbutton = createMenuButton("report-menu");
		
		printmodelbutton = createMenuButton("printmodel-menu");
		
		periodbutton = createMenuButton("period-menu");
		periodbutton.setToolTipText("<html><font size=2 face=\"sans-serif\" color=777777>This is an editor for School Report</font></html>");

		buttonpanel.add(reportbutton);
		buttonpanel.add(ewizardbutton);
		buttonpanel.add(printmodelbutton);
		
		buttonpanel.add(periodbutton);
		String init_desc = global.getString("menu_none_desc");
		// Starts with the description stored under menu_none_desc.
		sinfopanel = new JShortInfoPanel(global, "Java Stencil Report", init_desc);

		menuPanel.add(sinfopanel, BorderLayout.CENTER);
		menuPanel.add(buttonpanel, BorderLayout.SOUTH);
		this.getContentPane().add(menuPanel);
	}
	
	private JPanel getInfoPanel()
	{
		JPanel bpanel = new JPanel(true);
		bpanel.add(titlelabel, BorderLayout.NORTH);
		bpanel.add(descriptionarea, BorderLayout.CENTER);
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout(30, 70));
		p.add(bpanel, BorderLayout.CENTER);
		return p;
	}
	
	private JButton createMenuButton(String name)
	{
		// Every menu button shares this frame as its action and mouse listener, and the handlers
		// tell them apart by event source.
		JButton b = new JButton();
		ImageIcon icon = global.getIcon(name);
		b.setIcon(icon);
		b.addActionListener(this);
		b.addMouseListener(this);
		return b;
	}
	
	private JFrame getFrame()
	{
		return this;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Each action only asks Global to show the matching editor frame.
		if(e.getSource() == reportbutton)
		{
			global.showReportFrame();
		}
		if(e.getSource() == ewizardbutton)
		{
			global.showEWizardFrame();
		}
		if(e.getSource() == printmodelbutton)
		{
			global.showPrintModelFrame();
		}
		if(e.getSource() == periodbutton)
		{
			global.showPeriodFrame();
		}
	}
	
	//MouseListener init
	public void mouseClicked(MouseEvent e)
	{
	}
	
	public void mousePressed(MouseEvent e)
	{
		
	}
	
	public void mouseReleased(MouseEvent e)
	{
		
	}
	
	public void mouseEntered(MouseEvent e)
	{
		// Each source sets a fixed English title and a description looked up from the localized
		// strings. A source other than the four buttons changes nothing.
		if(e.getSource() == reportbutton)
		{
			String d = global.getString("menu_report_desc");
			sinfopanel.set("Java Stencil Report Editor", d);
			return;
		}
		if(e.getSource() == ewizardbutton)
		{
			String d = global.getString("menu_ewizard_desc");
			sinfopanel.set("Evaluation Wizard Editor", d);
			return;
		}
		if(e.getSource() == printmodelbutton)
		{
			String d = global.getString("menu_printmodel_desc");
			sinfopanel.set("Print Model Editor", d);
			return;
		}
		if(e.getSource() == periodbutton)
		{
			String d = global.getString("menu_period_desc");
			sinfopanel.set("Periods Editor", d);
			return;
		}
	}
	
	public void mouseExited(MouseEvent e)
	{
		// Leaving any button passes nulls to the info panel.
		sinfopanel.set(null, null);
	}
	//MouseListener exit
	
	private void quit()
	{
		global.close(this);
	}
	
	private class WindowCloser extends WindowAdapter
	{
		public void windowClosing(WindowEvent we)
		{
			// Runs on every window-close request, because the default close operation is disabled.
			JMenuFrame.this.quit();
		}
	}
}
