package info.caldenia.ext.nlp;

import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.graphdrawing.graphml.h.s;

/**
 * Lays out the source text of a text network for display: each sentence is preceded by one blank and
 * its words are joined by single blanks. Sentence beginnings are offsets into that text, word
 * beginnings are offsets from the start of their sentence.
 */
public class TextUtilMap {

	private List<String[]> sentences(Network network) {
		List<String[]> sentences = new ArrayList<String[]>();
		String text = TextNetworkUtil.getText(network);
		if (text != null) {
			for (String line : text.split("\\r?\\n")) {
				if (!line.trim().isEmpty()) {
					sentences.add(line.trim().split("\\s+"));
				}
			}
		}
		return sentences;
	}

	public String getResultText(Network network) {
		StringBuilder result = new StringBuilder();
		for (String[] words : sentences(network)) {
			result.append(' ').append(String.join(" ", words));
		}
		return result.toString();
	}

	public int[] getSentenceBeginnings(Network network) {
		List<String[]> sentences = sentences(network);
		int[] beginnings = new int[sentences.size()];
		int offset = 0;
		for (int i = 0; i < beginnings.length; i++) {
			beginnings[i] = offset + 1;
			offset += 1 + String.join(" ", sentences.get(i)).length();
		}
		return beginnings;
	}

	public int[][] getWordBeginnings(Network network) {
		List<String[]> sentences = sentences(network);
		int[][] beginnings = new int[sentences.size()][];
		for (int i = 0; i < beginnings.length; i++) {
			String[] words = sentences.get(i);
			beginnings[i] = new int[words.length];
			int offset = 0;
			for (int w = 0; w < words.length; w++) {
				beginnings[i][w] = offset;
				offset += words[w].length() + 1;
			}
		}
		return beginnings;
	}

	/** The nodes that stand for a word of the given sentence. */
	public r getNodesInSentence(Network network, int sentenceIndex) {
		r nodes = new r();
		s positions = TextNetworkUtil.getTextPositions(network);
		if (positions != null) {
			for (q cursor = network.getGraph2D().nodes(); cursor.ok(); cursor.next()) {
				@SuppressWarnings("unchecked")
				List<TextPosition> list = (List<TextPosition>) positions.get(cursor.node());
				if (list != null) {
					for (TextPosition position : list) {
						if (position.getSentenceIndex() == sentenceIndex) {
							nodes.add(cursor.node());
							break;
						}
					}
				}
			}
		}
		return nodes;
	}
}
