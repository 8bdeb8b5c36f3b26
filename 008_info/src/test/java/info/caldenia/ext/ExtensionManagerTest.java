/*
 * Checks the properties that the extension manager prints from its main method. The first test
 * places a jar in the settings directory, and the second runs a separate JVM whose home has no
 * settings folder. Both read the printed text back and search it for the expected keys.
 */
package info.caldenia.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.util.ConfigurationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtensionManagerTest {

	@Test
	void detectsAnExtensionJarInTheSettingsDirectoryAndPrintsItsKeys() throws Exception {
		// The jar goes into the real settings directory, which is created if needed, and it is
		// deleted in finally so later runs do not pick it up.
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
		// (?s) lets . match line breaks, so the key may sit on any line, and \S* accepts whatever
		// path comes before the jar's name.
		assertTrue(properties.matches("(?s).*extension\\.nlpTextButton\\.jar = \\S*text-extension\\.jar.*"), properties);
		assertTrue(properties.contains("extensions.list = nlpTextButton"), properties);
	}

	/**
	 * Runs ExtensionManager in a child JVM with the same class path and user.home set to an empty
	 * temporary folder. Standard error is merged into standard output so a single read captures
	 * all of it.
	 */
	@Test
	void listsTheBuiltInExtensionsOnANewMachine(@TempDir Path home) throws Exception {
		// a new JVM, whose home has no settings folder yet
		Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), ExtensionManager.class.getName())
				.redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe. The exit
		// code 0 is then checked, with the output as the failure message.
		String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), printed);
		assertTrue(printed.contains("extensions.list = knime"), printed);
	}
}
