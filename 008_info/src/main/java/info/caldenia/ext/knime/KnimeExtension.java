/*
 * Extension that adds a "KNIME" console tab holding a new KnimeControlComponent, built only when
 * createConsoleTab is called.
 */
package info.caldenia.ext.knime;

import info.caldenia.base.Mediator;
import info.caldenia.ext.AbstractExtension;
import info.caldenia.util.ConfigurationManager;

import java.util.regex.Pattern;

import javax.swing.JTabbedPane;

public class KnimeExtension extends AbstractExtension {

	public static final String ID = "knime";

	private KnimeControlComponent m_knimeComponent;

	public KnimeExtension(Mediator mediator) {
		super(mediator);
	}

	@Override
	public String getID() {
		return ID;
	}

	@Override
	public String getFriendlyName() {
		return "KNIME";
	}

	@Override
	public void createConsoleTab(JTabbedPane tabbedPane) {
		m_knimeComponent = new KnimeControlComponent(mediator);
		tabbedPane.addTab("KNIME", m_knimeComponent.getComponent());
	}

	@Override
	public String getRequiredCaldeniaVersion() {
		// The running version is quoted as a regex literal, so only that exact version string
		// matches.
		return Pattern.quote(ConfigurationManager.getCaldeniaVersion());
	}
}
