package info.caldenia.attributes;

/**
 * Older name of {@link AttributeInterface}; every item attribute is one.
 */
public interface Attribute<GraphItem> extends AttributeInterface<GraphItem> {
}
