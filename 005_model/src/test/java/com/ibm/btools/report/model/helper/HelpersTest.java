/*
 * Unit tests for the report model's static helpers: a quick sort driven by type-specific
 * comparators, FO text escaping, width- and height-bounded text wrapping with number-form
 * substitution, paper size lookup and unit conversion, counting elements that reference a field,
 * and localizing XPath names through a data source. The wrapping tests take FontMetrics from a 1x1
 * offscreen image with a 12-point monospaced font, so widths depend only on character counts. One
 * test changes the global NumberForms settings and puts the saved values back in a finally block.
 */
package com.ibm.btools.report.model.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.meta.impl.XMLDataSource;
import com.ibm.btools.report.model.util.NumberForms;
import com.ibm.btools.report.model.util.StringToFOPStringConverter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

/**
 * Sorting, text escaping for FO, text wrapping, paper sizes and page unit conversions.
 */
class HelpersTest {

	@Test
	void comparatorsOrderTheirTypes() {
		// Negative, zero and positive values in no particular order; the sort works in place on
		// the array.
		Object[] ints = { Integer.valueOf(5), Integer.valueOf(-2), Integer.valueOf(17), Integer.valueOf(0) };
		QuickSort.sort(ints, new IntegerComparator());
		// The expected literals are autoboxed, and assertArrayEquals compares Object elements with
		// equals.
		assertArrayEquals(new Object[] { -2, 0, 5, 17 }, ints);
		Object[] strings = { "pear", "apple", "fig" };
		QuickSort.sort(strings, new StringComparator());
		assertArrayEquals(new Object[] { "apple", "fig", "pear" }, strings);
		Object[] doubles = { 2.5d, -1.0d, 0.25d };
		QuickSort.sort(doubles, new DoubleComparator());
		assertArrayEquals(new Object[] { -1.0d, 0.25d, 2.5d }, doubles);
	}

	@Test
	void markupIsEscapedForFo() {
		// The ampersand is escaped along with the angle brackets around the tag.
		assertEquals("a &lt;b&gt; &amp; c", StringToFOPStringConverter.convertString("a <b> & c"));
		// Here the > in the arrow is expected to stay as written, unlike the one closing <b>.
		assertEquals("x --> y", StringToFOPStringConverter.convertString("x --> y"));
		// Accented characters are expected to pass through unescaped.
		assertEquals("\u00e9t\u00e9", StringToFOPStringConverter.convertString("\u00e9t\u00e9"));
	}

	@Test
	void textWrapsWithinTheWidth() {
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
				.getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		String text = "one two three four five six seven eight nine ten";
		// The limit is the width of 13 monospaced characters, so each line may hold at most 13
		// characters, such as "four five six".
		int width = fm.stringWidth("one two three");
		Vector lines = TextWrapper.wrapText(text, width, fm);
		assertTrue(lines.size() > 1);
		StringBuilder joined = new StringBuilder();
		for (Object line : lines) {
			// Lines are trimmed before measuring because a wrapped line may keep the space where
			// it broke.
			assertTrue(fm.stringWidth(((String) line).trim()) <= width, (String) line);
			joined.append(((String) line).trim()).append(' ');
		}
		// Joining the lines and collapsing whitespace must give back the original text, so no word
		// was dropped, split or reordered.
		assertEquals(text, joined.toString().trim().replaceAll("\\s+", " "));
	}

	@Test
	void lastLineWithItsEllipsisFitsTheWidth() {
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
				.getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		int width = fm.stringWidth("abcdefghijklm");
		// The height passed is one line's ascent plus descent, so only one line fits; 26 letters
		// will not go into the width of 13, so the line must be cut.
		Vector lines = TextWrapper.wrapText("abcdefghijklmnopqrstuvwxyz", width, fm.getAscent() + fm.getDescent(), fm);
		assertEquals(1, lines.size());
		String line = (String) lines.get(0);
		// The ellipsis counts toward the width: the cut text plus "..." must not exceed it.
		assertTrue(line.endsWith("...") && fm.stringWidth(line) <= width, line);
	}

	@Test
	void onlyDigitsAfterArabicLettersTakeArabicForms() {
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
				.getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		// NumberForms holds static settings shared by all callers, so their current values are
		// kept for the finally block.
		int method = NumberForms.getsubstitutionMethod(), digits = NumberForms.getDigitsToUse();
		NumberForms.setsubstitutionMethod(NumberForms.SUBISTITUTE_CONTEXT);
		NumberForms.setDigitsToUse(NumberForms.ARABIC_DIGITS);
		try {
			// A width and height of 1000 leave room for the whole text on one line.
			Vector lines = TextWrapper.wrapText("1 \u0628 1", 1000, 1000, fm);
			// The leading 1 has no Arabic letter before it and stays a Western digit; the one
			// after the Arabic letter beh becomes U+0661, the Arabic-Indic digit one.
			assertEquals("1 \u0628 \u0661", ((String) lines.get(0)).trim());
		} finally {
			NumberForms.setsubstitutionMethod(method);
			NumberForms.setDigitsToUse(digits);
		}
	}

	@Test
	void paperSizesAndUnits() {
		assertSame(PaperDimension.A4, PaperDimension.getByName("A4"));
		// Looking up A4's own width and height must give back the same constant.
		assertSame(PaperDimension.A4, PaperDimension.getBySize(PaperDimension.A4.getPaperWidth(), PaperDimension.A4.getPaperHeight()));
		// ISO B5 and B6 are 176 x 250 and 125 x 176 mm
		PaperDimension b5 = new PaperDimension("B5-ISO", 176, 250), b6 = new PaperDimension("B6-ISO", 125, 176);
		// The B5 and B6 objects are made only to get their sizes in the units getBySize compares;
		// the match must be the predefined constant, not a new instance.
		assertSame(PaperDimension.B5, PaperDimension.getBySize(b5.getPaperWidth(), b5.getPaperHeight()));
		assertSame(PaperDimension.B6, PaperDimension.getBySize(b6.getPaperWidth(), b6.getPaperHeight()));
		// Executive is 7 1/4 x 10 1/2 inches, 184 x 267 mm
		PaperDimension executive = new PaperDimension("Executive", 184, 267);
		assertSame(PaperDimension.EXECUTIVE, PaperDimension.getBySize(executive.getPaperWidth(), executive.getPaperHeight()));
		// The expected values agree with 1440 units to the inch and 2.54 cm to the inch, rounded
		// to the given number of decimals: 2880 gives 2.0 inches, and 1440 gives 2.54 cm, shown as
		// 2.5.
		assertEquals(2.0, PageLayoutHelper.convertPointsToInch(2880, 2));
		assertEquals(2.5, PageLayoutHelper.convertPointsToCm(1440, 1));
	}

	/** A field text in a group is one element referencing its field, not two. */
	@Test
	void groupedElementIsCountedOnce() {
		ModelFactory f = ModelFactory.eINSTANCE;
		DataField amount = f.createDataField();
		PageDetail detail = f.createPageDetail();
		FieldText text = f.createFieldText();
		text.setField(amount);
		detail.getReportElements().add(text);
		Group group = f.createGroup();
		detail.getGroups().add(group);
		// The same FieldText object now sits both in the detail's element list and in the group's,
		// so a walk over both lists meets it twice.
		group.getReportElements().add(text);
		assertEquals(1, ReportModelHelper.getFieldReferencingElements(detail, amount).size());
		assertTrue(ReportModelHelper.isFieldReferencedOnce(detail, amount));
	}

	@Test
	void xpathNamesAreLocalizedUpToTheLastStep() {
		// Only getDisplayName matters here; it upper-cases the name of the named element it is
		// given.
		IControlledDataSource upperCase = new IControlledDataSource() {
			public EList fillData(EList idList, String xpath, Integer start, Integer count) { return null; }
			public EClass getMetaModel(String dataSourceId) { return null; }
			public String getDisplayName(EObject e) { return ((ENamedElement) e).getName().toUpperCase(); }
			public boolean isDisplayable(EObject e) { return true; }
			public String getName() { return "upper"; }
			public String getDescription() { return "Upper case"; }
			public String getID() { return "UPPER"; }
		};
		// Names are upper-cased while the child:: axis and the @ before the attribute are kept as
		// written.
		assertEquals("/ORDER/child::ITEM/@PRICE", ReportModelHelper.getLocalizeXPath("/order/child::item/@price", upperCase));
		// an element named like an axis, last in the path
		assertEquals("/TASK/PARENT", ReportModelHelper.getLocalizeXPath("/task/parent", upperCase));
		// Wrapped in an XMLDataSource, the same localization is expected, again with an axis-like
		// name as the last step.
		XMLDataSource xml = new XMLDataSource();
		xml.setDataSource(upperCase);
		assertEquals("/TASK/SELF", ReportModelHelper.getLocalizeXPath("/task/self", xml));
	}
}
