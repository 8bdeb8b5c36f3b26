/*
 * Wraps a Process running R in --slave mode so that R can be driven line by line. Two
 * StreamWrapper threads read stdout and stderr into the console and into buffers callers can poll
 * and clear. RWriter echoes each command to the console before sending it. The raw stream getters
 * throw, so all I/O goes through the wrappers, while waitFor, exitValue and destroy delegate to
 * the real process.
 */
package info.caldenia.rconsole.commands;

import info.caldenia.console.ConsoleDisplay;
import info.caldenia.rconsole.RConnectionHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.lang3.NotImplementedException;

public class RProcess extends Process {
	private final Process p;
	private final ConsoleDisplay console;
	/**
	 * in reads R's stdout and err its stderr; each echoes lines to the console under its own text
	 * type.
	 */
	private final StreamWrapper in,err;
	private final RWriter out;
	
	public RProcess(ConsoleDisplay console) throws Exception{
		String cmd = RConnectionHandler.getRCMD(true);
		if(cmd == null){
			throw new Exception("Could not find R Command.");
		}
		console.writeLine("Executing command: "+cmd+" --slave","info");
		this.console = console;
		// A quoted absolute path is passed without its quotes, as a single program argument
		String prog = cmd.startsWith("\"") && cmd.length() > 1 ? cmd.substring(1, cmd.length() - 1) : cmd;
		this.p = new ProcessBuilder(prog, "--slave").start();
		this.in = new StreamWrapper(p.getInputStream(),"in");
		// Readers start before anything is written, so R's output is drained as it comes.
		this.in.start();
		this.err = new StreamWrapper(p.getErrorStream(),"err");
		this.err.start();
		this.out = new RWriter(p.getOutputStream());
	}
	
	public int getTimeInSecondsSinceLastInputReceived(){
		int timeIn = this.in.getTimeInSecondsSinceLastInputReceived();
		int timeErr = this.err.getTimeInSecondsSinceLastInputReceived();
		// The smaller value is the more recent activity on either stream; before any output the
		// timestamp is 0, so the result is seconds since the epoch.
		return Math.min(timeIn, timeErr);
	}
	
	public StreamWrapper getInputStreamWrapper(){return this.in;}
	public StreamWrapper getErrorStreamWrapper(){return this.err;}
	public RWriter getWriter(){return this.out;}
	
	@Override
	@Deprecated
	public OutputStream getOutputStream() {
		// The real streams are consumed by the wrappers and writer, so direct access is refused.
		throw new NotImplementedException("Use getPrintWriter instead");
	}

	@Override
	@Deprecated
	public InputStream getInputStream() {
		throw new NotImplementedException("Use getInputStreamWrapper instead");
	}

	@Override
	@Deprecated
	public InputStream getErrorStream() {
		throw new NotImplementedException("Use getErrorStreamWrapper instead");
	}

	@Override
	public int waitFor() throws InterruptedException {
		return p.waitFor();
	}

	@Override
	public int exitValue() {
		return p.exitValue();
	}

	@Override
	public void destroy() {
		p.destroy();
	}

	public class RWriter{
		private final PrintWriter w;
		public RWriter(OutputStream stream){
			this.w = new PrintWriter(stream);
		}
		
		public void writeLine(String line){
			console.writeLine(line,"out");
			// R reads input per line, so the newline and flush hand the command over at once.
			w.write(line+"\n");
			w.flush();
		}
		
		public void close(){
			w.close();
		}
	}
	
	public class StreamWrapper extends Thread{
		
		private final InputStream is;
		private final String type;
		/**
		 * volatile because clearBuffer swaps in a new object while the reader thread appends.
		 */
		private volatile StringBuffer buffer;
		private long lastInputReceivedMillisTime;
		
		StreamWrapper(InputStream is, String type) {
		   this.is = is;this.type = type;clearBuffer();
		}
		
		public StringBuffer getBuffer() throws InterruptedException{
			// Polls every 100 ms with no timeout until a line has arrived, then returns the live
			// buffer, which later lines keep extending.
			while(buffer.length() <= 0){
				Thread.sleep(100);
			}
			return buffer;
		}
		
		public synchronized void clearBuffer(){buffer = new StringBuffer();}
		
		private int getTimeInSecondsSinceLastInputReceived(){
			return (int) Math.rint((System.currentTimeMillis()-lastInputReceivedMillisTime)/1000.0d);
		}
		
		public void run() {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line = null;
				while ((line = br.readLine()) != null){
					console.writeLine(line,this.type);
					// readLine strips line ends, so one is added back; the lock keeps the append
					// apart from clearBuffer.
					synchronized(this){buffer.append(line+"\n");}
					lastInputReceivedMillisTime = System.currentTimeMillis();
				}
			} catch (IOException ioE) {
				// Any other exception ends the reader without a message.
				console.writeLine(ioE.getMessage(),"err");
			} catch (Exception ignore) {
			}
		}
	}
	
	
}
