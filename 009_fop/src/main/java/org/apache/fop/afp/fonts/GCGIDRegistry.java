package org.apache.fop.afp.fonts;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of graphic character global identifiers (GCGIDs), the 8-character names by which AFP
 * code pages and character sets identify characters.
 * <p/>
 * The table holds the registered names of the Latin-1 characters and the euro sign. Other
 * characters get a name made from their Unicode value: "UN" followed by six hex digits.
 */
public final class GCGIDRegistry {

    /** Length of a GCGID in bytes. */
    public static final int NAME_LENGTH = 8;

    private static final String GENERATED_PREFIX = "UN";

    private static final Charset NAME_ENCODING = Charset.forName("Cp500");

    private static final Object[] TABLE = {
        ' ', "SP010000", '!', "SP020000", '"', "SP040000", '#', "SM010000",
        '$', "SC030000", '%', "SM020000", '&', "SM030000", '\'', "SP050000",
        '(', "SP060000", ')', "SP070000", '*', "SM040000", '+', "SA010000",
        ',', "SP080000", '-', "SP100000", '.', "SP110000", '/', "SP120000",
        '0', "ND100000", '1', "ND010000", '2', "ND020000", '3', "ND030000",
        '4', "ND040000", '5', "ND050000", '6', "ND060000", '7', "ND070000",
        '8', "ND080000", '9', "ND090000", ':', "SP130000", ';', "SP140000",
        '<', "SA030000", '=', "SA040000", '>', "SA050000", '?', "SP150000",
        '@', "SM050000", '[', "SM060000", '\\', "SM070000", ']', "SM080000",
        '^', "SD150000", '_', "SP090000", '`', "SD130000", '{', "SM110000",
        '|', "SM130000", '}', "SM140000", '~', "SD190000",
        '\u00A0', "SP300000", '\u00A1', "SP030000", '\u00A2', "SC040000",
        '\u00A3', "SC020000", '\u00A4', "SC010000", '\u00A5', "SC050000",
        '\u00A6', "SM650000", '\u00A7', "SM240000", '\u00A8', "SD170000",
        '\u00A9', "SM520000", '\u00AA', "SM210000", '\u00AB', "SP170000",
        '\u00AC', "SM660000", '\u00AD', "SP320000", '\u00AE', "SM530000",
        '\u00AF', "SM150000", '\u00B0', "SM190000", '\u00B1', "SA020000",
        '\u00B2', "ND021000", '\u00B3', "ND031000", '\u00B4', "SD110000",
        '\u00B5', "SM170000", '\u00B6', "SM250000", '\u00B7', "SD630000",
        '\u00B8', "SD410000", '\u00B9', "ND011000", '\u00BA', "SM200000",
        '\u00BB', "SP180000", '\u00BC', "NF040000", '\u00BD', "NF010000",
        '\u00BE', "NF050000", '\u00BF', "SP160000",
        '\u00C0', "LA140000", '\u00C1', "LA120000", '\u00C2', "LA160000",
        '\u00C3', "LA200000", '\u00C4', "LA180000", '\u00C5', "LA280000",
        '\u00C6', "LA520000", '\u00C7', "LC420000", '\u00C8', "LE140000",
        '\u00C9', "LE120000", '\u00CA', "LE160000", '\u00CB', "LE180000",
        '\u00CC', "LI140000", '\u00CD', "LI120000", '\u00CE', "LI160000",
        '\u00CF', "LI180000", '\u00D0', "LD620000", '\u00D1', "LN200000",
        '\u00D2', "LO140000", '\u00D3', "LO120000", '\u00D4', "LO160000",
        '\u00D5', "LO200000", '\u00D6', "LO180000", '\u00D7', "SA070000",
        '\u00D8', "LO620000", '\u00D9', "LU140000", '\u00DA', "LU120000",
        '\u00DB', "LU160000", '\u00DC', "LU180000", '\u00DD', "LY120000",
        '\u00DE', "LT640000", '\u00DF', "LS610000",
        '\u00E0', "LA130000", '\u00E1', "LA110000", '\u00E2', "LA150000",
        '\u00E3', "LA190000", '\u00E4', "LA170000", '\u00E5', "LA270000",
        '\u00E6', "LA510000", '\u00E7', "LC410000", '\u00E8', "LE130000",
        '\u00E9', "LE110000", '\u00EA', "LE150000", '\u00EB', "LE170000",
        '\u00EC', "LI130000", '\u00ED', "LI110000", '\u00EE', "LI150000",
        '\u00EF', "LI170000", '\u00F0', "LD630000", '\u00F1', "LN190000",
        '\u00F2', "LO130000", '\u00F3', "LO110000", '\u00F4', "LO150000",
        '\u00F5', "LO190000", '\u00F6', "LO170000", '\u00F7', "SA060000",
        '\u00F8', "LO610000", '\u00F9', "LU130000", '\u00FA', "LU110000",
        '\u00FB', "LU150000", '\u00FC', "LU170000", '\u00FD', "LY110000",
        '\u00FE', "LT630000", '\u00FF', "LY170000", '\u20AC', "SC200000",
    };

    private static final GCGIDRegistry INSTANCE = new GCGIDRegistry();

    private final Map<Character, String> mNames = new HashMap<Character, String>();
    private final Map<String, Character> mCharacters = new HashMap<String, Character>();

    private GCGIDRegistry() {
        for (int i = 0; i < TABLE.length; i += 2) {
            add((Character) TABLE[i], (String) TABLE[i + 1]);
        }
        // Latin letters: LA01 is small a, LA02 capital A, and so on to LZ.
        for (char c = 'a'; c <= 'z'; c++) {
            String letter = String.valueOf(Character.toUpperCase(c));
            add(c, "L" + letter + "010000");
            add(Character.toUpperCase(c), "L" + letter + "020000");
        }
    }

    private void add(char c, String name) {
        mNames.put(c, name);
        mCharacters.put(name, c);
    }

    /** @return the registry */
    public static GCGIDRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * @param c a character
     * @return its GCGID (a registered one, else one made from the Unicode value)
     */
    public String getName(char c) {
        String name = mNames.get(c);
        return name != null ? name : String.format(GENERATED_PREFIX + "%06X", (int) c);
    }

    /**
     * @param name a GCGID (trailing blanks are ignored)
     * @return the character it stands for, or null if the name is unknown
     */
    public Character getCharacter(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim();
        Character c = mCharacters.get(key);
        if (c == null && key.length() == NAME_LENGTH && key.startsWith(GENERATED_PREFIX)) {
            try {
                c = (char) Integer.parseInt(key.substring(GENERATED_PREFIX.length()), 16);
            } catch (NumberFormatException e) {
                // not a generated name
            }
        }
        return c;
    }

    /**
     * @param name a GCGID
     * @return the character value it stands for, or -1 if the name is unknown
     */
    public int getCharValue(String name) {
        Character c = getCharacter(name);
        return c == null ? -1 : c;
    }

    /**
     * @param name a GCGID
     * @return the name as written in AFP: 8 bytes EBCDIC, blank padded
     */
    public static byte[] encodeName(String name) {
        byte[] blank = " ".getBytes(NAME_ENCODING);
        byte[] result = new byte[NAME_LENGTH];
        Arrays.fill(result, blank[0]);
        byte[] encoded = name.getBytes(NAME_ENCODING);
        System.arraycopy(encoded, 0, result, 0, Math.min(encoded.length, NAME_LENGTH));
        return result;
    }
}
