/*
 * Wraps an instance of a together with an editor component built from that instance's option
 * handler; callers use getComponent to show it, commitValue to commit edits, and getOptionHandler
 * to read the handler. The nested layouter implements X, accepts every graph, and runs its own
 * instance of a on the graph cast to V.
 */
package info.caldenia.visualization.layout.gui.tab;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

import org.graphdrawing.graphml.L.a;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.t;
import org.graphdrawing.graphml.M.v;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * 
 * Hack to run a YModule .
 * 
 *
 * @deprecated hacky stuff
 */
@Deprecated
final class YModuleLayouterHack {
	static class YModuleHackLayouter implements X {
		final a labelingModule = new a();

		@Override
		public boolean canLayout(Q arg0) {
			return true;
		}

		@Override
		public void doLayout(Q graph) {
			labelingModule.start((V) graph);
		}

		/**
		 * Bytes that handler.a writes into a buffer are passed to a new N, which becomes the
		 * option handler of this layouter's own instance. Both IOExceptions are swallowed, so
		 * whatever bytes reached the buffer are still used.
		 */
		public void apply(N handler) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try (ByteArrayOutputStream out = baos) {
				handler.a(baos);
			} catch (IOException e) {
				//suppress exception
			}
			try (ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray())) {
				labelingModule.setOptionHandler(new N(bais));
			} catch (IOException ex) {
				//suppress exception
			}
		}
	}

	private final a module;
	private final v editor;

	@Deprecated
	YModuleLayouterHack() {
		module = new a();
		editor = new t().createEditor(module.getOptionHandler());
	}

	public void commitValue() {
		editor.commitValue();
	}

	public JComponent getComponent() {
		return editor.getComponent();
	}

	public N getOptionHandler() {
		return module.getOptionHandler();
	}

}
