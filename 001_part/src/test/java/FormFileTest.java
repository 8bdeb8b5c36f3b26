/*
 * Checks that forms survive being saved and read back. One test runs a round trip through Global
 * that keeps names, periods, student sex, per-period wizards and evaluations holding XML special
 * characters. Another reads a hand-indented file with XMLTool, where the indentation must not
 * become extra periods or evaluations, and a third reads back non-BMP characters and a form feed
 * unchanged.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormFileTest {

    @TempDir
    Path dir;

    @Test
    void formSavedAndLoadedKeepsStudentsEvaluationsAndWizards() throws Exception {
        Global g = TestGlobal.create("");
        Form form = new Form("3B", new Periodization("Terms", new String[] {"First", "Second"}));
        form.addStudent("Anna", "Verdi", UniSex.FEMALE);
        form.addStudent("Luca", "Bianchi", UniSex.MALE);
        // The "&", "<" and ">" must be escaped on save and restored on load.
        form.getStudentsArray()[1].setEvaluation("Works hard & well <always>", 1);
        EvaluationWizard ew = new EvaluationWizard("Behaviour");
        ew.add(new EvaluationSet("Start", new EvaluationMF[] {new EvaluationMF("He is", "She is")}));
        form.setEvaluationWizard(ew, 1);

        File file = dir.resolve("3b.form.xml").toFile();
        g.saveXMLFile(file, form);
        Form read = g.loadFormFile(file);

        assertEquals("3B", read.getName());
        assertEquals(2, read.getPeriodsNumber());
        assertEquals("Second", read.getPeriodName(1));
        Student[] st = read.getStudentsArray();
        // Anna was added first, yet the loaded array is expected to start with "Bianchi Luca".
        assertEquals("Bianchi Luca", st[0].toString());
        assertEquals(UniSex.FEMALE, st[1].getSex());
        assertEquals("Works hard & well <always>", st[1].getEvaluation(1));
        // A period never evaluated reads back as an empty string, not null.
        assertEquals("", st[1].getEvaluation(0));
        // Only period 1 was given a wizard, so period 0 reads back as null.
        assertNull(read.getEvaluationWizard(0));
        assertEquals("She is", read.getEvaluationWizard(1).get(0).getSet(UniSex.FEMALE)[0]);
    }

    @Test
    void anIndentedFormFileOpens() throws Exception {
        Global g = TestGlobal.create("");
        File file = dir.resolve("indented.form.xml").toFile();
        // Indentation sits between every element, and the second evaluation holds a single space
        // that must be kept.
        java.nio.file.Files.write(file.toPath(), ("<form name=\"1B\">\n  <periodization name=\"T\">\n"
                + "    <period>a</period>\n    <period>b</period>\n  </periodization>\n"
                + "  <ewizards>\n    <evalwizard name=\"empty\"/>\n    <evalwizard name=\"empty\"/>\n  </ewizards>\n"
                + "  <student name=\"Ugo\" surname=\"Bassi\" sex=\"M\">\n    <evaluation>fine</evaluation>\n"
                + "    <evaluation> </evaluation>\n  </student>\n</form>\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Parses with XMLTool and builds the Form directly, without going through Global.
        Form read = Form.createFromXMLNode(XMLTool.parseFile(file).getDocumentElement());
        assertEquals(2, read.getPeriodsNumber());
        assertEquals("b", read.getPeriodName(1));
        // The whitespace-only evaluation " " survives even though indentation text is ignored.
        assertArrayEquals(new String[] {"fine", " "}, read.getStudentsArray()[0].getEvaluations());
    }

    @Test
    void formWithAnEmojiOrAControlCharacterOpensAgain() throws Exception {
        Global g = TestGlobal.create("");
        Form form = new Form("3B", new Periodization("Terms", new String[] {"First"}));
        form.addStudent("Anna", "Verdi", UniSex.FEMALE);
        // as typed or pasted into an evaluation: an emoji, a mathematical letter, a page break (form
        // feed) from text taken out of a PDF
        form.getStudentsArray()[0].setEvaluation("Great \ud83d\ude00 start in \ud835\udc00lgebra.\fGood end.", 0);
        File file = dir.resolve("3b.form.xml").toFile();
        // The text holds surrogate pairs and a form feed, which XML 1.0 does not allow; the test
        // requires the exact text back after saving.
        g.saveXMLFile(file, form);
        Form read = Form.createFromXMLNode(XMLTool.parseFile(file).getDocumentElement());
        assertEquals("Great \ud83d\ude00 start in \ud835\udc00lgebra.\fGood end.", read.getStudentsArray()[0].getEvaluation(0));
    }
}
