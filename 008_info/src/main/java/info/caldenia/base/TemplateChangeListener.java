package info.caldenia.base;

/**
 * Interface for classes that are interested in consuming
 * <code>TemplateChangeEvents</code>.
 */
public interface TemplateChangeListener {
	/**
	 * Called with the event describing a changed node or edge template.
	 */
	public abstract void onTemplateChangeEvent(TemplateChangeEvent<?> tce);
}
