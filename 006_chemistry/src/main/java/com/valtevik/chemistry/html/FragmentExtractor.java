package com.valtevik.chemistry.html;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.stream.StreamSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;
import com.valtevik.chemistry.PDFResult;
import com.valtevik.chemistry.PDFResultToFile;
import com.valtevik.chemistry.PDFSourceResult;
import com.valtevik.chemistry.html.extract.ExtractFileFilter;
import com.valtevik.chemistry.html.StylingProcessor;

import ro.sync.basic.io.IOUtil;

/**
 * Splits off the parts marked with "oxy-pdf-extract-file": each becomes a PDF of that name,
 * beside the main PDF, which keeps the whole document.
 */
public class FragmentExtractor {
  private final OxygenPDFChemistryOptions options;

  public FragmentExtractor(OxygenPDFChemistryOptions options) {
    this.options = options;
  }

  /**
   * @param src The styled document.
   * @param mainPdf The main PDF.
   * @param fragments The file names found by {@link StylingProcessor#getFragments()}.
   * @return The main document, then one per fragment.
   * @throws ChemistryException A fragment cannot be extracted, or there is no folder to put it in.
   */
  public List<PDFSourceResult> extract(StreamSource src, PDFResult mainPdf, List<?> fragments) throws ChemistryException {
    List<PDFSourceResult> result = new ArrayList<>();
    if (fragments == null || fragments.isEmpty()) {
      result.add(new PDFSourceResult(src, mainPdf));
      return result;
    }
    if (mainPdf.getFile() == null) {
      throw new ChemistryException("Cannot extract files when having no PDF file specified in the result.", new Exception());
    }
    try {
      String styled = IOUtil.read(src.getReader()).toString();
      result.add(new PDFSourceResult(new StreamSource(new StringReader(styled), src.getSystemId()), mainPdf));
      File folder = mainPdf.getFile().getAbsoluteFile().getParentFile();
      for (Object fragment : fragments) {
        String name = fragment.toString();
        ExtractFileFilter filter = new ExtractFileFilter(SaxReaderFactory.createReader(options), name);
        result.add(new PDFSourceResult(
            XslTransformers.copy(filter, new StreamSource(new StringReader(styled), src.getSystemId())),
            new PDFResultToFile(new File(folder, name))));
      }
    } catch (IOException | org.xml.sax.SAXException | javax.xml.transform.TransformerException e) {
      throw new ChemistryException("Cannot extract the fragments: " + e.getMessage(), e);
    }
    return result;
  }
}
