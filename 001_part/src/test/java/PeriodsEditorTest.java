/*
 * Drives the periods editor through its window and checks what reaches the stored setting.
 * Periodizations and periods added by clicking are written back on close, and the period list
 * stays disabled until a periodization is chosen. A blank setting yields two built-in
 * periodizations, and closing the editor puts one more menu window on screen. Each test builds its
 * own Global from a setting string. In that string a periodization is its name and then its
 * periods, each followed by ';;', and every periodization ends with '#sep#'.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class PeriodsEditorTest {

    @Test
    void periodizationAddedInEditorIsSavedToSettings() throws Exception {
        // One periodization named Year with the periods Autumn and Spring; the one-slot array lets
        // the lambda hand the frame back out.
        Global g = TestGlobal.create("Year;;Autumn;;Spring;;#sep#");
        JPeriodFrame[] f = new JPeriodFrame[1];
        Bot.edt(() -> {
            f[0] = new JPeriodFrame(g);
            f[0].setVisible(true);
        });
        JPeriodizationPane pz = Bot.first(f[0].getContentPane(), JPeriodizationPane.class);
        JPeriodPane pp = Bot.first(pz, JPeriodPane.class);
        JList<?> pzlist = Bot.all(pz, JList.class).get(0);

        // Index 0 is selected before Add, because the new periodization is placed relative to the
        // selection, at index 1 here.
        Bot.edt(() -> pzlist.setSelectedIndex(0));
        Bot.run(() -> Bot.button(pz, g.getString("Add")).doClick(), Bot.type("Terms", "OK"));
        // the new periodization follows the selected one and is shown in the editor
        assertEquals(1, pzlist.getSelectedIndex());
        Bot.run(() -> Bot.button(pp, g.getString("Add")).doClick(), Bot.type("First", "OK"));
        Bot.run(() -> Bot.button(pp, g.getString("Add")).doClick(), Bot.type("Second", "OK"));
        Bot.run(() -> Bot.button(pp, g.getString("Add")).doClick(), Bot.type("Third", "OK"));

        // The setting is read back only after this closing event, which the test relies on to
        // store the edits.
        Bot.edt(() -> f[0].dispatchEvent(new WindowEvent(f[0], WindowEvent.WINDOW_CLOSING)));

        Periodization[] read = Periodization.getPeriodizationsFromSetting(g);
        assertEquals(2, read.length);
        assertEquals("Year", read[0].toString());
        assertArrayEquals(new String[] {"Autumn", "Spring"}, read[0].getPeriods());
        assertEquals("Terms", read[1].toString());
        assertArrayEquals(new String[] {"First", "Second", "Third"}, read[1].getPeriods());
        // the settings file holds the same encoding
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(TestGlobal.settingsFile(g))) {
            p.loadFromXML(in);
        }
        // Terms is appended after the unchanged Year entry rather than replacing it.
        assertEquals("Year;;Autumn;;Spring;;#sep#Terms;;First;;Second;;Third;;#sep#", p.getProperty("periods"));
    }

    @Test
    void periodsCannotBeAddedBeforeAPeriodizationIsChosen() throws Exception {
        Global g = TestGlobal.create("Year;;Autumn;;Spring;;#sep#");
        Bot.edt(g::showPeriodFrame);
        JPeriodPane pp = Bot.first(TestGlobal.showing(JPeriodFrame.class).getContentPane(), JPeriodPane.class);
        // a name added here would belong to no periodization and be dropped
        assertFalse(Bot.button(pp, g.getString("Add")).isEnabled());
        assertFalse(Bot.first(pp, JList.class).isEnabled());
    }

    @Test
    void emptySettingFallsBackToLanguageDefaults() throws Exception {
        // A setting of two spaces counts as empty: the result is two periodizations, of three and
        // two periods.
        Periodization[] read = Periodization.getPeriodizationsFromSetting(TestGlobal.create("  "));
        assertEquals(2, read.length);
        assertEquals(3, read[0].getPeriodsCount());
        assertEquals(2, read[1].getPeriodsCount());
    }

    @Test
    void closingThePeriodsEditorShowsTheMenuAgain() throws Exception {
        Global g = TestGlobal.create("");
        Bot.edt(g::showPeriodFrame);
        JPeriodFrame f = TestGlobal.showing(JPeriodFrame.class);
        // this program's menu is built but not shown; other tests may have left theirs showing
        List<JMenuFrame> before = menusShowing();
        Bot.edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        assertFalse(f.isVisible());
        // The count is taken relative to before, so exactly one more menu window must be showing,
        // whatever other windows were already open.
        assertEquals(before.size() + 1, menusShowing().size());
    }

    /**
     * Scans every window the JVM knows of and keeps the JMenuFrames currently showing; hidden ones
     * are skipped.
     */
    private static List<JMenuFrame> menusShowing() {
        List<JMenuFrame> res = new java.util.ArrayList<>();
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JMenuFrame && w.isShowing()) res.add((JMenuFrame) w);
        return res;
    }
}
