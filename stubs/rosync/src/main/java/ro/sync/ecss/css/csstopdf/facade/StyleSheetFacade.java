/* Stand-in for the editor SDK class of the same name (not served): the parsed style sheets of a
 * run. Parsing is handed to Batik's CSS parser; this class keeps the rules, matches their
 * selectors against DOM elements and orders the declarations by the CSS cascade. */
package ro.sync.ecss.css.csstopdf.facade;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.batik.css.parser.Parser;
import org.w3c.css.sac.AttributeCondition;
import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;
import org.w3c.css.sac.CombinatorCondition;
import org.w3c.css.sac.Condition;
import org.w3c.css.sac.ConditionalSelector;
import org.w3c.css.sac.DescendantSelector;
import org.w3c.css.sac.DocumentHandler;
import org.w3c.css.sac.ElementSelector;
import org.w3c.css.sac.ErrorHandler;
import org.w3c.css.sac.InputSource;
import org.w3c.css.sac.LexicalUnit;
import org.w3c.css.sac.SACMediaList;
import org.w3c.css.sac.Selector;
import org.w3c.css.sac.SelectorList;
import org.w3c.css.sac.SiblingSelector;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ro.sync.basic.io.IOUtil;
import ro.sync.ecss.component.CSSInputSource;

public class StyleSheetFacade {

  /** One declaration of a rule. */
  private static final class Declaration {
    final String name;
    final String value;
    final boolean important;

    Declaration(String name, String value, boolean important) {
      this.name = name;
      this.value = value;
      this.important = important;
    }
  }

  /** A selector with its declarations. */
  private static final class Rule {
    final Selector selector;
    final String pseudoElement;
    final int specificity;
    final int order;
    final List<Declaration> declarations;
    final boolean bundled;

    Rule(Selector selector, int order, List<Declaration> declarations, boolean bundled) {
      this.bundled = bundled;
      this.selector = selector;
      this.pseudoElement = pseudoElementOf(selector);
      this.specificity = specificity(selector);
      this.order = order;
      this.declarations = declarations;
    }
  }

  /** One @page rule. */
  private static final class PageRule {
    final String name;
    final String pseudo;
    final List<Declaration> declarations;

    PageRule(String name, String pseudo, List<Declaration> declarations) {
      this.name = name;
      this.pseudo = pseudo;
      this.declarations = declarations;
    }
  }

  private final List<Rule> rules = new ArrayList<>();
  private final List<PageRule> pageRules = new ArrayList<>();
  private final List<String> names = new ArrayList<>();
  private final Set<String> imported = new HashSet<>();
  /** The style sheet being parsed is the converter's own (source type 0). */
  private boolean bundled;

  /**
   * Parses the style sheets in the given order (later ones win on equal specificity). Errors in
   * a style sheet drop the rule in error only.
   */
  public StyleSheetFacade(CSSInputSource[] sources) throws IOException {
    for (CSSInputSource source : sources) {
      InputSource is = source.getInputSource();
      names.add(is.getURI());
      bundled = source.getSourceType() == 0;
      parse(IOUtil.read(is.getCharacterStream()).toString(), is.getURI());
    }
  }

  /**
   * The locations of the style sheets, @import-ed ones included.
   */
  public String[] getStyleSheetNames() {
    return names.toArray(new String[0]);
  }

  /**
   * The cascaded values of an element: the matching rules and the style attribute, ordered by
   * importance, specificity and order. Shorthands are expanded.
   *
   * @param element The element.
   * @param pseudoElement null, or "before" / "after".
   * @param styleAttribute The element's style attribute, or null.
   */
  public Map<String, String> getStyle(Element element, String pseudoElement, String styleAttribute) {
    List<Rule> matched = new ArrayList<>();
    for (Rule rule : rules) {
      if (equal(rule.pseudoElement, pseudoElement) && matches(rule.selector, element)) {
        matched.add(rule);
      }
    }
    // The converter's own rules yield to the others whatever their specificity, as a browser's do.
    matched.sort((a, b) -> a.bundled != b.bundled ? Boolean.compare(b.bundled, a.bundled)
        : a.specificity != b.specificity
        ? Integer.compare(a.specificity, b.specificity) : Integer.compare(a.order, b.order));
    List<Declaration> inline = pseudoElement == null && styleAttribute != null
        ? parseDeclarations(styleAttribute, null) : List.of();
    Map<String, String> normal = new LinkedHashMap<>();
    Map<String, String> important = new LinkedHashMap<>();
    for (Rule rule : matched) {
      for (Declaration d : rule.declarations) {
        (d.important ? important : normal).put(d.name, d.value);
      }
    }
    for (Declaration d : inline) {
      (d.important ? important : normal).put(d.name, d.value);
    }
    normal.putAll(important);
    return normal;
  }

  /**
   * The properties of a page: "@page", then "@page :first" (for the first page only), then
   * "@page name", then "@page name:first".
   */
  public Map<String, String> getPageStyle(String pageName, boolean firstPage) {
    Map<String, String> result = new LinkedHashMap<>();
    for (int pass = 0; pass < 4; pass++) {
      for (PageRule rule : pageRules) {
        boolean named = rule.name != null;
        boolean first = "first".equals(rule.pseudo);
        if (rule.pseudo != null && !first) {
          continue;
        }
        boolean applies;
        switch (pass) {
          case 0: applies = !named && !first; break;
          case 1: applies = !named && first && firstPage; break;
          case 2: applies = named && !first && rule.name.equals(pageName); break;
          default: applies = named && first && firstPage && rule.name.equals(pageName);
        }
        if (applies) {
          for (Declaration d : rule.declarations) {
            result.put(d.name, d.value);
          }
        }
      }
    }
    return result;
  }

  private void parse(String css, String baseUri) throws IOException {
    // The parser knows the CSS 2 pseudo-element syntax only.
    css = css.replaceAll("::(before|after|first-line|first-letter)", ":$1");
    // It takes the character after an escape into the string, also a closing quote ("\2022",
    // "\"", "\\"): there the escape is written as six hex digits and a space. Escapes are read
    // from the left, so the "b" of "\\b" is no escape.
    css = Pattern.compile("\\\\(?:([0-9a-fA-F]{1,6})\\s?|(.))(?=([\"'])?)").matcher(css).replaceAll(r -> Matcher.quoteReplacement(
        r.group(3) == null ? r.group() : String.format("\\%06x ",
            r.group(1) != null ? Integer.parseInt(r.group(1), 16) : (int) r.group(2).charAt(0))));
    Handler handler = new Handler(this, baseUri);
    // Each statement is parsed alone, so one the parser does not know (a CSS 3 selector, say)
    // drops only that rule, as CSS wants; the rules of a @media block are parsed one by one.
    for (String statement : statements(css)) {
      String trimmed = statement.trim();
      int open = trimmed.indexOf('{');
      if (trimmed.regionMatches(true, 0, "@media", 0, 6) && open != -1 && trimmed.endsWith("}")) {
        String media = trimmed.substring(0, open + 1);
        for (String inner : statements(trimmed.substring(open + 1, trimmed.length() - 1))) {
          parseStatement(media + inner + "}", baseUri, handler);
        }
      } else {
        parseStatement(trimmed, baseUri, handler);
      }
      // An imported style sheet comes before the rules that follow its @import.
      for (String[] imp : handler.imports) {
        if (imported.add(imp[0])) {
          names.add(imp[0]);
          try (Reader r = EncodingDetectorFacade.createReader(new URL(imp[0]))) {
            parse(IOUtil.read(r).toString(), imp[0]);
          }
        }
      }
      handler.imports.clear();
    }
  }

  private static void parseStatement(String statement, String baseUri, Handler handler) throws IOException {
    Parser parser = new Parser();
    parser.setDocumentHandler(handler);
    parser.setErrorHandler(new ErrorHandler() {
      @Override
      public void warning(CSSParseException e) {
      }

      @Override
      public void error(CSSParseException e) {
      }

      @Override
      public void fatalError(CSSParseException e) {
      }
    });
    InputSource is = new InputSource(new StringReader(statement));
    is.setURI(baseUri);
    try {
      parser.parseStyleSheet(is);
    } catch (CSSException | IllegalStateException e) {
      // The statement is dropped.
    }
    // A statement the parser gave up on inside a block leaves no open block behind.
    handler.current = null;
    handler.skippedMedia = 0;
  }

  /**
   * Splits CSS text into its top level statements: rules with their block, at-rules up to their
   * ';' or with their block. Comments are left out.
   */
  private static List<String> statements(String css) {
    List<String> result = new ArrayList<>();
    StringBuilder current = new StringBuilder();
    int depth = 0;
    char quote = 0;
    for (int i = 0; i < css.length(); i++) {
      char c = css.charAt(i);
      if (quote != 0) {
        current.append(c);
        if (c == '\\' && i + 1 < css.length()) {
          current.append(css.charAt(++i));
        } else if (c == quote) {
          quote = 0;
        }
        continue;
      }
      if (c == '/' && i + 1 < css.length() && css.charAt(i + 1) == '*') {
        int end = css.indexOf("*/", i + 2);
        i = end == -1 ? css.length() : end + 1;
        continue;
      }
      current.append(c);
      if (c == '"' || c == '\'') {
        quote = c;
      } else if (c == '{') {
        depth++;
      } else if (c == '}') {
        depth = Math.max(0, depth - 1);
        if (depth == 0) {
          result.add(current.toString());
          current.setLength(0);
        }
      } else if (c == ';' && depth == 0) {
        result.add(current.toString());
        current.setLength(0);
      }
    }
    if (current.toString().trim().length() > 0) {
      result.add(current.toString());
    }
    return result;
  }

  private static List<Declaration> parseDeclarations(String text, String baseUri) {
    Parser parser = new Parser();
    Handler handler = new Handler(null, baseUri);
    parser.setDocumentHandler(handler);
    handler.current = new ArrayList<>();
    try {
      parser.parseStyleDeclaration(new InputSource(new StringReader(text)));
    } catch (CSSException | IOException e) {
      // What was read before the error is kept.
    }
    return handler.current;
  }

  /** Receives the parser's events. */
  private static final class Handler implements DocumentHandler {
    private final String baseUri;
    private List<Declaration> current;
    private SelectorList selectors;
    private int skippedMedia;
    private final List<String[]> imports = new ArrayList<>();
    private final StyleSheetFacade owner;
    private String pageName;
    private String pagePseudo;

    Handler(StyleSheetFacade owner, String baseUri) {
      this.owner = owner;
      this.baseUri = baseUri;
    }

    @Override
    public void startDocument(InputSource source) {
    }

    @Override
    public void endDocument(InputSource source) {
    }

    @Override
    public void comment(String text) {
    }

    @Override
    public void ignorableAtRule(String atRule) {
    }

    @Override
    public void namespaceDeclaration(String prefix, String uri) {
    }

    @Override
    public void importStyle(String uri, SACMediaList media, String defaultNamespaceURI) {
      if (forPrint(media)) {
        imports.add(new String[] {resolve(baseUri, uri)});
      }
    }

    @Override
    public void startMedia(SACMediaList media) {
      if (skippedMedia > 0 || !forPrint(media)) {
        skippedMedia++;
      }
    }

    @Override
    public void endMedia(SACMediaList media) {
      if (skippedMedia > 0) {
        skippedMedia--;
      }
    }

    @Override
    public void startPage(String name, String pseudoPage) {
      pageName = name;
      pagePseudo = pseudoPage;
      current = new ArrayList<>();
    }

    @Override
    public void endPage(String name, String pseudoPage) {
      if (skippedMedia == 0 && owner != null) {
        owner.pageRules.add(new PageRule(pageName, pagePseudo, current));
      }
      current = null;
    }

    @Override
    public void startFontFace() {
      current = new ArrayList<>();
    }

    @Override
    public void endFontFace() {
      current = null;
    }

    @Override
    public void startSelector(SelectorList list) {
      selectors = list;
      current = new ArrayList<>();
    }

    @Override
    public void endSelector(SelectorList list) {
      if (skippedMedia == 0 && owner != null) {
        for (int i = 0; i < selectors.getLength(); i++) {
          owner.rules.add(new Rule(selectors.item(i), owner.rules.size(), current, owner.bundled));
        }
      }
      current = null;
    }

    @Override
    public void property(String name, LexicalUnit value, boolean important) {
      if (current != null) {
        expand(name.toLowerCase(Locale.ROOT), value, important, current, baseUri);
      }
    }

    private static boolean forPrint(SACMediaList media) {
      if (media == null || media.getLength() == 0) {
        return true;
      }
      for (int i = 0; i < media.getLength(); i++) {
        String m = media.item(i).toLowerCase(Locale.ROOT);
        if (m.equals("print") || m.equals("all")) {
          return true;
        }
      }
      return false;
    }
  }

  // ---------------------------------------------------------------- values

  private static void expand(String name, LexicalUnit value, boolean important, List<Declaration> out, String baseUri) {
    List<String> terms = terms(value, baseUri);
    String whole = String.join(" ", terms).replace(" , ", ", ");
    switch (name) {
      case "margin":
      case "padding":
        boxSides(name + "-", "", terms, important, out);
        break;
      case "border-width":
      case "border-style":
      case "border-color":
        boxSides("border-", name.substring(6), terms, important, out);
        break;
      case "border":
      case "border-top":
      case "border-right":
      case "border-bottom":
      case "border-left": {
        List<String> sides = name.equals("border")
            ? Arrays.asList("top", "right", "bottom", "left") : List.of(name.substring(7));
        String width = "medium";
        String style = "none";
        // Left out, the colour goes back to its initial value (the formatter's default).
        String color = "currentcolor";
        for (String t : terms) {
          if (BORDER_STYLES.contains(t.toLowerCase(Locale.ROOT))) {
            style = t;
          } else if (isLength(t) || t.matches("(?i)thin|medium|thick")) {
            width = t;
          } else {
            color = t;
          }
        }
        for (String side : sides) {
          out.add(new Declaration("border-" + side + "-width", width, important));
          out.add(new Declaration("border-" + side + "-style", style, important));
          if (color != null) {
            out.add(new Declaration("border-" + side + "-color", color, important));
          }
        }
        break;
      }
      case "background":
        // The shorthand sets a colour it leaves out to its initial value.
        out.add(new Declaration("background-color", "transparent", important));
        for (String t : terms) {
          String k = t.toLowerCase(Locale.ROOT);
          if (k.startsWith("#") || k.startsWith("rgb") || COLORS.contains(k)) {
            out.add(new Declaration("background-color", k, important));
          } else if (t.startsWith("url(")) {
            out.add(new Declaration("background-image", t, important));
          }
        }
        break;
      case "list-style":
        for (String t : terms) {
          String k = t.toLowerCase(Locale.ROOT);
          if (!k.equals("inside") && !k.equals("outside") && !t.startsWith("url(")) {
            out.add(new Declaration("list-style-type", k, important));
          }
        }
        break;
      case "font": {
        int first = out.size();
        int i = 0;
        while (i < terms.size() && (terms.get(i).matches("[1-9]00") || !isLength(terms.get(i))) && !FONT_SIZES.contains(terms.get(i).toLowerCase(Locale.ROOT))) {
          String t = terms.get(i).toLowerCase(Locale.ROOT);
          if (t.equals("italic") || t.equals("oblique")) {
            out.add(new Declaration("font-style", t, important));
          } else if (t.equals("bold") || t.equals("bolder") || t.equals("lighter") || t.matches("[1-9]00")) {
            out.add(new Declaration("font-weight", t, important));
          } else if (t.equals("small-caps")) {
            out.add(new Declaration("font-variant", t, important));
          }
          i++;
        }
        if (i < terms.size()) {
          // The shorthand sets what it leaves out to its initial value.
          for (String p : new String[] {"line-height", "font-variant", "font-weight", "font-style"}) {
            out.add(first, new Declaration(p, "normal", important));
          }
          out.add(new Declaration("font-size", terms.get(i++), important));
          if (i + 1 < terms.size() && terms.get(i).equals("/")) {
            out.add(new Declaration("line-height", terms.get(i + 1), important));
            i += 2;
          }
          if (i < terms.size()) {
            out.add(new Declaration("font-family",
                String.join(" ", terms.subList(i, terms.size())).replace(" , ", ", "), important));
          }
        }
        break;
      }
      default:
        boolean keyword = name.equals("display") || name.equals("list-style-type");
        out.add(new Declaration(name, keyword ? whole.toLowerCase(Locale.ROOT) : whole, important));
    }
  }

  private static final Set<String> BORDER_STYLES = new HashSet<>(Arrays.asList(
      "none", "hidden", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset"));
  private static final Set<String> FONT_SIZES = new HashSet<>(Arrays.asList(
      "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large", "smaller", "larger"));
  /** The CSS colour keywords (as the FO stylesheet knows them). */
  private static final Set<String> COLORS = new HashSet<>(Arrays.asList(
      "aliceblue", "antiquewhite", "aqua", "aquamarine", "azure", "beige", "bisque", "black",
      "blanchedalmond", "blue", "blueviolet", "brown", "burlywood", "cadetblue", "chartreuse",
      "chocolate", "coral", "cornflowerblue", "cornsilk", "crimson", "cyan", "darkblue", "darkcyan",
      "darkgoldenrod", "darkgray", "darkgreen", "darkgrey", "darkkhaki", "darkmagenta",
      "darkolivegreen", "darkorange", "darkorchid", "darkred", "darksalmon", "darkseagreen",
      "darkslateblue", "darkslategray", "darkslategrey", "darkturquoise", "darkviolet", "deeppink",
      "deepskyblue", "dimgray", "dimgrey", "dodgerblue", "firebrick", "floralwhite", "forestgreen",
      "fuchsia", "gainsboro", "ghostwhite", "gold", "goldenrod", "gray", "green", "greenyellow", "grey",
      "honeydew", "hotpink", "indianred", "indigo", "ivory", "khaki", "lavender", "lavenderblush",
      "lawngreen", "lemonchiffon", "lightblue", "lightcoral", "lightcyan", "lightgoldenrodyellow",
      "lightgray", "lightgreen", "lightgrey", "lightpink", "lightsalmon", "lightseagreen",
      "lightskyblue", "lightslategray", "lightslategrey", "lightsteelblue", "lightyellow", "lime",
      "limegreen", "linen", "magenta", "maroon", "mediumaquamarine", "mediumblue", "mediumorchid",
      "mediumpurple", "mediumseagreen", "mediumslateblue", "mediumspringgreen", "mediumturquoise",
      "mediumvioletred", "midnightblue", "mintcream", "mistyrose", "moccasin", "navajowhite", "navy",
      "oldlace", "olive", "olivedrab", "orange", "orangered", "orchid", "palegoldenrod", "palegreen",
      "paleturquoise", "palevioletred", "papayawhip", "peachpuff", "peru", "pink", "plum", "powderblue",
      "purple", "red", "rosybrown", "royalblue", "saddlebrown", "salmon", "sandybrown", "seagreen",
      "seashell", "sienna", "silver", "skyblue", "slateblue", "slategray", "slategrey", "snow",
      "springgreen", "steelblue", "tan", "teal", "thistle", "tomato", "turquoise", "violet", "wheat",
      "white", "whitesmoke", "yellow", "yellowgreen", "transparent"));

  private static boolean isLength(String t) {
    return t.matches("[-+]?[0-9.]+(pt|px|em|ex|mm|cm|in|pc|%)?");
  }

  private static void boxSides(String prefix, String suffix, List<String> terms, boolean important, List<Declaration> out) {
    if (terms.isEmpty()) {
      return;
    }
    String top = terms.get(0);
    String right = terms.size() > 1 ? terms.get(1) : top;
    String bottom = terms.size() > 2 ? terms.get(2) : top;
    String left = terms.size() > 3 ? terms.get(3) : right;
    out.add(new Declaration(prefix + "top" + suffix, top, important));
    out.add(new Declaration(prefix + "right" + suffix, right, important));
    out.add(new Declaration(prefix + "bottom" + suffix, bottom, important));
    out.add(new Declaration(prefix + "left" + suffix, left, important));
  }

  /**
   * The terms of a value as CSS text: pixels become points (96 per inch), ex half an em, colours #rrggbb,
   * URLs absolute.
   */
  private static List<String> terms(LexicalUnit lu, String baseUri) {
    List<String> out = new ArrayList<>();
    for (; lu != null; lu = lu.getNextLexicalUnit()) {
      out.add(term(lu, baseUri));
    }
    return out;
  }

  private static String term(LexicalUnit lu, String baseUri) {
    switch (lu.getLexicalUnitType()) {
      case LexicalUnit.SAC_OPERATOR_COMMA:
        return ",";
      case LexicalUnit.SAC_OPERATOR_SLASH:
        return "/";
      case LexicalUnit.SAC_INTEGER:
        return Integer.toString(lu.getIntegerValue());
      case LexicalUnit.SAC_REAL:
        return number(lu.getFloatValue());
      case LexicalUnit.SAC_PIXEL:
        return number(lu.getFloatValue() * 0.75f) + "pt";
      case LexicalUnit.SAC_PERCENTAGE:
        return number(lu.getFloatValue()) + "%";
      case LexicalUnit.SAC_EX:
        // The formatter has no "ex": half an em, as CSS assumes where the x-height is not known.
        return number(lu.getFloatValue() / 2) + "em";
      case LexicalUnit.SAC_EM:
      case LexicalUnit.SAC_POINT:
      case LexicalUnit.SAC_PICA:
      case LexicalUnit.SAC_INCH:
      case LexicalUnit.SAC_MILLIMETER:
      case LexicalUnit.SAC_CENTIMETER:
      case LexicalUnit.SAC_DEGREE:
      case LexicalUnit.SAC_RADIAN:
      case LexicalUnit.SAC_GRADIAN:
      case LexicalUnit.SAC_DIMENSION:
        return number(lu.getFloatValue()) + lu.getDimensionUnitText();
      case LexicalUnit.SAC_STRING_VALUE:
        // The parser hands the text with its escapes as written: only bare quotes are escaped.
        return "\"" + lu.getStringValue().replaceAll("(?<!\\\\)\"", "\\\\\"") + "\"";
      case LexicalUnit.SAC_URI:
        return "url('" + resolve(baseUri, lu.getStringValue()) + "')";
      case LexicalUnit.SAC_INHERIT:
        return "inherit";
      case LexicalUnit.SAC_RGBCOLOR: {
        int[] rgb = new int[3];
        int i = 0;
        for (LexicalUnit p = lu.getParameters(); p != null && i < 3; p = p.getNextLexicalUnit()) {
          if (p.getLexicalUnitType() == LexicalUnit.SAC_INTEGER) {
            rgb[i++] = p.getIntegerValue();
          } else if (p.getLexicalUnitType() == LexicalUnit.SAC_PERCENTAGE) {
            rgb[i++] = Math.round(p.getFloatValue() * 2.55f);
          }
        }
        return String.format("#%02x%02x%02x", clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
      }
      case LexicalUnit.SAC_IDENT:
        return lu.getStringValue();
      case LexicalUnit.SAC_ATTR:
        return "attr(" + lu.getStringValue() + ")";
      case LexicalUnit.SAC_COUNTER_FUNCTION:
      case LexicalUnit.SAC_COUNTERS_FUNCTION:
      case LexicalUnit.SAC_FUNCTION:
      case LexicalUnit.SAC_RECT_FUNCTION: {
        String fn = lu.getLexicalUnitType() == LexicalUnit.SAC_COUNTER_FUNCTION ? "counter"
            : lu.getLexicalUnitType() == LexicalUnit.SAC_COUNTERS_FUNCTION ? "counters"
            : lu.getLexicalUnitType() == LexicalUnit.SAC_RECT_FUNCTION ? "rect" : lu.getFunctionName();
        return fn + "(" + String.join(" ", terms(lu.getParameters(), baseUri)).replace(" , ", ", ") + ")";
      }
      default:
        return lu.getStringValue() != null ? lu.getStringValue() : "";
    }
  }

  private static int clamp(int v) {
    return Math.max(0, Math.min(255, v));
  }

  private static String number(float f) {
    return f == Math.rint(f) ? Integer.toString((int) f) : Float.toString(f);
  }

  private static String resolve(String base, String uri) {
    try {
      return base == null ? uri : new URI(base).resolve(uri.replace(" ", "%20")).toString();
    } catch (Exception e) {
      return uri;
    }
  }

  // ---------------------------------------------------------------- selectors

  private static boolean equal(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  private static String pseudoElementOf(Selector s) {
    if (s.getSelectorType() == Selector.SAC_CHILD_SELECTOR) {
      Selector simple = ((DescendantSelector) s).getSimpleSelector();
      if (simple.getSelectorType() == Selector.SAC_PSEUDO_ELEMENT_SELECTOR) {
        return ((ElementSelector) simple).getLocalName();
      }
    }
    return null;
  }

  /** a*10000 + b*100 + c: ids, other conditions, element names. */
  private static int specificity(Selector s) {
    switch (s.getSelectorType()) {
      case Selector.SAC_ELEMENT_NODE_SELECTOR:
        return ((ElementSelector) s).getLocalName() == null ? 0 : 1;
      case Selector.SAC_PSEUDO_ELEMENT_SELECTOR:
        return 1;
      case Selector.SAC_CONDITIONAL_SELECTOR:
        return specificity(((ConditionalSelector) s).getSimpleSelector())
            + specificity(((ConditionalSelector) s).getCondition());
      case Selector.SAC_DESCENDANT_SELECTOR:
      case Selector.SAC_CHILD_SELECTOR:
        return specificity(((DescendantSelector) s).getAncestorSelector())
            + specificity(((DescendantSelector) s).getSimpleSelector());
      case Selector.SAC_DIRECT_ADJACENT_SELECTOR:
        return specificity(((SiblingSelector) s).getSelector())
            + specificity(((SiblingSelector) s).getSiblingSelector());
      default:
        return 0;
    }
  }

  private static int specificity(Condition c) {
    switch (c.getConditionType()) {
      case Condition.SAC_AND_CONDITION:
        return specificity(((CombinatorCondition) c).getFirstCondition())
            + specificity(((CombinatorCondition) c).getSecondCondition());
      case Condition.SAC_ID_CONDITION:
        return 10000;
      default:
        return 100;
    }
  }

  private static boolean matches(Selector s, Element e) {
    switch (s.getSelectorType()) {
      case Selector.SAC_ANY_NODE_SELECTOR:
        return true;
      case Selector.SAC_ELEMENT_NODE_SELECTOR: {
        String name = ((ElementSelector) s).getLocalName();
        return name == null || name.equalsIgnoreCase(localName(e));
      }
      case Selector.SAC_PSEUDO_ELEMENT_SELECTOR:
        return true;
      case Selector.SAC_CONDITIONAL_SELECTOR:
        return matches(((ConditionalSelector) s).getSimpleSelector(), e)
            && matches(((ConditionalSelector) s).getCondition(), e);
      case Selector.SAC_CHILD_SELECTOR: {
        DescendantSelector d = (DescendantSelector) s;
        if (d.getSimpleSelector().getSelectorType() == Selector.SAC_PSEUDO_ELEMENT_SELECTOR) {
          return matches(d.getAncestorSelector(), e);
        }
        Node parent = e.getParentNode();
        return matches(d.getSimpleSelector(), e) && parent instanceof Element
            && matches(d.getAncestorSelector(), (Element) parent);
      }
      case Selector.SAC_DESCENDANT_SELECTOR: {
        DescendantSelector d = (DescendantSelector) s;
        if (!matches(d.getSimpleSelector(), e)) {
          return false;
        }
        for (Node p = e.getParentNode(); p instanceof Element; p = p.getParentNode()) {
          if (matches(d.getAncestorSelector(), (Element) p)) {
            return true;
          }
        }
        return false;
      }
      case Selector.SAC_DIRECT_ADJACENT_SELECTOR: {
        SiblingSelector sib = (SiblingSelector) s;
        Element previous = previousElement(e);
        return matches(sib.getSiblingSelector(), e) && previous != null && matches(sib.getSelector(), previous);
      }
      default:
        return false;
    }
  }

  private static boolean matches(Condition c, Element e) {
    switch (c.getConditionType()) {
      case Condition.SAC_AND_CONDITION:
        return matches(((CombinatorCondition) c).getFirstCondition(), e)
            && matches(((CombinatorCondition) c).getSecondCondition(), e);
      case Condition.SAC_OR_CONDITION:
        return matches(((CombinatorCondition) c).getFirstCondition(), e)
            || matches(((CombinatorCondition) c).getSecondCondition(), e);
      case Condition.SAC_ID_CONDITION: {
        String id = e.getAttribute("id");
        if (id.isEmpty()) {
          id = e.getAttributeNS("http://www.w3.org/XML/1998/namespace", "id");
        }
        return id.equals(((AttributeCondition) c).getValue());
      }
      case Condition.SAC_CLASS_CONDITION:
        return (" " + e.getAttribute("class").trim().replaceAll("\\s+", " ") + " ")
            .contains(" " + ((AttributeCondition) c).getValue() + " ");
      case Condition.SAC_ATTRIBUTE_CONDITION: {
        AttributeCondition a = (AttributeCondition) c;
        if (!hasAttribute(e, a.getLocalName())) {
          return false;
        }
        return a.getValue() == null || a.getValue().equals(attribute(e, a.getLocalName()));
      }
      case Condition.SAC_ONE_OF_ATTRIBUTE_CONDITION: {
        AttributeCondition a = (AttributeCondition) c;
        return Arrays.asList(attribute(e, a.getLocalName()).trim().split("\\s+")).contains(a.getValue());
      }
      case Condition.SAC_BEGIN_HYPHEN_ATTRIBUTE_CONDITION: {
        AttributeCondition a = (AttributeCondition) c;
        String v = attribute(e, a.getLocalName());
        return v.equals(a.getValue()) || v.startsWith(a.getValue() + "-");
      }
      case Condition.SAC_LANG_CONDITION: {
        String lang = ((org.w3c.css.sac.LangCondition) c).getLang();
        for (Node n = e; n instanceof Element; n = n.getParentNode()) {
          String l = ((Element) n).getAttribute("lang");
          if (l.isEmpty()) {
            l = ((Element) n).getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang");
          }
          if (!l.isEmpty()) {
            return l.equals(lang) || l.startsWith(lang + "-");
          }
        }
        return false;
      }
      case Condition.SAC_PSEUDO_CLASS_CONDITION: {
        String pc = ((AttributeCondition) c).getValue();
        if ("first-child".equals(pc)) {
          return previousElement(e) == null;
        }
        if ("last-child".equals(pc)) {
          Node n = e.getNextSibling();
          while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
          }
          return n == null;
        }
        if ("root".equals(pc)) {
          return e.getOwnerDocument().getDocumentElement() == e;
        }
        // Other pseudo-classes (link, hover, ...) describe states a printed page does not have.
        return false;
      }
      default:
        return false;
    }
  }

  private static String localName(Element e) {
    return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
  }

  private static boolean hasAttribute(Element e, String name) {
    return e.hasAttribute(name);
  }

  private static String attribute(Element e, String name) {
    return e.getAttribute(name);
  }

  private static Element previousElement(Element e) {
    Node n = e.getPreviousSibling();
    while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
      n = n.getPreviousSibling();
    }
    return (Element) n;
  }
}
