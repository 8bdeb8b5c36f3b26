package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads the BibTeX files a LaTeX document names in its \bibliography commands (or a plain
 * list of BibTeX file names, separated by commas or lines): one node per entry of all of
 * them. Names are taken as paths from the folder of the file read, with ".bib" added where
 * missing.
 */
public class BibtexListInputHandler extends AbstractBibtexInputHandler implements PlainInputHandler {

	private Path folder = Paths.get("");

	/** the folder of the file read next */
	public void setFolder(File folder) {
		this.folder = folder == null ? Paths.get("") : folder.toPath();
	}

	@Override
	public String getFileFormatDescription() {
		return "BibTeX file lists";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.bibtexList";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "tex" };
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			content.write(buffer, 0, read);
		}
		String text = new String(content.toByteArray(), StandardCharsets.UTF_8);
		String names = text.contains("\\bibliography")
				? TexReader.read(new ByteArrayInputStream(content.toByteArray())) : text;
		StringBuilder all = new StringBuilder();
		for (String name : names.split("[,\\r\\n]+")) {
			name = name.trim();
			if (name.isEmpty()) {
				continue;
			}
			File file = folder.resolve(name.endsWith(".bib") ? name : name + ".bib").toFile();
			if (!file.canRead()) {
				throw new IOException("The BibTeX file " + file + " cannot be read.");
			}
			all.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).append('\n');
		}
		if (all.length() == 0) {
			throw new IOException("No BibTeX file is named.");
		}
		readFromBibtex(new BibtexReader(new StringReader(all.toString())), network);
	}
}
