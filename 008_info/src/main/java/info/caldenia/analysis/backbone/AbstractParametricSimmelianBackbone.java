package info.caldenia.analysis.backbone;

/**
 * Simmelian backbone with a parameter: the strength of a link is either the overlap of the end
 * nodes' top-k neighbour lists for a fixed k, or, as in the non-parametric version, their
 * redundancy.
 */
public abstract class AbstractParametricSimmelianBackbone extends AbstractSimmelianBackbone {

	public enum StrengthType {
		OVERLAP("overlap"), REDUNDANCY("redundancy");

		private final String label;

		StrengthType(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}
}
