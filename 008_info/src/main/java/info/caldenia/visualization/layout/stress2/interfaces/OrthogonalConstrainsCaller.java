package info.caldenia.visualization.layout.stress2.interfaces;

/**
 * A caller that asks {@link info.caldenia.visualization.layout.stress2.StressMajorization} to
 * keep the orthogonal order of the nodes: while it is set, the left-to-right and top-to-bottom
 * order of the moving nodes stays as in the initial drawing.
 */
public interface OrthogonalConstrainsCaller {

}
