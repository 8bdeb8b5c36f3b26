/*
 * Panel that shows an evaluation set's name in a disabled text field, with a Modify button that
 * toggles editing and stores the edited name in the set.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class JEvaluationSetNamePanel extends JPanel implements ActionListener {

  private Global global;
  private JTextField nameTextField;
  private JButton modifybutton;
  private EvaluationSet eset;

  public JEvaluationSetNamePanel(Global global,EvaluationSet eset) {
    this.global = global;
    this.eset   = eset;
    init();
  }

  private void init() {

    nameTextField = new JTextField(20);
    nameTextField.setText(eset.getName());
    nameTextField.setEnabled(false);

    modifybutton    = new JButton(global.getString("Modify"),global.getIcon("apply"));
    modifybutton.addActionListener(this);

    setLayout(new BorderLayout());
    add(new JLabel(global.getString("Name") + ":"),BorderLayout.WEST);
    add(nameTextField,BorderLayout.CENTER);
    add(modifybutton,BorderLayout.EAST);
    setBorder(new TitledBorder(new EtchedBorder(),global.getString("Name")));

  }

  /**
   * Each click flips the field between enabled and disabled, then writes its text to the set when
   * it is not blank. Blank text is replaced by the set's current name, so this panel never passes
   * a blank name to the set.
   */
  public void actionPerformed(ActionEvent ev) {
    boolean state = nameTextField.isEnabled();
    nameTextField.setEnabled(!state);
    String name = nameTextField.getText();
    if ( name.trim().length() > 0 ) eset.setName(name);
    else                            nameTextField.setText(eset.getName());
  }

}
