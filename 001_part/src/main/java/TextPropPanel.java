import java.awt.BorderLayout;

/**
 * Property panel for free text. getProperty returns the editor's current text as a String.
 */
public class TextPropPanel extends PropertyPanel
{
  private JSimpleEditor editor;
  private Global global;
  private String title;
  
  public TextPropPanel(Global nglobal, String ntitle, String ntext)
  {
    title = ntitle;
    global = nglobal;
    editor = new JSimpleEditor(global, 20);
    editor.setText(ntext);
    // The load is no edit to undo: Undo stops at the element's text.
    editor.discardEdits();
    
    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
  }
  
  public String getTitle()
  {
    return title;
  }

  public Object getProperty()
  {
    return editor.getText();
  }
}
