<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the story XML (NSMLRoot with one nsml element per story) into XSL-FO. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format">

  <xsl:template match="/">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="11pt">
          <fo:block/>
          <xsl:apply-templates select="NSMLRoot/nsml"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template match="nsml">
    <fo:block font-size="14pt" font-weight="bold" space-before="14pt" keep-with-next="always">
      <xsl:value-of select=".//fields/f[@id='page-number']"/>
      <xsl:text> </xsl:text>
      <xsl:value-of select=".//fields/f[@id='title']"/>
    </fo:block>
    <fo:block font-size="8pt" color="#808080">
      <xsl:value-of select=".//fields/f[@id='presenter']"/>
      <xsl:text> </xsl:text>
      <xsl:value-of select=".//storyid"/>
    </fo:block>
    <xsl:apply-templates select=".//body/p"/>
  </xsl:template>

  <xsl:template match="p">
    <fo:block space-before="4pt"><xsl:apply-templates/></fo:block>
  </xsl:template>

  <xsl:template match="cr">
    <fo:block/>
  </xsl:template>

  <xsl:template match="cc">
    <fo:inline font-style="italic">[<xsl:apply-templates/>]</fo:inline>
  </xsl:template>

</xsl:stylesheet>
