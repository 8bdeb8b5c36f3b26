/*
 * Builds a titled panel for one template list: a scrolling TemplateTable over the given model, and
 * below it either direction, confirmation and legend controls (when the id is "template.edge") or
 * only a legend checkbox. User actions go to the model and the manager. Selecting a row updates
 * the model's index and fires its template change event. Delete and Enter run the model's delete
 * and apply actions, a double click applies, and dragging a row reorders templates through the
 * model. The legend checkbox state goes to the view's legend, the model's settings and a network
 * refresh, and the legend panel is resized for both the edge and node panels.
 */
package info.caldenia.templates;

import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.window.InteractiveLegendPanel;
import info.caldenia.uka.algo.external.SpringUtilities;
import info.caldenia.util.Lang;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

public class TemplatePanel<Realizer> extends JPanel {

	private static final long serialVersionUID = 230386120804148189L;
	private static final String TEMPLATE_PANEL_TOOLTIP_DRAG = "Use Drag n Drop to change ordering";

	/**
	 * Id this panel was built for. "template.edge" selects the edge controls in the constructor,
	 * and "template.edge" or "template.node" enables drag reordering; the id is also passed to the
	 * view when legend visibility changes.
	 */
	protected final String idKey;
	protected TemplateTableModel<Realizer> model;
	protected final TemplateManager manager;
	private JComboBox<String> dir;
	private JComboBox<String> conf;
	/**
	 * Legend checkbox. It is placed in whichever south panel is built, and setLegendPanelHeight
	 * reads this field on both the edge and the node panel.
	 */
	private final JCheckBox displayLegend;

	protected JTable table;
	/**
	 * Y pixel of the last mouse press on the table, written by the drag listener.
	 */
	protected int clickPositionY;

	public TemplatePanel(String id, final TemplateManager manager,
			TemplateTableModel<Realizer> m) {
		super(new BorderLayout(0, 0));
		this.manager = manager;
		idKey = id;
		model = m;
		// The table must exist before the scroll pane below wraps it.
		createTable();
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("templates"),
				AbstractDialog.getSmallEmptyBorder()));
		add(new JScrollPane(table));
		JPanel south = new JPanel(new BorderLayout());
		displayLegend = new JCheckBox();
		displayLegend.setSelected(false);
		displayLegend.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayLegendAfterClickRefresh();
			}
		});
		// Only the edge panel gets the direction and confirmation combo boxes; that panel adds
		// displayLegend itself as its third grid row.
		if (id.equals("template.edge"))
			south.add(createDirectionConfirmationPanel(), BorderLayout.CENTER);
		else {
			JPanel checkPanel = new JPanel(new SpringLayout());
			checkPanel.add(new JLabel("display legend"));
			checkPanel.add(displayLegend);
			SpringUtilities.makeCompactGrid(checkPanel, 1, 2, 5, 5, 5, 5);
			south.add(checkPanel, BorderLayout.CENTER);

		}
		add(south, BorderLayout.PAGE_END);
		this.setPreferredSize(new Dimension(430, 312));

	}

	public boolean getDisplayLegend() {
		return displayLegend.isSelected();
	}

	/**
	 * Applies the checkbox state in this order: shows or hides this id's legend in the view,
	 * resizes the legend panel, stores the flag in the model's settings, refreshes the network
	 * with the templates and repaints.
	 */
	public void displayLegendAfterClickRefresh() {
		manager.getMediator().getWindow().getViewPaneHandler()
				.setLegendVisibility(displayLegend.isSelected(), idKey);
		setLegendPanelHeight();
		model.getNetworkTemplateSettings()
				.setDisplayLegend(displayLegend.isSelected());
		manager.refreshNetworkWithTemplates();
		repaint();
	}

	/**
	 * Sets the checkbox only; setSelected fires no action event, so displayLegendAfterClickRefresh
	 * must be called to apply the state.
	 */
	public void setLegendVisibility(boolean flag) {
		displayLegend.setSelected(flag);
	}

	private JPanel createDirectionConfirmationPanel() {
		JPanel result = new JPanel(new SpringLayout());

		dir = new JComboBox<String>(AbstractDialog.getDirectionTexts());
		// Index 0 stands for directed and 1 for undirected, the same mapping the listener below
		// uses.
		dir.setSelectedIndex(manager.isDirected() ? 0 : 1);
		dir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (dir.getSelectedIndex() == 0)
					manager.setDirected(true);
				else
					manager.setDirected(false);
			}
		});

		conf = new JComboBox<String>(AbstractDialog.getConfirmationTexts());
		// The combo index is 3 minus the manager's confirmation level: level 3 shows entry 0,
		// level 2 shows 1 and level 1 shows 2, and the listener maps back the same way.
		conf.setSelectedIndex(3 - manager.getConfirmation());
		conf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				switch (conf.getSelectedIndex()) {
				case 0:
					manager.setConfirmation(3);
					break;
				case 1:
					manager.setConfirmation(2);
					break;
				case 2:
					manager.setConfirmation(1);
					break;
				}
			}
		});
		result.add(new JLabel(Lang.getString("property.direction")));
		result.add(dir);
		result.add(new JLabel(Lang.getString("property.confirmation")));
		result.add(conf);
		result.add(new JLabel("display legend"));
		result.add(displayLegend);
		// Three rows of label and control pairs, with 5 pixel padding and gaps.
		SpringUtilities.makeCompactGrid(result, 3, 2, 5, 5, 5, 5);
		return result;
	}

	private void createTable() {
		// The model keeps the table so it can drive and read its selection; setTable also selects
		// the model's current index.
		table = new TemplateTable<>(model);
		this.model.setTable(table);
		// Headers follow the model's column order: visibility, local, global, template,
		// description.
		table.getColumnModel().getColumn(0).setHeaderValue("legend");
		table.getColumnModel().getColumn(1).setHeaderValue("local");
		table.getColumnModel().getColumn(2).setHeaderValue("global");
		table.getColumnModel().getColumn(3).setHeaderValue("template");
		table.getColumnModel().getColumn(4).setHeaderValue("description");

		// Single selection matches the model, which tracks one selected template as its index.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "delete");
		table.getActionMap().put("delete",
				model.getTemplateDeleteAction());
		table.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "apply");
		table.getActionMap().put("apply",
				model.getTemplateApplyAction());
		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						if (e.getValueIsAdjusting())
							// not called twice for one selection
							return;
						ListSelectionModel lsm = (ListSelectionModel) e
								.getSource();
						// On a non-empty selection, the first selected row becomes the model's
						// index, the table selection is adopted and one template change event is
						// fired.
						if (!lsm.isSelectionEmpty()) {
							int selectedRow = lsm.getMinSelectionIndex();
							model.setSelectedIndex(selectedRow);
							model.adoptJTableSelection();
							model.fireTemplateChangeEvent();
						}
					}

				});
		JCheckBox box = new JCheckBox();

		box.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				manager.refreshNetworkWithTemplates();
				manager.getMediator().getWindow().getViewPaneHandler()
						.setLegendVisibility(false, idKey);
				displayLegendAfterClickRefresh();
			}
		});

		// Only the template column gets the model's custom renderer; the description column is
		// edited with a plain text field.
		table.getColumnModel().getColumn(3)
				.setCellRenderer(model.getTableCellRenderer(3));

		DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
		table.getColumnModel().getColumn(4).setCellEditor(editor);
		table.setToolTipText(TEMPLATE_PANEL_TOOLTIP_DRAG);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click applies the selected template; the action gets a null event.
				if (e.getClickCount() == 2) {
					model.getTemplateApplyAction().actionPerformed(null);
				}
			}
		});
		// One listener object handles both press and drag, so the row found in mousePressed
		// carries over to mouseDragged.
		TemplateOrderChangeListener orderChangeListener = new TemplateOrderChangeListener();
		table.addMouseMotionListener(orderChangeListener);
		table.addMouseListener(orderChangeListener);
		// Rows are taller for edge and node templates, and the drag listener divides by this
		// height to find the row.
		if (model instanceof EdgeTemplateTableModel)
			table.setRowHeight(32);
		if (model instanceof NodeTemplateTableModel)
			table.setRowHeight(50);
		table.repaint();
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * Sizes the current legend panel to hold the edge and node legend tables whose checkboxes are
	 * on, plus the top and bottom border insets. For example, an edge table of 40 pixels, a node
	 * table of 60 and insets of 5 and 5 give 110. With both boxes off the height is 0 and no
	 * border is added. Nothing happens without a current legend.
	 */
	public void setLegendPanelHeight() {
		InteractiveLegendPanel legendPanel = manager.getMediator().getWindow()
				.getViewPaneHandler().getCurrentLegend();
		if (legendPanel == null)
			return;
		int borderHeight = legendPanel.getBorder().getBorderInsets(legendPanel).top
				+ legendPanel.getBorder().getBorderInsets(legendPanel).bottom;
		int height = 0;
		// It reads the checkboxes of the manager's two panels, not this panel's, so calling it
		// from either panel gives the same height.
		if (manager.getEdgeTemplatePanel().displayLegend.isSelected())
			height += legendPanel.getEdgeTable().getPreferredSize().height;
		if (manager.getNodeTemplatePanel().displayLegend.isSelected())
			height += legendPanel.getNodeTable().getPreferredSize().height;
		if (height == 0)
			borderHeight = 0;
		legendPanel.setSize(legendPanel.getWidth(), height + borderHeight);
	}

	/**
	 * Drag reordering: the press stores the row under the cursor, and each drag step moves that
	 * template to the row now under the cursor.
	 */
	class TemplateOrderChangeListener extends MouseInputAdapter {
		int changeThisPosition;

		@Override
		public void mousePressed(MouseEvent event) {
			clickPositionY = event.getY();
			if (idKey.equals("template.edge")
					|| idKey.equals("template.node")) {
				// Row under the press: for example, y 70 with row height 32 gives row 2. For other
				// ids the stored row is left unchanged.
				changeThisPosition = clickPositionY / table.getRowHeight();
			}
		}

		@Override
		public void mouseMoved(MouseEvent event) {
		}

		@Override
		public void mouseDragged(MouseEvent event) {
			int position = (event.getY() / table.getRowHeight());
			// The row is clamped to 0..size-1, the range of moves the model accepts.
			if (position > model.getRowCount() - 1)
				position = model.getRowCount() - 1;
			if (position < 0)
				position = 0;
			// The template moves only when the row changes, and the new row is then tracked, so a
			// long drag shifts it one step at a time. For example, at height 32 a drag from y 70
			// to y 100 moves row 2 to row 3.
			if (changeThisPosition != position) {
				model.changeTemplatePosition(changeThisPosition, position);
				changeThisPosition = position;
			}

		}
	}

}
