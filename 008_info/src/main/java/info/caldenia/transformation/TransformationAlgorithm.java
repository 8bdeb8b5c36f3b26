/*
 * Base for network transformations: run, which subclasses cannot override, only calls
 * doTransformation, so setNetwork must come first; prepare and cleanup do nothing.
 */
package info.caldenia.transformation;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

public abstract  class TransformationAlgorithm implements NetworkAlgorithm {

	protected Network network;

	public void setNetwork(Network n){
		this.network = n;
	}

	protected abstract void doTransformation();

	public void prepare(){

	}

	public final void run(){
		doTransformation();
	}

	public void cleanup(){

	}

}
