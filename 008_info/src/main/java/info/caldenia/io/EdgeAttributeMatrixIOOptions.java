/*
 * Builds and holds the option set for reading or writing an edge-attribute matrix as delimited
 * text, and isForInput decides which items exist. Input mode offers an attribute-type choice and a
 * view of the file text. Output mode offers choices of label and value attributes taken from the
 * current network. setNetwork and getOptionHandler each rebuild the set from scratch. The getters,
 * setters and configuration methods then reach items through the same localized labels, so those
 * labels are the keys shared by every method.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.util.Lang;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.L;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;

public class EdgeAttributeMatrixIOOptions extends AbstractIOOptions {

  /**
   * Returned by getLabelAttributeName in input mode, where no label choice is built.
   */
  static final String DEFAULT_NODE_ATTR_NAME = "id";

  static final String DEFAULT_EDGE_ATTR_NAME = "csv value";

  static final AttributeStructure.AttributeType DEFAULT_EDGE_ATTRIBUTETYPE = AttributeStructure.AttributeType.Text;

  private final EdgeAttributeMatrixIOHandler handler;

  /**
   * While this is null, createOptionHandler offers no attribute names in output mode.
   */
  private Network network;

  /**
   * Assigned only in output mode; both stay null for input instances.
   */
  private x nodeAttr, edgeAttr;

  /**
   * Prefix of every configuration key, as in csvEdgeAttributeMatrix.preset; input and output
   * instances use the same prefix, so they share the preset and label-flag keys.
   */
  private final String dialogID;

  public EdgeAttributeMatrixIOOptions(EdgeAttributeMatrixIOHandler handler,
      boolean isForInput) {
    this.handler = handler;
    this.isForInput = isForInput;
    this.dialogID = "csvEdgeAttributeMatrix";
  }

  @Override
  public void setNetwork(Network network) {
    // The network must be in place before the rebuild, because it supplies the attribute names
    // offered in output mode.
    this.network = network;
    createOptionHandler();
  }

  /**
   * The char becomes a one-character String before it is handed on, so a comma becomes ",".
   */
  void setCellDelimiter(char delim) {
    ((x) oh.k(Lang.getString("io.adjacencyMatrix.cellDelimiter"))).a((Object) ("" + delim));
  }

  boolean isMergeCellDelimiters() {
    return oh.g(Lang.getString("io.adjacencyMatrix.mergeCellDelimiters"));
  }

  void setMergeCellDelimiters(boolean mergeCellDelimiters) {
    oh.k(Lang.getString("io.adjacencyMatrix.mergeCellDelimiters"))
        .a(mergeCellDelimiters ? Boolean.TRUE : Boolean.FALSE);
  }

  void setTextFrameDelimiter(char delim) {
    ((x) oh.k(Lang.getString("io.adjacencyMatrix.textframe"))).a((Object) ("" + delim));
  }

  /**
   * Only a value equal to the localized decimal label yields Decimal; any other string, including
   * the text label, yields Text.
   */
  AttributeStructure.AttributeType getAttributeType() {
    String s = ((x) oh.k(Lang.getString("io.adjacencyMatrix.attrTypes"))).c();
    return s.equals(Lang.getString("attrbsDialog.type.decimal")) ? AttributeStructure.AttributeType.Decimal
        : AttributeStructure.AttributeType.Text;
  }

  /**
   * Input mode always answers "id"; output mode answers the string taken from the label attribute
   * item.
   */
  String getLabelAttributeName() {
    return isForInput ? DEFAULT_NODE_ATTR_NAME
        : ((x) oh.k(Lang.getString("io.adjacencyMatrix.labelAttrName"))).c();
  }

  String getValueAttributeName() {
    return isForInput ? DEFAULT_EDGE_ATTR_NAME
        : ((x) oh.k(Lang.getString("io.adjacencyMatrix.valueAttrName"))).c();
  }

  boolean isRowLabelsEnabled() {
    return oh.g(Lang.getString("io.adjacencyMatrix.rowLabels"));
  }

  void setRowLabelsEnabled(boolean enabled) {
    oh.k(Lang.getString("io.adjacencyMatrix.rowLabels")).a(
        enabled ? Boolean.TRUE : Boolean.FALSE);
  }

  boolean isColumnLabelsEnabled() {
    return oh.g(Lang.getString("io.adjacencyMatrix.columnLabels"));
  }

  void setColumnLabelsEnabled(boolean enabled) {
    oh.k(Lang.getString("io.adjacencyMatrix.columnLabels")).a(
        enabled ? Boolean.TRUE : Boolean.FALSE);
  }

  /**
   * Replaces oh entirely, so values given through the setters before a rebuild are lost and the
   * values built here apply again.
   */
  private void createOptionHandler() {
    oh = new N(handler.getFileFormatDescription() + " "
        + Lang.getString("io.adjacencyMatrix.format"));
    oh.l(Lang.getString("io.adjacencyMatrix.format"));
    L dataGroup = new L();
    L fileGroup = new L();
    fileGroup.a("OptionGroup.title",
        Lang.getString("io.adjacencyMatrix.format.file"));
    dataGroup.a("OptionGroup.title",
        Lang.getString("io.adjacencyMatrix.format.data"));
    if (isForInput) {
      String[] typeValues = Lang.getStrings(new String[] {
          "attrbsDialog.type.text", "attrbsDialog.type.decimal" });
      dataGroup.a(oh.a(Lang.getString("io.adjacencyMatrix.attrTypes"),
          typeValues, 0));
    } else {
      nodeAttr = oh.a(Lang.getString("io.adjacencyMatrix.labelAttrName"));
      // The value choice begins with the localized default-option label; with a network set, each
      // simple edge attribute name is then passed to it after that entry.
      edgeAttr = oh.a(Lang.getString("io.adjacencyMatrix.valueAttrName"),
          new String[] { Lang.getString("io.adjacencyMatrix.option.default") }, 0);

      if (network != null) {
        for (String nodeAttribute : Helper4Attributes.getAttributeNames(network
            .getNodeAttributeManager().getAttributes(
                AttributeStructure.AttributeCategory.Simple))) {
          nodeAttr.b(nodeAttribute);
        }
        nodeAttr.a(0);

        for (String edgeAttribute : Helper4Attributes.getAttributeNames(network
            .getEdgeAttributeManager().getAttributes(
                AttributeStructure.AttributeCategory.Simple))) {
          edgeAttr.b(edgeAttribute);
        }
        edgeAttr.a(0);
      }
      dataGroup.a(nodeAttr);
      dataGroup.a(edgeAttr);
    }
    // Both modes get the row and column label flags, created with false.
    dataGroup.a(oh.a(Lang.getString("io.adjacencyMatrix.rowLabels"), false));
    dataGroup.a(oh.a(Lang.getString("io.adjacencyMatrix.columnLabels"), false));

    x ppSelection = oh.a(Lang.getString("io.adjacencyMatrix.preset"),
        AbstractIOOptions.PRE_SET_FOR, 0);
    fileGroup.a(ppSelection);
    x delimSelection = oh.a(Lang.getString("io.adjacencyMatrix.cellDelimiter"),
        AbstractIOOptions.CELL_DELIMITERS, 0);
    x textDelimSelection = oh.a(Lang.getString("io.adjacencyMatrix.textframe"),
        AbstractIOOptions.TEXTFRAME, 0);
    fileGroup.a(textDelimSelection);
    fileGroup.a(oh.a(Lang.getString("io.adjacencyMatrix.mergeCellDelimiters"), false));
    // Only input mode shows the file text; if reading it throws IOException, the text "Open File
    // failed." is used instead and building continues.
    if (isForInput) {
      oh.l(Lang.getString("io.adjacencyMatrix.fileView"));
      try {
        oh.b(getFileAsString());
      } catch (IOException exc) {
        oh.b("Open File failed.");
      }
    }
    l pph = new l(oh);
    l.a udppf = pph.a(ppSelection,
        Lang.getString("io.adjacencyMatrix.preset.userDefined"));
    pph.a(udppf, delimSelection);
    pph.a(udppf, textDelimSelection);
  }

  @Override
  public String getDialogID() {
    return isForInput ? "io.edgeAttributeMatrix.in"
        : "io.edgeAttributeMatrix.out";
  }

  @Override
  public N getOptionHandler() {
    // Rebuilt on each call, so the set reflects the current network, but earlier changes are
    // dropped; call retrieveConfiguration or the setters afterwards.
    createOptionHandler();
    return oh;
  }

  @Override
  public void retrieveConfiguration(Configuration c) {
    super.retrieveConfiguration(c);
    // Each key is read only when present, since Commons Configuration getInt and getBoolean throw
    // NoSuchElementException for a missing key that has no default; an absent key leaves the built
    // value in place.
    if (c.getProperty(dialogID + ".preset") != null) {
      ((x) oh.k(Lang.getString("io.adjacencyMatrix.preset"))).a(
          c.getInt(dialogID + ".preset"));
    }
    if (c.getProperty(dialogID + ".rowLabels") != null) {
      oh.a(Lang.getString("io.adjacencyMatrix.rowLabels"),
          Boolean.valueOf(c.getBoolean(dialogID + ".rowLabels")));
    }
    if (c.getProperty(dialogID + ".columnLabels") != null) {
      oh.a(Lang.getString("io.adjacencyMatrix.columnLabels"),
          Boolean.valueOf(c.getBoolean(dialogID + ".columnLabels")));
    }
    if (isForInput) {
      if (c.getProperty(dialogID + ".attrTypes") != null) {
        ((x) oh.k(Lang.getString("io.adjacencyMatrix.attrTypes"))).a(
            c.getInt(dialogID + ".attrTypes"));
      }
    } else {
      // The label and value choices are restored from stored ints, in the form storeConfiguration
      // writes them.
      if (c.getProperty(dialogID + ".labelAttrName") != null) {
        ((x) oh.k(Lang.getString("io.adjacencyMatrix.labelAttrName"))).a(
            c.getInt(dialogID + ".labelAttrName"));
      }
      if (c.getProperty(dialogID + ".valueAttrName") != null) {
        ((x) oh.k(Lang.getString("io.adjacencyMatrix.valueAttrName"))).a(
            c.getInt(dialogID + ".valueAttrName"));
      }
    }
  }

  @Override
  public void storeConfiguration(Configuration c) {
    super.storeConfiguration(c);
    // Choices are stored in the form that retrieveConfiguration reads back with getInt, and flags
    // in the form it reads with getBoolean, so both methods must change together.
    c.setProperty(dialogID + ".preset",
        oh.i(Lang.getString("io.adjacencyMatrix.preset")));
    c.setProperty(dialogID + ".rowLabels",
        oh.h(Lang.getString("io.adjacencyMatrix.rowLabels")));
    c.setProperty(dialogID + ".columnLabels",
        oh.h(Lang.getString("io.adjacencyMatrix.columnLabels")));
    if (isForInput) {
      c.setProperty(dialogID + ".attrTypes",
          oh.i(Lang.getString("io.adjacencyMatrix.attrTypes")));
    } else {
      c.setProperty(dialogID + ".labelAttrName",
          oh.i(Lang.getString("io.adjacencyMatrix.labelAttrName")));
      c.setProperty(dialogID + ".valueAttrName",
          oh.i(Lang.getString("io.adjacencyMatrix.valueAttrName")));
    }
  }

  /**
   * True only when the three strings differ pairwise; with Objects.equals two nulls count as
   * equal. Example: comma, semicolon, quote gives true; semicolon, semicolon, quote fails on the
   * first check.
   */
  boolean validSettings(String cellDelim, String mergeDelim, String text) {
    return !Objects.equals(cellDelim, text) && !Objects.equals(cellDelim, mergeDelim)
        && !Objects.equals(text, mergeDelim);
  }

}
