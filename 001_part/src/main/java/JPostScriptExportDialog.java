import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.java2d.ps.PSDocumentGraphics2D;

/**
 * Dialog to export the students' report cards to a Post Script file.
 */
class JPostScriptExportDialog extends JAbstractExportDialog {
  public JCheckBox textShapeCheck;

  /**
   * base constructor
   *
   * @param global
   * @param owner     the JFrame owner frame
   * @param form      the form to be used
   * @param printmodelfile
   */
  public JPostScriptExportDialog(Global global, Frame owner, Form form, File printmodelfile) {
    super(global, owner, form, new JButton(global.getString("Export As") + " Post Script"), printmodelfile);

    setTitle(this.global.getString("Export As") + " Post Script");

    JTabbedPane pane = new JTabbedPane();
    pane.addTab("Post Script", printmodelchooser);
    pane.addTab(this.global.getString("Settings"), getAdvancedTab());

    getContentPane().add(pane, BorderLayout.CENTER);

    setSize(getBoundedDimension(getContentPane()));
  }

  public JPanel getAdvancedTab() {
    JPanel ret = new JPanel();
    textShapeCheck = new JCheckBox(global.getString("Text as Shape"), true);
    ret.add(textShapeCheck);
    return ret;
  }


  /**
   * export to postscript file
   */
  @Override
  public void export() {
    // Students and model are read before the save dialog opens.
    Student[] students = printmodelchooser.getStudents();
    Render render = global.loadPrintModelFile(getPrintModelFile());
    // An unreadable model has been reported; no file is asked for or written.
    if (render == null) return;

    FileOutputStream fos = null;
    try {
      // Null means the user cancelled; no file is created.
      File savefile = global.showSaveDialog(this, null, "Post Script File", "ps");
      if (savefile == null)
        return;

      fos = new FileOutputStream(savefile);
      BufferedOutputStream out = new BufferedOutputStream(fos);

      boolean textasshape = textShapeCheck.isSelected();
      PSDocumentGraphics2D g = new PSDocumentGraphics2D(textasshape) {
        // PostScript leaves the sized drawImage unimplemented, so the image is drawn through
        // the transform that scales it to the given box.
        @Override
        public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
          AffineTransform at = AffineTransform.getTranslateInstance(x, y);
          at.scale(width / (double) img.getWidth(observer), height / (double) img.getHeight(observer));
          return drawImage(img, at, observer);
        }
      };
      g.setGraphicContext(new GraphicContext());
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
      // Model size is converted to points and truncated to whole points for the page.
      int w = (int) getPt(render.getWidth());
      int h = (int) getPt(render.getHeight());

      // The document must be set up before any drawing; the viewport matches the page so drawing
      // coordinates map one to one.
      g.setupDocument(out, w, h);
      g.setViewportDimension(w, h);

      // Scales the model to the page size.
      render.setScaleFactor(w, h);

      for (int i = 0; i < students.length; i++) {
        render.render(g, form, students[i]);
        // One page per student.
        g.nextPage();
      }
      // Completes the PostScript output before the streams are closed.
      g.finish();

      out.close();
      fos.close();
    } catch (Exception e) {
      global.showErrorMessage("Error saving Post Script file", e);
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception ignored) {
        }
      }
    }
  }
  
  
}
