package info.caldenia.ext.knime;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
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
 * Class to connect caldenia to KNIME. This class starts a new thread listening
 * for connections from KNIME by means of a custom socket.
 */
public class KnimeConnection {

	/**
	 * Key given to the transport graph conversion in both directions, so export and import use the
	 * same identifier.
	 */
	final static String KNIME_ID = "knime_id";

	private final static Logger LOGGER = Logger
			.getLogger(KnimeConnection.class);

	// =====
	// server socket infrastructure for knime
	/**
	 * Extension API to couple KNIME nodes and the caldenia network. Contains a
	 * separate thread that opens a socket to communicate with knime.
	 */
	class SocketListener {
		/**
		 * Pause in milliseconds after each handled connection before the next accept.
		 */
		private static final int SOCKET_POLL_WAIT = 500;
		private final ServerSocket m_socket;
		private final Logger m_logger;

		private final Thread thread;
		// flag to (externally) manage the execution of the thread
		private volatile boolean stop = false;

		public SocketListener(ServerSocket socket, Logger logger) {
			this.m_socket = socket;
			this.m_logger = logger;

			m_logger.debug("listener started");

			try {
				// Accept gives up after 1000 ms with a SocketTimeoutException, so the loop
				// rechecks the stop flag at least once a second even with no client. If the
				// timeout cannot be set, this is only logged.
				m_socket.setSoTimeout(1000);
			} catch (SocketException exc) {
				m_logger.debug(exc);
			}
			// Daemon thread, so it never keeps the JVM running on exit.
			thread = new Thread(this::run, "Knime socket listener daemon");
			thread.setDaemon(true);
			thread.start();
		}

		/**
		 * The flag is set before the close. Closing makes a blocked accept throw, which ends run
		 * through the outer IOException handler.
		 */
		public void stopIt() throws IOException {
			stop = true;
			m_socket.close();
		}

		/**
		 * One request per connection. The first byte selects the direction: 0 means KNIME asks for
		 * a queued network, and any other value means KNIME sends a serialized TransportGraph. The
		 * socket is closed after each request.
		 */
		public void run() {
			try {
				while (!stop) {

					// m_socket.accept() blocks the current thread.
					// when the connection is closed, this method could
					// throw an exception
					Socket socket = null;
					try {

						m_logger.debug("accepting connections");
						socket = m_socket.accept();
						m_logger.debug("connection accepted");

						// Only classes in TRANSPORTGRAPHCLASSES, primitives, arrays and primitive
						// wrappers resolve. Any other class in the stream makes readObject fail
						// with ClassNotFoundException, which readGraph logs.
						ObjectInputStream objectInputStream = new ObjectInputStream(
								socket.getInputStream()) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass osc)
									throws IOException, ClassNotFoundException {

								Class<?> clazz = super.resolveClass(osc);
								if (clazz == null) {
									return clazz;
								}

								if (clazz != null
										&& !TRANSPORTGRAPHCLASSES
												.contains(clazz)
										&& !clazz.isPrimitive()
										&& !clazz.isArray()
										&& ClassUtils.wrapperToPrimitive(clazz) == null) {
									throw new ClassNotFoundException(
											osc.getName());
								}
								return clazz;
							}
						};

						m_logger.debug("reading request");
						// End of stream returns -1, which is not 0 and so takes the receiving
						// branch.
						int b = objectInputStream.read();

						if (b == 0) {
							// receive empty request
							m_logger.debug("sending network");

							TransportGraph graph = null;
							// Each request removes at most one network in FIFO order, so three
							// queued networks need three requests.
							synchronized (m_queue) {
								graph = m_queue.poll();
							}

							ObjectOutputStream out = new ObjectOutputStream(
									socket.getOutputStream());

							if (graph == null) {
								m_logger.debug("no network in queue, connection cancelled");
								// let knime know its missing a network
								out.write(0);
								out.flush();
							} else {
								m_logger.info("sending network...");
								out.write(1);
								out.writeObject(graph);
								out.flush();
								// flush the underlying socket stream as well
								socket.getOutputStream().flush();
								m_logger.info("...network successfully send");
								// One network has left the queue, so listeners refresh the queue
								// length.
								KnimeConnection.this.fireStateChanged();
							}

						} else {
							// receive object from KNIME
							m_logger.info("receiving network from knime...");
							readGraph(objectInputStream);
						}

						try {
							// An interrupt during the pause is ignored; only the stop flag ends
							// the loop.
							Thread.sleep(SOCKET_POLL_WAIT);
						} catch (InterruptedException e) {
							// ignore
						}

					}
					// catch exception thrown if socket accept times out
					catch (SocketTimeoutException exc) {
						// simply do nothing
					} catch (EOFException exc) {
						// The peer closed the stream mid-request; the loop goes on with the next
						// connection.
						m_logger.debug("EOF exception");
						m_logger.error("connection problems, please try again");
					} catch (IOException exc) {
						if (stop || m_socket.isClosed()) {
							throw exc;
						}
						m_logger.error("connection problems, please try again: " + exc.getMessage());
					} finally {
						// Runs for every accepted socket, whichever branch ran; the socket is
						// closed even when a shutdown fails.
						if (socket != null) {
							try {
								socket.shutdownOutput();
								socket.shutdownInput();
							} catch (IOException exc) {
								m_logger.debug(exc);
							}
							socket.close();
							m_logger.debug("KNIME connection closed");
						}
					}
				} // while(!stop)

			} catch (IOException exc) {
				// Only an IOException after stopIt closed the server socket ends the thread.
				// Listeners are notified so the UI shows the new state.
				m_logger.info("KNIME connection closed: " + exc.getMessage());
				KnimeConnection.this.fireStateChanged();
			}

		}
	}

	/**
	 * set up the set of classes allowed to be deserialized from KNIME using the
	 * corresponding ClassResolver
	 */
	private static final Set<Class<?>> TRANSPORTGRAPHCLASSES = new HashSet<>(
			Arrays.asList(TransportGraph.class, Attribute.class,
					TransportDataType.class, String.class));

	private Mediator mediator;

	private SocketListener m_socketListener;

	public KnimeConnection(Mediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * Returns false if no listener was running; a closed, unbound socket counts as not running.
	 * Returns true if one was stopped, even when closing threw. m_socketListener is always null
	 * afterwards.
	 */
	private boolean disconnectInternal() {
		if (m_socketListener == null
				|| (!m_socketListener.m_socket.isBound() && m_socketListener.m_socket
						.isClosed())) {
			m_socketListener = null;
			return false;
		} else {
			LOGGER.info("stopping old server");
			try {
				m_socketListener.stopIt();
				return true;
			} catch (IOException e) {
				LOGGER.debug("exception while closing server socket", e);
			} finally {
				m_socketListener = null;
			}
		}
		return true;
	}

	/** start listening for KNIME connections */
	public void connect() {

		LOGGER.info("close old KNIME server socket if necessary");
		disconnectInternal();

		// start the server
		LOGGER.info("starting KNIME server...");
		try {
			// Port 7777, loopback only, backlog 50. If the port is taken, the IOException is
			// logged and m_socketListener stays null.
			ServerSocket ss = new ServerSocket(7777, 50,
					InetAddress.getLoopbackAddress());
			// If the listener constructor throws, the bound socket is closed here so the port is
			// not held.
			boolean shouldClose = true;
			try {
				m_socketListener = new SocketListener(ss, LOGGER);
				shouldClose = false;
			} finally {
				if (shouldClose) {
					ss.close();
				}
			}
			LOGGER.info("...KNIME server started");

			fireStateChanged();

		} catch (UnknownHostException e) {
			LOGGER.error(
					"error when trying to connect to KNIME (unknown host): "
							+ e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(
					"error when trying to connect to KNIME: " + e.getMessage(),
					e);
		}
	}

	public void disconnect() {
		if (disconnectInternal()) {
			fireStateChanged();
		}
	}

	/**
	 * True only while the listener's socket is bound and not closed.
	 */
	public boolean isConnected() {
		return (m_socketListener != null && m_socketListener.m_socket != null
				&& m_socketListener.m_socket.isBound() && !m_socketListener.m_socket
				.isClosed());
	}

	/**
	 * Read in a graph sent from KNIME
	 * 
	 * @param inputStream
	 *            the stream to read the graph from
	 */
	public void readGraph(ObjectInputStream inputStream) {

		LOGGER.info("start reading graph");

		try {

			// Runs on the listener thread. Only deserialization happens here; conversion into a
			// network is left to the task manager.
			TransportGraph transportGraph = (TransportGraph) inputStream
					.readObject();

			LOGGER.info("graph successfully deserialized");
			// schedule a task to import the graph as a caldenia network
			mediator.getTaskManager().addTask(
					new KnimeImportTask(mediator, transportGraph));
		} catch (IOException e) {
			LOGGER.error("error reading graph (transmission problems): "
					+ e.getMessage());
		} catch (ClassNotFoundException e) {
			LOGGER.error("error reading graph (probably incompatible caldenia/KNIME versions): "
					+ e.getMessage());
		}
	}

	/**
	 * fireStateChanged is also called from the listener thread; listeners run on the event
	 * dispatch thread.
	 */
	LinkedList<ChangeListener> m_stateListeners = new LinkedList<>();

	public void addStateListener(ChangeListener stateListener) {
		m_stateListeners.add(stateListener);
	}

	public int getQueueLength() {
		return m_queue.size();
	}

	void fireStateChanged() {
		final ChangeEvent event = new ChangeEvent(this);
		SwingUtilities.invokeLater(() -> {
			for (ChangeListener listener : m_stateListeners) {
				listener.stateChanged(event);
			}
		});
	}

	/**
	 * Share a network with KNIME. The network is exported to a TransportGraph
	 * that is queued for sending to KNIME.
	 * 
	 * @param network
	 *            the network to be shared with KNIME
	 */
	public void sendGraph(Network network) {
		mediator.getTaskManager().addTask(new KnimeExportTask(network, this));
	}

	/**
	 * All queue access synchronizes on m_queue.
	 */
	public void pushQueue(TransportGraph graph) {
		synchronized (m_queue) {
			m_queue.add(graph);
		}
	}

	private final Queue<TransportGraph> m_queue = new LinkedBlockingQueue<>();

	/**
	 * Size and clear happen under one lock, so the logged count is exactly the number removed.
	 */
	public void flushQueue() {
		int size;
		synchronized (m_queue) {
			size = m_queue.size();
			m_queue.clear();
		}
		LOGGER.info("removed " + size + " networks from sending queue");
		fireStateChanged();
	}
}
