package de.caldenia.ext.knime;

import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.ext.TransportGraphConnector;
import de.caldenia.io.IOTask;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.lang3.ClassUtils;
import org.apache.log4j.Logger;

import transportgraph.Attribute;
import transportgraph.TransportDataType;
import transportgraph.TransportGraph;

/**
 * Establishes a TCP/IP communication with the KNIME client over port 7777.
 * This class also enqueues networks to be sent and transforms the networks to a format suitable for the KNIME client.
 * It implements a simple strategy to send networks to KNIME by continuously looking for connection requests to send the next network in the queue.
 *
 */
public class KnimeConnection {

	private static final String KNIME_ID = "knime_id";
	private static final Logger LOGGER = Logger.getLogger(KnimeConnection.class);
	private SocketListener m_socketListener;

	class SocketListener extends Thread {
		private static final int SOCKET_POLL_WAIT = 500;
		private final ServerSocket m_socket;
		private final Logger m_logger;

		public SocketListener(final ServerSocket socket, final Logger logger) {
			m_socket = socket;
			m_logger = logger;
			m_logger.debug("listener started");
			try {
				m_socket.setSoTimeout(1000);
			} catch (SocketException e) {
				m_logger.debug(e);
			}
		}

		boolean stop = false;

		/**
		 * stop listening for communication attempts
		 */
		public void stopIt() {
			stop = true;
			try {
				m_socket.close();
			} catch (IOException e) {
				m_logger.warn("error while closing server socket", e);
			}
		}

		/**
		 * This thread waits for client requests to send networks or receive networks from KNIME.
		 * Once a request is received, it either creates a caldenia graph from a KNIME graph input or transmits the next network in the queue to KNIME.
		 */
		@Override
		public void run() {
			try {
				while (!stop) {
					Socket client = null;
					try {
						client = m_socket.accept();
						m_logger.debug("accepting connections");
						// Only classes in TRANSPORTGRAPHCLASSES, primitives, arrays and primitive wrappers
						// resolve; any other class makes readObject fail with ClassNotFoundException.
						ObjectInputStream inputStream = new ObjectInputStream(client.getInputStream()) {
							@Override
							protected Class<?> resolveClass(final ObjectStreamClass osc) throws IOException, ClassNotFoundException {
								final Class<?> clazz = super.resolveClass(osc);
								if (clazz != null && !TRANSPORTGRAPHCLASSES.contains(clazz) && !clazz.isPrimitive() && !clazz.isArray()
										&& ClassUtils.wrapperToPrimitive(clazz) == null) {
									throw new ClassNotFoundException(osc.getName());
								}
								return clazz;
							}
						};
						int action = inputStream.read();
						m_logger.debug("reading request");
						if (action == 0) {
							m_logger.debug("sending network");
							TransportGraph g = null;
							synchronized (m_queue) {
								g = m_queue.poll();
							}
							ObjectOutputStream oos = new ObjectOutputStream(client.getOutputStream());
							if (g == null) {
								m_logger.debug("no network in queue, connection cancelled");
								oos.write(0);
								oos.flush();
							} else {
								m_logger.info("sending network...");
								oos.write(1);
								oos.writeObject(g);
								oos.flush();
								client.getOutputStream().flush();
								m_logger.info("...network successfully send");
								stateChanged();
							}
						} else {
							m_logger.info("receiving network from knime...");
							readGraph(inputStream);
						}
						try {
							Thread.sleep(SOCKET_POLL_WAIT);
						} catch (InterruptedException e) {
							//ignore
						}
					} catch (final SocketTimeoutException e) {
						//no connection, ignore this
					} catch (final EOFException e) {
						m_logger.debug("EOF exception");
						m_logger.error("connection problems, please try again");
						//ignore it and listen for the next connection attempt
					} catch (final IOException e) {
						if (stop || m_socket.isClosed()) {
							throw e;
						}
						m_logger.error("connection problems, please try again: " + e.getMessage());
						//ignore it and listen for the next connection attempt
					} finally {
						if (client != null) {
							try {
								client.shutdownOutput();
								client.shutdownInput();
							} catch (final IOException e) {
								m_logger.debug(e);
							}
							client.close();
							m_logger.debug("KNIME connection closed");
						}
					}
				}
			} catch (final IOException e) {
				m_logger.info("KNIME connection closed: " + e.getMessage());
				stateChanged();
			}
		}

	}

	/**
	 * The classes allowed to be deserialized from KNIME
	 */
	private static final Set<Class<?>> TRANSPORTGRAPHCLASSES = new HashSet<Class<?>>(Arrays.asList(TransportGraph.class,
			Attribute.class, TransportDataType.class, String.class));

	/**
	 * Start listening to requests for transmitting networks
	 */
	public void connect() {
		if (m_socketListener != null) {
			if (!m_socketListener.m_socket.isClosed() || m_socketListener.m_socket.isBound()) {
				//just to be on the save side, is this really necessary?
				try {
					m_socketListener.m_socket.close();
				} catch (final IOException e) {
					LOGGER.debug("exception while closing server socket", e);
				}
			}
		}
		LOGGER.info("starting KNIME server...");
		ServerSocket socket;
		try {
			socket = new ServerSocket(7777);
			m_socketListener = new SocketListener(socket, LOGGER);
			m_socketListener.start();
			LOGGER.info("...KNIME server started");
			stateChanged();
		} catch (final UnknownHostException e) {
			LOGGER.error("error when trying to connect to KNIME (unknown host): " + e.getMessage());
		} catch (final IOException e) {
			LOGGER.error("error when trying to connect to KNIME: " + e.getMessage());
		}
	}

	/**
	 * Stop listening for communication/networks from KNIME
	 */
	public void disconnect() {
		if (m_socketListener.m_socket.isBound() || !m_socketListener.m_socket.isClosed()) {
			LOGGER.debug("server being stopped");
			m_socketListener.stopIt();
			stateChanged();
		}
	}

	/**
	 * 
	 * @return True, if there is an open connection (KNIME server running and taking requests).
	 */
	public boolean isConnected() {
		return m_socketListener != null && m_socketListener.m_socket != null && m_socketListener.m_socket.isBound() && !m_socketListener.m_socket.isClosed();
	}

	/**
	 * Reads a network from KNIME and adds it to the network list.
	 * 
	 * @param inputStream
	 *            the stream to read the knime network from
	 */
	public void readGraph(final ObjectInputStream inputStream) {
		// Read on the listener thread, which closes the socket afterwards; only the network is built in the task.
		final TransportGraph graph;
		try {
			LOGGER.info("start reading graph");
			graph = (TransportGraph) inputStream.readObject();
		} catch (final IOException e) {
			LOGGER.error("error reading graph (transmission problems): " + e.getMessage());
			return;
		} catch (final ClassNotFoundException e) {
			LOGGER.error("error reading graph (probably incompatible caldenia/KNIME versions): " + e.getMessage());
			return;
		}
		IOTask task = new IOTask(new Runnable() {

			@Override
			public void run() {
				TransportGraphConnector.createNetwork(graph, KNIME_ID, true);
				LOGGER.info("graph successfully read");
			}
		});
		task.executeTask();
	}

	LinkedList<ChangeListener> m_stateListeners = new LinkedList<ChangeListener>();

	/**
	 * Use this if you want to get notified when the connection state (e.g. KNIME server started/stopped, networks added to/removed from the list) changes.
	 * 
	 * @param l
	 *            the listener that wants to be notified upon state changes
	 */
	public void addStateListener(final ChangeListener l) {
		m_stateListeners.add(l);
	}

	public int getQueueLength() {
		return m_queue.size();
	}

	/**
	 * This method is called once a state change happened
	 */
	private void stateChanged() {
		final ChangeEvent evt = new ChangeEvent(this);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (final ChangeListener l : m_stateListeners) {
					l.stateChanged(evt);
				}
			}
		});
	}

	/**
	 * Tries to enqueue the active network for transmission to KNIME. Creates an IOTask to first build the graph representation of the active network and then to put it on the network queue.
	 */
	public void sendGraph() {
		IOTask task = new IOTask(new Runnable() {
			public void run() {
				TransportGraph graph = createTransportGraph(Mediator.getInstance().getActiveNetwork());
				synchronized (m_queue) {
					m_queue.add(graph);
				}
				LOGGER.info("active network enqueued for sending to KNIME");
				KnimeConnection.this.stateChanged();
			}
		});
		task.executeTask();
	}

	private final Queue<TransportGraph> m_queue = new LinkedBlockingQueue<TransportGraph>();

	private TransportGraph createTransportGraph(final Network network) {
		return TransportGraphConnector.createTransportGraph(network, KNIME_ID);
	}

	/**
	 * Clears the current queue of networks to be send.
	 */
	public void flushQueue() {
		int qlen = 0;
		synchronized (m_queue) {
			qlen = m_queue.size();
			m_queue.clear();
		}
		LOGGER.info("removed " + qlen + " networks from sending queue");
		stateChanged();
	}
}
