/*
 * Each display is a log4j appender attached once to its logger and cached by logger name in a
 * static map, so repeated lookups share one appender and one text pane.
 */
package info.caldenia.console;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Shows the messages of one log4j logger in a {@link ConsoleDisplay}. There is one display per
 * logger name; the root logger is named "".
 */
public class LogDisplay extends AppenderSkeleton {

	private static final Map<String, LogDisplay> DISPLAYS = new HashMap<String, LogDisplay>();

	private final ConsoleDisplay m_display = new ConsoleDisplay();

	private LogDisplay() {
		m_display.registerTextColor(Level.ERROR.toString(), Color.red);
		m_display.registerTextColor(Level.FATAL.toString(), Color.red);
		m_display.registerTextColor(Level.WARN.toString(), Color.orange.darker());
		m_display.registerTextColor(Level.INFO.toString(), Color.black);
		m_display.registerTextColor(Level.DEBUG.toString(), Color.gray);
	}

	/**
	 * Synchronized so two threads asking for the same new name create and attach only one
	 * appender, and the map keeps the one that is attached.
	 */
	public static synchronized LogDisplay getLogDisplay(String loggerName) {
		LogDisplay display = DISPLAYS.get(loggerName);
		if (display == null) {
			display = new LogDisplay();
			Logger logger = loggerName.isEmpty() ? Logger.getRootLogger() : Logger.getLogger(loggerName);
			logger.addAppender(display);
			DISPLAYS.put(loggerName, display);
		}
		return display;
	}

	public ConsoleDisplay getDisplay() {
		return m_display;
	}

	@Override
	protected void append(LoggingEvent event) {
		// Example: an error event "disk full" becomes the line "ERROR: disk full", shown in red
		// because the level's string is the key registered in the constructor.
		String text = event.getLevel() + ": " + event.getRenderedMessage();
		m_display.writeLine(text, event.getLevel().toString());
	}

	public void close() {
	}

	public boolean requiresLayout() {
		return false;
	}
}
