/*
 * Algorithm that applies one stored color as the network's background color. setBackgroundColor
 * must be called before run, and run passes the color to the network given through setNetwork.
 */
package info.caldenia.visualization.background;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

import java.awt.Color;

public class BackgroundColorSetter implements NetworkAlgorithm {

    private Color m_color;
    private Network m_network;
	
    public void setBackgroundColor(Color inputColor) {
        m_color = inputColor;
    }
    
    public void setColor(Network net) {
        net.setBackgroundColor(m_color);
    }
    
	@Override
	public void prepare() {}

	@Override
	public void run() {
		// Requires setNetwork to have been called first. A null or unset color is passed to the
		// network unchanged.
		setColor(m_network);
	}

	@Override
	public void cleanup() {}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	public void setNetwork(Network network) {
		m_network = network;
	}

}
