/*
 * Exercises the generated report model directly through its factory and package singletons, with
 * no workspace. One test checks the public feature-ID constants against the package metadata by
 * reflection. Two tests save object trees as XMI into a per-test temporary folder, load them
 * through a fresh resource set and compare the result. The rest run element commands on an EMF
 * command stack, where undo reverses commands newest first, or check the model's derived lookups.
 */
package com.ibm.btools.report.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.report.model.command.model.AddDecimalFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddRectangleToSectionRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportToReportModelRPTCmd;
import com.ibm.btools.report.model.command.model.AddRowToCellRPTCmd;
import com.ibm.btools.report.model.command.model.AddRowToSectionRPTCmd;
import com.ibm.btools.report.model.command.model.AddRowToTableRPTCmd;
import com.ibm.btools.report.model.command.model.AddSpecialFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveRowRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateBorderRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportModelRPTCmd;
import com.ibm.btools.report.model.impl.BasicChartImpl;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Date;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report model: its package, an XMI round trip of a report tree, and the element commands.
 */
class ReportModelTest {
	/**
	 * Shared singletons: every object in these tests comes from F, and P supplies the EClass and
	 * data type metadata.
	 */
	private static final ModelFactory F = ModelFactory.eINSTANCE;
	private static final ModelPackage P = ModelPackage.eINSTANCE;

	/**
	 * JUnit injects a new empty folder for each test and removes it afterwards, so the XMI files
	 * of one test never reach another.
	 */
	@TempDir
	Path dir;

	@Test
	void featureIdConstantsMatchThePackage() throws Exception {
		// Keeps only public fields named FONT__X or FIELD_TEXT__X; X is the part after the first
		// double underscore, so FIELD_TEXT__LEFT_BORDER yields LEFT_BORDER.
		for (Field f : ModelPackage.class.getFields()) {
			String n = f.getName();
			if (!n.startsWith("FONT__") && !n.startsWith("FIELD_TEXT__"))
				continue;
			EClass c = n.startsWith("FONT__") ? P.getFont() : P.getFieldText();
			String feature = n.substring(n.indexOf("__") + 2);
			EStructuralFeature sf = null;
			// Turns a camel-case feature name into constant form by putting an underscore between
			// a lower-case and an upper-case letter: horizontalAlignment becomes
			// HORIZONTAL_ALIGNMENT. Digits and runs of capitals get no underscore.
			for (EStructuralFeature candidate : c.getEAllStructuralFeatures())
				if (candidate.getName().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase().equals(feature))
					sf = candidate;
			assertNotNull(sf, n);
			// getFeatureID counts across all features of the class, inherited ones included, and
			// f.getInt(null) reads the static int. A constant that drifts from the metadata order
			// therefore fails with its own name as the message.
			assertEquals(c.getFeatureID(sf), f.getInt(null), n);
		}
		// Pins the total feature counts, inherited ones included, so a feature added without a
		// matching constant is also caught.
		assertEquals(P.getFont().getFeatureCount(), 8);
		assertEquals(P.getFieldText().getFeatureCount(), 28);
	}

	private static Resource newResource(ResourceSet rs, File file) {
		// Maps every file extension to the XMI factory in this resource set only, so the .xmi
		// suffix is not what selects the format.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		return rs.createResource(URI.createFileURI(file.getAbsolutePath()));
	}

	/** Builds a report model with one report, saves it as XMI, reloads it and compares. */
	@Test
	void reportTreeSurvivesXmiRoundTrip() throws Exception {
		ReportModel model = F.createReportModel();
		model.setId("RM1");
		model.setName("Root");
		Report report = F.createReport();
		report.setId("R1");
		report.setName("Sales");
		report.setStatus(ReportStatus.get(1));
		report.setDateCreated(new Date(1000000L));
		model.getReports().add(report);

		ReportContext context = F.createReportContext();
		context.setId("CTX");
		report.setContext(context);
		DataField amount = F.createDataField();
		amount.setId("F1");
		amount.setName("amount");
		context.getFields().add(amount);
		DecimalFormatter fmt = F.createDecimalFormatter();
		fmt.setId("FMT");
		amount.setFormatter(fmt);

		ReportContainer container = F.createReportContainer();
		container.setId("C1");
		container.setPaperSizeType(PaperSizeType.get(1));
		report.setContainer(container);
		ReportPage page = F.createReportPage();
		page.setId("P1");
		page.setOrientation(Orientation.get(1));
		container.getReportPages().add(page);
		PageHeader header = F.createPageHeader();
		header.setId("S1");
		page.getSections().add(header);
		PageDetail detail = F.createPageDetail();
		detail.setId("S2");
		page.getSections().add(detail);

		StaticText title = F.createStaticText();
		title.setId("T1");
		title.setText("Hello");
		title.setHorizontalAlignment(TextAlign.get(1));
		// Color is stored through the model's Color data type; the last test shows it written as
		// #123456.
		title.setForecolor(new Color(0x12, 0x34, 0x56));
		header.getReportElements().add(title);

		Table table = F.createTable();
		table.setId("TB");
		detail.getReportElements().add(table);
		Row row = F.createRow();
		row.setId("ROW");
		row.setRowType(RowType.get(1));
		table.getRows().add(row);
		Cell cell = F.createCell();
		cell.setId("CELL");
		row.getCells().add(cell);
		FieldText ft = F.createFieldText();
		ft.setId("FT");
		// This is a cross-reference, not containment: the field text points at the data field held
		// by the context, so the reload must resolve it within the same file.
		ft.setField(amount);
		cell.setElement(ft);
		Border border = F.createBorder();
		border.setId("B");
		border.setColor(Color.RED);
		ft.setLeftBorder(border);

		BarChart chart = F.createBarChart();
		chart.setId("CH");
		chart.setChartTitle("Totals");
		detail.getReportElements().add(chart);

		File file = dir.resolve("model.xmi").toFile();
		Resource res = newResource(new ResourceSetImpl(), file);
		// The model and the report are both added as roots, in this order; the loaded contents are
		// read back by the same indexes, 0 and 1.
		res.getContents().add(model);
		res.getContents().add(report);
		res.save(null);

		Resource back = newResource(new ResourceSetImpl(), file);
		back.load(null);
		ReportModel model2 = (ReportModel) back.getContents().get(0);
		Report report2 = (Report) back.getContents().get(1);
		assertEquals("Root", model2.getName());
		// The report's link to its model must survive the reload and point at the reloaded model,
		// not at the original.
		assertSame(model2, report2.getModel());
		// Walks from the container to the first page, then its first section (the header, added
		// first), then that section's first element (the title), to check an enum attribute.
		assertEquals(TextAlign.get(1), ((StaticText) ((PageHeader) ((ReportPage) report2.getContainer().getReportPages().get(0)).getSections().get(0)).getReportElements().get(0)).getHorizontalAlignment());
		// EcoreUtil.equals compares the two trees deeply and matches references by corresponding
		// objects rather than by identity, so objects from separate loads can compare equal.
		assertTrue(EcoreUtil.equals(model, model2));
		assertTrue(EcoreUtil.equals(report, report2));
	}

	/** A summary field counting distinct values is saved and read back. */
	@Test
	void distinctCountSummaryFieldSurvivesXmiRoundTrip() throws Exception {
		SummaryField sum = F.createSummaryField();
		// assertSame below holds because EMF enum literals are single shared instances.
		sum.setSummaryType(SummaryMethod.DISTINCT_COUNT_LITERAL);
		File file = dir.resolve("summary.xmi").toFile();
		Resource res = newResource(new ResourceSetImpl(), file);
		res.getContents().add(sum);
		res.save(null);

		Resource back = newResource(new ResourceSetImpl(), file);
		back.load(null);
		assertSame(SummaryMethod.DISTINCT_COUNT_LITERAL, ((SummaryField) back.getContents().get(0)).getSummaryType());
	}

	/** Element commands run on an EMF command stack and are undone in turn. */
	@Test
	void elementCommandsExecuteAndUndo() {
		ReportModel model = F.createReportModel();
		model.setName("Old");
		Table table = F.createTable();
		Border border = F.createBorder();
		border.setId("B1");
		ReportContext context = F.createReportContext();
		DataField field = F.createDataField();
		context.getFields().add(field);
		BasicCommandStack stack = new BasicCommandStack();

		AddRowToTableRPTCmd addRow = new AddRowToTableRPTCmd(table);
		addRow.setRowType(RowType.get(1));
		stack.execute(addRow);
		Row row = (Row) table.getRows().get(0);
		// The command assigns a generated id; only its RPT prefix is fixed.
		assertTrue(row.getId().startsWith("RPT"));
		assertEquals(RowType.get(1), row.getRowType());

		AddReportToReportModelRPTCmd addReport = new AddReportToReportModelRPTCmd(model);
		stack.execute(addReport);
		assertSame(model, ((Report) model.getReports().get(0)).getModel());

		UpdateBorderRPTCmd ub = new UpdateBorderRPTCmd(border);
		ub.setId("B2");
		stack.execute(ub);
		assertEquals("B2", border.getId());

		UpdateReportModelRPTCmd um = new UpdateReportModelRPTCmd(model);
		um.setName("New");
		stack.execute(um);
		assertEquals("New", model.getName());

		AddDecimalFormatterToFormattableFieldRPTCmd af = new AddDecimalFormatterToFormattableFieldRPTCmd(field);
		stack.execute(af);
		assertTrue(field.getFormatter() instanceof DecimalFormatter);

		AddSpecialFieldToReportContextRPTCmd sf = new AddSpecialFieldToReportContextRPTCmd(context);
		sf.setName("Print Date");
		stack.execute(sf);
		// Two fields: the data field added above and the new special field.
		assertEquals(2, context.getFields().size());

		stack.execute(new RemoveRowRPTCmd(row));
		assertEquals(0, table.getRows().size());

		// Seven commands were executed, so seven undos follow, newest first. The removed row comes
		// back as the same instance at its old index, and the last undo reverses the first
		// command, leaving the table empty.
		stack.undo();
		assertEquals(1, table.getRows().size());
		assertSame(row, table.getRows().get(0));
		stack.undo();
		assertEquals(1, context.getFields().size());
		stack.undo();
		assertNull(field.getFormatter());
		stack.undo();
		assertEquals("Old", model.getName());
		stack.undo();
		assertEquals("B1", border.getId());
		stack.undo();
		assertEquals(0, model.getReports().size());
		stack.undo();
		assertEquals(0, table.getRows().size());
		// Redo after undoing everything re-runs only the first command, the row addition.
		stack.redo();
		assertEquals(1, table.getRows().size());
	}

	/** An element moved to another section goes back to its former section on undo. */
	@Test
	void elementMovedToAnotherSectionIsPutBackOnUndo() {
		PageHeader header = F.createPageHeader();
		PageFooter footer = F.createPageFooter();
		Rectangle first = F.createRectangle();
		Rectangle second = F.createRectangle();
		header.getReportElements().add(first);
		header.getReportElements().add(second);
		BasicCommandStack stack = new BasicCommandStack();
		// Moves first from the header to the footer. Undo must put it back at index 0 of the
		// header, before second, rather than append it.
		stack.execute(new AddRectangleToSectionRPTCmd(first, footer));
		assertSame(first, footer.getReportElements().get(0));
		stack.undo();
		assertTrue(footer.getReportElements().isEmpty());
		assertSame(first, header.getReportElements().get(0));
		assertEquals(2, header.getReportElements().size());
	}

	/** The context's field lists by kind are read without taking fields out of the context. */
	@Test
	void fieldListsByKindLeaveTheContextWhole() {
		ReportContext context = F.createReportContext();
		context.getFields().add(F.createDataField());
		context.getFields().add(F.createSpecialField());
		context.getFields().add(F.createGlobalParameter());
		// The per-kind lists are filtered views over getFields; the final count of 3 shows that
		// reading them removed nothing.
		assertEquals(1, context.getDataFields().size());
		assertEquals(1, context.getSpecialFields().size());
		assertEquals(1, context.getGlobalParameterFields().size());
		assertEquals(3, context.getFields().size());
	}

	/** A pie chart's observation field is found by the data field's name. */
	@Test
	void observationFieldIsFoundByName() {
		PieChart chart = F.createPieChart();
		DataField amount = F.createDataField();
		amount.setName("Amount");
		chart.getObservationFields().add(amount);
		// The cast is needed because getObservationField(String) is called on the implementation
		// class. The lookup matches the data field's name, and a name with no match gives null.
		assertSame(amount, ((BasicChartImpl) chart).getObservationField("Amount"));
		assertNull(((BasicChartImpl) chart).getObservationField("Count"));
	}

	/** A data field held by another field has no context: it has no meta attribute and keeps its own description. */
	@Test
	void dataFieldOutsideAContextKeepsItsOwnDescription() {
		DataField holder = F.createDataField();
		DataField inner = F.createDataField();
		inner.setDescription("Total");
		holder.getDataFields().add(inner);
		// inner is held by another data field, not by a context. So no meta attribute is found,
		// and getDescription falls back to the description set on the field.
		assertNull(inner.getMetaAttribute("Sample"));
		assertEquals("Total", inner.getDescription("Sample"));
	}

	/** A row placed in a section or in a cell, not in a table, answers its section and page. */
	@Test
	void rowOutsideATableAnswersItsSectionAndPage() {
		ReportPage page = F.createReportPage();
		PageDetail detail = F.createPageDetail();
		page.getSections().add(detail);
		AddRowToSectionRPTCmd inSection = new AddRowToSectionRPTCmd(detail);
		// Executed directly, without a stack; getObject returns the row the command created.
		inSection.execute();
		assertSame(detail, ((Row) inSection.getObject()).getSection());
		Table table = F.createTable();
		detail.getReportElements().add(table);
		Row tableRow = F.createRow();
		table.getRows().add(tableRow);
		Cell cell = F.createCell();
		tableRow.getCells().add(cell);
		AddRowToCellRPTCmd inCell = new AddRowToCellRPTCmd(cell);
		inCell.execute();
		// The row in a cell reaches its page through the cell, the table row, the table and the
		// detail section.
		assertSame(page, ((Row) inCell.getObject()).getPage());
	}

	@Test
	void unknownEnumLiteralIsRejectedOnLoad() {
		// The generated factory throws IllegalArgumentException for a literal that is not in the
		// enum, rather than returning null.
		assertThrows(IllegalArgumentException.class,
				() -> F.createFromString(P.getTextAlign(), "NO_SUCH_ALIGNMENT"));
		// A Color converts to # followed by six hexadecimal digits: red 0x12, green 0x34 and blue
		// 0x56 give #123456.
		assertEquals("#123456", F.convertToString(P.getColor(), new Color(0x12, 0x34, 0x56)));
	}
}
