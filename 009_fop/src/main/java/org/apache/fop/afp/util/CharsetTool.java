package org.apache.fop.afp.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.afp.fonts.CodepageCharset;
import org.apache.fop.afp.fonts.CodepageCharsetProvider;

/**
 * AFP-related character set helper class.
 *
 * @see java.nio.charset
 * @see CodepageCharsetProvider
 * @see CodepageCharset
 */
public class CharsetTool {

    /** logging instance */
    protected static final Log LOG = LogFactory.getLog("org.apache.fop.afp");
    /** codepage charset provider */
    private static final CodepageCharsetProvider PROVIDER = new CodepageCharsetProvider();

    /**
     * Encodes resource's data as an AFP byte array
     * by the given codepage's name.
     * @param data the resource (ordinary string)
     * @param codepage codepage's name
     * @return resource's data as an AFP byte array
     * @throws UnsupportedEncodingException if the encoding is unsupported
     */
    public static byte[] encode(String data, String codepage)
            throws UnsupportedEncodingException {
        // A null string yields null rather than an exception.
        if (data == null) {
            return null;
        }
        final Charset charset = getCharset(codepage);
        // getBytes replaces characters the codepage cannot map with the charset's replacement
        // bytes instead of failing.
        return data.getBytes(charset);
    }

    /**
     * Encodes resource's data as an AFP byte array
     * by the given codepage's name.
     * @param data the resource (ordinary string)
     * @param codepage codepage's name
     * @param limit maximum number of bytes to produce
     * @return resource's data as an AFP byte array
     * @throws UnsupportedEncodingException if the encoding is unsupported
     */
    public static byte[] encode(String data, String codepage, int limit)
            throws UnsupportedEncodingException {
        if (data == null) {
            return null;
        }
        CharsetEncoder encoder = getEncoder(codepage);
        CharBuffer bufIn = CharBuffer.wrap(data.toCharArray());
        // limit caps the output size. A negative limit makes allocate throw
        // IllegalArgumentException.
        ByteBuffer bufOut = ByteBuffer.allocate(limit);
        // No error is raised here. Encoding stops when the buffer is full or at the first
        // unmappable or malformed character, so the result can be shorter than the input. Only
        // whole character encodings are written.
        encoder.encode(bufIn, bufOut, true);
        // position() is the number of bytes written. rewind moves back to the start so that get
        // copies exactly those bytes.
        byte[] result = new byte[bufOut.position()];
        bufOut.rewind();
        bufOut.get(result);
        return result;
    }

    /**
     * Decodes resource's data
     * by the given codepage's name.
     * @param rawData the resource (AFP byte array)
     * @param codepage codepage's name
     * @return resource's data ordinary string
     * @throws UnsupportedEncodingException if the encoding is unsupported
     */
    public static String decode(byte[] rawData, String codepage)
            throws UnsupportedEncodingException {
        if (rawData == null) {
            return null;
        }
        // Malformed bytes are replaced with the charset's replacement character, not reported.
        return new String(rawData, getCharset(codepage));
    }

    /**
     * Returns an encoder of the codepage.
     * @param codepage codepage to use for encoding
     * @return found codepage's encoder
     * @throws UnsupportedCharsetException if the corresponding encoding harsn't been found
     */
    public static CharsetEncoder getEncoder(String codepage)
            throws UnsupportedCharsetException {
        return getCharset(codepage).newEncoder();
    }

    /**
     * Locates a character set by the given name.
     * <p>Note: User-defined character set providers are considered.
     * @param codepage codepage to use for locating
     * @return found codepage's charset
     * @throws UnsupportedCharsetException if the corresponding encoding harsn't been found
     */
    public static Charset getCharset(String codepage)
            throws UnsupportedCharsetException {
        try {
            // Charsets added through addCodepageCharset are looked up first, so they take
            // precedence over a JVM charset of the same name.
            Charset result = getCodepageCharset(codepage);
            if (result == null) {
                result = Charset.forName(codepage);
            }
            return result;
        } catch (UnsupportedCharsetException except) {
            LOG.warn("No charset found for encoding " + codepage
                    + " (provider @" + Integer.toHexString(PROVIDER.hashCode()) + ").");
            throw except;
        }
    }

    /**
     * Locates a codepage character set by the given name.
     * <p>Note: User-defined character set providers are considered.
     * @param codepage codepage to use for locating
     * @return found codepage's charset or {@code null} if no charset has been found in the user's providers
     */
    public static Charset getCodepageCharset(String codepage) {
        return PROVIDER.charsetForName(codepage);
    }

    /**
     * Adds a new user-defined codepage character set
     * to the character set provider.
     * @param charset new codepage charset to use
     */
    public static void addCodepageCharset(CodepageCharset charset) {
        // PROVIDER is static, so a charset added here is visible to every caller until
        // clearCodepageCharsets runs.
        PROVIDER.addCharset(charset);
        LOG.debug("CodepageCharset"
                + " @" + Integer.toHexString(charset.hashCode())
                + " for encoding " + charset.name() + " added"
                + " (provider @" + Integer.toHexString(PROVIDER.hashCode()) + ").");
    }

    /** Removes all user-defined codepage character sets from the character set provider. */
    public static void clearCodepageCharsets() {
        // This clears the shared provider for all callers at once.
        PROVIDER.clearCharsets();
    }

}
