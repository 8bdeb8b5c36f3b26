/*
 * Rewrites a rendered PDF when pages from other PDFs, compression, review annotations or a zoom
 * are requested, and otherwise returns the source as given. The PDF is read fully into memory,
 * PDFs fetched from URLs go before and after its pages, annotations and zoom are then applied to
 * the combined document, security protection is set last, and the saved bytes replace the input
 * stream. Before documents stay open in a shared list until the finally block, which runs after
 * the save.
 */
package com.valtevik.chemistry.html;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;
import com.valtevik.chemistry.html.zoom.StringSupplier;
import com.valtevik.chemistry.html.zoom.ZoomApplier;
import com.valtevik.chemistry.html.security.PdfSecurityPolicy;
import com.valtevik.chemistry.html.review.AnnotationSource;
import com.valtevik.chemistry.html.review.ReviewAnnotationApplier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.stream.StreamSource;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDPageLabels;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Post-processing of the generated PDF.
 */
public class PdfPostProcessor implements FoTransformer {
  /**
   * Logger for logging.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(PdfPostProcessor.class);
  
  /**
   * The source of PDF annotations.
   */
  private AnnotationSource annotations;
  
  /**
   * The (optional) zoom supplier.
   */
  private StringSupplier zoom;
  
  /**
   * The options.
   */
  private OxygenPDFChemistryOptions options;
  
  /**
   * Constructor.
   */
  public PdfPostProcessor(AnnotationSource annotations, StringSupplier zoom, 
      OxygenPDFChemistryOptions options) {
    this.annotations = annotations;
    this.zoom = zoom;
    this.options = options;
  }

  /* (non-Javadoc)
   * @see com.valtevik.chemistry.html.FoTransformer#transform(javax.xml.transform.stream.StreamSource)
   */
  @Override
  public StreamSource transform(StreamSource source) throws ChemistryException {
    // Default is: no transform.
    StreamSource result = source;

    // Annotations and zoom count only when their supplier exists and also yields a non-null value,
    // so an empty supplier does not force a rewrite.
    boolean processAnnot = annotations != null && annotations.getAnnotations() != null;
    boolean processZoom = zoom != null && zoom.getZoom() != null;
    if (options.getBeforePdf() != null || options.getAfterPdf() != null || options.isCompressingPDF()
        || processAnnot || processZoom) {
      // Will transform.
      String ownerPassword = options.getPdfSecurityOwnerPassword() != null
          ? options.getPdfSecurityOwnerPassword()
          : options.getPdfSecurityUserPassword();
      ByteArrayOutputStream transformedPdfStream = new ByteArrayOutputStream();
      // Their pages are moved into the current PDF, so they are closed only after it is saved.
      List<PDDocument> beforeDocs = new ArrayList<>();
      
      // An encrypted input is opened with the owner password, or with the user password when no
      // owner password is set.
      try (PDDocument doc = Loader.loadPDF(source.getInputStream().readAllBytes(), ownerPassword)) {
        if (options.getBeforePdf() != null) {
          // Before PDFs are taken last to first, and each one's pages last to first, always
          // inserted ahead of page 0, so the listed order is kept: for [A, B] with two pages each,
          // B's pages go in first, then A's in front, giving A1 A2 B1 B2 and then the original
          // pages.
          for (int i = options.getBeforePdf().length - 1; i >= 0; i--) {
            URL beforePdfUrl = options.getBeforePdf()[i];
            LOGGER.info("Appending {} before current PDF.", beforePdfUrl);
            PDDocument beforeDoc;
            try (InputStream beforeIn = beforePdfUrl.openStream()) {
              beforeDoc = Loader.loadPDF(beforeIn.readAllBytes());
            }
            beforeDocs.add(beforeDoc);
            for (int j = beforeDoc.getNumberOfPages() - 1; j >= 0; j--) {
              PDPage page = beforeDoc.getPage(j);
              doc.getPages().insertBefore(page, doc.getPage(0));
            }
            // The page labels of the pages already there move with them; the inserted pages keep
            // their own labels (or are numbered from 1), as the appended after PDFs do.
            PDPageLabels labels = doc.getDocumentCatalog().getPageLabels();
            if (labels != null) {
              PDPageLabels moved = beforeDoc.getDocumentCatalog().getPageLabels();
              moved = moved != null ? moved : new PDPageLabels(doc);
              // Each existing label range start is shifted by the inserted page count, so a range
              // starting at index 0 starts at index 3 after a three-page PDF is inserted; the
              // inserted PDF's own ranges, when it has any, are the base the shifted ones are
              // added to.
              for (int index : labels.getPageIndices()) {
                moved.setLabelItem(index + beforeDoc.getNumberOfPages(), labels.getPageLabelRange(index));
              }
              doc.getDocumentCatalog().setPageLabels(moved);
            }
          }
        }
        if (options.getAfterPdf() != null) {
          PDFMergerUtility pdfMerger = new PDFMergerUtility();
          
          for (URL afterPdfUrl : options.getAfterPdf()) {
            LOGGER.info("Appending {} after current PDF.", afterPdfUrl);
            try (InputStream afterIn = afterPdfUrl.openStream();
                PDDocument afterDoc = Loader.loadPDF(afterIn.readAllBytes())) {
              // After PDFs are appended in the listed order, and each is closed as its try block
              // ends.
              pdfMerger.appendDocument(doc, afterDoc);
            }
          }
        }
        
        if (processAnnot) {
          LOGGER.info("Processing current PDF annotations.");
          new ReviewAnnotationApplier(doc, annotations).apply();
        }
        if (processZoom) {
          LOGGER.info("Applying zoom {} to current PDF.", zoom.getZoom());
          new ZoomApplier(doc, zoom).apply();
        }
        // Protection comes after every page and content change, just before the save, so the saved
        // file carries it.
        if (options.isPdfSecurityEnabled()) {
          doc.protect(new PdfSecurityPolicy(doc, options).createProtectionPolicy());
        }

        doc.save(transformedPdfStream);
      } catch (IOException e) {
        // Any I/O failure while loading, merging, editing or saving ends up here, wrapped in a
        // ChemistryException.
        throw new ChemistryException("Cannot add annotations to the PDF.", e);
      } finally {
        beforeDocs.forEach(IOUtils::closeQuietly);
      }
      
      // The same StreamSource object is returned with its byte stream swapped for the saved PDF;
      // its system ID is left as it was.
      result.setInputStream(new ByteArrayInputStream(transformedPdfStream.toByteArray()));
    }
    
    return result;
  }
}
