/**
 * Console checker for translation tables. Each instance holds one key/value array and, on
 * construction, prints any exact or whitespace-only duplicate keys within it. controlKeyMissing
 * then compares those keys with another array in both directions. main checks the English and
 * Italian tables in turn and then cross-compares them, printing findings only.
 */
public class LocaleTest {
    Object[][] ks;

    public LocaleTest(Object[][] ks) {
	this.ks = ks;
	controlKeyRepetition();
    }

    public void controlKeyMissing(Object[][] ks2) {
	int imax = ks.length;
	int jmax = ks2.length;
	if (imax != jmax) {
	    System.out.println("Different Size:" + imax + ", " + jmax);
	}
	printmiss(ks, ks2);
	printmiss(ks2, ks);
    }

    /**
     * For each key of ks1, this counts exact matches f and trim-only matches t in ks2. It prints
     * whenever f is not 1: a missing key (f=0) also shows its value, while a doubled key (f=2)
     * prints without it.
     */
    private void printmiss(Object[][] ks1, Object[][] ks2) {
	int imax = ks1.length;
	int jmax = ks2.length;
	for (int i = 0; i < imax; i++) {
	    int j, t, f;
	    t = f = 0;
	    String k1, k2;
	    String m;
	    k1 = ks1[i][0].toString();
	    for (j = 0; j < jmax; j++) {
		k2 = ks2[j][0].toString();
		if (k1.equals(k2))  {
		    f++;
		} else if (k1.trim().equals(k2.trim())) {
		    t++;
		}
	    }
	    m = "Key: -"+k1+"- ";
	    if (f==0) {
		m += "not find ["+ks1[i][1].toString()+"] ";
	    }
	    if (f!=1) {
		System.out.println(m + "\t\t (t = " + t + ", " + "f = " + f + ")");
	    }
	}	
    }

    public void controlKeyRepetition() {
	int imax = ks.length;
	for (int i=0; i<imax; i++) {
	    for (int j=i+1; j<imax; j++) {
		String k1, k2;
		k1 = ks[i][0].toString();
		k2 = ks[j][0].toString();
		if (k1.equals(k2)) {
		    System.out.println("Repetition on: -"+k1+"-");
		} else if (k1.trim().equals(k2.trim())) {
		    System.out.println("Trim repetition on: -"+k1+"-" + "&" + "-"+k2+"-");
		}
	    }
	}
    }

    public static void main(String args[]) {
	System.out.println(" *** EN *** ");
	LocaleTest en = new LocaleTest(LocaleResources_en.contents);
	System.out.println(" *** IT *** ");
	new LocaleTest(LocaleResources_it.contents);
	System.out.println(" *** EN vs IT *** ");
	en.controlKeyMissing(LocaleResources_it.contents);
    }
}
