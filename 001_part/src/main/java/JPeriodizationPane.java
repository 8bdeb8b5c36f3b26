/*
 * Shows a list of periodizations beside a JPeriodPane editor, where the list model holds only
 * Periodization objects. Whenever the selection changes, the editor first writes its pending edits
 * into the periodization it was showing, and only then receives the newly selected one. Add,
 * remove and move requests come in through the ListOperation methods; removing and moving are
 * handed to the JListControlPanel. savePeriodization flushes the editor the same way, then stores
 * every list element in global.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * this class represent the interface button for managing periods
 * and periodization
 */
public class JPeriodizationPane extends JPanel implements ListSelectionListener, ListOperation {

  /**
   * Built with this pane as its ListOperation, and it does the actual removing and reordering of
   * the selected entry.
   */
  private JListControlPanel listcontrolpanel;
  private JPeriodPane editor;
  /**
   * Every element is a Periodization, because the casts in savePeriodization and valueChanged
   * depend on it.
   */
  private DefaultListModel model;
  private JList list;
  private JButton setButton;

  private Global global;

  /**
   * initialize the panel with periodization settings from setting node
   *
   * @param global
   */
  public JPeriodizationPane(Global global) {
    this.global = global;
    Periodization[] pzs = Periodization.getPeriodizationsFromSetting(global);
    model = new DefaultListModel();
    for (int i = 0; i < pzs.length; i++) {
      model.addElement(pzs[i]);
    }
    // init uses global and model, so both must be set before it runs.
    init();
  }


  /**
   * initialize panel with data from string array
   *
   * @param global
   * @param data
   */
  public JPeriodizationPane(Global global, String[] data) {
    this.global = global;
    model = new DefaultListModel();
    for (int i = 0; i < data.length; i++) {
      // Each name becomes a new Periodization, so selecting and saving can cast every element back.
      model.addElement(new Periodization(data[i]));
    }
    init();
  }


  private void init() {
    //left1 is the list
    JPanel left1 = new JPanel();
    left1.setLayout(new BorderLayout());
    left1.setBorder(new TitledBorder(new EtchedBorder(), global.getString("Periodization")));

    editor = new JPeriodPane(global);
    list = new JList(model);
    list.setCellRenderer(new PZCellRenderer());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(this);
    listcontrolpanel = new JListControlPanel(global, this, true);
    left1.add(new JScrollPane(list), BorderLayout.CENTER);
    left1.add(listcontrolpanel, BorderLayout.SOUTH);

    // One row, two columns: the list and the editor share the width equally, with 10-pixel gaps.
    this.setLayout(new GridLayout(1, 2, 10, 10));
    add(left1);

    add(editor);
  }


  /**
   * set the updated list of periodization
   */
  public void savePeriodization() {
    int count = model.getSize();
    // Flushes the editor before copying, so the last edits to the selected periodization are
    // included. An empty list stores an empty array.
    editor.updatePeriodization();

    Periodization[] ret = new Periodization[count];
    for (int i = 0; i < count; i++) {
      ret[i] = (Periodization) model.getElementAt(i);
    }
    global.setPeriodizations(ret);
  }


  public void valueChanged(ListSelectionEvent e) {
    Periodization selected = null;
    int index = list.getSelectedIndex();

    // The editor still holds the previously selected periodization here, so its edits are saved
    // into that object before it is replaced; skipping this step would lose them.
    editor.updatePeriodization();

    // The index is -1 when the selection is cleared, and the editor then receives null.
    if (index >= 0) {
      selected = (Periodization) model.getElementAt(index);
    }
    editor.setPeriodization(selected);
  }


  public void addAction() {
    String name = JOptionPane.showInputDialog(global.getString("Add"));
    // A cancelled dialog returns null, and a name that is blank after trimming is ignored.
    if (name == null) return;
    name = name.trim();
    if (name.length() == 0) return;

    int index = list.getSelectedIndex();
    Periodization newpz = new Periodization(name);

    // With no selection the new entry goes at the end. Otherwise it goes right after the selected
    // one; for example, with index 2 selected it lands at 3 and becomes the selection, which runs
    // valueChanged.
    if (index < 0) {
      model.addElement(newpz);
    } else {
      model.insertElementAt(newpz, index + 1);
      list.setSelectedIndex(index + 1);
    }
  }

  public void removeAction() {
    listcontrolpanel.removeSelected(list, model);
  }

  public void moveAction(int delta) {
    listcontrolpanel.moveSelected(list, model, delta);
  }


  private static Color cellodd = new Color(0xff, 0xff, 0xce);
  private static LineBorder oddborder = new LineBorder(Color.lightGray, 1);
  private static EmptyBorder evenborder = new EmptyBorder(1, 1, 1, 1);
  private static Font cellfont = new Font("Dialog", Font.PLAIN, 14);


  /**
   * renderer for list cell
   */
  private class PZCellRenderer extends JLabel implements ListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
      String name = value.toString();

      Color fore = list.getForeground();
      Color back = list.getBackground();


      StringBuffer sb = new StringBuffer("<html>");
      sb.append(name);
      // Adds the period count in a small font, so an entry shows as its name followed by, say,
      // "(3)".
      if (value instanceof Periodization) {
        Periodization pd = (Periodization) value;
        int nm = pd.getPeriodsCount();
        sb.append("    <font size=-1 color=#77AA77>(");
        sb.append(nm);
        sb.append(")</font>");
      }
      sb.append("</html>");
      setText(sb.toString());

      setFont(cellfont);

      Color c = null;
      // Rows 0, 2, 4… get cellodd with a gray line border; rows 1, 3, 5… keep the list background
      // with an empty border of the same width, so the text lines up.
      if ((index % 2) != 0) {
        c = list.getBackground();
        setBorder(evenborder);
      } else {
        c = cellodd;
        setBorder(oddborder);
      }

      // Selection replaces only the stripe color; the row's border stays.
      if (isSelected) {
        c = list.getSelectionBackground();
      }

      setForeground(fore);
      setBackground(c);
      setEnabled(list.isEnabled());
      // Opaque is needed, otherwise a JLabel does not paint the background set above.
      setOpaque(true);

      return this;
    }

  }
}
