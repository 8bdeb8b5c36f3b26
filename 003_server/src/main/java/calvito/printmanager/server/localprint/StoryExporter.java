/*
 * Reads a queue of the local story database and writes its stories out. The queue name maps to a
 * directory path, and the order file there lists story file names in its item entries. Each story
 * file is read in the configured encoding, turned from NSML into XML by SimpleStory, and written
 * into one UTF-8 file wrapped in NSMLRoot. exportNsml can keep only the stories whose ids are
 * listed, while concatenateStories copies the raw bytes instead.
 */
package calvito.printmanager.server.localprint;

import de.calvito.inews.story.IStory;
import de.calvito.inews.story.SimpleStory;
import de.calvito.inews.story.StoryFormatException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class StoryExporter {

	/**
	 * Character set for reading the order and story files; exportNsml always writes UTF-8,
	 * whatever this is.
	 */
	public String encoding = "UTF-16LE"; //$NON-NLS-1$

	Logger logger;

	protected String[] listStories(File dbpath, String queue) throws FileNotFoundException, IOException {
		return readOrderFile(getOrderFile(dbpath, queue));
	}

	protected String[] readOrderFile(File orderFile) throws FileNotFoundException, IOException {
		int char_read;

		if (!orderFile.exists())
			return new String[0];

		FileInputStream fis = new FileInputStream(orderFile);
		try {
		InputStreamReader isr = new InputStreamReader(fis, encoding);
		BufferedReader br = new BufferedReader(isr);

		ArrayList<String> stories = new ArrayList<String>();
		StringBuffer content = new StringBuffer();
		char[] ch = new char[1024];
		while ((char_read = br.read(ch)) != -1) {
			content.append(ch, 0, char_read);
		}

		// Takes the text after each item tag up to the next '<', ignoring case. Example: "<item>
		// S1 </item>" gives "S1" once the six tag characters are cut and the rest is trimmed.
		Pattern p = Pattern.compile("<item>[^<]*", Pattern.DOTALL | //$NON-NLS-1$
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content.subSequence(0, content.length()));
		while (m.find()) {
			String found = m.group();
			stories.add(found.substring(6, found.length()).trim());
		}

		// Having no items and no leading <order tag suggests the bytes were decoded with the wrong
		// character set.
		if (stories.size() == 0 && ch.length > 0 && !content.toString().startsWith("<order")) //$NON-NLS-1$
			getLogger()
					.warn("Local DB encoding settings seem to be wrong. Check character encoding settings."); //$NON-NLS-1$

		br.close();
		isr.close();
		fis.close();

		return stories.toArray(new String[stories.size()]);
		} finally {
			fis.close();
		}
	}

	/**
	 * Each dot-separated part except the last becomes a .FLD folder, and the last becomes a .QUE
	 * folder. Example: SHOW.LATE gives dbpath/SHOW.FLD/LATE.QUE; the tokenizer skips empty parts
	 * between dots.
	 */
	protected static File getQueueDirectory(File dbpath, String queue) {
		StringTokenizer t = new StringTokenizer(queue, "."); //$NON-NLS-1$
		int i = 0;
		String queuepath = ""; //$NON-NLS-1$
		int count = t.countTokens();
		while (t.hasMoreElements()) {
			if ((i++) == (count - 1)) {
				queuepath += t.nextToken().substring(0) + ".QUE"; //$NON-NLS-1$
			} else {
				queuepath += t.nextToken().substring(0) + ".FLD" + System.getProperty("file.separator"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		return new File(dbpath.toString() + System.getProperty("file.separator") + queuepath); //$NON-NLS-1$
	}

	/**
	 * The order file is named after the last queue part: SHOW.LATE gives
	 * .../SHOW.FLD/LATE.QUE/LATE.OML.
	 */
	protected static File getOrderFile(File dbpath, String queue) {
		String queueName;
		if (queue.lastIndexOf(".") != -1) { //$NON-NLS-1$
			queueName = queue.substring(queue.lastIndexOf(".") + 1, //$NON-NLS-1$
					queue.length());
		} else {
			queueName = queue;
		}
		return new File(getQueueDirectory(dbpath, queue) + System.getProperty("file.separator") + queueName + ".OML"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Copies the bytes of each listed story, in order-file order, into outputFile, which is
	 * overwritten; no conversion or wrapping is done.
	 */
	protected File concatenateStories(File dbpath, String queue, File outputFile) throws FileNotFoundException,
			IOException {
		String[] stories = readOrderFile(getOrderFile(dbpath, queue));
		FileOutputStream outputStream = null;
		outputStream = new FileOutputStream(outputFile);
		try {
		String queuepath = getQueueDirectory(dbpath, queue) + System.getProperty("file.separator"); //$NON-NLS-1$
		for (int i = 0; i < stories.length; i++) {
			copyFile(new File(queuepath + stories[i]), outputStream);
		}
		} finally {
		outputStream.close();
		}
		return outputFile;
	}

	protected File exportNsml(File dbpath, String queue, File outputFile) throws FileNotFoundException, IOException {
		return exportNsml(dbpath, queue, outputFile, null);
	}

	/**
	 * Exports the stories of the given queue to an NSML file.
	 * 
	 * @param dbpath
	 *            - the path to the directory where the stories are.
	 * @param queue
	 *            - the queue that shall be exported.
	 * @param outputFile
	 *            - the file where the NSML output shall be written to.
	 * @param storyids
	 *            - the ids of the stories to export, or null for all stories.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	protected File exportNsml(File dbpath, String queue, File outputFile, String[] storyids)
			throws FileNotFoundException, IOException {
		String[] stories = readOrderFile(getOrderFile(dbpath, queue));
		String queuepath = getQueueDirectory(dbpath, queue) + System.getProperty("file.separator"); //$NON-NLS-1$
		String start = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<NSMLRoot>"; //$NON-NLS-1$
		String end = "</NSMLRoot>"; //$NON-NLS-1$

		// A story file that cannot be opened throws out of the loop; the output is then closed but
		// left partly written.
		FileOutputStream os = new FileOutputStream(outputFile);
		OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8"); //$NON-NLS-1$
		BufferedWriter bw = new BufferedWriter(osw);

		if (storyids != null) {
			// The array is sorted in place, so the caller's array is reordered; binarySearch below
			// needs the sorted order.
			Arrays.sort(storyids);
		}
		try {
			// write start
			bw.write(start);
			for (String story : stories) {
				if (storyids != null) {
					// Each story is converted into memory first so its id can be checked before
					// anything is written; the output keeps order-file order, not the order of
					// storyids.
					StringWriter sw = new StringWriter();
					copyStory(new File(queuepath + story), sw);
					String value = sw.getBuffer().toString();
					String id = extractStoryId(value);
					// When ids are given, stories without a readable id are left out.
					if (id != null && Arrays.binarySearch(storyids, id) >= 0) {
						bw.write(value);
					}
					sw.close();

				} else {
					copyStory(new File(queuepath + story), bw);
				}
			}
			// write end
			bw.write(end);

			return outputFile;
		} catch (IOException e) {
			throw e;
		} finally {
			bw.close();
			osw.close();
			os.close();
		}
	}

	String extractStoryId(String story) {
		if (story == null)
			return null;
		if (story.indexOf("<storyid>") == -1) //$NON-NLS-1$
			return null;
		// The 9 skips the storyid tag itself.
		int pos = story.indexOf("<storyid>") + 9; //$NON-NLS-1$
		// story ids are 26 characters long
		if (pos + 26 >= story.length())
			return null;
		// The check needs at least one character after the id, such as the closing tag; a story
		// that ends right after the 26 id characters gives null.
		return story.substring(pos, pos + 26);
	}

	private void copyStory(File from_file, Writer to) throws IOException {
		FileInputStream from = new FileInputStream(from_file);
		try {
		InputStreamReader isr = new InputStreamReader(from, encoding);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String tmp;
		// readLine drops the line breaks: they are put back, so words at a line end stay apart.
		while ((tmp = br.readLine()) != null) {
			sb.append(tmp).append('\n');
		}
		// Content that does not start with <nsml gets an <nsml> tag in front before parsing.
		if (sb.indexOf("<nsml") != 0) //$NON-NLS-1$
			sb.insert(0, "<nsml>"); //$NON-NLS-1$
		IStory s;
		try {
			// Only the first <story> and the first </story> are removed.
			int storyTag = sb.indexOf("<story>"); //$NON-NLS-1$
			if (storyTag != -1)
				sb.replace(storyTag, storyTag + 7, ""); //$NON-NLS-1$

			storyTag = sb.indexOf("</story>"); //$NON-NLS-1$
			if (storyTag != -1)
				sb.replace(storyTag, storyTag + 8, ""); //$NON-NLS-1$
		} catch (Exception e) {
			try {
				logger.error(e.getMessage());
			} catch (Exception e1) {
			}
		}
		s = new SimpleStory();
		try {
			s.setNSML(sb.toString());
			tmp = s.getXML();
			to.write(tmp);
		} catch (StoryFormatException e) {
			// A story that fails to parse is logged and left out of the output, and the export
			// goes on.
			getLogger().error(e.getMessage());
		}
		if (br != null)
			br.close();
		if (isr != null)
			isr.close();
		if (from != null)
			from.close();
		} finally {
			from.close();
		}

	}

	/**
	 * Raw copy in 4 KB blocks; the target stream stays open for the next story.
	 */
	private static void copyFile(File from_file, OutputStream to) throws IOException {
		FileInputStream from = null;
		int bytes_read;

		from = new FileInputStream(from_file);
		byte[] buffer = new byte[4096];
		while ((bytes_read = from.read(buffer)) != -1) {
			to.write(buffer, 0, bytes_read);
		}

		if (from != null)
			from.close();
	}

	/**
	 * @return the encoding
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @param encoding
	 *            the encoding to set
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * @return the logger
	 */
	public Logger getLogger() {
		// The logger is created on first use, so one set by setLogger is kept.
		if (logger == null) {
			logger = Logger.getLogger(StoryExporter.class.getCanonicalName());
		}
		return logger;
	}

	/**
	 * @param logger
	 *            the logger to set
	 */
	public void setLogger(Logger logger) {
		this.logger = logger;
	}
}
