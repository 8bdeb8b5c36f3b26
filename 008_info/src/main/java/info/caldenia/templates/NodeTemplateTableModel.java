/*
 * Table model for node templates, built on `TemplateTableModel`. It supplies the cell renderer, a
 * fallback template from `ConfigurationManager`, comparison through `CompareUtils`, and an apply
 * action. The action replaces the bO of each selected node in the active network with a copy of
 * the chosen template, keeping the node's label text and centre. Template changes are reported to
 * the `TemplateManager` given at construction.
 */
package info.caldenia.templates;

import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.util.CompareUtils;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableCellRenderer;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.q;

public class NodeTemplateTableModel extends TemplateTableModel<bO> {

	public static final String DISPLAY_IN_LEGEND = "displayInLegend";
	public static final String NODE_LEGEND = "nodeLegend";

	private static final long serialVersionUID = -220470515283744196L;
	/**
	 * Null in models made by the copy constructor, so change events and the apply action need a
	 * model built with a manager.
	 */
	private final TemplateManager manager;

	public NodeTemplateTableModel(TemplateManager tManager) {
		super();
		this.manager = tManager;
		applyAction = new NodeTemplateApplyAction();
	}

	protected NodeTemplateTableModel(NodeTemplateTableModel toCopy) {
		super(toCopy);
		this.manager = null;
	}

	@Override
	public NodeTemplateTableModel createCopy() {
		return new NodeTemplateTableModel(this);
	}

	@Override
	public TableCellRenderer getTableCellRenderer(int column) {
		return new NodeRealizerCellRenderer(column);
	}

	@Override
	@SuppressWarnings("unchecked")
	public bO getDefaultTemplate() {
		// An index past the end is reset to 0 only when templates exist; for example, index 5 with
		// 3 templates becomes 0. With an empty list, the index stays and the fallback comes from
		// the null check below.
		if (index > templateSettings.getTemplates().size() - 1 && templateSettings.getTemplates().size() > 0)
			index = 0;
		if (index < 0)
			return getStandardRealizer();
		bO result = getSelectedElement();
		if (result == null)
			result = getStandardRealizer();
		return result;
	}
	
	protected bO getStandardRealizer() {
		return ConfigurationManager.standardNodeRealizer();
	}
	
	@Override
	protected void fireConcreteTemplateChangeEvent() {
		manager.fireNodeTemplateChangeEvent();
	}

	private class NodeTemplateApplyAction extends AbstractAction {

		private static final long serialVersionUID = -220473954283744196L;

		private NodeTemplateApplyAction() {
			super(Lang.getString("button.apply"));
		}

		/**
		 * Does nothing when there is no active network or when the blocking manager write-blocks
		 * it.
		 */
		public void actionPerformed(ActionEvent e) {
			Network activeNetwork = manager.getMediator().getActiveNetwork();
			BlockingManager blockingManager = manager.getMediator().getBlockingManager();
			if (activeNetwork == null || (blockingManager != null && blockingManager.isWriteBlocked(activeNetwork)))
				return;
			bO realizer = getDefaultTemplate();
			q nc = activeNetwork.getGraph2D().selectedNodes();
			while (nc.ok()) {
				// Each selected node gets its own copy, so later changes to one node do not affect
				// the others or the template.
				bO o = realizer.createCopy();
				o.setLabelText(activeNetwork.getGraph2D().getRealizer(nc.node()).getLabelText());
				o.setCenterX(activeNetwork.getGraph2D().getRealizer(nc.node()).getCenterX());
				o.setCenterY(activeNetwork.getGraph2D().getRealizer(nc.node()).getCenterY());
				activeNetwork.getGraph2D().setRealizer(nc.node(), o);
				nc.next();
			}
			// The cursor is rewound because the loop consumed it, and it is reused to reselect the
			// same nodes inside the selection pre and post events.
			nc.toFirst();
			activeNetwork.getSelectionManager().firePreEvent();
			try{
				activeNetwork.getGraph2D().setSelected(nc, true);
			}finally{
				activeNetwork.getSelectionManager().firePostEvent();
			}
			NodeTemplateTableModel.this.manager.getMediator().updateViews(activeNetwork);
		}
	}

	@Override
	protected NetworkTemplateSettings<bO> initNetworkTemplateSettings() {
		return new NodeNetworkTemplateSettings();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean compare(Object column, bO cell) {
		return CompareUtils.compareNodeRealizers((bO) column, cell);
	}
}
