/*
 * Algorithm that clears the network's background. run removes all visualization background
 * drawables and then resets the background color to null.
 */
package info.caldenia.visualization.background;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

public class RemoveBackgroundAlgorithm implements NetworkAlgorithm {

    private Network network;

    @Override
    public void prepare() {
        // nothing to do
    }

    @Override
    public void run() {
        // setNetwork must be called first; with no network set, run throws a NullPointerException.
        network.removeAllVisualizationBGDrawables(true, true);
        network.setBackgroundColor(null);
    }

    @Override
    public void cleanup() {
        // nothing to do
    }

    @Override
    public boolean mustRunOnMainThread() {
        return false;
    }

    @Override
    public void setNetwork(Network network) {
        this.network = network;
    }
}
