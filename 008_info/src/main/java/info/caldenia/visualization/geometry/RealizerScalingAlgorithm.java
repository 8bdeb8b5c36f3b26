package info.caldenia.visualization.geometry;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

/**
 * Runs a RealizerScaling as a network algorithm. Without a network set, run does nothing.
 */
public class RealizerScalingAlgorithm implements NetworkAlgorithm {

    private final RealizerScaling scaler;


    public RealizerScalingAlgorithm(RealizerScaling scaler) {
        this.scaler = scaler;
    }

    public void prepare() {

        // nothing to do
    }

    public void run() {
        scaler.doLayout();
    }

    public void cleanup() {
        // nothing to do

    }

    public boolean mustRunOnMainThread() {

        // realizers are modified, so this code runs in the main thread
        return true;
    }

    public void setNetwork(Network network) {
        scaler.setNetwork(network);
    }

}
