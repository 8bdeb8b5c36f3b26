/*
 * Tests that FopRenderer turns an XSL-FO document into PDF, and that a fopconfig.xml in the test
 * home changes its settings. The FO text is piped through a JAXP identity transformer into the
 * renderer's Result, and the PDF bytes are read back as text. The static factory is cleared before
 * each render and after each test, so every render builds its factory from the configuration
 * present at that moment.
 */
package calvito.printmanager.server;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FopRendererTest {

	/**
	 * A minimal FO document: one page master and one block with the word "Harbour".
	 */
	static final String FO = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
			+ "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
			+ "<fo:block>Harbour</fo:block></fo:flow></fo:page-sequence></fo:root>";

	@AfterEach
	void newFactory() {
		// The shared factory is static, so it is cleared after each test to keep a configuration
		// from leaking into the next one.
		FopRenderer.factory = null;
	}

	static String render() throws Exception {
		FopRenderer.factory = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FopRenderer fop = new FopRenderer();
		// The PDF is written into memory, and the output format must be set before createResult.
		fop.setOutput(FopRenderer.FORMAT_PDF, out);
		// The identity transformer copies the FO events unchanged into the renderer's Result.
		TransformerFactory.newInstance().newTransformer().transform(new StreamSource(new StringReader(FO)),
				fop.createResult());
		// ISO-8859-1 maps every byte to one character, so binary PDF content can be searched as a
		// string.
		return out.toString(StandardCharsets.ISO_8859_1);
	}

	@Test
	void pdfWithAndWithoutTheUserConfig() throws Exception {
		TestHome h = new TestHome();
		String pdf = render();
		assertTrue(pdf.startsWith("%PDF"));
		// "(Harbour)" is how the text appears as a literal PDF string, which is only readable when
		// the content streams are uncompressed.
		assertFalse(pdf.contains("(Harbour)"), "streams are compressed by default");

		// The file goes into the test home, where the next render picks it up; the "null" filter
		// turns PDF compression off.
		Files.writeString(new File(h.home, "fopconfig.xml").toPath(),
				"<fop version='1.0'><renderers><renderer mime='application/pdf'>"
						+ "<filterList><value>null</value></filterList></renderer></renderers></fop>");
		pdf = render();
		assertTrue(pdf.startsWith("%PDF"));
		assertTrue(pdf.contains("(Harbour)"), "the user config turns compression off");
	}
}
