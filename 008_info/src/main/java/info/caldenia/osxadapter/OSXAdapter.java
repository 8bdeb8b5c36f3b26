package info.caldenia.osxadapter;

import java.awt.Desktop;
import java.awt.Image;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each instance is the invocation handler behind a dynamic proxy. It forwards one named platform
 * callback to a reflected method, through java.awt.Desktop when that API has the feature,
 * otherwise through Apple EAWT.
 */
public class OSXAdapter implements InvocationHandler {
    protected Object targetObject;
    protected Method targetMethod;
    protected String proxySignature;
    
    private static Object macOSXApplication;
    
    private static Logger logger = Logger.getLogger(OSXAdapter.class);
    
    // Pass this method an Object and Method equipped to perform application shutdown logic
    // If the target reports the event as handled, the system quit is cancelled
    public static void setQuitHandler(final Object target, final Method quitHandler) {
    	// EAWT is tried only when setJDK9Handler returns false, which means the Desktop.Action
    	// constant does not exist. An unsupported feature or a failed registration returns true
    	// and gets no fallback.
    	if (!setJDK9Handler(new OSXAdapter("handleQuitRequestWith", target, quitHandler) {
			@Override
			protected boolean isCorrectMethod(Method method, Object[] args) {
				// The quit callback passes the event and a response object, so it takes two
				// arguments instead of one.
				return (targetMethod != null && proxySignature.equals(method.getName()) && args.length == 2);
			};
			@Override
			protected void setApplicationEventHandled(Object[] args, boolean handled) {
				Object quitEventResponse = args[1];
				if (quitEventResponse == null) { //this is why we implement this special handler
					return;
				}
				try {
					// true from the target cancels the quit and false performs it. A void target
					// gives null, which callTarget turns into true.
					Method respondHandler = handled ? quitEventResponse.getClass().getMethod("cancelQuit")
							: quitEventResponse.getClass().getMethod("performQuit");
					respondHandler.invoke(quitEventResponse);
				} catch(Exception e) {
					logger.error("unable to handle a QuitResponse: "+quitEventResponse, e);
				}
			}
		}, "APP_QUIT_HANDLER", "setQuitHandler")){
        	setJDK8Handler(new OSXAdapter("handleQuit", target, quitHandler));
        }
    }

    // Pass this method an Object and a Method equipped to display the about dialog
    public static void setAboutHandler(final Object target, final Method aboutHandler) {
    	// A null target or method disables the menu entry. On Desktop a null handler is
    	// registered, and on EAWT no listener is added.
    	final boolean enableAboutMenu = (target != null && aboutHandler != null);
    	if (setJDK9Handler(!enableAboutMenu ? null : new OSXAdapter("handleAbout", target, aboutHandler) {
			@Override
			protected void setApplicationEventHandled(Object[] args, boolean proceed) {
			}
		}, "APP_ABOUT", "setAboutHandler")) {
    		return;
    	}
        if (enableAboutMenu) {
        	setJDK8Handler(new OSXAdapter("handleAbout", target, aboutHandler));
        }
        // Reached on the EAWT path only. If EAWT could not be loaded, macOSXApplication is still
        // null and the call fails into the log.
        try {
        	//this is required to enable the menu entry
            Method enableAboutMethod = macOSXApplication.getClass().getDeclaredMethod("setEnabledAboutMenu", new Class[] { boolean.class });
            enableAboutMethod.invoke(macOSXApplication, Boolean.valueOf(enableAboutMenu));
        } catch (Exception e){
        	logger.error("could not access the About Menu", e);
        }
    }

    // Pass this method an Object and a Method equipped to display application options
    public static void setPreferencesHandler(final Object target, final Method prefsHandler) {
        final boolean enablePrefsMenu = (target != null && prefsHandler != null);
        if (setJDK9Handler(!enablePrefsMenu ? null : new OSXAdapter("handlePreferences", target, prefsHandler) {
			@Override
			protected void setApplicationEventHandled(Object[] args, boolean proceed) {
			}
		}, "APP_PREFERENCES", "setPreferencesHandler")) {
    		return;
    	}
        if (enablePrefsMenu) {
        	setJDK8Handler(new OSXAdapter("handlePreferences", target, prefsHandler));
        }
        try {
        	//this is required to enable the menu entry
            Method enablePrefsMethod = macOSXApplication.getClass().getDeclaredMethod("setEnabledPreferencesMenu", new Class[] { boolean.class });
            enablePrefsMethod.invoke(macOSXApplication, Boolean.valueOf(enablePrefsMenu));
        } catch (Exception e){
        	logger.error("could not access the Preferences Menu", e);
        }
    }

    // Pass this method an Object and a Method equipped to handle opening files
    // The method is called with the path of each file to open
    public static void setFileHandler(final Object target, final Method fileHandler) {
    	if (setJDK9Handler(new OSXAdapter("openFiles", target, fileHandler) {
    		@SuppressWarnings("unchecked")
			@Override
    		public boolean callTarget(Object event) {
			    if (event != null) {
			        try {
			            // The target is called once per file with its path. An exception for one file
			            // is logged and the remaining files are still opened.
			            List<File> files = (List<File>) event.getClass().getMethod("getFiles").invoke(event);
			            for (File file : files) {
			            	try {
			            		targetMethod.invoke(targetObject, file.getPath());
			            	} catch(Exception e) {
			            		logger.error("could not open file: "+file, e);
			            	}
			            }
			        } catch(Exception e){
			        	// No useful filename content available
			        }
			    }
			    return true;
			}

			@Override
			protected void setApplicationEventHandled(Object[] args, boolean proceed) {
			}
		}, "APP_OPEN_FILE", "setOpenFileHandler")) {
    		return;
    	}
    	setJDK8Handler(new OSXAdapter("handleOpenFile", target, fileHandler) {
			@Override
			public boolean callTarget(Object event) {
			    if (event != null) {
			        try {
			            // EAWT delivers one file name per event.
			            String filename = (String) event.getClass().getDeclaredMethod("getFilename", (Class[])null).invoke(event, (Object[])null);
					    targetMethod.invoke(targetObject, filename);
			        } catch(Exception e){
			        	// FileOpen event object did not contain a useful file name
			        }
			    }
			    return true;
			}
    	});
    }

	/**
	 * Returns null when no public method has the name. It throws when the name is overloaded,
	 * because the single parameter type is read from the match.
	 */
	private static Method getMethodByName(Object target, String name) {
		Method methodByName = null;
		for(Method m: target.getClass().getMethods()) {
			if (m.getName().equals(name)) {
				if (methodByName != null) {
					throw new RuntimeException("OSXAdapter: ambiguous method request, there is more than one method by name "+name);
				}
				methodByName = m;
			}
		}
		return methodByName;
	}
    
	/**
	 * adapter may be null, which registers a null handler. true means "do not fall back", even
	 * after an error.
	 */
	private static boolean setJDK9Handler(OSXAdapter adapter, String featureTestValueName, String methodName) {
		try {
			Desktop desktop = Desktop.getDesktop();
			Desktop.Action actionTestValue = getFeatureTestValue(Desktop.Action.class, featureTestValueName);
			if (actionTestValue == null) {
				logger.info("Failed to find feature '"+featureTestValueName+"' in Desktop.Action enum of java.desktop.Desktop API");
				return false;
			}
			if (!desktop.isSupported(actionTestValue)) {
				logger.warn("Feature '"+featureTestValueName+"' unsupported by Desktop API");
				return true;
			}
			Method targetMethod = getMethodByName(desktop, methodName);
			if (targetMethod == null) {
				logger.error("java.desktop.Desktop API "+methodName+" does not exist, despite claimed support");
				return true;
			}
			if (targetMethod.getParameterCount() != 1) {
				logger.error("java.desktop.Desktop API "+methodName+" has unexpected parameters");
				return true;
			}
			Class<?> handlerTypeClass = targetMethod.getParameterTypes()[0];
			// The handler interface is taken from the setter's parameter type, so no JDK 9 type is
			// named at compile time.
			Object handler = (adapter == null ? null : Proxy.newProxyInstance(OSXAdapter.class.getClassLoader(), new Class[] { handlerTypeClass }, adapter));
			targetMethod.invoke(desktop, handler);
			logger.info(" registered handler for feature '"+featureTestValueName+"' via java.desktop.Desktop API");
		} catch (Exception e) {
			logger.error("failed to install handler using java.desktop.Desktop API", e);
		}
		return true;
    }
	
	private static void setJDK8Handler(OSXAdapter adapter) {
		try {
		    // Pull the Apple EAWT classes dynamically, so other platforms won't choke on unmapped references
			Class<?> applicationClass = Class.forName("com.apple.eawt.Application");
			// Created once and shared by all listeners and by the dock icon calls.
			if (macOSXApplication == null) macOSXApplication = applicationClass.getConstructor((Class[])null).newInstance((Object[])null);
			Class<?> applicationListenerClass = Class.forName("com.apple.eawt.ApplicationListener");
			Method addListenerMethod = applicationClass.getDeclaredMethod("addApplicationListener", new Class[] { applicationListenerClass });
			// Each proxy receives every ApplicationListener callback, and isCorrectMethod keeps
			// only the one named by proxySignature.
			Object osxAdapterProxy = Proxy.newProxyInstance(OSXAdapter.class.getClassLoader(), new Class[] { applicationListenerClass }, adapter);
			addListenerMethod.invoke(macOSXApplication, new Object[] { osxAdapterProxy });
		} catch(ClassNotFoundException cnfe) {
			logger.error("This version of Mac OS X does not support the Apple EAWT.  ApplicationEvent handling has been disabled ("+cnfe+")");
		} catch(Exception e) { //Likely a NoSuchMethodException or an IllegalAccessException loading/invoking eawt.Application methods
			logger.error("could not talk to EAWT", e);
		}
    }

    // Each OSXAdapter has the name of the EAWT method it intends to listen for (handleAbout, for example),
    // the Object that will ultimately perform the task, and the Method to be called on that Object
    protected OSXAdapter(String proxySignature, Object target, Method handler) {
    	this.proxySignature = proxySignature;
    	this.targetObject = target;
    	this.targetMethod = handler;
    }

    // Override this method to perform any operations on the event
    // that comes with the various callbacks
    // See setFileHandler above for an example
    public boolean callTarget(Object appleEvent) throws IllegalAccessException, InvocationTargetException {
        // The target is called without arguments. A non-null result counts as true only if its
        // text is "true" in any case.
        Object result = targetMethod.invoke(targetObject, (Object[])null);
        if (result == null) {
            return true;
        }
        return Boolean.valueOf(result.toString()).booleanValue();
    }

    // InvocationHandler implementation
    // This is the entry point for our proxy object; it is called every time a handler method is invoked
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Callbacks with other names or argument counts are dropped silently.
        if (isCorrectMethod(method, args)) {
        	boolean handled = callTarget(args[0]);
            setApplicationEventHandled(args, handled);
        }
        // All of the handler methods are void; return null regardless of what happens
        return null;
    }

    //Compare the method that was called to the intended method when the OSXAdapter instance was created
	//(e.g. handleAbout, handleQuit, etc.)
	protected boolean isCorrectMethod(Method method, Object[] args) {
		return (targetMethod != null && proxySignature.equals(method.getName()) && args.length == 1);
	}
	
    // Marks the ApplicationEvent as handled or not, depending on the result of the target method
    protected void setApplicationEventHandled(Object[] args, boolean handled) {
        Object event = args[0];
        if (event != null) {
            try {
                Method setHandledMethod = event.getClass().getDeclaredMethod("setHandled", new Class[] { boolean.class });
                // If the target method returns a boolean, use that as a hint
                setHandledMethod.invoke(event, Boolean.valueOf(handled));
            } catch (Exception e) {
            	logger.error("unable to handle an ApplicationEvent: "+event, e);
            }
        }
    }
    
    public static void main(String[] args){
    }
    
    private static void initApplicationClass()
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    	if (macOSXApplication == null) {
    		Class<?> applicationClass = Class.forName("com.apple.eawt.Application");
			macOSXApplication = applicationClass.getConstructor((Class[])null).newInstance((Object[])null);
    	}
    }


	/**
	 * Returns null when the constant is missing, as on runtimes whose enum lacks it.
	 */
	private static <T extends Enum<T>> T getFeatureTestValue(Class<T> enumClass, String name) {
		try {
			return Enum.valueOf(enumClass, name);
		} catch (Exception e) {
			return null;
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Enum<?> getFeatureTestValue(String className, String name) {
		try {
			return getFeatureTestValue((Class) Class.forName(className), name);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Taskbar is loaded by name. A ClassNotFoundException here means the runtime has no Taskbar
	 * API, and callers then fall back to EAWT. An unsupported feature only logs and returns null.
	 */
	private static Object adjustDockIconImageJDK9(String methodName, Class<?>[] parameterTypes, Object[] parameters)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Class<?> taskbarClass = Class.forName("java.awt.Taskbar");
		Enum<?> featureTest = getFeatureTestValue("java.awt.Taskbar$Feature", "ICON_IMAGE");
		if (featureTest == null) {
			logger.error("could not access the dock image: dock image feature not listed");
			return null;
		}
		Object taskbar = taskbarClass.getMethod("getTaskbar").invoke(null);
		boolean imageSupported = (Boolean) taskbarClass.getMethod("isSupported", featureTest.getClass()).invoke(taskbar, featureTest);
    	if (imageSupported) {
    		return taskbarClass.getMethod(methodName, parameterTypes).invoke(taskbar, parameters);
    	} else {
    		logger.error("could not access the dock image: dock image feature unsupported");
    		return null;
    	}
	}

	public static Image getDockIconImage() {
    	try {
			try {
				// Only a missing Taskbar class leads to the EAWT fallback. Any other failure is
				// logged and gives null.
				return (Image)adjustDockIconImageJDK9("getIconImage", new Class<?>[0], new Object[0]);
			} catch (ClassNotFoundException e) {
		    	// fall back to the Apple EAWT
				logger.info("could not access the java.awt.Taskbar API", e);
				initApplicationClass();
		    	return (Image) macOSXApplication.getClass().getMethod("getDockIconImage").invoke(macOSXApplication);
			}
		} catch (Exception e) {
			logger.error("could not access the dock image", e);
			return null;
		}
    }
    
	public static void setDockIconImage(Image image) {
		try {
			try {
				adjustDockIconImageJDK9("setIconImage", new Class<?>[]{Image.class}, new Object[]{image});
			} catch (ClassNotFoundException e) {
		    	// fall back to the Apple EAWT
				logger.info("could not access the java.awt.Taskbar API", e);
				initApplicationClass();
            	macOSXApplication.getClass().getMethod("setDockIconImage", Image.class).invoke(macOSXApplication, image);
			}
		} catch (Exception e) {
			logger.error("could not access the dock image", e);
		}
	}
}
