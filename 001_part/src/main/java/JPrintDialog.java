import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.swing.JButton;

/**
 * Dialog to print the students' report cards.
 */
public class JPrintDialog extends JAbstractExportDialog implements Printable {

  /**
   * base constructor
   *
   * @param global
   * @param owner     the JFrame owner frame
   * @param form      the form to be used
   * @param printmodelfile
   */
  public JPrintDialog(Global global, Frame owner, Form form, File printmodelfile) {
    super(global, owner, form, new JButton(global.getString("Next")), printmodelfile);

    setTitle(this.global.getString("Print"));

    getContentPane().add(printmodelchooser, BorderLayout.CENTER);

    setSize(getBoundedDimension(getContentPane()));
  }


  @Override
  public void export() {
    Render render = global.loadPrintModelFile(getPrintModelFile());
    // An unreadable model has been reported; nothing is printed.
    if (render == null) return;

    PrinterJob printJob = PrinterJob.getPrinterJob();

    PageFormat pageFormat = printJob.defaultPage();
    Paper paper = pageFormat.getPaper();
    // A model wider than tall prints landscape.
    if (render.getWidth() > render.getHeight())
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    else
      pageFormat.setOrientation(PageFormat.PORTRAIT);

    // Paper takes the model size in points, upright as a sheet is described (the orientation
    // turns it), and the imageable area covers the whole sheet, so no margins are kept.
    paper.setSize(getPt(Math.min(render.getWidth(), render.getHeight())),
        getPt(Math.max(render.getWidth(), render.getHeight())));
    paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
    pageFormat.setPaper(paper);

    // validatePage may change the format to what the printer supports.
    printJob.setPrintable(this, printJob.validatePage(pageFormat));
    // Cancel in the print dialog prints nothing.
    if (printJob.printDialog() == false)
      return;

    try {
      printJob.print();
    } catch (PrinterException pe) {
      global.showErrorMessage("Print Error", pe);
      System.err.println(pe);
    }
  }

  /**
   * this method control the actual printing process
   */
  public int print(Graphics gx, PageFormat format, int pageIndex)
      throws PrinterException {

    // The printer job may call this several times for the same page, so students and model are
    // read again on each call.
    Student[] students = printmodelchooser.getStudents();
    Render render = global.loadPrintModelFile(getPrintModelFile());

    // Prevent over iteration
    if (pageIndex >= students.length) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g = (Graphics2D) gx;
    render.print(g, format, form, students[pageIndex]);

    return PAGE_EXISTS;
  }

  

}
