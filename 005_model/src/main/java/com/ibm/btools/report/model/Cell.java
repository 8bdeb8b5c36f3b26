package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel
 * The cell models a cell of a grid or a table. The row and column references identify the position of the cell in the grid or 
 * table. A cell is a container. Cells cannot overlap. They could refer a field. The settings as part of the report elements define 
 * how the field is to be displayed in the cell. The report basic element that is placed in a cell will refer to a field, graphics, 
 * etc., all of which have the property to be displayed. These fields values could appear in cells multiple times, in multiple 
 * relation with the grid.
 * 
 * With regard to the performance of a server based report the content element holds a reference to a fixed element. This is a 
 * performance improvement to avoid the generation of overlapping cells.

<img src = "../images/report/Report.png">

 */
public interface Cell extends FreeFlowReportElement{

	/**
	 * A cell is itself a FreeFlowReportElement and also holds one through getElement, so the
	 * content placed in a cell can be any free-flow element. Row and column are separate
	 * references that are set independently.
	 */
	public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * A cell could also refer to a fixed element that will be placed as content into the cell. With regard
	 * to performance of the server this value will be always used to place content (text, vector and raster 
	 * graphics, etc.) into the cell.
	 * 
	 * @return
	 */
	public abstract FreeFlowReportElement getElement();

	/** 
	 * Sets the report element.
	 * 
	 * @param value
	 */
	public abstract void setElement(FreeFlowReportElement value);

	/**
	 * The cell knows its row.
	 * 
	 * @return
	 */
	public abstract Row getRow();

	/** 
	 * Sets the cell's row.
	 * 
	 * @param value
	 */
	public abstract void setRow(Row value);

	/**
	 * The cell knows its column.
	 * 
	 * @return
	 */
	public abstract Column getColumn();

	/** 
	 * Sets the cell's column.
	 * 
	 * @param value
	 */
	public abstract void setColumn(Column value);
	
	/**
	 * Besides its element content, a cell keeps its own Field reference. The field and the element
	 * are set separately, and neither setter here touches the other.
	 */
	public abstract Field getField();
	
	/** 
	 * Sets the cell's field.
	 * 
	 * @param value
	 */
	public abstract void setField(Field value);	
}
