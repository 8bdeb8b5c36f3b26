/*
 * Drives DPartBuilder in the order jobStart, documentStart, pageStart and pageEnd for each page,
 * documentEnd, then jobEnd. It then writes the PDF document and searches its text for the DPart
 * tree entries. Templates come from the /pdfvt/ classpath directory, and values for their keys
 * come from an IKeyValueRetrieve lambda. Pages whose CIP4 sides differ from the template default
 * get a page-level part, and consecutive pages with the same setting share it.
 */
package org.apache.fop.pdf.vt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.CIP4OutputControl.OutputControlPageSide;
import org.apache.fop.pdf.vt.data.IKeyValueRetrieve;
import org.junit.jupiter.api.Test;

/** PDF/VT: the DPart tree and its metadata from XML templates, written into a FOP PDF document. */
class DPartBuilderTest {

    @Test
    void buildsDPartTreeWithPageLevelCIP4Metadata() throws Exception {
        PDFDocument pdf = new PDFDocument("test");
        DPartBuilder builder = builder(pdf, "job.xml", "doc.xml");
        Map<String, String> values = Map.of("job.name", "Mailing", "name", "Ann");
        // Uses Map.get as the key lookup, so any key missing from the map yields null.
        IKeyValueRetrieve keys = values::get;

        builder.jobStart();
        builder.documentStart();
        // A4 in millipoints: 595 by 842 points.
        Dimension a4 = new Dimension(595000, 842000);
        // The first argument is the page's object number, which appears as /Start 100 0 R in the
        // written tree.
        builder.pageStart(100, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.TwoSidedFlipY, null));
        // pageEnd returns the object number of the part the page was placed in.
        int duplexPart = builder.pageEnd();
        builder.pageStart(101, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.TwoSidedFlipY, null));
        // Page 101 has the same sides as page 100, so it joins the same part, which then ends at
        // it.
        assertEquals(duplexPart, builder.pageEnd());
        // back to the template's default: a new page-level part
        builder.pageStart(102, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.OneSided, null));
        assertNotEquals(duplexPart, builder.pageEnd());
        builder.documentEnd(keys);
        builder.jobEnd(keys);

        String text = written(pdf);

        assertTrue(text.contains("/DPartRoot ") && text.contains("/Type /DPartRoot"), text);
        assertTrue(text.contains("/NodeNameList [/Job /DocPart /Pages]"), text);
        assertTrue(text.contains("/JobName (Mailing)"), text);
        assertTrue(text.contains("/Name (Ann)"), text);
        // All three pages count in the document part.
        assertTrue(text.contains("/Pages 3"), text);
        assertTrue(text.contains("/Tags [(a) (b,c)]"), text);
        assertTrue(text.contains("/CIP4_Sides (TwoSidedFlipY)"), text);
        // The duplex part spans pages 100 to 101, and the third page opens a part of its own.
        assertTrue(text.contains("/Start 100 0 R"), text);
        assertTrue(text.contains("/End 101 0 R"), text);
        assertTrue(text.contains("/Start 102 0 R"), text);
    }

    @Test
    void pageLevelMetadataChangingAfterTheFirstPageGetsItsOwnPart() throws Exception {
        PDFDocument pdf = new PDFDocument("test");
        DPartBuilder builder = builder(pdf, "job.xml", "doc.xml");
        Map<String, String> values = Map.of("job.name", "Mailing", "name", "Ann");

        builder.jobStart();
        builder.documentStart();
        Dimension a4 = new Dimension(595000, 842000);
        // the template's default sides: no page-level part yet
        builder.pageStart(100, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.OneSided, null));
        int firstPart = builder.pageEnd();
        // a change after a page: the first page goes into a part of its own (IllegalStateException:
        // the document's part kept its object number)
        builder.pageStart(101, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.TwoSidedFlipY, null));
        int duplexPart = builder.pageEnd();
        builder.documentEnd(values::get);
        builder.jobEnd(values::get);

        String text = written(pdf);
        // Cuts out the object numbered firstPart, from its "N 0 obj" header to endobj, so the
        // checks see only that part.
        String first = text.substring(text.indexOf("\n" + firstPart + " 0 obj"));
        first = first.substring(0, first.indexOf("endobj"));
        // The first page's part is a leaf that starts at page 100 and has no child parts.
        assertTrue(first.contains("/Start 100 0 R") && !first.contains("/DParts"), first);
        String duplex = text.substring(text.indexOf("\n" + duplexPart + " 0 obj"));
        duplex = duplex.substring(0, duplex.indexOf("endobj"));
        assertTrue(duplex.contains("/Start 101 0 R"), duplex);
    }

    @Test
    void valueNotMatchingItsTypeFailsTheJob() throws Exception {
        // bad.xml declares Copies as a number, and no document template is used.
        DPartBuilder builder = builder(new PDFDocument("test"), "bad.xml", null);
        builder.jobStart();
        // Every key resolves to "two", and the type mismatch is reported from jobEnd.
        FOPException e = assertThrows(FOPException.class, () -> builder.jobEnd(key -> "two"));
        assertTrue(e.getMessage().contains("\"Copies\" is declared to be a number, but the value is \"two\""),
                e.getMessage());
    }

    @Test
    void laterDocumentsKeepTheImplicitGroupsPageDefaults() throws Exception {
        PDFDocument pdf = new PDFDocument("test");
        // the group template's default sides: OneSided
        DPartBuilder builder = builder(pdf, null, "job.xml", null);
        // job.xml serves as the group template here, with neither a job nor a document template.
        // This puts a Group1 level into the node names.
        Dimension a4 = new Dimension(595000, 842000);
        builder.jobStart();
        builder.documentStart();
        builder.pageStart(100, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.OneSided, null));
        // Every key resolves to M.
        builder.documentEnd(key -> "M");
        // the second document still sees the group default, so a duplex page gets its own part
        builder.documentStart();
        builder.pageStart(101, a4, new CIP4OutputControl(OutputControlPageSide.NEXT, CIP4Sides.TwoSidedFlipY, null));
        builder.documentEnd(key -> "M");
        builder.jobEnd(key -> "M");

        String text = written(pdf);
        // The group level appears between Job and DocPart.
        assertTrue(text.contains("/NodeNameList [/Job /Group1 /DocPart /Pages]"), text);
        // The duplex page of the second document is compared with the group default, OneSided, so
        // it gets a part carrying its own sides.
        assertTrue(text.contains("/CIP4_Sides (TwoSidedFlipY)"), text);
    }

    @Test
    void entriesOfTheDefaultPaperSourceAreRead() throws Exception {
        // Parsed with a plain SAX parser. The default paper source is stored under the null key of
        // the result map.
        VtPaperSourceMapHandler handler = new VtPaperSourceMapHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(
                "<map><default-paper-source name='tray'><entry name='a4' value='1'/></default-paper-source></map>"
                        .getBytes(StandardCharsets.UTF_8)), handler);
        assertEquals("1", handler.getResult().get(null).getValue("a4"));
    }

    /** a builder of the templates under /pdfvt/ writing into the document */
    private DPartBuilder builder(PDFDocument pdf, String jobTemplate, String documentTemplate) throws Exception {
        // Delegates with no group template.
        return builder(pdf, jobTemplate, null, documentTemplate);
    }

    private DPartBuilder builder(PDFDocument pdf, String jobTemplate, String groupTemplate, String documentTemplate)
            throws Exception {
        // FOP's base URI is the /pdfvt/ test resource directory, so template names resolve
        // relative to it.
        FOUserAgent ua = FopFactory.newInstance(getClass().getResource("/pdfvt/").toURI()).newFOUserAgent();
        DPartVtManager manager = new DPartVtManager();
        // The manager writes into the same document that the builder is given.
        manager.setDocument(pdf);
        return new DPartBuilder(manager, pdf, ua, jobTemplate, groupTemplate, documentTemplate,
                Collections.<String, String>emptyMap());
    }

    /** the document as written */
    private static String written(PDFDocument pdf) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header, body and trailer, in that order, make the complete file. ISO-8859-1 keeps one
        // char per byte, so binary stream content does not disturb the text search.
        pdf.outputHeader(out);
        pdf.output(out);
        pdf.outputTrailer(out);
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
