package org.apache.fop.fonts.apps;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps a copy of an AWT font for later analysis (for instance when a glyph came out empty).
 */
public final class FontBackup {

    private static final Log LOG = LogFactory.getLog(FontBackup.class);

    private FontBackup() {
    }

    /**
     * Saves the font (in Java serialised form) into a new file in the temporary directory.
     * @param font the font
     * @return the path of the copy, or null if it could not be saved
     */
    public static String backupFont(Font font) {
        try {
            File file = File.createTempFile("font-backup-", ".ser");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(font);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LOG.debug("Font copy failed", e);
            return null;
        }
    }
}
