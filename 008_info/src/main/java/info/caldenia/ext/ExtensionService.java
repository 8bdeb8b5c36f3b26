package info.caldenia.ext;

import info.caldenia.base.Mediator;

/**
 * This interface can be used with the Java Service framework to load extensions. <br>
 * Use it as follows: <br>
 * <ol>
 * <li> Implement {@link ExtensionService} and its methods
 * (that are actually very small methods) </li>
 * <li> Put the main class (as obtained from {@link Class#getCanonicalName()})
 * of that implementation into a text file "info.caldenia.ext.ExtensionService"
 * 
 * located in a subdirectory META-INF/services <br>
 * </ol>
 * 
 */
public interface ExtensionService {

	/**
	 * create a single extension tied to the caldenia main mediator
	 * @param mediator the caldenia main mediator
	 * @return the extension
	 */
	public Extension makeExtension(Mediator mediator);
	
	/**
	 * get the main class name of the extension provided
	 * @return the main class name of the extension provided
	 */
	public String getMainClassName();
}
