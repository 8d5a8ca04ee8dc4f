/*
 * Aligns two sequences by dynamic programming, in global or local mode. process filters both
 * inputs to the valid character set, then fillMatrix scores every cell of an (m+1)x(n+1) table and
 * records back links. trace then walks those links from the end cell, filling the three buffers
 * and the counters. The buffers are built backwards and reversed at the end, so the result getters
 * only reflect a finished process call, and setValidChars and setCaseSentitive take effect on the
 * next call.
 */
package seq.engine;

import java.util.Vector;

/**
 * 序列比对引擎。
 */
public final class Engine {
    public static final char[] VALID_CHARS_DNA_BASE = {'A', 'G', 'T', 'C'};
    public static final char[] VALID_CHARS_RNA_BASE = {'A', 'G', 'U', 'C'};
    public static final char[] VALID_CHARS_AMINO_ACID = {'A', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Y'}; //氨基酸，一共20种
    private Element[][] fMatrix;
    /**
     * Each entry is an int[]{column, row}, stored from the end of the alignment back to its start;
     * process clears it on every call.
     */
    private Vector fTraceResult = new Vector();
    /**
     * Used only in local mode, as the cell where trace begins.
     */
    private Element fMaxElement;
    private char[] fRowSeq;
    private char[] fColSeq;
    private StringBuffer fRowBuffer;
    private StringBuffer fColBuffer;
    private StringBuffer fMatchLineBuffer;
    private int fMatchCount;
    private int fMismatchCount;
    private int fGapCount;
    private int fMatchWeight;
    private int fMismatchWeight;
    private int fGapWeight;
    private char[] fValidChars = VALID_CHARS_DNA_BASE; //缺省为DNA碱基AGTC
    private boolean fCaseSentitive; //缺省是不区分大小写的，将大小写均视为大写

    /**
     * The outer array is new, but each inner array is the same object held in fTraceResult.
     */
    public int[][] getTraceResult() {
        int[][] result = new int[fTraceResult.size()][];
        for (int i = 0; i < fTraceResult.size(); i ++) {
            result[i] = (int[])fTraceResult.get(i);
        }
        return result;
    }

    /**
     * The set is stored as typed; the case rule is applied where a sequence is filtered.
     */
    public void setValidChars(String validChars) {
        fValidChars = validChars.toCharArray();
    }

    public void setCaseSentitive(boolean caseSentitive) {
        fCaseSentitive = caseSentitive;
    }

    public boolean isCaseSentitive() {
        return fCaseSentitive;
    }

    public String getValidChars() {
        return new String(fValidChars);
    }

    public int getMatchCount() {
        return fMatchCount;
    }

    public int getMismatchCount() {
        return fMismatchCount;
    }

    public int getGapCount() {
        return fGapCount;
    }

    /**
     * Recomputed from the traced counts and the weights given to process; a global run with match
     * 1, mismatch -1 and gap -2 aligning "A" with "A" gives 1*1 = 1.
     */
    public int getScore() {
        return fMatchCount * fMatchWeight + fMismatchCount * fMismatchWeight
                + fGapCount * fGapWeight;
    }

    public char[] getValidInputSequenceA() { //输入的有效字符
        if (fRowSeq == null) {
            return null;
        }

        char[] copy = new char[fRowSeq.length];
        System.arraycopy(fRowSeq, 0, copy, 0, fRowSeq.length);
        return copy;
    }

    public char[] getValidInputSequenceB() {
        if (fColSeq == null) {
            return null;
        }

        char[] copy = new char[fColSeq.length];
        System.arraycopy(fColSeq, 0, copy, 0, fColSeq.length);
        return copy;
    }

    //生成的字符串中，空位用' '表示
    public String getResultSequenceA() { //需要根据匹情况添加空字符，所以不是纯粹的成员变量返回
        return fRowBuffer.toString();
    }

    public String getMatchLine() {
        return fMatchLineBuffer.toString();
    }

    public String getResultSequenceB() { //需要根据匹情况添加空字符，所以不是纯粹的成员变量返回
        return fColBuffer.toString();
    }

    /**
     * Copies only the scores, row by row, and returns null until process has built a table.
     */
    public int[][] getMatrix() {
        int[][] matrix = null;
        if (fMatrix != null) {
            int row = fMatrix.length;
            int col = fMatrix[0].length;
            matrix = new int[row][col];
            for (int r = 0; r < row; r ++) {
                for (int c = 0; c < col; c ++) {
                    matrix[r][c] = fMatrix[r][c].getValue();
                }
            }
        }
        return matrix;
    }

    // seqA对应矩阵的行，seqB对应矩阵的列。global为false时做局部比对，找最大值
    //a一共m个字符,则共m+1行；b一共n个字符，则共n+1列，所以总是上面和左边留一个长条空间以用来计算间隔惩罚
    public void process(String seqA, String seqB, int match,
                        int mismatch, int gap, boolean global) {
        fMatchWeight = match;
        fMismatchWeight = mismatch;
        fGapWeight = gap;
        fRowSeq = getValidChars(seqA);
        fColSeq = getValidChars(seqB);
        // Checked after filtering, so input made only of characters outside the set, such as "NNN"
        // for DNA, is rejected too; the weights and sequences above are already overwritten by
        // then.
        if (fRowSeq.length == 0 || fColSeq.length == 0) {
            throw new IllegalArgumentException();
        }

        // The extra row and column hold the gap-penalty border, so cell [r][c] scores the first r
        // characters of A against the first c characters of B.
        fMatrix = new Element[fRowSeq.length + 1][fColSeq.length + 1];
        fRowBuffer = new StringBuffer();
        fColBuffer = new StringBuffer();
        fMatchLineBuffer = new StringBuffer();
        fMatchCount = 0;
        fMismatchCount = 0;
        fGapCount = 0;
        // These are reset here because trace only appends to them.
        fTraceResult.clear();
        fMaxElement = null;
        fillMatrix(global);
        if (global) { //两头全匹，如果有间隔则加上间隔惩罚
            // A global alignment covers both sequences fully, so it ends at the bottom-right cell.
            trace(fMatrix[fRowSeq.length][fColSeq.length], true);
            // trace reaches [0][0] but records nothing there, because that cell has no back link;
            // it is added here to close the path.
            fTraceResult.add(new int[] {
                    fMatrix[0][0].getColumn(),
                    fMatrix[0][0].getRow()
            }); //最后一个数字[0,0]也加回去
        } else {
            // fMaxElement is the first cell, in row-major order, holding the highest score. Later
            // cells with an equal score are not used.
            trace(fMaxElement, false);
        }
        // trace appends from the last aligned position back to the first, so reversing puts the
        // strings in sequence order.
        fRowBuffer.reverse(); //运行起来和顺序正好反了
        fColBuffer.reverse();
        fMatchLineBuffer.reverse();
    }

    //回溯，由最尖端(global时为末端)往回追溯
    //这里有一个问题：在局部比对中，本身也可以取最大值为0的时候，那么怎么知道是结尾还是开头呢？
    private void trace(Element source, boolean global) {
        if (source == null) {
            // reached the border.
            return;
        }
        // In local mode a zero score marks where the alignment starts; that cell is recorded in
        // the trace, but its characters are not added.
        if ((!global) && (source.getValue() == 0)) {
            // local
            // end at the zero value.
            fTraceResult.add(new int[] {
                    source.getColumn(),
                    source.getRow()
            });
            return;
        }

        // When a tie left several links, the diagonal is preferred, then up, then left, so only
        // one path is followed.
        if (source.isFrom(Element.NORTH_WEST)) {
            if (source.isMatched()) {
                fMatchCount ++;
                fMatchLineBuffer.append('|');
            } else {
                fMismatchCount ++;
                fMatchLineBuffer.append(' ');
            }
            // Table indexes start at 1 for the first character, hence the -1.
            fRowBuffer.append(fRowSeq[source.getRow() - 1]); //两个序列的字符都要加
            fColBuffer.append(fColSeq[source.getColumn() - 1]);
            fTraceResult.add(new int[] {
                    source.getColumn(),
                    source.getRow()
            });
            trace(source.getFrom(Element.NORTH_WEST), global);
        } else if (source.isFrom(Element.NORTH)) {
            // Moving down consumes a character of A only, so B gets a blank and one gap is
            // counted.
            fGapCount ++;
            fRowBuffer.append(fRowSeq[source.getRow() - 1]);
            fColBuffer.append(' ');
            fMatchLineBuffer.append(' ');
            fTraceResult.add(new int[] {
                    source.getColumn(),
                    source.getRow()
            });
            trace(source.getFrom(Element.NORTH), global);
        } else if (source.isFrom(Element.WEST)) {
            // Moving left consumes a character of B only, so A gets the blank.
            fGapCount ++;
            fRowBuffer.append(' ');
            fColBuffer.append(fColSeq[source.getColumn() - 1]);
            fMatchLineBuffer.append(' ');
            fTraceResult.add(new int[] {
                    source.getColumn(),
                    source.getRow()
            });
            trace(source.getFrom(Element.WEST), global);
        }
    }

    private void fillMatrix(boolean global) { //填充
        int floorValue = Integer.MIN_VALUE; //假设值
        // With a floor of 0, a cell whose three candidates are all negative scores 0 and gets no
        // back link, which is where a local trace stops.
        if (!global) {
            floorValue = 0; //在局部匹配中，如果矩阵内相掩拍竖着移动会负数，就按0处理
        }
        fMatrix[0][0] = new Element(0, 0, 0); //第0行第0列为0
        int gapWeight = fGapWeight; //间隔权重只在横连和竖连时计算到
        // The zero applies only to the border row and column; inner cells below still add
        // fGapWeight, so gaps inside a local alignment are penalised.
        if (!global) { //填0
            gapWeight = 0;
        }

        for (int row = 1; row <= fRowSeq.length; row ++) { //第0列，注意X Y在矩阵中是上→下，左→右
            Element element = new Element(row, 0, row * gapWeight); //第0行第0列用于计算间隔惩罚
            // Border links lead back to [0][0], so a global trace that reaches an edge runs
            // straight along it to the corner.
            element.setFrom(Element.NORTH, fMatrix[row - 1][0]); //最左边一列都是直线走下来的
            fMatrix[row][0] = element;
        }
        for (int col = 1; col <= fColSeq.length; col ++) { //第0行
            Element element = new Element(0, col, col * gapWeight);
            element.setFrom(Element.WEST, fMatrix[0][col - 1]);
            fMatrix[0][col] = element;
        }
        int maxValue = Integer.MIN_VALUE;
        for (int row = 1; row <= fRowSeq.length; row ++) {
            for (int col = 1; col <= fColSeq.length; col ++) { //x轴是X序列，y轴是Y序列
                // Example with match 1, mismatch -1, gap -2, global, A="A" and B="A": the borders
                // give [1][0] = [0][1] = -2, so cell [1][1] compares 0+1, -2-2 and -2-2 and scores
                // 1 from the diagonal.
                Element element = new Element(row, col); //下标都从1开始
                //注，X序列中的字符应该对应行row的string character，y序列中的字符对应列col的字符
                element.setMatched(fRowSeq[row - 1] == fColSeq[col - 1]);
                //注：由于下标是从1开始的，为了对应格子里正确的X Y字符，需要下标减1
                //注：下标从1开始的，所以下标减1可以拿到左上角或正上方或左边的数字
                //1.求从对角线移过来的值
                int matchValue =
                        element.isMatched()
                                ? fMatrix[row - 1][col - 1].getValue() + fMatchWeight //从对角线过来，加相应的权重
                                : fMatrix[row - 1][col - 1].getValue() + fMismatchWeight;
                //2.求X序列正上方（直归）的值，间隔惩罚
                int rowSkipValue = fMatrix[row - 1][col].getValue() + fGapWeight;
                //3.求Y序列从左边横过来的值，间隔惩罚
                int columnSkipValue = fMatrix[row][col - 1].getValue() + fGapWeight;
                //4.取最大值，注：全局匹配和局部匹配的最小下限不一样
                int max = getMax(matchValue, rowSkipValue, columnSkipValue, floorValue);
                element.setValue(max);
                // Every direction that reaches the maximum is linked, not just the first one, so
                // ties keep each option and trace later picks one.
                if (matchValue == max) {
                    element.setFrom(Element.NORTH_WEST, fMatrix[row - 1][col - 1]); //斜走，沿对角线前进
                }
                if (rowSkipValue == max) {
                    element.setFrom(Element.NORTH, fMatrix[row - 1][col]); //从正上方下来，序列B留空位
                }
                if (columnSkipValue == max) {
                    element.setFrom(Element.WEST, fMatrix[row][col - 1]); //从左边过来，序列A留空位
                }
                fMatrix[row][col] = element;
                // This is also tracked in global mode, where process does not use it.
                if (max > maxValue) { //找出最大值，局部匹配的起始点
                    maxValue = max;
                    fMaxElement = element;
                }
            }
        }
    }

    private static int getMax(int value1, int value2, int value3, int value4) {
        int maxValue = (value1 > value2 ? value1 : value2);
        maxValue = (maxValue > value3 ? maxValue : value3);
        maxValue = (maxValue > value4 ? maxValue : value4);
        return maxValue;
    }

    //只保留在有效字符集中的字符
    private char[] getValidChars(String seq) {
        char[] seqChars;
        char[] validChars = fValidChars;

        // Case-sensitive mode compares characters exactly, so with the default set "agct" keeps
        // nothing.
        if (fCaseSentitive) {
            seqChars = seq.toCharArray(); //如 AgCT
        } else {
            // Otherwise both the input and the set are upper-cased, so "acgtn" with the DNA set
            // becomes "ACGT" and the results are shown in upper case.
            seqChars = seq.toUpperCase().toCharArray(); //如 AGCT
            validChars = getValidChars().toUpperCase().toCharArray();
        }
        StringBuffer seqBuffer = new StringBuffer();
        for (int i = 0; i < seqChars.length; i ++) {
            // Characters outside the valid set are dropped. For DNA, "ANNT" becomes "AT".
            // Each character is kept once, even where the set lists it twice.
            for (int j = 0; j < validChars.length; j ++) {
                if (seqChars[i] == validChars[j]) {
                    seqBuffer.append(seqChars[i]);
                    break;
                }
            }
        }

        // This can be empty, which process rejects.
        return seqBuffer.toString().toCharArray();
    }
}
