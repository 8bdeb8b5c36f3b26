/*
 * Modal dialog that installs comma-separated R packages through an interactive R process and
 * reports progress in an embedded console. A worker thread started by the button runs the install.
 * It first creates the user library directory with a short R run. It then starts an RProcess,
 * picks a random CRAN mirror and sends install.packages. It waits for a marker line and then
 * checks each package with installed.packages(). The button and the busy icon are toggled by
 * swapBusy around this work, and closing the dialog kills the R process.
 */
package info.caldenia.rconsole.commands;

import info.caldenia.console.ConsoleDisplay;
import info.caldenia.rconsole.RConnectionHandler;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class InstallDialog extends JDialog {

  private static final long serialVersionUID = 1L;
  private static final String INSTALLATION_COMPLETED_MSG =
      "Installation script finished.";
  private final String library;

  /**
   * Set by startInstall on the worker thread and destroyed by the close handler if one was
   * started.
   */
  private RProcess R;

  private GridBagConstraints gbc;
  private ConsoleDisplay console;
  private JLabel lExplanation;
  private JLabel lBusy;
  private JLabel lNone;
  private JButton bInstall;

  public InstallDialog(Window parent, String library) {
    super( parent, DEFAULT_MODALITY_TYPE );
    this.library = library;

    initComponents();
    initLayout();

    this.setTitle( "Install R packages: " + this.library );
    this.pack();
    this.setLocationRelativeTo( parent );
    this.setModalityType( Dialog.ModalityType.APPLICATION_MODAL );
    this.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    this.addWindowListener( new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if( R != null ) {
          R.destroy();
        }
        super.windowClosing(e);
      }
    });
    this.setResizable( false );

    // The dialog is application-modal, so this call blocks the constructing thread until the
    // dialog is closed; loadLibs relies on that to retry require() only afterwards.
    setVisible( true );
  }

  private void initComponents() {
    this.lExplanation = new JLabel(
        "<html>Caldenia will try to install the libraries \"" + library
            + "\", which are required for the interaction with R."
            + "<br />Please start the installation with the \"Start Installation\" button below and close this dialog "
            + "when the installation is finished.<br>If you don't want to install, close this dialog.</html>" );
    lExplanation.setPreferredSize( new Dimension( 400, 100 ) );



    bInstall = new JButton( "Start Installation" );

    bInstall.addActionListener( new ActionListener() {


      public void actionPerformed(ActionEvent e) {
        // startInstall sleeps and blocks on R output, so it runs off the event dispatch thread to
        // keep the dialog responsive.
        new Thread() {
          public void run() {
            startInstall();
          }
        }.start();
      }
    } );

    console = new ConsoleDisplay();
    console.getComponent().setPreferredSize( new Dimension( 400, 300 ) );
    console.registerTextColor( "out", Color.blue );
    console.registerTextColor( "in", Color.black );
    console.registerTextColor( "info", Color.green.darker() );
    console.registerTextColor( "err", Color.red );



    lBusy = new JLabel( new ImageIcon( InstallDialog.class
        .getResource( "/de/caldenia/resources/images/ajax-loader.gif" ) ) );
    lBusy.setVisible( false );
    lNone = new JLabel( "" );

  }

  private void initLayout() {
    this.setLayout( new GridBagLayout() );
    this.gbc = new GridBagConstraints();
    this.gbc.fill = GridBagConstraints.BOTH;

    this.gbc.anchor = GridBagConstraints.NORTHWEST;
    this.gbc.insets = new Insets( 0, 5, 5, 5 );
    this.gbc.weightx = 1;
    this.gbc.weighty = 1;

    this.gbc.gridx = 0;
    this.gbc.gridy = 0;
    this.gbc.gridwidth = 2;
    this.add( lExplanation, gbc );

    gbc.gridy++;
    this.add( console.getComponent(), gbc );

    this.gbc.gridy++;
    this.gbc.gridwidth = 1;
    this.gbc.fill = GridBagConstraints.VERTICAL;
    this.gbc.gridx = 0;
    // Empty spacer label filling row 2.
    this.add( new JLabel( "" ), gbc );

    this.gbc.gridx = 0;
    this.gbc.gridy++;
    this.add( lNone, gbc );
    // lNone and lBusy share one cell; swapBusy keeps exactly one of them visible.
    this.add( lBusy, gbc );
    this.gbc.gridx++;
    this.gbc.weightx = 0;
    this.add( bInstall, gbc );

    this.gbc.weightx = 1;
    this.gbc.gridx--;
  }

  /**
   * Toggles instead of setting, so calls must come in pairs; startInstall makes one at its start
   * and one in finally, restoring the button and icon.
   */
  private void swapBusy() {
    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        bInstall.setEnabled( !bInstall.isEnabled() );
        lBusy.setVisible( !lBusy.isVisible() );
        lNone.setVisible( !lNone.isVisible() );
      }
    } );
  }

  private void startInstall() {
    try {
      swapBusy();

      String rcmd = String.valueOf( RConnectionHandler.getRCMD( false ) );
      // Creates the R_LIBS_USER directory in a separate short R run; waitFor blocks until it
      // exits, before the interactive session starts.
      String expr = "dir.create(Sys.getenv('R_LIBS_USER'), recursive = TRUE, showWarnings=FALSE);";
      String cmd = rcmd + " --slave -e \"" + expr + "\"";
      console.writeLine( "Executing command: " + cmd, "info" );

      // A quoted absolute path is passed without its quotes, and the expression as one argument
      String prog = rcmd.startsWith( "\"" ) && rcmd.length() > 1 ? rcmd.substring( 1, rcmd.length() - 1 ) : rcmd;
      new ProcessBuilder( prog, "--slave", "-e", expr ).start().waitFor();
      R = new RProcess( console );
      // Returns the number of CRAN mirrors, which bounds the random pick in install.
      int nrRows = numMirrors( R );
      console.writeLine( "Attempting installation of " + library
          + " to R default library path...", "info" );
      install( R, nrRows );

      // Waits for the marker that the finally clause of the script built in install prints, even
      // when install.packages fails.
      while( !R.getInputStreamWrapper().getBuffer().toString().contains( INSTALLATION_COMPLETED_MSG ) ) {
        Thread.sleep( 1000 );
      }

      // Same comma splitting that install uses to build the package vector.
      String packageNames[] = library.split( "," );
      boolean failure = false;
      for( String packageName : packageNames ) {
        // grep gives the positions of matching installed package names; a match prints like "[1]
        // TRUE", no match prints "logical(0)", so only a match contains TRUE.
        cmd =
            "grep(\"" + packageName
            + "\", installed.packages()[,1]) > 0";
        console.writeLine(
            "Checking whether library '" + packageName + "' has been installed.",
            "out" );
        R.getWriter().writeLine( cmd );
        R.getInputStreamWrapper().clearBuffer();
        // Waits until the answer to the grep command arrives in the cleared buffer.
        while( R.getInputStreamWrapper().getBuffer().length() <= 0 ) {
          Thread.sleep( 1000 );
        }

        if( R.getInputStreamWrapper().getBuffer().toString().contains( "TRUE" ) ) {
          console.writeLine( "Installation of '" + packageName + "' succeeded", "out" );
        } else {
          failure = true;
          console.writeLine( "Installation of '" + packageName + "' failed", "out" );
        }
      }

      R.destroy();

      if( failure ) {
        // The finally clause enables the button again, so the user can rerun the install.
        bInstall.setText( "Retry installation" );
      }
    } catch( Exception ex ) {
      // Any failure lands here, including a failed mirror-count parse or a zero count from
      // numMirrors.
      console.writeLine( ex.getMessage(), "err" );
    } finally {
      swapBusy();
    }
  }

  private int numMirrors(RProcess R) throws InterruptedException {
    RProcess.StreamWrapper stream = R.getInputStreamWrapper();
    RProcess.RWriter R_writer = R.getWriter();
    console.writeLine( "Fetching mirrors...", "info" );
    R_writer.writeLine( "nrow(getCRANmirrors());" );
    // R prints the count as "[1] 120", so the token after the first space, trimmed, is the number;
    // getBuffer blocks until some output is there.
    int rows = Integer.parseInt( stream.getBuffer().toString().split( " " )[1].trim() );
    stream.clearBuffer();
    return rows;
  }



  private void install(RProcess R, int rows) {
    RProcess.RWriter R_writer = R.getWriter();

    Random rand = new Random();
    // nextInt(rows) yields 0 to rows-1, and adding 1 matches R's 1-based ind, e.g. rows 120 gives
    // 1 to 120; rows 0 makes nextInt throw IllegalArgumentException.
    int row = rand.nextInt( rows ) + 1;
    console.writeLine( "Selecting mirror " + row + "...", "info" );
    R_writer.writeLine( "chooseCRANmirror(ind=" + row + ");" );
    String cmd =
        "tryCatch({" + "install.packages(c('" + this.library.replaceAll( ",", "','" )
        + "')";
    // The printed text equals INSTALLATION_COMPLETED_MSG, which startInstall waits for.
    R_writer.writeLine( cmd
        + ");},finally={print('Installation script finished.');});" );

  }

  public static void main(String args[]) {
    // Opens the dialog for two packages and returns once it is closed.
    InstallDialog d = new InstallDialog( null, "Rserve,igraph" );
  }
}
