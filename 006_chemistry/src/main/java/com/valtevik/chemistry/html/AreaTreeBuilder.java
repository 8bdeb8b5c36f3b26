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
import org.apache.fop.pdf.PDFEncryptionParams;
import org.apache.fop.render.pdf.PDFEncryptionOption;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;
import com.valtevik.chemistry.html.security.PdfSecurityPolicy;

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
      // The formatter encrypts the PDF; the owner password falls back to the user password.
      String user = options.getPdfSecurityUserPassword() != null ? options.getPdfSecurityUserPassword() : "";
      String owner = options.getPdfSecurityOwnerPassword() != null ? options.getPdfSecurityOwnerPassword() : user;
      if (options.isPdfSecurityEnabled()) {
        userAgent.getRendererOptions().put(PDFEncryptionOption.ENCRYPTION_PARAMS,
            new PDFEncryptionParams(user, owner, true, true, true, true, true));
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Fop fop = factory.newFop(dump ? MimeConstants.MIME_FOP_AREA_TREE : MimeConstants.MIME_PDF, userAgent, out);
      // The reader is read here and left open, so a caller can rewind it for a second build.
      StreamSource input = fo.getReader() != null
          ? new StreamSource(new StringReader(IOUtil.read(fo.getReader()).toString()), fo.getSystemId()) : fo;
      TransformerFactory.newInstance().newTransformer().transform(input, new SAXResult(fop.getDefaultHandler()));
      byte[] bytes = out.toByteArray();
      if (!dump && !licenseOK) {
        bytes = markUnlicensed(bytes, owner);
      }
      return new StreamSource(new ByteArrayInputStream(bytes), fo.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot format the FO: " + e.getMessage(), e);
    }
  }

  /**
   * Writes the unlicensed mark at the bottom of every page's visible box; an encrypted PDF, opened with
   * the owner password, is saved encrypted again.
   */
  private byte[] markUnlicensed(byte[] pdf, String owner) throws IOException {
    try (PDDocument doc = Loader.loadPDF(pdf, owner)) {
      PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
      for (PDPage page : doc.getPages()) {
        try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
          cs.beginText();
          cs.setFont(font, 9);
          cs.setNonStrokingColor(0.8f, 0f, 0f);
          cs.newLineAtOffset(page.getCropBox().getLowerLeftX() + 12, page.getCropBox().getLowerLeftY() + 10);
          cs.showText(UNLICENSED_MARK);
          cs.endText();
        }
      }
      if (doc.isEncrypted()) {
        doc.protect(new PdfSecurityPolicy(doc, options).createProtectionPolicy());
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      doc.save(out);
      return out.toByteArray();
    }
  }
}
