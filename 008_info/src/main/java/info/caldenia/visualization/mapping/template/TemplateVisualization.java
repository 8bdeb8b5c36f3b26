package info.caldenia.visualization.mapping.template;

import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.Visualization;
import info.caldenia.visualization.mapping.color.DiscreteColoring;

import java.util.Map;

/**
 * Gives each item a copy of the template that the card assigned to its attribute value. The keys
 * of the template map are the formatted attribute values; items whose value has no entry keep
 * their appearance.
 */
public abstract class TemplateVisualization<GraphItem, Realizer> extends MappingAlgorithm<GraphItem> implements
		Visualization<GraphItem> {

	private Map<String, Realizer> templateMap;

	public void setTemplateMap(Map<String, Realizer> templateMap) {
		this.templateMap = templateMap;
	}

	protected abstract void applyTemplate(GraphItem item, Realizer template);

	@Override
	public void doLayoutStatic() {
		for (GraphItem item : getAllItems()) {
			Object value = weight.get(item);
			if (value == null) {
				continue;
			}
			Realizer template = templateMap.get(DiscreteColoring.getFormattedString(value));
			if (template != null) {
				applyTemplate(item, template);
			}
		}
	}

	@Override
	public String getLevel() {
		return "Level.Template";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
