package info.caldenia.ext.nlp;

/**
 * Place of a word in the source text of a text network: the sentence and the word within it, both
 * counted from 0.
 */
public class TextPosition {

	private final int sentenceIndex;
	private final int wordIndex;

	public TextPosition(int sentenceIndex, int wordIndex) {
		this.sentenceIndex = sentenceIndex;
		this.wordIndex = wordIndex;
	}

	public int getSentenceIndex() {
		return sentenceIndex;
	}

	public int getWordIndex() {
		return wordIndex;
	}
}
