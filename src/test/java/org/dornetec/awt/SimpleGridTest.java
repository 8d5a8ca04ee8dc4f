/*
 * Checks how SimpleGrid turns row names, column names and a value matrix into a grid of labels,
 * and that setCellColor leaves the grid unchanged for coordinates outside it; cells are read back
 * by their component index.
 */
package org.dornetec.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.Test;

public class SimpleGridTest
{
	/**
	 * Labels are stored row by row, so row 2, column 3 of a four-column grid is component 2 * 4 +
	 * 3 = 11.
	 */
	private static JLabel cell(SimpleGrid grid, int row, int column)
	{
		return (JLabel)grid.getComponent(row * grid.getColumnCount() + column);
	}

	@Test
	public void namedElementsAreLaidOutWithOverlappingBorders()
	{
		SimpleGrid grid = new SimpleGrid();
		grid.setElements(new String[] {"G"}, new String[] {"A", "T"},
				new String[][] {{"0", "-1", "-2"}, {"-1", "1", "0"}});

		assertEquals(3, grid.getRowCount());
		assertEquals(4, grid.getColumnCount());
		assertEquals("", cell(grid, 1, 0).getText());
		assertEquals("G", cell(grid, 2, 0).getText());
		assertEquals("", cell(grid, 0, 1).getText());
		assertEquals("T", cell(grid, 0, 3).getText());
		assertEquals("0", cell(grid, 1, 1).getText());
		assertEquals("0", cell(grid, 2, 3).getText());
		// Cells are 40 by 20 but placed every 39 and 19 pixels, so neighbouring cells share a
		// one-pixel border.
		assertEquals(new Rectangle(3 * 39, 2 * 19, 40, 20), cell(grid, 2, 3).getBounds());
		assertEquals(new Dimension(4 * 39, 3 * 19), grid.getPreferredSize());
	}

	@Test
	public void cellColorIgnoresCoordinatesOutsideTheGrid()
	{
		SimpleGrid grid = new SimpleGrid(new String[][] {{"1", "2"}});
		Color before = cell(grid, 1, 2).getForeground();
		grid.setCellColor(1, 1, Color.red);
		grid.setCellColor(-1, 2, Color.red);
		grid.setCellColor(2, 2, Color.red);
		grid.setCellColor(1, 3, Color.red);

		assertEquals(Color.red, cell(grid, 1, 1).getForeground());
		assertEquals(before, cell(grid, 1, 2).getForeground());
	}
}
