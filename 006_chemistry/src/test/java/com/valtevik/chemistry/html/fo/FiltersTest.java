/*
 * Tests the SAX filters that rewrite the styled document. The run helper parses a string with a
 * namespace-aware parser and puts the filter under test on top of that reader. It serializes the
 * result through an identity transformer and strips the XML declaration, so tests can match the
 * start of the output. The tests cover column spanning, rotation wrapping, reading page numbers
 * from counter-reset, splitting into page sequences and dropping empty sequences.
 */
package com.valtevik.chemistry.html.fo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.function.Function;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The SAX filters working on the styled document.
 */
class FiltersTest {
  /**
   * Declared on the root of each input so every css: attribute resolves to the CSS namespace.
   */
  private static final String NS = "xmlns:css='http://www.w3.org/1998/CSS'";

  private static String run(String xml, Function<XMLReader, XMLReader> filters) throws Exception {
    SAXParserFactory f = SAXParserFactory.newInstance();
    // Without namespace awareness the css: prefix would not be mapped to its URI for the filters.
    f.setNamespaceAware(true);
    // The function gets the parser's reader as parent, e.g. ColumnSpanFilter::new wraps it in a
    // filter.
    XMLReader chain = filters.apply(f.newSAXParser().getXMLReader());
    StringWriter out = new StringWriter();
    TransformerFactory.newInstance().newTransformer()
        .transform(new SAXSource(chain, new InputSource(new StringReader(xml))), new StreamResult(out));
    // Removes the declaration the transformer writes, so the startsWith checks below can match the
    // first element.
    return out.toString().replaceFirst("<\\?xml[^>]*\\?>", "");
  }

  @Test
  void columnSpanMarksTheOutermostOpenBlockAndStripsItsBoxProperties() throws Exception {
    // The body has a box margin and a font size, the h1 spans all columns, and the p declares
    // column-span none.
    String out = run("<body " + NS + " css:display='block' css:margin-left='10pt' css:font-size='9pt'>"
        + "<h1 css:display='block' css:column-span='all' css:margin-top='3pt'>T</h1>"
        + "<p css:display='block' css:column-span='none' css:margin-top='4pt'>x</p></body>", ColumnSpanFilter::new);
    // The body, still held back when the spanning heading starts, takes the marker and loses its box.
    assertTrue(out.matches(".*<body [^>]*css:column-span=\"all\".*"), out);
    // The body loses its box property margin-left but keeps the non-box font-size.
    assertFalse(out.contains("margin-left"), out);
    assertTrue(out.contains("css:font-size=\"9pt\""), out);
    // The property is consumed on the elements that declared it; other boxes stay.
    assertFalse(out.contains("column-span=\"none\""), out);
    // The h1 keeps its own margin-top; only column-span is removed from it.
    assertTrue(out.contains("<h1 css:display=\"block\" css:margin-top=\"3pt\">T</h1>"), out);
    assertTrue(out.contains("css:margin-top=\"4pt\""), out);
  }

  @Test
  void columnSpanInsideTableIsLeftAlone() throws Exception {
    // Inside an element displayed as a table, the filter passes the input through unchanged.
    String out = run("<t " + NS + " css:display='table'>x<r css:display='block' css:column-span='all'>y</r></t>",
        ColumnSpanFilter::new);
    assertTrue(out.startsWith("<t xmlns:css=\"http://www.w3.org/1998/CSS\" css:display=\"table\">"), out);
    assertTrue(out.contains("<r css:display=\"block\" css:column-span=\"all\">y</r>"), out);
  }

  @Test
  void rotatedBlocksAreWrappedInReferenceOrientationContainers() throws Exception {
    // A block and an inline element, both rotated by 90deg.
    String out = run("<d " + NS + "><b css:display='block' css:transform-rotation='90deg'>r</b>"
        + "<i css:display='inline' css:transform-rotation='90deg'>n</i></d>", RotationContainerFilter::new);
    // Only the block is wrapped; the container's orientation is the rotation with its sign
    // flipped, and the block loses transform-rotation.
    assertTrue(out.contains("<css:reference-orientation-container reference-orientation=\"-90\"><b css:display=\"block\">r</b></css:reference-orientation-container>"), out);
    assertTrue(out.contains("<i css:display=\"inline\" css:transform-rotation=\"90deg\">n</i>"), out);
    // 0.5turn is 180 degrees, negated to "-180"; -90deg is negated to "90".
    assertEquals("-180", RotationConverter.toReferenceOrientation("0.5turn"));
    assertEquals("90", RotationConverter.toReferenceOrientation("-90deg"));
  }

  @Test
  void pageNumbersAreReadFromCounterReset() {
    // The number after "page" is used even after other counters, as in "chapter 1 page 3" giving
    // 3. "page" with no number or a non-number gives 0, and no page counter gives -1.
    assertEquals(5, PageSequenceWriter.parsePageNumber("page 5"));
    assertEquals(3, PageSequenceWriter.parsePageNumber("chapter 1 page 3"));
    assertEquals(0, PageSequenceWriter.parsePageNumber("page"));
    assertEquals(0, PageSequenceWriter.parsePageNumber("page x"));
    assertEquals(-1, PageSequenceWriter.parsePageNumber("chapter 1"));
  }

  @Test
  void namedPagesAndCounterResetsStartPageSequences() throws Exception {
    // The w element carries a named page and a page counter reset, so it interrupts doc.
    String out = run("<doc " + NS + " id='d'><p>a</p><w css:page='wide' css:counter-reset='page 7'>b</w><p>c</p></doc>",
        PageSequenceSplitter::new);
    String seq = "<css:page-sequence page=\"";
    // Three sequences: before w, w itself, and the rest after it.
    assertEquals(3, out.split(seq, -1).length - 1, out);
    // The first sequence uses the default page name and keeps the original doc with its id.
    assertTrue(out.contains(seq + "css2fo-default\"><doc id=\"d\"><p>a</p></doc></css:page-sequence>"), out);
    // The w sequence takes page "wide" and initial-page-number 7 from counter-reset; its doc copy
    // is marked synthetic and carries no id.
    assertTrue(out.contains(seq + "wide\" initial-page-number=\"7\"><doc css:synthetic=\"true\"><w "), out);
    // After w the default page returns, with a rest-of-sequence marker.
    assertTrue(out.contains(seq + "css2fo-default\" chfop:rest-of-sequence=\"rest\"><doc css:synthetic=\"true\"><p>c</p>"), out);
  }

  @Test
  void emptyPageSequencesAreDropped() throws Exception {
    // Sequence a holds only whitespace and is dropped; b has text inside a child and c has direct
    // text, so both stay.
    String out = run("<css:root " + NS + "><css:page-sequence page='a'><d css:synthetic='true'> </d></css:page-sequence>"
        + "<css:page-sequence page='b'><d css:synthetic='true'><e>text</e></d></css:page-sequence>"
        + "<css:page-sequence page='c'><d css:synthetic='true'>text</d></css:page-sequence></css:root>",
        EmptyPageSequenceFilter::new);
    assertFalse(out.contains("page=\"a\""), out);
    assertTrue(out.contains("page=\"b\"") && out.contains("<e>text</e>"), out);
    assertTrue(out.contains("page=\"c\""), out);
  }
}
