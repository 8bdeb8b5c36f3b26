/*
 * Converts the edge template set to and from a settings Network. getSettingsNetwork writes each
 * selected template as an edge between one shared pair of nodes. Each edge stores the template's
 * legend visibility, description and global flag as edge attributes, and the network stores the
 * legend flag, position and width as network attributes. setSettingsNetwork reads such a network
 * back, adding templates it has not seen and updating the ones that match. Two templates match
 * when equalTo holds and their descriptions, kept by the base class, are equal.
 */
package info.caldenia.templates;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Storage class for dependent networks
 * and depending edge templates
 * @see NetworkTemplateSettings
 */
public class EdgeNetworkTemplateSettings extends NetworkTemplateSettings<O> {
	
	public EdgeNetworkTemplateSettings(){
		super();
	}
	
	/**
	 * The base constructor first builds empty collections and then calls
	 * setSettingsNetwork(network, true), so the given network is read as global templates.
	 */
	public EdgeNetworkTemplateSettings(Network network){
		super(network);
	}

	/**
	 * The base copy constructor builds new lists and maps but puts the same template objects in
	 * them.
	 */
	protected EdgeNetworkTemplateSettings(EdgeNetworkTemplateSettings e){
		super(e);
	}
	
	@Override
	public EdgeNetworkTemplateSettings createCopy() {
		return new EdgeNetworkTemplateSettings(this);
	}

	/**
	 * Two templates are equal when their line colours have the same RGB value and their line types
	 * are equal; nothing else is compared. The instanceof test fails only for a null argument,
	 * which then throws a RuntimeException.
	 */
	boolean equalTo(O lhs, O rhs){
		boolean out = true;
		if ((lhs instanceof O) && (rhs instanceof O)){
			if (lhs.getLineColor().getRGB() != rhs.getLineColor().getRGB()){
				out = false;
			} else if (!lhs.getLineType().equals(rhs.getLineType())){
				out = false;
			}
		} else {
			throw new RuntimeException("Problem on comparing the templates.");
		}
		return out;
	}

	@Override
	public final Network getSettingsNetwork(boolean global){
		// Each call builds a new network. The pre and post modification events wrap the whole
		// build, and the finally block sends the post event even when creating an attribute
		// throws.
		Network out = new DefaultNetwork();
		out.fireNetworkModificationPreEvent("templates");
		try {
		V og = out.getGraph2D();
		AttributeManager eam = out.getEdgeAttributeManager();

		// create needed edge attributes
		AttributeInterface visibleAttribute = 
			(AttributeInterface)eam.createAttribute(
					LEGEND_VISIBILITY, AttributeStructure.AttributeType.Binary);
		AttributeInterface globalAttribute = 
			(AttributeInterface)eam.createAttribute(
					GLOBAL_VISIBILITY, AttributeStructure.AttributeType.Binary);
		AttributeInterface descriptionAttribute = 
			(AttributeInterface)eam.createAttribute(
					LEGEND_DESCRIPTION, AttributeStructure.AttributeType.Text);
	
		// Every template edge runs between these two nodes, so the result has two nodes and one
		// parallel edge per template that passes the filter.
		p ePre = og.createNode();
		p ePost = og.createNode();
	
		// create edges
		for (O current : templates){
			// With global true only templates flagged global are written, otherwise only templates
			// flagged local. The getters return false for unknown templates, so a template with
			// neither flag appears in neither network.
			if ((global && getTemplateGlobal(current)) || (!global && getTemplateLocal(current))){
				d e = og.createEdge(ePre,ePost);
				// The edge gets the result of createCopy rather than the stored template object.
				og.setRealizer(e, current.createCopy());
				visibleAttribute.setBool(e, getTemplateVisible(current));
				descriptionAttribute.set(e, getTemplateDescription(current));
				globalAttribute.setBool(e, getTemplateGlobal(current));
			}
		}
	
		AttributeStructureManager nam = out.getNetworkAttributeManager();
		// for the legend (labpane)
		NetworkAttribute a = 
			(NetworkAttribute)nam.createAttribute(
					LEGEND_VISIBILITY, AttributeStructure.AttributeType.Binary);
		a.set(getDisplayLegend());
	
		NetworkAttribute b = 
			(NetworkAttribute)nam.createAttribute(
					LEGEND_POSX, AttributeStructure.AttributeType.Integer);
		b.set(posX);
	
		b = 
			(NetworkAttribute)nam.createAttribute(
					LEGEND_POSY, AttributeStructure.AttributeType.Integer);
		b.set(posY);
	
		b = 
			(NetworkAttribute)nam.createAttribute(
					LEGEND_WIDTH, AttributeStructure.AttributeType.Integer);
		b.set(width);
		}finally {
			out.fireNetworkModificationPostEvent("templates");
		}
		
		return out;
	}

	/**
	 * Expects a network laid out like getSettingsNetwork output. The three edge attributes are
	 * used without null checks, while each of the four network attributes is optional.
	 */
	@Override
	protected void setSettingsNetwork(Network network, boolean global) {
		// get interesting objects
		V og = network.getGraph2D();
		AttributeManager eam = network.getEdgeAttributeManager();

		// get needed edge attributes
		AttributeInterface visibleAttribute = 
			eam.getAttribute(
					LEGEND_VISIBILITY);
		AttributeInterface globalVis = 
			eam.getAttribute(
					GLOBAL_VISIBILITY);
		AttributeInterface descriptionAttribute = 
			eam.getAttribute(
					LEGEND_DESCRIPTION);

		// read the templates from the edges
		for (d current : og.getEdgeArray()){
			O tmp = og.getRealizer(current);
			String description = descriptionAttribute.getString(current);

			// A new template first gets local set to the inverse of global, but its final global
			// flag is taken from the stored GLOBAL_VISIBILITY value.
			if (addTemplate(tmp, description)){
				setTemplateLocal(tmp, !global);
				setTemplateGlobal(tmp, global);
				setTemplateVisible(tmp, visibleAttribute.getBool(current));
				setTemplateDescription(tmp, descriptionAttribute.getString(current));
				setTemplateGlobal(tmp, globalVis.getBool(current));
			} else {
				// For a matching template already held, only the local and visible flags change,
				// and its description and global flag stay as they were. Loading with global true
				// therefore clears the local flag of matching templates.
				tmp = getTemplate(tmp, description);
				setTemplateLocal(tmp, !global);
				setTemplateVisible(tmp, visibleAttribute.getBool(current));
			}
		}

		AttributeStructureManager nam = network.getNetworkAttributeManager();
		// for the legend (labpane)
		NetworkAttribute a = 
			(NetworkAttribute)nam.getAttribute(LEGEND_VISIBILITY);
		NetworkAttribute b = 
			(NetworkAttribute)nam.getAttribute(LEGEND_POSX);
		NetworkAttribute c = 
			(NetworkAttribute)nam.getAttribute(LEGEND_POSY);
		NetworkAttribute d = 
			(NetworkAttribute)nam.getAttribute(LEGEND_WIDTH);

		// The position is read only when both coordinates exist; otherwise posX and posY keep
		// their previous values.
		if ((b!=null) && (c!=null)){
			posX = b.getInt();
			posY = c.getInt();
		}

		if (d != null){
			width = d.getInt();
		}

		// A missing legend attribute leaves the legend hidden.
		boolean success = false;
		if (a != null){
			success = a.getBool();
		}

		// The step is skipped while Mediator has no template manager; otherwise the manager gets
		// the legend flag with both numeric arguments set to 0.
		if (Mediator.getInstance().getTemplateManager() != null){
			Mediator.getInstance().getTemplateManager().setEdgeLegend(success, 0, 0);
		}
		setDisplayLegend(success);
	}
}
