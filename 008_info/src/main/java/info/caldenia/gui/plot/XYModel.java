package info.caldenia.gui.plot;

/**
 * Points to plot, indexed from 0, each with an x and a y value and a data object, and a marked
 * point.
 *
 * @param <T> the data objects
 */
public interface XYModel<T> {

	int getSize();

	double getX(int index);

	double getY(int index);

	T getData(int index);

	String getXLabel();

	String getYLabel();

	/** the index of the marked point, -1 if none */
	int getMarkerIndex();

	/** marks the point with the index (an Integer); anything else removes the mark */
	void setMarker(Object index);

	void addChangeListener(javax.swing.event.ChangeListener listener);

	void removeChangeListener(javax.swing.event.ChangeListener listener);
}
