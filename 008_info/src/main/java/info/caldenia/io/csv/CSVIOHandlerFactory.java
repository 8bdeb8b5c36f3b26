/*
 * Supplies the CSV reader and writer for networks. Each handler captures one of two option sets,
 * one for reading and one for writing. It fetches its parameters only when read or write runs, so
 * changes made to the options after the handler was created still apply. Both paths go through
 * createFormat, which picks the layout class from the options. Reading parses every row with the
 * configured delimiters and hands the rows, with the header split off, to that class; writing lets
 * it emit rows through an opencsv writer built with the same delimiters.
 */
package info.caldenia.io.csv;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;
import com.opencsv.exceptions.CsvException;

import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.IOOptions;
import info.caldenia.io.InputHandler;
import info.caldenia.io.InputHandlerFactory;
import info.caldenia.io.OutputHandler;
import info.caldenia.io.OutputHandlerFactory;
import info.caldenia.io.PlainInputHandler;
import info.caldenia.io.PlainOutputHandler;
import info.caldenia.io.csv.format.CSVAdjacencyList;
import info.caldenia.io.csv.format.CSVAdjacencyMatrix;
import info.caldenia.io.csv.format.CSVEdgeList;
import info.caldenia.io.csv.format.CSVNetworkFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.List;

/**
 * Reads and writes networks as CSV files in one of three layouts (node list, edge list
 * or matrix), chosen with the other settings in the options.
 */
public class CSVIOHandlerFactory implements InputHandlerFactory, OutputHandlerFactory {

	/**
	 * Kept as separate objects so that settings chosen for import never change those used for
	 * export; the flag passed to the constructor selects the input variant.
	 */
	private final CSVIOOptions inOptions = new CSVIOOptions(true);
	private final CSVIOOptions outOptions = new CSVIOOptions(false);

	@Override
	public String getFileFormatDescription() {
		return "CSV files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.csv";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public IOOptions getInputOptions() {
		return inOptions;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return true;
	}

	@Override
	public IOOptions getOutputOptions() {
		return outOptions;
	}

	@Override
	public boolean isOutputOptionsEnabled() {
		return true;
	}

	/**
	 * Shared by both handlers: NODE_LIST and MATRIX get their own class, and every other layout,
	 * EDGE_LIST included, falls to the edge list. Only the matrix class takes the value attribute.
	 */
	static CSVNetworkFormat createFormat(CSVIOOptions options, Network network, CSVCommonParameters parameters) {
		switch (options.getLayout()) {
		case NODE_LIST:
			return new CSVAdjacencyList(network, parameters, options.getNameAttribute());
		case MATRIX:
			return new CSVAdjacencyMatrix(network, parameters, options.getNameAttribute(), options.getValueAttribute());
		default:
			return new CSVEdgeList(network, parameters, options.getNameAttribute());
		}
	}

	@Override
	public InputHandler getInputHandler() {
		// Each call returns a new handler, but all of them share this one options object.
		final CSVIOOptions options = inOptions;
		return new PlainInputHandler() {

			@Override
			public void read(InputStream in, Network network) throws IOException {
				final CSVCommonParameters parameters = options.getParameters();
				CSVCustomParser parser = new CSVCustomParser(parameters.cellDelimiter.getCharValue(),
						parameters.textFrameDelimiter.getCharValue(), parameters.mergeCellDelimiters, null);
				List<String[]> rows;
				try {
					// The whole file is parsed into memory before any node is created, so a
					// malformed line aborts the import with an IOException before the network is
					// touched.
					rows = parser.readAll(Helper4IO.createBufferedStreamReader(in, parameters.encoding.getCharset()));
				} catch (CsvException e) {
					throw new IOException("The CSV file is malformed: " + e.getMessage(), e);
				}
				// The first row is taken as the header only when the options ask for one and a row
				// exists; a file holding just a header line passes the next check and reaches
				// readBody with no rows.
				String[] header = parameters.hasHeader && !rows.isEmpty() ? rows.remove(0) : null;
				if (rows.isEmpty() && header == null) {
					throw new IOException("The CSV file is empty.");
				}
				createFormat(options, network, parameters).readBody(rows, header);
				Helper4IO.showIDsAsLabels(network);
			}

			@Override
			public boolean canRead() {
				return true;
			}

			@Override
			public boolean doLayoutAfterLoading() {
				return true;
			}

			@Override
			public String getFileFormatDescription() {
				return CSVIOHandlerFactory.this.getFileFormatDescription();
			}

			@Override
			public String getFileFormatID() {
				return CSVIOHandlerFactory.this.getFileFormatID();
			}

			@Override
			public String[] getFileNameExtensions() {
				return CSVIOHandlerFactory.this.getFileNameExtensions();
			}

			@Override
			public boolean isLayoutEnabled() {
				return false;
			}

			@Override
			public IOOptions getInputOptions() {
				return options;
			}

			@Override
			public boolean isInputOptionsEnabled() {
				return true;
			}
		};
	}

	@Override
	public OutputHandler getOutputHandler() {
		final CSVIOOptions options = outOptions;
		return new PlainOutputHandler() {

			@Override
			public void write(OutputStream out, Network network) throws IOException {
				final CSVCommonParameters parameters = options.getParameters();
				Writer writer = Helper4IO.createBufferedStreamWriter(out);
				ICSVWriter csvWriter = new CSVWriterBuilder(writer).withSeparator(parameters.cellDelimiter.getCharValue())
						.withQuoteChar(parameters.textFrameDelimiter.getCharValue()).build();
				createFormat(options, network, parameters).writeBody(csvWriter);
				// Flushes the CSV writer so buffered rows reach the stream; nothing here closes
				// the stream, which stays with the caller.
				csvWriter.flush();
			}

			@Override
			public boolean canWrite() {
				return true;
			}

			@Override
			public String getFileFormatDescription() {
				return CSVIOHandlerFactory.this.getFileFormatDescription();
			}

			@Override
			public String getFileFormatID() {
				return CSVIOHandlerFactory.this.getFileFormatID();
			}

			@Override
			public String[] getFileNameExtensions() {
				return CSVIOHandlerFactory.this.getFileNameExtensions();
			}

			@Override
			public boolean isLayoutEnabled() {
				return false;
			}

			@Override
			public IOOptions getOutputOptions() {
				return options;
			}

			@Override
			public boolean isOutputOptionsEnabled() {
				return true;
			}
		};
	}
}
