package org.apache.fop.afp.fonts.tools;

import org.apache.fontbox.cff.CFFFont;
import org.apache.fop.fonts.type1.PFBData;
import org.apache.fop.fonts.type1.PFBParser;
import org.apache.fop.fonts.type1.Type1SubsetFile;
import org.apache.fop.render.ps.Type1FontFormatter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.Normalizer;
import java.text.StringCharacterIterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.fop.afp.util.AFPBinaryUtils;

/**
 * Wraps the whole font as a single PFB record. The bytes exist only between freeze and unfreeze.
 */
public class FontPatternsPFB extends FontPatterns
{
    // lazy init in freeze
    private byte[] mPFBBytes;
    private byte[] mNameBytes;

    private final CFFFont cffFont;

    /**
     * PFB type 1 font patterns.
     * @param cffFont converted during freeze
     */
    public FontPatternsPFB(CFFFont cffFont)
    {
        this.cffFont = cffFont;
    }

    @Override
    public void freeze() throws IOException
    {
        // A second freeze throws instead of reformatting; unfreeze has to come first.
        if (mPFBBytes != null)
        {
            throw new IllegalStateException("Freeze called twice - something weird happened.");
        }
        mPFBBytes = formatPFB(cffFont);

        String name = slugify(cffFont.getName()) + ".pfb";
        // With US_ASCII, String.getBytes replaces any non-ASCII letter or digit kept by slugify
        // with '?'.
        mNameBytes = name.getBytes(StandardCharsets.US_ASCII);
    }

    /*
     * The font as a Type 1 font in PFB form: FOP's formatter writes all glyphs as Type 1, FOP's
     * parser splits the result into its three parts and FOP's subset writer puts the PFB segment
     * headers around them.
     */
    private static byte[] formatPFB(CFFFont font) throws IOException
    {
        Map<Integer, Integer> glyphs = new LinkedHashMap<Integer, Integer>();
        for (int gid = 0; gid < font.getNumCharStrings(); gid++)
        {
            glyphs.put(gid, gid);
        }
        byte[] type1 = new Type1FontFormatter(glyphs).format(font, "");
        PFBData parts = new PFBParser().parsePFB(new ByteArrayInputStream(type1));
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(parts.getHeaderSegment());
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        encrypted.write(parts.getEncryptedSegment());
        ByteArrayOutputStream trailer = new ByteArrayOutputStream();
        trailer.write(parts.getTrailerSegment());
        return new Type1SubsetFile().stitchFont(header, encrypted, trailer);
    }

    @Override
    public int getPatternsSize()
    {
        // Must equal pfbRecordLength in writeToStream. Example: name "A.pfb" (5 bytes) and 1000
        // PFB bytes give 10 + 5 + 1000 = 1015.
        assertFrozen();
        // 4 byte size + 4 byte checksum + 2 byte length + actual name length + pfb length
        return 10 + mNameBytes.length + mPFBBytes.length;
    }

    @Override
    public void unfreeze() throws IOException
    {
        // Throws if not frozen. Afterwards, getPatternsSize and writeToStream throw until the next
        // freeze.
        assertFrozen();
        mPFBBytes = null;
        mNameBytes = null;
    }

    @Override
    public void writeToStream(OutputStream os) throws IOException
    {
        assertFrozen();

        byte[] header = new byte[SF_HEADER_LENGTH];
        copySF(header, Type.DATA, (byte) 0x89);

        int pfbRecordLength = 10 + mNameBytes.length + mPFBBytes.length;
        byte[] pfbRecord = new byte[pfbRecordLength];

        // Record layout: 4-byte total record length, 4-byte checksum, 2-byte name field length,
        // name bytes, then the PFB bytes.
        AFPBinaryUtils.convert(pfbRecordLength, pfbRecord, 0, 4);
        byte[] checksum = computeChecksum(mPFBBytes);
        System.arraycopy(checksum, 0, pfbRecord, 4, 4);

        // The name field length counts its own 2 bytes plus the name.
        AFPBinaryUtils.convert(mNameBytes.length +  2, pfbRecord, 8, 2);
        System.arraycopy(mNameBytes, 0, pfbRecord, 10, mNameBytes.length);
        System.arraycopy(mPFBBytes, 0, pfbRecord, 10 + mNameBytes.length, mPFBBytes.length);

        writeChunksToStream(pfbRecord, header, 1, getDataSizeLimit(), os);
    }

    private void assertFrozen()
    {
        if (mPFBBytes == null)
        {
            throw new IllegalStateException("Freeze must be called before serialization.");
        }
    }

    private static byte[] computeChecksum(byte[] bytes)
    {
        byte[] checksum = new byte[4];
        // checksum[k] collects every input byte at an index i with i % 4 == k. Byte addition wraps
        // modulo 256, e.g. 0x80 + 0x80 = 0x00. Empty input gives four zero bytes.
        for (int i = 0; i < bytes.length; i++)
        {
            // byte-wise sum, interleaved over the four checksum bytes
            checksum[i & 0x3] += bytes[i];
        }
        return checksum;
    }

    /**
     * Converts a font name to a file name.
     *
     * @param input contains unicode characters
     * @return the name with combining marks removed and other non-alphanumeric characters replaced by underscores
     */
    private static String slugify(String input)
    {
        // NFKD: compatibility decomposition, separating base characters from combining marks
        String normalized = Normalizer.normalize(input, Normalizer.Form.NFKD);

        StringBuilder result = new StringBuilder();
        CharacterIterator it = new StringCharacterIterator(normalized);
        // Works on UTF-16 units. Character.isLetterOrDigit(char) is false for surrogates, so a
        // supplementary character becomes two underscores.
        for (char c = it.first(); c != CharacterIterator.DONE; c = it.next())
        {
            if (Character.isLetterOrDigit(c))
            {
                result.append(c);
            }
            else if (c < 0x300 || c > 0x362)
            {
                // Reached for non-alphanumerics outside U+0300..U+0362. Combining marks inside
                // that range are dropped with no underscore, so after NFKD "Café Sans" becomes
                // "Cafe_Sans".
                result.append("_");
            }
        }
        return result.toString();
    }
}
