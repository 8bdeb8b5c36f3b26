package org.apache.fop.render.ps;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRawCCITTFax;
import org.apache.xmlgraphics.ps.ImageEncoder;
import org.apache.xmlgraphics.ps.ImageFormGenerator;
import org.apache.xmlgraphics.ps.PSGenerator;
import org.apache.xmlgraphics.ps.PSImageUtils;

/**
 * PSImageHandler decode and store an image in PostScript for the raw CCITT fax images.
 */
public class PSImageHandlerRawCCITTFax extends AbstractPSBakingImageHandler implements ImageBaker {

    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {
            ImageFlavor.RAW_CCITTFAX};

	@Override
	public int getPriority() {
		return 200;
	}

	@Override
	public ImageFlavor[] getSupportedImageFlavors() {
		return FLAVORS;
	}

	@Override
	public Class getSupportedImageClass() {
		return ImageRawCCITTFax.class;
	}

	@Override
    public boolean isCompatible(RenderingContext targetContext, Image actualImage) {
        if (targetContext instanceof PSRenderingContext) {
        	PSRenderingContext psContext = (PSRenderingContext) targetContext;
            if (psContext.getGenerator().getPSLevel() < 2) {
                //PostScript Language Level 1 doesn't have native CCITT support
                return false;
            }
            // A null image passes, so only the context type and language level decide; a loaded
            // image must be raw CCITT, or drawImageContent and makeForm fail on their casts.
            return actualImage == null || actualImage instanceof ImageRawCCITTFax;
        }
        return false;
	}

    @Override
    public String getIsolatedBakeEnvironmentKey(ImageInfo imageInfo) {
        // Images whose ImageInfo strings are equal share one isolated bake environment.
        return imageInfo.toString();
    }

    @Override
    public BakedImage bake(Image image, RenderingContext context, Rectangle pos,
            BakeKey key, BakeEnvironment environment) throws IOException {
        // The target rectangle is not passed on; placement is left to the inherited bake logic.
        return this.bake(image, context, key, environment,
                CCITTFaxImageBakerImplementation.INSTANCE);
    }

    private static enum CCITTFaxImageBakerImplementation 
            implements PSImageBakerImplementation {

        INSTANCE;
        
        public void drawImageContent(PSGenerator gen, Image image, 
                RenderingContext context) throws IOException {
            // The image must be ImageRawCCITTFax, as isCompatible ensures; another type throws
            // ClassCastException.
            ImageRawCCITTFax ccittImage = (ImageRawCCITTFax) image;
            ImageEncoder encoder = new ImageEncoderCCITTFax(ccittImage);
            // xmlgraphics writes image content only with a placement: the unit square, which
            // the baked image's translateAndScale maps onto the target.
            PSImageUtils.writeImage(encoder, image.getSize().getDimensionPx(),
                    image.getInfo().getOriginalURI(), new Rectangle2D.Double(0, 0, 1, 1),
                    ccittImage.getColorSpace(), 1, false, gen);
        }

        
		public boolean makeForm(PSGenerator gen, Image image, String key, 
		        RenderingContext context) throws IOException {
            ImageRawCCITTFax ccittImage = (ImageRawCCITTFax) image;
            ImageInfo imageInfo = image.getInfo();
            // Example: a mime type and URI joined by one space, used as the form's description.
            String desc = imageInfo.getMimeType() + " " + imageInfo.getOriginalURI();
            ImageEncoder encoder = new ImageEncoderCCITTFax(ccittImage);
            // The form gets both the point size, for page geometry, and the pixel size, for the
            // image data, with one bit per component.
            // xmlgraphics' image form generator; an image form uses no fonts.
            org.apache.xmlgraphics.ps.FormGenerator formGen = new ImageFormGenerator(key, desc,
                    imageInfo.getSize().getDimensionPt(),
                    imageInfo.getSize().getDimensionPx(),
                    encoder, ccittImage.getColorSpace(), 1, false);
            formGen.generate(gen);
            return false;
		}
    }
    
}
