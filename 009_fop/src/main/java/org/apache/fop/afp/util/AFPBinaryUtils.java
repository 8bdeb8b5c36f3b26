package org.apache.fop.afp.util;

/**
 * Utility class to help with numbers (the vendor's BinaryUtils; FOP 2.12 has its own BinaryUtils with another API, hence the name)
 */
public final class AFPBinaryUtils {

    /**
     * Converts a given integer to a byte array.
     * The size of the byte array is calculated depending on the given number
     * (1 - 4).
     *
     * @param value an integer value to convert
     * @return the converted byte array
     */
    public static byte[] convert(int value) {
        // A 4-byte scratch array holds the full big-endian form, and only its trailing significant
        // bytes are returned. For example, 0x1234 gives {0x12, 0x34} and 0 gives {0}.
        byte[] temp = new byte[4];
        int needed = Math.min(convert(value, temp, 0, temp.length), temp.length);
        byte[] result = new byte[needed];
        System.arraycopy(temp, temp.length - needed, result, 0, needed);
        return result;
    }

    /**
     * Converts a given integer to a byte array with given length
     *
     * @param value an integer value to convert
     * @param length target length
     * @return the converted byte array
     */
    public static byte[] convert(int value, int length) {
        // Bytes are written big-endian. A value that does not fit in length bytes throws
        // IllegalArgumentException.
        byte[] result = new byte[length];
        convert(value, result, 0, result.length);
        return result;
    }
    /**
     * Converts a given long to a byte array with given length
     *
     * @param value an long value to convert
     * @param length target length
     * @return the converted byte array
     */
    public static byte[] convert(long value, int length) {
        byte[] result = new byte[length];
        convert(value, result, 0, result.length);
        return result;
    }

    /**
     * Converts a given binary value to the given byte array
     *
     * @param value the value to convert
     * @param result the byte array to populate
     */
    public static void convert(int value, byte[] result) {
        convert(value, result, 0, result.length);
    }

    /**
     * Converts a given binary value to the given byte array
     *
     * @param value the value to convert
     * @param result the result byte array
     */
    public static void convertBinary(int value, byte[] result) {
        convert(value, result, 0, result.length);
    }

    /**
     * Converts a given binary value to the given byte array and offset
     *
     * @param value the value to convert
     * @param result the result byte array
     * @param offset the offset
     * @param length the length
     * @return the number of bytes needed to store the value
     */
    public static int convert(int value, byte[] result, int offset, int length) {
        int minLen = 1;
        int rest = value;
        // Filling runs from the last byte backwards, so the result is big-endian. minLen grows by
        // one for every shift that leaves bits behind, so for 0x1234 it ends at 2.
        for (int index = length - 1; index >= 0; index--) {
            result[index + offset] = (byte)(rest & 0xff);
            rest = rest >> 8;
            if (rest != 0) {
                minLen++;
            }
        }
        // After all length bytes the remainder must be pure sign extension, all zeros or all ones.
        // So both 0x80 and -128 fit in one byte. With length 0 only 0 and -1 pass.
        if (!(rest == 0 || rest == 0xffffffff)) {
            throw new IllegalArgumentException(
                    "Value '" + String.valueOf(value)
                    + "' can not be stored only on "
                    + String.valueOf(length)
                    + " bytes.");
        }
        return minLen;
    }

    /**
     * Converts a given binary value to the given byte array and offset
     *
     * @param value  the value to convert
     * @param result the result byte array
     * @param offset the offset in result.
     * @param length the length (size in byte of the target).
     * @return the number of bytes needed to store the value
     */
    public static int convert(long value, byte[] result, int offset, int length) {
        int minLen = 1;
        long rest = value;
        for (int index = length - 1; index >= 0; index--) {
            result[index + offset] = (byte)(rest & 0xff);
            rest = rest >> 8;
            if (rest != 0) {
                minLen++;
            }
        }
        // The int literal 0xffffffff is -1 and widens to -1L, so this is the same all-ones check
        // as in the int version.
        if (!(rest == 0 || rest == 0xffffffff)) {
            throw new IllegalArgumentException(
                    "Value '" + String.valueOf(value)
                            + "' can not be stored only on "
                            + String.valueOf(length)
                            + " bytes.");
        }
        return minLen;
    }

    /**
     * Converts a given byte array to an integer
     *
     * @param values the byte array to convert
     * @return the int value of the bytes
     */
    public static int convertFromBinary(byte[] values) {
        return convertFromBinary(values, 0, values.length);
    }

    /**
     * Converts a given byte array to an integer
     *
     * @param values the byte array to convert
     * @param offset the offset
     * @param length the length
     * @return the int value of the bytes
     */
    public static int convertFromBinary(byte[] values, int offset, int length) {
        int result = 0;
        // Bytes are read big-endian. Masking with 0xff stops negative bytes from sign-extending
        // into result. With more than four bytes only the last four survive, and an empty range
        // gives 0. {0x01, 0x02} gives 258.
        for (int index = 0; index < length; index++) {
            result <<= 8;
            result |= values[index + offset] & 0xff;
        }
        return result;
    }

    /**
     * Writes the provided short value to the given byte array.
     * @param value the short value
     * @param result the byte array to write to
     * @param offset the offset to start with
     */
    public static void shortToByteArray(short value, byte[] result, int offset) {
        // The short is widened to int before the shift, and the byte cast keeps only the low eight
        // bits, so 0x1234 gives {0x12, 0x34}. Needs offset + 1 to lie inside the array.
        result[offset] = (byte)(value >>> 8);
        result[offset + 1] = (byte)value;
    }

    /**
     * Converts the provided short value to a byte array.
     * @param value the short value
     * @return the corresponding byte array
     */
    public static byte[] shortToByteArray(short value) {
        byte[] result = new byte[2];
        shortToByteArray(value, result, 0);
        return result;
    }

    /**
     * Writes the length of a structured field into its header (bytes 1 and 2). The length counts
     * every byte of the field after the leading 0x5A.
     * @param data the structured field (at least its header)
     * @param length the length to write
     */
    public static void updateSFLength(byte[] data, int length) {
        convert(length, data, 1, 2);
    }

    /**
     * Writes the length of a structured field held whole in the given array.
     * @param data the structured field
     */
    public static void updateSFLength(byte[] data) {
        updateSFLength(data, data.length - 1);
    }
}
