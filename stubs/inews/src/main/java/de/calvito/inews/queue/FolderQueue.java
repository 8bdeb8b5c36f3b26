/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.queue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.story.IStory;
import de.calvito.inews.story.SimpleStory;
import de.calvito.inews.story.StoryFormatException;

/**
 * Queue A.B.C of a story database: the folder A.FLD/B.FLD/C.QUE, whose files (but the order
 * file *.OML) are NSML stories, in the order of the order file C.OML (stories it does not list
 * last, by file name). A story's identifier is the text of its storyid element, else its file
 * name; its timestamp is the file time.
 */
public class FolderQueue implements IQueue {

	static final Pattern ITEM = Pattern.compile("<item>([^<]*)", Pattern.CASE_INSENSITIVE);

	static final Pattern STORYID = Pattern.compile("<storyid>(.*?)</storyid>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final String name;
	private final File directory;
	private final Charset encoding;

	public FolderQueue(File root, String name, String encoding) throws QueueIOException {
		this.name = name;
		String[] parts = name.split("\\.");
		File dir = root;
		for (int i = 0; i < parts.length; i++) {
			dir = new File(dir, parts[i] + (i == parts.length - 1 ? ".QUE" : ".FLD"));
		}
		if (name.isEmpty() || !dir.isDirectory())
			throw new QueueIOException("CWD " + name + ": 550 No such queue.");
		this.directory = dir;
		this.encoding = Charset.forName(encoding);
	}

	public String getName() {
		return name;
	}

	public List<StoryFile> listStoryFiles() throws QueueIOException {
		File[] files = directory.listFiles();
		if (files == null)
			throw new QueueIOException("LIST " + name + ": 550 Queue can not be read.");
		Arrays.sort(files);
		List<Object> order = order();
		Arrays.sort(files, Comparator.comparingInt(f -> order.contains(f.getName()) ? order.indexOf(f.getName())
				: order.size()));
		List<StoryFile> list = new ArrayList<StoryFile>();
		for (File f : files) {
			if (!f.isFile() || f.getName().startsWith(".") || f.getName().toUpperCase().endsWith(".OML"))
				continue;
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(f.lastModified());
			list.add(new StoryFile(f.getName(), identifier(f), time));
		}
		return list;
	}

	public IStory getStory(StoryFile storyFile) throws QueueIOException {
		return read(new File(directory, storyFile.getFileName()));
	}

	public IStory getStory(String id) throws QueueIOException {
		for (StoryFile sf : listStoryFiles()) {
			if (sf.getStoryIdentifier().equals(id) || sf.getFileName().equals(id))
				return getStory(sf);
		}
		throw new QueueIOException("RETR " + id + ": 550 No such story.");
	}

	public IStory[] getStories() throws QueueIOException {
		List<IStory> stories = new ArrayList<IStory>();
		for (StoryFile sf : listStoryFiles())
			stories.add(getStory(sf));
		return stories.toArray(new IStory[stories.size()]);
	}

	private String text(File f) throws QueueIOException {
		try {
			return new String(Files.readAllBytes(f.toPath()), encoding);
		} catch (IOException e) {
			throw new QueueIOException("RETR " + f.getName() + ": 550 " + e.getMessage(), e);
		}
	}

	/**
	 * The story file names of the order file, as the local print reads it: A.B.C has C.OML.
	 */
	private List<Object> order() throws QueueIOException {
		File oml = new File(directory, name.substring(name.lastIndexOf('.') + 1) + ".OML");
		if (!oml.isFile())
			return new ArrayList<Object>();
		List<Object> items = new ArrayList<Object>();
		Matcher m = ITEM.matcher(text(oml)); // as the local print: tags in any case, end tags may be left out
		while (m.find())
			items.add(m.group(1).trim());
		return items;
	}

	private String identifier(File f) throws QueueIOException {
		Matcher m = STORYID.matcher(text(f)); // tag names in any case, as the story reads them
		if (m.find())
			return m.group(1).trim();
		return f.getName();
	}

	private IStory read(File f) throws QueueIOException {
		SimpleStory story = new SimpleStory();
		try {
			story.setNSML(text(f));
		} catch (StoryFormatException e) {
			throw new QueueIOException("RETR " + f.getName() + ": 451 " + e.getMessage(), e);
		}
		return story;
	}
}
