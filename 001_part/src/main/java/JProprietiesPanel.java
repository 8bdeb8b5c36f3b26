import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * provide a panel to set proprieties
 * for the renderpanel
 */

public class JProprietiesPanel extends JPanel implements ActionListener, ChangeListener {
  private JRenderPanel renderpanel;

  private VectorGraphicsElement selected = null;
  private PropertyPanel[] properties;

  private JButton applybutton;
  private JTabbedPane tabbedpane;

  private Global global;

  /**
   * create a new generic proprieties panel
   *
   * @param global
   * @param renderpanel
   */
  public JProprietiesPanel(Global global, JRenderPanel renderpanel) {
    this.renderpanel = renderpanel;
    this.global = global;

    tabbedpane = new JTabbedPane();
    tabbedpane.addChangeListener(this);

    Font f = tabbedpane.getFont();
    // Tab titles use 80% of the default font size.
    tabbedpane.setFont(f.deriveFont(Font.PLAIN, (float) (f.getSize2D() * 0.8)));

    applybutton = new JButton(this.global.getString("Apply"));
    applybutton.addActionListener(this);

    String title = this.global.getString("Proprierties");
    this.setBorder(new TitledBorder(new EtchedBorder(), title));
    this.setLayout(new BorderLayout());
    this.add(tabbedpane, BorderLayout.CENTER);
    this.add(applybutton, BorderLayout.SOUTH);
  }

  /**
   * setup occurred when user click on a generic VectorGraphicsElement
   *
   * @param vge VectorGraphicsElement
   */
  public void showProprieties(VectorGraphicsElement vge) {
    // Tabs are cleared first, so a null element leaves the panel empty.
    tabbedpane.removeAll();

    selected = vge;
    if (vge == null) return;

    // One scrollable tab per property panel supplied by the element.
    properties = vge.getInterface(global);
    for (int i = 0; i < properties.length; i++) {
      String title = properties[i].getTitle();
      tabbedpane.add(title, new JScrollPane(properties[i]));
    }
  }


  /**
   * this is called when the apply button is pressed
   *
   * @param e
   */
  public void actionPerformed(ActionEvent e) {
    updateProperties();
  }

  /**
   * Switching tabs does nothing; values are written only by Apply.
   */
  public void stateChanged(ChangeEvent e) {

  }

  /**
   * this is called when the structure values need
   * to get updated generally on apply
   */
  public void updateProperties() {
    // With nothing selected, Apply does nothing.
    if (selected == null) return;
    // Writes every panel's values to the element, then repaints so the change shows.
    selected.setProperties(properties);
    renderpanel.repaint();
  }
}
