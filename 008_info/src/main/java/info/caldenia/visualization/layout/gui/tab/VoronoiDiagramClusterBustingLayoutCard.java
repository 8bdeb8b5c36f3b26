/*
 * Builds the option panel for Voronoi-diagram cluster busting and passes the root polygon and
 * iteration count to the algorithm. The type dropdown chooses between a rectangle defined by
 * margins and a custom convex polygon typed as an SVG-style point list. toggleOptionItemsEnabled
 * enables only the items of the chosen type, and setParameters reads only those.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.VoronoiDiagramClusterBusting;

import java.util.function.Supplier;

public class VoronoiDiagramClusterBustingLayoutCard extends AbstractLayoutAlgorithmCard<VoronoiDiagramClusterBusting> {

	// constants
	private String RECTANGLE = "rectangle";
	private String CUSTOM = "custom";

	// option items
	private LengthOptionItem leftRightMargin;
	private LengthOptionItem topBottomMargin;
	private DropdownOptionItem<String> polygonOptionItem;
	private TextOptionItem svgParse;
	private IterationsOptionItem iterations;

	public VoronoiDiagramClusterBustingLayoutCard(String name, Mediator mediator, Supplier<VoronoiDiagramClusterBusting> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	protected void initializePanel() {

		// heading for the root polygon
		addHeading("root polygon");
		// RECTANGLE is preselected, so the margins start as the active items; the dropdown is
		// registered with affectsOthers because the type decides which items are enabled.
		polygonOptionItem = new DropdownOptionItem<>(new String[] { RECTANGLE, CUSTOM });
		polygonOptionItem.setValue(RECTANGLE);
		addOptionItem(polygonOptionItem, "type");
		affectsOthers(polygonOptionItem);
		leftRightMargin = new LengthOptionItem(150d);
		addOptionItem(leftRightMargin, "left-right margin");
		topBottomMargin = new LengthOptionItem(150d);
		addOptionItem(topBottomMargin, "top-bottom margin");
		svgParse = new TextOptionItem();
		// The default points trace a 1300 by 700 rectangle from the origin as space-separated x,y
		// pairs.
		svgParse.setValue("0,0 0,700 1300,700 1300,0");
		addOptionItem(svgParse, "convex polygon (svg)");
		svgParse.setToolTip("<html>list of points defining a convex polygon as in SVG format <br>e.g., triangle: 200,10 250,190 160,210</html>");

		// heading for the cluster busting
		addHeading("cluster busting");
		// Defaults to 20 cluster-busting iterations.
		iterations = new IterationsOptionItem(20);
		addOptionItem(iterations, "iterations");
	}

	@Override
	protected boolean setParameters(VoronoiDiagramClusterBusting busting, NetworkAlgorithmTask<LayouterAlgorithm<VoronoiDiagramClusterBusting>> task) {
		if (polygonOptionItem.getValue().equals(RECTANGLE)) {
			// Margins are truncated to int, so 150.9 becomes 150, and the polygon is set to null.
			// In custom mode the margins are not set at all and the SVG text is passed as typed.
			busting.setLeftRightMargin(leftRightMargin.getValue().intValue());
			busting.setTopBottomMargin(topBottomMargin.getValue().intValue());
			busting.setPolygon(null);
		} else {
			busting.setPolygon(svgParse.getValue());
		}
		busting.setIterations(iterations.getValue());
		return true;
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		if (polygonOptionItem.getValue().equals(RECTANGLE)) {
			leftRightMargin.setEnabled(true);
			topBottomMargin.setEnabled(true);
			svgParse.setEnabled(false);
		} else {
			leftRightMargin.setEnabled(false);
			topBottomMargin.setEnabled(false);
			svgParse.setEnabled(true);
		}
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

}
