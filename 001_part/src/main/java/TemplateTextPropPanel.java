/*
 * Builds a property panel for choosing how a text box gets its content. Five radio buttons, one
 * for each VectorGraphicsTextBox text kind, share a ButtonGroup, so at most one is selected; a
 * spinner holds a period number. The constructor takes the current kind and a zero-based period
 * and preselects them. getProperty reads the controls back into an int pair of kind and zero-based
 * period, and getTitle returns the caption given at construction.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class TemplateTextPropPanel extends PropertyPanel
{
  private Global global;
  private String title;
  private ButtonGroup group;
  private JRadioButton formnameradiobutton;
  private JRadioButton studentnameradiobutton;
  private JRadioButton studentevalradiobutton;
  private JRadioButton periodradiobutton;
  private JRadioButton simpleradiobutton;
  private JSpinner periodspinner;
  
  public TemplateTextPropPanel(Global nglobal, String ntitle, int nselected, int nperiod)
  {
    title = ntitle;
    global = nglobal;
    
    simpleradiobutton = new JRadioButton(global.getString("Simple Text"));
    studentevalradiobutton = new JRadioButton(global.getString("Student Eval"));
    periodradiobutton = new JRadioButton(global.getString("Periods"));
    studentnameradiobutton = new JRadioButton(global.getString("Student Name"));
    formnameradiobutton = new JRadioButton(global.getString("Form Name"));
    // The spinner shows periods one-based, so a stored period of 0 appears as 1. The model allows
    // 1 to 10000, and SpinnerNumberModel rejects a starting value outside that range, so nperiod
    // must lie between 0 and 9999.
    SpinnerNumberModel spinmodel = new SpinnerNumberModel(nperiod+1, 1, 10000, 1);
    periodspinner = new JSpinner(spinmodel);
    
    // An nselected that matches no case leaves every button unselected; getProperty then falls
    // through to the simple-text result.
    switch(nselected)
    {
      case VectorGraphicsTextBox.SIMPLE_TEXT: simpleradiobutton.setSelected(true); break;
      case VectorGraphicsTextBox.STUDENT_EVAL_TEXT: studentevalradiobutton.setSelected(true); break;
      case VectorGraphicsTextBox.PERIOD_TEXT: periodradiobutton.setSelected(true); break;
      case VectorGraphicsTextBox.STUDENT_NAME_TEXT: studentnameradiobutton.setSelected(true); break;
      case VectorGraphicsTextBox.FORM_NAME_TEXT: formnameradiobutton.setSelected(true); break;
    }
    
    group = new ButtonGroup();
    group.add(simpleradiobutton);
    group.add(studentevalradiobutton);
    group.add(periodradiobutton);
    group.add(studentnameradiobutton);
    group.add(formnameradiobutton);
    
    // Six rows: the five buttons, in an order unlike the group's, then the labelled spinner row.
    setLayout(new GridLayout(6, 1));
    
    JPanel spinpanel = new JPanel();
    spinpanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    spinpanel.add(new JLabel(global.getString("Period")+": "));
    spinpanel.add(periodspinner);
    
    this.add(simpleradiobutton);
    this.add(formnameradiobutton);
    this.add(studentevalradiobutton);
    this.add(studentnameradiobutton);
    this.add(periodradiobutton);
    this.add(spinpanel);
  }
  
  private JPanel getBorderPanel(JComponent component)
  {
    JPanel panel = new JPanel();
    panel.add(component);
    return panel;
  }
  
  private JPanel getBorderPanel(String name, JComponent component)
  {
    JPanel panel = new JPanel();
    panel.add(new JLabel(name));
    panel.add(component);
    return panel;
  }
  
  public String getTitle()
  {
    return title;
  }

  public Object getProperty()
  {
    // Converts the one-based spinner value back to zero-based; for example, a shown 3 gives period
    // 2.
    int period = ((Integer)periodspinner.getValue()).intValue()-1;
    
    if(simpleradiobutton.isSelected())
    {
      return new int[] { VectorGraphicsTextBox.SIMPLE_TEXT, period };
    }
    else if(periodradiobutton.isSelected())
    {
      return new int[] { VectorGraphicsTextBox.PERIOD_TEXT, period };
    }
    else if(studentevalradiobutton.isSelected())
    {
      return new int[] { VectorGraphicsTextBox.STUDENT_EVAL_TEXT, period };
    }
    else if(studentnameradiobutton.isSelected())
    {
      // The name kinds carry no period, so 0 is sent whatever the spinner shows.
      return new int[] { VectorGraphicsTextBox.STUDENT_NAME_TEXT, 0 };
    }
    else if(formnameradiobutton.isSelected())
    {
      return new int[] { VectorGraphicsTextBox.FORM_NAME_TEXT, 0 };
    }
    
    return new int[] { VectorGraphicsTextBox.SIMPLE_TEXT, period };
  }
}
