/*
 * Turns the node realizer built by the superclass into one of the application's own realizers: a
 * group realizer or a shape realizer. A child PolygonVerticesParser is registered under
 * "vertices", and when it finishes, its point list is copied into polygonVertices. begin clears
 * that list and the result, so nothing carries over from the previous node. Until completeRealizer
 * runs, getNodeRealizer and getItem return the superclass realizer.
 */
package info.caldenia.io.gml;

import info.caldenia.gui.realizer.PolygonSimple;
import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;
import info.caldenia.gui.realizer.CaldeniaShapeNodeRealizer;

import java.awt.geom.Point2D;
import java.net.URL;
import java.util.List;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.m.v;
import org.graphdrawing.graphml.m.z;

public class ExtendedNodeGraphicsParser extends z {

	private PolygonVerticesParser polygonParser = new PolygonVerticesParser();
	/**
	 * Stays null when the section has no "vertices" child; the polygon shape type is then set with
	 * no polygon.
	 */
	private List<Point2D.Double> polygonVertices;
	
	private bO result;
	
	public ExtendedNodeGraphicsParser(URL url) {
		super(url);
		addChild("vertices", polygonParser);
	}
	
	@Override
	public void begin() {
		super.begin();

		polygonVertices = null;
		result = null;
	}

	@Override
	public void childFinished(v child) {
		super.childFinished(child);
		
		if(child == polygonParser){
			polygonVertices = polygonParser.getItem();
		} 
	}

	@Override
	public void end() {
		super.end();
	}

	public void completeRealizer(boolean isGroup) {
		if(isGroup){
			CaldeniaGroupNodeRealizer r =  new CaldeniaGroupNodeRealizer(super.getNodeRealizer());
			
			// A missing "autoResize" key defaults to true, and the same flag is passed to
			// setPolygon.
			boolean resizeOnUncollapse = getAttributes().containsKey("autoResize") ? getBoolean("autoResize") : true;
			
			r.setAutoBoundsEnabled(resizeOnUncollapse);
			
			String type = getString("type");
			
			if("polygon".equals(type)){
				// polygon shape type
				r.setShapeType((byte) 11);
				if(polygonVertices != null) {
					PolygonSimple polygon = new PolygonSimple(polygonVertices.size());
					
					for(Point2D.Double p : polygonVertices)
						polygon.add(p.x, p.y);
					
					r.setPolygon(polygon, resizeOnUncollapse);
				}
			}
			
			result = r;
		} else {
			result = new CaldeniaShapeNodeRealizer(super.getNodeRealizer());
		}
	}
	
	@Override
	public bO getNodeRealizer() {
		return result != null ? result : super.getNodeRealizer();
	}
	
	@Override
	public bO getItem() {
		return getNodeRealizer();
	}
}
