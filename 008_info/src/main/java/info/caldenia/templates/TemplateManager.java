/*
 * Keeps the node and edge template lists, the edge direction and confirmation settings, and the
 * two template panels in step with whichever network is active. At construction it loads both
 * template lists from GraphML files in the configuration directory and reads the two edge settings
 * from the Configuration; storeConfiguration writes all of them back. A network change listener
 * saves the legend geometry and templates into the outgoing network on the first PRE event and
 * loads the new active network's templates on the last POST event. A blocking listener postpones
 * that load while the network is read-blocked and updates the apply actions when write blocking of
 * the active network changes.
 */
package info.caldenia.templates;

import info.caldenia.base.DefaultsContainer;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.base.TemplateChangeEvent;
import info.caldenia.base.TemplateChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.InteractiveLegendPanel;
import info.caldenia.io.graphml.GraphMLIOHandler;
import info.caldenia.util.ConfigurationHolder;
import info.caldenia.util.ConfigurationManager;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.bO;

/**
 * Acts as the DefaultsContainer for default node and edge templates and as the ConfigurationHolder
 * that persists them.
 */
public class TemplateManager implements DefaultsContainer, ConfigurationHolder {
   
   private static final String TEMPLATE_NODE = "template.node";
   private static final String TEMPLATE_EDGE = "template.edge";
   protected static final String retrieveConfigError = "no templates found, using defaults";
   protected static final String storeConfigError = "templates could not be stored: ";
   private static final Logger logger = Logger.getLogger(TemplateManager.class);
	
   /**
    * Fallbacks used by retrieveConfiguration when the configuration has no direction or
    * confirmation key.
    */
   static final boolean EDGE_DIRECTED = false;
   static final int EDGE_CONFIRMATION = 3;
    
   private final Mediator mediator;
   /**
    * Synchronized, insertion-ordered sets: listeners are notified in registration order, and a
    * listener added twice is kept once.
    */
   private final Set<TemplateChangeListener> nodeTemplateChangeListener;
   private final Set<TemplateChangeListener> edgeTemplateChangeListener;
   
   private final EdgeTemplateTableModel edgeModel;
   private final NodeTemplateTableModel nodeModel;
   
   /**
    * Both panels are null outside GUI mode; isInGUIMode tests only the edge panel, which works
    * because setInGUIMode always sets or clears both together.
    */
   private TemplatePanel <O> edgeTemplatePanel;
   private TemplatePanel <bO> nodeTemplatePanel;
   
   private int confirmation;
   private boolean isDirected;

   /**
    * Network whose template load was postponed because it was read-blocked when it became current;
    * unblockedForReadAccess performs the load and clears this field.
    */
   private Network networkToUpdate;
   /**
    * Counts nested blocking pre/post events and defers updateApplyActions to the outermost post
    * event. Example: pre, pre, active network write-blocked, post, post: the flag is set at depth
    * 2, nothing happens at depth 1, and the actions are updated once when the count returns to 0.
    */
   private final BlockingListener blockingListener = new BlockingListener() {
      int preEventCount = 0;
      boolean handleWriteBlockChanged;
      private void handleChanges() {
         if (preEventCount == 0 && handleWriteBlockChanged) {
            handleWriteBlockChanged = false;
            updateApplyActions();
         }
      }

      @Override
      public void blockingPreEvent() {
         preEventCount++;
      }

      @Override
      public void blockingPostEvent() {
         preEventCount--;
         handleChanges();
      }

      @Override
      public void blockedForReadAccess(Network net) {
      }

      @Override
      public void blockedForReadAccess(NetworkCollection nc) {
      }

      @Override
      public void blockedForWriteAccess(Network net) {
         // updateApplyActions only looks at the active network, so blocking of other networks is
         // ignored.
         if (net == mediator.getActiveNetwork()) {
            handleWriteBlockChanged  = true;
            handleChanges();
         }
      }

      @Override
      public void blockedForWriteAccess(NetworkCollection nc) {
      }

      @Override
      public void unblockedForReadAccess(Network net) {
         // Identity comparison: only the exact network postponed by changeCurrentNetwork triggers
         // the deferred load, and the field is cleared first so the load runs once.
         if (net == networkToUpdate) {
            networkToUpdate = null;
            updateForNetwork(net);
         }
         
      }

      @Override
      public void unblockedForReadAccess(NetworkCollection nc) {
      }

      @Override
      public void unblockedForWriteAccess(Network net) {
         if (net == mediator.getActiveNetwork()) {
            handleWriteBlockChanged  = true;
            handleChanges();
         }
         
      }

      @Override
      public void unblockedForWriteAccess(NetworkCollection nc) {
      }
   };
   public TemplateManager(final Mediator mediator) {
      this.mediator = mediator;
      // The table models must exist before retrieveConfiguration, which fills their settings and
      // may add default templates to them.
      edgeModel = new EdgeTemplateTableModel(this);
      nodeModel = new NodeTemplateTableModel(this);
      retrieveConfiguration(ConfigurationManager.getConfig());
      // These sets are assigned only after retrieveConfiguration, so they are still null while it
      // runs; the fire methods check for null.
      nodeTemplateChangeListener = Collections.synchronizedSet(new LinkedHashSet<>());
      edgeTemplateChangeListener = Collections.synchronizedSet(new LinkedHashSet<>());
      // Creates both panels; until now isInGUIMode is false because the edge panel is still null.
      setInGUIMode(true);
      mediator.addNetworkChangeListener(new NetworkChangeListener() {
         // PRE and POST events can nest; only the outermost pair acts, so a nested switch does not
         // save or load templates twice.
         private int preEventStack = 0;
         private Network oldnet;
         @Override
         public void onNetworkChangeEvent(final NetworkChangeEvent e) {
            
            if (e.getType().equals(NetworkChangeEvent.EventType.PRE)) {
               ++preEventStack;
               if (preEventStack == 1) {
                  // Before the switch, stores the legend geometry and templates into the network
                  // that the settings still depend on.
                  refreshNetworkWithTemplates();
               }
            } else if (e.getType().equals(NetworkChangeEvent.EventType.POST)) {
               --preEventStack;
               if (preEventStack == 0) {
                  Network currentnet = mediator.getActiveNetwork();
                  changeCurrentNetwork(oldnet, currentnet);
               }
            }
         }
      });
      // Without a blocking manager no listener is registered, and the checks in this class treat a
      // null manager as never blocked.
      BlockingManager bm = mediator.getBlockingManager();
      if (bm != null) {
         bm.addBlockingListener(blockingListener);
      }
   }
   
   /**
    * Needs GUI mode, since the panel is dereferenced without a null check.
    */
   public void setNodeLegend(final boolean displayLegend, int viewPaneID, int viewID) {
      nodeTemplatePanel.setLegendVisibility(displayLegend);
   }
   
   public void setEdgeLegend(final boolean displayLegend, int viewPaneID, int viewID) {
      edgeTemplatePanel.setLegendVisibility(displayLegend);
   }
   
   /**
    * Does nothing when the mode is unchanged, so repeated calls keep the existing panels and their
    * state.
    */
   public void setInGUIMode(final boolean inGUIMode) {
      if (isInGUIMode() == inGUIMode) {
         return;
      }
      if (inGUIMode) {
         edgeTemplatePanel = new TemplatePanel <>("template.edge", this, edgeModel);
         nodeTemplatePanel = new TemplatePanel <>("template.node", this, nodeModel);
      } else {
         edgeTemplatePanel = null;
         nodeTemplatePanel = null;
      }
   }
   
   public boolean isInGUIMode() {
      return edgeTemplatePanel != null;
   }
   
   public TemplatePanel <O> getEdgeTemplatePanel() {
      return edgeTemplatePanel;
   }
   
   public TemplatePanel <bO> getNodeTemplatePanel() {
      return nodeTemplatePanel;
   }
   public Mediator getMediator() {
      return mediator;
   }
   

   public String getID() {
      return "templates";
   }
   
    @Override
   public O getEdgeRealizer() {
      return edgeModel.getDefaultTemplate();
   }

   @Override
   public bO getNodeRealizer() {
      return nodeModel.getDefaultTemplate();
   }
   
   /**
    * Loads the network's templates into both models, restores legend visibility, position and
    * width from the settings, and refreshes the tables. Needs GUI mode, since both panels are
    * used.
    */
   private void updateForNetwork(Network network) {
      // Writing the network's own templates back is no change: a saved network stays saved.
      NetworkBundle bundle = mediator.getBundle(network);
      // Captured before any change, so a bundle that already had unsaved changes stays marked
      // changed.
      boolean wasSaved = bundle != null && !bundle.isChanged();
      NetworkTemplateSettings edgeSettings = edgeModel.getNetworkTemplateSettings();
      NetworkTemplateSettings nodeSettings = nodeModel.getNetworkTemplateSettings();
      
      edgeSettings.setSettingsNetwork(network.getEdgeTemplates(), false);
      edgeSettings.setDependingNetwork(network);
      // Guarantees at least one edge template: if the network brought none, the standard one is
      // added with an empty name.
      if (edgeModel.getElements().size() == 0) {
         edgeSettings.addTemplate(edgeModel.getStandardRealizer(), "");
      }
      nodeSettings.setSettingsNetwork(network.getNodeTemplates(), false);
      nodeSettings.setDependingNetwork(network);
      if (nodeModel.getElements().size() == 0) {
         nodeSettings.addTemplate(nodeModel.getStandardRealizer(), "");
      }
      nodeTemplatePanel.setLegendVisibility(nodeSettings.displayLegend); 
      edgeTemplatePanel.setLegendVisibility(edgeSettings.displayLegend);
      
      InteractiveLegendPanel legend = mediator.getWindow().getViewPaneHandler().getLegend(network);
      if (legend != null) {
         // The legend takes the position and width stored in the node settings; its height is kept
         // here and recomputed after the tables are refreshed.
         legend.setLocation(nodeSettings.posX, nodeSettings.posY);
         legend.setSize(nodeSettings.width, legend.getSize().height);   
      }
      nodeTemplatePanel.displayLegendAfterClickRefresh();
      edgeTemplatePanel.displayLegendAfterClickRefresh();
      edgeModel.fireTableDataChanged();
      nodeModel.fireTableDataChanged();
      if (legend != null) {
         // Runs after fireTableDataChanged so the height is computed from the refreshed template
         // rows.
         legend.setLegendPanelHeight();  
      }
      if (wasSaved) {
         bundle.setSaved();
      }
   }
   
   /**
    * Drops the previous network's templates while keeping the global ones, then loads the new
    * network's templates now or, if it is read-blocked, once unblockedForReadAccess fires for it.
    */
   public void changeCurrentNetwork(Network oldNet, Network currentNet) {
      NetworkTemplateSettings edgeSettings = edgeModel.getNetworkTemplateSettings();
      NetworkTemplateSettings nodeSettings = nodeModel.getNetworkTemplateSettings();
      
      edgeSettings.clearNonGlobal();
      nodeSettings.clearNonGlobal();

      BlockingManager bm = mediator.getBlockingManager();
      // if the network is read blocked, the update is done once it gets unblocked
      networkToUpdate = currentNet;
      // When currentNet is null, networkToUpdate becomes null too, so nothing is pending; when it
      // is read-blocked, it stays set and the tables show only what clearNonGlobal left until the
      // block is lifted.
      if (currentNet == null || (bm != null && bm.isReadBlocked(currentNet))) {
         nodeSettings.setDependingNetwork(null);
         edgeSettings.setDependingNetwork(null);
         nodeModel.fireTableDataChanged();
         edgeModel.fireTableDataChanged();
      } else {
         networkToUpdate = null;
         updateForNetwork(currentNet);
      }
      // Runs in both branches, so with no active network the apply actions end up disabled.
      updateApplyActions();
   }
   /**
    * Enables applying templates only for an active network that is not write-blocked; with no
    * blocking manager only the null check decides.
    */
   private void updateApplyActions() {
      Network currentNet = mediator.getActiveNetwork();
      BlockingManager bm = mediator.getBlockingManager();
      boolean apply = currentNet != null && (bm == null || !bm.isWriteBlocked(currentNet));
      nodeModel.getTemplateApplyAction().setEnabled(apply);
      edgeModel.getTemplateApplyAction().setEnabled(apply);
   }
   
   public List<bO> getAllNodeRealizers() {
      return nodeModel.getElements();
   }
   
   public List<O> getAllEdgeRealizers() {
      return edgeModel.getElements();
   }
   
   @Override
   public int getConfirmation() {
      return confirmation;
   }
   
   void setConfirmation(final int arg) {
      confirmation = arg;
   }
   
   @Override
   public boolean isDirected() {
      return isDirected;
   }
   
   void setDirected(final boolean arg) {
      isDirected = arg;
   }
   
    @Override
   public void setEdgeRealizer(final O er) {
      edgeModel.addTemplate(er, "", true, true, false);
   }

   @Override
   public void setNodeRealizer(final bO nr) {
      nodeModel.addTemplate(nr, "", true, true, false);
   }

   /**
    * Writes each template list as a GraphML file of its settings network, then stores direction
    * and confirmation in config. A failure in one file is logged and does not stop the other file
    * or the property writes.
    */
   @Override
   public void storeConfiguration(final Configuration config) {
      String path = ConfigurationManager.CONFIG_DIR + "edgetemplates";
      
		try {	
         File file = new File(path);
         // Creates the configuration directory on first save so the output stream below can open.
         if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
         }
         if (!file.exists()) {
            file.createNewFile();
		   }
         NetworkTemplateSettings nts = edgeModel.getNetworkTemplateSettings();
         Network dummy = nts.getSettingsNetwork(true);
        
         FileOutputStream out = new FileOutputStream(new File(path));
         try {
            GraphMLIOHandler ioHandler = new GraphMLIOHandler();
            // The write is bracketed by prepare and cleanup on the same network; the finally block
            // closes the stream even if writing throws.
            ioHandler.prepareWriteOnEDT(dummy);
            ioHandler.performWrite(out, dummy);
            ioHandler.cleanupWriteOnEDT(dummy);
         } finally {
            out.close();
         }
		} catch (IOException e) {
         logger.error("unable to save edge templates to \"" + path + "\": " + e.getMessage(), e);
      } catch (Exception e) {
         logger.error("unable to save edge templates to \"" + path + "\": " + e.getMessage(), e);
      }
		
      path = ConfigurationManager.CONFIG_DIR + "/nodetemplates";
      try {	
         File file = new File(path);
         if (!file.exists()) {
            file.createNewFile();
         }
         NetworkTemplateSettings nts = nodeModel.getNetworkTemplateSettings();
         Network dummy = nts.getSettingsNetwork(true);
        
         FileOutputStream out = new FileOutputStream(new File(path));
         try {
            GraphMLIOHandler ioHandler = new GraphMLIOHandler();
            ioHandler.prepareWriteOnEDT(dummy);
            ioHandler.performWrite(out, dummy);
            ioHandler.cleanupWriteOnEDT(dummy);
         } finally {
            out.close();
         }
      } catch (IOException e) {
         logger.error("unable to save node templates to \"" + path + "\": " + e.getMessage(), e);
      } catch (Exception e) {
         logger.error("unable to save node templates to \"" + path + "\": " + e.getMessage(), e);
      }
      
      config.setProperty(TEMPLATE_EDGE + ".direction", isDirected());
      config.setProperty(TEMPLATE_EDGE + ".confirmation", getConfirmation());
   }
   
    @Override
   public void retrieveConfiguration(final Configuration config) {
      String path = ConfigurationManager.CONFIG_DIR + "edgetemplates";
      try (FileInputStream in = new FileInputStream(new File(path))) {
         Network dummy = mediator.createDummyNetwork();
         GraphMLIOHandler ioHandler = new GraphMLIOHandler();
         try {
            // The post event sits in finally, so every pre event is paired with a post event even
            // if reading throws.
            dummy.fireNetworkModificationPreEvent("read edge templates");
            ioHandler.read(in, dummy);
         } finally {
            dummy.fireNetworkModificationPostEvent("read edge templates");
         }
         NetworkTemplateSettings nts = edgeModel.getNetworkTemplateSettings();
         nts.setSettingsNetwork(dummy, true);
		} catch (FileNotFoundException e) {
         logger.info(retrieveConfigError);
		} catch (Exception e) {
         logger.error(retrieveConfigError);
		}
      path = ConfigurationManager.CONFIG_DIR + "nodetemplates";
      try (FileInputStream in = new FileInputStream(new File(path))) {
         Network dummy = mediator.createDummyNetwork();
         GraphMLIOHandler ioHandler = new GraphMLIOHandler();
         try {
            dummy.fireNetworkModificationPreEvent("read node templates");
            ioHandler.read(in, dummy);
         } finally {
            dummy.fireNetworkModificationPostEvent("read node templates");
         }
    
         NetworkTemplateSettings nts = nodeModel.getNetworkTemplateSettings();
         nts.setSettingsNetwork(dummy, true);
		} catch (FileNotFoundException e) {
         logger.info(retrieveConfigError);
      } catch (Exception e) {
         logger.error(retrieveConfigError);
      }
      
      // Missing keys fall back to EDGE_CONFIRMATION (3) and EDGE_DIRECTED (false).
      setConfirmation(config.getInt(TEMPLATE_EDGE + ".confirmation", EDGE_CONFIRMATION));
      setDirected(config.getBoolean(TEMPLATE_EDGE + ".direction", EDGE_DIRECTED));
      // If no file supplied templates, the model's default template is added globally so neither
      // list starts empty.
      if (edgeModel.getNetworkTemplateSettings().getTemplates().size() == 0) {
         edgeModel.addTemplateGlobal(getEdgeRealizer(), "");
      }
      if (nodeModel.getNetworkTemplateSettings().getTemplates().size() == 0) {
         nodeModel.addTemplateGlobal(getNodeRealizer(), "");
      }
   }

   /**
	 * adds a template change listener to this manager
	 * @param tcl template change listener to be added
	 */
    @Override
	public void addNodeTemplateChangeListener(final TemplateChangeListener tcl) {
      nodeTemplateChangeListener.add(tcl);
	}
	
	/**
	 * adds a template change listener to this manager
	 * @param tcl template change listener to be added
	 */
    @Override
	public void addEdgeTemplateChangeListener(final TemplateChangeListener tcl) {
      edgeTemplateChangeListener.add(tcl);
	}
	
	/**
	 * removes a template change listener from this manager
	 * @param tcl template change listener to be removed
	 */
    @Override
	public void removeNodeTemplateChangeListener(final TemplateChangeListener tcl){
      nodeTemplateChangeListener.remove(tcl);

	}
	
	/**
	 * removes a template change listener from this manager
	 * @param tcl template change listener to be removed
	 */
    @Override
	public void removeEdgeTemplateChangeListener(final TemplateChangeListener tcl){
      edgeTemplateChangeListener.remove(tcl);
	}
	
	/**
	 * fires a <code>TemplateChangeEvent</code> for the node template to all listeners
	 */
	public void fireNodeTemplateChangeEvent() {
		// notify listeners
		TemplateChangeEvent<bO> tce = new TemplateChangeEvent<>(getNodeRealizer());
		// The set is null while the constructor is still inside retrieveConfiguration, because it
		// is assigned afterwards.
		if (nodeTemplateChangeListener != null){
         // Every listener receives the same event, carrying the current default node template, in
         // registration order.
         for (TemplateChangeListener tcl : nodeTemplateChangeListener) {
            tcl.onTemplateChangeEvent(tce);
         }
		}
	}
	
	/**
	 * fires a <code>TemplateChangeEvent</code> for the edge template to all listeners
	 */
	public void fireEdgeTemplateChangeEvent() {
		// notify listeners
		TemplateChangeEvent<O> tce = new TemplateChangeEvent<>(getEdgeRealizer());
		if (edgeTemplateChangeListener != null){
         // Same as for node templates: one shared event with the current default edge template,
         // delivered in registration order.
         for (TemplateChangeListener tcl : edgeTemplateChangeListener) {
            tcl.onTemplateChangeEvent(tce);
         }
		}
	}
	
	
	/**
	 * The enabled state of both apply actions is set by updateApplyActions.
	 */
	public Action getEdgeTemplateApplyAction(){
      return edgeModel.getTemplateApplyAction();
	}

	public Action getNodeTemplateApplyAction(){
      return nodeModel.getTemplateApplyAction();
	}

	public Action getNodeTemplateDeleteAction(){
      return nodeModel.getTemplateDeleteAction();
	}

	public Action getEdgeTemplateDeleteAction(){
      return edgeModel.getTemplateDeleteAction();
	}

	public static bO getStandardNodeRealizer(){
      return ConfigurationManager.standardNodeRealizer();
	}

	public static O getStandardEdgeRealizer(){
      return ConfigurationManager.standardEdgeRealizer();
	}

	public EdgeTemplateTableModel getEdgeTemplateTableModel(){
      return edgeModel;
	}

	public NodeTemplateTableModel getNodeTemplateTableModel(){
      return nodeModel;
	}

	/**
	 * Saves the legend's position and width into the node settings and copies both template lists
	 * into the depending network. Nothing happens without a depending network or without a legend
	 * for it.
	 */
	public void refreshNetworkWithTemplates() {
      Network dependingNetwork = nodeModel.getNetworkTemplateSettings().getDependingNetwork();
		if (dependingNetwork != null) {
         InteractiveLegendPanel iLegend = mediator.getWindow().getViewPaneHandler().getLegend(dependingNetwork);
         
         if (iLegend != null) {
            Point p = iLegend.getLocation();
            NetworkTemplateSettings eTTM = getEdgeTemplateTableModel().getNetworkTemplateSettings();
            NetworkTemplateSettings nTTM = getNodeTemplateTableModel().getNetworkTemplateSettings();
            nTTM.posX = (int)p.getX();   
            nTTM.posY = (int)p.getY();   
            nTTM.width = iLegend.getSize().width;
            BlockingManager bm = mediator.getBlockingManager();
            Network templateNodeNet = nTTM.getSettingsNetwork(false);
            Network templateEdgeNet = eTTM.getSettingsNetwork(false);
            // A write-blocked network can't be changed now, so the update is queued as a task;
            // otherwise the same update runs at once through TemplateUpdateTask's static method.
            if (bm != null && bm.isWriteBlocked(dependingNetwork)) {
               mediator.getTaskManager().addTask(new TemplateUpdateTask(dependingNetwork, templateNodeNet, templateEdgeNet, mediator));
            } else {
               TemplateUpdateTask.updateTemplates(dependingNetwork, templateNodeNet, templateEdgeNet);
            }
         }
		}
	}
}
