/*
 * Base for BibTeX input handlers. readFromBibtex replaces a network's contents with one node per
 * bibliography entry, storing each entry's authors in a text-list attribute and each other field
 * in a text attribute. The other methods fix the handler's settings: no input options, always
 * readable, the layout option disabled, but layout run after loading.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.List;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.p;

public abstract class AbstractBibtexInputHandler implements InputHandler, InputHandlerFactory {
	private static final Logger logger = Logger.getLogger(AbstractBibtexInputHandler.class);

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	protected void readFromBibtex(BibtexReader reader, Network network) {
		List<BibItem> bibs;
		bibs = reader.getEntries();
		// Cleared before the attributes are created, so the entries replace earlier nodes rather
		// than being added to them.
		network.clear();

		network.getNodeAttributeManager().createAttribute("id", AttributeStructure.AttributeType.Text);
		network.getNodeAttributeManager().createAttribute("author", AttributeStructure.AttributeType.TextList);
		AttributeManager man = network.getNodeAttributeManager();
		for (String field : reader.getAllFields()) {
			man.createAttribute(field, AttributeStructure.AttributeType.Text);
		}

		for (BibItem bibItem : bibs) {
			p node = network.getGraph2D().createNode();
			man.getAttribute("author").set(node, bibItem.getAuthor());

			// A field missing from an entry is skipped, and an exception while setting one field
			// is only logged at debug level, so the remaining fields and entries are still read.
			for (String field : reader.getAllFields()) {
				try {
					String val = bibItem.get(field);
					if (val == null) {
						continue;
					}
					man.getAttribute(field).set(node, val);
				} catch (Exception e) {
					logger.debug(e);
				}
			}
		}
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public IOOptions getInputOptions() {
		return null;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return false;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return true;
	}

}
