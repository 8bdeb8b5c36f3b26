/*
 * Draws a button as a colour swatch, and a click picks a new colour in a modal chooser. setColor
 * keeps the text and its contrasting foreground in step with the colour. Registered change
 * listeners hear only of colours the user chose in the chooser, not of setColor calls.
 */
package info.caldenia.gui.tabs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A button filled with a colour; a click opens a colour chooser.
 */
public class ColorButton extends JButton {
	private static final long serialVersionUID = 1L;

	private Color color = Color.BLACK;
	private boolean showColorAsText = false;
	private final EventListenerList colorListeners = new EventListenerList();

	public ColorButton() {
		setPreferredSize(new Dimension(60, 22));
		addActionListener(e -> {
			// The chooser returns null when cancelled, so the colour stays as it was and no
			// listener is told.
			Color chosen = JColorChooser.showDialog(this, "choose color", color);
			if (chosen != null) {
				setColor(chosen);
				fireColorChanged();
			}
		});
	}

	/** black or white, whichever is easier to read on the colour */
	public static Color getContrastyColor(Color c) {
		// This is a weighted sum of the channels on a 0–255 scale; for (31, 120, 180) it is about
		// 100, so the text turns white.
		double luminance = 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
		return luminance > 128 ? Color.BLACK : Color.WHITE;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		setForeground(getContrastyColor(color));
		// The mask drops the alpha byte, so (31, 120, 180) shows as #1F78B4.
		setText(showColorAsText ? String.format("#%06X", color.getRGB() & 0xFFFFFF) : null);
		repaint();
	}

	public void setShowColorAsText(boolean showColorAsText) {
		this.showColorAsText = showColorAsText;
		setColor(color);
	}

	public void addColorChangeListener(ChangeListener listener) {
		colorListeners.add(ChangeListener.class, listener);
	}

	protected void fireColorChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener l : colorListeners.getListeners(ChangeListener.class)) {
			l.stateChanged(event);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(color);
		// A 4-pixel margin on each side leaves the button's own border visible around the swatch.
		g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
		if (showColorAsText && getText() != null) {
			g.setColor(getForeground());
			g.drawString(getText(), 8, getHeight() / 2 + g.getFontMetrics().getAscent() / 2 - 2);
		}
	}
}
