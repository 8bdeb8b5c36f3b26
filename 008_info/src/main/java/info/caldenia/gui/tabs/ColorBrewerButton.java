package info.caldenia.gui.tabs;

import java.awt.Color;

/**
 * A colour button that also offers a palette of distinct colours starting at its colour.
 */
public class ColorBrewerButton extends ColorButton {
	private static final long serialVersionUID = 1L;

	/** colours for n categories */
	public static final class ColorBrewer {
		private final Color base;

		private ColorBrewer(Color base) {
			this.base = base;
		}

		/** n colours of the base colour's saturation and brightness, with hues spread evenly */
		public Color[] getColorPalette(int n) {
			float[] hsb = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), null);
			float saturation = Math.max(hsb[1], 0.4f);
			float brightness = Math.max(hsb[2], 0.6f);
			Color[] palette = new Color[n];
			for (int i = 0; i < n; i++) {
				palette[i] = Color.getHSBColor(hsb[0] + (float) i / n, saturation, brightness);
			}
			return palette;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof ColorBrewer && ((ColorBrewer) o).base.equals(base);
		}

		@Override
		public int hashCode() {
			return base.hashCode();
		}
	}

	public ColorBrewerButton() {
		setColor(new Color(31, 120, 180));
	}

	/**
	 * @param enableEdit whether a click opens the colour chooser
	 * @param enableTransparency not used: the chooser offers no transparency
	 * @param enableAdd not used: the palette has no fixed size
	 */
	public ColorBrewerButton(boolean enableEdit, boolean enableTransparency, boolean enableAdd) {
		this();
		setEnabled(enableEdit);
	}

	public ColorBrewer getColorBrewer() {
		return new ColorBrewer(getColor());
	}
}
