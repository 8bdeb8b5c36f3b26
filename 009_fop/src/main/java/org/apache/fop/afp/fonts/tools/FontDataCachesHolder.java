package org.apache.fop.afp.fonts.tools;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.fop.fonts.FontTriplet;
import org.apache.fop.fonts.Typeface;
import org.apache.xmlgraphics.fonts.ConversionTable;

/**
 * Holds shared font data caches.
 */
public class FontDataCachesHolder {

    /**
     * The common instance of the font data caches
     */
    private static final FontDataCachesHolder DEFAULT_INSTANCE = new FontDataCachesHolder();

    /**
     * @return the common instance of the font data caches
     */
    public static FontDataCachesHolder getCommonInstance() {
        // One instance is shared by every caller, so caches registered through it are visible to
        // all fonts in the JVM.
        return DEFAULT_INSTANCE;
    }

    /**
     * Collection of font data caches, mapped by characteristic triplets
     */
    private Map<FontTriplet, FontDataCache> mCaches = new HashMap<FontTriplet, FontDataCache>();

    /**
     * Default constructor
     */
    private FontDataCachesHolder() {
    }

    /**
     * Retrieves the font data cache for the given key, creating it if necessary
     *
     * @param key the key to find
     * @return the matching font data cache
     */
    public FontDataCache getFontDataCache(FontTriplet key) {
        // mCaches is a plain HashMap. Every read and write in this class locks on it, and that
        // covers the lambda run by computeIfAbsent.
        synchronized (mCaches) {
            return mCaches.computeIfAbsent(key, keyparam -> new FontDataCache());
        }
    }

    /**
     * Retrieves the font data cache shared by the given keys, creating it if necessary, and maps
     * every key to it
     *
     * @param keys the keys to find
     * @return the matching font data cache
     */
    public FontDataCache getFontDataCache(List<FontTriplet> keys) {
        // The list order decides the winner. The first key that already has a cache supplies the
        // shared instance, even when later keys map to different caches. All keys are then
        // remapped to it, so a key that pointed at another cache is redirected. An empty list
        // returns a new cache that is stored under no key.
        synchronized (mCaches) {
            FontDataCache result = null;
            for (FontTriplet triplet : keys) {
                result = mCaches.get(triplet);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                result = new FontDataCache();
            }
            for (FontTriplet triplet : keys) {
                mCaches.put(triplet, result);
            }
            return result;
        }
    }

    /**
     * Removes caches that no longer have consumers
     */
    public void refresh() {
        // A cache mapped under several keys is tested once per key, and each test also prunes
        // cleared references. A cache that never had a consumer added counts as unused and is
        // removed as well. The lock order here is mCaches, then mConsumers.
        synchronized (mCaches) {
            Iterator<FontDataCache> iterator = mCaches.values().iterator();
            while (iterator.hasNext()) {
                FontDataCache cache = iterator.next();
                if (cache.hasNoConsumers()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Single font data cache object, shared across multiple font instances
     */
    public static class FontDataCache {

        /**
         * Collection of typefaces consuming this cache
         */
        private Set<Reference<Typeface>> mConsumers = new HashSet<Reference<Typeface>>();

        /**
         * Collection of font data caches, mapped by font instance configuration and renderer
         * instance configuration
         */
        private Map<FontKeyMatrix, GlyphDataCacheMatrix> mCachesMatrix
                = new HashMap<FontKeyMatrix, GlyphDataCacheMatrix>();

        private Map<FontKeyPFB, GlyphDataCachePFB> mCachesPFB
                = new HashMap<FontKeyPFB, GlyphDataCachePFB>();

        /**
         * Adds a consumer to this cache
         *
         * @param consumer the typeface consuming the cache data
         */
        public void addConsumer(Typeface consumer) {
            // Consumers are held weakly so this cache does not keep a typeface reachable.
            // WeakReference uses identity equality, so adding the same typeface twice stores two
            // entries.
            synchronized (mConsumers) {
                mConsumers.add(new WeakReference<Typeface>(consumer));
            }
        }

        /**
         * Determines if all consumers of this font data cache have been released, dropping
         * stale references on the way
         *
         * @return true if this cache is free for recycling
         */
        private boolean hasNoConsumers() {
            // Starts true so that an empty consumer set, or one where every reference has been
            // cleared, reports the cache as free.
            boolean isEmpty = true;
            synchronized (mConsumers) {
                Iterator<Reference<Typeface>> iterator = mConsumers.iterator();
                while (iterator.hasNext()) {
                    Reference<Typeface> reference = iterator.next();
                    if (reference.get() == null) {
                        iterator.remove();
                    } else {
                        isEmpty = false;
                    }
                }
            }
            return isEmpty;
        }

        /**
         * One glyph cache per exact (pointSize, resolution) pair. Keys compare bit patterns, so
         * 12.0f and 12.000001f get separate caches.
         */
        public GlyphDataCacheMatrix getFontDataCacheMatrix(float pointSize,
                double resolution) {
            FontKeyMatrix key = new FontKeyMatrix(pointSize, resolution);
            synchronized (mCachesMatrix) {
                return mCachesMatrix.computeIfAbsent(key, keyparam -> new GlyphDataCacheMatrix());
            }
        }

        /**
         * One glyph cache per exact scale value, compared by bit pattern as in FontKeyMatrix.
         */
        public GlyphDataCachePFB getFontDataCachePFB(double scale) {
            FontKeyPFB key = new FontKeyPFB(scale);
            synchronized (mCachesPFB) {
                return mCachesPFB.computeIfAbsent(key, keyparam -> new GlyphDataCachePFB());
            }
        }

        /**
         * Drops all glyph data but keeps the consumer set. The two maps are cleared under separate
         * locks, so a concurrent reader may see one cleared and the other not yet.
         */
        public void reset() {
            synchronized (mCachesMatrix) {
                mCachesMatrix.clear();
            }
            synchronized (mCachesPFB) {
                mCachesPFB.clear();
            }
        }

    }

    /**
     * Glyph data for one point size and resolution, keyed by char. It is created only through
     * FontDataCache#getFontDataCacheMatrix.
     */
    public static class GlyphDataCacheMatrix {

        /**
         * Collection of cached font data, mapped by char code
         */
        private ConversionTable<CachedGlyphDataMatrix> mFontData
                = null;

        /**
         * Default constructor, only instantiated through {@link FontDataCache}.
         */
        private GlyphDataCacheMatrix() {
            this.mFontData = new ConversionTable<CachedGlyphDataMatrix>();
        }

        /**
         * Retrieves cached data for the given key, returning null if there is no matching cache
         * data
         *
         * @param charValue the character key to find corresponding cache data for
         * @return the corresponding cache data, if available
         */
        public CachedGlyphDataMatrix getData(char charValue) {
            return mFontData.get(charValue);
        }

        /**
         * Sets cache data for a character, returning any previous mapping for this character
         *
         * @param charValue the character key for the cache data
         * @param data the new cache data
         * @return any previous cached data for this character
         */
        public CachedGlyphData putData(char charValue, CachedGlyphDataMatrix data) {
            synchronized (mFontData) {
                return mFontData.put(charValue, data);
            }
        }

    }

    /**
     * Glyph data for one scale, keyed by char. It is created only through
     * FontDataCache#getFontDataCachePFB.
     */
    public static class GlyphDataCachePFB {

        /**
         * Collection of cached font data, mapped by char code
         */
        private ConversionTable<CachedGlyphData> mFontData
                = null;

        /**
         * Default constructor, only instantiated through {@link FontDataCache}.
         */
        private GlyphDataCachePFB() {
            this.mFontData = new ConversionTable<CachedGlyphData>();
        }

        /**
         * Retrieves cached data for the given key, returning null if there is no matching cache
         * data
         *
         * @param charValue the character key to find corresponding cache data for
         * @return the corresponding cache data, if available
         */
        public CachedGlyphData getData(char charValue) {
            return mFontData.get(charValue);
        }

        /**
         * Sets cache data for a character, returning any previous mapping for this character
         *
         * @param charValue the character key for the cache data
         * @param data the new cache data
         * @return any previous cached data for this character
         */
        public CachedGlyphData putData(char charValue, CachedGlyphData data) {
            synchronized (mFontData) {
                return mFontData.put(charValue, data);
            }
        }

    }

    /**
     * Class to store cached data for a single glyph
     */
    public static class CachedGlyphData {
        /**
         * The saved image data
         */
        private byte[] mRawData = null;

        /**
         * Keeps the caller's array itself, not a copy, so later changes to that array show in the
         * cache.
         */
        public CachedGlyphData(byte[] data) {
            mRawData = data;
        }

        /**
         * @return the raw image data for this glyph
         */
        public byte[] getRawData() {
            return mRawData;
        }
    }

    /**
     * Class to store cached data and pixel bounds for a single glyph
     */
    public static class CachedGlyphDataMatrix extends CachedGlyphData {
        /**
         * The pixel bounds
         */
        private FontPatternsRendererLaserMatrix.PixelBounds mBounds = null;

        public CachedGlyphDataMatrix(FontPatternsRendererLaserMatrix.PixelBounds bounds, byte[] data) {
            super(data);
            mBounds = bounds;
        }

        /**
         * @return the bounds of the raw data
         */
        public FontPatternsRendererLaserMatrix.PixelBounds getBounds() {
            return mBounds;
        }

    }

    /**
     * Private class to store the pertinent characteristics of a Matrix font instance and the details of the
     * renderer.
     */
    private static class FontKeyMatrix {
        /**
         * The point size to be used for the font
         */
        private final float mPointSize;

        /**
         * The resolution to be used for the font
         */
        private final double mResolution;

        private FontKeyMatrix(float pointSize, double resolution) {
            this.mPointSize = pointSize;
            this.mResolution = resolution;
        }

        /** {@inheritDoc} */
        public int hashCode() {
            // Built from the same bit patterns that equals compares, which keeps hashCode
            // consistent with equals, including for NaN and -0.0.
            int prime = 31;
            int result = 1;
            long temp;
            temp = Double.doubleToLongBits(mResolution);
            result = prime * result + Float.floatToIntBits(mPointSize);
            result = prime * result
                    + (int) ( temp ^ ( temp >>> 32));
            return result;
        }

        /** {@inheritDoc} */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            FontKeyMatrix other = (FontKeyMatrix) obj;
            // Comparing bits instead of using == lets a NaN key find its own entry, and keeps 0.0f
            // and -0.0f apart.
            if (Float.floatToIntBits(mPointSize) != Float.floatToIntBits(other.mPointSize)) {
                return false;
            }
            if (Double.doubleToLongBits(mResolution) != Double.doubleToLongBits(other.mResolution)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Map key for PFB glyph caches. Equality follows the bit pattern of the scale.
     */
    private static class FontKeyPFB {
        private final double mScale;

        /**
         * @param scale the scale to be used for the font
         */
        private FontKeyPFB(double scale) {
            this.mScale = scale;
        }

        /** {@inheritDoc} */
        public int hashCode() {
            int prime = 31;
            long temp = Double.doubleToLongBits(mScale);
            // 31 plus the folded double bits, consistent with equals. Two scales with equal bits
            // always hash alike.
            return prime + (int) ( temp ^ ( temp >>> 32));
        }

        /** {@inheritDoc} */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (Double.doubleToLongBits(mScale)
                    != Double.doubleToLongBits(((FontKeyPFB) obj).mScale)) {
                return false;
            }
            return true;
        }

    }

}
