import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.fop.pdf.BitmapImage;
import org.apache.fop.pdf.PDFDeviceColorSpace;
import org.apache.fop.pdf.PDFNumber;
import org.apache.fop.pdf.PDFReference;
import org.apache.fop.pdf.PDFXObject;
import org.apache.fop.svg.PDFDocumentGraphics2D;

/**
 * Extends PDFDocumentGraphics2D with an image drawing that keeps the
 * transparency of the image as a soft mask.
 */
public class PDFDocumentGraphics2Dfix extends PDFDocumentGraphics2D{
    
    
    public PDFDocumentGraphics2Dfix(boolean textAsShapes, OutputStream stream,
            int w, int h) throws IOException {
		super(textAsShapes, stream, w, h);
	}

	/**
	 * Number of decimal digits used for each entry of the transformation matrix written by
	 * concatMatrix.
	 */
	private static final int DEC=8;

    //creates an ARGB image of the given size
    private BufferedImage buildBufferedImage(Dimension devSize) {
    	return new BufferedImage(devSize.width, devSize.height,
                BufferedImage.TYPE_INT_ARGB
            );
           
    }

 @Override
	public boolean drawImage(Image img, int x, int y, int width, int height,
            ImageObserver observer) 
 {
     this.preparePainting();
     // The key is built from img.toString(), the same key the bitmap is added under below, so
     // drawing an image with the same toString again reuses the XObject instead of encoding it
     // again.
     PDFXObject xobject = this.pdfDoc.getImage("TempImage:" + img.toString());
     
     if (xobject == null) 
     {
        //Not yet in the PDF document, let's draw it to the PDF
        Dimension sourceSize = new Dimension(
        		img.getWidth(observer),
        		img.getHeight(observer));
         //return now if the image has no size yet (not loaded, or its file is missing)
         if (sourceSize.width <= 0 || sourceSize.height <= 0) return false;
         // ARGB keeps the alpha channel, which becomes the soft mask below.
         BufferedImage buf = buildBufferedImage(sourceSize);
         
         /*AlphaComposite.SRC_OVER rule determines the transparency*/
         Graphics2D g2d = buf.createGraphics();
         // set the transparent background
         g2d.setComposite(AlphaComposite.SrcOver);
         // Alpha 0 makes the background fully transparent wherever the image leaves pixels
         // uncovered.
         Color backgroundColor = new Color(1,1,1,0);
         g2d.setBackground(backgroundColor);
         g2d.setPaint(backgroundColor);
         g2d.fillRect(0, 0, sourceSize.width, sourceSize.height);
         
         Rectangle availableArea = new Rectangle(0, 0, buf.getWidth(), buf.getHeight());
         g2d.clip(availableArea);
         // The image is drawn with the composite currently set on this graphics context.
         g2d.setComposite(gc.getComposite());
         // drawImage returns false while the image is still loading. Nothing has been added to the
         // document at that point, so a later call starts over.
         boolean drawn= g2d.drawImage(img, 0, 0,
                 buf.getWidth(), buf.getHeight(), observer);
         //return now if image could not be fully loaded
         if (!drawn) return false;
         g2d.dispose();
         
         //create byte arrays for the rgb data and the alpha mask
         byte[] imgRGB= new byte[buf.getWidth() * buf.getHeight() * 3];
         // Each pixel takes three bytes of RGB and one byte of mask. For example, a 4x2 image
         // gives 24 RGB bytes and 8 mask bytes.
         byte[] imgMask = new byte[buf.getWidth() * buf.getHeight()];
         boolean hasTransparentPixels = false;
         
         //get alpha and rgb data
         DataBuffer dataBuf = buf.getData().getDataBuffer();
         int pixelCnt = 0, totalCnt = 0;
         
         // A TYPE_INT_ARGB image has an int data buffer, so the TYPE_INT case is the one that
         // fills the arrays.
         switch(dataBuf.getDataType()) 
         {
        	case(DataBuffer.TYPE_INT): 
        	    DataBufferInt intBuf = (DataBufferInt)dataBuf; 
        	    int bankData[][] = intBuf.getBankData();
        	    for(int bank=0; bank<bankData.length;bank++) 
        	    {
        	    	int bnkData[] = bankData[bank];
        	    	for(int i=0;i<bnkData.length;i++) 
                    {
        	    		// The pixel is packed as 0xAARRGGBB. For example, 0x80FF0000 gives alpha
        	    		// 128, red 255, green 0 and blue 0.
        	    		int rgb = bnkData[i];
        	    		//handle transparency
        	    		int alpha = (rgb & 0xff000000) >>> 24;
        	    		//image mask: the alpha value of the pixel
        	    		imgMask[totalCnt++] = (byte)(alpha&0xff); 
        	    		// A single pixel that is not fully opaque is enough for the image to need
        	    		// a soft mask.
        	    		if(alpha != 255) hasTransparentPixels = true;
        	    		imgRGB[pixelCnt++] = (byte)((rgb >> 16) & 0xff); //red
        	    		imgRGB[pixelCnt++] = (byte)((rgb >> 8) & 0xff); //green
        	    		imgRGB[pixelCnt++] = (byte)(rgb & 0xff); //blue
        	    	}
        	    }
         } // end switch
         
         PDFReference maskRef = null;
         // Fully opaque images keep maskRef null and are written without a mask.
         if(hasTransparentPixels) 
         {
        	 BitmapImage mask = new BitmapImage("TempImageMask:" + img.toString(),
        			 buf.getWidth(),
        			 buf.getHeight(),
        			 imgMask,
        			 null);
        	 // Each mask byte is one gray sample, where 0 is fully transparent and 255 is fully
        	 // opaque.
        	 mask.setColorSpace(new PDFDeviceColorSpace(PDFDeviceColorSpace.DEVICE_GRAY));
        	 //add mask to the document, it is referenced by the image below
        	 PDFXObject maskXObject = this.pdfDoc.addImage(this.resourceContext, mask);
        	 // The mask is added first so its reference exists when the RGB image is created with
        	 // it.
        	 maskRef = maskXObject.makeReference();
        	 //write out the document so far
        	 if (outputStream != null) 
             {
                 try 
                 {
                     // Write errors are ignored here, so drawing goes on regardless.
                     this.pdfDoc.output(outputStream);
                 } 
                 catch (IOException ioe) 
                 {
                     // ignored
                 }
             }     	 
         }
         
         //draw the rgb image 
         BitmapImage bitmapImg = new BitmapImage("TempImage:" + img.toString(),
                 buf.getWidth(),
                 buf.getHeight(),
                 imgRGB,
                 maskRef);
         xobject = this.pdfDoc.addImage(this.resourceContext, bitmapImg);
        
         //write out the document so far
         if (outputStream != null) 
         {
             try 
             {
                 this.pdfDoc.output(outputStream);
             } 
             catch (IOException ioe) 
             {
                 // ignored
             }
         }
        } 
        else 
        {
            //Reuse existing image
           this.resourceContext.getPDFResources().addXObject(xobject);
        }
        
        AffineTransform at = this.getTransform();
        double [] matrix = new double[6];
        at.getMatrix(matrix);

        // q/Q saves and restores the graphics state, so the matrix and clip set here stay inside
        // this image.
        this.currentStream.write("q\n");
        if (!at.isIdentity()) 
        {
            //not initial matrix, so concat the matrix
            concatMatrix(matrix);

        }

        // The clip is written after the matrix and is taken in the current user space.
        writeClip(this.getClip());

        // This maps the unit square of the image onto the box from (x, y) to (x+width, y+height),
        // flipped vertically. For example, width 100, height 50 at (10,20) writes "100 0 0 -50 10
        // 70 cm".
        this.currentStream.write(width + " 0 0 " + -height + " " + x + " "
                + (y + height) + " cm\n" + xobject.getName()
                + " Do\nQ\n");

        return true;

    }

    /**
     * AffineTransform.getMatrix returns m00 m10 m01 m11 m02 m12, which is the a b c d e f order of
     * the PDF cm operator.
     */
    private void concatMatrix(double[] matrix) 
    {
        this.currentStream.write(PDFNumber.doubleOut(matrix[0], DEC) + " "
                + PDFNumber.doubleOut(matrix[1], DEC) + " "
                + PDFNumber.doubleOut(matrix[2], DEC) + " "
                + PDFNumber.doubleOut(matrix[3], DEC) + " "
                + PDFNumber.doubleOut(matrix[4], DEC) + " "
                + PDFNumber.doubleOut(matrix[5], DEC)
                //Drop the third row, not used
                + " cm\n");
    }
}
