/*
 * Supplies a Swing HTML editor kit whose view factory is an HTMLFactoryCaldenia instance and whose
 * documents record extra sizing attributes for img tags. createDefaultDocument builds a document
 * with its own style sheet and a custom reader. For each simple tag that reader receives, an img
 * with a style attribute is parsed with Batik's CSS parser first. Any width or height in ex units
 * is copied onto the tag's attribute set before the normal tag handling stores it. The factory is
 * built once per kit and returned by every getViewFactory call.
 */
package info.caldenia.gui.htmlPopup;

import java.io.IOException;

import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.DocumentHandler;
import org.w3c.css.sac.InputSource;
import org.w3c.css.sac.LexicalUnit;
import org.w3c.css.sac.SACMediaList;
import org.w3c.css.sac.SelectorList;

/**
 * HTMLEditorKit used by caldenia. Caldenia applies some additional schemes to the configuration of its ViewFactory and the
 * creation of the document
 * 
 */
public class HTMLEditorKitCaldenia extends HTMLEditorKit {

	private static final long serialVersionUID = 2655875792773332627L;
	/**
	 * Created in the constructor and shared by every view built through this kit.
	 */
	HTMLEditorKit.HTMLFactory defaultFactory;

	public HTMLEditorKitCaldenia() {
		super();
		defaultFactory = new HTMLFactoryCaldenia();
	}

	@Override
	public ViewFactory getViewFactory() {
		return defaultFactory;
	}

	@Override
	public Document createDefaultDocument() {

		StyleSheet styles = getStyleSheet();

		// A fresh sheet per document that links in the kit's sheet, so rules a document adds stay
		// out of the kit's shared sheet.
		StyleSheet ss = new StyleSheet();

		ss.addStyleSheet(styles);

		HTMLDocument doc = new HTMLDocument(ss) {

			private static final long serialVersionUID = -293062803377000264L;

			@Override
			public ParserCallback getReader(int pos) {
				// The reader built by the superclass is discarded, but the superclass's own setup
				// on the document still runs.
				super.getReader(pos);
				return new HTMLDocument.HTMLReader(pos) {

					@Override
					public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
						// Any other tag, or an img without a style attribute, goes straight to the
						// default handling.
						if (a.isDefined(HTML.Attribute.STYLE) == true && t == HTML.Tag.IMG) {

							org.apache.batik.css.parser.Parser parser = new org.apache.batik.css.parser.Parser();
							// Every callback except property is empty, because a style attribute
							// holds only declarations, with no selectors, media or at-rules.
							DocumentHandler styleHandler = new DocumentHandler() {

								@Override
								public void startPage(String name, String pseudo_page) {
								}

								@Override
								public void startMedia(SACMediaList media) {
								}

								@Override
								public void startFontFace() {
								}

								@Override
								public void startDocument(InputSource source) {
								}

								@Override
								public void startSelector(SelectorList selectors) {
								}

								@Override
								public void property(String name, LexicalUnit value, boolean important) {
									// only width and height given in ex units are copied into caldenia-specific attributes
									if (name != null && value.getLexicalUnitType() == LexicalUnit.SAC_EX)
										switch (name) {
											case "width":
											case "height":
												// For example, "width: 2.5ex" adds "-caldenia-width"
												// with the value "2.5ex"; the original style
												// attribute is kept.
												a.addAttribute("-caldenia-" + name, value.getFloatValue() + "ex");
												// Other property names, and width or height in any
												// unit other than ex, add nothing.
												break;
										}
								}

								@Override
								public void namespaceDeclaration(String prefix, String uri) {
								}

								@Override
								public void importStyle(String uri, SACMediaList media, String defaultNamespaceURI) {
								}

								@Override
								public void ignorableAtRule(String atRule) {
								}

								@Override
								public void endSelector(SelectorList selectors) {
								}

								@Override
								public void endPage(String name, String pseudo_page) {
								}

								@Override
								public void endMedia(SACMediaList media) {
								}

								@Override
								public void endFontFace() {
								}

								@Override
								public void endDocument(InputSource source) {
								}

								@Override
								public void comment(String text) {
								}
							};

							parser.setDocumentHandler(styleHandler);
							// A parse error stops the parse silently; attributes already added
							// stay, and the tag is still handled below.
							try {
								// A declaration list such as "width: 2ex; height: 3ex" leads to
								// one property call per declaration.
								String stylesString = a.getAttribute(HTML.Attribute.STYLE).toString();

								parser.parseStyleDeclaration(stylesString);
							} catch (CSSException e) {} catch (IOException e) {}
						}

						// Runs after the attributes were added, so the element built from this tag
						// carries them.
						super.handleSimpleTag(t, a, pos);
					}

				};
			}

		};

		// Same parser, load priority and token threshold as the standard kit's document; the
		// threshold of 100 inserts parsed content in batches of 100 tokens.
		doc.setParser(getParser());
		doc.setAsynchronousLoadPriority(4);
		doc.setTokenThreshold(100);
		return doc;
	}

}
