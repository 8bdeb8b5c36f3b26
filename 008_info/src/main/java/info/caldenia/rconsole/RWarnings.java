package info.caldenia.rconsole;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the warnings of one network transfer between caldenia and R. Each warning has a subject
 * (an attribute name or a renaming) and a kind, the index into {@link #MESSAGES}.
 */
public class RWarnings {

  private static final String[] MESSAGES = {
      "node attribute of unsupported type skipped: ",
      "no name attribute in R, node ids generated: ",
      "R names could not be used as node ids, node ids generated: ",
      "node attribute renamed, R uses \"name\" for the node ids: ",
      "edge attribute of unsupported type skipped: ",
      "network attribute of unsupported type skipped: ",
      "whitespace replaced in name: ",
      "name prefixed to start with a letter: ",
      "characters not allowed in R names replaced: " };

  private final List<String> m_warnings = new ArrayList<String>();

  public void add(String subject, int kind) {
    m_warnings.add("WARNING: " + MESSAGES[kind] + subject);
  }

  public void clear() {
    m_warnings.clear();
  }

  public boolean existsWarnings() {
    return !m_warnings.isEmpty();
  }

  @Override
  public String toString() {
    return String.join("\n", m_warnings);
  }
}
