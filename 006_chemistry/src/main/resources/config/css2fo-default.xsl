<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the styled document (css:root, css:page-sequence, css:* properties) into XSL-FO. -->
<xsl:stylesheet version="3.0"
  xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
  xmlns:xs="http://www.w3.org/2001/XMLSchema"
  xmlns:fo="http://www.w3.org/1999/XSL/Format"
  xmlns:fox="http://xmlgraphics.apache.org/fop/extensions"
  xmlns:css="http://www.w3.org/1998/CSS"
  xmlns:ch="urn:chemistry:css2fo"
  exclude-result-prefixes="xs css ch">

  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:key name="ids" match="*[@id]" use="string(@id)"/>
  <xsl:key name="xmlids" match="*[@xml:id]" use="string(@xml:id)"/>

  <xsl:variable name="length" select="'^(0|[-+]?[0-9]*\.?[0-9]+(pt|em|mm|cm|in|pc|%))$'"/>
  <xsl:variable name="color" select="'^(#[0-9a-fA-F]{3}([0-9a-fA-F]{3})?|rgb\([^)]*\)|aliceblue|antiquewhite|aqua|aquamarine|azure|beige|bisque|black|blanchedalmond|blue|blueviolet|brown|burlywood|cadetblue|chartreuse|chocolate|coral|cornflowerblue|cornsilk|crimson|cyan|darkblue|darkcyan|darkgoldenrod|darkgray|darkgreen|darkgrey|darkkhaki|darkmagenta|darkolivegreen|darkorange|darkorchid|darkred|darksalmon|darkseagreen|darkslateblue|darkslategray|darkslategrey|darkturquoise|darkviolet|deeppink|deepskyblue|dimgray|dimgrey|dodgerblue|firebrick|floralwhite|forestgreen|fuchsia|gainsboro|ghostwhite|gold|goldenrod|gray|green|greenyellow|grey|honeydew|hotpink|indianred|indigo|ivory|khaki|lavender|lavenderblush|lawngreen|lemonchiffon|lightblue|lightcoral|lightcyan|lightgoldenrodyellow|lightgray|lightgreen|lightgrey|lightpink|lightsalmon|lightseagreen|lightskyblue|lightslategray|lightslategrey|lightsteelblue|lightyellow|lime|limegreen|linen|magenta|maroon|mediumaquamarine|mediumblue|mediumorchid|mediumpurple|mediumseagreen|mediumslateblue|mediumspringgreen|mediumturquoise|mediumvioletred|midnightblue|mintcream|mistyrose|moccasin|navajowhite|navy|oldlace|olive|olivedrab|orange|orangered|orchid|palegoldenrod|palegreen|paleturquoise|palevioletred|papayawhip|peachpuff|peru|pink|plum|powderblue|purple|red|rosybrown|royalblue|saddlebrown|salmon|sandybrown|seagreen|seashell|sienna|silver|skyblue|slateblue|slategray|slategrey|snow|springgreen|steelblue|tan|teal|thistle|tomato|turquoise|violet|wheat|white|whitesmoke|yellow|yellowgreen|transparent|inherit)$'"/>

  <!-- ===== structure ===== -->

  <xsl:template match="/">
    <xsl:apply-templates select="css:root"/>
  </xsl:template>

  <xsl:template match="css:root">
    <fo:root>
      <fo:layout-master-set>
        <xsl:for-each select="css:page-definitions/css:page-master">
          <fo:simple-page-master master-name="{@name}" page-width="{@page-width}" page-height="{@page-height}"
            margin-top="{@margin-top}" margin-right="{@margin-right}" margin-bottom="{@margin-bottom}" margin-left="{@margin-left}">
            <fo:region-body>
              <xsl:if test="@background-color">
                <xsl:attribute name="background-color" select="@background-color"/>
              </xsl:if>
            </fo:region-body>
          </fo:simple-page-master>
        </xsl:for-each>
      </fo:layout-master-set>
      <xsl:for-each select=".//css:review-anchor">
        <fox:destination internal-destination="{@name}"/>
      </xsl:for-each>
      <xsl:apply-templates select="css:page-sequence"/>
    </fo:root>
  </xsl:template>

  <xsl:template match="css:page-sequence">
    <fo:page-sequence master-reference="{(@page, 'css2fo-default')[1]}" force-page-count="no-force">
      <xsl:if test="@initial-page-number">
        <xsl:attribute name="initial-page-number" select="@initial-page-number"/>
      </xsl:if>
      <fo:flow flow-name="xsl-region-body">
        <xsl:for-each select="*">
          <xsl:call-template name="block"/>
        </xsl:for-each>
        <xsl:if test="not(*)">
          <fo:block/>
        </xsl:if>
      </fo:flow>
    </fo:page-sequence>
  </xsl:template>

  <xsl:template match="css:page-definitions"/>

  <xsl:template match="css:review-anchor">
    <fo:inline id="{@name}"/>
  </xsl:template>

  <!-- A line break: a line separator, so that breaks in a row leave empty lines. -->
  <xsl:template match="*[local-name() = 'br'][@css:display = 'inline']">
    <xsl:text>&#x2028;</xsl:text>
  </xsl:template>

  <xsl:template match="css:reference-orientation-container">
    <fo:block-container reference-orientation="{@reference-orientation}">
      <xsl:apply-templates select="*"/>
    </fo:block-container>
  </xsl:template>

  <!-- ===== elements by their display ===== -->

  <xsl:template match="*">
    <xsl:variable name="display" select="string(@css:display)"/>
    <xsl:choose>
      <xsl:when test="@css:image">
        <xsl:choose>
          <xsl:when test="$display = 'block'">
            <fo:block>
              <xsl:call-template name="properties"><xsl:with-param name="context" select="'block'"/></xsl:call-template>
              <xsl:call-template name="image"/>
            </fo:block>
          </xsl:when>
          <xsl:otherwise>
            <xsl:call-template name="image"/>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:when>
      <xsl:when test="$display = 'svg'">
        <fo:instream-foreign-object>
          <xsl:apply-templates select="." mode="svg"/>
        </fo:instream-foreign-object>
      </xsl:when>
      <xsl:when test="$display = ('block', 'table-caption', 'flow-root', 'run-in', 'table-row-group',
        'table-header-group', 'table-footer-group', 'table-row', 'table-cell')">
        <xsl:call-template name="block"/>
      </xsl:when>
      <xsl:when test="$display = 'list-item'">
        <xsl:call-template name="list-item"/>
      </xsl:when>
      <xsl:when test="$display = ('table', 'inline-table')">
        <xsl:call-template name="table"/>
      </xsl:when>
      <xsl:otherwise>
        <fo:inline>
          <xsl:call-template name="id"/>
          <xsl:call-template name="properties"><xsl:with-param name="context" select="'inline'"/></xsl:call-template>
          <xsl:call-template name="content"/>
        </fo:inline>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="block">
    <xsl:choose>
      <xsl:when test="@css:display = 'list-item'">
        <xsl:call-template name="list-item"/>
      </xsl:when>
      <xsl:when test="@css:display = ('table', 'inline-table')">
        <xsl:call-template name="table"/>
      </xsl:when>
      <xsl:when test="self::css:reference-orientation-container">
        <xsl:apply-templates select="."/>
      </xsl:when>
      <xsl:otherwise>
        <fo:block>
          <xsl:call-template name="id"/>
          <xsl:call-template name="properties"><xsl:with-param name="context" select="'block'"/></xsl:call-template>
          <xsl:call-template name="content"/>
        </fo:block>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- The children, inside a link when the element is one. -->
  <xsl:template name="content">
    <xsl:choose>
      <xsl:when test="@css:link">
        <fo:basic-link>
          <xsl:choose>
            <xsl:when test="starts-with(@css:link, '#')">
              <xsl:attribute name="internal-destination" select="substring(@css:link, 2)"/>
            </xsl:when>
            <xsl:otherwise>
              <xsl:attribute name="external-destination" select="concat('url(&quot;', @css:link, '&quot;)')"/>
            </xsl:otherwise>
          </xsl:choose>
          <xsl:apply-templates/>
        </fo:basic-link>
      </xsl:when>
      <xsl:otherwise>
        <xsl:apply-templates/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="image">
    <fo:external-graphic src="url('{@css:image}')">
      <xsl:call-template name="id"/>
      <xsl:choose>
        <xsl:when test="@width castable as xs:double">
          <xsl:attribute name="content-width" select="concat(xs:double(@width) * 0.75, 'pt')"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:attribute name="content-width">scale-down-to-fit</xsl:attribute>
          <xsl:attribute name="inline-progression-dimension.maximum">100%</xsl:attribute>
        </xsl:otherwise>
      </xsl:choose>
      <xsl:if test="@height castable as xs:double">
        <xsl:attribute name="content-height" select="concat(xs:double(@height) * 0.75, 'pt')"/>
      </xsl:if>
    </fo:external-graphic>
  </xsl:template>

  <xsl:template name="list-item">
    <xsl:variable name="type" select="string((ancestor-or-self::*[@css:list-style-type][1]/@css:list-style-type, 'disc')[1])"/>
    <xsl:variable name="start" select="if (../@start castable as xs:integer) then xs:integer(../@start) else 1"/>
    <xsl:variable name="n" select="count(preceding-sibling::*[@css:display = 'list-item']) + $start"/>
    <fo:list-block provisional-distance-between-starts="1.8em" provisional-label-separation="0.4em">
      <xsl:call-template name="properties"><xsl:with-param name="context" select="'block'"/></xsl:call-template>
      <fo:list-item>
        <xsl:call-template name="id"/>
        <fo:list-item-label end-indent="label-end()">
          <fo:block text-align="end">
            <xsl:choose>
              <xsl:when test="$type = 'none'"/>
              <xsl:when test="$type = 'decimal'"><xsl:number value="$n" format="1."/></xsl:when>
              <xsl:when test="$type = ('lower-alpha', 'lower-latin')"><xsl:number value="$n" format="a."/></xsl:when>
              <xsl:when test="$type = ('upper-alpha', 'upper-latin')"><xsl:number value="$n" format="A."/></xsl:when>
              <xsl:when test="$type = 'lower-roman'"><xsl:number value="$n" format="i."/></xsl:when>
              <xsl:when test="$type = 'upper-roman'"><xsl:number value="$n" format="I."/></xsl:when>
              <xsl:otherwise>&#x2022;</xsl:otherwise>
            </xsl:choose>
          </fo:block>
        </fo:list-item-label>
        <fo:list-item-body start-indent="body-start()">
          <fo:block>
            <xsl:call-template name="content"/>
          </fo:block>
        </fo:list-item-body>
      </fo:list-item>
    </fo:list-block>
  </xsl:template>

  <!-- ===== tables ===== -->

  <xsl:template name="table">
    <xsl:variable name="groups" select="*[@css:display = ('table-header-group', 'table-row-group', 'table-footer-group')]"/>
    <xsl:variable name="rows" select="(*|$groups/*)[@css:display = 'table-row'][*[@css:display = 'table-cell']]"/>
    <xsl:variable name="head" select="$rows[../@css:display = 'table-header-group']"/>
    <xsl:variable name="foot" select="$rows[../@css:display = 'table-footer-group']"/>
    <xsl:variable name="body" select="$rows except ($head, $foot)"/>
    <xsl:choose>
      <xsl:when test="empty($rows)">
        <fo:block>
          <xsl:call-template name="id"/>
          <xsl:call-template name="properties"><xsl:with-param name="context" select="'block'"/></xsl:call-template>
          <xsl:apply-templates/>
        </fo:block>
      </xsl:when>
      <xsl:otherwise>
        <xsl:for-each select="*[@css:display = 'table-caption']">
          <!-- The caption stands beside the formatter's table, so it is given what it inherits from the table. -->
          <fo:block>
            <xsl:call-template name="properties">
              <xsl:with-param name="context" select="'inline'"/>
              <xsl:with-param name="props" select="../@css:*[local-name() = ('font-family', 'font-size', 'font-weight', 'font-style',
                'font-variant', 'color', 'text-align', 'text-indent', 'letter-spacing', 'word-spacing', 'line-height', 'text-transform', 'white-space')]"/>
            </xsl:call-template>
            <xsl:call-template name="block"/>
          </fo:block>
        </xsl:for-each>
        <fo:table table-layout="fixed">
          <xsl:attribute name="width" select="if (matches(string(@css:width), $length)) then @css:width else '100%'"/>
          <xsl:call-template name="id"/>
          <xsl:call-template name="properties"><xsl:with-param name="context" select="'table'"/></xsl:call-template>
          <xsl:if test="exists($head) and exists($body)">
            <fo:table-header>
              <xsl:apply-templates select="$head[1]/.." mode="group"/>
              <xsl:apply-templates select="$head" mode="row"/>
            </fo:table-header>
          </xsl:if>
          <xsl:if test="exists($foot) and exists($body)">
            <fo:table-footer>
              <xsl:apply-templates select="$foot[1]/.." mode="group"/>
              <xsl:apply-templates select="$foot" mode="row"/>
            </fo:table-footer>
          </xsl:if>
          <!-- One body per row group, carrying the group's properties. -->
          <xsl:for-each-group select="if (exists($body)) then $body else $rows" group-adjacent="generate-id(..)">
            <fo:table-body>
              <xsl:apply-templates select="..[not(@css:display = ('table', 'inline-table'))]" mode="group"/>
              <xsl:apply-templates select="current-group()" mode="row"/>
            </fo:table-body>
          </xsl:for-each-group>
        </fo:table>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="*" mode="group">
    <xsl:call-template name="properties"><xsl:with-param name="context" select="'row'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="*" mode="row">
    <fo:table-row>
      <xsl:call-template name="properties"><xsl:with-param name="context" select="'row'"/></xsl:call-template>
      <xsl:for-each select="*[@css:display = 'table-cell']">
        <fo:table-cell>
          <xsl:call-template name="id"/>
          <xsl:if test="@colspan castable as xs:integer and xs:integer(@colspan) gt 1">
            <xsl:attribute name="number-columns-spanned" select="@colspan"/>
          </xsl:if>
          <xsl:if test="@rowspan castable as xs:integer and xs:integer(@rowspan) gt 1">
            <xsl:attribute name="number-rows-spanned" select="@rowspan"/>
          </xsl:if>
          <xsl:call-template name="properties"><xsl:with-param name="context" select="'cell'"/></xsl:call-template>
          <fo:block>
            <xsl:call-template name="content"/>
          </fo:block>
        </fo:table-cell>
      </xsl:for-each>
    </fo:table-row>
  </xsl:template>

  <!-- ===== SVG, copied without the CSS attributes ===== -->

  <xsl:template match="*" mode="svg">
    <xsl:copy>
      <xsl:copy-of select="@* except @css:*"/>
      <xsl:apply-templates mode="svg"/>
    </xsl:copy>
  </xsl:template>

  <!-- ===== attributes ===== -->

  <xsl:template name="id">
    <xsl:variable name="id" select="string((@id, @xml:id)[1])"/>
    <xsl:if test="$id != '' and (key('ids', $id), key('xmlids', $id))[1] is . and matches($id, '^[\i-[:]][\c-[:]]*$')">
      <xsl:attribute name="id" select="$id"/>
    </xsl:if>
  </xsl:template>

  <xsl:template name="properties">
    <xsl:param name="context"/>
    <xsl:param name="props" select="@css:*"/>
    <xsl:variable name="blockLevel" select="$context = ('block', 'table')"/>
    <!-- Padding and borders go inside the box, as in CSS: FO puts them outside where no margin is given. -->
    <xsl:variable name="element" select="."/>
    <xsl:for-each select="('left', 'right')[$context = 'block']">
      <xsl:if test="$element/@css:*[local-name() = (concat('padding-', current()), concat('border-', current(), '-width'))]">
        <xsl:attribute name="margin-{.}">0</xsl:attribute>
      </xsl:if>
    </xsl:for-each>
    <xsl:for-each select="$props">
      <xsl:variable name="n" select="local-name()"/>
      <xsl:variable name="v" select="if ($n = 'font-family') then normalize-space(.) else lower-case(normalize-space(.))"/>
      <xsl:choose>
        <xsl:when test="$n = 'font-family'">
          <xsl:attribute name="font-family" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'font-size' and (matches($v, $length) or $v = ('xx-small', 'x-small', 'small', 'medium', 'large', 'x-large', 'xx-large', 'smaller', 'larger', 'inherit'))">
          <xsl:attribute name="font-size" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'font-weight' and matches($v, '^(normal|bold|bolder|lighter|[1-9]00|inherit)$')">
          <xsl:attribute name="font-weight" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'font-style' and $v = ('normal', 'italic', 'oblique', 'inherit')">
          <xsl:attribute name="font-style" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'font-variant' and $v = ('normal', 'small-caps')">
          <xsl:attribute name="font-variant" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = ('color', 'background-color') and matches($v, $color)">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'text-align' and $v = ('left', 'right', 'center', 'justify', 'start', 'end', 'inherit')">
          <xsl:attribute name="text-align" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = ('text-indent') and matches($v, $length)">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = ('letter-spacing', 'word-spacing') and (matches($v, $length) or $v = 'normal')">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'line-height' and (matches($v, $length) or $v = 'normal' or $v castable as xs:double)">
          <xsl:attribute name="line-height" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'text-decoration' and matches($v, '^(none|((underline|overline|line-through)\s*)+)$')">
          <xsl:attribute name="text-decoration" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'text-transform' and $v = ('none', 'uppercase', 'lowercase', 'capitalize')">
          <xsl:attribute name="text-transform" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'vertical-align' and $v = ('super', 'sub') and $context = 'inline'">
          <xsl:attribute name="baseline-shift" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'vertical-align' and $context = 'cell' and $v = ('top', 'middle', 'bottom')">
          <xsl:attribute name="display-align" select="if ($v = 'top') then 'before' else if ($v = 'middle') then 'center' else 'after'"/>
        </xsl:when>
        <xsl:when test="starts-with($n, 'margin-') and $n = ('margin-top', 'margin-right', 'margin-bottom', 'margin-left') and matches($v, $length) and $context = ('block', 'table', 'inline')">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = ('padding-top', 'padding-right', 'padding-bottom', 'padding-left') and matches($v, $length) and not(starts-with($v, '-')) and $context != 'row'">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="matches($n, '^border-(top|right|bottom|left)-width$') and (matches($v, $length) or $v = ('thin', 'medium', 'thick'))">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="matches($n, '^border-(top|right|bottom|left)-style$') and $v = ('none', 'hidden', 'dotted', 'dashed', 'solid', 'double', 'groove', 'ridge', 'inset', 'outset')">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="matches($n, '^border-(top|right|bottom|left)-color$') and matches($v, $color)">
          <xsl:attribute name="{$n}" select="$v"/>
        </xsl:when>
        <xsl:when test="$n = 'white-space' and $v = ('pre', 'pre-wrap')">
          <xsl:attribute name="linefeed-treatment">preserve</xsl:attribute>
          <xsl:attribute name="white-space-treatment">preserve</xsl:attribute>
          <xsl:attribute name="white-space-collapse">false</xsl:attribute>
          <xsl:attribute name="wrap-option" select="if ($v = 'pre') then 'no-wrap' else 'wrap'"/>
        </xsl:when>
        <xsl:when test="$n = 'white-space' and $v = 'nowrap'">
          <xsl:attribute name="wrap-option">no-wrap</xsl:attribute>
        </xsl:when>
        <xsl:when test="$n = ('page-break-before', 'break-before') and $blockLevel and $v = ('always', 'page', 'left', 'right', 'column')">
          <xsl:attribute name="break-before" select="ch:break($v)"/>
        </xsl:when>
        <xsl:when test="$n = ('page-break-after', 'break-after') and $blockLevel and $v = ('always', 'page', 'left', 'right', 'column')">
          <xsl:attribute name="break-after" select="ch:break($v)"/>
        </xsl:when>
        <xsl:when test="$n = ('page-break-before', 'break-before') and $blockLevel and $v = 'avoid'">
          <xsl:attribute name="keep-with-previous.within-page">always</xsl:attribute>
        </xsl:when>
        <xsl:when test="$n = ('page-break-after', 'break-after') and $blockLevel and $v = 'avoid'">
          <xsl:attribute name="keep-with-next.within-page">always</xsl:attribute>
        </xsl:when>
        <xsl:when test="$n = ('page-break-inside', 'break-inside') and $blockLevel and $v = 'avoid'">
          <xsl:attribute name="keep-together.within-page">always</xsl:attribute>
        </xsl:when>
        <xsl:when test="$n = 'column-span' and $v = 'all' and $blockLevel">
          <xsl:attribute name="span">all</xsl:attribute>
        </xsl:when>
      </xsl:choose>
    </xsl:for-each>
  </xsl:template>

  <xsl:function name="ch:break" as="xs:string">
    <xsl:param name="v" as="xs:string"/>
    <xsl:sequence select="if ($v = 'left') then 'even-page' else if ($v = 'right') then 'odd-page' else if ($v = 'column') then 'column' else 'page'"/>
  </xsl:function>
</xsl:stylesheet>
