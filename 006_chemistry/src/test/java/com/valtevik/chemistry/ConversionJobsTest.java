/*
 * End-to-end tests that run whole conversions through OxygenPDFChemistryOptions and
 * OxygenPDFChemistry and then inspect the result. Each test writes its inputs (HTML, XML with
 * stylesheet instructions, CSS, XSL-FO, images, catalogs) into a fresh temporary folder, converts
 * them, and opens the PDF with PDFBox to check text, page count, page size, annotations, colours
 * or encryption. Some tests instead read the FO dump that "-dump-fo" writes next to the input, to
 * check the exact attributes the CSS turned into. Output files land next to the input unless
 * "-out" is given, so the tests read derived names such as "s.fo" or "part.pdf" from the same
 * folder.
 */
package com.valtevik.chemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDestinationNameTreeNode;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valtevik.chemistry.cli.CommandLineException;
import com.valtevik.chemistry.html.review.ReviewAnnotationApplier;
import com.valtevik.chemistry.html.review.ReviewEntry;

/**
 * The jobs of the converter, run as the command line runs them (after the licence check, which
 * never passes: every output carries the unlicensed mark).
 */
class ConversionJobsTest {
  /**
   * JUnit creates a new empty folder for each test and deletes it afterwards, so tests in this
   * class can reuse file names such as "s.css" or "m.html" without seeing each other's files.
   */
  @TempDir
  Path dir;

  /**
   * Writes UTF-8 text to a file in the test folder, replacing any file of that name, and returns
   * its path so it can be passed as "-in" or "-css".
   */
  private Path write(String name, String content) throws IOException {
    Path p = dir.resolve(name);
    Files.writeString(p, content, StandardCharsets.UTF_8);
    return p;
  }

  /**
   * Runs one conversion the way the command line does and returns the output file the options
   * settled on. That file is either the "-out" value or a name derived from the input.
   */
  private File convert(String... args) throws Exception {
    OxygenPDFChemistryOptions options = new OxygenPDFChemistryOptions();
    // Parsing must succeed; a false result means the options were rejected and usage was printed,
    // so the test stops here instead of converting nothing.
    assertTrue(options.parse(args));
    new OxygenPDFChemistry().process(options);
    // Read after processing so the caller gets the path that was actually written, including a
    // derived one when no "-out" was given.
    return options.getOut();
  }

  /**
   * Extracts all text of the document in reading order; the unlicensed mark is part of this text
   * too.
   */
  private static String text(PDDocument doc) throws IOException {
    return new PDFTextStripper().getText(doc);
  }

  /**
   * Converts PDF points (72 per inch) to millimetres. For example, an A5 width of 420pt gives 420
   * / 72 × 25.4 ≈ 148.2mm.
   */
  private static float mm(float points) {
    return points / 72f * 25.4f;
  }

  /** The colours of the first page as a viewer shows it (its crop box). */
  private static Set<Integer> colours(PDDocument doc) throws IOException {
    // Renders page 0 at scale 2 (144 dpi). PDFRenderer draws the crop box, so content outside a
    // smaller crop box does not count.
    BufferedImage image = new PDFRenderer(doc).renderImage(0, 2);
    Set<Integer> rgb = new HashSet<>();
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        // Masking with 0xFFFFFF drops the alpha byte, so the set holds plain RGB values that can
        // be compared with hex colour constants.
        rgb.add(image.getRGB(x, y) & 0xFFFFFF);
      }
    }
    return rgb;
  }

  @Test
  void htmlWithCssGivesStyledPdf() throws Exception {
    // A 4×4 PNG in the test folder lets the relative "dot.png" reference in the HTML resolve
    // against the document's own folder.
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB),
        "png", dir.resolve("dot.png").toFile());
    // A rule the parser does not know, and one for the screen, leave the others in force.
    write("s.css", "@page { size: A5; margin: 1cm } li:nth-child(2) { color: red } @page wide { size: A5 landscape } "
        + ".wide { page: wide } @media screen { .gone { display: block } } .gone { display: none }");
    // Expected layout: page 1 holds the title, paragraph and image; the "wide" div forces its own
    // landscape A5 page; the list and table follow on a third page. That gives the three pages
    // asserted below.
    Path html = write("in.html", "<!DOCTYPE html><html><head><link rel='stylesheet' href='s.css'>"
        + "<style>h1 { color: red }</style></head><body><h1>Title<br>here</h1><p class=gone>Hidden</p>"
        + "<p><img src='dot.png'></p><div class=wide><p>Wide page</p></div><ul><li>one<li>two</ul><table><tr><td>A1<td>B1</table></body></html>");
    File pdf = convert("-in", html.toString(), "-out", dir.resolve("out.pdf").toString());
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      String text = text(doc);
      assertTrue(text.contains("Title"), text);
      assertTrue(text.contains("A1") && text.contains("two"), text);
      assertFalse(text.contains("Hidden"), text);
      // The mark text appears in the extracted text because the licence check in LicenseChecker
      // never sets the licensed flag.
      assertTrue(text.contains("Unlicensed copy"), text);
      assertEquals(3, doc.getNumberOfPages());
      // The image, given relative to the document, is drawn.
      assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext());
      // A5 is 148mm wide, so the media box of the portrait first page must be within 1mm of it.
      assertEquals(148, mm(doc.getPage(0).getMediaBox().getWidth()), 1);
      PDPage wide = doc.getPage(1);
      // The named page "wide" uses "A5 landscape", so its width exceeds its height.
      assertTrue(wide.getMediaBox().getWidth() > wide.getMediaBox().getHeight());
    }
  }

  @Test
  void xmlWithStylesheetInstructionAndCssOptionAndFoInput() throws Exception {
    write("doc.css", "doc, p { display: block } secret { display: none }");
    write("more.css", "note { display: none }");
    Path xml = write("doc.v2.xml", "<?xml version='1.0'?><?xml-stylesheet type='text/css' href='doc.css'?>"
        + "<doc><p>Visible <secret>SECRET</secret></p><p>Kept <note>NOTE</note></p></doc>");
    // No "-out" is given, so the output name comes from the input: only the last ".xml" is
    // replaced, and "doc.v2.xml" becomes "doc.v2.pdf" in the same folder.
    File pdf = convert("-in", xml.toString(), "-css", dir.resolve("more.css").toString());
    // Named after the whole input name, its dots kept.
    assertEquals(dir.resolve("doc.v2.pdf").toFile(), pdf);
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      String text = text(doc);
      assertTrue(text.contains("Visible") && text.contains("Kept"), text);
      // The instruction's doc.css hides "secret", and the "-css" file hides "note". Both sources
      // apply to the same document.
      assertFalse(text.contains("SECRET") || text.contains("NOTE"), text);
    }
    // A hidden root leaves one empty page.
    write("root.css", "doc { display: none }");
    // With "doc" hidden nothing is laid out, yet the converter still produces a valid one-page PDF
    // instead of failing.
    try (PDDocument doc = Loader.loadPDF(convert("-in", xml.toString(), "-css", dir.resolve("root.css").toString()))) {
      assertEquals(1, doc.getNumberOfPages());
      assertFalse(text(doc).contains("Visible"), text(doc));
    }

    // Input that is already XSL-FO skips the CSS styling. The page size comes from the
    // simple-page-master, which is 100mm square.
    Path fo = write("in.fo", "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
        + "<fo:simple-page-master master-name='p' page-width='100mm' page-height='100mm'><fo:region-body/>"
        + "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
        + "<fo:flow flow-name='xsl-region-body'><fo:block>From FO</fo:block></fo:flow></fo:page-sequence></fo:root>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", fo.toString()))) {
      assertTrue(text(doc).contains("From FO"));
      assertEquals(100, mm(doc.getPage(0).getMediaBox().getWidth()), 1);
    }
  }

  @Test
  void pageBreaksCounterResetAndExtractedFiles() throws Exception {
    // Each "ch" starts a new page and resets the page counter. Only "ch.x" is also written to a
    // separate PDF named by the custom oxy-pdf-extract-file property.
    write("b.css", "book, ch, p { display: block } ch { page-break-before: always; counter-reset: page 1 } "
        + "ch.x { oxy-pdf-extract-file: 'part.pdf' } @page { size: 100mm 150mm; margin: 5mm }");
    Path xml = write("book.xml", "<?xml-stylesheet href='b.css' type='text/css'?>"
        + "<book><p>Intro</p><ch><p>One</p></ch><ch class='x'><p>Two</p></ch></book>");
    File pdf = convert("-in", xml.toString());
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      // Three pages: "Intro", then "One" and "Two" each after a forced break.
      assertEquals(3, doc.getNumberOfPages());
      // The @page rule sets 100mm × 150mm, so the last page is 150mm high.
      assertEquals(150, mm(doc.getPage(2).getMediaBox().getHeight()), 1);
      // The instance initialiser limits extraction to page 3 only, which proves "Two" sits on the
      // page its break created.
      assertTrue(new PDFTextStripper() {{ setStartPage(3); setEndPage(3); }}.getText(doc).contains("Two"));
    }
    // The extracted file is resolved against the input's folder, not the working directory.
    try (PDDocument part = Loader.loadPDF(dir.resolve("part.pdf").toFile())) {
      String text = text(part);
      assertEquals(1, part.getNumberOfPages());
      assertTrue(text.contains("Two"), text);
      // Only the marked element goes into the extract: the intro and the unmarked chapter stay
      // out.
      assertFalse(text.contains("One") || text.contains("Intro"), text);
    }
  }

  @Test
  void twoElementsExtractedIntoOneFile() throws Exception {
    write("x.css", "book, ch, p { display: block } ch.x { oxy-pdf-extract-file: 'part.pdf' }");
    Path xml = write("x.xml", "<?xml-stylesheet href='x.css' type='text/css'?>"
        + "<book><ch class='x'><p>One</p></ch><ch><p>Between</p></ch><ch class='x'><p>Two</p></ch></book>");
    // Two non-adjacent elements name the same extract file. Their content must be gathered into
    // that one file, while the unmarked chapter between them is skipped.
    convert("-in", xml.toString());
    try (PDDocument part = Loader.loadPDF(dir.resolve("part.pdf").toFile())) {
      String text = text(part);
      assertTrue(text.contains("One") && text.contains("Two") && !text.contains("Between"), text);
    }
  }

  @Test
  void anExtractedElementKeepsWhatFollowsANamedPage() throws Exception {
    // Every "ch" is extracted, and inside it one paragraph switches to the named page "wide". The
    // test checks that content after the switch still belongs to the extract.
    write("n.css", "book, ch, p { display: block } ch { oxy-pdf-extract-file: 'ch.pdf' } "
        + "p.wide { page: wide } @page wide { size: A4 landscape }");
    Path xml = write("n.xml", "<?xml-stylesheet href='n.css' type='text/css'?>"
        + "<book><ch><p>Start</p><p class='wide'>Wide</p><p>End</p></ch></book>");
    convert("-in", xml.toString());
    try (PDDocument ch = Loader.loadPDF(dir.resolve("ch.pdf").toFile())) {
      String text = text(ch);
      // "End" follows the landscape paragraph. If it were missing, the extract would have stopped
      // at the named-page switch.
      assertTrue(text.contains("Wide") && text.contains("End"), text);
    }
  }

  @Test
  void elementsOnTheSameNamedPageShareItsPages() throws Exception {
    Path html = write("w.html", "<html><head><style>@page wide { size: A4 landscape } .wide { page: wide }</style></head>"
        + "<body><div class='wide'>One</div> <div class='wide'>Two</div><p>Back</p></body></html>");
    // Two adjacent "wide" divs share one landscape page instead of getting a page each, and "Back"
    // returns to the default page, giving two pages.
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      assertEquals(2, doc.getNumberOfPages());
      // The first page's text must begin with "One" followed by "Two", so both divs are on the
      // same page.
      assertTrue(new PDFTextStripper() {{ setEndPage(1); }}.getText(doc).matches("(?s)One\\s+Two.*"), text(doc));
    }
  }

  @Test
  void aListSplitByANamedPageNumbersOn() throws Exception {
    Path html = write("ol.html", "<html><head><style>@page wide { size: A4 landscape } .wide { page: wide }</style></head>"
        + "<body><ol start='7'><li>One</li><li class='wide'>Two</li><li>Three</li></ol></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // The list starts at 7, and the named page splits it across pages. The numbering must
      // continue 7, 8, 9 instead of restarting after the split.
      assertTrue(text(doc).matches("(?s)7\\. One.*8\\. Two.*9\\. Three.*"), text(doc));
    }
  }

  @Test
  void beforeAfterPdfsReviewAndZoom() throws Exception {
    // The "before" and "after" PDFs come from earlier conversions and are later joined around the
    // main document.
    File before = convert("-in", write("b.html", "<html><body><p>BEFORE</p></body></html>").toString());
    File after = convert("-in", write("a.html", "<html><body><p>AFTER</p></body></html>").toString());
    write("m.css", "doc, p { display: block } doc { oxy-pdf-zoom: fit-page }");
    // The second comment has parentID "c1", so it is a reply. Each
    // oxy_comment_start/oxy_comment_end pair becomes a PDF annotation on the page of its text.
    Path xml = write("m.xml", "<?xml-stylesheet href='m.css' type='text/css'?><doc><p>MAIN"
        + "<?oxy_comment_start author=\"ann\" comment=\"Check\" id=\"c1\"?>text<?oxy_comment_end?>"
        + "<?oxy_comment_start author=\"bob\" comment=\"Done\" id=\"c2\" parentID=\"c1\"?><?oxy_comment_end?></p></doc>");
    File pdf = convert("-in", xml.toString(), "-before-pdf", before.toString(), "-after-pdf", after.toString());
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      // One page each for before, main and after. The text order checked next confirms the joined
      // order.
      assertEquals(3, doc.getNumberOfPages());
      String text = text(doc);
      assertTrue(text.indexOf("BEFORE") < text.indexOf("MAIN") && text.indexOf("MAIN") < text.indexOf("AFTER"), text);
      List<PDAnnotation> annotations = doc.getPage(1).getAnnotations();
      List<String> contents = new ArrayList<>();
      annotations.forEach(a -> contents.add(a.getContents()));
      // The annotations sit on the main document's page (index 1, after the "before" page) in
      // document order: the comment first, then its reply.
      assertEquals(List.of("Check", "Done"), contents);
      // "oxy-pdf-zoom: fit-page" on the root becomes the catalog's open action, a page-fit
      // destination.
      assertTrue(doc.getDocumentCatalog().getOpenAction() instanceof PDPageFitDestination);
      // Each part keeps its page numbers in the viewer.
      assertEquals(List.of("1", "1", "1"), List.of(doc.getDocumentCatalog().getPageLabels().getLabelsByPageIndices()));
    }
  }

  @Test
  void reviewAnnotationsFindDestinationsKeptInTheRootOfTheNameTree() throws Exception {
    // Builds a minimal PDF by hand whose named destination "c1" sits directly in the root node of
    // the Dests name tree, with no kid nodes, to check that the lookup reads root-level names.
    try (PDDocument doc = new PDDocument()) {
      PDPage page = new PDPage();
      doc.addPage(page);
      PDPageXYZDestination target = new PDPageXYZDestination();
      target.setPage(page);
      target.setLeft(72);
      target.setTop(700);
      PDDestinationNameTreeNode dests = new PDDestinationNameTreeNode();
      dests.setNames(Map.of("c1", target));
      PDDocumentNameDictionary names = new PDDocumentNameDictionary(doc.getDocumentCatalog());
      names.setDests(dests);
      doc.getDocumentCatalog().setNames(names);
      PDAnnotationText note = new PDAnnotationText();
      note.setContents("Check");
      // The supplier gives one entry whose id matches the destination. Applying it must attach the
      // annotation to the page that destination points at.
      new ReviewAnnotationApplier(doc, () -> List.of(new ReviewEntry("c1", note, Map.of()))).apply();
      assertEquals(List.of(note), page.getAnnotations());
    }
  }

  @Test
  void reviewCommentsAndHiddenElementsLeaveTheSiblingsSelectorsSee() throws Exception {
    // Two sibling selectors meet a comment processing instruction and a hidden element.
    // "p:first-child" must still match "First" although a comment PI precedes it. "note + p" must
    // still match "Second" because the hidden note remains its previous sibling.
    write("s.css", "doc, p { display: block } note { display: none } p:first-child { color: blue } note + p { color: red }");
    Path xml = write("s.xml", "<?xml-stylesheet href='s.css' type='text/css'?><doc><?oxy_comment_start author=\"ann\" comment=\"C\"?>"
        + "<p>First</p><?oxy_comment_end?><note>Hidden</note><p>Second</p></doc>");
    // "-dump-fo" writes the FO next to the input as "s.fo", where the resolved colours can be read
    // directly.
    convert("-in", xml.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("s.fo"));
    assertTrue(fo.contains("<fo:block color=\"blue\">First") && fo.contains("<fo:block color=\"red\">Second"), fo);
  }

  @Test
  void anImportedStyleSheetYieldsToTheRulesAfterItsImport() throws Exception {
    write("base.css", "p { color: blue; font-weight: bold }");
    write("main.css", "@import 'base.css'; doc, p { display: block } p { color: red }");
    Path xml = write("i.xml", "<?xml-stylesheet href='main.css' type='text/css'?><doc><p>Red</p></doc>");
    convert("-in", xml.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("i.fo"));
    // The imported "color: blue" is overridden because the later rule in main.css wins. The
    // imported "font-weight: bold" has no rival and survives.
    assertTrue(fo.contains("<fo:block color=\"red\" font-weight=\"bold\">Red"), fo);
  }

  @Test
  void fontAndBackgroundShorthandsResetWhatTheyLeaveOut() throws Exception {
    // The "font" and "background" shorthands reset every sub-property they do not name.
    Path html = write("f.html", "<html><head><style>h2 { font: 16pt sans-serif } div { background: #eeeeee } "
        + "div.plain { background: none } h3 { font: 700 14px/1.4 Arial }</style></head><body><h2>Plain heading</h2>"
        + "<div class='plain'>Plain box</div><h3>Numeric weight</h3></body></html>");
    convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("f.fo"));
    // Worked value: 14px × 0.75pt/px = 10.5pt. The unnamed style and variant reset to "normal",
    // and the numeric weight 700 is kept as written.
    assertTrue(fo.contains("font-family=\"Arial\" font-size=\"10.5pt\" font-style=\"normal\" font-variant=\"normal\" font-weight=\"700\" line-height=\"1.4\""), fo);
    // "font: 16pt sans-serif" names no weight, so it resets font-weight, and no bold from another
    // rule may remain on the h2.
    assertFalse(fo.matches("(?s).*<fo:block[^>]*font-weight=\"bold\"[^>]*>Plain heading.*"), fo);
    // "background: none" resets the colour, so the #eeeeee inherited from the general "div" rule
    // must not reach the plain box.
    assertFalse(fo.matches("(?s).*<fo:block[^>]*#eeeeee[^>]*>Plain box.*"), fo);
  }

  @Test
  void paddingAndBordersGoInsideTheBox() throws Exception {
    // Both paragraphs start at the same content edge, but the div's border and padding move its
    // text inward.
    Path html = write("pb.html", "<html><head><style>div { border: 3pt solid blue; padding: 6pt }</style></head>"
        + "<body><p>Edge</p><div>Boxed</div></body></html>");
    Map<String, Float> x = new HashMap<>();
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // Overrides writeString to record the x position of the first glyph of each text run, keyed
      // by its text.
      new PDFTextStripper() {
        @Override
        protected void writeString(String s, List<TextPosition> positions) {
          x.put(s, positions.get(0).getX());
        }
      }.getText(doc);
    }
    // Worked offset: a 3pt border plus 6pt padding moves "Boxed" 9pt right of "Edge". A 0.1pt
    // tolerance absorbs rounding.
    assertEquals(x.get("Edge") + 9, x.get("Boxed"), 0.1, x.toString());
  }

  @Test
  void exLengthsAreHalfAnEm() throws Exception {
    Path html = write("ex.html", "<html><head><style>@page { margin: 4ex } p { margin-left: 4ex }</style></head>"
        + "<body><p>Ex</p></body></html>");
    convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("ex.fo"));
    // 4ex is taken as 2em. On the paragraph that gives 24.0pt (2 × 12pt), and on the page margin
    // it stays the relative "2em".
    assertTrue(fo.contains("margin-left=\"24.0pt\">") && fo.contains("margin-left=\"2em\""), fo);
  }

  @Test
  void tableRowGroupsAndCaptionKeepTheirStyles() throws Exception {
    Path html = write("tg.html", "<html><head><style>thead { background-color: silver } tbody.b { color: red } "
        + "tfoot { font-weight: bold } table { font-size: 9pt }</style></head><body><table><caption>C</caption>"
        + "<thead><tr><td>H</td></tr></thead><tbody class='b'><tr><td>B</td></tr></tbody><tfoot><tr><td>F</td></tr></tfoot></table></body></html>");
    convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("tg.fo"));
    // Each HTML row group maps to its FO counterpart and keeps its own style: thead becomes
    // table-header, tbody becomes table-body, tfoot becomes table-footer.
    assertTrue(fo.contains("<fo:table-header background-color=\"silver\">") && fo.contains("<fo:table-body color=\"red\">")
        && fo.contains("<fo:table-footer font-weight=\"bold\">"), fo);
    // The caption inherits from the table.
    assertTrue(fo.contains("<fo:block font-size=\"9pt\"><fo:block text-align=\"center\">C</fo:block>"), fo);
  }

  @Test
  void passwordsEncryptAPlainConversion() throws Exception {
    // Only the passwords are given, with no other PDF options, so encryption must apply to a plain
    // conversion too.
    File pdf = convert("-in", write("p.html", "<html><body><p>Secret</p></body></html>").toString(),
        "-pdf-user-password", "user", "-pdf-owner-password", "owner");
    // Opening without a password must fail, because a user password is set.
    assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(pdf).close());
    try (PDDocument doc = Loader.loadPDF(pdf, "user")) {
      // With the user password the document opens, is marked encrypted, and its text is readable.
      assertTrue(doc.isEncrypted() && text(doc).contains("Secret"));
    }
  }

  @Test
  void cssColourKeywordsReachThePage() throws Exception {
    // The colours here are CSS keywords, not hex values, so the test checks that the keywords are
    // resolved to the CSS named-colour RGB values.
    Path html = write("k.html", "<html><head><style>p { color: orange; font-size: 40pt } "
        + "div { border: 4pt solid; border-color: darkblue; background: lightgray }</style></head><body><p>Orange</p><div>Boxed</div></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      Set<Integer> colours = colours(doc);
      // orange is 0xFFA500 and darkblue is 0x00008B in the CSS named colours.
      assertTrue(colours.contains(0xFFA500) && colours.contains(0x00008B));
      // Also in the background shorthand.
      assertTrue(colours.contains(0xD3D3D3));
    }
  }

  @Test
  void borderShorthandWithoutColourDropsAnEarlierBorderColour() throws Exception {
    // The later "border" shorthand names width and style but no colour, so it resets the colour
    // that ".k" set.
    Path html = write("bc.html", "<html><head><style>.k { border-color: lime } .k.b { border: 4pt solid }</style></head>"
        + "<body><p class='k b'>Boxed</p></body></html>");
    convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("bc.fo"));
    // The solid style is applied, and "lime" appears nowhere in the FO, so the shorthand's reset
    // won.
    assertTrue(fo.contains("border-top-style=\"solid\"") && !fo.contains("lime"), fo);
  }

  @Test
  void cssKeywordsWithCapitalsAreApplied() throws Exception {
    // Keywords in mixed case (Red, TEAL, SOLID, None, Decimal) must be matched without regard to
    // case.
    Path html = write("c.html", "<html><head><style>h1 { color: Red; background-color: TEAL } p { font: Italic Bold 12pt Times; "
        + "border: 2pt SOLID Navy } div { font-weight: Bold; background: CornflowerBlue } .x { display: None } "
        + "ol { list-style: Decimal Inside }</style></head>"
        + "<body><h1>Red</h1><p>Italic</p><div>Bold</div><p class='x'>Hidden</p><ol><li>One</li></ol></body></html>");
    File pdf = convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("c.fo"));
    // The shorthand "Italic Bold 12pt Times" is written with lower-case keywords, while the family
    // name keeps its case.
    assertTrue(fo.contains("font-family=\"Times\" font-size=\"12pt\" font-style=\"italic\" font-variant=\"normal\" font-weight=\"bold\""), fo);
    assertTrue(fo.contains("<fo:block background-color=\"cornflowerblue\" font-weight=\"bold\""), fo);
    assertFalse(fo.contains("Hidden"), fo);
    // "Decimal Inside" takes effect: the single item is numbered "1.".
    assertTrue(fo.contains(">1.<"), fo);
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      // Expected red, teal, navy and cornflowerblue, checked on the rendered page.
      assertTrue(colours(doc).containsAll(List.of(0xFF0000, 0x008080, 0x000080, 0x6495ED)));
    }
  }

  @Test
  void theDocumentsRulesWinOverTheBundledOnes() throws Exception {
    // The bundled "a[href]" is more specific than the document's "a".
    Path html = write("a.html", "<html><head><style>a { color: black; text-decoration: none }</style></head>"
        + "<body><p><a href='http://example.com/'>Plain</a></p></body></html>");
    // The document's "a" rule sets colour and decoration on the inline that carries the link.
    convert("-in", html.toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("a.fo"));
    assertTrue(fo.contains("<fo:inline color=\"black\" text-decoration=\"none\">"), fo);
  }

  @Test
  void aLinkedStyleSheetForTheScreenIsLeftOut() throws Exception {
    write("screen.css", "p { display: none }");
    Path html = write("m.html", "<html><head><link rel='stylesheet' media='screen' href='screen.css'></head>"
        + "<body><p>Printed</p></body></html>");
    // media="screen" on a link element excludes the sheet from print output, so "p { display: none
    // }" is ignored.
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      assertTrue(text(doc).contains("Printed"), text(doc));
    }
    // So is one an xml-stylesheet instruction names for the screen.
    write("x.css", "p { display: block }");
    Path xml = write("x.xml", "<?xml-stylesheet type='text/css' href='x.css'?>"
        + "<?xml-stylesheet type='text/css' media='screen' href='screen.css'?><p>Printed</p>");
    // The second instruction carries media="screen", so only x.css applies and the paragraph is
    // shown.
    try (PDDocument doc = Loader.loadPDF(convert("-in", xml.toString()))) {
      assertTrue(text(doc).contains("Printed"), text(doc));
    }
  }

  @Test
  void aStyleSheetLinkedWithASpaceInItsNameIsApplied() throws Exception {
    write("my style.css", "p.gone { display: none }");
    // The href holds an unencoded space; it must still resolve to the file "my style.css".
    Path html = write("sp.html", "<html><head><link rel='stylesheet' href='my style.css'></head>"
        + "<body><p class='gone'>Hidden</p><p>Shown</p></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      assertFalse(text(doc).contains("Hidden"), text(doc));
    }
  }

  @Test
  void inlineSvgInHtmlIsDrawn() throws Exception {
    // SVG written inline in the HTML body, with a green rect inside a group, must be drawn in the
    // PDF.
    Path html = write("svg.html", "<!DOCTYPE html><html><body><p>Drawing</p><svg width='60' height='60'>"
        + "<g><rect width='60' height='60' fill='#00ff00'/></g></svg></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // Pure green appears only if the SVG rect was painted.
      assertTrue(colours(doc).contains(0x00FF00));
    }
  }

  @Test
  void anImageWithoutWidthStaysInItsLine() throws Exception {
    // A 16×16 PNG without width or height attributes.
    javax.imageio.ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("icon.png").toFile());
    Path html = write("i.html", "<html><body><p>Click <img src='icon.png'> to save</p></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // The icon must stay inline, so "Click" and "to save" end up on one extracted text line.
      assertTrue(text(doc).lines().anyMatch(l -> l.contains("Click") && l.contains("to save")), text(doc));
    }
  }

  @Test
  void twoLineBreaksInARowLeaveAnEmptyLine() throws Exception {
    Path html = write("br.html", "<html><body><p>One<br><br>Three</p></body></html>");
    Map<String, Float> y = new HashMap<>();
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // Records the y position of the first glyph of each text run, so the vertical gap between
      // lines can be measured.
      new PDFTextStripper() {
        @Override
        protected void writeString(String s, List<TextPosition> positions) {
          y.put(s, positions.get(0).getY());
        }
      }.getText(doc);
    }
    // Two lines of 11pt text, 1.2 high.
    assertEquals(26.4, y.get("Three") - y.get("One"), 0.1, y.toString());
  }

  @Test
  void aLineBreakRightAfterPreIsNotShown() throws Exception {
    // A newline right after the opening pre tag is dropped. The newline and spaces inside the text
    // are kept, and lines are not wrapped.
    convert("-in", write("pre.html", "<html><body><pre>\nTwo\n  lines</pre></body></html>").toString(), "-dump-fo");
    String fo = Files.readString(dir.resolve("pre.fo"));
    assertTrue(fo.contains("wrap-option=\"no-wrap\">Two\n  lines</fo:block>"), fo);
  }

  @Test
  void cssEscapesInGeneratedContent() throws Exception {
    // Generated content uses CSS escapes. "\201C" is a hex code point, "\"" is a quote, and "\\"
    // is a backslash. A single space after a hex escape ends it and is not printed.
    Path html = write("q.html", "<html><head><style>q:before { content: \"\\201C\" } q:after { content: \"\\201D\" } "
        + "p:before { content: \"\\\"x\\\" \\2014 \" } b:before { content: \"a\\\\b\" } b:after { content: \"\\\"\" }"
        + "</style></head><body><p>He said <q>hi</q> <b>c</b></p></body></html>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", html.toString()))) {
      // Worked example: "\"x\" \2014 " gives a quote, x, a quote, a space and U+2014, with the
      // trailing space taken by the escape. That is why "He said" follows the dash with no gap.
      assertTrue(text(doc).contains("\"x\" \u2014He said \u201Chi\u201D a\\bc\""), text(doc));
    }
  }

  @Test
  void unlicensedMarkShowsOnACroppedPage() throws Exception {
    // The crop offset and the crop box set to the trim box make the visible page smaller than the
    // media box.
    Path fo = write("crop.fo", "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format' "
        + "xmlns:fox='http://xmlgraphics.apache.org/fop/extensions'><fo:layout-master-set><fo:simple-page-master "
        + "master-name='p' page-width='100mm' page-height='100mm' fox:crop-offset='40pt' fox:crop-box='trim-box'>"
        + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
        + "<fo:flow flow-name='xsl-region-body'><fo:block>Cropped</fo:block></fo:flow></fo:page-sequence></fo:root>");
    try (PDDocument doc = Loader.loadPDF(convert("-in", fo.toString()))) {
      // The page is rendered through its crop box, so 0xCC0000 counts only if drawn inside the
      // visible area, which the test takes as the mark showing there.
      assertTrue(colours(doc).contains(0xCC0000));
    }
  }

  @Test
  void libraryCallWritesToAStream() throws Exception {
    Path html = write("l.html", "<html><body><p>Streamed</p></body></html>");
    OxygenPDFChemistryOptions options = new OxygenPDFChemistryOptions();
    options.parse(new String[] {"-in", html.toString()});
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Library use: the PDF goes to the given stream, and getFile returns null because no output
    // file exists.
    new OxygenPDFChemistry().process(options, new PDFResult() {
      @Override
      public java.io.OutputStream getOutputStream() {
        return out;
      }

      @Override
      public File getFile() {
        return null;
      }
    });
    // The bytes in the stream must form a complete PDF.
    try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
      assertTrue(text(doc).contains("Streamed"));
    }
  }

  @Test
  void dumpsFoStyledAndAreaTree() throws Exception {
    Path html = write("d.html", "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Strict//EN' "
        + "'http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd'><html><body><p>Dumped</p></body></html>");
    // "-dump-styled" writes the styled document as "d.style.xml" next to the input, and "-dump-fo"
    // writes "d.fo".
    convert("-in", html.toString(), "-dump-fo", "-dump-styled");
    assertTrue(Files.readString(dir.resolve("d.fo")).contains("<fo:root"));
    assertTrue(Files.readString(dir.resolve("d.style.xml")).contains("css:page-sequence"));
    // The dumps of the FO and of the styled document can be converted again.
    for (String dump : new String[] {"d.fo", "d.style.xml"}) {
      // Both dumps are fed back as input and written to the same "again.pdf". Each reconversion
      // must still contain the text.
      try (PDDocument doc = Loader.loadPDF(convert("-in", dir.resolve(dump).toString(), "-out", dir.resolve("again.pdf").toString()))) {
        assertTrue(text(doc).contains("Dumped"));
      }
    }
    // The area tree is dumped (and the other dumps removed) for an embedding caller, which also gets the FO back.
    OxygenPDFChemistryOptions options = new OxygenPDFChemistryOptions();
    assertTrue(options.parse(new String[] {"-in", html.toString(), "-dump-at"}));
    // This overload returns the FO as a string. Here the test expects that string to contain the
    // FO root element.
    String fo = new OxygenPDFChemistry().process(options, new PDFResultToFile(options.getOut()), true, false);
    assertTrue(fo.contains("<fo:root"), fo);
    // "d.fo" and "d.style.xml" exist from the earlier step of this test, so their absence shows
    // this run removed them.
    assertFalse(Files.exists(dir.resolve("d.fo")) || Files.exists(dir.resolve("d.style.xml")));
    // The area tree dump is named after the input with ".in.at.xml" appended to its base name.
    String areaTree = Files.readString(dir.resolve("d.in.at.xml"));
    assertTrue(areaTree.contains("areaTree") && areaTree.contains("Dumped"), areaTree);
  }

  @Test
  void catalogResolvesDtdWithoutNetworkAndXIncludeIsExpanded() throws Exception {
    // The DTD declares the entity used in the document. It is reached only by mapping the
    // unresolvable system id to a local file through the catalog.
    write("ent.dtd", "<!ENTITY product 'Catalogued name'>");
    write("cat.xml", "<catalog xmlns='urn:oasis:names:tc:entity:xmlns:xml:catalog'>"
        + "<system systemId='http://example.invalid/ent.dtd' uri='ent.dtd'/></catalog>");
    write("e.css", "doc { display: block }");
    Path xml = write("e.xml", "<?xml-stylesheet href='e.css' type='text/css'?>"
        + "<!DOCTYPE doc SYSTEM 'http://example.invalid/ent.dtd'><doc>Name: &product; "
        + "<xi:include xmlns:xi='http://www.w3.org/2001/XInclude' href='part.xml'/></doc>");
    write("part.xml", "<part>Included part</part>");
    // "-catalog" supplies the OASIS XML catalog. Without it the parser would try the
    // "example.invalid" host and fail.
    File pdf = convert("-in", xml.toString(), "-catalog", dir.resolve("cat.xml").toString());
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      String text = text(doc);
      // Both the entity text and the XInclude content appear, so the DTD was loaded and the
      // include was expanded before styling.
      assertTrue(text.contains("Catalogued name") && text.contains("Included part"), text);
    }
  }

  @Test
  void wrongOptionsAndMissingInput() throws Exception {
    ByteArrayOutputStream usage = new ByteArrayOutputStream();
    // An unknown option makes parse return false and print usage to the given stream. No exception
    // is thrown.
    assertFalse(new OxygenPDFChemistryOptions().parse(new String[] {"-bogus"}, new PrintStream(usage, true)));
    assertTrue(usage.toString().contains("Usage:"));
    CommandLineException e = assertThrows(CommandLineException.class,
        () -> new OxygenPDFChemistryOptions().parse(new String[] {"-in", dir.resolve("none.html").toString()}));
    assertTrue(e.getMessage().contains("none.html"));
  }

  @Test
  void securityPolicyDirsAreTheFoldersOfInputAndOutput() throws Exception {
    // A policy grants "${chemistry.input.dir}${/}-" and "${chemistry.output.dir}${/}-".
    Path in = Files.createDirectories(dir.resolve("in"));
    Files.writeString(in.resolve("d.xml"), "<doc>x</doc>");
    // A relative output path is resolved against the working directory, not the temporary folder,
    // so the file is deleted in the finally block.
    File out = new File("policy-dirs.pdf");
    try {
      convert("-in", in.resolve("d.xml").toString(), "-out", out.getPath());
      // The converter publishes the canonical input and output folders as system properties, for
      // use in a security policy.
      assertEquals(in.toFile().getCanonicalPath(), System.getProperty("chemistry.input.dir"));
      // The canonical form of new File("") is the working directory, which is where the relative
      // output file was written.
      assertEquals(new File("").getCanonicalPath(), System.getProperty("chemistry.output.dir"));
    } finally {
      Files.deleteIfExists(out.toPath());
    }
  }

  @Test
  void noNetworkRefusesRemoteStyleSheet() throws Exception {
    int port;
    // Binds to any free port, then closes it, so the port is known but nothing listens on it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Path html = write("n.html", "<html><body><p>x</p></body></html>");
    String css = "http://127.0.0.1:" + port + "/remote.css";
    // Without the option the connection is tried (and fails: nothing listens there).
    OxygenPDFChemistryOptions open = new OxygenPDFChemistryOptions();
    open.parse(new String[] {"-in", html.toString(), "-css", css});
    // Without "-no-network" the stylesheet fetch is attempted and fails with a refused connection.
    assertThrows(java.net.ConnectException.class, () -> new OxygenPDFChemistry().process(open));

    OxygenPDFChemistryOptions closed = new OxygenPDFChemistryOptions();
    closed.parse(new String[] {"-in", html.toString(), "-css", css, "-no-network"});
    // With "-no-network" the fetch is denied before connecting, with a message naming the option.
    AccessControlException denied = assertThrows(AccessControlException.class, () -> new OxygenPDFChemistry().process(closed));
    assertTrue(denied.getMessage().contains("-no-network"));
    // A security manager stays installed after the restricted run.
    assertNotNull(System.getSecurityManager());
  }
}
