/*
 * Launches the application by building the alignment window, centering it on screen and showing
 * it.
 */
import org.dornetec.util.AWTUtil;

import seq.awt.AlignFrame;

public class Align
{	
	private Align() {}
	
	public static void main(String[] args)
	{
		AlignFrame alignFrame = new AlignFrame();
		
		AWTUtil.centerFrame(alignFrame);
		alignFrame.setVisible(true);
	}
}
