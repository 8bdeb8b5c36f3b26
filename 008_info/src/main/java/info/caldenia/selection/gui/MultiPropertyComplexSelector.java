/*
 * Base for option items that combine a chosen property source with a matcher filter into a
 * PropertyComplexSelectionFilter. The nested subclasses differ only in how the source is picked:
 * from a dropdown, from radio buttons, or as one fixed source shown as a constant.
 * SinglePropertyEqualitySelector wraps a plain value option in an equality filter card, so the
 * user enters only the value to compare against. createCombined, getFirst and getSecond convert
 * between the chosen pair and the combined filter in both directions.
 */
package info.caldenia.selection.gui;

import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.ConstantValueOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.RadioOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.selection.PropertyComplexSelectionFilter;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.match.EqualityMatcher;
import info.caldenia.selection.match.Matcher;
import info.caldenia.selection.match.MatcherFilter;
import info.caldenia.selection.match.gui.MatcherFilterCard;

public abstract class MultiPropertyComplexSelector<GraphItem, T, M extends Matcher<T, T>>
		extends
		CombinedOptionItem<PropertySource<GraphItem, T>, MatcherFilter<T, T, M>, PropertyComplexSelectionFilter<GraphItem, T, MatcherFilter<T, T, M>>> {

	/**
	 * The source is picked from a dropdown over the given sources.
	 */
	public static class DropdownMultiPropertyComplexSelector<GraphItem, T, M extends Matcher<T, T>>
			extends MultiPropertyComplexSelector<GraphItem, T, M> {

		protected DropdownMultiPropertyComplexSelector(
				CaldeniaOptionItem<MatcherFilter<T, T, M>> secondOption,
				PropertySource<GraphItem, T>... sources) {
			super(new DropdownOptionItem<PropertySource<GraphItem, T>>(sources),
					secondOption);
		}

	}

	/**
	 * The source is picked with radio buttons, one per given source.
	 */
	public static class RadioMultiPropertyComplexSelector<GraphItem, T, M extends Matcher<T, T>>
			extends MultiPropertyComplexSelector<GraphItem, T, M> {

		protected RadioMultiPropertyComplexSelector(
				CaldeniaOptionItem<MatcherFilter<T, T, M>> secondOption,
				PropertySource<GraphItem, T>... sources) {
			super(new RadioOptionItem<PropertySource<GraphItem, T>>(sources),
					secondOption);
		}

	}

	/**
	 * The source is fixed, so the user edits only the filter part.
	 */
	public static class SinglePropertyComplexSelector<GraphItem, T, M extends Matcher<T, T>>
			extends MultiPropertyComplexSelector<GraphItem, T, M> {

		protected SinglePropertyComplexSelector(
				CaldeniaOptionItem<MatcherFilter<T, T, M>> secondOption,
				PropertySource<GraphItem, T> source) {
			super(new ConstantValueOptionItem<PropertySource<GraphItem, T>>(
					source), secondOption);
		}
		/**
		 * Same as above, but passes displayedName to the constant option item together with the
		 * source.
		 */
		protected SinglePropertyComplexSelector(
				CaldeniaOptionItem<MatcherFilter<T, T, M>> secondOption,
				PropertySource<GraphItem, T> source, String displayedName) {
			super(new ConstantValueOptionItem<PropertySource<GraphItem, T>>(
					source, displayedName), secondOption);
		}

	}

	public static class SinglePropertyEqualitySelector<GraphItem, T>
			extends
			MultiPropertyComplexSelector.SinglePropertyComplexSelector<GraphItem, T, EqualityMatcher<T>> {

		/**
		 * The second option yields a bare T, and EqualityFilterCard adapts it into the
		 * MatcherFilter the parent expects.
		 */
		protected SinglePropertyEqualitySelector(
				CaldeniaOptionItem<T> secondOption,
				PropertySource<GraphItem, T> source) {
			super(new MatcherFilterCard.EqualityFilterCard<T>(secondOption), source);
		}
		protected SinglePropertyEqualitySelector(
				CaldeniaOptionItem<T> secondOption,
				PropertySource<GraphItem, T> source, String displayedName) {
			super(new MatcherFilterCard.EqualityFilterCard<T>(secondOption), source, displayedName);
		}
	}

	protected MultiPropertyComplexSelector(
			CaldeniaOptionItem<PropertySource<GraphItem, T>> firstOption,
			CaldeniaOptionItem<MatcherFilter<T, T, M>> secondOption) {
		super(firstOption, secondOption);
	}

	@Override
	protected PropertyComplexSelectionFilter<GraphItem, T, MatcherFilter<T, T, M>> createCombined(
			PropertySource<GraphItem, T> source, MatcherFilter<T, T, M> filter) {
		// The constructor takes the filter before the source, the reverse of this method's
		// parameter order.
		return new PropertyComplexSelectionFilter<GraphItem, T, MatcherFilter<T, T, M>>(
				filter, source);
	}

	@Override
	protected PropertySource<GraphItem, T> getFirst(
			PropertyComplexSelectionFilter<GraphItem, T, MatcherFilter<T, T, M>> v) {
		// getFirst and getSecond must return the parts createCombined received, so that an
		// existing filter can be shown again in the item.
		return v.getSource();
	}

	@Override
	protected MatcherFilter<T, T, M> getSecond(
			PropertyComplexSelectionFilter<GraphItem, T, MatcherFilter<T, T, M>> v) {
		return v.getFilter();
	}

}
