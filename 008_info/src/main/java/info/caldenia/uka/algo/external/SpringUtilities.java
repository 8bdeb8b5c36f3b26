package info.caldenia.uka.algo.external;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the components of a container with a SpringLayout as a grid.
 */
public class SpringUtilities {

	private SpringUtilities() {
	}

	/**
	 * Arranges the first rows*cols components of the parent (which must use a SpringLayout) in a
	 * grid, row by row: each column as wide as its widest component, each row as high as its
	 * highest; the parent gets the size of the grid.
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				width = Spring.max(width, constraints(parent, layout, r, c, cols).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cons = constraints(parent, layout, r, c, cols);
				cons.setX(x);
				cons.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				height = Spring.max(height, constraints(parent, layout, r, c, cols).getHeight());
			}
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cons = constraints(parent, layout, r, c, cols);
				cons.setY(y);
				cons.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints parentCons = layout.getConstraints(parent);
		parentCons.setConstraint(SpringLayout.SOUTH, y);
		parentCons.setConstraint(SpringLayout.EAST, x);
	}

	private static SpringLayout.Constraints constraints(Container parent, SpringLayout layout, int row, int col, int cols) {
		Component c = parent.getComponent(row * cols + col);
		return layout.getConstraints(c);
	}
}
