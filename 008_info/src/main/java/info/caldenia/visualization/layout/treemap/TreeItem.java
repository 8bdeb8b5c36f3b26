package info.caldenia.visualization.layout.treemap;

/**
 * The treemap item of a node of the hierarchy.
 */
public class TreeItem extends Treemappable {

}
