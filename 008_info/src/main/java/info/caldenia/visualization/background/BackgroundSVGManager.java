/*
 * Algorithm that loads an SVG file and adds it to the network as a background drawable. It reads
 * the whole file as text and asks SVGBackgroundDrawable for the view box. Then it adds a drawable
 * built from that box and text, with zero margin. Both the input file and the network must be set
 * first; if either is missing, or the file does not exist, nothing is added.
 */
package info.caldenia.visualization.background;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.SVGBackgroundDrawable;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

public class BackgroundSVGManager implements NetworkAlgorithm {

	private File inputFile;
	private Network network;
		
	@Override
	public void setNetwork(Network network) {
		this.network = network;
	}

	private static final Logger logger = Logger.getLogger(BackgroundSVGManager.class);
	
	/**
	 * Imports a background picture from a SVG file to the actual network's background. 
	 */	
	public void doSetBackgroundSVG() {
		if (inputFile == null || !inputFile.exists()) return;
		if (network == null) return;
		
		String svgContent = "";
		// A read error is logged and the content stays empty, and processing continues with that
		// empty text. Whether anything is added then depends on what getViewBox returns for it.
		try {
			svgContent = this.readFile(inputFile);
		} catch (IOException e) {		
			String msg = "Error when reading specified SVG file: " + inputFile.getAbsolutePath();
			logger.error(msg, e);
		}
				
		int zOrder = 0;
		int margin = 0;
		String fileDisplayName = "External Vector Image";
		
		Rectangle viewBox = SVGBackgroundDrawable.getViewBox(svgContent);
		
		// When getViewBox returns null, no drawable is added and the background stays as it was.
		if (viewBox != null) {
			SVGBackgroundDrawable svgDrawable = new SVGBackgroundDrawable(viewBox, svgContent, fileDisplayName, margin, false);
	        this.network.addVisualizationBGDrawable(svgDrawable, false);
		}
	}
	
	private String readFile(File file) throws IOException {
        // Reads line by line and appends the system line separator after each line, so the text
        // keeps its lines, but the file's own line endings become the platform's. The reader is
        // closed in finally, even when reading fails.
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        String ls = System.getProperty("line.separator");
        
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }
        } finally {
            reader.close();
        }
        return stringBuilder.toString();
    }
	
	public void setInputFile(File inputFile) {		
		this.inputFile = inputFile;
	}

	@Override
	public void prepare() {}

	@Override
	public void run() {
		doSetBackgroundSVG();
	}

	@Override
	public void cleanup() {}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
