/*
 * Color option shown as a ColorBrewerButton: its value is the button's color, color changes report
 * through editingStoppedListener, and the active network set plays no part. It can also hand out a
 * fixed-size palette taken from the button's color scheme.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.ColorBrewerButton;
import info.caldenia.gui.tabs.option.xml.ColorDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * {@link CaldeniaOptionItem} that can be used as button to show up a {@link JColorChooser}.
 */
public class ColorBrewerOptionItem extends AbstractCaldeniaOptionItem<Color> {


	private final ColorBrewerButton colorButton;

	
	/**
	 * Creates a new button.
	 */
	public ColorBrewerOptionItem() {
		colorButton = new ColorBrewerButton();
		// Each constructor attaches the listener to its own button, so changes are reported
		// whichever constructor was used.
		colorButton.addColorChangeListener(editingStoppedListener);
	}


	public ColorBrewerOptionItem(boolean enableEdit, boolean enableTransparency, boolean enableAdd) {
		// The three flags are passed to the button as given.
		colorButton = new ColorBrewerButton(enableEdit, enableTransparency, enableAdd);
		colorButton.addColorChangeListener(editingStoppedListener);
	}


	@Override
	public JComponent getComponent() {
		return colorButton;
	}


	/**
	 * @return {@inheritDoc}
	 */
	@Override
	public Color getValue() {
		return colorButton.getColor();
	}

	public Color[] getPalette() {
	    // Asks the button's color scheme for a palette; the count of five is fixed here.
	    return colorButton.getColorBrewer().getColorPalette(5);
	}
	/**
	 * @return true
	 */
	@Override
	public boolean setValue(final Color value) {
		colorButton.setColor(value);
		// Always reports success.
		return true;
	}



	@Override
	public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
		//not needed
	}
	
	@Override
	public CaldeniaOptionItemDeSerializer<Color> getDeSerializer() {
		// Returns a new deserializer object on each call.
		return new ColorDeSerializer();
	}
	
	

}
