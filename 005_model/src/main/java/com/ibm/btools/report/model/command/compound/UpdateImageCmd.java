package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.command.model.UpdateImageRPTCmd;

/**
 * The command responsible for updating a report Image (i.e. change the url).
 * 
 *
 */
public class UpdateImageCmd extends BtCompoundCommand {

	public static final String copyright =
		"Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";


	private String absoluteImagePath;
	
	private String imagesFolderPath;
	
	private Image image;
	
	/**
	 * Sets the image on which this command must work
	 * @param image The image to update. Cannot be <code>null</code>.
	 */
	public UpdateImageCmd(Image image) {
		// The image is required, and canExecute() returns false while it is null.
		super();
		this.image = image;
	}

	/**
	 * Returns <code>true</code> if all the parameters have been specified and 
	 * parameters have valid values.
	 */
	public boolean canExecute() {
		// Blank paths count as missing because trim() turns "  " into length zero.
		if (image == null 
				|| absoluteImagePath == null || absoluteImagePath.trim().length() == 0
				|| imagesFolderPath == null || imagesFolderPath.trim().length() == 0) {
			return false;
		}
		
		return true;
	}


	/**
	 * Execute the command.
	 */
	public void execute() {
		// copy image file in image folder, under current report
		CopyImageFileCmd copyImageFileCmd = new CopyImageFileCmd();
		copyImageFileCmd.setAbsoluteImagePath(absoluteImagePath);
		copyImageFileCmd.setImagesFolderPath(imagesFolderPath);
		// The copy must execute before the URL update, since the new file name is only available
		// from the copy command after it has run.
		this.appendAndExecute(copyImageFileCmd);
		
		// update current report image url
		UpdateImageRPTCmd updateImageCmd = new UpdateImageRPTCmd(image);
		// The image URL receives the name produced by the copy, not the source absolute path.
		updateImageCmd.setUrl(copyImageFileCmd.getNewImageFileName());
		this.appendAndExecute(updateImageCmd);
	}


	/**
	 * 
	 * This method returns the absoluteImagePath
	 * @return Returns the absoluteImagePath.
	 */
	public String getAbsoluteImagePath() {
		return absoluteImagePath;
	}
	
	/**
	 * This method returns the images folder path
	 * @return Returns the imagesFolderPath.
	 */
	public String getImagesFolderPath() {
		return imagesFolderPath;
	}
	
	/**
	 * This method sets the absolute image path
	 * @param _absoluteImagePath
	 *            the absoluteImagePath to set.
	 */
	public void setAbsoluteImagePath(String _absoluteImagePath) {
		absoluteImagePath = _absoluteImagePath;
	}
	
	/**
	 * This method sets the images folder path
	 * @param _imagesFolderPath
	 *            The imagesFolderPath to set.
	 */
	public void setImagesFolderPath(String _imagesFolderPath) {
		imagesFolderPath = _imagesFolderPath;
	}
	
}
