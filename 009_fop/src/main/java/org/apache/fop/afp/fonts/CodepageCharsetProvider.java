package org.apache.fop.afp.fonts;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides the codepage charsets added at run time, by name.
 */
public class CodepageCharsetProvider extends CharsetProvider {

    private final Map<String, CodepageCharset> mCharsets = new ConcurrentHashMap<>();

    /**
     * Adds a charset (replacing one of the same name).
     * @param charset the charset
     */
    public void addCharset(CodepageCharset charset) {
        mCharsets.put(charset.name(), charset);
    }

    /** Removes all charsets. */
    public void clearCharsets() {
        mCharsets.clear();
    }

    @Override
    public Charset charsetForName(String charsetName) {
        return mCharsets.get(charsetName);
    }

    @Override
    public Iterator<Charset> charsets() {
        return mCharsets.values().stream().map(c -> (Charset) c).iterator();
    }
}
