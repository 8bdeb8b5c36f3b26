package org.apache.fop.render.afp;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.fop.afp.AFPBasicColorInfo;
import org.apache.fop.afp.goca.GraphicsBasicColorInfo;
import org.apache.fop.afp.ioca.ImageBasicColorInfo;
import org.apache.fop.afp.ptoca.TextBasicColorInfo;
import org.apache.fop.render.ColorMapper;
import org.apache.fop.util.Cache;

/**
 * An AFP color mapper maps colors to their basic color IDs. The resulting IDs are used
 * by AFP records.
 */
public class AFPColorMapper extends ColorMapper {

    /**
     * This sentinel marks "not cached yet", so it can be told apart from a cached null meaning "no
     * mapping fits".
     */
    private static final Integer MISSING_ID = -1;

    /**
     * Scope categories represent the available mapping types in an AFP factory. Each
     * enum value has its own cache instance.
     */
    public enum Scope {
        GENERAL,
        TEXT,
        GRAPHICS,
        IMAGES
    }

    /**
     * Contains mappings for each color scope (see {@link Scope}).
     */
    private List<MapEntry<Integer>>[] mMappings = new List[Scope.values().length];

    /**
     * Color cache for each color scope (see {@link Scope}), keyed by the color's components
     * (Color.equals compares sRGB values only).
     */
    private Cache<String, Integer>[] mCache = new Cache[Scope.values().length];

    /** An AFP color mapper maps colors to their basic color IDs. */
    public AFPColorMapper() {
        for (Scope scope : Scope.values()) {
            // Both arrays are indexed by Scope ordinal, so every Scope value gets its own mapping
            // list and its own cache.
            mMappings[scope.ordinal()] = new ArrayList<ColorMapper.MapEntry<Integer>>();
            mCache[scope.ordinal()] = new Cache<String, Integer>(256);
        }
    }

    /**
     * Returns the basic color ID mapped to the given color in the given scope, falling back
     * to the general scope.
     *
     * @param color the color to look up
     * @param scope the scope the color mapping belongs to (see {@link Scope})
     * @return the basic color ID or null if no mapping fits
     */
    public Integer getBasicColorID(Color color, Scope scope) {
        String key = Arrays.toString(getComponents(color));
        Integer colorID = mCache[scope.ordinal()].getOrDefault(key, MISSING_ID);
        // The identity comparison relies on getOrDefault returning this same MISSING_ID instance
        // when the color is absent.
        if (colorID == MISSING_ID) {
            colorID = findBasicColorID(color, scope);
            // A scope-specific miss falls back to GENERAL. The fallback result is cached under the
            // requested scope.
            if (colorID == null && scope != Scope.GENERAL) {
                // try to find one in the general scope for all other scopes
                colorID = findBasicColorID(color, Scope.GENERAL);
            }
            // Null results are cached too, so colors with no mapping are not rescanned. addMapping
            // does not touch the cache, so a color already looked up keeps its earlier result.
            mCache[scope.ordinal()].put(key, colorID);
        }
        return colorID;
    }

    private Integer findBasicColorID(Color color, Scope scope) {
        int[] components = getComponents(color);
        // Mappings are scanned in insertion order and the first fit wins. Where single colors and
        // ranges overlap, the mapping added earlier takes precedence.
        for (MapEntry<Integer> mapping : mMappings[scope.ordinal()]) {
            if (mapping.fitsComponentsEntry(components)) {
                return mapping.getValue();
            }
        }
        return null;
    }

    /**
     * Adds a color ID mapping for a distinct color.
     *
     * @param color the distinct color that needs mapping
     * @param afpColorID the AFP color ID
     * @param scope the scope the color mapping belongs to (see {@link Scope})
     */
    public void addMapping(Color color, int afpColorID, Scope scope) {
        mMappings[scope.ordinal()].add(
                new SingleMapEntry<Integer>(afpColorID, getComponents(color)));
    }

    /**
     * Adds a color ID mapping for a color range.
     *
     * @param rangeStart the color starting the range
     * @param rangeEnd the color ending the range
     * @param afpColorID the AFP color ID
     * @param scope the scope the color mapping belongs to (see {@link Scope})
     */
    public void addMapping(Color rangeStart, Color rangeEnd, int afpColorID, Scope scope) {
        mMappings[scope.ordinal()].add(
                new RangeMapEntry<Integer>(afpColorID, getComponents(rangeStart), getComponents(rangeEnd)));
    }

    /**
     * A color ID is valid if ...
     * <ul>
     * <li>the ID is listed in the basic color info enum,
     * <li>the basic color info enum corresponds to the applied scope (see
     * {@link Scope}).
     * </ul>
     * If a color ID is valid, it can be used in related AFP communication object records.
     *
     * @param afpColorID the AFP color ID
     * @param scope the scope the color mapping belongs to (see {@link Scope})
     * @return True if the processed color ID is valid
     */
    public static boolean isValidBasicColorID(int afpColorID, Scope scope) {
        // GENERAL has no scope-specific table and is checked against the basic color info.
        switch (scope) {
        case GRAPHICS:
            return GraphicsBasicColorInfo.isValidColorID(afpColorID);
        case IMAGES:
            return ImageBasicColorInfo.isValidColorID(afpColorID);
        case TEXT:
            return TextBasicColorInfo.isValidColorID(afpColorID);
        default:
            return AFPBasicColorInfo.isValidColorID(afpColorID);
        }
    }

}
