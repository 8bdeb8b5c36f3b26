/*
 * Drives stress minimization while the user drags in the view. A graph listener flags structural
 * changes, and activation checks whether the view now shows a different graph. On the first drag
 * event in mode 2, an unchanged graph starts a drag; otherwise the handler restarts and the
 * listener moves to the current graph. Drags then wait until updatedShortestPaths clears the
 * flags. Each later drag event continues minimization, and release stops it and rearms firstDrag.
 */
package info.caldenia.gui.view.stressmode;

import info.caldenia.gui.view.AnalysisMode;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.event.MouseEvent;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;

public class StressMode extends AnalysisMode {

  private final StressModeHandler stressHandler;
  private StressModeOptionsDialog optionsDiag;
  private final CaldeniaWindow window;

  private V m_graph;
  private final n m_graphListener;

  private boolean b_ignoreGraphEvents = false;
  private boolean b_graphChanged = false;
  private boolean b_graphStructureChanged = false;
  private boolean b_settingUpCore = false;

  private boolean drag;

  private boolean doneDrag;

  private boolean firstDrag = true;


  public StressMode(CaldeniaWindow window) {
    super(window);
    stressHandler = new StressModeHandler(window.getMediator(),this);
    this.window = window;

    m_graphListener = new n() {

      @Override
      public void onGraphEvent(k e) {

        // event types that change the graph structure
        if (!b_ignoreGraphEvents &&
            (e.a() == 5 ||
                e.a() == 3 ||
                e.a() == 1 ||
                e.a() == 0 ||
                e.a() == 10 ||
                e.a() == 11)) {
          // Set only for the six listed event codes, and only while events are not ignored; only
          // updatedShortestPaths clears it.
          b_graphStructureChanged = true;
        }
      }
    };

  }

  /**
   * sets whether graph structure change events are ignored
   */
  public void ignoreGraphEvents(boolean ignore) {
    this.b_ignoreGraphEvents = ignore;
  }

  /**
   * resets the change flags after the shortest paths have been updated
   */
  public void updatedShortestPaths() {
    b_graphChanged = false;
    b_graphStructureChanged = false;
    b_settingUpCore = false;
  }


  public void showOptions() {
    if (isActive() && optionsDiag != null) {
      optionsDiag.setVisible(true);
    }
  }

  @Override
  public void activate(boolean active) {
    super.activate(active);
    if (active) {
      stressHandler.setView(view);
      if (optionsDiag == null) {
        optionsDiag = new StressModeOptionsDialog(window.getMediator(), stressHandler,this);
      }
      // m_graph is the graph the listener is attached to, so a different graph here forces a
      // restart on the next drag.
      if (view.B() != m_graph) {
        b_graphChanged = true;
      } else {
        b_graphChanged = false;
      }
    } else {
      stressHandler.stopMode();
    }
  }
  @Override
  public void mouseDragged(MouseEvent e) {
    super.mouseDragged(e);
    // firstDrag limits this setup to the first drag event of a gesture; mouseReleased sets it back
    // to true.
    if(firstDrag && getMode() == 2){
      if(!b_graphChanged && !b_graphStructureChanged){
        stressHandler.startDrag();
        drag = true;
        firstDrag = false;
      } else if(!b_settingUpCore){
        b_settingUpCore = true;
        stressHandler.stopMode();
        stressHandler.startMode();

        // The listener moves from the old graph to the view's current one, so only changes to that
        // graph set b_graphStructureChanged.
        if(m_graph != null) m_graph.removeGraphListener(m_graphListener);
        m_graph = view.B();
        m_graph.addGraphListener(m_graphListener);
      }
    }
    if (drag) {
      view.d(0);
      stressHandler.continueStressMin();
      // The iteration count goes up once per drag event, but only under the DISTANCE move
      // criterion.
      if (stressHandler.e_moveMode == StressModeHandler.MOVE_CRITERIA.DISTANCE) {
        stressHandler.incrementIterationCount();
      }
      doneDrag = true;
    }
  }

  @Override
  public void mouseReleased(MouseEvent arg1) {
    super.mouseReleased(arg1);
    drag = false;
    // stopDrag runs only if at least one drag event continued minimization since the last release.
    if (doneDrag) {
      stressHandler.stopDrag();
      doneDrag = false;
    }
    firstDrag = true;
  }
}
