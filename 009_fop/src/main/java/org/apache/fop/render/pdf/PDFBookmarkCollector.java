package org.apache.fop.render.pdf;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.render.intermediate.extensions.GoToXYAction;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects info about bookmarks and their locations, so bookmarks
 * correctly come to point to fragments navigated to by XSL-FO InternalLinks.
 * Assumes that structure tree is generated before document content.
 */
public class PDFBookmarkCollector {

    /** The heading roles of the structure tree (PDF standard structure types H, H1 to H6). */
    private static final List<String> HEADING_STRUCTURE_TYPES
            = Arrays.asList("H", "H1", "H2", "H3", "H4", "H5", "H6");

    /**
     * For each bookmark stores the id of the fragment where it points to.
     */
    private final Map<String, GoToXYAction> mBookmarkGotoXYMap
            = new HashMap<String, GoToXYAction>();

    /**
     * Maps a child structure element id of a paragraph
     * which represents a bookmark to structure
     * element id of a paragraph which represents a bookmark. The child elements
     * are used as destinations of internal links.
     */
    private final Map<String, String> mTextLineToParagraphMap
            = new HashMap<String, String>();

    /**
     * Necessary for setting position of bookmarks.
     */
    private final PDFDocument mPdfDoc;

    /**
     * To set unique fragment ids for bookmark targets.
     * Numbering starts with 1.
     */
    private int mActionIdCounter = 1;

    /**
     * Main constructor.
     *
     * @param pdfDoc        The PDF document
     */
    public PDFBookmarkCollector(PDFDocument pdfDoc) {
        this.mPdfDoc = pdfDoc;
    }

    /**
     * Processes a structure tree and collects all paragraphs with a heading role,
     * which will henceforth be called bookmarks. Discovered bookmarks are mapped
     * to null, because their positions haven't been set yet.
     * @param structureTree a NodeList of the structure tree
     */
    public void processStructureTree(NodeList structureTree) {
        int nlistLen;
        // the document element and sect elements
        NodeList nlist = structureTree;
        nlistLen = nlist.getLength();
        for (int i = 0; i < nlistLen; i++) {
            Node node = nlist.item(i);
            // the children of currently investigated element
            NodeList childNodes = node.getChildNodes();
            int childNodesLen = childNodes.getLength();
            for (int j = 0; j < childNodesLen; j++) {
                processNode(childNodes.item(j));
            }
        }
    }

    /**
     * Examines all leaves of node's subtree. Leaf which is a paragraph with a heading role,
     * is considered a bookmark.
     * @param node the subtree of a structure tree
     * @pre {@code node != null}
     */
    private void processNode(Node node) {
        // A block ends the descent whether or not it is a heading, so blocks nested inside it are
        // never examined.
        if (node.getLocalName().equals("block")) {
            // It's a paragraph.
            Node roleAttr = node.getAttributes().getNamedItemNS(null, "role");
            if (roleAttr != null) {
                String role = roleAttr.getNodeValue();
                int index = HEADING_STRUCTURE_TYPES.indexOf(role);
                if (index != -1) {
                    // It's a heading. Record its pointer as a bookmark to be registered.
                    String ptrBlock = getPtrAttribute(node);
                    assert ptrBlock != null :
                        "The structure pointer of paragraph which represents a bookmark is null!";
                    // A null value marks a bookmark that is known but not yet positioned.
                    // setBookmarkPosition fills it in.
                    mBookmarkGotoXYMap.put(ptrBlock, null);

                    // Record pointer to its children that are likely to be text-lines.
                    // Note: children of heading should be text-lines.
                    findTextLine(node.getChildNodes(), ptrBlock);
                }
            }
            return;
        }

        // Recurse
        NodeList nlist = node.getChildNodes();
        int nlistLen = nlist.getLength();
        for (int i = 0; i < nlistLen; i++) {
            processNode(nlist.item(i));
        }
    }

    private void findTextLine(NodeList nlist, String ptrBlock) {
        if (nlist == null) {
            return;
        }
        int nlistLen = nlist.getLength();
        for (int i = 0; i < nlistLen; i++) {
            Node node = nlist.item(i);

            if (node.getLocalName().equals("text-line")) {
                String ptrTextLine = getPtrAttribute(node);
                assert ptrTextLine != null :
                    "The structure pointer of text-line which represents a bookmark is null!";
                mTextLineToParagraphMap.put(ptrTextLine, ptrBlock);
                // This stops only the current sibling list. Outer levels keep scanning, so
                // text-lines in other branches can map to the same paragraph.
                return;
            } else {
                findTextLine(node.getChildNodes(), ptrBlock);
            }
        }
    }

    private String getPtrAttribute(Node node) {
        String ptrAttrValue = null;
        Node ptrAttr = node.getAttributes().
            getNamedItemNS("http://xmlgraphics.apache.org/fop/internal", "ptr");
        if (ptrAttr != null) {
            ptrAttrValue = ptrAttr.getNodeValue();
        }
        return ptrAttrValue;
    }

    /**
     * Sets the position of a bookmark. It's called when fragment
     * with a particular id appears in the document content.
     * @param ptrStruct the id of {@code node} that mapped to the bookmark
     * @param ctm current transformation matrix
     * @post {@code mBookmarkGotoXYMap.get( Bookmark @ ptrStruct ) != null}
     */
    public void setBookmarkPosition(String ptrStruct, AffineTransform ctm) {
        // ptr == null means it's something other than a regular fragment
        if (ptrStruct != null) {
            // ptr points to a paragraph which is a bookmark
            // correct mapping only if the structure tree is already created
            if (!mTextLineToParagraphMap.isEmpty()) {
                // Once any text-line mapping exists, every pointer is translated. Pointers without
                // a mapping become null and match no bookmark.
                ptrStruct = mTextLineToParagraphMap.get(ptrStruct);
            }

            if (mBookmarkGotoXYMap.containsKey(ptrStruct)) {
                GoToXYAction assignedAction = mBookmarkGotoXYMap.get(ptrStruct);

                // If bookmark has no assigned GoTo action yet
                if (assignedAction == null) {
                    // The position is the translation of the current transformation, truncated to
                    // whole units.
                    Point position = new Point(
                            (int) ctm.getTranslateX(),
                            (int) ctm.getTranslateY());
                    // This is the zero-based index of the last page added so far, taken as the
                    // page being rendered now.
                    int pageIndex = mPdfDoc.getPages().getCount() - 1;
                    GoToXYAction action = new GoToXYAction(
                            Integer.toString(mActionIdCounter++),
                            pageIndex, position, null);
                    mBookmarkGotoXYMap.put(ptrStruct, action);
                }
            }
        }
    }

    /**
     * Fetches an id of a bookmark's position, given a structure pointer of bookmark's paragraph.
     * @param ptrStruct the structure pointer of a bookmark's paragraph
     * @return the GoTo action for the bookmark
     */
    public GoToXYAction getBookmarkPosition(String ptrStruct) {
        if (ptrStruct != null) {
            return mBookmarkGotoXYMap.get(ptrStruct);
        }
        return null;
    }
}
