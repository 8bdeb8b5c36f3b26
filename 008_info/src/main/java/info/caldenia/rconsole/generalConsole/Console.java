package info.caldenia.rconsole.generalConsole;

import info.caldenia.console.ConsoleDisplay;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A console channel: ALL receives everything, USER the user's input, CALDENIA the commands caldenia
 * issues. {@link ConsoleWriter}s write to one or more channels; each display created from a channel
 * shows what was written to it, including the lines written before it was created.
 */
public class Console {

  public enum ConsoleType {
    ALL, USER, CALDENIA
  }

  private static final Map<ConsoleType, Console> INSTANCES = new EnumMap<ConsoleType, Console>(ConsoleType.class);

  private final List<String[]> m_lines = new ArrayList<String[]>();
  private final List<ConsoleDisplay> m_displays = new ArrayList<ConsoleDisplay>();
  private final List<ConsoleWriter> m_writers = new ArrayList<ConsoleWriter>();

  private Console() {
  }

  public static synchronized Console getConsoleInstance(ConsoleType type) {
    Console console = INSTANCES.get(type);
    if (console == null) {
      console = new Console();
      INSTANCES.put(type, console);
    }
    return console;
  }

  public synchronized ConsoleDisplay createDisplay() {
    ConsoleDisplay display = new ConsoleDisplay();
    for (ConsoleWriter writer : m_writers) {
      display.registerTextColor(writer.getName(), writer.getColor());
    }
    for (String[] line : m_lines) {
      display.writeLine(line[0], line[1]);
    }
    m_displays.add(display);
    return display;
  }

  synchronized void register(ConsoleWriter writer) {
    m_writers.add(writer);
    for (ConsoleDisplay display : m_displays) {
      display.registerTextColor(writer.getName(), writer.getColor());
    }
  }

  synchronized void write(String text, ConsoleWriter writer) {
    m_lines.add(new String[] { text, writer.getName() });
    for (ConsoleDisplay display : m_displays) {
      display.writeLine(text, writer.getName());
    }
  }

}
