/*
 * Starts the application: it finds a settings file in the user's home directory, creates it on
 * first run by asking for a language and preparing working directories, loads it as XML properties
 * and hands both the properties and the file to Global, whose menu frame main then shows. The file
 * must exist before loading, since loading reads the file just written. Any failure in creating or
 * loading goes through error, which shows a dialog and ends the process, so Global is built only
 * from a settings file that loaded.
 */
import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Init {

    private Global global;
    private static String filesep = System.getProperty("file.separator");

    public Init() {
        String home = System.getProperty("user.home");
        // The settings path is fixed under user.home, so each OS user account has its own file;
        // whether it exists is the only thing that decides if first-run setup runs.
        File file = new File(home + filesep + ".jstencilreport.setting.xml");
        if (!file.exists())
            createSettingFile(file);
        Properties prop = loadSettingFile(file);
        global = new Global(prop, file);
    }

    /**
     * Returns true when the directory exists afterwards, either because it was already there or
     * because it was created along with any missing parents. It returns false when creation fails
     * or a non-directory file already has the name, and the caller then picks a fallback.
     */
    private boolean mkdir(File file) {
        if (!file.exists()) {
            if (!file.mkdirs()) {
                System.err.println("cannot create setting dir:"+file.getName());
                return false;
            }
        } else if (!file.isDirectory()) {
            System.err.println("cannot create setting dir because a file"
                               +"with same name exists");
            return false;
        }
        return true;
    }

    public Global getGlobal() {
        return global;
    }

    public static String getSettingCommentString() {
        return getApplicationName() + " : " + "settings file";
    }

    public static String getApplicationName() {
        return "Java Stencil Report (v " + getVersion() + ")";
    }

	public static String getVersion() {
		return "0.3.5";
	}    

    /**
     * Reads the file in the XML properties format; on failure error exits the JVM before the null
     * return is reached.
     */
    private Properties loadSettingFile(File file) {
        try {
            Properties prop = new Properties();
            prop.loadFromXML(new FileInputStream(file));
            return prop;
        } catch (Exception ex) {
            error("Error during loading of setting file: " + ex.getMessage());
            return null;
        }
    }

    private String showLanguageSelector() {
        JComboBox cb = new JComboBox();
        cb.addItem("English");
        cb.addItem("Italiano");
        JPanel panel= new JPanel();
        panel.add(cb);
        // Cancelling or closing the dialog ends the application before any settings file is
        // written.
        int choice = JOptionPane.showConfirmDialog(null, cb,
                                                   "Select Language", JOptionPane.OK_CANCEL_OPTION);
        if (choice != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        String language;
        // The index maps to an ISO language code: 0 gives "en", 1 gives "it", and any other index
        // falls back to English.
        switch (cb.getSelectedIndex()) {
        case 0:
            language = Locale.ENGLISH.getLanguage();
            break;
        case 1:
            language = Locale.ITALIAN.getLanguage();
            break;
        default:
            language = Locale.ENGLISH.getLanguage();
        }
        return language;
    }

    private void createSettingFile(File file) {
        try {
            String language = showLanguageSelector();
            String home = System.getProperty("user.home");
            // The work path is home plus jstencilreport, with form, printmodel and ewizard
            // directories under it. The three subpaths are built here from that first work path,
            // so if pathpw later falls back to home, they do not move.
            String pathpw = home + filesep + "jstencilreport";
            String pathform = pathpw + filesep + "form";
            String pathpm = pathpw + filesep + "printmodel";
            String pathew = pathpw + filesep + "ewizard";
            // if a directory cannot be created
            // fall back to the home dir
            if (!mkdir(new File(pathpw))) {
                pathpw = home;
            }
            if (!mkdir(new File(pathform))){
                pathform = home;
            }
            if (!mkdir(new File(pathew))) {
                pathew = home;
            }
            if (!mkdir(new File(pathpm))) {
                pathpm = home;
            }
            // Periods start empty, and the four path keys record where each directory ended up,
            // which may be the home directory.
            Properties prop = new Properties();
            prop.setProperty("language", language);
            prop.setProperty("periods", "");
            prop.setProperty("workpath", pathpw);
            prop.setProperty("ewizardpath", pathew);
            prop.setProperty("formpath", pathform);
            prop.setProperty("printmodelpath", pathpm);
            BufferedOutputStream out = new BufferedOutputStream(new
                FileOutputStream(file));
            // The comment string, which names the application and its version, is written as the
            // XML file's header comment.
            prop.storeToXML(out, getSettingCommentString());
            out.close();
        } catch (Exception ex) {
            error("Error during creation of setting file: " + ex.getMessage());
        }
    }

    /**
     * Reports to stderr and in a modal dialog, then exits with status 0, so callers can treat this
     * call as not returning.
     */
    private void error(String msg) {
        System.err.println("Error: " + msg);
        JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
        System.exit(0);
    }

    public static void newFrame(String title, Component component) {
        JFrame frame = new JFrame(title);
        // Each call opens a separate 400 by 700 pixel window holding the given component, and no
        // reference to the window is kept.
        frame.setSize(400, 700);
        frame.getContentPane().add(component);
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        Init init = new Init();
        init.getGlobal().showMenuFrame();
    }

}
