/*
 * Draws an edge template as a Swing cell, for tables and for lists. For a table cell the panel is
 * rebuilt on every call. It holds a new `as` component shifted by shiftX and shiftY, with two
 * hidden nodes and an edge between them, and the O from the cell is attached to that edge. For a
 * list cell a JLabel carries an Icon that builds a similar graph when it paints and then paints
 * the O directly, with the template's description as the label text. Each constructor sets only
 * the fields its own path reads: edgeInColumn for tables, networkTemplateSettings for lists.
 */
package info.caldenia.templates;

import info.caldenia.base.DefaultNetwork;
import info.caldenia.gui.tabs.option.AttributePropertyControl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.graphdrawing.graphml.P.F;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public class EdgeRealizerCellRenderer extends JPanel implements
		TableCellRenderer, ListCellRenderer<O> {
	private static final long serialVersionUID = -8480773646690011084L;
	
	/**
	 * Node coordinates get shiftX and shiftY added, and the child component is placed at (-shiftX,
	 * -shiftY), so the shift cancels out on screen.
	 */
	protected int shiftX = 200;
	protected int shiftY = 100;
	protected final int OFFSET_LEFT = 15;
	protected final static int OFFSET_TOP = 15;
	/**
	 * Vertical position of the drawn edge. It starts at OFFSET_TOP and both render paths recompute
	 * it from the cell height.
	 */
	protected int offsetTop;
	public final static int MAX_HEIGHT = 32;
	
	/**
	 * Column whose width sets the length of the drawn edge; only the int constructor sets it.
	 */
	protected int edgeInColumn;
	
	private AttributePropertyControl.AttributeProperty property;
	
	/**
	 * templates whose descriptions label the list entries
	 */
	private NetworkTemplateSettings<O> networkTemplateSettings;
	
	
	/**
	 * 
	 * @param col column index of the edge realizers
	 */
	public EdgeRealizerCellRenderer(int col){		
		super();
		// A null layout keeps the child at the negative location and size set by hand.
		this.setLayout(null);
		
		this.edgeInColumn = col;
		this.offsetTop = OFFSET_TOP;
	}
	
	public EdgeRealizerCellRenderer(AttributePropertyControl.AttributeProperty property, NetworkTemplateSettings<O> networkTemplateSettings) {
		super();
		this.property = property;
		this.networkTemplateSettings = networkTemplateSettings;
		
		this.setLayout(null);
		
		this.offsetTop = OFFSET_TOP;
	}
	

	//from TableCellRenderer
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		final int WIDTH = table.getColumnModel().getColumn(edgeInColumn).getWidth();
		final int HEIGHT = table.getRowHeight();
		
		// For example, a row height of 20 gives offsetTop 9, which centres the 2-pixel nodes in
		// the row.
		offsetTop = (HEIGHT - 2) / 2;
		
		this.setPreferredSize(new Dimension(WIDTH, HEIGHT*2));
		
		
		//create graphviewer
		as gph = new as();
		// The same panel is returned for every cell, so the component from the previous cell is
		// removed first.
		this.removeAll();
		this.add(gph);
		
		// With the component at (-200,-100) and its size grown by the same amounts, component
		// pixel (200,100) falls at the panel's top-left corner.
		gph.setLocation(-(shiftX), -(shiftY));
		gph.setSize(WIDTH + shiftX, HEIGHT + shiftY);
		
		Rectangle bnds2D = new Rectangle(this.getPreferredSize());
		gph.b(bnds2D);
		
		F gv = 
			gph.M();
		
		//selection color of the jtable
		if (isSelected){
			gv.a(table.getSelectionBackground());
		} else {
			gv.a(table.getBackground());
		}
		
		//creates an edge which represents the edgerealizer
		p pre = gph.B().createNode(OFFSET_LEFT + shiftX,offsetTop + shiftY);
		// The nodes sit OFFSET_LEFT from each side of the cell, so a 120-pixel column draws an
		// edge from x=15 to x=105 in panel terms.
		p post = gph.B().createNode(WIDTH - OFFSET_LEFT + shiftX,offsetTop+ shiftY);
		d e = gph.B().createEdge(pre, post);
		
		bO realizePre = gph.B().getRealizer(pre);
		bO realizePost = gph.B().getRealizer(post);
		
		//make both nodes invisible
		realizePre.setVisible(false);
		realizePost.setVisible(false);
		
		realizePre.setSize(2.,2.);
		realizePost.setSize(2.,2.);
		
		//display the realizer
		
		O edgeRealizer = (O) value;
		
		//apply undirected edge appearance
		DefaultNetwork.applyEdgeAppearence(edgeRealizer,false, 3);
		edgeRealizer.setVisible(true);
		gph.B().setRealizer(e, edgeRealizer);
		
		gph.repaint();
		this.repaint();
		
	
		return this;
	}

	//from ListCellRenderer
	public Component getListCellRendererComponent(JList<? extends O> list, O value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// A new Icon is created on each call and draws only when painted. paintIcon also rewrites
		// offsetTop and the panel's preferred size, which belong to the renderer as a whole.
		Icon icon = new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				final int WIDTH = 100;
				final int HEIGHT = 40;
				offsetTop = HEIGHT/2 -1;
				
				EdgeRealizerCellRenderer.this.setPreferredSize(new Dimension(WIDTH,HEIGHT));
				
				
				as gph = new as();
				
				
				// create two simple nodes and connect them by an edge
				p pre = gph.B().createNode();
				p post = gph.B().createNode();
				d e = gph.B().createEdge(pre, post);
				
				bO realizePre = gph.B().getRealizer(pre);
				bO realizePost = gph.B().getRealizer(post);
				
				
				// Node positions are absolute: x=15 and x=65 give a 50-pixel edge at y=17 inside
				// the 70 by 40 icon.
				realizePre.setSize(2.0, 2.0);
				realizePost.setSize(2.0, 2.0);
				
				realizePre.setLocation(15.0, 17.0);
				realizePost.setLocation(65.0, 17.0);
				
				//display the realizer
				O edgeRealizer = value;
				
				//apply undirected edge appearance
				DefaultNetwork.applyEdgeAppearence(edgeRealizer,false, 3);
				edgeRealizer.setVisible(true);
				gph.B().setRealizer(e, edgeRealizer);
				
				// make the edge more visible, eg. enable antialiasing
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				
				// Only edgeRealizer.paint is drawn with the label's graphics; the `as` component
				// built here is never added to anything or painted.
				edgeRealizer.paint(g2d);
			}

			public int getIconWidth() {
				return 70;
			}

			public int getIconHeight() {
				return 40;
			}
		};
		JLabel label = new JLabel();
		label.setOpaque(true);
		label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		label.setIcon(icon);

		// networkTemplateSettings has to be non-null here, so the list path needs the two-argument
		// constructor. A template with no description gets empty text.
		label.setText(networkTemplateSettings.getTemplateDescription(value));
		label.setIconTextGap(10);

		return label;
	}
}
