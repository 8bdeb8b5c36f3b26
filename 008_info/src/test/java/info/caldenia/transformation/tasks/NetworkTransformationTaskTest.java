/*
 * Runs a link split through NetworkTransformationTask the way a card would, on a network with one
 * directed link whose integer attribute mult is 3. The split never gets the attribute directly:
 * the task's attribute transfer hands it over. The task is driven through prepare, background work
 * and done in that order, using stub state and completion objects. The link count of 3 afterwards
 * reflects the multiplicity value of the single link.
 */
package info.caldenia.transformation.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.FakeMediator;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.gui.tabs.DefaultAttributeFactory;
import info.caldenia.tasks.Task;
import info.caldenia.transformation.edgeTransformation.Split;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * A transformation run as the cards run it: parameters handed over by the task, which prepares,
 * runs and finishes on the network.
 */
class NetworkTransformationTaskTest {

	@SuppressWarnings("unchecked")
	@Test
	void taskHandsOverTheAttributeAndRuns() throws Exception {
		FakeMediator mediator = new FakeMediator();
		HierarchyNetwork net = new HierarchyNetwork(mediator);
		p a = net.getGraph2D().createNode();
		p b = net.getGraph2D().createNode();
		AttributeInterface<d> mult = (AttributeInterface<d>) net.getEdgeAttributeManager().createAttribute("mult", AttributeType.Integer);
		mult.setInt(net.createEdge(a, b, true), 3);

		Split split = new Split();
		// Only the multiplicity split is switched on, so the one link with value 3 becomes three
		// links and no direction or confirmation split adds to the count.
		split.setUndirectdToDirected(false);
		split.setConfirmedToUnconfirmed(false);
		split.setMultiplicity(true);
		NetworkTransformationTask<Split> task = new NetworkTransformationTask<Split>(split, net, false, "split", false, true, mediator,
				null);
		// The split receives the attribute through split::setAttr, called by the task rather than
		// here, and the factory describes it as the integer edge attribute mult.
		task.addAttributeTransfer(new DefaultAttributeFactory<AttributeInterface<d>>("mult", AttributeType.Integer, AttributeScope.EDGE),
				split::setAttr);

		// A state that never reports cancellation and ignores progress, so the task runs through
		// to the end.
		Task.TaskState state = new Task.TaskState() {
			@Override
			public void setProgress(int updateTo) {
			}

			@Override
			public boolean isCancelled() {
				return false;
			}

			@Override
			public void cancel() {
			}
		};
		assertTrue(task.prepare(state));
		task.doWorkInBackground(state);
		// Reports the work as done with no underlying error, the normal finishing path.
		task.done(new Task.CompletionStatus() {
			@Override
			public Task.CompletionStateValue getState() {
				return Task.CompletionStateValue.WORKDONE;
			}

			@Override
			public Throwable getUnderlyingReason() {
				return null;
			}
		}, state);
		assertEquals(3, net.edgeCount());
	}
}
