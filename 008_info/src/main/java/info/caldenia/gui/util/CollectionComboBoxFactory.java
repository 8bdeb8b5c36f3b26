/*
 * Static helpers that create attribute combo boxes: node and edge weight boxes limited to the
 * Number category with a uniform entry, and a choice by scope between node, edge and dyad boxes.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;

public final class CollectionComboBoxFactory {

    private CollectionComboBoxFactory () {}
    
	public static EdgeAttributeComboBox getEdgeWeightComboBox (final Mediator mediator) {
		return new EdgeAttributeComboBox (mediator, true, AttributeStructure.AttributeCategory.Number);
	}

	public static NodeAttributeComboBox getNodeWeightComboBox (final Mediator mediator) {
		return new NodeAttributeComboBox (mediator, true, AttributeStructure.AttributeCategory.Number);
	}
	
	@SuppressWarnings("unchecked")
    public static <T extends AttributeStructure> AttributeStructureComboBox<T> getComboBoxForAttributeScope (final Mediator mediator, AttributeStructure.AttributeScope scope, boolean uniform, AttributeStructure.AttributeCategory category) {
	    switch (scope) {
	    case NODE:
	        return (AttributeStructureComboBox<T>) new NodeAttributeComboBox (mediator, uniform, category);
	    case EDGE:
	        return (AttributeStructureComboBox<T>) new EdgeAttributeComboBox (mediator, uniform, category);
	    case DYAD:
	        // Asking for a uniform entry with DYAD scope throws IllegalArgumentException;
	        // otherwise the dyad box is built without one.
	        if (uniform) {
	            throw new IllegalArgumentException ("DyadAttributeComboBox doesn't have a uniform attribute");
	        }
	        return (AttributeStructureComboBox<T>) new DyadAttributeComboBox (mediator, category);
	    // Any scope other than NODE, EDGE or DYAD throws IllegalArgumentException.
	    default:
	        throw new IllegalArgumentException ("unsupported AttributeScope " + scope);
	    }
    }
	
}
