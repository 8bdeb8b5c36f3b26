package org.apache.fop.afp.fonts.tools;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import org.apache.fop.afp.modca.AbstractNamedAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;

/**
 * An AFP code page resource built character by character: begin (BCP), descriptor (CPD),
 * control (CPC), index (CPI) and end (ECP).
 */
public class CodePage extends AbstractNamedAFPObject {

    private static final String DESCRIPTION_ENCODING = "Cp500";

    private final CodePageControl mControl = new CodePageControl(1, false, true);

    private final CodePageIndex mIndex = new CodePageIndex(mControl);

    private char mSpaceCharacter = ' ';

    private char mDefaultCharacter = ' ';

    private int mSpaceCodepoint = 0x40;

    /**
     * @param name the code page name (8 characters)
     */
    public CodePage(String name) {
        super(name);
    }

    public char getSpaceCharacter() {
        return mSpaceCharacter;
    }

    public void setSpaceCharacter(char spaceCharacter) {
        this.mSpaceCharacter = spaceCharacter;
    }

    public void setDefaultCharacter(char defaultCharacter) {
        this.mDefaultCharacter = defaultCharacter;
    }

    public void setSpaceCodepoint(int spaceCodepoint) {
        this.mSpaceCodepoint = spaceCodepoint;
    }

    /**
     * Assigns a character to a code point.
     *
     * @param c the character
     * @param codepoint its code point
     * @param flags its usage flags
     */
    public void addCharacter(char c, int codepoint, CharacterUsageFlags flags) {
        mIndex.addCharacter(c, codepoint, flags);
    }

    @Override
    protected void writeStart(OutputStream os) throws IOException {
        byte[] data = new byte[SF_HEADER_LENGTH + getNameLength()];
        copySF(data, Type.BEGIN, (byte) -121);
        updateSFLength(data);
        os.write(data);
    }

    @Override
    protected void writeContent(OutputStream os) throws IOException {
        // descriptor: description, GCGID length, character count, GCSGID, CPGID, encoding scheme
        byte[] cpd = new byte[SF_HEADER_LENGTH + 44];
        copySF(cpd, Type.DESCRIPTOR, (byte) -121);
        updateSFLength(cpd);
        int pos = SF_HEADER_LENGTH;
        byte[] description = Arrays.copyOf(
                String.format("%-32s", getName()).getBytes(DESCRIPTION_ENCODING), 32);
        System.arraycopy(description, 0, cpd, pos, 32);
        pos += 32;
        AFPBinaryUtils.convert(8, cpd, pos, 2);
        AFPBinaryUtils.convert(mIndex.getCharactersCount(), cpd, pos + 2, 4);
        AFPBinaryUtils.convert(0xFFFF, cpd, pos + 6, 2);
        AFPBinaryUtils.convert(0xFFFF, cpd, pos + 8, 2);
        os.write(cpd);

        // control: default character, its flags, index entry length, space section and code point,
        // use flags (ascending code point order)
        byte[] cpc = new byte[SF_HEADER_LENGTH + 13];
        copySF(cpc, Type.CONTROL, (byte) -121);
        updateSFLength(cpc);
        pos = SF_HEADER_LENGTH;
        byte[] defaultName = GCGIDRegistry.encodeName(
                GCGIDRegistry.getInstance().getName(mDefaultCharacter));
        System.arraycopy(defaultName, 0, cpc, pos, defaultName.length);
        cpc[pos + 9] = (byte) (9 + mControl.getCodepointSize());
        cpc[pos + 11] = (byte) mSpaceCodepoint;
        cpc[pos + 12] = (byte) (mControl.isSortedByCodepoint() ? 0x80 : 0);
        os.write(cpc);

        mIndex.writeToStream(os);
    }

    @Override
    protected void writeEnd(OutputStream os) throws IOException {
        byte[] data = new byte[SF_HEADER_LENGTH + getNameLength()];
        copySF(data, Type.END, (byte) -121);
        updateSFLength(data);
        os.write(data);
    }
}
