import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing a rendering for a document, aka a sceniry. It can be 
 * painted such as containing all its components with a certain size and position.
 * Basically a vector image, repeated at will. This differs from a Form, that
 * provides a template for all the scenes and attributes for the scenes in this
 * form are written in separately and stored there.
 *
 */
public class Render implements XMLStorer {
	/** Listener to know when the elements have changed or selection.*/
	private EventListenerList listenerList = new EventListenerList ();
	/** Nothing has been selected after an mouse event.*/
	public static int SELECTION_DESELECTED = 0;
	/** Same element has been selected after a mouse event, nothing has changed.*/
	public static int SELECTION_SAME = 1;
	/** New element has been selected after a mouse event.*/
	public static int SELECTION_NEW = 2;
	
	/** All of the elements in the scenery. */
	private Vector<VectorGraphicsElement> elements;
	
	/** pointer to the selected element. all operations in the scene
	 *  mostly concerns this element
	 */
	private VectorGraphicsElement selected = null;
	/** Depth of the selected element in the vector. */
	private int selectdeep = -1;
	
	/** width of this scenary (not scalated) */
	float width;
	/** height of this scenary (not scalated) */
	float height;
	/** Scale factor in the x-axis. */
	float scalex = (float) 1.0;
	/** Scale factor in the y-axis. */
	float scaley = (float) 1.0;
	
	/**
	 * Create a new scenary with a width and height.
	 * @param width width of the scene
	 * @param height height of the scene
	 */
	public Render (float width, float height)
	{
		this.width = width;
		this.height = height;
		elements = new Vector<VectorGraphicsElement> ();
	}
	
	/**
	 * The size proportional to the width and the height with the highest 
	 * value from it the given size.
	 * @param highdim biggest dimension in the width or height
	 * @return dimension with the proportions of the scene
	 */
	public Dimension getSize (int highdim)
	{
		// The longer side of the scene gets highdim and the other side keeps the proportion. For
		// example, 200x100 with highdim 400 gives 400x200. A square scene takes the else branch
		// and gives highdim for both.
		if (width > height)
			return new Dimension ( highdim, (int) ((float) highdim * height / width
					));
		else
			return new Dimension ( (int) ((float) highdim * width / height), 
					highdim);
	}
	
	/**
	 * 
	 * @return Width of the scene
	 */
	public float getWidth()
	{
		return width;
	}
	
	/**
	 * 
	 * @return height of the scene
	 */
	public float getHeight()
	{
		return height;
	}
	
	/** 
	 * Add a element listener. Informs users that something has changed in the
	 * selection or setup of the scene.
	 * @param l new listener
	 */
	public void addVGListener (VGListener l)
	{
		listenerList.add(VGListener.class, l);
	}
	
	/**
	 * Remove avector graphics listener from the listener list.
	 * @param l listener to remove
	 */
	public void removeVGListener (VGListener l)
	{
	  listenerList.remove(VGListener.class, l);
	}
	  
	/**
	 * Add a vector graphics element to the scenary.
	 * @param e alements to add
	 */
	public void add (VectorGraphicsElement e)
	{
		// The event is fired before the element is added, so listeners see the scene as it was
		// before the change.
		fireChangeSceneEvent (new VGEvent (this));
		elements.add( e );
	}
	
	/**
	 * Removes the element from the scene.
	 * @param e element to remove
	 * @return true if the element was found and removed
	 */
	public boolean remove (VectorGraphicsElement e)
	{
		fireChangeSceneEvent (new VGEvent (this));
		// The event is fired even when the element is not in the scene.
		return elements.remove(e);
	}
	
	/**
	 * Removes the selected element from the scene.
	 * @return true if a selected element was found and removed
	 */
	public boolean removeSelected ()
	{

		if (selected == null)
			return false;
		boolean removed = remove (selected);
		if (removed)
			setSelected (null);
		return removed;

	}
	
	/**
	 * Removes all of the elements
	 */
	public void removeAll()
	{
		fireChangeSceneEvent (new VGEvent (this));
		elements.removeAllElements();
	}
	
	/**
	 * @return the selected element, or null if no element has been selected
	 */
	public VectorGraphicsElement getSelected()
	{
		return selected;
	}
	
	/**
	 * Set the selected element.
	 * @param e element to be selected
	 */
	public void setSelected (VectorGraphicsElement e)
	{
		selected = e;
		fireChangeSelectionEvent (new VGEvent (this));
	}
	
	/**
	 * Set the selected element in function of a x-y coordinate in the 
	 * (scalated) image. This method should be used to deselect and select elements
	 * with the help of the mouse and operations.
	 * @param x x-coordinate relative to the scalated element.
	 * @param y y-coordinate relative to the scalated element.
	 * @return one of SELECTION_DESELECTED, SELECTION_SAME or SELECTION_NEW
	 */
	public int setSelected (int x, int y)
	{
		// Canvas coordinates are divided by the scale to get scene coordinates. A skip of 0 picks
		// the topmost element at that point.
		VectorGraphicsElement np = elementAt ((float)x/scalex, (float)y/scaley,0);
		if (np == null)
		{
			selected = null;
			fireChangeSelectionEvent (new VGEvent (this));
			return SELECTION_DESELECTED;
		}
		else if (np == selected)
		{
			// An event is fired even though the selection did not change.
			fireChangeSelectionEvent (new VGEvent (this));
			return SELECTION_SAME;
		}
		else
		{
			selected = np;
			fireChangeSelectionEvent (new VGEvent (this));
			return SELECTION_NEW;
		}
	}
	
	/**
	 * @return The deep of the selected element or -1 if no element is selected.
	 */
	public int getSelectedDeep()
	{
		return getDeepOf (selected);
	}
	
	/**
	 * Returns the position in drawing order found by identity, where 0 is drawn first (bottom), or
	 * -1 for null or an element that is not in the scene.
	 */
	public int getDeepOf (VectorGraphicsElement e)
	{
		if (e == null)
			return -1;
		for (int i = elements.size()-1; i>=0; i--)
		{
			if (e == elements.elementAt(i))
				return i;
		}
		return -1;
	}
	
	/**
	 * Gets the element that contains the point <code>(x,y)</code>. The 
	 * elements are checked from last to first, since newer elements are drawn 
	 * over the older ones.
	 * 
	 * @param x x-coordinate in the scene
	 * @param y y-coordinate in the scene
	 * @param skip number to skip if more than one element occurs to be in this
	 * point. Usefull when clicking several times at the same place.
	 * @return the element found, or null if none
	 */
	public VectorGraphicsElement elementAt (float x, float y, int skip)
	{
		// A skip of n returns the (n+1)-th element containing the point, counted from the top. For
		// example, with A, B and C all containing the point, skip 1 returns B.
		VectorGraphicsElement r = null;
		for (int i = elements.size()-1; i>=0; i--)
		{
			r = elements.elementAt(i);
			if (r.contains(x, y))
				skip--;
			if (skip < 0)
				return r;
		}
		return null;
	}
	
	/**
	 * The element goes under the one previous one. Old one will be previous too.
	 * @param e element to be moved
	 * @return true if element has been found and moved
	 */
	public boolean moveUnder (VectorGraphicsElement e)
	{
		// indexOf compares with equals. Index 0 is already at the bottom and -1 means not found,
		// and both return false.
		int deep = elements.indexOf(e);
		if (deep <= 0)
			return false;

		// This swaps the element with the one drawn just before it.
		VectorGraphicsElement el = elements.elementAt(deep-1);
		elements.set(deep, el);
		elements.set(deep-1,e);
		fireChangeSceneEvent(new VGEvent(this));
		return true;
	}

	/**
	 * The element goes over the one next one. The old one will get translate under
	 * @param e element to be moved
	 * @return True if element has been found and moved
	 */
	public boolean moveOver (VectorGraphicsElement e)
	{
		int deep = elements.indexOf(e);
		if (deep < 0)
			return false;
		// The last element is already drawn on top.
		if (deep + 1 >= elements.size())
			return false;
		
		VectorGraphicsElement el = elements.elementAt(deep+1);
		elements.set(deep, el);
		elements.set(deep + 1, e);
		fireChangeSceneEvent (new VGEvent (this));
		return true;
	}

	/**
	 * The selected element goes over the one next one.
	 * @return True if element has been found and moved
	 */
	public boolean moveSelectedOver ()
	{
		if (selected == null)
			return false;
		return moveOver (selected);
	}

	/**
	 * The selected element goes under the one previous one.
	 * @return True if element has been found and moved
	 */
	public boolean moveSelectedUnder ()
	{
		if (selected == null)
			return false;
		return moveUnder(selected);
	}
	
	/**
	 * Set the scaling factor to the scene. This function should be called before
	 * trying to get the coordinates.
	 * @param width width of the canvas
	 * @param height height of the canvas
	 */
	public void setScaleFactor (int width, int height)
	{
		// Float division. For example, a 400 wide canvas on a 200 wide scene gives scalex 2.0.
		scalex = width/this.width;
		scaley = height/this.height;
	}
	
	/**
	 * Set the scaling factor to the scene.
	 * @param scalex scale factor in the x-axis
	 * @param scaley scale factor in the y-axis
	 */
	public void setScaleFactor (float scalex, float scaley)
	{
		this.scalex = scalex;
		this.scaley = scaley;
	}
	
	/**
	 * Convert a scalated x-coordinate to a pure scene coordinate. Values of scalex
	 * and scaley are taken into account.
	 * @param x x-coordinate to convert
	 * @return converted coordinate
	 */
	public float getX (int x)
	{
		// This is the inverse of the scaling applied when drawing.
		return (float) x/scalex;
	}
	
	/**
	 * Convert a scalated y-coordinate to a pure scene coordinate. Values of scalex
	 * and scaley are taken into account.
	 * @param y y-coordinate to convert
	 * @return converted coordinate
	 */
	public float getY (int y)
	{
		return (float) y/scaley;
	}
	
	/**
	 * Draws a white page on the graphics, surrounded by a gray frame.
	 * @param g graphics representing the canvas
	 * @param width width of the canvas, in differnt units than the components
	 * @param height height of the canvas, in different units than the components in this scene
	 */
	public void drawWhitePage (Graphics2D g, int width, int height)
	{
		// draw a white rectangle behind, with a gray border
		Rectangle r = new Rectangle (0, 0,  width, height);

		g.setColor(Color.WHITE);
		g.fill(r);
		g.setColor(Color.GRAY);
		g.draw(r);
	}
	
	
	/**
	 * Paints a render without students or formeditor on the graphics.
	 * @param g graphics that represent the canvas
	 * @param width width of the canvas, in differnt units than the components
	 * @param height height of the canvas, in different units than the components in this scene
	 */
	public void render (Graphics2D g, int width, int height)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		
		// The page is drawn before scaling, so it is in canvas units.
		drawWhitePage (g, width, height);
		
		setScaleFactor (width, height);
		// The transform is copied and restored afterwards, so the caller's graphics is left
		// unscaled.
		AffineTransform af = new AffineTransform (g.getTransform());
		g.scale(scalex, scaley);
		renderElement (g, null, null);
		g.setTransform(af);
	}
	
	/**
	 * Paints the render on (a new) canvas of certain size (and drawing features)
	 * and with a certain form and student selected. It scales the image
	 * so it fits the size of the canvas. NO WHITE PAGE IS PAINTED
	 * @param g image to paint on
	 * @param pf page format giving the size of the canvas
	 * @param form form to take the variables from
	 * @param student student to take the data of
	 */
	public void print (Graphics2D g, PageFormat pf, Form form, Student student)
	{
		/** the scene needs to be scaled with the size. The point x,y  or width,height
		 *  does not have a meaning without scaling, since the point could be on the
		 *  edge of the scene and the actual image could be bigger than this edge=
		 */
		
		// set some rendering hints
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		
		// scale the image to the size
		AffineTransform af = g.getTransform();
		// The scale comes from the page format, and it overwrites the fields that later coordinate
		// conversions use.
		scalex = (float)(pf.getWidth()/width);
		scaley = (float)(pf.getHeight()/height);
		af.scale(scalex, scaley);
		// The transform is not restored, so g stays scaled after this method returns.
		g.setTransform (af);
		
		// paint the elements from the scene
		renderElement(g, form, student);
	}

	/**
	 * Paints the render with the given form and student on the graphics, using
	 * the current scale factors.
	 * @param g graphics that represent the canvas
	 * @param form form to take the variables from
	 * @param student student to take the data of
	 */
	public void render (Graphics2D g, Form form, Student student)
	{
		/** the scene needs to be scaled with the size. The point x,y  or width,height
		 *  does not have a meaning without scaling, since the point could be on the
		 *  edge of the scene and the actual image could be bigger than this edge=
		 */
		AffineTransform af = new AffineTransform (g.getTransform());
		// This uses the scale factors last set by setScaleFactor, render or print.
		g.scale(scalex, scaley);
		renderElement (g, form, student);
		g.setTransform(af);
	}

	/**
	 * Draws all of the elements.
	 * Do not set the newx and newy coordinate, since the scale does it automatically.
	 * The scalated width and height are included in the Graphics transformation
	 */
	public void renderElement (Graphics2D g, Form form, Student student)
	{
		
		// Index 0 is drawn first, so later elements cover earlier ones. elementAt searches in
		// reverse for the same reason.
		for( int i = 0; i < elements.size(); i++ )
		{
			VectorGraphicsElement gk = elements.elementAt(i);
			// the scale is performed in the graphics
			// the attributes of the element need to changed if necessary
			if (gk instanceof MutableVGE)
				((MutableVGE)gk).setMutableAttribute(form, student);
			// The selection is drawn right after its own element, so elements above it can cover
			// the selection marks.
			gk.draw(g, scalex, scaley);
			if (selected != null)
				if (gk == selected)
					gk.drawSelection(g, scalex,scaley );
		}
	}
	
	/**
	 * Event handler for a change in the selection
	 * @param e new change event
	 */
	protected void fireChangeSelectionEvent (VGEvent e)
	{
		// EventListenerList stores class/listener pairs, and walking from the end notifies the
		// most recently added listener first.
		Object[] l = listenerList.getListenerList();
		for (int i = l.length-2; i>=0; i-=2)
			if (l[i] == VGListener.class)
				((VGListener)l[i+1]).changeSelection(e);
	}
	
	/**
	 * Event handler for a change in the apearing of the scene.
	 * @param e new change event
	 */
	protected void fireChangeSceneEvent (VGEvent e)
	{
		Object[] l = listenerList.getListenerList();
		for (int i = l.length-2; i>=0; i-=2)
			if (l[i] == VGListener.class)
				((VGListener)l[i+1]).changeScene(e);
	}
	
	/**
	 * Extracts this render as a node for inside the XML document. It should
	 * be possible to extract a copy of this render and recreate it at any
	 * moment.
	 * @param d document reference to which it will belong
	 * @return the element with the render
	 */
	public Element getXMLNode (Document d)
	{
		Element ren = d.createElement("render");
		// Width and height are written as float strings, which createFromXMLNode reads back with
		// Float.parseFloat.
		ren.setAttribute("width", String.valueOf(width));
		ren.setAttribute ("height", String.valueOf(height));
		Element elements = d.createElement("elements");
		for (int i=0; i<this.elements.size(); i++)
			elements.appendChild(this.elements.elementAt(i).getXMLNode(d));
		ren.appendChild(elements);
		return ren;
	}
	
	/**
	 * Returns a recreation of the render, from an XML node.
	 * @param node XML node containing a render
	 * @return instance of the Render
	 * @throws Exception Parsing errors
	 */
	public static Render createFromXMLNode (Node node) throws Exception
	{
		XMLTool.checkElement(node, "render");
		String sx = XMLTool.checkAttribute(node,"width");
		String sy = XMLTool.checkAttribute(node,"height");
		// add fires scene events while parsing, but the new render has no listeners yet.
		Render r = new Render (Float.parseFloat(sx), Float.parseFloat(sy));
		// The first child node must be the elements element.
		Node eln = node.getChildNodes().item(0);
		XMLTool.checkElement(eln, "elements");
		NodeList nl = eln.getChildNodes();
		for (int i=0; i<nl.getLength();i++)
		{
			Node local = nl.item(i);
			XMLTool.checkElement(local, "vge");
			String type = XMLTool.checkAttribute(local, "name");
			// Names other than the five listed here are skipped without error.
			if (type.equals("rect"))
				r.add (VectorGraphicsRectangle.createFromXMLNode(local));
			else if (type.equals("circle"))
				r.add (VectorGraphicsCircle.createFromXMLNode(local));
			else if (type.equals("line"))
				r.add (VectorGraphicsLine.createFromXMLNode(local));
			else if (type.equals("textbox"))
				r.add (VectorGraphicsTextBox.createFromXMLNode(local));
			else if (type.equals("image"))
				r.add (VectorGraphicsImage.createFromXMLNode(local));
		}
		return r;
	}
	
}
