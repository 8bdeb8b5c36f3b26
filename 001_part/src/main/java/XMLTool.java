/*
 * Static helpers that turn AWT fonts, colors, strokes, control points and links into DOM elements
 * and back, plus a file parser. Each reader first calls checkElement and checkAttribute, which
 * throw a plain Exception with a parse-error message when a tag or attribute is missing, and then
 * rebuilds the value from attribute strings. parseFile builds the document with external entities
 * and DTD loading turned off, then strips blank text between elements. parseFileWithErrorMsgBox
 * wraps parseFile and reports failures through Global instead of throwing.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLTool { // This class contains only static methods

    /**
     * Throws when the node name differs. The returned string is the DOM node value, and DOM
     * defines that as null for an element node.
     */
    public static String checkElement(Node node, String tagname) throws Exception {
            if (!node.getNodeName().equals(tagname)) throw new Exception("Parse error: '"+tagname+"' tag not found!");
            return node.getNodeValue();
    }

    /**
     * The attribute map is scanned in order, and the first attribute with a matching name wins.
     */
    public static String checkAttribute(Node node, String attrname) throws Exception {
            NamedNodeMap attrs= node.getAttributes();
            for (int i=0; i<attrs.getLength(); i++) {
                Node attr= attrs.item(i);
                if (attr.getNodeName().equals(attrname)) return attr.getNodeValue();
            }
            throw new Exception("Parse error: attribute '"+attrname+"' in tag '"+node.getNodeName()+"' not found!");
    }

    /**
     * Same scan as checkAttribute, but a missing attribute gives null, so callers can treat the
     * attribute as optional.
     */
    public static String getAttributeValue(Node node, String attrname) {
            NamedNodeMap attrs= node.getAttributes();
            for (int i=0; i<attrs.getLength(); i++) {
                Node attr= attrs.item(i);
                if (attr.getNodeName().equals(attrname)) return attr.getNodeValue();
            }
            return null;
    }

 

    public static Element getXMLNode(Font f, Document d) {
            Element e= d.createElement("font");
            e.setAttribute("name", f.getName());
            String style="PLAIN";
            // Style values are PLAIN 0, BOLD 1, ITALIC 2 and BOLD+ITALIC 3. Any other value keeps
            // the PLAIN default.
            switch(f.getStyle()) {
                case Font.BOLD: style= "BOLD"; break;
                case Font.PLAIN: style= "PLAIN"; break;
                case Font.ITALIC: style= "ITALIC"; break;
                case Font.BOLD+Font.ITALIC: style= "BOLDITALIC"; break;
            }
            e.setAttribute("style", style);
            // getSize2D keeps fractional sizes, so 12.5 is written as "12.5".
            e.setAttribute("size", String.valueOf(f.getSize2D()));
            return e;
    }

    public static Font createFontFromXMLNode(Node n) throws Exception {
            checkElement(n, "font");
            String name=checkAttribute(n, "name"), size= checkAttribute(n, "size"),
                    style= checkAttribute(n, "style");
            // The decode string carries only name and style, for example "Serif-BOLDITALIC", so
            // deriveFont then applies the stored float size.
            return Font.decode(name+"-"+style).deriveFont(Float.parseFloat(size));
    }

    public static Element getXMLNode(Color f, String id, Document d) {
            Element e= d.createElement("color");
            if (id!=null) e.setAttribute("id", id);
            // getRGB packs alpha into the top byte, so opaque black is written as -16777216 with
            // alpha "255".
            e.setAttribute("rgb", String.valueOf(f.getRGB()));
            e.setAttribute("alpha", String.valueOf(f.getAlpha()));
            return e;
    }

    public static Element  getXMLNode(String link, String id, Document d) {
            Element e= d.createElement("a");
            if (id!=null) e.setAttribute("id", id);
            e.setAttribute("href", link);
            return e;
    }


 public static String createLinkFromXMLNode(Node n) throws Exception {
        checkElement(n, "a");
        return checkAttribute(n, "href");
 }

 public static Color createColorFromXMLNode(Node n) throws Exception {
            checkElement(n, "color");
            String colo=checkAttribute(n, "rgb"), alp= checkAttribute(n, "alpha");
            // The int Color constructor ignores the top byte and makes the color opaque, so the
            // alpha is restored from its own attribute on the next line.
            Color c=new Color(Integer.parseInt(colo));
            return new Color(c.getRed(), c.getGreen(), c.getBlue(), Integer.parseInt(alp));
 }

    public static Element getXMLNode(ControlPoint cp, Document d) {
        Element re=d.createElement("controlpoint");
        re.setAttribute("x", String.valueOf(cp.x));
        re.setAttribute("y", String.valueOf(cp.y));
        return re;
    }

    public static ControlPoint createControlPointFromXMLNode(Node n) throws Exception {
        checkElement(n, "controlpoint");
        float x=Float.parseFloat(checkAttribute(n, "x"));
        float y=Float.parseFloat(checkAttribute(n, "y"));
        return new ControlPoint(x,y);
    }

    public static Element getXMLNode(BasicStroke bs,Document d) {
        Element re=d.createElement("stroke");
        // Only the line width is stored, so reading it back gives a BasicStroke with default cap,
        // join and no dash.
        re.setAttribute("linewidth", Float.toString(bs.getLineWidth()));
        return re;
    }

    public static BasicStroke createStrokeFromXMLNode(Node n) throws Exception {
        checkElement(n, "stroke");
        String linewidth=checkAttribute(n, "linewidth");
        return new BasicStroke(Float.parseFloat(linewidth));
    }

    
    /**
     * On a configuration, structure or read failure this shows a message and returns null, so
     * callers must check for null.
     */
    public static Document parseFileWithErrorMsgBox(Global g, File file) {
        Document d=null;
        try {
             d= parseFile(file);
         } catch (ParserConfigurationException e) {
                 g.showErrorMessage("Wrong parser configuration: "+e.getMessage());
              return null;
         } catch (SAXException e) {
                 g.showErrorMessage("Wrong XML file structure: "+e.getMessage());
             return null;
         } catch (IOException e) {
                 g.showErrorMessage("Could not read source file: "+e.getMessage());
             return null;
        }
        return d;
    }

    public static Document parseFile(File file) throws ParserConfigurationException,
                                            SAXException,IOException {
            DocumentBuilderFactory f= DocumentBuilderFactory.newInstance();
            f.setIgnoringElementContentWhitespace(true);
            // do not resolve external entities or DTDs
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder b= f.newDocumentBuilder();
            Document d= b.parse(file);
            // Without a DTD the parser keeps the whitespace between elements, so it is dropped here:
            // the readers take the children by position.
            dropElementContentWhitespace(d.getDocumentElement());
            return d;
    }

    private static void dropElementContentWhitespace(Node node) {
            // This first pass records whether the node has any element child. Blank text is
            // removed only in that case, so a text-only element such as an empty-looking text tag
            // keeps its whitespace value.
            boolean elements= false;
            for (Node c= node.getFirstChild(); c!=null; c= c.getNextSibling())
                if (c.getNodeType()==Node.ELEMENT_NODE) elements= true;
            Node c= node.getFirstChild();
            while (c!=null) {
                // The next sibling is taken before any removal, because a removed child no longer
                // links to its sibling.
                Node next= c.getNextSibling();
                if (c.getNodeType()==Node.ELEMENT_NODE) dropElementContentWhitespace(c);
                else if (elements && c.getNodeType()==Node.TEXT_NODE && c.getNodeValue().trim().length()==0) node.removeChild(c);
                c= next;
            }
    }
}
