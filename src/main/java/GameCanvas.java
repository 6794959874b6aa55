import javax.microedition.lcdui.Canvas;

/**
 * Holds the game's fixed data: named small constants, device key codes and lookup tables. Several
 * names share one value (STATE_INTRO and STATE_INTRO2 are both 1; tileFive and tileFiveAlt are
 * both 5), so a value alone cannot tell which name it came from.
 */
class GameCanvas extends Canvas implements Runnable {
    static final byte tileSix = 6;
    static final byte tileFive = 5;
    static final byte tileZero = 0;
    static final byte STATE_INTRO2 = 1;
    static final byte tileTwo = 2;
    static final byte tileThree = 3;
    static final byte tileFour = 4;
    static final byte tileFiveAlt = 5;
    static final byte MODE_SIX = 6;
    static final byte tileSeven = 7;
    static final byte tileEight = 8;
    static final byte PHASE_LOGO = 0;
    static final byte lineOne = 1;
    static final byte lineTwo = 2;
    static final byte lineThree = 3;
    static final byte lineFour = 4;
    static final byte lineFive = 5;
    static final byte BLOCK_BRICK = 6;
    static final byte lineSeven = 7;
    static final byte lineEight = 8;
    static final byte lineNine = 9;
    static final byte lineTen = 10;
    static final byte turnZero = 0;
    static final byte turnOne = 1;
    static final byte BLOCK_STONE = 2;
    static final byte turnThree = 3;
    static final byte faceZero = 0;
    static final byte faceOne = 1;
    static final byte faceTwo = 2;
    static final byte faceThree = 3;
    static final byte dirZero = 0;
    static final byte STATE_INTRO = 1;
    static final byte dirTwo = 2;
    static final byte dirThree = 3;
    static final byte flagZero = 0;
    static final byte flagOne = 1;
    static final byte toggleZero = 0;
    static final byte toggleOne = 1;
    static final byte phaseZero = 0;
    static final byte phaseOne = 1;
    static final byte stageZero = 0;
    static final byte stageOne = 1;
    static final byte stageTwo = 2;
    static final byte stageThree = 3;
    static final byte stageFour = 4;
    static final byte stageFive = 5;
    static final byte stageSix = 6;
    static final byte sideZero = 0;
    static final byte sideOne = 1;
    static final byte sideTwo = 2;
    static final byte STATE_MENU = 3;
    static final byte sideFour = 4;
    static final byte sideFive = 5;
    static final byte slotZero = 0;
    static final byte slotOne = 1;
    static final byte thresholdTwenty = 20;
    static final byte thresholdTwentyOne = 21;
    /**
     * The run from 100 to 118 is consecutive. These are bytes, so any value added past 127 would
     * not compile as a byte constant and would need widening to int.
     */
    static final byte limit100 = 100;
    static final byte STATE_SCENE = 101;
    static final byte limit102 = 102;
    static final byte limit103 = 103;
    static final byte limit104 = 104;
    static final byte limit105 = 105;
    static final byte limit106 = 106;
    static final byte limit107 = 107;
    static final byte limit108 = 108;
    static final byte limit109 = 109;
    static final byte limit110 = 110;
    static final byte limit111 = 111;
    static final byte limit112 = 112;
    static final byte limit113 = 113;
    static final byte STATE_ENDING = 114;
    static final byte limit115 = 115;
    static final byte limit116 = 116;
    static final byte limit117 = 117;
    static final byte MODE_LIMIT = 118;
    static final byte keyZero = 0;
    static final byte keyOne = 1;
    static final byte keyTwo = 2;
    static final byte optionZero = 0;
    static final byte optionOne = 1;
    static final byte MODE_PLAY = 2;
    static final byte MODE_NONE = 0;
    static final byte MODE_LOAD = 1;
    static final byte MODE_TWO = 2;
    static final byte pieceThree = 3;
    static final byte pieceFour = 4;
    static final byte pieceFive = 5;
    static final byte pieceSix = 6;
    static final byte menuZero = 0;
    static final byte menuOne = 1;
    static final byte itemZero = 0;
    static final byte itemOne = 1;
    static final byte BLOCK_WOOD = 2;
    static final byte MODE_DIALOG = 3;
    static final byte itemFour = 4;
    static final byte ROW_COUNT_VISIBLE = 5;
    static final byte BLOCK_STRAW = 6;
    static final byte gearZero = 0;
    static final byte gearOne = 1;
    static final byte gearTwo = 2;
    static final byte MODE_MENU = 3;
    static final byte hintZero = 0;
    static final byte hintOne = 1;
    static final byte trackZero = 0;
    static final byte trackOne = 1;
    static final byte STATE_DIALOG = 2;
    static final byte MENU_STATE_COUNT = 3;
    static final byte trackFour = 4;
    static final byte trackFive = 5;

    // device key codes: soft keys, directions and fire, then '#', '*' and the digits 0-9
    static final int codeNeg6 = -6;
    static final int codeNeg7 = -7;
    static final int codeNeg1 = -1;
    static final int codeNeg3 = -3;
    static final int codeNeg4 = -4;
    static final int codeNeg2 = -2;
    static final int codeNeg5 = -5;
    static final int codeNeg8 = -8;
    /**
     * These match the MIDP Canvas key codes: 35 is KEY_POUND, 42 is KEY_STAR, and 48 to 57 are
     * KEY_NUM0 to KEY_NUM9. The negative codes above are not set by MIDP and differ between
     * devices.
     */
    static final int value35 = 35;
    static final int value42 = 42;
    static final int value48 = 48;
    static final int FLOOR_OFFSET = 49;
    static final int CHOICE_2 = 50;
    static final int CHOICE_3 = 51;
    static final int KEY_SOFT_LEFT = 52;
    static final int KEY_SOFT_RIGHT = 53;
    static final int CHOICE_6 = 54;
    static final int CHOICE_7 = 55;
    static final int CHOICE_8 = 56;
    static final int CHOICE_9 = 57;

    /**
     * Every row in these tables holds six values. All rows but the last hold only zero or
     * negatives from -1 to -5. The last row holds zero or positives, so code reading a table can
     * tell that row apart by sign.
     */
    public final int[][] stateTableA = {{0, -4, -2, -1, -3, -5}, {0, -2, -1, -3, -5, -4}, {0, -1, -3, -5, -4, -2},
            {0, -3, -5, -4, -2, -1}, {0, -5, -4, -2, -1, -3}, {0, -4, -2, -1, -3, -5}, {-3, -3, -3, -3, 0, 0},
            {-1, -4, -5, -1, -4, 0}, {0, -1, -4, -5, -1, 0}, {-2, 0, -1, -4, -5, 0}, {-4, -2, 0, -1, -4, 0},
            {-1, -4, -2, 0, -1, -4}, {0, -5, 0, 0, -5, 0}, {0, -3, -5, -5, -4, 0}, {0, 0, 0, -5, 0, 0},
            {0, -2, -4, -4, -2, 0}, {0, -2, -4, 0, -2, 0}, {0, -1, 0, 0, -1, 0}, {-5, -1, 0, 0, -5, -1},
            {0, -3, -4, -4, -3, 0}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -2, 0, 0, -2, 0},
            {0, -2, -4, -4, -2, 0}, {0, -2, 0, 0, -2, 0}, {0, -1, -4, -4, -1, 0}, {-5, -1, 0, 0, -1, -5},
            {-5, -1, -4, -4, -1, -5}, {0, -1, 0, 0, -1, 0}, {0, -4, 0, 0, -4, 0}, {0, -5, 0, 0, -5, 0},
            {0, -2, -5, -5, -2, 0}, {0, -2, -5, -5, -2, 0}, {0, -2, -5, -5, -2, 0}, {0, -2, -4, -4, -2, 0},
            {0, -1, -4, -4, -1, 0}, {0, 1, 4, 4, 1, 0}};
    public final int[][] stateTableB = {{0, 0, -5, -5, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {-1, -4, -4, -4, -4, -1}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, 0, 0, -5, 0},
            {0, -5, -4, -4, -5, 0}, {0, 0, -4, 0, 0, 0}, {0, -5, -4, -4, -5, 0}, {0, 0, 0, -4, 0, 0},
            {0, -5, -4, -4, -5, 0}, {4, 4, 4, 4, 4, 4}};
    public final int[][] stateTableC = {{-5, -2, -4, -4, -2, -5}, {-5, -2, -4, -4, -2, -5}, {0, -5, -2, -2, -5, 0},
            {0, 0, -5, -5, 0, 0}, {0, -5, -4, -4, -5, 0}, {-5, -4, -3, -3, -4, -5}, {-4, -3, 0, 0, -3, -4},
            {-5, -4, -3, -3, -4, -5}, {0, -4, -3, -3, -4, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, -4, -4, -5, 0},
            {0, -5, -5, -5, -5, 0}, {2, 4, 3, 3, 4, 2}};
    public final int[][] stateTableD = {{-5, -3, -1, -1, -3, -5}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {-3, -4, 0, 0, -4, -3}, {0, -3, -4, -4, -3, 0}, {0, -5, -3, -3, -5, 0}, {0, -1, -5, -5, -1, 0},
            {-4, -2, -1, -1, -2, -4}, {-3, -4, -2, -2, -4, -3}, {-5, -3, -4, -4, -3, -5}, {0, -5, -3, -3, -5, 0},
            {0, 0, -5, -5, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {1, 4, 3, 3, 4, 1}};
    public final int[][] stateTableE = {{-4, -5, 0, 0, -5, -4}, {-5, 0, -4, -4, 0, -5}, {-5, 0, -4, -4, 0, -5},
            {-5, -4, -2, -2, -4, -5}, {-4, -2, 0, 0, -2, -4}, {-4, 0, 0, 0, 0, -4}, {-1, -4, -4, -4, -4, -1},
            {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0},
            {0, 0, -4, 0, 0, 0}, {0, -5, -4, -4, -5, 0}, {0, 0, 0, -4, 0, 0}, {0, -5, -4, -4, -5, 0},
            {4, 4, 4, 4, 4, 4}};
    public final int[][] stateTableF = {{-5, -2, -3, -4, -1, -5}, {-2, -3, -4, -1, 0, -5}, {-3, -4, -1, 0, 0, -5},
            {-4, -1, 0, 0, -2, -5}, {-1, 0, 0, -4, -3, -5}, {-4, -1, 0, 0, -2, -5}, {-3, -4, -1, 0, 0, -5},
            {-2, -3, -4, -1, 0, -5}, {-5, -2, -3, -4, -1, -5}, {-1, -5, -2, -3, -4, -1}, {-1, 0, -5, -2, -3, -4},
            {-1, 0, 0, -5, -2, -3}, {-1, -2, 0, 0, -5, -2}, {-1, -3, -4, 0, 0, -5}, {-1, -2, 0, 0, -5, -2},
            {-1, 0, 0, -5, -2, -3}, {-1, 0, -5, -2, -3, -4}, {-1, -5, -2, -3, -4, -1}, {5, 2, 3, 4, 1, 5}};
    public final int[][] stateTableG = {{-4, -3, -1, 0, 0, -5}, {-5, -4, -3, -1, 0, -5}, {-2, -5, -4, -3, -1, -5},
            {-3, -2, -5, -4, -3, -1}, {-3, 0, -2, -5, -4, -3}, {-3, 0, 0, -2, -5, -4}, {-3, 0, 0, 0, -2, -5},
            {-3, -2, -5, 0, 0, -2}, {-3, 0, 0, 0, -2, -5}, {-3, 0, 0, -2, -5, -4}, {-3, 0, -2, -5, -4, -3},
            {-3, -2, -5, -4, -3, -3}, {-2, -5, -4, -3, 0, -3}, {-5, -4, -3, 0, 0, -3}, {-5, -3, 0, 0, 0, -3},
            {-5, -3, -1, 0, 0, -3}, {-5, -4, -3, -1, 0, -3}, {-5, -5, -4, -3, -1, -3}, {5, 2, 5, 4, 3, 1}};
    public final int[][] stateTableH = {{-5, -2, -3, -4, -1, -5}, {-2, -3, -4, -1, 0, -5}, {-3, -4, -1, 0, 0, -5},
            {-4, -1, 0, 0, -2, -5}, {-1, 0, 0, -4, -3, -5}, {-4, -1, 0, 0, -2, -5}, {-3, -4, -1, 0, 0, -5},
            {-2, -3, -4, -1, 0, -5}, {-5, -2, -3, -4, -1, -5}, {-3, -4, 0, 0, -4, -3}, {0, -3, -4, -4, -3, 0},
            {0, -5, -3, -3, -5, 0}, {0, -1, -5, -5, -1, 0}, {-4, -2, -1, -1, -2, -4}, {-3, -4, -2, -2, -4, -3},
            {-5, -3, -4, -4, -3, -5}, {0, -5, -3, -3, -5, 0}, {0, 0, -5, -5, 0, 0}, {0, 0, -1, -1, 0, 0},
            {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0}, {0, 0, -5, -5, 0, 0}, {0, -5, -4, -4, -5, 0},
            {-5, -4, -3, -3, -4, -5}, {-4, -3, -2, -2, -3, -4}, {-5, -4, -3, -3, -4, -5}, {-5, -4, -3, -3, -4, -5},
            {0, -5, -4, -4, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, -5, -5, -5, 0}, {2, 4, 3, 3, 4, 2}};
    /**
     * Eight entries.
     */
    public final int[] stepSizes = {37, 13, 13, 16, 16, 19, 19, 31};
    /**
     * Ten entries that never decrease, running from 2 to 10. The last two are equal, so the top
     * two indices give the same count.
     */
    public final int[] levelCounts = {2, 3, 4, 5, 6, 7, 8, 9, 10, 10};
    /**
     * Every value in this array and in actionSequence lies from 0 to 4.
     */
    public byte[] actionCodes = {0, 4, 3, 1, 3, 2, 2, 4, 3, 0, 2, 1, 0, 1, 0, 2, 0, 1, 3, 2, 1, 1, 0, 2, 0, 1, 3, 2, 2, 0, 1, 0,
            2, 1, 0, 1, 0};
    public byte[] actionSequence = {2, 0, 1, 3, 0, 1, 0, 2, 0, 3, 0, 1, 0, 1, 4, 2, 0, 3, 2, 1, 3, 0, 2, 1, 0, 3, 2, 1, 1, 3, 2, 3,
            4, 1, 1, 2, 0, 1, 0, 1, 0, 0, 3, 1, 2, 1, 0, 3, 0, 3, 3, 2, 0, 1, 0, 1, 0, 2, 3, 1, 2, 3, 4, 2, 3, 3, 1, 4,
            3, 0, 1, 2, 3, 1, 4, 0, 1, 3, 2, 2, 3, 4, 1, 3, 2, 0, 4, 2, 3, 2, 0, 3, 1, 2, 0, 3, 4, 2, 3, 3, 1, 2, 3, 2,
            1, 3, 2, 3, 1, 1, 2, 0, 3, 3, 1, 0, 3, 2, 4, 2, 3, 0, 2, 3, 0};
    /**
     * Made of runs that never increase, and each run ends in 0. For example, the first run is
     * 4,4,3,3,3,2,2,2,2,1,1,0. A scan that stops at 0 will stop at the end of each run.
     */
    public int[] scoreValues = {4, 4, 3, 3, 3, 2, 2, 2, 2, 1, 1, 0, 5, 4, 4, 3, 3, 3, 3, 2, 2, 2, 1, 0, 5, 5, 4, 4, 4, 3, 3, 3,
            2, 2, 2, 2, 1, 1, 0, 6, 6, 5, 5, 4, 4, 4, 3, 3, 3, 2, 2, 2, 1, 0, 9, 8, 7, 7, 7, 6, 6, 6, 6, 6, 5, 5, 4, 4,
            4, 3, 3, 0, 9, 8, 8, 7, 7, 6, 6, 6, 5, 5, 5, 5, 5, 4, 4, 4, 3, 0, 9, 9, 9, 9, 9, 8, 8, 8, 7, 7, 7, 7, 7, 7,
            6, 6, 6, 6, 6, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 0};
    /**
     * Five pairs of two values each.
     */
    public final int[][] colorPairs = {{1, 1}, {1, 2}, {2, 3}, {2, 5}, {4, 8}};
    /**
     * Each entry is one line of text. Empty strings give blank lines. Entry 3 is padded with
     * trailing spaces. Lines are grouped by index through menuItemRanges, so adding or removing a
     * line here means shifting every later range there.
     */
    public final String[] messageTexts = {"打败了恶狼的三只", "小猪在瓦房里开始", "了新的生活!", "一年后..        ", "恶狼下定决心报仇", "逃离了被关的监狱.", "到猪小弟的家,绑架", "了猪妈妈!", "", "听到此消息猪小弟", "非常的震惊!", "为了解救猪妈妈", "向布劳克山进发了!", "", "", "......", "", "通过一系列的努力", "小猪三兄弟最终打", "败了恶狼!", "于是小猪三兄弟和", "猪妈妈在一起过起", "了幸福的生活!"};
    /**
     * Inclusive start and end indices into messageTexts. The ranges are contiguous and together
     * cover every entry from 0 to 22. For example, {15, 16} picks "......" and the empty line
     * after it, and {0, 2} picks the first three lines.
     */
    public final int[][] menuItemRanges = {{0, 2}, {3, 5}, {6, 8}, {9, 11}, {12, 14}, {15, 16}, {17, 19}, {20, 22}};
    /**
     * Inclusive start and end index pairs that run without gaps from 0 to 121. Each start is one
     * past the previous end. For example, {35, 49} spans 15 indices and {101, 121} spans 21.
     * Changing one end means moving the next start to match.
     */
    public final int[][] chapterRanges = {{0, 34}, {35, 49}, {50, 72}, {73, 83}, {84, 91}, {92, 100}, {101, 121}};
}
