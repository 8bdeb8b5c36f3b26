/*
 * Downloads the map tiles covering a longitude/latitude area, stitches them into one image and
 * paints the part over that area as a background. Before tiles are fetched, the area is widened to
 * an optional height-to-width ratio and given a 5% margin per side. Pixel positions share one
 * frame whose origin is the top-left corner of the top-left tile. paint, mapNodes, getCoordToLong
 * and getCoordToLat all work in that frame. A start longitude greater than the end longitude is
 * treated as an area crossing the antimeridian.
 */
package info.caldenia.visualization.mapping.osm;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

public class OSMBackgroundDrawable extends BackgroundDrawable{

	private final String tileServer;

	private final int tileWidth = 256;
	private final int tileHeight = 256;
	private final boolean nodeMapping;
	private final int zoom;
	/**
	 * Half of this value is added on each side. For example, a span of 200 pixels grows by about
	 * 10 pixels on each end.
	 */
	private static final double imageBufferOffset = 0.1;
	/**
	 * north and west are the latitude and longitude of the top-left corner of the top-left tile,
	 * which is the origin of the pixel frame.
	 */
	private double north;
	private double west;
	/**
	 * These four corners are rewritten in place by fetchImage: first the latitudes are swapped if
	 * needed, then the ratio is applied, then the margin.
	 */
	private double startlong;
	private double endlong;
	private double startlat;
	private double endlat;
	/**
	 * These hold the pixel offset of the area's start inside the tile mosaic, and they are where
	 * paint draws the cropped image.
	 */
	private int dx;
	private int dy;
	private AttributeInterface<p> longAtt;
	private AttributeInterface<p> latAtt;
	private BufferedImage bufferimage;
	private final V graph;
	private final OSMCoordinateVisualization.CustomRatio customRatio;
	private final GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
	
	public OSMBackgroundDrawable(String tileServerURL, int zoom, Point2D northwestCoord, Point2D southeastCoord, boolean nodeMapping, AttributeInterface<p> longitudeAttribute, AttributeInterface<p> latitudeAttribute, V graph , OSMCoordinateVisualization.CustomRatio customRatio) throws MalformedURLException{
		// computeLinesArea feeds the super call, so it runs before any field is set. It therefore
		// recomputes from the raw corners the same ratio, margin and tile-origin steps that
		// fetchImage later applies to the fields.
		super("openstreetmap", computeLinesArea(northwestCoord, southeastCoord, zoom, customRatio));
		this.nodeMapping = nodeMapping;
		this.tileServer = tileServerURL;
		this.zoom=zoom;
		startlong = northwestCoord.getX();
		endlong = southeastCoord.getX();
		startlat = northwestCoord.getY();
		endlat = southeastCoord.getY();
		this.graph = graph;
		if(nodeMapping){
			this.longAtt = longitudeAttribute;
			this.latAtt = latitudeAttribute;
		}else{
			longAtt = null;
			latAtt = null;
		}

		this.customRatio = customRatio;
		
		this.setLayoutSpecific(false);

		// Every tile is downloaded synchronously here, so construction blocks on the network and
		// throws if any tile request fails.
		fetchImage();

	}
	
	/**
	 * The order of steps matters. The ratio is fitted to the unpadded area, the margin is added
	 * after it, and only the final corners decide which tiles are fetched and where the crop
	 * starts.
	 */
	private void fetchImage() throws MalformedURLException{
		// After this swap, startlat is the northern edge.
		if(startlat<endlat){
			double temp = endlat;
			endlat=startlat;
			startlat=temp;
		}
		if(customRatio!=null){
			computeRatioRectangle();
		}
		offsetMap();
		int northwestx = getTileXNumber(startlong, zoom);
		int southeastx = getTileXNumber(endlong, zoom);
		int northwesty = getTileYNumber(startlat, zoom);
		int southeasty = getTileYNumber(endlat, zoom);
		// These locals count tiles; the fields of the same names are set further down to pixel
		// offsets.
		int dy = Math.abs(northwesty-southeasty)+1;
		int dx = Math.abs(northwestx-southeastx)+1;
		int zoompow = 1 << zoom;
		// When the area wraps, the columns run from the start tile to the right edge of the map
		// and then from column 0. For example, at zoom 2 (4 columns), start column 3 and end
		// column 0 give 4-3+0+1 = 2 columns.
		if(this.startlong>this.endlong){
			dx = zoompow-northwestx + southeastx + 1;
		}
		drawingArea= new Rectangle(0,0,dx*tileWidth, dy*tileHeight);
		BufferedImage img = config.createCompatibleImage(dx*tileWidth, dy*tileHeight);
		Graphics2D g = img.createGraphics();
		if(startlong<endlong){
			for (int  x = northwestx;  x <= southeastx;  x++){
				for (int  y = northwesty;  y <= southeasty;  y++){ 
					g.drawImage(queryTile(zoom,x,y), null, (x-northwestx)*tileWidth, (y-northwesty)*tileHeight);
				}
			}
		}
		else{
			// This first loop draws the columns from the start tile to the map's right edge.
			for (int  x = northwestx;  x < zoompow;  x++){
				for(int y = northwesty; y<= southeasty; y++){
					g.drawImage(queryTile(zoom,x, y), null,(x-northwestx)*tileWidth, (y-northwesty)*tileHeight );
				}
			}
			// Columns after the wrap are placed right after the last column before it. For
			// example, with zoompow 4 and start column 3, column 0 lands at (0+4-3)*256 = 256.
			for (int  x = 0;  x <= southeastx;  x++){
				for(int y = northwesty; y<= southeasty; y++){
					g.drawImage(queryTile(zoom,x, y), null,(x+zoompow-northwestx)*tileWidth, (y-northwesty)*tileHeight );
				}
			}

		}
		
		// north and west are the top and left edges of the top-left tile, since tile2lat and
		// tile2lon return a tile's north-west corner.
		north = tile2lat(northwesty, zoom); 
		double south = tile2lat(southeasty+1, zoom); 
		west = tile2lon(northwestx, zoom);
		double east = tile2lon(southeastx+1, zoom);
		//calculate drawing area.
		int bufferwidth = Math.abs(WebMercatorProjection.longitudeToX(startlong, zoom)-WebMercatorProjection.longitudeToX(endlong, zoom));
		if(startlong>endlong){
			// For a wrapped area, one full map width is added so the end lies to the right of the
			// start.
			bufferwidth = WebMercatorProjection.longitudeToX(endlong, zoom) + zoompow*tileWidth - WebMercatorProjection.longitudeToX(startlong, zoom);
		}
		int bufferheight = Math.abs(WebMercatorProjection.latitudeToY(startlat, zoom)-WebMercatorProjection.latitudeToY(endlat, zoom));
		
		//create picture for drawing area.
		this.dx = Math.abs(WebMercatorProjection.longitudeToX(startlong, zoom)-WebMercatorProjection.longitudeToX(west, zoom));
		this.dy = Math.abs(WebMercatorProjection.latitudeToY(startlat, zoom)-WebMercatorProjection.latitudeToY(north, zoom));
		// The crop starts at the area's offset from the mosaic origin, which is why paint draws it
		// back at (dx, dy).
		bufferimage = img.getSubimage(this.dx, this.dy, bufferwidth, bufferheight);
		
		if(nodeMapping){
			mapNodes(startlong, endlong, startlat, zoom, longAtt, latAtt, graph);
		}
	}
	
	/**
	 * Returns a rectangle whose x and y are the area's pixel offset from its top-left tile's
	 * corner, and whose width and height are the area's pixel size after the ratio and margin have
	 * been applied.
	 */
	private static Rectangle computeLinesArea(Point2D northwestCoord, Point2D southeastCoord, int zoom, OSMCoordinateVisualization.CustomRatio customRatio){
		double startlong = northwestCoord.getX();
		double endlong = southeastCoord.getX();
		double startlat = northwestCoord.getY();
		double endlat = southeastCoord.getY();
		if(startlat<endlat){
			double temp = endlat;
			endlat=startlat;
			startlat=temp;
		}
		int widthP1 = WebMercatorProjection.longitudeToX(startlong, zoom);
		int widthP2 = WebMercatorProjection.longitudeToX(endlong, zoom);

		int heightP1= WebMercatorProjection.latitudeToY(startlat, zoom);
		int heightP2= WebMercatorProjection.latitudeToY(endlat, zoom);

		if(customRatio!=null){
			customRatio.normalize();
			double unitSquareWidth = Math.abs(widthP2 - widthP1);
			double unitSquareHeight = Math.abs(heightP1 - heightP2);
			double unitSquareRatio = (double)1 / (double)1;
			double areaRatio = unitSquareHeight / unitSquareWidth;
			boolean horizontal;
			double scaleFactor = 0;
			// The result's height-to-width ratio equals getHeightRatio. If the requested ratio is
			// taller, the height grows. For example, width 200, height 100 and ratio 1 give a
			// scaleFactor of -1, which adds 50 above and 50 below, for a height of 200. Otherwise
			// the width grows to height/ratio.
			if (customRatio.getHeightRatio() > areaRatio) {
				horizontal = false;
				scaleFactor = 1.0 - customRatio.getHeightRatio() / areaRatio;
			} else {
				horizontal = true;
				double totalWidth = unitSquareHeight / customRatio.getHeightRatio();
				scaleFactor = totalWidth / unitSquareWidth - 1.0;
			}
			int resultMinX;
			int resultMinY;
			int resultMaxX;
			int resultMaxY;
			if (horizontal) {
				resultMinX = (int) (widthP1 - scaleFactor / 2.0 * unitSquareWidth);
				resultMaxX = (int) (widthP2 + scaleFactor / 2.0 * unitSquareWidth);
				resultMinY = heightP1;
				resultMaxY = heightP2;
			} else {
				resultMinX = widthP1;
				resultMaxX = widthP2;
				resultMinY = (int) (heightP1 + scaleFactor / 2.0 * unitSquareHeight);
				resultMaxY = (int) (heightP2 - scaleFactor / 2.0 * unitSquareHeight);
			}
			widthP1 = resultMinX;
			widthP2 = resultMaxX;
			heightP1 = resultMinY;
			heightP2 = resultMaxY;
		}
		
		// An area crossing the antimeridian continues past the right edge of the map.
		int wrap = startlong>endlong ? WebMercatorProjection.getPixelsAtZoomLevel(zoom) : 0;
		widthP2 += wrap;
		// widthP2 is updated first and widthP1 then uses the wider span. For example, 1000..1200
		// becomes 989..1210. The heights move away from each other in the same way, whichever of
		// the two is larger.
		widthP2 = (int) (widthP2 + (widthP2-widthP1)*0.5*imageBufferOffset);
		widthP1 = (int) (widthP1 - (widthP2-widthP1)*0.5*imageBufferOffset);
		heightP1 = (int) (heightP1 + (heightP1-heightP2)*0.5*imageBufferOffset);
		heightP2 = (int) (heightP2 - (heightP1-heightP2)*0.5*imageBufferOffset);
		
		startlong = WebMercatorProjection.xToLongitude(widthP1, zoom);
		startlat = WebMercatorProjection.yToLatitude(heightP1, zoom);
		endlong = WebMercatorProjection.xToLongitude(widthP2 - wrap, zoom);
		endlat = WebMercatorProjection.yToLatitude(heightP2, zoom);

		int northwestx = getTileXNumber(startlong, zoom);
		double north = tile2lat(getTileYNumber(startlat, zoom), zoom); 
		double west = tile2lon(northwestx, zoom);
		return new Rectangle(Math.abs((WebMercatorProjection.longitudeToX(startlong, zoom)-WebMercatorProjection.longitudeToX(west, zoom))), Math.abs((WebMercatorProjection.latitudeToY(startlat, zoom)-WebMercatorProjection.latitudeToY(north, zoom))),
				Math.abs((WebMercatorProjection.longitudeToX(endlong, zoom)+wrap-WebMercatorProjection.longitudeToX(startlong, zoom))),Math.abs((WebMercatorProjection.latitudeToY(endlat, zoom)-WebMercatorProjection.latitudeToY(startlat, zoom))));
	}
	
	/**
	 * Widens the current corners by the margin in pixel space and converts them back to degrees.
	 * The wrap offset is added before widening and removed before converting, so a wrapped area
	 * widens across the antimeridian.
	 */
	private void offsetMap(){
		// An area crossing the antimeridian continues past the right edge of the map.
		int wrap = startlong>endlong ? WebMercatorProjection.getPixelsAtZoomLevel(zoom) : 0;
		int widthP1 = WebMercatorProjection.longitudeToX(startlong, zoom);
		int widthP2 = WebMercatorProjection.longitudeToX(endlong, zoom) + wrap;

		int heightP1= WebMercatorProjection.latitudeToY(startlat, zoom);
		int heightP2= WebMercatorProjection.latitudeToY(endlat, zoom);
		widthP2 = (int) (widthP2 + (widthP2-widthP1)*0.5*imageBufferOffset);
		widthP1 = (int) (widthP1 - (widthP2-widthP1)*0.5*imageBufferOffset);
		heightP1 = (int) (heightP1 + (heightP1-heightP2)*0.5*imageBufferOffset);
		heightP2 = (int) (heightP2 - (heightP1-heightP2)*0.5*imageBufferOffset);
		
		this.startlong = WebMercatorProjection.xToLongitude(widthP1, zoom);
		this.startlat = WebMercatorProjection.yToLatitude(heightP1, zoom);
		this.endlong = WebMercatorProjection.xToLongitude(widthP2 - wrap, zoom);
		this.endlat = WebMercatorProjection.yToLatitude(heightP2, zoom);
	}

	/**
	 * Moves the current corners so that their pixel height-to-width ratio equals getHeightRatio.
	 * The ratio is applied through the same scaleFactor rules as in computeLinesArea, but here the
	 * results are converted back to degrees.
	 */
	private void computeRatioRectangle(){
		customRatio.normalize();

		int widthP1 = WebMercatorProjection.longitudeToX(startlong, zoom);
		int widthP2 = WebMercatorProjection.longitudeToX(endlong, zoom);

		int heightP1= WebMercatorProjection.latitudeToY(startlat, zoom);
		int heightP2= WebMercatorProjection.latitudeToY(endlat, zoom);
		double unitSquareWidth = Math.abs(widthP2 - widthP1);
		double unitSquareHeight = Math.abs(heightP1 - heightP2);
		double unitSquareRatio = (double)1 / (double)1;
		double areaRatio = unitSquareHeight / unitSquareWidth;
		boolean horizontal;
		double scaleFactor = 0;
		if (customRatio.getHeightRatio() > areaRatio) {
			horizontal = false;
			scaleFactor = 1.0 - customRatio.getHeightRatio() / areaRatio;
		} else {
			horizontal = true;
			double totalWidth = unitSquareHeight / customRatio.getHeightRatio();
			scaleFactor = totalWidth / unitSquareWidth - 1.0;
		}
		int resultMinX;
		int resultMinY;
		int resultMaxX;
		int resultMaxY;
		if (horizontal) {
			resultMinX = (int) (widthP1 - scaleFactor / 2.0 * unitSquareWidth);
			resultMaxX = (int) (widthP2 + scaleFactor / 2.0 * unitSquareWidth);
			resultMinY = heightP1;
			resultMaxY = heightP2;
		} else {
			resultMinX = widthP1;
			resultMaxX = widthP2;
			resultMinY = (int) (heightP1 + scaleFactor / 2.0 * unitSquareHeight);
			resultMaxY = (int) (heightP2 - scaleFactor / 2.0 * unitSquareHeight);
		}
		startlong = WebMercatorProjection.xToLongitude(resultMinX, zoom);
		startlat = WebMercatorProjection.yToLatitude(resultMinY, zoom);
		endlong = WebMercatorProjection.xToLongitude(resultMaxX, zoom);
		endlat = WebMercatorProjection.yToLatitude(resultMaxY, zoom);
	}
	
	
	/**
	 * Sets each node's realizer center to its pixel position relative to the top-left tile corner,
	 * taken from the given corners. Nodes are taken from longitudeAttribute.getAllItems. north and
	 * west are recomputed from the tile formulas so the method needs no instance.
	 */
	public static void mapNodes(double startlong, double endlong, double startlat, int zoom, AttributeInterface<p> longitudeAttribute, AttributeInterface<p> latitudeAttribute, V graph ){
		int northwestx = getTileXNumber(startlong, zoom);
		double north = tile2lat(getTileYNumber(startlat, zoom), zoom); 
		double west = tile2lon(northwestx, zoom);
		List<p> items = longitudeAttribute.getAllItems();
		if(startlong<endlong){
			for(p x:items){
				double lon = WebMercatorProjection.longitudeToX(longitudeAttribute.getDouble(x), zoom) - WebMercatorProjection.longitudeToX(west, zoom);
				double lat = -WebMercatorProjection.latitudeToY(north, zoom) + WebMercatorProjection.latitudeToY(latitudeAttribute.getDouble(x), zoom);
				graph.getRealizer(x).setCenter(lon, lat);
			}
		}else{
			for(p x:items){
				double longitude = longitudeAttribute.getDouble(x);
				double result = 0;
				// In a wrapped area, a longitude west of the map's start belongs past the
				// antimeridian. Its offset is therefore measured from the 180-degree line and
				// added after the columns before the wrap.
				if(longitude>=west){
					result = WebMercatorProjection.longitudeToX(longitude, zoom) - WebMercatorProjection.longitudeToX(west, zoom);
				}else{
					// node lies beyond the date line, east of the map start
					result = WebMercatorProjection.longitudeToX(180, zoom) - WebMercatorProjection.longitudeToX(west, zoom) + WebMercatorProjection.longitudeToX(longitude, zoom);
				}
				double resulty = -WebMercatorProjection.latitudeToY(north, zoom) + WebMercatorProjection.latitudeToY(latitudeAttribute.getDouble(x), zoom);
				graph.getRealizer(x).setCenter(result, resulty);
			}
		}
	}


	@Override
	public void paint(Graphics2D g){
		// drawImage runs IdentiyOp's filter before drawing; filter hands back the source, so the
		// image is drawn unchanged.
		g.drawImage(bufferimage,new IdentiyOp(), dx, dy);
	}
	
	private class IdentiyOp implements BufferedImageOp{

		public BufferedImage filter(BufferedImage src,
				BufferedImage dst) {
			return src;
		}

		public Rectangle2D getBounds2D(BufferedImage src) {
			return null;
		}

		public BufferedImage createCompatibleDestImage(
				BufferedImage src, ColorModel destCM) {
			return null;
		}

		public Point2D getPoint2D(Point2D srcPt, Point2D dstPt) {
			return null;
		}

		public RenderingHints getRenderingHints() {
			return null;
		}
	} 
	
	private static int getTileXNumber(double lon, int zoom){
		// This uses the standard slippy-map tile column. For example, longitude 0 at zoom 2 gives
		// floor(180/360*4) = 2.
		return (int)Math.floor( (lon + 180) / 360 * (1 << zoom) );
	}

	private static int getTileYNumber(double lat, int zoom){
		// This uses the standard slippy-map tile row. For example, latitude 0 at zoom 2 gives
		// floor((1 - ln(1)/π)/2*4) = 2.
		return (int)Math.floor( (1 - Math.log( Math.tan( Math.toRadians( lat )) + 1 / Math.cos(Math.toRadians( lat ) ) ) / Math.PI) / 2 * (1 << zoom) );
	}

	private static double tile2lon(int x, int z) {
		// This returns a tile's western edge. For example, x = 2 at zoom 2 gives 2/4*360-180 = 0.
		return (double)x / Math.pow(2.0, z) * 360.0 - 180;
	}

	private static double tile2lat(int y, int z) {
		// This returns a tile's northern edge. For example, y = 0 gives atan(sinh(π)), which is
		// about 85.05 degrees, the top of the Web Mercator map.
		double n = Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, z);
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}
	
	private BufferedImage queryTile(int zoom, int x, int y) throws MalformedURLException {
		try {
		// build the tile URL

		String url;
		// A server string containing {x} is treated as a template, and both ${z}/${x}/${y} and
		// {z}/{x}/{y} placeholders are filled. Otherwise zoom/x/y.png is appended after a slash,
		// so zoom 3, x 4, y 2 gives base/3/4/2.png.
		if (tileServer.contains("{x}")) {
			url = tileServer.replace("${z}", Integer.toString(zoom))
					.replace("${x}", Integer.toString(x)).replace("${y}", Integer.toString(y))
					.replace("{z}", Integer.toString(zoom)).replace("{x}", Integer.toString(x)).replace("{y}", Integer.toString(y));
		} else {
			url = tileServer + (tileServer.endsWith("/") ? "" : "/") + zoom + "/" + x + "/" + y + ".png";
		}
		
		HttpURLConnection httpcon = (HttpURLConnection) new URL(url).openConnection();
		try {
		httpcon.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible)");
		InputStream in = httpcon.getInputStream();
		try {
		BufferedImage img = ImageIO.read(in);
		
		return img;
		} finally { in.close(); }
		} finally { httpcon.disconnect(); }
		} catch (Throwable t) {throw rethrow(t);}
	}
	
	/**
	 * Converts a pixel x back to longitude. An absolute pixel outside the map width is shifted by one map width
	 * first.
	 */
	public double getCoordToLong(double x){
		double mapWidth = Math.pow(2.0, this.zoom) * tileWidth;
		// x is measured from the west edge of the top-left tile, so adding that edge's pixel gives
		// an absolute pixel. This is wrapped into one map width: for example, at zoom 1 the map is
		// 512 wide, and x 200 with a west pixel of 384 gives 584, which becomes 72.
		double result = x + WebMercatorProjection.longitudeToX(west, zoom);
		if(result>=mapWidth){
			result -= mapWidth;
		}else if(result < 0.0){
			result += mapWidth;
		}
		return WebMercatorProjection.xToLongitude((int)Math.round(result), zoom);
	}
	
	public double getCoordToLat(double y){
		// This reverses the y mapping in mapNodes by adding the pixel of the north edge back
		// before converting to degrees; no wrapping is applied.
		y=y+ WebMercatorProjection.latitudeToY(north, zoom);
		y = WebMercatorProjection.yToLatitude((int)Math.round(y), zoom);
		return y;
	}

	// rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because T is erased, the cast does no check at runtime and the original throwable
		// propagates unchanged. The caller's throw statement is never reached, but it lets the
		// compiler treat that branch as ending.
		throw (T) thrown;
	}
}
