/*
 * Exercises the print-model editor end to end. A model is built in code as a Render of vector
 * elements, saved to a temporary folder and opened through the File menu. It is then edited with
 * synthetic mouse events, menu items and property panels, saved, and checked by parsing the XML.
 * The fields g and frame are set by open(), which every test calls before any helper reads them.
 * Assertions cover geometry, drawing order, properties, zoom, undo in the text tab, the file kept
 * after a failed open and the page size of a new model.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PrintModelEditorTest {

    @TempDir
    Path dir;

    private Global g;
    private JEditFrame frame;

    /**
     * Builds a Global from an empty setting and shows the editor; must run before any helper that
     * reads g or frame.
     */
    private void open() throws Exception {
        g = TestGlobal.create("");
        Bot.edt(g::showPrintModelFrame);
        frame = TestGlobal.showing(JEditFrame.class);
    }

    private void menu(String... path) throws Exception {
        Bot.edt(() -> Bot.menuItem(frame, path).doClick());
    }

    private JRenderPanel panel() {
        return Bot.first(frame.getContentPane(), JRenderPanel.class);
    }

    /** Sends a mouse event at a point given in millimetres of a 210 x 297 model shown 600 high. */
    private void mouse(int id, float xmm, float ymm) throws Exception {
        JRenderPanel rp = panel();
        // 424 px is the width of a 210 mm page drawn 600 px high (600 * 210 / 297 ≈ 424.2). For
        // example, 50 mm across maps to round(100.95) = 101 px and 30 mm down to round(60.6) = 61
        // px. These figures hold only while the page is shown at that size.
        int x = Math.round(xmm * 424 / 210f);
        int y = Math.round(ymm * 600 / 297f);
        // A drag event gets NOBUTTON because no button changes state during a drag; press, release
        // and click report BUTTON1.
        Bot.edt(() -> rp.dispatchEvent(new MouseEvent(rp, id, System.currentTimeMillis(), 0, x, y, 1, false,
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1)));
    }

    private void select(float xmm, float ymm) throws Exception {
        mouse(MouseEvent.MOUSE_CLICKED, xmm, ymm);
    }

    private JProprietiesPanel props() {
        return Bot.first(frame.getContentPane(), JProprietiesPanel.class);
    }

    /**
     * Returns the nodes inside the first child of the document root, in file order. Each child
     * node is cast to Element, so the saved file must hold nothing else at that level.
     */
    private static List<Element> elements(Global g, File f) throws Exception {
        NodeList nl = XMLTool.parseFile(f).getDocumentElement().getFirstChild().getChildNodes();
        List<Element> res = new ArrayList<>();
        for (int i = 0; i < nl.getLength(); i++) res.add((Element) nl.item(i));
        return res;
    }

    /**
     * The i-th child node of e, cast to Element; each saved element's parts are checked by
     * position.
     */
    private static Element child(Element e, int i) {
        Node n = e.getChildNodes().item(i);
        return (Element) n;
    }

    @Test
    void openEditPropertiesGeometryLayersAndSave() throws Exception {
        // Two image files, so that the image element can later be pointed at the second one.
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        File png = dir.resolve("a.png").toFile();
        ImageIO.write(img, "png", png);
        File png2 = dir.resolve("b.png").toFile();
        ImageIO.write(img, "png", png2);
        // A 210 x 297 page with four elements in this order: rectangle, text box, image, circle.
        // The order matters for the check after Move over.
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsRectangle(10, 10, 100, 50));
        r.add(new VectorGraphicsTextBox(20, 100, new ControlPoint(0, 0), new ControlPoint(150, 30),
                new Font("Serif", Font.PLAIN, 12), "Dear", VectorGraphicsTextBox.SIMPLE_TEXT, 0, Color.BLACK));
        r.add(new VectorGraphicsImage(20, 150, new ControlPoint(0, 0), new ControlPoint(40, 40),
                Color.BLACK, png.getPath(), new BasicStroke()));
        r.add(new VectorGraphicsCircle(150, 200, 30, 30));
        File model = dir.resolve("m.print.xml").toFile();
        open();
        g.saveXMLFile(model, r);

        // Yes answers a dialog that Open raises before the model file is picked.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        // The mouse helper's millimetre mapping assumes the page is drawn at this zoom.
        menu(g.getString("Edit"), g.getString("Zoom 1:1"));

        // select the rectangle: its three property tabs appear; new fill colour and stroke
        select(50, 30);
        assertEquals(3, Bot.first(props(), JTabbedPane.class).getTabCount());
        // The colour panel's first button opens a colour chooser, which is set to red and
        // confirmed.
        Bot.run(() -> Bot.all(Bot.first(props(), ColorPropPanel.class), javax.swing.JButton.class).get(0).doClick(),
                d -> {
                    Bot.first(d, JColorChooser.class).setColor(Color.RED);
                    Bot.button(d, "OK").doClick();
                });
        Bot.edt(() -> {
            Bot.first(Bot.first(props(), StrokePropPanel.class), JSpinner.class).setValue(2.5);
            Bot.button(props(), g.getString("Apply")).doClick();
        });
        // drag it 20 mm right and 10 mm down
        mouse(MouseEvent.MOUSE_PRESSED, 50, 30);
        // Moving from 50, 30 to 70, 40 shifts the rectangle by 20 and 10 mm, taking its origin
        // from 10, 10 to 30, 20. The save check allows 0.6 mm, since one pixel is about 0.5 mm
        // here.
        mouse(MouseEvent.MOUSE_DRAGGED, 70, 40);
        mouse(MouseEvent.MOUSE_RELEASED, 70, 40);
        // geometry dialog: second corner to (140, 80)
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Set geom")).doClick(), d -> {
            List<JSpinner> sp = Bot.all(d, JSpinner.class);
            // Spinners 2 and 3 hold the second corner. The file stores that corner relative to the
            // element's position, so the saved x plus the rectangle's x must give 140.
            sp.get(2).setValue(140.0);
            sp.get(3).setValue(80.0);
            Bot.button(d, g.getString("Ok")).doClick();
        });
        // the rectangle goes over the text box
        menu(g.getString("Edit"), g.getString("Move over"));

        // the text box becomes the student's name
        select(60, 110);
        Bot.edt(() -> {
            TemplateTextPropPanel tp = Bot.first(props(), TemplateTextPropPanel.class);
            for (JRadioButton b : Bot.all(tp, JRadioButton.class)) {
                if (b.getText().equals(g.getString("Student Name"))) b.setSelected(true);
            }
            Bot.button(props(), g.getString("Apply")).doClick();
        });
        // the image gets another file
        select(30, 160);
        Bot.edt(() -> {
            Bot.first(Bot.first(props(), ImagePathPropPanel.class), JTextField.class).setText(png2.getPath());
            Bot.button(props(), g.getString("Apply")).doClick();
        });
        // the circle is removed, a line inserted, zoom doubled
        select(160, 210);
        menu(g.getString("Edit"), g.getString("Remove select"));
        menu(g.getString("Edit"), g.getString("Insert"), g.getString("Line"));
        menu(g.getString("Edit"), g.getString("Zoom in"));
        // One Zoom in from 1:1 doubles the factor to 2.
        assertEquals(2f, panel().getZoomFactor());

        menu(g.getString("File"), g.getString("Save"));
        List<Element> el = elements(g, model);
        // Order after Move over: the text box first, then the rectangle that now follows it, then
        // the image, with the inserted line at the end.
        assertEquals(4, el.size());
        assertEquals("textbox", el.get(0).getAttribute("name"));
        // The kind attribute records the template choice made with the Student Name radio button.
        assertEquals("3", el.get(0).getAttribute("kind"));
        Element rect = el.get(1);
        assertEquals("rect", rect.getAttribute("name"));
        assertEquals(30f, Float.parseFloat(rect.getAttribute("x")), 0.6f);
        assertEquals(20f, Float.parseFloat(rect.getAttribute("y")), 0.6f);
        assertEquals(String.valueOf(Color.RED.getRGB()), child(rect, 1).getAttribute("rgb"));
        assertEquals("2.5", child(rect, 2).getAttribute("linewidth"));
        assertEquals(140f, Float.parseFloat(child(rect, 4).getAttribute("x")) + Float.parseFloat(rect.getAttribute("x")), 0.01f);
        assertEquals("image", el.get(2).getAttribute("name"));
        assertEquals(png2.getPath(), child(el.get(2), 1).getAttribute("href"));
        assertEquals("line", el.get(3).getAttribute("name"));
        assertNotNull(g.loadPrintModelFile(model));
    }

    @Test
    void geometryOfAnElementDraggedPastThePageEdge() throws Exception {
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsRectangle(10, 10, 100, 50));
        File model = dir.resolve("m.print.xml").toFile();
        open();
        g.saveXMLFile(model, r);
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        menu(g.getString("Edit"), g.getString("Zoom 1:1"));
        select(30, 30);
        mouse(MouseEvent.MOUSE_PRESSED, 30, 30);
        // Dragging from 30, 30 to 10, 20 moves the rectangle 20 mm left, to x = -10, past the left
        // page edge; the geometry dialog must still show that negative value.
        mouse(MouseEvent.MOUSE_DRAGGED, 10, 20);
        mouse(MouseEvent.MOUSE_RELEASED, 10, 20);
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Set geom")).doClick(), d -> {
            JSpinner x = Bot.all(d, JSpinner.class).get(0);
            assertEquals(-10.0, (Double) x.getValue(), 0.6);
            // After saving, the element's x plus its fourth child's x must come to the 5 typed in
            // the first spinner.
            x.setValue(5.0);
            Bot.button(d, g.getString("Ok")).doClick();
        });
        menu(g.getString("File"), g.getString("Save"));
        assertEquals(5f, Float.parseFloat(child(elements(g, model).get(0), 3).getAttribute("x"))
                + Float.parseFloat(elements(g, model).get(0).getAttribute("x")), 0.01f);
    }

    @Test
    void modelOpenedAfterZoomingInCanBeScrolledToItsBottom() throws Exception {
        open();
        File model = dir.resolve("m.print.xml").toFile();
        g.saveXMLFile(model, new Render(210f, 297f));
        // Zooming in before the open checks that the opened model is sized at the zoom in force:
        // 600 px per unit of the factor, e.g. 1200 at factor 2.
        menu(g.getString("Edit"), g.getString("Zoom in"));
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        // the scroll area is as high as the page drawn at the zoom in force
        assertEquals((int) (600 * panel().getZoomFactor()), panel().getPreferredSize().height);
    }

    @Test
    void removedElementLeavesNoPropertiesToEdit() throws Exception {
        openModelWithARectangleSelected();
        // Removing the selected element must also clear its property tabs.
        menu(g.getString("Edit"), g.getString("Remove select"));
        assertEquals(0, Bot.first(props(), JTabbedPane.class).getTabCount());
    }

    @Test
    void openedModelOffersNoPropertiesOfThePreviousOne() throws Exception {
        File model = openModelWithARectangleSelected();
        // Reopening, even the same file, drops the tabs of the previous selection.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        assertEquals(0, Bot.first(props(), JTabbedPane.class).getTabCount());
    }

    @Test
    void undoInTheTextTabStopsAtTheBoxText() throws Exception {
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsTextBox(20, 100, new ControlPoint(0, 0), new ControlPoint(150, 30),
                new Font("Serif", Font.PLAIN, 12), "Dear", VectorGraphicsTextBox.SIMPLE_TEXT, 0, Color.BLACK));
        File model = dir.resolve("m.print.xml").toFile();
        open();
        g.saveXMLFile(model, r);
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        select(60, 110);
        Bot.edt(() -> {
            JSimpleEditor ed = Bot.first(Bot.first(props(), TextPropPanel.class), JSimpleEditor.class);
            // One edit appended to the loaded text Dear.
            ed.getTextComponent().replaceSelection(" Sir");
            // cut, copy, paste, undo, redo: one Undo more than there were edits
            javax.swing.AbstractButton undo = Bot.all(ed, javax.swing.AbstractButton.class).get(3);
            // The second Undo finds no user edit left and must not remove the text the box was
            // loaded with.
            undo.doClick();
            undo.doClick();
            assertEquals("Dear", ed.getText());
        });
    }

    /** opens a saved model holding one rectangle and selects it; returns the model's file */
    private File openModelWithARectangleSelected() throws Exception {
        // The rectangle sits at 10, 10, so select(30, 30) falls inside it.
        Render r = new Render(210f, 297f);
        r.add(new VectorGraphicsRectangle(10, 10, 100, 50));
        File model = dir.resolve("m.print.xml").toFile();
        open();
        g.saveXMLFile(model, r);
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        select(30, 30);
        return model;
    }

    @Test
    void saveAfterAnUnreadableModelWritesTheModelShown() throws Exception {
        open();
        File model = dir.resolve("good.print.xml").toFile();
        g.saveXMLFile(model, new Render(210f, 297f));
        File bad = dir.resolve("bad.print.xml").toFile();
        // A truncated XML file that fails to parse; the ACK_ERROR below answers the resulting
        // error.
        java.nio.file.Files.writeString(bad.toPath(), "<render width=\"1\">");
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(model));
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(bad), Bot.ACK_ERROR);
        // After the failed open, the edit and save must go to good.print.xml, the last model
        // loaded, and the bad file must stay as written.
        menu(g.getString("Edit"), g.getString("Insert"), g.getString("Rectangle"));
        menu(g.getString("File"), g.getString("Save"));
        assertEquals(1, elements(g, model).size());
        assertEquals("<render width=\"1\">", java.nio.file.Files.readString(bad.toPath()));
    }

    @Test
    void newModelTakesPageSizeAndOrientation() throws Exception {
        open();
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("New")).doClick(),
                Bot.click("OK"), d -> {
                    JNewRenderDialog nd = (JNewRenderDialog) d;
                    Bot.first(nd, JComboBox.class).setSelectedIndex(4); // A3
                    for (JRadioButton b : Bot.all(nd, JRadioButton.class)) {
                        // Landscape swaps the A3 sides, so the width read back is 420 and the
                        // height 297.
                        if (b.getText().equals(g.getString("landscape"))) b.doClick();
                    }
                    Bot.button(nd, g.getString("Ok")).doClick();
                });
        menu(g.getString("Edit"), g.getString("Insert"), g.getString("Rectangle"));
        File saved = dir.resolve("a3").toFile();
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Save As")).doClick(), Bot.file(saved));
        // Save As adds the .print.xml suffix to the chosen name, so the file is read back under
        // that full name.
        Render read = g.loadPrintModelFile(new File(saved.getPath() + ".print.xml"));
        assertEquals(420f, read.getWidth());
        assertEquals(297f, read.getHeight());
        assertEquals(1, elements(g, new File(saved.getPath() + ".print.xml")).size());
    }
}
