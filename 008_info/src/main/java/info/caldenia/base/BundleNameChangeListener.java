/*
 * Callback that receives a bundle's new name.
 */
package info.caldenia.base;

public interface BundleNameChangeListener {

	public void nameChanged(String newName);
	
}
