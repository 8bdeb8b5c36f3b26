package org.apache.fop.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Writes data to a stream with every occurrence of a byte pattern replaced.
     *
     * @param out the stream
     * @param data the data
     * @param pattern the bytes to replace
     * @param replacement the bytes written in their place
     * @throws IOException if writing fails
     */
    public static void writeToStreamWithReplacement(OutputStream out, byte[] data, byte[] pattern,
            byte[] replacement) throws IOException {
        int written = 0;
        int i = 0;
        while (i <= data.length - pattern.length) {
            if (matchesAt(data, i, pattern)) {
                out.write(data, written, i - written);
                out.write(replacement);
                i += pattern.length;
                written = i;
            } else {
                i++;
            }
        }
        out.write(data, written, data.length - written);
    }

    private static boolean matchesAt(byte[] data, int offset, byte[] pattern) {
        for (int j = 0; j < pattern.length; j++) {
            if (data[offset + j] != pattern[j]) {
                return false;
            }
        }
        return true;
    }
}
