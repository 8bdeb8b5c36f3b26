package org.apache.fop.afp;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Position, size, resolution and rotation of an object area
 */
public class AFPObjectAreaInfo {

    /** x ordinate of object area position */
    private int x;
    /** y ordinate of object area position */
    private int y;
    /** width of object area */
    private float width;
    /** height of object area */
    private float height;
    /** width resolution */
    private int widthRes;
    /** height resolution */
    private int heightRes;
    /** Rotation value specifies the amount of rotation in degrees that the object
      * is to be presented, measured counter-clockwise from the x-axis. */
    private int rotation = 0;

    /**
     * Each area owns one AdditionalBorder. It is an inner instance and reads this area's current
     * rotation on every call.
     */
    private AdditionalBorder mAdditionalBorder = new AdditionalBorder();

    /**
     * Returns border additional to image size
     *
     * @return border
     */
    public AdditionalBorder getAdditionalBorder() {
        return mAdditionalBorder;
    }

    /**
     * Main constructor
     *
     * @param vectorGraphics true if vector graphics
     */
    public AFPObjectAreaInfo(boolean vectorGraphics) {
        //nop
    }

    /**
     * Sets the X ordinate
     * @param x the X ordinate
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Sets the Y ordinate
     * @param y the Y ordinate
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Sets the width of the object area
     * @param width the width
     */
    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Sets the height of the object area
     * @param height the height
     */
    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Sets the width resolution
     * @param widthRes the width resolution
     */
    public void setWidthRes(int widthRes) {
        this.widthRes = widthRes;
    }

    /**
     * Sets the height resolution
     * @param heightRes the height resolution
     */
    public void setHeightRes(int heightRes) {
        this.heightRes = heightRes;
    }

    /**
     * Returns the X ordinate
     * @return the X ordinate
     */
    public int getX() {
        return this.x;
    }

    /**
     * Returns the Y ordinate
     * @return the Y ordinate
     */
    public int getY() {
        return this.y;
    }

    /**
     * Returns the width of the area
     * @return the width
     */
    public float getWidth() {
        return this.width;
    }

    /**
     * Returns the height of the area
     * @return the height
     */
    public float getHeight() {
        return this.height;
    }

    /**
     * Returns the width resolution
     * @return the width resolution
     */
    public int getWidthRes() {
        return this.widthRes;
    }

    /**
     * Returns the height resolution
     * @return the height resolution
     */
    public int getHeightRes() {
        return this.heightRes;
    }

    /**
     * Returns the rotation of the area.
     * @return the rotation in degrees.
     */
    public int getRotation() {
        return this.rotation;
    }

    /**
     * Sets the amount of rotation
     * @param rotation the rotation in degrees
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Returns the size in integer. If the size delivered has fractional values, they
     * are rounded to the next integer number (upwards).
     * @return the size in integer
     */
    public Dimension getIntegerDimension() {
        // Rounds up. For example width 10.2 gives 11; negatives round toward zero, so -1.5 gives
        // -1.
        int w = (int)Math.ceil(this.width);
        int h = (int)Math.ceil(this.height);
        return new Dimension(w, h);
    }

    /**
     * Returns the rotated size. That means for 90/270 degrees width and height are exchanged.
     * @return the rotated size
     */
    public Dimension getRotatedIntegerDimension() {
        Dimension origSize = getIntegerDimension();
        // Only exactly 90 and 270 swap; -90 or 450 are left unswapped here.
        if (this.rotation == 90 || this.rotation == 270) {
            return new Dimension(origSize.height, origSize.width);
        } else {
            return origSize;
        }
    }

    /**
     * Returns the upper left corner. This depends on the rotation.
     * @return the upper left corner
     */
    public Point getUpperLeftCorner() {
        // Rotation must be exactly 0, 90, 180 or 270, unlike AdditionalBorder, which normalizes.
        // Example: x=100, y=50, width=20.3, height=10 at 180 gives (79, 40).
        switch (this.rotation) {
        case 0:
            return new Point(this.x, this.y);
        case 90:
            return new Point(this.x - (int)Math.ceil(this.height), this.y);
        case 180:
            return new Point(this.x - (int)Math.ceil(this.width), this.y - (int)Math.ceil(this.height));
        case 270:
            return new Point(this.x, this.y - (int)Math.ceil(this.width));
        default:
            throw new IllegalStateException(String.format("Unsupported rotation: %s", rotation));
        }
    }
    /** {@inheritDoc} */
    public String toString() {

        return "x=" + x
                    + ", y=" + y
                    + ", width=" + width
                    + ", height=" + height
                    + ", widthRes=" + widthRes
                    + ", heightRes=" + heightRes
                    + ", rotation=" + rotation;
    }

    public class AdditionalBorder {
        public static final int DEFAULT_CLIPPING_BORDER = 2;

        private SimpleBorder mBorder = new SimpleBorder();

        private int normalizedAngle(int rotationValue) {
            // Normalize angle, it should be from [0, 360) in future calculation
            int angle = rotationValue % 360;
            if (angle < 0) {
                angle += 360;
            }
            return angle;
        }

        private SimpleBorder rotateBorder(SimpleBorder original, int rotationValue) {
            SimpleBorder result = new SimpleBorder();

            int angle = normalizedAngle(rotationValue);
            // Angles that are not multiples of 90 fall to the default branch and copy the border
            // unchanged.
            switch (angle) {
                case 90:
                    result.mTop = original.mLeft;
                    result.mBottom = original.mRight;
                    result.mLeft = original.mBottom;
                    result.mRight = original.mTop;
                    break;
                case 180:
                    result.mTop = original.mBottom;
                    result.mBottom = original.mTop;
                    result.mLeft = original.mRight;
                    result.mRight = original.mLeft;
                    break;
                case 270:
                    result.mTop = original.mRight;
                    result.mBottom = original.mLeft;
                    result.mLeft = original.mTop;
                    result.mRight = original.mBottom;
                    break;
                default:
                    result.mTop = original.mTop;
                    result.mBottom = original.mBottom;
                    result.mLeft = original.mLeft;
                    result.mRight = original.mRight;
            }

            return result;
        }

        public SimpleShift getPivotShift() {
            // The shift depends on both the stored unrotated border and the current rotation, so
            // changing either changes the result.
            int angle = normalizedAngle(rotation);
            switch (angle) {
                case 90:
                    return new SimpleShift(mBorder.mTop, -mBorder.mLeft);
                case 180:
                    return new SimpleShift(mBorder.mLeft, mBorder.mTop);
                case 270:
                    return new SimpleShift(-mBorder.mTop, mBorder.mLeft);
                default:
                    return new SimpleShift(-mBorder.mLeft, -mBorder.mTop);
            }
        }

        public SimpleShift getCornerShift() {
            // Every component is negated. At rotation 0 this equals the pivot shift (-left, -top).
            int angle = normalizedAngle(rotation);
            switch (angle) {
                case 90:
                    return new SimpleShift(-mBorder.mBottom, -mBorder.mLeft);
                case 180:
                    return new SimpleShift(-mBorder.mRight, -mBorder.mBottom);
                case 270:
                    return new SimpleShift(-mBorder.mTop, -mBorder.mRight);
                default:
                    return new SimpleShift(-mBorder.mLeft, -mBorder.mTop);
            }
        }

        public SimpleBorder getOriginalBorder() {
            // Returns the live instance; changing its fields changes the later shifts and the
            // rotated border.
            return mBorder;
        }

        public SimpleBorder getRotatedBorder() {
            // Returns a new object each call; editing it does not affect the stored border.
            return rotateBorder(mBorder, rotation);
        }

        public void setRotatedBorder(SimpleBorder border) {
            // Stores the border un-rotated by applying -rotation, so getRotatedBorder() returns
            // the same sides for multiples of 90. For example, at 90 the top passed here becomes
            // the stored left.
            mBorder = rotateBorder(border, -rotation);
        }
    }

    public static class SimpleBorder {
        public int mTop = 0;
        public int mBottom = 0;
        public int mLeft = 0;
        public int mRight = 0;

        /**
         * Argument order is top, bottom, left, right.
         */
        public SimpleBorder(int top, int bottom, int left, int right) {
            mTop = top;
            mBottom = bottom;
            mLeft = left;
            mRight = right;
        }

        public SimpleBorder() {
            this(0, 0, 0, 0);
        }
    }

    public static class SimpleShift {
        public int mDeltaX = 0;
        public int mDeltaY = 0;

        public SimpleShift(int deltaX, int deltaY) {
            mDeltaX = deltaX;
            mDeltaY = deltaY;
        }

        public SimpleShift() {
            this(0, 0);
        }
    }
}
