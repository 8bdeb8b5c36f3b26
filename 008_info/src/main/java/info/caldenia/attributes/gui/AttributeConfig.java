/*
 * Applies a list of attribute operations to one network's attribute manager for a fixed scope, and
 * checks planned type changes for values that would not convert without loss. applyToNetwork runs
 * two passes over the same list: the first removes deleted attributes and clears the label
 * attribute if any operation sets or unsets a label. The second pass modifies or creates the
 * remaining attributes and sets the label. setOperations must be called before applyToNetwork, and
 * label handling only acts for node and edge scopes.
 */
package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.DefaultAttributeFactory;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class AttributeConfig<Attribute extends AttributeStructure> {

	
	/**
	 * Read in order by applyToNetwork, so a later operation on the same attribute overrides an
	 * earlier one, and a later label operation wins over an earlier one.
	 */
	private List<AttributeConfigOperation> operations;

	private final AttributeScope scope;
	
	public AttributeConfig(AttributeScope scope) {
		this.scope = scope;
	}

	public void setOperations(List<AttributeConfigOperation> operations) {
		this.operations = operations;
	}
	
	public List<AttributeConfigOperation> getOperations() {
		return operations;
	}

	
	
	
	/**
	 * Deletes run in a separate first pass, so a create or rename later in the list already sees
	 * the deleted attribute gone from the manager.
	 */
	public void applyToNetwork(Network network) 
	{
		AttributeStructureManager<Attribute> manager = AttributeFactory.getAttributeManager(network, scope);
		boolean delayLabel = false;
		// delete attributes first
		for(AttributeConfigOperation op : operations) {
			if(op.isDelete) {
				@SuppressWarnings("unchecked")
				Attribute attr = manager.getAttribute(op.oldName);
				manager.removeAttribute(attr);
				continue;
			}
			// Any non-null isLabel counts, including false: an operation with isLabel=false clears
			// the current label and sets no new one.
			if(op.isLabel != null) {
				delayLabel = true;
			}
		}
		if(delayLabel) {
			setLabelAttribute(manager, null);
		}
		
		// Null fields of a modify operation mean "leave unchanged"; for example, one with only
		// name set renames the attribute and keeps its type and default.
		for(AttributeConfigOperation op : operations) {
			if(op.isDelete) {
				// already handled above
				continue;
			}
			Attribute attr;
			if(! op.create) {
				attr = manager.getAttribute(op.oldName);
				if(op.name != null) {
					attr.setName(op.name);
				}
				if(op.type != null) {
					attr.setType(op.type);
				}
				if(op.defaultValue != null) {
					attr.setDefaultValue(op.defaultValue); 
				}
			} else {
				// Create passes name, type and default exactly as given, including nulls.
				attr = manager.createAttribute(op.name, op.type, op.defaultValue);
			}
			if(op.description != null) {
				attr.setDescription(op.description);
			}
			if(op.isLabel != null && op.isLabel.booleanValue()) {
				setLabelAttribute(manager, attr);
			}
		}
	}

	/**
	 * Produces at most one warning per operation, for the first distinct value that does not
	 * convert losslessly; null values are never reported. Creates and operations without a new
	 * type are skipped. The current type is read from the first network in the collection, so the
	 * collection must not be empty.
	 */
	public void getWarnings(final AlgorithmParameterWarnings warnings, final Collection<Network> networks, List<AttributeConfigOperation> operations) {
		for(AttributeConfigOperation op :  operations) {
			if(op.create || op.type == null) {
				continue;
			}
			AttributeType currentType = AttributeFactory.getAttributeManager(networks.iterator().next(), scope).getAttribute(op.oldName).getType();
			for(Object val: NetworkSet.getDistinctAttributeValues(new DefaultAttributeFactory(op.oldName, currentType, scope), false,networks)) {
				if(val == null || Helper4Attributes.isConversionLossless(currentType, op.type, val)) {
					continue;
				}
				// Escaped because the warning text is HTML, as the <em> markup shows.
				String s = StringEscapeUtils.escapeHtml4(Helper4Attributes.convertToString(val));
				
				warnings.addWarning("change type to " + op.type, op.oldName, null, "cannot convert <em>\"" + s + "\"</em>");
				break;
			}
		}
		
		
	}

	/**
	 * A null attr clears the label. Dyad and network scopes have no label attribute here, so the
	 * call does nothing; an unknown scope throws.
	 */
	private <GraphItem> void setLabelAttribute(
			AttributeStructureManager<Attribute> manager, Attribute attr) {
		switch(scope) {
		case NODE:
		case EDGE:
			((AttributeManager<GraphItem>) manager).setLabelAttribute((AttributeInterface<GraphItem>) attr);
			break;
		case DYAD:
		case NETWORK:
			break;
		default:
			throw new UnsupportedOperationException();			
		}
	}
	
	
}
