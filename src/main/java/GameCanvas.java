import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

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
    /**
     * A byte field defaults to 0, so currentMode starts equal to MODE_NONE without any explicit
     * assignment.
     */
    // 游戏模式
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

    // device key codes: soft keys, directions and fire
    static final int KEY_SOFT_LEFT = -6;
    static final int KEY_SOFT_RIGHT = -7;
    static final int KEY_UP = -1;
    static final int KEY_LEFT = -3;
    static final int KEY_RIGHT = -4;
    static final int KEY_DOWN = -2;
    static final int KEY_FIRE = -5;
    static final int KEY_CLEAR = -8;
    /**
     * '#', '*' and the digits use the MIDP Canvas key codes KEY_POUND (35), KEY_STAR (42) and
     * KEY_NUM0 to KEY_NUM9 (48 to 57). The negative codes above are not set by MIDP and differ
     * between devices.
     */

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
    /**
     * Indexed by animTick, 0..7. layoutLevel derives three values from it. For animTick 1:
     * animFrame 11, animIndex 8, bestLine 12.
     */
    public final int[] stepSizes = {37, 13, 13, 16, 16, 19, 19, 31};
    /**
     * Ten entries that never decrease, running from 2 to 10. The last two are equal, so the top
     * two indices give the same count.
     */
    /**
     * Indexed by speedLevel. applyAction caps speedLevel at 8, within the ten entries.
     */
    // movement step per speed level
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
    /**
     * (type, speed) pairs. A match makes the speed the actionCode handled in applyAction.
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
    // First and last help line of each help page.
    public final int[][] menuItemRanges = {{0, 2}, {3, 5}, {6, 8}, {9, 11}, {12, 14}, {15, 16}, {17, 19}, {20, 22}};
    /**
     * Inclusive start and end index pairs that run without gaps from 0 to 121. Each start is one
     * past the previous end. For example, {35, 49} spans 15 indices and {101, 121} spans 21.
     * Changing one end means moving the next start to match.
     */
    /**
     * Inclusive first and last index of each chapter. The ranges run on without gaps from 0 to
     * 121. Indexed by animTick - 1.
     */
    /**
     * Inclusive first and last level index for each chapter, one row per animTick value from 1 to
     * 7. The rows are contiguous and together cover 0 to 121, so each row must start one past the
     * previous row's end.
     */
    public final int[][] chapterRanges = {{0, 34}, {35, 49}, {50, 72}, {73, 83}, {84, 91}, {92, 100}, {101, 121}};

    /**
     * The text is written as Unicode escapes, so the source stays plain ASCII and compiles the
     * same whatever source encoding the compiler assumes. The order of entries matters to any code
     * that indexes them by position.
     */
    public final String[] storyLines = {"\u54c7!\u770b\u5230\u5e03\u52b3\u514b\u5c71\u4e86", "\u554a!\u8fd9\u4e48\u8fdc\u5440", "\u5443-\u8fd9\u4e48\u5927\u4e2a\u94c1\u95e8", "\u8fd9\u4e48\u5927\u7684\u95e8 ", "\u600e\u4e48\u8fc7\u53bb\u5440", "\u4f60\u4eec\u6765\u8fd9\u91cc\u5e72\u4ec0\u4e48", "\u54c7!\u662f\u5de8\u4eba\u65cf\u8036!", "\u6211\u4eec\u662f\u4e3a\u4e86\u89e3\u6551", "\u88ab\u72fc\u6293\u8d70\u7684\u5988\u5988\u624d\u6765", "\u5e03\u52b3\u514b\u5c71\u7684.", "\u8981\u901a\u8fc7\u524d\u9762\u90a3\u6247\u5927\u95e8", "\u8be5\u600e\u4e48\u529e\u5462", "\u5e2e\u5e2e\u6211\u5427~~^O^ ", "\u54c8\u54c8\u54c8,", "\u65e0\u77e5\u7684\u5c0f\u9b3c\u4eec", "\u5e03\u52b3\u514b\u5c71 \u6709\u591a\u5371\u9669", "\u4f60\u4eec\u77e5\u9053\u4e48?", "\u5de8\u4eba\u53d4\u53d4\u8ba9\u6211\u4eec\u8fc7\u53bb", "\u7ed9\u6211\u4eec\u5f00\u5f00\u95e8\u597d\u4e0d\u597d", "\u80c6\u5927\u5984\u4e3a\u7684\u5c0f\u9b3c\u4eec", "\u6211\u5f88\u60f3\u5e2e\u4f60\u4eec", "\u4f46\u662f\u6211\u62ff\u7740\u7684\u94a5\u5319", "\u5df2\u7ecf\u788e\u4e86\u4f60\u4eec", "\u53ea\u80fd\u81ea\u5df1\u505a\u4e00\u628a\u94a5\u5319", "\u6253\u5f00\u90a3\u6247\u95e8", "\u54e6!\u6211\u4eec\u81ea\u5df1?\u597d\u5440", "\u6211\u4eec\u81ea\u5df1\u505a\u94a5\u5319", "\u4f60\u53ef\u4ee5\u5e2e\u6211\u4eec\u5f00\u5417", "\u4e00\u5b9a\u8981\u5e2e\u6211\u4eec\u5466", "\u597d\u5427,\u770b\u4f60\u4eec\u6709\u8bda\u610f", "\u76f8\u4fe1\u4f60\u4eec\u4e00\u56de\u5427", "\u90a3\u4e2a\u8eb2\u5728\u89d2\u843d\u91cc\u7684\uff0c", "\u6bdb\u8338\u8338\u7684\u5bb6\u4f19", "\u662f\u4f60\u4eec\u7684\u670b\u53cb\u5417\uff1f", "\u54c7!!\u662f\u72fc", "\u547c~~\u8dd1\u6765\u8dd1\u53bb\u7684 ", "\u771f\u7d2f...", "\u901a\u8fc7\u7b2c\u4e00\u4e2a\u95e8\u4e86", "\u54c8\u54c8\u54c8\u54c8\u54c8", "\u72fc\u7ee7\u7eed\u8ffd\u6765\u4e86", "\u600e\u4e48\u529e?\u90a3\u4e9b\u5bb6\u4f19\u771f\u662f", "\u6ca1\u6709\u6bd4\u8fd9\u4e2a\u66f4\u5feb\u7684", "\u65b9\u6cd5\u5417?", "\u771f\u6b63\u7684\u6e38\u620f", "\u73b0\u5728\u624d\u5f00\u59cb,\u732a\u5c0f\u5f1f\u4eec!", "\u8ba9\u6076\u72fc\u8ddf\u8fc7\u6765\u5427", "\u8ba9\u4ed6\u770b\u770b\u6211\u8dd1\u7684\u591a\u5feb", "\u55d6\u55d6\u55d6 \u8fd9\u53ef\u4e0d\u662f", "\u7528\u5634\u5439\u51fa\u6765\u7684\u58f0\u97f3\uff0c", " \u55d6\u55d6\u55d6 (-_-;;) ", "(\u8fd9\u4e9b\u5bb6\u4f19\u7adf\u7136\u901a\u8fc7", "\u7b2c\u4e8c\u4e2a\u95e8\u4ed6\u4eec\u6709\u81ea\u5df1", "\u72ec\u7279\u7684\u6280\u672f\u5440)", "\u563f \u5de8\u4eba\u53d4\u53d4!", "\u73b0\u5728\u4fe1\u4e86\u5417?\u7b2c\u4e8c", "\u4e2a\u95e8\u4e5f\u987a\u5229\u901a\u8fc7\u4e86", "\u6ca1\u4ec0\u4e48\u561b,\u6bd4\u7528\u6728\u5934\u76d6", "\u623f\u5b50\u7b80\u5355, \u54e5,\u6bd4\u7528", "\u8349\u76d6\u623f\u5b50\u8fd8\u5bb9\u6613\u5417?", "\u624d\u901a\u8fc7\u4e24\u4e2a\u95e8", "\u5c31\u8fd9\u4e48\u9ad8\u5174", "\u5e03\u52b3\u514b\u5c71\u67097\u6247\u95e8", "\u4f1a\u8d8a\u6765\u8d8a\u8270\u96be", "\u662f\u4f20\u8bf4\u4e2d\u7684", "\u9b54\u738b\u7684\u5927\u95e8", "\u4f60\u4eec\u624d\u901a\u8fc7\u4e86", "\u4e24\u4e2a\u95e8", "\u4f46\u662f\u4e0d\u80fd\u592a\u7d2f", "\u4f60\u8bf4\u6709\u81ea\u4fe1\u662f\u5427", "\u54c8\u54c8,\u6c38\u8fdc\u5145\u6ee1", "\u81ea\u4fe1\u611f!", "\u653e\u5fc3\u5427 \u4e0d\u662f\u770b\u5230", "\u6211\u4eec\u7684\u5b9e\u529b\u4e86\u4e48", "\u54ce\u5440!\u4e0d\u8981\u603b\u5f80\u6211\u5934", "\u4e0a\u6254\u77e5\u9053\u591a\u75bc\u5417", "\u56e0\u4e3a\u540e\u9762\u6709\u72fc,", "\u73b0\u5728\u90fd\u6ca1\u6709\u7cbe\u795e\u4e86", "\u4e0d\u8981\u653e\u677e\u8b66\u60d5\u5440", "\u73b0\u5728\u5f00\u59cb\u9700\u8981", "\u66f4\u96be\u7684\u94a5\u5319", "\u7d27\u5f20\u8d77\u6765\u5427,\u54c8\u54c8\u54c8", "\u4e0d\u662f\u5f88\u96be\u7684\u952e T.T ", "\u4e09\u690d\u5144,\u6211\u7684\u5934", "\u8981\u662f\u53d8\u786c\u4e86\u5c31\u597d\u4e86", "\u8dd1\u6765\u8dd1\u53bb\u7684 \u597d\u997f\u5440", "\u72fc\u5728\u540e\u9762,", "\u4f60\u8fd8\u80fd\u8bf4\u997f", "\u6211\u997f\u4e86\u592a\u957f\u65f6\u95f4\u4e86", "\u6211\u8981\u75af\u4e86,\u771f\u7684", "\u6211\u597d\u50cf\u6d3b\u4e86\u5f88\u4e45\u554a!", "(\u5495\u565c\u5495\u565c)", "-_-;;", "(\u6ca1\u60f3\u5230\u4f60 ", "\u4eec\u80fd\u6765\u5230", "\u8fd9\u91cc\u4ee5\u4e3a", "\u4f60\u4eec\u80fd\u5931", "\u8d25\u5462)", "\u5de8\u4eba\u53d4\u53d4\u7684\u773c\u775b\u4e3a", "\u4ec0\u4e48\u4e00\u5411\u90a3\u4e48\u7ea2", "\u770b\u8d77\u6765\u4eb2\u5207\u5417", "-_-;; ", "\u7ec8\u4e8e\u5230\u4e86\u6700\u540e\u4e00\u6247\u95e8", "\u5e72\u5f97\u597d", "\u5c0f\u732a\u4e09\u5144\u5f1f", "\u5de8\u4eba\u53d4\u53d4\u4e3a", "\u4ec0\u4e48\u8981\u5e2e\u52a9\u6211\u4eec\u5462", "\u867d\u7136\u662f\u6211\u4eec\u6c42\u60a8\u7684", "\u6211\u662f\u8fd9\u5ea7\u5c71\u7684\u7cbe\u7075,", "\u662f\u5b88\u62a4\u8fd9\u5ea7\u5c71\u7684\u4eba", "\u4e5f\u5e2e\u52a9\u8def\u8fc7\u7684\u4eba\u4eec", " ", "\u901a\u8fc7\u8fd9\u91cc\u5c31\u80fd\u89c1\u5230", "\u5988\u5988\u4e48", "\u72fc\u662f\u6700\u5927\u7684\u969c\u788d", "\u5982\u679c\u8fd9\u6b21\u80fd\u901a\u8fc7", "\u5c31\u80fd\u89c1\u9762..", "\u770b\u8d77\u6765\u548c\u4e00\u822c\u7684\u95e8", "\u5dee\u4e0d\u591a\u561b", "\u8fd9\u4e2a\u5173\u95e8 \u662f\u82e6\u75db\u4e4b\u8def", "\u53c8\u662f\u5371\u9669\u7684\u65c5\u7a0b", "\u4e5f\u662f\u6700\u8270\u96be\u7684\u9053\u8def", "\u671f\u5f85\u4e5f\u65e0\u59a8.."};
    /**
     * Holds 122 values, each from 1 to 4. Nothing here links an entry to a particular string, so
     * its meaning depends on how callers index it. Reordering or inserting values changes every
     * later position.
     */
    public final int[] stepCounts = {3, 1, 1, 1, 1, 4, 1, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 2, 2, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 4, 4, 4, 4, 4, 3, 3, 3, 4, 4, 1, 1, 2, 2, 4, 4, 3, 3, 3, 3, 3, 4, 4, 4, 1, 1, 1, 2, 2, 2, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 1, 1, 3, 3, 2, 2, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 3, 3, 4, 3, 3, 4, 4, 3, 3, 3, 4, 4, 4, 4, 2, 2, 2, 4, 4, 2, 2, 4, 4, 4, 4};
    /**
     * Five coordinate pairs. The last one is {0, 0}, so any position offset by it stays where it
     * is.
     */
    /**
     * The row is chosen by bonusCount2, and only column 1 is read here, so there must be a row for
     * every panel that reads it.
     */
    public final int[][] offsets = {{80, 53}, {80, 57}, {80, 70}, {120, 112}, {0, 0}};
    /**
     * Lines are grouped in fours to match pageRanges. The empty and blank entries are padding that
     * keeps each group at four lines, so they must stay unless the ranges are changed with them.
     * The array has 44 entries, which is 11 pages of 4.
     */
    public final String[] helpTexts = {"\u4e09\u53ea\u5c0f\u732a\u4e3a\u4e86\u89e3\u6551", "\u88ab\u72fc\u6293\u8d70\u7684\u732a\u5988\u5988", "\u6765\u5230\u4e86\u5e03\u52b3\u514b\u5c71\uff01", "\u8981\u5229\u7528\u5404\u79cd\u9b54\u6cd5\u53ca", "\u5e03\u52b3\u514b\u7684\u529b\u91cf\u901a\u8fc7", "\u5c71\u4e0a\u7684\u6240\u6709\u5927\u95e8\u5e76", "\u4e14\u987a\u5229\u89e3\u6551\u732a\u5988\u5988", "\u56de\u5bb6\uff01", "", "", "", "", "\u6570\u5b57\u952e1/4:", "\u7b2c\u4e00\u5934\u5c0f\u732a\u629b\u7816", "\u6570\u5b57\u952e3/6", "\u7b2c\u4e8c\u5934\u5c0f\u732a\u629b\u7816", "\u6570\u5b57\u952e2/5 \u6539\u53d8 ", "\u7b2c\u4e09\u5934\u5c0f\u732a\u79fb\u52a8", "\u65b9\u5411,\u6839\u636e\u6253\u4e2d\u70b9", "\u6765\u51b3\u5b9a\u505a\u5f97\u5f88\u68d2", "/\u6bd4\u8f83\u68d2/\u5f88\u5dee", "", "", " ", "\u589e\u52a0\u751f\u547d\u503c     ", "             ", "\u51cf\u6162\u79fb\u52a8\u901f\u5ea6     ", "             ", "\u589e\u52a0\u79fb\u52a8\u901f\u5ea6    ", "   ", "\u5c0f\u732a\u8df3\u821e     ", "             ", "\u5929\u4f7f     ", "\u81ea\u52a8\u6254\u7816      ", "  ", "      ", "\u8fde\u51fb\u6b21\u6570\u589e\u52a0\u65f6", "\u4f1a\u51fa\u73b0\u9690\u85cf\u4e8b\u4ef6", "", "", "\u793a\u4f8b\u65e0\u7ebf\u4ee3\u7406\u53d1\u884c", "\u53d1\u884c\u5546\u7f51\u7ad9\uff1a", "http://publisher.example", "TEL\uff1a000-00000000"};
    /**
     * Eleven pairs stepping by four, from {0, 3} to {40, 43}, so each pair spans exactly four
     * entries of helpTexts. The last pair ends at 43, the final index of the 44-entry helpTexts,
     * so adding or removing a help line shifts every later page.
     */
    // first and last help text line of each help page
    public final int[][] pageRanges = {{0, 3}, {4, 7}, {8, 11}, {12, 15}, {16, 19}, {20, 23}, {24, 27}, {28, 31}, {32, 35}, {36, 39}, {40, 43}};
    /**
     * The final empty entry makes a fifth slot. Code that walks the full length sees it as a blank
     * row rather than reaching past the end.
     */
    /**
     * paintMenuDialog loops over exactly five entries, so this array must keep at least five
     * items.
     */
    public final String[] menuItems = {"1.\u7ee7\u7eed\u6e38\u620f", "2.\u6e38\u620f\u65b9\u6cd5", "3.\u73af\u5883\u8bbe\u5b9a", "4.\u4e3b\u83dc\u5355", ""};
    public int keyDepth;
    /**
     * Static, so only one game thread reference exists across all instances. Starting a second
     * canvas overwrites the reference to the first one's thread.
     */
    public static Thread gameThread;
    private Font font;
    public static Random random;
    /**
     * One buffer is shared by every caller through the static field. Text left in it stays there
     * until someone resets its length.
     */
    public static StringBuffer pathBuffer = new StringBuffer();
    private Graphics graphics;
    private Image backBuffer;
    private Runtime runtime;
    public static Image backBuffer2;
    /**
     * Static together with backBuffer2, so every instance draws into the same shared offscreen
     * target.
     */
    public static Graphics offscreenGraphics;
    private boolean keyHeld2;
    private boolean hideFooter = false;
    /**
     * Starts as MODE_NONE through the byte default of 0.
     */
    private byte currentMode;
    public static ThreePigs game;
    public static String currentText;
    private String[] menuLabels;
    private String[] buttonLabels;
    private String[] infoLabels;
    /**
     * The image tables are fixed-size and every slot is null until something assigns it. Drawing a
     * slot before it is loaded passes null to the graphics call. Because they are static, one set
     * is shared by every GameCanvas instance and stays filled when a new canvas is created in the
     * same VM.
     */
    // Static resource arrays.
    // ---- Tile / asset tables ----
    // 所有图片,在资源文件中对应的下标
    // Array sizes bound the entry numbers loadImages may fill, because entries are stored at
    // their file index. menuText uses slots up to 42, and gameInf uses slots up to 85 (entry 82
    // plus 4).
    public static Image[] menuImages = new Image[43];
    public static Image[] bubbleImages = new Image[16];
    /**
     * Array sizes bound every index used below; spriteImages[85] is the last slot.
     */
    /**
     * These sizes are fixed, and every index the paint methods use must fall inside them.
     */
    public static Image[] spriteImages = new Image[86];
    public static Image[] wolfImages = new Image[31];
    public static Image[] blockImages = new Image[6];
    public static Image[] digitImages = new Image[11];
    public static Image[] comboNumImages = new Image[10];
    public static Image[] characterImages = new Image[18];
    /**
     * the image arrays are one longer than the highest index the draw methods here use: 27 for
     * tileImages, 46 for houseImages and 30 for ballImages. A higher index needs a larger array.
     */
    public static Image[] tileImages = new Image[28];
    public static Image[] houseImages = new Image[47];
    public static Image[] ballImages = new Image[31];
    public static Image[] buttonImages = new Image[51];
    public static Image[] cloudImages = new Image[28];
    public static Image[] spriteImages2 = new Image[48];
    public static Image[] digitImages3 = new Image[10];
    /**
     * These per-instance images start as null. Each one must be assigned before it is drawn.
     */
    private Image menuImage = null;
    private Image gameOverImage = null;
    private Image backgroundImage = null;
    private Image loadingImage = null;
    /**
     * Ten slots, all zero until filled. Being static, the scores outlive any single canvas
     * instance.
     */
    /**
     * The score panel draws only entries 5, 4 and 3, in that order.
     */
    // 最高10纪录
    public static int[] bestScores = new int[10];
    //用于控制进入游戏后的连续按键
    private int cursorRow;
    private int cursorCol;
    public static int bonusScore;
    /**
     * 屏幕的显示尺寸
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * 关卡中, 局面对象的对应屏幕的开始xy坐标
     */
    public static int originX;
    public static int originY;
    /**
     * 局面的检查面板的尺寸
     */
    public static int panelRight;
    public static int bottomY3;
    public static int jumpCount;
    public static int centerX;
    public static int centerY;
    // width of one tile in the puzzle arena
    public static int tileWidth;
    public static int scrollStep;
    public static int bulletCount;
    /**
     * 放回的精灵图数组下标
     */
    public static int animFrame3;
    public static int animPhase;
    public static int bonusCount2;
    public static int levelPos;
    public static int levelStart;
    public static int optionIndex;
    public static int difficultyLevel;
    public static int bubbleX;
    public static int bubbleY;
    public static int cursorOffset;
    public static int cursorPos;
    public static int frameCounter2;
    /**
     * 当前的游戏模式
     */
    public static int stage;
    public static int tickSpeed;
    public static int subState;
    public static int colorMode;
    public static int needsRedraw;
    public static int hungerLevel;
    public static int pauseFlag;
    /**
     * drawX, auxCounter, boardColumn and drawEndY are scratch values shared by every paint method;
     * each call overwrites them, so no value should be read across calls.
     */
    /**
     * 显示帧的绘制时候的x绘制轴
     */
    public static int drawX;
    public static int colIndex;
    public static int boardColumn;
    /**
     * 显示帧结束的位置
     */
    public static int drawEndY;
    public static int boxX;
    public static int boxY;
    public static int hitPoints;
    public static int groundY;
    public static int menuY;
    public static int bombCount;
    public static int angelCount;
    public static int fruitCount;
    public static int lowerY;
    public static int offsetH;
    public static int bottomY2;
    /**
     * 游戏局面中的xy坐标
     */
    public static int gridX;
    public static int gridY;
    /**
     * 绘制的场景的类型
     */
    public static int backgroundType;
    /**
     * 绘制循环的计数
     */
    public static int ifCount;
    public static int mapX;
    public static int animFrame2;
    public static int animTick;
    /**
     * Declared as 5 by 6, so the first index runs 0..4 and the second 0..5. Swapping the two
     * indexes throws ArrayIndexOutOfBoundsException once the first one passes 4.
     */
    // row, col
    /**
     * Five rows by six columns. paintGrid2 draws negative, zero and positive cells differently and
     * also reads the row below rowIndex.
     */
    /**
     * rowIndex selects the row, and columns run 0 to 5. Negative cells accept a drop in
     * chooseTileDrop, and non-zero cells count toward activeCount.
     */
    // tile board matrix: rows x columns
    /**
     * Five rows of six columns. advanceColumn reaches a column as selectedCol - 1.
     */
    public static int[][] tileGrid = new int[5][6];
    public static int coinCount;
    public static int coinValue;
    // X coordinate of arena origin
    public static int originX2;
    public static int boardTop;
    public static int boardX2;
    public static int boardRight;
    public static int dropCount;
    /**
     * 屏幕底部
     * 当前坐标
     */
    public static int bottomY;
    public static int cursorX;
    public static int animFrame;
    public static int animDelay;
    public static int animIndex;
    public static int blinkTicks;
    // current row in the tile board matrix
    public static int rowIndex;
    // current column in the tile board matrix
    public static int selectedCol;
    public static int bestLine;
    public static int dropX;
    public static int bonus;
    public static int branchCount;
    // non-empty tiles count in the current row
    public static int activeCount;
    public static int energy;
    /**
     * 显示被消除的球个数
     */
    // current score
    public static int score;
    public static int hudRight;
    public static int hudTop;
    public static int fenceCount;
    public static int fenceY;
    public static int shakeTicks;
    public static int animState;
    public static int bossHp;
    public static int bossX;
    public static int bossY;
    /**
     * 动画播放效果
     */
    public static int actionCode;
    public static int tileType;
    public static int dropSpeed;
    public static int faceX;
    public static int faceY;
    public static int stepTimer;
    public static int parityCounter;
    public static int animFrame4;
    public static int delay;
    public static int actorX;
    public static int actorY;
    public static int difficulty;
    /**
     * Holds a char code such as 'd' or 'q' naming the state run by updateMode. blueValue keeps the
     * previous one in some transitions.
     */
    public static int actorKind;
    public static int blueValue;
    public static int tickCount;
    public static int lives;
    public static int textDelay;
    public static int matchFlag;
    public static int hitFlag;
    public static int resetFlag;
    public static int pendingFlag;
    public static int animFlag;
    public static int speedLevel;
    public static int bonusActive;
    public static int animFrames;
    public static int bonusLevel;
    public static int unlockedLevel;
    public static int progressValue;
    public static int progressMax;
    public static int soundVolume;
    public static int musicVolume;
    public static int gameMode;
    public static int counter;
    public static int helpIndex;
    public static int auxCounter;
    public static int gapCounter;
    public static int gridTop;
    public static int messageTicks;
    public static int centerX2;
    public static int hookY;
    public static int boardX;
    /**
     * 向上移/放回移动  动画的y坐标
     */
    public static int armY;
    public static int altSprite;
    public static int direction;
    public static int boardMode;
    public static int hitCount;
    public static int menuMode;
    /**
     * 绘制bubble动画 的标记
     */
    public static int bubbleState;
    public static int diveCount;
    public static int lastScore;
    public static int boardTop2;
    public static int boardRight2;
    public static int boardBottom2;
    //0表示站在左边，1表示站在右边
    public static int sideFlag;
    public static int pieceMode;
    public static int chapterIndex;
    public static int pieceSpeedB;
    public static int confirmIndex;
    public static int cancelIndex;
    public static int blinkPhase;
    public static int resumeIndex;
    public static int restartIndex;
    public static int elseCount;
    public static int alarmCount;
    public static int moveMode;
    public static int charX;
    public static int charY;
    public static int dialogIndex;
    public static int dialogCount;
    public static int dialogDelay;
    public static int counter2;
    public static int logoTargetY;
    public Player musicPlayer = null;
    public static int auxState;
    boolean running;
    int pressCount = 0;
    int bonusCount;
    Image bgImage;

    /**
     * Two corner slots, both null until assigned.
     */
    Image[] cornerImages = new Image[2];
    Image[] doorFrames = new Image[3];
    /**
     * Five slots, valid indexes 0..4.
     */
    Image[] digitImages2 = new Image[5];
    int keyHeld;
    // The three door slots start on frames 0, 1 and 2 and always advance together, so they
    // never show the same frame at once.
    int reelSlotB = 1;
    int maxIndex = 2;
    int introTimer;
    public int introPhase = 0;
    Image menuBackground;
    //必须得用数字数组来获取多变的分数和次数，所以重新用了一个png
    Image[] buttonImages2 = new Image[2];
    int levelNumber = 1;
    int frameCounter;
    int moveDelay;
    int actionDelay;
    /**
     * The credits are split into short fragments, and some values run across two consecutive
     * entries. Keep those neighbours together and in order when editing.
     */
    String[] creditTexts = {"\u53d1\u884c\u5546\uff1a", "\u793a\u4f8b\u53d1\u884c", "\u79d1\u6280\u6709\u9650\u516c\u53f8", "\u7b80\u79f0\uff1a", "\u793a\u4f8b\u53d1\u884c", "\u5f00\u53d1\u5546\uff1a", "\u793a\u4f8b\u5f00\u53d1\u8f6f", "\u4ef6\u6709\u9650\u516c\u53f8", "\u7f51\u5740\uff1a", "www.developer", ".example", "\u5ba2\u670d\u4fe1\u7bb1\uff1a", "game@developer", ".example", "\u5ba2\u670d\u7535\u8bdd\uff1a", "0000-0000", "0000-000"};
    boolean isNewGame;
    public Player player;
    int keyPressed = 0;
    Image[] buttonIcons = new Image[4];

    /**
     * The second entry is a URL identical to connectLabels[1]. They are separate literals, so
     * changing one leaves the other as it was.
     */
    String[] exitLabels = {"\u786e\u8ba4\u9000\u51fa", "http://portal.example/gamecms/go/jpgd"};
    Image exitImage;

    /**
     * Same two-entry layout as exitLabels: a label first, then a URL.
     */
    String[] connectLabels = {"\u786e\u8ba4\u8054\u7f51", "http://portal.example/gamecms/go/jpgd"};
    static final byte STATE_RESULT = 118;
    static final byte PHASE_MENU = 2;
    static final byte TYPE_NONE = 0;
    static final byte TYPE_FIRST = 1;
    static final byte TYPE_SECOND = 2;
    static final byte TYPE_THIRD = 3;
    static final byte TYPE_LAST = 6;
    static final byte INITIAL_LIVES = 3;
    static final byte INITIAL_GAP = 3;
    static final int SPRITE_ROPE = 52;
    static final int SPRITE_HOOK_TOP = 53;
    static final int SPRITE_HOOK = 54;
    int musicOn = 0;
    /**
     * FLIP_* repeat the TRANS_* values one for one, so changing one set without the other makes
     * them disagree.
     */
    static final byte TRANS_MIRROR_ROT180 = 1;
    static final byte TRANS_NONE = 0;
    static final byte TRANS_ROT270 = 6;
    static final byte TRANS_ROT180 = 3;
    static final byte TRANS_MIRROR = 2;
    static final byte FLIP_NONE = 0;
    static final byte FLIP_MIRROR = 2;
    static final byte FLIP_ROT270 = 6;
    static final byte FLIP_ROT180 = 3;

	/**
	 * 绘制bubble动画 的方向步骤
	 */
	public static int bubbleFrame;
	static final byte BLOCK_IRON = 5;
	static final byte BLOCK_SAND = 3;
    static final int ROW_HEIGHT = 56;
    static final byte MODE_SNAPGAIN = 2;


    public GameCanvas(ThreePigs threePigs) {
        loadingImage = null;
        loadRecords();
        game = threePigs;
        setFullScreenMode(true);
        // The layout uses a fixed 240x320 screen, not the device size. This gives centerX 120,
        // centerY 160, panelRight 176 and bottomY3 220.
        screenWidth = 240;
        screenHeight = 320;
        originX = 0;
        originY = 0;
        centerX = (screenWidth - originX) / 2;
        centerY = (screenHeight - originY) / 2;
        panelRight = originX + 176;
        bottomY3 = originY + 220;
        // Face 0 (system), style 0 (plain), size 8 (small).
        font = Font.getFont(0, 0, 8);
        logoTargetY = 70;
        // One failing image stops the loading here, and every image after it stays null.
        try {
            cornerImages[0] = Image.createImage("/logo/s0.png");
            cornerImages[1] = Image.createImage("/logo/s1.png");
            bgImage = Image.createImage("/logo/bg.png");
            for (int i = 0; i < 5; i++) {
                digitImages2[i] = Image.createImage("/logo/" + i + ".png");
            }
            for (int k = 0; k < 3; k++) {
                doorFrames[k] = Image.createImage("/logo/" + (k + 5) + ".png");
            }

            menuBackground = Image.createImage("/22.png");
            buttonImages2[0] = Image.createImage("/menuText0.png");
            buttonImages2[1] = Image.createImage("/menuText1.png");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        random = new Random();
        runtime = Runtime.getRuntime();
        startGameLoop();
        initBuffers();
        loadTitleImages();
        cursorRow = 1;
    }

    protected void showNotify() {
    }

    protected void paint(Graphics graphics) {
        if (running) {
            graphics.setColor(0, 0, 0);
            // The clip is reset to the whole canvas because the system may hand paint() a smaller
            // clip.
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(255, 255, 255);
            // Anchor 17 is HCENTER | TOP, so the text is centred on x.
            graphics.drawString("\u6309\u786E\u8BA4\u952E", getWidth() / 2, getHeight() / 2, 17);
            graphics.drawString("\u7EE7\u7EED\u6E38\u620F", getWidth() / 2, getHeight() / 2 + 5 + font.getHeight(), 17);
        } else {
            paintScreen(graphics);
        }
        if (keyDepth > 0)
            keyDepth = 0;
    }

    /**
     * While running is true, paint() shows only the resume prompt and paintScreen() is skipped.
     * The game stays frozen until key -5 is pressed.
     */
    protected void hideNotify() {
        stopSound();
        running = true;
    }

    /**
     * keyDepth lets through only one key press per paint. paint() clears it, so a handler never
     * sees two keys within one frame.
     */
    protected void keyPressed(int key) {
        if (keyDepth > 0)
            return;
        keyDepth++;
        if (running) {
            if (key == KEY_FIRE) {
                running = false;
                if (cursorRow != 1 && !isNewGame)
                    playSound(8, true);
                // Resuming during play (state 6, colorMode 2, stage not 0, 7, 9 or 10) forces
                // colorMode 3. The player comes back to the pause overlay, with sound stopped,
                // instead of live play.
                if (cursorRow == 6 && colorMode == 2 && stage != 7 && stage != 9 && stage != 10 && stage != 0 && colorMode != 3) {
                    subState = 0;
                    colorMode = 3;
                    stopSound();
                }
            }
        } else {
            handleKey3(key);
        }
    }

    protected void keyReleased(int i) {
    }

    protected void keyRepeated(int i) {
    }

    /**
     * The loop never ends. It sleeps bonusScore milliseconds between repaints, which is 100 after
     * initBuffers and 150 after resetLayoutSmall. Exceptions from sleep are ignored.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(bonusScore);
            } catch (Exception exception) {
            }
            requestRepaint();
        }
    }

    public void requestRepaint() {
        repaint();
    }

    // Draws the screen for the current state held in cursorRow.
    public void paintScreen(Graphics graphics) {
        // The state handlers take a mode as their first argument. It is 0 when the state is
        // entered from the loading screen, 1 on every paint, and 2 with the key code from
        // handleKey3.
        switch (cursorRow) {
            case 1:
                animateCursor(graphics);
                break;
            case 2:
                handleAction(1, 0);
                paintBackdrop(graphics);
                break;
            case 3:
                hideFooter = false;
                handleGameKey(1, 0);
                paintMenu(graphics);
                drawScreen(graphics);
                break;
            case 4:
                handleTitleKey(1, 0);
                paintMainMenu(graphics);
                break;
            case 5:
                // The board is drawn 176x220 at offset (32,46). The two fills black out what
                // spills past it: x 208..240 (32+176) and y 266..320 (46+220).
                clearScreenBlack(graphics);
                graphics.translate(32, 46);
                handleLevelKey(1, 0);
                paintItemList(graphics);
                graphics.translate(-32, -46);
                graphics.setColor(0);
                graphics.fillRect(208, 46, 32, screenHeight - 46);
                graphics.fillRect(0, 266, 240, 54);
                break;
            case 6:
                // Everything in state 6 is drawn shifted down 50 pixels. Each branch must leave
                // the translation as it found it, because the final translate(0, -50) assumes it.
                graphics.translate(0, 50);
                handleKey(1, 0);
                if (subState == 1) {
                    paintStage(graphics);
                } else if (colorMode == 3) {
                    paintStage(graphics);
                    setColorByCode(graphics, 3);
                    // The y values subtract 50 to cancel the translate(0, 50) already in effect,
                    // which centres the box on the real screen.
                    fillRectCoords(graphics, (screenWidth - font.stringWidth("\u505c\u6b62")) / 2 - 5, (screenHeight - font.getHeight()) / 2 - 2 - 50,
                            (screenWidth - font.stringWidth("\u505c\u6b62")) / 2 + font.stringWidth("\u505c\u6b62") + 5,
                            (screenHeight - font.getHeight()) / 2 + font.getHeight() + 2 - 50);
                    graphics.setColor(255, 255, 255);
                    graphics.setFont(font);
                    drawText(graphics, (screenWidth - font.stringWidth("\u505c\u6b62")) / 2, (screenHeight - font.getHeight()) / 2 - 50,
                            "\u505c\u6b62");
                } else {
                    paintStage(graphics);
                    // The popup and pause menu are drawn in unshifted screen coordinates, so the
                    // 50-pixel offset is undone around them.
                    graphics.translate(0, -50);
                    if (colorMode == 1) {
                        drawScreen(graphics);
                    }
                    if (colorMode == 0) {
                        hideFooter = true;
                        paintMenuDialog(graphics);
                    }
                    graphics.translate(0, 50);
                }
                if (subState == 2 && stage == 9) {
                    drawLevelClear(graphics);
                }
                graphics.translate(0, -50);
                break;
            case 7:
                handleStageKey(1, 0);
                paintMainMenu(graphics);
                break;
            case 8:
                drawLoading(graphics);
                break;
            case 111:
                setColorByCode(graphics, 93);
                fillRectCoords(graphics, gridX - 18, gridY - 105, gridX + 78, gridY - 4);
                graphics.setColor(128, 64, 192);
                graphics.setFont(font);
                drawText(graphics, gridX, gridY - 85, "\u8981\u8fd4\u56de");
                drawText(graphics, gridX, gridY - 65, "\u4e3b\u83dc\u5355\u5417?");
                graphics.setColor(255, 255, 255);
                graphics.setFont(font);
                drawText(graphics, gridX, gridY - 35, "*:\u662f  #:\u4e0d");
                break;
            case 222:
                paintSplash(graphics);
                break;
            case 333:
                paintExitScreen(graphics);
                break;
            default:
                break;
        }
    }

    void handleKey3(int key) {
        switch (cursorRow) {
            case 1:
                // Key -6 turns music on and key -7 turns it off. Either one starts the intro
                // animation.
                if (key == KEY_SOFT_LEFT) {
                    musicOn = 1;
                    bonusCount = 1;
                    bestScores[6] = 2;
                    introPhase = 1;
                    break;
                }
                if (key == KEY_SOFT_RIGHT) {
                    musicOn = 0;
                    bonusCount = 0;
                    introPhase = 1;
                }
                break;
            case 2:
                handleAction(2, key);
                break;
            case 3:
                handleGameKey(2, key);
                break;
            case 4:
                handleTitleKey(2, key);
                break;
            case 5:
                handleLevelKey(2, key);
                break;
            case 6:
                handleKey(2, key);
                break;
            case 7:
                handleStageKey(2, key);
                break;
            case 111:
                // '*' confirms the return to the main menu, '#' goes back to the game
                if (key == KEY_STAR) {
                    releaseMenuPopups();
                    releaseStage1Background();
                    releaseSnowBackground();
                    releaseBlockImages();
                    releaseGameInfoObjects();
                    releasePlayerImages();
                    subState = 1;
                    colorMode = 2;
                    animFrame3 = 0;
                    bubbleX = 0;
                    optionIndex = 0;
                    bubbleY = 0;
                    animFrame2 = 0;
                    ifCount = 0;
                    isNewGame = false;
                    // Going back to the menu passes through the loading screen (state 8) with
                    // target 3. handleGameKey(0, 0) then runs once before the first paint of state
                    // 3.
                    cursorRow = 8;
                    cursorCol = 3;
                    playSound(8, true);
                    break;
                }
                if (key == KEY_POUND) {
                    cursorRow = 6;
                }
                break;
            case 222:
                onKeyAction(key);
                break;
            case 333:
                handleKey(key);
                break;
            default:
                break;
        }
    }

    public void initBuffers() {
        backBuffer2 = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = backBuffer2.getGraphics();
        bulletCount = 0;
        bonusScore = 100;
        needsRedraw = 1;
    }

    public void resetLayoutSmall() {
        animFrame3 = 0;
        animPhase = 0;
        // Screens wider than 176 or taller than 220 anchor the box at 0 instead of at the origin.
        if (screenWidth > 176)
            boxX = 0;
        else
            boxX = originX;
        if (screenHeight > 220)
            boxY = 0;
        else
            boxY = originY;
        needsRedraw = 1;
        bonusScore = 150;
    }

    public void resetGameState() {
        if (screenWidth > 176)
            boxX = 0;
        else
            boxX = originX;
        if (screenHeight > 220)
            boxY = 0;
        else
            boxY = originY;
        bonusCount2 = 0;
        levelPos = 0;
        animFrame3 = 0;
        pauseFlag = 0;
        subState = 1;
        needsRedraw = 1;
    }

    void setupStage() {
        backBuffer2 = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = backBuffer2.getGraphics();
        // (240-176-42)/2 = 11 and (320-220-50)/2 = 25 on the fixed 240x320 screen.
        boxX = (screenWidth - 176 - 42) / 2;
        boxY = (screenHeight - 220 - 50) / 2;
        bubbleY = 1;
        bonusCount2 = 0;
        cursorOffset = 0;
        needsRedraw = 1;
    }

    void setupMenu() {
        backBuffer2 = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = backBuffer2.getGraphics();
        // (240-176)/2 = 32 and (320-220)/2 = 50 on the fixed 240x320 screen.
        boxX = (screenWidth - 176) / 2;
        boxY = (screenHeight - 220) / 2;
        bubbleY = 4;
        bonusCount2 = 9;
        cursorOffset = 6;
        needsRedraw = 1;
    }

    public void setupLevelSelect() {
        if (screenHeight < 129) {
            animPhase = 0;
            drawEndY = originY + 59;
            colIndex = 0;
            boardColumn = 54;
        } else if (screenHeight < 161) {
            animPhase = 0;
            drawEndY = originY + 89;
            colIndex = 20;
            boardColumn = 84;
        } else {
            animPhase = 80;
            drawEndY = originY + 89;
            colIndex = -5;
            boardColumn = 164;
        }
        backBuffer2 = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = backBuffer2.getGraphics();
        needsRedraw = 1;
        // animTick is 1-based here and must be 1..7. For example, animTick 2 starts at index 35.
        bonusCount2 = chapterRanges[animTick - 1][0];
        levelPos = stepCounts[bonusCount2];
        cursorOffset = bonusCount2;
        cursorPos = bonusCount2;
        // When the chapter's first entry in stepCounts equals the next one, selection starts one
        // index later.
        if (levelPos == stepCounts[bonusCount2 + 1]) {
            cursorPos++;
            bonusCount2++;
            levelPos = stepCounts[bonusCount2];
        }
        animFrame3 = 0;
        levelStart = bonusCount2;
    }

    public void initLevel() {
        backBuffer2 = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = backBuffer2.getGraphics();
        stage = 0;
        pauseFlag = 1;
        pendingFlag = 0;
        subState = 1;
        colorMode = 2;
        bubbleState = 1;
        hungerLevel = 1;
        frameCounter2 = 0;
        // layoutLevel must run before the init calls that follow, since they read bottomY,
        // boardTop, scrollStep, originX2 and boardRight set there.
        layoutLevel();
        initTiles();
        initCounters();
        initSpeed();
        initPositions();
        initOffsets();
        applyDifficulty();
    }

    public void layoutLevel() {
        if (screenHeight < 161) {
            spriteImages[70] = null;
            spriteImages[71] = null;
        } else {
            // Sprites 70 and 71 are cleared after use, so this method must run only once per
            // loaded image set. On a tall screen a second call would copy nulls into slots 6 and
            // 7.
            spriteImages[6] = spriteImages[70];
            spriteImages[7] = spriteImages[71];
            spriteImages[70] = null;
            spriteImages[71] = null;
        }
        coinCount = 3;
        coinValue = 4;
        if (screenHeight < 129) {
            tileWidth = 17;
            scrollStep = 17;
            mapX = 8;
            boardX2 = (screenWidth - 102) / 2;
            boardRight = boardX2 + 102;
            originX2 = (screenWidth - 102) / 2;
            if (screenWidth < 121)
                boxX = originX - 4;
            else
                boxX = originX;
            boxY = originY + screenHeight - 248 - 5;
            jumpCount = 0;
            dropCount = originY + 14 + 16;
            bottomY = dropCount + 68;
            boardTop = originY + 14 + jumpCount + 34 + 16;
            groundY = boxY;
        } else if (screenHeight < 161) {
            tileWidth = 17;
            scrollStep = 17;
            mapX = 8;
            boardX2 = (screenWidth - 102) / 2;
            boardRight = boardX2 + 102;
            originX2 = (screenWidth - 102) / 2;
            if (screenWidth < 121)
                boxX = originX - 4;
            else
                boxX = originX;
            boxY = originY + 144 - 248 - 5;
            jumpCount = 32;
            dropCount = originY + 14 + 32;
            bottomY = dropCount + 68;
            boardTop = originY + 14 + jumpCount + 51 - 16;
            groundY = boxY;
        } else if (screenHeight < 179) {
            tileWidth = 21;
            scrollStep = 22;
            mapX = 6;
            boardX2 = (screenWidth - 126) / 2;
            boardRight = boardX2 + 126;
            originX2 = (screenWidth - 126) / 2;
            boxX = originX;
            boxY = originY + 202 - 248 - 5;
            jumpCount = 32;
            dropCount = originY + 14 + 60 - 22;
            bottomY = dropCount + 88;
            boardTop = dropCount + 44;
            groundY = boxY;
        } else {
            tileWidth = 21;
            scrollStep = 22;
            mapX = 6;
            boardX2 = (screenWidth - 126) / 2;
            boardRight = boardX2 + 126;
            originX2 = (screenWidth - 126) / 2;
            boxX = originX;
            boxY = originY + 202 - 248 - 5;
            jumpCount = 32;
            dropCount = originY + 14 + 60;
            bottomY = dropCount + 88;
            boardTop = dropCount + 44;
            groundY = boxY;
        }
        // These three override the same values set in each branch above. With tileWidth 21 the
        // board is 126 wide, boardX2 = (240-126)/2 = 57 and boardRight = 183.
        boardX2 = (screenWidth - tileWidth * 6) / 2;
        boardRight = boardX2 + tileWidth * 6;
        originX2 = (screenWidth - tileWidth * 6) / 2;
        animFrame = stepSizes[animTick] - 2;
        animIndex = stepSizes[animTick] - 5;
        bestLine = stepSizes[animTick] - 1;
        blinkTicks = 2;
        cursorX = 0;
        animDelay = 0;
        rowIndex = 3;
        activeCount = 0;
        energy = 0;
        // Only the first level starts from zero. Later levels carry the score kept in
        // bestScores[9].
        if (animTick != 0)
            score = bestScores[9];
        else
            score = 0;
        selectedCol = 0;
        dropX = 0;
        bonus = 0;
        fenceCount = originX2 - 6 + 3;
        fenceY = originY + 2;
        hudRight = boardRight + 2;
        hudTop = originY + 2;
        faceX = -20;
        faceY = -20;
        animState = 5;
        refreshVisibleRows();
        needsRedraw = 1;
    }

    public void initCounters() {
        actorKind = 117;
        blueValue = 100;
        actorX = originX2 - 5;
        gridTop = actorX;
        // With the tall layout and originY 0: boardTop = 74 + 44 = 118, so actorY = 118 + 22 - 31
        // = 109.
        actorY = boardTop + scrollStep - 31;
        difficulty = 20;
        speedLevel = 0;
        tickCount = 0;
        lives = 0;
        animFlag = 0;
    }

    public void initPositions() {
        if (screenHeight < 161) {
            lastScore = originX2;
            boardRight2 = boardRight - 28;
        } else {
            // With originX2 57 and boardRight 183, this gives lastScore 66 and boardRight2 146.
            lastScore = originX2 + 9;
            boardRight2 = boardRight - 37;
        }
        if (screenHeight < 113) {
            boardTop2 = bottomY - 5;
            boardBottom2 = bottomY - 5;
        } else {
            boardTop2 = bottomY - 7;
            boardBottom2 = bottomY - 7;
        }
        chapterIndex = 11;
        pieceSpeedB = 1;
        blinkPhase = 0;
        sideFlag = 0;
        pieceMode = 0;
    }

    public void initTiles() {
        centerX2 = screenWidth / 2;
        hookY = bottomY;
        boardX = screenWidth / 2;
        // armY sits below hookY by the size that getImageSize reports for sprite 54 (SPRITE_HOOK),
        // so that sprite must already be loaded.
        armY = hookY + getImageSize(spriteImages[54], 2);
        boardMode = 0;
    }

    public void initSpeed() {
        gapCounter = 3;
    }

    public void initOffsets() {
        charX = -25;
        charY = -25;
    }

    private void drawLoading(Graphics graphics) {
        // The loading image stays up for two paints. The first only bumps bulletCount; the second
        // enters the state named by cursorCol. A cursorCol outside 2..7 leaves cursorRow at 8, so
        // this screen repeats.
        if (cursorRow == 8) {
            if (loadingImage == null)
                try {
                    loadingImage = Image.createImage("/res/img/load.png");
                } catch (Exception exception) {
                }
            drawImageSimple(graphics, (screenWidth - 12) / 2, (screenHeight - 19) / 2, loadingImage);
            if (bulletCount < 1) {
                bulletCount++;
            } else {
                switch (cursorCol) {
                    case 2:
                        cursorRow = 2;
                        handleAction(0, 0);
                        break;

                    case 3:
                        cursorRow = 3;
                        handleGameKey(0, 0);
                        break;

                    case 4:
                        cursorRow = 4;
                        handleTitleKey(0, 0);
                        break;

                    case 5:
                        cursorRow = 5;
                        handleLevelKey(0, 0);
                        break;

                    case 6:
                        cursorRow = 6;
                        handleKey(0, 0);
                        break;

                    case 7:
                        cursorRow = 7;
                        handleStageKey(0, 0);
                        break;

                    default:
                        break;
                }
                bulletCount = 0;
                // The loading image is dropped once the next state is entered and reloaded on the
                // next visit.
                loadingImage = null;
            }
        }
    }

    public void animateCursor(Graphics graphics) {
        switch (introPhase) {
            case 0:
                clearScreenBlack(graphics);
                graphics.drawImage(menuBackground, getWidth() / 2 - menuBackground.getWidth() / 2, 20, 0);
                // Anchor 4 | 0x10 is LEFT | TOP.
                graphics.drawImage(cornerImages[1], centerX - cornerImages[1].getWidth() / 2, centerY + cornerImages[1].getHeight(), 4 | 0x10);
                graphics.drawImage(cornerImages[0], 0, screenHeight - cornerImages[0].getHeight(), 4 | 0x10);
                break;

            case 1:
                // introTimer advances once per paint. With the 100 ms tick, the 60 paints last
                // about six seconds before the main menu (cursorCol 2) is loaded.
                introTimer++;
                System.out.println("re_count=========================" + introTimer);
                clearScreenBlack(graphics);
                graphics.drawImage(bgImage, centerX, centerY, 3);
                if (introTimer < 20) {
                    if (introTimer == 15 && musicOn == 1)
                        startMusic();
                    // Anchor 33 is HCENTER | BOTTOM; anchor 3 below is HCENTER | VCENTER.
                    graphics.drawImage(digitImages2[0], centerX - digitImages2[0].getWidth() - 2, centerY + 35, 33);
                    graphics.drawImage(digitImages2[1], centerX + 2, centerY + 25, 33);
                    graphics.drawImage(digitImages2[2], centerX + digitImages2[2].getWidth() + 6, centerY + 25, 33);
                } else if (introTimer < 40) {
                    // The three slots start at frames 1, 2 and 0 and all advance by one each
                    // paint, so the three images always show different frames.
                    graphics.drawImage(doorFrames[reelSlotB], centerX - doorFrames[0].getWidth() - 2, 172, 3);
                    graphics.drawImage(doorFrames[maxIndex], centerX + 2, 172, 3);
                    graphics.drawImage(doorFrames[keyHeld], centerX + doorFrames[0].getWidth() + 6, 172, 3);
                    keyHeld = (keyHeld + 1) % 3;
                    if (keyHeld == 0)
                        keyHeld = 0;
                    reelSlotB = (reelSlotB + 1) % 3;
                    if (reelSlotB == 0)
                        reelSlotB = 0;
                    maxIndex = (maxIndex + 1) % 3;
                    if (maxIndex == 0)
                        maxIndex = 0;
                } else if (introTimer < 60) {
                    graphics.drawImage(digitImages2[3], centerX - digitImages2[3].getWidth() - 20, 172, 3);
                    graphics.drawImage(digitImages2[0], centerX + 2, 172, 3);
                    graphics.drawImage(digitImages2[4], centerX + digitImages2[4].getWidth() + 7, 172, 3);
                } else if (introTimer >= 60) {
                    clearScreenBlack(graphics);
                    cursorRow = 8;
                    cursorCol = 2;
                }
                break;

            default:
                break;
        }
    }


    /**
     * This draws the screen for the current bulletCount state. In state 10 each call also advances
     * the door frames.
     */
    public void paintState(Graphics g) {
        // Only states 2, 10 and 20 draw anything here; any other value returns without drawing.
        switch (bulletCount) {
            case 2:
                g.drawImage(this.menuBackground, getWidth() / 2 - this.menuBackground.getWidth() / 2, 20, 0);
                // The corner image is centred horizontally and placed one image height below
                // centerY.
                g.drawImage(this.cornerImages[1], centerX - this.cornerImages[1].getWidth() / 2, centerY + this.cornerImages[1].getHeight(), Graphics.LEFT | Graphics.TOP);
                g.drawImage(this.cornerImages[0], 0, screenHeight - this.cornerImages[0].getHeight(), Graphics.LEFT | Graphics.TOP);
                return;
            case 10:
                clearScreenBlack(g);
                g.drawImage(this.bgImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);

                // All three door slots are spaced by the width of frame 0, so the frames are
                // expected to share one width.
                g.drawImage(this.doorFrames[this.reelSlotB], centerX - this.doorFrames[0].getWidth() - 2, 172, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(this.doorFrames[this.maxIndex], centerX + 2, 172, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(this.doorFrames[this.keyHeld], centerX + this.doorFrames[0].getWidth() + 6, 172, Graphics.HCENTER | Graphics.VCENTER);

                // Each slot steps through 0, 1, 2 and back to 0 once per paint. Starting from
                // keyHeld 0, reelSlotB 1 and maxIndex 2, the next paint gives 1, 2, 0, then 2, 0,
                // 1.
                this.keyHeld++;
                this.keyHeld %= 3;
                if (this.keyHeld == 0) this.keyHeld = 0;
                this.reelSlotB++;
                this.reelSlotB %= 3;
                if (this.reelSlotB == 0) this.reelSlotB = 0;
                this.maxIndex++;
                this.maxIndex %= 3;
                if (this.maxIndex == 0) this.maxIndex = 0;
                return;
            case 20:
                clearScreenBlack(g);
                // State 20 shows one image at a fixed position (32, 50) on a black screen.
                drawImageSimple(g, 32, 50, wolfImages[30]);
                return;
        }
    }

    /**
     * The tiled background and ground sprites are rebuilt only on request. The house, the grid
     * block and the animated figure are drawn on every call.
     */
    void paintBackdrop(Graphics g) {
        if (needsRedraw == 1) {
            gridX = boxX;
            gridY = boxY;
            // This tiles from (boxX, boxY) to the screen edges in 11-pixel steps. If boxX or boxY
            // is already at or past the edge, nothing is tiled.
            for (int wx = gridX; wx < screenWidth; wx += 11) {
                for (int wy = gridY; wy < screenHeight; wy += 11) {
                    Graphics graphics = g;
                    Image image = spriteImages2[0];
                    int x = wx;
                    int y = wy;
                    graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
                }
                // Resetting gridX leaves it equal to boxX when this loop ends, so the second
                // tiling pass starts from the same column as the first.
                gridX = boxX;
            }
            g.drawImage(spriteImages2[32], originX, bottomY3 - getImageSize(spriteImages2[32], 2) + 100, Graphics.TOP | Graphics.LEFT);
            g.drawImage(spriteImages2[33], originX + getImageSize(spriteImages2[32], 1), bottomY3 - getImageSize(spriteImages2[33], 2) + 100, Graphics.TOP | Graphics.LEFT);
            g.drawImage(spriteImages2[34], originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2), bottomY3 - getImageSize(spriteImages2[34], 2) + 100, Graphics.TOP | Graphics.LEFT);

            // The same layout is drawn a second time into offscreenGraphics, this time with tile 1
            // instead of tile 0.
            for (int wx = gridX; wx < screenWidth; wx += 11) {
                for (int wy = gridY; wy < screenHeight; wy += 11) {
                    offscreenGraphics.drawImage(spriteImages2[1], wx, wy, Graphics.TOP | Graphics.LEFT);
                }
                gridX = boxX;
            }
            offscreenGraphics.drawImage(spriteImages2[32], originX, bottomY3 - getImageSize(spriteImages2[32], 2) + 100, Graphics.TOP | Graphics.LEFT);
            offscreenGraphics.drawImage(spriteImages2[33], originX + getImageSize(spriteImages2[32], 1), bottomY3 - getImageSize(spriteImages2[33], 2) + 100, Graphics.TOP | Graphics.LEFT);
            offscreenGraphics.drawImage(spriteImages2[34], originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2), bottomY3 - getImageSize(spriteImages2[34], 2) + 100, Graphics.TOP | Graphics.LEFT);
            // The flag is cleared only here, so the tiling and the ground sprites are drawn once
            // per request. Later frames take the drawBackground path instead.
            needsRedraw = 0;
        } else {
            drawBackground(g);
        }
        // extra horizontal offset on wider screens
        int mask = 0;
        // Screens wider than 175 pixels shift the grid block 25 pixels to the right. Narrower
        // screens get no shift.
        if (screenWidth <= 175) {
            mask = 0;
        } else {
            mask = 25;
        }
        // The two branches draw the same house and grid sprites at offsets that differ by a pixel
        // or two, so switching animFrame3 makes the scene shift slightly.
        if (animFrame3 == 0) {

            ////背景房子轮廓线

            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + 15 - 14, bottomY3 - getImageSize(spriteImages2[32], 2) - 10 + 24 + 100, spriteImages2[16]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + 15 + 7, bottomY3 - getImageSize(spriteImages2[32], 2) - 10 + 23 + 100, spriteImages2[15]);
            drawImageSimple(g, originX - 19 + getImageSize(spriteImages2[32], 1) + 15, bottomY3 - getImageSize(spriteImages2[32], 2) - 10 + 100, spriteImages2[14]);
            //门

            drawImageSimple(g, originX - 5, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 30 + 100, spriteImages2[8]);
            drawImageSimple(g, originX + 7, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + 100, spriteImages2[5]);
            drawImageSimple(g, originX, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + getImageSize(spriteImages2[5], 2) + 100, spriteImages2[6]);
            drawImageSimple(g, originX + 25, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 34 + 100, spriteImages2[9]);

            //窗户
            drawImageSimple(g, originX + 4, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 17 + 100, spriteImages2[10]);
            drawImageSimple(g, originX + 20, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + 100, spriteImages2[7]);
            drawImageSimple(g, originX - 6, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 100, spriteImages2[2]);
            drawImageSimple(g, originX - 6, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 2 + getImageSize(spriteImages2[2], 2) + 100, spriteImages2[3]);
            drawImageSimple(g, originX + 33, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 2 + getImageSize(spriteImages2[2], 2) + 100, spriteImages2[4]);

            ////房格子
            //最后一排
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 6 - getImageSize(spriteImages2[22], 2) - getImageSize(spriteImages2[21], 2) + 1 + 100, spriteImages2[21]);

            //第二排

            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 - 12 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 6 - getImageSize(spriteImages2[22], 2) + 1 + 100, spriteImages2[22]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 11 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 6 + 100, spriteImages2[23]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 9 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 100, spriteImages2[17]);
            ////第一排

            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 12 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + 20 + 100, spriteImages2[18]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + 1 + 100, spriteImages2[19]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + getImageSize(spriteImages2[19], 2) + 100, spriteImages2[44]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + getImageSize(spriteImages2[19], 2) + getImageSize(spriteImages2[44], 2) + 100, spriteImages2[20]);
            // This image is centred horizontally, 25 pixels below bottomY3.
            drawImageSimple(g, (screenWidth - getImageSize(wolfImages[26], 1)) / 2, bottomY3 - 25 + 50, wolfImages[26]);
        } else {
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + 15 - 15, bottomY3 - getImageSize(spriteImages2[32], 2) - 10 + 24 + 100, spriteImages2[16]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + 15 + 8, bottomY3 - getImageSize(spriteImages2[32], 2) - 10 + 22 + 100, spriteImages2[15]);
            drawImageSimple(g, originX - 3 + getImageSize(spriteImages2[32], 1) + 14, bottomY3 - getImageSize(spriteImages2[32], 2) - 9 + getImageSize(spriteImages2[14], 2) + 100, spriteImages2[13]);
            drawImageSimple(g, originX - 19 + getImageSize(spriteImages2[32], 1) + 15, bottomY3 - getImageSize(spriteImages2[32], 2) - 9 + 100, spriteImages2[14]);
            drawImageSimple(g, originX - 4, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + 100, spriteImages2[11]);
            drawImageSimple(g, originX + 7, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + 100, spriteImages2[5]);
            drawImageSimple(g, originX, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 32 + getImageSize(spriteImages2[5], 2) + 100, spriteImages2[6]);
            drawImageSimple(g, originX + 25, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 33 + 100, spriteImages2[12]);
            drawImageSimple(g, originX + 4, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 18 + 100, spriteImages2[10]);
            drawImageSimple(g, originX - 6, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 3 + 100, spriteImages2[2]);
            drawImageSimple(g, originX - 6, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 2 + getImageSize(spriteImages2[2], 2) + 100, spriteImages2[3]);
            drawImageSimple(g, originX + 33, bottomY3 - getImageSize(spriteImages2[32], 2) + 5 - 61 + 2 + getImageSize(spriteImages2[2], 2) + 100, spriteImages2[4]);

            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 6 - getImageSize(spriteImages2[22], 2) - getImageSize(spriteImages2[21], 2) + 100, spriteImages2[21]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 - 12 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 6 - getImageSize(spriteImages2[22], 2) + 100, spriteImages2[22]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 11 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 4 + 5 + 100, spriteImages2[23]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 9 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + 100, spriteImages2[17]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 12 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + 19 + 100, spriteImages2[18]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + 100, spriteImages2[19]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + getImageSize(spriteImages2[19], 2) + 100, spriteImages2[44]);
            drawImageSimple(g, originX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
                    bottomY3 - 66 - 1 + getImageSize(spriteImages2[22], 2) + getImageSize(spriteImages2[23], 2) - 5 + getImageSize(spriteImages2[17], 2) + getImageSize(spriteImages2[19], 2) + getImageSize(spriteImages2[44], 2) + 100, spriteImages2[20]);
        }
        // drawX is used here as a vertical base: originY + 9, 18, 33 or 37 for phases 0 to 3.
        // lowerY sits 13 pixels above it, or 14 pixels in phase 3.
        if (animPhase < 4) {
            int lowerY;
            if (animPhase == 0) {
                drawX = originY + 9;
                lowerY = originY + 9 - 13;
            } else if (animPhase == 1) {
                drawX = originY + 18;
                lowerY = originY + 18 - 13;
            } else if (animPhase == 2) {
                drawX = originY + 33;
                lowerY = originY + 33 - 13;
            } else {
                drawX = originY + 37;
                lowerY = originY + 37 - 14;
            }

            // Only phase 3 adds the extra row of sprites 30, 31, 45 and 46 above the base.
            if (animPhase == 3) {
                drawImageSimple(g, panelRight + getImageSize(spriteImages2[31], 1) + 64, drawX - getImageSize(spriteImages2[30], 2) - 7, spriteImages2[31]);
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[30], 1) - getImageSize(spriteImages2[42], 1) - getImageSize(spriteImages2[45], 1) - getImageSize(spriteImages2[46], 1) + 6 + 64, drawX - getImageSize(spriteImages2[30], 2) - 7, spriteImages2[46]);

                drawImageSimple(g, panelRight - getImageSize(spriteImages2[30], 1) + 64, drawX - getImageSize(spriteImages2[30], 2) - 7, spriteImages2[30]);
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[30], 1) - getImageSize(spriteImages2[42], 1) - getImageSize(spriteImages2[45], 1) + 4 + 64, drawX - getImageSize(spriteImages2[30], 2) - 7, spriteImages2[45]);
            }

            drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) - 6 + 64, drawX - 30 - getImageSize(spriteImages2[28], 2) - getImageSize(spriteImages2[42], 2), spriteImages2[29]);

            drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) + 8 + 64, drawX - 7 - getImageSize(spriteImages2[28], 2), spriteImages2[42]);
            drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) - 6 + 64, drawX - 30, spriteImages2[28]);
            // Phase 3 stacks sprites 25, 26 and 27 upward from lowerY. The other phases draw the
            // single sprite 24 plus sprite 43.
            if (animPhase == 3) {
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) + 5 + 7 + 64, lowerY - 7 - getImageSize(spriteImages2[25], 2) - getImageSize(spriteImages2[26], 2), spriteImages2[27]);
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) + 5 + 4 + 64, lowerY - 7 - getImageSize(spriteImages2[25], 2), spriteImages2[26]);
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) + 5 + 64, lowerY - 7, spriteImages2[25]);
            } else {
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[28], 1) + 5 + 64, lowerY - 7, spriteImages2[24]);
                drawImageSimple(g, panelRight - getImageSize(spriteImages2[43], 1) + 5 + 64, drawX - 7 - getImageSize(spriteImages2[28], 2) - getImageSize(spriteImages2[42], 2), spriteImages2[43]);
            }
            // Phases 0 to 3 each draw one pose and then advance.
            animPhase++;
        } else {
            // When animPhase reaches 4, that frame draws no pose and the counter goes back to 0.
            // The cycle is therefore five paints long, with one blank paint.
            animPhase = 0;
        }
        // This is drawn last, so it covers everything above it. It sits horizontally centred and
        // 30 pixels above the vertical centre.
        g.drawImage(this.menuBackground, getWidth() / 2 - this.menuBackground.getWidth() / 2, getHeight() / 2 - this.menuBackground.getHeight() / 2 - 30, 0);
    }

    /**
     * This draws the menu background, the digit column, the menu items and the cursor when a
     * redraw is requested.
     */
    public void paintMenu(Graphics g) {

        // The digit, button and menu-item draws below use the stored object, so it is replaced by
        // the current g on every paint.
        this.graphics = g;
        // Nothing is drawn unless needsRedraw is 1. This method does not clear the flag.
        if (needsRedraw == 1) {
            gridX = boxX;
            gridY = boxY;
            for (int wx = gridX; wx < screenWidth; wx += 11) {
                for (int wy = gridY; wy < screenHeight; wy += 11) {
                    drawImageSimple(g, wx, wy, spriteImages2[1]);
                }
                gridX = boxX;
            }


            // The menu column starts 85 pixels below boxY. frameCounter takes a copy so the digits
            // and the items can advance separately from the same start.
            gridY = boxY + 35 + 50;
            this.frameCounter = gridY;


            // Seven digits are drawn from digitImages3[1] to digitImages3[7]. Each step down uses
            // the height of menuImages[drawX] + 6, so the digits line up with the menu items.
            for (drawX = 0; drawX < 7; drawX++) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[0], 1)) / 2 - 4, this.frameCounter + 2, digitImages3[drawX + 1]);


                this.frameCounter += getImageSize(menuImages[drawX], 2) + 6;
            }

            // The button at y 133 uses its second image only when bonusCount2 is 2.
            if (bonusCount2 == 2) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[1], 1)) / 2 + 10, 133, this.buttonImages2[1]);

            } else {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[1], 1)) / 2 + 10, 133, this.buttonImages2[0]);
            }

            // Six menu items are drawn from menuImages[0] to menuImages[5].
            for (drawX = 0; drawX < 6; drawX++) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[drawX], 1)) / 2 + 10, gridY, menuImages[drawX]);
                // levelNumber is reused here as a spacing multiplier. Item 1 gets twice the usual
                // gap; for example, an item height of 14 moves y by 40 instead of 20. The variable
                // is left at 1 when the loop ends.
                if (drawX == 1) {
                    this.levelNumber = 2;
                } else {
                    this.levelNumber = 1;
                }
                gridY += (getImageSize(menuImages[drawX], 2) + 6) * this.levelNumber;
            }

            // The cursor y is 38 + bonusCount2 * 24 + 50, so bonusCount2 = 2 gives 136. The other
            // animFrame3 value moves it down by 1 pixel.
            if (animFrame3 == 0) {
                drawImageSimple(g, (screenWidth - getImageSize(menuImages[0], 1)) / 2 - 20, 38 + bonusCount2 * 24 + 50, menuImages[33]);
                System.out.println("backDrawYpos=" + boxY);
                System.out.println("y=" + (37 + bonusCount2 * 25));
            } else {
                drawImageSimple(g, (screenWidth - getImageSize(menuImages[0], 1)) / 2 - 20, 38 + bonusCount2 * 24 + 1 + 50, menuImages[33]);
                System.out.println("backDrawYpos1=" + boxY);
                System.out.println("y1=" + (37 + bonusCount2 * 25 + 1));
            }
        }
    }

    /**
     * Menu canvas. Most menu state is static, so every instance shares one cursor, page, option and
     * score set.
     */

   /**
    * Paints the menu panel chosen by bonusCount2. Nothing is drawn unless subState is 0.
    * getImageSize with 1 feeds x offsets and with 2 feeds y offsets.
    */
   public void drawScreen( Graphics g ) {
      if( subState == 0 ) {
         // Recomputed on every call because the branches below advance gridY while drawing.
         // Without this the panel would creep down each repaint. Example: screenHeight 208 gives
         // (208 - 110) / 2 = 49, plus the bubbleImages[0] size.
         gridY = ( screenHeight - 110 ) / 2 + getImageSize( bubbleImages[0], 2 );
         // The 140 px panel is centred. Example: screenWidth 176 gives gridX = 18 + 11 = 29.
         gridX = ( screenWidth - 140 ) / 2 + 11;

         // panel frame: corners, top, bottom and side edges
         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY - 11 - 20, bubbleImages[0] );
         // Top edge tiles run every 11 px from gridX - 20 up to but not past gridX + 138.
         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 11 ) {
            drawImageSimple( g, drawX, gridY - 11 - 20, bubbleImages[1] );
         }

         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 10 ) {
            drawImageSimple( g, drawX, gridY + 110 + 20, bubbleImages[6] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( bubbleImages[0], 1 ) + 118 + 20, gridY - 11 - 20, bubbleImages[2] );

         // drawX is reused here as a y coordinate for the left and right edge tiles.
         for( drawX = gridY - 20; drawX < gridY + 110 + 20; drawX += 11 ) {
            drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, drawX, bubbleImages[3] );
            drawImageSimple( g, gridX + 118 + 20, drawX, bubbleImages[4] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY + 110 + 20, bubbleImages[5] );
         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( bubbleImages[0], 1 ) + 118 + 20, gridY + 110 + 20, bubbleImages[7] );
         setColorByCode( g, 93 );
         fillRectCoords( g, gridX - 20, gridY - 20, gridX + 118 + 20, gridY + 110 + 20 );
         g.setColor( 0, 0, 0 );
         g.setFont( font );
         // Panels 0, 1, 3, 4 and 5 have content. Any other value leaves only the frame and fill.
         switch( bonusCount2 ) {
            case 0: {
               // optionIndex 1 or 2 puts the cursor on the first or second row. The final else
               // places it from levelPos instead.
               if( optionIndex == 1 || optionIndex == 2 ) {
                  drawImageSimple( g, gridX + 30, gridY + 6, menuImages[0] );
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + 16, menuImages[35] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + getImageSize( menuImages[8], 2 ) + 16, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 20, gridY + 6 + 20 + 15, digitImages3[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[25] );
                  drawImageSimple( g, gridX + 20, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, digitImages3[2] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 22 + 15, menuImages[24] );
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               } else if( optionIndex == 3 ) {
                  g.setColor( 128, 64, 192 );
                  g.setFont( font );
                  // gridY is advanced between lines, so the three rows land at gridY + 20, gridY +
                  // 48 and gridY + 79 of the value on entry.
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 15, "要删除" );
                  gridY += 18;
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 25, "保存的游戏吗？" );
                  gridY += 21;
                  g.setColor( 255, 255, 255 );
                  g.setFont( font );
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 35, "*:是      #:不" );
               } else {
                  drawImageSimple( g, gridX + 30, gridY + 6, menuImages[0] );
                  if( levelPos == 0 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + 16, menuImages[35] );
                  } else if( levelPos == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + getImageSize( menuImages[8], 2 ) + 16, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 20 - 1, gridY + 6 + 20 + 15, digitImages3[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[7] );
                  drawImageSimple( g, gridX + 20 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, digitImages3[2] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 22 + 15, menuImages[8] );
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               }
               break;
            }
            case 1: {
               if( levelPos == 0 ) {
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 4 + 10 + 12, menuImages[35] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, gridX + 5, gridY + 6 + 10 + getImageSize( menuImages[16], 2 ) + 12, menuImages[35] );
                  } else if( optionIndex == 3 ) {
                     drawImageSimple( g, gridX + 5, gridY + 6 + 10 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 12, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 15 + 3, gridY + 4 + 20, digitImages3[1] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + 20, menuImages[16] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 4 + 20, digitImages3[2] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + 20, menuImages[1] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 4 + 20, digitImages3[3] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 2 + 20, menuImages[17] );
                  // hideFooter suppresses the corner icon only on panels 1 and 3.
                  if( !hideFooter ) {
                     drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
                  }
               } else {
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[16], 1 ) ) / 2, gridY, menuImages[16] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[1], 1 ) ) / 2, gridY, menuImages[1] );
                  } else {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[17], 1 ) ) / 2, gridY, menuImages[17] );
                  }

                  // The step uses the height of menuImages[16] whichever title was drawn.
                  gridY = gridY + 2 + getImageSize( menuImages[16], 2 );
                  if( optionIndex != 3 ) {
                     // Each page shows pageRanges[cursorOffset] lines, both ends inclusive, 18 px
                     // apart. cursorOffset must be 0..10 and helpTexts needs at least 44 lines.
                     for( drawX = pageRanges[cursorOffset][0]; drawX < pageRanges[cursorOffset][1] + 1; drawX++ ) {
                        drawText( g, gridX + 8 - 20, gridY + 8, helpTexts[drawX] );
                        gridY += 18;
                     }
                  } else if( optionIndex == 3 ) {
                     // some help lines get sprite illustrations beside them
                     for( drawX = pageRanges[cursorOffset][0]; drawX < pageRanges[cursorOffset][1] + 1; drawX++ ) {
                        drawText( g, gridX - 15, gridY + 12, helpTexts[drawX] );
                        // Sprites sit to the right of the line and are placed from gridY before
                        // its 18 px step. Only lines 25, 27, 29, 31 and 33 get them.
                        switch( drawX ) {
                           case 25: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 4 + 35, gridY - 15 + 4 + 8, spriteImages[23] );
                              break;
                           }
                           case 27: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[26] );
                              break;
                           }
                           case 29: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[29] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 4 + 35, gridY - 15 + 4 + 8, spriteImages[27] );
                              break;
                           }
                           case 31: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[24] );
                              break;
                           }
                           case 33: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[25] );
                           }
                        }

                        gridY += 18;
                     }
                  }

                  if( !hideFooter ) {
                     drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
                  }

                  // page arrows, shown while there is a previous or next page
                  if( optionIndex == 1 ) {
                     // The arrow bounds fix each section's pages: 0-1 here, 3-5 and 6-9 below. The
                     // previous arrow shows above the first page and the next arrow below the
                     // last.
                     if( cursorOffset > 0 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 1 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  } else if( optionIndex == 2 ) {
                     if( cursorOffset > 3 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 5 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  } else {
                     if( cursorOffset > 6 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 9 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  }
               }
               break;
            }
            case 3: {
               // With no bonusCount, optionIndex is cleared, so no step bar is drawn below.
               if( bonusCount == 0 ) {
                  optionIndex = 0;
               }

               // A levelPos of 0 is written back as 1 before the cursor is placed, and the change
               // stays in the static field.
               if( levelPos == 0 ) {
                  levelPos = 1;
               }

               if( levelPos == 0 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + 20, menuImages[35] );
               } else if( levelPos == 1 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 23, menuImages[35] );
               } else if( levelPos == 2 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 23, menuImages[35] );
               }

               drawImageSimple( g, gridX + 35, gridY + 6, menuImages[2] );
               drawImageSimple( g, gridX + 8 + getImageSize( menuImages[35], 1 ), gridY - 1 + getImageSize( menuImages[2], 2 ) + 1 + getImageSize( menuImages[28], 2 ) + 22, menuImages[9] );
               drawImageSimple( g, gridX + 8 + getImageSize( menuImages[35], 1 ), gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[10] );
               // boardColumn and colIndex hold the bar origin on this panel.
               boardColumn = gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8;
               colIndex = gridY + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + 22;
               // one small bar per selected step
               if( optionIndex == 1 ) {
                  // Bars are 7 px wide with a 2 px gap, starting at boardColumn, boardColumn + 9
                  // and boardColumn + 18.
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
               } else if( optionIndex == 2 ) {
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2, colIndex, boardColumn + 7 + 2 + 7, colIndex + 5 );
               } else if( optionIndex == 3 ) {
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2, colIndex, boardColumn + 7 + 2 + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2 + 7 + 2, colIndex, boardColumn + 7 + 2 + 7 + 2 + 7, colIndex + 5 );
               }

               // Any difficultyLevel other than 0 or 1 shows menuImages[15].
               if( difficultyLevel == 0 ) {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[13] );
               } else if( difficultyLevel == 1 ) {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[14] );
               } else {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[15] );
               }

               if( !hideFooter ) {
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               }

               // bonusCount2 is 3 in this branch, so offsets[3][1] = 112 applies and both arrows'
               // bottom edges sit at gridY + 132.
               drawImageSimple( g, ( screenWidth - 10 ) / 2 - 34 + 22 + 5, gridY + offsets[bonusCount2][1] - getImageSize( menuImages[19], 2 ) + 37 - 17, menuImages[19] );
               drawImageSimple( g, ( screenWidth - 10 ) / 2 + 10 - 34 + 22 + 5, gridY + offsets[bonusCount2][1] - getImageSize( menuImages[20], 2 ) + 37 - 17, menuImages[20] );
               break;
            }
            case 4: {
               // three score rows, digits drawn right to left
               gridY += 18;
               drawImageSimple( g, gridX, gridY, menuImages[39] );
               // Digits are right-aligned, and each place moves left by the widths of the digit
               // images already drawn. With screenWidth 176 the right edge is 38 + 110 = 148. Five
               // places show 0..99999; higher digits are dropped, and a negative score gives a
               // negative array index.
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 1 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[7] );
               // In this row and the next, the ones place always shows the 0 image, whatever the
               // score's last digit.
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[8] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 10000 % 10] );
               gridY += 22 + 6;
               drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               break;
            }
            case 5: {
               g.setColor( 0, 0, 0 );
               g.setFont( font );
               drawImageSimple( g, ( screenWidth - getImageSize( menuImages[16], 1 ) ) / 2, gridY, menuImages[4] );
               gridY = gridY + 2 + getImageSize( menuImages[16], 2 );
               g.setColor( 16777215 );
               // scrolling credits text, clipped to the panel
               g.setClip( gridX, gridY, gridX * 2, gridY - 30 );
               for( int i = 0; i < creditTexts.length; ++i ) {
                  // Each line starts gridY px below the clip top and rises by actionDelay.
                  g.drawString( creditTexts[i], gridX, gridY * 2 + i * font.getHeight() - actionDelay, 0 );
               }

               // Scrolls 3 px per repaint, so speed follows the repaint rate. It wraps once the
               // whole text plus gridY has passed: 10 lines of 16 px with gridY 60 reset at 220.
               actionDelay += 3;
               if( actionDelay >= creditTexts.length * font.getHeight() + gridY ) {
                  actionDelay = 0;
               }

               // Restores the full clip; otherwise the footer icon and any later drawing would be
               // cut to the credits area.
               g.setClip( 0, 0, getWidth(), getHeight() );
               drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
            }
         }
      }
   }

    // The ThreePigs game canvas: JME-style MIDP rendering with static asset arrays.

    public void paintMainMenu(Graphics g) {
        clearScreenBlack(g);
        setColorByCode(g, 135);
        // The panel spans 179 by 210 px from (boxX + 20, boxY + 20). The outline in code 51
        // starts 1 px inside its top-left and ends 2 px inside its far corner.
        fillRectCoords(g, boxX + 20, boxY + 20, boxX + 20 + 30 + 87 + 20 + 42, boxY + 20 + 160 + 50);
        setColorByCode(g, 51);
        drawRectCoords(g, boxX + 20 + 1, boxY + 20 + 1, boxX + 20 + 30 + 87 + 20 - 2 + 42, boxY + 20 + 160 - 2 + 50);
        setColorByCode(g, 69);
        fillRectCoords(g, boxX + 30 + 20, boxY + 25 + 10, boxX + 30 + 87 + 52, boxY + 25 + 13 + 50);
        setColorByCode(g, 98);
        fillRectCoords(g, boxX + 30 + 20, boxY + 25 + 10 + 13, boxX + 30 + 20 + 87 + 32, boxY + 25 + 10 + 13 + 46 + 50);

        drawImageSimple(g, boxX + 30 + 20 + 16, boxY + 25 + 10 + 25, spriteImages[55]);
        drawImageSimple(g, boxX + 30 + 20 + 8 + 16, boxY + 25 + 10 + 25, spriteImages[58]);
        drawImageSimple(g, boxX + 30 + 20 + 16 + 16, boxY + 25 + 10 + 10 + 25, spriteImages[57]);
        drawImageSimple(g, boxX + 30 + 20 + 2 + 16, boxY + 25 + 10 + 11 + 25, spriteImages[56]);
        drawImageSimple(g, boxX + 30 + 20 + 9 + 16, boxY + 25 + 10 + 21 + 25, spriteImages[56]);
        drawImageSimple(g, boxX + 30 + 20 + 58 + 16, boxY + 25 + 10 + 25, spriteImages[60]);
        drawImageSimple(g, boxX + 30 + 20 + 30 + 9 + 16, boxY + 25 + 10 + 19 + 25, spriteImages[61]);
        drawImageSimple(g, boxX + 30 + 20 + 30 + 1 + 16, boxY + 25 + 10 + 19 + 11 + 25, spriteImages[62]);
        drawImageSimple(g, boxX + 30 + 20 + 30 + 16, boxY + 25 + 10 + 19 + 25 + 25, spriteImages[63]);
        drawImageSimple(g, boxX + 30 + 20 + 68 + 16, boxY + 25 + 10 + 42 + 25, spriteImages[59]);

        // The extra cloud, sprite and wolf figures appear only while cursorRow is 4.
        if (cursorRow == 4) {
            drawImageSimple(g, boxX + 30 + 20 + 16, boxY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 13 - 5 + 16, boxY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[64]);
            drawImageSimple(g, boxX + 30 + 20 + 34 + 16, boxY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 13 + 34 - 5 + 16, boxY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[65]);
            drawImageSimple(g, boxX + 30 + 20 + 15 + 16, boxY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 23 + 16, boxY + 25 + 10 + 25, wolfImages[24]);
            drawImageSimple(g, boxX + 30 + 20 + 63 + 16, boxY + 25 + 10 + 32 + 25, wolfImages[25]);
            drawImageSimple(g, boxX + 30 + 20 + 7 + 16, boxY + 25 + 10 + 20 + 25, wolfImages[23]);
        }

        // The image is offset left from panelRight by its getImageSize(..., 1) value, then shifted 7
        // px right in total (-25 + 32).
        drawImageSimple(g, panelRight - getImageSize(menuImages[27], 1) - 25 + 32, boxY + 7 + 90 + 50, menuImages[27]);
        gridY = boxY + 10 + 108 + 50;
        g.setColor(0, 0, 0);
        g.setFont(font);
        setColorByCode(g, 51);
        // This draws the inclusive text-line range for page cursorOffset, so cursorOffset must stay
        // between 0 and 7. Page 1, for example, draws messageTexts 3 to 5: three rows, 18 px apart,
        // each underlined 1 px below the next row's baseline. drawX is a shared static field,
        // so calls made inside the loop must not change it.
        for (drawX = menuItemRanges[cursorOffset][0]; drawX < menuItemRanges[cursorOffset][1] + 1; drawX++) {
            drawStringCentered(g, boxX + 30 + 4, gridY + 2, messageTexts[drawX]);
            gridY += 18;
            g.drawLine(boxX + 28 + 4 + 16, gridY + 1, boxX + 28 + 8 + 110 + 16, gridY + 1);
        }
    }

    public void paintItemList(Graphics g) {
        // The full scene is repainted once when needsRedraw is 1, and the flag is then cleared.
        // Later frames redraw only the background.
        if (needsRedraw == 1) {
            drawBackground(g);
            paintScene(g);
            needsRedraw = 0;
        } else {
            drawBackground(g);
        }
        setColorByCode(g, 3);
        // Two bands are drawn: one from originY down by colIndex, and one from originY + boardColumn to
        // bottomY3. Both reach 64 px past panelRight, like the other fills.
        fillRectCoords(g, originX, originY, panelRight + 64, originY + colIndex);
        fillRectCoords(g, originX, originY + boardColumn, panelRight + 64, bottomY3);

        drawImageSimple(g, panelRight - getImageSize(menuImages[21], 1) - 3, originY + boardColumn + 41, menuImages[21]);
        drawImageSimple(g, panelRight - getImageSize(menuImages[21], 1), originY + boardColumn + 43, menuImages[32]);
        setColorByCode(g, 0);
        drawRectCoords(g, originX + 1, originY + boardColumn + 1, panelRight - 1 + 64, originY + boardColumn + 40);
        gridX = drawEndY;
        // Screens shorter than 129 px use a gridY of 54. All taller screens use 84.
        if (screenHeight < 129) {
            gridY = 54;
        } else if (screenHeight < 161) {
            gridY = 84;
        } else {
            gridY = 84;
        }
        // Side 0 places the portrait from originX. Any other side aligns it against panelRight, using
        // each image's getImageSize(..., 1) value. A levelPos outside 1 to 4 draws no portrait.
        if (animFrame3 == 0) {
            switch (levelPos) {
                case 1:
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), cloudImages[14]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, cloudImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), cloudImages[2]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, cloudImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), buttonImages[6]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, buttonImages[5]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33 + 8, buttonImages[7]);
                    break;
                case 4:
                    drawImageSimple(g, originX - 4, originY + animPhase + gridY - getImageSize(menuImages[37], 2) + 19, menuImages[36]);
                    drawImageSimple(g, (originX - 4) + 18, originY + animPhase + gridY - getImageSize(menuImages[37], 2), menuImages[37]);
                    drawImageSimple(g, (originX - 4) + 50, originY + animPhase + gridY - getImageSize(menuImages[37], 2) + 15, menuImages[38]);
                    break;
            }
        } else {
            switch (levelPos) {
                case 1:
                    drawImageSimple(g, panelRight - 6 - getImageSize(cloudImages[14], 1), originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), cloudImages[14]);
                    drawImageSimple(g, panelRight - getImageSize(cloudImages[12], 1), originY + animPhase + gridY - 33, cloudImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, panelRight - 6 - getImageSize(cloudImages[2], 1), originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), cloudImages[2]);
                    drawImageSimple(g, panelRight - getImageSize(cloudImages[0], 1), originY + animPhase + gridY - 33, cloudImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, panelRight - 6 - getImageSize(buttonImages[6], 1), originY + animPhase + gridY - 33 + getImageSize(buttonImages[5], 2), buttonImages[6]);
                    drawImageSimple(g, panelRight - getImageSize(buttonImages[5], 1), originY + animPhase + gridY - 33, buttonImages[5]);
                    drawImageSimple(g, panelRight - getImageSize(buttonImages[5], 1), originY + animPhase + gridY - 33 + 8, buttonImages[7]);
                    break;
                case 4:
                    drawImageSimple(g, panelRight - 73, originY + animPhase + gridY - getImageSize(menuImages[37], 2) + 19, menuImages[36]);
                    drawImageSimple(g, panelRight - 50, originY + animPhase + gridY - getImageSize(menuImages[37], 2), menuImages[37]);
                    drawImageSimple(g, panelRight - 18, originY + animPhase + gridY - getImageSize(menuImages[37], 2) + 15, menuImages[38]);
                    break;
            }
        }
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Lines cursorOffset to cursorPos are drawn inclusively, 17 px apart. An empty range (cursorPos
        // < cursorOffset) draws no text.
        for (int line = cursorOffset; line <= cursorPos; line++) {
            if (screenWidth > 128) {
                drawText(g, originX + 8, gridX + animPhase, storyLines[line]);
            } else {
                drawText(g, originX + 8, gridX + animPhase, storyLines[line]);
            }
            gridX += 17;
        }
    }

    public void paintHud(Graphics g) {
    }

    public void paintMenuDialog(Graphics g) {
        // This centers a 90 px box. With screenWidth 176, gridX is 43 + 15 = 58. With screenHeight
        // 208, gridY starts at 59 + 7 = 66.
        gridX = (screenWidth - 90) / 2 + 15;
        gridY = (screenHeight - 90) / 2 + 7;
        if (subState == 0 && colorMode == 0) {
            setColorByCode(g, 3);
            // The filled box is 5 px wider than the 90 px area on each side and 106 px tall, which
            // fits five 20 px rows.
            fillRectCoords(g, ((screenWidth - 90) / 2 - 5), ((screenHeight - 90) / 2), ((screenWidth - 90) / 2 + 90 + 5), ((screenHeight - 90) / 2 + 106));
            setColorByCode(g, 0);
            drawRectCoords(g, ((screenWidth - 90) / 2 + 1 - 5), ((screenHeight - 90) / 2 + 1), ((screenWidth - 90) / 2 + 88 + 5), ((screenHeight - 90) / 2 + 103));
            g.setColor(255, 255, 255);
            g.setFont(font);
            // The entry whose index equals bubbleX is drawn in red and the rest in white. A
            // bubbleX outside 0 to 4 leaves every entry white.
            for (drawX = 0; drawX < 5; drawX++) {
                if (bubbleX == drawX) {
                    g.setColor(255, 0, 0);
                    g.setFont(font);
                    // The text x works out to gridX - 9. For example, with screenWidth 176 it is
                    // 58 - 9 = 49.
                    drawText(g, gridX + 1 - 5 - 5, gridY + 5, menuItems[drawX]);
                } else {
                    g.setColor(255, 255, 255);
                    g.setFont(font);
                    drawText(g, gridX + 1 - 5 - 5, gridY + 5, menuItems[drawX]);
                }
                gridY += 20;
            }
        }
        paintHud(g);
    }

    public void paintStage(Graphics g) {
        switch (actorKind) {
            // For level 108, animFrame4 27 lays the tile on a 27 by 23 px grid. Style 28 uses the
            // same grid shifted 4 px left and 3 px down. Any other style draws no tiles.
            case 108:
                paintHud(g);
                setColorByCode(g, 3);
                fillRectCoords(g, originX, originY, panelRight + 64, bottomY3);
                if (animFrame4 == 27) {
                    for (drawX = originX; drawX < panelRight + 64; drawX += 27) {
                        // colIndex is reused here as a row counter, so the band height that
                        // paintItemList reads from it is overwritten.
                        for (colIndex = originY; colIndex < bottomY3; colIndex += 23) {
                            drawImageSimple(g, drawX, colIndex, spriteImages[45]);
                        }
                    }
                } else if (animFrame4 == 28) {
                    for (drawX = originX; drawX < panelRight + 64; drawX += 27) {
                        for (colIndex = originY; colIndex < bottomY3; colIndex += 23) {
                            drawImageSimple(g, drawX - 4, colIndex + 3, spriteImages[45]);
                        }
                    }
                }

                // The column is drawn one pixel row at a time, from below spriteImages[11] down to
                // bottomY (exclusive).
                for (drawX = originY + getImageSize(spriteImages[11], 2); drawX < bottomY; drawX++) {
                    if (animFrame4 == 27) {
                        drawImageSimple(g, actorX - 8, drawX, spriteImages[44]);
                    } else if (animFrame4 == 28) {
                        drawImageSimple(g, actorX - 4, drawX, spriteImages[43]);
                    }
                }

                paintGrid(g);
                paintScore(g);
                paintCharacter(g);
                paintPanel(g);
                paintHud2(g);
                break;
            default:
                // State 7 continues into the general path below after this block, because 7 is
                // neither 9 nor 10.
                if (stage == 7) {
                    paintHud(g);
                    setColorByCode(g, 3);
                    fillRectCoords(g, originX, originY, panelRight + 64, bottomY3);
                    paintGrid(g);
                    paintGrid2(g);
                    paintPanel(g);
                    paintScore(g);
                    paintBoard(g);
                    paintHud2(g);
                    paintActor(g);
                    paintMain(g);
                }
                // States 9 and 10 get only the HUD and paintMain.
                if (stage != 9 && stage != 10) {
                    if (stage != 5 && stage != 0) {
                        if (needsRedraw == 1) {
                            paintHud(g);
                            paintScene(g);
                            needsRedraw = 0;
                        } else {
                            paintSceneStep(g);
                            // drawBackground runs after the scene step, so whatever it draws lands
                            // on top of that step.
                            drawBackground(g);
                        }
                    } else {
                        // States 5 and 0 always take the scene step and ignore needsRedraw.
                        paintSceneStep(g);
                    }
                    paintGrid(g);
                    paintHint(g);
                    paintGrid2(g);
                    paintScore(g);

                    // Later draws cover earlier ones. Level 103 therefore draws the panel over the
                    // character, and every other level draws the character over the panel.
                    if (actorKind != 103) {
                        paintPanel(g);
                        paintCharacter(g);
                    } else {
                        paintCharacter(g);
                        paintPanel(g);
                    }
                    paintBoard(g);
                    paintHud2(g);
                    paintActor(g);
                    paintMain(g);
                    break;
                }
                paintHud(g);
                paintMain(g);
                break;
        }
    }

    /**
     * backgroundType advances 0 → 1 → 2 → 3 → 4 → 5, and 6 jumps to 4. Type 5 has no exit here.
     * Steps triggered by animFrame2 reset it to 0. Steps triggered by ifCount (from 0 and 6)
     * leave animFrame2 as it is.
     */
    public void paintSceneStep(Graphics g) {
        // paintBackground copies gridY into groundY, so gridY must hold boxY before the switch
        // runs.
        gridY = boxY;
        switch (backgroundType) {

            case 0:
                paintBackground(g);
                if (ifCount > 1) {
                    // This moves the view up 207 px from the drawn layer. For example, with groundY
                    // 0, boxY becomes -207. Case 1 then draws its tile row at menuY +
                    // 207, which is 0 again.
                    boxY = groundY - 207;
                    menuY = boxY;
                    backgroundType = 1;
                }
                break;
            case 5:
                drawFront(g);
                break;
            case 2:
                drawBackdrop(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    fruitCount = boxY;
                    backgroundType = 3;
                    animFrame2 = 0;
                }
                break;

            case 1:
                drawBottomLayer(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    angelCount = boxY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                // With ifCount at 4, only the tile row is drawn. At 3 or below, the whole
                // background is redrawn. The break leaves the switch, so the later animFrame2
                // check runs only once ifCount reaches 5.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
                            drawImageSimple(g, drawX, menuY + 207, tileImages[0]);
                        }
                        break;
                    }
                    paintBackground(g);
                    break;
                }
                if (animFrame2 > 8) {
                    boxY = originY;
                    angelCount = boxY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                break;
            case 3:
                drawMiddleLayer(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    lowerY = boxY;
                    backgroundType = 4;
                    animFrame2 = 0;
                }
                break;
            case 6:
                drawSky(g);
                if (ifCount > 1) {
                    boxY = groundY - 207;
                    lowerY = boxY;
                    backgroundType = 4;
                }
                break;
            case 4:
                drawHills(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    bottomY2 = boxY;
                    backgroundType = 5;
                    animFrame2 = 0;
                }
                // This mirrors case 1, drawing the hills' tile row at lowerY + 207 and falling
                // back to drawSky while ifCount is 3 or below.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
                            drawImageSimple(g, drawX, lowerY + 207, tileImages[4]);
                        }
                        break;
                    }
                    drawSky(g);
                    break;
                }
                if (animFrame2 > 8) {
                    boxY = originY;
                    bottomY2 = boxY;
                    backgroundType = 5;
                    animFrame2 = 0;
                }
                break;
        }
    }

    /**
     * Every row from originX runs up to panelRight + 64 (exclusive), matching the fills elsewhere. The
     * layer reaches at least groundY + 324, the third houseImages[23] row.
     */
    void paintBackground(Graphics g) {
        groundY = gridY;

        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY, tileImages[0]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 5, tileImages[0]);
        }
        drawImageSimple(g, originX + 26, groundY + 6, tileImages[5]);
        drawImageSimple(g, originX + 76, groundY + 17, tileImages[6]);
        drawImageSimple(g, originX, groundY + 30, houseImages[0]);
        drawImageSimple(g, originX + 18, groundY + 31, houseImages[1]);
        drawImageSimple(g, originX + 26, groundY + 40, houseImages[2]);
        drawImageSimple(g, originX + 35, groundY + 48, houseImages[3]);
        drawImageSimple(g, originX + 49, groundY + 62, houseImages[4]);
        drawImageSimple(g, panelRight - 76, groundY + 73, houseImages[5]);
        drawImageSimple(g, panelRight - 66, groundY + 64, houseImages[6]);
        drawImageSimple(g, panelRight - 58, groundY + 58, houseImages[7]);
        drawImageSimple(g, panelRight - 50, groundY + 53, houseImages[8]);
        drawImageSimple(g, panelRight - 39, groundY + 54, houseImages[9]);
        drawImageSimple(g, panelRight - 21, groundY + 58, houseImages[10]);

        for (drawX = originX + 82; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 84, houseImages[21]);
        }
        for (int i = originX + 82; i < panelRight + 64; i += 45) {
            drawImageSimple(g, i, groundY + 84, houseImages[42]);
        }
        // This row steps 1 px at a time, unlike the 4 px rows around it.
        for (drawX = originX; drawX < panelRight + 64; drawX++) {
            drawImageSimple(g, drawX, groundY + 118, houseImages[22]);
        }
        for (drawX = originX + 40; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 118, houseImages[24]);
        }
        for (drawX = originX + 40; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 135, houseImages[37]);
        }
        for (drawX = originX + 55; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 153, houseImages[38]);
        }
        drawImageSimple(g, originX + 100, groundY + 85, houseImages[43]);
        drawImageSimple(g, originX + 84, groundY + 115, houseImages[46]);
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178, houseImages[23]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178 + 73, houseImages[23]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178 + 73 + 73, houseImages[23]);
        }
        drawImageSimple(g, originX, groundY + 48, houseImages[11]);
        drawImageSimple(g, originX + 4, groundY + 50, houseImages[12]);
        drawImageSimple(g, originX + 8, groundY + 54, houseImages[13]);
        drawImageSimple(g, originX + 11, groundY + 58, houseImages[14]);
        drawImageSimple(g, originX + 19, groundY + 68, houseImages[15]);
        drawImageSimple(g, originX + 29, groundY + 74, houseImages[16]);
        drawImageSimple(g, originX + 82, groundY + 84, houseImages[17]);
        drawImageSimple(g, originX + 91, groundY + 95, houseImages[18]);
        drawImageSimple(g, originX + 98, groundY + 101, houseImages[19]);
        drawImageSimple(g, originX + 106, groundY + 103, houseImages[20]);
        drawImageSimple(g, originX + 15, groundY + 118, houseImages[25]);
        drawImageSimple(g, originX + 20, groundY + 126, houseImages[26]);
        drawImageSimple(g, originX + 17, groundY + 131, houseImages[27]);
        drawImageSimple(g, originX + 20, groundY + 137, houseImages[28]);
        drawImageSimple(g, originX + 26, groundY + 141, houseImages[29]);
        drawImageSimple(g, originX + 24, groundY + 143, houseImages[30]);
        drawImageSimple(g, originX + 28, groundY + 149, houseImages[31]);
        drawImageSimple(g, originX + 40, groundY + 158, houseImages[32]);
        drawImageSimple(g, originX + 45, groundY + 163, houseImages[33]);
        drawImageSimple(g, originX + 52, groundY + 168, houseImages[34]);
        drawImageSimple(g, originX + 67, groundY + 175, houseImages[35]);
        // This fence-like row starts at originX + 102, just past houseImages[35], and repeats every
        // 18 px.
        for (int i = originX + 67 + 35; i < panelRight + 64; i += 18) {
            drawImageSimple(g, i, groundY + 170, houseImages[36]);
        }
        drawImageSimple(g, originX, groundY + 70, houseImages[39]);
        drawImageSimple(g, originX + 1, groundY + 107, houseImages[40]);
        drawImageSimple(g, panelRight - 30, groundY + 168, houseImages[41]);
    }

    /**
     * all drawing state here is static and shared. Every draw method overwrites the scratch fields
     * drawX, colIndex and groundY, and several also move gridX or gridY. The order of draw calls
     * therefore decides where later layers land.
     */

    void drawSky(Graphics graphics) {
        // tile columns step 4 pixels from originX to 64 pixels past panelRight. With originX 0 and
        // panelRight 176 that is 60 columns per row.
        for (groundY = gridY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, groundY, tileImages[4]);

        // gridX, not groundY, places this band and is never reset here. It is left 201 further on
        // for screens taller than 178 and 82 further on otherwise, so the caller must set it
        // before every call.
        gridX += 82;

        // on screens 178 pixels tall or less the seven middle rows are skipped, and the closing
        // row sits only 82 below where the band began.
        if (screenHeight > 178) {
            for (colIndex = 0; colIndex < 7; ++colIndex) {
                for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                    drawImageSimple(graphics, drawX, gridX, tileImages[20]);

                gridX += 17;
            }
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridX, tileImages[21]);

        drawImageSimple(graphics, originX + 100, groundY + 30, ballImages[29]);
        drawImageSimple(graphics, originX, groundY + 62, ballImages[0]);
        drawImageSimple(graphics, originX + 7, groundY + 53, ballImages[1]);
        drawImageSimple(graphics, originX + 31, groundY + 56, ballImages[2]);
        drawImageSimple(graphics, originX + 38, groundY + 48, ballImages[3]);
        drawImageSimple(graphics, originX + 59, groundY + 53, ballImages[4]);
        drawImageSimple(graphics, originX + 70, groundY + 47, ballImages[5]);

        int tileX;

        // the run of ballImages[8] starts at originX + 108, right after the two pieces drawn in
        // the loop header, and repeats every 35. With originX 0 and panelRight 176 it draws at
        // 108, 143, 178 and 213.
        for (drawImageSimple(graphics, originX + 70 + 24, groundY + 47 + 7, ballImages[6]), drawImageSimple(graphics, originX + 70 + 24 + 10, groundY + 47 + 7 + 4, ballImages[7]), tileX = originX + 70 + 24 + 10 + 4; tileX < (panelRight + 64); tileX += 35)
            drawImageSimple(graphics, tileX, groundY + 47, ballImages[8]);

        int stripX;

        // ballImages[28] repeats every 39 from originX + 89. With originX 0 and panelRight 176 it
        // draws at 89, 128, 167 and 206.
        for (drawImageSimple(graphics, originX, groundY + 81, ballImages[9]), stripX = originX + 89; stripX < (panelRight + 64); stripX += 39)
            drawImageSimple(graphics, stripX, groundY + 81, ballImages[28]);

        // this row steps one pixel at a time. With originX 0 and panelRight 176 it issues 240
        // draws, against 60 for the 4-pixel rows.
        for (drawImageSimple(graphics, originX + 19, groundY + 62, ballImages[25]), drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 146, ballImages[13]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182, ballImages[30]);

        // the ballImages[30] rows repeat every 68 below the first: +182, +250, +318.
        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182 + 68, ballImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182 + 68 + 68, ballImages[30]);

        drawImageSimple(graphics, originX, groundY + 156, ballImages[10]);
        drawImageSimple(graphics, originX + 8, groundY + 133, ballImages[11]);
        drawImageSimple(graphics, originX + 37, groundY + 120, ballImages[12]);
        drawImageSimple(graphics, panelRight - 19, groundY + 50, ballImages[14]);
        drawImageSimple(graphics, panelRight - 27, groundY + 71, ballImages[15]);
        drawImageSimple(graphics, panelRight - 30, groundY + 100, ballImages[16]);
        drawImageSimple(graphics, panelRight - 38, groundY + 119, ballImages[17]);
        drawImageSimple(graphics, originX, groundY + 180, ballImages[18]);
        drawImageSimple(graphics, originX + 12, groundY + 173, ballImages[19]);
        drawImageSimple(graphics, originX + 26, groundY + 165, ballImages[20]);
        drawImageSimple(graphics, originX + 73, groundY + 163, ballImages[21]);
        drawImageSimple(graphics, originX + 88, groundY + 158, ballImages[22]);

        // the edge pieces start 16 past ballImages[22] at originX + 104 and repeat every 24,
        // giving six draws with originX 0 and panelRight 176.
        for (int edgeX = originX + 88 + 16; edgeX < (panelRight + 64); edgeX += 24)
            drawImageSimple(graphics, edgeX, groundY + 155, ballImages[27]);

        drawImageSimple(graphics, originX + 36, groundY + 221, ballImages[23]);
        drawImageSimple(graphics, originX + 80, groundY + 227, ballImages[23]);
        drawImageSimple(graphics, originX + 78, groundY + 210, ballImages[24]);
        drawImageSimple(graphics, originX + 112, groundY + 210, ballImages[24]);
    }

    void drawBottomLayer(Graphics graphics) {
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[1]);

        // gridY enters as the caller left it and leaves 333 further down: 82 to the first inner
        // row, 12 * 17 = 204 through the rows, a closing row at +286, then 47 more.
        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, tileImages[26]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[27]);

        // the decorations after this step are placed from menuY, so this last move of gridY only
        // affects whatever draws next.
        gridY += 47;
        drawImageSimple(graphics, originX + 12, menuY + 45, tileImages[11]);
        drawImageSimple(graphics, originX, menuY + 60, tileImages[5]);
        drawImageSimple(graphics, originX + 35, menuY + 105, tileImages[6]);
    }

    void drawBackdrop(Graphics graphics) {
        // gridY is reset from angelCount, so the incoming value does not matter. It is left at
        // angelCount + 286, which drawTerrain and drawScenery later read as their ground line.
        for (gridY = angelCount, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[2]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, tileImages[22]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[23]);

        drawImageSimple(graphics, originX, angelCount + 70, tileImages[9]);
        drawImageSimple(graphics, originX + 70, angelCount + 95, tileImages[10]);
    }

    void drawMiddleLayer(Graphics graphics) {
        // gridY is reset from fruitCount and left at fruitCount + 286 after the closing row.
        for (gridY = fruitCount, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[3]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, tileImages[24]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[25]);

        drawImageSimple(graphics, originX + 13, fruitCount + 25, tileImages[19]);
        drawImageSimple(graphics, originX, fruitCount + 70, tileImages[9]);
        drawImageSimple(graphics, originX + 70, fruitCount + 80, tileImages[10]);
    }

    void drawHills(Graphics graphics) {
        // gridY is reset from lowerY and left at lowerY + 286 after the closing row.
        for (gridY = lowerY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[4]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, tileImages[20]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, tileImages[21]);

        drawImageSimple(graphics, originX + 13, lowerY + 25, tileImages[8]);
        drawImageSimple(graphics, originX + 11, lowerY + 32, tileImages[16]);
        drawImageSimple(graphics, originX + 76, lowerY + 13, tileImages[16]);
        drawImageSimple(graphics, originX + 86, lowerY + 53, tileImages[16]);
        drawImageSimple(graphics, originX + 119, lowerY + 66, tileImages[16]);
        drawImageSimple(graphics, originX + 55, lowerY + 90, tileImages[16]);
        drawImageSimple(graphics, originX + 60, lowerY + 60, tileImages[17]);
        drawImageSimple(graphics, originX + 85, lowerY + 25, tileImages[17]);
        // tileImages[18] is drawn at the same two spots as tileImages[17], after it, so it paints
        // over it; swapping the order changes which one shows.
        drawImageSimple(graphics, originX + 60, lowerY + 60, tileImages[18]);
        drawImageSimple(graphics, originX + 85, lowerY + 25, tileImages[18]);
    }

    void drawFront(Graphics graphics) {
        // the colour-3 fill comes first so the sprites drawn after it stay visible over it.
        setColorByCode(graphics, 3);
        fillRectCoords(graphics, originX, originY, panelRight, bottomY3);
        drawImageSimple(graphics, originX + 18, originY + 7, tileImages[16]);
        drawImageSimple(graphics, originX + 84, originY + 65, tileImages[16]);
        drawImageSimple(graphics, originX + 103, originY + 90, tileImages[16]);
        drawImageSimple(graphics, originX + 3, originY + 55, tileImages[16]);
        drawImageSimple(graphics, originX + 92, originY + 10, tileImages[16]);
        drawImageSimple(graphics, originX + 60, originY + 60, tileImages[17]);
        drawImageSimple(graphics, originX + 85, originY + 25, tileImages[17]);
        drawImageSimple(graphics, originX + 43, originY + 70, tileImages[17]);
        drawImageSimple(graphics, originX + 15, bottomY2 + 19, tileImages[13]);
        drawImageSimple(graphics, originX + 92, bottomY2 + 35, tileImages[14]);
        drawImageSimple(graphics, originX + 73, bottomY2 + 82, tileImages[12]);
    }

    void drawTerrain(Graphics graphics) {
        // groundY starts from gridY as the previous draw call left it. For example, straight after
        // drawHills it is lowerY + 286.
        groundY = gridY;

        // stages 9 and 10 draw this scene from a fixed offset
        if (stage == 10 || stage == 9)
            groundY = -46;

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY, tileImages[0]);

        // a second row of tileImages[0] 5 pixels below the first.
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 5, tileImages[0]);

        drawImageAt(originX + 26, groundY + 6, tileImages[5]);
        drawImageAt(originX + 76, groundY + 17, tileImages[6]);
        drawImageAt(originX, groundY + 30, houseImages[0]);
        drawImageAt(originX + 18, groundY + 31, houseImages[1]);
        drawImageAt(originX + 26, groundY + 40, houseImages[2]);
        drawImageAt(originX + 35, groundY + 48, houseImages[3]);
        drawImageAt(originX + 49, groundY + 62, houseImages[4]);
        drawImageAt(panelRight - 76, groundY + 73, houseImages[5]);
        drawImageAt(panelRight - 66, groundY + 64, houseImages[6]);
        drawImageAt(panelRight - 58, groundY + 58, houseImages[7]);
        drawImageAt(panelRight - 50, groundY + 53, houseImages[8]);
        drawImageAt(panelRight - 39, groundY + 54, houseImages[9]);
        drawImageAt(panelRight - 21, groundY + 58, houseImages[10]);

        for (drawX = originX + 82; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 84, houseImages[21]);

        int postX;

        // posts repeat every 45 from originX + 82, on top of the 4-pixel row just drawn at the
        // same height.
        for (postX = originX + 82; postX < (panelRight + 64); postX += 45)
            drawImageAt(postX, groundY + 84, houseImages[42]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageAt(drawX, groundY + 118, houseImages[22]);

        for (drawX = originX + 40; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 118, houseImages[24]);

        for (drawX = originX + 40; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 135, houseImages[37]);

        for (drawX = originX + 55; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 153, houseImages[38]);

        drawImageAt(originX + 100, groundY + 85, houseImages[43]);
        drawImageAt(originX + 84, groundY + 115, houseImages[46]);

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 178, houseImages[23]);

        // the houseImages[23] rows repeat every 73 below the first: +178, +251, +324.
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 178 + 73, houseImages[23]);

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY + 178 + 73 + 73, houseImages[23]);

        drawImageAt(originX, groundY + 48, houseImages[11]);
        drawImageAt(originX + 4, groundY + 50, houseImages[12]);
        drawImageAt(originX + 8, groundY + 54, houseImages[13]);
        drawImageAt(originX + 11, groundY + 58, houseImages[14]);
        drawImageAt(originX + 19, groundY + 68, houseImages[15]);
        drawImageAt(originX + 29, groundY + 74, houseImages[16]);
        drawImageAt(originX + 82, groundY + 84, houseImages[17]);
        drawImageAt(originX + 91, groundY + 95, houseImages[18]);
        drawImageAt(originX + 98, groundY + 101, houseImages[19]);
        drawImageAt(originX + 106, groundY + 103, houseImages[20]);
        drawImageAt(originX + 15, groundY + 118, houseImages[25]);
        drawImageAt(originX + 20, groundY + 126, houseImages[26]);
        drawImageAt(originX + 17, groundY + 131, houseImages[27]);
        drawImageAt(originX + 20, groundY + 137, houseImages[28]);
        drawImageAt(originX + 26, groundY + 141, houseImages[29]);
        drawImageAt(originX + 24, groundY + 143, houseImages[30]);
        drawImageAt(originX + 28, groundY + 149, houseImages[31]);
        drawImageAt(originX + 40, groundY + 158, houseImages[32]);
        drawImageAt(originX + 45, groundY + 163, houseImages[33]);
        drawImageAt(originX + 52, groundY + 168, houseImages[34]);
        drawImageAt(originX + 67, groundY + 175, houseImages[35]);

        int bushX;

        // bushes repeat every 18 from originX + 102. With originX 0 and panelRight 176 that is
        // eight draws, 102 through 228.
        for (bushX = originX + 67 + 35; bushX < (panelRight + 64); bushX += 18)
            drawImageAt(bushX, groundY + 170, houseImages[36]);

        drawImageAt(originX, groundY + 70, houseImages[39]);
        drawImageAt(originX + 1, groundY + 107, houseImages[40]);
        drawImageAt(panelRight - 30, groundY + 168, houseImages[41]);
    }

    void drawScenery(Graphics graphics) {
        groundY = gridY;

        // stages 9 and 10 draw this scene from a fixed offset
        if (stage == 10 || stage == 9)
            groundY = -46;

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, groundY, tileImages[4]);

        // this band is placed from gridX, not groundY, so the stage 9 and 10 offset above does not
        // move it. gridX is never reset here and keeps its advance after return: 82, plus 7 * 17 =
        // 119 when screenHeight > 178. The caller must set it before each call.
        gridX += 82;

        if (screenHeight > 178) {
            for (colIndex = 0; colIndex < 7; ++colIndex) {
                for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                    drawImageAt(drawX, gridX, tileImages[20]);

                gridX += 17;
            }
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridX, tileImages[21]);

        drawImageAt(originX + 100, groundY + 30, ballImages[29]);
        drawImageAt(originX, groundY + 62, ballImages[0]);
        drawImageAt(originX + 7, groundY + 53, ballImages[1]);
        drawImageAt(originX + 31, groundY + 56, ballImages[2]);
        drawImageAt(originX + 38, groundY + 48, ballImages[3]);
        drawImageAt(originX + 59, groundY + 53, ballImages[4]);
        drawImageAt(originX + 70, groundY + 47, ballImages[5]);

        int tileX;

        for (drawImageAt(originX + 70 + 24, groundY + 47 + 7, ballImages[6]), drawImageAt(originX + 70 + 24 + 10, groundY + 47 + 7 + 4, ballImages[7]), tileX = originX + 70 + 24 + 10 + 4; tileX < (panelRight + 64); tileX += 35)
            drawImageAt(tileX, groundY + 47, ballImages[8]);

        int stripX;

        for (drawImageAt(originX, groundY + 81, ballImages[9]), stripX = originX + 89; stripX < (panelRight + 64); stripX += 39)
            drawImageAt(stripX, groundY + 81, ballImages[28]);

        // this row steps one pixel at a time, four times as many draws as the 4-pixel rows over
        // the same width.
        for (drawImageAt(originX + 19, groundY + 62, ballImages[25]), drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageAt(drawX, groundY + 146, ballImages[13]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageAt(drawX, groundY + 182, ballImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageAt(drawX, groundY + 182 + 68, ballImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageAt(drawX, groundY + 182 + 68 + 68, ballImages[30]);

        drawImageAt(originX, groundY + 156, ballImages[10]);
        drawImageAt(originX + 8, groundY + 133, ballImages[11]);
        drawImageAt(originX + 37, groundY + 120, ballImages[12]);
        drawImageAt(panelRight - 19, groundY + 50, ballImages[14]);
        drawImageAt(panelRight - 27, groundY + 71, ballImages[15]);
        drawImageAt(panelRight - 30, groundY + 100, ballImages[16]);
        drawImageAt(panelRight - 38, groundY + 119, ballImages[17]);
        drawImageAt(originX, groundY + 180, ballImages[18]);
        drawImageAt(originX + 12, groundY + 173, ballImages[19]);
        drawImageAt(originX + 26, groundY + 165, ballImages[20]);
        drawImageAt(originX + 73, groundY + 163, ballImages[21]);
        drawImageAt(originX + 88, groundY + 158, ballImages[22]);

        for (int edgeX = originX + 88 + 16; edgeX < (panelRight + 64); edgeX += 24)
            drawImageAt(edgeX, groundY + 155, ballImages[27]);

        drawImageAt(originX + 36, groundY + 221, ballImages[23]);
        drawImageAt(originX + 80, groundY + 227, ballImages[23]);
        drawImageAt(originX + 78, groundY + 210, ballImages[24]);
        drawImageAt(originX + 112, groundY + 210, ballImages[24]);
    }

    void drawGround(Graphics graphics) {
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[1]);

        // gridY enters as the caller left it and leaves 333 further down: 82 + 12 * 17 to the
        // closing row at +286, then 47 more.
        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageAt(drawX, gridY, tileImages[26]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[27]);

        gridY += 47;
        drawImageAt(originX + 12, menuY + 45, tileImages[11]);
        drawImageAt(originX, menuY + 60, tileImages[5]);
        drawImageAt(originX + 35, menuY + 105, tileImages[6]);
    }

    void drawUpperLayer(Graphics graphics) {
        // gridY is reset from angelCount and left at angelCount + 286 for whichever draw method
        // reads it next.
        for (gridY = angelCount, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[2]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageAt(drawX, gridY, tileImages[22]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[23]);

        drawImageAt(originX, angelCount + 70, tileImages[9]);
        drawImageAt(originX + 70, angelCount + 95, tileImages[10]);
    }

    void drawMidLayerTwo(Graphics graphics) {
        // gridY is reset from fruitCount and left at fruitCount + 286 after the closing row.
        for (gridY = fruitCount, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[3]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageAt(drawX, gridY, tileImages[24]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[25]);

        drawImageAt(originX + 13, fruitCount + 25, tileImages[19]);
        drawImageAt(originX, fruitCount + 70, tileImages[9]);
        drawImageAt(originX + 70, fruitCount + 80, tileImages[10]);
    }

    void drawLowerLayer(Graphics graphics) {
        // gridY is reset from lowerY and left at lowerY + 286 after the closing row.
        for (gridY = lowerY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[4]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageAt(drawX, gridY, tileImages[20]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageAt(drawX, gridY, tileImages[21]);

        drawImageAt(originX + 13, lowerY + 25, tileImages[8]);
        drawImageAt(originX + 11, lowerY + 32, tileImages[16]);
        drawImageAt(originX + 76, lowerY + 13, tileImages[16]);
        drawImageAt(originX + 86, lowerY + 53, tileImages[16]);
        drawImageAt(originX + 119, lowerY + 66, tileImages[16]);
        drawImageAt(originX + 55, lowerY + 90, tileImages[16]);
        drawImageAt(originX + 60, lowerY + 60, tileImages[17]);
        drawImageAt(originX + 85, lowerY + 25, tileImages[17]);
        // tileImages[18] goes on the same spots as tileImages[17] and after it, so it ends up on
        // top.
        drawImageAt(originX + 60, lowerY + 60, tileImages[18]);
        drawImageAt(originX + 85, lowerY + 25, tileImages[18]);
    }

    void drawOverlay(Graphics graphics) {
        // the colour-3 fill comes first so the sprites drawn after it stay visible over it.
        setColorByCode(graphics, 3);
        // this fill reaches panelRight + 64, the same right limit the tile loops use.
        fillRectCoords(graphics, originX, originY, panelRight + 64, bottomY3);
        drawImageAt(originX + 18, originY + 7, tileImages[16]);
        drawImageAt(originX + 84, originY + 65, tileImages[16]);
        drawImageAt(originX + 103, originY + 90, tileImages[16]);
        drawImageAt(originX + 3, originY + 55, tileImages[16]);
        drawImageAt(originX + 92, originY + 10, tileImages[16]);
        drawImageAt(originX + 60, originY + 60, tileImages[17]);
        drawImageAt(originX + 85, originY + 25, tileImages[17]);
        drawImageAt(originX + 43, originY + 70, tileImages[17]);
        drawImageAt(originX + 15, bottomY2 + 19, tileImages[13]);
        drawImageAt(originX + 92, bottomY2 + 35, tileImages[14]);
        drawImageAt(originX + 73, bottomY2 + 82, tileImages[12]);
    }

    /**
     * All state is static, so every instance shares one board, one score and one set of images. The
     * paint methods write shared scratch fields, so two of them must not run at once.
     */

    public void paintScene(Graphics g) {
        // gridY takes boxY as it stands on entry, so a layer switch made below reaches gridY
        // only on the next call.
        gridY = boxY;
        // backgroundType steps 0→1→2→3→4→5, and 6 joins at 4; 5 has no exit here and any other
        // value draws nothing. From state 1 onward a switch waits for animFrame2 to pass 8 and
        // then resets it to 0.
        switch (backgroundType) {
            case 0:
                drawTerrain(g);
                if (ifCount > 1) {
                    // next layer starts 207 pixels above the ground
                    boxY = groundY - 207;
                    menuY = boxY;
                    backgroundType = 1;
                }
                break;
            case 1:
                drawGround(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    angelCount = boxY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                // With ifCount exactly 4, a strip of tileImages[0] is laid every 4 pixels at
                // menuY + 207, which is groundY when menuY was set in state 0. At 3 or less
                // the terrain is drawn again, and at 5 or more nothing extra is drawn.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        drawX = originX;
                        while (drawX < panelRight + 64) {
                            drawImageAt(drawX, menuY + 207, tileImages[0]);
                            drawX += 4;
                        }
                        break;
                    }
                    drawTerrain(g);
                    break;
                }
                if (animFrame2 > 8) {
                    boxY = originY;
                    angelCount = boxY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                break;
            case 2:
                drawUpperLayer(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    fruitCount = boxY;
                    backgroundType = 3;
                    animFrame2 = 0;
                }
                break;
            case 3:
                drawMidLayerTwo(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    lowerY = boxY;
                    backgroundType = 4;
                    animFrame2 = 0;
                }
                break;
            case 4:
                drawLowerLayer(g);
                if (animFrame2 > 8) {
                    boxY = originY;
                    bottomY2 = boxY;
                    backgroundType = 5;
                    animFrame2 = 0;
                }
                // Same rule as state 1, but the strip uses tileImages[4] at lowerY + 207 and the
                // fallback is drawScenery.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        drawX = originX;
                        while (drawX < panelRight + 64) {
                            drawImageAt(drawX, lowerY + 207, tileImages[4]);
                            drawX += 4;
                        }
                        break;
                    }
                    drawScenery(g);
                    break;
                }
                if (animFrame2 > 8) {
                    boxY = originY;
                    bottomY2 = boxY;
                    backgroundType = 5;
                    animFrame2 = 0;
                }
                break;
            case 5:
                drawOverlay(g);
                break;
            case 6:
                drawScenery(g);
                if (ifCount > 1) {
                    boxY = groundY - 207;
                    lowerY = boxY;
                    backgroundType = 4;
                }
                break;
            default:
                break;
        }
    }

    void paintGrid(Graphics g) {
        gridX = originX2;
        gridY = boardTop;
        drawImageSimple(g, originX2 - 6, originY, spriteImages[11]);
        // Example header at originX2 = 10 on a short screen: the fill runs from x 6 to 60, the two
        // joints sit at 61 and 74, the second fill runs from 78 to 114 and the end cap is at 115.
        boardColumn = originX2 - 4;
        if (screenHeight < 161) {
            drawEndY = originX2 + 51;
        } else {
            drawEndY = originX2 + 75;
        }
        drawX = boardColumn;
        while (drawX < drawEndY) {
            drawImageSimple(g, drawX, originY, spriteImages[12]);
            drawX++;
        }
        drawImageSimple(g, drawX, originY, spriteImages[13]);
        drawImageSimple(g, drawX + 13, originY, spriteImages[14]);
        boardColumn = drawX + 17;
        drawEndY = boardColumn + 37;
        auxCounter = boardColumn;
        while (auxCounter < drawEndY) {
            drawImageSimple(g, auxCounter, originY, spriteImages[15]);
            auxCounter++;
        }
        drawImageSimple(g, auxCounter, originY, spriteImages[85]);
        // coinCount and coinValue are inclusive and must lie within 0..4, the row range of tileGrid.
        // A coinValue below coinCount draws no blocks.
        for (int row = coinCount; row <= coinValue; row++) {
            for (int col = 0; col < 6; col++) {
                // Values 1 to 5 pick the block image with the same index and 0 leaves the cell
                // empty. Any other value, including BLOCK_BRICK's 6 or a negative one, falls back
                // to blockImages[0].
                switch (tileGrid[row][col]) {
                    case 0:
                        break;
                    case 1:
                        drawImageSimple(g, gridX, gridY, blockImages[1]);
                        break;
                    case 2:
                        drawImageSimple(g, gridX, gridY, blockImages[2]);
                        break;
                    case 3:
                        drawImageSimple(g, gridX, gridY, blockImages[3]);
                        break;
                    case 4:
                        drawImageSimple(g, gridX, gridY, blockImages[4]);
                        break;
                    case 5:
                        drawImageSimple(g, gridX, gridY, blockImages[5]);
                        break;
                    default:
                        drawImageSimple(g, gridX, gridY, blockImages[0]);
                        break;
                }
                gridX += tileWidth;
            }
            gridX = originX2;
            gridY += scrollStep;
        }
        auxCounter = 0;
        // gridX is reused here as the y coordinate of the bottom row, 3 pixels above bottomY; its
        // column meaning ends with the grid loop above.
        gridX = bottomY - 3;
        if (screenHeight < 161) {
            drawX = originX2;
            while (drawX < boardRight - 19) {
                // Slots are 19 pixels apart from originX2. On short screens slots 1 to 3 stay
                // empty; on taller ones slots 2 to 4 stay empty.
                if (auxCounter == 0 || auxCounter > 3) {
                    drawImageSimple(g, drawX, gridX, spriteImages[6]);
                }
                auxCounter++;
                drawX += 19;
            }
            drawImageSimple(g, originX2 - 11, bottomY + 5, spriteImages[0]);
            drawImageSimple(g, originX2, bottomY + 5, spriteImages[1]);
            drawImageSimple(g, boardRight - 19, bottomY + 5, spriteImages[67]);
            drawImageSimple(g, boardRight, bottomY + 5, spriteImages[68]);
        } else {
            drawX = originX2;
            while (drawX < boardRight - 19) {
                if (auxCounter < 2 || auxCounter > 4) {
                    drawImageSimple(g, drawX, gridX, spriteImages[6]);
                }
                auxCounter++;
                drawX += 19;
            }
            drawImageSimple(g, originX2 + 1, bottomY + 12, spriteImages[0]);
            drawImageSimple(g, originX2 + 12, bottomY + 12, spriteImages[1]);
            drawImageSimple(g, boardRight - 12 - 19, bottomY + 12, spriteImages[67]);
            drawImageSimple(g, boardRight - 1 - 11, bottomY + 12, spriteImages[68]);
        }
    }

    void paintScore(Graphics g) {
        System.out.println("animTick=" + animTick);
        // bestLine shows as two digits 6 pixels apart, and from 100 up only the last two appear.
        // With animTick 0, digitImages[10] is drawn instead, slightly left and lower.
        if (animTick != 0) {
            drawImageSimple(g, boardRight - 22, originY + 14 + 2, digitImages[bestLine / 10 % 10]);
            drawImageSimple(g, boardRight - 22 + 6, originY + 14 + 2, digitImages[bestLine / 1 % 10]);
        } else {
            drawImageSimple(g, boardRight - 27, originY + 14 + 3, digitImages[10]);
        }
        // energy bar, one column per point
        drawX = 0;
        // Columns 0–21 use spriteImages[16], 22–42 use spriteImages[17] and 43 on use
        // spriteImages[18]; energy 50 gives 22, 21 and 7 columns. Zero or negative energy draws no
        // bar.
        while (drawX < energy) {
            if (drawX < 22) {
                drawImageSimple(g, fenceCount + drawX, fenceY, spriteImages[16]);
            } else if (drawX > 21 && drawX < 43) {
                drawImageSimple(g, fenceCount + drawX, fenceY, spriteImages[17]);
            } else if (drawX > 42) {
                drawImageSimple(g, fenceCount + drawX, fenceY, spriteImages[18]);
            }
            drawX++;
        }
        // score digits drawn right to left, the last digit is always 0
        drawImageSimple(g, hudRight - getImageSize(digitImages[0], 1), hudTop, digitImages[0]);
        // Only the tens through ten-thousands digits of score are shown, followed by the fixed 0,
        // so 12345 reads as 12340, and from 100000 up the leading digits are lost. All five places
        // are always drawn, leading zeros included. Each digit sits left of the previous one by
        // its own getImageSize(…, 1), which keeps the number right-aligned at hudRight. score must
        // not be negative, since a negative remainder would index outside digitImages.
        drawImageSimple(g, hudRight - getImageSize(digitImages[0], 1) - getImageSize(digitImages[score / 10 % 10], 1), hudTop,
                digitImages[score / 10 % 10]);
        drawImageSimple(g, hudRight - getImageSize(digitImages[0], 1) - getImageSize(digitImages[score / 10 % 10], 1)
                - getImageSize(digitImages[score / 100 % 10], 1), hudTop, digitImages[score / 100 % 10]);
        drawImageSimple(g, hudRight - getImageSize(digitImages[0], 1) - getImageSize(digitImages[score / 10 % 10], 1)
                - getImageSize(digitImages[score / 100 % 10], 1) - getImageSize(digitImages[score / 1000 % 10], 1), hudTop,
                digitImages[score / 1000 % 10]);
        drawImageSimple(g,
                hudRight - getImageSize(digitImages[0], 1) - getImageSize(digitImages[score / 10 % 10], 1)
                - getImageSize(digitImages[score / 100 % 10], 1) - getImageSize(digitImages[score / 1000 % 10], 1)
                - getImageSize(digitImages[score / 10000 % 10], 1), hudTop, digitImages[score / 10000 % 10]);
    }

    void paintBoard(Graphics g) {
        // Mode 4 draws the mode-1 pose without the hook. If bottomY3 is not beyond hookY + 2,
        // only the hook head is drawn.
        if (boardMode != 4) {
            drawImageSimple(g, centerX2 - 13, hookY, spriteImages[46]);
            drawX = hookY + 2;
            while (drawX < bottomY3) {
                drawImageSimple(g, centerX2 - 13, drawX, spriteImages[47]);
                drawX += 6;
            }
        }
        switch (boardMode) {
            case 0:
                drawImageSimple(g, boardX - 19, armY, characterImages[0]);
                drawImageSimple(g, boardX - 19 + 4, armY + 27, characterImages[1]);
                drawImageSimple(g, boardX + 5, armY + 32, characterImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[4]);
                } else {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[14]);
                }
                // The pose is picked at random on every repaint and never stored, so it can change
                // between two frames of the same state. random must be set before the first paint.
                // Integer.MIN_VALUE, whose abs stays negative, leaves remainder 0 and takes this
                // branch.
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, boardX, armY + 35 + 7 - 21, characterImages[5]);
                    break;
                }
                drawImageSimple(g, boardX - 15, armY + 35 + 7 - 21, characterImages[11]);
                break;
            case 1:
            case 4:
                drawImageSimple(g, boardX - 23, armY - 2, characterImages[6]);
                break;
            case 2:
                boardColumn = boardX + 19;
                drawEndY = armY;
                drawX = 0;
                // Projectiles are drawn before the body, so it covers them. Each one sits 15
                // pixels right of and 8 above the last, so three land at (boardX+19, armY),
                // (boardX+34, armY-8) and (boardX+49, armY-16).
                while (drawX < bulletCount) {
                    drawImageSimple(g, boardColumn, drawEndY, wolfImages[21]);
                    boardColumn += 15;
                    drawEndY -= 8;
                    drawX++;
                }
                drawImageSimple(g, boardX - 19, armY, characterImages[0]);
                drawImageSimple(g, boardX - 19 + 4, armY + 27, characterImages[1]);
                drawImageSimple(g, boardX + 5, armY + 32, characterImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[4]);
                } else {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[14]);
                }
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, boardX, armY + 35 + 7 - 21, characterImages[5]);
                    break;
                }
                drawImageSimple(g, boardX - 15, armY + 35 + 7 - 21, characterImages[11]);
                break;
            case 3:
                drawImageSimple(g, boardX - 19, armY, characterImages[0]);
                drawImageSimple(g, boardX - 19 + 4, armY + 27, characterImages[1]);
                drawImageSimple(g, boardX + 5, armY + 32, characterImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[4]);
                } else {
                    drawImageSimple(g, boardX - 13, armY + 35, characterImages[14]);
                }
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, boardX, armY + 35 + 7 - 21, characterImages[5]);
                } else {
                    drawImageSimple(g, boardX - 15, armY + 35 + 7 - 21, characterImages[11]);
                }
                // These five copies come after the body so that they appear on top of it.
                drawImageSimple(g, boardX - 19, armY + 4, characterImages[7]);
                drawImageSimple(g, boardX - 14, armY, characterImages[7]);
                drawImageSimple(g, boardX + 5, armY, characterImages[7]);
                drawImageSimple(g, boardX + 21, armY + 2, characterImages[7]);
                drawImageSimple(g, boardX + 24, armY + 3, characterImages[7]);
                break;
            default:
                break;
        }
    }

    void paintActor(Graphics g) {
        switch (actorKind) {
            // For this kind, any animFrame4 but 27 or 28 draws nothing at all; those two frames
            // choose between two layouts of the same parts.
            case 103:
                if (animFrame4 == 27) {
                    drawImageSimple(g, actorX - 21, actorY - 20, spriteImages[36]);
                    drawImageSimple(g, actorX - 21, actorY - 24, spriteImages[37]);
                    drawImageSimple(g, actorX + 8, actorY - 26, spriteImages[38]);
                    drawImageSimple(g, actorX - 11, actorY - 8, spriteImages[39]);
                    drawImageSimple(g, actorX + 14, actorY - 12, spriteImages[40]);
                } else if (animFrame4 == 28) {
                    drawImageSimple(g, actorX - 12 + 26, actorY + 13, buttonImages[35]);
                    drawImageSimple(g, actorX - 12 - 23, actorY + 13, buttonImages[47]);
                    drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                    drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                    drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                    drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                }
                // tickCount 2, 3 and 4 each pick a head sprite. Any other count falls back to
                // wolfImages[12] with a single trailing piece.
                if (dialogDelay == 0) {
                    if (animFrame4 != 27 && animFrame4 != 28) {
                        break;
                    }
                    if (tickCount == 2) {
                        drawImageSimple(g, actorX - 9, actorY - 10, wolfImages[9]);
                        drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, wolfImages[8]);
                    } else if (tickCount == 3) {
                        drawImageSimple(g, actorX - 11, actorY - 10, wolfImages[10]);
                        drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, wolfImages[8]);
                    } else if (tickCount == 4) {
                        drawImageSimple(g, actorX - 11, actorY - 10, wolfImages[11]);
                        drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, wolfImages[8]);
                    } else {
                        drawImageSimple(g, actorX - 10, actorY - 10, wolfImages[12]);
                        drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                    }
                    // A positive tickCount appears as a number right-aligned 22 pixels left of
                    // screen centre, with the tens digit only when it is non-zero; 12 shows as 12
                    // and 105 as 5. Zero or a negative count shows wolfImages[5] instead.
                    if (tickCount > 0) {
                        drawImageSimple(g, screenWidth / 2 - 21, screenHeight / 2 + 5, menuImages[30]);
                        drawImageSimple(g, screenWidth / 2 - 22 - getImageSize(comboNumImages[tickCount / 1 % 10], 1),
                                screenHeight / 2, comboNumImages[tickCount / 1 % 10]);
                        if (tickCount / 10 % 10 > 0) {
                            drawImageSimple(g, screenWidth / 2 - 22 - getImageSize(comboNumImages[tickCount / 1 % 10], 1)
                                    - getImageSize(comboNumImages[tickCount / 10 % 10], 1), screenHeight / 2,
                                    comboNumImages[tickCount / 10 % 10]);
                        }
                        break;
                    }
                    drawImageSimple(g, screenWidth / 2 - 26, screenHeight / 2, wolfImages[5]);
                    break;
                }
                if (dialogDelay == 1) {
                    if (animFrame4 != 27 && animFrame4 != 28) {
                        break;
                    }
                    drawImageSimple(g, actorX - 11, actorY - 10, wolfImages[10]);
                    drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                    drawImageSimple(g, screenWidth / 2 - 17, screenHeight / 2, wolfImages[6]);
                    break;
                }
                // Any dialogDelay other than 0 or 1 lands here. The extra sprite appears only
                // while lives exceeds 1.
                if (animFrame4 != 27 && animFrame4 != 28) {
                    break;
                }
                if (lives > 1) {
                    drawImageSimple(g, actorX, actorY - 10, wolfImages[13]);
                }
                drawImageSimple(g, screenWidth / 2 - 18, screenHeight / 2, wolfImages[7]);
                break;
            case 105:
                // The two frame pairs differ only in the lower sprite, which sits 14 or 12 pixels
                // below actorY. Other frames draw nothing.
                if (frameCounter2 >= 5 && frameCounter2 <= 6) {
                    drawImageSimple(g, actorX - 12, actorY - 12, buttonImages[12]);
                    drawImageSimple(g, actorX + 6, actorY + 14, buttonImages[13]);
                    break;
                }
                if (frameCounter2 >= 7 && frameCounter2 <= 8) {
                    drawImageSimple(g, actorX - 12, actorY - 12, buttonImages[12]);
                    drawImageSimple(g, actorX + 6, actorY + 12, buttonImages[13]);
                }
                break;
            case 108:
                if (animFrame4 == 27) {
                    drawImageSimple(g, actorX - 21, actorY - 20, spriteImages[36]);
                    drawImageSimple(g, actorX - 21, actorY - 24, spriteImages[37]);
                    drawImageSimple(g, actorX + 8, actorY - 26, spriteImages[38]);
                    drawImageSimple(g, actorX - 11, actorY - 8, spriteImages[39]);
                    drawImageSimple(g, actorX + 14, actorY - 12, spriteImages[40]);
                } else if (animFrame4 == 28) {
                    drawImageSimple(g, actorX - 12 + 26, actorY + 13, buttonImages[35]);
                    drawImageSimple(g, actorX - 12 - 23, actorY + 13, buttonImages[47]);
                    drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                    drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                    drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                    drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                }
                if (animFrame4 != 27 && animFrame4 != 28) {
                    break;
                }
                drawImageSimple(g, actorX - 9, actorY - 10, wolfImages[9]);
                drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                drawImageSimple(g, actorX + 12, actorY - 10, wolfImages[8]);
                break;
            case 110:
                // This kind keys on frameCounter2, not animFrame4. Frames 1 and 2 draw the
                // three-piece row, 3 and 4 draw the two layouts, and other frames draw nothing.
                if (frameCounter2 != 1 && frameCounter2 != 2) {
                    if (frameCounter2 == 3) {
                        drawImageSimple(g, actorX - 21, actorY - 20, spriteImages[36]);
                        drawImageSimple(g, actorX - 21, actorY - 24, spriteImages[37]);
                        drawImageSimple(g, actorX + 8, actorY - 26, spriteImages[38]);
                        drawImageSimple(g, actorX - 11, actorY - 8, spriteImages[39]);
                        drawImageSimple(g, actorX + 14, actorY - 12, spriteImages[40]);
                        break;
                    }
                    if (frameCounter2 == 4) {
                        drawImageSimple(g, actorX - 12 + 26, actorY + 13, buttonImages[35]);
                        drawImageSimple(g, actorX - 12 - 23, actorY + 13, buttonImages[47]);
                        drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                        drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                        drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                        drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                    }
                    break;
                }
                drawImageSimple(g, actorX - 9, actorY - 10, wolfImages[9]);
                drawImageSimple(g, actorX, actorY - 10, wolfImages[8]);
                drawImageSimple(g, actorX + 12, actorY - 10, wolfImages[8]);
                break;
            case 111:
                if (frameCounter2 == 1 || frameCounter2 == 2) {
                    drawImageSimple(g, actorX - 28, actorY - 11, buttonImages[36]);
                }
                // Placed on a board cell with a fixed 17-pixel step that ignores tileWidth and
                // scrollStep; selectedCol 2 and rowIndex 1 put it at originX2 + 34, originY + 61.
                if (bonusActive == 1 && (bonusLevel == 1 || bonusLevel == 2)) {
                    drawImageSimple(g, originX2 + selectedCol * 17 - 9, originY + 14 + 32 + (17 * rowIndex - 2), wolfImages[9]);
                    drawImageSimple(g, originX2 + selectedCol * 17, originY + 14 + 32 + (17 * rowIndex - 2), wolfImages[8]);
                    drawImageSimple(g, originX2 + selectedCol * 17 + 12, originY + 14 + 32 + (17 * rowIndex - 2), wolfImages[8]);
                }
                break;
            case 114:
                // Frames 0, 1 and 2 stack 3, 2 and 1 sprites 5 pixels apart, starting at actorY -
                // 13; other frames draw nothing. return ends the method, and nothing follows the
                // switch.
                switch (frameCounter2) {
                    case 0:
                        drawX = 0;
                        while (drawX < 3) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, buttonImages[19]);
                            drawX++;
                        }
                        return;
                    case 1:
                        drawX = 0;
                        while (drawX < 2) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, buttonImages[19]);
                            drawX++;
                        }
                        return;
                    case 2:
                        drawX = 0;
                        while (drawX < 1) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, buttonImages[19]);
                            drawX++;
                        }
                        return;
                    default:
                        return;
                }
            default:
                break;
        }
    }

    void paintHint(Graphics g) {
        // The marker appears only on the row matching rowIndex, and only while animState is 1, 2
        // or 3.
        if (bossY == rowIndex && (animState == 1 || animState == 3 || animState == 2)) {
            drawImageSimple(g, faceX, faceY, spriteImages[22]);
        }
    }

    /**
     * Game state lives in static fields. paintMain also uses drawX, gridX, gridY, colIndex,
     * boardColumn and drawEndY as scratch and overwrites them, so they carry no meaning from one paint
     * to the next.
     */

	/**
	 * Draws overlays for the current stage on top of the scene. It also advances the animation
	 * state it toggles (animFrame3, hitFlag, bubbleFrame, bubbleState, needsRedraw), so each call
	 * moves those animations one step.
	 */
	void paintMain(Graphics graphics) {
		// Drawn only while armY is strictly between bottomY - 17 and bottomY - 9, which is seven
		// positions.
		if (armY < bottomY - 9 && armY > bottomY - 17)// 变身后,放回元动画
		{
			drawImageSimple(graphics, screenWidth / 2 - 37, bottomY - 25 + 10, wolfImages[22]);
			drawImageSimple(graphics, screenWidth / 2 - 18, bottomY + 4, wolfImages[19]);
		}
		if (actorKind == 107)// 道具赠送字幕
		{
			// A 120 by 76 box, centred horizontally, with its top at dropCount.
			boardColumn = (screenWidth - 120) / 2;
			setColorByCode(graphics, 3);
			fillRectCoords(graphics, boardColumn, dropCount,
					boardColumn + 120, dropCount + 76);
			setColorByCode(graphics, 0);
			drawRectCoords(graphics, boardColumn, dropCount,
					boardColumn + 120, dropCount + 76);
			// Flips between sprites 41 and 42 on every paint, which animates the strip; any other
			// starting value becomes 42 first. The hitFlag == 0 branch below reads the value just
			// set here.
			if (animFrame3 == 42) {
				animFrame3 = 41;
			} else {
				animFrame3 = 42;
			}
			// One sprite per pixel column across a centred 112 px strip; drawEndY serves only as
			// the loop bound.
			boardColumn = (screenWidth - 112) / 2;
			drawEndY = boardColumn + 112;
			for (drawX = boardColumn; drawX < drawEndY; drawX++) {
				drawImageSimple(graphics, drawX, dropCount + 4,
						spriteImages[animFrame3]);
			}
			// hitFlag toggles on every paint, so the two layouts inside each branch alternate
			// frame by frame. animFrames == 4 selects the first pair.
			if (bonusActive == 1) {
				if (animFrames == 4) {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[3]);
						drawImageSimple(graphics, screenWidth / 2 - 22, dropCount + 20 - 17, buttonImages[49]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, dropCount + 20, buttonImages[48]);
						drawImageSimple(graphics, screenWidth / 2 - 24 + 35, dropCount + 20 + 40, wolfImages[17]);
						hitFlag = 0;
						System.out.println("Ak1!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 22, dropCount + 26, characterImages[8]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, dropCount + 10, buttonImages[48]);
						if (animFrame3 == 41) {
							drawImageSimple(graphics, screenWidth / 2 - 22 - 3 - 43, dropCount + 25, wolfImages[14]);
						} else if (animFrame3 == 42) {
							drawImageSimple(graphics, screenWidth / 2 - 3 - 33, dropCount + 25 - 15, wolfImages[16]);
							drawImageSimple(graphics, screenWidth / 2 - 3 - 43, dropCount + 26, wolfImages[14]);
						}
						hitFlag = 1;
						System.out.println("Left!  isHit=" + hitFlag);
					}
				} else {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[17]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 20 - 17, buttonImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, dropCount + 20, buttonImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, dropCount + 25 + 40, wolfImages[17]);
						hitFlag = 0;
						System.out.println("Ak2!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[17]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 20 - 17, buttonImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, dropCount + 20, buttonImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, dropCount + 25 + 40, wolfImages[17]);
						hitFlag = 1;
						System.out.println("Right!  isHit=" + hitFlag);
					}
				}
			}
		}
		// The boss face is drawn only on row bossY with animState 4. actionCode values other than
		// 1, 2, 3, 5 and 8 draw nothing.
		if (bossY == rowIndex && animState == 4)//BOSS动画
		{
			switch (actionCode) {
				case 1:
					drawImageSimple(graphics, faceX, faceY, spriteImages[28]);
					drawImageSimple(graphics, faceX + 3, faceY + 4, spriteImages[23]);
					break;

				case 2:
					drawImageSimple(graphics, faceX, faceY, spriteImages[28]);
					drawImageSimple(graphics, faceX + 2, faceY + 2, spriteImages[26]);
					break;

				case 3:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 3, faceY + 3, spriteImages[27]);
					break;

				case 5:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 2, faceY + 2, spriteImages[24]);
					break;

				case 8:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 2, faceY + 3, spriteImages[25]);
					break;
			}

		}

		switch (stage) {
			case 0: // '\0'
				// frameCounter2 values 1-3 and 8-12 draw wolfImages[28] at its base height, and
				// 4-7 raise it 10 px. Values 12-18 add wolfImages[1], so both appear at 12. Zero,
				// negatives and 19 or more draw neither.
				if (frameCounter2 > 0 && frameCounter2 < 4) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, wolfImages[28]);
				} else if (frameCounter2 > 3 && frameCounter2 < 8) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67 - 10, wolfImages[28]);
				} else if (frameCounter2 > 7 && frameCounter2 < 13) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, wolfImages[28]);
				}
				if (frameCounter2 > 11 && frameCounter2 < 19) {
					if (frameCounter2 == 12)
					{
					}
					drawImageSimple(graphics, screenWidth / 2 - 29, originY + 62, wolfImages[1]);
				}
				if (animTick > 0) {
					// Every fourth frame the badge sits 4 px left of its usual place, which makes
					// it shake. comboNumImages has 10 entries, so animTick must stay below 10
					// here.
					if (frameCounter2 % 4 == 0) {
						drawImageSimple(graphics, screenWidth / 2 - 2 - 26, originY + 91 + 8, wolfImages[2]);
						drawImageSimple(graphics, screenWidth / 2 - 2 + 19, originY + 91 + 8, comboNumImages[animTick]);
					} else {
						drawImageSimple(graphics, screenWidth / 2 + 2 - 26, originY + 91 + 8, wolfImages[2]);
						drawImageSimple(graphics, screenWidth / 2 + 2 + 19, originY + 91 + 8, comboNumImages[animTick]);
					}
				}
				break;

			case 9: // '\t'
				///////////////// 返回//再来//帮助
				if (animTick != 0 && animTick % 2 == 0) {
					backgroundType = 6;
				} else {
					backgroundType = 0;
				}
				drawX = 0;
				ifCount = 0;
				// This value of gridY (originY - 46) can only be seen by paintScene or
				// drawBackground, because it is overwritten right after the call.
				gridY = originY + 202 - 248;
				// needsRedraw is a one-shot request: the full scene is painted once, then later
				// frames paint only the background until the flag is set again.
				if (needsRedraw == 1) {
					paintScene(graphics);
					needsRedraw = 0;
				} else {
					drawBackground(graphics);// 绘制背景黑白场景和游戏区域的边界
				}

				/////////////////////// 返回按钮
				setColorByCode(graphics, 3);
				fillRectCoords(graphics, originX, originY - 1 - 50,
						panelRight + 64, originY + 31 - 10);
				fillRectCoords(graphics, originX, originY + 31 + 97 + 30,
						panelRight + 64, bottomY3 + 50);
				gridY = originY + 2;
				gridX = screenWidth / 2;

				// The two branches differ only in the extra cloudImages[26] tile.
				if (animPhase == 1)///动画开启的话
				{
					drawImageSimple(graphics, gridX - 25, gridY - 20, wolfImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, buttonImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, cloudImages[25]);
					drawImageSimple(graphics, gridX - 13 + 9, originY + 31 + 97 - 9 - 24 + 9 + 9 + 30, cloudImages[26]);
				} else {
					drawImageSimple(graphics, gridX - 25, gridY - 20, wolfImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, buttonImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, cloudImages[25]);
				}
				break;

			case 10: // '\n'
				if (animTick != 0 && (animTick - 1) % 2 == 0) {
					backgroundType = 6;
				} else {
					backgroundType = 0;
				}
				drawX = 0;
				ifCount = 0;
				gridY = originY + 202 - 248;
				if (needsRedraw == 1) {
					paintScene(graphics);
					needsRedraw = 0;
				} else {
					drawBackground(graphics);
				}
				//////////////////////////消除块数显示
				setColorByCode(graphics, 3);//清理屏幕
				// Same bands as stage 9, except the lower one reaches screenHeight + 50.
				fillRectCoords(graphics, originX, originY - 1 - 50,panelRight + 64, originY + 31 - 10);
				fillRectCoords(graphics, originX, originY + 31 + 97 + 30,panelRight + 64, screenHeight + 50);
				/////////////////////// 绘制首页按钮等操作
				drawImageSimple(graphics, screenWidth / 2 - 8, originY + 31 + 97 - 9 + 30, buttonImages[6]);
				drawImageSimple(graphics, screenWidth / 2 - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
				// animFrame4 must be a valid buttonImages index, 0 to 50.
				drawImageSimple(graphics, screenWidth / 2 - 12, originY + 31 + 97 - 9 - 24 + 9 + 30, buttonImages[animFrame4]);
				if (animTick > 0)//屏幕消除球的数量,
				{
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 2 - 31, originY + 14 + 30 - 50, wolfImages[2]);
					// The index is animTick - 1 here, unlike stage 0, so valid animTick values run
					// from 1 to 10.
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 17, originY + 12 + 30 - 50, comboNumImages[animTick - 1]);
					drawImageSimple(graphics, (screenWidth - 82) / 2 + getImageSize(comboNumImages[animTick - 1], 1) + 30, originY - 20, wolfImages[4]);
				}
				break;
		}
		// Not shown during stages 7 to 10.
		if (bubbleState == 2 && stage != 7 && stage != 8 && stage != 9 && stage != 10)
		{
			gridY = originY + 11;
			// Frames 0 to 7 play the four poses twice (0 and 4, 1 and 5, and so on). The ninth
			// call draws nothing and ends the animation.
			if (bubbleFrame > 7) {
				bubbleFrame = 0;
				bubbleState = 0;//重置
			} else if (bubbleFrame == 0 || bubbleFrame == 4)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 9, gridY + 4 + 30, spriteImages[50]);
				drawImageSimple(graphics, screenWidth / 2, gridY - 2 + 30, spriteImages[53]);
			} else if (bubbleFrame == 1 || bubbleFrame == 5)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY - 3 + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 20, gridY + 30, spriteImages[52]);
				drawImageSimple(graphics, screenWidth / 2 + 8, gridY + 30, spriteImages[49]);
				drawImageSimple(graphics, screenWidth / 2 - 34, gridY - 4 + 30, spriteImages[54]);
			} else if (bubbleFrame == 2 || bubbleFrame == 6)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 - 34, gridY - 1 + 30, spriteImages[54]);
				drawImageSimple(graphics, screenWidth / 2 + 8, gridY + 4 + 30, spriteImages[51]);
				drawImageSimple(graphics, screenWidth / 2 + 25, gridY - 1 + 30, spriteImages[84]);
			} else if (bubbleFrame == 3 || bubbleFrame == 7)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 9, gridY + 4 + 30, spriteImages[50]);
				drawImageSimple(graphics, screenWidth / 2, gridY - 2 + 30, spriteImages[53]);
			}
			// The increment also runs after the reset above, so a finished animation leaves
			// bubbleFrame at 1. The next run then starts on frame 1 unless bubbleFrame is set
			// elsewhere.
			bubbleFrame++;
		}
		if (stage == 9 || stage == 10)//找结束面板
		{
			// The panel top depends on screen height: below 129 it uses originY + 65, from 129 to
			// 160 it uses originY + 93, otherwise originY + 130.
			if (screenHeight < 129) {
				gridY = originY + 65;
			} else if (screenHeight < 161) {
				gridY = originY + 93;
			} else {
				gridY = originY + 130;
			}
			setColorByCode(graphics, 122);
			fillRectCoords(graphics, (screenWidth - 100) / 2 + 6, gridY + 6 + 30, (screenWidth - 100) / 2 + 6 + 88, gridY + 30 + 10 + 30);
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30, bubbleImages[8]);
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30 + 10 + 30, bubbleImages[9]);
			// After this loop drawX holds the first column at or past the right edge, which is
			// (screenWidth - 100) / 2 + 94 because 88 is a multiple of 4. The right corners and
			// right edge tiles reuse it, so the loop bounds and step must change together.
			for (drawX = (screenWidth - 100) / 2 + 6; drawX < (screenWidth - 100) / 2 + 6 + 88; drawX += 4) {
				drawImageSimple(graphics, drawX, gridY + 30, bubbleImages[10]);
				drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, bubbleImages[12]);
			}
			drawImageSimple(graphics, drawX, gridY + 30, bubbleImages[13]);
			drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, bubbleImages[14]);
			// Left and right edges are tiled in 4 px steps from gridY + 6 up to gridY + 38, nine
			// tiles each, at the x columns used by the corners.
			for (colIndex = gridY + 6; colIndex < gridY + 6 + 24 + 10; colIndex += 4) {
				drawImageSimple(graphics, (screenWidth - 100) / 2, colIndex + 30, bubbleImages[11]);
				drawImageSimple(graphics, drawX, colIndex + 30, bubbleImages[15]);
			}
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 9, gridY + 4 + 30, menuImages[22]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2) + 1 + 30, menuImages[23]); //剩余步数  得分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2)
					+ getImageSize(menuImages[23], 2) + 30, menuImages[40]);//消除最多

			///////////////绘制 得分，剩余步数
			if (animTick == 0) {
				boardColumn = score;
			} else {
				boardColumn = bestScores[9];
			}
			//消除最多//分数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 30, digitImages[0]);//分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1) - getImageSize(digitImages[boardColumn / 10000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10000 % 10]);
			//显示时间
			if (animTick == 0) {
				colIndex = bestScores[3];
			} else {
				colIndex = bestScores[4];
			}
			// Same layout as the score row, 13 px lower. The ones place again always uses
			// digitImages[0].
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 30, digitImages[0]);//时间
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1) - getImageSize(digitImages[colIndex / 10000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10000 % 10]);
			//剩余步数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 1 % 10]);//剩余
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1) - getImageSize(digitImages[bestScores[5] / 1000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1) - getImageSize(digitImages[bestScores[5] / 1000 % 10], 1) - getImageSize(digitImages[bestScores[5] / 10000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 10000 % 10]);
		}
	}

	// Every y here gets 30 added at the draw call; gridY itself is the frame's inner top
	// without that offset. The interior is 78 px wide, with top tiles every 11 px, bottom
	// tiles every 10 px and side tiles every 11 px over 53 px.
	void drawLevelClear(Graphics graphics) {//是否重新开始游戏
		gridY = originY + 18 + getImageSize(bubbleImages[0], 2);
		gridX = (screenWidth - 100) / 2 + 11;
		drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + 30, bubbleImages[0]);
		for (drawX = gridX; drawX < gridX + 78; drawX += 11) {
			drawImageSimple(graphics, drawX, originY + 18 + 30, bubbleImages[1]);
		}
		for (drawX = gridX; drawX < gridX + 78; drawX += 10) {
			drawImageSimple(graphics, drawX, gridY + 53 + 30, bubbleImages[6]);
		}
		drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(bubbleImages[0], 1) + 78, originY + 18 + 30, bubbleImages[2]);
		for (drawX = gridY; drawX < gridY + 53; drawX += 11) {
			drawImageSimple(graphics, (screenWidth - 100) / 2, drawX + 30, bubbleImages[3]);
			drawImageSimple(graphics, gridX + 78, drawX + 30, bubbleImages[4]);
		}
		drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + getImageSize(bubbleImages[0], 2) + 53 + 30, bubbleImages[5]);
		drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(bubbleImages[0], 1) + 78, originY + 18 + getImageSize(bubbleImages[0], 2) + 53 + 30, bubbleImages[7]);
		setColorByCode(graphics, 93);
		fillRectCoords(graphics, gridX, gridY + 30, gridX + 78, gridY + 53 + 30);
		//////////////////////////////
		graphics.setColor(128, 64, 192);
		graphics.setFont(font);
		drawText(graphics, gridX, gridY + 5 + 23, "要重新");
		drawText(graphics, gridX, gridY + 5 + 42, "开始吗?");
		// Moves the key prompt 21 px below the two question lines.
		gridY += 21;
		graphics.setColor(255, 255, 255);
		graphics.setFont(font);
		drawText(graphics, gridX, gridY + 30 + 15, "*:是  #:不");
	}

    /**
     * Canvas that paints the board, side panel and HUD from static state. gridX, gridY, drawX,
     * boardColumn and drawEndY are scratch fields that each paint method overwrites, so their values
     * mean nothing between calls.
     */

    void paintPanel(Graphics g) {
        switch (actorKind) {
            case 100:
                if (difficulty == 20) {
                    // animFrame4 is both the frame test and the index into buttonImages, so it
                    // must stay within 0..50. Frame 0 draws the body 2 pixels lower than other
                    // frames and uses image 3 at the feet instead of 4.
                    if (animFrame4 == 0) {
                        drawImageSimple(g, actorX - 4, (actorY - 2) + 7 + 17, buttonImages[3]);
                        drawImageSimple(g, actorX - 9, actorY, buttonImages[animFrame4]);
                        drawImageSimple(g, actorX - 7, (actorY - 1) + 7, buttonImages[2]);
                        break;
                    }
                    drawImageSimple(g, actorX - 4, (actorY - 2) + 7 + 17, buttonImages[4]);
                    drawImageSimple(g, actorX - 9, actorY - 2, buttonImages[animFrame4]);
                    drawImageSimple(g, actorX - 7, (actorY - 2) + 7, buttonImages[2]);
                    break;
                } else {
                    // Other difficulties use the 37..44 image set with the same layout, and frame
                    // 37 takes the role that frame 0 has above.
                    if (animFrame4 == 37) {
                        drawImageSimple(g, actorX - 6, (actorY - 2) + 7 + 17, buttonImages[41]);
                        drawImageSimple(g, actorX - 7, actorY, buttonImages[animFrame4]);
                        drawImageSimple(g, actorX - 11, (actorY - 1) + 7, buttonImages[39]);
                        break;
                    }
                    drawImageSimple(g, actorX - 6, (actorY - 2) + 7 + 17, buttonImages[40]);
                    drawImageSimple(g, actorX - 7, actorY - 2, buttonImages[animFrame4]);
                    drawImageSimple(g, actorX - 11, (actorY - 2) + 7, buttonImages[39]);
                    break;
                }
            case 101:
            case 116:
            case 117:
                drawImageSimple(g, actorX - 4, actorY + 24, buttonImages[6]);
                drawImageSimple(g, actorX - 9, actorY, buttonImages[5]);
                drawImageSimple(g, actorX - 9, actorY + 8, buttonImages[7]);
                break;
            case 102:
                drawImageSimple(g, actorX - 10, actorY - 8, buttonImages[25]);
                break;
            case 103:
                // Any frame other than 26 or 27 falls back to image 28, not to animFrame4.
                if (animFrame4 == 26) {
                    drawImageSimple(g, actorX - 9, actorY - 1, buttonImages[26]);
                    break;
                } else if (animFrame4 == 27) {
                    drawImageSimple(g, actorX - 7, actorY - 3, buttonImages[27]);
                    break;
                } else {
                    drawImageSimple(g, actorX - 9, actorY, buttonImages[28]);
                    break;
                }
            case 104:
            case 109:
                drawImageSimple(g, actorX - 4, actorY + 24, buttonImages[6]);
                // The image 6 base and the two wolfImages overlays are always drawn. The body
                // appears only on frames 23 and 24.
                if (animFrame4 == 23) {
                    drawImageSimple(g, actorX - 8, actorY, buttonImages[5]);
                    drawImageSimple(g, actorX - 9, actorY + 9, buttonImages[23]);
                } else if (animFrame4 == 24) {
                    drawImageSimple(g, actorX - 8, actorY + 1, buttonImages[5]);
                    drawImageSimple(g, actorX - 8, (actorY + 1) + 9, buttonImages[24]);
                }
                drawImageSimple(g, actorX - 36, (actorY - 20) - 25, wolfImages[22]);
                drawImageSimple(g, actorX - 13, (actorY - 20) - 9, wolfImages[18]);
                break;
            case 105:
                // Frames other than 8, 9 and 10 draw nothing for this kind.
                if (animFrame4 == 8 || animFrame4 == 9) {
                    drawImageSimple(g, actorX - 4, actorY + 24, buttonImages[6]);
                    drawImageSimple(g, actorX - 8, actorY, buttonImages[5]);
                    drawImageSimple(g, actorX - 8, actorY + 10, buttonImages[animFrame4]);
                    break;
                } else if (animFrame4 == 10) {
                    drawImageSimple(g, actorX - 7, actorY + 24, buttonImages[11]);
                    drawImageSimple(g, actorX - 8, actorY + 3, buttonImages[5]);
                    drawImageSimple(g, actorX - 8, (actorY + 3) + 9, buttonImages[10]);
                    break;
                }
                break;
            case 108:
                drawImageSimple(g, actorX, actorY, buttonImages[animFrame4]);
                break;
            case 110:
                drawImageSimple(g, actorX - 4, actorY + 24, buttonImages[6]);
                drawImageSimple(g, actorX - 9, actorY, buttonImages[5]);
                drawImageSimple(g, actorX - 9, actorY + 10, buttonImages[9]);
                break;
            case 111:
                drawImageSimple(g, actorX - 5, actorY - 7, buttonImages[33]);
                drawImageSimple(g, actorX - 10, (actorY + 26) - 3, buttonImages[animFrame4]);
                drawImageSimple(g, actorX - 10, actorY, buttonImages[30]);
                break;
            case 112:
                // Painting flips animFrame3, so this cap alternates between images 15 and 50 on
                // every repaint. handleAction(1) flips the same field, so if both run within one
                // frame the flips cancel out.
                if (animFrame3 == 0) {
                    drawImageSimple(g, actorX - 11, actorY + 24 - 2, buttonImages[15]);
                    animFrame3 = 1;
                } else {
                    drawImageSimple(g, actorX - 11, actorY + 24 - 2, buttonImages[50]);
                    animFrame3 = 0;
                }
                drawImageSimple(g, actorX - 13, actorY, buttonImages[5]);
                drawImageSimple(g, actorX - 14, actorY + 8, buttonImages[14]);
                break;
            case 113:
                if (difficulty == 20) {
                    if (animFrame4 == 20) {
                        drawImageSimple(g, actorX - 4, (actorY - 4) + 7 + 19, buttonImages[3]);
                        drawImageSimple(g, actorX - 9, actorY - 1, buttonImages[animFrame4]);
                        drawImageSimple(g, actorX - 6, (actorY - 1) + 7, buttonImages[22]);
                        break;
                    }
                    drawImageSimple(g, actorX - 4, (actorY - 4) + 7 + 19, buttonImages[4]);
                    drawImageSimple(g, actorX - 9, actorY - 2, buttonImages[animFrame4]);
                    drawImageSimple(g, actorX - 6, (actorY - 2) + 7, buttonImages[22]);
                    break;
                } else {
                    if (animFrame4 == 42) {
                        drawImageSimple(g, actorX - 6, (actorY - 4) + 7 + 19, buttonImages[41]);
                        drawImageSimple(g, actorX - 7, actorY - 1, buttonImages[animFrame4]);
                        drawImageSimple(g, actorX - 11, (actorY - 1) + 7, buttonImages[44]);
                        break;
                    }
                    drawImageSimple(g, actorX - 6, (actorY - 4) + 7 + 19, buttonImages[40]);
                    drawImageSimple(g, actorX - 7, actorY - 2, buttonImages[animFrame4]);
                    drawImageSimple(g, actorX - 11, (actorY - 2) + 7, buttonImages[44]);
                    break;
                }
            case 114:
                // Only frames 17 and 18 draw anything for kind 114.
                if (animFrame4 == 17) {
                    drawImageSimple(g, actorX - 6, (actorY - 3) + 24, buttonImages[17]);
                    drawImageSimple(g, actorX - 10, actorY - 3, buttonImages[16]);
                    break;
                } else if (animFrame4 == 18) {
                    drawImageSimple(g, actorX - 4, (actorY - 3) + 24, buttonImages[18]);
                    drawImageSimple(g, actorX - 10, actorY - 3, buttonImages[16]);
                    break;
                }
                break;
        }
        // Uses the same row position that paintGrid2 computes, so the panel and the grid line up.
        // Stage 5 instead hangs the line 33 pixels below the actor.
        if (stage == 5) {
            gridY = actorY + 33;
        } else {
            gridY = dropCount + (rowIndex * scrollStep);
        }
        // Kinds 108 and 114 get no base sprite under them.
        if (actorKind != 108 && actorKind != 114) {
            drawImageSimple(g, actorX, gridY + 1, spriteImages[33]);
        }
        if (pieceMode == 1) {
            // In pieceMode 1 the marker follows the grid line for confirmIndex 0, but for
            // confirmIndex 1 it is tied to the actor. Other values draw no marker.
            if (confirmIndex == 0) {
                drawImageSimple(g, actorX, gridY, spriteImages[34]);
            } else if (confirmIndex == 1) {
                drawImageSimple(g, actorX, actorY + 33, spriteImages[34]);
                drawImageSimple(g, actorX - 5, (actorY + 33) - 6, spriteImages[35]);
            }
        }
    }

    void paintGrid2(Graphics g) {
        gridX = originX2 - 6;
        if (stage == 5) {
            gridY = actorY + 33;
        } else {
            gridY = dropCount + (rowIndex * scrollStep);
        }
        boardColumn = originY + 14;
        drawEndY = gridY;
        // Side rails are tiled every 7 pixels from originY + 14 up to, but not including, gridY.
        // With originY 0 and gridY 40, pieces go at y 14, 21, 28 and 35.
        for (drawX = boardColumn; drawX < drawEndY; drawX += 7) {
            drawImageSimple(g, gridX, drawX, spriteImages[8]);
            drawImageSimple(g, boardRight, drawX, spriteImages[8]);
        }
        drawImageSimple(g, gridX, gridY, spriteImages[9]);
        // The floor runs one pixel at a time, from just right of the left corner to boardRight +
        // 5.
        boardColumn = gridX + 1;
        drawEndY = boardRight + 5;
        for (drawX = boardColumn; drawX < drawEndY; drawX++) {
            drawImageSimple(g, drawX, gridY, spriteImages[10]);
        }
        // Relies on drawX keeping the loop's exit value, so the right cap sits just past the last
        // floor pixel. With boardRight at 100 the cap lands at x 105. If the loop never runs,
        // drawX is still gridX + 1.
        drawImageSimple(g, drawX, gridY, spriteImages[9]);
        drawImageSimple(g, boardRight - 30, originY + 14, spriteImages[21]);
        if (stage != 7 && stage != 8) {
            // Screens under 161 pixels tall get a 2-pixel inset instead of 4.
            if (screenHeight < 161) {
                gridX = originX2 + 2;
            } else {
                gridX = originX2 + 4;
            }
            // Six columns, matching the second dimension of tileGrid. Zero cells draw nothing but
            // still advance gridX by tileWidth, so later cells keep their slot.
            for (int col = 0; col < 6; col++) {
                if (tileGrid[rowIndex][col] < 0) {
                    // This reads the row below, so rowIndex must stay in 0..3 for the five-row
                    // tileGrid. A rowIndex of 4 throws ArrayIndexOutOfBoundsException.
                    if (tileGrid[rowIndex + 1][col] != 0) {
                        drawImageSimple(g, gridX, gridY, spriteImages[30]);
                    } else if ((col == 0 || tileGrid[rowIndex][col - 1] <= 0) && (col == 5 || tileGrid[rowIndex][col + 1] <= 0)) {
                        drawImageSimple(g, gridX, gridY, spriteImages[31]);
                    } else {
                        drawImageSimple(g, gridX, gridY, spriteImages[30]);
                    }
                } else if (tileGrid[rowIndex][col] > 0) {
                    drawImageSimple(g, gridX, gridY, spriteImages[32]);
                }
                gridX += tileWidth;
            }
        }
    }

    void paintHud2(Graphics g) {
        // menuMode 1 swaps in sprites 7, 4, 5 and 69 for the default 6, 2, 3 and 66. The layout is
        // otherwise identical.
        if (menuMode == 1) {
            // Short screens get three slots 19 pixels apart and a label row 5 below bottomY.
            // Taller screens get five slots, with labels shifted 12 right and down. Slots start at
            // originX2 + 19, so three slots sit at offsets 19, 38 and 57.
            if (screenHeight < 161) {
                gridX = originX2 + 19;
                gridY = bottomY - 3;
                drawX = 0;
                while (drawX < 3) {
                    drawImageSimple(g, gridX, gridY, spriteImages[7]);
                    gridX += 19;
                    drawX++;
                }
                drawImageSimple(g, originX2 + 20, bottomY + 5, spriteImages[4]);
                drawImageSimple(g, originX2 + 20 + 32, bottomY + 5, spriteImages[5]);
                drawImageSimple(g, (originX2 + 20) + 32 + 2, bottomY + 5, spriteImages[69]);
            } else {
                gridX = originX2 + 19;
                gridY = bottomY - 3;
                drawX = 0;
                while (drawX < 5) {
                    drawImageSimple(g, gridX, gridY, spriteImages[7]);
                    gridX += 19;
                    drawX++;
                }
                drawImageSimple(g, (originX2 + 20) + 12, bottomY + 12, spriteImages[4]);
                drawImageSimple(g, ((originX2 + 20) + 32) + 12, bottomY + 12, spriteImages[5]);
                drawImageSimple(g, ((originX2 + 20) + 32) + 12 + 2, bottomY + 12, spriteImages[69]);
            }
        } else if (screenHeight < 161) {
            gridX = originX2 + 19;
            gridY = bottomY - 3;
            drawX = 0;
            while (drawX < 3) {
                drawImageSimple(g, gridX, gridY, spriteImages[6]);
                gridX += 19;
                drawX++;
            }
            drawImageSimple(g, originX2 + 20, bottomY + 5, spriteImages[2]);
            drawImageSimple(g, originX2 + 20 + 32, bottomY + 5, spriteImages[3]);
            drawImageSimple(g, (originX2 + 20) + 32 + 2, bottomY + 5, spriteImages[66]);
        } else {
            gridX = originX2 + 19;
            gridY = bottomY - 3;
            drawX = 0;
            while (drawX < 5) {
                drawImageSimple(g, gridX, gridY, spriteImages[6]);
                gridX += 19;
                drawX++;
            }
            drawImageSimple(g, (originX2 + 20) + 12, bottomY + 12, spriteImages[2]);
            drawImageSimple(g, ((originX2 + 20) + 32) + 12, bottomY + 12, spriteImages[3]);
            drawImageSimple(g, ((originX2 + 20) + 32) + 12 + 2, bottomY + 12, spriteImages[66]);
        }
        switch (pieceMode) {
            case 0:
            case 5:
                if (sideFlag == 0) {
                    // blinkPhase indexes spriteImages directly, so it must stay within 0..85.
                    drawImageSimple(g, lastScore - 10, boardTop2 - 18, spriteImages[blinkPhase]);
                    drawImageSimple(g, (lastScore - 9) - 2, (boardTop2 - 3) - 2, cloudImages[24]);
                    drawImageSimple(g, lastScore - 5, (boardTop2 - 3) + 24, cloudImages[13]);
                    drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[11]);
                    drawImageSimple(g, (boardRight2 + 14), (boardBottom2 - 3) + 24, cloudImages[2]);
                    drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[0]);
                    break;
                }
                drawImageSimple(g, boardRight2 + 22, boardBottom2 - 18, spriteImages[blinkPhase]);
                drawImageSimple(g, lastScore - 4, (boardTop2 - 3) + 24, cloudImages[14]);
                drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[12]);
                drawImageSimple(g, (boardRight2 + 7), (boardBottom2 - 3) - 2, cloudImages[24]);
                drawImageSimple(g, (boardRight2 + 13), (boardBottom2 - 3) + 24, cloudImages[3]);
                drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[1]);
                break;
            case 1:
                if (sideFlag == 0) {
                    if (confirmIndex == 1) {
                        drawImageSimple(g, lastScore - 12, boardTop2 - 18, cloudImages[15]);
                        drawImageSimple(g, charX, charY, blockImages[branchCount]);
                        drawImageSimple(g, lastScore - 12, (boardTop2 - 18) + 10, cloudImages[16]);
                    } else if (confirmIndex == 2) {
                        drawImageSimple(g, lastScore - 4, boardTop2 - 19, cloudImages[27]);
                        drawImageSimple(g, lastScore - 9, (boardTop2 - 3) + 2, cloudImages[11]);
                        drawImageSimple(g, lastScore - 7, ((boardTop2 - 3) + 24) + 2, cloudImages[17]);
                    }
                    drawImageSimple(g, (boardRight2 + 14), (boardBottom2 - 3) + 24, cloudImages[2]);
                    drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[0]);
                    break;
                }
                drawImageSimple(g, lastScore - 4, (boardTop2 - 3) + 24, cloudImages[14]);
                drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[12]);
                if (confirmIndex == 1) {
                    drawImageSimple(g, boardRight2 + 14, boardBottom2 - 17, cloudImages[4]);
                    drawImageSimple(g, (charX + 14) + 15, charY, blockImages[branchCount]);
                    drawImageSimple(g, (boardRight2 + 14) + 25, (boardBottom2 - 17) + 9, cloudImages[5]);
                    break;
                } else if (confirmIndex == 2) {
                    drawImageSimple(g, boardRight2 + 4, boardBottom2 - 21, cloudImages[23]);
                    drawImageSimple(g, boardRight2 + 9, (boardBottom2 - 3) + 2, cloudImages[1]);
                    drawImageSimple(g, boardRight2 + 15, ((boardBottom2 - 3) + 24) + 2, cloudImages[6]);
                    break;
                }
                break;
            case 2:
                drawImageSimple(g, boardRight2 + 7, (boardBottom2 - 3) - 2, cloudImages[24]);
                drawImageSimple(g, boardRight2 + 13, (boardBottom2 - 3) + 24, cloudImages[3]);
                drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[1]);
                drawImageSimple(g, lastScore - 4, (boardTop2 - 3) + 24, cloudImages[14]);
                if (chapterIndex == 14) {
                    drawImageSimple(g, (lastScore - 9) + 18, ((boardTop2 - 3) + 23) - 0, cloudImages[19]);
                    drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[12]);
                    drawImageSimple(g, lastScore - 8, (boardTop2 - 3) + 9, cloudImages[20]);
                    drawImageSimple(g, (lastScore - 9) + 8, ((boardTop2 - 3) + 4) - 0, cloudImages[22]);
                } else if (chapterIndex == 18) {
                    drawImageSimple(g, lastScore - 9, (boardTop2 - 3) + 1, cloudImages[12]);
                    drawImageSimple(g, lastScore - 8, ((boardTop2 - 3) + 9) + 1, cloudImages[20]);
                    drawImageSimple(g, (lastScore - 8) + 7, (((boardTop2 - 3) + 9) + 9) + 1, cloudImages[21]);
                    drawImageSimple(g, (lastScore - 9) + 8, ((boardTop2 - 3) + 4) + 1, cloudImages[22]);
                }
                drawImageSimple(g, lastScore - 36, (boardTop2 - 20) - 25, wolfImages[22]);
                drawImageSimple(g, lastScore - 12, (boardTop2 - 20) - 9, wolfImages[20]);
                break;
            case 3:
                drawImageSimple(g, (lastScore - 9) - 2, (boardTop2 - 3) - 2, cloudImages[24]);
                drawImageSimple(g, lastScore - 5, (boardTop2 - 3) + 24, cloudImages[13]);
                drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[11]);
                drawImageSimple(g, (boardRight2 + 14), (boardBottom2 - 3) + 24, cloudImages[2]);
                if (chapterIndex == 2) {
                    drawImageSimple(g, ((boardRight2 + 14) - 5), (boardBottom2 - 3) + 24, cloudImages[8]);
                    drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[0]);
                    drawImageSimple(g, boardRight2 + 9, (boardBottom2 - 3) + 8, cloudImages[9]);
                    drawImageSimple(g, (boardRight2 + 9) + 10, ((boardBottom2 - 3) + 5) - 0, cloudImages[22]);
                } else if (chapterIndex == 7) {
                    drawImageSimple(g, boardRight2 + 9, (boardBottom2 - 3) + 1, cloudImages[0]);
                    drawImageSimple(g, boardRight2 + 9, ((boardBottom2 - 3) + 8) + 1, cloudImages[9]);
                    drawImageSimple(g, (boardRight2 + 9) + 8, (((boardBottom2 - 3) + 8) + 5) + 1, cloudImages[10]);
                    drawImageSimple(g, (boardRight2 + 9) + 10, ((boardBottom2 - 3) + 5) + 1, cloudImages[22]);
                }
                drawImageSimple(g, boardRight2 - 15, (boardBottom2 - 20) - 25, wolfImages[22]);
                drawImageSimple(g, boardRight2 + 9, (boardBottom2 - 20) - 9, wolfImages[20]);
                break;
            case 4:
                if (chapterIndex == 13) {
                    drawImageSimple(g, lastScore - 5, (boardTop2 - 3) + 24, cloudImages[13]);
                } else {
                    drawImageSimple(g, lastScore - 6, ((boardTop2 - 3) + 23) - 0, cloudImages[18]);
                }
                drawImageSimple(g, lastScore - 9, boardTop2 - 3, cloudImages[11]);
                if (pieceSpeedB == 3) {
                    drawImageSimple(g, (boardRight2 + 14), (boardBottom2 - 3) + 24, cloudImages[3]);
                } else {
                    drawImageSimple(g, boardRight2 + 12, ((boardBottom2 - 3) + 23) - 0, cloudImages[7]);
                }
                drawImageSimple(g, boardRight2 + 9, boardBottom2 - 3, cloudImages[1]);
                break;
        }
        if (pieceMode == 4) {
            switch (confirmIndex) {
                // Each side shows 3 - confirmIndex marks: three for 0, two for 1 and one for 2.
                // They are stacked 5 pixels apart, starting 15 above the anchor. Any other
                // confirmIndex draws none.
                case 0:
                    for (drawX = 0; drawX < 3; drawX++) {
                        drawImageSimple(g, lastScore - 5, (boardTop2 - 15) + (drawX * 5), buttonImages[19]);
                        drawImageSimple(g, boardRight2 + 15, (boardBottom2 - 15) + (drawX * 5), buttonImages[19]);
                    }
                    break;
                case 1:
                    for (drawX = 0; drawX < 2; drawX++) {
                        drawImageSimple(g, lastScore - 5, (boardTop2 - 15) + (drawX * 5), buttonImages[19]);
                        drawImageSimple(g, boardRight2 + 15, (boardBottom2 - 15) + (drawX * 5), buttonImages[19]);
                    }
                    break;
                case 2:
                    for (drawX = 0; drawX < 1; drawX++) {
                        drawImageSimple(g, lastScore - 5, (boardTop2 - 15) + (drawX * 5), buttonImages[19]);
                        drawImageSimple(g, boardRight2 + 15, (boardBottom2 - 15) + (drawX * 5), buttonImages[19]);
                    }
                    break;
            }
        }
        // subState 1 shows the two menu-side images. Every other value shows only the background
        // image in the right-hand slot.
        if (subState == 1) {
            drawImageSimple(g, originX, (bottomY3 - 14) + 50, menuImage);
            drawImageSimple(g, (panelRight - 25) + 64, (bottomY3 - 14) + 50, gameOverImage);
        } else {
            if (colorMode != 3) {
                // 16711680 is 0xFF0000, pure red in the 0xRRGGBB form that Graphics.setColor
                // takes. colorMode 3 leaves the current colour unchanged.
                g.setColor(16711680);
            }
            drawImageSimple(g, (panelRight - 25) + 64, (bottomY3 - 14) + 50, backgroundImage);
        }
    }

    void paintCharacter(Graphics g) {
        // The block is hidden in pieceMode 1 because paintHud2 draws it there itself when
        // confirmIndex is 1. It is also hidden when boardMode is 1 or 4.
        if (pieceMode != 1) {
            if (boardMode == 1 || boardMode == 4) {
                return;
            }
            drawImageSimple(g, charX, charY, blockImages[branchCount]);
        }
    }

    public void handleEvent(int type, int arg) {
        switch (type) {
            case 1:
                bulletCount++;
                // Fires only on the exact thirtieth event. Later events keep counting past 30
                // without moving the cursor again. arg is ignored.
                if (bulletCount == 30) {
                    cursorRow = 8;
                    cursorCol = 2;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void handleAction(int id, int arg) {
        switch (id) {
            case 0:
                // Drops these two image references before the small layout and title text are set
                // up.
                wolfImages[0] = null;
                wolfImages[27] = null;
                resetLayoutSmall();
                loadTitleText();
                playSound(8, true);
                return;
            case 1:
                if (animFrame3 == 0) {
                    animFrame3 = 1;
                } else {
                    animFrame3 = 0;
                }
                // animPhase climbs by one per call and stops at 2, while animFrame3 keeps
                // toggling.
                if (animPhase < 2) {
                    animPhase++;
                    return;
                }
                return;
            case 2:
                // Only arg -5 tears down. The static references are nulled before releaseOffscreen
                // runs, and then the cursor moves to row 8, column 3.
                if (arg == -5) {
                    animFrame3 = 0;
                    animPhase = 0;
                    backBuffer2 = null;
                    offscreenGraphics = null;
                    releaseOffscreen();
                    cursorRow = 8;
                    cursorCol = 3;
                    return;
                }
                return;
            default:
                return;
        }
    }

    // The key handlers for the game, title, stage and level-select screens.

    public void handleGameKey(int screenType, int keyCode) {
        switch (screenType) {

            case 0:
                resetGameState();
                loadTitleText();
                loadMenuImages();
                break;



            // Each press flips animFrame3 between 0 and 1.
            case 1:
                if (animFrame3 == 0) {
                    animFrame3 = 1;
                } else {
                    animFrame3 = 0;
                }
                break;



            case 2:
                // In subState 3 the keys only cycle currentMode among 3, 4 and 5, unless the mode
                // is 1. Left goes 3→5→4→3 and right goes 3→4→5→3. Any other value falls to 4 on
                // left and to 3 on right.
                if (subState == 3 && currentMode != 1) {


                    switch (keyCode) {
                        // Leaves subState 3 and also clears pauseFlag, which would otherwise block
                        // every key in the other branch.
                        case KEY_SOFT_RIGHT:
                            currentMode = MODE_NONE;
                            subState = 1;
                            pauseFlag = 0;
                            return;
                        case KEY_LEFT:
                            // Mode cycling is ignored unless keyHeld2 is set.
                            if (!keyHeld2) {
                                return;
                            }


                            if (currentMode == MODE_MENU) {
                                currentMode = 5;
                            } else if (currentMode == 4) {
                                currentMode = MODE_MENU;
                            } else {
                                currentMode = 4;
                            }
                            return;
                        case KEY_RIGHT:
                            if (!keyHeld2) {
                                return;
                            }


                            if (currentMode == MODE_MENU) {
                                currentMode = 4;
                            } else if (currentMode == 4) {
                                currentMode = 5;
                            } else {
                                currentMode = MODE_MENU;
                            }
                            return;


                        default:
                            return;
                    }


                } else {


                    // While pauseFlag is 1, no key has any effect outside subState 3.
                    if (pauseFlag == 1) {
                        return;
                    }


                    switch (keyCode) {
                        case KEY_SOFT_RIGHT:
                            if (bonusCount2 == 0) {
                                if (optionIndex == 1 || optionIndex == 2) {
                                    levelPos = 0;
                                    optionIndex = 0;
                                    subState = 0;
                                } else if (optionIndex == 3) {
                                    levelPos = 0;
                                    optionIndex = 2;
                                    subState = 0;
                                } else {
                                    levelPos = 0;
                                    optionIndex = 0;
                                    subState = 1;
                                }
                            } else if (bonusCount2 == 1) {
                                if (levelPos == 1) {
                                    levelPos = 0;
                                    cursorOffset = 0;
                                    subState = 0;
                                } else if (levelPos == 0) {
                                    levelPos = 0;
                                    optionIndex = 0;
                                    subState = 1;
                                }
                            } else if (bonusCount2 == 3) {
                                // Commits the three edited settings to bestScores[1], [6] and [2]
                                // and saves them. The working copies are then zeroed, and the
                                // looping sound 8 is restarted after the settings screen stopped
                                // it.
                                if (subState == 0) {
                                    bestScores[1] = levelStart;
                                    bestScores[6] = optionIndex;
                                    bestScores[2] = difficultyLevel;
                                    levelStart = 0;
                                    optionIndex = 0;
                                    difficultyLevel = 0;
                                    saveRecords();
                                    levelPos = 0;
                                    subState = 1;
                                    playSound(8, true);
                                }
                            } else if (bonusCount2 == 4) {
                                subState = 1;
                            } else if (bonusCount2 == 5) {
                                cursorOffset = 0;
                                levelPos = 0;
                                actionDelay = 0;
                                subState = 1;
                            }
                            // Every -7 press ends with isNewGame cleared, whichever page it came
                            // from.
                            isNewGame = false;
                            return;
                        case KEY_FIRE:
                            switch (bonusCount2) {
                                case 0:
                                    if (subState != 0) {
                                        subState = 0;
                                        return;
                                    }
                                    // On the main menu page, levelPos 0 is the continue row and 1 is
                                    // the new-game row. optionIndex 0 means no choice is open, 1
                                    // or 2 is a pending choice, and 3 is the reset prompt.
                                    if (levelPos == 0) {
                                        animFrame3 = 0;
                                        animPhase = 0;
                                        // With no stored chapter in bestScores[8], the continue
                                        // row goes straight to the same cursor pair the reset
                                        // uses.
                                        if (bestScores[8] == 0) {
                                            releaseMenuImages();
                                            cursorRow = 8;
                                            cursorCol = 4;
                                            return;
                                        }
                                        if (optionIndex > 0) {
                                            if (optionIndex == 1) {
                                                bonusCount2 = 0;
                                                levelPos = 0;
                                                optionIndex = 0;
                                                cursorOffset = 0;
                                                cursorOffset = 0;
                                                // bestScores[8] of 0 to 6 gives a chapter of 1 to 7.
                                                // A value of 7 would index past chapterRanges, so it
                                                // wraps to chapter 1 and clears bestScores[9].
                                                if (bestScores[8] == 7) {
                                                    bestScores[9] = 0;
                                                    animTick = 1;
                                                } else {
                                                    animTick = bestScores[8] + 1;
                                                }
                                                releaseMenuImages();
                                                cursorRow = 8;
                                                cursorCol = 5;
                                                return;
                                            }
                                            // From choice 2, fire opens the reset prompt
                                            // (optionIndex 3) instead of acting; in the prompt
                                            // fire does nothing.
                                            if (optionIndex != 3) {
                                                optionIndex = 3;
                                            }
                                            return;
                                        }
                                        optionIndex = 1;
                                        return;
                                    }
                                    if (levelPos == 1) {
                                        animFrame3 = 0;
                                        animPhase = 0;
                                        animTick = 0;
                                        updateBackground();
                                        releaseMenuImages();
                                        cursorRow = 8;
                                        cursorCol = 6;
                                    }
                                    return;
                                case 1:
                                    // Leaving subState here preselects the first entry of page 1.
                                    if (subState != 0) {
                                        subState = 0;
                                        levelPos = 0;
                                        optionIndex = 1;
                                        return;
                                    }
                                    if (levelPos == 0) {
                                        if (optionIndex == 1) {
                                            // The chosen entry sets cursorOffset to the low end of its
                                            // range: 0, 3 or 6.
                                            levelPos = 1;
                                            cursorOffset = 0;
                                        } else if (optionIndex == 2) {
                                            levelPos = 1;
                                            cursorOffset = 3;
                                        } else {
                                            levelPos = 1;
                                            cursorOffset = 6;
                                        }
                                    }
                                    return;
                                case 2:
                                    cursorRow = 333;
                                    return;
                                case 3:
                                    // Opening the settings page stops the sound and reloads the
                                    // working copies from bestScores, the reverse of the save done
                                    // by -7.
                                    stopSound();
                                    isNewGame = true;
                                    if (subState != 0) {
                                        subState = 0;
                                        levelStart = bestScores[1];
                                        optionIndex = bestScores[6];
                                        difficultyLevel = bestScores[2];
                                    }
                                    return;
                                case 4:
                                    if (subState != 0) {
                                        subState = 0;
                                    }
                                    return;
                                case 5:
                                    if (subState != 0) {
                                        cursorOffset = 10;
                                        subState = 0;
                                    }
                                    return;
                                case 6:
                                    cursorRow = 222;
                                    return;
                                default:
                                    return;
                            }
                        case KEY_DOWN:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    // Inside a pending choice, up and down swap optionIndex
                                    // between 1 and 2 and leave 3 alone. Otherwise they toggle
                                    // levelPos between 0 and 1.
                                    if (levelPos == 0) {
                                        if (optionIndex > 0) {
                                            if (optionIndex == 1) {
                                                optionIndex = 2;
                                                return;
                                            } else if (optionIndex == 2) {
                                                optionIndex = 1;
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (levelPos == 0) {
                                            levelPos = 1;
                                            return;
                                        } else {
                                            levelPos = 0;
                                            return;
                                        }
                                    } else if (levelPos == 0) {
                                        levelPos = 1;
                                        return;
                                    } else {
                                        levelPos = 0;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    // optionIndex wraps within 1 to 3 on this page; 0 is never
                                    // produced here.
                                    if (levelPos == 0) {
                                        if (optionIndex < 3) {
                                            optionIndex++;
                                        } else {
                                            optionIndex = 1;
                                        }
                                    }
                                } else if (bonusCount2 == 3) {
                                    // After any press levelPos is 1 or 2, wrapping in both
                                    // directions. These key handlers never bring it back to row 0,
                                    // where left and right edit levelStart.
                                    levelPos++;
                                    if (levelPos > 2) {
                                        levelPos = 1;
                                    }
                                }
                            } else if (bonusCount2 < 6) {
                                bonusCount2++;
                            } else {
                                bonusCount2 = 0;
                            }
                            return;
                        case KEY_UP:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    if (levelPos == 0) {
                                        if (optionIndex > 0) {
                                            if (optionIndex == 1) {
                                                optionIndex = 2;
                                                return;
                                            } else if (optionIndex == 2) {
                                                optionIndex = 1;
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (levelPos == 0) {
                                            levelPos = 1;
                                            return;
                                        } else {
                                            levelPos = 0;
                                            return;
                                        }
                                    } else if (levelPos == 0) {
                                        levelPos = 1;
                                        return;
                                    } else {
                                        levelPos = 0;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    if (levelPos == 0) {
                                        if (optionIndex > 1) {
                                            optionIndex--;
                                        } else {
                                            optionIndex = 3;
                                        }
                                    }
                                } else if (bonusCount2 == 3) {
                                    levelPos--;
                                    if (levelPos < 1) {
                                        levelPos = 2;
                                    }
                                }
                            } else if (bonusCount2 > 0) {
                                // Reverse of the cycle above; 0 wraps to 6.
                                bonusCount2--;
                            } else {
                                bonusCount2 = 6;
                            }
                            return;
                        case KEY_RIGHT:
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (optionIndex != 1) {
                                        if (optionIndex == 2) {
                                            // The allowed cursorOffset range depends on optionIndex: 1
                                            // allows 0 to 1, 2 allows 3 to 5, and 3 allows 6 to 9.
                                            // These match the start values 0, 3 and 6 set on
                                            // selection, and the left key enforces the same lower
                                            // bounds.
                                            if (cursorOffset < 5) {
                                                cursorOffset++;
                                            }
                                        } else if (cursorOffset < 9) {
                                            cursorOffset++;
                                        }
                                    } else if (cursorOffset < 1) {
                                        cursorOffset++;
                                    }
                                } else if (bonusCount2 == 3) {
                                    // levelStart toggles between 0 and 1 on this page, and
                                    // difficultyLevel wraps within 0 to 2.
                                    if (levelPos == 0) {
                                        levelStart++;
                                        if (levelStart > 1) {
                                            levelStart = 0;
                                        }
                                    } else if (levelPos == 1) {
                                        bonusCount = 1;
                                        optionIndex++;
                                        if (optionIndex > 3) {
                                            optionIndex = 0;
                                        }
                                        // Unlike levelStart and difficultyLevel, this setting is
                                        // written to bestScores[6] at once, so leaving by -7
                                        // commits it and nothing restores an earlier value.
                                        // logoTargetY is 20 per step, for example 60 for index 3.
                                        bestScores[6] = optionIndex;
                                        logoTargetY = 20 * bestScores[6];
                                    } else if (levelPos == 2) {
                                        difficultyLevel++;
                                        if (difficultyLevel > 2) {
                                            difficultyLevel = 0;
                                        }
                                    }
                                }
                            }
                            return;
                        case KEY_LEFT:
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (optionIndex != 1) {
                                        if (optionIndex == 2) {
                                            // Lower bounds for cursorOffset are 0, 3 and 6 for
                                            // optionIndex 1, 2 and 3.
                                            if (cursorOffset > 3) {
                                                cursorOffset--;
                                            }
                                        } else if (cursorOffset > 6) {
                                            cursorOffset--;
                                        }
                                    } else if (cursorOffset > 0) {
                                        cursorOffset--;
                                    }
                                } else if (bonusCount2 == 3) {
                                    if (levelPos == 0) {
                                        levelStart--;
                                        if (levelStart < 0) {
                                            levelStart = 1;
                                        }
                                    } else if (levelPos == 1) {
                                        bonusCount = 1;
                                        optionIndex--;
                                        if (optionIndex < 0) {
                                            optionIndex = 3;
                                        }
                                        // Same immediate write to bestScores[6] as the other
                                        // direction; logoTargetY ranges from 0 to 60.
                                        bestScores[6] = optionIndex;
                                        logoTargetY = 20 * bestScores[6];
                                    } else if (levelPos == 2) {
                                        difficultyLevel--;
                                        if (difficultyLevel < 0) {
                                            difficultyLevel = 2;
                                        }
                                    }
                                }
                            }
                            return;
                        case KEY_STAR:
                            // Clears the saved progress while the reset prompt is shown
                            if (bonusCount2 == 0 && levelPos == 0 && optionIndex == 3) {
                                bestScores[0] = 2158;
                                bestScores[8] = 0;
                                bestScores[9] = 0;
                                levelPos = 0;
                                optionIndex = 0;
                                releaseMenuImages();
                                cursorRow = 8;
                                cursorCol = 4;
                                saveRecords();
                            }
                            return;
                        // Key 49 is KEY_NUM1. On the main menu any open choice from 1 to 3
                        // continues the game, not only choice 1 as with fire.
                        case KEY_NUM1:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    if (optionIndex == 0) {
                                        animFrame3 = 0;
                                        animPhase = 0;
                                        if (bestScores[8] == 0) {
                                            releaseMenuImages();
                                            cursorRow = 8;
                                            cursorCol = 4;
                                            return;
                                        } else {
                                            optionIndex = 1;
                                            return;
                                        }
                                    } else {
                                        bonusCount2 = 0;
                                        levelPos = 0;
                                        optionIndex = 0;
                                        cursorOffset = 0;
                                        // Same chapter choice as the fire key: 7 wraps to chapter
                                        // 1, anything lower moves one chapter on.
                                        if (bestScores[8] == 7) {
                                            bestScores[9] = 0;
                                            animTick = 1;
                                        } else {
                                            animTick = bestScores[8] + 1;
                                        }
                                        releaseMenuImages();
                                        cursorRow = 8;
                                        cursorCol = 5;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    if (levelPos == 0) {
                                        if (optionIndex == 1) {
                                            optionIndex = 1;
                                            levelPos = 1;
                                            cursorOffset = 0;
                                            return;
                                        } else {
                                            optionIndex = 1;
                                            levelPos = 1;
                                            cursorOffset = 0;
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else if (bonusCount2 == 3) {
                                    if (subState == 0) {
                                        return;
                                    }
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                subState = 0;
                                bonusCount2 = 0;
                                levelPos = 0;
                                optionIndex = 0;
                                return;
                            }
                        // Key 50 is KEY_NUM2. On the main menu it takes the new-game path, with
                        // the same steps as fire on levelPos 1. It opens the reset prompt only when
                        // a choice is already pending.
                        case KEY_NUM2:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    if (optionIndex == 0) {
                                        animFrame3 = 0;
                                        animPhase = 0;
                                        animTick = 0;
                                        updateBackground();
                                        releaseMenuImages();
                                        cursorRow = 8;
                                        cursorCol = 6;
                                        return;
                                    } else if (optionIndex == 3) {
                                        return;
                                    } else {
                                        optionIndex = 3;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    if (levelPos == 0) {
                                        if (optionIndex != 2) {
                                            optionIndex = 2;
                                            levelPos = 1;
                                            cursorOffset = 3;
                                            return;
                                        } else {
                                            optionIndex = 2;
                                            levelPos = 1;
                                            cursorOffset = 3;
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else if (bonusCount2 == 3) {
                                    if (subState == 0) {
                                        return;
                                    }
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                bonusCount2 = 1;
                                subState = 0;
                                levelPos = 0;
                                optionIndex = 1;
                                return;
                            }
                        // Like fire on page 2, this acts only outside subState 0.
                        case KEY_NUM3:
                            if (subState == 0) {
                                return;
                            }
                            cursorRow = 333;
                            return;
                        // Key 52 is KEY_NUM4. It stops the sound and sets isNewGame on every
                        // press, even when it then does nothing else.
                        case KEY_NUM4:
                            stopSound();
                            isNewGame = true;
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (levelPos == 0) {
                                        if (optionIndex != 3) {
                                            optionIndex = 3;
                                            levelPos = 1;
                                            cursorOffset = 6;
                                            return;
                                        } else {
                                            optionIndex = 3;
                                            levelPos = 1;
                                            cursorOffset = 6;
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                bonusCount2 = 3;
                                subState = 0;
                                levelStart = bestScores[1];
                                optionIndex = bestScores[6];
                                difficultyLevel = bestScores[2];
                                return;
                            }
                        case KEY_NUM5:
                            if (subState == 0) {
                                return;
                            }
                            bonusCount2 = 4;
                            subState = 0;
                            return;
                        case KEY_NUM6:
                            if (subState == 0) {
                                return;
                            }
                            // cursorOffset 10 matches the value fire sets when entering page 5.
                            bonusCount2 = 5;
                            cursorOffset = 10;
                            subState = 0;
                            return;
                        // Like fire on page 6, this acts only outside subState 0.
                        case KEY_NUM7:
                            if (subState == 0) {
                                return;
                            }
                            cursorRow = 222;
                            return;
                        // Key 35 is KEY_POUND. It backs out of the reset prompt to choice 2, the
                        // same as -7 does there.
                        case KEY_POUND:
                            if (bonusCount2 == 0 && optionIndex == 3) {
                                levelPos = 0;
                                optionIndex = 2;
                                subState = 0;
                                return;
                            }
                            return;
                        default:
                            return;
                    }


                }


            default:
                return;
        }
    }


    public void handleTitleKey(int screenType, int keyCode) {
        switch (screenType) {
            case 0:
                setupStage();
                loadIntroImages();
                playSound(8, true);
                return;
            case 1:
                // bonusCount2 wraps within 0 to 3, 3 to 6 and 6 to 9 for bubbleY 1, 2 and 3. Only
                // the upper bound is checked, so a value below the range start climbs into it
                // before wrapping.
                if (bubbleY == 1) {
                    bonusCount2++;
                    if (bonusCount2 > 3) {
                        bonusCount2 = 0;
                    }
                } else if (bubbleY == 2) {
                    bonusCount2++;
                    if (bonusCount2 > 6) {
                        bonusCount2 = 3;
                    }
                } else if (bubbleY == 3) {
                    bonusCount2++;
                    if (bonusCount2 > 9) {
                        bonusCount2 = 6;
                    }
                }
                return;
            case 2:
                switch (keyCode) {
                    case KEY_FIRE:
                        // cursorOffset runs 0 to 1 on bubbleY 1, 2 to 3 on 2, and 4 to 5 on 3. Passing
                        // the top of one range moves bubbleY on and sets cursorOffset to the next
                        // range's start.
                        if (bubbleY == 1) {
                            cursorOffset++;
                            if (cursorOffset > 1) {
                                bubbleY = 2;
                                cursorOffset = 2;
                            }
                        } else if (bubbleY == 2) {
                            cursorOffset++;
                            if (cursorOffset > 3) {
                                bubbleY = 3;
                                cursorOffset = 4;
                            }
                        } else if (bubbleY == 3) {
                            cursorOffset++;
                            // After the last page everything is reset and the game starts at
                            // chapter 1 (animTick 1).
                            if (cursorOffset > 5) {
                                cursorOffset = 0;
                                bonusCount2 = 0;
                                bubbleY = 0;
                                animTick = 1;
                                releaseIntroImages();
                                cursorRow = 8;
                                cursorCol = 5;
                            }
                        }
                        return;
                    // Skips the rest and starts at chapter 1, with the same cursor pair as
                    // finishing normally.
                    case KEY_POUND:
                        cursorOffset = 0;
                        animTick = 1;
                        releaseIntroImages();
                        cursorRow = 8;
                        cursorCol = 5;
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    void handleStageKey(int screenType, int keyCode) {
        switch (screenType) {
            case 0:
                setupMenu();
                loadEndingImages();
                return;
            case 1:
                // bonusCount2 wraps within 9 to 11 for bubbleY 4 and 12 to 14 for bubbleY 5, with
                // only the upper bound checked.
                if (bubbleY == 4) {
                    bonusCount2++;
                    if (bonusCount2 > 11) {
                        bonusCount2 = 9;
                    }
                } else if (bubbleY == 5) {
                    bonusCount2++;
                    if (bonusCount2 > 14) {
                        bonusCount2 = 12;
                    }
                }
                return;
            case 2:
                switch (keyCode) {
                    case KEY_FIRE:
                        // cursorOffset runs up to 6 on bubbleY 4, then bubbleY 5 starts at 7. One more
                        // press past 7 releases the credit images and moves to cursorCol 3.
                        if (bubbleY == 4) {
                            cursorOffset++;
                            if (cursorOffset > 6) {
                                bubbleY = 5;
                                cursorOffset = 7;
                                return;
                            }
                            return;
                        } else if (bubbleY == 5) {
                            cursorOffset++;
                            if (cursorOffset > 7) {
                                releaseCreditsImages();
                                cursorOffset = 0;
                                bonusCount2 = 0;
                                bubbleY = 0;
                                cursorRow = 8;
                                cursorCol = 3;
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    case KEY_POUND:
                        releaseCreditsImages();
                        cursorOffset = 0;
                        bubbleY = 0;
                        cursorRow = 8;
                        cursorCol = 3;
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    public void handleLevelKey(int screenType, int keyCode) {
        switch (screenType) {
            // updateBackground and the dialog images come before layoutLevel and setupLevelSelect
            // in this setup.
            case 0:
                updateBackground();
                loadDialogImages();
                layoutLevel();
                setupLevelSelect();
                return;
            case 2:
                // Keys are ignored while needsRedraw is nonzero.
                if (needsRedraw == 0) {
                    switch (keyCode) {
                        case KEY_FIRE:
                            // animTick must be 1 to 7 here, since it selects row animTick - 1 of
                            // the seven chapterRanges rows. For example, animTick 2 uses {35, 49},
                            // so levelStart stops advancing at 49.
                            if (levelStart < chapterRanges[animTick - 1][1]) {
                                levelStart++;
                                cursorOffset = (cursorPos = levelStart);
                                // animFrame3 flips only when the step count actually changes, so
                                // two entries with equal counts keep the same frame.
                                if (levelPos != stepCounts[levelStart]) {
                                    if (animFrame3 == 0) {
                                        animFrame3 = 1;
                                    } else {
                                        animFrame3 = 0;
                                    }
                                }
                                // stepCounts is indexed up to the last chapter end, so it must
                                // hold at least 122 entries.
                                levelPos = stepCounts[levelStart];
                                // When the next entry has the same step count, the cursor skips
                                // one extra entry. For example, if stepCounts[5] equals
                                // stepCounts[6], moving from 4 lands on 6. Only one entry is
                                // skipped per press, cursorOffset keeps the first index, and the skip
                                // never lands on the chapter's last entry.
                                if (levelStart + 1 < chapterRanges[animTick - 1][1] && levelPos == stepCounts[levelStart + 1]) {
                                    cursorPos++;
                                    levelStart++;
                                    levelPos = stepCounts[levelStart];
                                    return;
                                }
                                return;
                            }
                            // Past the chapter end, fire leaves the screen, resetting the same
                            // fields as key 35 and setting colorMode 2.
                            animFrame3 = 0;
                            animPhase = 0;
                            bonusCount2 = 0;
                            levelPos = 0;
                            levelStart = 0;
                            cursorOffset = 0;
                            cursorPos = 0;
                            colorMode = 2;
                            releaseDialogImages();
                            cursorRow = 8;
                            cursorCol = 6;
                            return;
                        // Leaves at once from any position, with the same reset as reaching the
                        // chapter end.
                        case KEY_POUND:
                            animFrame3 = 0;
                            animPhase = 0;
                            bonusCount2 = 0;
                            levelPos = 0;
                            levelStart = 0;
                            cursorOffset = 0;
                            cursorPos = 0;
                            colorMode = 2;
                            releaseDialogImages();
                            cursorRow = 8;
                            cursorCol = 6;
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Game screen and loop. The image tables are static arrays filled per screen from packed resources
     * and released by nulling their entries.
     */
   
   /**
    * eventType 0 loads a stage's assets, 1 advances play while subState is 1, and 2 handles a key.
    * Keys use the Canvas codes ('#' 35, '*' 42, digits '1' to '4' as 49 to 52) plus the device's
    * negative navigation codes.
    */
   public void handleKey(final int eventType, final int keyCode) {
      switch (eventType) {
         case 0:
            // All stage assets are loaded before initLevel. The background comes first because it
            // also releases the other background set.
            this.updateBackground();
            this.loadGameImages();
            this.loadGameInfoImages();
            this.loadPlayerImages();
            this.initEmpty();
            this.initLevel();
            break;
         case 1:
            if (GameCanvas.subState == 1) {
               this.updateGame();
               break;
            }
            break;
         case 2:
            // In the stage 9 popup, '#' drops every stage asset and resets to stage 0, while '*'
            // only closes the popup. Both set subState to 1, so the check below also hands the
            // same key to handleKey2 during this same call.
            if (GameCanvas.subState == 2 && GameCanvas.stage == 9) {
               switch (keyCode) {
                  case KEY_POUND: {
                     this.releaseMenuPopups();
                     this.releaseStage1Background();
                     this.releaseSnowBackground();
                     this.releaseBlockImages();
                     this.releaseGameInfoObjects();
                     this.releasePlayerImages();
                     this.emptyHook2();
                     GameCanvas.subState = 1;
                     GameCanvas.stage = 0;
                     GameCanvas.animPhase = 0;
                     GameCanvas.bubbleY = 0;
                     GameCanvas.animFrame2 = 0;
                     GameCanvas.ifCount = 0;
                     this.cursorRow = 8;
                     this.cursorCol = 3;
                     break;
                  }
                  case KEY_STAR: {
                     this.releaseMenuPopups();
                     GameCanvas.subState = 1;
                     GameCanvas.bonusCount2 = 0;
                     GameCanvas.animFrame2 = 0;
                     GameCanvas.ifCount = 0;
                     GameCanvas.backgroundType = 0;
                     this.cursorRow = 8;
                     this.cursorCol = 6;
                     break;
                  }
               }
            }
            if (GameCanvas.subState == 1) {
               this.handleKey2(keyCode);
               break;
            }
            // colorMode 3 accepts only -7, which returns to play without a new game and loops
            // sound 8.
            if (GameCanvas.colorMode == 3) {
               if (keyCode == KEY_SOFT_RIGHT) {
                  GameCanvas.subState = 1;
                  GameCanvas.colorMode = 2;
                  this.isNewGame = false;
                  this.applyDifficulty();
                  this.playSound(8, true);
                  break;
               }
               break;
            }
            else if (GameCanvas.colorMode == 0) {
               // colorMode 0 is a four-entry menu, with bubbleX 0 to 3 marking the highlighted
               // entry and wrapping at both ends. Key -5 runs the same branch as the direct key
               // for that entry: -7 or '1' for 0, '2' for 1, '3' for 2 and '4' for 3.
               switch (keyCode) {
                  case KEY_SOFT_RIGHT: {
                     this.releaseTitleImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorKind == 107) {}
                     GameCanvas.bubbleX = 0;
                     GameCanvas.colorMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case KEY_NUM1: {
                     this.releaseTitleImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorKind == 107) {}
                     GameCanvas.colorMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case KEY_UP: {
                     --GameCanvas.bubbleX;
                     if (GameCanvas.bubbleX < 0) {
                        GameCanvas.bubbleX = 3;
                        break;
                     }
                     break;
                  }
                  case KEY_DOWN: {
                     ++GameCanvas.bubbleX;
                     if (GameCanvas.bubbleX > 3) {
                        GameCanvas.bubbleX = 0;
                        break;
                     }
                     break;
                  }
                  case KEY_NUM4: {
                     this.cursorRow = 111;
                     break;
                  }
                  case KEY_NUM2: {
                     GameCanvas.bubbleX = 1;
                     GameCanvas.colorMode = 1;
                     GameCanvas.bonusCount2 = 1;
                     GameCanvas.levelPos = 0;
                     GameCanvas.optionIndex = 1;
                     break;
                  }
                  case KEY_NUM3: {
                     GameCanvas.bubbleX = 2;
                     GameCanvas.colorMode = 1;
                     GameCanvas.bonusCount2 = 3;
                     // Settings are edited on working copies: bestScores[1] goes to levelStart (0
                     // or 1), [6] to optionIndex (0 to 3) and [2] to difficultyLevel (0 to 2).
                     // They are written back only when -7 leaves the settings screen.
                     GameCanvas.levelStart = GameCanvas.bestScores[1];
                     GameCanvas.optionIndex = GameCanvas.bestScores[6];
                     GameCanvas.difficultyLevel = GameCanvas.bestScores[2];
                     break;
                  }
                  case KEY_FIRE: {
                     if (GameCanvas.bubbleX == 0) {
                        this.releaseTitleImages();
                        GameCanvas.bonusCount2 = 0;
                        if (GameCanvas.actorKind == 107) {}
                        GameCanvas.bubbleX = 0;
                        GameCanvas.colorMode = 2;
                        GameCanvas.subState = 1;
                        this.isNewGame = false;
                        this.applyDifficulty();
                        this.playSound(8, true);
                        break;
                     }
                     if (GameCanvas.bubbleX == 1) {
                        GameCanvas.colorMode = 1;
                        GameCanvas.bonusCount2 = 1;
                        GameCanvas.levelPos = 0;
                        GameCanvas.optionIndex = 1;
                        break;
                     }
                     if (GameCanvas.bubbleX == 2) {
                        GameCanvas.colorMode = 1;
                        GameCanvas.bonusCount2 = 3;
                        GameCanvas.levelStart = GameCanvas.bestScores[1];
                        GameCanvas.optionIndex = GameCanvas.bestScores[6];
                        GameCanvas.difficultyLevel = GameCanvas.bestScores[2];
                        break;
                     }
                     if (GameCanvas.bubbleX == 3) {
                        this.cursorRow = 111;
                        break;
                     }
                     break;
                  }
                  default: {
                     break;
                  }
               }
               break;
            }
            else if (GameCanvas.colorMode == 1) {
               switch (keyCode) {
                  case KEY_SOFT_RIGHT: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.levelPos == 1) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.cursorOffset = 0;
                           GameCanvas.colorMode = 1;
                           break;
                        }
                        if (GameCanvas.levelPos == 0) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.optionIndex = 0;
                           GameCanvas.colorMode = 0;
                           break;
                        }
                        break;
                     }
                     else {
                        // colorMode is always 1 in this branch, so this guard never breaks. Any
                        // bonusCount2 other than 1 copies the working values back into bestScores
                        // and saves.
                        if (GameCanvas.bonusCount2 != 3 && GameCanvas.colorMode != 1) {
                           break;
                        }
                        GameCanvas.bestScores[1] = GameCanvas.levelStart;
                        GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                        GameCanvas.bestScores[2] = GameCanvas.difficultyLevel;
                        GameCanvas.levelStart = 0;
                        GameCanvas.optionIndex = 0;
                        GameCanvas.difficultyLevel = 0;
                        this.saveRecords();
                        GameCanvas.levelPos = 0;
                        GameCanvas.colorMode = 0;
                        break;
                     }
                  }
                  case KEY_FIRE: {
                     switch (GameCanvas.bonusCount2) {
                        case 1: {
                           if (GameCanvas.colorMode == 0) {
                              GameCanvas.colorMode = 1;
                              GameCanvas.levelPos = 0;
                              GameCanvas.optionIndex = 1;
                              break;
                           }
                           if (GameCanvas.colorMode == 1 && GameCanvas.levelPos == 0) {
                              if (GameCanvas.optionIndex == 1) {
                                 GameCanvas.levelPos = 1;
                                 GameCanvas.cursorOffset = 0;
                              }
                              else if (GameCanvas.optionIndex == 2) {
                                 GameCanvas.levelPos = 1;
                                 GameCanvas.cursorOffset = 3;
                              }
                              else {
                                 GameCanvas.levelPos = 1;
                                 GameCanvas.cursorOffset = 6;
                              }
                              break;
                           }
                           break;
                        }
                        default: {
                           break;
                        }
                     }
                     break;
                  }
                  // Keys -1 and -2 step backward and forward. In the list, optionIndex cycles 1 to
                  // 3 only while levelPos is 0; in settings, levelPos cycles 0 to 2.
                  case KEY_UP: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.levelPos == 0) {
                           if (GameCanvas.optionIndex > 1) {
                              --GameCanvas.optionIndex;
                           }
                           else {
                              GameCanvas.optionIndex = 3;
                           }
                           break;
                        }
                        break;
                     }
                     else if (GameCanvas.bonusCount2 == 3) {
                        --GameCanvas.levelPos;
                        if (GameCanvas.levelPos < 0) {
                           GameCanvas.levelPos = 2;
                           break;
                        }
                        break;
                     }
                     else {
                        break;
                     }
                  }
                  case KEY_DOWN: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.levelPos == 0) {
                           if (GameCanvas.optionIndex < 3) {
                              ++GameCanvas.optionIndex;
                           }
                           else {
                              GameCanvas.optionIndex = 1;
                           }
                           break;
                        }
                        break;
                     }
                     else if (GameCanvas.bonusCount2 == 3) {
                        ++GameCanvas.levelPos;
                        if (GameCanvas.levelPos > 2) {
                           GameCanvas.levelPos = 0;
                           break;
                        }
                        break;
                     }
                     else {
                        break;
                     }
                  }
                  // Inside a list item, -3 and -4 keep cursorOffset in that item's range: item 1
                  // uses 0 to 1, item 2 uses 3 to 5 and item 3 uses 6 to 9. These ranges match the
                  // starting offsets 0, 3 and 6 set on entry.
                  case KEY_LEFT: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.optionIndex == 1) {
                           if (GameCanvas.cursorOffset > 0) {
                              --GameCanvas.cursorOffset;
                           }
                           break;
                        }
                        if (GameCanvas.optionIndex == 2) {
                           if (GameCanvas.cursorOffset > 3) {
                              --GameCanvas.cursorOffset;
                              break;
                           }
                           break;
                        }
                        else {
                           if (GameCanvas.cursorOffset > 6) {
                              --GameCanvas.cursorOffset;
                              break;
                           }
                           break;
                        }
                     }
                     else if (GameCanvas.bonusCount2 == 3) {
                        // levelStart toggles between 0 and 1 in both directions.
                        if (GameCanvas.levelPos == 0) {
                           --GameCanvas.levelStart;
                           if (GameCanvas.levelStart < 0) {
                              GameCanvas.levelStart = 1;
                              break;
                           }
                           break;
                        }
                        else if (GameCanvas.levelPos == 1) {
                           // A volume change enables playSound by setting bonusCount to 1, and it
                           // takes effect at once. The step goes straight into bestScores[6], and
                           // logoTargetY becomes 20 times the step; step 3 gives 60, which
                           // playSound turns into 100.
                           this.bonusCount = 1;
                           --GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex < 0) {
                              GameCanvas.optionIndex = 3;
                           }
                           GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                           GameCanvas.logoTargetY = 20 * GameCanvas.bestScores[6];
                           break;
                        }
                        else {
                           if (GameCanvas.levelPos == 2) {
                              // difficultyLevel cycles 0 to 2 and wraps at both ends.
                              --GameCanvas.difficultyLevel;
                              if (GameCanvas.difficultyLevel < 0) {
                                 GameCanvas.difficultyLevel = 2;
                                 break;
                              }
                              break;
                           }
                           break;
                        }
                     }
                     else {
                        break;
                     }
                  }
                  case KEY_RIGHT: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.optionIndex == 1) {
                           if (GameCanvas.cursorOffset < 1) {
                              ++GameCanvas.cursorOffset;
                           }
                           break;
                        }
                        if (GameCanvas.optionIndex == 2) {
                           if (GameCanvas.cursorOffset < 5) {
                              ++GameCanvas.cursorOffset;
                              break;
                           }
                           break;
                        }
                        else {
                           if (GameCanvas.cursorOffset < 9) {
                              ++GameCanvas.cursorOffset;
                              break;
                           }
                           break;
                        }
                     }
                     else if (GameCanvas.bonusCount2 == 3) {
                        if (GameCanvas.levelPos == 0) {
                           ++GameCanvas.levelStart;
                           if (GameCanvas.levelStart > 1) {
                              GameCanvas.levelStart = 0;
                              break;
                           }
                           break;
                        }
                        else if (GameCanvas.levelPos == 1) {
                           // Same as the left key but upward, with step 3 wrapping back to 0.
                           this.bonusCount = 1;
                           ++GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex > 3) {
                              GameCanvas.optionIndex = 0;
                           }
                           GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                           GameCanvas.logoTargetY = 20 * GameCanvas.bestScores[6];
                           break;
                        }
                        else {
                           if (GameCanvas.levelPos == 2) {
                              ++GameCanvas.difficultyLevel;
                              if (GameCanvas.difficultyLevel > 2) {
                                 GameCanvas.difficultyLevel = 0;
                                 break;
                              }
                              break;
                           }
                           break;
                        }
                     }
                     else {
                        break;
                     }
                  }
                  // Digit keys jump straight into list item 1, 2 or 3, but only from the top of
                  // the list (levelPos 0). Both branches set the same values.
                  case KEY_NUM1: {
                     if (GameCanvas.bonusCount2 == 1 && GameCanvas.levelPos == 0) {
                        if (GameCanvas.optionIndex != 1) {
                           GameCanvas.optionIndex = 1;
                           GameCanvas.levelPos = 1;
                           GameCanvas.cursorOffset = 0;
                           break;
                        }
                        GameCanvas.optionIndex = 1;
                        GameCanvas.levelPos = 1;
                        GameCanvas.cursorOffset = 0;
                        break;
                     }
                     else {
                        break;
                     }
                  }
                  case KEY_NUM2: {
                     if (GameCanvas.bonusCount2 == 1 && GameCanvas.levelPos == 0) {
                        if (GameCanvas.optionIndex != 2) {
                           GameCanvas.optionIndex = 2;
                           GameCanvas.levelPos = 1;
                           GameCanvas.cursorOffset = 3;
                           break;
                        }
                        GameCanvas.optionIndex = 2;
                        GameCanvas.levelPos = 1;
                        GameCanvas.cursorOffset = 3;
                        break;
                     }
                     else {
                        break;
                     }
                  }
                  case KEY_NUM3: {
                     if (GameCanvas.bonusCount2 != 1 || GameCanvas.levelPos != 0) {
                        break;
                     }
                     if (GameCanvas.optionIndex != 3) {
                        GameCanvas.optionIndex = 3;
                        GameCanvas.levelPos = 1;
                        GameCanvas.cursorOffset = 6;
                        break;
                     }
                     GameCanvas.optionIndex = 3;
                     GameCanvas.levelPos = 1;
                     GameCanvas.cursorOffset = 6;
                     break;
                  }
                  default: {
                     break;
                  }
               }
               break;
            }
            else {
               break;
            }
        }
    }

    // Reads "count" images starting at entry "start" of a packed .mpng file,
    // in which each entry is a 16-bit little-endian length followed by PNG data.
    public void loadImages(final Image[] images, final String name, int start, int count) {
        // i counts file entries from zero, so each image lands in the array slot equal to its
        // entry number. For example, start 40 and count 1 skip entries 0 to 39 and fill
        // images[40]. The array must therefore have at least start + count slots.
        int i = 0;
        try {
            DataInputStream stream = new DataInputStream(this.getClass().getResourceAsStream("/res/img/" + name + ".mpng"));
            while (i < start) {
                // The length comes low byte first. Bytes 16 and 2 give 16 + 2 * 256 = 528 data
                // bytes to skip before the next entry.
                stream.skipBytes(stream.read() | stream.read() << 8);
                ++i;
            }
            // Because this is a do-while, at least one entry is always read, so a count of 0 still
            // loads entry start.
            do {
                int length = (stream.read() | stream.read() << 8);
                final byte[] data = new byte[length];
                stream.readFully(data, 0, length);
                images[i] = Image.createImage(data, 0, length);
                ++i;
            } while (i < start + count);
            stream.close();
        }
        catch (Exception ex) {
            System.out.println("Images Loading Fail");
        }
    }
   
   public void loadTitleImages() {
      try {
         // Collecting first gives images dropped by the release methods a chance to be reclaimed
         // before new ones are decoded. The other loaders do the same.
         System.gc();
         this.loadImages(GameCanvas.spriteImages2, "TitleTile", 0, 48);
         this.loadImages(GameCanvas.wolfImages, "gameText", 0, 31);
         this.loadImages(GameCanvas.buttonImages, "npc", 0, 51);
         this.loadImages(GameCanvas.cloudImages, "player", 0, 28);
      }
      catch (Exception ex) {
         System.out.println("logo Image Load Fail");
      }
   }
   
   public void loadTitleText() {
      try {
         this.loadImages(GameCanvas.menuImages, "menuText", 40, 1);
         this.loadImages(GameCanvas.menuImages, "menuText", 42, 1);
      }
      catch (Exception ex) {
         System.out.println("titletile Image Load Fail");
      }
   }
   
   public void loadMenuImages() {
      try {
         // Entry 42 may already be held from loadTitleText. Dropping it before the collection
         // avoids keeping two copies while entries 37 to 42 are read again.
         GameCanvas.menuImages[42] = null;
         System.gc();
         this.loadImages(GameCanvas.menuImages, "menuText", 0, 18);
         this.loadImages(GameCanvas.menuImages, "menuText", 19, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 24, 3);
         this.loadImages(GameCanvas.menuImages, "menuText", 28, 3);
         this.loadImages(GameCanvas.menuImages, "menuText", 33, 3);
         this.loadImages(GameCanvas.menuImages, "menuText", 37, 6);
         this.loadImages(GameCanvas.spriteImages, "gameInf", 23, 7);
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 8);
         this.loadImages(GameCanvas.digitImages3, "menuNum", 0, 10);
      }
      catch (Exception ex) {
         System.out.println("Menu Image Fail");
      }
   }
   
   public void loadIntroImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.spriteImages, "gameInf", 55, 11);
         this.loadImages(GameCanvas.menuImages, "menuText", 26, 2);
      }
      catch (Exception ex) {
         System.out.println("Intro Image Loading Fail!");
      }
   }
   
   public void loadStage1Background() {
      try {
         System.gc();
         this.loadImages(GameCanvas.houseImages, "s1_back", 0, 47);
      }
      catch (Exception ex) {
         System.out.println("Back Image Loading Fail!");
      }
   }
   
   public void loadSnowBackground() {
      try {
         System.gc();
         this.loadImages(GameCanvas.ballImages, "s3_back", 0, 31);
      }
      catch (Exception ex) {
         System.out.println("Back(Snow) Image Loading Fail!");
      }
   }
   
   public void loadDialogImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.menuImages, "menuText", 36, 4);
         this.loadImages(GameCanvas.menuImages, "menuText", 18, 1);
         this.loadImages(GameCanvas.menuImages, "menuText", 21, 1);
         this.loadImages(GameCanvas.menuImages, "menuText", 26, 1);
         this.loadImages(GameCanvas.menuImages, "menuText", 32, 1);
      }
      catch (Exception ex) {
         System.out.println("Dialog Image Loading Fail!");
      }
   }
   
   public void loadGameImages() {
      try {
         System.gc();
         // Screens up to 160 pixels high use the block set, and taller ones use block176.
         if (GameCanvas.screenHeight < 161) {
            this.loadImages(GameCanvas.blockImages, "block", 0, 6);
         }
         else {
            this.loadImages(GameCanvas.blockImages, "block176", 0, 6);
         }
         this.menuImage = Image.createImage("/res/img/menu.png");
         this.gameOverImage = Image.createImage("/res/img/pause.png");
         this.backgroundImage = Image.createImage("/res/img/re.png");
      }
      catch (Exception ex) {
         System.out.println("Game Imag Loading Fail!");
      }
   }
   
   public void loadGameInfoImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.spriteImages, "gameInf", 0, 55);
         this.loadImages(GameCanvas.spriteImages, "gameInf", 66, 6);
         this.loadImages(GameCanvas.spriteImages, "gameInf", 82, 4);
         this.loadImages(GameCanvas.tileImages, "obj", 0, 28);
      }
      catch (Exception ex) {
         System.out.println("gameimages2 Fail!");
      }
   }
   
   public void loadPlayerImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.digitImages, "numberImg", 0, 11);
         this.loadImages(GameCanvas.comboNumImages, "comboNum2", 0, 10);
         this.loadImages(GameCanvas.menuImages, "menuText", 30, 1);
         this.loadImages(GameCanvas.characterImages, "wolf", 0, 18);
      }
      catch (Exception ex) {
         System.out.println("GamePlayer Fail!");
      }
   }
   
   public void initEmpty() {
   }
   
   public void loadPopupImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 8);
         this.loadImages(GameCanvas.menuImages, "menuText", 1, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 9, 9);
         this.loadImages(GameCanvas.menuImages, "menuText", 19, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 26, 1);
         this.loadImages(GameCanvas.menuImages, "menuText", 28, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 35, 1);
      }
      catch (Exception ex) {
         System.out.println("popup box Fail!");
      }
   }
   
   public void loadEndImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 16);
         this.loadImages(GameCanvas.menuImages, "menuText", 22, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 39, 2);
         this.loadImages(GameCanvas.menuImages, "menuText", 26, 1);
      }
      catch (Exception ex) {
         System.out.println("End Images Fail!");
      }
   }
   
   public void loadEndingImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.spriteImages, "gameInf", 55, 11);
         this.loadImages(GameCanvas.menuImages, "menuText", 27, 1);
      }
      catch (Exception ex) {
         System.out.println("Ending Images Fail!");
      }
   }
   
   public void releaseOffscreen() {
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseMenuImages() {
      for (int i = 0; i < 43; ++i) {
         if (GameCanvas.menuImages[i] != null) {
            GameCanvas.menuImages[i] = null;
         }
      }
      for (int j = 0; j < 8; ++j) {
         GameCanvas.bubbleImages[j] = null;
      }
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseIntroImages() {
      // Frees gameInf entries 55 to 65, the range loaded by loadIntroImages and loadEndingImages.
      for (int i = 55; i < 66; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      GameCanvas.menuImages[27] = null;
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseDialogImages() {
      GameCanvas.menuImages[36] = null;
      GameCanvas.menuImages[37] = null;
      GameCanvas.menuImages[38] = null;
      GameCanvas.menuImages[18] = null;
      GameCanvas.menuImages[21] = null;
      GameCanvas.menuImages[26] = null;
      GameCanvas.menuImages[32] = null;
   }
   
   public void emptyHook() {
   }
   
   public void releaseMenuPopups() {
      for (int i = 0; i < 8; ++i) {
         GameCanvas.bubbleImages[i] = null;
      }
      for (int j = 8; j < 16; ++j) {
         if (GameCanvas.bubbleImages[j] != null) {
            GameCanvas.bubbleImages[j] = null;
         }
      }
      GameCanvas.menuImages[22] = null;
      GameCanvas.menuImages[23] = null;
      GameCanvas.menuImages[39] = null;
      GameCanvas.menuImages[26] = null;
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseTitleImages() {
      GameCanvas.menuImages[1] = null;
      GameCanvas.menuImages[2] = null;
      for (int i = 9; i < 18; ++i) {
         GameCanvas.menuImages[i] = null;
      }
      GameCanvas.menuImages[19] = null;
      GameCanvas.menuImages[20] = null;
      GameCanvas.menuImages[26] = null;
      GameCanvas.menuImages[28] = null;
      GameCanvas.menuImages[29] = null;
      GameCanvas.menuImages[35] = null;
      for (int j = 0; j < 8; ++j) {
         GameCanvas.bubbleImages[j] = null;
      }
   }
   
   public void releaseCreditsImages() {
      for (int i = 55; i < 66; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      GameCanvas.menuImages[27] = null;
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseStage1Background() {
      for (int i = 0; i < 47; ++i) {
         if (GameCanvas.houseImages[i] != null) {
            GameCanvas.houseImages[i] = null;
         }
      }
   }
   
   public void releaseSnowBackground() {
      for (int i = 0; i < 31; ++i) {
         GameCanvas.ballImages[i] = null;
      }
   }
   
   public void releaseBlockImages() {
      for (int i = 0; i < 6; ++i) {
         GameCanvas.blockImages[i] = null;
      }
      this.menuImage = null;
      this.gameOverImage = null;
   }
   
   public void releaseGameInfoObjects() {
      for (int i = 0; i < 86; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      for (int j = 0; j < 28; ++j) {
         GameCanvas.tileImages[j] = null;
      }
   }
   
   public void releasePlayerImages() {
      for (int i = 0; i < 11; ++i) {
         GameCanvas.digitImages[i] = null;
      }
      for (int j = 0; j < 10; ++j) {
         GameCanvas.comboNumImages[j] = null;
      }
      GameCanvas.menuImages[30] = null;
      for (int k = 0; k < 18; ++k) {
         GameCanvas.characterImages[k] = null;
      }
   }
   
   public void emptyHook2() {
   }
   
   /**
    * Replaces any current music with tune soundIndex. Nothing plays while bonusCount is 0 or while
    * the stored volume step bestScores[6] is 0.
    */
   public void playSound(final int soundIndex, final boolean loop) {
      if (this.bonusCount == 0) {
         return;
      }
      try {
         if (GameCanvas.bestScores[6] == 0) {
            return;
         }
         // When bestScores[1] is 0 and cursorRow is 6, only sound 8 may play outside stages 9 and
         // 10.
         if (GameCanvas.bestScores[1] == 0 && this.cursorRow == 6 && GameCanvas.stage != 9 && GameCanvas.stage != 10 && soundIndex != 8) {
            return;
         }
         // The previous player is stopped and closed first, so at most one Player is held at a
         // time.
         this.stopSound();
         // Index 8 gives /res/snd/snd_008.MID. The "00" prefix is fixed, so index 10 gives
         // snd_0010.MID.
         String s = "/res/snd/snd_00" + String.valueOf(soundIndex) + ".MID";
         this.musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream(s), "audio/midi");
         // The player must be realized before getControl, which throws IllegalStateException on an
         // unrealized player. Prefetching before start shortens the start delay.
         this.musicPlayer.realize();
         this.musicPlayer.prefetch();
         if (loop) {
            // A loop count of -1 repeats the tune until it is stopped.
            this.musicPlayer.setLoopCount(-1);
         }
         else {
            this.musicPlayer.setLoopCount(1);
         }
         VolumeControl vol = (VolumeControl)this.musicPlayer.getControl("VolumeControl");
         // map the stored volume step to the actual player level
         if (GameCanvas.logoTargetY == 20) {
        	 GameCanvas.logoTargetY = 30;
         }
         else if (GameCanvas.logoTargetY == 40) {
        	 GameCanvas.logoTargetY = 70;
         }
         else if (GameCanvas.logoTargetY == 60) {
        	 GameCanvas.logoTargetY = 100;
         }
         // The mapping above writes back into logoTargetY. A later call therefore sees 30, 70 or
         // 100 and passes it through unchanged. For example, step 2 is stored as 40 and becomes 70
         // here; step 0 stays 0.
         vol.setLevel(GameCanvas.logoTargetY);
         System.out.println("mVolLevel============================" + GameCanvas.logoTargetY);
         this.musicPlayer.start();
      }
      catch (Exception ex2) {
         System.out.println("Sound Play Fail!");
      }
   }
   
   /**
    * Synchronized on this canvas. The player is stopped, deallocated and closed in that order, and
    * the field is cleared so repeated calls do nothing.
    */
   public synchronized void stopSound() {
      try {
         if (this.musicPlayer != null) {
            this.musicPlayer.stop();
            this.musicPlayer.deallocate();
            this.musicPlayer.close();
            this.musicPlayer = null;
         }
      }
      catch (Exception ex) {
         System.out.println("Sound Stop Fail!!");
      }
   }
   
   /**
    * Builds the path in the shared pathBuffer; for example, "menu" gives /res/img/menu.png. Any
    * failure returns null, so callers must check the result.
    */
   public Image loadImage(final String s) {
      try {
         GameCanvas.pathBuffer.setLength(0);
         GameCanvas.pathBuffer.append("/res/img/").append(s).append(".png");
         return Image.createImage(GameCanvas.pathBuffer.toString());
      }
      catch (Exception ex) {
         return null;
      }
   }
   
   /**
    * The loop runs this canvas's run() on a new thread, and each call starts another thread.
    */
   public void startGameLoop() {
      new Thread(this).start();
   }
    
    /**
     * A nonzero even animTick selects the snow set (backgroundType 6); 0 or an odd value selects
     * stage 1 (type 0). For example, 2 and 4 give snow, while 0 and 3 give stage 1. The other set
     * is released before loading, so both are not requested at once.
     */
    private void updateBackground() {
        if (GameCanvas.animTick != 0 && GameCanvas.animTick % 2 == 0) {
            releaseStage1Background();
            GameCanvas.backgroundType = 6;
            loadSnowBackground();
        } else {
            releaseSnowBackground();
            GameCanvas.backgroundType = 0;
            loadStage1Background();
        }
    }


	/**
	 * Loads ten 4-byte big-endian ints from records 1..10 into bestScores[0..9]. Any exception
	 * from any read, including a missing store, drops into the default path below.
	 */
	public void loadRecords() {
		try {
			RecordStore recordStore = null;
			recordStore = RecordStore.openRecordStore("ThreePigs", false);
			// Record 1 is read but its contents are ignored; slot 0 is always set to 2158, and
			// saveRecords always writes 2158 back.
			byte[] arrby = recordStore.getRecord(1);
			bestScores[0]=2158;
			arrby = recordStore.getRecord(2);
			bestScores[1] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(3);
			bestScores[2] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(4);
			bestScores[3] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(5);
						bestScores[4] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(6);
						bestScores[5] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(7);
			bestScores[6] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(8);
			bestScores[7] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(9);
						bestScores[8] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(10);
						bestScores[9] = readIntAt(arrby,0);
			recordStore.closeRecordStore();

		} catch (Exception exception) {
			// no saved data yet: create the default records
			try {
				RecordStore recordStore = null;
				recordStore = RecordStore.openRecordStore("ThreePigs", true);
				// In a new store addRecord hands out ids from 1 upward, so record n+1 ends up
				// holding bestScores[n]. The write order below must match the reads above.
				byte[] arrby = new byte[4];
				arrby = writeInt(2158, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(1, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(1, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(3, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				bestScores[0] = 2158;
				bestScores[1] = 1;
				bestScores[2] = 1;
				bestScores[3] = 0;
				bestScores[4] = 0;
				bestScores[5] = 0;
				bestScores[6] = 3;
				bestScores[7] = 0;
				bestScores[8] = 0;
				bestScores[9] = 0;
				recordStore.closeRecordStore();

			} catch (Exception exception2) {
			}

		}
	}

	/**
	 * setRecord only replaces records 1..10 that already exist. Any failure is swallowed and
	 * nothing reports it.
	 */
	public void saveRecords() {
		try {
			RecordStore recordStore = null;
			recordStore = RecordStore.openRecordStore("ThreePigs", true);

			byte[] arrby = new byte[4];
			arrby = writeInt(2158, arrby, 0);
			recordStore.setRecord(1, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[1], arrby, 0);
			recordStore.setRecord(2, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[2], arrby, 0);
			recordStore.setRecord(3, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[3], arrby, 0);
			recordStore.setRecord(4, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[4], arrby, 0);
			recordStore.setRecord(5, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[5], arrby, 0);
			recordStore.setRecord(6, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[6], arrby, 0);
			recordStore.setRecord(7, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[7], arrby, 0);
			recordStore.setRecord(8, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[8], arrby, 0);
			recordStore.setRecord(9, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[9], arrby, 0);
			recordStore.setRecord(10, arrby, 0, arrby.length);
			recordStore.closeRecordStore();
		} catch (Exception exception) {
		}

	}



	public void applyDifficulty() {


		// Values 0, 1 and 2 give bonus 150, 100 and 50. Any other value leaves bonusScore as it
		// was.
		switch (bestScores[2]) {
			case 2:
				bonusScore = 50;
				break;
			case 0:
				bonusScore = 150;
				break;
			case 1:
				bonusScore = 100;
				break;

		}




		if (bestScores[1] == 0) {


			playSound(8,true);
		} else if (bestScores[1] == 1) {



		}


	}






	private int readInt(DataInputStream dataInputStream) throws IOException {
		int num = 0;

		// Big-endian: bytes 00 00 08 6E read as 2158. Throws EOFException if fewer than 4 bytes
		// remain.
		num = (dataInputStream.readByte() & 0xFF) << 24
				| (dataInputStream.readByte() & 0xFF) << 16

				| (dataInputStream.readByte() & 0xFF) << 8

				| (dataInputStream.readByte() & 0xFF);

		return num;
	}

	/**
	 * Result lies in [lower, upper). The unsigned shift keeps the dividend non-negative. upper ==
	 * lower throws ArithmeticException.
	 */
	private int randomRange(int lower, int upper) {
		int offset;

		// 保证rand非负
		offset = (random.nextInt() >>> 1) % (upper - lower);

		return offset + lower;
	}

	/**
	 * Writes dest[pos..pos+3] big-endian into the same array it returns. For example, 2158 becomes
	 * 00 00 08 6E.
	 */
	public byte[] writeInt(int val, byte[] dest, int pos) {
		dest[pos] = (byte)( val >> 24 );
		dest[pos + 1] = (byte)( val >> 16);

		dest[pos + 2] = (byte)( val >> 8);

		dest[pos + 3] = (byte)( val);

		return dest;
	}

	public int readIntAt(byte[] val, int pos) {


		// 这里都是按大端顺序处理成整型的
		return ((val[pos] & 0xFF) << 24) +
				((val[pos + 1] & 0xFF) << 16) +

				((val[pos + 2] & 0xFF) << 8) +

				((val[pos + 3] & 0xFF) << 0);
	}

	public void updateGame() {




		int num1 = 60;
		int num2 = 65;
		int num3 = 78;


		// With tileWidth 17 all three energy thresholds are lower: 40/55/56 instead of 60/65/78.
		if (tileWidth==17) {
			num1=40 ;
			num2=55 ;
			num3=56 ;



		}

		parityCounter++;
		if (energy>num1) {
				if (bubbleState==1) {
				bubbleState=2;
					diveCount=0;
			}else{
				// diveCount only runs outside the end stages 7..10. It triggers bubbleState 2 every
				// num2 ticks while energy stays above num1.
				if (stage != 7 && (stage != 8 && stage != 9) && stage != 10) {
					diveCount++;
					if (diveCount == num2) {
						bubbleState = 2;
						diveCount = 0;
					}
				}
			}
		}

		// Reaching num3 energy ends the run. The score goes to slot 3 when animTick is 0, or to
		// slot 4 otherwise.
		if (energy >= num3 && stage !=9) {

			if (animTick  == 0) {
				if (bestScores[3] < score) {
					bestScores[3] = score;
					saveRecords();
				}
			} else {
				if (bestScores[4] < score) {
					bestScores[4] = score;
				}
				saveRecords();
			}
			pauseFlag = 1;
			stage = 7;
			needsRedraw = 1;
		}



		animateCursor();
		updateGameState();
		// 游戏状态
		switch (stage) {
			case 0:

				frameCounter2++;
				// Waits 20 ticks (0..19) before play begins in stage 1.
				if (frameCounter2 > 19) {
					emptyHook();
					frameCounter2 = 0;
					pauseFlag = 0;
					musicVolume = 0;
					animFrame4 = 0;
					actorKind = 100;
					stage = 1;
				}



				break;
			case 1:

				updateMode();
				updateMoveState();
				moveArm();
				break;
			case 2:
				if (dialogDelay == 3)
					updateMode();
				updateMoveState();
				moveArm();
				break;
			case 3:
				placeCursor();
				updateMoveState();
				moveArm();
				break;
			case 4:
				updateMode();
				updateMoveState();
				moveArm();
				break;
			case 5:
				updateScroll();

				resetState();
				break;
			case 6:
				updateMode();
				break;
			case 7:

				bubbleState = 0;

				musicVolume = 2;
				// These guards make the setup run once on entering the stage. Without them the
				// counters would be reset on every tick.
				if (actorKind != 114) {
					animFrame4 = 17;
					delay = 14;
					actorKind = 114;
				}
				if (pieceMode != 4) {

					confirmIndex = 0;
					chapterIndex = 12;
					pieceSpeedB = 14;
					cancelIndex = 20;
					pieceMode = 4;
				}

				updateMode();
				updateScroll();
				break;
			case 8:

				musicVolume = 2;
				if (actorKind != 114) {
					animFrame4 = 17;
					delay = 14;
					actorKind = 114;
				}
				if (pieceMode != 4) {

					confirmIndex = 0;
					chapterIndex = 12;
					pieceSpeedB = 14;
					cancelIndex = 20;
					pieceMode = 4;
				}
				updateMode();

				break;
			case 9:

				animState = 5;
				musicVolume=2;
				animFrame2 = 0;
				ifCount = 0;

				updateCounters();

				break;
			case 10:

				animState = 5;
				musicVolume=2;
				animFrame2 = 0;
				ifCount = 0;

				updateCounters();

				break;
		}
	}



	/**
	 * Codes 49..54 are the MIDP key codes for digits 1..6. The negative codes are handled
	 * alongside them in the same groups.
	 */
	void handleKey2(int paramInt) {
		switch (paramInt) {
			case KEY_SOFT_LEFT:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					isNewGame = true;

					loadPopupImages();
					if (actorKind == 107) {

					}

					bubbleX = 0;

					levelPos = 0;
					levelStart = 0;

					optionIndex = 0;
					subState = 0;
					colorMode = 0;
					stopSound();
				}
				break;
			case KEY_SOFT_RIGHT:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					if (colorMode != 3) {

						subState = 0;

						colorMode = 3;
						stopSound();
					}
				}
				break;
			case KEY_FIRE:
			case KEY_NUM2:

			case KEY_NUM5:

				// When actorKind is 100 or 113, the key toggles difficulty between 20 and 21. Any
				// other difficulty value becomes 20.
				if ( actorKind != 100 && actorKind != 113) {
					if (stage == 10) {

						// True for animTick values 0..7.
						if (animTick-1 < 7) {


							releaseMenuPopups();



							animPhase=0;
							animFrame2 = 0;
							ifCount = 0;

							cursorRow=8;
							cursorCol=5;
							break;
						}else{
							releaseMenuPopups();
							releaseStage1Background();
							releaseSnowBackground();
							releaseBlockImages();
							releaseGameInfoObjects();
							releasePlayerImages();
							emptyHook2();
							animPhase=0;
							animTick=1;
							animFrame2 = 0;
							ifCount = 0;

							cursorRow=8;
							cursorCol=7;
							break;
						}
					}else if (stage == 9) {


						if (subState == 1) {

							subState = 2;
						}
						break;

					} else if (stage == 7) {
						loadEndImages();
						if (animTick  == 0) {
							if (bestScores[3] < score) {
								bestScores[3] = score;
							}
							saveRecords();
						} else {
							if (bestScores[4] < score) {
								bestScores[4] = score;
							}
							saveRecords();
						}


						stage = 9;
						animFrame3 = 0;
						animPhase = 0;



						playSound(8, true);
						hungerLevel = 1;
						bonusScore = 300;
						break;
					}
					break;
				}

				if (difficulty == 20) {
					difficulty = 21;
				} else {
					difficulty = 20;
					break;
				}
				break;
			case KEY_RIGHT:
			case KEY_NUM3:
			case KEY_NUM6:
				// A press acts only while pauseFlag is 0 and then sets it to 1. Further presses
				// are ignored until stage 0 or the stage-5 scroll clears it.
				if (pauseFlag == 0) {
					pauseFlag = 1;
					if (animFlag == 0 && actorKind != 107 && actorKind != 108) {
						if (sideFlag != 1) {
							pieceSpeedB = 10;
							confirmIndex = 0;
							pieceMode = 3;
							break;
						}
						if (actorKind == 112) {
							if (activeCount < 1) {
								advanceStage();
							} else {
								blueValue = 116;
								resetState();
							}

							counter = 0;
							resetFlag = 0;
							musicVolume = 0;
						}

						pendingFlag = 1;
						actorKind = 117;

						selectColumn();
						if (animState == 1) {
							updateMoveState();
						}



					}else if(actorKind == 107 && animFrames == 6) {
						hitFlag = 1;
						delay = 7;
						altSprite = 6;
						bonusLevel = 0;
						score += 50;

						pauseFlag = 1;
					}
				}
				break;
			case KEY_LEFT:
			case KEY_NUM1:
			case KEY_NUM4:

				if (pauseFlag == 0) {
					pauseFlag = 1;
					if (animFlag == 0 && actorKind != 107 && actorKind != 108) {
						if (sideFlag != 0) {

							chapterIndex = 8;
							confirmIndex = 0;
							pieceMode = 2;
							break;
						}
						if (actorKind == 112) {
							if (activeCount < 1) {
								advanceStage();
							} else {
								blueValue = 116;
								resetState();
							}

							counter = 0;
							resetFlag = 0;
							musicVolume = 0;
						}

						pendingFlag = 1;
						actorKind = 117;

						selectColumn();
						if (animState == 1) {
							updateMoveState();
						}
					} else if(actorKind == 107 && animFrames == 4) {
						hitFlag = 1;
						delay = 7;
						altSprite = 5;
						bonusLevel = 0;
						score += 50;

						pauseFlag = 1;
					}
				}
				break;

		}
	}



	public void refreshVisibleRows() {


		// Copies the 5 visible rows starting at table row animIndex, taken from the table chosen
		// by animTick. animTick values outside 0..7 leave tileGrid unchanged.
		for (drawX = animIndex; drawX < animIndex + 5; drawX++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				switch (animTick) {
					case 0:
						tileGrid[drawX - animIndex][colIndex] = stateTableA[drawX][colIndex];
						break;
					case 1:
						tileGrid[drawX - animIndex][colIndex] = stateTableB[drawX][colIndex];
						break;
					case 2:
						tileGrid[drawX - animIndex][colIndex] = stateTableC[drawX][colIndex];
						break;
					case 3:
						tileGrid[drawX - animIndex][colIndex] = stateTableD[drawX][colIndex];
						break;
					case 4:
						tileGrid[drawX - animIndex][colIndex] = stateTableE[drawX][colIndex];
						break;
					case 5:
						tileGrid[drawX - animIndex][colIndex] = stateTableF[drawX][colIndex];
						break;
					case 6:
						tileGrid[drawX - animIndex][colIndex] = stateTableG[drawX][colIndex];
						break;
					case 7:
						tileGrid[drawX - animIndex][colIndex] = stateTableH[drawX][colIndex];
						break;
				}

			}

		}


		// Adds the non-empty cells of row rowIndex to activeCount without clearing it first.
		for (drawX = 0; drawX < 6; drawX++) {
			if (tileGrid[rowIndex][drawX]!=0)
				activeCount++;
		}


	}

	void updateScroll() {

		if (stage == 5) {

			if (pauseFlag != 1)
				pauseFlag = 1;
			needsRedraw = 1;
			// coinValue counts the remaining scroll ticks. While it is positive, every y
			// coordinate moves by scrollStep. The first group stops moving once ifCount reaches
			// mapX.
			coinValue--;
			if (coinValue > 0) {
				if (ifCount < mapX) {
					boxY += scrollStep;
					groundY += scrollStep;
					menuY += scrollStep;
					bombCount += scrollStep;
					angelCount += scrollStep;
					fruitCount += scrollStep;
					lowerY += scrollStep;
					offsetH += scrollStep;
					bottomY2 += scrollStep;


				}
				hookY += scrollStep;
				armY += scrollStep;
				boardTop += scrollStep;
				actorY += scrollStep;
			} else {
				coinCount = 3;
				coinValue = 4;


				// Shifts the view up three table rows. The old rows 0..1 become rows 3..4, and
				// rows 0..2 are reloaded from the table. For example, animIndex 6 becomes 3: table
				// rows 3..5 fill rows 0..2, and old table rows 6..7 sit in rows 3..4.
				animIndex -= 3;
				// The copy is needed because shifting rows in place would overwrite rows before
				// they are moved.
				int[][] tempTiles = new int[5][6];
				for (drawX = 0; drawX < 5; drawX++) {
					for (colIndex = 0; colIndex < 6; colIndex++) {
						tempTiles[drawX][colIndex] = tileGrid[drawX][colIndex];
					}
				}
				for (drawX = 0; drawX < 2; drawX++) {


					for (colIndex = 0; colIndex < 6; colIndex++) {
						tileGrid[drawX + 3][colIndex] = tempTiles[drawX][colIndex];
					}
				}


				if (animIndex < 0)
					animIndex = 0;


				for (drawX = animIndex; drawX < animIndex + 3; drawX++) {


					for (colIndex = 0; colIndex < 6; colIndex++) {


						switch (animTick) {
							case 0:
								tileGrid[drawX - animIndex][colIndex] = stateTableA[drawX][colIndex];
								break;
							case 1:
								tileGrid[drawX - animIndex][colIndex] = stateTableB[drawX][colIndex];
								break;
							case 2:
								tileGrid[drawX - animIndex][colIndex] = stateTableC[drawX][colIndex];
								break;
							case 3:
								tileGrid[drawX - animIndex][colIndex] = stateTableD[drawX][colIndex];
								break;
							case 4:
								tileGrid[drawX - animIndex][colIndex] = stateTableE[drawX][colIndex];
								break;
							case 5:
								tileGrid[drawX - animIndex][colIndex] = stateTableF[drawX][colIndex];
								break;
							case 6:
								tileGrid[drawX - animIndex][colIndex] = stateTableG[drawX][colIndex];
								break;
							case 7:
								tileGrid[drawX - animIndex][colIndex] = stateTableH[drawX][colIndex];
								break;
						}

					}

				}


				stage = 1;
				actorKind = 100;
				pauseFlag = 0;

				initTiles();
				musicVolume = 0;
			}
		} else if (stage == 7) {
			if (animFrame3 == 0) animFrame3 = 1;
			needsRedraw = 1;

			// Holds stage 7 for 9 ticks, and the end screen starts on the 10th. shakeTicks is not
			// reset here.
			if (shakeTicks< 9) {
				shakeTicks++;
			} else {


				if (animTick  == 0) {
					if (bestScores[3] < score) {
						bestScores[3] = score;
					}
				} else if (bestScores[4] < score) {
					bestScores[4] = score;
				}
				saveRecords();
				loadEndImages();
				stage = 9;
				animFrame3 = 0;
				animPhase = 0;

				playSound(8, true);
				hungerLevel = 1;
				bonusScore = 300;
				needsRedraw = 1;
			}
		}

	}

	void updateCounters() {
		switch (stage) {
			case 9:
				animPhase++;
				if (animPhase > 1)
					animPhase = 0;



				break;
			case 10:
				// Once animFrame4 has climbed past 8 it alternates 8, 9, 8, 9.
				animFrame4++;
				if (animFrame4 > 9) {
					animFrame4 = 8;
				}

				break;



		}
	}



	void selectColumn() {
		animFrame4 = 0;
		// Ceiling division gives a 1-based column. For example, an offset of 43 with tileWidth 21
		// gives 2 with remainder 1, so column 3. Columns 0 and 7 are off the 6-column board.
		selectedCol = (gridTop + 5 - originX2) / tileWidth;
		if ((gridTop + 5 - originX2) % tileWidth != 0) {

			selectedCol++;
		}
		if (selectedCol == 0 || selectedCol == 7) {
			moveMode = 1;
		} else if ((tileGrid[rowIndex + 1][selectedCol - 1] == 0 && (selectedCol == 1 || tileGrid[rowIndex][selectedCol - 2] <= 0) && (selectedCol == 6 || tileGrid[rowIndex][selectedCol] <= 0))) {
			moveMode = 1;

		}
		// A cell value of -1 or above in the chosen column forces mode 2 and overrides mode 1.
		// Mode 0 is therefore reached only for negative cells that fail the fall test.
		if (selectedCol > 0 && selectedCol < 7 && tileGrid[rowIndex][selectedCol - 1] > -1) {
			moveMode = 2;

		}
		switch (moveMode) {
			case 0:

				dropX = originX2 + (selectedCol - 1) * tileWidth;
				bonus = dropX + tileWidth;
				// The cell values -1..-5 map to branchCount 1..5. Any other value keeps the
				// previous branchCount.
				switch (tileGrid[rowIndex][selectedCol - 1]) {
					case -1:
						branchCount  = 1;


						break;
					case -2:
						branchCount = 2;

						break;
					case -3:
						branchCount  = 3;

						break;
					case -4:
						branchCount  = 4;


						break;
					case -5:
						branchCount  = 5;

						break;
				}


				if(tileWidth==21){
					// The pixel offset of the right tile edge from gridTop+5 picks dialogDelay: 2
					// near either end of the tile, 1 between the ends and the middle, 0 in the
					// middle. Offsets outside the ranges leave it unchanged.
					if((bonus - (gridTop + 5) - 1>=0 && bonus - (gridTop + 5) - 1<=4)||(bonus - (gridTop + 5) - 1>=16 && bonus - (gridTop + 5) - 1<=20)){
						dialogDelay=2;
					}else if((bonus - (gridTop + 5) - 1>=5 && bonus - (gridTop + 5) - 1<=8)||(bonus - (gridTop + 5) - 1>=12 && bonus - (gridTop + 5) - 1<=15)){
						dialogDelay=1;
					}else if((bonus - (gridTop + 5) - 1>=9 && bonus - (gridTop + 5) - 1<=11)){
						dialogDelay=0;
					}
				}else {
					// For other widths the same banding covers offsets 0..16.
					switch (bonus - (gridTop + 5) - 1) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 13:
						case 14:
						case 15:
						case 16:
							dialogDelay = 2;
							break;
						case 4:
						case 5:
						case 6:
						case 10:
						case 11:
						case 12:
							dialogDelay = 1;
							break;
						case 7:
						case 8:
						case 9:
							dialogDelay = 0;
							break;
					}
				}

				actorKind = 117;
				stage = 2;

				if (sideFlag == 0) {
					chapterIndex = 15;
				} else {

					pieceSpeedB = 4;
				}
				confirmIndex= 0;
				frameCounter2 = 0;
				pieceMode= 1;
				initCursor();
				moveMode = 0;

				break;
			case 1:
				// This simply adds 2.
				energy += Math.abs(2);
				actorKind = 104;
				animFrame4 = 23;

				moveMode = 0;

				break;
			case 2:
				actorKind = 104;
				animFrame4 = 23;

				moveMode = 0;

				break;
		}
		pendingFlag = 0;
	}

	void placeBlock() {
		// Stores the branchCount found by selectColumn (1..5) in place of the negative cell, and
		// counts one active cell less.
		tileGrid[rowIndex][selectedCol - 1] = branchCount;
		activeCount--;
	}

    /**
     * Canvas holding the puzzle game. All game state is static and shared. Most methods advance one
     * tick of a state machine keyed by actorKind, animState, musicVolume or boardMode.
     */

    void advanceStage() {
        if (boardMode == 1) {
        } else if (activeCount >= 1) {
            stage = 1;
            // 100 is the char code of 'd', so this hands control back to the 'd' case of
            // updateMode, which moves the actor side to side.
            actorKind = 100;
            if (difficulty == 20)
                animFrame4 = 0;
            else
                animFrame4 = 37;
        } else {
            // Reached only when the current row has no tiles left. rowIndex must be at least 1
            // here, since the decremented value indexes tileGrid below.
            rowIndex--;
            bestLine--;
            blinkTicks++;
            // A speed boost from applyAction case 3 lasts only until the next cleared row.
            if (actorKind == 'q') {
                speedLevel--;
            }
            // Undoes the slowdown of applyAction case 2, which subtracts 2 and sets textDelay. The
            // first cleared row afterwards adds the 2 back.
            if (textDelay == 1) {
                textDelay = 0;
                speedLevel += 2;
            }
            drawX = 0;
            // activeCount is under 1 on entry to this branch, so this loop adds the non-zero cells
            // of the new row to it.
            while (drawX < 6) {
                if (tileGrid[rowIndex][drawX] != 0) {
                    activeCount++;
                }
                drawX++;
            }
            // bestLine is at least 1 on this call, which keeps the table index bestLine - 1 from
            // going below 0.
            if (bestLine > 0) {
                updateSpeedLevel();
            }
            // Passing row 0 wraps to row 3. The count above was still taken from row 0 before the
            // wrap.
            if (rowIndex < 1) {
                rowIndex = 3;
                animFrame4 = 0;
                coinCount--;
                coinValue--;
                musicVolume = 2;
                stage = 5;
                needsRedraw = 1;
                // Screens up to 160 pixels tall let ifCount climb to 8, taller ones to 6. Past the
                // cap, animFrame2 grows instead.
                if (screenHeight < 161) {
                    if (ifCount < 8) {
                        ifCount++;
                    } else {
                        animFrame2++;
                    }
                } else if (ifCount < 6) {
                    ifCount++;
                } else {
                    animFrame2++;
                }
                actorKind = 't';
                blueValue = 't';
                if (bestLine > 0) {
                    chooseTileDrop(1);
                }
            } else {
                coinCount--;
                boardTop -= scrollStep;
                actorY -= scrollStep;
                gapCounter--;
                animFrame4 = 0;
                blueValue = 't';
                actorKind = 'e';
                stage = 6;
                if (bestLine > 0) {
                    chooseTileDrop(2);
                }
            }
            // With animTick 0, the board restarts from row 35 of stateTableA once fewer than 4
            // lines remain. Other animTick values can end the run instead.
            if (animTick == 0) {
                if (bestLine < 4) {
                    boardTop -= scrollStep;
                    actorY -= scrollStep;
                    colIndex = 0;
                    while (colIndex < 6) {
                        tileGrid[0][colIndex] = stateTableA[35][colIndex];
                        colIndex++;
                    }
                    coinCount = 3;
                    coinValue = 4;
                    cursorX = 0;
                    animFrame = 35;
                    animDelay = 0;
                    animIndex = 32;
                    rowIndex = 3;
                    // bestLine is read at bestLine - 1, so 36 restarts at index 35.
                    bestLine = 36;
                    activeCount = 4;
                }
            } else {
                // Energy threshold that depends on tile size: 56 when tiles are 17 pixels wide,
                // else 78.
                int limit = tileWidth == 17 ? 56 : 78;
                if (bestLine == 0 && energy < limit) {
                    loadEndImages();
                    animFrame4 = 8;
                    blueValue = 't';
                    actorKind = 't';
                    boardMode = 5;
                    stage = 10;
                    playSound(8, true);
                    // bestScores[8] takes animTick before it is advanced below, or 0 once the
                    // stored value has reached 7.
                    if (bestScores[8] < 7) {
                        bestScores[8] = animTick;
                    } else {
                        bestScores[8] = 0;
                    }
                    // animTick stops at 8. bestScores[9] keeps the score only while animTick is
                    // still under 8 after this step.
                    if (animTick < 7) {
                        animTick++;
                    } else {
                        animTick = 8;
                    }
                    if (animTick < 8) {
                        bestScores[9] = score;
                    } else {
                        bestScores[9] = 0;
                    }
                    if (bestScores[4] < score) {
                        bestScores[4] = score;
                    }
                    // Saved after all bestScores writes, so the stored record includes this run.
                    saveRecords();
                    hungerLevel = 1;
                    needsRedraw = 1;
                }
            }
        }
    }

    /**
     * Sets speedLevel, which indexes levelCounts. animTick 0 uses cleared-row thresholds; for
     * example, blinkTicks 20 gives speed 4. Other values read scoreValues at per-animTick offsets
     * 0, 12, 24, 39, 54, 72 and 90, where each chapter's run of bestLine values (stepSizes - 1
     * rows, ending in 0) starts. bestLine must be at least 1.
     */
    void updateSpeedLevel() {
        switch (animTick) {
            case 0:
                if (blinkTicks < 6) {
                    speedLevel = 1;
                } else if (blinkTicks < 12) {
                    speedLevel = 2;
                } else if (blinkTicks < 18) {
                    speedLevel = 3;
                } else if (blinkTicks < 24) {
                    speedLevel = 4;
                } else if (blinkTicks < 35) {
                    speedLevel = 5;
                } else {
                    speedLevel = 6;
                }
                return;
            case 1:
                speedLevel = scoreValues[bestLine - 1];
                return;
            case 2:
                speedLevel = scoreValues[(bestLine - 1) + 12];
                return;
            case 3:
                speedLevel = scoreValues[(bestLine - 1) + 24];
                return;
            case 4:
                speedLevel = scoreValues[(bestLine - 1) + 39];
                return;
            case 5:
                speedLevel = scoreValues[(bestLine - 1) + 54];
                return;
            case 6:
                speedLevel = scoreValues[(bestLine - 1) + 72];
                return;
            case 7:
                speedLevel = scoreValues[(bestLine - 1) + 90];
                return;
            // animTick above 7 leaves speedLevel as it was.
            default:
                return;
        }
    }

    /**
     * Picks a tile type for the row just reached and a random column for it. mode 1 follows a wrap
     * to row 3 and tests row 0; mode 2 tests the current row. animTick outside 0 to 7 keeps the
     * previous tileType.
     */
    void chooseTileDrop(int mode) {
        switch (animTick) {
            case 0:
                tileType = actionCodes[bestLine - 1];
                break;
            case 1:
                tileType = actionSequence[bestLine - 1];
                break;
            case 2:
                tileType = actionSequence[(bestLine - 1) + 13];
                break;
            case 3:
                tileType = actionSequence[(bestLine - 1) + 26];
                break;
            case 4:
                tileType = actionSequence[(bestLine - 1) + 42];
                break;
            case 5:
                tileType = actionSequence[(bestLine - 1) + 58];
                break;
            case 6:
                tileType = actionSequence[(bestLine - 1) + 77];
                break;
            case 7:
                tileType = actionSequence[(bestLine - 1) + 96];
                break;
        }
        // A tileType of 0 or below places nothing and leaves the later state untouched.
        if (tileType > 0) {
            if (tileType == 1) {
                // parityCounter is cleared right after, so the alternate speed only shows when it
                // was odd beforehand.
                if (parityCounter % 2 == 0) {
                    dropSpeed = 2;
                } else {
                    dropSpeed = 1;
                }
            } else if (tileType == 2 || tileType == 3) {
                if (parityCounter % 2 == 0) {
                    dropSpeed = 5;
                } else {
                    dropSpeed = 3;
                }
            } else if (tileType == 4) {
                dropSpeed = 8;
            } else if (tileType == 0) {
                dropSpeed = Math.abs(random.nextInt()) % 2;
            }
            parityCounter = 0;
            drawX = 0;
            // actionCode becomes dropSpeed only when the pair appears in colorPairs. For example,
            // type 4 with speed 8 gives action 8, but type 3 with speed 5 matches nothing and the
            // old actionCode stays.
            while (drawX < 5) {
                if (colorPairs[drawX][0] == tileType && colorPairs[drawX][1] == dropSpeed) {
                    actionCode = colorPairs[drawX][1];
                }
                drawX++;
            }
            bossX = randomRange(0, 5);
            bossY = rowIndex;
            if (mode == 1) {
                // Cells that are zero or positive are taken. The drop is then cancelled by hiding
                // it with animState 5.
                if (tileGrid[0][bossX] >= 0) {
                    tileType = 0;
                    bossY = 3;
                    matchFlag = 0;
                    animState = 5;
                } else {
                    bossY = 3;
                    // Screen x of column bossX plus 2. With originX2 10, tileWidth 17 and bossX 2
                    // this is 10 + 34 + 2 = 46.
                    faceX = originX2 + (bossX * tileWidth) + 2;
                    faceY = dropCount + (tileWidth * 2) + 1;
                    matchFlag = 1;
                }
            } else if (mode == 2) {
                if (tileGrid[rowIndex][bossX] >= 0) {
                    tileType = 0;
                    matchFlag = 0;
                    animState = 5;
                } else {
                    faceX = originX2 + (bossX * tileWidth) + 2;
                    // Uses row rowIndex - 1 on screen; mode 1 above uses a fixed 2 for row 3.
                    faceY = dropCount + (tileWidth * (rowIndex - 1)) + 1;
                    matchFlag = 1;
                }
            }
        }
    }

    /**
     * State machine for the dropped item. State 0 waits for its row, 1 waits for the player's
     * column, and 2 waits for the 'g' case of updateMode. States 3 and 4 raise it, and 5 hides it.
     */
    void updateMoveState() {
        // matchFlag is set by chooseTileDrop and cleared in state 0, so it restarts the cycle for
        // each new drop.
        if (matchFlag == 1)
            animState = 0;
        switch (animState) {
            case 0:
                if (bossY == rowIndex) {
                    matchFlag = 0;
                    stepTimer = 0;
                    animState = 1;
                }
                break;

            case 1:
                stepTimer++;
                // The item is hidden on the 81st tick without a match.
                if (stepTimer > 80) {
                    stepTimer = 0;
                    animState = 5;
                } else if (selectedCol - 1 == bossX && rowIndex == bossY) {
                    if (dialogDelay == 0 || dialogDelay == 1) {
                        bossHp = 1;
                        animState = 2;
                    } else if (dialogDelay == 2) {
                        bossHp = 2;
                        animState = 2;
                    }
                }
                break;

            case 3:
                stepTimer = 0;
                animState = 4;
                faceX = screenWidth / 2;
                faceY = (screenHeight / 2) - getImageSize(spriteImages[29], 2);
                break;

            case 4:
                stepTimer++;
                if (stepTimer > 30) {
                    stepTimer = 0;
                    animState = 5;
                } else if (faceY > originY + getImageSize(spriteImages[11], 2)) {
                    // Rises 7 pixels per tick, clamped at originY plus the size of sprite 11, and
                    // is hidden after 31 ticks.
                    faceY -= 7;
                } else {
                    faceY = originY + getImageSize(spriteImages[11], 2);
                }
                break;
            case 5:
                // Parks the item off screen. -3 lies outside the grid's column and row indexes.
                faceX = -20;
                faceY = -20;
                bossX = -3;
                bossY = -3;
                break;
        }
    }

    void applyAction() {
        if (boardMode != 1) {
            // The action runs unless tickCount is a positive multiple of 5, in which case the item
            // is only hidden. Every case returns, so the hiding below is reached only then.
            if (tickCount % 5 != 0 || tickCount <= 0) {
                int limit = tileWidth == 17 ? 56 : 78;
                switch (actionCode) {
                    case 1:
                        score += 100;
                        // Integer cost of 13 % of limit: 728 / 100 = 7 for limit 56 and 1014 / 100
                        // = 10 for limit 78. Energy is clamped at 0.
                        energy -= Math.abs((13 * limit) / 100);
                        if (energy < 0) {
                            energy = 0;
                        }
                        frameCounter2 = 0;
                        animFrame4 = 8;
                        // blueValue keeps the previous actorKind before the 'n' state takes over.
                        blueValue = actorKind;
                        actorKind = 'n';
                        return;
                    case 2:
                        // Only above 1, so subtracting 2 never gives a value below 0. advanceStage
                        // adds the 2 back on the next cleared row.
                        if (speedLevel > 1) {
                            textDelay = 1;
                            speedLevel -= 2;
                            return;
                        }
                        return;
                    case 3:
                        // Capped at 8, keeping levelCounts[speedLevel] within its ten entries.
                        if (speedLevel < 8) {
                            speedLevel++;
                            animFrame4 = 20;
                            blueValue = 'q';
                            actorKind = 'q';
                            return;
                        }
                        return;
                    case 5:
                        counter = 0;
                        resetFlag = 0;
                        // Sets a window 17 pixels wide starting at actorX and forces movement
                        // toward larger x.
                        progressValue = actorX;
                        progressMax = actorX + 17;
                        difficulty = 20;
                        animFrame4 = 14;
                        energy -= Math.abs((13 * limit) / 100);
                        if (energy < 0) {
                            energy = 0;
                        }
                        blueValue = actorKind;
                        actorKind = 'p';
                        musicVolume = 2;
                        return;
                    case 8:
                        selectedCol = 1;
                        animFrame4 = 31;
                        blueValue = 'o';
                        actorKind = 'o';
                        musicVolume = 2;
                        // Costs 12 % of limit: 6 for limit 56, 9 for 78.
                        energy -= Math.abs((12 * limit) / 100);
                        if (energy < 0) {
                            energy = 0;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            animState = 5;
        }
    }

    /**
     * musicVolume is the arm phase. 0 resets it, 1 runs it, and any other value leaves the arm
     * alone until something sets the phase back to 0.
     */
    void moveArm() {
        switch (musicVolume) {
            case 0:
                gameMode = 0;
                boardMode = 0;
                musicVolume = 1;
                return;
            case 1:
                gameMode++;
                // gameMode is zeroed each time this fires, so the arm moves on every 12th call.
                if (gameMode % 12 == 0) {
                    // The hook rises 6 pixels per step, but not above actorY + 42.
                    if (hookY > actorY + 33 + 9) {
                        hookY -= 6;
                    }
                    // Once armY + 37 is at or above hookY the arm stops rising. It catches only in
                    // stage 1, with tiles left in the row, when that edge is not below actorY +
                    // 42.
                    if (armY + 37 <= hookY) {
                        if (armY + 37 > actorY + 33 + 9 || stage != 1) {
                            // nothing
                        } else if (activeCount < 1) {
                            musicVolume = 2;
                        } else {
                            frameCounter2 = 0;
                            if (actorX < boardX) {
                                direction = 0;
                            } else {
                                direction = 1;
                            }
                            gameMode = 0;
                            altSprite = 6;
                            // (actorY + 33) - 45 places armY 12 pixels above actorY.
                            armY = (actorY + 33) - 45;
                            boardMode = 1;
                            stage = 8;
                        }
                    } else {
                        altSprite++;
                        if (altSprite > 1) {
                            altSprite = 0;
                        }
                        // Slower 4-pixel steps for animTick 1 and 2, otherwise 6.
                        if (animTick == 1 || animTick == 2) {
                            armY -= 4;
                        } else {
                            armY -= 6;
                        }
                        hitCount++;
                        // After five rising steps, boardMode 2 lets updateGameState restart the
                        // arm.
                        if (hitCount > 4) {
                            hitCount = 0;
                            bulletCount = 0;
                            musicVolume = 2;
                            boardMode = 2;
                        }
                    }
                    gameMode = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Acts on boardMode. 1 becomes 4, 4 ends the run after 20 calls, 2 restarts the arm after 5
     * calls, and 3 lowers the arm and returns to play.
     */
    void updateGameState() {
        if (boardMode == 1) {
            gameMode = 0;
            boardMode = 4;
        } else if (boardMode == 2) {
            bulletCount++;
            if (bulletCount > 4) {
                hitCount = 0;
                bulletCount = 0;
                musicVolume = 0;
            }
        } else if (boardMode == 4) {
            gameMode++;
            // The best score goes to slot 3 when animTick is 0 and to slot 4 otherwise, and is
            // saved before the end screen.
            if (gameMode == 20) {
                if (animTick == 0) {
                    if (bestScores[3] < score) {
                        bestScores[3] = score;
                    }
                } else if (bestScores[4] < score) {
                    bestScores[4] = score;
                }
                saveRecords();
                pauseFlag = 1;
                bonusScore = 300;
                stage = 9;
                loadEndImages();
                playSound(8, true);
                hungerLevel = 1;
                needsRedraw = 1;
            }
        } else if (boardMode == 3) {
            frameCounter2++;
            // Lowers the arm 2 pixels a tick for 5 ticks, then 16 more when play resumes.
            if (frameCounter2 < 6) {
                armY += 2;
            } else {
                actorKind = 'd';
                pieceMode = 0;
                if (activeCount < 1) {
                    advanceStage();
                } else {
                    resetState();
                }
                frameCounter2 = 0;
                armY += 16;
                musicVolume = 0;
            }
        }
        // menuMode is 1 when the arm span armY to armY + 35 overlaps the band gridY to gridY + 27,
        // and always 0 in stage 7. With gridY 100 and armY 70, 105 > 100 gives 1.
        gridY = bottomY + 5;
        if (armY < gridY) {
            if (armY + 35 <= gridY || stage == 7) {
                menuMode = 0;
            } else {
                menuMode = 1;
            }
        } else if (armY >= gridY + 27 || stage == 7) {
            menuMode = 0;
        } else {
            menuMode = 1;
        }
    }

    /**
     * Runs one tick of the actor state stored as a char in actorKind. Finishing cases call
     * advanceStage when the row is empty, or resetState otherwise.
     */
    void updateMode() {
        switch (actorKind) {
            case 'd':
                if (pauseFlag != 0) {
                    pauseFlag = 0;
                }
                stage = 1;
                animFlag = 0;
                if (difficulty == 20) {
                    if (animFrame4 == 0) {
                        animFrame4 = 1;
                    } else {
                        animFrame4 = 0;
                    }
                } else if (animFrame4 == 38) {
                    animFrame4 = 37;
                } else {
                    animFrame4 = 38;
                }
                // Bounces between originX2 and originX2 + 6 * tileWidth, both exclusive. With
                // originX2 10 and tileWidth 17 the right edge is 112. At actorX 108 with step 5,
                // 113 fails the test, and the direction flips without moving.
                if (difficulty == 20) {
                    if (actorX + levelCounts[speedLevel] < originX2 + (tileWidth * 6)) {
                        actorX += levelCounts[speedLevel];
                        gridTop = actorX;
                        return;
                    }
                    difficulty = 21;
                    animFrame4 = 37;
                    return;
                } else if (actorX - levelCounts[speedLevel] > originX2) {
                    actorX -= levelCounts[speedLevel];
                    gridTop = actorX;
                    return;
                } else {
                    difficulty = 20;
                    animFrame4 = 0;
                    return;
                }
            case 'e':
                stage = 1;
                actorKind = 'd';
                musicVolume = 0;
                resetState();
                pauseFlag = 0;
                return;
            case 'f':
                if (frameCounter2 == 0) {
                    actorY -= 10;
                    if (difficulty == 20) {
                        charX = actorX + 13;
                        charY = actorY - 5;
                    } else {
                        charX = actorX - 13;
                        charY = actorY - 5;
                    }
                    frameCounter2++;
                    return;
                }
                frameCounter2 = 0;
                actorY += 10;
                // Snaps to dropX plus half a tile minus 5; 17-pixel tiles give dropX + 3.
                actorX = dropX + Math.abs(tileWidth / 2) - 5;
                animFrame4 = 26;
                actorKind = 'g';
                return;
            case 'g':
                // Frames 26 and 27 only place the hand sprite. At 28 the block is placed and the
                // turn passes to the other side.
                if (animFrame4 > 27) {
                    placeBlock();
                    initOffsets();
                    if (sideFlag == 0) {
                        sideFlag = 1;
                        chapterIndex = 0;
                        pieceSpeedB = 3;
                    } else {
                        sideFlag = 0;
                        chapterIndex = 1;
                        pieceSpeedB = 2;
                    }
                    updateTurn();
                    // Resolves an item waiting in state 2. dialogDelay 0 or 1 applies its action;
                    // 2 discards it.
                    if (animState == 2) {
                        if (dialogDelay == 0 || dialogDelay == 1) {
                            if (selectedCol - 1 == bossX && rowIndex == bossY) {
                                bossHp = 0;
                                animState = 3;
                                applyAction();
                            }
                        } else if (dialogDelay == 2 && selectedCol - 1 == bossX && rowIndex == bossY) {
                            bossHp = 0;
                            animState = 5;
                        }
                    }
                    updateLevel();
                    return;
                } else if (animFrame4 == 26 || animFrame4 == 27) {
                    if (difficulty == 20) {
                        charX = actorX - 4;
                        charY = (actorY + 3) - 17;
                    } else {
                        charX = actorX + 4;
                        charY = (actorY + 3) - 17;
                    }
                    if (animFrame4 != 27) {
                        // nothing
                    } else if (dialogDelay != 0) {
                        // nothing
                    } else if (tickCount >= 1 && tickCount % 5 == 0 && tickCount > 0) {
                        // nothing
                    } else if (dialogDelay != 1 && dialogDelay == 2) {
                        // nothing
                    }
                } else if (animFrame4 == 28) {
                    charX = actorX - 9;
                    charY = actorY + 16;
                }
                animFrame4++;
                return;
            case 'h':
                int updateBoard = ++animFrame4;
                // Frames 23 and 24 alternate, and after four ticks the row check runs.
                if (updateBoard > 24) {
                    animFrame4 = 23;
                }
                frameCounter2++;
                if (frameCounter2 > 3) {
                    frameCounter2 = 0;
                    // Called even with tiles left. advanceStage then only sets stage 1 and
                    // actorKind 'd' before resetState.
                    advanceStage();
                    if (activeCount > 0) {
                        resetState();
                        pauseFlag = 0;
                        return;
                    }
                    return;
                }
                return;
            case 'i':
                // Frames 8 to 10 advance on even ticks. The state ends once frameCounter2 passes
                // 7.
                if (frameCounter2 > 7) {
                    frameCounter2 = 0;
                    actorKind = 'u';
                    if (activeCount < 1) {
                        advanceStage();
                    } else {
                        resetState();
                        pauseFlag = 0;
                    }
                } else if (frameCounter2 % 2 == 0) {
                    updateBoard = ++animFrame4;
                    if (updateBoard > 10) {
                        animFrame4 = 8;
                    }
                }
                frameCounter2++;
                return;
            case 'k':
                if (pauseFlag != 0) {
                    pauseFlag = 0;
                }
                // Three phases. 0 waits until frameCounter2 passes 1, and 1 allows 11 calls for
                // hitFlag. 2 waits again, then applies difficulty and hands over with boardMode 3.
                if (bonusActive == 0) {
                    updateBoard = ++frameCounter2;
                    if (updateBoard > 1) {
                        frameCounter2 = 0;
                        bonusActive = 1;
                        animFrames = 4;
                        counter = 0;
                        return;
                    }
                    return;
                } else if (bonusActive == 1) {
                    counter++;
                    if (counter > 10) {
                        counter = 0;
                        bonusActive = 2;
                        altSprite = 4;
                        return;
                    } else if (hitFlag == 1) {
                        // With hitFlag held at 1, a bonusLevel of 0 only steps to 1. The next call
                        // acts, toggles animFrames between 4 and 6, and clears hitFlag.
                        if (bonusLevel > 2) {
                            bonusLevel = 0;
                        } else if (bonusLevel == 1) {
                            bonusLevel = 0;
                            delay = 8;
                            altSprite = 4;
                            hitFlag = 0;
                            if (animFrames == 4) {
                                animFrames = 6;
                            } else {
                                animFrames = 4;
                            }
                            pauseFlag = 0;
                        }
                        bonusLevel++;
                        return;
                    } else {
                        return;
                    }
                } else {
                    updateBoard = ++frameCounter2;
                    if (updateBoard > 1) {
                        applyDifficulty();
                        animFrame3 = 0;
                        frameCounter2 = 0;
                        bonusActive = 0;
                        animFrames = 0;
                        bonusLevel = 0;
                        counter = 0;
                        bonusCount2 = 0;
                        pieceMode = 5;
                        actorKind = 't';
                        pauseFlag = 1;
                        boardMode = 3;
                        stage = 1;
                        return;
                    }
                    return;
                }
            case 'l':
                if (pauseFlag != 1) {
                    pauseFlag = 1;
                }
                advanceColumn();
                updateBoard = ++animFrame4;
                // Frames 27 and 28 alternate. Each pass through 28 places a block, scores 100 and
                // may end the row.
                if (updateBoard > 28) {
                    animFrame4 = 27;
                    pauseFlag = 0;
                }
                if (animFrame4 == 27) {
                    animFrame4 = 27;
                    charX = actorX - 6;
                    charY = (actorY + 3) - 17;
                    return;
                } else if (animFrame4 == 28) {
                    charX = -20;
                    charY = -20;
                    placeBlock();
                    animState = 5;
                    score += 100;
                    if (activeCount < 1) {
                        frameCounter2 = 0;
                        musicVolume = 0;
                        advanceStage();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 'm':
                updateBoard = ++animFrame4;
                if (updateBoard > 24) {
                    animFrame4 = 23;
                }
                frameCounter2++;
                if (frameCounter2 > 5) {
                    frameCounter2 = 0;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = 0;
                        return;
                    }
                }
                return;
            case 'n':
                frameCounter2++;
                if (frameCounter2 > 4) {
                    frameCounter2 = 0;
                    score += 100;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = 0;
                        return;
                    }
                }
                return;
            case 'o':
                if (bonusActive == 0) {
                    updateBoard = ++frameCounter2;
                    if (updateBoard > 1) {
                        frameCounter2 = 3;
                        bonusActive = 1;
                        return;
                    }
                    return;
                } else if (bonusActive == 1) {
                    advanceColumn();
                    updateBoard = ++animFrame4;
                    if (updateBoard > 32) {
                        animFrame4 = 31;
                    }
                    // Once the row is empty, moveRow sets the stage. Stage 5 moves to phase 2 with
                    // actorY at dropCount - 17. Stage 6 waits until frameCounter2 passes 20 while
                    // the actor climbs 1 pixel per call, down to originY + 31.
                    if (activeCount < 1) {
                        moveRow();
                        if (stage == 5) {
                            bonusActive = 2;
                            actorY = dropCount - 17;
                            stage = 1;
                            actorKind = 'o';
                            frameCounter2 = 0;
                        } else if (stage == 6) {
                            frameCounter2++;
                            if (frameCounter2 > 20) {
                                frameCounter2 = 3;
                                advanceStage();
                                animFrame4 = 31;
                                selectedCol = 1;
                                stage = 1;
                                actorKind = 'o';
                            }
                            if (originY + 31 < actorY) {
                                actorY--;
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (bonusLevel > 1) {
                        bonusLevel = 0;
                    } else if (bonusLevel == 1) {
                        animState = 5;
                        placeBlock();
                        score += 100;
                    }
                    bonusLevel++;
                    return;
                } else {
                    updateBoard = ++frameCounter2;
                    if (updateBoard > 1) {
                        frameCounter2 = 0;
                        bonusLevel = 0;
                        bonusActive = 0;
                        animFrame4 = 0;
                        // Restores actorY relative to boardTop and scrollStep before advanceStage.
                        actorY = (boardTop + scrollStep) - 33;
                        pauseFlag = 0;
                        musicVolume = 0;
                        advanceStage();
                        return;
                    }
                    return;
                }
            case 'p':
                counter++;
                // Lasts 31 calls. The sound plays once, guarded by resetFlag.
                if (counter > 30) {
                    resetFlag = 0;
                    counter = 0;
                    animFrame4 = 0;
                    blueValue = 't';
                    actorKind = 'd';
                    musicVolume = 0;
                    score += 10;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = 0;
                        return;
                    }
                } else {
                    if (resetFlag == 0) {
                        playSound(8, true);
                        resetFlag = 1;
                    }
                    if (pauseFlag != 0) {
                        pauseFlag = 0;
                        return;
                    }
                    return;
                }
            case 'q':
                if (pauseFlag != 0) {
                    pauseFlag = 0;
                }
                animFlag = 0;
                stage = 1;
                if (difficulty == 20) {
                    if (animFrame4 == 20) {
                        animFrame4 = 21;
                    } else {
                        animFrame4 = 20;
                    }
                } else if (animFrame4 == 42) {
                    animFrame4 = 43;
                } else {
                    animFrame4 = 42;
                }
                if (difficulty == 20) {
                    if (actorX + levelCounts[speedLevel] < originX2 + (tileWidth * 6)) {
                        actorX += levelCounts[speedLevel];
                        gridTop = actorX;
                        return;
                    }
                    difficulty = 21;
                    animFrame4 = 42;
                    return;
                } else if (actorX - levelCounts[speedLevel] > originX2) {
                    actorX -= levelCounts[speedLevel];
                    gridTop = actorX;
                    return;
                } else {
                    difficulty = 20;
                    animFrame4 = 20;
                    return;
                }
            case 'r':
                pauseFlag = 1;
                updateBoard = ++animFrame4;
                if (updateBoard > 18) {
                    animFrame4 = 17;
                }
                // frameCounter2 cycles 0 to 3. This state never changes actorKind itself.
                if (frameCounter2 < 3) {
                    frameCounter2++;
                    return;
                }
                frameCounter2 = 0;
                return;
            case 'v':
                if (pauseFlag != 1) {
                    pauseFlag = 1;
                }
                // Advances and places a block on every call until the row is empty.
                advanceColumn();
                placeBlock();
                if (activeCount < 1) {
                    pauseFlag = 0;
                    advanceStage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    //-----------------------------------------------------
    //---------------------------------------------------
    //----------------------------------------------------
    void updateLevel() {
        //处于自由模式时，背景不发生变化，只有普通小猪存在
        if (boardMode != 1) {
            //每5个普通小猪生成一个BOSS--------------------------------------
            //记录tickCount出现的最高值
            if (tickCount > bestScores[5]) {
                bestScores[5] = tickCount;
            }
            if (tickCount % 5 == 2 || tickCount % 5 == 3) {
                // The previous kind is kept in blueValue before actorKind is replaced, because
                // resetState later dispatches on blueValue.
                blueValue = actorKind;
                actorKind = 105; //铁甲
                animFrame4 = 8;
            } else if (tickCount % 5 == 4) {
                pauseFlag = 0; //不显示转向
                hitFlag = 0;
                animFlag = 1;
                animFrames = 4;
                altSprite = 4;
                delay = 8;
                musicVolume = 2;
                //动画开始
                blueValue = actorKind;
                actorKind = 107; //变身
            } else if (tickCount % 5 == 0 && tickCount > 0) {
                pauseFlag = 1; //显示转向
                animFlag = 1;
                animState = 5;
                advanceStage();
                musicVolume = 2;
                if (actorKind == 100) {  //普通兔
                    selectedCol = 1;
                    actorKind = 108; //替身
                    animFrame4 = 27;
                } else {
                    blueValue = 108;
                }
            } else if (lives==2) {
                blueValue = actorKind;
                actorKind = 109; //血红
                animFrame4 = 23;
            } else if (blueValue == 111) {
                pauseFlag = 1; //显示转向
                animState = 5;
                selectedCol = 1;
                actorKind = 111;
                animFrame4 = 31;
            } else if (actorKind == 112) {
                actorKind = 112; //庆祝
            } else if (blueValue == 113) {
                actorKind = 113; //商店
                if (difficulty == 20) {
                    animFrame4 = 20;
                } else {
                    animFrame4 = 42;
                }
                if (activeCount < 1) {
                    advanceStage();
                } else {
                    pauseFlag = 0; //不显示转向
                }
            } else if (actorKind == 110) {
                animFrame4 = 9; //转变
            } else {
                pauseFlag = 0; //不显示转向
                advanceStage();
            }
        }
    }
   //------------------------------------------------------------------
   //------------------------------------------------------------------
   //------------------------------------------------------------------
    void resetState() {
        // Restores the kind recorded in blueValue. Any value other than 108, 111, 112 or 113 falls
        // to kind 100 and sets blueValue to 116, so a repeated call also takes the last branch.
        // Difficulty 20 picks a different frame in the shop and default branches.
        if (blueValue == 108) {
            //替身
            selectedCol = 1; 
            actorKind = 108;
            animFrame4 = 27;
            animFlag = 1;
        } else if (blueValue == 111) {
            animState = 5;
            selectedCol = 1;
            animFrame4 = 31;
            actorKind = 111;
        } else if (blueValue == 112) {
            //用庆祝 
            animFrame4 = 14;
            actorKind = 112;
        } else if (blueValue == 113) {
            //用商店 
            
            if (difficulty == 20) {
                animFrame4 = 20;
            } else {
                animFrame4 = 42;
            }
            
            actorKind = 113;
        } else {
            if (difficulty == 20) {
                animFrame4 = 0;
            } else {
                animFrame4 = 37;
            }
            blueValue = 116; //出场
            actorKind = 100;
        }
    }

    void advanceColumn() {
        // Columns are counted from 1 here, so the cell for selectedCol is
        // tileGrid[rowIndex][selectedCol - 1]. A negative cell marks a free slot, and the switch
        // stores its magnitude in branchCount. A value below -5 leaves branchCount as it was.
        // drawX bounds the scan to six steps and selectedCol to the six columns, and since drawX is
        // a static field it stays changed afterwards.
        switch (actorKind) {
            case 108:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6 && selectedCol < 7; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            // Left edge of the slot plus 8. With tileWidth 17, originX2 0 and
                            // selectedCol 3 this gives 42.
                            actorX = (selectedCol - 1) * tileWidth + originX2 + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            dialogDelay = 0;
                            lives = 0; //重新计数
                            return;
                        }
                        selectedCol++;
                    }
                }
                break;
            case 111:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6 && selectedCol < 7; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            // Kind 111 reports the slot without setting actorX or clearing lives.
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            dialogDelay = 0;
                            return;
                        } else {
                            selectedCol++;
                        }
                    }
                }
                break;
            case 118:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6 && selectedCol < 7; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            actorX = (selectedCol - 1) * tileWidth + originX2 + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            // Kind 118 returns without touching dialogDelay or lives.
                            return;
                        }
                        selectedCol++;
                    }
                }
                break;
        }


    }

    /**
     * When activeCount is below 1, the decrement and the final increment cancel, so only stage
     * changes. Otherwise rowIndex grows by one. With rowIndex 1 and activeCount 0, the check sees
     * 0 and sets stage 5, and rowIndex ends at 1 again.
     */
    void moveRow() {
        if (activeCount < 1) {
            
            rowIndex--;
            if(rowIndex<1) {
                stage =5;
            }else{
                stage =6;
            }  
            
        }
        rowIndex++;
    }
    
    //------------------------------------------------------------------
    
    //------------------------------------------------------------------
    
    //------------------------------------------------------------------
    void updateTurn() {
        
            // Energy changes are integer percentages of maxEnergy. With 56, dialogDelay 2 adds 6,
            // dialogDelay 0 removes 2 and anything else adds 1. With 78 the amounts are 9, 3 and 2.
            int maxEnergy=56;
                
                if(tileWidth==17){
                    maxEnergy=56;
                }else{
                    maxEnergy=78;
                }
            
        // dialogDelay 2 breaks the streak and is counted in lives. The third and fourth in a row
        // each cost 100 points, and score never drops below 0.
        if (dialogDelay == 2) {
            tickCount = 0;
            lives++;
            energy+=Math.abs(12*maxEnergy/100);
            if(energy>maxEnergy) {
                energy = maxEnergy;
            }
            if(lives==3||lives==4) {                            
                if (score < 100) {
                
                    score = 0;
                } else {
                    score -= 100;
                }
            
            }
        } else if (dialogDelay == 0) {
            tickCount++; //连续次数
            lives = 0; //计数归0
            energy-=Math.abs(4*maxEnergy/100);
            if(energy<0) {
                energy=0;
            }
            
            // Streak bonus: the first five give 50, 50, 100, 200 and 400, and every later one
            // gives 100. Five in a row therefore total 800.
            if (tickCount == 1||tickCount==2) {
                score += 50;
            } else if (tickCount == 3) {
                score += 100;
            } else if (tickCount == 4) {
                score += 200;
            } else if (tickCount == 5) {
                score += 400;
            } else if (tickCount > 5) {
                score += 100;
            }

        } else {
            
            // Any other dialogDelay resets both counters and gives 20 points.
            tickCount = 0;
            lives = 0; //计数归0
            energy+=Math.abs(3*maxEnergy/100);
            if(energy>maxEnergy) {
                energy=maxEnergy;
            }
            score += 20;
        }
    }
    
    
    void animateCursor() {
        
        // blinkPhase alternates between 19 and 20 on every call, whatever pieceMode is.
        if (blinkPhase == 19) {
            blinkPhase = 20;
        } else {
            blinkPhase = 19;
        }
        switch (pieceMode) {
            case 1:
                //一左一右显示2个小猪
                if (sideFlag == 0) {
                    // Three calls complete the move. At confirmIndex 0 the piece is placed at its
                    // start corner, at 1 it takes one step, and at 2 pieceMode is cleared and
                    // counter2 is set for placeCursor.
                    if (confirmIndex > 1) {
                        confirmIndex = 0;
                        chapterIndex = 11;
                        stage = 3;
                        pieceMode = 0;
                        counter2 = 1;
                    } else {
                        if (confirmIndex == 0) {
                            charX = lastScore - 15;
                            charY = boardTop2 - 17;
                        } else if (confirmIndex == 1) {
                            // The horizontal step is taken only while the piece is short of the
                            // target and charX is above 0. The vertical step is always taken.
                            if (charX + 10 < actorX - 28 && charX > 0) {
                                charX += dialogIndex + 4;
                            }
                            charY -= dialogCount + 3;
                        }
                        confirmIndex++;
                    }
                } else {
                    if (confirmIndex > 1) {
                        confirmIndex = 0;
                        pieceSpeedB = 1;
                        pieceMode = 0;
                        stage = 3;
                        counter2 = 1;
                    } else {
                        if (confirmIndex == 0) {
                            charX = boardRight2;
                            charY = boardBottom2 - 17;
                        } else if (confirmIndex == 1) {
                            // Mirror of the left-side rule: the step is taken only while the piece
                            // is short of the target and its right edge is short of screenWidth.
                            if (charX - 10 > actorX + 28 && charX + 17 < screenWidth) {
                                charX -= dialogIndex + 4;
                            }
                            charY -= dialogCount + 3;
                        }
                        confirmIndex++;
                    }
                }
                break;
            case 2:
                pauseFlag = 0; //不显示转向
                if (chapterIndex == 14) {
                    chapterIndex = 18;
                    
                } else {
                    chapterIndex = 14;      
                }
                // confirmIndex reaches 4 on the fourth call. That call ends the mode and overrides
                // the toggle with chapterIndex 12.
                if (++confirmIndex > 3) {
                    confirmIndex = 0;
                    chapterIndex = 12;
                    pieceMode = 0;
                    
                }
                break;
            case 3:
                pauseFlag = 0; //不显示转向
                if (chapterIndex == 2) {
                    chapterIndex = 7;
                } else {
                    chapterIndex = 2;
                }
                // Same four-call pattern, but chapterIndex stays at whatever the last toggle set.
                if (++confirmIndex > 3) {
                    confirmIndex = 0;
                    pieceSpeedB = 0;
                    pieceMode = 0;
                }
                break;

            case 4:
                pauseFlag = 1; //显示转向
                if (chapterIndex == 13) {
                    chapterIndex = 18;
                } else {
                    chapterIndex = 13;
                }
                if (pieceSpeedB == 3) {
                    pieceSpeedB = 7;
                } else {
                    pieceSpeedB = 3;
                }
                // Mode 4 never clears pieceMode. confirmIndex just cycles from 0 to 3.
                if (confirmIndex < 3) {
                    confirmIndex++;
                } else {
                    confirmIndex = 0;
                }
                break;
        }
    }

    void placeCursor() {
        // Runs once per finished mode-1 move, since counter2 is cleared here and set only when
        // such a move ends.
        if (counter2 == 1) {
            charY = actorY - 30;
            
            charX = actorX - 5;
            stage = 4;
            actorKind = 102;
            counter2 = 0;
            
            
        }
    }

    void initCursor() {
        //一左一右显示2个小猪
        if (sideFlag == 0) {
            charX = lastScore + 10;
            charY = boardTop2 +2;
            //计算距离除以2的值，用于逐步位移
            dialogIndex = Math.abs(((actorX - 28) - charX) / 2);
            dialogCount = Math.abs((charY - (actorY - 30)) / 2);
        } else {
            charX = boardRight2-6;
            charY = boardBottom2 - 17;
            dialogIndex = Math.abs(((charX) - (actorX + 28)) / 2);
            dialogCount = Math.abs((charY - (actorY - 30)) / 2);
        }
    }

    public void drawImageAt(int x, int y, Image image) {
        if (image == null) {
            return;
        }
    offscreenGraphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Graphics graphics, int x, int y, Image image) {
        if (image == null) {
            return;
        }
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
 
    
    public void drawImageSimple(Graphics g, int x, int y, Image img) {
        if (img == null) {
            return;
        }
        g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageOffset(Graphics graphics, int x, int y, Image image, int offsetX, int offsetY) {
        if (image == null) {
            return;
        }
        graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageAnchored(Graphics graphics, int x, int y, Image image, int anchor) {
        if (image == null) {
            return;
        }
    graphics.drawImage(image, x, y, anchor);
    }
    
    public void drawImageFlipped(Graphics graphics, int x, int y, Image image, int flipFlag, int offsetX, int offsetY) {
        if (image == null) {
            return;
        }
        if(flipFlag==0) {
            graphics.drawImage(image, x-offsetX, y-offsetY, Graphics.TOP | Graphics.LEFT);
        }else {
            // Mirrored drawing measures the offset from the right edge. Width 20 and offsetX 5 put
            // the left edge at x - 15.
            graphics.drawImage(image, x-(image.getWidth()-offsetX), y-offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawStringCentered(Graphics graphics, int x, int y, String text) {
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawText(Graphics graphics, int x, int y, String text) {
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void setMessageInt(String tag, String arg2, int value) {
        currentText = Integer.toString(value);
    }
    
   public void setMessageText(String tag, String arg2, String text) {
        currentText = text;
    }

    public void drawBackground(Graphics g) {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT (16 + 4).
        g.drawImage(backBuffer2, 0, 0, 20);
    }

    public void fillRectCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.fillRect(startX, startY, endX-startX, endY-startY);
    }

    public void fillRoundRectCoords(Graphics g, int startX, int startY, int endX, int endY, int cornerRadius) {
        g.fillRoundRect(startX, startY, endX-startX, endY-startY, cornerRadius, cornerRadius);
    }

    public void drawRectCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.drawRect(startX, startY, endX-startX, endY-startY);
    }

    public void drawLineCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.drawLine(startX, startY, endX, endY);
    }

    public void clearScreenWhite(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    public void clearScreenBlack(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    public int getImageSize(Image image, int dimension) {
        // Any dimension other than 1 returns the height.
        if (dimension == 1) {
            return image.getWidth();
        }
        return image.getHeight();
    }

    public void setColorByCode(Graphics g, int colorCode) {
        // Codes not listed leave the current color unchanged.
        switch (colorCode) {
            case 0:
                g.setColor(255, 255, 255);
                break;
            case 1:
                g.setColor(234, 234, 234);
                break;
            case 3:
                g.setColor(0, 0, 0);
                break;               
            case 135:
               g.setColor(255, 240, 192); 
            break;
            case 86:
                g.setColor(192, 128,   0);
            break;
            
            //最深
            case 47:
                g.setColor(128,   0,   0);
            break;
            case 51:
                g.setColor( 128,64,0);
            break;
            case 122:
                g.setColor(255, 165, 132);  
            break;
                
          //最浅
            case 93:
                g.setColor(192, 160, 255);  
            break;
            
            //淡蓝
            case 69:
                g.setColor(128, 224, 255);
            break;
            case 98 :
                g.setColor(192, 224, 128);
            break;
        }
    }

    public void startMusic() {
        try {
            // The player is created and prefetched once, and later calls restart the same one. A
            // missing or unplayable file only prints a message.
            if (player == null) {
                player = Manager.createPlayer(getClass().getResourceAsStream("/G+.mid"), "audio/midi");
                player.prefetch();
            }
            
            player.start();
        } catch (Exception ex) {
            System.out.println("G+.mid,声音文件没有导入");
        }
    }
    
    public void stopMusic() {
        try {
            if (player != null) {
                player.stop();
                player.deallocate();
                player.close();
                // Cleared so the next startMusic builds a new player, since a closed Player cannot
                // be started again.
                player = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    public void paintSplash(Graphics g){
        try{
            // The icons load once, keyed on exitImage being null. onKeyAction clears them, so they
            // are read again on the next paint.
            if(exitImage==null){
                int i=0;
                for(i=0;i<4;i++){
                    buttonIcons[i] = Image.createImage("/logo/0"+ i+".png");
                }
                exitImage = Image.createImage("/logo/exit.png");
            }
        }catch(Exception e){e.printStackTrace();}
        
        g.setColor(0);
        g.fillRect(0,0,screenWidth, screenHeight);

        // State 0 shows the text prompt and state 1 shows the exit image, with the button icons
        // swapped to match.
        switch(keyPressed){
            case 0:
            g.setColor(0xffffff);
            g.drawString(exitLabels[0],screenWidth/2,screenHeight/2,Graphics.TOP|Graphics.HCENTER);
                g.drawImage(buttonIcons[0],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
            g.drawImage(buttonIcons[1],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            break;
            case 1:
            g.drawImage(exitImage,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);
            g.drawImage(buttonIcons[3],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
            g.drawImage(buttonIcons[2],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            break;
        }
    }

    public void paintExitScreen(Graphics g){
        try{
            if(exitImage==null){
                int i=0;
                for(i=0;i<4;i++){
                    buttonIcons[i] = Image.createImage("/logo/0"+ i+".png");
                }
                exitImage = Image.createImage("/logo/exit.png");
            }
        }catch(Exception e){e.printStackTrace();}
        g.setColor(0);
        g.fillRect(0,0,screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.drawString(connectLabels[0],screenWidth/2,screenHeight/2,Graphics.TOP|Graphics.HCENTER);
        g.drawImage(buttonIcons[1],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
        g.drawImage(buttonIcons[0],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
    }

    public void handleKey(int keyCode) {
        switch (keyCode) {
            case KEY_SOFT_RIGHT:
                cursorRow = 3;
                break;
            case KEY_SOFT_LEFT:
                openWebPage();
                break;
        }
    }

    public void onKeyAction(int keyCode){
        switch(keyCode){
            case  KEY_SOFT_RIGHT:
            // The first -7 moves to the confirm state, and a second one ends the app.
            switch(keyPressed){
                case 0:
                keyPressed=1;
                break;
                case 1:
                game.destroyApp(true);
                break;

            }
            break;
            case KEY_SOFT_LEFT:
            switch(keyPressed){
                case 0:
                // Releasing the images here makes the next paint load them again.
                exitImage=null;
                for(int i=0; i<4; ++i)
                    buttonIcons[i]=null;
                cursorRow=3;
                break;
                case 1:
                openWebPage();
                break;
            }
            break;

        }
    }

    public void openWebPage() {
        try{
            game.platformRequest("http://portal.example/go/home");

        }catch(Exception e){e.printStackTrace();}
        // destroyApp runs even when platformRequest throws.
        game.destroyApp(true);
    }
}
