/*
 * Tests how the program starts up and localises itself, with user.home pointed at a JUnit
 * temporary folder and reset in a finally block. The first test starts Init on an empty home and
 * answers its dialog. It checks the settings XML it writes, the three work folders, the Italian
 * texts and the Italian menus that open each editor. The second test starts from a settings file
 * with an unsupported language and expects an error dialog and English texts. The third test
 * pre-writes Italian settings, builds a form through the File menu and looks for English words
 * left in editor panels.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path home;

    @Test
    void firstRunAsksLanguageWritesSettingsAndToolsMenuSwitchesEditors() throws Exception {
        // Init works on the settings under user.home, so the real value is saved here and put back
        // in finally; otherwise later tests would run against the temporary folder.
        String oldhome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            // A one-element array lets the lambda hand the created Init out, because a lambda
            // cannot assign a local variable.
            Init[] init = new Init[1];
            // The temporary home has no settings file yet, so Init shows a dialog. The answer
            // Bot.choose(1, "OK") gives it must end as language "it", as the assertion below
            // requires.
            Bot.runHere(() -> init[0] = new Init(), Bot.choose(1, "OK"));

            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(home.resolve(".jstencilreport.setting.xml").toFile())) {
                p.loadFromXML(in);
            }
            assertEquals("it", p.getProperty("language"));
            // Each subfolder must exist under home/jstencilreport, and its path must be stored
            // under the key "<sub>path", for example "formpath".
            for (String sub : new String[] {"form", "ewizard", "printmodel"}) {
                File dir = home.resolve("jstencilreport").resolve(sub).toFile();
                assertTrue(dir.isDirectory(), sub);
                assertEquals(dir.getPath(), p.getProperty(sub + "path"));
            }
            Global g = init[0].getGlobal();
            // The key "Tools" must resolve through the Italian resources, which proves the chosen
            // language reached the Global.
            assertEquals("Strumenti", g.getString("Tools"));

            // a second start reads the settings and asks nothing
            Bot.runHere(() -> new Init());

            Bot.edt(g::showMenuFrame);
            Bot.edt(g::showReportFrame);
            // The frames open asynchronously on the EDT, so the report frame is found among the
            // showing windows rather than returned by showReportFrame.
            JReportFrame report = TestGlobal.showing(JReportFrame.class);
            // The menu title is looked up in Italian, but the item labels are given in English.
            // Each click must leave a frame of the expected type showing.
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Periods Editor").doClick());
            TestGlobal.showing(JPeriodFrame.class);
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Evaluation Wizard Editor").doClick());
            TestGlobal.showing(JEWizardFrame.class);
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Print Model Editor").doClick());
            TestGlobal.showing(JEditFrame.class);

            // The Help menu and its About item are matched by their Italian labels. The About
            // frame is then expected to be 400 pixels wide.
            Bot.edt(() -> Bot.menuItem(report, "Aiuto", "Informazioni su...").doClick());
            JSplashAboutFrame about = TestGlobal.showing(JSplashAboutFrame.class);
            assertEquals(400, about.getWidth());
        } finally {
            System.setProperty("user.home", oldhome);
        }
    }

    @Test
    void unsupportedLanguageInTheSettingsIsReportedAndEnglishUsed() throws Exception {
        // The settings hold only language "de" and an empty periods list, with no path keys.
        Properties p = new Properties();
        p.setProperty("language", "de");
        p.setProperty("periods", "");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(home.resolve(".jstencilreport.setting.xml").toFile())) {
            p.storeToXML(out, null);
        }
        String oldhome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            Init[] init = new Init[1];
            // Bot.ACK_ERROR acknowledges the error dialog about the unsupported language; without
            // it the construction would block on the modal dialog.
            Bot.runHere(() -> init[0] = new Init(), Bot.ACK_ERROR);
            assertEquals("Tools", init[0].getGlobal().getString("Tools"));
        } finally {
            System.setProperty("user.home", oldhome);
        }
    }

    @Test
    void italianEditorsShowTheirTextsInItalian() throws Exception {
        Properties p = new Properties();
        p.setProperty("language", "it");
        p.setProperty("periods", "");
        // Every path key points at the temporary home itself, so Init finds the folders and asks
        // nothing.
        for (String sub : new String[] {"form", "ewizard", "printmodel"}) p.setProperty(sub + "path", home.toString());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(home.resolve(".jstencilreport.setting.xml").toFile())) {
            p.storeToXML(out, null);
        }
        String oldhome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        // The Global is declared outside the try so that it stays usable after user.home has been
        // restored.
        Global g;
        try {
            Init[] init = new Init[1];
            Bot.runHere(() -> init[0] = new Init());
            g = init[0].getGlobal();
        } finally {
            System.setProperty("user.home", oldhome);
        }
        Bot.edt(g::showReportFrame);
        JReportFrame report = TestGlobal.showing(JReportFrame.class);
        // File > Nuovo creates a form. The first answer types the name "3A", and the second picks
        // option 0 in the follow-up dialog.
        Bot.run(() -> Bot.menuItem(report, "File", "Nuovo").doClick(), Bot.type("3A", "OK"), Bot.choose(0, "Ok"));
        // The new form is expected as element 0 of the first JList in the report frame.
        Form form = (Form) Bot.first(report.getContentPane(), javax.swing.JList.class).getModel().getElementAt(0);
        form.addStudent("Anna", "Verdi", UniSex.FEMALE);
        // Selects the entry after the form at index 0, which the header check below treats as the
        // single student.
        Bot.edt(() -> Bot.first(report.getContentPane(), javax.swing.JList.class).setSelectedIndex(1));
        // the header over the one student shown
        javax.swing.JPanel header = (javax.swing.JPanel) Bot.button(
                Bot.first(report.getContentPane(), JStudentViewerPanel.class), "Modifica").getParent();
        // The border title of the panel that holds the "Modifica" button must be the Italian word
        // for student.
        assertEquals("Studente", ((javax.swing.border.TitledBorder) header.getBorder()).getTitle());

        // a text box's kinds and period in the print model editor, and the new model's orientations
        VectorGraphicsTextBox box = new VectorGraphicsTextBox(0, 0, new ControlPoint(0, 0), new ControlPoint(50, 10),
                new java.awt.Font("Serif", java.awt.Font.PLAIN, 10), "", VectorGraphicsTextBox.STUDENT_NAME_TEXT, 0,
                java.awt.Color.BLACK);
        // The first component of the text box's interface is taken as the container of its kind
        // controls.
        java.awt.Container kinds = (java.awt.Container) box.getInterface(g)[0];
        String texts = Bot.texts(kinds);
        // Labels come from Bot.texts, and button captions are appended one by one with a space
        // between them.
        for (javax.swing.AbstractButton b : Bot.all(kinds, javax.swing.AbstractButton.class)) texts += b.getText() + " ";
        // The radio buttons of a new render dialog hold the orientation choices.
        for (javax.swing.AbstractButton b : Bot.all(new JNewRenderDialog(report, g), javax.swing.JRadioButton.class))
            texts += b.getText() + " ";
        // Any of these English words appearing in the collected texts means a text was not
        // translated.
        for (String english : new String[] {"Student Name", "Form Name", "Period:", "landscape", "portrait"})
            assertFalse(texts.contains(english), english + " in " + texts);
    }
}
