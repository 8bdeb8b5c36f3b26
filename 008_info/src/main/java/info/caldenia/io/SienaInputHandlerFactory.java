/*
 * Describes the Siena ".dat" format and builds SienaInputHandler instances from its current
 * settings. An option handler offers "Edge codes" and "Directed" properties whose listeners write
 * into the factory's fields, so each getInputHandler call takes the latest values. Node count and
 * missing-edge tokens change only through the setters. The options object returns dialog ID
 * "io.siena" and the option handler, and does nothing in its other methods.
 */
package info.caldenia.io;

import info.caldenia.base.Network;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.P;

public class SienaInputHandlerFactory implements InputHandlerFactory{

	@SuppressWarnings("static-method")
	public String getFileFormatDescription() {
		return "Siena files";
	}
	
	@SuppressWarnings("static-method")
	public String getFileFormatID() {
		return "fileType.siena";
	}
	
	@SuppressWarnings("static-method")
	public String[] getFileNameExtensions() {
		// Each call returns a new array, so a caller that changes it affects no other caller.
		String [] names = {"dat"};
		return names;
	}

	@Override 
	public InputHandler getInputHandler() {
		// Each handler gets a snapshot of the settings, so later option changes do not affect
		// handlers already built.
		return new SienaInputHandler(edgeTokens,directed,nodeCount, missingEdgeTokens);
	}

	@Override
	public IOOptions getInputOptions() {
		return inputOptions;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return true;		
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	public void setEdgeTokens(String edgeTokens_) {
		edgeTokens = edgeTokens_;		
	}
	
	public void setMissingEdgeTokens(String missingEdgeTokens_) {
		missingEdgeTokens = missingEdgeTokens_;		
	}
	
	public void setDirected(boolean directed_) {
		directed = directed_;
	}
	
	public void setNodeCount(int nodeCount_) {
		nodeCount = nodeCount_;
	}

	final private N optionHandler;
	private String edgeTokens = new String("1");
	private boolean directed = true;
	final private IOOptions inputOptions;
	private int nodeCount = Integer.MAX_VALUE;
	private String missingEdgeTokens = new String("9");
	/**
	 * Field initializers run before this body, so the properties start from "1" and true.
	 */
	public SienaInputHandlerFactory() {
		optionHandler = new N(getFileFormatDescription() + " Options");
		P edgeCodesProperty = optionHandler.b("Edge codes", edgeTokens);
		P directedProperty = optionHandler.a("Directed", directed);

		// install listeners that store the options
		edgeCodesProperty.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// The casts expect the property to deliver a String and a Boolean, and a null
				// Boolean would fail when unboxed.
				edgeTokens = (String) evt.getNewValue();
			}
		});// end anonymous class
		directedProperty.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				directed = (Boolean) evt.getNewValue();
			}
		});// end anonymous class

		// Apply, reset and the configuration methods do nothing, so option values live only in
		// this factory's fields and are not stored in any configuration.
		inputOptions = new IOOptions() {
			@Override
			public String getDialogID() {
				return "io.siena";
			}

			@Override
			public void doApply(Object[] cmdParams) {
			}

			@Override
			public void doReset() {
			}

			@Override
			public N getOptionHandler() {
				return optionHandler;
			}

			@Override
			public void retrieveConfiguration(Configuration config) {
			}

			@Override
			public void setFile(File file) {
			}

			@Override
			public void setNetwork(Network n) {
			}

			@Override
			public void storeConfiguration(Configuration config) {
			}
		};
	}

	
}
