/*
 * Runs a quick layout as a visualization task by wrapping a QuickLayouter in a LayouterAlgorithm
 * and passing it to the base class. The underlying network, the "quicklayout" identifier, the
 * caller's on-the-fly update flag and the mediator are passed along with it, and the name and
 * description are returned as resource keys.
 */
package info.caldenia.gui.window.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.visualization.VisualizationAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.QuickLayouter;

public class QuickLayoutTask extends VisualizationAlgorithmTask<LayouterAlgorithm<QuickLayouter>> {

    public QuickLayoutTask(Network underlyingNetwork, boolean doUpdateOnFly, Mediator mediator) {
        super(new LayouterAlgorithm<>(new QuickLayouter(), true), underlyingNetwork, false, "quicklayout", false, true,
                doUpdateOnFly, true, mediator, null);
    }

    @Override
    public String getTaskName() {
        return "tasks.layout.quicklayout.name";
    }

    @Override
    public String getTaskDescription() {
        return "tasks.layout.quicklayout.description";
    }
}
