/*
 * Main window for one report form: it keeps the current form, the file it was opened from or saved
 * to, the zero-based period shown and the print model chosen in the print dialog. initmenu builds
 * every action once; setForm rebuilds the content pane around a new JStudentsListPanel and enables
 * or disables the form-dependent actions, so the frame can switch forms without being recreated.
 * changePeriod pushes the period index to the list panel and refreshes the status label; period
 * choices, new and opened forms and periodization changes reach it. Closing, new and open first
 * ask global whether to save.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;

class JReportFrame extends JFrame
  implements DocumentOperation
{
  // COMPONENTES
  private JLabel statusfield;
  private JToolBar toolbar;
  private JButton periodbutton;

  // MENUS
  private AbstractAction newact, openact, saveact, saveAsact, changeperiodact;
  private AbstractAction removestudentact, addstudentact, printmodelact, modifyperiodizationact;
  private AbstractAction setewizardact, printact, exportPDFact,exportPSact, exportSVGact;

  // CONTENIDO
  private JStudentsListPanel studentlistpanel;
  /**
   * Zero-based index of the period shown; the status label displays it plus one, and setForm
   * resets it to 0.
   */
  private int nperiod=0;
  private Global global;
  private Form form;
  /**
   * Null while the form has never been saved or opened from disk; save then asks for a file.
   */
  private File formfile=null;
  /**
   * Print model chosen in the last print dialog, handed to later print and export dialogs.
   */
  private File printmodelfile=null;
  private JPanel statusfieldpanel;

  public JReportFrame(Global global, Form form)
  {
    setSize (global.getDefaultFrameDimension().width, global.getDefaultFrameDimension().height);
    // Closing is routed through WindowCloser and quit, so global can ask to save and decide
    // whether the window really closes.
    setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener (new WindowCloser());

    this.global=global;
    // initmenu must run before createStatusField, which attaches changeperiodact to the period
    // button; in the other order the button would get a null listener. Both must run before
    // setForm, which enables actions and sets the status text.
    initmenu();

    createStatusField();

    setForm(form);
  }

  private void createStatusField()
  {
    statusfieldpanel=new JPanel();
    statusfield=new JLabel();
    statusfield.setBorder(new LineBorder(new Color(184,207,229)));

    statusfieldpanel.setLayout(new BorderLayout());
    statusfieldpanel.add(statusfield, BorderLayout.CENTER);
    // Small status-bar button that opens the same period chooser as the toolbar and the Edit menu
    // entry.
    periodbutton=new JButton(global.getIcon("smallperiods"));
    periodbutton.addActionListener(changeperiodact);
    statusfieldpanel.add(periodbutton, BorderLayout.EAST);
  }

  /**
   * Each action is created once and shared by the toolbar and menus, so enabling or disabling it
   * in setForm affects every place it appears. Menu texts come from global.getString.
   */
  private void initmenu()
  {
    // IMAGENES PARA LOS MENUS
    newact=new NewAction(global.getIcon("new"));
    openact=new OpenAction(global.getIcon("open"));
    saveact=new SaveAction(global.getIcon("save"), false);
    saveAsact=new SaveAction(global.getIcon("saveas"), true);
    printmodelact=new PrintModelAction(global.getIcon("printmodel"));
    printact=new PrintAction(global.getIcon("print"));
	exportPDFact=new ExportPDFAction(global.getIcon("export-pdf"));
	exportPSact=new ExportPSAction(global.getIcon("export-ps"));
    changeperiodact=new ChangePeriodAction(global.getIcon("periods"));
    modifyperiodizationact=new ModifyPeriodizationAction();
    setewizardact=new SetEvalWizardAction();

     // BARRA DE HERRAMIENTAS
    toolbar=new JToolBar ();
    toolbar.setOrientation (JToolBar.HORIZONTAL);
    toolbar.add (newact);
    toolbar.add (openact);
    toolbar.add(saveact);
    toolbar.add(changeperiodact);

    // CREA MENUSS
    JMenuBar menubar=new JMenuBar();
    setJMenuBar(menubar);

    JMenu filemenu=new JMenu(global.getString("File"));
    filemenu.add(newact).setText(global.getString("New"));
    filemenu.add(openact).setText(global.getString("Open"));
    filemenu.add(saveact).setText(global.getString("Save"));
    filemenu.add(saveAsact).setText(global.getString("Save As"));
    filemenu.addSeparator();
    JMenu exportmenu=new JMenu(global.getString("Export"));
    exportmenu.add(exportPDFact).setText("PDF (Portable Document File)");
    exportmenu.add(exportPSact).setText("PS (Post Script)");

    filemenu.add(exportmenu);
    filemenu.addSeparator();
    filemenu.add(printact).setText(global.getString("Print"));
    filemenu.add(printmodelact).setText(global.getString("Print Model..."));
    filemenu.addSeparator();
    filemenu.add(new ExitAction()).setText(global.getString("Exit"));


    JMenu editmenu=new JMenu(global.getString("Edit"));
    editmenu.add(changeperiodact).setText(global.getString("Change period"));
    editmenu.addSeparator();
    removestudentact=new RemoveStudentAct();
    addstudentact=new AddStudentAct();
    editmenu.add(addstudentact).setText(global.getString("Add student"));
    editmenu.add(removestudentact).setText(global.getString("Remove student"));
    editmenu.addSeparator();
    editmenu.add(modifyperiodizationact).setText(global.getString("Set periodization"));
    editmenu.add(setewizardact).setText(global.getString("Set ewizard"));

    JMenu helpmenu=new JMenu(global.getString("Help"));
    helpmenu.add(new AboutAction()).setText(global.getString("About"));


    menubar.add(filemenu);
    menubar.add(editmenu);
    menubar.add(new JMenuMenu(global));
    menubar.add(helpmenu);
  }

  /**
   * With ask true the user picks a period in a dialog; with ask false the current nperiod is only
   * pushed to the list panel and status label, which is how setForm and the periodization change
   * refresh the view.
   */
  private void changePeriod(boolean ask)
  {
    if (ask)
    {
      int aux=JPeriodChooserPanel.showChooserDialog(this, global, form, nperiod);
      // Un valor negativo significa que se ha cancelado la acción
      if (aux<0) return;

      // Picking the period already shown changes nothing and skips the refresh.
      if (aux==nperiod) return;
      else nperiod=aux;
    }

    studentlistpanel.setPeriod(nperiod);
    // Example: nperiod 2 in a form with 4 periods shows (3/4) followed by the name of period index
    // 2.
    statusfield.setText("<html><font size=+1>" + global.getString("Period") +
                        "<b><font color=007700>(" +
                        (nperiod+1) + "</font>/" + form.getPeriodsNumber() + ")</b>" +
                        ": <font color=green><b><i>" + form.getPeriodName(nperiod) + "</i></font></html>");
  }

  private void setForm(Form form)
  {
    Container c=getContentPane();
        // The pane is emptied on each call, so the toolbar and status panel are added again below
        // after the center component is replaced.
        c.removeAll();

    // Actions that need a form; new, open, print model, exit and about are not listed and stay
    // enabled with no form.
    AbstractAction[] actions={saveact, printact, saveAsact, changeperiodact,
                              removestudentact, addstudentact, modifyperiodizationact, setewizardact,
                              exportPDFact, exportPSact};

    // With no form the center is a blank panel and the status text is cleared.
    if (form==null)
    {
      for (int i=0; i<actions.length; i++) actions[i].setEnabled(false);
      periodbutton.setEnabled(false);

      c.add(new JPanel(), BorderLayout.CENTER);
      statusfield.setText("");

      setTitle("Java Stencil Report");
    }
    else
    {
      this.form=form;
      // A new form always starts on its first period, matching the 0 given to the new list panel.
      nperiod=0;
      studentlistpanel=new JStudentsListPanel(global, form, 0);
      c.add(studentlistpanel, BorderLayout.CENTER);

      for (int i=0; i<actions.length; i++) actions[i].setEnabled(true);
      periodbutton.setEnabled(true);
      // Fills the status label for period 0 without asking.
      changePeriod(false);

      setTitle("Java Stencil Report: " + form.getName());
    }

    c.add(toolbar, BorderLayout.NORTH);
    c.add(statusfieldpanel, BorderLayout.SOUTH);

    repaint();
    validate();
  }

  private JFrame getFrame()
  {
    return this;
  }

  /* **************************************** */
  /* METODOS PARA IMPLEMENTAR LA INTERFAZ     */
  /* DocumentOperation                        */
  /* **************************************** */
  public boolean shouldsave()
  {
    // Any loaded form counts as needing a save.
    return (form!=null);
  }

  private void quit()
  {
    // Si se confirma el mensaje de guardado se produce el cierre de la ventana
    // en otro caso continua
    if (global.saveBeforeCloseMessage(this)) global.close(this);
  }

  // Guarda el formulario; pide el fichero si es "guardar como" o aun no tiene fichero
  public void save(boolean saveas)
  {
    // Save As, or a form with no file yet, goes to global.saveFormDialog with the form, and this
    // branch returns without calling saveXMLFile. A null result keeps the previous formfile.
    if (saveas || formfile==null)
    {
      File saveformfile=global.saveFormDialog(getFrame(), formfile, form);
      if (saveformfile!=null) formfile=saveformfile;
      return;
    }

    // Plain Save of a form with a known file writes it straight to that file.
    global.saveXMLFile(formfile, form);
  }

  /* ******************************************** */
  /* CLASE WINDOWCLOSER PARA GESTIONAR EL CIERRE  */
  /* ******************************************** */
  private class WindowCloser extends WindowAdapter
  {
    public void windowClosing(WindowEvent evt)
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

    public void actionPerformed(ActionEvent evt)
    {
      // Stops if the user cancels at the save prompt for the current form.
      if (!global.saveBeforeNewMessage(getFrame())) return;

      String name=JOptionPane.showInputDialog(getFrame(), global.getString("Form's name"),
                                              global.getString("Name")+":",
                                              JOptionPane.PLAIN_MESSAGE);
      if (name==null) return;
      // A cancelled dialog gives null and a blank name is rejected, both leaving the current form
      // untouched.
      if (name.trim().length()==0) return;

      Periodization[] periodizations=Periodization.getPeriodizationsFromSetting(global);
      JComboBox cb=new JComboBox();
      for (int i=0; i<periodizations.length; i++) cb.addItem(periodizations[i]);
      String title=global.getString("Set periodization");
      Object[] message={new JLabel(global.getString("Period")), cb};
      String textoK=global.getString("Ok"), textoCancel=global.getString("Cancel");
      String[] textbuttons={textoK, textoCancel};
      int aux=JOptionPane.showOptionDialog(null, message, title,
                                           JOptionPane.OK_CANCEL_OPTION,
                                           JOptionPane.PLAIN_MESSAGE,
                                           null, textbuttons, textbuttons[0]);
      if (aux!=JOptionPane.OK_OPTION) return;
      Periodization selectedperiodization=(Periodization) cb.getSelectedItem();
      // A periodization with no periods is refused, since changePeriod would then show period 0 of
      // it.
      if (selectedperiodization.getPeriodsCount()<=0)
      {
        String error=global.getString("Error: Periodization empty");
        global.showErrorMessage(error);
        return;
      }

      setForm(new Form(name, selectedperiodization));
      // The new form has no file yet, so the next save asks for one.
      formfile=null;
    }
  }

  private class OpenAction extends AbstractAction
  {
    public OpenAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      if (!global.saveBeforeOpenMessage(getFrame())) return;
      File openfile=global.openFormDialog(getFrame());
      if (openfile==null) return;
      // formfile is set before loading, so a later Save writes back to the file just opened.
      formfile=openfile;
      // The loaded result goes through setForm; a null form takes its branch that disables the
      // form actions.
      Form formopened=global.loadFormFile(openfile);
      form=formopened;
      setForm(formopened);
    }
  }

  // Guarda el formulario; saveAs obliga a pedir el fichero
  private class SaveAction extends AbstractAction
  {
    /**
     * True for Save As, which always shows the file dialog.
     */
    boolean saveAs;
    public SaveAction(ImageIcon icon, boolean saveAs)
    {
      putValue(SMALL_ICON, icon);
      this.saveAs=saveAs;
    }

    public void actionPerformed(ActionEvent evt)
    {
      save(saveAs);
    }
  }

  private class ChangePeriodAction extends AbstractAction
  {
    public ChangePeriodAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      changePeriod(true); // se pregunta
    }
  }


  private class ExitAction extends AbstractAction
  {
    public ExitAction()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      quit();
    }
  }

  private class RemoveStudentAct extends AbstractAction
  {
    public RemoveStudentAct()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      // Does nothing when no student is selected in the list panel.
      Student student=studentlistpanel.getSelectedStudent();
      if (student==null) return;
      String text="<html><font size=+1 color=FF0000>"+global.getString("Warning: Remove student") +
                  "</font><br><br>";
      text+="<font size=+1 color=007700><center>"+student.getName();
      text+="</center></font></html>";

      int aux=JOptionPane.showConfirmDialog(getFrame(), text, global.getString("Remove"),
                                          JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      // Only Yes removes; No and Cancel both leave the form as is. The student is removed by name.
      if (aux==JOptionPane.YES_OPTION)
        form.removeStudent(student.getName());
    }
  }

  private class AddStudentAct extends AbstractAction
  {
    public AddStudentAct()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      studentlistpanel.showFormPanel();
    }
  }

  // Exporta a PDF
  private class ExportPDFAction extends AbstractAction
  {
    public ExportPDFAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      if (form==null) return;

      // Export needs the Apache library; without it an error is shown and no dialog opens.
      boolean apacheLibLoaded = global.existsApacheLib();
      if (!apacheLibLoaded)
      {
         String error=global.getString("Cannot_export_without_apache_lib");
         global.showErrorMessage(error);
         return;
      }

      // The export dialog receives the print model from the last print dialog but does not update
      // it.
      JPDFExportDialog exportpdfdialog=new JPDFExportDialog(global, getFrame(), form, printmodelfile);
      exportpdfdialog.setVisible(true);
      exportpdfdialog.dispose();
    }
  }

  // Exporta a PostScript
  private class ExportPSAction extends AbstractAction
  {
    public ExportPSAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      if (form==null) return;

      boolean apacheLibLoaded = global.existsApacheLib();
      if (!apacheLibLoaded)
      {
         String error=global.getString("Cannot_export_without_apache_lib");
         global.showErrorMessage(error);
         return;
      }

      JPostScriptExportDialog exportpsdialog=new JPostScriptExportDialog(global, getFrame(), form, printmodelfile);
      exportpsdialog.setVisible(true);
      exportpsdialog.dispose();
    }
  }

  private class PrintAction extends AbstractAction
  {
    public PrintAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      if (form==null) return;

      JPrintDialog printdialog=new JPrintDialog(global, getFrame(), form, printmodelfile);
      printdialog.setVisible(true);
      printdialog.dispose();
      // Read back after the dialog so later print and export dialogs start from the model chosen
      // here.
      printmodelfile=printdialog.getPrintModelFile();
    }
  }

  private class PrintModelAction extends AbstractAction
  {
    public PrintModelAction(ImageIcon icon)
    {
      putValue(SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent evt)
    {
      global.showPrintModelFrame();
    }
  }

  // Cambia la periodizacion del informe
  private class ModifyPeriodizationAction extends AbstractAction
  {
    public ModifyPeriodizationAction()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      SpinnerNumberModel numberspinner=new SpinnerNumberModel(1, 1, form.getPeriodsNumber(), 1);

      Periodization[] periodizations=Periodization.getPeriodizationsFromSetting(global);
      JComboBox cb=new JComboBox();
      for (int i=0; i<periodizations.length; i++) cb.addItem(periodizations[i]);

      String title=global.getString("Set periodization");
      Object[] message={new JLabel(global.getString("Period")),
                        cb};
      String textoK=global.getString("Ok"), textoCancel=global.getString("Cancel");
      String[] textbuttons={textoK, textoCancel};
      int aux=JOptionPane.showOptionDialog(getFrame(), message, title,
                                           JOptionPane.OK_CANCEL_OPTION,
                                           JOptionPane.PLAIN_MESSAGE,
                                           null, textbuttons, textbuttons[0]);
      if (aux!=JOptionPane.OK_OPTION) return;
      Periodization selectedperiodization=(Periodization) cb.getSelectedItem();
      if (selectedperiodization.getPeriodsCount()<=0)
      {
        String error=global.getString("Error: Periodization empty");
        global.showErrorMessage(error);
        return;
      }

      // An empty form takes the new periodization without warnings; the view goes back to the
      // first period, which every periodization has.
      if (form.isEmpty())
      {
        form.setPeriodization(selectedperiodization);
        nperiod=0;
        changePeriod(false);
      }
      else // Si se trata de reducir hacer saltar aviso
      {
        // Only a periodization with fewer periods than the form has triggers the two
        // confirmations; cancelling either one aborts the change.
        if (selectedperiodization.getPeriodsCount()<form.getPeriodsNumber())
        {
          int aux2=JOptionPane.showConfirmDialog(getFrame(), global.getString("Warning: change period"),
                                         global.getString("Warning")+"!!!",
                                         JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
          if (aux2!=JOptionPane.OK_OPTION) return;
          aux2=JOptionPane.showConfirmDialog(getFrame(), global.getString("Warning: change period2"),
                                         global.getString("Warning")+"!!!",
                                         JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
          if (aux2!=JOptionPane.OK_OPTION) return;


        }

        // bajar a nperiod=0, realizar el cambio y volver a mostrar el periodo
        nperiod=0;
        // The view moves to period 0 before the periodization is replaced, since that index exists
        // in both the old and the new periodization.
        changePeriod(false);

        form.setPeriodization(selectedperiodization);

        // This second refresh picks up the new period count and name. Example: going from 4 to 3
        // periods leaves the label at (1/3).
        changePeriod(false);
      }

    }

  }

  // Configura el asistente de evaluacion del periodo actual
  private class SetEvalWizardAction extends AbstractAction
  {
    public SetEvalWizardAction()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      // The wizard is set up for the period currently shown.
      JFormPanel.showEvalWizardSettingDialog(getFrame(), global, form, nperiod, true);
    }

  }

  // muestra el About de JStencil
  private class AboutAction extends AbstractAction
  {
    public AboutAction()
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
      // A new about window is created on each use.
      JSplashAboutFrame frame=new JSplashAboutFrame(false);
      frame.setVisible(true);
    }
  }
}
