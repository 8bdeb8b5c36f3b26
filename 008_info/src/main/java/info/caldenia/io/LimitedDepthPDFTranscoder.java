package info.caldenia.io;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.fop.svg.PDFTranscoder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A PDF transcoder that drops the elements of the SVG document nested deeper than
 * MAX_DEPTH before transcoding, so that the recursive rendering tree builder cannot run out
 * of stack on very deep documents.
 */
public class LimitedDepthPDFTranscoder extends PDFTranscoder {

	static final int MAX_DEPTH = 200;

	@Override
	protected void transcode(Document document, String uri, TranscoderOutput output) throws TranscoderException {
		limitDepth(document.getDocumentElement());
		super.transcode(document, uri, output);
	}

	/**
	 * Removes every child of an element at depth MAX_DEPTH.
	 */
	static void limitDepth(Node root) {
		Deque<Node> nodes = new ArrayDeque<>();
		Deque<Integer> depths = new ArrayDeque<>();
		nodes.push(root);
		depths.push(0);
		while (!nodes.isEmpty()) {
			Node node = nodes.pop();
			int depth = depths.pop();
			if (depth >= MAX_DEPTH) {
				while (node.getFirstChild() != null) {
					node.removeChild(node.getFirstChild());
				}
				continue;
			}
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				nodes.push(child);
				depths.push(depth + 1);
			}
		}
	}
}
