/*
 * A Swing combo box model kept in a list that subclasses fill, holding one selected item.
 */
package info.caldenia.analysis.gui.tab;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public abstract class SimpleComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {

    protected final List<T> items = new ArrayList<T>();
    private T selectedItem;

    @Override
    public T getElementAt(int i) {
        return items.get(i);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public T getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void setSelectedItem(Object o) {
        // A null or unknown value falls back to the first item, or to null when the list is empty,
        // so the selection is always an item or null.
        if (o != null && items.contains(o)) {
            forceSelectedItem((T) o);
        } else if (!items.isEmpty()) {
            forceSelectedItem(items.get(0));
        } else {
            forceSelectedItem(null);
        }
    }

    protected void forceSelectedItem(T t) {
        selectedItem = t;
        fireContentsChanged();
    }

    protected void fireContentsChanged() {
        // Firing with indices -1 and -1 is the Swing signal that the selection changed, not the
        // list contents.
        fireContentsChanged(this, -1, -1);
    }

}
