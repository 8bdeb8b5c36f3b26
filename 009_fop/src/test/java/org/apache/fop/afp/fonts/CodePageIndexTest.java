package org.apache.fop.afp.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.fop.afp.AFPEventProducer;
import org.apache.fop.afp.fonts.tools.CodePageControl;
import org.apache.fop.afp.fonts.tools.CodePageIndex;
import org.apache.fop.afp.util.AFPResourceAccessor;
import org.apache.fop.apps.io.ResourceResolverFactory;
import org.apache.fop.events.DefaultEventBroadcaster;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A code page index written by the font tools and read by FOP's AFP font loader. */
class CodePageIndexTest {

    @Test
    void fopReadsWrittenCodePage(@TempDir Path dir) throws Exception {
        CodePageIndex index = new CodePageIndex(new CodePageControl(1, false, true));
        index.addCharacter('A', 0xC2, null);
        index.addCharacter('\u00E9', 0x51, null);
        index.addCharacter(' ', 0x40, null);
        index.setCharacter('A', 0xC1); // replaces the entry of 'A'
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        index.writeToStream(out);
        Files.write(dir.resolve("T1TEST"), out.toByteArray());

        AFPResourceAccessor accessor = new AFPResourceAccessor(
                ResourceResolverFactory.createDefaultInternalResourceResolver(dir.toUri()));
        Map<String, String> codePage = new CharacterSetBuilder.SingleByteLoader().loadCodePage(
                "T1TEST", "Cp500", accessor,
                AFPEventProducer.Provider.get(new DefaultEventBroadcaster()));

        assertEquals(3, codePage.size());
        // FOP decodes the code point with the encoding: 0xC1 is 'A' in code page 500
        assertEquals("A", codePage.get("LA020000"));
        assertEquals("\u00E9", codePage.get("LE110000"));
        assertEquals(" ", codePage.get("SP010000"));
    }
}
