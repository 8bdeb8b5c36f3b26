package org.apache.fop.render.pdf;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.fop.pdf.PDFMappedSpotColor;
import org.apache.fop.pdf.PDFName;
import org.apache.fop.render.ColorMapper;
import org.apache.fop.util.Cache;

/**
 * <p>A color mapping class for the PDF renderer.
 */
public class PDFColorMapper extends ColorMapper {

    /**
     * The color name of the color used to represent missing colors
     * in the cache.
     */
    private static final PDFMappedSpotColor MISSING_COLOR = new PDFMappedSpotColor(null, null, -1);

    /**
     * The list of color mappings.
     */
    private List<MapEntry<PDFMappedSpotColor>> mMappings = new ArrayList<MapEntry<PDFMappedSpotColor>>();

    /**
     * <p>A cache of the color mappings that have been looked up previously, keyed by the color's
     * components (Color.equals compares sRGB values only, so a CMYK color would share the entry of
     * an RGB color of the same sRGB value). This reduces iteration through the collection.
     */
    private Cache<String, PDFMappedSpotColor> mCache = new Cache<String, PDFMappedSpotColor>(256);

    /**
     * Returns the color name that the provided color is mapped to.
     *
     * @param color the color to map
     * @return the PDF color name
     */
    public PDFMappedSpotColor getMappedColor(Color color) {
        // The sentinel is compared by identity, which separates an uncached color from a cached
        // null. Colors with no mapping are cached too, so the list is not scanned again.
        String key = Arrays.toString(getComponents(color));
        PDFMappedSpotColor spotColor = mCache.getOrDefault(key, MISSING_COLOR);
        if (spotColor == MISSING_COLOR) {
            spotColor = findMappedColor(color);
            mCache.put(key, spotColor);
        }

        return spotColor;
    }

    /**
     * <p>Finds the mapped color from the PDF color mappings.
     *
     * @param color the color to search for
     * @return the required mapped color or null if it couldn't be found
     */
    private PDFMappedSpotColor findMappedColor(Color color) {
        int[] components = getComponents(color);
        // The first matching entry wins, so earlier mappings take precedence over later
        // overlapping ones.
        for (MapEntry<PDFMappedSpotColor> mapEntry : mMappings) {
            if (mapEntry.fitsComponentsEntry(components)) {
                return mapEntry.getValue();
            }
        }

        // null means the color has no spot mapping. The caller caches this result like any other.
        return null;
    }

    /**
     * Adds a mapping of a single color to a spot color.
     *
     * @param color the color to map
     * @param colorant the name of the spot colorant
     * @param tint the tint of the spot color
     * @param alternateColor the alternate color, or null to use {@code color}
     */
    public void addMapping(Color color, String colorant, float tint,
                           Color alternateColor) {
        // The colorant is escaped so that it can be used as a PDF name.
        String sName = new PDFName(colorant).toString();
        PDFMappedSpotColor mappedColor = new PDFMappedSpotColor(
            alternateColor == null ? color : alternateColor, sName, tint);
        mMappings.add(new SingleMapEntry<PDFMappedSpotColor>(mappedColor, getComponents(color)));
    }

    /**
     * Adds a mapping of a range of colors to a spot color.
     *
     * @param firstColor the first color of the range
     * @param lastColor the last color of the range
     * @param colorant the name of the spot colorant
     * @param tint the tint of the spot color
     * @param alternateColor the alternate color, or null to use the average of the range
     */
    public void addMapping(Color firstColor, Color lastColor, String colorant,
            float tint, Color alternateColor) {

        // Average colors in case no alternate is provided
        if (alternateColor == null) {
            ColorSpace colorCS = firstColor.getColorSpace();
            int numComps = colorCS.getNumComponents();
            float[] compsA = firstColor.getColorComponents(null);
            float[] compsB = lastColor.getColorComponents(null);
            float[] avgComps = new float[numComps];
            for (int i = 0; i < numComps; i++) {
                // Components are averaged one by one, for example 0.2 and 0.6 give 0.4. Both
                // colors are assumed to share firstColor's color space.
                avgComps[i] = (compsA[i] + compsB[i]) / 2.0f;
            }
            // The averaged alternate color is always fully opaque.
            alternateColor = new Color(colorCS, avgComps, 1.0f);
        }

        String sName = new PDFName(colorant).toString();
        PDFMappedSpotColor mappedColor = new PDFMappedSpotColor(alternateColor, sName, tint);
        RangeMapEntry mapEntry = new RangeMapEntry<PDFMappedSpotColor>(
            mappedColor, getComponents(firstColor), getComponents(lastColor));
        mMappings.add(mapEntry);
    }
}
