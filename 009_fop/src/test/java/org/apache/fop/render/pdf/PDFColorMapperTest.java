package org.apache.fop.render.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;

import org.apache.fop.pdf.PDFMappedSpotColor;
import org.apache.xmlgraphics.java2d.color.DeviceCMYKColorSpace;
import org.junit.jupiter.api.Test;

/** Mapping of colors to spot colors for PDF output. */
class PDFColorMapperTest {

    @Test
    void colorsMapToSpotColors() {
        PDFColorMapper mapper = new PDFColorMapper();
        mapper.addMapping(new Color(200, 0, 0), "HKS 14 K", 1f, null);
        mapper.addMapping(new Color(0, 0, 100), new Color(0, 0, 200), "Blue Spot", 0.5f, null);

        PDFMappedSpotColor red = mapper.getMappedColor(new Color(200, 0, 0));
        assertEquals("/HKS#2014#20K", red.getName());
        assertEquals(new Color(200, 0, 0), red.getAlternateColor());

        PDFMappedSpotColor blue = mapper.getMappedColor(new Color(0, 0, 150));
        assertEquals("/Blue#20Spot", blue.getName());
        assertEquals(0.5f, blue.getTint());
        // without an alternate color a range takes the average of its ends
        assertEquals(new Color(0, 0, 150), blue.getAlternateColor());

        assertNull(mapper.getMappedColor(Color.GREEN));

        // a CMYK red has the sRGB value of RGB red: the RGB red looked up first kept the CMYK one unmapped
        Color cmykRed = new Color(DeviceCMYKColorSpace.getInstance(), new float[] {0f, 1f, 1f, 0f}, 1f);
        mapper.addMapping(cmykRed, "Process Red", 1f, null);
        assertNull(mapper.getMappedColor(Color.RED));
        assertEquals("/Process#20Red", mapper.getMappedColor(cmykRed).getName());
    }
}
