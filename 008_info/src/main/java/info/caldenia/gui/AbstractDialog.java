package info.caldenia.gui;

import info.caldenia.base.Mediator;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.ConfigurationHolder;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.commons.configuration2.Configuration;

/**
 * Base of the program's dialogs: content above a row of buttons, position and size kept in the
 * user configuration under the dialog's key.
 */
public abstract class AbstractDialog extends JDialog implements ConfigurationHolder {
	private static final long serialVersionUID = 1L;

	/** buttons of {@link #createButtonPane(int)}, combined with | */
	public static final int OK_BUTTON = 1;
	public static final int APPLY_BUTTON = 2;
	public static final int RESET_BUTTON = 16;
	public static final int CLOSE_BUTTON = 8;
	/** a button that stores the dialog's values as the template for new items */
	public static final int TEMPLATE_BUTTON = 4;

	private static final String DIALOG_CONFIG_PREFIX = "gui.dialog.";

	protected final Mediator m_mediator;
	/** the apply button, once {@link #createButtonPane(int, JPanel)} made one */
	protected JButton applyButton;
	/** names the dialog's settings in the configuration */
	protected final String dialogKey;

	/** the title is the message of the key */
	protected AbstractDialog(String title, CaldeniaWindow window) {
		this(title, Lang.getString(title), window);
	}

	protected AbstractDialog(String dialogKey, String title, CaldeniaWindow window) {
		super(window, title);
		this.m_mediator = window.getMediator();
		this.dialogKey = DIALOG_CONFIG_PREFIX + dialogKey.replace(' ', '_');
	}

	protected AbstractDialog(String dialogKey, String title, Mediator mediator) {
		super(mediator.getWindow(), title);
		this.m_mediator = mediator;
		this.dialogKey = DIALOG_CONFIG_PREFIX + dialogKey.replace(' ', '_');
	}

	/** the content of the dialog */
	protected abstract JComponent createDialogComponent();

	/** the buttons at the bottom */
	protected abstract JComponent createButtonComponent();

	/** applies the settings of the dialog */
	protected void doApply() {
	}

	/** sets the dialog back to the current state of the program */
	protected void doReset() {
	}

	/** stores the dialog's values as the template for new items (template button) */
	protected void doCreateTemplate() {
	}

	/** hides the dialog (close button, window closing) */
	protected void doClose() {
		setVisible(false);
	}

	/** builds the dialog; subclasses call it at the end of their constructor */
	protected void initDialog() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createDialogComponent(), BorderLayout.CENTER);
		getContentPane().add(createButtonComponent(), BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
		retrieveConfiguration(ConfigurationManager.getConfig());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				doClose();
			}
		});
	}

	/** an empty row for buttons, right-aligned */
	protected JPanel createEmptyButtonPane() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBorder(getSmallEmptyBorder());
		return panel;
	}

	/** the standard buttons given by the flags (OK_BUTTON, APPLY_BUTTON, RESET_BUTTON, TEMPLATE_BUTTON, CLOSE_BUTTON) */
	protected JComponent createButtonPane(int buttons) {
		return createButtonPane(buttons, createEmptyButtonPane());
	}

	/** adds the standard buttons given by the flags to the panel */
	protected JComponent createButtonPane(int buttons, JPanel panel) {
		if ((buttons & OK_BUTTON) != 0) {
			JButton ok = new JButton("ok");
			ok.addActionListener(e -> {
				doApply();
				doClose();
			});
			panel.add(ok);
			getRootPane().setDefaultButton(ok);
		}
		if ((buttons & APPLY_BUTTON) != 0) {
			applyButton = new JButton(Lang.getString("button.apply"));
			applyButton.addActionListener(e -> doApply());
			panel.add(applyButton);
		}
		if ((buttons & RESET_BUTTON) != 0) {
			JButton reset = new JButton("reset");
			reset.addActionListener(e -> doReset());
			panel.add(reset);
		}
		if ((buttons & TEMPLATE_BUTTON) != 0) {
			JButton template = new JButton("as template");
			template.addActionListener(e -> doCreateTemplate());
			panel.add(template);
		}
		if ((buttons & CLOSE_BUTTON) != 0) {
			JButton close = new JButton(Lang.getString("button.close"));
			close.setMnemonic(Lang.getString("button.close.mnemonic").charAt(0));
			close.addActionListener(e -> doClose());
			panel.add(close);
		}
		return panel;
	}

	/** a narrow empty border around dialog parts */
	public static Border getSmallEmptyBorder() {
		return BorderFactory.createEmptyBorder(5, 5, 5, 5);
	}

	/** the texts of the direction choice: index 0 directed, 1 undirected */
	public static String[] getDirectionTexts() {
		return new String[] { "directed", "undirected" };
	}

	/** the texts of the confirmation choice: index 0 confirmed (3), 1 by receiver (2), 2 by sender (1) */
	public static String[] getConfirmationTexts() {
		return new String[] { "confirmed", "confirmed by receiver only", "confirmed by sender only" };
	}

	@Override
	public void storeConfiguration(Configuration config) {
		Rectangle bounds = getBounds();
		config.setProperty(dialogKey + ".x", bounds.x);
		config.setProperty(dialogKey + ".y", bounds.y);
		config.setProperty(dialogKey + ".width", bounds.width);
		config.setProperty(dialogKey + ".height", bounds.height);
	}

	@Override
	public void retrieveConfiguration(Configuration config) {
		if (config.containsKey(dialogKey + ".width")) {
			Dimension min = new Dimension(config.getInt("gui.dialog.minWidth", 100), config.getInt("gui.dialog.minHeight", 100));
			setBounds(config.getInt(dialogKey + ".x", getX()), config.getInt(dialogKey + ".y", getY()),
					Math.max(min.width, config.getInt(dialogKey + ".width")), Math.max(min.height, config.getInt(dialogKey + ".height")));
		}
	}
}
