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
        String oldhome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            Init[] init = new Init[1];
            Bot.runHere(() -> init[0] = new Init(), Bot.choose(1, "OK"));

            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(home.resolve(".jstencilreport.setting.xml").toFile())) {
                p.loadFromXML(in);
            }
            assertEquals("it", p.getProperty("language"));
            for (String sub : new String[] {"form", "ewizard", "printmodel"}) {
                File dir = home.resolve("jstencilreport").resolve(sub).toFile();
                assertTrue(dir.isDirectory(), sub);
                assertEquals(dir.getPath(), p.getProperty(sub + "path"));
            }
            Global g = init[0].getGlobal();
            assertEquals("Strumenti", g.getString("Tools"));

            // a second start reads the settings and asks nothing
            Bot.runHere(() -> new Init());

            Bot.edt(g::showMenuFrame);
            Bot.edt(g::showReportFrame);
            JReportFrame report = TestGlobal.showing(JReportFrame.class);
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Periods Editor").doClick());
            TestGlobal.showing(JPeriodFrame.class);
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Evaluation Wizard Editor").doClick());
            TestGlobal.showing(JEWizardFrame.class);
            Bot.edt(() -> Bot.menuItem(report, "Strumenti", "Print Model Editor").doClick());
            TestGlobal.showing(JEditFrame.class);

            Bot.edt(() -> Bot.menuItem(report, "Aiuto", "Informazioni su...").doClick());
            JSplashAboutFrame about = TestGlobal.showing(JSplashAboutFrame.class);
            assertEquals(400, about.getWidth());
        } finally {
            System.setProperty("user.home", oldhome);
        }
    }

    @Test
    void unsupportedLanguageInTheSettingsIsReportedAndEnglishUsed() throws Exception {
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
            Bot.runHere(() -> init[0] = new Init(), Bot.ACK_ERROR);
            assertEquals("Tools", init[0].getGlobal().getString("Tools"));
        } finally {
            System.setProperty("user.home", oldhome);
        }
    }
}
