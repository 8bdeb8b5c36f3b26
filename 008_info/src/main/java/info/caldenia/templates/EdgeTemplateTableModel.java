/*
 * Adapts TemplateTableModel to edge templates. It supplies the cell renderer, the comparison
 * through CompareUtils, the standard realizer used as a fallback and the
 * EdgeNetworkTemplateSettings store, and it passes change events on to the TemplateManager. Its
 * apply action puts a copy of the chosen template on every selected edge of the active network,
 * keeps each edge's label text, then reselects those edges and refreshes the views. Copies made by
 * createCopy hold a null manager, so firing change events on them throws.
 */
package info.caldenia.templates;

import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.util.CompareUtils;
import info.caldenia.util.Lang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableCellRenderer;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.h.e;

/**
 * a table model for the edge templates
 */
public class EdgeTemplateTableModel extends TemplateTableModel<O>{
	private static final long serialVersionUID = 3629722640533902595L;
	private final TemplateManager manager;

	public EdgeTemplateTableModel(TemplateManager manager) {
		this.manager = manager;
		this.applyAction = new EdgeTemplateApplyAction();
	}
	
	/**
	 * Needed for this.createCopy() 
	 * @param dtm
	 */
	protected EdgeTemplateTableModel(EdgeTemplateTableModel dtm) {
		super(dtm);
		this.manager = null;
	}

	///////////////////
	// abstracts from template models
	///////////////////
	
	@Override
	public EdgeTemplateTableModel createCopy() {
		return new EdgeTemplateTableModel(this);
	}

	@Override
	public TableCellRenderer getTableCellRenderer(int col) {
		return new EdgeRealizerCellRenderer(col);
	}

	/**
	 * Returns the standard realizer when index is negative or nothing is selected. verifyIndex
	 * first resets an index that has run past the end.
	 */
	@Override
	public O getDefaultTemplate() {
		verifyIndex();
		if (index < 0)
			return this.getStandardRealizer();
		O selected = this.getSelectedElement();
		if (selected == null)
			selected = this.getStandardRealizer();
		return selected;
	}

	/**
	 * Only a non-empty list resets the index: a list of 3 with index 5 gets index 0, but with an
	 * empty list the index stays as it is.
	 */
	private void verifyIndex() {
		int size = templateSettings.getTemplates().size();
		if ((index > size - 1)&&(size > 0)) {
			index = 0;
		}
	}

	protected O getStandardRealizer() {
		return TemplateManager.getStandardEdgeRealizer();
	}

	/**
	 * @param attTempValue an edge template
	 * @param realizer a node or edge realizer
	 * @return whether both realizers are equal
	 */
	@Override
	protected boolean compare(Object attTempValue, O realizer) {
		return CompareUtils.compareEdgeRealizers((O)attTempValue, realizer);
	}

	@Override
	protected void fireConcreteTemplateChangeEvent() {
		manager.fireEdgeTemplateChangeEvent();
	}
	
	private class EdgeTemplateApplyAction extends AbstractAction {
		private static final long serialVersionUID = -561965816479018951L;

		private EdgeTemplateApplyAction() {
			super(Lang.getString("button.apply"));
		}

		public void actionPerformed(ActionEvent e) {
			Network net = manager.getMediator().getActiveNetwork();
			BlockingManager bm = manager.getMediator().getBlockingManager();

			// Runs only when there is an active network that is not write-blocked; a missing
			// BlockingManager counts as not blocked.
			if (net != null && (bm == null || !bm.isWriteBlocked(net))) {
				O template = getDefaultTemplate();
				e storeEdges = net.getGraph2D().selectedEdges();

				while (storeEdges.ok()) {
					// Each edge gets its own createCopy result, styled with the manager's
					// isDirected and getConfirmation values.
					O temp = template.createCopy();
					DefaultNetwork.applyEdgeAppearence(temp, 
							manager.isDirected(), manager.getConfirmation());
					// The edge's current label text is moved onto the new realizer so that
					// applying a template does not erase the label.
					String haveLabelText = 
						net.getGraph2D().getRealizer(storeEdges.edge()).
							getLabelText();
					temp.setLabelText(haveLabelText);
					net.getGraph2D().setRealizer(storeEdges.edge(), temp);
					storeEdges.next();
				}

				// toFirst is called after the loop has stepped through every edge with ok and
				// next, before the same object is handed to setSelected.
				storeEdges.toFirst();

				// reselect the updated edges
				net.getSelectionManager().firePreEvent();
				// The post selection event is in finally, so it pairs with the pre event even if
				// setSelected throws.
				try {
					net.getGraph2D().setSelected(storeEdges, true);
				} finally {
					net.getSelectionManager().firePostEvent();
				}

				manager.getMediator().updateViews(net);
			}
		}
	}

	@Override
	protected NetworkTemplateSettings<O> initNetworkTemplateSettings() {
		return new EdgeNetworkTemplateSettings();
	}
}
