package info.caldenia.visualization.geometry;

import info.caldenia.visualization.layout.stress.P2D;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Implements a procrustes analysis (only performs on 2 dimensions)
 *
 */
public final class ProcrustesCore {

    /**
     * Bad input never yields false from checkMatrices; it ends in a RuntimeException carrying one
     * of these messages.
     */
    private static final String DIMENSIONALITY_EXCEPTION = "matrices have different dimensionality and/or don't have two columns";
    private static final String DETERMINANT_NEGATIVE_EXCEPTION = "determinant negative";
    private static final String DIVISION_BY_ZERO_EXCEPTION = "division by zero";

    private boolean m_dilation;
    private boolean m_rotation;

    /**
     * Column means of the original coordinates from the last analysis. Graph coordinates are
     * shifted by these before they are transformed.
     */
    private final double[] m_meanX = new double[2];

    /**
     * Column means of the target coordinates. Every transformed point is moved by these last, so
     * results land around the target's center.
     */
    private final double[] m_meanY = new double[2];

    /**
     * Stays null until the first analysis, so applying a transformation before any analysis throws
     * a NullPointerException.
     */
    private double[][] m_rotationMatrix;

    private double m_dilationFactor;

    /**
     * Stays -1 when the last analysis had a single row and is NaN when it had two. Otherwise it
     * holds the Procrustes statistic.
     */
    private double m_procStatistic;

    /**
     * Constructor.
     */
    public ProcrustesCore() {
    }


    /**
     * Constructor with allowDilation and allowRotation.
     * @param allowDilation allow dilation
     * @param allowRotation allow rotation
    */
    public ProcrustesCore(boolean allowDilation, boolean allowRotation) {

        this();

        m_dilation = allowDilation;
        m_rotation = allowRotation;
    }


    /**
     * Sets the allowDilation.
     *
     * @param allowDilation set AllowDilation true for dilation
     */
    public void setDilationAllowed(boolean allowDilation) {
        m_dilation = allowDilation;
    }

    /**
     * Sets the allowRotation.
     *
     * @param allowRotation set AllowRotation true for rotation
     */
    public void setRotationAllowed(boolean allowRotation) {
        m_rotation = allowRotation;
    }

    /**
     * Returns the AllowDilation.
     * @return allowDilation set AllowDilation true for dilation
     */
    public boolean dilationAllowed() {
        return m_dilation;
    }

    /**
     * Returns the AllowRotation.
     * @return allowRotatione set AllowRotation true for rotation
     */
    public boolean rorationAllowed() {
        return m_rotation;
    }

    /**
     * Get the x-mean used while the last calculation was done.
     * @return mean x.
     */
    public double[] getMeanX() {
        // Returns the internal array, so changes made by the caller alter later calls to
        // applyTransformationToGraph.
        return m_meanX;
    }

    /**
     * Get the y-mean used while the last calculation was done.
     * @return the y-mean
     */
    public double[] getMeanY() {
        return m_meanY;
    }

    /**
     * Get the zoom factor used while the last calculation was done.
     * @return dilation factor
     */
    public double getDilationFactor() {
        return m_dilationFactor;
    }

    /**
     * Get the Procrustes statictic used while the last calculation was done.
     * @return the procrustes statistic
     */
    public double getProcrustesStatistic() {
        return m_procStatistic;
    }

    /**
     * Get the rotation matrix used while the last calculation was done.
     * @return the rotation matrix
     */
    public double[][] getRotationMatrix() {
        return m_rotationMatrix;
    }


    /**
     * Calculates the procrustes statistic.
     *
     * @param originalCoords original coordniates
     * @param targetCoords final coordniates
     *
     * @return the procrustes statistic
     */
    public double calcStatisticOnly(double[][] originalCoords, double[][] targetCoords) {

        // Besides the statistic, this leaves the means, rotation and dilation set, so
        // applyTransformationToGraph can follow it.
        doProcrustesAnalysis(originalCoords, targetCoords, true);

        return m_procStatistic;
    }


    /**
     * Calculates procrustes analysis and applies it to the normal coordinates.
     *
     * @param originalCoords original coordniates
     * @param targetCoords final coordniates
     *
     * @return  orignal coordniates after transformation
     */
    public double[][] applyAnalysis(double[][] originalCoords, double[][] targetCoords) {

        return doProcrustesAnalysis(originalCoords, targetCoords, false);

    }


    /**
     * Does procrustes analysis and calculates the new coordniates of the nodes.
     *
     * @param originalCoords The not moved coordniate vector.
     * @param targetCoords The coordinates the graph should be moved to.
     * @param onlyStatistic Whether only the statistic should be calculated
     *
     * @return The calculated coordniates
     */
    private double[][] doProcrustesAnalysis(
            double[][] originalCoords, double[][] targetCoords, boolean onlyStatistic) {

        double[][] result;

        if (checkMatrices(originalCoords, targetCoords)  == false) {
            //some exception will be thrown
            return (double[][])null;
        }


        // Centers both input arrays in place, so callers see their own arrays shifted to mean zero
        // afterwards.
        calcCenters(originalCoords, targetCoords);

        // Reset to the identity transform. A case that sets nothing then keeps the shape and only
        // moves it from one center to the other.
        m_dilationFactor = 1.0d;
        initRotationMatrix();
        m_procStatistic = -1.0d;

        // After centering, the two points are mirror images (p1 = -p0), so the first point alone
        // fixes angle and scale.
        if (originalCoords.length == 2) {
            // there is no formula available for two nodes, therefore a special solution
            P2D original = new P2D(originalCoords[0][0], originalCoords[0][1]);
            P2D target = new P2D(targetCoords[0][0], targetCoords[0][1]);

            boolean orgIsNull = original.getX() == 0.0d && original.getY() == 0.0d;
            boolean tgtIsNull = target.getX() == 0.0d && target.getY() == 0.0d;
            if (orgIsNull && tgtIsNull) {
                // both points lie in the center: keep the identity transformation
            } else if (tgtIsNull && m_dilation) {
                m_dilationFactor = 0.0d;
            } else if (!orgIsNull) {
                double diff = Math.atan2(target.getY(), target.getX())
                        - Math.atan2(original.getY(), original.getX());
                if (m_rotation) {
                    m_rotationMatrix[0][0] = Math.cos(diff);
                    m_rotationMatrix[1][1] = m_rotationMatrix[0][0];
                    m_rotationMatrix[0][1] = Math.sin(diff);
                    m_rotationMatrix[1][0] = -m_rotationMatrix[0][1];
                }
                if (m_dilation) {
                    // Ratio of the distances from the center. For example, an original at distance
                    // 1 and a target at distance 2 give factor 2.
                    m_dilationFactor = target.calcEuclDist(0.0d, 0.0d)
                            / original.calcEuclDist(0.0d, 0.0d);
                }

            }

            // Two points always fit exactly up to rotation and scale, so no statistic is given.
            m_procStatistic = Double.NaN;


        } else if (originalCoords.length > 2) {
            //calc procrustes analysis
            double[][] d1 = multiply(transpose(targetCoords), originalCoords);
            double[][] d2 = squareRoot(multiply(transpose(d1), d1));

            if (m_rotation) {
                // d1 must be invertible. If either point set lies on one line through its center,
                // d1 is singular and inverse throws.
                m_rotationMatrix = multiply(d2, inverse(d1));
            }

            // Sum of squared distances of the original points from their center. It is zero only
            // if all original points coincide.
            double d3 = trace(multiply(transpose(originalCoords), originalCoords));
            if (m_dilation) {
                if (d3 == 0) {
                    throw new RuntimeException(DIVISION_BY_ZERO_EXCEPTION);
                }

                // Scale that fits the centered original best onto the centered target in the least
                // squares sense.
                m_dilationFactor = trace(d2) / d3;
            }
            // Computed whatever the rotation and dilation flags say. It is 0 for an exact fit up
            // to rotation and scale and grows towards 1 as the fit gets worse.
            m_procStatistic = 1.0 - Math.pow(trace(d2), 2)
                    / d3 / trace(multiply(transpose(targetCoords), targetCoords));

        }

        // All transform state is already set, so returning here still leaves a usable transform.
        if (onlyStatistic) {
            return null;
        }

        result = new double[originalCoords.length][2];
        for (int i = originalCoords.length - 1; i >= 0; i--) {

            // The original rows are already centered, so only the target mean is added back.
            result[i] = applyTransformationToCoordinate(originalCoords[i][0], originalCoords[i][1]);
        }

        return result;
    }

    /**
     * Applies the transformation to the network's node coordniates.
     *
     * @param network the network
     */
    public void applyTransformationToGraph(V network) {
        // Graph coordinates are not centered, so the original mean is subtracted first. Edge bends
        // are moved the same way as node centers.
        p nodes[] = network.getNodeArray();

        for (p node : nodes) {
            double[] newCoords = applyTransformationToCoordinate(
                    network.getCenterX(node) - m_meanX[0], network.getCenterY(node) - m_meanX[1]);

            network.setCenter(node, newCoords[0], newCoords[1]);
        }

        d[] edges = network.getEdgeArray();
        for (d edge : edges) {
            u it = network.getRealizer(edge).bends();

            t currentPoint;
            while (it.ok()) {
                currentPoint = (t) it.current();
                double[] newCoords = applyTransformationToCoordinate(
                        currentPoint.b() - m_meanX[0], currentPoint.c() - m_meanX[1]);

                currentPoint.a(newCoords[0], newCoords[1]);

                it.next();
            }
        }

    }

    /**
     * Applies the transformation to a coordinate.
     *
     * @param x the x-coordinate
     * @param y the y-coordinate
     *
     * @return the new coordinate.
     */
    private double[] applyTransformationToCoordinate(double x, double y) {

        // Row vector times rotation matrix, then scaled, then shifted to the target mean.
        double newX = m_dilationFactor * (x * m_rotationMatrix[0][0] + y * m_rotationMatrix[1][0])
            + m_meanY[0];

        double newY = m_dilationFactor * (x * m_rotationMatrix[0][1] + y * m_rotationMatrix[1][1])
            + m_meanY[1];

        double[] newCoords = new double[2];
        newCoords[0] = newX;
        newCoords[1] = newY;

        return newCoords;
    }


    /**
     * Initialize the unity rotation matrix.
     */
    private void initRotationMatrix() {
        // A new array each time, so a matrix returned earlier by getRotationMatrix is not changed
        // by later analyses.
        m_rotationMatrix = new double[2][2];

        m_rotationMatrix[0][0] = 1;
        m_rotationMatrix[1][0] = 0;
        m_rotationMatrix[0][1] = 0;
        m_rotationMatrix[1][1] = 1;

    }

    /**
     * Checks if the matrices have the right size.
     *
     * @param m1 the first matrix to be tested
     * @param m2 the second matrix to be tested
     *
     * @return whether the matrices are correct.
     */
    private boolean checkMatrices(double[][] m1, double[][] m2) {
        // Null input, differing row counts or any row not of length two throw. Empty arrays pass.
        if (m1 == null || m2 == null) {
            throw new RuntimeException("Matrices have not been initilized");
        } else if (m1.length != m2.length) {
            throw new RuntimeException(DIMENSIONALITY_EXCEPTION);
        }

        for (int i = m1.length - 1; i >= 0; i--) {
            if (m1[i].length != m2[i].length || m1[i].length != 2) {
                throw new RuntimeException(DIMENSIONALITY_EXCEPTION);
            }
        }

        return true;
    }

    /**
     * Shifts the centers of the two point matrices to 0.
     *
     * @param m1 first matrix (=matrix representing initial node layout)
     * @param m2 second matrix (=matrix representing target node layout)
     */
    private void calcCenters(double[][] m1, double[][] m2) {

        m_meanX[0] =  center(m1, 0);
        m_meanX[1] =  center(m1, 1);

        m_meanY[0] =  center(m2, 0);
        m_meanY[1] =  center(m2, 1);
    }

    /**
     * Calculates the mean given a column.
     *
     * @param m the matrix
     * @param col the column index
     *
     * @return the mean
     */
    private double center(double[][] m, int col) {
        // Divides by the row count, so zero rows give a NaN mean.
        double mean = 0.0;
        int i;

        for (i = 0; i < m.length; i++) {
            mean += m[i][col];
        }

        mean /= m.length;

        for (i = 0; i < m.length; i++) {
            // Shifts the column in place in the caller's array.
            m[i][col] -= mean;
        }

        return mean;

    }

    /**
     * Performs a matrix multiplication.
     *
     * @param arr1 the first matrix
     * @param arr2 the second matrix
     *
     * @return the product of both matrices
     */
    private double[][] multiply(double[][] arr1, double[][] arr2) {
        int i;
        int j;
        int k;
        // Expects rectangular arrays in which arr1's column count equals arr2's row count.
        double[][] arr3 = new double[arr1.length][arr2[0].length];

        for (i = 0; i < arr1.length; i++) {
            for (j = 0; j < arr2[0].length; j++) {
                for (k = 0; k < arr1[0].length; k++) {
                    arr3[i][j] += arr1[i][k] * arr2[k][j];
                }
            }
        }
        return arr3;
    }

    /**
     * Performs a matrix transposition.
     *
     * @param arr the matrix
     *
     * @return the transposed matrix
     */
    private double[][] transpose(double[][] arr) {
        int i;
        int j;
        double[][] arr2 = new double[arr[0].length][arr.length];

        for (i = 0; i < arr.length; i++) {
            for (j = 0; j < arr[0].length; j++) {
                // The new array starts at zero, so adding equals assigning.
                arr2[j][i] += arr[i][j];
            }
        }
        return arr2;
    }

    /**
     * Calculates the square root of a 2x2 matrix.
     *
     * @param arr the matrix
     *
     * @return the root matrix
     */
    private double[][] squareRoot(double[][] arr) {

        double realTranspose;
        double virtualTranspose;
        double rootOfDiagonalSum;
        double denominator;

        double[][] arr2 = new double[2][2];

        // A zero matrix returns a zero matrix without reaching any division.
        if (arr[0][0] != 0.0 || arr[0][1] != 0.0 || arr[1][0] != 0.0 || arr[1][1] != 0.0) {

            realTranspose = arr[0][0];
            virtualTranspose = arr[0][1];
            rootOfDiagonalSum = arr[1][0];
            denominator = arr[1][1];

            double d = realTranspose * denominator - virtualTranspose * rootOfDiagonalSum;

            // A negative determinant has no real root in this closed form.
            if (d < 0) {
                throw new RuntimeException(DETERMINANT_NEGATIVE_EXCEPTION);
            }

            // Root of a 2x2 matrix M: (M + sqrt(det M) I) / sqrt(trace M + 2 sqrt(det M)). For
            // example, [[4,0],[0,9]] gives s = 6, d = 5 and root [[2,0],[0,3]].
            double s = Math.sqrt(d);

            d = Math.sqrt(realTranspose + denominator + 2 * s);
            if (d == 0) {
                throw new RuntimeException(DIVISION_BY_ZERO_EXCEPTION);
            }

            arr2[0][0] = (realTranspose + s) / d;
            arr2[0][1] = virtualTranspose / d;
            arr2[1][0] = rootOfDiagonalSum / d;
            arr2[1][1] = (denominator + s) / d;
        }

        return arr2;
    }

    /**
     * Calculates a matrix inverse (only valid for 2x2 matrices).
     *
     * @param arr the matrix
     *
     * @return the inverse.
     */
    private double[][] inverse(double[][] arr) {

        // Inverse is the adjugate over the determinant. For example, [[2,1],[1,1]] has determinant
        // 1 and inverse [[1,-1],[-1,2]].
        double d = arr[0][0] * arr[1][1] - arr[0][1] * arr[1][0];
        double[][] arr2 = new double[2][2];

        if (d == 0) {
            throw new RuntimeException(DIVISION_BY_ZERO_EXCEPTION);
        }
        arr2[0][0] = arr[1][1] / d;
        arr2[0][1] = -arr[0][1] / d;
        arr2[1][0] = -arr[1][0] / d;
        arr2[1][1] = arr[0][0] / d;

        return arr2;
    }

    /**
     * Calculates matrix's trace.
     *
     * @param arr the matrix
     *
     * @return the trace of the matrix.
     */
    private double trace(double[][] arr) {
        double trace = 0;

        // Sums the diagonal over the row count, so it is meant for square input.
        for (int i = 0; i < arr.length; i++) {
            trace += arr[i][i];
        }

        return trace;
    }

}
