/*
 * Exercises the evaluation wizard editor through its Swing components. Each test builds a Global
 * with TestGlobal, shows a JEWizardFrame on the event thread, and finds panels, lists, tables and
 * editors by type and position with Bot. Clicks that open dialogs go through Bot.run with one step
 * per dialog, and direct edits go through Bot.edt. The tests check saving and reopening stencils
 * with phrase pairs, Up wrapping at the top of both lists, undo limited to the selected row, and
 * table edits surviving typing in the editors below.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EWizardEditorTest {

    /**
     * JUnit gives each test a fresh directory, which holds the saved wizard file.
     */
    @TempDir
    Path dir;

    @Test
    void stencilsAndPhrasesSavedAndOpened() throws Exception {
        Global g = TestGlobal.create("");
        // A one-element array carries the frame out of the event-thread lambda, which can only
        // capture effectively final locals.
        JEWizardFrame[] f = new JEWizardFrame[1];
        Bot.edt(() -> {
            f[0] = new JEWizardFrame(g);
            f[0].setVisible(true);
        });
        JEWizardFrame frame = f[0];
        JEvaluationWizardPanel wp = Bot.first(frame.getContentPane(), JEvaluationWizardPanel.class);

        // two stencils; the second is added after the selected first one
        Bot.run(() -> Bot.button(wp, g.getString("Add")).doClick(), Bot.type("Opening", "OK"));
        // Selecting "Opening" before the second Add places "Closing" after it at index 1, which
        // the read.get(1) assertion below relies on.
        Bot.edt(() -> Bot.first(wp, JList.class).setSelectedIndex(0));
        Bot.run(() -> Bot.button(wp, g.getString("Add")).doClick(), Bot.type("Closing", "OK"));

        // rename the first and add a phrase pair with a female suffix
        Bot.edt(() -> Bot.first(wp, JList.class).setSelectedIndex(0));
        JEvaluationSetPanel sp = Bot.first(frame.getContentPane(), JEvaluationSetPanel.class);
        Bot.edt(() -> {
            JEvaluationSetNamePanel np = Bot.first(sp, JEvaluationSetNamePanel.class);
            // Modify is clicked once before the name is typed and once after; the saved name
            // "Start" asserted below depends on that pair.
            Bot.button(np, g.getString("Modify")).doClick();
            Bot.first(np, JTextField.class).setText("Start");
            Bot.button(np, g.getString("Modify")).doClick();
        });
        // This step does all its work inside the phrase dialog and then disposes it itself, since
        // no other step closes it; the dispose ends the Add click's modal wait.
        Bot.run(() -> Bot.button(sp, g.getString("Add")).doClick(), d -> {
            // Captured once before the copy click; the indexes count editors in Bot's traversal
            // order.
            List<JSimpleEditor> ed = Bot.all(d, JSimpleEditor.class);
            ed.get(0).setText("is kind");
            Bot.button(d, g.getString("Copy second text area to first")).doClick();
            ed.get(5).setText(" to all");
            Bot.button(d, g.getString("Add")).doClick();
            d.dispose();
        });
        // edit the female text of the new row in the lower editors
        Bot.edt(() -> {
            // Selecting row 0 loads that row into the lower editors; the assertion reads column 1,
            // the text written through editor index 1.
            Bot.first(sp, JTable.class).getSelectionModel().setSelectionInterval(0, 0);
            Bot.all(sp, JSimpleEditor.class).get(1).setText("she is kind to all");
        });
        assertEquals("she is kind to all", Bot.first(sp, JTable.class).getValueAt(0, 1));

        // The name is given without an extension; the test expects ".ew.xml" to be added, as the
        // next line assumes.
        File saved = dir.resolve("school").toFile();
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Save As")).doClick(), Bot.file(saved));
        File file = new File(saved.getPath() + ".ew.xml");
        // Reads the saved file back through Global, independently of the frame's state.
        EvaluationWizard read = g.loadEvaluationWizard(file);
        assertEquals(2, read.size());
        assertEquals("Start", read.get(0).getName());
        assertEquals("Closing", read.get(1).getName());
        // The male text is the one typed in the dialog; the female text is the one replaced later
        // in the lower editor.
        assertEquals("is kind", read.get(0).getSet(UniSex.MALE)[0]);
        assertEquals("she is kind to all", read.get(0).getSet(UniSex.FEMALE)[0]);

        // New asks to save first (the wizard is not empty), then Open brings the file back
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("New")).doClick(), Bot.click(g.getString("Yes")));
        // Looks the wizard panel up again rather than reusing wp, and expects an empty list after
        // New; only a Yes step is given, so any further dialog, such as a file chooser, fails the
        // run.
        assertEquals(0, Bot.first(Bot.first(frame.getContentPane(), JEvaluationWizardPanel.class), JList.class)
                .getModel().getSize());
        // Open takes the full file name, extension included.
        Bot.run(() -> Bot.menuItem(frame, g.getString("File"), g.getString("Open")).doClick(), Bot.file(file));
        assertEquals(2, Bot.first(Bot.first(frame.getContentPane(), JEvaluationWizardPanel.class), JList.class)
                .getModel().getSize());
    }

    @Test
    void upOnFirstStencilAndRowWrapsToBottom() throws Exception {
        Global g = TestGlobal.create("");
        JEWizardFrame[] f = new JEWizardFrame[1];
        Bot.edt(() -> {
            f[0] = new JEWizardFrame(g);
            f[0].setVisible(true);
        });
        JEvaluationWizardPanel wp = Bot.first(f[0].getContentPane(), JEvaluationWizardPanel.class);
        for (String name : new String[] {"A", "B", "C"})
            Bot.run(() -> Bot.button(wp, g.getString("Add")).doClick(), Bot.type(name, "OK"));
        JList<?> list = Bot.first(wp, JList.class);
        // the buttons are Add, Remove, Up, Down
        Bot.edt(() -> {
            list.setSelectedIndex(0);
            // Runs in the same event-thread task as the selection, so no event can change it
            // before the click.
            Bot.all(Bot.button(wp, g.getString("Add")).getParent(), JButton.class).get(2).doClick();
        });
        assertEquals("[C, B, A]", list.getModel().toString());
        assertEquals(2, list.getSelectedIndex());

        JEvaluationSetPanel sp = Bot.first(f[0].getContentPane(), JEvaluationSetPanel.class);
        // One dialog adds all three rows; each Add reads only editor 0, leaving the female text
        // empty.
        Bot.run(() -> Bot.button(sp, g.getString("Add")).doClick(), d -> {
            for (String s : new String[] {"a", "b", "c"}) {
                Bot.all(d, JSimpleEditor.class).get(0).setText(s);
                Bot.button(d, g.getString("Add")).doClick();
            }
            d.dispose();
        });
        JTable table = Bot.first(sp, JTable.class);
        Bot.edt(() -> {
            table.getSelectionModel().setSelectionInterval(0, 0);
            // Rows a, b, c with row 0 selected: the expected result has a at row 2, b still at row
            // 0 and the selection following a, the same swap as in the list.
            Bot.all(Bot.button(sp, g.getString("Add")).getParent(), JButton.class).get(2).doClick();
        });
        assertEquals("a", table.getValueAt(2, 0));
        assertEquals("b", table.getValueAt(0, 0));
        assertEquals(2, table.getSelectedRow());
    }

    @Test
    void undoInThePhraseEditorKeepsToTheSelectedRow() throws Exception {
        JEvaluationSetPanel sp = stencilWithPhrases("is kind", "", "is quiet", "");
        JTable table = Bot.first(sp, JTable.class);
        Bot.edt(() -> {
            // the first row, then the second, is shown in the editors; Undo twice in the male one
            table.getSelectionModel().setSelectionInterval(0, 0);
            // Row 0 and then row 1 are shown in the editors, so the male editor's undo history may
            // hold row 0's text; the assertions require both rows unchanged after two undos.
            table.getSelectionModel().setSelectionInterval(1, 1);
            // The undo button is picked by its position among the first editor's buttons.
            JButton undo = Bot.all(Bot.all(sp, JSimpleEditor.class).get(0), JButton.class).get(3);
            undo.doClick();
            undo.doClick();
        });
        assertEquals("is kind", table.getValueAt(0, 0));
        assertEquals("is quiet", table.getValueAt(1, 0));
    }

    @Test
    void phraseEditedInTheTableIsKeptWhenTypingInTheEditorsBelow() throws Exception {
        JEvaluationSetPanel sp = stencilWithPhrases("he is kind", "she is kind");
        JTable table = Bot.first(sp, JTable.class);
        Bot.edt(() -> {
            // the row is shown below; its male cell is edited and committed in the table
            table.getSelectionModel().setSelectionInterval(0, 0);
            // editCellAt puts the cell editor in place, and stopCellEditing commits the typed text
            // to the table model before the lower editor is touched.
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText("he is very kind");
            table.getCellEditor().stopCellEditing();
            // With no selection, replaceSelection inserts at the caret; the expected "she is
            // kind!" means the text is appended at the end.
            Bot.all(sp, JSimpleEditor.class).get(1).getTextComponent().replaceSelection("!");
        });
        // The committed male edit must not be overwritten when the row is rewritten from the
        // editors.
        assertEquals("he is very kind", table.getValueAt(0, 0));
        assertEquals("she is kind!", table.getValueAt(0, 1));
    }

    /** a new wizard frame with one stencil holding the given male and female phrases, in pairs */
    private static JEvaluationSetPanel stencilWithPhrases(String... phrases) throws Exception {
        // Phrases are read in male, female pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException inside the step, and Bot reports that as the failure.
        Global g = TestGlobal.create("");
        JEWizardFrame[] f = new JEWizardFrame[1];
        Bot.edt(() -> {
            f[0] = new JEWizardFrame(g);
            f[0].setVisible(true);
        });
        JEvaluationWizardPanel wp = Bot.first(f[0].getContentPane(), JEvaluationWizardPanel.class);
        Bot.run(() -> Bot.button(wp, g.getString("Add")).doClick(), Bot.type("A", "OK"));
        // Selecting the only stencil makes the set panel edit it before phrases are added.
        Bot.edt(() -> Bot.first(wp, JList.class).setSelectedIndex(0));
        JEvaluationSetPanel sp = Bot.first(f[0].getContentPane(), JEvaluationSetPanel.class);
        Bot.run(() -> Bot.button(sp, g.getString("Add")).doClick(), d -> {
            for (int i = 0; i < phrases.length; i += 2) {
                // The editors are looked up again on each pass rather than held in a list across
                // Add clicks.
                Bot.all(d, JSimpleEditor.class).get(0).setText(phrases[i]);
                Bot.all(d, JSimpleEditor.class).get(1).setText(phrases[i + 1]);
                Bot.button(d, g.getString("Add")).doClick();
            }
            d.dispose();
        });
        return sp;
    }
}
