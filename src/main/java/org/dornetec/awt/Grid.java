package org.dornetec.awt;

/**
 * interface for a grid component. 
 */

public interface Grid
{		
	/**
	 * gets row count 
	 * 
	 * @return row count of this grid.
	 */
	public int getRowCount();
	
	/**
	 * gets column count
	 * 
	 * @return column count of this grid.
	 */
	public int getColumnCount();

	/**
	 * set elements of grid. <br>
	 * in implementation class, you can define more useful methods.<br>
	 * ex) separate row&column header,places a Object at grid.... etc.	 
	 */
	public void setElements(Object[][] elements);	
}
