package org.apache.fop.afp.fonts;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A charset of an AFP codepage: every character is one codepoint of a fixed size (in bytes).
 */
public abstract class CodepageCharset extends Charset {

    /** logging instance */
    protected static final Log LOG = LogFactory.getLog("org.apache.fop.afp");

    /** the size of a single codepoint (in bytes) */
    private final int mCodepointSize;

    /**
     * @param name the assigned name of this character set
     * @param codepointSize the size a single codepoint (in bytes)
     */
    protected CodepageCharset(String name, int codepointSize) {
        super(name, null);
        mCodepointSize = codepointSize;
    }

    /** @return the size of a single codepoint (in bytes) */
    public int getCodepointSize() {
        return mCodepointSize;
    }

    /**
     * @param value the character
     * @return true if the character can be encoded
     */
    public abstract boolean canEncode(char value);

    /**
     * Encodes a character into the given codepoint array.
     * @param value the character
     * @param result the codepoint bytes to fill
     */
    protected abstract void encode(char value, byte[] result);

    /**
     * Decodes a codepoint.
     * @param values the codepoint bytes
     * @return the character
     */
    protected abstract char decode(byte[] values);

    /**
     * Encodes a character.
     * @param value the character
     * @return the codepoint bytes
     */
    public byte[] encode(char value) {
        byte[] result = new byte[mCodepointSize];
        encode(value, result);
        return result;
    }

    @Override
    public boolean contains(Charset cs) {
        return equals(cs);
    }

    @Override
    public CharsetEncoder newEncoder() {
        return new CharsetEncoder(this, mCodepointSize, mCodepointSize, encode('?')) {
            @Override
            protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
                while (in.hasRemaining()) {
                    if (out.remaining() < mCodepointSize) {
                        return CoderResult.OVERFLOW;
                    }
                    out.put(CodepageCharset.this.encode(in.get()));
                }
                return CoderResult.UNDERFLOW;
            }

            @Override
            public boolean canEncode(char c) {
                return CodepageCharset.this.canEncode(c);
            }
        };
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new CharsetDecoder(this, 1f / mCodepointSize, 1) {
            @Override
            protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                byte[] codepoint = new byte[mCodepointSize];
                while (in.remaining() >= mCodepointSize) {
                    if (!out.hasRemaining()) {
                        return CoderResult.OVERFLOW;
                    }
                    in.get(codepoint);
                    out.put(CodepageCharset.this.decode(codepoint));
                }
                return CoderResult.UNDERFLOW;
            }
        };
    }
}
