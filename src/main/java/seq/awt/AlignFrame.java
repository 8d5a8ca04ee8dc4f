/*
 * Main window for aligning two sequences: the user enters the sequences, match, mismatch and gap
 * scores, a set of valid characters, case sensitivity and global or local mode, and the Align
 * button runs the Engine and prints its aligned lines, counts and score. Each successful run also
 * pushes the valid input characters, score matrix and trace path into a single WorkingMatrixFrame,
 * which the second button shows; that button is enabled only after such a run. Components sit at
 * fixed pixel positions in a null layout, so the window keeps a fixed size.
 */
package seq.awt;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import seq.engine.Engine;

/**
 * AlignFrame.
 */

public class AlignFrame extends JFrame
{

	/**
	 * A monospaced font gives every character the same width, so the aligned lines in the result
	 * line up column by column.
	 */
	private static final Font DEFAULT_FONT = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Default scores; all three fields are parsed as integers again on every Align click.
	 */
	private JTextField fMatchTextField = new JTextField("5");
	private JTextField fMismatchTextField = new JTextField("-4");
	private JTextField fGapTextField = new JTextField("-7");

	private JTextArea fSequenceATextArea = new JTextArea();
	private JTextArea fSequenceBTextArea = new JTextArea();
	private JTextArea fResultTextArea = new JTextArea();

	private JButton fAlignButton = new JButton("Align");
	private JButton fShowMatrixButton = new JButton("Show Working Matrix");

	private JRadioButton fGlobalAlignRadioButton = new JRadioButton("Global Align");
	private JRadioButton fLocalAlignRadioButton = new JRadioButton("Local Align");		
	/**
	 * Passed to the engine before each run.
	 */
	private JCheckBox fCaseSentitiveCheckBox = new JCheckBox("Case Sensitive");
	private JTextField fValidCharsTextField = new JTextField();
	/**
	 * Picking an entry by index fills the valid-characters field; the last entry empties it.
	 */
	private JComboBox fValidCharsComboBox = new JComboBox(
			new String[] {"Base (DNA)", "Base (RNA)", "Amino Acid", "Etc"});

	/**
	 * One engine serves every run; its settings are set again from the fields before each call to
	 * process.
	 */
	private Engine fEngine = new Engine();
	/**
	 * Created once, refilled by every successful align and hidden rather than disposed when
	 * closed.
	 */
	private WorkingMatrixFrame fMatrixFrame = new WorkingMatrixFrame();

	public AlignFrame()
	{
		super("Sequence Alignment with Needleman-Wunsch & Smith-Waterman.  ver 1.1");

		initComponents();

		// The field starts with the engine's current valid characters; the combo box changes it
		// only when an entry is picked.
		fValidCharsTextField.setText(fEngine.getValidChars());
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				// Closing the window ends the whole program through exit.
				AlignFrame.this.exit();
			}
		});		
		setSize(600, 450);
		// The null layout places every component at fixed coordinates that fit this 600 x 450
		// size.
		setResizable(false);
	}

	private void initComponents()
	{
		// The group makes the two modes exclusive, with global selected at start.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(fGlobalAlignRadioButton);
		buttonGroup.add(fLocalAlignRadioButton);
		fGlobalAlignRadioButton.setSelected(true);

		JLabel matchLabel = new JLabel("Match");
		JLabel mismatchLabel = new JLabel("Mismatch");
		JLabel gapLabel = new JLabel("Gap");
		JLabel validCharsLabel = new JLabel("Valid Characters:");

		JLabel sequenceALabel = new JLabel("Sequence A");
		JLabel sequenceBLabel = new JLabel("Sequence B");
		JLabel resultLabel = new JLabel("Result");

		fGlobalAlignRadioButton.setBounds(10, 10, 100, 20);
		fLocalAlignRadioButton.setBounds(120, 10, 100, 20);
		matchLabel.setBounds(325, 10, 40, 20);
		fMatchTextField.setBounds(370, 10, 30, 20);
		fMatchTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		mismatchLabel.setBounds(415, 10, 60, 20);
		fMismatchTextField.setBounds(480, 10, 30, 20);
		fMismatchTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		gapLabel.setBounds(525, 10, 25, 20);
		fGapTextField.setBounds(550, 10, 30, 20);
		fGapTextField.setHorizontalAlignment(SwingConstants.RIGHT);

		validCharsLabel.setBounds(10, 35, 100, 20);
		fValidCharsTextField.setBounds(115, 35, 190, 20);
		fValidCharsTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		fValidCharsComboBox.setBounds(310, 35, 100, 20);
		fCaseSentitiveCheckBox.setBounds(477, 35, 105, 20);

		fSequenceATextArea.setFont(DEFAULT_FONT);
		fSequenceBTextArea.setFont(DEFAULT_FONT);
		fResultTextArea.setFont(DEFAULT_FONT);

		JScrollPane sequenceAPane = new JScrollPane(fSequenceATextArea);
		JScrollPane sequenceBPane = new JScrollPane(fSequenceBTextArea);
		JScrollPane resultPane = new JScrollPane(fResultTextArea);

		sequenceALabel.setBounds(10, 60, 100, 20);
		sequenceAPane.setBounds(10, 80, 570, 80);
		sequenceBLabel.setBounds(10, 160, 100, 20);
		sequenceBPane.setBounds(10, 180, 570, 80);

		fAlignButton.setBounds(280, 270, 120, 20);
		fShowMatrixButton.setBounds(410, 270, 170, 20);

		resultLabel.setBounds(10, 290, 100, 20);
		resultPane.setBounds(10, 310, 570, 100);
        
		Container contentPane = getContentPane();
		// With no layout manager, each component relies on the setBounds calls above for its
		// place.
		contentPane.setLayout(null);

		contentPane.add(fGlobalAlignRadioButton);
		contentPane.add(fLocalAlignRadioButton);
		contentPane.add(matchLabel);
		contentPane.add(fMatchTextField);
		contentPane.add(mismatchLabel);
		contentPane.add(fMismatchTextField);
		contentPane.add(gapLabel);
		contentPane.add(fGapTextField);
		contentPane.add(fCaseSentitiveCheckBox);

		contentPane.add(validCharsLabel);
		contentPane.add(fValidCharsTextField);
		contentPane.add(fValidCharsComboBox);

		contentPane.add(sequenceALabel);
		contentPane.add(sequenceAPane);
		contentPane.add(sequenceBLabel);
		contentPane.add(sequenceBPane);
		contentPane.add(fAlignButton);

		contentPane.add(resultLabel);
		contentPane.add(resultPane);
		contentPane.add(fShowMatrixButton);
        
		//
		// setup listeners
		//
        KeyHandler keyHandler = new KeyHandler(this);
        // One handler instance is shared by both sequence areas.
        fSequenceATextArea.addKeyListener(keyHandler);
        fSequenceBTextArea.addKeyListener(keyHandler);

        fAlignButton.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent ae)
			{
			   String validChars = AlignFrame.this.fValidCharsTextField.getText();
					
			   // An empty valid-characters field blocks the run with a message, and the engine is
			   // not called.
			   if (validChars.length() == 0)
			   {	
				   JOptionPane.showMessageDialog(AlignFrame.this, "Please check [Valid Characters] field.");
			   }
			   else
			   {	  
			       AlignFrame.this.align();
			   }
			}
        });
		
        fShowMatrixButton.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent ae)
			{
			       AlignFrame.this.showWorkingMatrix();
			}
        });
		
        fValidCharsComboBox.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent ae)
			{
			   // Indexes follow the combo labels: 0 DNA, 1 RNA, 2 amino acid; any other index,
			   // such as Etc, empties the field for the user to type, and Align then refuses until
			   // it is filled.
			   int index = ((JComboBox)ae.getSource()).getSelectedIndex();
					
			   switch (index)
			   {
			   case 0:
					   // "DNA", "RNA", "Amino Acid", "Etc"		
					   AlignFrame.this.fValidCharsTextField.setText(new String(Engine.VALID_CHARS_DNA_BASE));
					   break;
						
				   case 1:
					   AlignFrame.this.fValidCharsTextField.setText(new String(Engine.VALID_CHARS_RNA_BASE));
					   break;
						
				   case 2:
					   AlignFrame.this.fValidCharsTextField.setText(new String(Engine.VALID_CHARS_AMINO_ACID));
					   break;
						
				   default:
					   // erase
					   AlignFrame.this.fValidCharsTextField.setText("");
					   break;
				}
			 }
        });
		
		
        // Stays disabled until a successful run has filled the matrix window.
        fShowMatrixButton.setEnabled(false);
	}

	/**
	 * perform Sequence Alignment.
	 */

	public void align()
	{		
		// Reads every input again on each click, applies the engine settings, runs the alignment
		// and then formats the result and refreshes the matrix window, in that order.
		try
		{
			// Cleared first so a failed run leaves the result area empty.
			fResultTextArea.setText("");
			
			String seq1 = fSequenceATextArea.getText();
			String seq2 = fSequenceBTextArea.getText();

			// Integer.parseInt throws NumberFormatException on text such as "5.0", "abc" or an
			// empty field.
			int match = Integer.parseInt(fMatchTextField.getText());
			int mismatch = Integer.parseInt(fMismatchTextField.getText());
			int gap = Integer.parseInt(fGapTextField.getText());

			boolean global = fGlobalAlignRadioButton.isSelected();	
			
			// set engine property.
			fEngine.setValidChars(this.fValidCharsTextField.getText());
			// Both settings are applied before process is called.
			fEngine.setCaseSentitive(fCaseSentitiveCheckBox.isSelected());
			
			fEngine.process(seq1, seq2, match, mismatch, gap, global);
				
			// Output is aligned sequence A, the match line, aligned sequence B, a blank line, the
			// three counts and the score.
			StringBuffer result = new StringBuffer();
			result.append(fEngine.getResultSequenceA());
			result.append('\n');
			result.append(fEngine.getMatchLine());
			result.append('\n');
			result.append(fEngine.getResultSequenceB());
			result.append('\n');
			result.append('\n');
			result.append("match: " + fEngine.getMatchCount());
			result.append("   mismatch: " + fEngine.getMismatchCount());
			result.append("   gap: " + fEngine.getGapCount());
			result.append('\n');

			// The same score is labelled total for global mode and max for local mode.
			if (global)
				result.append("total score: " + fEngine.getScore());
			else
				result.append("max score: " + fEngine.getScore());
			
			fResultTextArea.setText(result.toString());
			
			// refresh Working Matrix Frame.
			fMatrixFrame.setData(fEngine.getValidInputSequenceA(), fEngine.getValidInputSequenceB(), 
								 fEngine.getMatrix(), fEngine.getTraceResult());
						
			// Enabled only after setData has completed without an exception.
			fShowMatrixButton.setEnabled(true);			
		}
		catch (NumberFormatException nfe)
		{
			// This catch must come before the IllegalArgumentException one, because
			// NumberFormatException extends it.
			fShowMatrixButton.setEnabled(false);
			JOptionPane.showMessageDialog(this, "Invalid data format.", "Warning", JOptionPane.ERROR_MESSAGE);			
		}
		catch (IllegalArgumentException iae)
		{
			fShowMatrixButton.setEnabled(false);
			// Any other IllegalArgumentException raised during the run lands here; the matrix
			// window keeps its earlier contents, but the disabled button stops it being opened
			// from here.
			JOptionPane.showMessageDialog(this, "Invalid sequence data.", "Warning", JOptionPane.ERROR_MESSAGE);
		}
		  
	} // end of method <align>
	

	private void showWorkingMatrix()
	{
		// Shows the window as last filled by align; nothing is recomputed.
		fMatrixFrame.setVisible(true);
	}
	

	/**
	 * close Application
	 *
	 */

	final void exit()
	{
		// Terminates the JVM with status 0.
		System.exit(0);
	}
	
	
	/**
	 * AlignFrame KeyHandler.
	 */
	 private static class KeyHandler extends KeyAdapter
	 {	
		 /**
		  * The frame this handler is tied to.
		  */
		 final private AlignFrame alignFrame;	
		
		 KeyHandler(AlignFrame frame)
		 {
			 alignFrame = frame;
		 }		
		
		 /**
		  * On Tab, trims leading and trailing whitespace, trailing newlines included, from the
		  * area and moves focus to the next component; the cast holds because the handler is only
		  * added to text areas.
		  */
		 public void keyPressed(KeyEvent ke)
		 {
			 // using TAB, changing focus to other area.
			 if (ke.getKeyChar() == '\t')
			 {
				 JTextArea source = (JTextArea)ke.getSource();
				 source.setText(source.getText().trim());
				 source.transferFocus();
			 }
		 }
	 } // end of class KeyHandler

} // end of class AlignFrame
