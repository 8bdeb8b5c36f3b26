/*
 * Gives a PDF result that is a file, so the same file is both the stream being written and the
 * location that fragments are placed beside.
 */
package com.valtevik.chemistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A PDF written to a file.
 */
public class PDFResultToFile implements PDFResult {
  private final File file;

  public PDFResultToFile(File file) {
    this.file = file;
  }

  @Override
  public OutputStream getOutputStream() throws FileNotFoundException {
    // Each call opens a new stream that truncates the file, and the caller must close it.
    return new FileOutputStream(file);
  }

  @Override
  public File getFile() {
    return file;
  }
}
