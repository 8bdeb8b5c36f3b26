/*
 * A Tools menu that lists the four editors and a home entry. Each entry is backed by a MenuAction
 * that carries an id and asks Global to show the matching frame. A private helper lets the user
 * pick English or Italian in a dialog and passes that language code to Global.setLanguage.
 */
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class JMenuMenu extends JMenu
{
	private Global global;
	
	public JMenuMenu(Global g)
	{
		super(g.getString("Tools"));
		this.global = g;
		
		// add(Action) returns the JMenuItem it creates, and the label is set on that item because
		// the actions carry only an icon and no name.
		add(new MenuAction(g.getIcon("report-menu-small"), MenuAction.REPORT_MENU)).setText("Java Stencil Report Editor");
		add(new MenuAction(g.getIcon("ewizard-menu-small"), MenuAction.EWIZARD_MENU)).setText("Evaluation Wizard Editor");
		add(new MenuAction(g.getIcon("printmodel-menu-small"), MenuAction.PRINTMODEL_MENU)).setText("Print Model Editor");
		add(new MenuAction(g.getIcon("period-menu-small"), MenuAction.PERIOD_MENU)).setText("Periods Editor");
		addSeparator();
		add(new MenuAction(g.getIcon("menu-home-small"), MenuAction.MAIN_MENU)).setText("Menu");
	}

	private void showLanguageSelector() 
	{
        JComboBox<String> box = new JComboBox<String>();
        box.addItem("English");
        box.addItem("Italiano");
        JPanel panel = new JPanel();
        panel.add(box);
        // JOptionPane.YES_OPTION and OK_OPTION share the value 0, so only OK continues. Cancel or
        // closing the dialog keeps the current language.
        if(JOptionPane.showConfirmDialog(null, box, "Select Language"  , JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION)
        	return;
        String lang;
        switch(box.getSelectedIndex())
        {
        case 0: lang = Locale.ENGLISH.getLanguage();
              break;
        case 1: lang = Locale.ITALIAN.getLanguage();
              break;
        // An unexpected index falls back to English.
        default:
            lang = Locale.ENGLISH.getLanguage();
        }
        global.setLanguage(lang, true);
    }
    
   
	private class MenuAction extends AbstractAction
	{
		/**
		 * One id for each menu entry; actionPerformed switches on these ids and ignores any other
		 * value.
		 */
		final static int MAIN_MENU = 0;
		final static int REPORT_MENU = 1;
		final static int PRINTMODEL_MENU = 2;
		final static int EWIZARD_MENU = 3;
		final static int PERIOD_MENU = 4;
		int actid;
		
		public MenuAction(ImageIcon icon, int actid)
		{
			super();
			putValue(Action.SMALL_ICON, icon);
			this.actid = actid;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			switch(actid)
			{
			case REPORT_MENU:
				global.showReportFrame();
				break;
			case MAIN_MENU:
				global.showMenuFrame();
				break;
			case PRINTMODEL_MENU:
				global.showPrintModelFrame();
				break;
			case EWIZARD_MENU:
				global.showEWizardFrame();
				break;
			case PERIOD_MENU:
				global.showPeriodFrame();
				break;
			default:
			}
		}
	}
}
