package com.valtevik.chemistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Where a generated PDF goes.
 */
public interface PDFResult {
  /**
   * @return The stream receiving the PDF bytes.
   * @throws FileNotFoundException The file cannot be opened.
   */
  OutputStream getOutputStream() throws FileNotFoundException;

  /**
   * @return The PDF file, or <code>null</code> when the result is only a stream.
   */
  File getFile();
}
