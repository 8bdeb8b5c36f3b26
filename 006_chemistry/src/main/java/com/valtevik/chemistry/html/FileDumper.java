package com.valtevik.chemistry.html;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.transform.stream.StreamSource;

import ro.sync.basic.io.IOUtil;

/**
 * Writes a copy of an intermediate document to a file and hands the document on.
 */
public class FileDumper {
  private final File file;
  private final boolean binary;

  /**
   * @param file The file to write.
   * @param binary The source holds bytes (an input stream) rather than characters.
   */
  public FileDumper(File file, boolean binary) {
    this.file = file;
    this.binary = binary;
  }

  /**
   * @param src The document; it is read to its end.
   * @return A new source with the same content and system ID.
   * @throws ChemistryException The file cannot be written.
   */
  public StreamSource dump(StreamSource src) throws ChemistryException {
    try {
      if (binary) {
        byte[] bytes = src.getInputStream().readAllBytes();
        Files.write(file.toPath(), bytes);
        return new StreamSource(new ByteArrayInputStream(bytes), src.getSystemId());
      }
      String content = IOUtil.read(src.getReader()).toString();
      Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
      return new StreamSource(new StringReader(content), src.getSystemId());
    } catch (IOException e) {
      throw new ChemistryException("Cannot write " + file + ": " + e.getMessage(), e);
    }
  }
}
