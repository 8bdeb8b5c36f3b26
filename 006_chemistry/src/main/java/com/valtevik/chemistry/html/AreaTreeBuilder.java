package com.valtevik.chemistry.html;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.Arrays;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopConfParser;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.FopFactoryBuilder;
import org.apache.fop.apps.MimeConstants;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

import ro.sync.basic.io.IOUtil;

/**
 * Lays the FO out with the formatter: gives the PDF, or with the dump flag the area tree XML.
 * The formatter configuration "config/fop.xconf" of the installation folder is used when present.
 * Without a licence each page of the PDF carries a mark saying it is unlicensed.
 */
public class AreaTreeBuilder {
  private static final Logger LOG = LoggerFactory.getLogger(AreaTreeBuilder.class);

  static final String UNLICENSED_MARK = "Unlicensed copy - generated without a valid license";

  private final StyledPagesSupplier styledPages;
  private final InstallDirSupplier installDir;
  private final OxygenPDFChemistryOptions options;
  private final boolean dump;
  private final boolean licenseOK;
  private final StylesheetNamesSupplier stylesheetNames;

  public AreaTreeBuilder(StyledPagesSupplier styledPages, InstallDirSupplier installDir, OxygenPDFChemistryOptions options,
      boolean dump, boolean licenseOK, StylesheetNamesSupplier stylesheetNames) {
    this.styledPages = styledPages;
    this.installDir = installDir;
    this.options = options;
    this.dump = dump;
    this.licenseOK = licenseOK;
    this.stylesheetNames = stylesheetNames;
  }

  /**
   * @param fo The XSL-FO.
   * @return The PDF bytes, or the area tree XML bytes when dumping.
   * @throws ChemistryException The FO cannot be laid out.
   */
  public StreamSource build(StreamSource fo) throws ChemistryException {
    if (stylesheetNames != null) {
      LOG.debug("Style sheets: {}", Arrays.toString(stylesheetNames.getStylesheetNames()));
    }
    if (styledPages != null) {
      LOG.debug("Page sequences: {}", styledPages.getStyledPages());
    }
    try {
      // Relative references resolve against the folder of the document.
      URI base = fo.getSystemId() != null ? URI.create(fo.getSystemId()).resolve(".") : new File(".").getAbsoluteFile().toURI();
      File config = installDir != null && installDir.getInstallDir() != null
          ? new File(installDir.getInstallDir(), "config/fop.xconf") : null;
      FopFactoryBuilder builder = config != null && config.isFile()
          ? new FopConfParser(config, base).getFopFactoryBuilder()
          : new FopFactoryBuilder(base);
      FopFactory factory = builder.build();
      FOUserAgent userAgent = factory.newFOUserAgent();
      userAgent.setCreator("Chemistry");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Fop fop = factory.newFop(dump ? MimeConstants.MIME_FOP_AREA_TREE : MimeConstants.MIME_PDF, userAgent, out);
      // The reader is read here and left open, so a caller can rewind it for a second build.
      StreamSource input = fo.getReader() != null
          ? new StreamSource(new StringReader(IOUtil.read(fo.getReader()).toString()), fo.getSystemId()) : fo;
      TransformerFactory.newInstance().newTransformer().transform(input, new SAXResult(fop.getDefaultHandler()));
      byte[] bytes = out.toByteArray();
      if (!dump && !licenseOK) {
        bytes = markUnlicensed(bytes);
      }
      return new StreamSource(new ByteArrayInputStream(bytes), fo.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot format the FO: " + e.getMessage(), e);
    }
  }

  /**
   * Writes the unlicensed mark at the bottom of every page.
   */
  private static byte[] markUnlicensed(byte[] pdf) throws IOException {
    try (PDDocument doc = Loader.loadPDF(pdf)) {
      PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
      for (PDPage page : doc.getPages()) {
        try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
          cs.beginText();
          cs.setFont(font, 9);
          cs.setNonStrokingColor(0.8f, 0f, 0f);
          cs.newLineAtOffset(page.getMediaBox().getLowerLeftX() + 12, page.getMediaBox().getLowerLeftY() + 10);
          cs.showText(UNLICENSED_MARK);
          cs.endText();
        }
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      doc.save(out);
      return out.toByteArray();
    }
  }
}
