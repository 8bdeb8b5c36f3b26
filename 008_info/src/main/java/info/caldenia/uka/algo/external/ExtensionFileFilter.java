package info.caldenia.uka.algo.external;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter by file name extensions.
 */
public abstract class ExtensionFileFilter extends FileFilter {
}
