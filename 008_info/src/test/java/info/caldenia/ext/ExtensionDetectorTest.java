/*
 * Runs the extension detector's main method on a temporary class directory holding one service
 * provider file, then checks the properties it prints. Standard output is swapped for a buffer
 * during the call and restored afterwards.
 */
package info.caldenia.ext;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtensionDetectorTest {

	@Test
	void detectsTheServicesOfAClassDirectoryAndPrintsTheirKeys(@TempDir Path dir) throws Exception {
		// The directory follows the standard Java service layout: META-INF/services holds a file
		// named after the service interface that lists one provider class per line.
		Path services = dir.resolve("META-INF/services");
		Files.createDirectories(services);
		Files.write(services.resolve(ExtensionService.class.getName()),
				"info.caldenia.ext.nlp.TextButtonExtensionService\n".getBytes(StandardCharsets.UTF_8));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ExtensionDetector.main(dir.toString());
		} finally {
			// Restoring in finally keeps later tests writing to the real standard output even if
			// main throws.
			System.setOut(out);
		}
		String properties = printed.toString("UTF-8");
		assertTrue(properties.contains("extension.nlpTextButton.mainclass = info.caldenia.ext.nlp.TextButtonExtension"),
				properties);
		assertTrue(properties.contains("extension.nlpTextButton.enabled = true"), properties);
	}
}
