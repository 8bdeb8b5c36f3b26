/*
 * Color option shown as a ColorButton: the value is read from and written to the button, color
 * changes report through editingStoppedListener, and the network set is not used.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.ColorButton;
import info.caldenia.gui.tabs.option.xml.ColorDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * {@link CaldeniaOptionItem} that can be used as button to show up a {@link JColorChooser}.
 *
 */
public class ColorOptionItem extends AbstractCaldeniaOptionItem<Color> {

    /**
     * Created together with the item, so the constructor only has to attach the listener.
     */
    private final ColorButton colorButton = new ColorButton();


    /**
     * Creates a new button.
     */
    public ColorOptionItem() {
        colorButton.addColorChangeListener(editingStoppedListener);
    }

    @Override
    public JComponent getComponent() {
        return colorButton;
    }

    @Override
    public Color getValue() {
        return colorButton.getColor();
    }

    @Override
    public boolean setValue(final Color value) {
        colorButton.setColor(value);
        // Always reports success.
        return true;
    }

    public void setShowColorAsText(boolean showAsText) {
        // Forwards the flag to the button.
        colorButton.setShowColorAsText(showAsText);
    }

    @Override
    public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
        // not needed
    }

    @Override
    public CaldeniaOptionItemDeSerializer<Color> getDeSerializer() {
        // Returns a new deserializer on each call, as ColorBrewerOptionItem does.
        return new ColorDeSerializer();
    }

}
