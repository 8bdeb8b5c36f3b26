/*
 * Implements an EMF model object for a report element laid out by explicit position, size, colors,
 * padding and four border objects, held either in a cell or in a section. Plain attributes live in
 * fields, and each setter fires an EMF SET notification only when adapters are listening. The four
 * borders are containment references. Their setters detach the old border, attach the new one and
 * dispatch every resulting notification as one chain. The cell and section links have no fields of
 * their own: they use the EMF container slot, told apart by container feature numbers 13 and 18
 * and kept in step with the other end through eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer. Reflective eGet, eSet, eUnset and eIsSet map feature numbers 0 to 18
 * onto these accessors, and navigation helpers climb to the section to reach page, report, context
 * and table of contents.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TableOfContent;
import com.ibm.btools.report.model.TextElement;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Free Flow Report Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getMode <em>Mode</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getX <em>X</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getWidth <em>
 * Width</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getHeight
 * <em>Height</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getForecolor
 * <em>Forecolor</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getBackcolor
 * <em>Backcolor</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getLeftPadding
 * <em>Left Padding</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getRightPadding
 * <em>Right Padding</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getTopPadding
 * <em>Top Padding</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getBottomPadding
 * <em>Bottom Padding</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getCell
 * <em>Cell</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getRightBorder
 * <em>Right Border</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getLeftBorder
 * <em>Left Border</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getUpperBorder
 * <em>Upper Border</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getBottomBorder
 * <em>Bottom Border</em>}</li>
 * <li>{@link com.ibm.btools.report.model.impl.FreeFlowReportElementImpl#getSection
 * <em>Section</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class FreeFlowReportElementImpl extends VerticalFlowReportElementImpl implements FreeFlowReportElement {

	public static final String copyright = "Licensed Material - Property of Acme Vendor " + " 5724-I74, 5724-I75 (C) Copyright Acme Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor." .intern(); //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 *
	 * @see #getMode()
	 */
	protected static final Mode MODE_EDEFAULT = Mode.OPAQUE_LITERAL;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 *
	 * @see #getMode()
	 */
	protected Mode mode = MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getX() <em>X</em>}' attribute.
	 *
	 * @see #getX()
	 */
	protected static final Integer X_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getX() <em>X</em>}' attribute.
	 *
	 * @see #getX()
	 */
	protected Integer x = X_EDEFAULT;

	/**
	 * The default value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 *
	 * @see #getWidth()
	 */
	protected static final Integer WIDTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 *
	 * @see #getWidth()
	 */
	protected Integer width = WIDTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getHeight() <em>Height</em>}' attribute.
	 *
	 * @see #getHeight()
	 */
	protected static final Integer HEIGHT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHeight() <em>Height</em>}' attribute.
	 *
	 * @see #getHeight()
	 */
	protected Integer height = HEIGHT_EDEFAULT;

	/**
	 * The default value of the '{@link #getForecolor() <em>Forecolor</em>}' attribute.
	 *
	 * @see #getForecolor()
	 */
	protected static final Color FORECOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getForecolor() <em>Forecolor</em>}' attribute.
	 *
	 * @see #getForecolor()
	 */
	protected Color forecolor = FORECOLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getBackcolor() <em>Backcolor</em>}' attribute.
	 *
	 * @see #getBackcolor()
	 */
	protected static final Color BACKCOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBackcolor() <em>Backcolor</em>}' attribute.
	 *
	 * @see #getBackcolor()
	 */
	protected Color backcolor = BACKCOLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getLeftPadding() <em>Left Padding</em>}' attribute.
	 *
	 * @see #getLeftPadding()
	 */
	protected static final Integer LEFT_PADDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLeftPadding() <em>Left Padding</em>}' attribute.
	 *
	 * @see #getLeftPadding()
	 */
	protected Integer leftPadding = LEFT_PADDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getRightPadding() <em>Right Padding</em>}' attribute.
	 *
	 * @see #getRightPadding()
	 */
	protected static final Integer RIGHT_PADDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRightPadding() <em>Right Padding</em>}' attribute.
	 *
	 * @see #getRightPadding()
	 */
	protected Integer rightPadding = RIGHT_PADDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getTopPadding() <em>Top Padding</em>}' attribute.
	 *
	 * @see #getTopPadding()
	 */
	protected static final Integer TOP_PADDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopPadding() <em>Top Padding</em>}' attribute.
	 *
	 * @see #getTopPadding()
	 */
	protected Integer topPadding = TOP_PADDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getBottomPadding() <em>Bottom Padding</em>}' attribute.
	 *
	 * @see #getBottomPadding()
	 */
	protected static final Integer BOTTOM_PADDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBottomPadding() <em>Bottom Padding</em>}' attribute.
	 *
	 * @see #getBottomPadding()
	 */
	protected Integer bottomPadding = BOTTOM_PADDING_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRightBorder() <em>Right Border</em>}' containment
	 * reference.
	 *
	 * @see #getRightBorder()
	 */
	protected Border rightBorder = null;

	/**
	 * The cached value of the '{@link #getLeftBorder() <em>Left Border</em>}' containment
	 * reference.
	 *
	 * @see #getLeftBorder()
	 */
	protected Border leftBorder = null;

	/**
	 * The cached value of the '{@link #getUpperBorder() <em>Upper Border</em>}' containment
	 * reference.
	 *
	 * @see #getUpperBorder()
	 */
	protected Border upperBorder = null;

	/**
	 * The cached value of the '{@link #getBottomBorder() <em>Bottom Border</em>}' containment
	 * reference.
	 *
	 * @see #getBottomBorder()
	 */
	protected Border bottomBorder = null;

	/**
	 * The class is abstract, so only subclasses construct it; a new instance starts with mode at
	 * OPAQUE_LITERAL and every other attribute and border null.
	 */
	protected FreeFlowReportElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Every feature number used in the switches below must match the feature order of this
		// metaclass from the package singleton, otherwise eGet and eSet would reach the wrong
		// accessor.
		return ModelPackage.eINSTANCE.getFreeFlowReportElement();
	}

	public Mode getMode() {
		return mode;
	}

	/**
	 * Feature 3. The notification carries the stored value, not the argument, so listeners see the
	 * default rather than null.
	 */
	public void setMode(Mode newMode) {
		Mode oldMode = mode;
		// Null is mapped to MODE_EDEFAULT, so mode never becomes null through this setter;
		// setMode(null) and eUnset both leave it at OPAQUE_LITERAL.
		mode = newMode == null ? MODE_EDEFAULT : newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMode, mode));
	}

	public Integer getX() {
		return x;
	}

	/**
	 * Unlike mode, the integer and color attributes accept null and store it as is, which is also
	 * their default value.
	 */
	public void setX(Integer newX) {
		Integer oldX = x;
		x = newX;
		// eNotificationRequired is false when no adapter is attached, so the notification object
		// is only built when someone listens; each setter passes its own feature number, which
		// must equal that attribute's case in eGet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldX, x));
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer newWidth) {
		Integer oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldWidth, width));
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer newHeight) {
		Integer oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHeight, height));
	}

	public Color getForecolor() {
		return forecolor;
	}

	/**
	 * Both colors are stored by reference; the setter makes no copy of the Color passed in.
	 */
	public void setForecolor(Color newForecolor) {
		Color oldForecolor = forecolor;
		forecolor = newForecolor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldForecolor, forecolor));
	}

	public Color getBackcolor() {
		return backcolor;
	}

	public void setBackcolor(Color newBackcolor) {
		Color oldBackcolor = backcolor;
		backcolor = newBackcolor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBackcolor, backcolor));
	}

	public Integer getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(Integer newLeftPadding) {
		Integer oldLeftPadding = leftPadding;
		leftPadding = newLeftPadding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLeftPadding, leftPadding));
	}

	public Integer getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(Integer newRightPadding) {
		Integer oldRightPadding = rightPadding;
		rightPadding = newRightPadding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRightPadding, rightPadding));
	}

	public Integer getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(Integer newTopPadding) {
		Integer oldTopPadding = topPadding;
		topPadding = newTopPadding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldTopPadding, topPadding));
	}

	public Integer getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(Integer newBottomPadding) {
		Integer oldBottomPadding = bottomPadding;
		bottomPadding = newBottomPadding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldBottomPadding, bottomPadding));
	}

	public Cell getCell() {
		// The cell is read from the container slot, so this returns null whenever the element is
		// held through any feature other than 13, including while it sits in a section.
		if (eContainerFeatureID != 13) return null;
		return (Cell)eContainer;
	}

	public void setCell(Cell newCell) {
		// Work is done when the target container differs, or when the same object already holds
		// this element through another feature. For example, with the element in cell C1,
		// setCell(C2) enters; setCell(C1) skips to the touch notification below, whose old and new
		// values are equal.
		if (newCell != eContainer || (eContainerFeatureID != 13 && newCell != null)) {
			// Rejects a cell that is itself inside this element, since making it the container
			// would create a containment cycle.
			if (EcoreUtil.isAncestor(this, newCell))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Detaching first makes the previous container, cell or section, drop this element
			// from its own list before the new link is made.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newCell != null)
				msgs = ((InternalEObject)newCell).eInverseAdd(this, 19, Cell.class, msgs);
			// Records the new container and feature 13 in the slot; with a null cell this leaves
			// the element with no container.
			msgs = eBasicSetContainer((InternalEObject)newCell, 13, msgs);
			// All notifications from removal, addition and slot change are sent together only
			// after the whole move is done.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newCell, newCell));
	}

	public Border getRightBorder() {
		return rightBorder;
	}

	/**
	 * Assigns the field without touching the border's own container link; the caller either has
	 * already fixed that link or is responding to the border leaving. The notification is added to
	 * the chain rather than sent.
	 */
	public NotificationChain basicSetRightBorder(Border newRightBorder, NotificationChain msgs) {
		Border oldRightBorder = rightBorder;
		rightBorder = newRightBorder;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldRightBorder, newRightBorder);
			// Starts a chain when none was passed, otherwise appends, so one dispatch later
			// delivers all queued events in order.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Identity comparison: setting the same border again only fires a touch notification.
	 */
	public void setRightBorder(Border newRightBorder) {
		if (newRightBorder != rightBorder) {
			NotificationChain msgs = null;
			if (rightBorder != null)
				msgs = ((InternalEObject)rightBorder).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newRightBorder != null)
				msgs = ((InternalEObject)newRightBorder).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			// The field is assigned last, after both border ends are adjusted, and the single
			// dispatch then reports every change.
			msgs = basicSetRightBorder(newRightBorder, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newRightBorder, newRightBorder));
	}

	public Border getLeftBorder() {
		return leftBorder;
	}

	public NotificationChain basicSetLeftBorder(Border newLeftBorder, NotificationChain msgs) {
		Border oldLeftBorder = leftBorder;
		leftBorder = newLeftBorder;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldLeftBorder, newLeftBorder);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the right-border pattern with feature 15; the upper and bottom borders below use 16
	 * and 17, and each number must match the encoded value passed to the border and the case in
	 * eInverseRemove.
	 */
	public void setLeftBorder(Border newLeftBorder) {
		if (newLeftBorder != leftBorder) {
			NotificationChain msgs = null;
			if (leftBorder != null)
				msgs = ((InternalEObject)leftBorder).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			if (newLeftBorder != null)
				msgs = ((InternalEObject)newLeftBorder).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetLeftBorder(newLeftBorder, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newLeftBorder, newLeftBorder));
	}

	public Border getUpperBorder() {
		return upperBorder;
	}

	public NotificationChain basicSetUpperBorder(Border newUpperBorder, NotificationChain msgs) {
		Border oldUpperBorder = upperBorder;
		upperBorder = newUpperBorder;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldUpperBorder, newUpperBorder);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUpperBorder(Border newUpperBorder) {
		if (newUpperBorder != upperBorder) {
			NotificationChain msgs = null;
			if (upperBorder != null)
				msgs = ((InternalEObject)upperBorder).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			if (newUpperBorder != null)
				msgs = ((InternalEObject)newUpperBorder).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			msgs = basicSetUpperBorder(newUpperBorder, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newUpperBorder, newUpperBorder));
	}

	public Border getBottomBorder() {
		return bottomBorder;
	}

	public NotificationChain basicSetBottomBorder(Border newBottomBorder, NotificationChain msgs) {
		Border oldBottomBorder = bottomBorder;
		bottomBorder = newBottomBorder;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldBottomBorder, newBottomBorder);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBottomBorder(Border newBottomBorder) {
		if (newBottomBorder != bottomBorder) {
			NotificationChain msgs = null;
			if (bottomBorder != null)
				msgs = ((InternalEObject)bottomBorder).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			if (newBottomBorder != null)
				msgs = ((InternalEObject)newBottomBorder).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			msgs = basicSetBottomBorder(newBottomBorder, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newBottomBorder, newBottomBorder));
	}

	public Section getSection() {
		// When the element sits in a cell, its section is the cell's section, found through
		// getCell because the container slot holds feature 13.
		if (eContainer instanceof Cell) {
			return getCell().getSection();
		}
		if (eContainer instanceof TextElement) {
			// A text element container also answers for the section, so the element reports the
			// same section as its holder.
			return ((TextElement)eContainer).getSection();
		}
		// Any other container is cast to Section; with no container this returns null.
		return (Section)eContainer;
	}

	/**
	 * Mirrors setCell with container feature 18 and the Section side's feature 6. Moving into a
	 * section releases any cell, because both links share the one container slot.
	 */
	public void setSection(Section newSection) {
		if (newSection != eContainer || (eContainerFeatureID != 18 && newSection != null)) {
			if (EcoreUtil.isAncestor(this, newSection))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newSection != null)
				msgs = ((InternalEObject)newSection).eInverseAdd(this, 6, Section.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newSection, 18, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newSection, newSection));
	}

	/**
	 * Needs getSection to find a section; with no section the call on null throws a
	 * NullPointerException. getReport and getReportContext below have the same precondition.
	 */
	public ReportPage getPage() {
		ReportPage reportPage;
		reportPage = getSection().getPage();
		return reportPage;
	}

	public ReportContainer getReportContainer() {
		final Section _section = getSection();
		// Unlike the neighbouring helpers, this one yields null instead of failing when no section
		// is found.
		return _section == null ? null : _section.getReportContainer(); 
	}

	public Report getReport() {
		Report report;
		report = getSection().getReport();
		return report;
	}

	public ReportContext getReportContext() {
		ReportContext reportContext;
		reportContext = getSection().getReportContext();
		return reportContext;
	}

	public TableOfContent getTableOfContent() {
		TableOfContent tableOfContent;
		// getReportContainer can return null, in which case this call throws; hasTOC inherits that
		// precondition.
		tableOfContent = this.getReportContainer().getTableOfContent();
		return tableOfContent;
	}

	public Boolean hasTOC() {
		TableOfContent tableOfContent;
		Boolean result;
		tableOfContent = this.getTableOfContent();
		// True exactly when the report container has a table of contents; each call returns a
		// freshly boxed Boolean.
		if (tableOfContent != null) {
			result = new Boolean(true);

		} else {
			result = new Boolean(false);

		}
		return result;
	}

	/**
	 * Called by the other end of a bidirectional link so that this side updates itself without
	 * calling back; eDerivedStructuralFeatureID converts a number given in baseClass's numbering
	 * into this class's.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // group
					// Before joining the new group, the element asks the current group to drop it
					// under the Group side's feature 4, so it never sits in two groups.
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group)otherEnd, msgs);
				case 13: // cell
					// A new cell or section replaces whatever container held the element, so the
					// old container is told to release it first.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 13, msgs);
				case 18: // section
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 18, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative number means the new container holds this element through a feature with no
		// opposite; the element still leaves its old container before the slot is overwritten.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears this side of a link after the other end has already let go; for borders it is reached
	 * when a border moves to another owner.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // group
					return basicSetGroup(null, msgs);
				case 13: // cell
					return eBasicSetContainer(null, 13, msgs);
				// A border leaving reports EOPPOSITE_FEATURE_BASE minus its encoded number, which
				// is 14 here, so the matching field is set to null and the notification chained.
				case 14: // right border
					return basicSetRightBorder(null, msgs);
				case 15: // left border
					return basicSetLeftBorder(null, msgs);
				case 16: // upper border
					return basicSetUpperBorder(null, msgs);
				case 17: // bottom border
					return basicSetBottomBorder(null, msgs);
				case 18: // section
					return eBasicSetContainer(null, 18, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative number clears the container slot for a link with no opposite feature.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Chooses how to tell the current container to drop this element, according to which feature
	 * it is held by.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 13: // cell
					// Uses the same Cell-side number 19 that setCell passes to eInverseAdd, so
					// removal undoes exactly what was added.
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				case 18: // section
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative slot number, subtracting from EOPPOSITE_FEATURE_BASE recovers the
		// container's own feature number for the inverse removal.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Numbers 0 to 2 are served by inherited accessors; 3 to 18 are this class's attributes,
		// borders and containers; anything else goes to dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				// With resolve false the group is returned without proxy resolution, as EMF
				// callers request when they must not load other resources.
				if (resolve) return getGroup();
				return basicGetGroup();
			case 2:
				return getY();
			case 3:
				return getMode();
			case 4:
				return getX();
			case 5:
				return getWidth();
			case 6:
				return getHeight();
			case 7:
				return getForecolor();
			case 8:
				return getBackcolor();
			case 9:
				return getLeftPadding();
			case 10:
				return getRightPadding();
			case 11:
				return getTopPadding();
			case 12:
				return getBottomPadding();
			case 13:
				// Cell and section are computed from the container slot, and section walks through
				// a cell or text element as described in getSection.
				return getCell();
			case 14:
				return getRightBorder();
			case 15:
				return getLeftBorder();
			case 16:
				return getUpperBorder();
			case 17:
				return getBottomBorder();
			case 18:
				return getSection();
		}
		// Feature numbers this class does not know are handled by the EMF dynamic feature support.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong class throws
	 * ClassCastException; each case goes through the normal setter, keeping notifications and
	 * container bookkeeping.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setGroup((Group)newValue);
				return;
			case 2:
				setY((Integer)newValue);
				return;
			case 3:
				setMode((Mode)newValue);
				return;
			case 4:
				setX((Integer)newValue);
				return;
			case 5:
				setWidth((Integer)newValue);
				return;
			case 6:
				setHeight((Integer)newValue);
				return;
			case 7:
				setForecolor((Color)newValue);
				return;
			case 8:
				setBackcolor((Color)newValue);
				return;
			case 9:
				setLeftPadding((Integer)newValue);
				return;
			case 10:
				setRightPadding((Integer)newValue);
				return;
			case 11:
				setTopPadding((Integer)newValue);
				return;
			case 12:
				setBottomPadding((Integer)newValue);
				return;
			case 13:
				setCell((Cell)newValue);
				return;
			case 14:
				setRightBorder((Border)newValue);
				return;
			case 15:
				setLeftBorder((Border)newValue);
				return;
			case 16:
				setUpperBorder((Border)newValue);
				return;
			case 17:
				setBottomBorder((Border)newValue);
				return;
			case 18:
				setSection((Section)newValue);
				return;
		}
		// Only reached for features outside 0 to 18.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default through its setter, so unsetting fires the same
	 * notifications and detaches borders and containers like an explicit set to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setGroup((Group)null);
				return;
			case 2:
				setY(Y_EDEFAULT);
				return;
			case 3:
				// Passing the default rather than null gives the same result, since setMode maps
				// null to MODE_EDEFAULT anyway.
				setMode(MODE_EDEFAULT);
				return;
			case 4:
				setX(X_EDEFAULT);
				return;
			case 5:
				setWidth(WIDTH_EDEFAULT);
				return;
			case 6:
				setHeight(HEIGHT_EDEFAULT);
				return;
			case 7:
				setForecolor(FORECOLOR_EDEFAULT);
				return;
			case 8:
				setBackcolor(BACKCOLOR_EDEFAULT);
				return;
			case 9:
				setLeftPadding(LEFT_PADDING_EDEFAULT);
				return;
			case 10:
				setRightPadding(RIGHT_PADDING_EDEFAULT);
				return;
			case 11:
				setTopPadding(TOP_PADDING_EDEFAULT);
				return;
			case 12:
				setBottomPadding(BOTTOM_PADDING_EDEFAULT);
				return;
			case 13:
				// Clearing the cell removes the element from whatever container holds it, not only
				// from a cell.
				setCell((Cell)null);
				return;
			case 14:
				setRightBorder((Border)null);
				return;
			case 15:
				setLeftBorder((Border)null);
				return;
			case 16:
				setUpperBorder((Border)null);
				return;
			case 17:
				setBottomBorder((Border)null);
				return;
			case 18:
				setSection((Section)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Because ID_EDEFAULT and the defaults below are null, each of these tests comes
				// down to whether the field is non-null.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return group != null;
			case 2:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case 3:
				// Identity comparison is enough because mode values are enum literals, and mode
				// can never be null through setMode.
				return mode != MODE_EDEFAULT;
			case 4:
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case 5:
				return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
			case 6:
				return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
			case 7:
				return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
			case 8:
				return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
			case 9:
				return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
			case 10:
				return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
			case 11:
				return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
			case 12:
				return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
			case 13:
				// Derived from the container slot, so this is true only while the slot holds
				// feature 13.
				return getCell() != null;
			case 14:
				return rightBorder != null;
			case 15:
				return leftBorder != null;
			case 16:
				return upperBorder != null;
			case 17:
				return bottomBorder != null;
			case 18:
				// Uses getSection, so this is true while the element is in a section, and also in
				// a cell or text element that resolves one.
				return getSection() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// For an unresolved proxy only the inherited description is shown, since the attribute
		// fields hold no loaded data.
		if (eIsProxy()) return super.toString();

		// Starts from the inherited text, then appends only the attributes declared here; borders,
		// cell and section are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mode: "); //$NON-NLS-1$
		result.append(mode);
		result.append(", x: "); //$NON-NLS-1$
		result.append(x);
		result.append(", width: "); //$NON-NLS-1$
		result.append(width);
		result.append(", height: "); //$NON-NLS-1$
		result.append(height);
		result.append(", forecolor: "); //$NON-NLS-1$
		result.append(forecolor);
		result.append(", backcolor: "); //$NON-NLS-1$
		result.append(backcolor);
		result.append(", leftPadding: "); //$NON-NLS-1$
		result.append(leftPadding);
		result.append(", rightPadding: "); //$NON-NLS-1$
		result.append(rightPadding);
		result.append(", topPadding: "); //$NON-NLS-1$
		result.append(topPadding);
		result.append(", bottomPadding: "); //$NON-NLS-1$
		result.append(bottomPadding);
		// The closing parenthesis matches the one opened before the mode entry.
		result.append(')');
		return result.toString();
	}

} //FreeFlowReportElementImpl
