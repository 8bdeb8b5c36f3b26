/*
 * Callbacks for a view mode when read or write access to the active network changes.
 */
package info.caldenia.gui.view;

import org.graphdrawing.graphml.P.V;

public interface BlockableViewMode {
    public void activeNetworkWriteBlocked(V e);
    public void activeNetworkReadBlocked(V e);
    public void activeNetworkWriteUnblocked(V e);
    public void activeNetworkReadUnblocked(V e);
}
