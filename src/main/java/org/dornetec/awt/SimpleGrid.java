/*
 * Shows a table of strings as a panel of bordered labels, with an extra header row and column for
 * names. setElements builds one label per cell, adds them to the panel in row-major order and then
 * runs its SimpleGridLayout directly, which places each label by its index and sets the panel's
 * preferred size. Counts and cell colors work on that same label array, whose first row and column
 * are the headers. The Scrollable methods let an enclosing scroll pane stretch the panel when the
 * viewport is larger and scroll it otherwise.
 */
package org.dornetec.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * simple grid component. 
 */

public class SimpleGrid extends JPanel implements Grid, Scrollable
{		
	/**
	 * Header labels get the blue border and data cells the black one.
	 */
	private static final Border BLUE_BORDER = BorderFactory.createLineBorder(Color.blue);
	private static final Border BLACK_BORDER = BorderFactory.createLineBorder(Color.black);
	
    /**
     * Called directly by setElements rather than through Swing, and resized by setCellSize.
     */
    private SimpleGridLayout fLayout = new SimpleGridLayout();
    /**
     * Labels indexed [row][column], with header row 0 and header column 0; null until setElements
     * first runs.
     */
    private JLabel[][] fCells;
	
	public SimpleGrid()
	{
		this(null);		
	}
	
	public SimpleGrid(String[][] elements)
	{
		// A null array leaves the grid empty until setElements is called.
		if (elements != null)
		{
			setElements(elements);
		}

	    setBackground(Color.white);
	    setLayout(fLayout);
	}

	public void setElements(Object[][] elements)
	{
		// The array's runtime type must be String[][], or the cast throws ClassCastException; no
		// row or column names are shown.
		this.setElements(null, null, (String[][])elements);
	}
	
	/**
	 * Replaces every cell. It needs at least one row and one column, because elements[0] and
	 * fCells[0][1] are read without checks. Names start at the second header slot, so rowNames[k]
	 * labels data row k + 1 and rowNames needs elements.length - 1 entries; the first data row and
	 * column always get blank headers.
	 */
	public void setElements(String[] rowNames, String[] columnNames, String[][] elements)
	{
		removeAll();

		// Sizes include the header row and column: a 3 x 4 element array gives 4 x 5 labels.
		int row = elements.length + 1;
		int column = elements[0].length + 1;

		fCells = new JLabel[row][column];

		// The corner and the two header slots next to it are always blank.
		fCells[0][0] = new JLabel("");
		fCells[0][0].setBorder(BLUE_BORDER);

		fCells[1][0] =  new JLabel("");
		fCells[1][0].setBorder(BLUE_BORDER);

		fCells[0][1] = new JLabel("");
		fCells[0][1].setBorder(BLUE_BORDER);

		JLabel temp;

		if (rowNames == null)
		{
			for (int r = 2; r < row; r++)
			{
				temp = new JLabel("");
				temp.setBorder(BLUE_BORDER);
				fCells[r][0] = temp;
			}
		}
		else
		{
			for (int r = 2; r < row; r++)
			{
				temp = new JLabel(rowNames[r - 2]);
				temp.setBorder(BLUE_BORDER);
				temp.setHorizontalAlignment(SwingConstants.CENTER);
				fCells[r][0] = temp;
			}
		}

		if (columnNames == null)
		{
			for (int c = 2; c < column; c++)
			{
				temp = new JLabel("");
				temp.setBorder(BLUE_BORDER);
				fCells[0][c] = temp;
			}
		}
		else
		{
			for (int c = 2; c < column; c++)
			{
				temp = new JLabel(columnNames[c - 2]);
				temp.setBorder(BLUE_BORDER);
				temp.setHorizontalAlignment(SwingConstants.CENTER);
				fCells[0][c] = temp;
			}
		}

		for (int r = 1; r < row; r++)
		{
			for (int c = 1; c < column; c++)
			{
				// Grid cell [r][c] holds elements[r - 1][c - 1], shifted past the headers.
				temp = new JLabel(elements[r - 1][c - 1]);
				temp.setHorizontalAlignment(SwingConstants.RIGHT);
				temp.setBorder(BLACK_BORDER);
				fCells[r][c] = temp;
			}
		}

		// Row-major order is required: the layout finds cell [r][c] as component r * column + c.
		for (int r = 0; r < row; r++)
		{
			for (int c = 0; c < column; c++)
			{
				add(fCells[r][c]);
			}
		}

		// Positions the labels at once and sets the preferred size, so a scroll pane can see the
		// new extent.
		fLayout.layoutContainer(this);
	}

	public final int getRowCount()
	{
		// Counts include the header row; 0 before the first setElements.
		return (fCells != null ? fCells.length : 0);
	}

	public final int getColumnCount()
	{
		return (fCells != null ? fCells[0].length : 0);
	}

	public void setCellSize(int width, int height)
	{
		fLayout.setCellSize(width, height);
	}
	
	/**
	 * Coordinates count the header row and column, so [0][c] is a header; out-of-range positions
	 * are ignored, but setElements must have run first because fCells is read.
	 */
	public void setCellColor(int row, int column, Color color)
	{
		if (row < fCells.length && column < fCells[0].length
				&& row >= 0 && column >= 0)
		{
			fCells[row][column].setForeground(color);
		}
	}
	
	/**
	 * Discards any layout manager, including the one passed from the constructor.
	 */
	public final void setLayout(LayoutManager layout)
	{
	    // ignore.
	}
	
	public void removeAll()
	{
		super.removeAll();
		// Repaints so the removed labels disappear from screen.
		repaint();
	}	
	
	// implement Scrollable
	public Dimension getPreferredScrollableViewportSize() 
	{
	    return getPreferredSize();
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect,
	                                       int orientation,
	                                       int direction) 
	{
	    // A block scroll moves by the whole visible height or width.
	    switch (orientation) {
	    case SwingConstants.VERTICAL:
	            return visibleRect.height;
	    case SwingConstants.HORIZONTAL:
	            return visibleRect.width;
	    default:
	            throw new IllegalArgumentException("Invalid orientation: " + orientation);
	    }
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect,
	                                      int orientation,
	                                      int direction) 
	{
	    switch (orientation) {
	    case SwingConstants.VERTICAL:
	            // A unit scroll moves a tenth of the visible extent, e.g. 30 pixels for a
	            // 300-pixel-high view.
	            return visibleRect.height / 10;
	    case SwingConstants.HORIZONTAL:
	            return visibleRect.width / 10;
	    default:
	            throw new IllegalArgumentException("Invalid orientation: " + orientation);
	    }
	}

	public boolean getScrollableTracksViewportWidth()
	{
	    // True only when the viewport is wider than the preferred width, so the panel stretches to
	    // fill it; otherwise it keeps its width and scrolls.
	    if (getParent() instanceof JViewport)
	    {
		    if (((JViewport)getParent()).getWidth() > getPreferredSize().width)
	        {
	            return true;
	        }
	        else
	        {
	            return false;
	        }    
	    }
	    else
	        return false;
	}

	public boolean getScrollableTracksViewportHeight()
	{
	    // Same rule for height: stretch when the viewport is taller, scroll otherwise.
	    if (getParent() instanceof JViewport)
	    {
		    if (((JViewport)getParent()).getHeight() > getPreferredSize().height)
	        {
	            return true;
	        }
	        else
	        {
	            return false;
	        }    
	    }
	    else
	        return false;
	}
	// end of implements Scrollable

}
