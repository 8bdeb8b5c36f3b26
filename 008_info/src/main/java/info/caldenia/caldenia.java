/*
 * Sets up console logging at debug level and pattern when Mediator.DEVEL_MODE is set, and at warn
 * level otherwise. It then runs the macOS check and starts the application with DefaultMediator as
 * its class.
 */
package info.caldenia;

import info.caldenia.base.DefaultMediator;
import info.caldenia.base.Mediator;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.jdesktop.application.Application;

/**
 * Starts caldenia: sets up logging, checks for macOS and launches the main window.
 */
public class caldenia {

	public static void main(String[] args) {
		boolean debug = Mediator.DEVEL_MODE;
		BasicConfigurator.configure(new ConsoleAppender(new PatternLayout(debug ? Mediator.DEBUG_PATTERN : Mediator.WARN_PATTERN)));
		Logger.getRootLogger().setLevel(debug ? Level.DEBUG : Level.WARN);
		Mediator.checkForMacOS();
		Application.launch(DefaultMediator.class, args);
	}
}
