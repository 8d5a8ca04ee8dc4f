/*
 * Drives AlignFrame through its buttons: it fills the two input areas, runs a global alignment,
 * opens the working-matrix window and checks its trace colouring, then switches to local
 * alignment. Components are found by type and button text among the content pane's direct
 * children, and the scroll panes are taken by their order of addition.
 */
package seq.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.dornetec.awt.SimpleGrid;
import org.junit.Test;

public class AlignFrameTest
{
	/**
	 * Looks only at direct children, in container order, which the pane indices below rely on.
	 */
	private static List<Component> components(Container container, Class<?> type)
	{
		List<Component> found = new ArrayList<Component>();
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
			{
				found.add(component);
			}
		}
		return found;
	}

	private static AbstractButton button(Container container, String text)
	{
		for (Component component : components(container, AbstractButton.class))
		{
			if (((AbstractButton)component).getText().equals(text))
			{
				return (AbstractButton)component;
			}
		}
		// Fails the test when no direct child button has the given text.
		throw new AssertionError("no button " + text);
	}

	private static Component view(Component scrollPane)
	{
		return ((JScrollPane)scrollPane).getViewport().getView();
	}

	@Test
	public void alignShowsResultAndWorkingMatrix()
	{
		AlignFrame frame = new AlignFrame();
		Container content = frame.getContentPane();
		List<Component> panes = components(content, JScrollPane.class);
		((JTextArea)view(panes.get(0))).setText("GATTACA");
		((JTextArea)view(panes.get(1))).setText("GCATGCU");
		JTextArea result = (JTextArea)view(panes.get(2));

		button(content, "Align").doClick();
		assertEquals("GATTACA\n|  | | \nGCATGC \n\nmatch: 3   mismatch: 3   gap: 1\ntotal score: -4",
				result.getText());

		button(content, "Show Working Matrix").doClick();
		// The matrix opens in its own frame, found among all frames as the visible
		// WorkingMatrixFrame.
		WorkingMatrixFrame matrixFrame = null;
		for (Frame shown : Frame.getFrames())
		{
			if (shown instanceof WorkingMatrixFrame && shown.isVisible())
			{
				matrixFrame = (WorkingMatrixFrame)shown;
			}
		}
		SimpleGrid grid = (SimpleGrid)view(matrixFrame.getContentPane().getComponent(0));
		// Nine rows are a header plus matrix rows 0 to 7 for GATTACA; eight columns are a label
		// column plus matrix columns 0 to 6 for the filtered GCATGC.
		assertEquals(9, grid.getRowCount());
		assertEquals(8, grid.getColumnCount());
		// grid row 8 is matrix row 7, labelled with its last letter A; its last cell ends the trace.
		JLabel end = (JLabel)grid.getComponent(8 * 8 + 7);
		assertEquals("A", ((JLabel)grid.getComponent(8 * 8)).getText());
		assertEquals("-4", end.getText());
		assertEquals(Color.red, end.getForeground());
		// Its neighbour in column 1 is off the trace and must keep another colour.
		assertTrue(!Color.red.equals(((JLabel)grid.getComponent(8 * 8 + 1)).getForeground()));

		button(content, "Local Align").doClick();
		button(content, "Align").doClick();
		assertTrue(result.getText().endsWith("max score: 10"));
		matrixFrame.dispose();
		frame.dispose();
	}
}
