package info.caldenia.gui.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A small round light that is on (green) or off (red), used as a button. A click tells the action
 * listeners but leaves the light as it is: the listeners read {@link #getValue()} and set the new
 * state with {@link #setValue(boolean)}.
 */
public class LedComponent extends JComponent {
	private static final long serialVersionUID = 1L;

	private static final int DIAMETER = 14;
	private static final Color ON_COLOR = new Color(0, 190, 0);
	private static final Color OFF_COLOR = new Color(200, 0, 0);

	private boolean value = false;
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public LedComponent() {
		setPreferredSize(new Dimension(DIAMETER + 6, DIAMETER + 6));
		setMinimumSize(getPreferredSize());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (isEnabled()) {
					fireClicked();
				}
			}
		});
	}

	/** whether the light is on */
	public boolean getValue() {
		return value;
	}

	/** switches the light on or off; the listeners are not told */
	public void setValue(boolean value) {
		this.value = value;
		repaint();
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	/** tells the listeners about a click */
	public void fireClicked() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, value ? "on" : "off");
		for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
			listener.actionPerformed(event);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int d = Math.min(DIAMETER, Math.min(getWidth(), getHeight()) - 2);
		int x = (getWidth() - d) / 2;
		int y = (getHeight() - d) / 2;
		Color color = value ? ON_COLOR : OFF_COLOR;
		g2.setColor(isEnabled() ? color : color.darker().darker());
		g2.fillOval(x, y, d, d);
		g2.setColor(Color.DARK_GRAY);
		g2.drawOval(x, y, d, d);
		g2.dispose();
	}
}
