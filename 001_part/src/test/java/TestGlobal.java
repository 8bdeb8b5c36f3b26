/*
 * Test helpers that build a Global the way Init does, without touching user.home. Each call gets
 * an English settings set whose four path keys all point at a fresh temporary folder under
 * target/test-home. Each Global is remembered with its settings file, which settingsFile returns;
 * for a Global not made by create it returns null. The showing method finds a window opened on the
 * EDT.
 */
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

/** Builds the program's Global the way Init does, on settings in a temporary folder. */
final class TestGlobal {

    private TestGlobal() {
    }

    /**
     * Keyed by identity, so two Globals that compare equal still keep their own files.
     */
    private static final java.util.Map<Global, File> FILES = new java.util.IdentityHashMap<>();

    static File settingsFile(Global g) {
        return FILES.get(g);
    }

    static Global create(String periods) throws Exception {
        // The path is relative to the working directory. createTempDirectory gives every call its
        // own folder, so tests do not share settings.
        java.nio.file.Path base = java.nio.file.Paths.get("target", "test-home");
        Files.createDirectories(base);
        File dir = Files.createTempDirectory(base, "jsr").toFile();
        Properties prop = new Properties();
        prop.setProperty("language", "en");
        prop.setProperty("periods", periods);
        prop.setProperty("workpath", dir.getPath());
        prop.setProperty("ewizardpath", dir.getPath());
        prop.setProperty("formpath", dir.getPath());
        prop.setProperty("printmodelpath", dir.getPath());
        File file = new File(dir, ".jstencilreport.setting.xml");
        // The settings file is only named here; the Global gets its properties directly from
        // memory.
        Global g = new Global(prop, file);
        FILES.put(g, file);
        return g;
    }

    /** The newest showing window of the given type. */
    static <T extends Window> T showing(Class<T> type) {
        T found = null;
        for (Window w : Window.getWindows()) {
            // A later match replaces an earlier one, so the last match in Window.getWindows()
            // order wins.
            if (type.isInstance(w) && w.isShowing()) found = type.cast(w);
        }
        // An AssertionError makes the calling test fail and names the missing window type.
        if (found == null) throw new AssertionError("no showing " + type.getSimpleName());
        return found;
    }
}
