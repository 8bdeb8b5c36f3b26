/*
 * Combines several sub-indices into one weighted mean, either arithmetic or geometric. The Factory
 * keeps cloned copies of the factory and weight arrays. Each MixedIndex it creates builds
 * sub-indices only for non-zero weights, all on the same clustering. getValue and
 * getUnweightedValue follow the same scheme, differing only in which value they read from each
 * sub-index.
 */
package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;

/**
 * An Index that allows to combine several other weighted indices.
 */
public class MixedIndex implements Index {

    /**
     * Has one slot per factory; a slot stays null where its weight is zero.
     */
    private Index[] indizes;
    /**
     * Indexed by the same i as the factories, so it needs at least as many entries as there are
     * factories.
     */
    double[] p;
    boolean geom;

    protected MixedIndex(Clustering c, IndexFactory[] factories, double[] p,
            boolean geom) {
        this.indizes = new Index[factories.length];
        this.p = p.clone();
        for (int i = 0; i < factories.length; ++i) {
            if (p[i] != 0) {
                indizes[i] = factories[i].getIndex(c);
            }
        }
        this.geom = geom;
    }

    public double getValue() {
        double c = 0.0, w = 0.0;
        if (indizes.length == 0)
            return 1.0;
        // Computes a weighted geometric mean, exp(sum p*log v / sum p). For example, values 0.25
        // and 1 with weights 1 and 1 give exp((ln 0.25 + 0)/2) = 0.5. A zero value returns 0 at
        // once, before log(0) can produce negative infinity.
        if (geom) {
            // calculate the exponent
            for (int i = 0; i < indizes.length; ++i) {
                if (p[i] != 0) {
                    double v = indizes[i].getValue();
                    if (v == 0) {
                        return 0.0;
                    }
                    c += p[i] * Math.log(v);
                    w += p[i];
                }
            }
            // When the weights sum to almost zero, the result is 1 instead of a division by that
            // sum.
            return (Math.abs(w) > 1.0e-8) ? Math.exp(c / w) : 1;
        } else {
            // Computes a weighted arithmetic mean. For example, values 0.5 and 0.8 with weights 1
            // and 3 give (0.5 + 2.4)/4 = 0.725.
            for (int i = 0; i < indizes.length; ++i) {
                if (indizes[i] != null) {
                    c += p[i] * indizes[i].getValue();
                    w += p[i];
                }
            }
            if (Math.abs(w) > 1.0e-8) {
                return c / w;
            } else {
                return 1;
            }
        }
    }

    @Override
    public double getUnweightedValue() {
        double c = 0.0, w = 0.0;
        if (indizes.length == 0)
            return 1.0;
        if (geom) {
            // calculate the exponent
            for (int i = 0; i < indizes.length; ++i) {
                if (p[i] != 0) {
                    double v = indizes[i].getUnweightedValue();
                    if (v == 0) {
                        return 0.0;
                    }
                    c += p[i] * Math.log(v);
                    w += p[i];
                }
            }
            return (Math.abs(w) > 1.0e-8) ? Math.exp(c / w) : 1;
        } else {
            for (int i = 0; i < indizes.length; ++i) {
                if (indizes[i] != null) {
                    c += p[i] * indizes[i].getUnweightedValue();
                    w += p[i];
                }
            }
            return (Math.abs(w) > 1.0e-8) ? c / w : 1;
        }
    }

    /**
     * A Factory for a <code>MixedIndex</code>.
     */
    public static class Factory implements IndexFactory {

        /**
         * Both arrays are cloned, so later changes to the caller's arrays do not reach indices
         * built by this factory.
         */
        public Factory(boolean geometric, IndexFactory[] indizes, double[] p)
        {
            factories = indizes.clone();
            weights = p.clone();
            this.geometric = geometric;
        }

        private IndexFactory[] factories;
        private double[] weights;
        private boolean geometric;

        public Index getIndex(Clustering clustering) {
            return new MixedIndex(clustering, factories, weights, geometric);
        }

        /**
         * getIndex always constructs a MixedIndex, so this cast holds.
         */
        public MixedIndex getInstance(Clustering clustering) {
            return (MixedIndex) getIndex(clustering);
        }

        /**
         * Renders the formula; the divisor d adds up every weight. For example, weights {1, 2}
         * over factories A and B give MixedIndex[(3.0)-root(A^(1.0)*B^(2.0))] when geometric and
         * MixedIndex[(1.0*A+2.0*B)/3.0] otherwise. Zero-weight entries are left out of the terms.
         */
        @Override
        public String toString() {
            double d = 0.0;
            for (int i = 0; i < weights.length; ++i) {
                d += weights[i];
            }
            String res = "MixedIndex[";
            if (geometric) {
                res += "(" + d + ")-root(";
                boolean b = false;
                for (int i = 0; i < weights.length; ++i) {
                    if (weights[i] != 0) {
                        if (b) {
                            res += "*";
                        }
                        b = true;
                        res += factories[i] + "^(" + weights[i] + ")";
                    }
                }
                res += ")";
            } else {
                res += "(";
                boolean b = false;
                for (int i = 0; i < weights.length; ++i) {
                    if (weights[i] != 0) {
                        if (b) {
                            res += "+";
                        }
                        b = true;
                        res += weights[i] + "*" + factories[i];
                    }
                }
                res += ")/" + d;
            }
            return res + "]";
        }
    }

    /**
     * Uses the same format as the Factory string, but prints each built sub-index instead of its
     * factory.
     */
    @Override
    public String toString() {
        double d = 0.0;
        for (int i = 0; i < p.length; ++i) {
            d += p[i];
        }
        String res = "MixedIndex[";
        if (geom) {
            res += "(" + d + ")-root(";
            boolean b = false;
            for (int i = 0; i < p.length; ++i) {
                if (p[i] != 0) {
                    if (b) {
                        res += "*";
                    }
                    b = true;
                    res += indizes[i] + "^(" + p[i] + ")";
                }
            }
            res += ")";
        } else {
            res += "(";
            boolean b = false;
            for (int i = 0; i < p.length; ++i) {
                if (p[i] != 0) {
                    if (b) {
                        res += "+";
                    }
                    b = true;
                    res += p[i] + "*" + indizes[i];
                }
            }
            res += ")/" + d;
        }
        return res + "]";

    }
}
