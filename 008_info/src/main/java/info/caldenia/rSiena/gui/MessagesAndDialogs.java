/*
 * Shows modal error dialogs for file loading and parsing failures. Each helper builds a message
 * and a title and hands them to showErrorMessage, which parents the dialog on the main window.
 */
package info.caldenia.rSiena.gui;

import info.caldenia.base.Mediator;
import info.caldenia.gui.window.CaldeniaWindow;

import java.io.File;

import javax.swing.JOptionPane;

public class MessagesAndDialogs {
	/**
	 * Read once when the class initializes; a window the mediator returns later is not seen here.
	 */
	private static CaldeniaWindow mainWindow = Mediator.getInstance().getWindow();


	public static void showFileNotFoundError(String fileName){

		// A "/" separator marks a Unix-like system, where a hint about lower-case file names is
		// added to the message.
		if(File.separator.equals("/"))
			showErrorMessage("File " + fileName + " not found.\n In systems with case sensitive filenames try renaming to lower case.", "File not found");	
		else
			showErrorMessage("File " + fileName + " not found", "File not found");

	}

	public static void showParsingError(String message){

		showErrorMessage(message, "Parsing error");

	}

	public static void showNoInFileError(String fileName) {

		showErrorMessage(fileName + "is not a SIENA basic information file (.in-File)", "File format error");	

	}

	public static void showFileReadingError(String fileName) {

		showErrorMessage("An error occured while reading " + fileName, "I/O error");

	}

	public static void showFileCloseError(String fileName) {

		showErrorMessage("Could not close " + fileName, "I/O error");

	}

	public static void showErrorMessage(String message, String title) {

		JOptionPane.showMessageDialog(mainWindow, message, title,
				JOptionPane.ERROR_MESSAGE);

	}



}
