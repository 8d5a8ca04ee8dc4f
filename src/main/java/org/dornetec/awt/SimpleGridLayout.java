/*
 * Places the components of a Grid container as fixed-size cells, found by their index in row-major
 * order, and sizes the container to fit. Neighbouring cells overlap by one pixel so their borders
 * share a single line. Only layoutContainer does work; the other LayoutManager methods keep no
 * state.
 */
package org.dornetec.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;

/**
 * simple grid layout. 
 */
public class SimpleGridLayout implements LayoutManager
{

	public static final int DEFAULT_CELL_WIDTH = 40;
	public static final int DEFAULT_CELL_HEIGHT = 20;
	
	private int fCellWidth = DEFAULT_CELL_WIDTH;
	private int fCellHeight = DEFAULT_CELL_HEIGHT;

	public SimpleGridLayout()
	{
	}

	/**
	 * sets specified size for all cell.
	 */

	public void setCellSize(int width, int height)
	{
		// Takes effect at the next layoutContainer call.
		fCellWidth = width;
		fCellHeight = height;
	}

	public void layoutContainer(Container target)
	{
		// Holding the tree lock keeps the component list fixed while bounds are set.
		synchronized (target.getTreeLock())
		{
			Grid grid = (Grid)target;
			
			int row = grid.getRowCount();
			int column = grid.getColumnCount();

			Insets insets = target.getInsets();
			int leftInsets = insets.left;
			int rightInsets = insets.right;
			int currentHeight = insets.top;

			Component comp;
			for (int r = 0; r < row; r++)
			{
				for (int c = 0; c < column; c++)
				{
					comp = target.getComponent(r * column + c);
					// The step is one pixel less than the cell size: with 40 x 20 cells, column 2
					// starts 78 pixels past the left inset.
					comp.setBounds(leftInsets + c * (fCellWidth - 1), currentHeight, fCellWidth, fCellHeight);
				}
				// The preferred size is rewritten after each row; for 3 rows and 5 columns of
				// default cells it ends at 195 plus side insets by 57 plus top and bottom insets.
				currentHeight += (fCellHeight - 1);

				((JComponent)target).setPreferredSize(new Dimension(
									leftInsets + rightInsets + column * (fCellWidth - 1),
									currentHeight + insets.bottom));
			}
		}
	}
		
	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		// A fixed size regardless of contents; the real extent comes from setPreferredSize in
		// layoutContainer.
		return new Dimension(20, 20);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return new Dimension(20, 20);
	}
	
} // end of class SimpleGridLayout
