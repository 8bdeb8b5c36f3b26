package com.ibm.btools.report.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Rich text turned into FO blocks, and the report fonts.
 */
class FoSupportTest {

	/** The FO text with the tag placeholders turned back into angle brackets. */
	private static String fo(String html) {
		return new XPathHtmlToFO().createFO(html).replace("_WBMST_", "<").replace("_WBMGT_", ">");
	}

	@Test
	void richTextBecomesFoBlocksAndLists() {
		String fo = fo("<b>Hi</b> you<ul><li>one</li><li>two</li></ul>a&amp;b");
		assertTrue(fo.startsWith("<fo:block><fo:inline font-weight='bold' font-style='normal' color='rgb(0,0,0)'>&#72;&#105;</fo:inline>"), fo);
		assertTrue(fo.contains("<fo:inline font-weight='normal' font-style='normal' color='rgb(0,0,0)'>&#32;&#121;&#111;&#117;</fo:inline>"), fo);
		assertEquals(2, fo.split("<fo:list-block>", -1).length - 1, fo);
		assertTrue(fo.contains("&#111;&#110;&#101;") && fo.contains("&#116;&#119;&#111;"), fo);
		assertTrue(fo.endsWith("<fo:block><fo:inline font-weight='normal' font-style='normal' color='rgb(0,0,0)'>&#97;&#38;&#98;</fo:inline></fo:block>"), fo);
		assertEquals("<fo:block><fo:inline font-weight='normal' font-style='italic' color='rgb(0,0,0)'>&#120;</fo:inline></fo:block>", fo("<i>x</i>"));
	}

	@Test
	void defaultFontWithoutALocaleFontList() {
		// the locale font list belongs to the report designer plug-in, which is not installed here
		assertTrue(LocaleFontReader.getLocaleFonts(Locale.GERMANY).isEmpty());
		assertTrue(LocaleFontReader.getLocaleFonts(null).isEmpty());
		assertEquals("Lucida Sans", FontsHelper.getInstance().getDefaultFont());
		Vector fonts = new Vector();
		fonts.add(null);
		fonts.add("Arial ");
		assertTrue(LocaleFontReader.isFontExist(fonts, " arial"));
		assertFalse(LocaleFontReader.isFontExist(fonts, "Courier"));
	}
}
