package com.valtevik.chemistry.html;

/**
 * Various constants.
 * 
 */
public final class ChemistryConstants {
  /**
   * The CSS namespace prefix.
   */
  public static final String CSS_PREFIX = "css:";
  
  /**
   * The "config" token.
   */
  public static final String CONFIG = "config";
  
  /**
   * The "hyph" token.
   */
  public static final String HYPHENATION_PREFIX = "hyph";
  
  /**
   * The stylesheet used to copy the document.
   */
  public static final String COPY_STYLESHEET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
      "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"\n" + 
      "  xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" exclude-result-prefixes=\"xs\" version=\"3.0\">\n" + 
      "  <xsl:template match=\"/\">\n" + 
      "    <xsl:copy-of select=\".\"/>\n" + 
      "  </xsl:template>\n" + 
      "</xsl:stylesheet>";
  
  /**
   * Stylesheet used to remove the broken links.
   */
  public static final String LINK_STYLESHEET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
      "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"\n" + 
      "  xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"\n" + 
      "  xmlns:css=\"http://www.w3.org/1998/CSS\"\n" + 
      "  exclude-result-prefixes=\"xs css\"\n" + 
      "  version=\"3.0\">\n" + 
      "  <xsl:output method=\"xml\"/>\n" + 
      "  <xsl:key name=\"ids\" match=\"*\" use=\"@id | @xml:id\"/>\n" + 
      "  <xsl:template match=\"/\">\n" + 
      "    <xsl:apply-templates/>\n" + 
      "  </xsl:template>\n" + 
      "  <xsl:template match=\"node() | @*\">\n" + 
      "    <xsl:copy>\n" + 
      "      <xsl:apply-templates select=\"node() | @*\"/>\n" + 
      "    </xsl:copy>\n" + 
      "  </xsl:template>\n" + 
      "  <xsl:template match=\"@css:link\">\n" + 
      "    <xsl:variable name=\"link\" select=\"\n" + 
      "        if (starts-with(., '#')) then\n" + 
      "          substring(., 2)\n" + 
      "        else\n" + 
      "          .\"/>\n" + 
      "    <xsl:variable name=\"is-protocol\" select=\"\n" + 
      "        starts-with(., 'http://')\n" + 
      "        or starts-with(., 'https://')\n" + 
      "        or starts-with(., 'ftp://')\"/>\n" + 
      "    <xsl:if test=\"key('ids', $link) or $is-protocol\">\n" + 
      "      <xsl:next-match/>\n" + 
      "    </xsl:if>\n" + 
      "  </xsl:template>\n" + 
      "</xsl:stylesheet>";
  
  /**
   * The stylesheet used to select value of the document.
   */
  public static final String VALUE_OF_STYLESHEET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
      "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"\n" + 
      "  xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" exclude-result-prefixes=\"xs\" version=\"3.0\">\n" + 
      "  <xsl:template match=\"/\">\n" + 
      "    <xsl:value-of select=\".\"/>\n" + 
      "  </xsl:template>\n" + 
      "</xsl:stylesheet>";
  
  /**
   * The default CSS2FO configuration name.
   */
  public static final String DEFAULT_CONFIG_NAME = "css2fo-default";

  /**
   * The page-sequence element name.
   */
  public static final String PAGE_SEQUENCE = "page-sequence";
  
  /**
   * The prefixed page-sequence element name.
   */
  public static final String CSS_PAGE_SEQUENCE = CSS_PREFIX + PAGE_SEQUENCE;
  
  /**
   * The initial page number attribute name.
   */
  public static final String INITIAL_PAGE_NUMBER = "initial-page-number";
  
  /**
   * The synthetic marker attribute name.
   */
  public static final String SYNTHETIC = "synthetic";
  
  /**
   * The prefixed synthetic attribute name.
   */
  public static final String CSS_SYNTHETIC = CSS_PREFIX + SYNTHETIC;
  
  /**
   * The prefixed column-span attribute name.
   */
  public static final String CSS_COLUMN_SPAN = CSS_PREFIX + "column-span";
  
  /**
   * The root token.
   */
  public static final String ROOT = "root";
  
  /**
   * The prefixed version of the root element token.
   */
  public static final String CSS_ROOT = CSS_PREFIX + ROOT;
  
  /**
   * CDATA attribute type.
   */
  public static final String CDATA_TYPE = "CDATA";
  
  /**
   * The reference orientation container token.
   */
  public static final String REFERENCE_ORIENTATION_CONTAINER = "reference-orientation-container";
  
  /**
   * The prefixed version of the reference orientation container.
   */
  public static final String CSS_REFERENCE_ORIENTATION_CONTAINER = CSS_PREFIX + REFERENCE_ORIENTATION_CONTAINER;

  /**
   * The prefixed version of the reference orientation container, "pmb" variant.
   */
  public static final String CSS_REFERENCE_ORIENTATION_CONTAINER_PMB = CSS_PREFIX + REFERENCE_ORIENTATION_CONTAINER + "-pmb";

  /**
   * The name of an attribute that carries a reference orientation value.
   */
  public static final String REFERENCE_ORIENTATION = "reference-orientation";
  
  /**
   * The name of an attribute that carries a value associated with a particular
   * key.
   */
  public static final String VALUE_ATTR = "value";
  
  /**
   * The name of an attribute that carries a name (or a key).
   */
  public static final String NAME_ATTR = "name";
  
  /**
   * Indicates that the declaration is "!important" 
   */
  public static final String IMPORTANT = "important";
  
  /**
   * The prefixed "property" token.
   */
  public static final String CSS_PROPERTY = CSS_PREFIX + "property";
  
  /**
   * Carries the resetting counter values from counter-reset decls.
   */
  public static final String CSS_COUNTER_RESET = CSS_PREFIX + "counter-reset";
  
  /**
   * The width of the extracted background image.
   */
  public static final String EXTRACTED_BACKGROUND_IMAGE_WIDTH = "extracted-background-image-width";
  
  /**
   * The height hint of the extracted background image.
   */
  public static final String EXTRACTED_BACKGROUND_IMAGE_HEIGHT = "extracted-background-image-height";

  /**
   * The width of the extracted list style image.
   */
  public static final String EXTRACTED_LIST_STYLE_IMAGE_WIDTH = "extracted-list-style-image-width";

  /**
   * The height hint of the list style background image.
   */
  public static final String EXTRACTED_LIST_STYLE_IMAGE_HEIGHT = "extracted-list-style-image-height";

  
  /**
   * The width of the extracted background image.
   */
  public static final String CSS_EXTRACTED_BACKGROUND_IMAGE_WIDTH = CSS_PREFIX + EXTRACTED_BACKGROUND_IMAGE_WIDTH;
  
  /**
   * The height hint of the extracted background image.
   */
  public static final String CSS_EXTRACTED_BACKGROUND_IMAGE_HEIGHT = CSS_PREFIX + EXTRACTED_BACKGROUND_IMAGE_HEIGHT;
  
 /**
  * The width of the extracted list style image.
  */
 public static final String CSS_EXTRACTED_LIST_STYLE_IMAGE_WIDTH = CSS_PREFIX + EXTRACTED_LIST_STYLE_IMAGE_WIDTH;

 /**
  * The height hint of the list style background image.
  */
 public static final String CSS_EXTRACTED_LIST_STYLE_IMAGE_HEIGHT = CSS_PREFIX + EXTRACTED_LIST_STYLE_IMAGE_HEIGHT;
  
  /**
   * The prefixed video cover token.
   */
  public static final String CSS_OXY_VIDEO_COVER = CSS_PREFIX + "oxy-video-cover";
  
  /**
   * The height of the extracted image.
   */
  public static final String EXTRACTED_IMAGE_HEIGHT = "extracted-image-height";
  
  /**
   * The width of the extracted image.
   */
  public static final String EXTRACTED_IMAGE_WIDTH = "extracted-image-width";
  
  
  /**
   * The "pattern" attribute token.
   */
  public static final String PATTERN = "pattern";
  
  /**
   * The "source" attribute token.
   */
  public static final String SOURCE = "source";
  
  /**
   * The "url-fragment" attribute token.
   */
  public static final String URL_FRAGMENT = "url-fragment";
  
  /**
   * The "format" attribute token.
   */
  public static final String FORMAT = "format";
  
  /**
   * The "page" counter.
   */
  public static final String PAGE = "page";
  
  
  /**
   * The "pages" counter.
   */
  public static final String PAGES = "pages";
  
  /**
   * The position attribute token.
   */
  public static final String POSITION = "position";
  
  /**
   * The "uri" attribute token.
   */
  public static final String URI = "uri";
  
  /**
   * The "label" pseudo-content string.
   */
  public static final String LABEL = "label";
  
  /**
   * The "form-control" pseudo-content.
   */
  public static final String FORM_CONTROL = "form-control";
  
  /**
   * The CSS "counter" function value.
   */
  public static final String COUNTER = "counter";
  
  /**
   * The CSS "leader" function value.
   */
  public static final String LEADER = "leader";
  
  /**
   * The CSS "target-counter" function value.
   */
  public static final String TARGET_COUNTER = "target-counter";
  
  /**
   * The un-prefixed '"text"' content attribute. 
   */
  public static final String TEXT = "text";
  
  /**
   * The prefixed '"text"'. 
   */
  public static final String CSS_TEXT = CSS_PREFIX + TEXT;
  
  /**
   * The un-prefixed '"content"' pseudo-property attribute. 
   */
  public static final String CONTENT = "content";
  
  /**
   * The prefixed '"content"' pseudo-property attribute. 
   */
  public static final String CSS_CONTENT = CSS_PREFIX + CONTENT;

  /**
   * The content-on-element attribute.
   */
  public static final String CONTENT_ON_ELEMENT = "content-on-element";
  
  /**
   * The prefixed '"string"' pseudo-content function.
   */
  public static final String CSS_STRING = CSS_PREFIX + "string";
  
  /**
   * The prefixed "uri" function.
   */
  public static final String CSS_URI = CSS_PREFIX + "uri";
  
  /**
   * The prefixed "label" content function.
   */
  public static final String CSS_LABEL = CSS_PREFIX + LABEL;
  
  /**
   * The "form-control" function.
   */
  public static final String CSS_FORM_CONTROL = CSS_PREFIX + FORM_CONTROL;
  
  /**
   * The CSS "counter" function.
   */
  public static final String CSS_COUNTER = CSS_PREFIX + COUNTER;
  
  /**
   * The CSS "leader" function.
   */
  public static final String CSS_LEADER = CSS_PREFIX + LEADER;
  
  /**
   * The CSS namespaced "target-counter" function.
   */
  public static final String CSS_TARGET_COUNTER = CSS_PREFIX + TARGET_COUNTER;
  
  
  /**
   * The 'string-set' property.
   */
  public static final String STRING_SET = "string-set";
  
  /**
   * The 'oxy-pdf-meta' special element name prefix.
   */
  public static final String OXY_PDF_META = "oxy-pdf-meta";
  
  /**
   * The CSS namespaced 'string-set' property.
   */
  public static final String CSS_STRING_SET = CSS_PREFIX + STRING_SET;
  
  /**
   * The CSS namespaced 'display' property.
   */
  public static final String CSS_DISPLAY = CSS_PREFIX + "display";
  
  /**
   * The 'oxy-page-group' group attribute.
   */
  public static final String CSS_OXY_PAGE_GROUP = CSS_PREFIX + "oxy-page-group";
  
  /**
   * The prefixed 'table-row' tag name.
   */
  public static final String CSS_TABLE_ROW = CSS_PREFIX + "table-row";
  
  /**
   * The prefixed 'table-column' tag name.
   */
  public static final String CSS_TABLE_COLUMN = CSS_PREFIX + "table-column";
  
  /**
   * The prefixed "page" marker.
   */
  public static final String CSS_PAGE = CSS_PREFIX + PAGE;
  
  /**
   * The prefixed "pages" marker.
   */
  public static final String CSS_PAGES = CSS_PREFIX + PAGES;
  
  /**
   * The prefixed "page-start" marker.
   */
  public static final String CSS_PAGE_START = CSS_PREFIX + "page-start";
  
  /**
   * The prefixed "page-end" marker.
   */
  public static final String CSS_PAGE_END = CSS_PREFIX + "page-end";
  
  /**
   * The prefixed "page-start-propagated-from-child".
   */
  public static final String CSS_PAGE_START_PROPAGATED_FROM_CHILD = CSS_PREFIX + "page-start-propagated-from-child";
  
  /**
   * The "no value" marker. 
   */
  public static final int NONE = -1;
  
  /**
   * The prefixed "before" token.
   */
  public static final String CSS_BEFORE = CSS_PREFIX + "before";
  
  /**
   * The prefixed "after" token.
   */
  public static final String CSS_AFTER = CSS_PREFIX + "after";
  
  /**
   * The 'true' value.
   */
  public static final String TRUE_VALUE = "true";

  /**
   * The default css path.
   */
  public static final String DEFAULT_CSS_PATH = "/chemistry-default.css";

  /**
   * The default css for image maps and svgs.
   */
  public static final String IMAGE_MAPS_CSS_PATH = "/chemistry-default-for-image-maps-svgs.css";

  /**
   * Constructor.
   */
  private ChemistryConstants() {
    // Throwing here, rather than leaving the constructor empty, makes reflective instantiation
    // fail too. The class only holds static constants. Each prefixed name is CSS_PREFIX joined to
    // the bare token, for example CSS_PAGE is "css:page".
    throw new UnsupportedOperationException(
        "Instantiation of this utility class is not allowed!");
  }
}
