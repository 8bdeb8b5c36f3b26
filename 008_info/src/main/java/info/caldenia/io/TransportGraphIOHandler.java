/*
 * Stores a network as a Java-serialized TransportGraph and rebuilds a network from one. write
 * converts the network with TransportGraphConnector using the "id" key, and read passes the
 * deserialized graph back through the connector with the same key, so both sides must agree on it.
 * Reading restricts every class and proxy interface named in the stream to the transportgraph,
 * java and info.caldenia packages or to primitive types. Both methods close their object stream,
 * and with it the caller's stream.
 */
package info.caldenia.io;

import info.caldenia.base.Network;
import info.caldenia.ext.TransportGraphConnector;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

import transportgraph.TransportGraph;

/**
 * This is class provides implements serialization of networks via
 * {@link TransportGraph}.
 * 
 */
public class TransportGraphIOHandler implements PlainInputHandler, PlainOutputHandler {
	public String getFileFormatDescription() {
		return "serialized TransportGraph's";
	}

	public String getFileFormatID() {
		return "fileType.serializedTransportGraph";
	}

	public String[] getFileNameExtensions() {
		return new String[] { "transportgraph" };
	}

	public boolean isLayoutEnabled() {
		return false;
	}

	public void write(OutputStream out, Network network) throws IOException {
		ObjectOutputStream os = new ObjectOutputStream(out);
		try {
			os.writeObject(TransportGraphConnector.createTransportGraph(network,
					"id"));
		} finally {
			os.close();
		}
	}

	public void read(InputStream in, Network network) throws IOException {
		ObjectInputStream is = new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isAcceptedClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"class not permitted in a TransportGraph");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				for (String name : interfaces) {
					if (!isAcceptedClass(name)) {
						throw new InvalidClassException(name,
								"class not permitted in a TransportGraph");
					}
				}
				return super.resolveProxyClass(interfaces);
			}
		};
		try {
			TransportGraphConnector.createNetwork((TransportGraph) is.readObject(), "id",
					network);
		} catch (ClassNotFoundException e) {
			// A class that cannot be resolved is reported as an IOException, so callers handle
			// only one exception type.
			throw new IOException(e);
		} finally {
			is.close();
		}
	}

	private static boolean isAcceptedClass(String name) {
		String n = name;
		// Array names are reduced to their element type: "[I" becomes "I", a one-letter primitive
		// code that is accepted, and "[Ljava.lang.String;" becomes "java.lang.String".
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() == 1) {
			return true;
		}
		if (n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("transportgraph.") || n.startsWith("java.")
				|| n.startsWith("info.caldenia.");
	}

	public boolean canRead() {
		return true;
	}

	public boolean canWrite() {
		return true;
	}

	public IOOptions getOutputOptions() {
		return null;
	}

	public boolean isOutputOptionsEnabled() {
		return false;
	}

	public IOOptions getInputOptions() {
		return null;
	}

	public boolean isInputOptionsEnabled() {
		return false;
	}

	public boolean doLayoutAfterLoading() {
		return true;
	}

}
