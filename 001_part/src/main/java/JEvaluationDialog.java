/*
 * Builds a dialog that composes a pair of evaluation texts, one in the male form and one in the
 * female form, and adds them as a row of a table model supplied by the caller. The first tab holds
 * the two main editors and a copy button; the second holds four editors for prefixes and suffixes.
 * Each Add click joins prefix, text and suffix for each form into one row. The dialog stays open,
 * so several rows can be added in one session.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 *  Costruisce un nuovo valore di valutazione . Creaindo un istanza
 * di questa classe il modello di una tabella passato come parametro
 * viene modificato con una riga aggiuntiva .
 *
 */
public class JEvaluationDialog extends JDialog
                               implements ActionListener   {
  private Global global;
  private DefaultTableModel model;
  private JSimpleEditor meditor,feditor;
  private JButton addbutton;
  private JButton copybutton;
  private JSimpleEditor mprefix,fprefix;
  private JSimpleEditor msuffix,fsuffix;

  private int insertindex;

  /**
   * An insertindex below 0 appends rows at the end of the model; 0 or more inserts at that row.
   * The null Dialog owner with true gives a modal dialog with no owner, kept above other windows.
   */
  public JEvaluationDialog(Global global,DefaultTableModel model,int insertindex) {
    super((Dialog)null,true);
    setAlwaysOnTop(true);
    setSize(630,400);
    this.global     = global;
    this.model      = model;
    this.insertindex = insertindex;

    JTabbedPane tabbedpane = new JTabbedPane();

    addTextTab(tabbedpane);
    addPreSuffTab(tabbedpane);
    add(tabbedpane,BorderLayout.CENTER);

  }

/**
 * Inserisce la finestra di dialogo per l'aggiungi testo di valutazione
 */
  private void addTextTab(JTabbedPane tabbedpane) {
    meditor = new JSimpleEditor(global);
    feditor = new JSimpleEditor(global);
    meditor.setBorder(new TitledBorder(new EtchedBorder(),global.toString(UniSex.MALE)));
    feditor.setBorder(new TitledBorder(new EtchedBorder(),global.toString(UniSex.FEMALE)));


    JPanel textpanel = new JPanel();
    textpanel.setLayout(new GridLayout(1,2,10,10));
    textpanel.add(meditor);
    textpanel.add(feditor);
    copybutton  = new JButton(global.getString("Copy second text area to first"),
                              global.getIcon("rarrowsmall"));
    copybutton.addActionListener(this);

    JPanel bottompanel = new JPanel();
    bottompanel.setLayout(new BorderLayout());
    bottompanel.add(textpanel,BorderLayout.CENTER);
    bottompanel.add(copybutton,BorderLayout.SOUTH);


    addbutton = new JButton(global.getString("Add"),global.getIcon("add"));
    addbutton.addActionListener(this);
    JPanel buttonpanel = new JPanel();
    buttonpanel.add(addbutton);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(bottompanel,BorderLayout.CENTER);
    panel.add(buttonpanel,BorderLayout.SOUTH);

    tabbedpane.add(panel,global.getString("Evaluation"));
  }

/**
 * Restiusce la stringa HTML per il prefisso/suffisso colorato
 */
  private String getHTMLString(boolean isprefix,UniSex unisex) {
    // Builds the HTML label for a prefix or suffix row, coloured with global's colour for that
    // sex. For example, an opaque colour whose getRGB is 0xFF3366CC becomes "ff3366cc", and
    // substring(2) drops the alpha digits to give "3366cc".
    StringBuffer sb = new StringBuffer("<html>");
    if ( isprefix ) {
      sb.append("<font size=+1 color=009900><b>");
      sb.append(global.getString("Prefix"));
    }
    else {
      sb.append("<font size=+1 color=007755><b>");
      sb.append(global.getString("Suffix"));
    }
    sb.append("</b></font> : <font color=");
    sb.append(Integer.toHexString(global.getColor(unisex).getRGB()).substring(2));
    sb.append(">");
    if ( unisex == UniSex.FEMALE ) {
      sb.append(global.getString("Female"));
    }
    else {
      sb.append(global.getString("Male"));
    }
    sb.append("</font></html>");
    return sb.toString();
  }


  /**
   * Places the label and the editor side by side in two equal grid cells inside an etched border.
   */
  private JPanel getEditorPanel(String htmllabel,JSimpleEditor editor) {
    JPanel panel = new JPanel();
    panel.setLayout(new GridLayout(1,2,10,10));
    panel.setBorder(new EtchedBorder());
    panel.add(new JLabel(htmllabel),BorderLayout.WEST);
    panel.add(editor,BorderLayout.CENTER);
    return panel;
  }

/**
 * Scheda per l'inserimento dei suffissi/prefissi delle valutazioni
 */
  private void addPreSuffTab(JTabbedPane tabbedpane) {
    JPanel panel = new JPanel();
    panel.setLayout(new GridLayout(4,1));

    mprefix = new JSimpleEditor(global);
    fprefix = new JSimpleEditor(global);
    msuffix = new JSimpleEditor(global);
    fsuffix = new JSimpleEditor(global);
    panel.add(getEditorPanel(getHTMLString(true,UniSex.MALE),mprefix));
    panel.add(getEditorPanel(getHTMLString(true,UniSex.FEMALE),fprefix));
    panel.add(getEditorPanel(getHTMLString(false,UniSex.MALE),msuffix));
    panel.add(getEditorPanel(getHTMLString(false,UniSex.FEMALE),fsuffix));

    tabbedpane.add(panel,global.getString("Prefix") + " " + global.getString("Suffix"));
  }



  public void actionPerformed(ActionEvent ev) {


    // The copy button overwrites the female editor with the male editor's text.
    if ( ev.getSource() == copybutton ) {
      feditor.setText(meditor.getText());
    }

    if ( ev.getSource() == addbutton ) {

      String row [] = new String[2];
      // Column 0 receives the male form and column 1 the female form, each built as prefix + text
      // + suffix.
      row[0] = mprefix.getText() + meditor.getText() + msuffix.getText();
      row[1] = fprefix.getText() + feditor.getText() + fsuffix.getText();

      // Incrementing after each insert keeps consecutive adds in click order. Starting at 3, the
      // first row lands at 3 and the second at 4, just below it.
      if ( insertindex < 0 ) {
        model.addRow(row);
      }
      else {
        model.insertRow(insertindex,row);
        insertindex ++;
      }
    }

  }

}
