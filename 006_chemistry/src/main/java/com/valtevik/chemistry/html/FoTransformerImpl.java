/*
 * Converts the styled document to XSL-FO in two passes. First the link stylesheet writes its
 * output to a string. That string is then parsed again through the SAX filters and fed to the
 * bundled FO stylesheet. Only transform is overridden; normalize keeps the interface default. Both
 * intermediate results are held in memory as strings.
 */
package com.valtevik.chemistry.html;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;
import com.valtevik.chemistry.html.fo.ColumnSpanFilter;
import com.valtevik.chemistry.html.fo.RotationContainerFilter;

/**
 * Turns the styled document into XSL-FO: links to missing targets are dropped
 * ({@link ChemistryConstants#LINK_STYLESHEET}), column spans and rotations are prepared by the SAX
 * filters, then the bundled stylesheet "/config/css2fo-default.xsl" writes the FO.
 */
public class FoTransformerImpl implements FoTransformer {
  /**
   * The leading slash makes getResource look from the classpath root, not from this class's
   * package.
   */
  private static final String STYLESHEET =
      "/" + ChemistryConstants.CONFIG + "/" + ChemistryConstants.DEFAULT_CONFIG_NAME + ".xsl";

  private final OxygenPDFChemistryOptions options;

  public FoTransformerImpl(OxygenPDFChemistryOptions options) {
    this.options = options;
  }

  @Override
  public StreamSource transform(StreamSource source) throws ChemistryException {
    try {
      // The link stylesheet is a string constant, so it is compiled from its UTF-8 bytes and
      // passed an empty system ID.
      Transformer links = XslTransformers.createTransformer(new ByteArrayInputStream(
          ChemistryConstants.LINK_STYLESHEET.getBytes(StandardCharsets.UTF_8)), "");
      StringWriter linked = new StringWriter();
      links.transform(source, new StreamResult(linked));

      // The parser feeds ColumnSpanFilter, whose events pass on to RotationContainerFilter and
      // then to the stylesheet.
      RotationContainerFilter filters = new RotationContainerFilter(
          new ColumnSpanFilter(SaxReaderFactory.createReader(options)));
      InputSource is = new InputSource(new StringReader(linked.toString()));
      // The StringReader carries no location, so the document's system ID is set again for
      // relative references.
      is.setSystemId(source.getSystemId());

      URL xsl = getClass().getResource(STYLESHEET);
      StringWriter fo = new StringWriter();
      try (InputStream in = xsl.openStream()) {
        XslTransformers.createTransformer(in, xsl.toString()).transform(new SAXSource(filters, is), new StreamResult(fo));
      }
      // The FO keeps the document's system ID because AreaTreeBuilder resolves its base folder
      // from it.
      return new StreamSource(new StringReader(fo.toString()), source.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot transform to FO: " + e.getMessage(), e);
    }
  }
}
