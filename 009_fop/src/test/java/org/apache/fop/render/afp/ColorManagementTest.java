/*
 * Checks the byte layout of a colour management resource and the colour rules of the AFP colour
 * manager and mapper. The first test serialises a resource with and without data, then reads the
 * length, tag, name and data back at fixed offsets. The others feed colours through
 * AFPColorManager.getTargetColor and AFPColorMapper.getBasicColorID and compare the results
 * component by component or by ID.
 */
package org.apache.fop.render.afp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.util.Arrays;

import org.apache.fop.afp.cmoca.ColorManagementResource;
import org.apache.fop.afp.cmoca.ColorManagementResourceName;
import org.apache.fop.afp.cmoca.ColorManagementResourceType;
import org.apache.fop.render.afp.AFPColorMapper.Scope;
import org.apache.xmlgraphics.java2d.color.DeviceCMYKColorSpace;
import org.junit.jupiter.api.Test;

/** AFP colour management: CMR serialisation and the OCA colour mapping. */
class ColorManagementTest {

    @Test
    void colorManagementResourceSerialises() throws Exception {
        ColorManagementResource cmr = new ColorManagementResource(ColorManagementResourceType.COLOR_CONVERSION);
        // Ten distinct bytes, so the data block can be found and compared at the very end of the
        // output.
        byte[] profile = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        cmr.setData(profile);
        byte[] out = cmr.writeToBuffer();

        assertEquals(cmr.getSize(), out.length);
        // 4+4+2+146+8+3*12+10 = 210. The same layout without data is 164 bytes, so adding data
        // costs 3*12 bytes besides the 10 data bytes themselves.
        assertEquals(4 + 4 + 2 + 146 + 8 + 3 * 12 + 10, out.length);
        // The total, 210, fits in the low byte, so the big-endian four-byte length reads 0, 0, 0
        // and then 210 cast to byte.
        assertArrayEquals(new byte[] {0, 0, 0, (byte) out.length}, Arrays.copyOf(out, 4));
        assertEquals("CMR9", new String(out, 4, 4, "US-ASCII"));
        // Bytes 10 to 155, the 146-byte name, are parsed back and must give the resource's own
        // full name.
        ColorManagementResourceName name = new ColorManagementResourceName(Arrays.copyOfRange(out, 10, 156));
        assertEquals(cmr.getName().getFullName(), name.getFullName());
        assertTrue(name.getFullName().startsWith("@@@@@@@@CCgeneric"));
        assertArrayEquals(profile, Arrays.copyOfRange(out, out.length - 10, out.length));

        // without data only the header and the name are written
        assertEquals(164, new ColorManagementResource(ColorManagementResourceType.HALF_TONE).writeToBuffer().length);
    }

    @Test
    void blackCorrectionWithoutAProfileFoldsEqualCMYIntoBlack() {
        AFPColorManager manager = new AFPColorManager();
        manager.setCMYKBlackCorrection(true);
        // C, M and Y share 0.2, which the expected result moves into K: 0.5 + 0.2 = 0.7, with C, M
        // and Y dropping to 0.
        Color grey = new Color(DeviceCMYKColorSpace.getInstance(), new float[] {0.2f, 0.2f, 0.2f, 0.5f}, 1f);
        // the colour came back unchanged: without a profile the correction was never applied
        assertArrayEquals(new float[] {0f, 0f, 0f, 0.7f}, manager.getTargetColor(grey).getColorComponents(null), 1e-6f);
        // rich black (C=M=Y=K=1) folds into K=1; the sum above 1 stopped with IllegalArgumentException
        Color richBlack = new Color(DeviceCMYKColorSpace.getInstance(), new float[] {1f, 1f, 1f, 1f}, 1f);
        // Moving the shared 1 into K=1 would give 2; the expected K is 1, the top of the component
        // range.
        assertArrayEquals(new float[] {0f, 0f, 0f, 1f}, manager.getTargetColor(richBlack).getColorComponents(null), 1e-6f);
    }

    @Test
    void profileConversionIsCachedPerPreciseColor() {
        // Built with an ICC profile, unlike the test above, so target colours come from a profile
        // conversion.
        ICC_Profile linear = ICC_Profile.getInstance(ColorSpace.CS_LINEAR_RGB);
        AFPColorManager manager = new AFPColorManager(linear, false, false);
        Color grey = new Color(0.5f, 0.5f, 0.5f);
        // 0.502 * 255 + 0.5 rounds down to 128 just like 0.5 does. So both colours share the same
        // 8-bit sRGB value and equals() holds, while their float components differ.
        Color reddish = new Color(0.502f, 0.5f, 0.5f);
        assertEquals(grey, reddish);
        // Fills the cache with grey. A fresh manager below gives the uncached conversion of
        // reddish, and tolerance 0 requires the cached manager to return exactly that.
        manager.getTargetColor(grey);
        // the second colour got the cached conversion of the first, which has the same sRGB value
        assertArrayEquals(new AFPColorManager(linear, false, false).getTargetColor(reddish).getComponents(null),
                manager.getTargetColor(reddish).getComponents(null), 0f);
    }

    @Test
    void colorsMapToBasicOCAColors() {
        AFPColorMapper mapper = new AFPColorMapper();
        // Color.RED maps to ID 2 in every scope. The second mapping runs from (0,0,100) to
        // (0,0,255), with ID 1, in graphics only.
        mapper.addMapping(Color.RED, 2, Scope.GENERAL);
        mapper.addMapping(new Color(0, 0, 100), new Color(0, 0, 255), 1, Scope.GRAPHICS);

        // Blue 150 lies between 100 and 255, so the graphics range applies. For text neither that
        // range nor any general mapping matches.
        assertEquals(Integer.valueOf(1), mapper.getBasicColorID(new Color(0, 0, 150), Scope.GRAPHICS));
        assertNull(mapper.getBasicColorID(new Color(0, 0, 150), Scope.TEXT));
        // other scopes fall back to the general mappings
        assertEquals(Integer.valueOf(2), mapper.getBasicColorID(Color.RED, Scope.TEXT));
        assertNull(mapper.getBasicColorID(Color.GREEN, Scope.IMAGES));
        // CMYK black and rich black share the sRGB value black: each gets its own answer
        mapper.addMapping(new Color(DeviceCMYKColorSpace.getInstance(), new float[] {0f, 0f, 0f, 1f}, 1f), 8, Scope.GENERAL);
        // The CMYK mapping must not catch rich black, though both convert to the same sRGB black;
        // the exact CMYK black below still finds ID 8.
        assertNull(mapper.getBasicColorID(new Color(DeviceCMYKColorSpace.getInstance(), new float[] {1f, 1f, 1f, 1f}, 1f), Scope.GENERAL));
        assertEquals(Integer.valueOf(8), mapper.getBasicColorID(new Color(DeviceCMYKColorSpace.getInstance(), new float[] {0f, 0f, 0f, 1f}, 1f), Scope.GENERAL));

        // Valid ID sets differ by scope: graphics accepts at least one ID that the general scope
        // refuses.
        assertTrue(AFPColorMapper.isValidBasicColorID(6, Scope.GENERAL));
        assertFalse(AFPColorMapper.isValidBasicColorID(0x10, Scope.GENERAL));
        assertTrue(AFPColorMapper.isValidBasicColorID(0x10, Scope.GRAPHICS));
        assertFalse(AFPColorMapper.isValidBasicColorID(0x11, Scope.TEXT));
    }
}
