package info.caldenia.gui.view;

import info.caldenia.gui.window.CaldeniaWindow;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;

import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The context menus of the canvas: for nodes, links, bends and the empty canvas. The entries are
 * the actions of the main window, which act on the selection; the item clicked is handed to the
 * window for the actions that need it (edit label, delete bend).
 */
public class CaldeniaPopupMode {

	private final CaldeniaWindow window;
	private final ActionMap actions;

	public CaldeniaPopupMode(CaldeniaWindow window) {
		this.window = window;
		this.actions = window.actionMap;
	}

	private JPopupMenu menu(String... actionNames) {
		JPopupMenu menu = new JPopupMenu();
		for (String name : actionNames) {
			if (name == null) {
				menu.addSeparator();
			} else if (actions.get(name) != null) {
				menu.add(actions.get(name));
			}
		}
		return menu;
	}

	public JPopupMenu getNodePopup(p node) {
		window.setClickedNode(node);
		return menu("doEditNodeLabel", "doShowNodeLabel", "doHideNodeLabel", null, "doApplyNodeTemplate", "showNodeProperties", null,
				"doCreateGroupNode", "doUngroup", "doCollapseAllGroups", "doExpandAllGroups", null, "doCutNode", "doCopyNode",
				"doDeleteNode", null, "selectNeighborhood", "selectNeighborhoodLinks", "doZoomToSelection");
	}

	public JPopupMenu getEdgePopup(d edge) {
		window.setClickedEdge(edge);
		return menu("doEditEdgeLabel", "doShowEdgeLabel", "doHideEdgeLabel", null, "doApplyEdgeTemplate", "showEdgeProperties",
				null, "doReverseDirection", "doMakeDirected", "doMakeUndirected", null, "doReverseConf", "doMakeConfirmed",
				"doMakeUnconfirmed", null, "doDeleteDuplicates", "doDeleteBends", "doDeleteEdge", null, "doZoomToSelection");
	}

	public JPopupMenu getBendPopup(t bend) {
		window.setClickedBend(bend);
		window.setClickedEdge(bend.a());
		return menu("doDeleteBend", "doDeleteBends", null, "showEdgeProperties");
	}

	public JPopupMenu getPaperPopup(double x, double y) {
		return menu("doPasteNode", null, "doSelectAll", "doDeselectAll", "doInvertSelection", null, "doFitContent",
				"doZoomOriginal", "doRefresh", "doClearBackground");
	}
}
