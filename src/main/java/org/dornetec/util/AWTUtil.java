package org.dornetec.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * AWT helper methods.
 */

public final class AWTUtil
{
	private AWTUtil() {}

	/**
	 * places the frame at the centre of the screen, by the size it already has.
	 */
	public static void centerFrame(Frame frame)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((screenSize.width - frame.getWidth()) / 2,
						  (screenSize.height - frame.getHeight()) / 2);
	}
}
