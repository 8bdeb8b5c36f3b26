/*
 * Service entry point that gives the extension loader a TextButtonExtension for each mediator and
 * names that class as its main class.
 */
package info.caldenia.ext.nlp;

import info.caldenia.base.Mediator;
import info.caldenia.ext.Extension;
import info.caldenia.ext.ExtensionService;

public class TextButtonExtensionService implements ExtensionService {

	@Override
	public Extension makeExtension(Mediator mediator) {
		return new TextButtonExtension(mediator);
	}

	@Override
	public String getMainClassName() {
		return TextButtonExtension.class.getCanonicalName();
	}

}
