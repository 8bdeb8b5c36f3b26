/*
 * Builds the export options for one image format and applies them when an export starts. The
 * constructor reads the format from the factory and fills `handler` with option entries, all keyed
 * by localized label text. `doApply` copies the source view's content into the export view. It
 * then configures the writer facade and the export view's size and clipping from the chosen
 * options. `storeConfiguration` and `retrieveConfiguration` persist six values under keys prefixed
 * with `fileFormatID`. `setEnabledOnIndexEquals` keeps the enabled state of width, height and rand
 * in step with the size and region choices.
 */
package info.caldenia.io;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.view.ViewModeUtils;
import info.caldenia.util.Lang;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.util.Collection;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;
import org.graphdrawing.graphml.P.M;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.l.h;
import org.graphdrawing.graphml.l.i;

public class ImageIOOptions implements IOOptions {
  /**
   * Every option is fetched by its localized label, so creation, apply, enablement and persistence
   * code must all pass the same `Lang` key for a given option.
   */
  protected N handler;
  /**
   * Built as "io.image." plus the lower-cased format name; JPG gives io.image.jpg. It names the
   * handler and prefixes every configuration key, so each format keeps its own stored settings.
   */
  protected String fileFormatID;
  protected ImageOutputHandlerFactory.FileFormat fileFormat;
  /**
   * True only for GIF, JPG and BMP, the formats that register the antialiasing option;
   * `applyAdvancedValues` reads that option only when this is true.
   */
  private boolean hasAntialiasing;

  public ImageIOOptions(ImageOutputHandlerFactory factory) {

    // Reads the format back from the factory, so the factory must assign its format before
    // constructing this object.
    fileFormat = factory.getFileFormat();
    fileFormatID = "io.image." + fileFormat.name().toLowerCase();
    handler = new N(fileFormatID);

    createClippingSection();
    createAdvancedSection();
    // The node image options exist only in development mode; `ImageOutputHandler` checks the same
    // flag before reading them.
    if(Mediator.DEVEL_MODE) createNodeImageSection();
  }

  @Override
  public N getOptionHandler() {
    return handler;
  }

  @Override
  public String getDialogID() {
    return "io.image.dialog";
  }

  protected void createNodeImageSection() {
    handler.a(Lang.getString("io.dialog.option.imagepathfile"), "");
    handler.a(Lang.getString("io.dialog.option.imageuse"), false);
  }

  protected void createClippingSection() {
    // The order of these values fixes the region indices used elsewhere: 0 is the complete graph
    // and 1 the visible part.
    String[] values = Lang.getStrings(new String[] { "io.dialog.option.completeGraph", "io.dialog.option.visiblePart" });
    handler.a(Lang.getString("io.dialog.option.region"), values, 0);

    // Index 0 keeps the original size, 1 takes a custom width and 2 a custom height, matching the
    // branches in `applyClippingValues` and `setEnabledOnIndexEquals`.
    values = Lang.getStrings(new String[] { "io.dialog.option.originalSize", "io.dialog.option.customWidth", "io.dialog.option.customHeight" });
    handler.a(Lang.getString("io.dialog.option.size"), values, 0);

    handler.a(Lang.getString("io.dialog.option.width"), 500).setValueUndefined(false);
    handler.a(Lang.getString("io.dialog.option.height"), 500).setValueUndefined(false);

    handler.a(Lang.getString("io.dialog.option.rand"), 10);
    handler.a(Lang.getString("io.dialog.option.scalar"), 1.);
    // Each `dep.a` call passes a choice label, one of its values and a further option label. The
    // three triples mirror `setEnabledOnIndexEquals`: custom width goes with width, custom height
    // with height, and the complete graph with rand.
    l dep = new l(handler);
    dep.a(Lang.getString("io.dialog.option.size")//
        , Lang.getString("io.dialog.option.customWidth")//
        , Lang.getString("io.dialog.option.width"));
    dep.a(Lang.getString("io.dialog.option.size")//
        , Lang.getString("io.dialog.option.customHeight")//
        , Lang.getString("io.dialog.option.height"));
    dep.a(Lang.getString("io.dialog.option.region")//
        , Lang.getString("io.dialog.option.completeGraph")//
        , Lang.getString("io.dialog.option.rand"));
  }

  protected void createAdvancedSection() {
    // Reset before the switch so the flag reflects only the current format's options.
    hasAntialiasing = false;

    handler.a(Lang.getString("io.dialog.option.drawselection"), false);
    switch(fileFormat) {
    case GIF:
      handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
      hasAntialiasing = true;
      handler.a(Lang.getString("io.dialog.option.addBackgroundLayer"), true);
      break;
    case JPG:
      // Quality is passed as 90 with the bounds 1 and 100; `applyAdvancedValues` divides it by 100
      // for the writer.
      handler.a(Lang.getString("io.dialog.option.quality"), 90, 1, 100);
      handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
      hasAntialiasing = true;
      break;
    case BMP:
      handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
      hasAntialiasing = true;
      break;
    case SVG:
    case SVGZ:
    case PDF:
      handler.a(Lang.getString("io.dialog.option.addBackgroundLayer"), true);
      break;
    case PNG:
      break;
    default:
      break;
    }

  }

  protected void applyAdvancedValues(as sourceView, as exportView, ImageOutputHandler.ThinOutputHandlerFacade facade) {
    // Guarded because only GIF, JPG and BMP register the antialiasing label.
    if (hasAntialiasing) facade.setAntialiasingEnabled(handler.g(Lang.getString("io.dialog.option.antialiasing")));

    facade.setSelectionPaintingEnabled(handler.g(Lang.getString("io.dialog.option.drawselection")));

    switch(fileFormat) {
    case GIF:
      if (handler.g(Lang.getString("io.dialog.option.addBackgroundLayer"))) {
        exportView.a(sourceView.M());
      } else {
        // An alpha of 0 makes this white fully transparent; it is used when the background layer
        // is not wanted.
        final Color transparentWhite = new Color(255, 255, 255, 0);
        exportView.M().a(transparentWhite);
      }
      break;
    // The JPG facade wraps the h writer created by the factory, so the cast holds; a quality of 90
    // reaches it as 0.9f.
    case JPG:
      ((h) facade.getInternalHandler()).a((handler.e(Lang.getString("io.dialog.option.quality")) / 100f));
    case BMP:
      break;
    case SVG:
    case SVGZ:
    case PDF:
      // Passes the source view's `M()` when the background layer is checked, otherwise null.
      exportView
          .a(handler.g(Lang.getString("io.dialog.option.addBackgroundLayer")) ? sourceView.M() : null);
      break;
    case PNG:
      break;
    default:
      break;
    }
  }

  protected void applyClippingValues(as sourceView, as exportView) {

    // The manager receives `exportView.B()` and the view, then the rand, the size mode and the
    // scalar, and is finally applied to the export view after its size has been set below.
    i manager = new i();
    manager.a(exportView.B());
    manager.b(exportView);

    int rand = handler.e(Lang.getString("io.dialog.option.rand"));
    manager.a(rand);

    // Size index 0 selects `i.c` with no custom value; index 1 passes the width and selects
    // `i.d_3`; any other index passes the height and selects `i.e`.
    if (handler.i(Lang.getString("io.dialog.option.size")) == 0) {
      manager.b(i.c);
    } else if (handler.i(Lang.getString("io.dialog.option.size")) == 1) {
      manager.b(handler.e(Lang.getString("io.dialog.option.width")));
      manager.b(i.d_3);
    } else {
      manager.c(handler.e(Lang.getString("io.dialog.option.height")));
      manager.b(i.e);
    }
    manager.a(handler.f(Lang.getString("io.dialog.option.scalar")));

    // Region index 0, the complete graph: the bounds are the union of `exportView.B()`'s bounding
    // box, every background drawable and every element of `I()`, then grown by rand on each side.
    if (handler.i(Lang.getString("io.dialog.option.region")) == 0) {
      exportView.c(7);

      Rectangle bounds = exportView.B().getBoundingBox();
      for (final BackgroundDrawable drawable : (Collection<BackgroundDrawable>) exportView.J()) {
        if (bounds == null) {
          bounds = drawable.getBounds();
        } else {
          bounds.add(drawable.getBounds());
        }
      }
      for (final M element : (Collection<M>) exportView.I()) {
        if (bounds == null) {
          bounds = element.getBounds();
        } else {
          bounds.add(element.getBounds());
        }
      }
      // Example: bounds at (10, 20) sized 100 by 50 with rand 10 become (0, 10) sized 120 by 70.
      bounds.x -= rand;
      bounds.y -= rand;
      bounds.width += 2 * rand;
      bounds.height += 2 * rand;

      exportView.setSize(bounds.width, bounds.height);
      exportView.b(bounds.x, bounds.y, bounds.width, bounds.height);

      manager.a(i.b);
    } else {
      manager.a(i.b);
      // Visible part: the size is the source view's visible rectangle scaled by `sourceView.z()`
      // and truncated to int, so 400 by 300 at 1.5 gives 600 by 450.
      exportView.setSize((int) (sourceView.getVisibleRect().width * sourceView.z()), (int) (sourceView
          .getVisibleRect().height * sourceView.z()));
    }

    manager.a(exportView);

  }

  @Override
  public void doApply(Object[] data) {

    // data must hold the source view, the export view and the writer facade in that order, as
    // `ImageOutputHandler` passes them.
    final as sourceView = (as) data[0];
    final as exportView = (as) data[1];
    final ImageOutputHandler.ThinOutputHandlerFacade facade = (ImageOutputHandler.ThinOutputHandlerFacade) data[2];

    // Nothing is applied when either view is missing.
    if (sourceView == null || exportView == null) return;

    // Copies the source view's `J()` and `I()` contents into the export view before the apply
    // steps, which read `exportView.J()` and `I()` when computing complete-graph bounds.
    sourceView.J().forEach(exportView::c);
    sourceView.I().forEach(exportView::a);

    ViewModeUtils.adoptViewProperties(sourceView, exportView);

    applyAdvancedValues(sourceView, exportView, facade);
    applyClippingValues(sourceView, exportView);

  }

  @Override
  public void doReset() {
    // Resyncs which of width, height and rand are enabled with the current region and size
    // choices.
    final int regionIndex = handler.i(Lang.getString("io.dialog.option.region"));
    final int sizeIndex = handler.i(Lang.getString("io.dialog.option.size"));
    setEnabledOnIndexEquals(sizeIndex, regionIndex);

  }

  @Override
  public void storeConfiguration(Configuration config) {

    // Region and size are stored as indices through `handler.i`, the other four through
    // `handler.j`, all under the format prefix, for example io.image.png.width.
    config.setProperty(fileFormatID + ".region", handler.i(Lang.getString("io.dialog.option.region")));
    config.setProperty(fileFormatID + ".size", handler.i(Lang.getString("io.dialog.option.size")));
    config.setProperty(fileFormatID + ".scalar", handler.j(Lang.getString("io.dialog.option.scalar")));
    config.setProperty(fileFormatID + ".rand", handler.j(Lang.getString("io.dialog.option.rand")));
    config.setProperty(fileFormatID + ".width", handler.j(Lang.getString("io.dialog.option.width")));
    config.setProperty(fileFormatID + ".height", handler.j(Lang.getString("io.dialog.option.height")));
  }

  @Override
  public void retrieveConfiguration(Configuration config) {

    x option;
    // The indices default to 0, so the enablement at the end assumes original size and complete
    // graph when those keys are absent.
    int regionIndex=0;
    int sizeIndex=0;

    // Each value is applied only when its key exists; missing keys leave the current entry as it
    // is.
    if (config.getProperty(fileFormatID + ".region") != null) {
      // The entry fetched by label is cast to x and given the loaded index.
      option = (x) handler.k(Lang.getString("io.dialog.option.region"));
      regionIndex = config.getInt(fileFormatID + ".region");
      option.a(regionIndex);
    }

    if (config.getProperty(fileFormatID + ".rand") != null) {
      handler.a(Lang.getString("io.dialog.option.rand"), Integer.valueOf(config.getInt(fileFormatID + ".rand")));
    }

    if (config.getProperty(fileFormatID + ".size") != null) {
      option = (x) handler.k(Lang.getString("io.dialog.option.size"));
      sizeIndex = config.getInt(fileFormatID + ".size");
      option.a(sizeIndex);
    }

    if (config.getProperty(fileFormatID + ".scalar") != null) {
      handler.a(Lang.getString("io.dialog.option.scalar"), Double.valueOf(config.getDouble(fileFormatID + ".scalar")));
    }

    if (config.getProperty(fileFormatID + ".width") != null) {
      handler.a(Lang.getString("io.dialog.option.width"), Integer.valueOf(config.getInt(fileFormatID + ".width")));
    }

    if (config.getProperty(fileFormatID + ".height") != null) {
      handler.a(Lang.getString("io.dialog.option.height"), Integer.valueOf(config.getInt(fileFormatID + ".height")));
    }

    setEnabledOnIndexEquals(sizeIndex, regionIndex);

  }

  /**
   * Size 0 disables width and height, 1 enables only width, and any other index enables only
   * height; rand is enabled only for region 0. Example: size 2 with region 1 enables height alone.
   */
  private void setEnabledOnIndexEquals(int sizeIndex, int regionIndex) {
    if (sizeIndex == 0) {
      handler.k(Lang.getString("io.dialog.option.width")).setEnabled(false);
      handler.k(Lang.getString("io.dialog.option.height")).setEnabled(false);
    } else if (sizeIndex == 1) {
      handler.k(Lang.getString("io.dialog.option.width")).setEnabled(true);
      handler.k(Lang.getString("io.dialog.option.height")).setEnabled(false);
    } else {
      handler.k(Lang.getString("io.dialog.option.width")).setEnabled(false);
      handler.k(Lang.getString("io.dialog.option.height")).setEnabled(true);
    }

    if (regionIndex == 0) {
      handler.k(Lang.getString("io.dialog.option.rand")).setEnabled(true);
    } else {
      handler.k(Lang.getString("io.dialog.option.rand")).setEnabled(false);
    }

  }

  @Override
  public void setFile(File file) {
  }

  @Override
  public void setNetwork(Network network) {
    // Only SVG, PDF and SVGZ adjust the background layer here. It becomes true when there is no
    // network or the network has a background color, and false otherwise.
    switch(fileFormat) {
    case SVG:
    case PDF:
    case SVGZ:
      handler.a(Lang.getString("io.dialog.option.addBackgroundLayer")
          , Boolean.valueOf(network == null || network.getBackgroundColor() != null));
    default:
    }
  }

}
