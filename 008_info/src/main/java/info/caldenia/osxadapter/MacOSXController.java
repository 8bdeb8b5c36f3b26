package info.caldenia.osxadapter;

import info.caldenia.base.SimpleMediator;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.Image;
import java.io.File;

public class MacOSXController {
	
	/**
	 * Static because the adapter calls the static handlers below by reflection. doTheWork must set
	 * it before any menu or file event arrives.
	 */
	static SimpleMediator mediator;
	
	public void doTheWork(SimpleMediator mediator){
		
        //Generic registration with the Mac OS X application menu
        // See OSXAdapter.java to see how this is done without directly referencing any Apple APIs
		MacOSXController.mediator = mediator;		
		addOSXMenuItems();				

	}	
	/**
	 * Sets the Dock Icon
	 * @param icon
	 */
	public static void setDockIconImage(Image icon){
       OSXAdapter.setDockIconImage(icon);
	}

    // General quit handler; fed to the OSXAdapter as the method to call when a system quit event occurs
    static void quit(){
    	   	    
    	// This returns nothing, so the adapter counts the quit as handled and cancels the system
    	// quit. doExit has to end the application itself.
    	mediator.getWindow().doExit();
    	
    }
    
    static void about(){

    	mediator.getWindow().aboutCaldenia();
    	
    }

   static void preferences(){
	 
	   		mediator.getWindow().showOptionsDialog();
	   
   }
   
   static void handleFile(String filename){
	   // For example, "~/a.graphml" becomes the home directory followed by "/a.graphml". Only a
	   // leading tilde is replaced.
	   try{
		   		// replaces a leading ~ (regexp ^~) by the user's home directory
		   		filename = filename.replaceFirst("^~", System.getProperty("user.home"));
       			mediator.getTaskManager().addTask(mediator.getIOManager().createReadTask(new File(filename), true, null));
       	}catch(OutOfMemoryError e){
           		CaldeniaWindow.outOfMemory(e);
   		}    	 
   }
   
   private static void addOSXMenuItems(){
		  // Handlers are found by name and are static, so the class object passed as target is
		  // ignored when they are invoked.
		  try {
		      // Register the methods of this class as delegates for the application menu and file events
		         
	  			OSXAdapter.setQuitHandler(MacOSXController.class, MacOSXController.class.getDeclaredMethod("quit", (Class[])null));
	  			OSXAdapter.setAboutHandler(MacOSXController.class, MacOSXController.class.getDeclaredMethod("about", (Class[])null));
	  			OSXAdapter.setPreferencesHandler(MacOSXController.class, MacOSXController.class.getDeclaredMethod("preferences", (Class[])null));
	  			OSXAdapter.setFileHandler(MacOSXController.class, MacOSXController.class.getDeclaredMethod("handleFile", new Class[] { String.class }));
		  } catch (Exception e) {
		      e.printStackTrace();
		  }	  	            
   }	 	

}
