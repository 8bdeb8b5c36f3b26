package org.apache.fop.render.pdf;

import org.apache.fop.render.ImageHandler;

/**
 * PDF-specific extension for ImageHandler implementations. 
 */
public interface PDFImageHandler extends ImageHandler {

}
