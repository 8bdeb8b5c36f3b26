package info.caldenia.gui.search;

import info.caldenia.gui.htmlPopup.HTMLEditorKitCaldenia;
import info.caldenia.gui.tabs.AbstractTabCard;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * one panel that shows the website with the description of the card passed,
 * it can take a card (for finding out the page to load) and
 * an optional name to show when no help is linked
 */
public class AlgorithmDescription extends JScrollPane{
	private static final String TEXT_LOADING = "<html>loading content...<html>";
	private static final String TEXT_NO_DESC = "<html>no description linked,<br>please see <a href=\"http://docs.example/wiki\">http://docs.example/wiki</a> for general info<html>";
	private static final String TEXT_NOT_FOUND = "<html>page could not be loaded (no internet connection)</html>";
	private static final String TEXT_NO_PATH = "<html> no help is linked for: ";
	private static final String TEXT_NO_PATH_END = "<br>but might be available in the caldenia wiki <a href=\"http://docs.example/wiki\">http://docs.example/wiki</a><html>";
	/**
	 * Visible pane; each showDescription call gives it a fresh document, and a finished load
	 * replaces that document with the one from loadingPane.
	 */
	private final JEditorPane jep = new JEditorPane();
	private final HTMLEditorKitCaldenia htmlKit;
	/**
	 * Most recent requested URL, written on the calling thread and compared on the event thread,
	 * so that a slow earlier load cannot replace the output of a newer request.
	 */
	private String lastURL;
	//store document pane to load in background
	private final JEditorPane loadingPane = new JEditorPane();
	
	/**
	 * Builds the pane and listeners first, then loads the given card's description at once.
	 */
	public AlgorithmDescription(AbstractTabCard tab) {
		this();
		showDescription(tab);
	}

	
	public AlgorithmDescription() {
		loadingPane.setEditorKit(new HTMLEditorKitCaldeniaSearch());
		loadingPane.setEditable(false);
		htmlKit = new HTMLEditorKitCaldeniaSearch();
		jep.setEditorKit(htmlKit);
		jep.setEditable(false);
		setViewportView(jep);
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		//allow opening hyperlinks in external browser
		jep.addHyperlinkListener(new HyperlinkListener() {
					
					public void hyperlinkUpdate(HyperlinkEvent e) {
						if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					    URI uri = null;
					    //strip the render parameter so the browser opens the normal wiki page
						try {
							// For example "...?title=X&action=render" becomes "...?title=X", so
							// the browser gets the full page rather than the bare render output.
							String myString = e.getURL().toURI().toString().replace("&action=render", "");
							uri = new URI(myString);
							System.out.println(uri);
						} catch (URISyntaxException e1) {
							e1.printStackTrace();
							return;
						}
						if(Desktop.isDesktopSupported()){
							try {
								Desktop.getDesktop().browse(uri);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else {
							JOptionPane.showMessageDialog(null, "<html>no browser found, copied link to clipboard</html>", "browser not found", JOptionPane.ERROR_MESSAGE);
							Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(e.getURL().toString()), null);
						}
					 	}
					}
				});
		Dimension dim = new Dimension(600,200);
		this.setMinimumSize(dim);
	}
	
	public boolean showDescription(AbstractTabCard tab) {
		return showDescription(tab, null);
	}

	/**
	 * The title is appended unencoded, so "Foo" gives "...index.php?title=Foo&action=render".
	 */
	public String getWikiURL(String title) {
		return "http://docs.example/wiki/index.php?title=" + title
				+ "&action=render";
	}
	
	/**
	 * Returns true only when a background load was started; a null tab, a null URL or a non-http
	 * URL returns false with the placeholder text left visible. An empty URL skips the wiki
	 * conversion and then fails the http check.
	 */
	public boolean showDescription(AbstractTabCard tab, String overrideName) {
		// start with a fresh document
		jep.setDocument(jep.getEditorKit().createDefaultDocument());
		if (tab == null) {
			jep.setText(TEXT_NO_DESC);
			return false;
		} else {
			if(overrideName == null || overrideName.isEmpty()){
				jep.setText(TEXT_NO_PATH + tab.getCardName() + TEXT_NO_PATH_END);
			} else {
				jep.setText(TEXT_NO_PATH + overrideName + TEXT_NO_PATH_END);
			}
		}
		String url = tab.getURL();
		if (url == null) {
			//only show error message
			return false;
		} else if (!url.startsWith("http://") && !url.equals("")){
			// A plain page title such as "Clustering" is turned into its wiki render address.
			url = getWikiURL(url);
		}
		lastURL = url;
		if (url == null) {
			return false;
		}
		if (url.startsWith("http://")) {
			jep.setText(TEXT_LOADING);
			final String innerURL = url;
			new Thread(new Runnable() {

				@Override
				public void run() {
					// All loader threads share the one loadingPane, so this lock makes a second
					// load wait until the first has finished with it.
					synchronized (loadingPane) {
					try {
						loadingPane.setDocument(loadingPane.getEditorKit()
								.createDefaultDocument());
						loadingPane.setPage(innerURL);
						//prepend link to the loaded page
						Document htmlDoc = loadingPane.getDocument();

						//insert link after body start
						Element[] rootElements = htmlDoc.getRootElements();
						Element body = null;
						// Searches the direct children of the first root element for the BODY tag,
						// where the link is inserted.
						for (int i = 0; i < rootElements[0].getElementCount(); i++) {
			                Element element = rootElements[0].getElement(i);
			                if (element.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.BODY) {
			                    body = element;
			                    break;
			                }
			            }
						((HTMLDocument)htmlDoc).insertAfterStart(body, "<a href=\""+ innerURL + "\">" + innerURL + "</a>");

						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								// Skips the result if a later showDescription call has changed
								// lastURL in the meantime.
								if (innerURL.equals(lastURL)) {
									jep.setDocument(htmlDoc);
								}
							}
						});
					} catch (final IOException e) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								// The same staleness check keeps an old failure from hiding a
								// newer page.
								if (innerURL.equals(lastURL)) {
									jep.setText(TEXT_NOT_FOUND);
								}
							}
						});
						e.printStackTrace();
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
					}
				}

			}).start();
		} else {
			return false;
		}
		return true;
	}

}
