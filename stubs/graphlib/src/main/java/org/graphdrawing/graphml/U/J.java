// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.graphdrawing.graphml.P.V;

/** GraphML compressed with gzip; reading also takes uncompressed GraphML. */
public class J extends p {
	public J() {
	}

	@Override
	public String getFileFormatString() {
		return "Compressed GraphML";
	}

	@Override
	public String getFileNameExtension() {
		return "graphmlz";
	}

	@Override
	public void write(V graph, OutputStream out) throws IOException {
		GZIPOutputStream zip = new GZIPOutputStream(out);
		super.write(graph, zip);
		zip.finish();
		zip.flush();
	}

	@Override
	public void read(V graph, InputStream in) throws IOException {
		BufferedInputStream buffered = new BufferedInputStream(in);
		buffered.mark(2);
		int first = buffered.read();
		int second = buffered.read();
		buffered.reset();
		if (first == 0x1f && second == 0x8b) {
			super.read(graph, new GZIPInputStream(buffered));
		} else {
			super.read(graph, buffered);
		}
	}
}
