package info.caldenia.gui.search;

import info.caldenia.gui.htmlPopup.HTMLEditorKitCaldenia;

/**
 * The editor kit of the algorithm descriptions.
 */
public class HTMLEditorKitCaldeniaSearch extends HTMLEditorKitCaldenia {
	private static final long serialVersionUID = 1L;
}
