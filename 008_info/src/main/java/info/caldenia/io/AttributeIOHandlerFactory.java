/*
 * Factory for attribute-list files with csv or txt extensions. Each call builds a new input or
 * output handler from the current CSV options held by the base class, so choices made in the
 * options dialog apply to the next handler created.
 */
package info.caldenia.io;

/**
 * Handler factory for attribute list files.
 */
public class AttributeIOHandlerFactory<GraphItem> extends AttributeIOHandlerFactoryBase<GraphItem> {

    @Override
    public String getFileFormatDescription() {
        return "Attribute List Files";
    }

    @Override
    public String getFileFormatID() {
        return "Filetype.attributeList";
    }

    @Override
    public String[] getFileNameExtensions() {
        return new String[]{"csv", "txt"};
    }

    @Override
    public boolean isLayoutEnabled() {
        return false;
    }

    public AttributeInputHandler<GraphItem> getInputHandler() {
        // Options are read when this is called, so the handler reflects the dialog state at that
        // moment.
        return new AttributeInputHandler<>(inOptions.getEncoding(), inOptions.getCellDelimiter(),
                inOptions.getTextFrameDelimiter(), inOptions.isMergeCellDelimiters(),
                inOptions.getIgnoreLines(), inOptions.isHeaderEnabled(), inOptions.getJoinAttrName(),
                inOptions.getJoinColumnIndex(), inOptions.getColumnNames(), inOptions.getAttributeTypes());

    }

    public AttributeOutputHandler<GraphItem> getOutputHandler() {
        // Writing needs only the two delimiters and the join attribute name, which the output
        // handler uses to sort its rows.
        return new AttributeOutputHandler<>(
                outOptions.getCellDelimiter(), outOptions.getTextFrameDelimiter(), outOptions.getJoinAttrName());
    }

}
