/*
 * Single-method callback that receives each NetworkChangeEvent; getType tells its kinds apart.
 */
package info.caldenia.base;

import java.util.EventListener;

public interface NetworkChangeListener extends EventListener {

	void onNetworkChangeEvent(NetworkChangeEvent evt);
	
}
