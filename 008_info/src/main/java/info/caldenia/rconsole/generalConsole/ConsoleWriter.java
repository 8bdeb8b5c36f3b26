/*
 * Writes text lines, tagged with this writer's name and colour, to each console channel given at
 * construction. The constructor registers the writer with those channels so their displays know
 * its colour before any line arrives.
 */
package info.caldenia.rconsole.generalConsole;

import java.awt.Color;

/**
 * Writes lines in one colour to the given console channels. {@link #DummyWriter} drops its lines.
 */
public class ConsoleWriter {

  /**
   * Has no channels, so both registration and write loop over nothing.
   */
  public static final ConsoleWriter DummyWriter = new ConsoleWriter(new Console.ConsoleType[0], "dummy", Color.black);

  private final Console.ConsoleType[] m_types;
  private final String m_name;
  private final Color m_color;

  public ConsoleWriter(Console.ConsoleType[] types, String name, Color color) {
    m_types = types;
    m_name = name;
    m_color = color;
    for (Console.ConsoleType type : types) {
      Console.getConsoleInstance(type).register(this);
    }
  }

  public void write(String text) {
    if (text == null) {
      return;
    }
    for (Console.ConsoleType type : m_types) {
      Console.getConsoleInstance(type).write(text, this);
    }
  }

  String getName() {
    return m_name;
  }

  Color getColor() {
    return m_color;
  }
}
