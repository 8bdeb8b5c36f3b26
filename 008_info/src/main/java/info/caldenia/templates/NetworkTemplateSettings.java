package info.caldenia.templates;

import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Storage class for dependent networks and depending templates, used for
 * template data persistence and for template data interchange between the
 * models in the templates tab.
 * 
 * @see TemplateManager
 */
public abstract class NetworkTemplateSettings<T> {

	protected Network network;
	protected static final String LEGEND_VISIBILITY = "Legend_Visibility";
	protected static final String GLOBAL_VISIBILITY = "Global_Visibility";
	protected static final String LEGEND_DESCRIPTION = "Legend_Description";
	protected static final String LEGEND_POSX = "Legend_PosX";
	protected static final String LEGEND_POSY = "Legend_PosY";
	protected static final String LEGEND_WIDTH = "Legend_Width";

	protected boolean displayLegend;

	protected int posX;
	protected int posY;
	protected int width;

	/**
	 * Maps are keyed by template objects, so map lookups and templates.contains use the templates'
	 * equals, while containsTemplate, getTemplate and getTemplateIndex use equalTo plus
	 * description.
	 */
	protected Map<T, Boolean> templateGlobal;
	protected List<T> templates;
	protected Map<T, Boolean> templateVisible;
	protected Map<T, String> templateDescription;
	protected Map<T, Boolean> templateLocal;

	public boolean getDisplayLegend() {
		return displayLegend;
	}
	
	public List<T> getTemplates() {
		return templates;
	}
	
	/**
	 * Ignored for templates not in the list; setTemplateVisible and setTemplateDescription store
	 * unconditionally.
	 */
	public void setTemplateGlobal(T template, boolean global){
		if (templates.contains(template)){
			templateGlobal.put(template, global);
		}
	}
	
	public abstract Network getSettingsNetwork(boolean global);
	
	public boolean getTemplateGlobal(T t) {
		if (templateGlobal.containsKey(t)){
			return templateGlobal.get(t);
		}
		return false;
	}

	public void setTemplateLocal(T t, boolean local) {
		if (templates.contains(t)){
			this.templateLocal.put(t, local);
		}
	}

	public boolean getTemplateLocal(T t) {
		if (this.templateLocal.containsKey(t)){
			return this.templateLocal.get(t);
		}
		return false;
	}

	/**
	 * 
	 * @param template
	 *            - T to be added
	 * @param description
	 *            - describes the new element in the legend
	 * @return true if the template was added, false if an equal template with
	 *         this description already exists (old data is never overwritten)
	 */
	public boolean addTemplate(T template, String description) {
		// description is dereferenced only when equalTo matches an existing template, so a null
		// description is stored when no match occurs.
		if (!containsTemplate(template, description)) {
			templates.add(template);
			// New templates start local and, having no global entry, read as non-global.
			templateLocal.put(template, true);
			templateDescription.put(template, description);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the first match, or -1 when none matches.
	 */
	public int getTemplateIndex(T template, String description){
		int out = -1;
		int i = 0;
		
		int numberOfTemplates = templates.size();
		while ((i < numberOfTemplates) && (out < 0)){
			T current = templates.get(i);
			if (this.equalTo(current, template) && description.equals(getTemplateDescription(current))) {
				out = i;
			}
			i++;
		}

		return out;
	}

	
	/**
	 * equality implemented depending on template level (NetworkTemplateSettings impl)
	 * @param template a T to compare for equality with elements in this.templates
	 * @param description lets distinct between equal and "sim" elements
	 * @return returns the first equal element of templates (null if no such element exists)
	 */
	public T getTemplate(T template, String description){
		for (T t: this.templates){
			if (this.equalTo(template, t) && description.equals(getTemplateDescription(t))){
				return t;
			}
		}
		return null;
	}

	// copy template to global (if already exists, set to global)
	public boolean addTemplateGlobal(T template, String description) {
		// Returns false also when the call just turned an existing template global; that template
		// keeps its local flag.
		if (!containsTemplate(template, description)) {
			templates.add(template);
			templateDescription.put(template, description);
			templateLocal.put(template, false);
			templateGlobal.put(template, true);
			return true;
		} else {
			// alters global setting -> is made global
			templateGlobal.put(getTemplate(template, description), true);
		}


		return false;
	}

	// delete non-global templates, mark the remaining ones as non-local and hide the legend
	public void clearNonGlobal() {
		// Collected first and removed afterwards, because removing during the for-each would throw
		// ConcurrentModificationException.
		List<T> toDelete = new LinkedList<T>();
		for (T t : templates) {
			if (!getTemplateGlobal(t)) {
				toDelete.add(t);
			}
		}
		for (T t : toDelete) {
			deleteTemplate(t);
		}
		for (T t : templates) {
			setTemplateLocal(t, false);
		}

		displayLegend = false;
	}

	public void deleteTemplate(T t) {
		templates.remove(t);
		templateDescription.remove(t);
		templateVisible.remove(t);
		templateGlobal.remove(t);
		templateLocal.remove(t);
	}

	/**
	 * equality-test depending on NetworkTemplateSettings impl
	 * (EdgeNetworkTemplateSettings impl)
	 * 
	 * @param template
	 *            compare template
	 * @param description
	 *            description of the template
	 * @return - boolean value (true if any representative of this template
	 *         found)
	 */
	protected boolean containsTemplate(T template, String description) {
		boolean out = false;

		for (T current : templates) {
			if (this.equalTo(current, template) && description.equals(getTemplateDescription(current))){
				out = true;
				break;
			}
		}

		return out;
	}
	
	public final Network getNetworkDependingTo() {
		return network;
	}

	// equality of the template properties relevant for the NetworkTemplateSettings level
	abstract boolean equalTo(T lhs, T rhs);
	

	public void setDisplayLegend(boolean b) {
		this.displayLegend = b;
	}

	/**
	 * Reads as global and calls the abstract reader from the constructor, so subclass field
	 * initializers have not run yet.
	 */
	public NetworkTemplateSettings(Network settingsNetwork) {
		this();
		this.setSettingsNetwork(settingsNetwork, true);
	}
	
	public void setDependingNetwork(Network net){
		this.network = net;
	}
	
	public Network getDependingNetwork(){
		return network;
	}
	
	/**
	 * read data from settingsNetwork to this instance
	 * 
	 * @param settingsNetwork - network with special graph2d structure holding settings persistence
	 * @param global - whether the read templates are global (otherwise local)
	 */
	protected abstract void setSettingsNetwork(Network settingsNetwork, boolean global);


	public NetworkTemplateSettings() {
		this.templates = new ArrayList<T>();
		this.templateVisible = new HashMap<T, Boolean>();
		this.templateDescription = new HashMap<T, String>();

		this.displayLegend = false;

		this.templateGlobal = new HashMap<T, Boolean>();
		this.templateLocal = new HashMap<T, Boolean>();
	}
	
	protected NetworkTemplateSettings(NetworkTemplateSettings<T> e){
		// Lists and maps are fresh, but the template objects and the network are shared with the
		// source.
		this.templates = new ArrayList<T>(e.templates);
		this.templateVisible = new HashMap<T, Boolean>(e.templateVisible);
		this.templateDescription = new HashMap<T, String>(e.templateDescription);

		this.displayLegend = e.displayLegend;

		this.templateGlobal = new HashMap<T, Boolean>(e.templateGlobal);
		this.templateLocal = new HashMap<T, Boolean>(e.templateLocal);
		
		this.posX = e.posX;
		this.posY = e.posY;
		this.width = e.width;
		
		this.network = e.network;
	}
	
	public abstract NetworkTemplateSettings<T> createCopy(); 
	/////////////////////
	// Dependent from data model <T>
	/////////////////////
	
	public final void setTemplateVisible(T realizer, boolean b) {
		this.templateVisible.put(realizer, b);
	}

	public final boolean getTemplateVisible(T realizer) {
		if (this.templateVisible.containsKey(realizer)) {
			return this.templateVisible.get(realizer);
		} else {
			return false;
		}
	}

	public final void setTemplateDescription(T realizer, String description) {
		this.templateDescription.put(realizer, description);
	}

	public final String getTemplateDescription(T realizer) {
		// A missing or null description reads as an empty string, never null.
		if (this.templateDescription.get(realizer) == null) {
			return "";
		}
		return this.templateDescription.get(realizer);
	}

}
