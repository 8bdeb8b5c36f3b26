/*
 * Lays out seven items whose sizes sum to 24 in a 600 x 400 rectangle with the squarified treemap,
 * then checks each cell's area, its bounds and the worst aspect ratio over all cells.
 */
package info.caldenia.visualization.layout.treemap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The squarified treemap on the items of one parent.
 */
class SquarifiedTest {

	@Test
	void areasFollowTheSizesAndCellsStayInTheRectangle() {
		double[] sizes = { 6, 6, 4, 3, 2, 2, 1 };
		Treemappable[] items = new Treemappable[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			items[i] = new TreeItem();
			items[i].setSize(sizes[i]);
		}
		DRectangle rect = new DRectangle(0, 0, 600, 400);
		new TMAlgorithmSquarified().doLayout(items, rect);
		double worst = 0;
		for (int i = 0; i < items.length; i++) {
			DRectangle cell = items[i].getRectangle();
			// Each cell should get its share of the 240000 total area: size 6 gives 240000 * 6 /
			// 24 = 60000, and size 1 gives 10000.
			assertEquals(600 * 400 * sizes[i] / 24, cell.getW() * cell.getH(), 1e-6);
			assertTrue(cell.getX() >= -1e-9 && cell.getX() + cell.getW() <= 600 + 1e-9);
			assertTrue(cell.getY() >= -1e-9 && cell.getY() + cell.getH() <= 400 + 1e-9);
			worst = Math.max(worst, Math.max(cell.getW() / cell.getH(), cell.getH() / cell.getW()));
		}
		// slices of the long side would give ratios up to 24
		assertTrue(worst < 4, "worst aspect ratio " + worst);
	}
}
