/*
 * Gives each input or output handler the network it reads from or writes into, through a single
 * setNetwork method that the I/O code calls before handlers are used.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.c.e;
import org.graphdrawing.graphml.e.k;

public interface CustomIOHandler {
	
	public void setNetwork(Network n);

	interface CustomOutputHandler extends CustomIOHandler, k{}
	interface CustomInputHandler extends CustomIOHandler, e{}
}
