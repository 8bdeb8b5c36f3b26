/*
 * Builds the edge filter chooser by registering each edge filter item under a header. The header
 * is both the dropdown label and the key used to find the item again. Attribute-based,
 * default-value, structural and graphical filters are registered in that order, which becomes the
 * order of the dropdown entries.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.filter.EdgeIncidenceFilter;
import info.caldenia.selection.filter.gui.EdgeColorSelector;
import info.caldenia.selection.filter.gui.EdgeConfirmationSelector;
import info.caldenia.selection.filter.gui.EdgeDirectionSelector;
import info.caldenia.selection.filter.gui.EdgeLineStyleSelector;
import info.caldenia.selection.filter.gui.EdgeParallelSelector;
import info.caldenia.selection.filter.gui.EdgeShapeSelector;
import info.caldenia.selection.filter.gui.EdgeWidthSelector;
import info.caldenia.selection.filter.gui.HomophilySelector;
import info.caldenia.selection.filter.gui.LocalAttributeSelector;

import org.graphdrawing.graphml.h.d;

/**
 * Complex selector card for edges.
 * 
 */
public class ComplexEdgeSelection extends ComplexSelectorOptionItem<d> {
	public ComplexEdgeSelection(Mediator mediator) {
		this.addInnerOptionItem(new AttributeSelectorOptionItem<d>(
				AttributeScope.EDGE, mediator), "attribute");
		this.addInnerOptionItem(new LocalAttributeSelector(mediator),
				"attribute (per node)");
		this.addInnerOptionItem(new HomophilySelector(mediator), "homophily");
		this.addInnerOptionItem(new IsDefaultSelectorOptionItem<d>(
				AttributeScope.EDGE, mediator), "default value");

		// The dropdown's chosen incidence value is itself the filter, so no separate selector
		// class is used.
		this.addInnerOptionItem(
				new DropdownOptionItem<>(
						EdgeIncidenceFilter.INCIDENCE_VALUES), "incidence");
		this.addInnerOptionItem(new EdgeParallelSelector(), "parallel");

		// graphical properties
		this.addInnerOptionItem(new EdgeWidthSelector(), "width");
		this.addInnerOptionItem(new EdgeColorSelector(), "color");
		this.addInnerOptionItem(new EdgeConfirmationSelector(), "confirmation");
		this.addInnerOptionItem(new EdgeDirectionSelector(), "directedness");
		this.addInnerOptionItem(new EdgeShapeSelector(), "shape");
		this.addInnerOptionItem(new EdgeLineStyleSelector(), "line style");
	}
}
