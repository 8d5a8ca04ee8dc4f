/*
 * Secondary window that shows an alignment score matrix in a scrollable SimpleGrid, labels its
 * rows and columns with the two sequences and colors the trace cells red. setData rebuilds the
 * grid from scratch each time; closing the window only hides it, so it can be shown again with
 * later data.
 */
package seq.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.dornetec.awt.SimpleGrid;

/**
 * shows Working Matrix.
 */

public class WorkingMatrixFrame extends JFrame
{
	 private static final int TAP_SIZE = 6;

	private static final Font DEFAULT_FONT = new Font("Courier New", Font.PLAIN, 12);
	private SimpleGrid fMatrix = new SimpleGrid();
	                        

	public WorkingMatrixFrame()
	{
		super("Working Matrix");

		JScrollPane matrix = new JScrollPane(fMatrix);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(matrix, BorderLayout.CENTER);

		setSize(640, 480);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Puts the window at the top-right corner of the screen.
		setLocation(screenSize.width - 640, 0);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				// Hides instead of disposing, so the same instance can be refilled and shown
				// again.
				WorkingMatrixFrame.this.setVisible(false);
			}
		});
	}
	
	public void setData(char[] rowSeq, char[] columnSeq, int[][] matrix, int[][] traceResult)
	{
		// The matrix has one more row and column than the sequences; its first row and column get
		// no header, so rowSeq needs at least matrix.length - 1 characters and columnSeq
		// matrix[0].length - 1.
		int row = matrix.length;
		int col = matrix[0].length;

		String[] rowHeader = new String[row - 1];
		String[] columnHeader = new String[col - 1];

		for (int r = 0; r < (row - 1); r++)
		{
			rowHeader[r] = String.valueOf(rowSeq[r]);
		}
		
		for (int c = 0; c < (col - 1); c++)
		{
			columnHeader[c] = String.valueOf(columnSeq[c]);
		}
		
		String[][] values = new String[row][col];
		for (int r = 0; r < row; r++)
		{
			for (int c = 0; c < col; c++)
			{			    
				values[r][c] = Integer.toString(matrix[r][c]);
			}
		}

		fMatrix.setElements(rowHeader, columnHeader, values);

		for (int i = 0; i < traceResult.length; i++)
		{
			// Each trace entry is {column, row} in matrix indexes, and +1 skips the header: entry
			// {2, 3} reddens matrix[3][2] at grid row 4, column 3.
			fMatrix.setCellColor(traceResult[i][1] + 1,
								 traceResult[i][0] + 1, Color.red);
		}
		// Revalidates so the scroll pane picks up the new preferred size.
		fMatrix.revalidate();
	}

} // end of class WorkingMatrixFrame
