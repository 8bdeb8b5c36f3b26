/*
 * Builds the node filter chooser by registering each node filter item under its dropdown header.
 * Attribute and default-value filters come first, then adjacency and incidence, then position,
 * size, color, shape, type and group hierarchy, in the order the entries are listed.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.selection.filter.gui.NodeColorSelector;
import info.caldenia.selection.filter.gui.NodeCoordinateSelector;
import info.caldenia.selection.filter.gui.NodeGroupHierarchySelector;
import info.caldenia.selection.filter.gui.NodeNeighborhoodSelector.NodeAdjacencySelector;
import info.caldenia.selection.filter.gui.NodeNeighborhoodSelector.NodeIncidenceSelector;
import info.caldenia.selection.filter.gui.NodeShapeSelector;
import info.caldenia.selection.filter.gui.NodeSizeSelector;
import info.caldenia.selection.filter.gui.NodeTypeSelector;

import org.graphdrawing.graphml.h.p;

/**
 * Complex selector card for nodes.
 * 
 */
public class ComplexNodeSelection extends ComplexSelectorOptionItem<p> {
	public ComplexNodeSelection(Mediator mediator) {
		this.addInnerOptionItem(new AttributeSelectorOptionItem<p>(
				AttributeScope.NODE, mediator), "attribute");
		this.addInnerOptionItem(new IsDefaultSelectorOptionItem<p>(
				AttributeScope.NODE, mediator), "default value");

		// Adjacency and incidence are nested subclasses of the same neighborhood selector and
		// differ only in their direction choices and in the filter they create.
		this.addInnerOptionItem(new NodeAdjacencySelector(), "adjacency");
		this.addInnerOptionItem(new NodeIncidenceSelector(), "incidence");

		this.addInnerOptionItem(new NodeCoordinateSelector(), "position");
		this.addInnerOptionItem(new NodeSizeSelector(), "size");
		this.addInnerOptionItem(new NodeColorSelector(), "color");
		this.addInnerOptionItem(new NodeShapeSelector(), "shape");
		this.addInnerOptionItem(new NodeTypeSelector(), "type");
		this.addInnerOptionItem(new NodeGroupHierarchySelector(),
				"group hierarchy");

	}
}
