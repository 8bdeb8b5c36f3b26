/*
 * Keeps a most-recently-used file list, newest first and capped at maxSize, and turns it into
 * numbered menu entries that reopen a file through the window. The list is loaded from the shared
 * configuration when constructed and written back under the keys general.lastFile0,
 * general.lastFile1 and so on. Loading reads from the highest index down through add, so lastFile0
 * ends up first again.
 */
package info.caldenia.gui.window;

import info.caldenia.util.ConfigurationHolder;
import info.caldenia.util.ConfigurationManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.commons.configuration2.Configuration;

/**
 * This class provides handling of opened files (most recently used file list
 * and corresponding GUI actions).
 *  
 */
public class MRUFilesHandler implements ConfigurationHolder, Iterable<File> {
	public static final int DEF_MAX_SIZE = 4;

	protected int maxSize;

	protected LinkedList<File> files;

	public MRUFilesHandler(int maxSize) {
		this.maxSize = maxSize;
		files = new LinkedList<File>();
		retrieveConfiguration(ConfigurationManager.getConfig());
	}

	public MRUFilesHandler() {
		this(DEF_MAX_SIZE);
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int size() {
		return files.size();
	}

	public ListIterator<File> iterator() {
		return files.listIterator();
	}

	/**
	 * Returns true when an existing entry was moved to the front or the oldest entry was dropped,
	 * and false when f was already first or fit without dropping. Example: with maxSize 4 and four
	 * other files, adding a fifth drops the last and returns true.
	 */
	public boolean add(File f) {
		if (size() > 0 && files.getFirst().equals(f)) {
			return false;
		}
		boolean wasFull = files.remove(f);
		if (files.size() >= maxSize) {
			files.removeLast();
			wasFull = true;
		}
		files.addFirst(f);
		return wasFull;
	}

	public void addMenuItems(JMenu menu, CaldeniaWindow window) {
		int c = 1;
		ListIterator<File> it = files.listIterator();
		while (it.hasNext()) {
			final File f = it.next();
			final CaldeniaWindow w = window;
			JMenuItem mi = new JMenuItem(String.valueOf(c) + " " + f.getName(),
					KeyEvent.VK_0 + c);
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					w.doOpen(f);
				}
			});
			menu.add(mi);
			// Labels and mnemonics run 1 through 9, then 0, then start again at 1.
			c = c < 9 ? c + 1 : 0;
		}
	}

	public void storeConfiguration(Configuration config) {
		int i = 0;
		for (File f : files) {
			config.setProperty("general.lastFile" + i, f.toString());
			i++;
		}
	}

	public void retrieveConfiguration(Configuration config) {
		for (int i = maxSize - 1; i >= 0; i--) {
            try {
            	// A missing key yields a null path, whose exception is swallowed, so absent
            	// entries are skipped.
            	add(new File(config.getString("general.lastFile" + i)));
            } catch (Exception e) {
        		// no stored entry, ignore
            }
		}
	}

}
