/*
 * Builds a neighborhood filter from two dropdowns, one for a direction and one for a confirmation.
 * The shared base supplies the confirmation choices. When an existing filter is shown, getFirst
 * and getSecond read its direction and confirmation back out. Each nested subclass only fixes the
 * direction enum and creates its concrete filter from the two chosen values in createCombined.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.filter.NodeAdjacencyFilter;
import info.caldenia.selection.filter.NodeIncidenceFilter;
import info.caldenia.selection.filter.NodeNeighborhoodFilter;
import info.caldenia.selection.filter.NodeNeighborhoodFilter.Confirmation;

/**
 * Selector for {@link info.caldenia.selection.filter.NodeNeighborhoodFilter}
 *
 * @param <Direction> associated direction type of {@code SelectionFilter}.
 * @param <Filter> associated {@code SelectionFilter} type.
 */
public abstract class NodeNeighborhoodSelector<Direction, Filter extends NodeNeighborhoodFilter<Direction>>
        extends CombinedOptionItem<Direction, Confirmation, Filter> {
    /**
     * The direction choices come from the subclass; the confirmation choices are every
     * Confirmation constant.
     */
    public NodeNeighborhoodSelector(Direction[] directions) {
        super(new DropdownOptionItem<Direction>(directions), new DropdownOptionItem<NodeNeighborhoodFilter.Confirmation>(
                NodeNeighborhoodFilter.Confirmation.values()));
    }

    /**
     * getFirst and getSecond split an existing filter into the two dropdown values, the inverse of
     * createCombined.
     */
    @Override
    protected Direction getFirst(Filter filter) {
        return filter.getDirection();
    }

    @Override
    protected Confirmation getSecond(Filter filter) {
        return filter.getConfirmation();
    }

    /**
     * Concrete neighborhood selector for {@link info.caldenia.selection.filter.NodeAdjacencyFilter}
     */
    public static class NodeAdjacencySelector extends
            NodeNeighborhoodSelector<NodeAdjacencyFilter.Direction, NodeNeighborhoodFilter<NodeAdjacencyFilter.Direction>> {
        public NodeAdjacencySelector() {
            super(NodeAdjacencyFilter.Direction.values());
        }

        /**
         * Returns the adjacency filter typed as NodeNeighborhoodFilter, matching the Filter
         * parameter declared for this subclass.
         */
        @Override
        protected NodeNeighborhoodFilter<NodeAdjacencyFilter.Direction> createCombined(NodeAdjacencyFilter.Direction first,
                                                                                       Confirmation second) {
            return new NodeAdjacencyFilter(first, second);
        }
    }

    /**
     * Concrete neighborhood selector for {@link info.caldenia.selection.filter.NodeIncidenceFilter}
     */
    public static class NodeIncidenceSelector extends
            NodeNeighborhoodSelector<NodeIncidenceFilter.Direction, NodeNeighborhoodFilter<NodeIncidenceFilter.Direction>> {
        public NodeIncidenceSelector() {
            super(NodeIncidenceFilter.Direction.values());
        }

        /**
         * Same as the adjacency case, but with incidence directions and an incidence filter.
         */
        @Override
        protected NodeNeighborhoodFilter<NodeIncidenceFilter.Direction> createCombined(NodeIncidenceFilter.Direction first,
                                                                                       Confirmation second) {
            return new NodeIncidenceFilter(first, second);
        }
    }
}
