package info.caldenia.gui.view;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionManagerListener;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.Lang;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.graphdrawing.graphml.P.as;

/**
 * The class <code>FitContentCollectionDialog</code> implements
 * a dialog that lets the user select network collections and zooms
 * the views of all networks in each selected collection to their
 * common bounding box.
 */

public class FitContentCollectionDialog extends AbstractDialog {
	private JPanel panel;
	private final CaldeniaWindow window;
	
	private ArrayList<Checkbox>  checkboxList;
	
	private List<NetworkCollection> collections;
	private JPanel innerPanel;
	private JScrollPane scrollpane;
	private final String headerText = "choose collections to fit";

	/**
	 * The listener rebuilds the checkboxes whenever a collection is added or removed.
	 */
	public FitContentCollectionDialog(String title, String gettext, CaldeniaWindow window) {
		super(title, gettext, window);
		this.window = window;
		//if the collection manager fires events, the dialog has to react
		window.getMediator().getNetworkCollectionManager(). addNetworkCollectionManagerListener(new NetworkCollectionManagerListener() {

			public void collectionAdded(NetworkSet s) {
				updateScrollPane();
			}
			public void collectionRemoved(NetworkSet s) {
				updateScrollPane();
				
			}
		});
		initDialog();
	}

	@Override
	protected JComponent createDialogComponent() {
		checkboxList = new ArrayList<Checkbox>();
		collections = window.getMediator().getNetworkCollectionManager().getNetworkCollections();
		innerPanel= new JPanel();
		createCheckBoxes(innerPanel);
		scrollpane = new JScrollPane (innerPanel);
		scrollpane.setMaximumSize(new Dimension(150,250));
		panel = new JPanel();
		panel.setPreferredSize(new Dimension(400,400));
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
		////add label
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = 0;
		labelConstraints.gridy = 0;
		labelConstraints.fill = GridBagConstraints.NONE;
		labelConstraints.anchor = GridBagConstraints.LINE_START;
		panel.add(new JLabel(headerText), labelConstraints);
		
		//add scroll pane with the checkboxes
		GridBagConstraints panelConstraints = new GridBagConstraints();
		panelConstraints.gridx = 0;
		panelConstraints.gridy = 1;
		panelConstraints.weightx = 1.0;
		panelConstraints.weighty = 1.0;
		panelConstraints.fill = GridBagConstraints.BOTH;
		panelConstraints.anchor = GridBagConstraints.CENTER;
		panel.add(scrollpane, panelConstraints);
		
		return panel;
	}

	@Override
	protected JComponent createButtonComponent() {
		JPanel panel = new JPanel();
		JButton button = new JButton();
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
		button.setText(Lang.getString("button.close"));
		button.setMnemonic(Lang.getString("button.close.mnemonic").charAt(0));
		buttonPanel.add(Box.createGlue());
		buttonPanel.add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JButton buttonApply = new JButton("apply");
		buttonApply.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent a) {
				doApply();
			}
		});
		panel.add(buttonApply);
		panel.add(buttonPanel);
		
		return panel;
	}

	public void updateScrollPane(){
		// Old checkboxes are removed first, otherwise the rebuilt rows would be added next to
		// them; the revalidate calls make the panels lay out the new rows.
		innerPanel.removeAll();
		collections = window.getMediator().getNetworkCollectionManager().getNetworkCollections();
		createCheckBoxes(innerPanel);
		scrollpane.revalidate();
		panel.revalidate();
		
	}
	protected void doApply(){
		// Checkbox i belongs to collection i, because createCheckBoxes fills both lists in the
		// same order.
		for (int i = 0; i < checkboxList.size(); i++){
			if(checkboxList.get(i).getState()){
				//the margin added on each side of the area to zoom to:
				double press_space = 50;
				//calculate the coordinates of the selected collection and zoom to it
				as activeView = window.getActiveView();
				// One rectangle per checked collection, grown to cover the graphs of all its
				// networks; it starts empty (negative size), so the origin is not taken in.
				Rectangle r = new Rectangle(-1, -1);

				//calc bounding box of all networks in the selected collection
				for (Network net : collections.get(i).getNetworks()){
					r.add(net.getGraph2D().getBoundingBox());
				}
				//set active view to each view of the collection's networks and zoom to their bb
				for (Network net : collections.get(i).getNetworks()){
					// The zoomer acts on its active view, so each network's view is made active in
					// turn and the previous view is restored afterwards.
					window.getZoomer().setActiveView(window.getMediator().getBundle(net).getView());
					// Every view in the collection gets the same area, enlarged by the margin on
					// all sides: a box at (100, 20) of 300 x 200 becomes (50, -30) of 400 x 300.
					window.getZoomer().doZoomToArea(r.getMinX()-(press_space), r.getMinY()-(press_space),  r.getWidth()+2*press_space, r.getHeight()+2*press_space);
				}
				//set active view back to old one
				window.getZoomer().setActiveView(activeView);
			}
		}
		// The dialog closes after apply even when nothing is checked.
		setVisible(false);
	}
	protected void doReset(){
		
	}
	private void createCheckBoxes(JPanel panel){
		// A fresh list, so its indices match the collections just loaded.
		checkboxList = new ArrayList<Checkbox>();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// Starts at -1 so the increment below puts the first checkbox in row 0.
		c.gridy = -1;
		c.weightx = 1.0;
		for(NetworkCollection netcoll : collections){
			c.gridy++;
			// Only the last row takes the spare vertical space, which keeps the checkboxes packed
			// at the top.
			if(c.gridy == collections.size() -1)
				c.weighty = 1.0;
			c.anchor = GridBagConstraints.LINE_START;
			Checkbox coll = new Checkbox(netcoll.getName());
			panel.add(coll, c);
			checkboxList.add(coll);
		}
	}



}
