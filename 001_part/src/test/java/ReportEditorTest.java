/*
 * Drives the report editor through its menus, form panel, student list and evaluation panel,
 * checking the Form model behind them after each step. The list's entry 0 is the Form itself, and
 * students follow from index 1 in sorted order. Helpers therefore read the form at index 0, and
 * tests pick a student by sorted position plus one. Tests cover creating and renaming a form,
 * adding, editing and removing students with duplicate names refused, a wizard for one period,
 * phrase insertion with undo, a change of periodization, save and reopen, and closing after a
 * failed open.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportEditorTest {

    @TempDir
    Path dir;

    private Global g;
    private JReportFrame frame;

    /**
     * Creates the frame with no file and keeps it in a field, so helpers read the frame now
     * showing.
     */
    private void open() throws Exception {
        g = TestGlobal.create("");
        Bot.edt(() -> frame = new JReportFrame(g, null));
        Bot.edt(() -> frame.setVisible(true));
    }

    private void menu(String... path) throws Exception {
        Bot.edt(() -> Bot.menuItem(frame, path).doClick());
    }

    /**
     * File > New asks for a name, then for the index of a periodization. With the empty setting
     * used here, index 0 gives three periods and index 1 gives two.
     */
    private void newForm(String name, int periodization) throws Exception {
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("New")).doClick(),
                Bot.type(name, "OK"), Bot.choose(periodization, g.getString("Ok")));
    }

    /**
     * Fills surname, name and the sex combo index (0 or 1 here), then presses Add on the form
     * panel.
     */
    private void addStudent(String surname, String name, int sex) throws Exception {
        Bot.edt(() -> {
            JFormPanel fp = Bot.first(frame.getContentPane(), JFormPanel.class);
            JStudentPanel sp = Bot.first(fp, JStudentPanel.class);
            List<JTextField> fields = Bot.all(sp, JTextField.class);
            fields.get(0).setText(surname);
            fields.get(1).setText(name);
            Bot.first(sp, JComboBox.class).setSelectedIndex(sex);
            Bot.button(fp, g.getString("Add")).doClick();
        });
    }

    private JList<?> list() {
        return Bot.first(Bot.first(frame.getContentPane(), JStudentsListPanel.class), JList.class);
    }

    private Form form() {
        return (Form) list().getModel().getElementAt(0);
    }

    @Test
    void newFormStudentsWizardEvaluationSaveAndOpen() throws Exception {
        File ew = dir.resolve("start.ew.xml").toFile();
        // A wizard named Start with one set of two phrases, each given in a male and a female
        // form.
        EvaluationWizard wizard = new EvaluationWizard("Start");
        wizard.add(new EvaluationSet("Opening", new EvaluationMF[] {
            new EvaluationMF("He works", "She works"), new EvaluationMF("He plays", "She plays")}));
        open();
        g.saveXMLFile(ew, wizard);

        newForm("3B", 0);
        assertEquals("Java Stencil Report: 3B", frame.getTitle());
        assertEquals(3, form().getPeriodsNumber());
        addStudent("Verdi", "Anna", 1);
        addStudent("Bianchi", "Luca", 0);
        // the same student again is refused with a message
        Bot.run(() -> addStudent0("Verdi", "Anna"), Bot.ACK_ERROR);
        assertEquals(2, form().getStudentsNumber());

        // rename the form
        Bot.edt(() -> {
            JFormPanel fp = Bot.first(frame.getContentPane(), JFormPanel.class);
            AbstractButton modify = Bot.button(fp, g.getString("Modify"));
            modify.doClick();
            Bot.first(fp, JTextField.class).setText("3C");
            modify.doClick();
        });
        assertEquals("3C", form().getName());

        // change to the second period, then give it the wizard
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Change period")).doClick(),
                d -> {
                    // The spinner counts periods from 1, so period 2 is index 1 in the model. The
                    // wizard lands there, and index 0 keeps none.
                    Bot.first(d, javax.swing.JSpinner.class).setValue(2);
                    Bot.button(d, g.getString("Ok")).doClick();
                });
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Set ewizard")).doClick(),
                Bot.click(g.getString("Ok")), Bot.file(ew));
        assertSame(null, form().getEvaluationWizard(0));
        assertEquals("Start", form().getEvaluationWizard(1).getName());

        // select Verdi Anna (sorted second) and insert a phrase, then type and undo
        Bot.edt(() -> list().setSelectedIndex(2));
        Student anna = (Student) list().getModel().getElementAt(2);
        assertEquals("Verdi Anna", anna.getName());
        Bot.edt(() -> {
            JStudentEvaluationPanel ep = Bot.first(frame.getContentPane(), JStudentEvaluationPanel.class);
            Bot.first(ep, JViewEvaluationSetPanel.class);
            JList<?> phrases = Bot.all(ep, JList.class).get(0);
            // Phrase index 1 is the He plays / She plays pair. Anna was added with sex index 1 and
            // gets the She form, inserted into her second-period evaluation with a trailing space.
            phrases.setSelectedIndex(1);
            Bot.button(ep, g.getString("Insert")).doClick();
        });
        assertEquals("She plays ", anna.getEvaluation(1));
        Bot.edt(() -> {
            JStudentEvaluationPanel ep = Bot.first(frame.getContentPane(), JStudentEvaluationPanel.class);
            JTextComponent text = Bot.first(ep, JTextComponent.class);
            try {
                // Text typed straight into the document updates the evaluation, so Undo returns it
                // to the inserted phrase and Redo below brings the typed word back.
                text.getDocument().insertString(text.getDocument().getLength(), "well.", null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            undoButton(ep, "Undo").doClick();
        });
        assertEquals("She plays ", anna.getEvaluation(1));
        Bot.edt(() -> undoButton(Bot.first(frame.getContentPane(), JStudentEvaluationPanel.class), "Redo").doClick());
        assertEquals("She plays well.", anna.getEvaluation(1));

        // save as, then open it again in a fresh frame
        File saved = dir.resolve("class3c").toFile();
        // Save As appends .form.xml to the chosen name.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Save As")).doClick(), Bot.file(saved));
        File file = new File(saved.getPath() + ".form.xml");
        assertTrue(file.isFile());
        // A fresh frame opens the saved file, so the checks read what the file holds.
        Bot.edt(() -> frame = new JReportFrame(g, null));
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(), Bot.file(file));
        Form read = form();
        assertEquals("3C", read.getName());
        // Index 1 of the student array is Verdi Anna, after Bianchi, in the same order as the
        // list.
        assertEquals("She plays well.", read.getStudentsArray()[1].getEvaluation(1));
        assertEquals("Start", read.getEvaluationWizard(1).getName());
    }

    /**
     * Like addStudent, but called directly inside Bot.run rather than through Bot.edt, and always
     * with sex index 1.
     */
    private void addStudent0(String surname, String name) {
        JFormPanel fp = Bot.first(frame.getContentPane(), JFormPanel.class);
        JStudentPanel sp = Bot.first(fp, JStudentPanel.class);
        List<JTextField> fields = Bot.all(sp, JTextField.class);
        fields.get(0).setText(surname);
        fields.get(1).setText(name);
        Bot.first(sp, JComboBox.class).setSelectedIndex(1);
        Bot.button(fp, g.getString("Add")).doClick();
    }

    /**
     * Finds the first button whose Action name starts with the prefix. Buttons without an Action
     * are skipped, and an AssertionError is thrown if none matches.
     */
    private static AbstractButton undoButton(JStudentEvaluationPanel ep, String prefix) {
        for (AbstractButton b : Bot.all(ep, AbstractButton.class)) {
            Object name = b.getAction() == null ? null : b.getAction().getValue(javax.swing.Action.NAME);
            if (name != null && name.toString().startsWith(prefix)) return b;
        }
        throw new AssertionError("no " + prefix);
    }

    @Test
    void editAndRemoveStudentAndFewerPeriodsAskTwice() throws Exception {
        open();
        newForm("1A", 0);
        addStudent("Rossi", "Mario", 0);
        addStudent("Neri", "Sara", 1);
        // List index 2 is Rossi Mario, after Neri Sara. His text in period index 2 is what the
        // later switch to two periods must cut.
        Bot.edt(() -> ((Student) list().getModel().getElementAt(2)).setEvaluation("third", 2));

        // edit the student's name and sex from its header
        Bot.edt(() -> list().setSelectedIndex(1));
        // Index 1 is Neri Sara; the dialog's second field takes the new first name, and combo
        // index 1 the female sex.
        Bot.run(() -> Bot.button(Bot.first(frame.getContentPane(), JStudentViewerPanel.class),
                g.getString("Modify")).doClick(), d -> {
                    List<JTextField> f = Bot.all(d, JTextField.class);
                    f.get(1).setText("Silvia");
                    Bot.first(d, JComboBox.class).setSelectedIndex(1);
                    Bot.button(d, g.getString("Ok")).doClick();
                });
        Student silvia = form().getStudentsArray()[0];
        assertEquals("Neri Silvia", silvia.getName());
        assertEquals(UniSex.FEMALE, silvia.getSex());

        // renaming Rossi Mario to the name Neri Silvia already has is refused with a message
        Bot.edt(() -> list().setSelectedIndex(2));
        // Index 2 is still Rossi Mario; after the acknowledged error his name must be unchanged.
        Bot.run(() -> Bot.button(Bot.first(frame.getContentPane(), JStudentViewerPanel.class),
                g.getString("Modify")).doClick(), d -> {
                    List<JTextField> f = Bot.all(d, JTextField.class);
                    f.get(0).setText("Neri");
                    f.get(1).setText("Silvia");
                    Bot.button(d, g.getString("Ok")).doClick();
                }, Bot.ACK_ERROR);
        assertEquals("Rossi Mario", form().getStudentsArray()[1].getName());

        // remove the selected student after the warning
        Bot.edt(() -> list().setSelectedIndex(1));
        // Index 1 is Neri Silvia, so only Rossi Mario remains.
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Remove student")).doClick(),
                Bot.click("Yes"));
        assertEquals(1, form().getStudentsNumber());
        assertEquals("Rossi Mario", form().getStudentsArray()[0].getName());

        // semesters have fewer periods: two warnings, then the evaluations are cut
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Set periodization")).doClick(),
                Bot.choose(1, g.getString("Ok")), Bot.click("OK"), Bot.click("OK"));
        assertEquals(2, form().getPeriodsNumber());
        assertEquals(2, form().getStudentsArray()[0].getEvaluations().length);
    }

    @Test
    void emptyFormTakesFewerPeriodsWhileALaterPeriodIsShown() throws Exception {
        open();
        newForm("1B", 0);
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Change period")).doClick(),
                d -> {
                    // Shows period 3 of 3 before switching to a two-period scheme, where that
                    // period no longer exists.
                    Bot.first(d, javax.swing.JSpinner.class).setValue(3);
                    Bot.button(d, g.getString("Ok")).doClick();
                });
        Bot.run(() -> Bot.menuItem(frame, g.getString("Edit"), g.getString("Set periodization")).doClick(),
                Bot.choose(1, g.getString("Ok")));
        // the status bar shows the first period again, which every periodization has
        String shown = "(1</font>/" + form().getPeriodsNumber() + ")";
        assertTrue(Bot.all(frame.getContentPane(), javax.swing.JLabel.class).stream()
                .anyMatch(l -> String.valueOf(l.getText()).contains(shown)), shown);
        addStudent("Gialli", "Ada", 1);
        Bot.edt(() -> list().setSelectedIndex(1));
        // With the form now at two periods, selecting the new student must still produce an
        // evaluation panel.
        Bot.first(frame.getContentPane(), JStudentEvaluationPanel.class);
    }

    @Test
    void undoInAnEvaluationStopsAtTheStoredText() throws Exception {
        open();
        newForm("1C", 0);
        addStudent("Gialli", "Ada", 1);
        // Stored directly on the model before the student is selected, so the editor loads it as
        // its starting text.
        form().getStudentsArray()[0].setEvaluation("Works well.", 0);
        Bot.edt(() -> {
            list().setSelectedIndex(1);
            JSimpleEditor ed = Bot.first(frame.getContentPane(), JSimpleEditor.class);
            ed.getTextComponent().replaceSelection(" Keep going.");
            // cut, copy, paste, undo, redo: one Undo more than there were edits
            AbstractButton undo = Bot.all(ed, AbstractButton.class).get(3);
            undo.doClick();
            // The second Undo finds no user edit left and must not wipe the stored text.
            undo.doClick();
        });
        assertEquals("Works well.", form().getStudentsArray()[0].getEvaluation(0));
    }

    @Test
    void closingAfterAFileFailedToOpenAsksNothingAndLeavesTheFile() throws Exception {
        open();
        newForm("2A", 0);
        File broken = dir.resolve("broken.form.xml").toFile();
        // A truncated file that cannot be parsed. Yes answers the dialog raised before the file is
        // picked, and ACK_ERROR answers the failure.
        java.nio.file.Files.write(broken.toPath(), "<form name=".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(),
                Bot.click(g.getString("Yes")), Bot.file(broken), Bot.ACK_ERROR);
        // nothing is open any more, so closing asks no "save before close" that could write 2A there
        Bot.run(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertFalse(frame.isVisible());
        // The broken file's bytes must be exactly as written.
        assertEquals("<form name=", new String(java.nio.file.Files.readAllBytes(broken.toPath()),
                java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    void aFormNamedWithASlashIsOfferedUnderItsWholeName() throws Exception {
        open();
        newForm("3A 2024/25", 0);
        // the file chooser's own Save button, as the user presses it on the offered name
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Save")).doClick(),
                d -> Bot.button(Bot.first(d, javax.swing.JFileChooser.class), "Save").doClick());
        File dirOfForms = TestGlobal.settingsFile(g).getParentFile();
        // The file lands in the folder holding the settings file, with the slash in the form name
        // replaced by a hyphen.
        assertTrue(new File(dirOfForms, "3A 2024-25.form.xml").isFile());
    }
}
