package info.caldenia.visualization.mapping.template;

import info.caldenia.visualization.mapping.shape.ShapeVisualization;

import java.util.Map;

/**
 * Gives each item a copy of the template that the card assigned to its attribute value. The keys
 * of the template map are the formatted attribute values; items whose value has no entry keep
 * their appearance.
 */
public abstract class TemplateVisualization<GraphItem, Realizer> extends ShapeVisualization<GraphItem, Realizer> {

	public void setTemplateMap(Map<String, Realizer> templateMap) {
		setShapeMap(templateMap);
	}

	protected abstract void applyTemplate(GraphItem item, Realizer template);

	@Override
	protected void setShape(GraphItem item, Realizer template) {
		applyTemplate(item, template);
	}

	@Override
	public String getLevel() {
		return "Level.Template";
	}
}
