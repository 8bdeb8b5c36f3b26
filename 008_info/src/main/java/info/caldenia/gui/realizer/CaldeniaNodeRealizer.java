/*
 * Declares no members, so implementing classes gain no methods from it.
 */
package info.caldenia.gui.realizer;

public interface CaldeniaNodeRealizer {
}
