/*
 * Offers a dropdown whose choices are four group-hierarchy filter constants, so the selected entry
 * is itself the filter value.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.filter.NodeGroupHierarchyFilter;

/**
 * Selection modal which can filter nodes in the group hierarchy.
 *
 */
public class NodeGroupHierarchySelector extends DropdownOptionItem<NodeGroupHierarchyFilter> {
    public NodeGroupHierarchySelector() {
        super(new NodeGroupHierarchyFilter[]{NodeGroupHierarchyFilter.CHILD, NodeGroupHierarchyFilter.PARENT,
                NodeGroupHierarchyFilter.DESCENDANT, NodeGroupHierarchyFilter.ANCESTOR});
    }
}
