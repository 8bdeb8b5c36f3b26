/*
 * Option card shared by every SpectralLayouter subtype, with the concrete layouter supplied by the
 * caller. A dropdown offers four matrix labels, which getSelectedMatrixType turns into
 * Graph2Matrix.MatrixType values by string comparison. The alpha factor is editable only for the
 * modified Laplacian. setParameters passes the inverted alpha and the chosen matrix type to the
 * layouter.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.external.SpectralLayouter;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.uka.algo.math.spectral.Graph2Matrix;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

public final class SpectralCard<T extends SpectralLayouter> extends
    AbstractLayoutAlgorithmCard<T> {

  /**
   * These labels are used both as the dropdown entries and in the comparisons in
   * getSelectedMatrixType, so both stay consistent as long as only the constants are used.
   */
  private static final String MODIFIED_LAPLACE = "modified laplacian";
  private static final String LAPLACE = "laplacian";
  private static final String ADJACENCY = "adjacency";
  private static final String NORMALIZED_ADJACENCY = "normalized adjacency";
  private static final String MATRIX_TYPE = "matrix";
  private static final String ALPHA = "alpha";
  private static final double INITIAL_ALPHA = 0.6;

  private FactorOptionItem alpha;
  private DropdownOptionItem<String> matrixType;

  public SpectralCard(String uid, Mediator mediator, Supplier<T> newModule) {
    super(uid, mediator, newModule);
  }

  /**
   * Compares the selected label with each constant in turn. It returns null only for a label
   * outside the four that initializePanel offers.
   */
  private Graph2Matrix.MatrixType getSelectedMatrixType() {
    String mType = matrixType.getValue();
    if (mType.equals(MODIFIED_LAPLACE)) {
      return Graph2Matrix.MatrixType.MODIFIED_LAPLACE;
    } else if (mType.equals(LAPLACE)) {
      return Graph2Matrix.MatrixType.LAPLACE;
    } else if (mType.equals(ADJACENCY)) {
      return Graph2Matrix.MatrixType.ADJACENCY;
    } else if (mType.equals(NORMALIZED_ADJACENCY)) {
      return Graph2Matrix.MatrixType.NORMALIZED_ADJACENCY;
    }
    return null;
  }

  @Override
  protected void toggleOptionItemsEnabled() {
    alpha.setEnabled(matrixType.getValue().equals(MODIFIED_LAPLACE));
  }

  @Override
  protected void initializePanel() {
    matrixType =
        new DropdownOptionItem<>(new String[] {ADJACENCY, NORMALIZED_ADJACENCY, LAPLACE,
            MODIFIED_LAPLACE});
    addOptionItem(matrixType, MATRIX_TYPE);
    alpha = new FactorOptionItem(INITIAL_ALPHA);
    addOptionItem(alpha, ALPHA);
    // matrixType is registered as affecting others because toggleOptionItemsEnabled reads it to
    // enable alpha.
    affectsOthers(matrixType);
  }

  @Override
  protected boolean setParameters(T layouter,
      NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
    // The layouter receives the complement of the entered factor: the initial 0.6 becomes 1 - 0.6
    // = 0.4. The value is sent even when alpha is disabled for a matrix type other than the
    // modified Laplacian.
    layouter.setAlpha(1 - alpha.getValue());
    layouter.setMatrixType(getSelectedMatrixType());
    return true;
  }

  @Override
  protected boolean mustRunOnMainThread() {
    // Returns false, so the spectral layout does not have to run on the main thread.
    return false;
  }

}
