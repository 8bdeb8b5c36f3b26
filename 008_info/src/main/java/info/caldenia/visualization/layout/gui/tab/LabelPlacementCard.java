/*
 * Wraps the editor of a legacy label placement module inside the card framework. It restyles that
 * editor's Swing components and regroups them under headings. YModuleLayouterHack owns an option
 * handler; setParameters commits pending edits and then applies that handler to the layouter. In
 * development mode a red notice is shown above the options. The card does not fit the network
 * after running and may run off the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class LabelPlacementCard extends AbstractLayoutAlgorithmCard<YModuleLayouterHack.YModuleHackLayouter> {

	/**
	 * One editor lives for the card's lifetime; its component is shown in the panel and its option
	 * handler is read on every run.
	 */
	private YModuleLayouterHack hackEditor = new YModuleLayouterHack();

	/**
	 * Indexed by group position in initializePanel, so the editor may contain at most three
	 * top-level groups.
	 */
	private static final String[] GROUP_NAMES = { "scope", "quality", "model" };

	public LabelPlacementCard(String title, Mediator mediator) {
		super(title, mediator, YModuleLayouterHack.YModuleHackLayouter::new);
	}

	@Override
	public boolean getFitNetwork() {
		return false;
	}

	@Override
	protected boolean setParameters(YModuleLayouterHack.YModuleHackLayouter layouter,
			NetworkAlgorithmTask<LayouterAlgorithm<YModuleLayouterHack.YModuleHackLayouter>> task) {
		// Commits first so that a value still being edited is included in the option handler that
		// is applied next.
		hackEditor.commitValue();
		layouter.apply(hackEditor.getOptionHandler());
		return true;
	}

	@Override
	protected void initializePanel() {
		if (Mediator.DEVEL_MODE) {
			ImageIcon icon;
			try {
				icon = new ImageIcon(ImageIO.read(CaldeniaWindow.class.getResource("resources/img/16x16/info.png")));
			}
			catch (IOException e) {
				// An unreadable image leaves the icon null, and the label is shown with text only.
				icon = null;
			}
			JLabel label = new JLabel("unmaintained legacy algorithm", icon, SwingConstants.LEFT);
			label.setForeground(Color.RED);
			addDummyOptionItem(new DummyCaldeniaOptionItem(label, mediator));
		}

		JComponent component = hackEditor.getComponent();
		int groupIndex = 0;
		// Every top-level child must be a JPanel, or the cast throws. getComponents returns an
		// array, so moving groupPanel to a new parent below does not disturb this loop.
		for (Component groupPanel : component.getComponents()) {
			for (Component child : ((JPanel) groupPanel).getComponents()) {
				if (child instanceof JLabel) {
					JLabel label = ((JLabel) child);
					label.setText(label.getText().toLowerCase());
					System.out.println(label.getLabelFor());
				} else if (child instanceof JComboBox) {
					((JComboBox) child).setRenderer(new DefaultListCellRenderer() {
						@Override
						public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
							// A null value renders as empty text.
							String text = "";
							if (value != null) {
								if (value instanceof Byte) {
									// Byte values 0 to 6 get fixed captions; any other byte
									// renders as empty text.
									switch ((Byte) value) {
										case 0:
											text = "2 pos";
											break;
										case 1:
											text = "centered";
											break;
										case 2:
											text = "6 pos";
											break;
										case 3:
											text = "3 pos center";
											break;
										case 4:
											text = "free";
											break;
										case 5:
											text = "center slider";
											break;
										case 6:
											text = "side slider";
											break;
									}
								} else {
									// Lowercasing runs before the prefix removal because the
									// pattern is lowercase; for example, OPTIMIZATION_ABC_DEF
									// displays as "abc def".
									text = value.toString().toLowerCase().replace("optimization_", "").replace("_", " ");
								}
							}
							return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
						}
					});
				}
			}
			// Each group gets its heading and is then moved, as a whole, into a wide dummy item.
			addHeading(GROUP_NAMES[groupIndex++]);
			DummyCaldeniaOptionItem item = new DummyCaldeniaOptionItem(new BorderLayout(), mediator);
			item.add(groupPanel, BorderLayout.CENTER);
			addWideOptionItem(item, "weird parameters");
		}
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

}
