/*
 * Reads BibTeX input into a network: the stream is wrapped by Helper4IO and parsed by
 * BibtexReader, whose entries readFromBibtex turns into nodes.
 */
package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a BibTeX file: one node per entry.
 */
public class BibtexFileInputHandler extends AbstractBibtexInputHandler implements PlainInputHandler {

	@Override
	public String getFileFormatDescription() {
		return "BibTeX files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.bibtex";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "bib" };
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		// Input without any entry fails here, because the BibtexReader constructor throws an
		// IOException.
		readFromBibtex(new BibtexReader(Helper4IO.createBufferedStreamReader(in, null)), network);
	}
}
