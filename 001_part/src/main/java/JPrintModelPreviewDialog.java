import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Class to handle the display of the student's printmodel
 */
class JPrintModelPreviewDialog extends JDialog implements ActionListener {

  private JRenderPanel renderpanel;
  private JButton nextbutton;
  private JButton prevbutton;

  private JTextField statusfield;

  private Global global;

  private Render render;
  private Student[] students;
  private int studentindex = 0;  //student currently showed
  private JScrollPane scrollpane;


  /**
   * base constructor
   * specify the owner component and the scale for the preview window
   *
   * @param global
   * @param owner
   * @param form
   * @param selectedstudents
   * @param render
   * @param maxw
   * @param maxh
   */
  public JPrintModelPreviewDialog(Global global, Dialog owner, Form form, Student[] selectedstudents, Render render, int maxw, int maxh) {
    super(owner, true);
    this.render = render;
    this.global = global;

    //get the render dimensions
    //   produce a dialog fitting the specified
    float w = render.getWidth();
    float h = render.getHeight();
    // Keeps the model's aspect ratio: landscape keeps maxw and shrinks the height, portrait keeps
    // maxh. E.g. 297x210 with maxw 640 gives maxh 452; 210x297 with maxh 480 gives maxw 339.
    if (w > h) {   //landscape
      maxh = (int) (maxw * h / w);
    } else {  //portrait
      maxw = (int) (maxh * w / h);
    }
    setSize(maxw, maxh);  //set dialog window dimensions

    // The render area is smaller than the window, leaving room for the buttons and status field;
    // both sides shrink by the same factor, so the page keeps its proportions.
    maxw = (int) (maxw * 0.80f);
    maxh = (int) (maxh * 0.80f);  //big border for the status text field

    if (selectedstudents == null)
      students = form.getStudentsArray();
    else
      students = selectedstudents;

    // With no students the dialog is never built or shown. Being modal, setVisible blocks the
    // constructor until the dialog closes.
    if (students.length > 0) {
      init(form, maxw, maxh);
      setVisible(true);
    }
  }


  private void init(Form form, int maxw, int maxh) {
    renderpanel = new JRenderPanel(render, maxw, maxh);
    renderpanel.setMouseAction(JRenderPanel.ZOOM_MOUSE_ACTION);  //clicks zoom in and out
    renderpanel.setForm(form);

    scrollpane = new JScrollPane(renderpanel);

    nextbutton = new JButton(global.getIcon("rarrowsmall"));
    prevbutton = new JButton(global.getIcon("larrowsmall"));

    nextbutton.addActionListener(this);
    prevbutton.addActionListener(this);

    JPanel northpanel = new JPanel();
    northpanel.setLayout(new BorderLayout());
    northpanel.add(nextbutton, BorderLayout.EAST);
    northpanel.add(prevbutton, BorderLayout.WEST);

    statusfield = new JTextField();
    statusfield.setEditable(false);
    northpanel.add(statusfield, BorderLayout.CENTER);

    getContentPane().add(northpanel, BorderLayout.NORTH);
    getContentPane().add(scrollpane, BorderLayout.CENTER);

    showStudent(0);
  }


  private void showStudent(int index) {
    //set student data panel and status label, wrapping around in both directions
    int sindex = ((index % students.length) + students.length) % students.length;
    Student st = students[sindex];
    statusfield.setText(sindex + ": " + st.getName());

    //set renderpanel student
    renderpanel.setStudent(st);
    renderpanel.repaint();
  }


  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == nextbutton) studentindex++;
    if (e.getSource() == prevbutton) studentindex--;

    showStudent(studentindex);
  }
}
