/*
 * Tests the report data sources over EMF objects of the report model. The Font class becomes an
 * XML schema and Font objects become XML, both directly and through XMLDataSource. Rows are then
 * de-duplicated by chosen meta attributes, and EMFDataSource is filled, walked and sorted. Two
 * small host data sources feed the wrappers: one builds fresh fonts on each call and hides
 * fontName, the other returns a fixed list of objects of any class. De-duplication rows are
 * Hashtables from a meta class name to an object, and sort criteria are lists of attribute and
 * method pairs.
 */
package com.ibm.btools.report.model.meta.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.LineStyle;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.meta.IEMFDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaFactory;
import com.ibm.btools.report.model.meta.MetaModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * EMF data turned into an XML schema and XML documents, directly and through the XML data
 * source, and duplicate rows removed.
 */
class DataSourcesTest {
	/**
	 * Short alias for the report model package, whose class and feature accessors name what is
	 * discarded, created and read below.
	 */
	private static final ModelPackage P = ModelPackage.eINSTANCE;

	/**
	 * Builds a font whose id joins name and size, e.g. "F-Serif10", so two fonts with equal name
	 * and size share an id; size and bold are boxed, which lets a test unset size with null.
	 */
	private static Font font(String name, int size, boolean bold) {
		Font f = ModelFactory.eINSTANCE.createFont();
		f.setId("F-" + name + size);
		f.setName(name);
		f.setSize(Integer.valueOf(size));
		f.setBold(Boolean.valueOf(bold));
		return f;
	}

	@Test
	void emfObjectsBecomeXmlDescribedByTheGeneratedSchema() throws Exception {
		// Five Font features are left out; the same list goes to both the schema and the XML call,
		// so the attributes written match the attributes declared.
		List discard = Arrays.asList(P.getFont_FontName(), P.getFont_Bold(), P.getFont_Italic(), P.getFont_Underline(), P.getFont_StrikeThrough());
		String xsd = EMFToXSDTransformer.createXSDFromEMF(P.getFont(), discard);
		assertTrue(xsd.contains("xsd:element"), xsd);

		// The fonts are written in list order, which the size check at the end relies on.
		String xml = EMFToXMLTransformer.convertToXML(Arrays.asList(font("Serif", 10, true), font("Mono", 8, false)), discard, xsd);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertTrue(xml.contains("Serif") && xml.contains("Mono"), xml);
		// Discarded features such as fontName and bold appear nowhere in the XML, not even as
		// text.
		assertTrue(!xml.contains("fontName") && !xml.contains("bold"), xml);
		// For the Font class the root element is fontCollection, and each object becomes a font
		// element.
		assertEquals("fontCollection", doc.getDocumentElement().getNodeName());

		// the schema declares the root element and exactly the attributes written
		Document schema = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8)));
		assertEquals("fontCollection", ((org.w3c.dom.Element) schema.getElementsByTagName("xsd:element").item(0)).getAttribute("name"));
		NodeList declared = schema.getElementsByTagName("xsd:attribute");
		org.w3c.dom.NamedNodeMap written = ((org.w3c.dom.Element) doc.getElementsByTagName("font").item(0)).getAttributes();
		// Equal counts, together with every declared name being present, mean the first font
		// carries exactly the declared attributes.
		assertEquals(declared.getLength(), written.getLength());
		for (int i = 0; i < declared.getLength(); i++)
			assertTrue(written.getNamedItem(((org.w3c.dom.Element) declared.item(i)).getAttribute("name")) != null);
		NodeList fonts = doc.getElementsByTagName("font");
		assertEquals(2, fonts.getLength());
		// Item 1 is the second font, Mono, so document order follows list order and the Integer 8
		// is written as the text "8".
		assertEquals("8", ((org.w3c.dom.Element) fonts.item(1)).getAttribute("size"));
	}

	/** A host data source that delivers two fonts and hides their font names. */
	private static class FontDataSource implements IControlledDataSource {
		/**
		 * All arguments are ignored, and two new Font objects are built per call, so repeated
		 * fills give equal but not identical rows.
		 */
		public EList fillData(EList idList, String nodeBindingXpath, Integer start, Integer count) {
			EList l = new BasicEList();
			l.add(font("Serif", 10, true));
			l.add(font("Mono", 8, false));
			return l;
		}
		public EClass getMetaModel(String dataSourceId) { return P.getFont(); }
		/**
		 * A label is the feature name in upper case, so "size" shows as "SIZE".
		 */
		public String getDisplayName(EObject eObject) { return ((ENamedElement) eObject).getName().toUpperCase(); }
		/**
		 * Every feature except fontName is displayable, which is how that attribute disappears
		 * from the XML data source's schema and output.
		 */
		public boolean isDisplayable(EObject eObject) { return !"fontName".equals(((ENamedElement) eObject).getName()); }
		public String getName() { return "fonts"; }
		public String getDescription() { return "Fonts"; }
		public String getID() { return "FONTS"; }
	}

	@Test
	void xmlDataSourceRendersItsDataSourceAsXml() throws Exception {
		XMLDataSource ds = new XMLDataSource();
		ds.setDataSource(new FontDataSource());
		// One page size of 600 by 800 is given, and getXMLCount then reports one document.
		ds.init("Sample", new Dimension[] { new Dimension(600, 800) }, new BasicEList(), null);
		assertEquals(1, ds.getXMLCount());
		String xml = ds.getXML(0);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, doc.getElementsByTagName("font").getLength());
		assertTrue(!ds.getXSD(null).contains("fontName") && !xml.contains("fontName"), xml);
		assertEquals("SIZE", ds.getDisplayName("size"));
		// without a page size there is nothing to fill
		ds.init("Sample", null, null, null);
		// Re-initialising replaces the earlier state, so the XML read above is not returned again.
		assertEquals(null, ds.getXML(0));
	}

	@Test
	void duplicateRowsAreRemovedByTheChosenAttributes() {
		// The meta model is built by hand: a Font class with name as STRING and size as INTEGER,
		// the two attributes rows can be compared on.
		MetaModel mm = MetaFactory.eINSTANCE.createMetaModel();
		MetaClass fontClass = MetaFactory.eINSTANCE.createMetaClass();
		fontClass.setName("Font");
		mm.getMetaClasses().add(fontClass);
		MetaAttribute name = MetaFactory.eINSTANCE.createMetaAttribute();
		name.setName("name");
		name.setType(DataType.get("STRING"));
		fontClass.getMetaAttributes().add(name);
		MetaAttribute size = MetaFactory.eINSTANCE.createMetaAttribute();
		size.setName("size");
		size.setType(DataType.get("INTEGER"));
		fontClass.getMetaAttributes().add(size);

		Vector rows = new Vector();
		// The fonts are Serif 10 bold, Serif 10 plain, Serif 12 and Mono 10; bold is never part of
		// a key, so the first two differ only outside it.
		for (Font f : new Font[] { font("Serif", 10, true), font("Serif", 10, false), font("Serif", 12, true), font("Mono", 10, true) }) {
			Hashtable row = new Hashtable();
			// Each row is keyed by the same string as the meta class name.
			row.put("Font", f);
			rows.add(row);
		}
		EList byName = new BasicEList();
		byName.add(name);
		// By name the four rows hold only Serif and Mono, so two rows survive.
		assertEquals(2, DuplicateRecordsRemover.removeDuplicates(rows, byName).size());
		EList byNameAndSize = new BasicEList();
		byNameAndSize.add(name);
		byNameAndSize.add(size);
		// By name and size the keys are (Serif,10), (Serif,10), (Serif,12) and (Mono,10), so three
		// rows survive, and the first of the equal pair is the one kept.
		Vector kept = DuplicateRecordsRemover.removeDuplicates(rows, byNameAndSize);
		assertEquals(3, kept.size());
		assertEquals(rows.get(0), kept.get(0));
		// With no attributes nothing is compared, and all four rows are returned.
		assertEquals(rows.size(), DuplicateRecordsRemover.removeDuplicates(rows, new BasicEList()).size());
	}

	/** A row whose size is unset is not a duplicate of one with the same name and a size. */
	@Test
	void aRowWithAnUnsetValueIsNotADuplicate() {
		EMFDataSource ds = new EMFDataSource();
		ds.setDataSource(new FontDataSource());
		ds.setProjectName("Sample");
		Font unsized = font("Serif", 10, true);
		// With size unset, the two fonts match on name only.
		unsized.setSize(null);
		Vector rows = new Vector();
		for (Font f : new Font[] { font("Serif", 10, true), unsized }) {
			Hashtable row = new Hashtable();
			row.put("Font", f);
			rows.add(row);
		}
		// Attributes are fetched by their full "Class.attribute" name from the meta model the data
		// source derives from the Font class.
		EList byNameAndSize = new BasicEList(Arrays.asList(ds.getMetaAttributeByFullName("Font.name"), ds.getMetaAttributeByFullName("Font.size")));
		// Null and 10 are not equal, so both rows are kept.
		assertEquals(2, DuplicateRecordsRemover.removeDuplicates(rows, byNameAndSize).size());
	}

	/**
	 * A criterion is a two-element list, attribute first and sorting method second, and sortData
	 * takes a list of criteria; this builds a single-criterion list.
	 */
	private static EList sortBy(MetaAttribute attribute, SortingMethod method) {
		EList criterion = new BasicEList(Arrays.asList(attribute, method));
		return new BasicEList(Arrays.asList(criterion));
	}

	@Test
	void emfDataSourceWalksAndSortsItsRows() {
		EMFDataSource ds = new EMFDataSource();
		ds.setDataSource(new FontDataSource());
		ds.setProjectName("Sample");
		MetaAttribute name = ds.getMetaAttributeByFullName("Font.name");
		MetaAttribute size = ds.getMetaAttributeByFullName("Font.size");
		// FontDataSource ignores the window and binding passed through, so both fonts arrive.
		assertTrue(ds.fillData(new BasicEList(Arrays.asList(name, size)), 10, 10, "fonts"));
		List seen = new ArrayList();
		// The cursor starts on the first row and hasMore tells whether another row follows, so the
		// value is read before the check. With two rows, Serif is read, hasMore is true and next
		// moves on; Mono is read, hasMore is false and the loop ends.
		for (;; ds.next()) {
			seen.add(ds.getValue(name));
			if (!ds.hasMore())
				break;
		}
		assertEquals(Arrays.asList("Serif", "Mono"), seen);
		// Ascending by size puts Mono (8) before Serif (10); the descending sort below reverses
		// that.
		ds.sortData(sortBy(size, SortingMethod.ASCENDING_CS_LITERAL));
		assertEquals("Mono", ds.getValueByIndex(0, name));
		ds.sortData(sortBy(size, SortingMethod.DESCENDING_NCS_LITERAL));
		assertEquals("Serif", ds.getValueByIndex(0, name));
		// a criterion without an attribute is skipped; the others keep their own sorting methods
		EList criteria = sortBy(size, SortingMethod.ASCENDING_CS_LITERAL);
		// The null-attribute criterion goes first with a descending method; the rows still end up
		// ascending by size, so its method does not carry over to the next criterion.
		criteria.add(0, new BasicEList(Arrays.asList(null, SortingMethod.DESCENDING_NCS_LITERAL)));
		ds.sortData(criteria);
		assertEquals("Mono", ds.getValueByIndex(0, name));
	}

	/** A host data source that delivers the given objects of one class. */
	private static class ObjectsDataSource implements IEMFDataSource {
		/**
		 * Unlike FontDataSource, this hands back the same list on every fill.
		 */
		private final EClass type;
		private final EList objects;
		/**
		 * The objects are put into a list once; with none, the source has a class but no rows.
		 */
		ObjectsDataSource(EClass type, EObject... objects) { this.type = type; this.objects = new BasicEList(Arrays.asList(objects)); }
		public EList fillData(EList idList, String nodeBindingXpath, Integer start, Integer count) { return objects; }
		public EClass getMetaModel(String dataSourceId) { return type; }
		public String getName() { return "objects"; }
		public String getDescription() { return "Objects"; }
		public String getID() { return "OBJECTS"; }
	}

	@Test
	void emfDataSourceSortsByAnEnumerationAndReadsAClassHoldingItsOwnKind() {
		EObject solid = EcoreUtil.create(P.getBorder()), dash = EcoreUtil.create(P.getBorder());
		// Solid holds LineStyle value 2 and dash value 0, so a sort by value would move dash
		// first.
		solid.eSet(P.getBorder_LineStyle(), LineStyle.get(2));
		dash.eSet(P.getBorder_LineStyle(), LineStyle.get(0));
		EMFDataSource ds = new EMFDataSource();
		ds.setDataSource(new ObjectsDataSource(P.getBorder(), solid, dash));
		ds.setProjectName("Sample");
		MetaAttribute style = ds.getMetaAttributeByFullName("Border.lineStyle");
		ds.fillData(new BasicEList(Arrays.asList(style)), 10, 10, "borders");
		// an enumeration has no comparator: the rows keep their order
		ds.sortData(sortBy(style, SortingMethod.ASCENDING_CS_LITERAL));
		// Solid, value 2, is still at index 0 after the ascending sort.
		assertEquals(LineStyle.get(2), ds.getValueByIndex(0, style));

		// a data field holds data fields: they are read to the second level
		ds.setDataSource(new ObjectsDataSource(P.getDataField()));
		// The first meta class is the one built for DataField, and its first subclass is the
		// dataFields role, which in turn has a dataFields subclass of its own.
		MetaClass field = (MetaClass) ds.getMetaModel().getMetaClasses().get(0);
		MetaClass inner = (MetaClass) field.getSubClasses().get(0);
		assertEquals("dataFields", inner.getRoleName());
		assertEquals("dataFields", ((MetaClass) inner.getSubClasses().get(0)).getRoleName());
	}
}
