/*
 * Collects the x and y of each finished "point" child as a Point2D.Double, in finishing order. A
 * fresh list is made on every begin, so a list handed out earlier is not changed by the next
 * parse.
 */
package info.caldenia.io.gml;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.m.v;

public class PolygonVerticesParser extends v {

	private List<Point2D.Double> vertices;
	private v pointParser = new v();
	
	
	public PolygonVerticesParser() {
		addChild("point", pointParser);
	}

	
	@Override
	public void begin() {
		super.begin();
		
		vertices = new ArrayList<Point2D.Double>();
	}

	
	@Override
	public void childFinished(v child) {
		super.childFinished(child);
		
		if(child != pointParser)
			return;
		
		vertices.add(new Point2D.Double(child.getDouble("x"), child.getDouble("y")));
	}

	
	@Override
	public List<Point2D.Double> getItem() {
		return vertices;
	}
}
