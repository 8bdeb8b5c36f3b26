/*
 * Tests that node and link templates are written to the nodetemplates and edgetemplates files
 * under the configuration folder and read back by a new TemplateManager, and that the edge
 * direction and confirmation a TemplateManager reads from the configuration stay with it. Deleting
 * the files first gives a known starting count for the round trip.
 */
package info.caldenia.io.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.EdgeConfirmation;
import info.caldenia.base.SimpleMediator;
import info.caldenia.templates.TemplateManager;
import info.caldenia.util.ConfigurationManager;

import java.awt.Color;
import java.io.File;

import org.graphdrawing.graphml.P.bO;
import org.junit.jupiter.api.Test;

/**
 * The node and link templates are kept as GraphML files in the configuration folder.
 */
class TemplateFilesTest {

	@Test
	void nodeTemplatesSurviveARestart() {
		// Fixes the standard edge settings before any manager is built, so the stored edge
		// templates do not depend on earlier tests.
		ConfigurationManager.getConfig().setProperty("edge.standard.directed", false);
		ConfigurationManager.getConfig().setProperty("edge.standard.confirmation", EdgeConfirmation.CONFIRMED);
		// first use: no template files yet
		new File(ConfigurationManager.CONFIG_DIR, "nodetemplates").delete();
		new File(ConfigurationManager.CONFIG_DIR, "edgetemplates").delete();
		SimpleMediator mediator = new SimpleMediator();
		TemplateManager first = new TemplateManager(mediator);
		// Baseline count of node templates when no files exist, before the new one is added.
		int count = first.getAllNodeRealizers().size();
		// The template is a copy of the standard realizer with a distinctive fill colour, so the
		// reloaded manager can be checked for it.
		bO template = TemplateManager.getStandardNodeRealizer().createCopy();
		template.setFillColor(new Color(12, 34, 56));
		first.setNodeRealizer(template);
		// Storing writes both files; the length checks show each was written with some content.
		first.storeConfiguration(ConfigurationManager.getConfig());
		assertTrue(new File(ConfigurationManager.CONFIG_DIR, "nodetemplates").length() > 0);
		assertTrue(new File(ConfigurationManager.CONFIG_DIR, "edgetemplates").length() > 0);

		// A second manager on the same mediator must load the stored file, so it holds one
		// template more than the first started with.
		TemplateManager second = new TemplateManager(mediator);
		assertEquals(count + 1, second.getAllNodeRealizers().size());
		assertTrue(second.getAllNodeRealizers().stream().anyMatch(r -> new Color(12, 34, 56).equals(r.getFillColor())));
	}

	@Test
	void linkDirectionAndConfirmationSurviveARestart() {
		// The values are set only around construction and cleared before the asserts, so the
		// asserts show the manager kept what it read when built.
		ConfigurationManager.getConfig().setProperty("template.edge.direction", true);
		ConfigurationManager.getConfig().setProperty("template.edge.confirmation", 1);
		TemplateManager templates = new TemplateManager(new SimpleMediator());
		ConfigurationManager.getConfig().clearProperty("template.edge.direction");
		ConfigurationManager.getConfig().clearProperty("template.edge.confirmation");
		assertTrue(templates.isDirected());
		assertEquals(1, templates.getConfirmation());
	}
}
