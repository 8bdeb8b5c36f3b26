package org.apache.fop.afp.fonts;

/**
 * A single-byte character set whose font and code page are generated, not loaded: it opens
 * the package-private constructor of {@link CharacterSet} to the AFP font tools.
 */
public class GeneratedCharacterSet extends CharacterSet {

    /**
     * @param name the character set name (at most 8 characters)
     */
    protected GeneratedCharacterSet(String name) {
        super(null, "ISO-8859-1", CharacterSetType.SINGLE_BYTE, name, null, null);
    }
}
