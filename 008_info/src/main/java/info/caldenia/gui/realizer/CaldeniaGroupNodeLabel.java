package info.caldenia.gui.realizer;

/**
 * The label of group nodes.
 */
public class CaldeniaGroupNodeLabel extends CaldeniaNodeLabel {

	public CaldeniaGroupNodeLabel() {
	}
}
