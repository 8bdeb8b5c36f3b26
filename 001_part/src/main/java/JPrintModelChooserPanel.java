/*
 * Holds the chosen print-model file and the choice of students for the export and print dialogs,
 * which read getPrintModelFile and getStudents. Loading a model updates the label and, once
 * spinners are registered, sets their values from the model's width and height. The student range
 * is either every student of the form or a subset picked in a modal selection dialog. Preview
 * loads the model and opens a modal preview over the same students that getStudents returns.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.border.EtchedBorder;

/**
 * This class provide a component to load a print model and to choose a range of student
 * and preview the result of printing
 */
class JPrintModelChooserPanel extends JPanel implements ActionListener {

  private JLabel printmodelLabel;   //label with the filename
  private JButton printmodelbutton; //button to load

  private JButton selectrangebutton;
  private JRadioButton allradiob;
  private JRadioButton rangeradiob;
  private JButton previewbutton;

  private JSpinner wspin;
  private JSpinner hspin;
  private boolean integerspinner;

  private Form form;

  private Student[] selectedstudents = null;

  private Global global;

  private File printmodelfile = null;

  public JPrintModelChooserPanel(Global global, Form form, File printmodelfile) {
    this.form = form;
    this.global = global;

    JPanel modelpan = getModelPanel();
    JPanel rangepan = getRangePanel();
    setLayout(new BorderLayout());
    add(modelpan, BorderLayout.NORTH);
    add(rangepan, BorderLayout.CENTER);

    // Inside getModelPanel the field is still null, so the label first shows the missing-model
    // text; this call sets the real file. The spinners are not registered yet, so no model is
    // loaded here.
    setPrintModelFile(printmodelfile);
  }


  public File getPrintModelFile() {
    return printmodelfile;
  }


  /**
   * Preferred size with the height raised by a third, capped at 640 by 480. For example, 500x300
   * becomes 500x400, and 700x450 becomes 640x480.
   */
  private Dimension getBoundedDimension(Container cont) {
    Dimension ret = cont.getPreferredSize();
    ret.height = (ret.height * 4) / 3;
    ret.width = ret.width;
    if (ret.height > 480) ret.height = 480;
    if (ret.width > 640) ret.width = 640;
    return ret;
  }


  private JPanel getRangePanel() {
    JPanel ret = new JPanel();

    allradiob = new JRadioButton(global.getString("All students"));
    rangeradiob = new JRadioButton(global.getString("select students"));

    ButtonGroup grp = new ButtonGroup();
    grp.add(allradiob);
    grp.add(rangeradiob);
    // Starts on all students, so getStudents returns the whole form until a range is chosen.
    allradiob.setSelected(true);

    JPanel rangecont = new JPanel();
    rangecont.setLayout(new FlowLayout(FlowLayout.LEFT));
    selectrangebutton = new JButton(global.getString("Select"));
    selectrangebutton.addActionListener(this);
    rangecont.add(rangeradiob);
    rangecont.add(selectrangebutton);

    ret.setLayout(new GridLayout(2, 1, 10, 10));
    ret.add(allradiob);
    ret.add(rangecont);
    ret.setBorder(new EtchedBorder());

    return ret;
  }

  /**
   * get the panel to select the current printmodel file
   *
   * @return the panel
   */
  private JPanel getModelPanel() {
    JPanel ret = new JPanel();

    printmodelLabel = new JLabel();
    printmodelbutton = new JButton(global.getString("Load"));
    previewbutton = new JButton(global.getString("Preview"));

    printmodelbutton.addActionListener(this);
    previewbutton.addActionListener(this);

    setPrintModelFile(printmodelfile);

    ret.add(printmodelLabel);
    ret.add(printmodelbutton);
    ret.add(previewbutton);
    ret.setBorder(new EtchedBorder());

    return ret;
  }


  /**
   * register the two spinner to get updated with the correct print model sizes
   *
   * @param wspin         the width spinner
   * @param hspin         the height spinner
   * @param integerspinner if true the spinners are int spinners
   */
  public void registerSpinner(JSpinner wspin, JSpinner hspin, boolean integerspinner) {
    // Only stored here; the spinners receive values on the next setPrintModelFile call.
    this.integerspinner = integerspinner;
    this.wspin = wspin;
    this.hspin = hspin;
  }


  /**
   * Needs printmodelLabel to exist already, which is why getModelPanel creates it first.
   */
  public void setPrintModelFile(File printmodelfile) {
    this.printmodelfile = printmodelfile;

    if (printmodelfile == null) {
      printmodelLabel.setText("<html>" + global.getString("Model:") + "<font color=\"FF0000\">" + global.getString("null printmodel") + "</font></html>");
    } else {
      printmodelLabel.setText("<html>" + global.getString("Model:") + "<font color=\"00AA00\">" + printmodelfile.getName() + "</font></html>");
    }

    // Reloads the model on each call. If it cannot be read, the label still shows the new name but
    // the spinner values stay as they were.
    if (wspin != null && hspin != null) {
      //update spinners
      Render render = global.loadPrintModelFile(this.printmodelfile);
      if (render == null) return;
      // Integer spinners get truncated sizes, so 210.9 becomes 210.
      if (integerspinner) {
        wspin.setValue(new Integer((int) render.getWidth()));
        hspin.setValue(new Integer((int) render.getHeight()));
      } else {
        wspin.setValue(new Double(render.getWidth()));
        hspin.setValue(new Double(render.getHeight()));
      }
    }
  }


  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == printmodelbutton) {
      //select printmodel file
      File pfile = global.openPrintModelDialog(this);
      // A cancelled file dialog keeps the current model.
      if (pfile == null) return;
      setPrintModelFile(pfile);
    }

    if (e.getSource() == selectrangebutton) {
      //open the selector
      JSelectStudentsPanel studselect = new JSelectStudentsPanel(global, form, selectedstudents);
      // The dialog is modal, so setVisible blocks until it closes; the selection is read
      // afterwards, and the range option is turned on even if nothing was picked.
      JDialog dialog = new JDialog((Dialog) null, global.getString("Select Student"), true);
      Dimension dim = getBoundedDimension(studselect);
      // Adds 50 pixels each way around the panel's bounded size to make room for the scroll pane.
      dim.height += 50;
      dim.width += 50;
      dialog.setSize(dim);
      dialog.add(new JScrollPane(studselect));
      dialog.setVisible(true);
      dialog.dispose();
      selectedstudents = studselect.getSelected();
      rangeradiob.setSelected(true);
    }

    if (e.getSource() == previewbutton) {
      // Preview needs a model. It shows the students the export or print would use.
      if (printmodelfile == null) {
        JOptionPane.showMessageDialog(this, global.getString("no printmodel selected"));
        return;
      }
      Render render = global.loadPrintModelFile(printmodelfile);
      if (render == null) return;
      // The preview dialog shows itself modally in its constructor, so dispose runs only after the
      // user closes it.
      new JPrintModelPreviewDialog(global, (Dialog) null, form, getStudents(), render, 640, 480).dispose();
    }
  }


  public Student[] getStudents() {
    // The range option with no subset chosen yet still yields all students.
    if ((selectedstudents == null) || (allradiob.isSelected())) {
      return form.getStudentsArray();
    } else {
      return selectedstudents;
    }
  }
  
  
}
