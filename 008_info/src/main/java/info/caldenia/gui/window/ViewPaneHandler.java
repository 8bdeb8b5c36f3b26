package info.caldenia.gui.window;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.xnap.commons.gui.CloseableTabbedPane;

/**
 * Manages the closeable tab pane with one tab per network bundle. Each tab is a layered pane
 * holding the bundle's view below and its legend above.
 */
public class ViewPaneHandler {
	private final CloseableTabbedPane viewTabbedPane;
	/**
	 * Keyed by the layered pane added as the tab, not by the view, so lookups must use tab
	 * components.
	 */
	private final HashMap<Component, NetworkBundle> componentToBundel;
	private final CaldeniaWindow window;
	/**
	 * Kept parallel to the tab order, so entry i is the legend of tab i. addTab appends both at
	 * the end and removeTab removes both at the same index; adding or moving tabs any other way
	 * breaks the pairing.
	 */
	public ArrayList<InteractiveLegendPanel> legendPanel;
	
	/**
	 * When false, every tab's layered pane skips painting and reports itself as not showing.
	 */
	private boolean paintEnabled = true;
	/** the tabs of networks whose painting is switched off (see Mediator.setPaintEnabled) */
	private final java.util.Set<Component> paintDisabledTabs = new java.util.HashSet<Component>();
	
	
	public ViewPaneHandler(CaldeniaWindow window) {
		this.window = window;
		componentToBundel = new HashMap<Component, NetworkBundle>();
		
		viewTabbedPane = new CloseableTabbedPane();
		if(Mediator.DEVEL_MODE) {
			TabTitleEditListener l = new TabTitleEditListener(viewTabbedPane, window);
			viewTabbedPane.addChangeListener(l);
			viewTabbedPane.addMouseListener(l);
		}
		viewTabbedPane.setTabPlacement(JTabbedPane.TOP);
		viewTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		
		viewTabbedPane.addMouseListener(new MyMouseListener());
		viewTabbedPane.addChangeListener(new MyChangeListener());
		viewTabbedPane.setCloseListener(new MyCloseListener());
		
		final Dimension minDimension = new Dimension(ConfigurationManager.getInt("gui.dialog.minWidth"), ConfigurationManager.getInt("gui.dialog.minHeight"));
		
		viewTabbedPane.setMinimumSize(minDimension);
		
		this.legendPanel = new ArrayList<InteractiveLegendPanel>();		
	}

	
	public JTabbedPane getPane() {
		return viewTabbedPane;
	}
	
	public int getTabCount() {
		return viewTabbedPane.getTabCount();
	}
	
	public void addTab(NetworkBundle bundle) {
		JLayeredPane backgroundComponent = new JLayeredPane() { //panel containing the view and the legend
			
			@Override
			public void paint(Graphics g) {
			    if (paintEnabled && !paintDisabledTabs.contains(this)){
			    	super.paint(g);
			    }
			}

			/**
			 * avoid drawing anything if paint on the content panes
			 * are disabled (e.g. when menus are drawn above the content pane)
			 */
			@Override
			public void paintComponent(Graphics g) {
			    if (paintEnabled && !paintDisabledTabs.contains(this)){
			    	super.paintComponent(g);
			      }
			}

			/**
			 * ensure the hittesting functionality of the content pane is disabled
			 * when paint on the content pane is disabled (this prevents menus from
			 * being closed when they are moved over the content pane) 
			 */
			@Override
			public boolean isShowing() {
				return paintEnabled && super.isShowing();
			}
			
			/**
			 * avoid drawing anything if paint on the content panes
			 * are disabled (e.g. when menus are drawn above the content pane)
			 */
			@Override
			protected void paintChildren(Graphics g) {
			    if (paintEnabled && !paintDisabledTabs.contains(this)){
			    	super.paintChildren(g);
			    }
			}
		};
		
		//assure the size of the view componente fits the size of the content pane
		final JComponent comp = bundle.getView();
		// A JLayeredPane has no layout manager, so the view is sized by hand to fill the whole
		// pane at its origin whenever an ancestor is resized.
		comp.addHierarchyBoundsListener(new HierarchyBoundsListener() {
			public void ancestorResized(HierarchyEvent e) {
				comp.setBounds(backgroundComponent.getBounds());
				comp.setLocation(0, 0);
			}
	
			public void ancestorMoved(HierarchyEvent e) {
			}
		});
		
		// Appended here so its index matches the tab that is added at the end of the pane below.
		legendPanel.add(new InteractiveLegendPanel(window, viewTabbedPane, comp));
		
		// The view is on layer 0 and the legend on layer 1, so the legend is drawn over the view.
		backgroundComponent.add(comp, new Integer(0));
		backgroundComponent.add(legendPanel.get(legendPanel.size()-1), new Integer(1));
		
		bundle.setTab(backgroundComponent);
		componentToBundel.put(backgroundComponent, bundle);
		viewTabbedPane.addTab(bundle.getTabName(), backgroundComponent);
	}
	
	/**
	 * Does nothing for a null bundle or a bundle without a tab.
	 */
	public void removeTab(NetworkBundle bundle) {
		if(bundle == null || bundle.getTab() == null) {
			return;
		}
		// The index must be read before the tab is removed, because afterwards the component is no
		// longer found in the pane.
		int tab = getTabIndexForBundle(bundle);
		InteractiveLegendPanel tempLegend = legendPanel.remove(tab);
		tempLegend.dispose();
		viewTabbedPane.remove(bundle.getTab());
		componentToBundel.remove(bundle.getTab());
	}
	
	public void setSelectedComponent(NetworkBundle bundle) {
		viewTabbedPane.setSelectedComponent(bundle.getTab());
		viewTabbedPane.getBoundsAt(viewTabbedPane.getSelectedIndex());
	}
	
	public NetworkBundle getSelectedComponent() {
		// Returns null when no tab is selected.
		return componentToBundel.get(viewTabbedPane.getSelectedComponent());
	}
		
	public void setTitles() {
		for (int i = 0; i < this.getTabCount(); i++) {
			NetworkBundle bundle = componentToBundel.get(viewTabbedPane.getComponentAt(i));
			viewTabbedPane.setTitleAt(i, bundle.getTabName());
			viewTabbedPane.setToolTipTextAt(i, bundle.getTabToolTip());
		}
	}
	
	private class MyCloseListener implements CloseableTabbedPane.CloseListener {
		public void closeRequested(Component c) {
			// the active network will be changed
				
				window.requestSaveAndCloseImmediateReturn(Collections.singletonList(componentToBundel.get(c).getNetwork()), null);
				window.getMediator().getTemplateManager().refreshNetworkWithTemplates();
				
		}
		
	}
	
	private class MyChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent event) {
			//Extract Selected Network of selected Tab
			Network newActiveNetwork;
			// An index of -1 means no tab is left, so the mediator gets null as the active
			// network.
			if(viewTabbedPane.getSelectedIndex()==-1){
				newActiveNetwork=null;
			}else { 
				newActiveNetwork = componentToBundel.get(viewTabbedPane.getSelectedComponent()).getNetwork();
			}
			window.getMediator().setActiveNetwork(newActiveNetwork);
		}
	}
	
	private class MyMouseListener extends MouseAdapter {
		     //clicking a tab with the right mouse button grants access to a popup menu
		public void mouseClicked(MouseEvent e) {
			//create the popup menu only for the right mouse button
			if (e.getButton() != MouseEvent.BUTTON3) {
		 		return;
		 	}
			//get the tab that was clicked
			int index = viewTabbedPane.getUI().tabForCoordinate(viewTabbedPane, e.getX(), e.getY());
			//if no tab was clicked, (but the rest of the tabPanel) end here
			if (index < 0) {
				return;
			}
			final Component indexTab = viewTabbedPane.getComponentAt(index);
			//dont create the popupMenu, if no Tab is created
			if (indexTab == null) {
				return;
			}
			
			//finally create the popup
			final JPopupMenu popup = new JPopupMenu();
			JMenuItem menuItem = new JMenuItem(Lang.getString("tab.popup.close"));
			popup.add(menuItem);
			//menu option #1: this tab
			menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						popup.setVisible(false);
						window.requestSaveAndCloseImmediateReturn(Collections.singletonList(componentToBundel.get(indexTab).getNetwork()), null);
				}
			});
			//menu option #2: all tabs
			menuItem = new JMenuItem(Lang.getString("tab.popup.closeAll"));
			popup.add(menuItem);
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					popup.setVisible(false);
					
					//update Observers
						window.getMediator().fireNetworkChangePreEvent();	
					// The post event is fired in finally, so observers always get a matching post
					// even if closing throws.
					try{
						//close all networks
						window.requestSaveAndCloseImmediateReturn(convertToNetworkList(componentToBundel.values()), null);

					}finally{
						//update of Observers
						window.getMediator().fireNetworkChangePostEvent();
					}
				}
			});
			
			//menu option #3: all other tabs
			menuItem = new JMenuItem(Lang.getString("tab.popup.closeOther"));
			popup.add(menuItem);
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					popup.setVisible(false);
						// The list is built before the pre event, so only the close call is
						// bracketed by the events.
						List<NetworkBundle> tempList = new LinkedList<NetworkBundle>();
						NetworkBundle otherNetworkBundle = componentToBundel.get(indexTab);
						for(NetworkBundle bundle : componentToBundel.values()) {
							if(bundle.equals(otherNetworkBundle)) continue;
							tempList.add(bundle);
						}
					//update of Observers
					window.getMediator().fireNetworkChangePreEvent();
					try{
				
						window.requestSaveAndCloseImmediateReturn(convertToNetworkList(tempList), null);

					}finally{
					// ending the update of the Observers				
					  window.getMediator().fireNetworkChangePostEvent();
					}
				}
			});

			//make the popup menu appear AFTER the mouse button has been released
			popup.setLocation((int) (e.getX() + viewTabbedPane.getLocationOnScreen().getX()), (int) (e.getY() + viewTabbedPane.getLocationOnScreen().getY()));
			popup.show(viewTabbedPane, e.getX(), e.getY());
		}

	}
	
	/**
	 * Order follows the iteration of the given collection, which for HashMap values is
	 * unspecified.
	 */
	private static List<Network> convertToNetworkList(Collection<NetworkBundle> nbs) {
		List<Network> networks = new LinkedList<Network>();
		for(NetworkBundle nb : nbs) {
			networks.add(nb.getNetwork());
		}
		return networks;
	}
	

	public void setLegendVisibility(boolean visibility, String type) {
		InteractiveLegendPanel tempLegend = getCurrentLegend();
		if(tempLegend == null) {
			return;
		}
		// Only these two type strings change a table; any other string just re-checks the legend's
		// visibility.
		if(type.equals("template.edge")) {
			tempLegend.edgeTable.setVisible(visibility);
		} else if (type.equals("template.node")) {
			tempLegend.nodeTable.setVisible(visibility);
		}
		// && binds tighter than ||, so the legend hides if both tables are hidden, or if the edge
		// table height plus the legend height is 0.
		if(!tempLegend.edgeTable.isVisible() 
			&& !tempLegend.nodeTable.isVisible()
			|| tempLegend.edgeTable.getPreferredSize().height + tempLegend.getPreferredSize().height == 0) {
		//if no template is selected or if their target is off, and the edge and node table heights are zero, 
		//(this last condition is used to overcome problematic cases when changing templates)
			tempLegend.setVisible(false);
		} else {
			if(!tempLegend.isVisible()) {
				// The size is set only when the legend turns visible, since the layered pane does
				// not lay out its children.
				tempLegend.setSize(tempLegend.getPreferredSize().width, tempLegend.getPreferredSize().height);
				tempLegend.setVisible(true);
			}
		}
		
		//Now update the number of row "buffers" in the listEdgeTemplate (in order to handle the resizing of the legend properly) 
		window.getMediator().getTemplateManager().getEdgeTemplatePanel().setLegendPanelHeight();
	}


	public InteractiveLegendPanel getCurrentLegend() {
		int i = viewTabbedPane.getSelectedIndex();
		// Works because legendPanel indices match tab indices.
		return i < 0 ? null : legendPanel.get(i);
	}
	
	public InteractiveLegendPanel getLegend(Network nw) {
		if(nw == null) return null;
		
		return getLegend(window.getMediator().getBundle(nw));
	}
	
	/**
	 * Gets the legend panel of a specified network.
	 */
	public InteractiveLegendPanel getLegend(NetworkBundle nb) {
		int i = getTabIndexForBundle(nb);
		// The index is -1 when the bundle's tab is not in the pane.
		return i < 0 ? null : legendPanel.get(i);
	}
	private int getTabIndexForBundle(NetworkBundle nb) {
		return getPane().indexOfComponent(nb.getTab());
	}
	

	public void refreshLegend() {
		InteractiveLegendPanel tempLegend = getCurrentLegend();
		if(tempLegend == null) {
			return;
		}
		tempLegend.edgeTable.firePropertyChange("", true, true);
		tempLegend.nodeTable.firePropertyChange("", true, true);
	}
	
	/**
	 * Disabling this also makes the tab panes report as not showing, which the overridden
	 * isShowing uses to stop hit testing.
	 */
	public void setPaintEnabled(boolean enabled) {
		paintEnabled = enabled;
	}


	/** switches painting of the network's tab on or off */
	public void paintEnabledChanged(NetworkBundle bundle, boolean enabled) {
		if (enabled) {
			paintDisabledTabs.remove(bundle.getTab());
		} else {
			paintDisabledTabs.add(bundle.getTab());
		}
		if (bundle.getTab() != null) {
			bundle.getTab().repaint();
		}
	}

	/** the mouse cursor over the network's tab */
	public void setTabCursor(NetworkBundle bundle, java.awt.Cursor cursor) {
		if (bundle.getTab() != null) {
			bundle.getTab().setCursor(cursor);
		}
	}
}
