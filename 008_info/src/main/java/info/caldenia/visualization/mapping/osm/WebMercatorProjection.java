/*
 * Converts between longitude and latitude in degrees and integer pixel positions on a square world
 * map whose side is 256 pixels, doubled at each zoom level. The to-pixel methods clamp into the
 * map and truncate, and the inverse methods map a pixel back to degrees.
 */
package info.caldenia.visualization.mapping.osm;

public class WebMercatorProjection {

    private static final int TILE_SIZE = 256;
    
    // latitudes beyond this value are clamped before projecting
    public static final double MAX_LAT = 85.05112877980659;

    /**
     * Zoom 0 gives 256 and zoom 3 gives 2048; the shift stays within int only up to zoom 22.
     */
    public static int getPixelsAtZoomLevel(int zoomLevel) {
        return TILE_SIZE * (1 << zoomLevel);
    }

    public static int longitudeToX(double longitude, int zoomLevel) {
        int pixelsAtZoomLevel = getPixelsAtZoomLevel(zoomLevel);
        // Longitude -180 maps to 0 and longitude 0 to half the width; +180 would equal the width,
        // so it is capped at the last pixel.
        return Math.min((int) (pixelsAtZoomLevel * (longitude + 180) / 360), pixelsAtZoomLevel - 1);
    }

    public static double xToLongitude(int x, int zoomLevel) {
        return x * 360. / getPixelsAtZoomLevel(zoomLevel) - 180;
    }

    /**
     * Clamping keeps the sine below 1 so the log stays finite; latitude 0 lands at half the
     * height, and northern latitudes get smaller y.
     */
    public static int latitudeToY(double latitude, int zoomLevel) {
    	if (Math.abs(latitude) > MAX_LAT) {
			latitude = Math.copySign(MAX_LAT, latitude);
		}
    	double scaledYAxis = Math.sin(Math.toRadians(latitude));
        double yScaledIntoMinusPiPi = Math.log((1 + scaledYAxis) / (1 - scaledYAxis));
        int pixelsAtZoomLevel = getPixelsAtZoomLevel(zoomLevel);
        return Math.min((int) (pixelsAtZoomLevel * (0.5 - yScaledIntoMinusPiPi / (4 * Math.PI))), pixelsAtZoomLevel - 1);
    }

    public static double yToLatitude(int y, int zoomLevel) {
    	double yScaledIntoMinusPiPi = (1 - 2.0 * y / getPixelsAtZoomLevel(zoomLevel)) * Math.PI;
    	double scaledYAxis = Math.exp(yScaledIntoMinusPiPi);
        return Math.toDegrees(2 * Math.atan(scaledYAxis)) - 90;
    }

}
