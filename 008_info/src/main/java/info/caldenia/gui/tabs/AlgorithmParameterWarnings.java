package info.caldenia.gui.tabs;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Collects the doubts about the parameters of a run, so the user can be asked once.
 */
public class AlgorithmParameterWarnings {

	private final Mediator mediator;
	private final List<String> warnings = new ArrayList<String>();

	public AlgorithmParameterWarnings(Mediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * @param warning what is wrong
	 * @param attributeName the attribute concerned, or null
	 * @param network the network concerned, or null
	 * @param consequence what will happen if the user goes on
	 */
	public void addWarning(String warning, String attributeName, Network network, String consequence) {
		StringBuilder sb = new StringBuilder(warning);
		if (attributeName != null) {
			sb.append(" (attribute '").append(StringEscapeUtils.escapeHtml4(attributeName)).append("')");
		}
		if (network != null) {
			NetworkBundle bundle = mediator.getBundle(network);
			sb.append(" in network '").append(StringEscapeUtils.escapeHtml4(bundle != null ? bundle.getNetworkName() : "unnamed")).append("'");
		}
		if (consequence != null) {
			sb.append(": ").append(consequence);
		}
		warnings.add(sb.toString());
	}

	public boolean isEmpty() {
		return warnings.isEmpty();
	}

	/** the header followed by one line per warning, as HTML: a warning may hold markup (AttributeConfig) */
	public String assembleWarnings(String header) {
		StringBuilder sb = new StringBuilder("<html>").append(header).append(':');
		for (String warning : warnings) {
			sb.append("<br> - ").append(warning);
		}
		return sb.append("</html>").toString();
	}
}
