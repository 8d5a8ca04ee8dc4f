/*
 * Holds one cell of the alignment score table: its row, column and score, whether the two
 * characters at that position are equal, and links to the neighbouring cells its score came from.
 * Several links can be set at once when scores tie, and a cell with no link ends a trace.
 */
package seq.engine;

/**
 * 动态规划表格中的每个元素。每个元素保存它的分值。同时保存它是由左上(对角线)，上，左
 * 哪个方向得到的。Element是知道它的行、列下标的，并通过fFrom指向它的来源元素。
 */
final class Element {
    public static final int NORTH_WEST = 0; //表示从对角线（左上角）移过来的
    public static final int NORTH = 1; //表示从正上方移过来的
    public static final int WEST = 2; //表示从左边移过来的
    /**
     * Indexed by NORTH_WEST, NORTH and WEST; a null entry means the score was not derived from
     * that direction.
     */
    private Element[] fFrom = new Element[3];
    private int fRow;
    private int fColumn;
    private int fValue;
    private boolean fMatched;

    public Element(int row, int column, int value) {
        fRow = row;
        fColumn = column;
        fValue = value;
    }

    public Element(int row, int column) {
        this(row, column, 0);
    }

    public void setMatched(boolean match) {
        fMatched = match;
    }

    public boolean isMatched() {
        return fMatched;
    }

    public Element getFrom(int from) {
        return fFrom[from];
    }

    public boolean isFrom(int from) {
        return fFrom[from] != null;
    }

    public void setFrom(int from, Element element) {
        fFrom[from] = element;
    }

    public int getRow() {
        return fRow;
    }

    public int getColumn() {
        return fColumn;
    }

    public int getValue() {
        return fValue;
    }

    public void setValue(int value) {
        fValue = value;
    }
}
