// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.m.F;
import org.graphdrawing.graphml.m.a;
import org.graphdrawing.graphml.m.g;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.i;
import org.graphdrawing.graphml.m.j;
import org.graphdrawing.graphml.m.m;
import org.graphdrawing.graphml.m.Parsing;

/** GML format. The encoder and parser factories are shared by all handlers and can be replaced. */
public class c extends d {
	private static m encoderFactory = new g();
	private static a parserFactory = new F();

	public c() {
	}

	/** The encoder factory in use (the default one when another is set). */
	public static g b() {
		return encoderFactory instanceof g ? (g) encoderFactory : new g();
	}

	/** Sets the encoder factory. */
	public static void a(m factory) {
		encoderFactory = factory;
	}

	/** The parser factory in use (the default one when another is set). */
	public static F a() {
		return parserFactory instanceof F ? (F) parserFactory : new F();
	}

	/** Sets the parser factory. */
	public static void a(a factory) {
		parserFactory = factory;
	}

	@Override
	public String getFileFormatString() {
		return "GML";
	}

	@Override
	public String getFileNameExtension() {
		return "gml";
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public void write(V graph, OutputStream out) throws IOException {
		Writer writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		new j(encoderFactory.createGraphEncoder(null)).encode(graph, new h(writer));
		writer.flush();
	}

	@Override
	public void read(V graph, InputStream in) throws IOException {
		List<?> entries = new i(new InputStreamReader(in, StandardCharsets.UTF_8)).read();
		graph.firePreEvent();
		try {
			Parsing.run(parserFactory, graph, entries);
		} catch (IllegalStateException ex) {
			throw new IOException(ex.getMessage(), ex);
		} finally {
			graph.firePostEvent();
		}
	}
}
