/*
 * Configures a double option item for angles in degrees, with its range chosen by a Mode, small
 * steps of 5, big steps of 45 and a degree sign after the value.
 */
package info.caldenia.gui.tabs.option;

public class DegreeOptionItem extends DoubleOptionItem {

	private static final int BIG_ANGULAR_STEP = 45;
	private static final int SMALL_ANGULAR_STEP = 5;
	private static final String INVALID_MODE_MESSAGE_PREFIX = "invalid mode "; //$NON-NLS-1$
	
	public enum Mode {
		DIRECTION,
		ANGLE,
		ROTATION;
		
		/**
		 * The ranges are ANGLE 0 to 360, DIRECTION -180 to 180 and ROTATION -360 to 360. The
		 * default branch is needed because the switch must end in a return.
		 */
		private double getMin() {
			switch (this) {
			case ANGLE:
				return 0;
			case DIRECTION:
				return -180;
			case ROTATION:
				return -360;
			default:
				throw new IllegalArgumentException(INVALID_MODE_MESSAGE_PREFIX+this);
			}
		}
		
		private double getMax() {
			switch (this) {
			case ANGLE:
				return 360;
			case DIRECTION:
				return 180;
			case ROTATION:
				return 360;
			default:
				throw new IllegalArgumentException(INVALID_MODE_MESSAGE_PREFIX+this);
			}
		}
	}

	public DegreeOptionItem(final double value, final Mode mode) {
		// DoubleOptionItem passes the mode's limits on as both pairs of limits.
		super(value, mode.getMin(), mode.getMax(), SMALL_ANGULAR_STEP,
				BIG_ANGULAR_STEP, "°"); //$NON-NLS-1$
	}

}
