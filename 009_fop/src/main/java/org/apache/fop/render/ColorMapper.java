package org.apache.fop.render;

import java.awt.Color;
import java.awt.color.ColorSpace;

import org.apache.xmlgraphics.java2d.color.DeviceCMYKColorSpace;

/**
 * Base class which describes mapping between specific color space and some other type.
 */
public abstract class ColorMapper {
    /** Color component maximum possible value */
    protected static final int COMPONENT_MAX = 255;
    
    /** Maximum number of mapped color enties in cahce */
    protected static final int MAX_CACHE_SIZE = 256;
    
    /**
     * Generic class for mapping color entries.
     * @param <T> - maped type tag, which could describe vector commands, state
     *              or transformations (e.g. new paths, path filling, setting font, painting text, etc.)
     */
    public static abstract class MapEntry<T> {
        private T mValue;

        /**
         * Ctor.
         * @param value  - typed value tag for all entries fit in that mapping entry.
         */
        public MapEntry(T value) {
            mValue = value;
        }

        /**
         * Get value tag for that map entry.
         * @return typed value tag for that entry.
         */
        public T getValue() {
            return mValue;
        }

        /**
         * Check if entry fits mapping by it's color components.
         * @return true if supplied color components fits that entry.
         */   
        public boolean fitsComponentsEntry(int[] values) {
            // A color with a different number of components does not match and nothing is thrown;
            // for example, a 3-component sRGB color never fits a 4-component entry.
            if (values.length == entryComponentsNumber()) {
                for (byte index = 0; index < values.length; ++index) {
                    if (!fitsComponentEntry(values[index], index)) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Get map entry dimension (number of color components).
         * @return number of components this entry uses as mapping criteria.
         */  
        public abstract int entryComponentsNumber();

        /**
         * Check if entry fits mapping by one of it's color components.
         * @param value - component value
         * @param compIndex - index of the color component at color color space.
         * @return true if supplied value of the component fits that entry.
         */ 
        public abstract boolean fitsComponentEntry(int value, int compIndex);
    }

    /**
     * Color mapping entry class. Entry contains fixed color with color components 
     * to which mapping occures.
     * @param <T> type tag for mappping entry.
     */
    public static class SingleMapEntry<T> extends MapEntry<T> {
        private int[] mComponents;
        
        /**
         * Ctor
         * @param value - entry value tag
         * @param components - mapping color components.
         */
        public SingleMapEntry(T value, int[] components) {
            super(value);
            // The array is kept as passed, so later changes by the caller change what this entry
            // matches.
            mComponents = components;
        }

        /**
         * @see MapEntry#entryComponentsNumber()
         */
        @Override
        public int entryComponentsNumber() {
            return mComponents.length;
        }

        /**
         * @see MapEntry#fitsComponentEntry(int, int)
         */
        @Override
        public boolean fitsComponentEntry(int value, int compIndex) {
            // Exact match only. compIndex stays below the component count because
            // fitsComponentsEntry checks the length first.
            return value == mComponents[compIndex];
        }
    }

    /**
     * Range color mapping entry. Entry contains two color components values (minimal and max) 
     * which specify boundaries of the color range and mapping should occure for each color in
     * that range.
     * @param <T> type tag for mappping entry.
     */
    public static class RangeMapEntry<T> extends MapEntry<T> {
        private int[] mComponentsMin;
        private int[] mComponentsMax;
        
        /**
         * Ctor
         * @param value - entry value tag
         * @param componentsA - first color boundary of mapping range.
         * @param componentsB - second color boundary of mapping range.
         * @notice boundaries of the range are not ordered when supplied, so make no
         *         assumptions by order.
         */
        public RangeMapEntry(T value, int[] componentsA, int[] componentsB) {
            super(value);
            // Both boundaries must have the same length because the components are paired by index
            // below.
            if (componentsA.length != componentsB.length) {
                throw new IllegalArgumentException("ColorMapper.RangeMapEntry"
                        + " - both mapping boundary colors have to have the same number of"
                        + " components."
                        );
            }
            
            mComponentsMin = new int[componentsA.length];
            mComponentsMax = new int[componentsA.length];

            // Each component is ordered on its own, so min and max can mix both arguments:
            // A={10,200} and B={50,100} give min {10,100} and max {50,200}.
            for (int index = 0; index < componentsA.length; ++index) {
                if (componentsA[index] < componentsB[index]) {
                    mComponentsMin[index] = componentsA[index];
                    mComponentsMax[index] = componentsB[index];
                } else {
                    mComponentsMax[index] = componentsA[index];
                    mComponentsMin[index] = componentsB[index];
                }
            }
        }

        /**
         * @see MapEntry#entryComponentsNumber()
         */
        @Override
        public int entryComponentsNumber() {
            return mComponentsMin.length;
        }

        /**
         * @see MapEntry#fitsComponentEntry(int, int)
         */
        @Override
        public boolean fitsComponentEntry(int value, int compIndex) {
            // Both bounds are inclusive.
            return value >= mComponentsMin[compIndex] && value <= mComponentsMax[compIndex];
        }
    }
    
    /** Convert AWT Color to integer color components array in range [0..COMPONENT_MAX] */
    protected int[] getComponents(Color color) {
        // Components are taken in the color's own color space, so a CMYK color yields four values
        // and an sRGB color three.
        float[] components = color.getColorComponents(null);
        int result[] = new int[components.length];
        for (int index = 0; index < result.length; ++index) {
            // Scaled to 0..255 and rounded, so 0.5 becomes round(127.5) = 128.
            result[index] = Math.round(components[index] * COMPONENT_MAX);
        }
        return result;
    }

    /**
     * Parses color in the notation where color components are separated by ","
     * and each component could be specified as:
     *  - value between [0..1] (float) - for 0.0 to 0.0; for 1 to COMPONENT_MAX; can contain point
     *  - value between [0.0..255] (integer) - for 0 to 0; for 255 to COMPONENT_MAX; integers only
     *  - percent between [0%..100%] - linearily from 0 to COMPONENT_MAX; percent sign
     *     is used as units. e.g. 100% = 1.0 = COMPONENT_MAX; 25.5% = 0.255 ~ about 65; 0% = 0.0.
     *    
     * Format is inspired by SVG.    
     *    
     * Examples:
     * 
     * "255,0,255" - that would be decoded into color with components (1.0, 0, 1.0)
     * "0.5,0.9,255" - that would be decoded into color with components (0.5, 0.9, 1.0)
     * "50%,70%,0" - that would be decoded into color with components (0.5, 0.7, 0)
     * "10%,0.8,255" - that would be decoded into color with components (0.1, 0.8, 1.0)
     * 
     * @param colorValue - text with color representation at notation described above.
     * @return parsed from text sRGB color or flat CMYK color.
     * @notice Description of notation suggests that CMYK colors in format above could not 
     *         have components in range [0..1] if they are specified as float naturally expressed with
     *         percents. Only add may take values from the set [0..1] which as integer will be expressed
     *         as 0 for 0% and 1 for 100%.
     *         Based on that colors with such components will be converted as sRGB if only three
     *         components specified. Flat CMYK colors would be possible only if all four components
     *         are specified as integer or all four are specified as float.
     */
    public static Color parseColor(String colorValue) {
        // reduce string until characters used for specifying contained color components remain.
        StringBuilder cooked = new StringBuilder(colorValue.length());
        // Every character except digits, '.', ',' and '%' is dropped, so "rgb(255, 0, 255)"
        // reduces to "255,0,255". A minus sign is dropped too.
        for (int index = 0; index < colorValue.length(); ++index) {
            char chr = colorValue.charAt(index);
            if (Character.isDigit(chr) || chr == '.' || chr == ',' || chr == '%') {
                cooked.append(chr);
            }
        }

        // split drops trailing empty strings, so "1,2,3," gives three parts. An empty part
        // anywhere else, or an empty input, makes parseFloat throw NumberFormatException.
        String[] parts = cooked.toString().split(",");
        float comps[] = new float[parts.length];
        for (int index = 0; index < parts.length; ++index) {
            String part = parts[index];
            if (part.endsWith("%")) {
                // A percentage is divided by 100, so "25.5%" gives 0.255.
                comps[index] = Float.parseFloat(part.substring(0, part.length() - 1)) / 100.0f;
            } else {
                comps[index] = Float.parseFloat(part);
                // if there is no point we assume that we are dealing with integer
                // not float color specification.
                if (!part.contains(".")) {
                    // "128" becomes 128/255 ≈ 0.502, but "1" becomes 1/255, not full intensity;
                    // use "1.0" for that.
                    comps[index] /= COMPONENT_MAX;
                }
            }
        }

        // The component count alone picks the color space. A component outside 0..1, such as "300"
        // read as 300/255, makes the Color constructor throw IllegalArgumentException.
        if (comps.length == 3) {
            return new Color(ColorSpace.getInstance(ColorSpace.CS_sRGB), comps, 1.0f);
        } else if (comps.length == 4) {
            return new Color(DeviceCMYKColorSpace.getInstance(), comps, 1.0f);
        } else {
            throw new IllegalArgumentException("Only sRGB (3 components) "
                    + "or flat CMYK (4 components) colors are supported."
                    );
        }
    }
}
