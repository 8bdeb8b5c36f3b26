package info.caldenia.console;

import info.caldenia.base.Mediator;
import info.caldenia.ext.Extension;
import info.caldenia.rconsole.gui.RConsoleComponent;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * The console window opened from the tool bar: the R console, the message log and one tab per
 * extension that offers a console tab. It is built on first use and then shown or hidden.
 */
public class ConsoleDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(ConsoleDialog.class);

	private static ConsoleDialog instance;

	private final RConsoleComponent m_rConsole;

	private ConsoleDialog(Mediator mediator) {
		super(mediator.getMainFrame(), "Console");
		JTabbedPane tabs = new JTabbedPane();
		m_rConsole = new RConsoleComponent();
		tabs.addTab("R", m_rConsole.getConsolePanel());
		tabs.addTab("log", LogDisplay.getLogDisplay("").getDisplay().getComponent());
		for (Extension extension : mediator.getExtensionManager().getActiveExtensions()) {
			try {
				extension.createConsoleTab(tabs);
			} catch (Throwable t) {
				LOGGER.error("console tab of extension " + extension.getID() + " failed", t);
			}
		}
		getContentPane().add(tabs, BorderLayout.CENTER);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				m_rConsole.activate(false);
			}
		});
		setSize(600, 450);
		setLocationRelativeTo(mediator.getMainFrame());
	}

	/** Shows the console if it is hidden, hides it if it is shown. */
	public static void switchConsoleVisibility() {
		if (instance == null) {
			instance = new ConsoleDialog(Mediator.getInstance());
		}
		boolean show = !instance.isVisible();
		instance.m_rConsole.activate(show);
		instance.setVisible(show);
	}
}
