/*
 * Combo box whose value is the attribute factory selected in the model. It sets a tooltip naming
 * the accepted types and forwards each action on the box to the option item's editing-stopped
 * listener. Values can be set as factories or as names, and the deserializer comes from the base
 * box.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.ArrayList;

import javax.swing.JComboBox;

public class AttributeStructureComboBox<T extends AttributeStructure> extends AbstractAttributeStructureBox<JComboBox<AttributeFactory<T>>,T,AttributeFactory<T>> {

    public AttributeStructureComboBox (Mediator medi, AttributeStructure.AttributeScope scope, boolean uniform, AttributeStructure.AttributeType... types) {
        super (medi, scope, uniform, types);
        setToolTip();
    }

    public AttributeStructureComboBox (Mediator medi, AttributeStructure.AttributeScope scope, boolean uniform, AttributeStructure.AttributeCategory category) {
        super (medi, scope, uniform, category);
        // With the All or Simple category no tooltip is set.
        if (category != AttributeStructure.AttributeCategory.All && category != AttributeStructure.AttributeCategory.Simple) {
            setToolTip();
        }
    }

    private void setToolTip () {
        // With filtered types A, B and C the tooltip reads "any A, B or C attribute"; with one
        // type A it reads "any A attribute".
        final StringBuilder sb = new StringBuilder("any ");
        final ArrayList<AttributeStructure.AttributeType> filteredTypes =         model.getFilteredTypes();
        for (int i = 0; i < filteredTypes.size (); i++) {
            final AttributeStructure.AttributeType type = filteredTypes.get (i);
            if (i != 0) {
                if (i == filteredTypes.size()-1) {
                    sb.append (" or ");                    
                } else {
                    sb.append (", ");
                }
            }
            sb.append (type);
        }
        sb.append (" attribute");
        setToolTip (sb.toString());
    }

    @Override
    protected JComboBox<AttributeFactory<T>> createBox () {
        final JComboBox<AttributeFactory<T>> box = new JComboBox<AttributeFactory<T>> (model);
        // Each action on the box notifies editingStoppedListener, which comes from the option
        // item.
        box.addActionListener (editingStoppedListener);
        return box;
    }

    public AttributeFactory<T> getValue () {
        return model.getSelectedItem ();
    }

    public boolean isValueUniform () {
        // Identity check against the most recently added uniform factory.
        return model.getSelectedItem () == uniform;
    }

    @Override
    public boolean setValue (AttributeFactory<T> value) {
        model.setSelectedItem (value);
        // The selection is set in any case; the result only tells whether value is among the
        // current items.
        return model.getItems().contains (value);
    }

    public void setValue (String value) {
        // Matches only default-kind items by name; an unknown name leaves the selection unchanged.
        model.selectAttributeByName (value);        
    }

    @Override
    public CaldeniaOptionItemDeSerializer<AttributeFactory<T>> getDeSerializer () {
        return getAttributeDeSerializer ();
    }
}
