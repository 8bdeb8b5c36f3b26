package org.apache.fop.pdf.vt;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.vt.data.IKeyValueRetrieve;
import org.apache.fop.pdf.vt.data.VtDPart;
import org.apache.fop.pdf.vt.data.VtDPartRoot;
import org.apache.fop.pdf.vt.data.VtDictionary;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * DPartBuilder manages structuring PDF objects enclosed in VT-compatible Document Parts.
 * Parts can either correspond to single pages or be nested for multiple levels.
 */
public class DPartBuilder {

    protected Log log = LogFactory.getLog(getClass());

    private final DPartVtManager mDPartManager;

    private VtDPart mCurrentJob = null;

    private VtDPart mCurrentGroup = null;

    private VtDPart mCurrentDocument = null;

    private VtDPart mCurrentFinishing = null;

    private VtDPart mCurrentPages = null;

    private boolean shouldFinishGroup = false;

    private String mJobTemplate;

    private String[] mGroupTemplate;

    private String mDocumentTemplate;

    private FOUserAgent mUserAgent;

    private final PDFDocument mPDFDocument;

    /**
     * Count of pages in the currently processed document hierarchy level.
     * This is used for providing current count to generic dictionary entries.
     */
    private int mCurrentLevelPageCount;

    private Stack<Integer> mPageCounts = new Stack<>();

    private int mNestingLevel = 0;

    /**
     * Holds page size arrays at each nesting level, so that page size uniformity
     * can be checked on demand.
     */
    private ArrayList<PageSizeUniformity> mLevelPageSizes = new ArrayList<>();

    private static class PageSizeUniformity {

        private final Dimension mPageSize;

        private boolean mPageSizeUniform = true;

        private boolean mPageOrientationUniform = true;

        public PageSizeUniformity (Dimension pageSize) {
            mPageSize = pageSize;
        }

        /**
         * Update page size / orientation uniformity flags with current page size.
         * @param size current page size
         */
        void checkSize(Dimension size) {
            // The first page recorded at a level is the reference. Example: 595x842 against
            // 842x595 clears only orientation uniformity. 595x842 against 612x792 clears size
            // uniformity but keeps orientation, since both are portrait.
            if (mPageSize.width == size.width && mPageSize.height == size.height) {
                return;
            }
            if (mPageSize.width == size.height && mPageSize.height == size.width) {
                // same size, but opposite orientation
                mPageOrientationUniform = false;
                return;
            }
            // different size
            mPageSizeUniform = false;
            if (mPageOrientationUniform) {
                mPageOrientationUniform = (mPageSize.width > mPageSize.height) == (size.width > size.height);
            }
        }
    }

    private static final String TEMPLATES_SEPARATOR = ";";

    private static final int DEFAULT_GROUP_TEMPLATE_INDEX = -1;

    private int mGroupTemplateIndex = DEFAULT_GROUP_TEMPLATE_INDEX;

    private int mUnmatchedGroups = 0; // Number of started groups for which no DPart was created

    private Stack<VtDPart> mNestedGroups = new Stack<>();

    private VtDPartRoot mDPartRoot;

    private int mMaxGroupNestingLevel = 0;

    private Stack<HashMap<CIP4PageMetadataNode, Object>> mPageLevelMetadataStack = new Stack<>();

    private boolean mPageLevelCreated;

    private boolean mPageLevelUsed;

    /**
     * List of templates (file names) that have to be used for processing page metadata relevant for
     * OutputControl data.
     */
    private ArrayList<String> mPageLevelMetadataTemplates = new ArrayList<>();

    /**
     * Document finishing templates by finishing type.
     * Finishings are disabled when this is empty.
     */
    private Map<String, String> mFinishingTemplates = Collections.EMPTY_MAP;

    /**
     * Current finishing
     */
    private String mCurrentFinishingPreset = null;


    public DPartBuilder(DPartVtManager dPartManager, PDFDocument document, FOUserAgent userAgent,
                        String jobTemplate, String groupTemplate, String documentTemplate,
                        Map<String, String> finishingPresets) {
        mDPartManager = dPartManager;
        mPDFDocument = document;
        mJobTemplate = jobTemplate;
        if (groupTemplate != null) {
            // Example: "a.xml;b.xml" gives two group templates. With null there are none, so every
            // groupStart is unmatched.
            mGroupTemplate = groupTemplate.split(TEMPLATES_SEPARATOR);
        } else {
            mGroupTemplate = new String[0];
        }
        mDocumentTemplate = documentTemplate;
        mFinishingTemplates = finishingPresets;
        mUserAgent = userAgent;

    }

    private boolean isFinishingLevelUsed() {
        // finishingPresets must not be null. An empty map turns off finishing levels entirely.
        return !mFinishingTemplates.isEmpty();
    }

    /**
     * Create Job level
     */
    public void jobStart() throws FOPException {
        pushNesting();
        mDPartRoot = new VtDPartRoot(mPDFDocument); // Creates Root node
        mDPartManager.setDpartRoot(mDPartRoot);

        VtDPart rootNode = new VtDPart(mPDFDocument);
        mDPartRoot.setDPartRootNode(rootNode);

        mCurrentJob = rootNode;
        mCurrentJob.setParent(mDPartRoot);

        setupPageLevelMetadata(mJobTemplate);
    }

    private void pushNesting() {
        mNestingLevel++;
        if (mPageLevelMetadataStack.isEmpty()) {
            mPageLevelMetadataStack.push(new HashMap<CIP4PageMetadataNode, Object>());
        } else {
            // New empty levels inherit all parent's values until they are set
            HashMap<CIP4PageMetadataNode, Object> current = new HashMap<>();
            // Changes made in a child level work on a copy, so they never leak into the parent.
            // popNesting discards them.
            current.putAll(mPageLevelMetadataStack.peek());
            mPageLevelMetadataStack.push(current);
        }
    }

    /**
     * Finish Job level.
     * The group implicitly created by documentStart() is finished here.
     */
    public void jobEnd(IKeyValueRetrieve keys) throws FOPException {
        // The implicit group must get its metadata and be flushed before the job dictionary and
        // the part tree are finished.
        if (shouldFinishGroup) {
            finishGroup(keys);
            popGroupNesting();
            popPageCounter();
            popNesting();
        }

        ArrayList<String> nodeNames = new ArrayList<>();

        nodeNames.add("Job");

        // Level names follow the deepest group nesting seen during the job. Example: two group
        // levels with finishing and page levels in use give Job, Group1, Group2, DocPart,
        // Finishing, Pages.
        for (int i = 0; i < mMaxGroupNestingLevel; i++) {
            nodeNames.add("Group" + (i + 1));
        }
        nodeNames.add("DocPart");

        // set node names for finishing & pages levels if they are used
        if (isFinishingLevelUsed()) {
            nodeNames.add("Finishing");
        }
        if (mPageLevelUsed) {
            nodeNames.add("Pages");
        }

        mDPartRoot.setNodeNameList(nodeNames.toArray(new String[nodeNames.size()]));

        VtDictionary dpm = readMetadata(mJobTemplate, keys);
        mCurrentJob.setDPM(dpm);
        mDPartManager.finish();
        popNesting();
    }

    /**
     * Decrement current nesting level, clearing the page size list.
     */
    protected void popNesting() {
        mNestingLevel--;
        // Holders at the new level and deeper are dropped. Example: going from level 3 to level 2
        // keeps indices 0 and 1. A level entered again later then takes its reference size from
        // its next first page.
        for (int i = mLevelPageSizes.size() - 1; i >= mNestingLevel; i--) {
            mLevelPageSizes.remove(i);
        }
        mPageLevelMetadataStack.pop();
    }

    /**
     * Increase counter for group templates nesting level.
     */
    protected void pushGroupNesting() {
        mGroupTemplateIndex++;
        // mGroupTemplateIndex starts at -1, so the first group gets index 0 and sets the maximum
        // depth to 1.
        if ((mGroupTemplateIndex + 1) > mMaxGroupNestingLevel) {
            mMaxGroupNestingLevel = mGroupTemplateIndex + 1;
        }
        // This may push null for the outermost group. popGroupNesting then restores "no current
        // group".
        mNestedGroups.push(mCurrentGroup);
    }

    /**
     * Decrease counter for group templates nesting level.
     */
    protected void popGroupNesting() {
        mGroupTemplateIndex--;
        mCurrentGroup = mNestedGroups.pop();
    }

    private boolean isAvailableGroupTemplateForGroup() {
        // False while no group is open, since the index is -1 then.
        return mGroupTemplateIndex < mGroupTemplate.length
               && mGroupTemplateIndex > DEFAULT_GROUP_TEMPLATE_INDEX;
    }

    private void pushPageCounter() {
        mPageCounts.push(mCurrentLevelPageCount);
        mCurrentLevelPageCount = 0;
    }

    private void popPageCounter() {
        Integer up = mPageCounts.pop();
        // The child's pages are added to the parent. Example: 3 pages before the child plus 5
        // inside it leaves the parent at 8.
        mCurrentLevelPageCount += up;
    }

    /**
     * Method is called on the beginning of group generation.
     * Adds a new group level if a group template is available for it
     * and collects the page level metadata of that template.
     */
    public void groupStart() throws FOPException {
        VtDPart newCurrentGroup = null;
        if (shouldBeCreatedNewGroup()) {
            // The new group is linked to the outer group before pushGroupNesting saves that outer
            // group for restoring on pop.
            newCurrentGroup = prepareNewCurrentGroupWithAssignedParent();
            // set new group as document part
            pushNesting();
            pushPageCounter();
            pushGroupNesting();
            mCurrentGroup = newCurrentGroup;
            // The template index is incremented in pushGroupNesting, so the template lookup must
            // come after it.
            String template = getCurrentGroupTemplate();
            if (template != null) {
                setupPageLevelMetadata(template);
            }
        } else {
            // Once the template depth is exhausted, every deeper group is unmatched too. groupEnd
            // therefore consumes these counts before closing a real group, which keeps start and
            // end calls paired.
            mUnmatchedGroups++;
            log.warn("Group template with index " + (mGroupTemplateIndex + 1)
                     + " is not available. New nested DPart will not be created.");
        }
    }

    protected boolean shouldBeCreatedNewGroup() {
        // One template per nesting depth. Example: "a.xml;b.xml" allows two nested group levels,
        // and a third nested groupStart creates no DPart.
        return mGroupTemplateIndex + 1 < mGroupTemplate.length;
    }

    private VtDPart prepareNewCurrentGroupWithAssignedParent() {
        VtDPart newCurrentGroup;
        newCurrentGroup = new VtDPart(mPDFDocument);
        if (mCurrentGroup != null) {
            newCurrentGroup.setParent(mCurrentGroup);
            mCurrentGroup.addDPart(newCurrentGroup);
        } else {
            newCurrentGroup.setParent(mCurrentJob);
            mCurrentJob.addDPart(newCurrentGroup);
        }
        return newCurrentGroup;
    }

    /**
     * Method is called on the end of group generation.
     * Applies the group template and closes the group level, unless no DPart
     * was created for the group.
     */
    public void groupEnd(IKeyValueRetrieve keys) throws FOPException {
        if (mUnmatchedGroups > 0) {
            mUnmatchedGroups--;
        } else {
            finishGroup(keys);
            popGroupNesting();
            popPageCounter();
            popNesting();
        }
    }

    /**
     * Method is called on the beginning of document generation.
     * Adds a new document level, creating a group level first if none exists.
     */
    public void documentStart() throws FOPException {
        // Only the first document without a group opens one implicitly. Later documents find
        // mCurrentGroup set and reuse it. The flag makes jobEnd close that group.
        if (mCurrentGroup == null) {
            groupStart();
            if (mCurrentGroup != null) {
                // Case when Group template is available, the group will be finished by jobEnd(...)
                shouldFinishGroup = true;
            }
        }
        pushNesting();
        pushPageCounter();
        // Document processed
        VtDPart parent = mCurrentGroup;
        if (mCurrentGroup == null) {
            parent = mCurrentJob;
        }
        mCurrentDocument = createVtDPart(parent);
        mCurrentPages = mCurrentDocument;
    }

    private VtDPart createVtDPart(VtDPart parent) {
        VtDPart documentDPart = new VtDPart(mPDFDocument);
        parent.addDPart(documentDPart);
        documentDPart.setParent(parent);
        return documentDPart;
    }

    /**
     * Method is called on the end of group generation and when the job ends,
     * applying the current group template if there is one.
     */
    private void finishGroup(IKeyValueRetrieve keys) throws FOPException {
        if (mCurrentGroup != null && isAvailableGroupTemplateForGroup()) {
            VtDictionary dpm = readMetadata(getCurrentGroupTemplate(), keys);
            mCurrentGroup.setDPM(dpm);
            mCurrentGroup.flush();
        }
    }

    private String getCurrentGroupTemplate() {
        if (mGroupTemplateIndex < mGroupTemplate.length
            && mGroupTemplateIndex > DEFAULT_GROUP_TEMPLATE_INDEX) {
            return mGroupTemplate[mGroupTemplateIndex];
        } else {
            String message = "Missing Pdf/Vt group template! ";
            if (mGroupTemplateIndex != 0) {
                message += "GroupTemplateIndex: " + mGroupTemplateIndex;
            }
            log.warn(message);
            return null;
        }
    }

    /**
     * Method is called on the end of document generation.
     */
    public void documentEnd(IKeyValueRetrieve keys) throws FOPException {
        doEndPageLevelIfCreated();
        doEndFinishingLevelIfStarted();
        // Metadata must be read before popPageCounter and popNesting. Computed keys report the
        // count and page-size holder of the innermost open level, so the order makes them describe
        // this document only. The page and finishing levels are closed first so their page counts
        // are already added in here.
        VtDictionary dpm = readMetadata(mDocumentTemplate, keys);
        mCurrentDocument.setDPM(dpm);
        mCurrentDocument.flush();
        mCurrentDocument = null;
        popPageCounter();
        popNesting();
    }


    /**
     * Method is called whenever an existing and configured document finishing preset
     * is begun.
     */
    public void finishingStart(String finishingPreset) throws FOPException {
        if (! isFinishingLevelUsed()) {
            return;
        }
        if (mCurrentFinishingPreset != null) {
            // Only one finishing can be open at a time.
            throw new IllegalStateException("Finishings cannot be nested.");
        }
        // The page level is nested inside the finishing level, so it must be closed first.
        doEndPageLevelIfCreated();
        doEndFinishingLevelIfStarted();

        mCurrentFinishingPreset =  finishingPreset;
        doStartFinishingLevel();
    }

    private void doStartFinishingLevel() throws FOPException {
        pushNesting();
        pushPageCounter();
        mCurrentFinishing = createVtDPart(mCurrentDocument);
        mCurrentPages = mCurrentFinishing;
    }

    public void finishingEnd() throws FOPException {
        if (! isFinishingLevelUsed()) {
            return;
        }
        if (mCurrentFinishingPreset == null) {
            throw new IllegalStateException("Cannot end finishing when none has started.");
        }
        doEndPageLevelIfCreated();
        doEndFinishingLevelIfStarted();
        mCurrentFinishingPreset = null;
    }

    private void doEndFinishingLevelIfStarted() throws FOPException {
        if (mCurrentFinishing == null) {
            return;
        }
        // A preset without a template, including the implicit null preset, gets an empty
        // dictionary. The template is read with no renderer keys, so only computed keys resolve.
        String currentFinishingTemplate = mFinishingTemplates.get(mCurrentFinishingPreset);
        VtDictionary dpm = currentFinishingTemplate != null
                ? readMetadata(currentFinishingTemplate, NoKeys.INSTANCE)
                : emptyVtDictionary();
        mCurrentFinishing.setDPM(dpm);
        mCurrentFinishing.flush();
        popPageCounter();
        popNesting();
        mCurrentFinishing = null;
        mCurrentPages = null;
    }

    private void doEndPageLevelIfCreated() {
        if (!mPageLevelCreated) {
            return;
        }
        popNesting();
        mPageLevelCreated = false;
    }

    /**
     * Method is called on the beginning of page generation.
     * Starts a finishing level if needed, creates a page level when the page
     * metadata changes and records the page in the current part and size holders.
     */
    public void pageStart(int pageObjectNum, Dimension pageSize, CIP4OutputControl outputControl) throws FOPException {
        if (isFinishingLevelUsed()) {
            // When finishings are configured, pages outside an explicit finishing get an implicit
            // finishing level. Its preset is null, so it receives an empty dictionary.
            if (mCurrentFinishing == null) {
                doStartFinishingLevel();
            }
        }
        // Counted before any page level is pushed. Page levels have no counter of their own, so
        // pages count toward the enclosing level.
        mCurrentLevelPageCount++;
        Map<CIP4PageMetadataNode, Object> changedValues = findModifiedPageMetadata(outputControl, false);
        if (!changedValues.isEmpty()) {
            createPageLevelMeta(changedValues, outputControl);
        }

        if (mCurrentPages != null) {
            // Set start-page-index & end-page-index
            if (mCurrentPages.getStart() == -1) {
                mCurrentPages.setStart(pageObjectNum);
            }
            mCurrentPages.setEnd(pageObjectNum);
        }
        // update page size uniformity holders
        for (int i = 0; i < mNestingLevel; i++) {
            // A level without a holder yet takes this page's size as its reference.
            if (mLevelPageSizes.size() <= i) {
                mLevelPageSizes.add(new PageSizeUniformity(pageSize));
            } else {
                mLevelPageSizes.get(i).checkSize(pageSize);
            }
        }
    }

    Map<CIP4PageMetadataNode, Object> getPageLevelMetadata() {
        return mPageLevelMetadataStack.isEmpty() ? Collections.EMPTY_MAP : mPageLevelMetadataStack.peek();
    }

    /**
     * Create a "fake" SIDES node to use by test for it.
     */
    private static final CIP4PageMetadataNode SIDES_NODE =
            new CIP4PageMetadataNode(CIP4PageMetadata.SIDES, CIP4PageMetadata.SIDES.getCIP4Type());

    /**
     * Finds the page level metadata values of the page that differ from the current ones.
     * @param outputControl output control for the page
     * @param forceNonempty if true, a non-empty results will be returned
     */
    private Map<CIP4PageMetadataNode, Object> findModifiedPageMetadata(CIP4OutputControl outputControl,
            boolean forceNonempty) {
        Map<CIP4PageMetadataNode, Object> overrides = new HashMap<>();
        CIP4OutputControl.OutputControlPageSide pageSide = outputControl.getOutputPageSide();
        CIP4Sides pageDuplexMode = outputControl.getPageDuplexMode();
        // we must force a non-empty PLM if the PT specifies the sides of
        // the sheet
        if (pageSide != CIP4OutputControl.OutputControlPageSide.NEXT
                && pageDuplexMode != CIP4Sides.OneSided) {
            forceNonempty = true;
        }
        Map<CIP4PageMetadataNode, Object> currentPageLevelMetadata = getPageLevelMetadata();
        // For newsheet-back processing we need a new page-level metadata if template
        // contains at least one property with SIDES type.
        boolean sidesPresent = currentPageLevelMetadata.containsKey(SIDES_NODE);

        for (Map.Entry<CIP4PageMetadataNode, Object> e: currentPageLevelMetadata.entrySet()) {
            CIP4PageMetadataNode meta = e.getKey();
            Object defaultValue = e.getValue();
            Object currentValue = null;
            switch (meta.getType()) {
            case SIDES:
                currentValue = pageDuplexMode;
                if (forceNonempty) {
                    if (currentValue == null) {
                        // template must specify a default, use it
                        currentValue = defaultValue;
                    }
                    // A page on a new sheet's back is always reported as one-sided back, whatever
                    // the duplex mode or default says.
                    if (CIP4OutputControl.OutputControlPageSide.NEW_SHEET_BACK.equals(pageSide)) {
                        currentValue = CIP4Sides.OneSidedBack;
                    }
                }
                break;
            case MEDIA_QUALITY:
                currentValue = outputControl.getMediaQuality();
                break;
            case MEDIA_QUALITY_DETAIL_STRING:
                currentValue = outputControl.getMediaQualityDetailString(meta.getName());
                break;
            case MEDIA_QUALITY_DETAIL_BOOLEAN:
                currentValue = outputControl.getMediaQualityDetailBoolean(meta.getName());
                break;
            case MEDIA_QUALITY_DETAIL_NUMBER:
                currentValue = outputControl.getMediaQualityDetailNumber(meta.getName());
                break;
            default:
            }
            // Add an entry when the value differs from the template default. When forcing is on,
            // also add it if the template has no SIDES entry, or if this entry is the SIDES entry
            // itself.
            if (currentValue != null
                    && (forceNonempty
                        // in some cases we explicitly force a non-empty PLM in order to
                        // ensure that the SIDES metadata is available at the PP level
                        && (!sidesPresent
                            || CIP4PageMetadata.SIDES.equals(meta.getType()))
                        || !currentValue.equals(defaultValue))) {
                overrides.put(meta, currentValue);
                // Without SIDES in the template, one forced entry is enough to make the result
                // non-empty. Later entries are then added only if they actually differ.
                if (!sidesPresent) {
                    // we now have the necessary metadata, no longer need to force
                    forceNonempty = false;
                }
            }
        }
        return overrides;
    }

    /**
     * Start a page-level level (as a son of mCurrentPages) carrying the changed
     * page-level metadata. An already open page-level level is closed first.
     *
     * This method also deals with the Pdf/Vt alignment of page-level objects
     * with dPart's start and end.
     */
    private void createPageLevelMeta(Map<CIP4PageMetadataNode, Object> changedValues,
            CIP4OutputControl outputControl)
            throws FOPException {
        if (mPageLevelCreated) {
            // Close the current PLM node and go back to its parent.
            // A new PLM node is always created.
            popNesting();
            // Leave the open page level and go back to its parent. The diff is computed again,
            // this time against the parent's map, because the map just popped had the previous
            // changes merged into it. Forcing it non-empty means the new node always carries at
            // least one value.
            mCurrentPages = (VtDPart) mCurrentPages.getParent();
            // must override this map because it could have been modified (see below)
            changedValues = findModifiedPageMetadata(outputControl, true);
        } else if (mCurrentPages.getStart() != -1) {
            // dPart's start points to the first PLM, but we are creating a PP
            // before it and we have already a page inside mCurrentPages:
            // create a dummy PLM subnode to contain it.
            VtDPart pagePart = createVtDPart(mCurrentPages);

            pagePart.setStart(mCurrentPages.getStart());
            pagePart.setEnd(mCurrentPages.getEnd());
            // Expand object number: for that it is easier to assign the old number
            // to the son
            int pagePartNumber = pagePart.getAssignedPdfNumber();
            pagePart.getPdfObject().setObjectNumber(mCurrentPages.getAssignedPdfNumber());

            // reset our dPart's start and end: they will be correctly updated
            // with the next page (the page which gave rise to the just opened PLM node)
            mCurrentPages.setStart(-1);
            mCurrentPages.setEnd(-1);

            // and the son's number to our dPart (a FOP 2 object keeps a number once it has one)
            mCurrentPages.getPdfObject().setObjectNumber(pagePartNumber);
        }
        mPageLevelCreated = true;
        // Once set, this adds the "Pages" level name in jobEnd.
        mPageLevelUsed = true; // once set, stays for the rest of the job

        pushNesting();

        // create the new PLM, with relationship PLM son of mCurrentPages
        mCurrentPages = createVtDPart(mCurrentPages);

        // update the page-level metadata map
        Map<CIP4PageMetadataNode, Object> combinedValues = getPageLevelMetadata();
        // This writes into the new level's own copy made by pushNesting. Later pages are then
        // compared against these values, and the parent's map stays unchanged.
        combinedValues.putAll(changedValues);

        // create its dictionary from the stored templates
        DocumentPartMetadata cip4Metadata = new DocumentPartMetadata(mPDFDocument);
        // Every template that declared page-level metadata is applied, each receiving only the
        // changed values.
        for (String template : mPageLevelMetadataTemplates) {
            readCIP4Metadata(cip4Metadata, mPDFDocument, template, changedValues);
        }

        // set it so that the dictionary can be written afterwards
        mCurrentPages.setDPM(cip4Metadata);
    }

    /**
     * Method is called on the end of page generation.
     * Returns the PDF object number of the current pages part.
     */
    public int pageEnd() throws FOPException {
        // Returns the number of the innermost part holding the page. This is the page-level node
        // when one is open.
        return mCurrentPages.getAssignedPdfNumber();
    }

    private VtDictionary readMetadata(String metadataTemplate, IKeyValueRetrieve keys) throws FOPException {
        // A null or empty template, or no user agent, yields an empty dictionary. A template that
        // cannot be resolved is an error instead.
        if (metadataTemplate != null && !metadataTemplate.isEmpty() && mUserAgent != null) {
            // enrich renderer-provided keys with ones we can find calculate
            keys = new ComputedKeys(keys);
            StreamSource source = mUserAgent.resolveURI(metadataTemplate);
            if (source == null) {
                String message = "Missed StreamSource for following metadataTemplate: '" + metadataTemplate + "'";
                log.error(message);
                throw new FOPException(message);
            }
            try {
                VtDictionary dpm = readMetadata(mPDFDocument, source.getInputStream(), keys);
                return dpm ;
            } catch (Exception e) {
                throw new FOPException("Error reading PDF/VT metadata: " + e.getMessage(), e);
            }
        } else {
            String message = "MetadataTemplate is not available. EmptyVtDictionary will be provided.";
            log.warn(message);
            return emptyVtDictionary();
        }
    }

    @SuppressFBWarnings("SECXXESAX")
    // parserFactory is XXE safe
    private static VtDictionary readMetadata(PDFDocument document, InputStream input,
                                             IKeyValueRetrieve keys)
            throws ParserConfigurationException, SAXException, IOException {
        DocumentPartMetadata metadata = new DocumentPartMetadata(document);
        DefaultHandler handler = new VtMetadataHandler(metadata, document, keys);
        SAXParser saxParser = createParser();
        saxParser.parse(input, handler);
        return metadata;
    }

    private static SAXParser createParser() throws ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            // Some parser implementations reject this feature. Parsing then proceeds without it.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        } catch (ParserConfigurationException | SAXException e) {
            // ok in some environments
        }
        return factory.newSAXParser();
    }

    @SuppressFBWarnings("SECXXESAX")
    // parserFactory is XXE safe
    private void readCIP4Metadata(DocumentPartMetadata metadata,
                                  PDFDocument document,
                                  String metadataTemplate,
                                  Map<CIP4PageMetadataNode, Object> values)
            throws FOPException {

        StreamSource source = mUserAgent.resolveURI(metadataTemplate);
        if (source == null) {
            String message = "Missed StreamSource for following metadataTemplate: '" + metadataTemplate + "'";
            log.error(message);
            throw new FOPException(message);
        }

        DefaultHandler handler = new VtMetadataCIP4Handler(metadata, document, values);

        try {
            SAXParser saxParser = createParser();
            saxParser.parse(source.getInputStream(), handler);
        } catch (Exception e) {
            throw new FOPException("Error reading PDF/VT metadata: " + e.getMessage(), e);
        }
    }

    private void setupPageLevelMetadata(String metadataTemplate) {
        // Only templates that declare page-level metadata are stored. Their defaults go into the
        // current level's map, which child levels inherit.
        Map<CIP4PageMetadataNode, Object> current = readRequestedPageLevelMetadata(metadataTemplate);
        if (!current.isEmpty()) {
            // store the template to use it later
            mPageLevelMetadataTemplates.add(metadataTemplate);
            // save defaults in the map
            getPageLevelMetadata().putAll(current);
        }
    }

    @SuppressFBWarnings("SECXXESAX")
    private Map<CIP4PageMetadataNode, Object> readRequestedPageLevelMetadata(String metadataTemplate) {
        if (metadataTemplate != null && !metadataTemplate.isEmpty() && mUserAgent != null) {
            StreamSource source = mUserAgent.resolveURI(metadataTemplate);
            if (source == null) {
                return Collections.EMPTY_MAP;
            }
            try {
                SAXParser saxParser = createParser();
                VtMetadataCIP4PreprocessHandler handler = new VtMetadataCIP4PreprocessHandler();
                saxParser.parse(source.getInputStream(), handler);
                return handler.getPageMetadata();
            } catch (Exception e) {
                // Failures here are only logged. The template is then not registered for
                // page-level metadata.
                log.warn("Error when trying to check for page level metadata. " + e.getMessage(), e);
                return Collections.EMPTY_MAP;
            }
        } else {
            // this is a no-op, it is reported already by readMetadata
            return Collections.EMPTY_MAP;
        }
    }

    private VtDictionary emptyVtDictionary() {
        return new VtDictionary(mPDFDocument);
    }

    /**
     * Provide additional keys not provided by the renderer that are either
     * computed or can be only obtained by internal structures.  These keys are easier
     * to handle separately (though the renderer could also pretend to provide them through
     * a decorator).
     */
    private class ComputedKeys implements IKeyValueRetrieve {

        private final IKeyValueRetrieve mDelegate;

        public ComputedKeys(IKeyValueRetrieve delegate) {
            mDelegate = delegate;
        }

        @Override
        public String getValue(String key) {
            if ("renderer.summary.pagecount".equals(key)) {
                return String.valueOf(mCurrentLevelPageCount);
            }
            if ("renderer.summary.uniform.pagesize".equals(key)) {
                // Index mNestingLevel - 1 is the innermost open level. A holder exists there only
                // after at least one page has started at that level.
                return String.valueOf(mLevelPageSizes.get(mNestingLevel - 1).mPageSizeUniform);
            }
            if ("renderer.summary.uniform.orientation".equals(key)) {
                return String.valueOf(mLevelPageSizes.get(mNestingLevel - 1).mPageOrientationUniform);
            }
            if ("renderer.summary.timestamp".equals(key)) {
                // Compact timestamp with a numeric zone offset such as +0100.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
                return fmt.format(new Date());
            }
            if ("renderer.summary.version".equals(key)) {
                Class cls;
                try {
                    // Falls back to this class when the named class cannot be loaded. The version
                    // comes from the package's manifest, or "unknown" when that gives none.
                    cls = Class.forName("de.dorrevia.mtext.fop.render.pdf.PDFDocumentHandler");
                } catch (Exception e) {
                    // fall back to the package of this class
                    cls = getClass();
                }
                Package pkg = cls.getPackage();
                String version = pkg == null ? null : pkg.getImplementationVersion();
                if (version == null) {
                    version = "unknown";
                }
                return "M/TEXT v. " + version;
            }
            if ("renderer.summary.groupcount".equals(key)) {
                // Counts direct children of the innermost open group, or of the job when no group
                // is open.
                if (mCurrentGroup == null) {
                    return String.valueOf(mCurrentJob.getDParts().size());
                } else {
                    return String.valueOf(mCurrentGroup.getDParts().size());
                }
            }
            return mDelegate.getValue(key);
        }
    }

    /**
     * Provides no keys. Used internally for reading finishing templates.
     */
    private enum NoKeys implements IKeyValueRetrieve {
        /**
         * Every key resolves to null.
         */
        INSTANCE;

        @Override
        public String getValue(String key) {
            return null;
        }
    }

}
