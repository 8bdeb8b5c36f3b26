/*
 * Saves a line colour, width and style as attributes and rebuilds them on loading. Colours go
 * through the shared helpers in NodeTemplateDeSerializer, and width and style are combined into
 * one line type by LineStroke.
 */
package info.caldenia.gui.tabs.option.xml;

import info.caldenia.gui.realizer.CaldeniaPolyLineEdgeRealizer;
import info.caldenia.gui.util.LineStroke;

import java.awt.Color;

import org.graphdrawing.graphml.P.O;
import org.w3c.dom.Element;

/**
 * A link template: line colour, width and style, written like the node templates.
 */
public class EdgeTemplateDeSerializer extends CaldeniaOptionItemDeSerializer<O> {

	@Override
	public O loadFromXML(Element element) {
		// A new CaldeniaPolyLineEdgeRealizer is made, and its initial line type is the basis when
		// no style is stored.
		O edgeTemplate = new CaldeniaPolyLineEdgeRealizer();
		Color lineColor = NodeTemplateDeSerializer.getColor(element, "lineColor");
		// A missing or unreadable colour becomes black.
		edgeTemplate.setLineColor(lineColor == null ? Color.BLACK : lineColor);
		String widthString = element.getAttribute("lineWidth");
		// A missing width means 1. A non-numeric width makes Float.parseFloat throw
		// NumberFormatException.
		float width = widthString.isEmpty() ? 1f : Float.parseFloat(widthString);
		String styleString = element.getAttribute("lineStyle");
		// Without a stored style, it is guessed from the fresh realizer's line type. An unknown
		// name makes valueOf throw IllegalArgumentException.
		LineStroke.LineStyle style = styleString.isEmpty() ? LineStroke.guessStyle(edgeTemplate.getLineType())
				: LineStroke.LineStyle.valueOf(styleString);
		edgeTemplate.setLineType(LineStroke.getLineType(width, style));
		return edgeTemplate;
	}

	@Override
	public void storeToXML(Element e, O property) {
		if (property.getLineColor() != null) {
			NodeTemplateDeSerializer.storeColor(e, "lineColor", property.getLineColor());
		}
		e.setAttribute("lineWidth", "" + property.getLineType().getLineWidth());
		// The style is not kept separately, so it is guessed back from the line type.
		e.setAttribute("lineStyle", LineStroke.guessStyle(property.getLineType()).name());
	}
}
