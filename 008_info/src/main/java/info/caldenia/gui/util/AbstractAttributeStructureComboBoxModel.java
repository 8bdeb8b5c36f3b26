/*
 * Combo-box model that lists, for a network set, any extra entries followed by factories for the
 * set's common attributes whose type passes a filter. Each update keeps the current selection,
 * clears the items, refills them and selects the kept item again. Factories for real attributes
 * are cached by name and reused across updates while the name stays common and its type is
 * unchanged, so the items keep the same factory instances over repeated updates. Subclasses supply
 * the attribute manager and the common-attribute names.
 */
package info.caldenia.gui.util;

import info.caldenia.analysis.gui.tab.SimpleComboBoxModel;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.DefaultAttributeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAttributeStructureComboBoxModel<T extends AttributeStructure> extends SimpleComboBoxModel<AttributeFactory<T>> {

	/**
	 * Indexed by AttributeType ordinal; true means attributes of that type are listed. It is set
	 * once in the constructor.
	 */
	private final boolean[] typeFilter;

	private final Map<String,AttributeFactory<T>> cachedAttributeFactories = new HashMap<String, AttributeFactory<T>> ();

	private final List<AttributeFactory<T>> extraAttributes = new ArrayList<AttributeFactory<T>> ();

	public AbstractAttributeStructureComboBoxModel (AttributeStructure.AttributeType... types) {
		this (getFilter (types));
	}

	private static boolean[] getFilter (AttributeStructure.AttributeType... types) {
		final boolean[] filter = new boolean[AttributeStructure.AttributeType.values ().length];
		for (final AttributeStructure.AttributeType type : types) {
			// A duplicate type just sets the same slot again; passing no types lists only the
			// extra entries.
			filter[type.ordinal ()] = true;
		}
		return filter;
	}
	
	/**
	 * @return list of {@link AttributeStructure.AttributeType}s that show in this model.
	 */
	public ArrayList<AttributeStructure.AttributeType> getFilteredTypes() {
		// The result follows enum declaration order, not the order in which the types were passed.
		final ArrayList<AttributeStructure.AttributeType> ans = new ArrayList<AttributeStructure.AttributeType> (AttributeStructure.AttributeType.values ().length);
		for (final AttributeStructure.AttributeType type : AttributeStructure.AttributeType.values ()) {
		    if (typeFilter[type.ordinal ()]) {
		        ans.add (type);
		    }
		}
		return ans;
	}

	public AbstractAttributeStructureComboBoxModel (AttributeStructure.AttributeCategory category) {
		this (getFilter (category));
	}

	private static boolean[] getFilter (AttributeStructure.AttributeCategory category) {
		final boolean[] filter = new boolean[AttributeStructure.AttributeType.values ().length];
		for (final AttributeStructure.AttributeType type : AttributeStructure.AttributeType.values ()) {
			// Membership of each enum constant is decided by category.contains.
			if (category.contains (type)) {
				filter[type.ordinal ()] = true;
			}
		}
		return filter;
	}

	private AbstractAttributeStructureComboBoxModel (boolean[] typeFilter) {
		this.typeFilter = typeFilter;
	}

	public void addExtraAttribute (AttributeFactory<T> extra) {
		extraAttributes.add (extra);
	}

	protected abstract AttributeStructureManager<T> getAttributeManager (Network network);

	protected abstract Set<String> getCommonAttributes (NetworkSet set);

	public void update (NetworkSet set) {
		// The selection is captured before clearing and set again afterwards, even if it is no
		// longer among the new items.
		final AttributeFactory selected = getSelectedItem ();
		items.clear ();
		fillBox (set);
		setSelectedItem (selected);
	}

	private void fillBox (NetworkSet set) {
		// An empty set leaves the list empty, without even the extras, and fires no change event.
		if (set.isEmpty ()) {
			return;
		}
		items.addAll (extraAttributes);
		final Set<String> commonAttributes = getCommonAttributes (set);
		// Cache entries for names that are no longer common are dropped first, so the cache only
		// holds names common to the current set.
		cachedAttributeFactories.keySet ().retainAll (commonAttributes);
		// Types and validity are read from the first network's manager only, while the names come
		// from the whole set.
		final AttributeStructureManager<T> manager = getAttributeManager (set.getNetwork (0));
		for (final String attributeName : commonAttributes) {
		    if (isValid (manager, attributeName)) {
		        final AttributeStructure.AttributeType type = manager.getAttribute (attributeName).getType ();
		        // A cached factory is replaced when the attribute's type changed; for example, if
		        // "weight" now has another type, a new DefaultAttributeFactory with that type and
		        // the manager's scope is cached and listed.
		        if (!cachedAttributeFactories.containsKey (attributeName) || cachedAttributeFactories.get (attributeName).getType () != type) {
		            cachedAttributeFactories.put (attributeName, new DefaultAttributeFactory<T> (attributeName, type, manager.getScope ()));
		        }
		        items.add (cachedAttributeFactories.get (attributeName));
		    } else {
		        // Names missing in the first network or rejected by the type filter are evicted
		        // from the cache as well as left out.
		        cachedAttributeFactories.remove (attributeName);
		    }
		}
		fireContentsChanged ();
	}

	private boolean isValid (AttributeStructureManager<T> mgr, String name) {
	    final AttributeStructure attribute = mgr.getAttribute (name);
	    // An attribute the manager does not know counts as not listable.
	    if (attribute == null) {
	        return false;
	    }
	    return typeFilter[attribute.getType ().ordinal ()];
	}


    public void selectAttributeByName (String name) {
        // Searches only among items whose kind is "default".
        selectAttributeByName (name, "default");
    }

    /**
     * The first item matching both kind and name is selected; with no match the method returns
     * false and the selection is unchanged.
     */
    public boolean selectAttributeByName (String name, String kind) {
        for (final AttributeFactory factory : items) {
            if (factory.getKind ().equals (kind)) {
                if (factory.getName ().equals (name)) {
                    setSelectedItem (factory);
                    return true;
                }
            }
        }
        return false;
    }

    public List<AttributeFactory<T>> getItems () {
    	return Collections.unmodifiableList (items);
    }

}
