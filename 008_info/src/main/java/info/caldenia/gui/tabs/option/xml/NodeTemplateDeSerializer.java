package info.caldenia.gui.tabs.option.xml;

import info.caldenia.gui.util.LineStroke;
import info.caldenia.gui.util.NodeLabelPositions;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import java.awt.Color;

import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.w3c.dom.Element;

public class NodeTemplateDeSerializer extends CaldeniaOptionItemDeSerializer<bO>{

	/**
	 * Reads back the attributes written by storeToXML. Malformed numbers throw
	 * NumberFormatException, while an unparsable boolean simply reads as false.
	 */
	public bO loadFromXML(Element element) {
		ct nodeTemplate = new ct();
		Color fillColor;

		//set shape
		String shape = element.getAttribute("shape");
		if (shape=="")
			nodeTemplate.setShapeType(NodeShapes.StringToByte.get("ellipse").byteValue());
		else {
			nodeTemplate.setShapeType(NodeShapes.StringToByte.get(shape).byteValue());
		}
		//set transparency
		String trans = element.getAttribute("transparency");
		if (trans == "") nodeTemplate.setTransparent(false);
		else nodeTemplate.setTransparent(Boolean.parseBoolean(trans));
		//set fill color
		if (element.getAttribute("fillColor")=="") fillColor = new Color(128,128,128);
		else fillColor = this.getColor(element, "fillColor");
		nodeTemplate.setFillColor(fillColor);
		//set height
		String heightString = element.getAttribute("nodeHeight");
		if (heightString=="") nodeTemplate.setHeight(30);
		else nodeTemplate.setHeight(Double.parseDouble(heightString));
		//set width
		String widthString = element.getAttribute("nodeWidth");
		if (widthString == "") nodeTemplate.setWidth(30);
		else nodeTemplate.setWidth(Double.parseDouble(widthString));
		//set border color
		if (element.getAttribute("nodeborderColor")!=""){
			nodeTemplate.setLineColor(this.getColor(element, "nodeborderColor"));
		}
		//set border style
		byte lineStyle;
		String lineStyleString = element.getAttribute("nodeBorderStyle");			
		if (lineStyleString != ""){
			// The border style is stored as "<style>,<byte>", and only the part after the first
			// comma is read back. For example, "x,2" gives 2. With no comma, indexOf returns -1
			// and the whole string is parsed.
			lineStyle = Byte.parseByte(lineStyleString.substring(lineStyleString.indexOf(",")+1));
		}
		else lineStyle=0;
		//set border width
		int lineWidth;
		String widthLineString = element.getAttribute("nodeBorderWidth");
		if (widthLineString == "") lineWidth=1;
		else lineWidth = Integer.parseInt(widthLineString);
		aY lineType = aY.a(lineWidth,lineStyle);
		nodeTemplate.setLineType(lineType);
		//set label properties
		bK label = new bK();
		//set label visibility
		String visibilitySting = element.getAttribute("labelVisibility");
		if (visibilitySting == "") label.setVisible(true);
		else label.setVisible(Boolean.parseBoolean(visibilitySting));
		//set label font color
		if (element.getAttribute("labelFontColor")=="") label.setTextColor(Color.BLACK);
		else label.setTextColor(this.getColor(element, "labelFontColor"));
		//set label font type
		String labelFontString = element.getAttribute("labelFontType");
		if (labelFontString =="") label.setFontName("Dialog plain");
		else label.setFontName(labelFontString);
		//set label font size
		String labelFontSize = element.getAttribute("labelFontSize");
		if (labelFontSize =="") label.setFontSize(12);
		else label.setFontSize(Integer.parseInt(labelFontSize));
		//set label background color
		if (element.getAttribute("labelBackgroundColor")!="")
			label.setBackgroundColor(this.getColor(element, "labelBackgroundColor"));
		//set label position model
		String labelModel = element.getAttribute("nodeLabelModel");
		if (labelModel=="") label.setModel((byte) 1);
		else label.setModel(NodeLabelPositions.StringToModelMap().get(labelModel));
		//set label position
		String position = element.getAttribute("nodeLabelPosition");
		if (position == "") label.setPosition((byte) 100);
		else label.setPosition(NodeLabelPositions.StringToPositionMap().get(position));
		//set label rotation angle
		String degree = element.getAttribute("rotationAngle");
		if (degree == "") label.setRotationAngle(0);
		else label.setRotationAngle(Double.parseDouble(degree));

		nodeTemplate.setLabel(label);
		return nodeTemplate;
	}

	public void storeToXML(Element e, bO property) {
		// The property must actually be a ct, otherwise this cast throws ClassCastException.
		ct propertyCT = (ct) property;
		e.setAttribute("shape", ""+NodeShapes.ByteToString.get(propertyCT.getShapeType()));
		if (property.isTransparent()) e.setAttribute("transparency", "true");
		else{
			e.setAttribute("transparency", "false");
			// The fill colour is written only for opaque templates, so a transparent template is
			// stored without one.
			storeColor(e, "fillColor", property.getFillColor());
		}
		e.setAttribute("nodeHeight", ""+property.getHeight());
		e.setAttribute("nodeWidth", ""+property.getWidth());
		if (property.getLineColor()!= null)
			storeColor(e, "nodeborderColor", property.getLineColor());
			aY lineType = property.getLineType();
			// The width is rounded to a whole number to match Integer.parseInt on load. For
			// example, 1.6 is stored as "2".
			e.setAttribute("nodeBorderWidth", ""+Math.round(lineType.getLineWidth()));
			// Written as "<style>,<byte>", and loadFromXML reads only the byte after the comma.
			e.setAttribute("nodeBorderStyle", ""+LineStroke.guessStyle(lineType)+","+ lineType.a());
			//label properties
			bK label = property.getLabel();
			e.setAttribute("labelVisibility", ""+label.isVisible());
			storeColor(e, "labelFontColor", label.getTextColor());
			e.setAttribute("labelFontType", label.getFontName());
			e.setAttribute("labelFontSize", ""+label.getFontSize());
			if (label.getBackgroundColor()!=null)
				storeColor(e, "labelBackgroundColor", label.getBackgroundColor());
			e.setAttribute("nodeLabelModel", ""+bK.modelToStringMap().get(label.getModel()));
			e.setAttribute("nodeLabelPosition", ""+bK.positionToStringMap().get(label.getPosition()));
			e.setAttribute("rotationAngle", ""+label.getRotationAngle());
	}

	/**
	 * Stores the given color to the specified XML element with the given attribute name.
	 * @param e specified XML element
	 * @param attribute name of the color attribute
	 * @param color color-object to store
	 */
	public static void storeColor(Element e, String attribute, Color color) {
		// Writes the format that getColor parses, alpha included. For example, mid grey becomes
		// "rgba(128,128,128,255)". The colour must not be null.
		e.setAttribute(attribute, "rgba("+color.getRed()+","+color.getGreen()+","+color.getBlue()+","+color.getAlpha()+")");		
	}

	/**
	 * Loads a color from the given XML-node with the given attribute name.
	 * @param e specified XML element
	 * @param attribute name of the color attribute
	 * @return color-object which matches the stored information, null when not stored.
	 */
	public static Color getColor(Element e, String attribute) {
		String colorString = e.getAttribute(attribute);
		if(colorString!="") {
			// Strips the leading "rgba(" (5 characters) and the closing ")". For example,
			// "rgba(128,128,128,255)" leaves "128,128,128,255". Fewer than four parts throws
			// ArrayIndexOutOfBoundsException.
			String[] RGBAarray = colorString.substring(5,colorString.length()-1).split(",");
			int RGBA[] = new int[4];
			RGBA[0] = Integer.parseInt(RGBAarray[0]);
			RGBA[1] = Integer.parseInt(RGBAarray[1]);
			RGBA[2] = Integer.parseInt(RGBAarray[2]);
			RGBA[3] = Integer.parseInt(RGBAarray[3]);
			return new Color( RGBA[0], RGBA[1], RGBA[2], RGBA[3]);
		}
		return null;
	}
}
