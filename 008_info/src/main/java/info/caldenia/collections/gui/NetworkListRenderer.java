/*
 * Draws network list entries by looking up each network's bundle through the mediator and passing
 * its network name, or null when there is no bundle, to a wrapped renderer that builds the
 * component actually shown.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class NetworkListRenderer extends DefaultListCellRenderer {
	
	static private final long serialVersionUID = -1751368287223255054L;
	
	/**
	 * The wrapped renderer does all the drawing; this class only swaps the displayed value.
	 */
	private final ListCellRenderer renderer;
	private final Mediator mediator;
	
	
	public NetworkListRenderer(ListCellRenderer renderer, Mediator mediator) {
		this.renderer = renderer;
		this.mediator = mediator;
	}
	
	
	
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		String name = null;

		// The value is cast to Network, so this renderer suits only lists whose items are
		// networks.
		NetworkBundle netBundle = mediator.getBundle((Network) value);

		if (netBundle != null) {
			name = netBundle.getNetworkName();
		}
		
		return renderer.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
	}
	
	
}
