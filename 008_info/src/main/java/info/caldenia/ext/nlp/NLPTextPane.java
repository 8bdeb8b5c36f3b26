/*
 * Shows the text a network was built from in a dialog and links it both ways to the graph. Moving
 * the caret or stepping with the sentence buttons highlights one sentence and outlines its nodes.
 * Selecting nodes in the graph highlights their words in each node's fill colour. The static
 * showText keeps one pane per network in instanceMap and reuses it until its dialog closes.
 * Sentence and word offsets come from TextUtilMap once, in the constructor, and every highlighting
 * method shares them. Opening the dialog blocks write access and registers the selection listener;
 * closing clears all marks, undoes both and drops the map entry.
 */
package info.caldenia.ext.nlp;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tabs.ColorButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.ap;
import org.graphdrawing.graphml.P.aq;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

public class NLPTextPane extends JPanel implements ActionListener,
		CaretListener, aq {
	private static final long serialVersionUID = -3911299132220046185L;

	private static final Logger logger = Logger.getLogger(NLPTextPane.class);

	/**
	 * Its alpha is zero, so an unhighlighted node's border is drawn invisibly.
	 */
	private static final Color TRANSPARENT_COLOR = new Color(255, 255, 255, 0);

	public static final String ERROR_TITLE = "error";
	private static final String WINDOW_TITLE = "text for ";
	private static final String PREV_SENTENCE = "prev sent.";
	private static final String NEXT_SENTENCE = "next sent.";
	private static final String MARK_NODES = "color nodes on sentence selection";
	private static final String MARK_WORDS = "mark word(s) on node selection";

	private static final String NO_TEXT_POS_ATTR = "this network has no text positions attribute.";
	public static final String NO_TEXT_ATTR = "this network has no text attribute.";
	private static final String NO_NETWORK_SELECTED = "no network selected.";

	/**
	 * An entry is removed when its pane's dialog closes. Until then, showText reuses the same pane
	 * and dialog.
	 */
	private static Map<Network, NLPTextPane> instanceMap = new WeakHashMap<Network, NLPTextPane>();
	private static final Dimension DEFAULT_DIALOG_DIM = new Dimension(400, 500);
	private static final Color HIGHLIGHT_COLOR = new Color(255, 200, 0,
			128);

	private final Mediator mediator;
	private final Network network;

	private JTextPane mTextPane;
	private JDialog mDialog = null;
	private JCheckBox selectionEventCheckBox;
	private JCheckBox textSelectionCheckBox;

	private JButton nextSentenceButton;
	private JButton prevSentenceButton;

	/**
	 * It is static, so each pane overwrites it in init with its own text pane background;
	 * clearHighlighting paints the whole text with it.
	 */
	private static SimpleAttributeSet normalStyle;

	private final s textPositionsMap;
	/**
	 * Sentence start offsets in ascending order, which the binary search in caretUpdate depends
	 * on. highlightSentence starts styling one below each entry.
	 */
	private final int[] sentenceBeginnings;
	/**
	 * For each sentence, the word offsets relative to that sentence's entry in sentenceBeginnings.
	 */
	private final int[][] wordBeginnings;

	/**
	 * Stays false until the constructor has set the text, so caret moves caused by setText mark
	 * nothing.
	 */
	private boolean isTextSelectionEnabled = false;

	/**
	 * Index of the last sentence highlighted, or -1 before any; the sentence buttons step from it.
	 * markSentence(-1) clears the marks but leaves this value unchanged.
	 */
	private int highlightedSentence = -1;

	private final TextUtilMap textUtilMap;

	/**
	 * A null network or a network without text produces an error dialog over the mediator window;
	 * otherwise the cached pane is shown, or a new pane is built, cached and shown.
	 */
	public static void showText(final Network network,
			final Mediator mediator) {
		if (network == null) {
			JOptionPane.showMessageDialog(mediator.getWindow(),
					NO_NETWORK_SELECTED, ERROR_TITLE,
					JOptionPane.ERROR_MESSAGE);
		} else {
			final NLPTextPane instance = instanceMap.get(network);
			if (instance != null) {
				instance.showDialog();
			} else {
				// This string is only checked for null; the pane displays TextUtilMap's result
				// text instead.
				final String text = TextNetworkUtil.getText(network);
				if (text == null) {
					JOptionPane.showMessageDialog(mediator.getWindow(),
							NO_TEXT_ATTR, ERROR_TITLE,
							JOptionPane.ERROR_MESSAGE);
				} else {
					final NLPTextPane newInstance = new NLPTextPane(network,
							text, mediator);
					instanceMap.put(network, newInstance);
					newInstance.showDialog();
				}
			}
		}
	}

	private NLPTextPane(final Network network, final String text,
			final Mediator mediator) {
		super();
		this.mediator = mediator;
		this.network = network;

		textUtilMap = new TextUtilMap();

		init();

		textPositionsMap = TextNetworkUtil.getTextPositions(network);
		// Without text positions the word-marking checkbox is disabled, which makes
		// onGraph2DSelectionEvent return at once; initDialog then registers no selection listener
		// either.
		if (textPositionsMap == null) {
			selectionEventCheckBox.setEnabled(false);
			logger.info(NO_TEXT_POS_ATTR);
		}

		sentenceBeginnings = textUtilMap.getSentenceBeginnings(network);
		wordBeginnings = textUtilMap.getWordBeginnings(network);

		mTextPane.setText(textUtilMap.getResultText(network));

		isTextSelectionEnabled = true;
	}

	private void init() {
		this.setLayout(new BorderLayout());

		mTextPane = new JTextPane();
		mTextPane.setEditable(false);
		
		mTextPane.addCaretListener(this);

		final JScrollPane scrollPane = new JScrollPane(mTextPane);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());

		selectionEventCheckBox = new JCheckBox(MARK_WORDS, true);
		textSelectionCheckBox = new JCheckBox(MARK_NODES, true);
		textSelectionCheckBox.addActionListener(this);

		nextSentenceButton = new JButton(NEXT_SENTENCE);
		prevSentenceButton = new JButton(PREV_SENTENCE);
		nextSentenceButton.addActionListener(this);
		prevSentenceButton.addActionListener(this);

		final JPanel sentenceSelectionPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		sentenceSelectionPanel.add(prevSentenceButton);
		sentenceSelectionPanel.add(nextSentenceButton);

		final JPanel selections = new JPanel(new BorderLayout());
		selections.add(selectionEventCheckBox, BorderLayout.NORTH);
		selections.add(textSelectionCheckBox, BorderLayout.CENTER);
		selections.add(sentenceSelectionPanel, BorderLayout.SOUTH);

		add(scrollPane, BorderLayout.CENTER);
		add(selections, BorderLayout.SOUTH);

		normalStyle = new SimpleAttributeSet();
		StyleConstants
				.setBackground(normalStyle, mTextPane.getBackground());
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		// Both buttons wrap around modulo the sentence count. With 3 sentences, next from 2 gives
		// 0 and prev from 0 gives (0 - 1 + 3) % 3 = 2; from the initial -1, next gives 0.
		if (ae.getSource() == nextSentenceButton) {
			markSentence((highlightedSentence + 1)
					% sentenceBeginnings.length, HIGHLIGHT_COLOR);
		} else if (ae.getSource() == prevSentenceButton) {
			markSentence((highlightedSentence - 1 + sentenceBeginnings.length)
					% sentenceBeginnings.length, HIGHLIGHT_COLOR);
		} else if (ae.getSource() == textSelectionCheckBox) {
			// Unticking removes the current sentence mark and the node outlines; ticking changes
			// nothing until the caret moves.
			if (!textSelectionCheckBox.isSelected()) {
				markSentence(-1, HIGHLIGHT_COLOR);
			}
		}
	}

	@Override
	public void onGraph2DSelectionEvent(final ap ae) {
		if (!selectionEventCheckBox.isEnabled()
				|| !selectionEventCheckBox.isSelected()) {
			return;
		}
		if (ae.a()) {
			final V graph = ae.d();
			if (textPositionsMap != null) {
				// markSentence(-1) clears the text again, resets every node border and refreshes
				// the views, so each selection event starts from an unmarked state.
				clearHighlighting();
				markSentence(-1, HIGHLIGHT_COLOR);
				q gm = graph.selectedNodes();
				while (gm.ok()) {
					highlightNode(gm.node());
					final List<TextPosition> textPositions = (List<TextPosition>) textPositionsMap
							.get(gm.node());
					if (textPositions == null) {
						logger.info("No TextPositions found for this node!");
					} else {
						// Each word of the node is painted in that node's own fill colour, so text
						// and graph share one colour per node.
						for (final TextPosition textPosition : textPositions) {
							highlightWord(textPosition, network.getGraph2D()
									.getRealizer(gm.node()).getFillColor());
						}
					}
					gm.next();
				}
			}
		}
	}

	@Override
	public void caretUpdate(final CaretEvent caretEvent) {
		if (caretEvent.getSource() == mTextPane && isTextSelectionEnabled
				&& textSelectionCheckBox.isSelected()) {
			// binarySearch returns the index on an exact hit, else -(insertion point) - 1;
			// -(result + 2) turns a miss into the sentence that starts before the caret. With
			// beginnings {1, 20, 45} and caret 30, the result is -3, giving sentence 1. A caret at
			// 0 gives -1, which only clears the marks.
			final int cursorPos = caretEvent.getDot();
			final int indexNearestSentence = Arrays.binarySearch(
					sentenceBeginnings, cursorPos);
			markSentence(indexNearestSentence >= 0 ? indexNearestSentence
					: -(indexNearestSentence + 2), HIGHLIGHT_COLOR);
		}
	}

	/**
	 * Highlights the network nodes belonging to the given sentence
	 * 
	 * @param sentenceIndex
	 *            , index of the sentence selected
	 */
	public void markSentence(final int sentenceIndex, final Color color) {
		// Every call first resets the text styling and every node's border, so at most one
		// sentence is marked at a time. An out-of-range index only clears. The views are refreshed
		// at the end in both cases.
		clearHighlighting();

		q gm = network.getGraph2D().nodes();
		while (gm.ok()) {
			unHightlighNode(gm.node());
			gm.next();
		}

		if (sentenceIndex >= 0 && sentenceIndex < sentenceBeginnings.length) {
			highlightSentence(sentenceIndex, color);
			gm = textUtilMap.getNodesInSentence(network, sentenceIndex)
					.a();
			while (gm.ok()) {
				highlightNode(gm.node());
				gm.next();
			}
		}
		mediator.updateViews(network);
	}

	private void highlightNode(final p n) {
		final bO br = network.getGraph2D().getRealizer(n);
		br.setLineColor(HIGHLIGHT_COLOR);
		br.setLineType(aY.g);
	}

	private void unHightlighNode(final p n) {
		final bO br = network.getGraph2D().getRealizer(n);
		br.setLineType(aY.a);
		br.setLineColor(TRANSPARENT_COLOR);
	}

	public void clearHighlighting() {
		highlightText(0, mTextPane.getText().length(), normalStyle);
	}

	private void highlightText(final int from, final int to,
			final SimpleAttributeSet style) {
		// The foreground is derived from the style's background through
		// ColorButton.getContrastyColor. It is set on the passed style even when the range is
		// empty.
		StyleConstants.setForeground(style, ColorButton.getContrastyColor(
				StyleConstants.getBackground(style)));
		// setCharacterAttributes takes a length, so to is inclusive: from 0 to 18 styles 19
		// characters. A range with from >= to is skipped, including a one-character span.
		// Attributes are merged, not replaced.
		if (from < to) {
			mTextPane.getStyledDocument().setCharacterAttributes(
					from, to - from + 1, style, false);
		}
	}

	public void highlightSentence(final int sentenceIndex, final Color color) {
		if (sentenceIndex >= 0 && sentenceIndex < sentenceBeginnings.length) {
			highlightedSentence = sentenceIndex;
			// With beginnings {1, 20}, sentence 0 runs from 0 to 20 - 2 = 18; the last sentence
			// runs to the text length.
			final int from = sentenceBeginnings[sentenceIndex] - 1;
			final int to = sentenceIndex < sentenceBeginnings.length - 1  
					? sentenceBeginnings[sentenceIndex + 1] - 2					//text does not know when sentence ends -> take start of next sentence instead
					: mTextPane.getText().length();
			final SimpleAttributeSet textStyle = new SimpleAttributeSet();
			StyleConstants.setBackground(textStyle, color);
			highlightText(from, to, textStyle);

		} else {
			logger.info("NLPTextPane.highlightSentence(): No such sentence index"
					+ ": " + sentenceIndex + "!");
		}
	}

	public void highlightWord(final TextPosition position, final Color color) {
		highlightWord(position.getSentenceIndex(), position.getWordIndex(),
				color);
	}

	public void highlightWord(final int sentenceIndex, final int wordIndex,
			final Color color) {
		if (sentenceIndex >= 0 && sentenceIndex < sentenceBeginnings.length) {
			final int[] wordOffsets = wordBeginnings[sentenceIndex];
			if (wordIndex >= 0 && wordIndex < wordOffsets.length) {
				final int sentenceOffset = sentenceBeginnings[sentenceIndex];
				// With sentence start 20 and word offsets {0, 5}, word 0 spans 20 to 23. The last
				// word of a sentence runs to two below the next sentence's start, or to the text
				// length plus one in the last sentence.
				final int from = sentenceOffset + wordOffsets[wordIndex];
				final int to = wordIndex < wordOffsets.length - 1 ? sentenceOffset
						+ wordOffsets[wordIndex + 1] - 2									//text does not know when sentence ends -> take start of next sentence instead no additional space 
						: sentenceIndex < sentenceBeginnings.length - 1 ? sentenceBeginnings[sentenceIndex + 1] - 2 
								: mTextPane.getText().length() + 1;
				final SimpleAttributeSet textStyle = new SimpleAttributeSet();
				StyleConstants.setBackground(textStyle, color);
				highlightText(from, to, textStyle);
			} else {
				logger.info("NLPTextPane.highlightWord(): No such word index"
						+ ": " + wordIndex + "!");
				logger.info("wordOffsets (" + wordOffsets.length + "): "
						+ Arrays.toString(wordOffsets));
				// An unknown word index falls back to marking the whole sentence in the given
				// colour.
				highlightSentence(sentenceIndex, color);
			}
		} else {
			logger.info("NLPTextPane.highlightWord(): No such sentence index"
					+ ": " + sentenceIndex + "!");
		}
	}

	public void showDialog() {
		// The dialog is built on first use only, while the title is refreshed on every call from
		// the bundle's network name.
		if (mDialog == null) {
			initDialog();
		}
		mDialog.setTitle(WINDOW_TITLE
				+ mediator.getBundle(network).getNetworkName());
		mDialog.setVisible(true);
	}

	private void initDialog() {
		mDialog = new JDialog(mediator.getWindow());
		mDialog.setSize(DEFAULT_DIALOG_DIM);
		// Disposing on close fires windowClosed, where the listener and the write block are undone
		// and the map entry is removed.
		mDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		mDialog.add(this);
		mDialog.addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(final WindowEvent we) {
				// block write access for the network
				final BlockingManager bm = mediator.getBlockingManager();
				// This block and the unblock in windowClosed form a pair; both are skipped when
				// there is no BlockingManager.
				if (bm != null) {
					bm.blockWriteAccess(network);
				}
				if (textPositionsMap != null) {
					network.getGraph2D().addGraph2DSelectionListener(
							NLPTextPane.this);
				}
			}

			@Override
			public void windowClosing(final WindowEvent we) {
				// remove selection
				markSentence(-1, HIGHLIGHT_COLOR);
			}

			@Override
			public void windowClosed(final WindowEvent we) {
				if (textPositionsMap != null) {
					network.getGraph2D().removeGraph2DSelectionListener(
							NLPTextPane.this);
				}

				// unblock write access for the network
				final BlockingManager bm = mediator.getBlockingManager();
				if (bm != null) {
					bm.unblockWriteAccess(network);
				}
				// Removing the entry makes the next showText build a fresh pane and dialog.
				instanceMap.remove(network);
			}
		});
	}
}
