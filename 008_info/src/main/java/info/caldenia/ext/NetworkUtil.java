package info.caldenia.ext;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Network;
import info.caldenia.util.ConfigurationManager;

import java.io.File;

import org.graphdrawing.graphml.P.V;

/**
 * Utility class offering some useful network methods via static invocations
 * 
 * 
 */
public class NetworkUtil {

	/**
	 * Static methods only, so the class is never instantiated.
	 */
	private NetworkUtil() {
	}

	/** default name attribute of a network */
	public static final String NAME_ATTRIBUTE = "id";

	/**
	 * a file pointing to the caldenia configuration directory
	 * 
	 * @see ConfigurationManager
	 */
	public static final File CALDENIA_CONFIG_DIR = new File(ConfigurationManager.CONFIG_DIR);

	/**
	 * set the description of a node attribute indicated by a given name
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the node attribute
	 * @param description
	 *            the description of the attribute
	 * @see AttributeInterface
	 */
	public static void setNodeAttributeDescription(Network n, String name, String description) {
		// Expects an attribute of that name to exist; this method does not create one.
		AttributeInterface attribute = (AttributeInterface) n.getNodeAttributeManager().getAttribute(name);
		attribute.setDescription(description);
	}

	/**
	 * set the description of an edge attribute indicated by a given name.
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the edge attribute
	 * @param description
	 *            the description of the attribute to be set on the attribute
	 * @see AttributeInterface
	 */
	public static void setEdgeAttributeDescription(Network n, String name, String description) {
		AttributeInterface attribute = (AttributeInterface) n.getEdgeAttributeManager().getAttribute(name);
		attribute.setDescription(description);
	}

	/**
	 * create a new network attribute
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the new attribute
	 * @param value
	 *            the value to be set to the network's attribute
	 * @param description
	 *            the description of the newly created network attribute
	 */
	public static void createNetworkAttribute(Network n, String name, String value, String description) {
		// Always created as Text, which is what lets getNetworkAttribute cast the value to String.
		NetworkAttribute attribute = n.getNetworkAttributeManager().createAttribute(name, AttributeStructure.AttributeType.Text, value);
		attribute.setDescription(description);
	}

	/**
	 * return the network attribute (a String) that belongs to the name specified
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the network attribute
	 * @return the (String) value, null, if attribute does not exist
	 */
	public static String getNetworkAttribute(Network n, String name) {
		// An absent name returns null instead of looking the attribute up.
		if (!n.getNetworkAttributeManager().isAttribute(name))
			return null;
		NetworkAttribute attr = n.getNetworkAttributeManager().getAttribute(name);
		// The cast holds for Text attributes such as those made by createNetworkAttribute.
		return (String) attr.get();
	}

	/**
	 * set the node label attribute of the network
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the new node label attribute
	 */
	public static void setNodeLabel(Network n, String name) {
		n.getNodeAttributeManager().setLabelAttribute(name);
	}

	/**
	 * Set the edge label attribute of the network
	 * 
	 * @param n
	 *            the network to be worked on
	 * @param name
	 *            the name of the new edge label attribute
	 */
	public static void setEdgeLabel(Network n, String name) {
		n.getEdgeAttributeManager().setLabelAttribute(name);
	}

	/**
	 * update views of the network (important especially in interactive, that is
	 * with GUI mode.
	 * 
	 * @param n
	 *            the network to be worked on
	 */
	public static void updateViews(Network n) {
		V view = n.getGraph2D();
		// Fits first, so the views updated next show the fitted extent.
		view.fitGraph2DView();
		view.updateViews();
	}
}
