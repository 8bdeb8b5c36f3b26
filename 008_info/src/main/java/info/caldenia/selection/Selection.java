/*
 * Changes a graph's node or edge selection, chosen by scope, in one of four modes. applyToNetwork
 * builds a candidate set from the mode and passes it to the subclass's getNewSelectedItems. It
 * then applies the result inside paired pre/post events on the graph and the network's selection
 * manager. Subclasses supply the mode and the chosen items.
 */
package info.caldenia.selection;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.u;

public abstract class Selection<GraphItem> {

    /**
     * toString returns the lower-case display word, such as "intersect" for ISECT.
     */
    public static enum ApplyMode {
        REPLACE("replace"), ADD("add"), REMOVE("remove"), ISECT("intersect");

        private String name;

        ApplyMode(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final AttributeStructure.AttributeScope scope;


    public Selection(AttributeStructure.AttributeScope scope) {
        this.scope = scope;
    }

    protected abstract ApplyMode getApplyMode();

    public void applyToNetwork(Network network) {
        V graph = network.getGraph2D();

        Set<GraphItem> all;
        ApplyMode applyMode = getApplyMode();
        // Sets the candidates per mode: ADD uses all items minus the selected ones, REPLACE uses
        // all items, and ISECT and REMOVE use the currently selected items.
        switch (applyMode) {
            case ADD:
                all = getAllItems(graph);
                all.removeAll(getSelectedItems(graph));
                break;
            case REPLACE:
                all = getAllItems(graph);
                break;
            case ISECT:
                all = getSelectedItems(graph);
                break;
            case REMOVE:
                all = getSelectedItems(graph);
                break;
            default:
                throw new UnsupportedOperationException();

        }

        Collection<GraphItem> newSelectedItems = getNewSelectedItems(network, all);

        // A null result means no change, and no events are fired.
        if (newSelectedItems == null) {
            return;
        }

        // Post events are fired in the finally block, so listeners always get balanced pre/post
        // pairs even if a selection change throws.
        graph.firePreEvent("selection");
        network.getSelectionManager().firePreEvent();

        try {
            switch (applyMode) {
                case ADD:
                    setSelected(graph, newSelectedItems, true);
                    break;
                case REPLACE:
                    // For REPLACE, candidates not chosen are deselected and the chosen ones are
                    // selected. For example, with items {a, b, c} and new {b}, a and c are
                    // deselected and b is selected.
                    all.removeAll(newSelectedItems);
                    setSelected(graph, all, false);
                    setSelected(graph, newSelectedItems, true);
                    break;
                case ISECT:
                    // For ISECT, selected items that were not chosen are deselected, and chosen
                    // ones stay selected. For example, with selected {a, b} and new {a}, b is
                    // deselected.
                    all.removeAll(newSelectedItems);
                    setSelected(graph, all, false);
                    break;
                case REMOVE:
                    setSelected(graph, newSelectedItems, false);
                    break;
                default:
                    throw new UnsupportedOperationException();

            }
        } finally {
            network.getSelectionManager().firePostEvent();
            graph.firePostEvent();
        }
    }

    protected abstract Collection<GraphItem> getNewSelectedItems(Network network, Set<GraphItem> all);

    /**
     * Returns a fresh HashSet, so callers may remove from it. A scope other than EDGE or NODE
     * throws IllegalArgumentException.
     */
    protected Set<GraphItem> getAllItems(V graph) {
        Set<GraphItem> result;
        switch (scope) {
            case EDGE:
                result = toSet(graph.edges());
                break;
            case NODE:
                result = toSet(graph.nodes());
                break;
            default:
                throw new IllegalArgumentException();

        }
        return result;
    }

    protected Set<GraphItem> getSelectedItems(V graph) {
        Set<GraphItem> result;
        switch (scope) {
            case EDGE:
                result = toSet(graph.selectedEdges());
                break;
            case NODE:
                result = toSet(graph.selectedNodes());
                break;
            default:
                throw new IllegalArgumentException();

        }
        return result;
    }

    /**
     * Loops while ok() is true, adding current() and advancing with next(), and keeps the cursor
     * order.
     */
    private List<GraphItem> toList(u cursor) {
        List<GraphItem> result = new ArrayList<GraphItem>(cursor.size());
        while (cursor.ok()) {
            result.add((GraphItem) cursor.current());
            cursor.next();
        }
        return result;
    }

    /**
     * Same loop as toList but into a HashSet, so repeated elements collapse.
     */
    private Set<GraphItem> toSet(u cursor) {
        Set<GraphItem> result = new HashSet<GraphItem>(cursor.size());
        while (cursor.ok()) {
            result.add((GraphItem) cursor.current());
            cursor.next();
        }
        return result;
    }

    /**
     * Casts each item to d for EDGE scope or to p for NODE scope; an item of another type throws
     * ClassCastException.
     */
    protected void setSelected(V graph, Collection<GraphItem> selectedItems, boolean selected) {
        switch (scope) {
            case EDGE:
                for (GraphItem edge : selectedItems) {
                    graph.setSelected((d) edge, selected);
                }
                break;
            case NODE:
                for (GraphItem node : selectedItems) {
                    graph.setSelected((p) node, selected);
                }
                break;
            default:
                throw new IllegalArgumentException();

        }
    }
}
