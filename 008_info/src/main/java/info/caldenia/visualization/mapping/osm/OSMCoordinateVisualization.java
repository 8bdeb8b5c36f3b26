package info.caldenia.visualization.mapping.osm;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.visualization.mapping.ProminenceVisualization;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JOptionPane;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Places nodes on a map built from map tiles by their longitude and latitude attributes. In remap
 * mode it only moves the nodes; otherwise it adds the map as a background drawable.
 */
public class OSMCoordinateVisualization extends ProminenceVisualization {
	
	// Settings from the GUI (interface)
	// --------
	private String tileServer;
	private int zoom;
	private boolean nodeMapping;
	
	private Point2D leftupper;
	private Point2D lowerright;
	
	private AttributeInterface<p> longAtt;
	private AttributeInterface<p> latAtt;
	// --------
	
	// In remapping mode no map is drawn; the projected x- and y-values
	// of the earth coordinates are only used to reposition the nodes.
	private boolean onlyRemap = false;
	
	// The custom ratio scales the output image in height- or width-dimension.
	private CustomRatio customRat;
	// --------

	public String getName() {
		return "Openstreetmap mapping";
	}

	public String getProperty() {
		return null;
	}

	public void doLayout() {
		V graph2D = net.getGraph2D();
		if (onlyRemap) { // no map
			// Only the left and right longitudes and the upper latitude are passed here. The y
			// value of lowerright is not used in this mode.
			OSMBackgroundDrawable.mapNodes(leftupper.getX(),
					lowerright.getX(),
					leftupper.getY(),
					zoom,
					longAtt,
					latAtt,
					graph2D);
			} else { // normal mode
				try {
					// On a failure, the error is shown in a dialog and no background is added. The
					// dialogs are why this layout must run on the main thread.
					net.addVisualizationBGDrawable(
							new OSMBackgroundDrawable(
									tileServer,
									zoom,
									leftupper,
									lowerright,
									nodeMapping,
									longAtt,
									latAtt,
									graph2D,
									customRat
									),
									true);
				} catch (MalformedURLException e) {
					JOptionPane.showMessageDialog(Mediator.getInstance().getWindow(),
							"Please provide a well-formed URL to the tile server.", "Error", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				} catch (IOException e) {
					JOptionPane.showMessageDialog(Mediator.getInstance().getWindow(),
							"An error occured while processing the map data.\nDetails: " + e.toString()
							, "Error", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}
			}
	}
	
	public void setTilesServer(String tilesServer) {
		this.tileServer = tilesServer;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setNodeMapping(boolean nodeMapping) {
		this.nodeMapping = nodeMapping;
	}

	public void setLeftupper(Point2D leftupper) {
		this.leftupper = leftupper;
	}

	public void setLowerright(Point2D lowerright) {
		this.lowerright = lowerright;
	}

	public void setLongAtt(AttributeInterface<p> longAtt) {
		this.longAtt = longAtt;
	}

	public void setLatAtt(AttributeInterface<p> latAtt) {
		this.latAtt = latAtt;
	}
	
	public void setOnlyRemap(boolean onlyRemap) {
		this.onlyRemap = onlyRemap;
	}

	public void setCustomRatio(CustomRatio customRat) {
		this.customRat = customRat;
	}
	
	/**
	 * Helper class to store user-adjusted image scaling values.
	 */
	public class CustomRatio {
		
		private double widthRatio;
		private double heightRatio;
		
		public CustomRatio(double widthRatio, double heightRatio){
			this.widthRatio = widthRatio;
			this.heightRatio = heightRatio;
		}
		
		/*
		 * Normalize the values, so that the width ratio is 1.
		 */
		public void normalize() {
			// Keeps the width/height proportion but sets the width factor to 1. For example, 2 and
			// 3 become 1 and 1.5.
			if (widthRatio != 1) {
				heightRatio = heightRatio / widthRatio;
				widthRatio = 1;
			}
		}

		public double getWidthRatio() {
			return widthRatio;
		}

		public double getHeightRatio() {
			return heightRatio;
		}
	}
	
	/**
	 * Runs on the main thread, since the layout may show dialogs.
	 */
	@Override
	public boolean mustRunOnMainThread() {
		return true;
	}
}
