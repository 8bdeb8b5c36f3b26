package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.gui.view.ParallelEdgeDrawer;
import info.caldenia.io.InputHandler;
import info.caldenia.io.OutputHandler;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Helpers;
import info.caldenia.util.Lang;
import info.caldenia.util.ParallelEdgesMap;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.F;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bZ;

/**
 * Holds the view and GUI state for one network. A listener added in the constructor sets the
 * unsaved flag on structural, attribute, label and 2D property changes, but not on selection
 * changes.
 */
public class NetworkBundle {
    // contains all objects that contain state of a network
    // network, overview, paralleEdgeStuff, IOHandlers, name
    // whetherUnchanged

    private final Network network;

    private ParallelEdgesMap parallelMap;
    private ParallelEdgeDrawer drawer;
    private as view;
    private bZ overView;
    private Component tab;

    private OutputHandler outHandler;
    private InputHandler inHandler;

    private boolean changed;
    private File file;
    private String temporaryName;
    private boolean paintEnabled;

    public NetworkBundle(final Network network) {
        this.network = network;
        file = null;

        changed = false;
        paintEnabled = true;

        final BundleNetworkListener listener = new BundleNetworkListener();
        this.network.getEventProxy().addNetworkEventListener(listener);
    }

    /**
     * Marks the bundle as changed when the underlying network is modified and
     * updates the background when the network's background changes.
     */
    public class BundleNetworkListener implements NetworkEventProxy.NetworkEventListener {

        public void attributeStructureChanged(final Network source,
                final AttributeStructure.AttributeScope scope) {
            setChanged();

        }

        public void itemsChanged(final Network source, final AttributeStructure.AttributeScope scope) {
            setChanged();
        }

        public void attributeValuesChanged(final Network source,
                final AttributeStructure.AttributeScope scope, String attributeName) {
            setChanged();

        }

        public void selectionChanged(final Network source, final AttributeStructure.AttributeScope scope) {
            // selection changes do not mark the network as changed
        }

        public void labelAttributeChanged(final Network source, final AttributeStructure.AttributeScope scope,
                final AttributeInterface<?> attribute) {
            setChanged();
        }

        public void backgroundChanged(final Network source) {
            // Background events from other networks are ignored; only this bundle's own network
            // updates the view.
            if (network == source) {
                updateBackground();
            }
        }

        @Override
        public void item2DPropertiesChanged(final Network source, final AttributeStructure.AttributeScope scope,
                final Set<String> changed) {
            setChanged();
        }
    }

    /**
     * The view must be assigned before updateBackground, which does nothing while view is null.
     * The parallel edge map is then built over the graph and the drawer over the new view, and
     * both replace any earlier ones.
     */
    public void setView(final as view, final bZ overView) {
        this.view = view;
        this.overView = overView;
        updateBackground();
        parallelMap = new ParallelEdgesMap(network.getGraph2D());
        drawer = new ParallelEdgeDrawer(parallelMap, this.view);
        drawer.redraw();
    }

    public as getView() { return view; }

    public bZ getOverView() { return overView; }

    public void dispose() {
        removeView();
    }

    /**
     * The drawer is cleared only when a parallel map exists; view and map are handled
     * independently.
     */
    public void removeView() {
        if (view != null) {
            network.getGraph2D().removeView(view);
            view = null;
        }
        if (parallelMap != null) {
            parallelMap.dispose();
            drawer = null;
        }
    }

    /**
     * Returns whether the network has unsaved changes.
     */
    public boolean isChanged() { return changed; }

    /**
     * This method sets the workspace to be changed, unless the workspace was already
     * marked as changed without save.
     */
    public void setChanged() {
        // The title is refreshed only on the transition from unchanged to changed, not on every
        // event.
        if (changed) { return; }
        changed = true;
        final Mediator instance = Mediator.getInstance();
        // Outside GUI mode only the flag changes; there is no window to update.
        if (instance == null || !instance.isInGUIMode()) { return; }
        instance.getWindow().updateTitle();
    }

    /**
     * Removes the changed mark without performing an actual save.
     */
    public void setSaved() {
        // Mirror of setChanged: the title refreshes only on the transition back to unchanged.
        if (!changed) { return; }
        changed = false;
        final Mediator instance = Mediator.getInstance();
        if (instance == null || !instance.isInGUIMode()) { return; }
        instance.getWindow().updateTitle();
    }

    /**
     * Records that the network was saved to the given file with the given handler and
     * marks it as not changed.
     * 
     * @param saveFile the file the network was saved to
     * @param outHandler the output handler used for saving
     */
    public void setSaved(final File saveFile, final OutputHandler outHandler) {
        // Clears the flag unconditionally and refreshes no title directly. Name listeners are told
        // the new name derived from saveFile.
        changed = false;
        file = saveFile;
        this.outHandler = outHandler;
        fireBundleNameChangedListener();
    }

    public File getFile() { return file; }

    /**
     * Returns the network of this bundle
     */
    public Network getNetwork() { return network; }

    /**
     * Precedence: the saved file name, then the temporary name, then the localized unnamed label.
     * A "*" is appended while there are unsaved changes, e.g. "net.graphml*" before shortening.
     */
    public String getTabName() {
        final StringBuffer sb = new StringBuffer();
        if (file != null && !file.getPath().equals("")) {
            sb.append(Helpers.getShortenedName(file.getName()));
        } else {
            if (temporaryName != null && !temporaryName.equals("")) {
                sb.append(Helpers.getShortenedName(temporaryName));
            } else {
                sb.append(Lang.getString("misc.unnamedNetwork"));
            }
        }
        if (changed) {
            sb.append("*");
        }
        return sb.toString();
    }

    public String getTabToolTip() {
        final StringBuffer sb = new StringBuffer();
        if (file != null && !file.getPath().equals("")) {
            sb.append(Helpers.getShortenedToolTip(file));
        } else {
            if (temporaryName != null && !temporaryName.equals("")) {
                sb.append(temporaryName);
            } else {
                sb.append(Lang.getString("misc.unnamedNetwork"));
            }
        }
        if (changed) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * This method returns the file name of the network without graphml extension if the
     * network is saved, otherwise its temporary name, or the unnamed network label if
     * neither is set
     */
    public String getNetworkName() {
        // Examples: "net.graphml" gives "net" and "net.graphmlz" gives "net". The first replaceAll
        // leaves ".graphmlz" alone because of the $ anchor, so the second one removes it.
        if (file != null && !file.getName().equals("")) {
            return file.getName().replaceAll("\\.graphml$", "").replaceAll("\\.graphmlz$",
                    "");
        } else {
            if (temporaryName != null && !temporaryName.equals("")) {
                return temporaryName;
            } else {
                return Lang.getString("misc.unnamedNetwork");
            }
        }
    }

    /**
     * returns the parallelEdgeDrawer for this networks visual effects
     * 
     * @return the parallelEdgeDrawer of the network connected to this manager
     */
    public ParallelEdgeDrawer getDrawer() { return drawer; }

    public Component getTab() {
        return tab;

    }

    public void setTab(final Component tab) {
        this.tab = tab;
    }

    public InputHandler getInHandler() {
        return inHandler;
    }

    public void setInHandler(final InputHandler inHandler) {
        this.inHandler = inHandler;
    }

    public OutputHandler getOutHandler() {
        return outHandler;
    }

    public void setTemporaryName(final String temporaryName) {
        this.temporaryName = temporaryName;
        fireBundleNameChangedListener();
    }

    /*
     * Listen to changed network names.
     */

    private final LinkedList<BundleNameChangeListener> nameChangeListeners = new LinkedList();

    public void addBundleNameChangeListener(final BundleNameChangeListener listener) {
        // Duplicates are ignored, so each listener is notified at most once per change.
        if (!nameChangeListeners.contains(listener)) {
            nameChangeListeners.add(listener);
        }
    }

    public void removeBundleNameChangedListener(final BundleNameChangeListener listener) {
        nameChangeListeners.remove(listener);
    }

    private void fireBundleNameChangedListener() {
        final Iterator<BundleNameChangeListener> i = nameChangeListeners.iterator();
        while (i.hasNext()) {
            final BundleNameChangeListener listener = i.next();
            // Every listener gets the name as computed at that moment, following the same
            // precedence as getNetworkName.
            listener.nameChanged(getNetworkName());
        }
    }

    /**
     * Gets the visualization background drawable of the associated network
     * if there is exactly one
     * @return the active BackgroundDrawable, or null
     */
    @Deprecated
    public BackgroundDrawable getVisualizationBGDrawable() {
        final List<BackgroundDrawable> drawables = network.getAllVisualizationBGDrawables(
                true, false);
        // Returns null for zero drawables as well as for more than one.
        if (drawables.size() > 1 || drawables.size() == 0)
            return null;
        else
            return drawables.get(0);
    }

    /**
     * Sets all visualization background drawables as active in the view
     */
    public void updateBackground() {
        if (view != null) {
            // removing all background related stuff first
            for (final BackgroundDrawable bgDrawable : (Collection<BackgroundDrawable>) view.J()) {
                view.d(bgDrawable);
            }
            // add the visualization drawables of the network to the view
            for (final BackgroundDrawable bgDrawable : network
                    .getAllVisualizationBGDrawables(true, true)) {
                view.c(bgDrawable);
            }
            final Color networkBGColor = network.getBackgroundColor();
            // When the network has no colour of its own, the configured default background is
            // used.
            final Color newColor = networkBGColor != null ? networkBGColor
                    : ConfigurationManager.getDefaultBackgroundColor();
            // The colour is applied only when the canvas is an F; otherwise the view is just
            // refreshed.
            if (view.M() instanceof F) {
                final F canv = view.M();
                canv.a(newColor);
            }
            view.x();
        }
    }

    public boolean isPaintEnabled() {
        return paintEnabled;
    }

    /**
     * This method allows the enabling/disabling of drawing
     */
    void setPaintEnabled(final boolean paintEnabled) {
        this.paintEnabled = paintEnabled;
    }

}
