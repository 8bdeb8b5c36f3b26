/*
 * Feeds one six-byte row to each of the three PCL scanline compressors and compares what they
 * write through a PCLGenerator with the expected escape sequence and data; the delta-row
 * compressor then gets a second row compared against the first.
 */
package org.apache.fop.render.pcl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** PCL raster compression modes 1 (RLE), 2 (PackBits) and 3 (delta row). */
class PCLScanlineCompressorTest {

    /**
     * With first set, the expected output also selects the mode ("*b1m" before "8W"); with it
     * false only the transfer command is written.
     */
    private static byte[] write(PCLScanlineCompressor compressor, boolean first) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compressor.writeTo(new PCLGenerator(out), first);
        return out.toByteArray();
    }

    /**
     * Prefixes ESC to the ASCII command, then appends each int cast to a byte, so -2 becomes 0xFE.
     */
    private static byte[] bytes(String command, int... data) {
        byte[] cmd = ("\u001b" + command).getBytes();
        byte[] result = new byte[cmd.length + data.length];
        System.arraycopy(cmd, 0, result, 0, cmd.length);
        for (int i = 0; i < data.length; i++) {
            result[cmd.length + i] = (byte) data[i];
        }
        return result;
    }

    @Test
    void linesAreCompressed() throws IOException {
        byte[] line = {0, 0, 0, 5, 6, 7};

        PCLScanlineCompressor rle = new PCLScanlineCompressor.RLE(line.length);
        rle.processLine(line);
        // Pairs of repeat count minus one and byte: 2,0 gives three zeros, then 5, 6 and 7 once
        // each, eight bytes in all.
        assertArrayEquals(bytes("*b1m8W", 2, 0, 0, 5, 0, 6, 0, 7), write(rle, true));

        PCLScanlineCompressor packBits = new PCLScanlineCompressor.TIFFPackBits(line.length);
        packBits.processLine(line);
        // A control byte of -2 repeats the next byte 1 - (-2) = 3 times; a control byte of 2
        // copies the next 3 bytes as they are.
        assertArrayEquals(bytes("*b6W", -2, 0, 2, 5, 6, 7), write(packBits, false));

        PCLScanlineCompressor delta = new PCLScanlineCompressor.DeltaRow(line.length);
        delta.processLine(line);
        // against the blank seed row: skip 3 bytes, replace 3
        assertArrayEquals(bytes("*b3m4W", (2 << 5) | 3, 5, 6, 7), write(delta, true));
        // The row just processed becomes the seed row for the next one.
        delta.nextLine();
        delta.processLine(new byte[] {0, 0, 0, 5, 9, 7});
        // against the previous row only the fifth byte differs
        assertArrayEquals(bytes("*b2W", 4, 9), write(delta, false));
    }
}
