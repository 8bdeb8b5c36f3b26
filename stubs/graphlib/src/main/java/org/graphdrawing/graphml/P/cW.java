// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.graphdrawing.graphml.i.p;

/** Label of a node or edge: text, font, colours, placement model and position. */
public abstract class cW {
	private static final FontRenderContext FRC = new FontRenderContext(new AffineTransform(), true, true);

	String text = "";
	String fontName = "Dialog";
	int fontSize = 12;
	int fontStyle = Font.PLAIN;
	Color textColor = Color.BLACK;
	Color lineColor;
	Color backgroundColor;
	byte model;
	byte position;
	double rotationAngle;
	boolean visible = true;
	Object modelParameter;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public Font getFont() {
		return new Font(fontName, fontStyle, fontSize);
	}

	public Color getTextColor() {
		return textColor;
	}

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public byte getModel() {
		return model;
	}

	public void setModel(byte model) {
		this.model = model;
	}

	public byte getPosition() {
		return position;
	}

	public void setPosition(byte position) {
		this.position = position;
	}

	public Object getModelParameter() {
		return modelParameter;
	}

	public double getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(double rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Takes over all values of the other label. */
	public void adoptValues(cW other) {
		text = other.text;
		fontName = other.fontName;
		fontSize = other.fontSize;
		fontStyle = other.fontStyle;
		textColor = other.textColor;
		lineColor = other.lineColor;
		backgroundColor = other.backgroundColor;
		model = other.model;
		position = other.position;
		rotationAngle = other.rotationAngle;
		visible = other.visible;
		modelParameter = other.modelParameter;
	}

	/** Width and height of the text in the label's font. */
	double[] textSize() {
		Font font = getFont();
		String[] lines = text.split("\n", -1);
		double width = 0;
		double height = 0;
		for (String line : lines) {
			Rectangle2D bounds = font.getStringBounds(line.isEmpty() ? " " : line, FRC);
			width = Math.max(width, bounds.getWidth());
			height += bounds.getHeight();
		}
		return new double[] { width + 4, height + 4 };
	}

	/** Upper left corner of the label box in world coordinates. */
	abstract double[] location(double width, double height);

	/** Box of the label in world coordinates: a() x, b() y, c() width, d() height. */
	public p getBox() {
		double[] size = textSize();
		double[] loc = location(size[0], size[1]);
		return new p(loc[0], loc[1], size[0], size[1]);
	}

	/** Marks the cached position as outdated; the box is computed on every call. */
	public void setOffsetDirty() {
	}

	/** Repaints the owner. */
	public abstract void repaint();

	/** Paints the label. */
	public void paint(Graphics2D g) {
		if (!visible || text.isEmpty()) {
			return;
		}
		p box = getBox();
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (rotationAngle != 0) {
				g2.rotate(Math.toRadians(rotationAngle), box.a() + box.c() / 2, box.b() + box.d() / 2);
			}
			Rectangle2D.Double rect = new Rectangle2D.Double(box.a(), box.b(), box.c(), box.d());
			if (backgroundColor != null) {
				g2.setColor(backgroundColor);
				g2.fill(rect);
			}
			if (lineColor != null) {
				g2.setColor(lineColor);
				g2.draw(rect);
			}
			g2.setColor(textColor == null ? Color.BLACK : textColor);
			g2.setFont(getFont());
			float y = (float) box.b() + 2;
			for (String line : text.split("\n", -1)) {
				Rectangle2D bounds = g2.getFont().getStringBounds(line.isEmpty() ? " " : line, FRC);
				y += (float) -bounds.getY();
				g2.drawString(line, (float) (box.a() + (box.c() - bounds.getWidth()) / 2), y);
				y += (float) (bounds.getHeight() + bounds.getY());
			}
		} finally {
			g2.dispose();
		}
	}
}
