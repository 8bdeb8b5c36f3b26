/*
 * Tests two steps: the page slicer, which rewrites the page sequences of a styled document, and
 * the HTML source detector. The slice helper runs an XML string through PageSlicer under a fixed
 * system id. It checks that the id reaches the result and returns the serialized text. The tests
 * count "<css:page-sequence" occurrences and search that text for attributes. Each detector is
 * used once: normalize runs first, then isHtml and getCssLinks are read.
 */
package com.valtevik.chemistry.html;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

import ro.sync.basic.io.IOUtil;

/**
 * Page slicing of the styled document and detection of HTML input.
 */
class PageSlicerAndDetectorTest {
  /**
   * Leaves the root element open; each test appends its sequences and the closing tag.
   */
  private static final String ROOT = "<css:root xmlns:css='http://www.w3.org/1998/CSS'>";

  private static String slice(String xml) throws Exception {
    // The system id given here is checked on the result on the next line, so it must be carried
    // through the transform.
    StreamSource out = new PageSlicer().transform(new StreamSource(new StringReader(xml), "file:/x.xml"));
    assertEquals("file:/x.xml", out.getSystemId());
    return IOUtil.read(out.getReader()).toString();
  }

  @Test
  void leadingChainIsMergedIntoTheFollowingSyntheticSequence() throws Exception {
    // The first sequence holds only whitespace and a page-break-after; the second is synthetic and
    // has content, so the two are expected to merge.
    String out = slice(ROOT
        + "<css:page-sequence page='css2fo-default' initial-page-number='3'><doc id='d' css:page-break-after='always'> </doc></css:page-sequence>"
        + "<css:page-sequence page='wide'><doc css:synthetic='true'><w>x</w></doc></css:page-sequence></css:root>");
    // Counting: with limit -1, split keeps trailing empty pieces, so pieces minus one is the
    // number of opening tags, e.g. one sequence gives two pieces and a count of 1.
    assertEquals(1, out.split("<css:page-sequence", -1).length - 1, out);
    // The following sequence keeps its page and takes the other attributes and the leading element's.
    assertTrue(out.contains("page=\"wide\"") && out.contains("initial-page-number=\"3\""), out);
    assertTrue(out.contains("id=\"d\""), out);
    // The merged output keeps no css:synthetic marker.
    assertFalse(out.contains("synthetic"), out);
  }

  @Test
  void sequencesWithContentOnBothSidesStaySeparateAndLoseTheBreakBetweenThem() throws Exception {
    // Both sequences carry text, so two remain, while the break attributes on either side of the
    // boundary are expected to be removed.
    String out = slice(ROOT
        + "<css:page-sequence page='a'><doc css:page-break-after='always'>one</doc></css:page-sequence>"
        + "<css:page-sequence page='b'><doc css:synthetic='true' css:page-break-before='always'>two</doc></css:page-sequence></css:root>");
    assertEquals(2, out.split("<css:page-sequence", -1).length - 1, out);
    assertFalse(out.contains("page-break"), out);
    // the CSS3 names too
    out = slice(ROOT
        + "<css:page-sequence page='a'><doc css:break-after='page'>one</doc></css:page-sequence>"
        + "<css:page-sequence page='b'><doc css:synthetic='true' css:break-before='page'>two</doc></css:page-sequence></css:root>");
    // For the CSS3 break-before and break-after names only their removal is checked, not the
    // sequence count.
    assertFalse(out.contains("break-"), out);
  }

  @Test
  void nestedMetadataIsCopiedOnlyToItsOwnLevel() throws Exception {
    // The first sequence holds only a string-set nested in sec and no text, so it merges into the
    // next one.
    String out = slice(ROOT
        + "<css:page-sequence page='a'><doc><sec><css:string-set name='s' value='v'/></sec></doc></css:page-sequence>"
        + "<css:page-sequence page='b'><doc css:synthetic='true'><sec css:synthetic='true'><w>x</w></sec></doc></css:page-sequence></css:root>");
    assertEquals(1, out.split("<css:page-sequence", -1).length - 1, out);
    // Exactly one string-set: it is copied once and not repeated at the doc level.
    assertEquals(1, out.split("string-set", -1).length - 1, out);
    assertTrue(out.contains("<sec><css:string-set"), out);
  }

  @Test
  void htmlIsDetectedAndCleanedWithItsStyleSheets() throws Exception {
    HtmlSourceDetector detector = new HtmlSourceDetector(new OxygenPDFChemistryOptions());
    // The input is not well-formed XML: link, br and p are left unclosed.
    StreamSource html = new StreamSource(new StringReader(
        "<html><head><link rel=stylesheet href='a.css'><style>p{color:red}</style></head><body><p>One<br>Two</body></html>"),
        "file:/d/in.html");
    String cleaned = IOUtil.read(detector.normalize(html).getReader()).toString();
    assertTrue(detector.isHtml());
    // Normalization closes the empty br and the open p.
    assertTrue(cleaned.contains("<br />") && cleaned.contains("</p>"), cleaned);
    String[] css = detector.getCssLinks();
    assertEquals(2, css.length);
    // The relative href is resolved against the source id "file:/d/in.html".
    assertEquals("file:/d/a.css", css[0]);
    // The inline style element becomes a data URI, listed after the linked sheet.
    assertTrue(css[1].startsWith("data:text/css;base64,"));

    HtmlSourceDetector xmlDetector = new HtmlSourceDetector(new OxygenPDFChemistryOptions());
    // An html element below a non-html root does not make the input HTML.
    String xml = "<?xml-stylesheet type='text/css' href='b.css'?><book><html/></book>";
    String same = IOUtil.read(xmlDetector.normalize(new StreamSource(new StringReader(xml), "file:/d/b.xml")).getReader()).toString();
    assertFalse(xmlDetector.isHtml());
    // Non-HTML input passes through unchanged, character for character.
    assertEquals(xml, same);
    // The stylesheet processing instruction gives the link, resolved against the document id.
    assertArrayEquals(new String[] {"file:/d/b.css"}, xmlDetector.getCssLinks());

    HtmlSourceDetector plain = new HtmlSourceDetector(new OxygenPDFChemistryOptions());
    plain.normalize(new StreamSource(new StringReader("<a>no css</a>"), "file:/d/c.xml"));
    // Without any style sheet the result is null, not an empty array.
    assertNull(plain.getCssLinks());
  }
}
