package info.caldenia.gui;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.util.filechooser.FileChooser;
import info.caldenia.gui.util.filechooser.FileChooser.FileSelectionMode;
import info.caldenia.gui.util.filechooser.FileChooser.Mode;
import info.caldenia.gui.util.filechooser.FileChooser.Result;
import info.caldenia.gui.util.filechooser.FileChooserFactory;
import info.caldenia.gui.util.filechooser.FilterSelectionDialog;
import info.caldenia.gui.util.filechooser.NewExtensionFileFilter;
import info.caldenia.gui.window.ViewModeHandler;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.gui.window.tasks.QuickLayoutTask;
import info.caldenia.io.BibtexFileInputHandler;
import info.caldenia.io.BibtexListInputHandler;
import info.caldenia.io.CRAInputHandler;
import info.caldenia.io.DLIOHandler;
import info.caldenia.io.DOTHandler;
import info.caldenia.io.EventListInputHandlerFactory;
import info.caldenia.io.GMLIOHandler;
import info.caldenia.io.GWIOHandler;
import info.caldenia.io.GedInputHandler;
import info.caldenia.io.IOHandlerInterface;
import info.caldenia.io.IOOptions;
import info.caldenia.io.ImageOutputHandlerFactory;
import info.caldenia.io.ImageOutputHandlerFactory.FileFormat;
import info.caldenia.io.InputHandler;
import info.caldenia.io.InputHandlerFactory;
import info.caldenia.io.JSONHandler;
import info.caldenia.io.OutputHandler;
import info.caldenia.io.OutputHandlerFactory;
import info.caldenia.io.PAJEKIOHandler;
import info.caldenia.io.SienaInputHandlerFactory;
import info.caldenia.io.TransportGraphIOHandler;
import info.caldenia.io.VSNIOHandler;
import info.caldenia.io.CaldeniaSVGIOHandler;
import info.caldenia.io.csv.CSVIOHandlerFactory;
import info.caldenia.io.graphml.GraphMLIOHandler;
import info.caldenia.io.graphml.ZipGraphMLIOHandler;
import info.caldenia.rSiena.io.SienaSessionInputHandler;
import info.caldenia.rSiena.io.SienaSessionInputHandlerFactory;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.Task.CompletionStateValue;
import info.caldenia.tasks.Task.CompletionStatus;
import info.caldenia.tasks.Task.TaskState;
import info.caldenia.uka.algo.external.ExtensionFileFilter;
import info.caldenia.uka.algo.utils.Helper4Filenames;
import info.caldenia.uka.algo.utils.Helper4Strings;
import info.caldenia.util.ConfigurationHolder;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.awt.Point;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;
import org.apache.commons.configuration2.Configuration;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.as;

/**
 * Facade for all IO-related actions on {@link DefaultNetwork}s.
 * 
 * <p>Example usages:</p>
 * <div style=":margin:20px">
 * {@code ioManager.read(fileToRead, true);} <br />
 * This will open the given file and create a new network bundle, then set this network active in the mediator.
 * </div>
 * <div style=":margin:20px">
 * {@code ioManager.write(fileToWrite, activeBundle);} <br />
 * This will write the given bundle to the file.
 * </div>
 */
public final class IOManager implements ConfigurationHolder {
  /**
   * Status indicators to communicate the result of IO operations through callback functions.
   */
  public enum IOStatus {
    SUCCESS, FAIL, CANCEL
  }

  /**
   * Type of operations to differentiate certain specific options of the user interface, e.g. which
   * file endings should be allowed, which progress dialog to show or which directory to select.
   * 
   */
  public enum IOOperation {
    /**
     * Open operation.
     * 
     */
    OPEN, /**
     * Save operation.
     * 
     */
    SAVE, /**
     * Export operation.
     * 
     */
    EXPORT, /**
     * Export to directory operation.
     * 
     */
    EXPORTTODIR,
    /**
     * Export animation as one or multiple picture.
     * 
     */
    EXPORT_ANIMATION
  }

  private static final String NETWORK_MODIFICATION_EVENT_NAME = "IOManager.read()";
  private static final String NETWORK_ZOOM = "network_zoom";
  private static final String NETWORK_POS = "network_pos";

  private static final String STATUS_OPEN_FAILED = Lang.getString("status.open.failed");
  private static final String STATUS_EXPORT_CANCELED = Lang.getString("status.export.canceled");
  private static final String STATUS_SAVE_CANCELED = Lang.getString("status.save.canceled");
  private static final String STATUS_EXPORT = Lang.getString("status.export");
  private static final String STATUS_EXPORTALL = Lang.getString("status.exportall");
  private static final String STATUS_OPEN = Lang.getString("status.open");
  private static final String STATUS_OPEN_CANCELED = Lang.getString("status.open.canceled");

  /**
   * Configuration key specifying the initial directory to be opened by the FileChooser dialogs.
   */
  public static final String GENERAL_OPEN_DIRECTORY = "general.openDirectory";
  /**
   * Configuration key specifying the initial directory to be opened by the FileChooser dialogs.
   */
  public static final String GENERAL_SAVE_DIRECTORY = "general.saveDirectory";
  /**
   * Configuration key specifying if the initial directory of the FileChooser dialogs should be
   * fixed. In particular, if this property is set for example IOOperations like saving should not
   * change the default saving directory.
   */
  public static final String FIX_FILECHOOSER_DIRECTORIES = "general.fixFileChooserDirectories";

  private static final Logger LOGGER = Logger.getLogger(IOManager.class);
  private static final String LOGGER_ERROR_TEXT = "unable to initialize iohandler";
  /**
   * Prefix of configuration keys of the currently selected indices of the {@link IOOperation}s in
   * the {@link FileChooser}s used.
   */
  public static final String LAST_HANDLER_TYPE_INDEX_PREFIX = "io.fileTypeIndex.";
  /**
   * One list per IOOperation, indexed by ordinal and kept in registration order.
   */
  private final ArrayList<ArrayList<IOHandlerInterface>> handlers;
  /**
   * One entry per IOOperation ordinal, holding the position of the last used handler in that
   * operation's list in registration order. A value of -1 or one past the list end means no
   * preselection.
   */
  private final ArrayList<Integer> lastHandlerIndex;

  /**
   * Bidirectional: get maps a filter to its handler, and getKey maps a handler back to its filter.
   * Each handler has exactly one filter.
   */
  private final BidiMap<NewExtensionFileFilter, IOHandlerInterface> filterHandlerMap;

  // file name extensions of all registered handlers
  private final LinkedList<String> extensions = new LinkedList<>();
  /**
   * Set through setParentFrame after construction. GUI-mode messages and dialogs use it.
   */
  private CaldeniaWindow parentFrame;
  // determines whether options dialogs are used
  private final boolean showOptionsDialog;

  private final GraphMLIOHandler graphMLHandler;
  private final Mediator mediator;
  private final ZipGraphMLIOHandler zipGraphMLHandler;
  /**
   * This filter is not a key in filterHandlerMap, so looking it up there yields null. Every use of
   * it picks the GraphML or zip handler explicitly instead, and storeUsedFileChooser finds no
   * position for it.
   */
  private final NewExtensionFileFilter mergedGraphMLFileFilter;

  /**
   * Constructor of IOManager.
   * 
   * @param mediator
   *          The mediator to be connected to this manager.
   */
  public IOManager(Mediator mediator) {
    this.mediator = mediator;
    handlers = new ArrayList<>();
    lastHandlerIndex = new ArrayList<>();
    filterHandlerMap = new DualHashBidiMap<>();
    // initialize
    for (int i = 0; i < IOOperation.values().length; i++) {
      handlers.add(new ArrayList<>());
    }

    showOptionsDialog = true;
    graphMLHandler = new GraphMLIOHandler();
    zipGraphMLHandler = new ZipGraphMLIOHandler();

    // add file filter combining all (supported) graphmlz and graphml files
    String fileFormatID = graphMLHandler.getFileFormatID();
    String fileFormatName =
        Lang.hasString(fileFormatID) ? Lang.getString(fileFormatID + ".name")
            : graphMLHandler.getFileFormatDescription();
    mergedGraphMLFileFilter =
        new NewExtensionFileFilter(fileFormatName,
            ArrayUtils.addAll(graphMLHandler.getFileNameExtensions(),
                zipGraphMLHandler.getFileNameExtensions()));
    mergedGraphMLFileFilter.setExtensionListInDescription(true);

    addBuiltInHandlers();

    // retrieveConfiguration appends one entry per IOOperation rather than setting them, so it must
    // run exactly once here. A second call would add entries that get(ordinal) never reads.
    retrieveConfiguration(ConfigurationManager.getConfig());
  }

  @Override
  public void storeConfiguration(Configuration c) {
    // Keys use the operation name, so reordering IOOperation keeps them valid, but the values are
    // list positions that depend on registration order.
    for (IOOperation operation : IOOperation.values()) {
      c.setProperty(LAST_HANDLER_TYPE_INDEX_PREFIX + operation.name(),
          lastHandlerIndex.get(operation.ordinal()));
    }

  }

  @Override
  public void retrieveConfiguration(Configuration c) {
    for (IOOperation operation : IOOperation.values()) {
      // Configuration.getInt throws for a missing or non-numeric key; the fallback 0 selects the
      // first registered handler.
      try {
        lastHandlerIndex.add(c.getInt(LAST_HANDLER_TYPE_INDEX_PREFIX + operation.name()));
      } catch (RuntimeException e) {
        lastHandlerIndex.add(0);
      }
    }
  }

  public void setDefaultDirectory(IOOperation operation, String directory) {
    // When the directories are fixed, nothing is stored. All write operations share the save
    // directory.
    if (!ConfigurationManager.getBoolean(FIX_FILECHOOSER_DIRECTORIES, false)) {
      String directoryKey = null;
      switch (operation) {
        case OPEN:
          directoryKey = GENERAL_OPEN_DIRECTORY;
          break;
        case EXPORT:
        case SAVE:
        case EXPORTTODIR:
        case EXPORT_ANIMATION:
          directoryKey = GENERAL_SAVE_DIRECTORY;
          break;
        default:
          break;
      }
      if (directoryKey != null) {
        ConfigurationManager.setProperty(directoryKey, directory);
      }
    }

  }

  /**
   * Gets a Task that will write the specified NetworkBundle to a user-selected file via a
   * FileChooser. If the user chooses not to write the file (e.g. by cancelling the FileChooser
   * dialog), the method returns null. Exceptions thrown during writing are handled internally by
   * this class. The caller can supply a callback functions, which will be invoked after taking the
   * appropriate action (reporting the error in the status line in most cases).
   * 
   * @param bundle
   *          The network bundle to write to the file chosen by the user
   * @param operation
   *          Either {@code IOOperation.SAVE} or {@code IOOperation.EXPORT}; other values cause a
   *          RuntimeException.
   * @param mediator
   * @param onFileChooserOpening
   *          A runnable that is invoked after the user has confirmed the dialogs, immediately
   *          before the task is created.
   * @param onDone
   *          The callback function to invoke when the operation finishes. The parameter of type
   *          IOStatus will be filled by this class, possible values are determined by that enum's
   *          enum constants.
   * @return a task that will write the network. Returns null if the
   *         user doesn't select a file or or enters an invalid choice.
   */
  public Task getWriteAsTask(NetworkBundle bundle, IOOperation operation, Mediator mediator,
      Runnable onFileChooserOpening,
      Consumer<IOStatus> onDone) {

    // Only SAVE and EXPORT get a single-file chooser and the matching task names here.
    if (operation != IOOperation.EXPORT && operation != IOOperation.SAVE) {
      throw new RuntimeException("invalid operation " + operation);
    }

    // prepare filechooser
    final String currentName = bundle.getNetworkName();
    FileChooser chooser = getFileChooser(operation, currentName);

    // when saving, suggest the ".graphmlz" extension
    String suggestedName = currentName;
    // Only SAVE appends the suffix, so "net" is suggested as "net.graphmlz", while a name already
    // ending in ".graphmlz" is kept as is.
    if (!suggestedName.endsWith(".graphmlz") && !operation.equals(IOOperation.EXPORT)) {
      suggestedName = suggestedName + ".graphmlz";
    }

    chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), suggestedName));

    final Result result = chooser.showDialog(parentFrame);
    if (result != Result.APPROVE) {
      return null;
    }

    final File chosenFile = chooser.getSelectedFile();
    NewExtensionFileFilter selectedFilter = chooser.getSpecificFilter(chosenFile);

    if (selectedFilter == null) {
      return null;
    }

    // The format choice is remembered even if the options dialog below is cancelled.
    storeUsedFileChooser(operation, selectedFilter);
    setDefaultDirectory(operation, chooser.getCurrentDirectory().getAbsolutePath());
    // Every handler registered for SAVE or EXPORT has to be an OutputHandlerFactory for this cast
    // to hold.
    OutputHandlerFactory outFactory = (OutputHandlerFactory) filterHandlerMap.get(selectedFilter);

    IOOptionsDialog optionsDlg = null;
    if (showOptionsDialog && outFactory.isOutputOptionsEnabled()) {
      IOOptions options = outFactory.getOutputOptions();
      options.setFile(chosenFile);
      options.setNetwork(bundle.getNetwork());
      optionsDlg = new IOOptionsDialog(options, parentFrame);
    }

    // The button is read right after the dialog is constructed; anything but OK creates no task.
    if (optionsDlg != null && optionsDlg.getPressedButton() != JOptionPane.OK_OPTION) {
      return null;
    }

    // Each task gets its own output handler.
    final OutputHandler outHandler = outFactory.getOutputHandler();
    if (onFileChooserOpening != null) {
      onFileChooserOpening.run();
    }

    // The instance initializer runs after the AbstractIOOutputTask constructor, so network is
    // already set. initializeForWriteOnEDT runs on the thread that creates the task, once per
    // task.
    return new AbstractIOOutputTask(bundle, operation, mediator, onDone) {
      {
        file = chosenFile;
        handler = outHandler;
        outHandler.initializeForWriteOnEDT(network);
      }

      @Override
      public String getTaskName() {
        return operation == IOOperation.SAVE ? "io.saveas.title" : "io.export.title";
      }

      @Override
      public String getTaskDescription() {
        return operation == IOOperation.SAVE ? "io.saveas.description" : "io.export.description";
      }

      @Override
      public boolean prepare(TaskState state) {
        return prepareBase(state);
      }
    };
  }

  /**
   * Gets a Task that will write the specified NetworkBundle to the given file in the specified
   * format. Exceptions thrown during writing are handled internally by this class.
   * The caller can supply a callback functions, which will be invoked after taking the appropriate
   * action (reporting the error in the status line in most cases).
   * 
   * @param outputFile
   *          the file to write to
   * @param bundle
   *          The network bundle to write to the chosen file
   * @param operation
   * @param mediator
   * @param onDone
   *          The callback function to invoke when the operation finishes. The parameter of type
   *          IOStatus will be filled by this class, possible values are determined by that enum's
   *          enum constants.
   * @return a task that will write the network.
   */
  public Task getWriteToFileInFormatTask(File outputFile, NetworkBundle bundle,
      IOOperation operation, Mediator mediator, OutputHandler outputHandler,
      Consumer<IOStatus> onDone) {

    return new AbstractIOOutputTask(bundle, operation, mediator, onDone) {
      {
        file = outputFile;
        handler = outputHandler;
        outputHandler.initializeForWriteOnEDT(network);
      }

      @Override
      public String getTaskName() {
        return operation == IOOperation.SAVE ? "io.save.title" : "io.export.title";
      }

      @Override
      public String getTaskDescription() {
        return operation == IOOperation.SAVE ? "io.save.description" : "io.export.description";
      }

      @Override
      public boolean prepare(TaskState state) {
        return prepareBase(state);
      }
    };
  }


  private abstract class AbstractIOOutputTask implements Task {
    protected final NetworkBundle bundle;
    protected final Network network;
    protected final IOOperation operation;
    protected final Mediator mediator;
    protected IOStatus status;
    protected OutputHandler handler;
    protected File file;
    private final Consumer<IOStatus> callbackOnDone;
    private boolean isChanged;
    private boolean changedSet = false;
    private boolean handlerPreparationStarted = false;

    public AbstractIOOutputTask(NetworkBundle bundle, IOOperation operation, Mediator mediator,
        Consumer<IOStatus> callbackOnDone) {
      this.bundle = bundle;
      this.network = bundle.getNetwork();
      this.operation = operation;
      this.mediator = mediator;
      this.callbackOnDone = callbackOnDone;
    }

    @Override
    public List<Network> getDependentNetworks() {
      return Collections.singletonList(network);
    }

    @Override
    public List<NetworkCollection> getDependentNetworkCollections() {
      return null;
    }

    /**
     * A cancelled task returns before touching the bundle or the handler, so done() runs no
     * handler cleanup and does not reset the saved flag.
     */
    protected boolean prepareBase(TaskState state) {
      if (state.isCancelled()) {
        return false;
      }


      // prepare network and bundle
      final Network network = bundle.getNetwork();
      // Records the change flag before any preparation. done() uses it to mark an originally
      // unchanged bundle as saved again after every outcome except a successful save.
      isChanged = bundle.isChanged();
      changedSet = true;
      if (network instanceof HierarchyNetwork) {
        ((HierarchyNetwork) network).prepareForSaving();
      }

      // pass vis data to the handler for saving in file headers
      as view = bundle.getView();
      if (view != null) {
        handler.setZoomAndPosition(view.z(), view.E());
      }

      // call handler.prepareWriteOnEDT only once for
      // every call to initializeForWriteOnEDT. Like this,
      // it is guaranteed that initializeForWriteOnEDT,
      // prepareWriteOnEDT, performWrite,
      // cleanupWriteOnEDT is always called in a matching matter,
      // no matter if the operation is cancelled etc ...
      this.handlerPreparationStarted = true;
      handler.prepareWriteOnEDT(network);
      return true;
    }

    @Override
    public void doWorkInBackground(TaskState state) throws IOException {
      if (state.isCancelled()) {
        return; // return with status == null
      }

      status = IOManager.writeNetworkTo(network, file, handler);
    }

    @Override
    public void done(CompletionStatus status, TaskState state) {
      // A SUCCESS reported by the write is downgraded if the runner did not reach WORKDONE. A
      // missing status, left by a cancelled or throwing write, becomes CANCEL if the task state is
      // cancelled and FAIL otherwise. FAIL and CANCEL are kept as they are.
      if (this.status == IOStatus.SUCCESS) {
        if (status.getState() != CompletionStateValue.WORKDONE) {
          this.status = state.isCancelled() ? IOStatus.CANCEL : IOStatus.FAIL;
        }
      } else if (this.status == null) {
        this.status = state.isCancelled() ? IOStatus.CANCEL : IOStatus.FAIL;
      }

      // The nested finally blocks keep this order even when a step throws: handler cleanup, then
      // the saved flag, then status messages and logging, and last the callback, which always
      // receives a non-null status.
      try {
        try {
          // restore the state of the mediator if necessary
          if (handlerPreparationStarted) {
            handler.cleanupWriteOnEDT(network);
          }
        } finally {
          // set the bundle's saved flag as appropriate
          if (this.status == IOStatus.SUCCESS && operation == IOOperation.SAVE) {
            bundle.setSaved(file, handler);
          } else {
            if (changedSet && !isChanged) {
              bundle.setSaved();
            }
          }

        }
      } finally {
        try {
          doSaveCleanup(bundle, this.status, operation, file != null ? file.getName() : null);

          if (this.status == IOStatus.FAIL && status.getUnderlyingReason() != null) {
            Throwable underlyingReason = status.getUnderlyingReason();
            if (underlyingReason instanceof OutOfMemoryError) {
              CaldeniaWindow.outOfMemory((OutOfMemoryError) underlyingReason);
              LOGGER.error("not enough memory to write file: " + file.getAbsolutePath());
            } else {
              LOGGER.error(
                  "error while writing output file: " + underlyingReason.getMessage(),
                  underlyingReason);
              underlyingReason.printStackTrace();
            }
          }
        } finally {
          if (callbackOnDone != null) {
            callbackOnDone.accept(this.status);
          }
        }
      }
    }
  }

  /**
   * Runs the EXPORT_ALL operation on the networks specified by {@code bundles}. The user will be
   * prompted for the target directory, the file type and, if available, the format options.
   * 
   * @param bundles
   *          the bundles to be exported
   * @param taskCreator
   *          after choosing the parameters, one single-file export task per bundle will be passed
   *          to this consumer (these tasks will do the actual work).
   */
  public void exportAll(List<NetworkBundle> bundles, Consumer<Task> taskCreator, Mediator mediator) {
    // Tracks targets chosen in this run so that two bundles with the same name never write to the
    // same file.
    Set<File> exportedFiles = new HashSet<>();
    // show file chooser
    FileChooser chooser = getFileChooser(IOOperation.EXPORTTODIR, null);
    switch (chooser.showDialog(parentFrame)) {
      case CANCEL:
        if (mediator.isInGUIMode()) {
          parentFrame.setStatus(STATUS_EXPORT_CANCELED);
        }
        return;
      case ERROR:
        if (mediator.isInGUIMode()) {
          parentFrame.setStatus("export failed");
        }
        return;
      default:
        // do nothing, continue
    }
    File outputDir = chooser.getSelectedFile();

    if (outputDir == null) {
      if (mediator.isInGUIMode()) {
        parentFrame.setStatus(STATUS_EXPORT_CANCELED);
      }
      return;
    }

    // choose file type via FilterSelectionDialog
    List<IOHandlerInterface> availableHandlers = getHandlers(IOOperation.EXPORTTODIR);

    // Filters are listed in registration order so that the stored EXPORTTODIR index selects the
    // matching default.
    List<NewExtensionFileFilter> availableFilters = availableHandlers.stream()
        .map(new Function<IOHandlerInterface, NewExtensionFileFilter>() {
          @Override
          public NewExtensionFileFilter apply(IOHandlerInterface h) {
            return filterHandlerMap.getKey(h);
          }
        }).collect(Collectors.toList());

    NewExtensionFileFilter globalDefault = null;
    Integer idx = lastHandlerIndex.get(IOOperation.EXPORTTODIR.ordinal());

    // An index of -1 or one past the list end, for example after handlers changed, means no
    // default is offered.
    if (idx != null && idx >= 0 && idx < availableFilters.size()) {
      globalDefault = availableFilters.get(idx);
    }
    NewExtensionFileFilter fileFilter =
        FilterSelectionDialog.showSelectionDialog(parentFrame, getHandlers(IOOperation.EXPORTTODIR)
            .stream().map(handler -> filterHandlerMap.getKey(handler)).collect(Collectors.toList()),
            globalDefault);
    if (fileFilter == null) {
      if (mediator.isInGUIMode()) {
        parentFrame.setStatus(STATUS_EXPORT_CANCELED);
      }
      return;
    }
    storeUsedFileChooser(IOOperation.EXPORTTODIR, fileFilter);

    // mkdir creates a single level, so the export stops if the parent directory is missing too.
    if (!outputDir.isDirectory()) {
      // attempt to create directory
      if (!outputDir.mkdir()) {
        if (mediator.isInGUIMode()) {
          parentFrame.setStatus("failed to create export directory " + outputDir);
        }
        return;
      }
    }

    OutputHandlerFactory fac = (OutputHandlerFactory) filterHandlerMap.get(fileFilter);
    // The options dialog is shown once, before any task exists, and its options are not tied to a
    // file or network because they serve every exported file.
    if (showOptionsDialog && fac.isOutputOptionsEnabled()) {
      IOOptions options = fac.getOutputOptions();
      if (new IOOptionsDialog(options, parentFrame).getPressedButton() != JOptionPane.OK_OPTION) {
        if (mediator.isInGUIMode()) {
          parentFrame.setStatus(STATUS_EXPORT_CANCELED);
        }
        return;
      }
    }
    // The directory is remembered only after all dialogs were confirmed.
    setDefaultDirectory(IOOperation.EXPORTTODIR, outputDir.getAbsolutePath());

    // Extensions of every SAVE and EXPORT format are stripped from network names, so "net.graphml"
    // exported as PNG becomes "net.png" rather than "net.graphml.png".
    Collection<String[]> invalidExtensions =
        Stream.concat(getHandlers(IOOperation.SAVE).stream(), getHandlers(IOOperation.EXPORT)
            .stream()).map(h -> filterHandlerMap.getKey(h)).map(f -> f.getExtensions())
            .collect(Collectors.toList());

    // overwriteAll semantics:
    // 0: a decision for all remaining files has been made
    // 1: overwrite all
    // 2: skip all
    boolean[] overwriteAll = new boolean[] {false, false, false};
    // number of remaining export tasks
    int[] numRemainingTasks = new int[] {bundles.size()};

    for (NetworkBundle b : bundles) {
      // strip known save/export extensions from the network name

      String networkName = b.getNetworkName();

      // The inner break stops after one suffix per handler, but the outer loop goes on, so
      // suffixes from different handlers can be stripped in turn, in registration order.
      for (String[] extensions : invalidExtensions) {
        for (String ext : extensions) {
          ext = "." + ext;
          if (networkName.endsWith(ext)) {
            networkName = networkName.substring(0, networkName.length() - ext.length());
            break;
          }
        }
      }

      File f = fileFilter.addExtension(new File(outputDir, networkName));
      // The counter starts at 2, so a second bundle with the same name is written as "name-2.ext"
      // and a third as "name-3.ext".
      int duplicateCount = 2;
      // check if any file has already been exported to the target file (esp. important if one
      // network collection has two duplicate networks).
      // if so, add a counter to the target file name
      while (!exportedFiles.add(f)) {
        f = fileFilter.addExtension(new File(outputDir, networkName + "-" + duplicateCount++));
      }

      if (f.exists()) {
        // prompt for overwrite
        if (overwriteAll[0]) {
          if (overwriteAll[2]) {
            numRemainingTasks[0]--;
            continue; // no overwrite, no message
          }
        } else {
          Object[] selection =
              new Object[] {"overwrite", "skip", "cancel", "overwrite all", "skip all"};
          int result =
              JOptionPane.showOptionDialog(parentFrame, MessageFormat.format(
                  Lang.getString("dialog.question.overwriteFileExportAll.description"), f.getName()),
                  Lang.getString("dialog.question.overwriteFileExportAll.title"),
                  JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                  selection, null);
          // allow unwilling users to escape
          if (result == 2 || result == JOptionPane.CLOSED_OPTION) {
            overwriteAll[0] = true;
            overwriteAll[1] = false;
            overwriteAll[2] = false;
            if (mediator.isInGUIMode()) {
              parentFrame.setStatus(STATUS_EXPORT_CANCELED);
            }
            return;
          } else if (result == 1) {
            numRemainingTasks[0]--;
            continue;
          } else if (result == 3) {
            overwriteAll[0] = true;
            overwriteAll[1] = true;
            overwriteAll[2] = false;
          } else if (result == 4) {
            overwriteAll[0] = true;
            overwriteAll[1] = false;
            overwriteAll[2] = true;
            numRemainingTasks[0]--;
            continue;
          }
        }
      }

      // here we create the task
      File target = f;

      OutputHandler handler = fac.getOutputHandler();
      // The EXPORTTODIR operation gets no per-file success message from doSaveCleanup, only
      // failure or cancel messages. The counting callback is attached in GUI mode only.
      Task next = getWriteToFileInFormatTask(target, b, IOOperation.EXPORTTODIR, mediator, handler,
          mediator.isInGUIMode() ? (st) -> {
            if (st == IOStatus.SUCCESS) {
              numRemainingTasks[0]--;
              if (numRemainingTasks[0] == 0) {
                parentFrame.setStatus(STATUS_EXPORTALL);
              }
            }
          } : null);


      if (next != null) {
        taskCreator.accept(next);
      }

    }
  }

  /**
   * Runs a task's full lifecycle synchronously on the calling thread. Exceptions and
   * OutOfMemoryError from prepare or work become the completion's underlying reason. The result is
   * whatever status the task passes to its callback; if done() throws, FAIL is returned instead.
   */
  private IOStatus runIOTaskImmediately(Function<Consumer<IOStatus>, Task> taskFn) {
    IOStatus[] resultStatus = new IOStatus[1];
    Task task = taskFn.apply(status -> resultStatus[0] = status);

    TaskState state = new TaskState() {
      private boolean isCancelled = false;

      @Override
      public void setProgress(int p) {
      }

      @Override
      public boolean isCancelled() {
        return isCancelled;
      }

      @Override
      public void cancel() {
        isCancelled = true;
      }
    };

    boolean preparedSuccessfully = false;
    Throwable failureReason = null;
    CompletionStateValue completionState = null;

    try {
      preparedSuccessfully = task.prepare(state);
    } catch (Exception | OutOfMemoryError ioe) {
      failureReason = ioe;
    }

    // A prepare that returns false or throws skips the work step and is reported as
    // PREPARATIONFAILED.
    if (!preparedSuccessfully) {
      completionState = CompletionStateValue.PREPARATIONFAILED;
    } else {
      try {
        task.doWorkInBackground(state);
        completionState = CompletionStateValue.WORKDONE;
      } catch (Exception | OutOfMemoryError ioe) {
        failureReason = ioe;
        completionState = CompletionStateValue.WORKFAILED;
      }
    }

    try {
      final CompletionStateValue finalCompletionState = completionState;
      final Throwable finalFailureReason = failureReason;
      CompletionStatus status = new CompletionStatus() {
        @Override
        public CompletionStateValue getState() {
          return finalCompletionState;
        }

        @Override
        public Throwable getUnderlyingReason() {
          return finalFailureReason;
        }
      };
      task.done(status, state);
    } catch (Exception e) {
      LOGGER.error("Error in IO error/completion handling", e);
      return IOStatus.FAIL;
    }

    return resultStatus[0];

  }

  /**
   * Synchronously write {@code bundle} to the target file {@code file}.
   * 
   * @param file
   *          the file to write to
   * @param bundle
   *          the bundle to write
   * @return the operation's status
   */
  public IOStatus write(File file, NetworkBundle bundle) {
    // Writes GraphML as an export, so the bundle stays unbound to the file and keeps its
    // modification state.
    return write(file.getAbsoluteFile(), new GraphMLIOHandler(), bundle, false);
  }

  /**
   * Synchronously write {@code bundle} to the target file {@code file}.
   * 
   * @param file
   *          the file to write to
   * @param handler
   *          the handler to be used for writing
   * @param bundle
   *          the bundle to write
   * @param markAsSaved
   *          if true, the modification state of {@code bundle} will be reset and the operation will
   *          be interpreted as "save" operation (instead of "export")
   * @return the operation's status
   */
  public IOStatus write(File file, OutputHandler handler, NetworkBundle bundle, boolean markAsSaved) {

    return runIOTaskImmediately((callback) -> {
      return getWriteToFileInFormatTask(file.getAbsoluteFile(), bundle, markAsSaved ? IOOperation.SAVE : IOOperation.EXPORT, mediator,
          handler != null ? handler : new GraphMLIOHandler(), callback);

    });
  }

  /**
   * Writes to a temporary file in the target's own directory and only then replaces the target, so
   * a failed or cancelled write leaves any existing file untouched. For "net.graphml" the prefix
   * is "net" and the suffix ".graphml", giving a name like "net---123.graphml". A name without a
   * dot gives index 0, an empty prefix and the whole name as suffix; the "---" keeps the prefix at
   * the three characters File.createTempFile requires.
   */
  private static IOStatus writeNetworkTo(Network network, File file, OutputHandler outHandler) throws IOException {
    String fileName = file.getName();
    String extension;
    String namePrefix;
    int index = Math.max(0, fileName.lastIndexOf("."));

    namePrefix = fileName.substring(0, index);
    extension = fileName.substring(index);

    File randFile;
    try {
      randFile = File.createTempFile(namePrefix + "---", extension, file.getParentFile());
    } catch (IOException ioe) {
      LOGGER.error("unable to create temporary file in: \"" + file.getParent()
          + "\" perhaps the directory is write protected.", ioe);
      return IOStatus.FAIL;
    }

    if (randFile == null) {
      LOGGER.error("unable to create temporary file in: \"" + file.getParent() + "\"");
      return IOStatus.FAIL;
    }
    LOGGER.debug("using temporary file: " + randFile.getAbsolutePath());

    // An InterruptedIOException from the handler counts as a cancel. Any other IOException
    // propagates, so the task runner records WORKFAILED and done() turns it into FAIL.
    boolean written = false;
    try {
      try (OutputStream randOutPath = Files.newOutputStream(randFile.toPath());
          BufferedOutputStream out = new BufferedOutputStream(randOutPath)) {
        outHandler.performWrite(out, network);
      }
      written = true;
    } catch (InterruptedIOException iioe) {
      return IOStatus.CANCEL;
    } finally {
      if (!written) {
        randFile.delete();
      }
    }

    boolean success = false;
    boolean interrupted = false;
    // delete original file
    if (file.exists()) {
      if (!file.delete()) {
        try {
          Thread.sleep(10);
          success = file.delete();
        } catch (java.lang.InterruptedException ie) {
          success = false;
          interrupted = true;
        }
      } else {
        success = true;
      }
    } else {
      success = true;
    }

    // move the temporary file to the target file
    boolean renamed = false;
    if (success) {
      renamed = randFile.renameTo(file);
      if (!renamed) {
        // allow for some "thinking time" to help avoiding error messages
        try {
          Thread.sleep(10);
        } catch (java.lang.InterruptedException ie) {
          Thread.currentThread().interrupt();
        }
        renamed = randFile.renameTo(file);
      }
    }

    // On any failure here the written data stays in the temporary file, and its path is logged so
    // it can be recovered.
    if (success && renamed) {
      return IOStatus.SUCCESS;
    }
    LOGGER.error("cannot overwrite file: \"" + file.getAbsolutePath()
        + "\" the file was saved to \"" + randFile.getAbsolutePath() + "\" instead.");
    return interrupted ? IOStatus.CANCEL : IOStatus.FAIL;
  }

  /**
   * Only called from done(), where the status is never null. Nothing is shown outside GUI mode.
   */
  private void doSaveCleanup(NetworkBundle bundle, IOStatus saveSuccessful, IOOperation operation,
      String fileName) {
    if (!mediator.isInGUIMode()) {
      return;
    }
    String messageStructure = null;
    switch (saveSuccessful) {
      case FAIL:
        messageStructure = operation == IOOperation.SAVE ? "save" : "export";
        messageStructure += " to \"" + fileName + "\" failed, see error log for details.";
        parentFrame.setStatus(messageStructure);
        JOptionPane.showMessageDialog(parentFrame, "failed to " + operation + " to file "
            + fileName, messageStructure, JOptionPane.ERROR_MESSAGE);
        break;

      case CANCEL:
        if (operation == IOOperation.SAVE) {
          parentFrame.setStatus(STATUS_SAVE_CANCELED);
        } else {
          parentFrame.setStatus(STATUS_EXPORT_CANCELED);
        }
        break;

      case SUCCESS:

        switch (operation) {
          case EXPORT:
            parentFrame.setStatus(STATUS_EXPORT);
            break;
          case SAVE:
            parentFrame.setStatus("saved network to file: " + fileName);
            // The bundle's file was updated by setSaved in done() just before this runs, so the
            // recently-used list gets the new path.
            parentFrame.getMruFilesHandler().add(bundle.getFile());
            parentFrame.updateFileMenu();
            parentFrame.updateTitle();
            break;
          default:
            // no status update for the other operations
        }

    }
  }


  /**
   * Displays the open dialog to open files and import the concerning networks into the mediator.
   * A read task is passed to the consumer for every selected file.
   * 
   * @param consumer
   *          Consumer of the read tasks that have been created.
   */
  public void readWithTasks(Consumer<Task> consumer) {
    FileChooser chooser = getFileChooser(IOOperation.OPEN, null);
    if (chooser.showDialog(parentFrame) != Result.APPROVE) {
      if (mediator.isInGUIMode()) {
        parentFrame.setStatus(STATUS_OPEN_CANCELED);
      }
      return;
    }

    // The filter is determined from the first selected file and reused for all the others. If none
    // matches the first file, the whole selection is cancelled before any task is created.
    NewExtensionFileFilter resultFileFilter = null;
    for (File file : chooser.getSelectedFiles()) {
      // test selection of a the fileFilter only for the first selected file
      if (resultFileFilter == null) {
        resultFileFilter = chooser.getSpecificFilter(file);
        if (resultFileFilter == null) {
          doOpenCleanup(file, IOStatus.CANCEL, mediator);
          return;
        }
        storeUsedFileChooser(IOOperation.OPEN, resultFileFilter);
      }
      
      
      // The open directory is updated after each successful read, so the last successful file's
      // folder is remembered.
      Task readTask =
          createFileReadTask(file, resultFileFilter, true, (s, n) -> {
            if (s == IOStatus.SUCCESS) {
              setDefaultDirectory(IOOperation.OPEN, file.getParent());
            }
          }, consumer);

      consumer.accept(readTask);
    }
  }

  private abstract class AbstractIOInputTask implements Task {

    protected final File file;
    protected IOStatus status;
    protected InputHandler handler;
    private final boolean createBundle;
    private final BiConsumer<IOStatus, Network> callbackOnDone;
    private final Consumer<Task> taskRunner;

    private DefaultNetwork net;

    public AbstractIOInputTask(File file, boolean createBundle,
        BiConsumer<IOStatus, Network> callbackOnDone,
        Consumer<Task> taskRunner) {
      super();
      this.file = file;
      this.createBundle = createBundle;
      this.callbackOnDone = callbackOnDone;
      this.taskRunner = taskRunner;
    }

    @Override
    public List<Network> getDependentNetworks() {
      return null;
    }

    @Override
    public List<NetworkCollection> getDependentNetworkCollections() {
      return null;
    }

    @Override
    public void doWorkInBackground(TaskState state) throws IOException {
      if (status == IOStatus.CANCEL || status == IOStatus.FAIL || state.isCancelled()) {
        return;
      }
      // Preset to FAIL so that a read which throws reports FAIL even if the task was cancelled
      // meanwhile.
      if (status == null) {
        status = IOStatus.FAIL;
      }

      // The file is read into a fresh network that the mediator only learns about in createBundle,
      // so a failed read leaves the mediator unchanged.
      this.net = mediator.createDummyNetwork();
      try {
        readFromFile(file, handler, net);
        status = IOStatus.SUCCESS;
      } catch (InterruptedIOException iioe) {
        status = IOStatus.CANCEL;
      }
    }

    @Override
    public void done(CompletionStatus status, TaskState state) {
      // Unlike the output task, a SUCCESS is also downgraded when the task state was cancelled
      // after the work finished.
      if (this.status == IOStatus.SUCCESS) {
        if (status.getState() != CompletionStateValue.WORKDONE || state.isCancelled()) {
          this.status = state.isCancelled() ? IOStatus.CANCEL : IOStatus.FAIL;
        }
      } else if (this.status == null) {
        this.status = state.isCancelled() ? IOStatus.CANCEL : IOStatus.FAIL;
      }

      try {
        // A bundle is created only on success and when requested. Siena session files never get
        // one.
        if (this.status == IOStatus.SUCCESS && createBundle) {
          // do not create a bundle for the siena session handler
          if (!(handler instanceof SienaSessionInputHandler)) {
            createBundle(file, handler, net, taskRunner);
          }
        }

        doOpenCleanup(file, this.status, mediator);

        Throwable e = status.getUnderlyingReason();
        if (e instanceof OutOfMemoryError) {
          CaldeniaWindow.outOfMemory((OutOfMemoryError) status.getUnderlyingReason());
        } else if (e instanceof FileNotFoundException) {
          LOGGER.error("file " + file + " could not be found");
        } else if (e != null) {
          LOGGER.error("file " + file + " could not be read", e);
        }
      } finally {
        if (callbackOnDone != null) {
          // The callback gets the network only on SUCCESS and null otherwise, even if part of the
          // file was read.
          callbackOnDone.accept(this.status, this.status == IOStatus.SUCCESS ? net : null);
        }
      }
    }
  }

  private Task createFileReadTask(File file, NewExtensionFileFilter selectedFilter, boolean createBundle,
      BiConsumer<IOStatus, Network> onDone, Consumer<Task> taskRunner) {
    return new AbstractIOInputTask(file, createBundle, onDone, taskRunner) {
      @Override
      public String getTaskName() {
        return "io.open.title";
      }

      @Override
      public String getTaskDescription() {
        return "io.open.description";
      }

      @Override
      public boolean prepare(TaskState state) {
        if (state.isCancelled()) {
          return false;
        }
        // get extension of chosen file
        selectedFilter.getExtension(file);

        InputHandlerFactory handlerFactory =
            (InputHandlerFactory) filterHandlerMap.get(selectedFilter);

        // The merged filter has no handler of its own; the handler is chosen by the last character
        // of the name, so "a.graphmlz" uses the zip handler and "a.graphml" the plain one.
        if (selectedFilter.equals(mergedGraphMLFileFilter)) {
          handlerFactory =
              file.getName().toLowerCase().endsWith("z") ? zipGraphMLHandler : graphMLHandler;
        }

        IOOptionsDialog optionsDlg = null;
        if (showOptionsDialog && handlerFactory.isInputOptionsEnabled()) {
          IOOptions options = handlerFactory.getInputOptions();
          options.setFile(file);
          options.setNetwork(null);
          optionsDlg = new IOOptionsDialog(options, parentFrame);
        }

        if (optionsDlg != null && optionsDlg.getPressedButton() != JOptionPane.OK_OPTION) {
          status = IOStatus.CANCEL;
          return false;
        }

        this.handler = handlerFactory.getInputHandler();
        return true;
      }
    };
  }

  /**
   * Creates a task to read the file {@code file}. Whether or not the network will be added to the
   * mediator is determined by {@code createBundle}, the callback is invoked when the task has been
   * executed.
   * 
   * @param file
   *          file to read
   * @param createBundle
   *          whether to add network to mediator and set active
   * @param onDone
   *          callback executed when the task has been invoked
   * @return the read task
   */
  public Task createReadTask(File file, boolean createBundle, BiConsumer<IOStatus, Network> onDone) {
    // The task runner passed here runs follow-up tasks, such as the default layout, synchronously
    // inside done(). prepare and done always run, and the work step runs only if prepare succeeded
    // and the state is not cancelled.
    return new AbstractIOInputTask(file, createBundle, onDone, (t) -> {
      // runs follow-up tasks synchronously in the calling thread

      TaskState state = new TaskState() {
        private boolean isCancelled = false;

        @Override
        public void setProgress(int p) {
        }

        @Override
        public boolean isCancelled() {
          return isCancelled;
        }

        @Override
        public void cancel() {
          isCancelled = true;
        }
      };

      boolean preparedSuccessfully = false;
      Throwable failureReason = null;
      // The state advances from PREPARATIONFAILED to WORKFAILED to WORKDONE, so an exception
      // leaves the last stage reached as the completion state.
      CompletionStateValue completionState = CompletionStateValue.PREPARATIONFAILED;

      try {
        preparedSuccessfully = t.prepare(state);
        if (preparedSuccessfully) {
          completionState = CompletionStateValue.WORKFAILED;
          if (!state.isCancelled()) {
            t.doWorkInBackground(state);
            completionState = CompletionStateValue.WORKDONE;
          }
        }
      } catch (Exception | OutOfMemoryError e) {
        failureReason = e;
        return;
      } finally {
        final CompletionStateValue finalCompletionState = completionState;
        final Throwable finalFailureReason = failureReason;
        CompletionStatus status = new CompletionStatus() {
          @Override
          public CompletionStateValue getState() {
            return finalCompletionState;
          }

          @Override
          public Throwable getUnderlyingReason() {
            return finalFailureReason;
          }
        };
        t.done(status, state);
      }
    }) {
      @Override
      public String getTaskName() {
        return "io.openfile.title";
      }

      @Override
      public String getTaskDescription() {
        return "io.openfile.description";
      }

      @Override
      public boolean prepare(TaskState state) {
        if (state.isCancelled()) {
          return false;
        }
        // The handler is chosen by file extension alone, with no file dialog and no options
        // dialog.
        Set<InputHandlerFactory> handlerSet = getInputHandlersByExtension(file);
        getExtension(file);

        String[] descr;
        switch (handlerSet.size()) {
          // no supported file type
          case 0:
            // An unknown or missing extension is reported as CANCEL, not FAIL.
            status = IOStatus.CANCEL;
            return false;

            // exactly one supported file type
          case 1:
            InputHandlerFactory handlerFactory = handlerSet.iterator().next();
            // The zip handler is not in the OPEN list, so compressed GraphML is matched through
            // the plain handler and redirected here by the trailing "z".
            if (handlerFactory instanceof GraphMLIOHandler && file.getName().toLowerCase().endsWith("z")) {
              handlerFactory = zipGraphMLHandler;
            }
            this.handler = handlerFactory.getInputHandler();
            return true;

          default:
            // more than one file type: prompt user to choose
            descr = new String[handlerSet.size()];
            // build array with descriptions of potential handlers
            int counter = 0;
            for (InputHandlerFactory factory : handlerSet) {
              String fileFormatDescription = factory.getFileFormatDescription();
              // hack, moving "CSV" variants to the front
              if (fileFormatDescription.equals("CSV files")) {
                descr[counter++] = descr[0];
                descr[0] = fileFormatDescription;
              } else {
                descr[counter++] = fileFormatDescription;
              }
            }
            // prompt user to choose handler
            Object choice = null;
            choice =
                JOptionPane.showInputDialog(mediator.getWindow(), "select file format",
                    "format selection", JOptionPane.QUESTION_MESSAGE, null, descr, descr[0]);
            if (choice == null) {
              this.status = IOStatus.CANCEL;
              return false;
            }
            // The choice is matched back by description, so if two factories share a description
            // the first one in set iteration order is used.
            for (InputHandlerFactory factory : handlerSet) {
              if (factory.getFileFormatDescription().equals(choice)) {
                this.handler = factory.getInputHandler();
                return true;
              }
            }
            status = IOStatus.FAIL;
            return false;
        }
      }
    };
  }

  /**
   * Reads a file with the specified name and returns the resulting network.
   * 
   * @param file
   *          the file to read from
   * @param createBundle
   *          if true the resulting network (if any) will be added to the application's
   *          {@code Mediator} and set as active
   * @return null if reading did not succeed; the resulting network otherwise
   */
  public DefaultNetwork read(File file, boolean createBundle) {
    // Any follow-up tasks run synchronously before this returns. The result is null unless the
    // read ended in SUCCESS.
    DefaultNetwork[] holder = new DefaultNetwork[1];

    IOStatus resultStatus = runIOTaskImmediately((callback) -> {
      Task t = createReadTask(file, createBundle, (status, n) -> {
        holder[0] = (DefaultNetwork) n;
        callback.accept(status);
      });

      return t;
    });

    return resultStatus == IOStatus.SUCCESS ? holder[0] : null;
  }

  /**
   * Pre and post modification events are always paired, even when the read throws.
   */
  private void readFromFile(File fileToLoad, InputHandler inputHandler, Network network) throws IOException {
    if (inputHandler instanceof BibtexListInputHandler) {
      ((BibtexListInputHandler) inputHandler).setFolder(fileToLoad.getAbsoluteFile().getParentFile());
    }
    if (inputHandler instanceof SienaSessionInputHandler) {
      ((SienaSessionInputHandler) inputHandler).setSessionFile(fileToLoad);
    }
    network.fireNetworkModificationPreEvent(NETWORK_MODIFICATION_EVENT_NAME);
    try {
      try (InputStream randInPath = Files.newInputStream(fileToLoad.toPath());
          BufferedInputStream in = new BufferedInputStream(randInPath)) {
        inputHandler.read(in, network);
      }
    } finally {
      network.fireNetworkModificationPostEvent(NETWORK_MODIFICATION_EVENT_NAME);
    }
  }

  private void doDefaultLayoutPromptMany(Consumer<Task> taskCreator, Network n) {
    int largeNetworkLimit = 200000;

    // Nodes and edges are counted together; for example 150000 nodes plus 60000 edges is 210000,
    // which reaches the 200000 limit and triggers the prompt.
    if (n.numberOfEdges() + n.numberOfNodes() >= largeNetworkLimit) {
      String question =
          "<html>This network has more than "
              + largeNetworkLimit
              + " of elements. <br>Apply the default layout? The layout computation might take a while.";
      int result =
          JOptionPane.showConfirmDialog(mediator.getWindow(), question, "large network",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);
      if (result != JOptionPane.YES_OPTION) {
        // leave layout as is
        return;
      }
    }

    taskCreator.accept(new QuickLayoutTask(n, true, mediator));
  }

  /**
   * Order matters here. The network is registered with the mediator before the bundle is looked
   * up. The file's zoom is applied after fitting the content, so it overrides the fit. The bundle
   * is marked saved last, so none of the earlier steps leave it flagged as modified. Painting is
   * re-enabled even if a step throws.
   */
  private void createBundle(File file, InputHandler handler, DefaultNetwork net, Consumer<Task> taskCreator) {
    net.initializeNetwork();

    mediator.setNetwork(net, true);
    // shown at once, so the file's zoom below goes to its own view
    mediator.setActiveNetwork(net);

    try {
      NetworkBundle bundle = mediator.getBundle(net);

      net.getGraph2D().firePreEvent(Lang.getString("command.createNetwork"));
      try {
        if (bundle != null) {
          bundle.setInHandler(handler);
        }

        CaldeniaWindow win = mediator.getWindow();
        if (win != null) {
          win.doFitContent(net);
        }
      } finally {
        net.getGraph2D().firePostEvent(Lang.getString("command.createNetwork"));
      }
      restoreZoomAndPosition(net, handler);

      if (handler.doLayoutAfterLoading()) {
        doDefaultLayoutPromptMany(taskCreator, net);
      }

      // Only the plain GraphML handler is kept as the bundle's save handler; files in any other
      // format are bound with a null handler.
      if (handler.equals(graphMLHandler)) {
        if (bundle != null) {
          bundle.setSaved(file, graphMLHandler);
        }
      } else {
        if (bundle != null) {
          bundle.setSaved(file, null);
        }
      }

    } finally {
      mediator.setPaintEnabled(net, true);
    }
  }

  /**
   * Zoom and position are applied independently, each only if the file provided one, and neither
   * without a window.
   */
  private void restoreZoomAndPosition(Network net, InputHandler handler) {
    if (mediator == null || net == null) {
      return;
    }
    if (mediator.getWindow() == null) {
      return;
    }

    Double z = handler.getViewZoom();

    if (z != null) {
      if (mediator.getWindow() == null) {
        return;
      }
      mediator.getWindow().getZoomer().doZoom(z);
    }

    Point position = handler.getViewPosition();

    if (position != null) {
      NetworkBundle bundle = mediator.getBundle(net);
      as view = bundle.getView();
      view.b(position.x, position.y);
    }

  }

  @SuppressWarnings("unused")
  private void removeZoomAndPos(Network n) {
    if (n == null) {
      return;
    }
    n.getNetworkAttributeManager().removeAttribute(NETWORK_ZOOM);
    n.getNetworkAttributeManager().removeAttribute(NETWORK_POS);
  }

  @SuppressWarnings("unused")
  private void addZoomAndPos(Network n) {
    if (mediator == null) {
      LOGGER.error("no mediator available");
      return;
    }
    if (!mediator.isInGUIMode()) {
      LOGGER.error("mediator not in gui mode");
      return;
    }

    if (n == null) {
      return;
    }
    NetworkBundle bundle = mediator.getBundle(n);
    if (bundle == null) {
      LOGGER.warn("no bundle associated with network");
      return;
    }
    as view = bundle.getView();
    if (view == null) {
      LOGGER.warn("no view associated with network");
      return;
    }

    NetworkAttribute na =
        n.getNetworkAttributeManager().getAttribute(NETWORK_ZOOM);
    if (na == null) {
      na =
          n.getNetworkAttributeManager().createAttribute(NETWORK_ZOOM,
              AttributeStructure.AttributeType.Decimal);
      na.set(view.z());
    }

    na = n.getNetworkAttributeManager().getAttribute(NETWORK_POS);
    if (na == null) {
      na =
          n.getNetworkAttributeManager().createAttribute(NETWORK_POS,
              AttributeStructure.AttributeType.Text);
      Point position = view.E();
      na.set(position.x + ", " + position.y);
    }

  }

  /**
   * The status is never null here, since done() maps a missing status to CANCEL or FAIL. A
   * successful open switches to the analysis view mode.
   */
  private void doOpenCleanup(File file, IOStatus openSuccessful, Mediator mediator) {
    if (!mediator.isInGUIMode()) {
      return;
    }

    switch (openSuccessful) {
      case FAIL:
        JOptionPane.showMessageDialog(parentFrame, "failed to open file " + file.getName(),
            STATUS_OPEN_FAILED, JOptionPane.ERROR_MESSAGE);
        parentFrame.setStatus(STATUS_OPEN_FAILED);
        break;

      case CANCEL:
        parentFrame.setStatus(STATUS_OPEN_CANCELED);
        break;

      case SUCCESS:
        // update file menu
        // set status
        parentFrame.getMruFilesHandler().add(file);
        parentFrame.updateFileMenu();
        parentFrame.updateTitle();
        parentFrame.setStatus(STATUS_OPEN);
        parentFrame.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
    }
  }

  /**
   * 
   * Returns a file chooser for the given the operation. Titles, selection modes and file filters
   * are set in order to customize the dialog for each operation.
   * 
   * @param operation
   *          The operation the file chooser will be used for.
   * @param networkName
   *          The network name used in the dialog title of save and export dialogs.
   * @return The configured file chooser for the operation.
   */
  public FileChooser getFileChooser(IOOperation operation, String networkName) {
    String defaultDir = "";
    File exportDir = null;
    boolean multiSelection = false;
    Mode approveButtonMode = FileChooser.Mode.OPEN;
    FileSelectionMode fileSelectionMode = FileSelectionMode.FILES_ONLY;
    String dialogTitle = null;
    switch (operation) {
      case OPEN:
        defaultDir = ConfigurationManager.getString(GENERAL_OPEN_DIRECTORY);
        multiSelection = true;
        approveButtonMode = FileChooser.Mode.OPEN;
        fileSelectionMode = FileSelectionMode.FILES_ONLY;
        dialogTitle = Lang.getString("io.filedialog.open.title");
        break;

      case SAVE:
        defaultDir = ConfigurationManager.getString(GENERAL_SAVE_DIRECTORY);
        multiSelection = false;
        approveButtonMode = FileChooser.Mode.SAVE;
        fileSelectionMode = FileSelectionMode.FILES_ONLY;
        dialogTitle = MessageFormat.format(
            Lang.getString("io.filedialog.save.title"), networkName);
        break;

      case EXPORT:
        defaultDir = ConfigurationManager.getString(GENERAL_SAVE_DIRECTORY);
        multiSelection = false;
        approveButtonMode = FileChooser.Mode.SAVE;
        fileSelectionMode = FileSelectionMode.FILES_ONLY;
        dialogTitle = MessageFormat.format(
            Lang.getString("io.filedialog.export.title"), networkName);
        break;

      case EXPORTTODIR:
        // select a directory
        defaultDir = ConfigurationManager.getString(GENERAL_SAVE_DIRECTORY);
        // For example a stored "a/b" opens the chooser in "a" with "b" preselected. With no parent
        // the chooser starts at "".
        exportDir = new File(defaultDir);
        defaultDir = exportDir.getParent();
        defaultDir = defaultDir == null ? "" : defaultDir;

        multiSelection = false;
        approveButtonMode = FileChooser.Mode.SAVE;
        fileSelectionMode = FileSelectionMode.DIRECTORIES_ONLY;
        dialogTitle =
            Lang.getString("io.filedialog.exportall.title");
        break;
      case EXPORT_ANIMATION:
        defaultDir = ConfigurationManager.getString(GENERAL_SAVE_DIRECTORY);
        multiSelection = false;
        approveButtonMode = FileChooser.Mode.SAVE;
        fileSelectionMode = FileSelectionMode.FILES_ONLY;
        dialogTitle =
            Lang.getString("io.filedialog.exportanimation.title");
        break;
    }
    FileChooser chooser = FileChooserFactory.getChooser(approveButtonMode, defaultDir);
    // The accept-all filter is off by default; only OPEN switches it on, and the write operations
    // switch it off again below.
    chooser.setAcceptAllFileFilterUsed(false);

    chooser.setMultiSelectionEnabled(multiSelection);
    chooser.setFileSelectionMode(fileSelectionMode);
    if (dialogTitle != null) {
      chooser.setDialogTitle(dialogTitle);
    }

    // if directory
    if (operation == IOOperation.EXPORTTODIR) {
      chooser.setSelectedFile(exportDir);
      return chooser;
    }

    // get filters
    NewExtensionFileFilter preferredFilter = null;

    ArrayList<IOHandlerInterface> h = getHandlers(operation);
    List<NewExtensionFileFilter> filters = new ArrayList<>();

    // don't limit the export by adding additional file filters in
    // "export graphic"
    if (operation != IOOperation.EXPORT_ANIMATION) {
      // fill filter list
      for (IOHandlerInterface handler : h) {
        NewExtensionFileFilter filter = filterHandlerMap.getKey(handler);
        {
          // if filter corresponds to graphml, use merged filter in input dialog
          if (graphMLHandler.equals(filterHandlerMap.get(filter))) {
            if (operation == IOOperation.OPEN) {
              filter = mergedGraphMLFileFilter;
            }
          }

          // when saving, preselect the "graphmlz" filter
          if (operation == IOOperation.SAVE) {
            if (zipGraphMLHandler.equals(filterHandlerMap.get(filter))) {
              preferredFilter = filter;
            }
          }
          filters.add(filter);
        }
      }
    }

    // if "graphmlz" did not exist
    if (preferredFilter == null) {
      // retrieve global default (wrt operation)
      Integer idx = lastHandlerIndex.get(operation.ordinal());

      if (idx != null && idx >= 0 && idx < filters.size()) {
        preferredFilter = filters.get(idx);
      }
    }

    // sort list according to description
    final String[] descr =
        filters.stream().map(ExtensionFileFilter::getDescription).toArray(String[]::new);
    // Sorts positions by description, case-insensitively, without reordering the underlying list.
    final Stream<NewExtensionFileFilter> sortedFiltersStream =
        IntStream.range(0, filters.size()).boxed()
            .sorted(Comparator.comparing((Integer i) -> descr[i], String.CASE_INSENSITIVE_ORDER))
            .map(filters::get);

    // add to filechooser
    List<NewExtensionFileFilter> sortedFilters =
        sortedFiltersStream.collect(Collectors.toList());

    // Open dialogs never preselect a format, regardless of the stored index.
    if (operation == IOOperation.OPEN) {
      chooser.setAcceptAllFileFilterUsed(true);
      // delete preferred filter
      preferredFilter = null;
    }

    for (NewExtensionFileFilter filter : sortedFilters) {
      LOGGER.trace(filter.getDescription());
      chooser.addChoosableFileFilter(filter);
    }

    if (preferredFilter != null) {
      // set default file filter
      chooser.setFileFilter(preferredFilter);
    }

    // configure extension handling and overwrite confirmation for write operations
    if (operation == IOOperation.EXPORT || operation == IOOperation.SAVE
        || operation == IOOperation.EXPORT_ANIMATION) {
      chooser.setAdjustExtensionOnApproval(true);
      chooser.setAdjustExtensionOnSelectionChange(true);
      chooser.setConfirmOverwritingOnApproval(true);
      chooser.setAcceptAllFileFilterUsed(false);
    }

    if (operation == IOOperation.EXPORT) {
      chooser.setAskForFormatFirst(true);
    }

    return chooser;
  }

  @SuppressWarnings("unused")
  private String getBaseName(String filename) {
    String prefix = filename;
    if (prefix.indexOf(".") != -1) {
      for (String ext : extensions) {
        if (prefix.endsWith(ext)) {
          prefix = prefix.substring(0, prefix.length() - ext.length() - 1);
          break;
        }
      }
    }

    return prefix;
  }

  public void setParentFrame(CaldeniaWindow parent) {
    this.parentFrame = parent;
  }

  // handlers to retrieve

  private Set<InputHandlerFactory> getInputHandlersByExtension(File file) {
    // Only handlers registered for OPEN are considered. A handler that throws while being checked
    // is skipped.
    ArrayList<IOHandlerInterface> list = handlers.get(IOOperation.OPEN.ordinal());
    String extension = getExtension(file);
    Set<InputHandlerFactory> validList = new HashSet<>();

    // no extension, no handler
    if ("".equals(extension)) {
      return validList;
    }

    // add the matching handlers; compressed GraphML goes to the plain handler, which prepare
    // redirects to the zip handler
    for (IOHandlerInterface handler : list) {
      try {
        if (isMatchingIOHandler(handler, extension) || (handler == graphMLHandler
            && GraphMLIOHandler.FILE_EXTENSION_GZIP.equalsIgnoreCase(extension))) {
          validList.add((InputHandlerFactory) handler);
        }
      } catch (RuntimeException e) {
        // ignore handlers that cannot be checked
      }
    }

    return validList;
  }

  private ArrayList<IOHandlerInterface> getHandlers(IOOperation operation) {
    return handlers.get(operation.ordinal());
  }

  private boolean isMatchingIOHandler(IOHandlerInterface handler, String extension) {
    return handler != null
        && Helper4Strings.equalsOneOfIgnoreCase(extension, handler.getFileNameExtensions());
  }

  private String getExtension(File file) {
    // returns the last extension of the file name
    String[] extensions = Helper4Filenames.getExtensions(file.getName());
    return extensions[extensions.length - 1];
  }

  // add handlers to structure

  private void addBuiltInHandlers() {
    // add standard input/output handler
    try {
      createFileFilter(graphMLHandler);
      addHandler(IOOperation.OPEN, graphMLHandler);
      addHandler(IOOperation.SAVE, graphMLHandler);
      addExtensions(graphMLHandler);
      createFileFilter(zipGraphMLHandler);
      addHandler(IOOperation.SAVE, zipGraphMLHandler);
      addExtensions(zipGraphMLHandler);

    } catch (RuntimeException e) {
      LOGGER.debug(LOGGER_ERROR_TEXT, e);
    }
    // add image exporter
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.PNG, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.GIF, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.JPG, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.BMP, true);
    // add vector image exporter
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.PDF, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.EMF, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.EPS, true);
    addImageExportHandler(ImageOutputHandlerFactory.FileFormat.SWF, true);
    // In devel mode the SVG formats use CaldeniaSVGIOHandler instead of the image factory.
    if (Mediator.DEVEL_MODE) {
      addExportOnlyHandler(new CaldeniaSVGIOHandler(ImageOutputHandlerFactory.FileFormat.SVG), true);
      addExportOnlyHandler(new CaldeniaSVGIOHandler(ImageOutputHandlerFactory.FileFormat.SVGZ), true);
    } else {
      addImageExportHandler(ImageOutputHandlerFactory.FileFormat.SVG, true);
      addImageExportHandler(ImageOutputHandlerFactory.FileFormat.SVGZ, true);
    }

    // CSV is not offered for export to a directory.
    addInputExportHandler(new CSVIOHandlerFactory(), false);
    addInputExportHandler(new DLIOHandler(), true);
    addInputExportHandler(new PAJEKIOHandler(), true);
    // RSiena handlers
    addInputOnlyHandler(new SienaInputHandlerFactory());
    addInputOnlyHandler(new SienaSessionInputHandlerFactory());


    addInputOnlyHandler(new EventListInputHandlerFactory());
    addInputOnlyHandler(new CRAInputHandler());
    addInputExportHandler(new JSONHandler(), true);
    if (Mediator.DEVEL_MODE) {
      addInputOnlyHandler(new BibtexFileInputHandler());
      addInputOnlyHandler(new BibtexListInputHandler());
    }
    addInputExportHandler(new DOTHandler(), true);
    addInputExportHandler(new GMLIOHandler(), true);
    addInputExportHandler(new VSNIOHandler(), true);
    addInputExportHandler(new GWIOHandler(), true);
    addInputOnlyHandler(new GedInputHandler());


    // transport applications
    if (Mediator.DEVEL_MODE) {
      addInputExportHandler(new TransportGraphIOHandler(), true);
    }
  }

  private void addInputOnlyHandler(IOHandlerInterface handler) {
    try {
      createFileFilter(handler); // register the file filter
      addHandler(IOOperation.OPEN, handler);
      addExtensions(handler);
    } catch (RuntimeException e) {
      LOGGER.debug(LOGGER_ERROR_TEXT, e);
    }
  }

  private void addInputExportHandler(IOHandlerInterface handler, boolean insertDirectlySecond) {
    try {
      createFileFilter(handler); // register the file filter
      addHandler(IOOperation.OPEN, handler);
      addHandler(IOOperation.EXPORT, handler);
      if (insertDirectlySecond) {
        addHandler(IOOperation.EXPORTTODIR, handler);
      }
      addExtensions(handler);
    } catch (RuntimeException e) {
      LOGGER.debug(LOGGER_ERROR_TEXT, e);
    }
  }

  private void addImageExportHandler(FileFormat fileFormat, boolean insertDirectlySecond) {
    ImageOutputHandlerFactory factory = new ImageOutputHandlerFactory(fileFormat);
    addExportOnlyHandler(factory, insertDirectlySecond);
  }

  private void addExportOnlyHandler(IOHandlerInterface handler, boolean insertDirectlySecond) {
    try {
      createFileFilter(handler); // register the file filter
      addHandler(IOOperation.EXPORT, handler);
      if (insertDirectlySecond) {
        addHandler(IOOperation.EXPORTTODIR, handler);
      }
      addExtensions(handler);
    } catch (RuntimeException e) {
      LOGGER.debug(LOGGER_ERROR_TEXT, e);
    }
  }

  private void addExtensions(IOHandlerInterface handler) {
    for (String extension : handler.getFileNameExtensions()) {
      extensions.add(extension);
    }
  }

  /**
   * Each handler instance gets its own filter. The label comes from the language file when its ID
   * has an entry there and from the handler's description otherwise.
   */
  private void createFileFilter(IOHandlerInterface handler) {
    String formatID = handler.getFileFormatID();
    String formatName =
        Lang.hasString(formatID) ? Lang.getString(formatID + ".name") : handler
            .getFileFormatDescription();
    NewExtensionFileFilter fileFilter =
        new NewExtensionFileFilter(formatName, handler.getFileNameExtensions());

    fileFilter.setExtensionListInDescription(true);
    filterHandlerMap.put(fileFilter, handler);
    return;

  }

  private void addHandler(IOOperation operation, IOHandlerInterface handler) {
    handlers.get(operation.ordinal()).add(handler);
  }

  /**
   * Retrieve the first handler of the given type and extension.
   * 
   * @param operation
   *          Type of the handler to be retrieved.
   * @param extension
   *          Extension constraint
   * @return The first handler of the given type and extension.
   */
  public IOHandlerInterface getHandlerByExtension(IOOperation operation, String extension) {

    // Returns the first match in registration order, or null.
    IOHandlerInterface handler;
    ArrayList<IOHandlerInterface> list = handlers.get(operation.ordinal());
    Iterator<IOHandlerInterface> iterator = list.iterator();

    while (iterator.hasNext()) {
      handler = iterator.next();
      try {
        if (isMatchingIOHandler(handler, extension)) {
          return handler;
        }
      } catch (RuntimeException e) {
        // ignore
      }
    }
    return null;
  }

  /**
   * Stores the handler's position in the operation's list. A filter that is no handler's key, such
   * as the merged GraphML one, leaves the stored index unchanged. If several handlers match, the
   * last one wins.
   */
  private void storeUsedFileChooser(IOOperation operation, FileFilter fileFilter) {
    if (fileFilter == null) {
      lastHandlerIndex.set(operation.ordinal(), -1);
    }

    ArrayList<IOHandlerInterface> operationHandlers = getHandlers(operation);
    for (int i = 0; i < operationHandlers.size(); i++) {
      if (fileFilter.equals(filterHandlerMap.getKey(operationHandlers.get(i)))) {
        lastHandlerIndex.set(operation.ordinal(), i);
      }
    }

  }
}
