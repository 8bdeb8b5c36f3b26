/*
 * Builds the settings card for a circular layouter of any type T that extends a, and turns its
 * panel into calls on that layouter and on two configuration objects it returns. initializePanel
 * creates general, partition and tree option groups. toggleOptionItemsEnabled keeps fixed radius
 * and the tree options enabled only where they apply. setParameters copies every value before the
 * run. createTask wraps the run so that, for the custom-groups style, the graph's existing
 * provider under key e.c is also registered under a.b_3 for the length of the layout.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DegreeOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.VisualizationAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

import org.graphdrawing.graphml.K.k;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.Q.g;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.p.a;
import org.graphdrawing.graphml.p.b;
import org.graphdrawing.graphml.q.e;

public final class CircularCard<T extends a> extends AbstractLayoutAlgorithmCard<T> {

	private static final String GENERAL = "general";
	private static final String PARTITION = "partition";
	private static final String TREE = "tree";

	private static final String STYLE = "layout style";
	private static final String USE_DRAWING_AS_SKETCH = "use drawing as sketch";
	private static final String MINIMAL_NODE_DISTANCE = "minimal node distance";
	private static final String CHOOSE_RADIUS_AUTOMATICALLY = "best radius";
	private static final String FIXED_RADIUS = "fixed radius";
	private static final String PREFERRED_CHILD_WEDGE = "preferred child wedge";
	private static final String MINIMAL_LINK_LENGTH = "minimum link length";
	private static final String COMPACTNESS_FACTOR = "compactness factor";
	private static final String ALLOW_OVERLAPS = "allow overlaps";

	/**
	 * Bounds and start values for the integer, degree, length and factor fields built in
	 * initializePanel; the node-distance minimum of 0 also serves as the lower bound of the
	 * fixed-radius field.
	 */
	private static final int MIN_NODE_DISTACE = 0;
	private static final int MAX_NODE_DISTANCE = 1000;
	private static final int INITIAL_NODE_DISTANCE = 150;

	private static final int MIN_FIXED_RADIUS = 50;
	private static final int MAX_FIXED_RADIUS = 800;
	private static final int INITIAL_FIXED_RADIUS = 200;

	private static final int INITIAL_CHILD_WEDGE = 340;
	private static final int MIN_LINK_LENGTH = 5;
	private static final int MAX_LINK_LENGTH = 400;
	private static final int INITIAL_LINK_LENGTH = 40;
	private static final int INITIAL_DEVIATION = 90;

	private static final double MIN_FACTOR = 0.1;
	private static final double MAX_FACTOR = 0.9;
	private static final double INITIAL_FACTOR = 0.5;

	private DropdownOptionItem<CircularCard.LayoutStyle> generalStyle;
	private BooleanOptionItem useDrawingAsSketch;

	private DropdownOptionItem<CircularCard.PartitionStyle> partitionStyle;
	private IntegerOptionItem minimalNodeDistance;
	private BooleanOptionItem chooseRadius;
	private IntegerOptionItem fixedRadius;

	private DegreeOptionItem childWedge;
	private LengthOptionItem linkLength;
	private MultipleLimitDoubleOptionItem compactnessFactor;
	private BooleanOptionItem allowOverlaps;

	public CircularCard(String id, Mediator mediator, Supplier<T> algorithmSupplier) {
		super(id, mediator, algorithmSupplier);
	}

	@Override
	protected VisualizationAlgorithmTask<LayouterAlgorithm<T>> createTask(LayouterAlgorithm<T> algorithm, Network network, NetworkCollection collection) {
		// Respect-selection is on only when all three selection flags hold; the other settings are
		// read from the base card's getters when the task is built.
		return new VisualizationAlgorithmTask<LayouterAlgorithm<T>>(algorithm, network, workOnCopy, getCardName(),
				respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(), getRemoveOldLayout(), getRemoveBackgrounds(), getFitNetwork(),
				mediator, collection) {
			// Evaluated once, when the task object is created, so changing the style dropdown
			// while the task runs does not change which branch runAlgorithm takes.
			private final boolean customGroups = generalStyle.getValue().equals(LayoutStyle.CUSTOM_GROUPS);

			@Override
			protected void runAlgorithm(Network net) {
				V graph = net.getGraph2D();
				// k() is called before and l() after everything else here, so the provider
				// registration, the layout and the removal all happen between those two calls.
				g transactionGuard = new g(graph);
				transactionGuard.k();
				if (customGroups) {
					// reuse the existing data provider for the custom groups
					c clusterDataProvider = graph.getDataProvider(e.c);
					graph.addDataProvider(a.b_3, clusterDataProvider);
				}
				super.runAlgorithm(net);
				if (customGroups) {
					// Undoes the registration made above, so the extra key does not outlive this
					// run; it is skipped when nothing was added.
					graph.removeDataProvider(a.b_3);
				}
				transactionGuard.l();
			}
		};
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> info) {
		// Style values sent are the explicit bytes from the enums, not their ordinals; for example
		// SINGLE_CYCLE is declared first but sends 3.
		layouter.a(generalStyle.getValue().getLayoutStyleConstant());
		layouter.a(useDrawingAsSketch.getValue());
		layouter.b(partitionStyle.getValue().getPartitionStyleConstant());

		// The objects returned by c() and d() receive the partition and tree values; they are not
		// passed back to the layouter afterwards.
		b partitionConfiguration = layouter.c();
		partitionConfiguration.a(minimalNodeDistance.getValue());
		partitionConfiguration.b(chooseRadius.getValue());
		partitionConfiguration.c(fixedRadius.getValue());

		k treeConfiguration = layouter.d();
		// Angle and length fields hold doubles and are rounded to the nearest int; a wedge of
		// 339.6 becomes 340, and 339.5 also becomes 340 because Math.round rounds halves up.
		treeConfiguration.a((int) Math.round(childWedge.getValue()));
		treeConfiguration.c((int) Math.round(linkLength.getValue()));
		// b is overloaded here: the double compactness factor and the boolean overlap flag go to
		// two different methods of that name.
		treeConfiguration.b(compactnessFactor.getValue());
		treeConfiguration.b(allowOverlaps.getValue());

		return true;
	}

	@Override
	protected void initializePanel() {
		addHeading(GENERAL);

		generalStyle = new DropdownOptionItem<>(LayoutStyle.values());
		addOptionItem(generalStyle, STYLE);
		useDrawingAsSketch = new BooleanOptionItem();
		addOptionItem(useDrawingAsSketch, USE_DRAWING_AS_SKETCH);

		addHeading(PARTITION);
		partitionStyle = new DropdownOptionItem<>(PartitionStyle.values());
		addOptionItem(partitionStyle, STYLE);
		// Built with start value 150, a first range of 0 to Integer.MAX_VALUE, a second range of 0
		// to 1000 and 100 as the last argument; the fixed-radius field below follows the same
		// pattern with 200, 0 to Integer.MAX_VALUE, 50 to 800 and 50.
		minimalNodeDistance = new IntegerOptionItem(INITIAL_NODE_DISTANCE, MIN_NODE_DISTACE, Integer.MAX_VALUE,
				MIN_NODE_DISTACE, MAX_NODE_DISTANCE, 100);
		addOptionItem(minimalNodeDistance, MINIMAL_NODE_DISTANCE);
		chooseRadius = new BooleanOptionItem();
		// Best radius starts switched on, which is why the fixed-radius field is disabled at the
		// end of this method.
		chooseRadius.setValue(true);
		addOptionItem(chooseRadius, CHOOSE_RADIUS_AUTOMATICALLY);
		fixedRadius = new IntegerOptionItem(INITIAL_FIXED_RADIUS, MIN_NODE_DISTACE, Integer.MAX_VALUE, MIN_FIXED_RADIUS,
				MAX_FIXED_RADIUS, 50);
		addOptionItem(fixedRadius, FIXED_RADIUS);

		addHeading(TREE);
		childWedge = new DegreeOptionItem(INITIAL_CHILD_WEDGE, DegreeOptionItem.Mode.ANGLE);
		addOptionItem(childWedge, PREFERRED_CHILD_WEDGE);
		linkLength = new LengthOptionItem(INITIAL_LINK_LENGTH);
		addOptionItem(linkLength, MINIMAL_LINK_LENGTH);
		compactnessFactor = new FactorOptionItem(INITIAL_FACTOR, MIN_FACTOR, MAX_FACTOR);
		addOptionItem(compactnessFactor, COMPACTNESS_FACTOR);
		allowOverlaps = new BooleanOptionItem();
		addOptionItem(allowOverlaps, ALLOW_OVERLAPS);

		// These hand-set enabled states equal what toggleOptionItemsEnabled yields with best
		// radius on and style SINGLE_CYCLE, so the panel starts consistent before any toggle runs.
		affectsOthers(chooseRadius);
		fixedRadius.setEnabled(false);

		affectsOthers(generalStyle);
		childWedge.setEnabled(false);
		linkLength.setEnabled(false);
		compactnessFactor.setEnabled(false);
		allowOverlaps.setEnabled(false);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The fixed radius is editable only while the radius is not chosen automatically.
		fixedRadius.setEnabled(!chooseRadius.getValue());

		// SINGLE_CYCLE turns the whole tree group off. Compactness is enabled only for
		// CUSTOM_GROUPS, so BCC_COMPACT and BCC_ISOLATED enable the other three tree options but
		// not that one.
		boolean enabled = generalStyle.getValue() != LayoutStyle.SINGLE_CYCLE;
		childWedge.setEnabled(enabled);
		linkLength.setEnabled(enabled);
		compactnessFactor.setEnabled(generalStyle.getValue() == LayoutStyle.CUSTOM_GROUPS);
		allowOverlaps.setEnabled(enabled);
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	/**
	 * Styles offered in the general dropdown; toString gives the shown label and
	 * getLayoutStyleConstant gives the byte passed to the layouter.
	 */
	private static enum LayoutStyle {
		SINGLE_CYCLE, BCC_COMPACT, BCC_ISOLATED, CUSTOM_GROUPS;

		@Override
		public String toString() {
			switch (this) {
			case BCC_COMPACT:
				return "BCC compact";
			case BCC_ISOLATED:
				return "BCC isolated";
			case CUSTOM_GROUPS:
				return "custom groups";
			case SINGLE_CYCLE:
				return "single cycle";
			default:
				// Reached only if a constant is added without a matching case; the same holds for
				// the other default branches in both enums.
				throw new IllegalArgumentException();
			}
		}

		private byte getLayoutStyleConstant() {
			switch (this) {
			case BCC_COMPACT:
				return 0;
			case BCC_ISOLATED:
				return 1;
			case CUSTOM_GROUPS:
				return 2;
			case SINGLE_CYCLE:
				return 3;
			default:
				throw new IllegalArgumentException();
			}

		}
	}

	/**
	 * Partition styles, with labels and byte constants 0 to 2 in declaration order.
	 */
	private static enum PartitionStyle {
		CIRCLE, DISK, ORGANIC_DISK;

		@Override
		public String toString() {
			switch (this) {
			case CIRCLE:
				return "circle";
			case DISK:
				return "disk";
			case ORGANIC_DISK:
				return "organic disk";
			default:
				throw new IllegalArgumentException();
			}
		}

		private byte getPartitionStyleConstant() {
			switch (this) {
			case CIRCLE:
				return 0;
			case DISK:
				return 1;
			case ORGANIC_DISK:
				return 2;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

}
