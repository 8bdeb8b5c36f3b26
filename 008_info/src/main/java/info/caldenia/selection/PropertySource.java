/*
 * Names a property and reads its value for an item within a network. Subclasses implement
 * getValue, and toString returns the name.
 */
package info.caldenia.selection;

import info.caldenia.base.Network;

public abstract class PropertySource<GraphItem, T> {

    private final String property;

    protected PropertySource(String property) {
        this.property = property;
    }

    public abstract T getValue(GraphItem item, Network network);

    public String getName() {
        return property;
    }

    @Override
    public String toString() {
        return getName();
    }

}
