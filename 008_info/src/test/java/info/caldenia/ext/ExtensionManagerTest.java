package info.caldenia.ext;

import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.util.ConfigurationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;

class ExtensionManagerTest {

	@Test
	void detectsAnExtensionJarInTheSettingsDirectoryAndPrintsItsKeys() throws Exception {
		File dir = new File(ConfigurationManager.CONFIG_DIR);
		dir.mkdirs();
		File jar = new File(dir, "text-extension.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("META-INF/services/" + ExtensionService.class.getName()));
			out.write("info.caldenia.ext.nlp.TextButtonExtensionService\n".getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ExtensionManager.main();
		} finally {
			System.setOut(stdout);
			jar.delete();
		}
		String properties = printed.toString("UTF-8");
		assertTrue(properties.contains("extension.nlpTextButton.mainclass = info.caldenia.ext.nlp.TextButtonExtension"),
				properties);
		assertTrue(properties.matches("(?s).*extension\\.nlpTextButton\\.jar = \\S*text-extension\\.jar.*"), properties);
		assertTrue(properties.contains("extensions.list = nlpTextButton"), properties);
	}
}
