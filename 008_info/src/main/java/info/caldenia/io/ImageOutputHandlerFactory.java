/*
 * Creates export handlers for one image or document format. The constructor builds one shared
 * `ImageIOOptions` and a supplier that wraps a writer backend in a `ThinOutputHandlerFacade`. JPG
 * and GIF use f writers, PNG and BMP a javax.imageio writer, and SVG and SVGZ g writers. PDF uses
 * `SVG2PDFOutputHandler`, and SWF, EPS and EMF use `VectorgraphicsOutputHandler`. The constructor
 * also sets the format's description and file extensions. Each `getOutputHandler` call pairs the
 * shared options with a fresh facade, so option values are shared between exports while writer
 * instances are not.
 */
package info.caldenia.io;

import info.caldenia.io.ImageOutputHandler.ThinOutputHandlerFacade;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cX;
import org.graphdrawing.graphml.Y.g;
import org.graphdrawing.graphml.l.b;
import org.graphdrawing.graphml.l.e;
import org.graphdrawing.graphml.l.f;
import org.graphdrawing.graphml.l.h;

public class ImageOutputHandlerFactory implements OutputHandlerFactory {

  public static enum FileFormat {
    PNG, JPG, GIF, BMP
 , SVG
    , SVGZ
    , PDF
    , EPS
    , WMF
    , EMF
    , SWF
  };

  protected ImageIOOptions ioOptions;
  /**
   * Invoked on every `getOutputHandler` call, so each handler gets its own writer.
   */
  protected Supplier<ThinOutputHandlerFacade> handlerSupplier;
  protected FileFormat fileFormat;
  protected String fileFormatDescription;
  protected String[] fileFormatExtensions;

  public ImageOutputHandlerFactory(final ImageOutputHandlerFactory.FileFormat fileFormat) {

    // Must precede the options construction, whose constructor reads this format back through
    // `getFileFormat`.
    this.fileFormat = fileFormat;

    ioOptions = new ImageIOOptions(this);

    switch(fileFormat) {
    case JPG:
      // Both h::new and b::new fit `Supplier<f>`; `ImageIOOptions` later casts the JPG internal
      // handler back to h to set quality.
      handlerSupplier = createYImageOutputHandlerFacade(h::new);
      fileFormatDescription = "JPG Images";
      fileFormatExtensions = new String[] { "jpg", "jpeg" };
      break;
    case GIF:
      handlerSupplier = createYImageOutputHandlerFacade(b::new);
      fileFormatDescription = "GIF Images";
      fileFormatExtensions = new String[] { "gif" };
      break;
    case PNG:
      // The writer lookup runs inside the supplier, so a suffix with no writer fails with
      // `UnsupportedOperationException` when `getOutputHandler` is called, not here.
      handlerSupplier = createImageIOOutputHandler("png");
      fileFormatDescription = "PNG Images";
      fileFormatExtensions = new String[] { "png" };
      break;
    case BMP:
      handlerSupplier = createImageIOOutputHandler("bmp");
      fileFormatDescription = "BMP Images";
      fileFormatExtensions =  new String[] {"bmp"};
      break;
    case SVG:
      handlerSupplier = createSVGOutputHandlerFacade(g::new);
      fileFormatDescription = "SVG Images";
      fileFormatExtensions = new String[] { "svg" };
      break;
    case SVGZ:
      handlerSupplier = createSVGOutputHandlerFacade(org.graphdrawing.graphml.Y.h::new);
      fileFormatDescription = "Compressed SVG Images";
      fileFormatExtensions = new String[] { "svgz" };
      break;
    case PDF:
      // The PDF facade ignores antialiasing; `ImageIOOptions` registers no antialiasing option for
      // PDF, so `applyAdvancedValues` never calls it.
      handlerSupplier = () -> new ThinOutputHandlerFacade() {
        private SVG2PDFOutputHandler internalHandler = new SVG2PDFOutputHandler();
        @Override
        public void write(as view, OutputStream stream) throws IOException {
          internalHandler.write(view, stream);
        }
        @Override
        public void setAntialiasingEnabled(boolean enabled) {
        }
        @Override
        public void setSelectionPaintingEnabled(boolean enabled) {
          internalHandler.setSelectionPaintingEnabled(enabled);
        }
        @Override
        public Object getInternalHandler() {
          return internalHandler;
        }
      };
      fileFormatDescription = "PDF Documents";
      fileFormatExtensions = new String[] { "pdf" };
      break;
    case SWF:
    case EPS:
    case EMF:
      // This instance only supplies the description and extensions; the supplier creates a new
      // handler for each export.
      VectorgraphicsOutputHandler vgHandler=new VectorgraphicsOutputHandler(fileFormat);
      fileFormatDescription = vgHandler.getFileFormatString();
      fileFormatExtensions = vgHandler.getFileNameExtensions();
      handlerSupplier = createVectorgraphicsHandlerFacade(() -> new VectorgraphicsOutputHandler(fileFormat));
      break;
    }
	}

  @Override
  public IOOptions getOutputOptions() {
    return ioOptions;
  }

  @Override
	public boolean isOutputOptionsEnabled() {
		return ioOptions != null;
	}

	public ImageOutputHandlerFactory.FileFormat getFileFormat() {
			return fileFormat;
	}

	@Override
	public String getFileFormatID() {
		// JPG gives fileType.jpg, a prefix separate from the io.image.jpg used by the options.
		return "fileType." + fileFormat.name().toLowerCase();
	}

	@Override
	public boolean isLayoutEnabled() {
		return true;
	}

	@Override
	public String getFileFormatDescription() {
		return fileFormatDescription;
	}

	@Override
	public String[] getFileNameExtensions() {
		return fileFormatExtensions;
	}

	@Override
	public OutputHandler getOutputHandler() {
		return new ImageOutputHandler(ioOptions, handlerSupplier.get());
	}

  private Supplier<ThinOutputHandlerFacade> createSVGOutputHandlerFacade(Supplier<g> supplier) {

    return () -> {
      final g yHandler = supplier.get();
      return new ThinOutputHandlerFacade() {
        @Override
        public void write(as view, OutputStream stream) throws IOException {
          // The view is handed to the writer first, then its `B()` is written to the stream.
          yHandler.a(view);
          yHandler.write(view.B(), stream);
        }
        @Override
        public void setAntialiasingEnabled(boolean enabled) {
        }
        @Override
        public Object getInternalHandler() {
          return yHandler;
        }
        @Override
        public void setSelectionPaintingEnabled(boolean enabled) {
          // Enabled passes only `cX.a`; disabled passes both `cX.a` and `cX.b`.
          if (enabled) {
            yHandler.a(cX.a);
          } else {
            yHandler.a(cX.a, cX.b);
          }
        }
      };
    };
  }

  private Supplier<ThinOutputHandlerFacade> createYImageOutputHandlerFacade(Supplier<f> supplier) {

    return () -> {
      final f yHandler = supplier.get();
      return new ThinOutputHandlerFacade() {
        @Override
        public void write(as view, OutputStream stream) throws IOException {
          yHandler.a(view, stream);
        }
        @Override
        public void setAntialiasingEnabled(boolean enabled) {
          yHandler.b(enabled);
        }
        @Override
        public void setSelectionPaintingEnabled(boolean enabled) {
          yHandler.a(enabled);
        }
        @Override
        public Object getInternalHandler() {
          return yHandler;
        }
      };
    };

  }

  private Supplier<ThinOutputHandlerFacade> createImageIOOutputHandler(String suffix) {
    return () -> {
      final Iterator it = ImageIO.getImageWritersBySuffix(suffix);
      // Takes the first writer ImageIO reports for the suffix; when there is none, the supplier
      // throws instead of returning a facade.
      final ImageWriter writer = it.hasNext() ? (ImageWriter) it.next() : null;
      if (writer != null) {
        final e ioHandler = new e(writer);
        ioHandler.a(false);

        return new ThinOutputHandlerFacade() {
          @Override
          public void write(as view, OutputStream stream) throws IOException {
            ioHandler.a(view, stream);
          }
          @Override
          public void setAntialiasingEnabled(boolean enabled) {
            ioHandler.b(enabled);
          }
          @Override
          public void setSelectionPaintingEnabled(boolean enabled) {
            ioHandler.a(enabled);
          }
          @Override
          public Object getInternalHandler() {
            return ioHandler;
          }
        };
      } else {
        throw new UnsupportedOperationException("unsupported image format");
      }
    };

  }

  private Supplier<ThinOutputHandlerFacade> createVectorgraphicsHandlerFacade(Supplier<VectorgraphicsOutputHandler> supplier) {
    return () -> {
      final VectorgraphicsOutputHandler innerHandler=supplier.get();
      return new ThinOutputHandlerFacade() {
        @Override
        public void write(as view, OutputStream stream) {
          innerHandler.write(view, stream);
        }

        @Override
        public void setAntialiasingEnabled(boolean enabled) {
          innerHandler.setAntialiasingEnabled(enabled);
        }

        @Override
        public void setSelectionPaintingEnabled(boolean enabled) {
          innerHandler.setSelectionPaintingEnabled(enabled);
        }

        @Override
        public Object getInternalHandler() {
          return innerHandler;
        }
      };
    };
  }
}
