package info.caldenia.rSiena;

/**
 * One row of the RSiena effects object: which effect of which dependent variable, whether it is
 * included, fixed or tested, its parameter value and, after an estimation, its standard error,
 * t-statistic and p-value. Effects are ordered by their row in R.
 */
public class Effect implements Comparable<Effect> {

	private final int effectNumber;
	private final String dependent;
	private final String effectName;
	private final String shortName;
	private final String type;

	private boolean include;
	private boolean fix;
	private boolean test;
	private Double value;
	private Double standartError;
	private Double pValue;
	private Double tStat;

	public Effect(int effectNumber, String dependent, String effectName, String shortName, String type,
			boolean include, boolean fix, boolean test, double value) {
		this.effectNumber = effectNumber;
		this.dependent = dependent;
		this.effectName = effectName;
		this.shortName = shortName;
		this.type = type;
		this.include = include;
		this.fix = fix;
		this.test = test;
		this.value = value;
	}

	/** the row of the effect in R's effects object, counted from 1 */
	public int getEffectNumber() {
		return effectNumber;
	}

	/** "rate" or "eval" */
	public String getType() {
		return type;
	}

	/** name shown in the effects table */
	public String getVName() {
		return effectName;
	}

	public String getHint() {
		return effectName + ": " + type + " effect " + shortName + " on " + dependent;
	}

	public boolean isSetInclude() {
		return include;
	}

	public void setInclude(boolean include) {
		this.include = include;
	}

	public boolean isSetFix() {
		return fix;
	}

	public void setFix(Boolean fix) {
		this.fix = fix;
	}

	public boolean isSetTest() {
		return test;
	}

	public void setTest(Boolean test) {
		this.test = test;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public Double getStandartError() {
		return standartError;
	}

	public Double getPValue() {
		return pValue;
	}

	public Double getTStat() {
		return tStat;
	}

	/** stores the results of an estimation; NaN (R's NA) is stored as null */
	void setResults(double value, double standartError, double tStat, double pValue) {
		this.value = Double.isNaN(value) ? null : value;
		this.standartError = Double.isNaN(standartError) ? null : standartError;
		this.tStat = Double.isNaN(tStat) ? null : tStat;
		this.pValue = Double.isNaN(pValue) ? null : pValue;
	}

	@Override
	public int compareTo(Effect other) {
		return Integer.compare(effectNumber, other.effectNumber);
	}

	@Override
	public String toString() {
		return effectName;
	}
}
