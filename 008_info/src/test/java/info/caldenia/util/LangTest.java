package info.caldenia.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LangTest {

	@Test
	void knownKeysGiveTheirTextUnknownKeysThemselves() {
		assertEquals("File", Lang.getString("menu.file.menuItem"));
		assertTrue(Lang.hasString("fileType.graphML.name"));
		assertFalse(Lang.hasString("no.such.key"));
		assertEquals("no.such.key", Lang.getString("no.such.key"));
		assertArrayEquals(new String[] { "complete network", "visible part" },
				Lang.getStrings(new String[] { "io.dialog.option.completeGraph", "io.dialog.option.visiblePart" }));
	}
}
