/*
 * Hosts one evaluation wizard for editing in a split panel, with toolbar and File menu actions to
 * start a new wizard, open one, save it, save it under a new name, or exit. ewfile remembers the
 * file the current wizard came from or was last saved to; New clears it, and Open sets it only
 * after a load succeeds. Closing the window is intercepted so that both Exit and the close button
 * go through quit, which lets Global ask about unsaved work before the frame closes.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

class JEWizardFrame extends JFrame implements DocumentOperation
{
	private JToolBar toolbar;
	private JEWizardSplitPanel ewizardsplitpanel;

	private AbstractAction newact;
	private AbstractAction openact;
	private AbstractAction saveact;
	private AbstractAction saveAsact;
	private Global global;
	private File ewfile=null;

	public JEWizardFrame(Global global)
	{
		setSize(global.getDefaultFrameDimension().width,global.getDefaultFrameDimension().height);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloser());
		this.global = global;
		initmenu();
		// initmenu must run first, because setEvaluationWizard puts the toolbar it builds back
		// into the cleared content pane.
		setEvaluationWizard(new EvaluationWizard());
	}

	public void setEvaluationWizard(EvaluationWizard ewizard)
	{
		Container cp=getContentPane();
		// Clearing the whole pane also removes the toolbar, so it is added again below along with
		// a fresh split panel.
		cp.removeAll();
		ewizardsplitpanel=new JEWizardSplitPanel(global, ewizard);
		cp.add(ewizardsplitpanel, BorderLayout.CENTER);
		cp.add(toolbar, BorderLayout.NORTH);
		cp.validate();
	}

	private void initmenu()
	{
		newact=new NewAction(global.getIcon("new"));
		openact=new OpenAction(global.getIcon("open"));
		saveact=new SaveAction(global.getIcon("save"),false);
		saveAsact=new SaveAction(global.getIcon("saveas"),true);
		toolbar=new JToolBar();
		toolbar.setOrientation(JToolBar.HORIZONTAL);
		toolbar.add(newact);
		toolbar.add(openact);
		// Save As is offered only in the menu, not on the toolbar.
		toolbar.add(saveact);

		JMenuBar menubar=new JMenuBar();
		setJMenuBar(menubar);

		JMenu menu=new JMenu(global.getString("File"));
		menu.add(newact).setText(global.getString("New"));
		menu.add(openact).setText(global.getString("Open"));
		menu.add(saveact).setText(global.getString("Save"));
		menu.add(saveAsact).setText(global.getString("Save As"));
		menu.addSeparator();
		menu.add(new ExitAction()).setText(global.getString("Exit"));
		menubar.add(menu);

		menubar.add(new JMenuMenu(global));
	}

	private JFrame getFrame() {
		return this;
	}

	/**
	 * This asks the user whether he wants to save this wizard.
	 */
	private void quit()
	{
		// Called only for its side effect: it writes pending edits from the panels back into the
		// wizard before Global decides whether to ask about saving.
		ewizardsplitpanel.getEvaluationWizard();
		if (!global.saveBeforeCloseMessage(getFrame())) return;
		global.close(this);
	}

	/**
	 * Return true if this wizard should be saved.
	 */
	public boolean shouldsave()
	{
		// A wizard with no entries counts as having nothing to save.
		return ewizardsplitpanel.getEvaluationWizard().size()>0;
	}

	/**
	 * Saves this wizard, asking for a file when saving as
	 * or when no file has been chosen yet.
	 */
	public void save(boolean ask)
	{
		EvaluationWizard ewizard=ewizardsplitpanel.getEvaluationWizard();
		// Save As, or a wizard that has never been saved, goes through Global's dialog; if the
		// dialog is cancelled and returns null, the previous file is kept.
		if (ask || (ewfile==null))
		{
			File file=global.saveEvaluationWizardDialog(getFrame(), ewfile, ewizard);
			if (file!=null) ewfile=file;
		}
		else global.saveXMLFile(ewfile, ewizard);
	}

	private class WindowCloser extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			quit();
		}
	}

	private class NewAction extends AbstractAction
	{
		public NewAction(ImageIcon icon)
		{
			putValue(SMALL_ICON, icon);
		}
		public void actionPerformed(ActionEvent e)
		{
			ewizardsplitpanel.getEvaluationWizard();
			if (!global.saveBeforeNewMessage(getFrame())) return;
			setEvaluationWizard(new EvaluationWizard());
			// Cleared so that the next plain Save asks for a file.
			ewfile=null;
		}
	}

	private class OpenAction extends AbstractAction
	{
		public OpenAction(ImageIcon icon)
		{
			putValue(SMALL_ICON, icon);
		}
		public void actionPerformed(ActionEvent e)
		{
			EvaluationWizard ewizard;

			ewizardsplitpanel.getEvaluationWizard();
			if (!global.saveBeforeOpenMessage(getFrame())) return;

			File f=global.openEvaluationWizardDialog(getFrame());
			if (f==null) return;

			ewizard=global.loadEvaluationWizard(f);
			// A cancelled dialog or a failed load leaves the current wizard and file unchanged.
			if (ewizard==null) return;

			ewfile=f;
			setEvaluationWizard(ewizard);
		}
	}
	private class SaveAction extends AbstractAction
	{
		boolean saveas;
		public SaveAction(ImageIcon icon, boolean saveas)
		{
			putValue(SMALL_ICON, icon);
			this.saveas=saveas;
		}
		public void actionPerformed(ActionEvent e)
		{
			save(saveas);
		}
	}
	private class ExitAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			quit();
		}
	}
}
