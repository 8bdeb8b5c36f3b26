package info.caldenia.io;

import info.caldenia.base.Network;
import info.caldenia.util.ConfigurationManager;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class holds reading and writing methods for caldenia-vsn-files
 */
public class VSNIOHandler implements PlainInputHandler, PlainOutputHandler {

	/**
	 * The colors used by caldenia.
	 */
	private static final Color[] CALDENIA_COLORS = new Color[] {
		Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
		new Color(255, 0, 255), // magenta
		Color.CYAN, new Color(160, 0, 0),
		new Color(0, 160, 0),
		new Color(160, 160, 0),
		new Color(160, 0, 160),
		new Color(0, 160, 160),
		new Color(96, 144, 240),
		new Color(220, 220, 220),
		new Color(175, 175, 175),
		new Color(128, 128, 128),
		new Color(255, 255, 230)
	};

	/**
	 * Parse the caldenia color defined by the given parameter and returns
	 * Color.black if the color is undefined.
	 * 
	 * @param color the color to parse
	 * @return the found color or Color.black.
	 */
	public static Color parseCaldeniaColor(int color) {
		if (0 <= color && color < CALDENIA_COLORS.length)
			return CALDENIA_COLORS[color];
		else
			return Color.black;
	}

	/**
	 * Returns the index of the caldenia color nearest to the given parameter in
	 * linear RGB.
	 * 
	 * @param c the color to compute the index for
	 * @return the index of the nearest color
	 */
	public static int getNearestColorIndex(Color c) {
		int br = 0;
		double br_d = Double.MAX_VALUE;
		for (int i = 0; i < CALDENIA_COLORS.length; i++) {
			Color cCaldenia = VSNIOHandler.parseCaldeniaColor(i);
			double d = Math.sqrt(Math.pow(c.getRed() - cCaldenia.getRed(), 2)
					+ Math.pow(c.getGreen() - cCaldenia.getGreen(), 2)
					+ Math.pow(c.getBlue() - cCaldenia.getBlue(), 2));
			if (d < br_d) {
				br = i;
				br_d = d;
			}
		}
		return br;
	}

	public boolean canRead() {
		return handler.canRead();
	}

	public boolean canWrite() {
		return handler.canWrite();
	}

	public IOOptions getInputOptions() {
		return null;
	}

	public IOOptions getOutputOptions() {
		return null;
	}

	/**
	 * Returns the description of the caldenia 1.0 file format.
	 * 
	 * @return the String "caldenia 1.0 files"
	 */
	public String getFileFormatDescription() {
		return "caldenia 1.0 files";
	}

	/**
	 * Returns a String indicating that the return value of this method is a
	 * caldenia 1.0 File.
	 * 
	 * @return a String indicating that type of the filetype ("fileType.vsn")
	 */
	public String getFileFormatID() {
		return "fileType.vsn";
	}

	/**
	 * Returns an array with one string "vsn".
	 * 
	 * @return an array with one String: "vsn"
	 */
	public String[] getFileNameExtensions() {
		return new String[] { "vsn" };
	}

	public boolean isLayoutEnabled() {
		return true;
	}

	public boolean isInputOptionsEnabled() {
		return false;
	}

	public boolean isOutputOptionsEnabled() {
		return false;
	}

	/**
	 * This method writes the given network to the given stream at the
	 * caldenia-vsn-Format.
	 * 
	 * @param out the OutputStream to write the network in caldenia-vsn-Format to
	 * @param network the Network to write
	 * @throws IOException if there are problems writing to the specified Stream or
	 *           with the Network-object.
	 */
	public void write(OutputStream out, Network network) throws IOException {
		handler.setParameterEncoder(new VSNParameterEncoder(network));
		handler.write(network.getGraph2D(), out);
	}

	/**
	 * This method reads a graph in the caldenia-vsn-Format from the given InputStream
	 * and writes it in the given network.
	 * 
	 * @param in The InputStream to read the graph from
	 * @param network The network to write the graph at
	 * @throws IOException if problems occur during reading from the stream.
	 */
	public void read(InputStream in, Network network) throws IOException {
		handler.setParameterParser(new VSNParameterParser(network));
		handler.read(network.getGraph2D(), in);

		network.getNodeAttributeManager().setLabelAttribute(
				ConfigurationManager.getString("attributes.vsnLabel"));
		network.getEdgeAttributeManager().setLabelAttribute(
				ConfigurationManager.getString("attributes.vsnValue"));
	}

	/**
	 * Returns false.
	 * 
	 * @return false.
	 */
	public boolean doLayoutAfterLoading() {
		return false;
	}

	private final de.uka.algo.io.GWIOHandler handler = new de.uka.algo.io.GWIOHandler();
}
