package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.report.model.helper.ReportModelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Copies an image file
 */
public class CopyImageFileCmd extends BtCompoundCommand {
	
	public static final String copyright =	 "Licensed Material - Property of ExampleCo "+
												" 5724-I74, 5724-I75 (C) Copyright ExampleCo 2003, 2011. All Rights Reserved."+
												" U.S. Government Users Restricted Rights -"+
												" Use, duplication or disclosure restricted by"+
												" GSA ADP Schedule Contract with ExampleCo.".intern();

	// The new image file created by copying the original image file
	private File newImageFile;
	// The image file to be copied
	private String absoluteImagePath;
	// The destination folder proposed for the image copy
	private String imagesFolderPath;;

	/**
	 * Execute
	 */
	public void execute(){
		// The boolean from copy() is dropped, so a failed copy is seen only as getNewImageFile()
		// staying null (or keeping an earlier result).
		copy();
	}

	/**
	 * Redo
	 */
	public void redo() {
	}

	/**
	 * Copy one file to another file
	 * @param sourceFile the source file
	 * @param destFile the destination file
	 * @throws IOException if an error occurs
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException {
		// get Input stream for source file
		FileInputStream in = new FileInputStream(sourceFile);
		try {
			// get Output stream for destination file
			FileOutputStream out = new FileOutputStream(destFile);
			try {
				// read() returns one byte as 0..255, or -1 at end of stream; write(int) stores the low 8
				// bits, so every byte value is copied unchanged.
				int flow;
				// Copy file
				while ((flow = in.read()) != -1) {
					out.write(flow);
				}
			} finally {
				// Close the output stream
				out.close();
			}
		} finally {
			// Close the input stream
			in.close();
		}
	}

	/**
	 * Get the newImageFile
	 * @return the File
	 */
	public File getNewImageFile() {
		return newImageFile;
	}

	/**
	 * Get a URL that identifies the newImageFile; this is just the name of the file's absolute path
	 * 
	 * @return the new image file's URL
	 */
	public String getNewImageURL() {
		// Null until a copy has succeeded.
		return this.newImageFile != null ? this.newImageFile.getAbsolutePath() : null;
	}

	/**
	 * Get the name of the newImageFile
	 * 
	 * @return the new image file name
	 */
	public String getNewImageFileName() {
		return this.newImageFile != null ? this.newImageFile.getName() : null;
	}

	/**
	 * Ensure the command can be executed
	 * @return true if the command can be executed
	 */
	public boolean canExecute() {
		// Source image path must be set to be able to execute
		if (this.absoluteImagePath == null) {
			return false;
		}
		// Destination folder must be set to be able to execute
		if (this.imagesFolderPath == null) {
			return false;
		}
		// Only checks that both paths are set; a missing source file is detected later, inside
		// copy().
		return super.canExecute();
	}

	/**
	 * Get a new random name for an image file
	 * given the old name
	 * @param oldFileName the old file name
	 * @return the new image file name
	 */
	private String getNewNameForFile(String oldFileName) {
		// Get random number for file name
		Random rand = new Random();
		// Example: 12345 with old name "logo.png" gives "12345.png". The extension starts after
		// the first dot, so "a.b.png" gives "12345.b.png", and a name with no dot is kept whole,
		// so "logo" gives "12345.logo".
		int number = rand.nextInt();
		// Get abs value
		number = Math.abs(number);
		
		// Get extension of the old name
		String extension = oldFileName.substring(oldFileName.indexOf(".") + 1);

		// Assign new name to the copied file
		return String.valueOf(number) + "." + extension;
	}

	/**
	 * Undo
	 */
	public void undo() {
	}

	/**
	 * Prepare for execution of this command
	 */
	protected boolean prepare() {
		// create the directory if necessary
		File file = new File(imagesFolderPath);
		if (!file.exists()) {
			// mkdir() creates only the last path level; copy() uses mkdirs() for missing parents
			// as well.
			file.mkdir();
		}
		return true;
	}

	/**
	 * Set the destination folder for the image
	 * @param destFolder the folder path
	 */
	public void setImagesFolderPath(String destFolder) {
		imagesFolderPath = destFolder;
	}

	/**
	 * Set the source image file for the image
	 * @param filePath the file path
	 */
	public void setAbsoluteImagePath(String filePath) {
		absoluteImagePath = filePath;
	}

	/**
	 * Copies the image file to a new, randomly named file in the images folder.
	 * @return true if copy is successful
	 */
	private boolean copy() {
		// If there is no separator, lastIndexOf gives -1 and the whole path is used as the file
		// name.
		int beginIndex = absoluteImagePath.lastIndexOf(ReportModelHelper.getFileSeparator());
		String oldFileName = absoluteImagePath.substring(beginIndex + 1);
		
		// The file to copy
		File oldFile = new File(absoluteImagePath);

		// Abstract path to where the new image will be copied
		File newFile = null;;
		
		try {
			// Find the location of the directory where images are kept for the report
			File fileDirect = new File(imagesFolderPath);
			if(!fileDirect.exists()){
				// The result of mkdirs() is not checked; if the folder still does not exist,
				// opening the output stream throws and the catch below returns false.
				fileDirect.mkdirs();
			}

			// get a new name for the new image file
			String newFileName = getNewNameForFile(oldFileName);

			// Abstract path to where the new image will be copied
			newFile = new File(imagesFolderPath + ReportModelHelper.getFileSeparator() + newFileName);

			// Finally, copy the image file
			copyFile(oldFile, newFile);

		} catch (Exception ex) {
			// Any exception, including one raised while building the name, ends here and leaves
			// newImageFile unchanged.
			System.err.println("Copy File Failed");
			return false;
		}
		// Assigned only after copyFile has returned, so the field never points at a partly written
		// copy.
		this.newImageFile = newFile;
		return true;
	}
}
