// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Y;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.graphdrawing.graphml.P.V;

/** Writes gzip-compressed SVG (SVGZ). */
public class h extends g {
	public h() {
	}

	@Override
	public String getFileFormatString() {
		return "SVGZ";
	}

	@Override
	public String getFileNameExtension() {
		return "svgz";
	}

	@Override
	public void write(V graph, OutputStream out) throws IOException {
		GZIPOutputStream zip = new GZIPOutputStream(out);
		super.write(graph, zip);
		zip.finish();
		zip.flush();
	}
}
