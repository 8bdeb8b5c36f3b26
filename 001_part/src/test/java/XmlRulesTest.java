/*
 * Tests XML persistence rules. Fonts and colours must round-trip through XMLTool DOM nodes with
 * style, fractional size and alpha intact, and a colour without alpha is refused. Forms from older
 * files get an empty evaluation for every missing period, and files of the wrong kind or broken
 * XML are reported and yield null. Both locale bundles must define the same keys.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlRulesTest {

    @TempDir
    Path dir;

    @Test
    void fontStyleSizeAndColourAlphaSurvive() throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // deriveFont gives the fractional size 13.5, which shows that the size is not rounded to
        // an integer on the way through XML.
        Font f = new Font("Serif", Font.BOLD | Font.ITALIC, 1).deriveFont(13.5f);
        Font rf = XMLTool.createFontFromXMLNode(XMLTool.getXMLNode(f, d));
        assertEquals(Font.BOLD | Font.ITALIC, rf.getStyle());
        assertEquals(13.5f, rf.getSize2D());
        // An alpha of 40 checks that transparency survives, not only the RGB values.
        Color c = XMLTool.createColorFromXMLNode(XMLTool.getXMLNode(new Color(10, 20, 30, 40), "fill", d));
        assertEquals(new Color(10, 20, 30, 40), c);
        Element e = d.createElement("color");
        // The element has an rgb attribute but no alpha, and reading it must fail with a message
        // that names alpha.
        e.setAttribute("rgb", "0");
        Exception ex = assertThrows(Exception.class, () -> XMLTool.createColorFromXMLNode(e));
        assertTrue(ex.getMessage().contains("alpha"));
    }

    @Test
    void studentsOfAnOlderFileGetEveryPeriod() throws Exception {
        Global g = TestGlobal.create("");
        File f = dir.resolve("old.form.xml").toFile();
        // The form declares three periods, but its student has only one evaluation element.
        Files.write(f.toPath(), ("<form name=\"1B\"><periodization name=\"T\"><period>a</period><period>b</period>"
                + "<period>c</period></periodization><ewizards><evalwizard name=\"empty\"/>"
                + "<evalwizard name=\"empty\"/><evalwizard name=\"empty\"/></ewizards>"
                + "<student name=\"Ugo\" surname=\"Bassi\" sex=\"M\"><evaluation>fine</evaluation></student>"
                + "</form>").getBytes(StandardCharsets.UTF_8));
        Student s = g.loadFormFile(f).getStudentsArray()[0];
        // The missing evaluations for periods two and three come back as empty strings: {"fine",
        // "", ""}.
        assertArrayEquals(new String[] {"fine", "", ""}, s.getEvaluations());
    }

    @Test
    void wrongOrBrokenFilesAreReportedAndNotLoaded() throws Exception {
        Global g = TestGlobal.create("");
        File ew = dir.resolve("x.ew.xml").toFile();
        // A saved EvaluationWizard file is then loaded as a form. The wrong root must raise an
        // error dialog, which ACK_ERROR acknowledges, and return null.
        g.saveXMLFile(ew, new EvaluationWizard("x"));
        Form[] read = new Form[1];
        Bot.run(() -> read[0] = g.loadFormFile(ew), Bot.ACK_ERROR);
        assertNull(read[0]);

        File broken = dir.resolve("b.form.xml").toFile();
        Files.write(broken.toPath(), "<form name=".getBytes(StandardCharsets.UTF_8));
        // read[0] is set to a non-null form first, so a null afterwards shows that loadFormFile
        // itself returned null.
        read[0] = new Form("y", new String[] {"p"});
        Bot.run(() -> read[0] = g.loadFormFile(broken), Bot.ACK_ERROR);
        assertNull(read[0]);
    }

    @Test
    void bothLanguagesHaveTheSameKeys() {
        // getKeys yields an Enumeration; a TreeSet makes the comparison ignore order, and set
        // equality catches a key missing on either side.
        Set<String> en = new TreeSet<>(Collections.list(new LocaleResources_en().getKeys()));
        Set<String> it = new TreeSet<>(Collections.list(new LocaleResources_it().getKeys()));
        assertEquals(en, it);
    }
}
