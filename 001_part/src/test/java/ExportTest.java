/*
 * Tests the report frame's exports and printing end to end. setUp saves a three-student form and a
 * print model with a rectangle, a line, a circle, a partly transparent image and two text boxes
 * into a temporary directory, then builds a JReportFrame and opens the form through its File menu.
 * Each test drives an export or print dialog with Bot steps, then checks the PDF or PostScript
 * output by counting regex matches, reads preview dialogs, renders pages into images, or catches
 * the print job with a proxy print service. An "Error" dialog fails the run unless a test answers
 * it with Bot.ACK_ERROR.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportTest {

    @TempDir
    Path dir;

    /**
     * JUnit builds a new instance for each test, so setUp fills these fields afresh every time.
     */
    private Global g;
    private JReportFrame frame;
    private File model;

    @BeforeEach
    void setUp() throws Exception {
        g = TestGlobal.create("");
        // a form with three students, saved and opened as the user would
        Form form = new Form("2A", new Periodization("Terms", new String[] {"First", "Second"}));
        form.addStudent("Anna", "Verdi", UniSex.FEMALE);
        form.addStudent("Luca", "Bianchi", UniSex.MALE);
        form.addStudent("Sara", "Neri", UniSex.FEMALE);
        form.getStudentsArray()[0].setEvaluation("Good work in the second term.", 1);
        File formfile = dir.resolve("2a.form.xml").toFile();
        g.saveXMLFile(formfile, form);

        // a print model with every kind of element; the image has transparent pixels
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        // A new ARGB image is all zero, which is fully transparent, so only this one opaque red
        // pixel is visible; that is what makes the exports need a mask.
        img.setRGB(1, 1, 0xffff0000);
        File png = dir.resolve("logo.png").toFile();
        ImageIO.write(img, "png", png);
        // An A4 page in model units, 210 wide by 297 high.
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsRectangle(10, 10, 190, 30));
        r.add(new VectorGraphicsLine(10, 50, 190, 0));
        r.add(new VectorGraphicsCircle(100, 100, 20, 20));
        r.add(new VectorGraphicsImage(20, 150, new ControlPoint(0, 0), new ControlPoint(30, 30),
                Color.BLACK, png.getPath(), new BasicStroke()));
        // The integer before the colour is the period shown: 0 here, and 1 in the evaluation box
        // below, the period that has Anna's text.
        r.add(new VectorGraphicsTextBox(15, 15, new ControlPoint(0, 0), new ControlPoint(150, 10),
                new Font("Serif", Font.PLAIN, 12), "", VectorGraphicsTextBox.STUDENT_NAME_TEXT, 0, Color.BLACK));
        r.add(new VectorGraphicsTextBox(15, 60, new ControlPoint(0, 0), new ControlPoint(150, 60),
                new Font("Serif", Font.PLAIN, 10), "", VectorGraphicsTextBox.STUDENT_EVAL_TEXT, 1, Color.BLACK));
        model = dir.resolve("card.print.xml").toFile();
        g.saveXMLFile(model, r);

        // Built on the event thread; assigning the field inside the lambda is allowed, unlike a
        // local variable.
        Bot.edt(() -> frame = new JReportFrame(g, null));
        // The single step picks the saved form in the Open file chooser.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(), Bot.file(formfile));
    }

    /**
     * Counts non-overlapping matches scanned left to right.
     */
    private static int count(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    private String pdf(boolean textAsShape) throws Exception {
        // The flag is part of the file name, so two exports in one test never share a file.
        File out = dir.resolve("cards" + textAsShape + ".pdf").toFile();
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Export"), "PDF (Portable Document File)").doClick(),
                d -> {
                    JPDFExportDialog ed = (JPDFExportDialog) d;
                    ed.printmodelchooser.setPrintModelFile(model);
                    ed.textShapeCheck.setSelected(textAsShape);
                    // The export button's label is the translated "Export As" followed by " PDF";
                    // the next step answers the file chooser that opens.
                    Bot.button(ed, g.getString("Export As") + " PDF").doClick();
                }, Bot.file(out));
        byte[] b = Files.readAllBytes(out.toPath());
        // ISO-8859-1 maps every byte to one character, so binary streams decode without error and
        // the regexes can scan the whole file.
        String s = new String(b, StandardCharsets.ISO_8859_1);
        assertTrue(s.startsWith("%PDF"));
        assertTrue(s.trim().endsWith("%%EOF"));
        return s;
    }

    @Test
    void pdfHasOnePagePerStudentWithMaskedImage() throws Exception {
        String s = pdf(true);
        // "/Type /Page" must be followed by some character other than s, which skips the "/Type
        // /Pages" tree node; three students give three pages.
        assertEquals(3, count(s, "/Type /Page[^s]"));
        assertTrue(s.contains("/SMask"));
        // page one draws the image, later pages its scaled copy: each is stored once with its mask
        assertEquals(4, count(s, "/Subtype /Image"));
    }

    @Test
    void pdfOfAModelWithAnImageLeftWithoutFile() throws Exception {
        // as the editor saves an inserted image whose file was never chosen
        Render r = new Render(210f, 297f);
        // An empty image path; the export must still give one page for each of the three students.
        r.add(new VectorGraphicsImage(20, 150, new ControlPoint(0, 0), new ControlPoint(30, 30),
                Color.BLACK, "", new BasicStroke()));
        g.saveXMLFile(model, r);
        assertEquals(3, count(pdf(false), "/Type /Page[^s]"));
    }

    @Test
    void pdfOfAModelWithAnEvaluationOfAPeriodTheFormHasNot() throws Exception {
        // the form has two periods, the model's box shows the third one's evaluation
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsRectangle(10, 10, 190, 30));
        // Period index 2 on a form with only periods 0 and 1; three pages are still expected.
        r.add(new VectorGraphicsTextBox(15, 60, new ControlPoint(0, 0), new ControlPoint(150, 60),
                new Font("Serif", Font.PLAIN, 10), "", VectorGraphicsTextBox.STUDENT_EVAL_TEXT, 2, Color.BLACK));
        g.saveXMLFile(model, r);
        assertEquals(3, count(pdf(false), "/Type /Page[^s]"));
    }

    @Test
    void pdfOfAnEvaluationEndingInANewLineAndASpace() throws Exception {
        // as Insert without a chosen phrase leaves it after a paragraph
        Bot.edt(() -> frameForm().getStudentsArray()[0].setEvaluation("Good work.\n ", 1));
        assertEquals(3, count(pdf(false), "/Type /Page[^s]"));
    }

    @Test
    void previewOfAllStudentsAfterASelection() throws Exception {
        // Step order follows the clicks: the export dialog, the selection dialog opened by Select,
        // then the preview opened by Preview. Each click waits in a modal loop until the next step
        // closes its dialog.
        String[] previewed = new String[1];
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Export"), "PDF (Portable Document File)").doClick(),
                d -> {
                    JPDFExportDialog ed = (JPDFExportDialog) d;
                    ed.printmodelchooser.setPrintModelFile(model);
                    Bot.button(ed, g.getString("Select")).doClick();
                    Bot.button(ed, g.getString("All students")).doClick();
                    Bot.button(ed, g.getString("Preview")).doClick();
                    ed.dispose();
                },
                d -> {
                    // Only the second check box is ticked; the later All students click is
                    // expected to win, as the assertion shows.
                    Bot.all(d, JCheckBox.class).get(1).setSelected(true);
                    d.dispose();
                },
                d -> {
                    previewed[0] = Bot.first(d, JTextField.class).getText();
                    d.dispose();
                });
        // the preview starts with the first of all the students the export would print
        assertEquals("0: Bianchi Luca", previewed[0]);
    }

    @Test
    void postScriptForSelectedStudentsAfterPreview() throws Exception {
        // a name that ends in the letters of the extension still gets ".ps"
        File out = dir.resolve("groups").toFile();
        String[] previewed = new String[2];
        // Preview, Select and Export are clicked in that order, so the steps after this one answer
        // the preview, the selection and the file chooser.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Export"), "PS (Post Script)").doClick(),
                d -> {
                    JPostScriptExportDialog ed = (JPostScriptExportDialog) d;
                    ed.printmodelchooser.setPrintModelFile(model);
                    Bot.button(ed, g.getString("Preview")).doClick();
                    Bot.button(ed, g.getString("Select")).doClick();
                    Bot.button(ed, g.getString("Export As") + " Post Script").doClick();
                },
                d -> {
                    JTextField status = Bot.first(d, JTextField.class);
                    previewed[0] = status.getText();
                    List<javax.swing.JButton> b = Bot.all(d, javax.swing.JButton.class);
                    // The first button in the preview dialog steps to the next student, and the
                    // status field then shows entry 1.
                    b.get(0).doClick(); // next
                    previewed[1] = status.getText();
                    d.dispose();
                },
                d -> {
                    List<JCheckBox> checks = Bot.all(d, JCheckBox.class);
                    // Two of three students are ticked, so two pages and one image per page are
                    // expected.
                    checks.get(0).setSelected(true);
                    checks.get(2).setSelected(true);
                    d.dispose();
                },
                Bot.file(out));
        assertEquals("0: Bianchi Luca", previewed[0]);
        assertEquals("1: Neri Sara", previewed[1]);
        // "groups" was chosen, and the output is read as "groups.ps".
        String s = new String(Files.readAllBytes(dir.resolve("groups.ps")), StandardCharsets.ISO_8859_1);
        assertTrue(s.startsWith("%!PS"));
        assertEquals(2, count(s, "%%Page: "));
        // the model's image is drawn on each page
        assertEquals(2, count(s, "/ImageType 1"));
        assertTrue(s.contains("%%EOF"));
    }

    @Test
    void previewShowsThePageInItsProportions() throws Exception {
        java.awt.Dimension[] shown = new java.awt.Dimension[1];
        // The export dialog is disposed once Preview returns, and the second step measures the
        // preview.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Export"), "PDF (Portable Document File)").doClick(),
                d -> {
                    JPDFExportDialog ed = (JPDFExportDialog) d;
                    ed.printmodelchooser.setPrintModelFile(model);
                    Bot.button(ed, g.getString("Preview")).doClick();
                    ed.dispose();
                },
                d -> {
                    // Preferred size is measured, not the window size; for 210 by 297 the ratio is
                    // about 0.707, checked to within 0.01.
                    shown[0] = Bot.first(d, JRenderPanel.class).getPreferredSize();
                    d.dispose();
                });
        // the A4 model is shown 210 wide for 297 high, not stretched to the window's spare room
        assertEquals(210f / 297f, shown[0].width / (float) shown[0].height, 0.01f);
    }

    @Test
    void printDialogRendersOnePagePerStudent() throws Exception {
        // Calls print directly, without a printer: pages 0 to 2 must exist for the three students,
        // and page 3 must not.
        JPrintDialog[] pd = new JPrintDialog[1];
        Bot.edt(() -> pd[0] = new JPrintDialog(g, frame, frameForm(), model));
        BufferedImage page = new BufferedImage(200, 280, BufferedImage.TYPE_INT_RGB);
        PageFormat pf = new PageFormat();
        for (int i = 0; i < 3; i++) {
            Graphics2D gr = page.createGraphics();
            assertEquals(Printable.PAGE_EXISTS, pd[0].print(gr, pf, i));
            gr.dispose();
        }
        assertEquals(Printable.NO_SUCH_PAGE, pd[0].print(page.createGraphics(), pf, 3));
    }

    @Test
    void printOpensTheSystemDialogAndKeepsTheModelForExports() throws Exception {
        // The second step handles whichever dialog follows Next, a print dialog with Cancel or a
        // notice with only OK.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Print")).doClick(),
                d -> {
                    JPrintDialog pd = (JPrintDialog) d;
                    pd.printmodelchooser.setPrintModelFile(model);
                    Bot.button(pd, g.getString("Next")).doClick();
                }, d -> {
                    // the system print dialog, or its notice that there is no printer
                    for (javax.swing.AbstractButton b : Bot.all(d, javax.swing.AbstractButton.class)) {
                        if ("Cancel".equals(b.getText())) {
                            b.doClick();
                            return;
                        }
                    }
                    Bot.button(d, "OK").doClick();
                });
        File[] chosen = new File[1];
        // The PostScript dialog only reports its model file and is disposed, so no file chooser is
        // expected.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Export"), "PS (Post Script)").doClick(),
                d -> {
                    chosen[0] = ((JPostScriptExportDialog) d).getPrintModelFile();
                    d.dispose();
                });
        // The model chosen for printing must already be set in the export dialog.
        assertEquals(model, chosen[0]);
    }

    @Test
    void landscapeModelIsPrintedUndistorted() throws Exception {
        // a landscape model with a circle, printed on a printer that hands the job back here
        Render r = new Render(297f, 210f);
        // An 80 by 80 circle on a landscape model, used to check that the printout is not
        // stretched.
        r.add(new VectorGraphicsCircle(100, 50, 80, 80));
        g.saveXMLFile(model, r);
        javax.print.Doc[] printed = new javax.print.Doc[1];
        javax.print.PrintService[] service = new javax.print.PrintService[1];
        // A proxy print job records the Doc passed to print and returns the service from
        // getPrintService; every other method returns null, which void methods ignore.
        Object job = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {javax.print.DocPrintJob.class}, (p, m, a) -> {
                    if (m.getName().equals("print")) printed[0] = (javax.print.Doc) a[0];
                    return m.getName().equals("getPrintService") ? service[0] : null;
                });
        // A proxy service that accepts every flavour and has no attributes; equals by identity and
        // a fixed hashCode keep lookups consistent.
        service[0] = (javax.print.PrintService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {javax.print.PrintService.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getName": return "Test printer";
                        case "createPrintJob": return job;
                        case "isDocFlavorSupported": return true;
                        case "getAttributes": return new javax.print.attribute.HashPrintServiceAttributeSet();
                        case "equals": return p == a[0];
                        case "hashCode": return 1;
                        // A proxy returning null for a boolean result would throw, so boolean
                        // methods get false.
                        default: return m.getReturnType() == boolean.class ? false : null;
                    }
                });
        // Registering the service lets PrintServiceLookup find it; the final step clicks Print on
        // the system dialog.
        javax.print.PrintServiceLookup.registerService(service[0]);
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Print")).doClick(),
                d -> {
                    JPrintDialog pd = (JPrintDialog) d;
                    pd.printmodelchooser.setPrintModelFile(model);
                    Bot.button(pd, g.getString("Next")).doClick();
                }, Bot.click("Print"));
        // The printed data is taken as a Pageable, and page 0 is rendered onto a white image the
        // size of its page format.
        java.awt.print.Pageable book = (java.awt.print.Pageable) printed[0].getPrintData();
        PageFormat pf = book.getPageFormat(0);
        BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = page.createGraphics();
        gr.setColor(Color.WHITE);
        gr.fillRect(0, 0, page.getWidth(), page.getHeight());
        book.getPrintable(0).print(gr, pf, 0);
        // Bounding box of every non-white pixel; with only the circle drawn, its width and height
        // must agree to within 3 pixels.
        int minx = page.getWidth(), maxx = 0, miny = page.getHeight(), maxy = 0;
        for (int y = 0; y < page.getHeight(); y++)
            for (int x = 0; x < page.getWidth(); x++)
                if (page.getRGB(x, y) != Color.WHITE.getRGB()) {
                    minx = Math.min(minx, x); maxx = Math.max(maxx, x);
                    miny = Math.min(miny, y); maxy = Math.max(maxy, y);
                }
        // the circle is as wide as it is high, on a page as wide as the model
        assertEquals(maxx - minx, maxy - miny, 3);
        // The page format itself must be landscape, wider than high.
        assertTrue(pf.getWidth() > pf.getHeight());
    }

    @Test
    void unreadableModelIsReportedAndNothingElseHappens() throws Exception {
        // the model chosen, or kept from a print, no longer reads
        Files.write(model.toPath(), "<render width='210' height='297'/>".getBytes(StandardCharsets.UTF_8));
        // Each route is a menu entry (null means Print rather than Export) and the button to
        // click.
        String[][] routes = {{"PDF (Portable Document File)", "Export As PDF"},
            {"PS (Post Script)", "Export As Post Script"}, {null, "Next"}, {"PS (Post Script)", "Preview"}};
        for (String[] route : routes) {
            // route is captured per pass, since an enhanced-for variable is effectively final.
            Bot.run(() -> (route[0] == null ? Bot.menuItem(frame, g.getString("File"), g.getString("Print"))
                    : Bot.menuItem(frame, g.getString("File"), g.getString("Export"), route[0])).doClick(),
                    d -> {
                        ((JAbstractExportDialog) d).printmodelchooser.setPrintModelFile(model);
                        // The click shows an error while this step is still running; the ACK_ERROR
                        // step closes it, and then this step disposes the dialog.
                        Bot.button(d, route[1]).doClick();
                        d.dispose();
                    }, Bot.ACK_ERROR); // then no file is asked for, nothing printed or shown
        }
    }

    /**
     * The form opened in setUp, taken as the first element of the students panel's list.
     */
    private Form frameForm() {
        return (Form) Bot.first(Bot.first(frame.getContentPane(), JStudentsListPanel.class), javax.swing.JList.class)
                .getModel().getElementAt(0);
    }
}
