/*
 * Factory that builds a KnimeExtension for a given mediator and names that class as the
 * extension's main class.
 */
package info.caldenia.ext.knime;

import info.caldenia.base.Mediator;
import info.caldenia.ext.Extension;
import info.caldenia.ext.ExtensionService;

public class KnimeExtensionService implements ExtensionService {

	@Override
	public Extension makeExtension(Mediator mediator) {
		return new KnimeExtension(mediator);
	}

	@Override
	public String getMainClassName() {
		return KnimeExtension.class.getCanonicalName();
	}
}
