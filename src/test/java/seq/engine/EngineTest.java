/*
 * Checks Engine's global and local alignments on fixed pairs, its filtering of input to valid
 * characters and how case sensitivity changes matching. Scores use match 5, mismatch -4, gap -7
 * where given so; trace cells are {column, row} pairs, read as matrix[row][column].
 */
package seq.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EngineTest {
    @Test
    public void globalAlignmentTracesFromEndCellToOrigin() {
        Engine engine = new Engine();
        // The U in the second sequence is not valid and is dropped, leaving GCATGC of length 6, so
        // one gap is needed: 3 * 5 + 3 * -4 + 1 * -7 = -4.
        engine.process("GATTACA", "GCATGCU", 5, -4, -7, true);

        assertEquals("GATTACA", engine.getResultSequenceA());
        assertEquals("|  | | ", engine.getMatchLine());
        assertEquals("GCATGC ", engine.getResultSequenceB());
        assertEquals(3, engine.getMatchCount());
        assertEquals(3, engine.getMismatchCount());
        assertEquals(1, engine.getGapCount());
        assertEquals(-4, engine.getScore());
        assertEquals(engine.getMatrix()[7][6], engine.getScore());
        int[][] trace = engine.getTraceResult();
        assertArrayEquals(new int[] {6, 7}, trace[0]);
        assertArrayEquals(new int[] {0, 0}, trace[trace.length - 1]);
    }

    @Test
    public void localAlignmentTracesBestSegmentToZeroCell() {
        Engine engine = new Engine();
        engine.process("GATTACA", "GCATGCU", 5, -4, -7, true);
        // The same engine is reused, so this local run must replace the earlier global results.
        engine.process("TTGACGTA", "CCGACGCC", 5, -4, -7, false);

        assertEquals("GACG", engine.getResultSequenceA());
        assertEquals("||||", engine.getMatchLine());
        assertEquals("GACG", engine.getResultSequenceB());
        assertEquals(4, engine.getMatchCount());
        assertEquals(0, engine.getMismatchCount() + engine.getGapCount());
        assertEquals(20, engine.getScore());
        int[][] matrix = engine.getMatrix();
        int[][] trace = engine.getTraceResult();
        assertEquals(20, matrix[trace[0][1]][trace[0][0]]);
        // A local trace stops at a zero cell, here {2, 2}, instead of reaching the origin; GACG
        // scores 4 * 5 = 20.
        assertArrayEquals(new int[] {2, 2}, trace[trace.length - 1]);
        assertEquals(0, matrix[2][2]);
    }

    @Test
    public void sequencesAreFilteredToValidCharacters() {
        Engine engine = new Engine();
        // By default lowercase letters are accepted as uppercase and N is dropped, so anNt becomes
        // AT.
        engine.process("anNt", "AT", 1, -1, -2, true);
        assertEquals("AT", new String(engine.getValidInputSequenceA()));
        assertEquals("AT", engine.getResultSequenceA());

        try {
            engine.process("NNN", "AT", 1, -1, -2, true);
            fail("a sequence with no valid character is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void validCharactersKeepEachCharacterOnceAndTheirCase() {
        Engine engine = new Engine();
        engine.setValidChars("ACGTacgt");
        engine.process("ACGT", "acgt", 5, -4, -7, true);
        assertEquals("ACGT", engine.getResultSequenceA());
        assertEquals(20, engine.getScore());

        // With case sensitivity on, ACGT and acgt no longer match: 4 * -4 = -16.
        engine.setCaseSentitive(true);
        engine.process("ACGT", "acgt", 5, -4, -7, true);
        assertEquals("acgt", engine.getResultSequenceB());
        assertEquals(-16, engine.getScore());

        engine.setValidChars("AGTC");
        // The lowercase a letters are now not valid, so GT is aligned with two gaps against AAGT:
        // 2 * 5 + 2 * -7 = -4.
        engine.process("aaGT", "AAGT", 5, -4, -7, true);
        assertEquals("  GT", engine.getResultSequenceA());
        assertEquals("AAGT", engine.getResultSequenceB());
        assertEquals(-4, engine.getScore());
    }
}
