/*
 * Lets users color the elements of list-valued attributes: the values offered for coloring are all
 * elements found across the distinct lists, not the lists themselves.
 */
package info.caldenia.visualization.mapping.diagram;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AttributeColorControl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListAttributeColorControl extends AttributeColorControl {

	public ListAttributeColorControl(Mediator md) {
		super(md);
	}
	
	@Override
	protected Set<Object> getDistinctAttributeValues(NetworkSet networks) {
		Set<Object> s = new HashSet<>();
		// the attribute values are lists; collect their elements
		Set<List<?>> distinct = (Set<List<?>>) (Object) super.getDistinctAttributeValues(networks);
		for (List<?> l : distinct) {
			if (l != null) {
				for (Object o : l) {
					s.add(o);
				}
			}
		}
		return s;
	}
	
}
