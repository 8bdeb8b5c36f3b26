package com.valtevik.chemistry.html;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamSource;

import com.valtevik.chemistry.PDFResult;

/**
 * Writes a source, bytes or characters (as UTF-8), to its result.
 */
public class PdfSerializer {
  private final PDFResult result;

  public PdfSerializer(PDFResult result) {
    this.result = result;
  }

  /**
   * @param src The content.
   * @throws ChemistryException The result cannot be written.
   */
  public void serialize(StreamSource src) throws ChemistryException {
    try (OutputStream out = result.getOutputStream()) {
      InputStream in = src.getInputStream();
      if (in != null) {
        in.transferTo(out);
      } else {
        Reader reader = src.getReader();
        Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        reader.transferTo(writer);
        writer.flush();
      }
    } catch (IOException e) {
      throw new ChemistryException("Cannot write " + result.getFile() + ": " + e.getMessage(), e);
    }
  }
}
