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
    public final int[][] wallRowsEndless = {{0, -4, -2, -1, -3, -5}, {0, -2, -1, -3, -5, -4}, {0, -1, -3, -5, -4, -2},
            {0, -3, -5, -4, -2, -1}, {0, -5, -4, -2, -1, -3}, {0, -4, -2, -1, -3, -5}, {-3, -3, -3, -3, 0, 0},
            {-1, -4, -5, -1, -4, 0}, {0, -1, -4, -5, -1, 0}, {-2, 0, -1, -4, -5, 0}, {-4, -2, 0, -1, -4, 0},
            {-1, -4, -2, 0, -1, -4}, {0, -5, 0, 0, -5, 0}, {0, -3, -5, -5, -4, 0}, {0, 0, 0, -5, 0, 0},
            {0, -2, -4, -4, -2, 0}, {0, -2, -4, 0, -2, 0}, {0, -1, 0, 0, -1, 0}, {-5, -1, 0, 0, -5, -1},
            {0, -3, -4, -4, -3, 0}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -2, 0, 0, -2, 0},
            {0, -2, -4, -4, -2, 0}, {0, -2, 0, 0, -2, 0}, {0, -1, -4, -4, -1, 0}, {-5, -1, 0, 0, -1, -5},
            {-5, -1, -4, -4, -1, -5}, {0, -1, 0, 0, -1, 0}, {0, -4, 0, 0, -4, 0}, {0, -5, 0, 0, -5, 0},
            {0, -2, -5, -5, -2, 0}, {0, -2, -5, -5, -2, 0}, {0, -2, -5, -5, -2, 0}, {0, -2, -4, -4, -2, 0},
            {0, -1, -4, -4, -1, 0}, {0, 1, 4, 4, 1, 0}};
    public final int[][] wallRowsChapter1 = {{0, 0, -5, -5, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {-1, -4, -4, -4, -4, -1}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, 0, 0, -5, 0},
            {0, -5, -4, -4, -5, 0}, {0, 0, -4, 0, 0, 0}, {0, -5, -4, -4, -5, 0}, {0, 0, 0, -4, 0, 0},
            {0, -5, -4, -4, -5, 0}, {4, 4, 4, 4, 4, 4}};
    public final int[][] wallRowsChapter2 = {{-5, -2, -4, -4, -2, -5}, {-5, -2, -4, -4, -2, -5}, {0, -5, -2, -2, -5, 0},
            {0, 0, -5, -5, 0, 0}, {0, -5, -4, -4, -5, 0}, {-5, -4, -3, -3, -4, -5}, {-4, -3, 0, 0, -3, -4},
            {-5, -4, -3, -3, -4, -5}, {0, -4, -3, -3, -4, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, -4, -4, -5, 0},
            {0, -5, -5, -5, -5, 0}, {2, 4, 3, 3, 4, 2}};
    public final int[][] wallRowsChapter3 = {{-5, -3, -1, -1, -3, -5}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {-3, -4, 0, 0, -4, -3}, {0, -3, -4, -4, -3, 0}, {0, -5, -3, -3, -5, 0}, {0, -1, -5, -5, -1, 0},
            {-4, -2, -1, -1, -2, -4}, {-3, -4, -2, -2, -4, -3}, {-5, -3, -4, -4, -3, -5}, {0, -5, -3, -3, -5, 0},
            {0, 0, -5, -5, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, 0, -1, -1, 0, 0}, {0, -1, -4, -4, -1, 0},
            {1, 4, 3, 3, 4, 1}};
    public final int[][] wallRowsChapter4 = {{-4, -5, 0, 0, -5, -4}, {-5, 0, -4, -4, 0, -5}, {-5, 0, -4, -4, 0, -5},
            {-5, -4, -2, -2, -4, -5}, {-4, -2, 0, 0, -2, -4}, {-4, 0, 0, 0, 0, -4}, {-1, -4, -4, -4, -4, -1},
            {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0}, {0, -5, 0, 0, -5, 0}, {0, -5, -4, -4, -5, 0},
            {0, 0, -4, 0, 0, 0}, {0, -5, -4, -4, -5, 0}, {0, 0, 0, -4, 0, 0}, {0, -5, -4, -4, -5, 0},
            {4, 4, 4, 4, 4, 4}};
    public final int[][] wallRowsChapter5 = {{-5, -2, -3, -4, -1, -5}, {-2, -3, -4, -1, 0, -5}, {-3, -4, -1, 0, 0, -5},
            {-4, -1, 0, 0, -2, -5}, {-1, 0, 0, -4, -3, -5}, {-4, -1, 0, 0, -2, -5}, {-3, -4, -1, 0, 0, -5},
            {-2, -3, -4, -1, 0, -5}, {-5, -2, -3, -4, -1, -5}, {-1, -5, -2, -3, -4, -1}, {-1, 0, -5, -2, -3, -4},
            {-1, 0, 0, -5, -2, -3}, {-1, -2, 0, 0, -5, -2}, {-1, -3, -4, 0, 0, -5}, {-1, -2, 0, 0, -5, -2},
            {-1, 0, 0, -5, -2, -3}, {-1, 0, -5, -2, -3, -4}, {-1, -5, -2, -3, -4, -1}, {5, 2, 3, 4, 1, 5}};
    public final int[][] wallRowsChapter6 = {{-4, -3, -1, 0, 0, -5}, {-5, -4, -3, -1, 0, -5}, {-2, -5, -4, -3, -1, -5},
            {-3, -2, -5, -4, -3, -1}, {-3, 0, -2, -5, -4, -3}, {-3, 0, 0, -2, -5, -4}, {-3, 0, 0, 0, -2, -5},
            {-3, -2, -5, 0, 0, -2}, {-3, 0, 0, 0, -2, -5}, {-3, 0, 0, -2, -5, -4}, {-3, 0, -2, -5, -4, -3},
            {-3, -2, -5, -4, -3, -3}, {-2, -5, -4, -3, 0, -3}, {-5, -4, -3, 0, 0, -3}, {-5, -3, 0, 0, 0, -3},
            {-5, -3, -1, 0, 0, -3}, {-5, -4, -3, -1, 0, -3}, {-5, -5, -4, -3, -1, -3}, {5, 2, 5, 4, 3, 1}};
    public final int[][] wallRowsChapter7 = {{-5, -2, -3, -4, -1, -5}, {-2, -3, -4, -1, 0, -5}, {-3, -4, -1, 0, 0, -5},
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
     * Indexed by currentChapter, 0..7. layoutLevel derives three values from it. For currentChapter 1:
     * animFrame 11, topTableRow 8, rowsLeft 12.
     */
    public final int[] wallRowCounts = {37, 13, 13, 16, 16, 19, 19, 31};
    /**
     * Ten entries that never decrease, running from 2 to 10. The last two are equal, so the top
     * two indices give the same count.
     */
    /**
     * Indexed by speedLevel. applyItemEffect caps speedLevel at 8, within the ten entries.
     */
    // movement step per speed level
    public final int[] walkSteps = {2, 3, 4, 5, 6, 7, 8, 9, 10, 10};
    /**
     * Every value in this array and in chapterRowItems lies from 0 to 4.
     */
    public byte[] endlessRowItems = {0, 4, 3, 1, 3, 2, 2, 4, 3, 0, 2, 1, 0, 1, 0, 2, 0, 1, 3, 2, 1, 1, 0, 2, 0, 1, 3, 2, 2, 0, 1, 0,
            2, 1, 0, 1, 0};
    public byte[] chapterRowItems = {2, 0, 1, 3, 0, 1, 0, 2, 0, 3, 0, 1, 0, 1, 4, 2, 0, 3, 2, 1, 3, 0, 2, 1, 0, 3, 2, 1, 1, 3, 2, 3,
            4, 1, 1, 2, 0, 1, 0, 1, 0, 0, 3, 1, 2, 1, 0, 3, 0, 3, 3, 2, 0, 1, 0, 1, 0, 2, 3, 1, 2, 3, 4, 2, 3, 3, 1, 4,
            3, 0, 1, 2, 3, 1, 4, 0, 1, 3, 2, 2, 3, 4, 1, 3, 2, 0, 4, 2, 3, 2, 0, 3, 1, 2, 0, 3, 4, 2, 3, 3, 1, 2, 3, 2,
            1, 3, 2, 3, 1, 1, 2, 0, 3, 3, 1, 0, 3, 2, 4, 2, 3, 0, 2, 3, 0};
    /**
     * Made of runs that never increase, and each run ends in 0. For example, the first run is
     * 4,4,3,3,3,2,2,2,2,1,1,0. A scan that stops at 0 will stop at the end of each run.
     */
    public int[] chapterRowSpeeds = {4, 4, 3, 3, 3, 2, 2, 2, 2, 1, 1, 0, 5, 4, 4, 3, 3, 3, 3, 2, 2, 2, 1, 0, 5, 5, 4, 4, 4, 3, 3, 3,
            2, 2, 2, 2, 1, 1, 0, 6, 6, 5, 5, 4, 4, 4, 3, 3, 3, 2, 2, 2, 1, 0, 9, 8, 7, 7, 7, 6, 6, 6, 6, 6, 5, 5, 4, 4,
            4, 3, 3, 0, 9, 8, 8, 7, 7, 6, 6, 6, 5, 5, 5, 5, 5, 4, 4, 4, 3, 0, 9, 9, 9, 9, 9, 8, 8, 8, 7, 7, 7, 7, 7, 7,
            6, 6, 6, 6, 6, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 0};
    /**
     * Five pairs of two values each.
     */
    /**
     * (type, speed) pairs. A match makes the speed the itemEffect handled in applyItemEffect.
     */
    public final int[][] itemGroupEffects = {{1, 1}, {1, 2}, {2, 3}, {2, 5}, {4, 8}};
    /**
     * Each entry is one line of text. Empty strings give blank lines. Entry 3 is padded with
     * trailing spaces. Lines are grouped by index through storyPageRanges, so adding or removing a
     * line here means shifting every later range there.
     */
    public final String[] storyPageLines = {"打败了恶狼的三只", "小猪在瓦房里开始", "了新的生活!", "一年后..        ", "恶狼下定决心报仇", "逃离了被关的监狱.", "到猪小弟的家,绑架", "了猪妈妈!", "", "听到此消息猪小弟", "非常的震惊!", "为了解救猪妈妈", "向布劳克山进发了!", "", "", "......", "", "通过一系列的努力", "小猪三兄弟最终打", "败了恶狼!", "于是小猪三兄弟和", "猪妈妈在一起过起", "了幸福的生活!"};
    /**
     * Inclusive start and end indices into storyPageLines. The ranges are contiguous and together
     * cover every entry from 0 to 22. For example, {15, 16} picks "......" and the empty line
     * after it, and {0, 2} picks the first three lines.
     */
    // First and last line of each story page.
    public final int[][] storyPageRanges = {{0, 2}, {3, 5}, {6, 8}, {9, 11}, {12, 14}, {15, 16}, {17, 19}, {20, 22}};
    /**
     * Inclusive start and end index pairs that run without gaps from 0 to 121. Each start is one
     * past the previous end. For example, {35, 49} spans 15 indices and {101, 121} spans 21.
     * Changing one end means moving the next start to match.
     */
    /**
     * Inclusive first and last index of each chapter. The ranges run on without gaps from 0 to
     * 121. Indexed by currentChapter - 1.
     */
    /**
     * Inclusive first and last level index for each chapter, one row per currentChapter value from 1 to
     * 7. The rows are contiguous and together cover 0 to 121, so each row must start one past the
     * previous row's end.
     */
    public final int[][] chapterRanges = {{0, 34}, {35, 49}, {50, 72}, {73, 83}, {84, 91}, {92, 100}, {101, 121}};

    /**
     * The text is written as Unicode escapes, so the source stays plain ASCII and compiles the
     * same whatever source encoding the compiler assumes. The order of entries matters to any code
     * that indexes them by position.
     */
    public final String[] dialogueLines = {"\u54c7!\u770b\u5230\u5e03\u52b3\u514b\u5c71\u4e86", "\u554a!\u8fd9\u4e48\u8fdc\u5440", "\u5443-\u8fd9\u4e48\u5927\u4e2a\u94c1\u95e8", "\u8fd9\u4e48\u5927\u7684\u95e8 ", "\u600e\u4e48\u8fc7\u53bb\u5440", "\u4f60\u4eec\u6765\u8fd9\u91cc\u5e72\u4ec0\u4e48", "\u54c7!\u662f\u5de8\u4eba\u65cf\u8036!", "\u6211\u4eec\u662f\u4e3a\u4e86\u89e3\u6551", "\u88ab\u72fc\u6293\u8d70\u7684\u5988\u5988\u624d\u6765", "\u5e03\u52b3\u514b\u5c71\u7684.", "\u8981\u901a\u8fc7\u524d\u9762\u90a3\u6247\u5927\u95e8", "\u8be5\u600e\u4e48\u529e\u5462", "\u5e2e\u5e2e\u6211\u5427~~^O^ ", "\u54c8\u54c8\u54c8,", "\u65e0\u77e5\u7684\u5c0f\u9b3c\u4eec", "\u5e03\u52b3\u514b\u5c71 \u6709\u591a\u5371\u9669", "\u4f60\u4eec\u77e5\u9053\u4e48?", "\u5de8\u4eba\u53d4\u53d4\u8ba9\u6211\u4eec\u8fc7\u53bb", "\u7ed9\u6211\u4eec\u5f00\u5f00\u95e8\u597d\u4e0d\u597d", "\u80c6\u5927\u5984\u4e3a\u7684\u5c0f\u9b3c\u4eec", "\u6211\u5f88\u60f3\u5e2e\u4f60\u4eec", "\u4f46\u662f\u6211\u62ff\u7740\u7684\u94a5\u5319", "\u5df2\u7ecf\u788e\u4e86\u4f60\u4eec", "\u53ea\u80fd\u81ea\u5df1\u505a\u4e00\u628a\u94a5\u5319", "\u6253\u5f00\u90a3\u6247\u95e8", "\u54e6!\u6211\u4eec\u81ea\u5df1?\u597d\u5440", "\u6211\u4eec\u81ea\u5df1\u505a\u94a5\u5319", "\u4f60\u53ef\u4ee5\u5e2e\u6211\u4eec\u5f00\u5417", "\u4e00\u5b9a\u8981\u5e2e\u6211\u4eec\u5466", "\u597d\u5427,\u770b\u4f60\u4eec\u6709\u8bda\u610f", "\u76f8\u4fe1\u4f60\u4eec\u4e00\u56de\u5427", "\u90a3\u4e2a\u8eb2\u5728\u89d2\u843d\u91cc\u7684\uff0c", "\u6bdb\u8338\u8338\u7684\u5bb6\u4f19", "\u662f\u4f60\u4eec\u7684\u670b\u53cb\u5417\uff1f", "\u54c7!!\u662f\u72fc", "\u547c~~\u8dd1\u6765\u8dd1\u53bb\u7684 ", "\u771f\u7d2f...", "\u901a\u8fc7\u7b2c\u4e00\u4e2a\u95e8\u4e86", "\u54c8\u54c8\u54c8\u54c8\u54c8", "\u72fc\u7ee7\u7eed\u8ffd\u6765\u4e86", "\u600e\u4e48\u529e?\u90a3\u4e9b\u5bb6\u4f19\u771f\u662f", "\u6ca1\u6709\u6bd4\u8fd9\u4e2a\u66f4\u5feb\u7684", "\u65b9\u6cd5\u5417?", "\u771f\u6b63\u7684\u6e38\u620f", "\u73b0\u5728\u624d\u5f00\u59cb,\u732a\u5c0f\u5f1f\u4eec!", "\u8ba9\u6076\u72fc\u8ddf\u8fc7\u6765\u5427", "\u8ba9\u4ed6\u770b\u770b\u6211\u8dd1\u7684\u591a\u5feb", "\u55d6\u55d6\u55d6 \u8fd9\u53ef\u4e0d\u662f", "\u7528\u5634\u5439\u51fa\u6765\u7684\u58f0\u97f3\uff0c", " \u55d6\u55d6\u55d6 (-_-;;) ", "(\u8fd9\u4e9b\u5bb6\u4f19\u7adf\u7136\u901a\u8fc7", "\u7b2c\u4e8c\u4e2a\u95e8\u4ed6\u4eec\u6709\u81ea\u5df1", "\u72ec\u7279\u7684\u6280\u672f\u5440)", "\u563f \u5de8\u4eba\u53d4\u53d4!", "\u73b0\u5728\u4fe1\u4e86\u5417?\u7b2c\u4e8c", "\u4e2a\u95e8\u4e5f\u987a\u5229\u901a\u8fc7\u4e86", "\u6ca1\u4ec0\u4e48\u561b,\u6bd4\u7528\u6728\u5934\u76d6", "\u623f\u5b50\u7b80\u5355, \u54e5,\u6bd4\u7528", "\u8349\u76d6\u623f\u5b50\u8fd8\u5bb9\u6613\u5417?", "\u624d\u901a\u8fc7\u4e24\u4e2a\u95e8", "\u5c31\u8fd9\u4e48\u9ad8\u5174", "\u5e03\u52b3\u514b\u5c71\u67097\u6247\u95e8", "\u4f1a\u8d8a\u6765\u8d8a\u8270\u96be", "\u662f\u4f20\u8bf4\u4e2d\u7684", "\u9b54\u738b\u7684\u5927\u95e8", "\u4f60\u4eec\u624d\u901a\u8fc7\u4e86", "\u4e24\u4e2a\u95e8", "\u4f46\u662f\u4e0d\u80fd\u592a\u7d2f", "\u4f60\u8bf4\u6709\u81ea\u4fe1\u662f\u5427", "\u54c8\u54c8,\u6c38\u8fdc\u5145\u6ee1", "\u81ea\u4fe1\u611f!", "\u653e\u5fc3\u5427 \u4e0d\u662f\u770b\u5230", "\u6211\u4eec\u7684\u5b9e\u529b\u4e86\u4e48", "\u54ce\u5440!\u4e0d\u8981\u603b\u5f80\u6211\u5934", "\u4e0a\u6254\u77e5\u9053\u591a\u75bc\u5417", "\u56e0\u4e3a\u540e\u9762\u6709\u72fc,", "\u73b0\u5728\u90fd\u6ca1\u6709\u7cbe\u795e\u4e86", "\u4e0d\u8981\u653e\u677e\u8b66\u60d5\u5440", "\u73b0\u5728\u5f00\u59cb\u9700\u8981", "\u66f4\u96be\u7684\u94a5\u5319", "\u7d27\u5f20\u8d77\u6765\u5427,\u54c8\u54c8\u54c8", "\u4e0d\u662f\u5f88\u96be\u7684\u952e T.T ", "\u4e09\u690d\u5144,\u6211\u7684\u5934", "\u8981\u662f\u53d8\u786c\u4e86\u5c31\u597d\u4e86", "\u8dd1\u6765\u8dd1\u53bb\u7684 \u597d\u997f\u5440", "\u72fc\u5728\u540e\u9762,", "\u4f60\u8fd8\u80fd\u8bf4\u997f", "\u6211\u997f\u4e86\u592a\u957f\u65f6\u95f4\u4e86", "\u6211\u8981\u75af\u4e86,\u771f\u7684", "\u6211\u597d\u50cf\u6d3b\u4e86\u5f88\u4e45\u554a!", "(\u5495\u565c\u5495\u565c)", "-_-;;", "(\u6ca1\u60f3\u5230\u4f60 ", "\u4eec\u80fd\u6765\u5230", "\u8fd9\u91cc\u4ee5\u4e3a", "\u4f60\u4eec\u80fd\u5931", "\u8d25\u5462)", "\u5de8\u4eba\u53d4\u53d4\u7684\u773c\u775b\u4e3a", "\u4ec0\u4e48\u4e00\u5411\u90a3\u4e48\u7ea2", "\u770b\u8d77\u6765\u4eb2\u5207\u5417", "-_-;; ", "\u7ec8\u4e8e\u5230\u4e86\u6700\u540e\u4e00\u6247\u95e8", "\u5e72\u5f97\u597d", "\u5c0f\u732a\u4e09\u5144\u5f1f", "\u5de8\u4eba\u53d4\u53d4\u4e3a", "\u4ec0\u4e48\u8981\u5e2e\u52a9\u6211\u4eec\u5462", "\u867d\u7136\u662f\u6211\u4eec\u6c42\u60a8\u7684", "\u6211\u662f\u8fd9\u5ea7\u5c71\u7684\u7cbe\u7075,", "\u662f\u5b88\u62a4\u8fd9\u5ea7\u5c71\u7684\u4eba", "\u4e5f\u5e2e\u52a9\u8def\u8fc7\u7684\u4eba\u4eec", " ", "\u901a\u8fc7\u8fd9\u91cc\u5c31\u80fd\u89c1\u5230", "\u5988\u5988\u4e48", "\u72fc\u662f\u6700\u5927\u7684\u969c\u788d", "\u5982\u679c\u8fd9\u6b21\u80fd\u901a\u8fc7", "\u5c31\u80fd\u89c1\u9762..", "\u770b\u8d77\u6765\u548c\u4e00\u822c\u7684\u95e8", "\u5dee\u4e0d\u591a\u561b", "\u8fd9\u4e2a\u5173\u95e8 \u662f\u82e6\u75db\u4e4b\u8def", "\u53c8\u662f\u5371\u9669\u7684\u65c5\u7a0b", "\u4e5f\u662f\u6700\u8270\u96be\u7684\u9053\u8def", "\u671f\u5f85\u4e5f\u65e0\u59a8.."};
    /**
     * Holds 122 values, each from 1 to 4. Nothing here links an entry to a particular string, so
     * its meaning depends on how callers index it. Reordering or inserting values changes every
     * later position.
     */
    public final int[] dialogueSpeakers = {3, 1, 1, 1, 1, 4, 1, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 2, 2, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 4, 4, 4, 4, 4, 3, 3, 3, 4, 4, 1, 1, 2, 2, 4, 4, 3, 3, 3, 3, 3, 4, 4, 4, 1, 1, 1, 2, 2, 2, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 1, 1, 3, 3, 2, 2, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 3, 3, 4, 3, 3, 4, 4, 3, 3, 3, 4, 4, 4, 4, 2, 2, 2, 4, 4, 2, 2, 4, 4, 4, 4};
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
     * Lines are grouped in fours to match helpPageRanges. The empty and blank entries are padding that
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
    public final int[][] helpPageRanges = {{0, 3}, {4, 7}, {8, 11}, {12, 15}, {16, 19}, {20, 23}, {24, 27}, {28, 31}, {32, 35}, {36, 39}, {40, 43}};
    /**
     * The final empty entry makes a fifth slot. Code that walks the full length sees it as a blank
     * row rather than reaching past the end.
     */
    /**
     * paintPauseMenu loops over exactly five entries, so this array must keep at least five
     * items.
     */
    public final String[] pauseMenuItems = {"1.\u7ee7\u7eed\u6e38\u620f", "2.\u6e38\u620f\u65b9\u6cd5", "3.\u73af\u5883\u8bbe\u5b9a", "4.\u4e3b\u83dc\u5355", ""};
    public int keysSincePaint;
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
    public static Image offscreenImage;
    /**
     * Static together with offscreenImage, so every instance draws into the same shared offscreen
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
    public static Image[] popupImages = new Image[16];
    /**
     * Array sizes bound every index used below; spriteImages[85] is the last slot.
     */
    /**
     * These sizes are fixed, and every index the paint methods use must fall inside them.
     */
    public static Image[] spriteImages = new Image[86];
    public static Image[] gameTextImages = new Image[31];
    public static Image[] blockImages = new Image[6];
    public static Image[] digitImages = new Image[11];
    public static Image[] comboNumImages = new Image[10];
    public static Image[] wolfImages = new Image[18];
    /**
     * the image arrays are one longer than the highest index the draw methods here use: 27 for
     * sceneryImages, 46 for stage1BackImages and 30 for snowBackImages. A higher index needs a larger array.
     */
    public static Image[] sceneryImages = new Image[28];
    public static Image[] stage1BackImages = new Image[47];
    public static Image[] snowBackImages = new Image[31];
    public static Image[] npcImages = new Image[51];
    public static Image[] playerImages = new Image[28];
    public static Image[] titleTileImages = new Image[48];
    public static Image[] menuNumImages = new Image[10];
    /**
     * These per-instance images start as null. Each one must be assigned before it is drawn.
     */
    private Image menuKeyImage = null;
    private Image pauseKeyImage = null;
    private Image returnKeyImage = null;
    private Image loadingImage = null;
    /**
     * Ten slots, all zero until filled. Being static, the scores outlive any single canvas
     * instance.
     */
    /**
     * The score panel draws only entries 5, 4 and 3, in that order.
     */
    // 最高10纪录
    public static int[] savedRecords = new int[10];
    //用于控制进入游戏后的连续按键
    private int screenState;
    private int nextScreenState;
    public static int frameDelay;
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
    public static int panelBottom;
    public static int jumpCount;
    public static int centerX;
    public static int centerY;
    // width of one tile in the puzzle arena
    public static int tileWidth;
    public static int tileHeight;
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
    public static int pauseMenuRow;
    public static int storyPart;
    public static int cursorOffset;
    public static int lastLine;
    public static int frameCounter2;
    /**
     * 当前的游戏模式
     */
    public static int stage;
    public static int tickSpeed;
    public static int subState;
    public static int pauseMode;
    public static int needsRedraw;
    public static int hungerLevel;
    public static int inputLocked;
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
    public static int bottomLayerY;
    public static int bombCount;
    public static int backdropY;
    public static int middleLayerY;
    public static int hillsY;
    public static int offsetH;
    public static int frontY;
    /**
     * 游戏局面中的xy坐标
     */
    public static int gridX;
    public static int gridY;
    /**
     * 绘制的场景的类型
     */
    public static int sceneLayer;
    /**
     * 绘制循环的计数
     */
    public static int sceneScrolls;
    public static int sceneScrollCap;
    public static int layerScrolls;
    public static int currentChapter;
    /**
     * Declared as 5 by 6, so the first index runs 0..4 and the second 0..5. Swapping the two
     * indexes throws ArrayIndexOutOfBoundsException once the first one passes 4.
     */
    // row, col
    /**
     * Five rows by six columns. paintCurrentRow draws negative, zero and positive cells differently and
     * also reads the row below rowIndex.
     */
    /**
     * rowIndex selects the row, and columns run 0 to 5. Negative cells accept a drop in
     * spawnItem, and non-zero cells count toward holesLeft.
     */
    // tile board matrix: rows x columns
    /**
     * Five rows of six columns. findNextHole reaches a column as selectedCol - 1.
     */
    public static int[][] tileGrid = new int[5][6];
    public static int firstDrawnRow;
    public static int lastDrawnRow;
    // X coordinate of arena origin
    public static int boardLeft;
    public static int boardTop;
    public static int boardX2;
    public static int boardRight;
    public static int rowBaseY;
    /**
     * 屏幕底部
     * 当前坐标
     */
    public static int boardBottom;
    public static int cursorX;
    public static int animFrame;
    public static int animDelay;
    public static int topTableRow;
    public static int rowsBuilt;
    // current row in the tile board matrix
    public static int rowIndex;
    // current column in the tile board matrix
    public static int selectedCol;
    public static int rowsLeft;
    public static int holeLeftX;
    public static int holeRightX;
    public static int brickType;
    // non-empty tiles count in the current row
    public static int holesLeft;
    public static int energy;
    /**
     * 显示被消除的球个数
     */
    // current score
    public static int score;
    public static int hudRight;
    public static int hudTop;
    public static int energyBarX;
    public static int energyBarY;
    public static int endHoldTicks;
    public static int itemState;
    public static int itemClaim;
    public static int itemCol;
    public static int itemRow;
    /**
     * 动画播放效果
     */
    public static int itemEffect;
    public static int itemGroup;
    public static int effectChoice;
    public static int itemX;
    public static int itemY;
    public static int itemTimer;
    public static int parityCounter;
    public static int actorFrame;
    public static int delay;
    public static int actorX;
    public static int actorY;
    public static int actorFacing;
    /**
     * Holds a char code such as 'd' or 'q' naming the state run by updateWalker. savedActorState keeps the
     * previous one in some transitions.
     */
    public static int actorState;
    public static int savedActorState;
    public static int comboCount;
    public static int badThrowStreak;
    public static int slowdownActive;
    public static int newItemFlag;
    public static int hitFlag;
    public static int soundPlayed;
    public static int pendingFlag;
    public static int throwLocked;
    public static int speedLevel;
    public static int bonusPhase;
    public static int promptSide;
    public static int bonusStep;
    public static int unlockedLevel;
    public static int progressValue;
    public static int progressMax;
    public static int soundVolume;
    public static int armPhase;
    public static int armTicks;
    public static int bonusTicks;
    public static int helpIndex;
    public static int auxCounter;
    public static int gapCounter;
    public static int aimX;
    public static int messageTicks;
    public static int ropeX;
    public static int hookY;
    public static int wolfX;
    /**
     * 向上移/放回移动  动画的y坐标
     */
    public static int wolfY;
    public static int altSprite;
    public static int direction;
    public static int wolfState;
    public static int climbSteps;
    public static int wolfAtBottom;
    /**
     * 绘制bubble动画 的标记
     */
    public static int bubbleState;
    public static int bubbleTimer;
    public static int leftPigX;
    public static int leftPigY;
    public static int rightPigX;
    public static int rightPigY;
    //0表示站在左边，1表示站在右边
    public static int sideFlag;
    public static int sidePigMode;
    public static int sidePigPose;
    public static int rightPigPose;
    public static int sidePigStep;
    public static int cancelIndex;
    public static int blinkPhase;
    public static int resumeIndex;
    public static int restartIndex;
    public static int elseCount;
    public static int alarmCount;
    public static int columnStatus;
    public static int blockX;
    public static int blockY;
    public static int throwStepX;
    public static int throwStepY;
    public static int throwAccuracy;
    public static int throwDone;
    public static int volumeLevel;
    public Player musicPlayer = null;
    public static int auxState;
    boolean suspended;
    int pressCount = 0;
    int soundEnabled;
    Image bgImage;

    /**
     * Two slots, both null until assigned.
     */
    Image[] soundPromptImages = new Image[2];
    Image[] logoFrames = new Image[3];
    /**
     * Five slots, valid indexes 0..4.
     */
    Image[] logoImages = new Image[5];
    int rightLogoFrame;
    // The three logo slots start on frames 0, 1 and 2 and always advance together, so they
    // never show the same frame at once.
    int leftLogoFrame = 1;
    int middleLogoFrame = 2;
    int logoTimer;
    public int logoPhase = 0;
    Image titleImage;
    //必须得用数字数组来获取多变的分数和次数，所以重新用了一个png
    Image[] onlineItemImages = new Image[2];
    int itemGapFactor = 1;
    int menuDigitY;
    int moveDelay;
    int creditsOffset;
    /**
     * The credits are split into short fragments, and some values run across two consecutive
     * entries. Keep those neighbours together and in order when editing.
     */
    String[] creditTexts = {"\u53d1\u884c\u5546\uff1a", "\u793a\u4f8b\u53d1\u884c", "\u79d1\u6280\u6709\u9650\u516c\u53f8", "\u7b80\u79f0\uff1a", "\u793a\u4f8b\u53d1\u884c", "\u5f00\u53d1\u5546\uff1a", "\u793a\u4f8b\u5f00\u53d1\u8f6f", "\u4ef6\u6709\u9650\u516c\u53f8", "\u7f51\u5740\uff1a", "www.developer", ".example", "\u5ba2\u670d\u4fe1\u7bb1\uff1a", "game@developer", ".example", "\u5ba2\u670d\u7535\u8bdd\uff1a", "0000-0000", "0000-000"};
    boolean soundStopped;
    public Player player;
    int exitStep = 0;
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
        // centerY 160, panelRight 176 and panelBottom 220.
        screenWidth = 240;
        screenHeight = 320;
        originX = 0;
        originY = 0;
        centerX = (screenWidth - originX) / 2;
        centerY = (screenHeight - originY) / 2;
        panelRight = originX + 176;
        panelBottom = originY + 220;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        volumeLevel = 70;
        // One failing image stops the loading here, and every image after it stays null.
        try {
            soundPromptImages[0] = Image.createImage("/logo/s0.png");
            soundPromptImages[1] = Image.createImage("/logo/s1.png");
            bgImage = Image.createImage("/logo/bg.png");
            for (int i = 0; i < 5; i++) {
                logoImages[i] = Image.createImage("/logo/" + i + ".png");
            }
            for (int k = 0; k < 3; k++) {
                logoFrames[k] = Image.createImage("/logo/" + (k + 5) + ".png");
            }

            titleImage = Image.createImage("/22.png");
            onlineItemImages[0] = Image.createImage("/menuText0.png");
            onlineItemImages[1] = Image.createImage("/menuText1.png");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        random = new Random();
        runtime = Runtime.getRuntime();
        startGameLoop();
        initBuffers();
        loadStartupImages();
        screenState = 1;
    }

    protected void showNotify() {
    }

    protected void paint(Graphics graphics) {
        if (suspended) {
            graphics.setColor(0, 0, 0);
            // The clip is reset to the whole canvas because the system may hand paint() a smaller
            // clip.
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(255, 255, 255);
            graphics.drawString("\u6309\u786E\u8BA4\u952E", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("\u7EE7\u7EED\u6E38\u620F", getWidth() / 2, getHeight() / 2 + 5 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
        } else {
            paintScreen(graphics);
        }
        if (keysSincePaint > 0)
            keysSincePaint = 0;
    }

    /**
     * While suspended is true, paint() shows only the resume prompt and paintScreen() is skipped.
     * The game stays frozen until key -5 is pressed.
     */
    protected void hideNotify() {
        stopSound();
        suspended = true;
    }

    /**
     * keysSincePaint lets through only one key press per paint. paint() clears it, so a handler never
     * sees two keys within one frame.
     */
    protected void keyPressed(int key) {
        if (keysSincePaint > 0)
            return;
        keysSincePaint++;
        if (suspended) {
            if (key == KEY_FIRE) {
                suspended = false;
                if (screenState != 1 && !soundStopped)
                    playSound(8, true);
                // Resuming during play (state 6, pauseMode 2, stage not 0, 7, 9 or 10) forces
                // pauseMode 3. The player comes back to the pause overlay, with sound stopped,
                // instead of live play.
                if (screenState == 6 && pauseMode == 2 && stage != 7 && stage != 9 && stage != 10 && stage != 0 && pauseMode != 3) {
                    subState = 0;
                    pauseMode = 3;
                    stopSound();
                }
            }
        } else {
            dispatchKey(key);
        }
    }

    protected void keyReleased(int i) {
    }

    protected void keyRepeated(int i) {
    }

    /**
     * The loop never ends. It sleeps frameDelay milliseconds between repaints, which is 100 after
     * initBuffers and 150 after setupTitle. Exceptions from sleep are ignored.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(frameDelay);
            } catch (Exception exception) {
            }
            requestRepaint();
        }
    }

    public void requestRepaint() {
        repaint();
    }

    // Draws the screen for the current state held in screenState.
    public void paintScreen(Graphics graphics) {
        // The state handlers take a mode as their first argument. It is 0 when the state is
        // entered from the loading screen, 1 on every paint, and 2 with the key code from
        // dispatchKey.
        switch (screenState) {
            case 1:
                paintSoundPromptAndLogo(graphics);
                break;
            case 2:
                handleTitleState(1, 0);
                paintTitle(graphics);
                break;
            case 3:
                hideFooter = false;
                handleMenuState(1, 0);
                paintMenu(graphics);
                paintMenuPanel(graphics);
                break;
            case 4:
                handleIntroState(1, 0);
                paintStoryPage(graphics);
                break;
            case 5:
                // The board is drawn 176x220 at offset (32,46). The two fills black out what
                // spills past it: x 208..240 (32+176) and y 266..320 (46+220).
                clearScreenBlack(graphics);
                graphics.translate(32, 46);
                handleDialogState(1, 0);
                paintChapterDialog(graphics);
                graphics.translate(-32, -46);
                graphics.setColor(0);
                graphics.fillRect(208, 46, 32, screenHeight - 46);
                graphics.fillRect(0, 266, 240, 54);
                break;
            case 6:
                // Everything in state 6 is drawn shifted down 50 pixels. Each branch must leave
                // the translation as it found it, because the final translate(0, -50) assumes it.
                graphics.translate(0, 50);
                handleGameState(1, 0);
                if (subState == 1) {
                    paintStage(graphics);
                } else if (pauseMode == 3) {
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
                    if (pauseMode == 1) {
                        paintMenuPanel(graphics);
                    }
                    if (pauseMode == 0) {
                        hideFooter = true;
                        paintPauseMenu(graphics);
                    }
                    graphics.translate(0, 50);
                }
                if (subState == 2 && stage == 9) {
                    paintRetryPrompt(graphics);
                }
                graphics.translate(0, -50);
                break;
            case 7:
                handleEndingState(1, 0);
                paintStoryPage(graphics);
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
                paintExitPrompt(graphics);
                break;
            case 333:
                paintOnlinePrompt(graphics);
                break;
            default:
                break;
        }
    }

    void dispatchKey(int key) {
        switch (screenState) {
            case 1:
                // Key -6 turns music on and key -7 turns it off. Either one starts the intro
                // animation.
                if (key == KEY_SOFT_LEFT) {
                    musicOn = 1;
                    soundEnabled = 1;
                    savedRecords[6] = 2;
                    logoPhase = 1;
                    break;
                }
                if (key == KEY_SOFT_RIGHT) {
                    musicOn = 0;
                    soundEnabled = 0;
                    logoPhase = 1;
                }
                break;
            case 2:
                handleTitleState(2, key);
                break;
            case 3:
                handleMenuState(2, key);
                break;
            case 4:
                handleIntroState(2, key);
                break;
            case 5:
                handleDialogState(2, key);
                break;
            case 6:
                handleGameState(2, key);
                break;
            case 7:
                handleEndingState(2, key);
                break;
            case 111:
                // '*' confirms the return to the main menu, '#' goes back to the game
                if (key == KEY_STAR) {
                    releaseResultImages();
                    releaseStage1Background();
                    releaseSnowBackground();
                    releaseBlockImages();
                    releaseGameInfoObjects();
                    releaseNumberAndWolfImages();
                    subState = 1;
                    pauseMode = 2;
                    animFrame3 = 0;
                    pauseMenuRow = 0;
                    optionIndex = 0;
                    storyPart = 0;
                    layerScrolls = 0;
                    sceneScrolls = 0;
                    soundStopped = false;
                    // Going back to the menu passes through the loading screen (state 8) with
                    // target 3. handleMenuState(0, 0) then runs once before the first paint of state
                    // 3.
                    screenState = 8;
                    nextScreenState = 3;
                    playSound(8, true);
                    break;
                }
                if (key == KEY_POUND) {
                    screenState = 6;
                }
                break;
            case 222:
                handleExitPromptKey(key);
                break;
            case 333:
                handleOnlinePromptKey(key);
                break;
            default:
                break;
        }
    }

    public void initBuffers() {
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = offscreenImage.getGraphics();
        bulletCount = 0;
        frameDelay = 100;
        needsRedraw = 1;
    }

    public void setupTitle() {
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
        frameDelay = 150;
    }

    public void setupMainMenu() {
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
        inputLocked = 0;
        subState = 1;
        needsRedraw = 1;
    }

    void setupIntro() {
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = offscreenImage.getGraphics();
        // (240-176-42)/2 = 11 and (320-220-50)/2 = 25 on the fixed 240x320 screen.
        boxX = (screenWidth - 176 - 42) / 2;
        boxY = (screenHeight - 220 - 50) / 2;
        storyPart = 1;
        bonusCount2 = 0;
        cursorOffset = 0;
        needsRedraw = 1;
    }

    void setupEnding() {
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = offscreenImage.getGraphics();
        // (240-176)/2 = 32 and (320-220)/2 = 50 on the fixed 240x320 screen.
        boxX = (screenWidth - 176) / 2;
        boxY = (screenHeight - 220) / 2;
        storyPart = 4;
        bonusCount2 = 9;
        cursorOffset = 6;
        needsRedraw = 1;
    }

    public void setupDialog() {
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
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = offscreenImage.getGraphics();
        needsRedraw = 1;
        // currentChapter is 1-based here and must be 1..7. For example, currentChapter 2 starts at index 35.
        bonusCount2 = chapterRanges[currentChapter - 1][0];
        levelPos = dialogueSpeakers[bonusCount2];
        cursorOffset = bonusCount2;
        lastLine = bonusCount2;
        // When the chapter's first entry in dialogueSpeakers equals the next one, selection starts one
        // index later.
        if (levelPos == dialogueSpeakers[bonusCount2 + 1]) {
            lastLine++;
            bonusCount2++;
            levelPos = dialogueSpeakers[bonusCount2];
        }
        animFrame3 = 0;
        levelStart = bonusCount2;
    }

    public void initLevel() {
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        offscreenGraphics = offscreenImage.getGraphics();
        stage = 0;
        inputLocked = 1;
        pendingFlag = 0;
        subState = 1;
        pauseMode = 2;
        bubbleState = 1;
        hungerLevel = 1;
        frameCounter2 = 0;
        // layoutLevel must run before the init calls that follow, since they read boardBottom,
        // boardTop, tileHeight, boardLeft and boardRight set there.
        layoutLevel();
        initWolf();
        initWalker();
        initSpeed();
        initSidePigs();
        parkBrick();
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
        firstDrawnRow = 3;
        lastDrawnRow = 4;
        if (screenHeight < 129) {
            tileWidth = 17;
            tileHeight = 17;
            sceneScrollCap = 8;
            boardX2 = (screenWidth - 102) / 2;
            boardRight = boardX2 + 102;
            boardLeft = (screenWidth - 102) / 2;
            if (screenWidth < 121)
                boxX = originX - 4;
            else
                boxX = originX;
            boxY = originY + screenHeight - 248 - 5;
            jumpCount = 0;
            rowBaseY = originY + 14 + 16;
            boardBottom = rowBaseY + 68;
            boardTop = originY + 14 + jumpCount + 34 + 16;
            groundY = boxY;
        } else if (screenHeight < 161) {
            tileWidth = 17;
            tileHeight = 17;
            sceneScrollCap = 8;
            boardX2 = (screenWidth - 102) / 2;
            boardRight = boardX2 + 102;
            boardLeft = (screenWidth - 102) / 2;
            if (screenWidth < 121)
                boxX = originX - 4;
            else
                boxX = originX;
            boxY = originY + 144 - 248 - 5;
            jumpCount = 32;
            rowBaseY = originY + 14 + 32;
            boardBottom = rowBaseY + 68;
            boardTop = originY + 14 + jumpCount + 51 - 16;
            groundY = boxY;
        } else if (screenHeight < 179) {
            tileWidth = 21;
            tileHeight = 22;
            sceneScrollCap = 6;
            boardX2 = (screenWidth - 126) / 2;
            boardRight = boardX2 + 126;
            boardLeft = (screenWidth - 126) / 2;
            boxX = originX;
            boxY = originY + 202 - 248 - 5;
            jumpCount = 32;
            rowBaseY = originY + 14 + 60 - 22;
            boardBottom = rowBaseY + 88;
            boardTop = rowBaseY + 44;
            groundY = boxY;
        } else {
            tileWidth = 21;
            tileHeight = 22;
            sceneScrollCap = 6;
            boardX2 = (screenWidth - 126) / 2;
            boardRight = boardX2 + 126;
            boardLeft = (screenWidth - 126) / 2;
            boxX = originX;
            boxY = originY + 202 - 248 - 5;
            jumpCount = 32;
            rowBaseY = originY + 14 + 60;
            boardBottom = rowBaseY + 88;
            boardTop = rowBaseY + 44;
            groundY = boxY;
        }
        // These three override the same values set in each branch above. With tileWidth 21 the
        // board is 126 wide, boardX2 = (240-126)/2 = 57 and boardRight = 183.
        boardX2 = (screenWidth - tileWidth * 6) / 2;
        boardRight = boardX2 + tileWidth * 6;
        boardLeft = (screenWidth - tileWidth * 6) / 2;
        animFrame = wallRowCounts[currentChapter] - 2;
        topTableRow = wallRowCounts[currentChapter] - 5;
        rowsLeft = wallRowCounts[currentChapter] - 1;
        rowsBuilt = 2;
        cursorX = 0;
        animDelay = 0;
        rowIndex = 3;
        holesLeft = 0;
        energy = 0;
        // Only the first level starts from zero. Later levels carry the score kept in
        // savedRecords[9].
        if (currentChapter != 0)
            score = savedRecords[9];
        else
            score = 0;
        selectedCol = 0;
        holeLeftX = 0;
        holeRightX = 0;
        energyBarX = boardLeft - 6 + 3;
        energyBarY = originY + 2;
        hudRight = boardRight + 2;
        hudTop = originY + 2;
        itemX = -20;
        itemY = -20;
        itemState = 5;
        refreshVisibleRows();
        needsRedraw = 1;
    }

    public void initWalker() {
        actorState = 117;
        savedActorState = 100;
        actorX = boardLeft - 5;
        aimX = actorX;
        // With the tall layout and originY 0: boardTop = 74 + 44 = 118, so actorY = 118 + 22 - 31
        // = 109.
        actorY = boardTop + tileHeight - 31;
        actorFacing = 20;
        speedLevel = 0;
        comboCount = 0;
        badThrowStreak = 0;
        throwLocked = 0;
    }

    public void initSidePigs() {
        if (screenHeight < 161) {
            leftPigX = boardLeft;
            rightPigX = boardRight - 28;
        } else {
            // With boardLeft 57 and boardRight 183, this gives leftPigX 66 and rightPigX 146.
            leftPigX = boardLeft + 9;
            rightPigX = boardRight - 37;
        }
        if (screenHeight < 113) {
            leftPigY = boardBottom - 5;
            rightPigY = boardBottom - 5;
        } else {
            leftPigY = boardBottom - 7;
            rightPigY = boardBottom - 7;
        }
        sidePigPose = 11;
        rightPigPose = 1;
        blinkPhase = 0;
        sideFlag = 0;
        sidePigMode = 0;
    }

    public void initWolf() {
        ropeX = screenWidth / 2;
        hookY = boardBottom;
        wolfX = screenWidth / 2;
        // wolfY sits below hookY by the size that getImageSize reports for sprite 54 (SPRITE_HOOK),
        // so that sprite must already be loaded.
        wolfY = hookY + getImageSize(spriteImages[54], 2);
        wolfState = 0;
    }

    public void initSpeed() {
        gapCounter = 3;
    }

    public void parkBrick() {
        blockX = -25;
        blockY = -25;
    }

    private void drawLoading(Graphics graphics) {
        // The loading image stays up for two paints. The first only bumps bulletCount; the second
        // enters the state named by nextScreenState. A nextScreenState outside 2..7 leaves screenState at 8, so
        // this screen repeats.
        if (screenState == 8) {
            if (loadingImage == null)
                try {
                    loadingImage = Image.createImage("/res/img/load.png");
                } catch (Exception exception) {
                }
            drawImageSimple(graphics, (screenWidth - 12) / 2, (screenHeight - 19) / 2, loadingImage);
            if (bulletCount < 1) {
                bulletCount++;
            } else {
                switch (nextScreenState) {
                    case 2:
                        screenState = 2;
                        handleTitleState(0, 0);
                        break;

                    case 3:
                        screenState = 3;
                        handleMenuState(0, 0);
                        break;

                    case 4:
                        screenState = 4;
                        handleIntroState(0, 0);
                        break;

                    case 5:
                        screenState = 5;
                        handleDialogState(0, 0);
                        break;

                    case 6:
                        screenState = 6;
                        handleGameState(0, 0);
                        break;

                    case 7:
                        screenState = 7;
                        handleEndingState(0, 0);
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

    public void paintSoundPromptAndLogo(Graphics graphics) {
        switch (logoPhase) {
            case 0:
                clearScreenBlack(graphics);
                graphics.drawImage(titleImage, getWidth() / 2 - titleImage.getWidth() / 2, 20, 0);
                // Anchor 4 | 0x10 is LEFT | TOP.
                graphics.drawImage(soundPromptImages[1], centerX - soundPromptImages[1].getWidth() / 2, centerY + soundPromptImages[1].getHeight(), 4 | 0x10);
                graphics.drawImage(soundPromptImages[0], 0, screenHeight - soundPromptImages[0].getHeight(), 4 | 0x10);
                break;

            case 1:
                // logoTimer advances once per paint. With the 100 ms tick, the 60 paints last
                // about six seconds before the main menu (nextScreenState 2) is loaded.
                logoTimer++;
                System.out.println("re_count=========================" + logoTimer);
                clearScreenBlack(graphics);
                graphics.drawImage(bgImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
                if (logoTimer < 20) {
                    if (logoTimer == 15 && musicOn == 1)
                        startMusic();
                    graphics.drawImage(logoImages[0], centerX - logoImages[0].getWidth() - 2, centerY + 35, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawImage(logoImages[1], centerX + 2, centerY + 25, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawImage(logoImages[2], centerX + logoImages[2].getWidth() + 6, centerY + 25, Graphics.HCENTER | Graphics.BOTTOM);
                } else if (logoTimer < 40) {
                    // The three slots start at frames 1, 2 and 0 and all advance by one each
                    // paint, so the three images always show different frames.
                    graphics.drawImage(logoFrames[leftLogoFrame], centerX - logoFrames[0].getWidth() - 2, 172, Graphics.HCENTER | Graphics.VCENTER);
                    graphics.drawImage(logoFrames[middleLogoFrame], centerX + 2, 172, Graphics.HCENTER | Graphics.VCENTER);
                    graphics.drawImage(logoFrames[rightLogoFrame], centerX + logoFrames[0].getWidth() + 6, 172, Graphics.HCENTER | Graphics.VCENTER);
                    rightLogoFrame = (rightLogoFrame + 1) % 3;
                    if (rightLogoFrame == 0)
                        rightLogoFrame = 0;
                    leftLogoFrame = (leftLogoFrame + 1) % 3;
                    if (leftLogoFrame == 0)
                        leftLogoFrame = 0;
                    middleLogoFrame = (middleLogoFrame + 1) % 3;
                    if (middleLogoFrame == 0)
                        middleLogoFrame = 0;
                } else if (logoTimer < 60) {
                    graphics.drawImage(logoImages[3], centerX - logoImages[3].getWidth() - 20, 172, Graphics.HCENTER | Graphics.VCENTER);
                    graphics.drawImage(logoImages[0], centerX + 2, 172, Graphics.HCENTER | Graphics.VCENTER);
                    graphics.drawImage(logoImages[4], centerX + logoImages[4].getWidth() + 7, 172, Graphics.HCENTER | Graphics.VCENTER);
                } else if (logoTimer >= 60) {
                    clearScreenBlack(graphics);
                    screenState = 8;
                    nextScreenState = 2;
                }
                break;

            default:
                break;
        }
    }


    /**
     * This draws the screen for the current bulletCount state. In state 10 each call also advances
     * the logo frames.
     */
    public void paintState(Graphics g) {
        // Only states 2, 10 and 20 draw anything here; any other value returns without drawing.
        switch (bulletCount) {
            case 2:
                g.drawImage(this.titleImage, getWidth() / 2 - this.titleImage.getWidth() / 2, 20, 0);
                // The s1 image is centred horizontally and placed one image height below
                // centerY.
                g.drawImage(this.soundPromptImages[1], centerX - this.soundPromptImages[1].getWidth() / 2, centerY + this.soundPromptImages[1].getHeight(), Graphics.LEFT | Graphics.TOP);
                g.drawImage(this.soundPromptImages[0], 0, screenHeight - this.soundPromptImages[0].getHeight(), Graphics.LEFT | Graphics.TOP);
                return;
            case 10:
                clearScreenBlack(g);
                g.drawImage(this.bgImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);

                // All three logo slots are spaced by the width of frame 0, so the frames are
                // expected to share one width.
                g.drawImage(this.logoFrames[this.leftLogoFrame], centerX - this.logoFrames[0].getWidth() - 2, 172, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(this.logoFrames[this.middleLogoFrame], centerX + 2, 172, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(this.logoFrames[this.rightLogoFrame], centerX + this.logoFrames[0].getWidth() + 6, 172, Graphics.HCENTER | Graphics.VCENTER);

                // Each slot steps through 0, 1, 2 and back to 0 once per paint. Starting from
                // rightLogoFrame 0, leftLogoFrame 1 and middleLogoFrame 2, the next paint gives 1, 2, 0, then 2, 0,
                // 1.
                this.rightLogoFrame++;
                this.rightLogoFrame %= 3;
                if (this.rightLogoFrame == 0) this.rightLogoFrame = 0;
                this.leftLogoFrame++;
                this.leftLogoFrame %= 3;
                if (this.leftLogoFrame == 0) this.leftLogoFrame = 0;
                this.middleLogoFrame++;
                this.middleLogoFrame %= 3;
                if (this.middleLogoFrame == 0) this.middleLogoFrame = 0;
                return;
            case 20:
                clearScreenBlack(g);
                // State 20 shows one image at a fixed position (32, 50) on a black screen.
                drawImageSimple(g, 32, 50, gameTextImages[30]);
                return;
        }
    }

    /**
     * The tiled background and ground sprites are rebuilt only on request. The house, the grid
     * block and the animated figure are drawn on every call.
     */
    void paintTitle(Graphics g) {
        if (needsRedraw == 1) {
            gridX = boxX;
            gridY = boxY;
            // This tiles from (boxX, boxY) to the screen edges in 11-pixel steps. If boxX or boxY
            // is already at or past the edge, nothing is tiled.
            for (int wx = gridX; wx < screenWidth; wx += 11) {
                for (int wy = gridY; wy < screenHeight; wy += 11) {
                    Graphics graphics = g;
                    Image image = titleTileImages[0];
                    int x = wx;
                    int y = wy;
                    graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
                }
                // Resetting gridX leaves it equal to boxX when this loop ends, so the second
                // tiling pass starts from the same column as the first.
                gridX = boxX;
            }
            g.drawImage(titleTileImages[32], originX, panelBottom - getImageSize(titleTileImages[32], 2) + 100, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleTileImages[33], originX + getImageSize(titleTileImages[32], 1), panelBottom - getImageSize(titleTileImages[33], 2) + 100, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleTileImages[34], originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2), panelBottom - getImageSize(titleTileImages[34], 2) + 100, Graphics.TOP | Graphics.LEFT);

            // The same layout is drawn a second time into offscreenGraphics, this time with tile 1
            // instead of tile 0.
            for (int wx = gridX; wx < screenWidth; wx += 11) {
                for (int wy = gridY; wy < screenHeight; wy += 11) {
                    offscreenGraphics.drawImage(titleTileImages[1], wx, wy, Graphics.TOP | Graphics.LEFT);
                }
                gridX = boxX;
            }
            offscreenGraphics.drawImage(titleTileImages[32], originX, panelBottom - getImageSize(titleTileImages[32], 2) + 100, Graphics.TOP | Graphics.LEFT);
            offscreenGraphics.drawImage(titleTileImages[33], originX + getImageSize(titleTileImages[32], 1), panelBottom - getImageSize(titleTileImages[33], 2) + 100, Graphics.TOP | Graphics.LEFT);
            offscreenGraphics.drawImage(titleTileImages[34], originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2), panelBottom - getImageSize(titleTileImages[34], 2) + 100, Graphics.TOP | Graphics.LEFT);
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

            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + 15 - 14, panelBottom - getImageSize(titleTileImages[32], 2) - 10 + 24 + 100, titleTileImages[16]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + 15 + 7, panelBottom - getImageSize(titleTileImages[32], 2) - 10 + 23 + 100, titleTileImages[15]);
            drawImageSimple(g, originX - 19 + getImageSize(titleTileImages[32], 1) + 15, panelBottom - getImageSize(titleTileImages[32], 2) - 10 + 100, titleTileImages[14]);
            //门

            drawImageSimple(g, originX - 5, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 30 + 100, titleTileImages[8]);
            drawImageSimple(g, originX + 7, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + 100, titleTileImages[5]);
            drawImageSimple(g, originX, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + getImageSize(titleTileImages[5], 2) + 100, titleTileImages[6]);
            drawImageSimple(g, originX + 25, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 34 + 100, titleTileImages[9]);

            //窗户
            drawImageSimple(g, originX + 4, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 17 + 100, titleTileImages[10]);
            drawImageSimple(g, originX + 20, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + 100, titleTileImages[7]);
            drawImageSimple(g, originX - 6, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 100, titleTileImages[2]);
            drawImageSimple(g, originX - 6, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 2 + getImageSize(titleTileImages[2], 2) + 100, titleTileImages[3]);
            drawImageSimple(g, originX + 33, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 2 + getImageSize(titleTileImages[2], 2) + 100, titleTileImages[4]);

            ////房格子
            //最后一排
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 6 - getImageSize(titleTileImages[22], 2) - getImageSize(titleTileImages[21], 2) + 1 + 100, titleTileImages[21]);

            //第二排

            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 - 12 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 6 - getImageSize(titleTileImages[22], 2) + 1 + 100, titleTileImages[22]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 11 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 6 + 100, titleTileImages[23]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 9 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 100, titleTileImages[17]);
            ////第一排

            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 12 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + 20 + 100, titleTileImages[18]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + 1 + 100, titleTileImages[19]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + getImageSize(titleTileImages[19], 2) + 100, titleTileImages[44]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + getImageSize(titleTileImages[19], 2) + getImageSize(titleTileImages[44], 2) + 100, titleTileImages[20]);
            // This image is centred horizontally, 25 pixels below panelBottom.
            drawImageSimple(g, (screenWidth - getImageSize(gameTextImages[26], 1)) / 2, panelBottom - 25 + 50, gameTextImages[26]);
        } else {
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + 15 - 15, panelBottom - getImageSize(titleTileImages[32], 2) - 10 + 24 + 100, titleTileImages[16]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + 15 + 8, panelBottom - getImageSize(titleTileImages[32], 2) - 10 + 22 + 100, titleTileImages[15]);
            drawImageSimple(g, originX - 3 + getImageSize(titleTileImages[32], 1) + 14, panelBottom - getImageSize(titleTileImages[32], 2) - 9 + getImageSize(titleTileImages[14], 2) + 100, titleTileImages[13]);
            drawImageSimple(g, originX - 19 + getImageSize(titleTileImages[32], 1) + 15, panelBottom - getImageSize(titleTileImages[32], 2) - 9 + 100, titleTileImages[14]);
            drawImageSimple(g, originX - 4, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + 100, titleTileImages[11]);
            drawImageSimple(g, originX + 7, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + 100, titleTileImages[5]);
            drawImageSimple(g, originX, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 32 + getImageSize(titleTileImages[5], 2) + 100, titleTileImages[6]);
            drawImageSimple(g, originX + 25, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 33 + 100, titleTileImages[12]);
            drawImageSimple(g, originX + 4, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 18 + 100, titleTileImages[10]);
            drawImageSimple(g, originX - 6, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 3 + 100, titleTileImages[2]);
            drawImageSimple(g, originX - 6, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 2 + getImageSize(titleTileImages[2], 2) + 100, titleTileImages[3]);
            drawImageSimple(g, originX + 33, panelBottom - getImageSize(titleTileImages[32], 2) + 5 - 61 + 2 + getImageSize(titleTileImages[2], 2) + 100, titleTileImages[4]);

            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 6 - getImageSize(titleTileImages[22], 2) - getImageSize(titleTileImages[21], 2) + 100, titleTileImages[21]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 - 12 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 6 - getImageSize(titleTileImages[22], 2) + 100, titleTileImages[22]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 11 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 4 + 5 + 100, titleTileImages[23]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 9 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + 100, titleTileImages[17]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 12 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + 19 + 100, titleTileImages[18]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + 100, titleTileImages[19]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + getImageSize(titleTileImages[19], 2) + 100, titleTileImages[44]);
            drawImageSimple(g, originX + getImageSize(titleTileImages[32], 1) + getImageSize(titleTileImages[33], 2) + 24 + 1 + mask + 64,
                    panelBottom - 66 - 1 + getImageSize(titleTileImages[22], 2) + getImageSize(titleTileImages[23], 2) - 5 + getImageSize(titleTileImages[17], 2) + getImageSize(titleTileImages[19], 2) + getImageSize(titleTileImages[44], 2) + 100, titleTileImages[20]);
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
                drawImageSimple(g, panelRight + getImageSize(titleTileImages[31], 1) + 64, drawX - getImageSize(titleTileImages[30], 2) - 7, titleTileImages[31]);
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[30], 1) - getImageSize(titleTileImages[42], 1) - getImageSize(titleTileImages[45], 1) - getImageSize(titleTileImages[46], 1) + 6 + 64, drawX - getImageSize(titleTileImages[30], 2) - 7, titleTileImages[46]);

                drawImageSimple(g, panelRight - getImageSize(titleTileImages[30], 1) + 64, drawX - getImageSize(titleTileImages[30], 2) - 7, titleTileImages[30]);
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[30], 1) - getImageSize(titleTileImages[42], 1) - getImageSize(titleTileImages[45], 1) + 4 + 64, drawX - getImageSize(titleTileImages[30], 2) - 7, titleTileImages[45]);
            }

            drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) - 6 + 64, drawX - 30 - getImageSize(titleTileImages[28], 2) - getImageSize(titleTileImages[42], 2), titleTileImages[29]);

            drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) + 8 + 64, drawX - 7 - getImageSize(titleTileImages[28], 2), titleTileImages[42]);
            drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) - 6 + 64, drawX - 30, titleTileImages[28]);
            // Phase 3 stacks sprites 25, 26 and 27 upward from lowerY. The other phases draw the
            // single sprite 24 plus sprite 43.
            if (animPhase == 3) {
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) + 5 + 7 + 64, lowerY - 7 - getImageSize(titleTileImages[25], 2) - getImageSize(titleTileImages[26], 2), titleTileImages[27]);
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) + 5 + 4 + 64, lowerY - 7 - getImageSize(titleTileImages[25], 2), titleTileImages[26]);
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) + 5 + 64, lowerY - 7, titleTileImages[25]);
            } else {
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[28], 1) + 5 + 64, lowerY - 7, titleTileImages[24]);
                drawImageSimple(g, panelRight - getImageSize(titleTileImages[43], 1) + 5 + 64, drawX - 7 - getImageSize(titleTileImages[28], 2) - getImageSize(titleTileImages[42], 2), titleTileImages[43]);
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
        g.drawImage(this.titleImage, getWidth() / 2 - this.titleImage.getWidth() / 2, getHeight() / 2 - this.titleImage.getHeight() / 2 - 30, 0);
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
                    drawImageSimple(g, wx, wy, titleTileImages[1]);
                }
                gridX = boxX;
            }


            // The menu column starts 85 pixels below boxY. menuDigitY takes a copy so the digits
            // and the items can advance separately from the same start.
            gridY = boxY + 35 + 50;
            this.menuDigitY = gridY;


            // Seven digits are drawn from menuNumImages[1] to menuNumImages[7]. Each step down uses
            // the height of menuImages[drawX] + 6, so the digits line up with the menu items.
            for (drawX = 0; drawX < 7; drawX++) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[0], 1)) / 2 - 4, this.menuDigitY + 2, menuNumImages[drawX + 1]);


                this.menuDigitY += getImageSize(menuImages[drawX], 2) + 6;
            }

            // The button at y 133 uses its second image only when bonusCount2 is 2.
            if (bonusCount2 == 2) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[1], 1)) / 2 + 10, 133, this.onlineItemImages[1]);

            } else {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[1], 1)) / 2 + 10, 133, this.onlineItemImages[0]);
            }

            // Six menu items are drawn from menuImages[0] to menuImages[5].
            for (drawX = 0; drawX < 6; drawX++) {
                drawImage(this.graphics, (screenWidth - getImageSize(menuImages[drawX], 1)) / 2 + 10, gridY, menuImages[drawX]);
                // itemGapFactor is reused here as a spacing multiplier. Item 1 gets twice the usual
                // gap; for example, an item height of 14 moves y by 40 instead of 20. The variable
                // is left at 1 when the loop ends.
                if (drawX == 1) {
                    this.itemGapFactor = 2;
                } else {
                    this.itemGapFactor = 1;
                }
                gridY += (getImageSize(menuImages[drawX], 2) + 6) * this.itemGapFactor;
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
   public void paintMenuPanel( Graphics g ) {
      if( subState == 0 ) {
         // Recomputed on every call because the branches below advance gridY while drawing.
         // Without this the panel would creep down each repaint. Example: screenHeight 208 gives
         // (208 - 110) / 2 = 49, plus the popupImages[0] size.
         gridY = ( screenHeight - 110 ) / 2 + getImageSize( popupImages[0], 2 );
         // The 140 px panel is centred. Example: screenWidth 176 gives gridX = 18 + 11 = 29.
         gridX = ( screenWidth - 140 ) / 2 + 11;

         // panel frame: corners, top, bottom and side edges
         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY - 11 - 20, popupImages[0] );
         // Top edge tiles run every 11 px from gridX - 20 up to but not past gridX + 138.
         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 11 ) {
            drawImageSimple( g, drawX, gridY - 11 - 20, popupImages[1] );
         }

         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 10 ) {
            drawImageSimple( g, drawX, gridY + 110 + 20, popupImages[6] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( popupImages[0], 1 ) + 118 + 20, gridY - 11 - 20, popupImages[2] );

         // drawX is reused here as a y coordinate for the left and right edge tiles.
         for( drawX = gridY - 20; drawX < gridY + 110 + 20; drawX += 11 ) {
            drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, drawX, popupImages[3] );
            drawImageSimple( g, gridX + 118 + 20, drawX, popupImages[4] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY + 110 + 20, popupImages[5] );
         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( popupImages[0], 1 ) + 118 + 20, gridY + 110 + 20, popupImages[7] );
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

                  drawImageSimple( g, gridX + 20, gridY + 6 + 20 + 15, menuNumImages[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[25] );
                  drawImageSimple( g, gridX + 20, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, menuNumImages[2] );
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

                  drawImageSimple( g, gridX + 20 - 1, gridY + 6 + 20 + 15, menuNumImages[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[7] );
                  drawImageSimple( g, gridX + 20 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, menuNumImages[2] );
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

                  drawImageSimple( g, gridX + 15 + 3, gridY + 4 + 20, menuNumImages[1] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + 20, menuImages[16] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 4 + 20, menuNumImages[2] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + 20, menuImages[1] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 4 + 20, menuNumImages[3] );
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
                     // Each page shows helpPageRanges[cursorOffset] lines, both ends inclusive, 18 px
                     // apart. cursorOffset must be 0..10 and helpTexts needs at least 44 lines.
                     for( drawX = helpPageRanges[cursorOffset][0]; drawX < helpPageRanges[cursorOffset][1] + 1; drawX++ ) {
                        drawText( g, gridX + 8 - 20, gridY + 8, helpTexts[drawX] );
                        gridY += 18;
                     }
                  } else if( optionIndex == 3 ) {
                     // some help lines get sprite illustrations beside them
                     for( drawX = helpPageRanges[cursorOffset][0]; drawX < helpPageRanges[cursorOffset][1] + 1; drawX++ ) {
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
               // With no soundEnabled, optionIndex is cleared, so no step bar is drawn below.
               if( soundEnabled == 0 ) {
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
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[5] / 1 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 10 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[5] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 100 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[5] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 1000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[5] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 1000 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[5] / 10000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[5] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[7] );
               // In this row and the next, the ones place always shows the 0 image, whatever the
               // score's last digit.
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) + 10, gridY + 2, menuNumImages[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 10 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[4] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 100 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[4] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 1000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[4] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 1000 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[4] / 10000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[4] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[8] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) + 10, gridY + 2, menuNumImages[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 10 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[3] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 100 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[3] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 1000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[3] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( menuNumImages[0], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 10 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 100 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 1000 % 10], 1 ) - getImageSize( menuNumImages[savedRecords[3] / 10000 % 10], 1 ) + 10, gridY + 2, menuNumImages[savedRecords[3] / 10000 % 10] );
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
                  // Each line starts gridY px below the clip top and rises by creditsOffset.
                  g.drawString( creditTexts[i], gridX, gridY * 2 + i * font.getHeight() - creditsOffset, 0 );
               }

               // Scrolls 3 px per repaint, so speed follows the repaint rate. It wraps once the
               // whole text plus gridY has passed: 10 lines of 16 px with gridY 60 reset at 220.
               creditsOffset += 3;
               if( creditsOffset >= creditTexts.length * font.getHeight() + gridY ) {
                  creditsOffset = 0;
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

    public void paintStoryPage(Graphics g) {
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

        // The extra player, sprite and wolf figures appear only while screenState is 4.
        if (screenState == 4) {
            drawImageSimple(g, boxX + 30 + 20 + 16, boxY + 25 + 10 + 36 + 25, playerImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 13 - 5 + 16, boxY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[64]);
            drawImageSimple(g, boxX + 30 + 20 + 34 + 16, boxY + 25 + 10 + 36 + 25, playerImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 13 + 34 - 5 + 16, boxY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[65]);
            drawImageSimple(g, boxX + 30 + 20 + 15 + 16, boxY + 25 + 10 + 36 + 25, playerImages[11]);
            drawImageSimple(g, boxX + 30 + 20 + 23 + 16, boxY + 25 + 10 + 25, gameTextImages[24]);
            drawImageSimple(g, boxX + 30 + 20 + 63 + 16, boxY + 25 + 10 + 32 + 25, gameTextImages[25]);
            drawImageSimple(g, boxX + 30 + 20 + 7 + 16, boxY + 25 + 10 + 20 + 25, gameTextImages[23]);
        }

        // The image is offset left from panelRight by its getImageSize(..., 1) value, then shifted 7
        // px right in total (-25 + 32).
        drawImageSimple(g, panelRight - getImageSize(menuImages[27], 1) - 25 + 32, boxY + 7 + 90 + 50, menuImages[27]);
        gridY = boxY + 10 + 108 + 50;
        g.setColor(0, 0, 0);
        g.setFont(font);
        setColorByCode(g, 51);
        // This draws the inclusive text-line range for page cursorOffset, so cursorOffset must stay
        // between 0 and 7. Page 1, for example, draws storyPageLines 3 to 5: three rows, 18 px apart,
        // each underlined 1 px below the next row's baseline. drawX is a shared static field,
        // so calls made inside the loop must not change it.
        for (drawX = storyPageRanges[cursorOffset][0]; drawX < storyPageRanges[cursorOffset][1] + 1; drawX++) {
            drawStringCentered(g, boxX + 30 + 4, gridY + 2, storyPageLines[drawX]);
            gridY += 18;
            g.drawLine(boxX + 28 + 4 + 16, gridY + 1, boxX + 28 + 8 + 110 + 16, gridY + 1);
        }
    }

    public void paintChapterDialog(Graphics g) {
        // The full scene is repainted once when needsRedraw is 1, and the flag is then cleared.
        // Later frames redraw only the background.
        if (needsRedraw == 1) {
            drawBackground(g);
            paintSceneToBuffer(g);
            needsRedraw = 0;
        } else {
            drawBackground(g);
        }
        setColorByCode(g, 3);
        // Two bands are drawn: one from originY down by colIndex, and one from originY + boardColumn to
        // panelBottom. Both reach 64 px past panelRight, like the other fills.
        fillRectCoords(g, originX, originY, panelRight + 64, originY + colIndex);
        fillRectCoords(g, originX, originY + boardColumn, panelRight + 64, panelBottom);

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
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), playerImages[14]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, playerImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), playerImages[2]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, playerImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, originX + 5, originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), npcImages[6]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33, npcImages[5]);
                    drawImageSimple(g, originX, originY + animPhase + gridY - 33 + 8, npcImages[7]);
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
                    drawImageSimple(g, panelRight - 6 - getImageSize(playerImages[14], 1), originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), playerImages[14]);
                    drawImageSimple(g, panelRight - getImageSize(playerImages[12], 1), originY + animPhase + gridY - 33, playerImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, panelRight - 6 - getImageSize(playerImages[2], 1), originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), playerImages[2]);
                    drawImageSimple(g, panelRight - getImageSize(playerImages[0], 1), originY + animPhase + gridY - 33, playerImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, panelRight - 6 - getImageSize(npcImages[6], 1), originY + animPhase + gridY - 33 + getImageSize(npcImages[5], 2), npcImages[6]);
                    drawImageSimple(g, panelRight - getImageSize(npcImages[5], 1), originY + animPhase + gridY - 33, npcImages[5]);
                    drawImageSimple(g, panelRight - getImageSize(npcImages[5], 1), originY + animPhase + gridY - 33 + 8, npcImages[7]);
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
        // Lines cursorOffset to lastLine are drawn inclusively, 17 px apart. An empty range (lastLine
        // < cursorOffset) draws no text.
        for (int line = cursorOffset; line <= lastLine; line++) {
            if (screenWidth > 128) {
                drawText(g, originX + 8, gridX + animPhase, dialogueLines[line]);
            } else {
                drawText(g, originX + 8, gridX + animPhase, dialogueLines[line]);
            }
            gridX += 17;
        }
    }

    public void paintHud(Graphics g) {
    }

    public void paintPauseMenu(Graphics g) {
        // This centers a 90 px box. With screenWidth 176, gridX is 43 + 15 = 58. With screenHeight
        // 208, gridY starts at 59 + 7 = 66.
        gridX = (screenWidth - 90) / 2 + 15;
        gridY = (screenHeight - 90) / 2 + 7;
        if (subState == 0 && pauseMode == 0) {
            setColorByCode(g, 3);
            // The filled box is 5 px wider than the 90 px area on each side and 106 px tall, which
            // fits five 20 px rows.
            fillRectCoords(g, ((screenWidth - 90) / 2 - 5), ((screenHeight - 90) / 2), ((screenWidth - 90) / 2 + 90 + 5), ((screenHeight - 90) / 2 + 106));
            setColorByCode(g, 0);
            drawRectCoords(g, ((screenWidth - 90) / 2 + 1 - 5), ((screenHeight - 90) / 2 + 1), ((screenWidth - 90) / 2 + 88 + 5), ((screenHeight - 90) / 2 + 103));
            g.setColor(255, 255, 255);
            g.setFont(font);
            // The entry whose index equals pauseMenuRow is drawn in red and the rest in white. A
            // pauseMenuRow outside 0 to 4 leaves every entry white.
            for (drawX = 0; drawX < 5; drawX++) {
                if (pauseMenuRow == drawX) {
                    g.setColor(255, 0, 0);
                    g.setFont(font);
                    // The text x works out to gridX - 9. For example, with screenWidth 176 it is
                    // 58 - 9 = 49.
                    drawText(g, gridX + 1 - 5 - 5, gridY + 5, pauseMenuItems[drawX]);
                } else {
                    g.setColor(255, 255, 255);
                    g.setFont(font);
                    drawText(g, gridX + 1 - 5 - 5, gridY + 5, pauseMenuItems[drawX]);
                }
                gridY += 20;
            }
        }
        paintHud(g);
    }

    public void paintStage(Graphics g) {
        switch (actorState) {
            // For level 108, actorFrame 27 lays the tile on a 27 by 23 px grid. Style 28 uses the
            // same grid shifted 4 px left and 3 px down. Any other style draws no tiles.
            case 108:
                paintHud(g);
                setColorByCode(g, 3);
                fillRectCoords(g, originX, originY, panelRight + 64, panelBottom);
                if (actorFrame == 27) {
                    for (drawX = originX; drawX < panelRight + 64; drawX += 27) {
                        // colIndex is reused here as a row counter, so the band height that
                        // paintChapterDialog reads from it is overwritten.
                        for (colIndex = originY; colIndex < panelBottom; colIndex += 23) {
                            drawImageSimple(g, drawX, colIndex, spriteImages[45]);
                        }
                    }
                } else if (actorFrame == 28) {
                    for (drawX = originX; drawX < panelRight + 64; drawX += 27) {
                        for (colIndex = originY; colIndex < panelBottom; colIndex += 23) {
                            drawImageSimple(g, drawX - 4, colIndex + 3, spriteImages[45]);
                        }
                    }
                }

                // The column is drawn one pixel row at a time, from below spriteImages[11] down to
                // boardBottom (exclusive).
                for (drawX = originY + getImageSize(spriteImages[11], 2); drawX < boardBottom; drawX++) {
                    if (actorFrame == 27) {
                        drawImageSimple(g, actorX - 8, drawX, spriteImages[44]);
                    } else if (actorFrame == 28) {
                        drawImageSimple(g, actorX - 4, drawX, spriteImages[43]);
                    }
                }

                paintGrid(g);
                paintScore(g);
                paintThrownBrick(g);
                paintWalker(g);
                paintSidePigs(g);
                break;
            default:
                // State 7 continues into the general path below after this block, because 7 is
                // neither 9 nor 10.
                if (stage == 7) {
                    paintHud(g);
                    setColorByCode(g, 3);
                    fillRectCoords(g, originX, originY, panelRight + 64, panelBottom);
                    paintGrid(g);
                    paintCurrentRow(g);
                    paintWalker(g);
                    paintScore(g);
                    paintWolf(g);
                    paintSidePigs(g);
                    paintWalkerEffects(g);
                    paintOverlays(g);
                }
                // States 9 and 10 get only the HUD and paintOverlays.
                if (stage != 9 && stage != 10) {
                    if (stage != 5 && stage != 0) {
                        if (needsRedraw == 1) {
                            paintHud(g);
                            paintSceneToBuffer(g);
                            needsRedraw = 0;
                        } else {
                            paintSceneOnScreen(g);
                            // drawBackground runs after the scene step, so whatever it draws lands
                            // on top of that step.
                            drawBackground(g);
                        }
                    } else {
                        // States 5 and 0 always take the scene step and ignore needsRedraw.
                        paintSceneOnScreen(g);
                    }
                    paintGrid(g);
                    paintWallItem(g);
                    paintCurrentRow(g);
                    paintScore(g);

                    // Later draws cover earlier ones. Level 103 therefore draws the panel over the
                    // character, and every other level draws the character over the panel.
                    if (actorState != 103) {
                        paintWalker(g);
                        paintThrownBrick(g);
                    } else {
                        paintThrownBrick(g);
                        paintWalker(g);
                    }
                    paintWolf(g);
                    paintSidePigs(g);
                    paintWalkerEffects(g);
                    paintOverlays(g);
                    break;
                }
                paintHud(g);
                paintOverlays(g);
                break;
        }
    }

    /**
     * sceneLayer advances 0 → 1 → 2 → 3 → 4 → 5, and 6 jumps to 4. Type 5 has no exit here.
     * Steps triggered by layerScrolls reset it to 0. Steps triggered by sceneScrolls (from 0 and 6)
     * leave layerScrolls as it is.
     */
    public void paintSceneOnScreen(Graphics g) {
        // paintBackground copies gridY into groundY, so gridY must hold boxY before the switch
        // runs.
        gridY = boxY;
        switch (sceneLayer) {

            case 0:
                paintBackground(g);
                if (sceneScrolls > 1) {
                    // This moves the view up 207 px from the drawn layer. For example, with groundY
                    // 0, boxY becomes -207. Case 1 then draws its tile row at bottomLayerY +
                    // 207, which is 0 again.
                    boxY = groundY - 207;
                    bottomLayerY = boxY;
                    sceneLayer = 1;
                }
                break;
            case 5:
                drawFront(g);
                break;
            case 2:
                drawBackdrop(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    middleLayerY = boxY;
                    sceneLayer = 3;
                    layerScrolls = 0;
                }
                break;

            case 1:
                drawBottomLayer(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    backdropY = boxY;
                    sceneLayer = 2;
                    layerScrolls = 0;
                }
                // With sceneScrolls at 4, only the tile row is drawn. At 3 or below, the whole
                // background is redrawn. The break leaves the switch, so the later layerScrolls
                // check runs only once sceneScrolls reaches 5.
                if (sceneScrolls < 5) {
                    if (sceneScrolls > 3) {
                        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
                            drawImageSimple(g, drawX, bottomLayerY + 207, sceneryImages[0]);
                        }
                        break;
                    }
                    paintBackground(g);
                    break;
                }
                if (layerScrolls > 8) {
                    boxY = originY;
                    backdropY = boxY;
                    sceneLayer = 2;
                    layerScrolls = 0;
                }
                break;
            case 3:
                drawMiddleLayer(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    hillsY = boxY;
                    sceneLayer = 4;
                    layerScrolls = 0;
                }
                break;
            case 6:
                drawSky(g);
                if (sceneScrolls > 1) {
                    boxY = groundY - 207;
                    hillsY = boxY;
                    sceneLayer = 4;
                }
                break;
            case 4:
                drawHills(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    frontY = boxY;
                    sceneLayer = 5;
                    layerScrolls = 0;
                }
                // This mirrors case 1, drawing the hills' tile row at hillsY + 207 and falling
                // back to drawSky while sceneScrolls is 3 or below.
                if (sceneScrolls < 5) {
                    if (sceneScrolls > 3) {
                        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
                            drawImageSimple(g, drawX, hillsY + 207, sceneryImages[4]);
                        }
                        break;
                    }
                    drawSky(g);
                    break;
                }
                if (layerScrolls > 8) {
                    boxY = originY;
                    frontY = boxY;
                    sceneLayer = 5;
                    layerScrolls = 0;
                }
                break;
        }
    }

    /**
     * Every row from originX runs up to panelRight + 64 (exclusive), matching the fills elsewhere. The
     * layer reaches at least groundY + 324, the third stage1BackImages[23] row.
     */
    void paintBackground(Graphics g) {
        groundY = gridY;

        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY, sceneryImages[0]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 5, sceneryImages[0]);
        }
        drawImageSimple(g, originX + 26, groundY + 6, sceneryImages[5]);
        drawImageSimple(g, originX + 76, groundY + 17, sceneryImages[6]);
        drawImageSimple(g, originX, groundY + 30, stage1BackImages[0]);
        drawImageSimple(g, originX + 18, groundY + 31, stage1BackImages[1]);
        drawImageSimple(g, originX + 26, groundY + 40, stage1BackImages[2]);
        drawImageSimple(g, originX + 35, groundY + 48, stage1BackImages[3]);
        drawImageSimple(g, originX + 49, groundY + 62, stage1BackImages[4]);
        drawImageSimple(g, panelRight - 76, groundY + 73, stage1BackImages[5]);
        drawImageSimple(g, panelRight - 66, groundY + 64, stage1BackImages[6]);
        drawImageSimple(g, panelRight - 58, groundY + 58, stage1BackImages[7]);
        drawImageSimple(g, panelRight - 50, groundY + 53, stage1BackImages[8]);
        drawImageSimple(g, panelRight - 39, groundY + 54, stage1BackImages[9]);
        drawImageSimple(g, panelRight - 21, groundY + 58, stage1BackImages[10]);

        for (drawX = originX + 82; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 84, stage1BackImages[21]);
        }
        for (int i = originX + 82; i < panelRight + 64; i += 45) {
            drawImageSimple(g, i, groundY + 84, stage1BackImages[42]);
        }
        // This row steps 1 px at a time, unlike the 4 px rows around it.
        for (drawX = originX; drawX < panelRight + 64; drawX++) {
            drawImageSimple(g, drawX, groundY + 118, stage1BackImages[22]);
        }
        for (drawX = originX + 40; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 118, stage1BackImages[24]);
        }
        for (drawX = originX + 40; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 135, stage1BackImages[37]);
        }
        for (drawX = originX + 55; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 153, stage1BackImages[38]);
        }
        drawImageSimple(g, originX + 100, groundY + 85, stage1BackImages[43]);
        drawImageSimple(g, originX + 84, groundY + 115, stage1BackImages[46]);
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178, stage1BackImages[23]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178 + 73, stage1BackImages[23]);
        }
        for (drawX = originX; drawX < panelRight + 64; drawX += 4) {
            drawImageSimple(g, drawX, groundY + 178 + 73 + 73, stage1BackImages[23]);
        }
        drawImageSimple(g, originX, groundY + 48, stage1BackImages[11]);
        drawImageSimple(g, originX + 4, groundY + 50, stage1BackImages[12]);
        drawImageSimple(g, originX + 8, groundY + 54, stage1BackImages[13]);
        drawImageSimple(g, originX + 11, groundY + 58, stage1BackImages[14]);
        drawImageSimple(g, originX + 19, groundY + 68, stage1BackImages[15]);
        drawImageSimple(g, originX + 29, groundY + 74, stage1BackImages[16]);
        drawImageSimple(g, originX + 82, groundY + 84, stage1BackImages[17]);
        drawImageSimple(g, originX + 91, groundY + 95, stage1BackImages[18]);
        drawImageSimple(g, originX + 98, groundY + 101, stage1BackImages[19]);
        drawImageSimple(g, originX + 106, groundY + 103, stage1BackImages[20]);
        drawImageSimple(g, originX + 15, groundY + 118, stage1BackImages[25]);
        drawImageSimple(g, originX + 20, groundY + 126, stage1BackImages[26]);
        drawImageSimple(g, originX + 17, groundY + 131, stage1BackImages[27]);
        drawImageSimple(g, originX + 20, groundY + 137, stage1BackImages[28]);
        drawImageSimple(g, originX + 26, groundY + 141, stage1BackImages[29]);
        drawImageSimple(g, originX + 24, groundY + 143, stage1BackImages[30]);
        drawImageSimple(g, originX + 28, groundY + 149, stage1BackImages[31]);
        drawImageSimple(g, originX + 40, groundY + 158, stage1BackImages[32]);
        drawImageSimple(g, originX + 45, groundY + 163, stage1BackImages[33]);
        drawImageSimple(g, originX + 52, groundY + 168, stage1BackImages[34]);
        drawImageSimple(g, originX + 67, groundY + 175, stage1BackImages[35]);
        // This fence-like row starts at originX + 102, just past stage1BackImages[35], and repeats every
        // 18 px.
        for (int i = originX + 67 + 35; i < panelRight + 64; i += 18) {
            drawImageSimple(g, i, groundY + 170, stage1BackImages[36]);
        }
        drawImageSimple(g, originX, groundY + 70, stage1BackImages[39]);
        drawImageSimple(g, originX + 1, groundY + 107, stage1BackImages[40]);
        drawImageSimple(g, panelRight - 30, groundY + 168, stage1BackImages[41]);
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
            drawImageSimple(graphics, drawX, groundY, sceneryImages[4]);

        // gridX, not groundY, places this band and is never reset here. It is left 201 further on
        // for screens taller than 178 and 82 further on otherwise, so the caller must set it
        // before every call.
        gridX += 82;

        // on screens 178 pixels tall or less the seven middle rows are skipped, and the closing
        // row sits only 82 below where the band began.
        if (screenHeight > 178) {
            for (colIndex = 0; colIndex < 7; ++colIndex) {
                for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                    drawImageSimple(graphics, drawX, gridX, sceneryImages[20]);

                gridX += 17;
            }
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridX, sceneryImages[21]);

        drawImageSimple(graphics, originX + 100, groundY + 30, snowBackImages[29]);
        drawImageSimple(graphics, originX, groundY + 62, snowBackImages[0]);
        drawImageSimple(graphics, originX + 7, groundY + 53, snowBackImages[1]);
        drawImageSimple(graphics, originX + 31, groundY + 56, snowBackImages[2]);
        drawImageSimple(graphics, originX + 38, groundY + 48, snowBackImages[3]);
        drawImageSimple(graphics, originX + 59, groundY + 53, snowBackImages[4]);
        drawImageSimple(graphics, originX + 70, groundY + 47, snowBackImages[5]);

        int tileX;

        // the run of snowBackImages[8] starts at originX + 108, right after the two pieces drawn in
        // the loop header, and repeats every 35. With originX 0 and panelRight 176 it draws at
        // 108, 143, 178 and 213.
        for (drawImageSimple(graphics, originX + 70 + 24, groundY + 47 + 7, snowBackImages[6]), drawImageSimple(graphics, originX + 70 + 24 + 10, groundY + 47 + 7 + 4, snowBackImages[7]), tileX = originX + 70 + 24 + 10 + 4; tileX < (panelRight + 64); tileX += 35)
            drawImageSimple(graphics, tileX, groundY + 47, snowBackImages[8]);

        int stripX;

        // snowBackImages[28] repeats every 39 from originX + 89. With originX 0 and panelRight 176 it
        // draws at 89, 128, 167 and 206.
        for (drawImageSimple(graphics, originX, groundY + 81, snowBackImages[9]), stripX = originX + 89; stripX < (panelRight + 64); stripX += 39)
            drawImageSimple(graphics, stripX, groundY + 81, snowBackImages[28]);

        // this row steps one pixel at a time. With originX 0 and panelRight 176 it issues 240
        // draws, against 60 for the 4-pixel rows.
        for (drawImageSimple(graphics, originX + 19, groundY + 62, snowBackImages[25]), drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 146, snowBackImages[13]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182, snowBackImages[30]);

        // the snowBackImages[30] rows repeat every 68 below the first: +182, +250, +318.
        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182 + 68, snowBackImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageSimple(graphics, drawX, groundY + 182 + 68 + 68, snowBackImages[30]);

        drawImageSimple(graphics, originX, groundY + 156, snowBackImages[10]);
        drawImageSimple(graphics, originX + 8, groundY + 133, snowBackImages[11]);
        drawImageSimple(graphics, originX + 37, groundY + 120, snowBackImages[12]);
        drawImageSimple(graphics, panelRight - 19, groundY + 50, snowBackImages[14]);
        drawImageSimple(graphics, panelRight - 27, groundY + 71, snowBackImages[15]);
        drawImageSimple(graphics, panelRight - 30, groundY + 100, snowBackImages[16]);
        drawImageSimple(graphics, panelRight - 38, groundY + 119, snowBackImages[17]);
        drawImageSimple(graphics, originX, groundY + 180, snowBackImages[18]);
        drawImageSimple(graphics, originX + 12, groundY + 173, snowBackImages[19]);
        drawImageSimple(graphics, originX + 26, groundY + 165, snowBackImages[20]);
        drawImageSimple(graphics, originX + 73, groundY + 163, snowBackImages[21]);
        drawImageSimple(graphics, originX + 88, groundY + 158, snowBackImages[22]);

        // the edge pieces start 16 past snowBackImages[22] at originX + 104 and repeat every 24,
        // giving six draws with originX 0 and panelRight 176.
        for (int edgeX = originX + 88 + 16; edgeX < (panelRight + 64); edgeX += 24)
            drawImageSimple(graphics, edgeX, groundY + 155, snowBackImages[27]);

        drawImageSimple(graphics, originX + 36, groundY + 221, snowBackImages[23]);
        drawImageSimple(graphics, originX + 80, groundY + 227, snowBackImages[23]);
        drawImageSimple(graphics, originX + 78, groundY + 210, snowBackImages[24]);
        drawImageSimple(graphics, originX + 112, groundY + 210, snowBackImages[24]);
    }

    void drawBottomLayer(Graphics graphics) {
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[1]);

        // gridY enters as the caller left it and leaves 333 further down: 82 to the first inner
        // row, 12 * 17 = 204 through the rows, a closing row at +286, then 47 more.
        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, sceneryImages[26]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[27]);

        // the decorations after this step are placed from bottomLayerY, so this last move of gridY only
        // affects whatever draws next.
        gridY += 47;
        drawImageSimple(graphics, originX + 12, bottomLayerY + 45, sceneryImages[11]);
        drawImageSimple(graphics, originX, bottomLayerY + 60, sceneryImages[5]);
        drawImageSimple(graphics, originX + 35, bottomLayerY + 105, sceneryImages[6]);
    }

    void drawBackdrop(Graphics graphics) {
        // gridY is reset from backdropY, so the incoming value does not matter. It is left at
        // backdropY + 286, which drawTerrain and drawScenery later read as their ground line.
        for (gridY = backdropY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[2]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, sceneryImages[22]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[23]);

        drawImageSimple(graphics, originX, backdropY + 70, sceneryImages[9]);
        drawImageSimple(graphics, originX + 70, backdropY + 95, sceneryImages[10]);
    }

    void drawMiddleLayer(Graphics graphics) {
        // gridY is reset from middleLayerY and left at middleLayerY + 286 after the closing row.
        for (gridY = middleLayerY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[3]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, sceneryImages[24]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[25]);

        drawImageSimple(graphics, originX + 13, middleLayerY + 25, sceneryImages[19]);
        drawImageSimple(graphics, originX, middleLayerY + 70, sceneryImages[9]);
        drawImageSimple(graphics, originX + 70, middleLayerY + 80, sceneryImages[10]);
    }

    void drawHills(Graphics graphics) {
        // gridY is reset from hillsY and left at hillsY + 286 after the closing row.
        for (gridY = hillsY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[4]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageSimple(graphics, drawX, gridY, sceneryImages[20]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageSimple(graphics, drawX, gridY, sceneryImages[21]);

        drawImageSimple(graphics, originX + 13, hillsY + 25, sceneryImages[8]);
        drawImageSimple(graphics, originX + 11, hillsY + 32, sceneryImages[16]);
        drawImageSimple(graphics, originX + 76, hillsY + 13, sceneryImages[16]);
        drawImageSimple(graphics, originX + 86, hillsY + 53, sceneryImages[16]);
        drawImageSimple(graphics, originX + 119, hillsY + 66, sceneryImages[16]);
        drawImageSimple(graphics, originX + 55, hillsY + 90, sceneryImages[16]);
        drawImageSimple(graphics, originX + 60, hillsY + 60, sceneryImages[17]);
        drawImageSimple(graphics, originX + 85, hillsY + 25, sceneryImages[17]);
        // sceneryImages[18] is drawn at the same two spots as sceneryImages[17], after it, so it paints
        // over it; swapping the order changes which one shows.
        drawImageSimple(graphics, originX + 60, hillsY + 60, sceneryImages[18]);
        drawImageSimple(graphics, originX + 85, hillsY + 25, sceneryImages[18]);
    }

    void drawFront(Graphics graphics) {
        // the colour-3 fill comes first so the sprites drawn after it stay visible over it.
        setColorByCode(graphics, 3);
        fillRectCoords(graphics, originX, originY, panelRight, panelBottom);
        drawImageSimple(graphics, originX + 18, originY + 7, sceneryImages[16]);
        drawImageSimple(graphics, originX + 84, originY + 65, sceneryImages[16]);
        drawImageSimple(graphics, originX + 103, originY + 90, sceneryImages[16]);
        drawImageSimple(graphics, originX + 3, originY + 55, sceneryImages[16]);
        drawImageSimple(graphics, originX + 92, originY + 10, sceneryImages[16]);
        drawImageSimple(graphics, originX + 60, originY + 60, sceneryImages[17]);
        drawImageSimple(graphics, originX + 85, originY + 25, sceneryImages[17]);
        drawImageSimple(graphics, originX + 43, originY + 70, sceneryImages[17]);
        drawImageSimple(graphics, originX + 15, frontY + 19, sceneryImages[13]);
        drawImageSimple(graphics, originX + 92, frontY + 35, sceneryImages[14]);
        drawImageSimple(graphics, originX + 73, frontY + 82, sceneryImages[12]);
    }

    void drawTerrain(Graphics graphics) {
        // groundY starts from gridY as the previous draw call left it. For example, straight after
        // drawHills it is hillsY + 286.
        groundY = gridY;

        // stages 9 and 10 draw this scene from a fixed offset
        if (stage == 10 || stage == 9)
            groundY = -46;

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY, sceneryImages[0]);

        // a second row of sceneryImages[0] 5 pixels below the first.
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 5, sceneryImages[0]);

        drawImageToBuffer(originX + 26, groundY + 6, sceneryImages[5]);
        drawImageToBuffer(originX + 76, groundY + 17, sceneryImages[6]);
        drawImageToBuffer(originX, groundY + 30, stage1BackImages[0]);
        drawImageToBuffer(originX + 18, groundY + 31, stage1BackImages[1]);
        drawImageToBuffer(originX + 26, groundY + 40, stage1BackImages[2]);
        drawImageToBuffer(originX + 35, groundY + 48, stage1BackImages[3]);
        drawImageToBuffer(originX + 49, groundY + 62, stage1BackImages[4]);
        drawImageToBuffer(panelRight - 76, groundY + 73, stage1BackImages[5]);
        drawImageToBuffer(panelRight - 66, groundY + 64, stage1BackImages[6]);
        drawImageToBuffer(panelRight - 58, groundY + 58, stage1BackImages[7]);
        drawImageToBuffer(panelRight - 50, groundY + 53, stage1BackImages[8]);
        drawImageToBuffer(panelRight - 39, groundY + 54, stage1BackImages[9]);
        drawImageToBuffer(panelRight - 21, groundY + 58, stage1BackImages[10]);

        for (drawX = originX + 82; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 84, stage1BackImages[21]);

        int postX;

        // posts repeat every 45 from originX + 82, on top of the 4-pixel row just drawn at the
        // same height.
        for (postX = originX + 82; postX < (panelRight + 64); postX += 45)
            drawImageToBuffer(postX, groundY + 84, stage1BackImages[42]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageToBuffer(drawX, groundY + 118, stage1BackImages[22]);

        for (drawX = originX + 40; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 118, stage1BackImages[24]);

        for (drawX = originX + 40; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 135, stage1BackImages[37]);

        for (drawX = originX + 55; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 153, stage1BackImages[38]);

        drawImageToBuffer(originX + 100, groundY + 85, stage1BackImages[43]);
        drawImageToBuffer(originX + 84, groundY + 115, stage1BackImages[46]);

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 178, stage1BackImages[23]);

        // the stage1BackImages[23] rows repeat every 73 below the first: +178, +251, +324.
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 178 + 73, stage1BackImages[23]);

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY + 178 + 73 + 73, stage1BackImages[23]);

        drawImageToBuffer(originX, groundY + 48, stage1BackImages[11]);
        drawImageToBuffer(originX + 4, groundY + 50, stage1BackImages[12]);
        drawImageToBuffer(originX + 8, groundY + 54, stage1BackImages[13]);
        drawImageToBuffer(originX + 11, groundY + 58, stage1BackImages[14]);
        drawImageToBuffer(originX + 19, groundY + 68, stage1BackImages[15]);
        drawImageToBuffer(originX + 29, groundY + 74, stage1BackImages[16]);
        drawImageToBuffer(originX + 82, groundY + 84, stage1BackImages[17]);
        drawImageToBuffer(originX + 91, groundY + 95, stage1BackImages[18]);
        drawImageToBuffer(originX + 98, groundY + 101, stage1BackImages[19]);
        drawImageToBuffer(originX + 106, groundY + 103, stage1BackImages[20]);
        drawImageToBuffer(originX + 15, groundY + 118, stage1BackImages[25]);
        drawImageToBuffer(originX + 20, groundY + 126, stage1BackImages[26]);
        drawImageToBuffer(originX + 17, groundY + 131, stage1BackImages[27]);
        drawImageToBuffer(originX + 20, groundY + 137, stage1BackImages[28]);
        drawImageToBuffer(originX + 26, groundY + 141, stage1BackImages[29]);
        drawImageToBuffer(originX + 24, groundY + 143, stage1BackImages[30]);
        drawImageToBuffer(originX + 28, groundY + 149, stage1BackImages[31]);
        drawImageToBuffer(originX + 40, groundY + 158, stage1BackImages[32]);
        drawImageToBuffer(originX + 45, groundY + 163, stage1BackImages[33]);
        drawImageToBuffer(originX + 52, groundY + 168, stage1BackImages[34]);
        drawImageToBuffer(originX + 67, groundY + 175, stage1BackImages[35]);

        int bushX;

        // bushes repeat every 18 from originX + 102. With originX 0 and panelRight 176 that is
        // eight draws, 102 through 228.
        for (bushX = originX + 67 + 35; bushX < (panelRight + 64); bushX += 18)
            drawImageToBuffer(bushX, groundY + 170, stage1BackImages[36]);

        drawImageToBuffer(originX, groundY + 70, stage1BackImages[39]);
        drawImageToBuffer(originX + 1, groundY + 107, stage1BackImages[40]);
        drawImageToBuffer(panelRight - 30, groundY + 168, stage1BackImages[41]);
    }

    void drawScenery(Graphics graphics) {
        groundY = gridY;

        // stages 9 and 10 draw this scene from a fixed offset
        if (stage == 10 || stage == 9)
            groundY = -46;

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, groundY, sceneryImages[4]);

        // this band is placed from gridX, not groundY, so the stage 9 and 10 offset above does not
        // move it. gridX is never reset here and keeps its advance after return: 82, plus 7 * 17 =
        // 119 when screenHeight > 178. The caller must set it before each call.
        gridX += 82;

        if (screenHeight > 178) {
            for (colIndex = 0; colIndex < 7; ++colIndex) {
                for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                    drawImageToBuffer(drawX, gridX, sceneryImages[20]);

                gridX += 17;
            }
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridX, sceneryImages[21]);

        drawImageToBuffer(originX + 100, groundY + 30, snowBackImages[29]);
        drawImageToBuffer(originX, groundY + 62, snowBackImages[0]);
        drawImageToBuffer(originX + 7, groundY + 53, snowBackImages[1]);
        drawImageToBuffer(originX + 31, groundY + 56, snowBackImages[2]);
        drawImageToBuffer(originX + 38, groundY + 48, snowBackImages[3]);
        drawImageToBuffer(originX + 59, groundY + 53, snowBackImages[4]);
        drawImageToBuffer(originX + 70, groundY + 47, snowBackImages[5]);

        int tileX;

        for (drawImageToBuffer(originX + 70 + 24, groundY + 47 + 7, snowBackImages[6]), drawImageToBuffer(originX + 70 + 24 + 10, groundY + 47 + 7 + 4, snowBackImages[7]), tileX = originX + 70 + 24 + 10 + 4; tileX < (panelRight + 64); tileX += 35)
            drawImageToBuffer(tileX, groundY + 47, snowBackImages[8]);

        int stripX;

        for (drawImageToBuffer(originX, groundY + 81, snowBackImages[9]), stripX = originX + 89; stripX < (panelRight + 64); stripX += 39)
            drawImageToBuffer(stripX, groundY + 81, snowBackImages[28]);

        // this row steps one pixel at a time, four times as many draws as the 4-pixel rows over
        // the same width.
        for (drawImageToBuffer(originX + 19, groundY + 62, snowBackImages[25]), drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageToBuffer(drawX, groundY + 146, snowBackImages[13]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageToBuffer(drawX, groundY + 182, snowBackImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageToBuffer(drawX, groundY + 182 + 68, snowBackImages[30]);

        for (drawX = originX; drawX < (panelRight + 64); ++drawX)
            drawImageToBuffer(drawX, groundY + 182 + 68 + 68, snowBackImages[30]);

        drawImageToBuffer(originX, groundY + 156, snowBackImages[10]);
        drawImageToBuffer(originX + 8, groundY + 133, snowBackImages[11]);
        drawImageToBuffer(originX + 37, groundY + 120, snowBackImages[12]);
        drawImageToBuffer(panelRight - 19, groundY + 50, snowBackImages[14]);
        drawImageToBuffer(panelRight - 27, groundY + 71, snowBackImages[15]);
        drawImageToBuffer(panelRight - 30, groundY + 100, snowBackImages[16]);
        drawImageToBuffer(panelRight - 38, groundY + 119, snowBackImages[17]);
        drawImageToBuffer(originX, groundY + 180, snowBackImages[18]);
        drawImageToBuffer(originX + 12, groundY + 173, snowBackImages[19]);
        drawImageToBuffer(originX + 26, groundY + 165, snowBackImages[20]);
        drawImageToBuffer(originX + 73, groundY + 163, snowBackImages[21]);
        drawImageToBuffer(originX + 88, groundY + 158, snowBackImages[22]);

        for (int edgeX = originX + 88 + 16; edgeX < (panelRight + 64); edgeX += 24)
            drawImageToBuffer(edgeX, groundY + 155, snowBackImages[27]);

        drawImageToBuffer(originX + 36, groundY + 221, snowBackImages[23]);
        drawImageToBuffer(originX + 80, groundY + 227, snowBackImages[23]);
        drawImageToBuffer(originX + 78, groundY + 210, snowBackImages[24]);
        drawImageToBuffer(originX + 112, groundY + 210, snowBackImages[24]);
    }

    void drawGround(Graphics graphics) {
        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[1]);

        // gridY enters as the caller left it and leaves 333 further down: 82 + 12 * 17 to the
        // closing row at +286, then 47 more.
        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageToBuffer(drawX, gridY, sceneryImages[26]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[27]);

        gridY += 47;
        drawImageToBuffer(originX + 12, bottomLayerY + 45, sceneryImages[11]);
        drawImageToBuffer(originX, bottomLayerY + 60, sceneryImages[5]);
        drawImageToBuffer(originX + 35, bottomLayerY + 105, sceneryImages[6]);
    }

    void drawUpperLayer(Graphics graphics) {
        // gridY is reset from backdropY and left at backdropY + 286 for whichever draw method
        // reads it next.
        for (gridY = backdropY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[2]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageToBuffer(drawX, gridY, sceneryImages[22]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[23]);

        drawImageToBuffer(originX, backdropY + 70, sceneryImages[9]);
        drawImageToBuffer(originX + 70, backdropY + 95, sceneryImages[10]);
    }

    void drawMidLayerTwo(Graphics graphics) {
        // gridY is reset from middleLayerY and left at middleLayerY + 286 after the closing row.
        for (gridY = middleLayerY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[3]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageToBuffer(drawX, gridY, sceneryImages[24]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[25]);

        drawImageToBuffer(originX + 13, middleLayerY + 25, sceneryImages[19]);
        drawImageToBuffer(originX, middleLayerY + 70, sceneryImages[9]);
        drawImageToBuffer(originX + 70, middleLayerY + 80, sceneryImages[10]);
    }

    void drawLowerLayer(Graphics graphics) {
        // gridY is reset from hillsY and left at hillsY + 286 after the closing row.
        for (gridY = hillsY, drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[4]);

        for (gridY += 82, colIndex = 0; colIndex < 12; ++colIndex) {
            for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
                drawImageToBuffer(drawX, gridY, sceneryImages[20]);

            gridY += 17;
        }

        for (drawX = originX; drawX < (panelRight + 64); drawX += 4)
            drawImageToBuffer(drawX, gridY, sceneryImages[21]);

        drawImageToBuffer(originX + 13, hillsY + 25, sceneryImages[8]);
        drawImageToBuffer(originX + 11, hillsY + 32, sceneryImages[16]);
        drawImageToBuffer(originX + 76, hillsY + 13, sceneryImages[16]);
        drawImageToBuffer(originX + 86, hillsY + 53, sceneryImages[16]);
        drawImageToBuffer(originX + 119, hillsY + 66, sceneryImages[16]);
        drawImageToBuffer(originX + 55, hillsY + 90, sceneryImages[16]);
        drawImageToBuffer(originX + 60, hillsY + 60, sceneryImages[17]);
        drawImageToBuffer(originX + 85, hillsY + 25, sceneryImages[17]);
        // sceneryImages[18] goes on the same spots as sceneryImages[17] and after it, so it ends up on
        // top.
        drawImageToBuffer(originX + 60, hillsY + 60, sceneryImages[18]);
        drawImageToBuffer(originX + 85, hillsY + 25, sceneryImages[18]);
    }

    void drawOverlay(Graphics graphics) {
        // the colour-3 fill comes first so the sprites drawn after it stay visible over it.
        setColorByCode(graphics, 3);
        // this fill reaches panelRight + 64, the same right limit the tile loops use.
        fillRectCoords(graphics, originX, originY, panelRight + 64, panelBottom);
        drawImageToBuffer(originX + 18, originY + 7, sceneryImages[16]);
        drawImageToBuffer(originX + 84, originY + 65, sceneryImages[16]);
        drawImageToBuffer(originX + 103, originY + 90, sceneryImages[16]);
        drawImageToBuffer(originX + 3, originY + 55, sceneryImages[16]);
        drawImageToBuffer(originX + 92, originY + 10, sceneryImages[16]);
        drawImageToBuffer(originX + 60, originY + 60, sceneryImages[17]);
        drawImageToBuffer(originX + 85, originY + 25, sceneryImages[17]);
        drawImageToBuffer(originX + 43, originY + 70, sceneryImages[17]);
        drawImageToBuffer(originX + 15, frontY + 19, sceneryImages[13]);
        drawImageToBuffer(originX + 92, frontY + 35, sceneryImages[14]);
        drawImageToBuffer(originX + 73, frontY + 82, sceneryImages[12]);
    }

    /**
     * All state is static, so every instance shares one board, one score and one set of images. The
     * paint methods write shared scratch fields, so two of them must not run at once.
     */

    public void paintSceneToBuffer(Graphics g) {
        // gridY takes boxY as it stands on entry, so a layer switch made below reaches gridY
        // only on the next call.
        gridY = boxY;
        // sceneLayer steps 0→1→2→3→4→5, and 6 joins at 4; 5 has no exit here and any other
        // value draws nothing. From state 1 onward a switch waits for layerScrolls to pass 8 and
        // then resets it to 0.
        switch (sceneLayer) {
            case 0:
                drawTerrain(g);
                if (sceneScrolls > 1) {
                    // next layer starts 207 pixels above the ground
                    boxY = groundY - 207;
                    bottomLayerY = boxY;
                    sceneLayer = 1;
                }
                break;
            case 1:
                drawGround(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    backdropY = boxY;
                    sceneLayer = 2;
                    layerScrolls = 0;
                }
                // With sceneScrolls exactly 4, a strip of sceneryImages[0] is laid every 4 pixels at
                // bottomLayerY + 207, which is groundY when bottomLayerY was set in state 0. At 3 or less
                // the terrain is drawn again, and at 5 or more nothing extra is drawn.
                if (sceneScrolls < 5) {
                    if (sceneScrolls > 3) {
                        drawX = originX;
                        while (drawX < panelRight + 64) {
                            drawImageToBuffer(drawX, bottomLayerY + 207, sceneryImages[0]);
                            drawX += 4;
                        }
                        break;
                    }
                    drawTerrain(g);
                    break;
                }
                if (layerScrolls > 8) {
                    boxY = originY;
                    backdropY = boxY;
                    sceneLayer = 2;
                    layerScrolls = 0;
                }
                break;
            case 2:
                drawUpperLayer(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    middleLayerY = boxY;
                    sceneLayer = 3;
                    layerScrolls = 0;
                }
                break;
            case 3:
                drawMidLayerTwo(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    hillsY = boxY;
                    sceneLayer = 4;
                    layerScrolls = 0;
                }
                break;
            case 4:
                drawLowerLayer(g);
                if (layerScrolls > 8) {
                    boxY = originY;
                    frontY = boxY;
                    sceneLayer = 5;
                    layerScrolls = 0;
                }
                // Same rule as state 1, but the strip uses sceneryImages[4] at hillsY + 207 and the
                // fallback is drawScenery.
                if (sceneScrolls < 5) {
                    if (sceneScrolls > 3) {
                        drawX = originX;
                        while (drawX < panelRight + 64) {
                            drawImageToBuffer(drawX, hillsY + 207, sceneryImages[4]);
                            drawX += 4;
                        }
                        break;
                    }
                    drawScenery(g);
                    break;
                }
                if (layerScrolls > 8) {
                    boxY = originY;
                    frontY = boxY;
                    sceneLayer = 5;
                    layerScrolls = 0;
                }
                break;
            case 5:
                drawOverlay(g);
                break;
            case 6:
                drawScenery(g);
                if (sceneScrolls > 1) {
                    boxY = groundY - 207;
                    hillsY = boxY;
                    sceneLayer = 4;
                }
                break;
            default:
                break;
        }
    }

    void paintGrid(Graphics g) {
        gridX = boardLeft;
        gridY = boardTop;
        drawImageSimple(g, boardLeft - 6, originY, spriteImages[11]);
        // Example header at boardLeft = 10 on a short screen: the fill runs from x 6 to 60, the two
        // joints sit at 61 and 74, the second fill runs from 78 to 114 and the end cap is at 115.
        boardColumn = boardLeft - 4;
        if (screenHeight < 161) {
            drawEndY = boardLeft + 51;
        } else {
            drawEndY = boardLeft + 75;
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
        // firstDrawnRow and lastDrawnRow are inclusive and must lie within 0..4, the row range of tileGrid.
        // A lastDrawnRow below firstDrawnRow draws no blocks.
        for (int row = firstDrawnRow; row <= lastDrawnRow; row++) {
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
            gridX = boardLeft;
            gridY += tileHeight;
        }
        auxCounter = 0;
        // gridX is reused here as the y coordinate of the bottom row, 3 pixels above boardBottom; its
        // column meaning ends with the grid loop above.
        gridX = boardBottom - 3;
        if (screenHeight < 161) {
            drawX = boardLeft;
            while (drawX < boardRight - 19) {
                // Slots are 19 pixels apart from boardLeft. On short screens slots 1 to 3 stay
                // empty; on taller ones slots 2 to 4 stay empty.
                if (auxCounter == 0 || auxCounter > 3) {
                    drawImageSimple(g, drawX, gridX, spriteImages[6]);
                }
                auxCounter++;
                drawX += 19;
            }
            drawImageSimple(g, boardLeft - 11, boardBottom + 5, spriteImages[0]);
            drawImageSimple(g, boardLeft, boardBottom + 5, spriteImages[1]);
            drawImageSimple(g, boardRight - 19, boardBottom + 5, spriteImages[67]);
            drawImageSimple(g, boardRight, boardBottom + 5, spriteImages[68]);
        } else {
            drawX = boardLeft;
            while (drawX < boardRight - 19) {
                if (auxCounter < 2 || auxCounter > 4) {
                    drawImageSimple(g, drawX, gridX, spriteImages[6]);
                }
                auxCounter++;
                drawX += 19;
            }
            drawImageSimple(g, boardLeft + 1, boardBottom + 12, spriteImages[0]);
            drawImageSimple(g, boardLeft + 12, boardBottom + 12, spriteImages[1]);
            drawImageSimple(g, boardRight - 12 - 19, boardBottom + 12, spriteImages[67]);
            drawImageSimple(g, boardRight - 1 - 11, boardBottom + 12, spriteImages[68]);
        }
    }

    void paintScore(Graphics g) {
        System.out.println("animTick=" + currentChapter);
        // rowsLeft shows as two digits 6 pixels apart, and from 100 up only the last two appear.
        // With currentChapter 0, digitImages[10] is drawn instead, slightly left and lower.
        if (currentChapter != 0) {
            drawImageSimple(g, boardRight - 22, originY + 14 + 2, digitImages[rowsLeft / 10 % 10]);
            drawImageSimple(g, boardRight - 22 + 6, originY + 14 + 2, digitImages[rowsLeft / 1 % 10]);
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
                drawImageSimple(g, energyBarX + drawX, energyBarY, spriteImages[16]);
            } else if (drawX > 21 && drawX < 43) {
                drawImageSimple(g, energyBarX + drawX, energyBarY, spriteImages[17]);
            } else if (drawX > 42) {
                drawImageSimple(g, energyBarX + drawX, energyBarY, spriteImages[18]);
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

    void paintWolf(Graphics g) {
        // Mode 4 draws the mode-1 pose without the hook. If panelBottom is not beyond hookY + 2,
        // only the hook head is drawn.
        if (wolfState != 4) {
            drawImageSimple(g, ropeX - 13, hookY, spriteImages[46]);
            drawX = hookY + 2;
            while (drawX < panelBottom) {
                drawImageSimple(g, ropeX - 13, drawX, spriteImages[47]);
                drawX += 6;
            }
        }
        switch (wolfState) {
            case 0:
                drawImageSimple(g, wolfX - 19, wolfY, wolfImages[0]);
                drawImageSimple(g, wolfX - 19 + 4, wolfY + 27, wolfImages[1]);
                drawImageSimple(g, wolfX + 5, wolfY + 32, wolfImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[4]);
                } else {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[14]);
                }
                // The pose is picked at random on every repaint and never stored, so it can change
                // between two frames of the same state. random must be set before the first paint.
                // Integer.MIN_VALUE, whose abs stays negative, leaves remainder 0 and takes this
                // branch.
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, wolfX, wolfY + 35 + 7 - 21, wolfImages[5]);
                    break;
                }
                drawImageSimple(g, wolfX - 15, wolfY + 35 + 7 - 21, wolfImages[11]);
                break;
            case 1:
            case 4:
                drawImageSimple(g, wolfX - 23, wolfY - 2, wolfImages[6]);
                break;
            case 2:
                boardColumn = wolfX + 19;
                drawEndY = wolfY;
                drawX = 0;
                // Projectiles are drawn before the body, so it covers them. Each one sits 15
                // pixels right of and 8 above the last, so three land at (wolfX+19, wolfY),
                // (wolfX+34, wolfY-8) and (wolfX+49, wolfY-16).
                while (drawX < bulletCount) {
                    drawImageSimple(g, boardColumn, drawEndY, gameTextImages[21]);
                    boardColumn += 15;
                    drawEndY -= 8;
                    drawX++;
                }
                drawImageSimple(g, wolfX - 19, wolfY, wolfImages[0]);
                drawImageSimple(g, wolfX - 19 + 4, wolfY + 27, wolfImages[1]);
                drawImageSimple(g, wolfX + 5, wolfY + 32, wolfImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[4]);
                } else {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[14]);
                }
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, wolfX, wolfY + 35 + 7 - 21, wolfImages[5]);
                    break;
                }
                drawImageSimple(g, wolfX - 15, wolfY + 35 + 7 - 21, wolfImages[11]);
                break;
            case 3:
                drawImageSimple(g, wolfX - 19, wolfY, wolfImages[0]);
                drawImageSimple(g, wolfX - 19 + 4, wolfY + 27, wolfImages[1]);
                drawImageSimple(g, wolfX + 5, wolfY + 32, wolfImages[2]);
                if (altSprite == 0) {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[4]);
                } else {
                    drawImageSimple(g, wolfX - 13, wolfY + 35, wolfImages[14]);
                }
                if (Math.abs(random.nextInt()) % 2 == 0) {
                    drawImageSimple(g, wolfX, wolfY + 35 + 7 - 21, wolfImages[5]);
                } else {
                    drawImageSimple(g, wolfX - 15, wolfY + 35 + 7 - 21, wolfImages[11]);
                }
                // These five copies come after the body so that they appear on top of it.
                drawImageSimple(g, wolfX - 19, wolfY + 4, wolfImages[7]);
                drawImageSimple(g, wolfX - 14, wolfY, wolfImages[7]);
                drawImageSimple(g, wolfX + 5, wolfY, wolfImages[7]);
                drawImageSimple(g, wolfX + 21, wolfY + 2, wolfImages[7]);
                drawImageSimple(g, wolfX + 24, wolfY + 3, wolfImages[7]);
                break;
            default:
                break;
        }
    }

    void paintWalkerEffects(Graphics g) {
        switch (actorState) {
            // For this kind, any actorFrame but 27 or 28 draws nothing at all; those two frames
            // choose between two layouts of the same parts.
            case 103:
                if (actorFrame == 27) {
                    drawImageSimple(g, actorX - 21, actorY - 20, spriteImages[36]);
                    drawImageSimple(g, actorX - 21, actorY - 24, spriteImages[37]);
                    drawImageSimple(g, actorX + 8, actorY - 26, spriteImages[38]);
                    drawImageSimple(g, actorX - 11, actorY - 8, spriteImages[39]);
                    drawImageSimple(g, actorX + 14, actorY - 12, spriteImages[40]);
                } else if (actorFrame == 28) {
                    drawImageSimple(g, actorX - 12 + 26, actorY + 13, npcImages[35]);
                    drawImageSimple(g, actorX - 12 - 23, actorY + 13, npcImages[47]);
                    drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                    drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                    drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                    drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                }
                // comboCount 2, 3 and 4 each pick a head sprite. Any other count falls back to
                // gameTextImages[12] with a single trailing piece.
                if (throwAccuracy == 0) {
                    if (actorFrame != 27 && actorFrame != 28) {
                        break;
                    }
                    if (comboCount == 2) {
                        drawImageSimple(g, actorX - 9, actorY - 10, gameTextImages[9]);
                        drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, gameTextImages[8]);
                    } else if (comboCount == 3) {
                        drawImageSimple(g, actorX - 11, actorY - 10, gameTextImages[10]);
                        drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, gameTextImages[8]);
                    } else if (comboCount == 4) {
                        drawImageSimple(g, actorX - 11, actorY - 10, gameTextImages[11]);
                        drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                        drawImageSimple(g, actorX + 12, actorY - 10, gameTextImages[8]);
                    } else {
                        drawImageSimple(g, actorX - 10, actorY - 10, gameTextImages[12]);
                        drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                    }
                    // A positive comboCount appears as a number right-aligned 22 pixels left of
                    // screen centre, with the tens digit only when it is non-zero; 12 shows as 12
                    // and 105 as 5. Zero or a negative count shows gameTextImages[5] instead.
                    if (comboCount > 0) {
                        drawImageSimple(g, screenWidth / 2 - 21, screenHeight / 2 + 5, menuImages[30]);
                        drawImageSimple(g, screenWidth / 2 - 22 - getImageSize(comboNumImages[comboCount / 1 % 10], 1),
                                screenHeight / 2, comboNumImages[comboCount / 1 % 10]);
                        if (comboCount / 10 % 10 > 0) {
                            drawImageSimple(g, screenWidth / 2 - 22 - getImageSize(comboNumImages[comboCount / 1 % 10], 1)
                                    - getImageSize(comboNumImages[comboCount / 10 % 10], 1), screenHeight / 2,
                                    comboNumImages[comboCount / 10 % 10]);
                        }
                        break;
                    }
                    drawImageSimple(g, screenWidth / 2 - 26, screenHeight / 2, gameTextImages[5]);
                    break;
                }
                if (throwAccuracy == 1) {
                    if (actorFrame != 27 && actorFrame != 28) {
                        break;
                    }
                    drawImageSimple(g, actorX - 11, actorY - 10, gameTextImages[10]);
                    drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                    drawImageSimple(g, screenWidth / 2 - 17, screenHeight / 2, gameTextImages[6]);
                    break;
                }
                // Any throwAccuracy other than 0 or 1 lands here. The extra sprite appears only
                // while badThrowStreak exceeds 1.
                if (actorFrame != 27 && actorFrame != 28) {
                    break;
                }
                if (badThrowStreak > 1) {
                    drawImageSimple(g, actorX, actorY - 10, gameTextImages[13]);
                }
                drawImageSimple(g, screenWidth / 2 - 18, screenHeight / 2, gameTextImages[7]);
                break;
            case 105:
                // The two frame pairs differ only in the lower sprite, which sits 14 or 12 pixels
                // below actorY. Other frames draw nothing.
                if (frameCounter2 >= 5 && frameCounter2 <= 6) {
                    drawImageSimple(g, actorX - 12, actorY - 12, npcImages[12]);
                    drawImageSimple(g, actorX + 6, actorY + 14, npcImages[13]);
                    break;
                }
                if (frameCounter2 >= 7 && frameCounter2 <= 8) {
                    drawImageSimple(g, actorX - 12, actorY - 12, npcImages[12]);
                    drawImageSimple(g, actorX + 6, actorY + 12, npcImages[13]);
                }
                break;
            case 108:
                if (actorFrame == 27) {
                    drawImageSimple(g, actorX - 21, actorY - 20, spriteImages[36]);
                    drawImageSimple(g, actorX - 21, actorY - 24, spriteImages[37]);
                    drawImageSimple(g, actorX + 8, actorY - 26, spriteImages[38]);
                    drawImageSimple(g, actorX - 11, actorY - 8, spriteImages[39]);
                    drawImageSimple(g, actorX + 14, actorY - 12, spriteImages[40]);
                } else if (actorFrame == 28) {
                    drawImageSimple(g, actorX - 12 + 26, actorY + 13, npcImages[35]);
                    drawImageSimple(g, actorX - 12 - 23, actorY + 13, npcImages[47]);
                    drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                    drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                    drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                    drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                }
                if (actorFrame != 27 && actorFrame != 28) {
                    break;
                }
                drawImageSimple(g, actorX - 9, actorY - 10, gameTextImages[9]);
                drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                drawImageSimple(g, actorX + 12, actorY - 10, gameTextImages[8]);
                break;
            case 110:
                // This kind keys on frameCounter2, not actorFrame. Frames 1 and 2 draw the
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
                        drawImageSimple(g, actorX - 12 + 26, actorY + 13, npcImages[35]);
                        drawImageSimple(g, actorX - 12 - 23, actorY + 13, npcImages[47]);
                        drawImageSimple(g, actorX - 23, actorY - 21, spriteImages[37]);
                        drawImageSimple(g, actorX + 36, actorY - 20, spriteImages[38]);
                        drawImageSimple(g, actorX, actorY + 12, spriteImages[39]);
                        drawImageSimple(g, actorX + 30, actorY - 15, spriteImages[40]);
                    }
                    break;
                }
                drawImageSimple(g, actorX - 9, actorY - 10, gameTextImages[9]);
                drawImageSimple(g, actorX, actorY - 10, gameTextImages[8]);
                drawImageSimple(g, actorX + 12, actorY - 10, gameTextImages[8]);
                break;
            case 111:
                if (frameCounter2 == 1 || frameCounter2 == 2) {
                    drawImageSimple(g, actorX - 28, actorY - 11, npcImages[36]);
                }
                // Placed on a board cell with a fixed 17-pixel step that ignores tileWidth and
                // tileHeight; selectedCol 2 and rowIndex 1 put it at boardLeft + 34, originY + 61.
                if (bonusPhase == 1 && (bonusStep == 1 || bonusStep == 2)) {
                    drawImageSimple(g, boardLeft + selectedCol * 17 - 9, originY + 14 + 32 + (17 * rowIndex - 2), gameTextImages[9]);
                    drawImageSimple(g, boardLeft + selectedCol * 17, originY + 14 + 32 + (17 * rowIndex - 2), gameTextImages[8]);
                    drawImageSimple(g, boardLeft + selectedCol * 17 + 12, originY + 14 + 32 + (17 * rowIndex - 2), gameTextImages[8]);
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
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, npcImages[19]);
                            drawX++;
                        }
                        return;
                    case 1:
                        drawX = 0;
                        while (drawX < 2) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, npcImages[19]);
                            drawX++;
                        }
                        return;
                    case 2:
                        drawX = 0;
                        while (drawX < 1) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + drawX * 5, npcImages[19]);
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

    void paintWallItem(Graphics g) {
        // The marker appears only on the row matching rowIndex, and only while itemState is 1, 2
        // or 3.
        if (itemRow == rowIndex && (itemState == 1 || itemState == 3 || itemState == 2)) {
            drawImageSimple(g, itemX, itemY, spriteImages[22]);
        }
    }

    /**
     * Game state lives in static fields. paintOverlays also uses drawX, gridX, gridY, colIndex,
     * boardColumn and drawEndY as scratch and overwrites them, so they carry no meaning from one paint
     * to the next.
     */

	/**
	 * Draws overlays for the current stage on top of the scene. It also advances the animation
	 * state it toggles (animFrame3, hitFlag, bubbleFrame, bubbleState, needsRedraw), so each call
	 * moves those animations one step.
	 */
	void paintOverlays(Graphics graphics) {
		// Drawn only while wolfY is strictly between boardBottom - 17 and boardBottom - 9, which is seven
		// positions.
		if (wolfY < boardBottom - 9 && wolfY > boardBottom - 17)// 变身后,放回元动画
		{
			drawImageSimple(graphics, screenWidth / 2 - 37, boardBottom - 25 + 10, gameTextImages[22]);
			drawImageSimple(graphics, screenWidth / 2 - 18, boardBottom + 4, gameTextImages[19]);
		}
		if (actorState == 107)// 道具赠送字幕
		{
			// A 120 by 76 box, centred horizontally, with its top at rowBaseY.
			boardColumn = (screenWidth - 120) / 2;
			setColorByCode(graphics, 3);
			fillRectCoords(graphics, boardColumn, rowBaseY,
					boardColumn + 120, rowBaseY + 76);
			setColorByCode(graphics, 0);
			drawRectCoords(graphics, boardColumn, rowBaseY,
					boardColumn + 120, rowBaseY + 76);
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
				drawImageSimple(graphics, drawX, rowBaseY + 4,
						spriteImages[animFrame3]);
			}
			// hitFlag toggles on every paint, so the two layouts inside each branch alternate
			// frame by frame. promptSide == 4 selects the first pair.
			if (bonusPhase == 1) {
				if (promptSide == 4) {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, rowBaseY + 27, wolfImages[9]);
						drawImageSimple(graphics, screenWidth / 2, rowBaseY + 27, wolfImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, rowBaseY + 27 + 11, wolfImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, rowBaseY + 26 + 11 + 14, wolfImages[3]);
						drawImageSimple(graphics, screenWidth / 2 - 22, rowBaseY + 20 - 17, npcImages[49]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, rowBaseY + 20, npcImages[48]);
						drawImageSimple(graphics, screenWidth / 2 - 24 + 35, rowBaseY + 20 + 40, gameTextImages[17]);
						hitFlag = 0;
						System.out.println("Ak1!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 22, rowBaseY + 26, wolfImages[8]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, rowBaseY + 10, npcImages[48]);
						if (animFrame3 == 41) {
							drawImageSimple(graphics, screenWidth / 2 - 22 - 3 - 43, rowBaseY + 25, gameTextImages[14]);
						} else if (animFrame3 == 42) {
							drawImageSimple(graphics, screenWidth / 2 - 3 - 33, rowBaseY + 25 - 15, gameTextImages[16]);
							drawImageSimple(graphics, screenWidth / 2 - 3 - 43, rowBaseY + 26, gameTextImages[14]);
						}
						hitFlag = 1;
						System.out.println("Left!  isHit=" + hitFlag);
					}
				} else {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, rowBaseY + 27, wolfImages[9]);
						drawImageSimple(graphics, screenWidth / 2, rowBaseY + 27, wolfImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, rowBaseY + 27 + 11, wolfImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, rowBaseY + 26 + 11 + 14, wolfImages[17]);
						drawImageSimple(graphics, screenWidth / 2, rowBaseY + 20 - 17, npcImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, rowBaseY + 20, npcImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, rowBaseY + 25 + 40, gameTextImages[17]);
						hitFlag = 0;
						System.out.println("Ak2!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 24, rowBaseY + 27, wolfImages[9]);
						drawImageSimple(graphics, screenWidth / 2, rowBaseY + 27, wolfImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, rowBaseY + 27 + 11, wolfImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, rowBaseY + 26 + 11 + 14, wolfImages[17]);
						drawImageSimple(graphics, screenWidth / 2, rowBaseY + 20 - 17, npcImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, rowBaseY + 20, npcImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, rowBaseY + 25 + 40, gameTextImages[17]);
						hitFlag = 1;
						System.out.println("Right!  isHit=" + hitFlag);
					}
				}
			}
		}
		// The item icon is drawn only on row itemRow with itemState 4. itemEffect values other than
		// 1, 2, 3, 5 and 8 draw nothing.
		if (itemRow == rowIndex && itemState == 4)//BOSS动画
		{
			switch (itemEffect) {
				case 1:
					drawImageSimple(graphics, itemX, itemY, spriteImages[28]);
					drawImageSimple(graphics, itemX + 3, itemY + 4, spriteImages[23]);
					break;

				case 2:
					drawImageSimple(graphics, itemX, itemY, spriteImages[28]);
					drawImageSimple(graphics, itemX + 2, itemY + 2, spriteImages[26]);
					break;

				case 3:
					drawImageSimple(graphics, itemX, itemY, spriteImages[29]);
					drawImageSimple(graphics, itemX + 3, itemY + 3, spriteImages[27]);
					break;

				case 5:
					drawImageSimple(graphics, itemX, itemY, spriteImages[29]);
					drawImageSimple(graphics, itemX + 2, itemY + 2, spriteImages[24]);
					break;

				case 8:
					drawImageSimple(graphics, itemX, itemY, spriteImages[29]);
					drawImageSimple(graphics, itemX + 2, itemY + 3, spriteImages[25]);
					break;
			}

		}

		switch (stage) {
			case 0: // '\0'
				// frameCounter2 values 1-3 and 8-12 draw gameTextImages[28] at its base height, and
				// 4-7 raise it 10 px. Values 12-18 add gameTextImages[1], so both appear at 12. Zero,
				// negatives and 19 or more draw neither.
				if (frameCounter2 > 0 && frameCounter2 < 4) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, gameTextImages[28]);
				} else if (frameCounter2 > 3 && frameCounter2 < 8) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67 - 10, gameTextImages[28]);
				} else if (frameCounter2 > 7 && frameCounter2 < 13) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, gameTextImages[28]);
				}
				if (frameCounter2 > 11 && frameCounter2 < 19) {
					if (frameCounter2 == 12)
					{
					}
					drawImageSimple(graphics, screenWidth / 2 - 29, originY + 62, gameTextImages[1]);
				}
				if (currentChapter > 0) {
					// Every fourth frame the badge sits 4 px left of its usual place, which makes
					// it shake. comboNumImages has 10 entries, so currentChapter must stay below 10
					// here.
					if (frameCounter2 % 4 == 0) {
						drawImageSimple(graphics, screenWidth / 2 - 2 - 26, originY + 91 + 8, gameTextImages[2]);
						drawImageSimple(graphics, screenWidth / 2 - 2 + 19, originY + 91 + 8, comboNumImages[currentChapter]);
					} else {
						drawImageSimple(graphics, screenWidth / 2 + 2 - 26, originY + 91 + 8, gameTextImages[2]);
						drawImageSimple(graphics, screenWidth / 2 + 2 + 19, originY + 91 + 8, comboNumImages[currentChapter]);
					}
				}
				break;

			case 9: // '\t'
				///////////////// 返回//再来//帮助
				if (currentChapter != 0 && currentChapter % 2 == 0) {
					sceneLayer = 6;
				} else {
					sceneLayer = 0;
				}
				drawX = 0;
				sceneScrolls = 0;
				// This value of gridY (originY - 46) can only be seen by paintSceneToBuffer or
				// drawBackground, because it is overwritten right after the call.
				gridY = originY + 202 - 248;
				// needsRedraw is a one-shot request: the full scene is painted once, then later
				// frames paint only the background until the flag is set again.
				if (needsRedraw == 1) {
					paintSceneToBuffer(graphics);
					needsRedraw = 0;
				} else {
					drawBackground(graphics);// 绘制背景黑白场景和游戏区域的边界
				}

				/////////////////////// 返回按钮
				setColorByCode(graphics, 3);
				fillRectCoords(graphics, originX, originY - 1 - 50,
						panelRight + 64, originY + 31 - 10);
				fillRectCoords(graphics, originX, originY + 31 + 97 + 30,
						panelRight + 64, panelBottom + 50);
				gridY = originY + 2;
				gridX = screenWidth / 2;

				// The two branches differ only in the extra playerImages[26] tile.
				if (animPhase == 1)///动画开启的话
				{
					drawImageSimple(graphics, gridX - 25, gridY - 20, gameTextImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, npcImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, npcImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, playerImages[25]);
					drawImageSimple(graphics, gridX - 13 + 9, originY + 31 + 97 - 9 - 24 + 9 + 9 + 30, playerImages[26]);
				} else {
					drawImageSimple(graphics, gridX - 25, gridY - 20, gameTextImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, npcImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, npcImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, playerImages[25]);
				}
				break;

			case 10: // '\n'
				if (currentChapter != 0 && (currentChapter - 1) % 2 == 0) {
					sceneLayer = 6;
				} else {
					sceneLayer = 0;
				}
				drawX = 0;
				sceneScrolls = 0;
				gridY = originY + 202 - 248;
				if (needsRedraw == 1) {
					paintSceneToBuffer(graphics);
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
				drawImageSimple(graphics, screenWidth / 2 - 8, originY + 31 + 97 - 9 + 30, npcImages[6]);
				drawImageSimple(graphics, screenWidth / 2 - 13, originY + 31 + 97 - 9 - 24 + 30, npcImages[5]);
				// actorFrame must be a valid npcImages index, 0 to 50.
				drawImageSimple(graphics, screenWidth / 2 - 12, originY + 31 + 97 - 9 - 24 + 9 + 30, npcImages[actorFrame]);
				if (currentChapter > 0)//屏幕消除球的数量,
				{
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 2 - 31, originY + 14 + 30 - 50, gameTextImages[2]);
					// The index is currentChapter - 1 here, unlike stage 0, so valid currentChapter values run
					// from 1 to 10.
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 17, originY + 12 + 30 - 50, comboNumImages[currentChapter - 1]);
					drawImageSimple(graphics, (screenWidth - 82) / 2 + getImageSize(comboNumImages[currentChapter - 1], 1) + 30, originY - 20, gameTextImages[4]);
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
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30, popupImages[8]);
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30 + 10 + 30, popupImages[9]);
			// After this loop drawX holds the first column at or past the right edge, which is
			// (screenWidth - 100) / 2 + 94 because 88 is a multiple of 4. The right corners and
			// right edge tiles reuse it, so the loop bounds and step must change together.
			for (drawX = (screenWidth - 100) / 2 + 6; drawX < (screenWidth - 100) / 2 + 6 + 88; drawX += 4) {
				drawImageSimple(graphics, drawX, gridY + 30, popupImages[10]);
				drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, popupImages[12]);
			}
			drawImageSimple(graphics, drawX, gridY + 30, popupImages[13]);
			drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, popupImages[14]);
			// Left and right edges are tiled in 4 px steps from gridY + 6 up to gridY + 38, nine
			// tiles each, at the x columns used by the corners.
			for (colIndex = gridY + 6; colIndex < gridY + 6 + 24 + 10; colIndex += 4) {
				drawImageSimple(graphics, (screenWidth - 100) / 2, colIndex + 30, popupImages[11]);
				drawImageSimple(graphics, drawX, colIndex + 30, popupImages[15]);
			}
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 9, gridY + 4 + 30, menuImages[22]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2) + 1 + 30, menuImages[23]); //剩余步数  得分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2)
					+ getImageSize(menuImages[23], 2) + 30, menuImages[40]);//消除最多

			///////////////绘制 得分，剩余步数
			if (currentChapter == 0) {
				boardColumn = score;
			} else {
				boardColumn = savedRecords[9];
			}
			//消除最多//分数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 30, digitImages[0]);//分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1) - getImageSize(digitImages[boardColumn / 10000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10000 % 10]);
			//显示时间
			if (currentChapter == 0) {
				colIndex = savedRecords[3];
			} else {
				colIndex = savedRecords[4];
			}
			// Same layout as the score row, 13 px lower. The ones place again always uses
			// digitImages[0].
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 30, digitImages[0]);//时间
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1) - getImageSize(digitImages[colIndex / 10000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10000 % 10]);
			//剩余步数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 12 + 30, digitImages[savedRecords[5] / 1 % 10]);//剩余
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[savedRecords[5] / 10 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[savedRecords[5] / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[savedRecords[5] / 10 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 100 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[savedRecords[5] / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[savedRecords[5] / 10 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 100 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 1000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[savedRecords[5] / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[savedRecords[5] / 10 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 100 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 1000 % 10], 1) - getImageSize(digitImages[savedRecords[5] / 10000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[savedRecords[5] / 10000 % 10]);
		}
	}

	// Every y here gets 30 added at the draw call; gridY itself is the frame's inner top
	// without that offset. The interior is 78 px wide, with top tiles every 11 px, bottom
	// tiles every 10 px and side tiles every 11 px over 53 px.
	void paintRetryPrompt(Graphics graphics) {//是否重新开始游戏
		gridY = originY + 18 + getImageSize(popupImages[0], 2);
		gridX = (screenWidth - 100) / 2 + 11;
		drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + 30, popupImages[0]);
		for (drawX = gridX; drawX < gridX + 78; drawX += 11) {
			drawImageSimple(graphics, drawX, originY + 18 + 30, popupImages[1]);
		}
		for (drawX = gridX; drawX < gridX + 78; drawX += 10) {
			drawImageSimple(graphics, drawX, gridY + 53 + 30, popupImages[6]);
		}
		drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(popupImages[0], 1) + 78, originY + 18 + 30, popupImages[2]);
		for (drawX = gridY; drawX < gridY + 53; drawX += 11) {
			drawImageSimple(graphics, (screenWidth - 100) / 2, drawX + 30, popupImages[3]);
			drawImageSimple(graphics, gridX + 78, drawX + 30, popupImages[4]);
		}
		drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + getImageSize(popupImages[0], 2) + 53 + 30, popupImages[5]);
		drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(popupImages[0], 1) + 78, originY + 18 + getImageSize(popupImages[0], 2) + 53 + 30, popupImages[7]);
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

    void paintWalker(Graphics g) {
        switch (actorState) {
            case 100:
                if (actorFacing == 20) {
                    // actorFrame is both the frame test and the index into npcImages, so it
                    // must stay within 0..50. Frame 0 draws the body 2 pixels lower than other
                    // frames and uses image 3 at the feet instead of 4.
                    if (actorFrame == 0) {
                        drawImageSimple(g, actorX - 4, (actorY - 2) + 7 + 17, npcImages[3]);
                        drawImageSimple(g, actorX - 9, actorY, npcImages[actorFrame]);
                        drawImageSimple(g, actorX - 7, (actorY - 1) + 7, npcImages[2]);
                        break;
                    }
                    drawImageSimple(g, actorX - 4, (actorY - 2) + 7 + 17, npcImages[4]);
                    drawImageSimple(g, actorX - 9, actorY - 2, npcImages[actorFrame]);
                    drawImageSimple(g, actorX - 7, (actorY - 2) + 7, npcImages[2]);
                    break;
                } else {
                    // Other difficulties use the 37..44 image set with the same layout, and frame
                    // 37 takes the role that frame 0 has above.
                    if (actorFrame == 37) {
                        drawImageSimple(g, actorX - 6, (actorY - 2) + 7 + 17, npcImages[41]);
                        drawImageSimple(g, actorX - 7, actorY, npcImages[actorFrame]);
                        drawImageSimple(g, actorX - 11, (actorY - 1) + 7, npcImages[39]);
                        break;
                    }
                    drawImageSimple(g, actorX - 6, (actorY - 2) + 7 + 17, npcImages[40]);
                    drawImageSimple(g, actorX - 7, actorY - 2, npcImages[actorFrame]);
                    drawImageSimple(g, actorX - 11, (actorY - 2) + 7, npcImages[39]);
                    break;
                }
            case 101:
            case 116:
            case 117:
                drawImageSimple(g, actorX - 4, actorY + 24, npcImages[6]);
                drawImageSimple(g, actorX - 9, actorY, npcImages[5]);
                drawImageSimple(g, actorX - 9, actorY + 8, npcImages[7]);
                break;
            case 102:
                drawImageSimple(g, actorX - 10, actorY - 8, npcImages[25]);
                break;
            case 103:
                // Any frame other than 26 or 27 falls back to image 28, not to actorFrame.
                if (actorFrame == 26) {
                    drawImageSimple(g, actorX - 9, actorY - 1, npcImages[26]);
                    break;
                } else if (actorFrame == 27) {
                    drawImageSimple(g, actorX - 7, actorY - 3, npcImages[27]);
                    break;
                } else {
                    drawImageSimple(g, actorX - 9, actorY, npcImages[28]);
                    break;
                }
            case 104:
            case 109:
                drawImageSimple(g, actorX - 4, actorY + 24, npcImages[6]);
                // The image 6 base and the two gameTextImages overlays are always drawn. The body
                // appears only on frames 23 and 24.
                if (actorFrame == 23) {
                    drawImageSimple(g, actorX - 8, actorY, npcImages[5]);
                    drawImageSimple(g, actorX - 9, actorY + 9, npcImages[23]);
                } else if (actorFrame == 24) {
                    drawImageSimple(g, actorX - 8, actorY + 1, npcImages[5]);
                    drawImageSimple(g, actorX - 8, (actorY + 1) + 9, npcImages[24]);
                }
                drawImageSimple(g, actorX - 36, (actorY - 20) - 25, gameTextImages[22]);
                drawImageSimple(g, actorX - 13, (actorY - 20) - 9, gameTextImages[18]);
                break;
            case 105:
                // Frames other than 8, 9 and 10 draw nothing for this kind.
                if (actorFrame == 8 || actorFrame == 9) {
                    drawImageSimple(g, actorX - 4, actorY + 24, npcImages[6]);
                    drawImageSimple(g, actorX - 8, actorY, npcImages[5]);
                    drawImageSimple(g, actorX - 8, actorY + 10, npcImages[actorFrame]);
                    break;
                } else if (actorFrame == 10) {
                    drawImageSimple(g, actorX - 7, actorY + 24, npcImages[11]);
                    drawImageSimple(g, actorX - 8, actorY + 3, npcImages[5]);
                    drawImageSimple(g, actorX - 8, (actorY + 3) + 9, npcImages[10]);
                    break;
                }
                break;
            case 108:
                drawImageSimple(g, actorX, actorY, npcImages[actorFrame]);
                break;
            case 110:
                drawImageSimple(g, actorX - 4, actorY + 24, npcImages[6]);
                drawImageSimple(g, actorX - 9, actorY, npcImages[5]);
                drawImageSimple(g, actorX - 9, actorY + 10, npcImages[9]);
                break;
            case 111:
                drawImageSimple(g, actorX - 5, actorY - 7, npcImages[33]);
                drawImageSimple(g, actorX - 10, (actorY + 26) - 3, npcImages[actorFrame]);
                drawImageSimple(g, actorX - 10, actorY, npcImages[30]);
                break;
            case 112:
                // Painting flips animFrame3, so this cap alternates between images 15 and 50 on
                // every repaint. handleTitleState(1) flips the same field, so if both run within one
                // frame the flips cancel out.
                if (animFrame3 == 0) {
                    drawImageSimple(g, actorX - 11, actorY + 24 - 2, npcImages[15]);
                    animFrame3 = 1;
                } else {
                    drawImageSimple(g, actorX - 11, actorY + 24 - 2, npcImages[50]);
                    animFrame3 = 0;
                }
                drawImageSimple(g, actorX - 13, actorY, npcImages[5]);
                drawImageSimple(g, actorX - 14, actorY + 8, npcImages[14]);
                break;
            case 113:
                if (actorFacing == 20) {
                    if (actorFrame == 20) {
                        drawImageSimple(g, actorX - 4, (actorY - 4) + 7 + 19, npcImages[3]);
                        drawImageSimple(g, actorX - 9, actorY - 1, npcImages[actorFrame]);
                        drawImageSimple(g, actorX - 6, (actorY - 1) + 7, npcImages[22]);
                        break;
                    }
                    drawImageSimple(g, actorX - 4, (actorY - 4) + 7 + 19, npcImages[4]);
                    drawImageSimple(g, actorX - 9, actorY - 2, npcImages[actorFrame]);
                    drawImageSimple(g, actorX - 6, (actorY - 2) + 7, npcImages[22]);
                    break;
                } else {
                    if (actorFrame == 42) {
                        drawImageSimple(g, actorX - 6, (actorY - 4) + 7 + 19, npcImages[41]);
                        drawImageSimple(g, actorX - 7, actorY - 1, npcImages[actorFrame]);
                        drawImageSimple(g, actorX - 11, (actorY - 1) + 7, npcImages[44]);
                        break;
                    }
                    drawImageSimple(g, actorX - 6, (actorY - 4) + 7 + 19, npcImages[40]);
                    drawImageSimple(g, actorX - 7, actorY - 2, npcImages[actorFrame]);
                    drawImageSimple(g, actorX - 11, (actorY - 2) + 7, npcImages[44]);
                    break;
                }
            case 114:
                // Only frames 17 and 18 draw anything for kind 114.
                if (actorFrame == 17) {
                    drawImageSimple(g, actorX - 6, (actorY - 3) + 24, npcImages[17]);
                    drawImageSimple(g, actorX - 10, actorY - 3, npcImages[16]);
                    break;
                } else if (actorFrame == 18) {
                    drawImageSimple(g, actorX - 4, (actorY - 3) + 24, npcImages[18]);
                    drawImageSimple(g, actorX - 10, actorY - 3, npcImages[16]);
                    break;
                }
                break;
        }
        // Uses the same row position that paintCurrentRow computes, so the panel and the grid line up.
        // Stage 5 instead hangs the line 33 pixels below the actor.
        if (stage == 5) {
            gridY = actorY + 33;
        } else {
            gridY = rowBaseY + (rowIndex * tileHeight);
        }
        // Kinds 108 and 114 get no base sprite under them.
        if (actorState != 108 && actorState != 114) {
            drawImageSimple(g, actorX, gridY + 1, spriteImages[33]);
        }
        if (sidePigMode == 1) {
            // In sidePigMode 1 the marker follows the grid line for sidePigStep 0, but for
            // sidePigStep 1 it is tied to the actor. Other values draw no marker.
            if (sidePigStep == 0) {
                drawImageSimple(g, actorX, gridY, spriteImages[34]);
            } else if (sidePigStep == 1) {
                drawImageSimple(g, actorX, actorY + 33, spriteImages[34]);
                drawImageSimple(g, actorX - 5, (actorY + 33) - 6, spriteImages[35]);
            }
        }
    }

    void paintCurrentRow(Graphics g) {
        gridX = boardLeft - 6;
        if (stage == 5) {
            gridY = actorY + 33;
        } else {
            gridY = rowBaseY + (rowIndex * tileHeight);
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
                gridX = boardLeft + 2;
            } else {
                gridX = boardLeft + 4;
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

    void paintSidePigs(Graphics g) {
        // wolfAtBottom 1 swaps in sprites 7, 4, 5 and 69 for the default 6, 2, 3 and 66. The layout is
        // otherwise identical.
        if (wolfAtBottom == 1) {
            // Short screens get three slots 19 pixels apart and a label row 5 below boardBottom.
            // Taller screens get five slots, with labels shifted 12 right and down. Slots start at
            // boardLeft + 19, so three slots sit at offsets 19, 38 and 57.
            if (screenHeight < 161) {
                gridX = boardLeft + 19;
                gridY = boardBottom - 3;
                drawX = 0;
                while (drawX < 3) {
                    drawImageSimple(g, gridX, gridY, spriteImages[7]);
                    gridX += 19;
                    drawX++;
                }
                drawImageSimple(g, boardLeft + 20, boardBottom + 5, spriteImages[4]);
                drawImageSimple(g, boardLeft + 20 + 32, boardBottom + 5, spriteImages[5]);
                drawImageSimple(g, (boardLeft + 20) + 32 + 2, boardBottom + 5, spriteImages[69]);
            } else {
                gridX = boardLeft + 19;
                gridY = boardBottom - 3;
                drawX = 0;
                while (drawX < 5) {
                    drawImageSimple(g, gridX, gridY, spriteImages[7]);
                    gridX += 19;
                    drawX++;
                }
                drawImageSimple(g, (boardLeft + 20) + 12, boardBottom + 12, spriteImages[4]);
                drawImageSimple(g, ((boardLeft + 20) + 32) + 12, boardBottom + 12, spriteImages[5]);
                drawImageSimple(g, ((boardLeft + 20) + 32) + 12 + 2, boardBottom + 12, spriteImages[69]);
            }
        } else if (screenHeight < 161) {
            gridX = boardLeft + 19;
            gridY = boardBottom - 3;
            drawX = 0;
            while (drawX < 3) {
                drawImageSimple(g, gridX, gridY, spriteImages[6]);
                gridX += 19;
                drawX++;
            }
            drawImageSimple(g, boardLeft + 20, boardBottom + 5, spriteImages[2]);
            drawImageSimple(g, boardLeft + 20 + 32, boardBottom + 5, spriteImages[3]);
            drawImageSimple(g, (boardLeft + 20) + 32 + 2, boardBottom + 5, spriteImages[66]);
        } else {
            gridX = boardLeft + 19;
            gridY = boardBottom - 3;
            drawX = 0;
            while (drawX < 5) {
                drawImageSimple(g, gridX, gridY, spriteImages[6]);
                gridX += 19;
                drawX++;
            }
            drawImageSimple(g, (boardLeft + 20) + 12, boardBottom + 12, spriteImages[2]);
            drawImageSimple(g, ((boardLeft + 20) + 32) + 12, boardBottom + 12, spriteImages[3]);
            drawImageSimple(g, ((boardLeft + 20) + 32) + 12 + 2, boardBottom + 12, spriteImages[66]);
        }
        switch (sidePigMode) {
            case 0:
            case 5:
                if (sideFlag == 0) {
                    // blinkPhase indexes spriteImages directly, so it must stay within 0..85.
                    drawImageSimple(g, leftPigX - 10, leftPigY - 18, spriteImages[blinkPhase]);
                    drawImageSimple(g, (leftPigX - 9) - 2, (leftPigY - 3) - 2, playerImages[24]);
                    drawImageSimple(g, leftPigX - 5, (leftPigY - 3) + 24, playerImages[13]);
                    drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[11]);
                    drawImageSimple(g, (rightPigX + 14), (rightPigY - 3) + 24, playerImages[2]);
                    drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[0]);
                    break;
                }
                drawImageSimple(g, rightPigX + 22, rightPigY - 18, spriteImages[blinkPhase]);
                drawImageSimple(g, leftPigX - 4, (leftPigY - 3) + 24, playerImages[14]);
                drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[12]);
                drawImageSimple(g, (rightPigX + 7), (rightPigY - 3) - 2, playerImages[24]);
                drawImageSimple(g, (rightPigX + 13), (rightPigY - 3) + 24, playerImages[3]);
                drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[1]);
                break;
            case 1:
                if (sideFlag == 0) {
                    if (sidePigStep == 1) {
                        drawImageSimple(g, leftPigX - 12, leftPigY - 18, playerImages[15]);
                        drawImageSimple(g, blockX, blockY, blockImages[brickType]);
                        drawImageSimple(g, leftPigX - 12, (leftPigY - 18) + 10, playerImages[16]);
                    } else if (sidePigStep == 2) {
                        drawImageSimple(g, leftPigX - 4, leftPigY - 19, playerImages[27]);
                        drawImageSimple(g, leftPigX - 9, (leftPigY - 3) + 2, playerImages[11]);
                        drawImageSimple(g, leftPigX - 7, ((leftPigY - 3) + 24) + 2, playerImages[17]);
                    }
                    drawImageSimple(g, (rightPigX + 14), (rightPigY - 3) + 24, playerImages[2]);
                    drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[0]);
                    break;
                }
                drawImageSimple(g, leftPigX - 4, (leftPigY - 3) + 24, playerImages[14]);
                drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[12]);
                if (sidePigStep == 1) {
                    drawImageSimple(g, rightPigX + 14, rightPigY - 17, playerImages[4]);
                    drawImageSimple(g, (blockX + 14) + 15, blockY, blockImages[brickType]);
                    drawImageSimple(g, (rightPigX + 14) + 25, (rightPigY - 17) + 9, playerImages[5]);
                    break;
                } else if (sidePigStep == 2) {
                    drawImageSimple(g, rightPigX + 4, rightPigY - 21, playerImages[23]);
                    drawImageSimple(g, rightPigX + 9, (rightPigY - 3) + 2, playerImages[1]);
                    drawImageSimple(g, rightPigX + 15, ((rightPigY - 3) + 24) + 2, playerImages[6]);
                    break;
                }
                break;
            case 2:
                drawImageSimple(g, rightPigX + 7, (rightPigY - 3) - 2, playerImages[24]);
                drawImageSimple(g, rightPigX + 13, (rightPigY - 3) + 24, playerImages[3]);
                drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[1]);
                drawImageSimple(g, leftPigX - 4, (leftPigY - 3) + 24, playerImages[14]);
                if (sidePigPose == 14) {
                    drawImageSimple(g, (leftPigX - 9) + 18, ((leftPigY - 3) + 23) - 0, playerImages[19]);
                    drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[12]);
                    drawImageSimple(g, leftPigX - 8, (leftPigY - 3) + 9, playerImages[20]);
                    drawImageSimple(g, (leftPigX - 9) + 8, ((leftPigY - 3) + 4) - 0, playerImages[22]);
                } else if (sidePigPose == 18) {
                    drawImageSimple(g, leftPigX - 9, (leftPigY - 3) + 1, playerImages[12]);
                    drawImageSimple(g, leftPigX - 8, ((leftPigY - 3) + 9) + 1, playerImages[20]);
                    drawImageSimple(g, (leftPigX - 8) + 7, (((leftPigY - 3) + 9) + 9) + 1, playerImages[21]);
                    drawImageSimple(g, (leftPigX - 9) + 8, ((leftPigY - 3) + 4) + 1, playerImages[22]);
                }
                drawImageSimple(g, leftPigX - 36, (leftPigY - 20) - 25, gameTextImages[22]);
                drawImageSimple(g, leftPigX - 12, (leftPigY - 20) - 9, gameTextImages[20]);
                break;
            case 3:
                drawImageSimple(g, (leftPigX - 9) - 2, (leftPigY - 3) - 2, playerImages[24]);
                drawImageSimple(g, leftPigX - 5, (leftPigY - 3) + 24, playerImages[13]);
                drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[11]);
                drawImageSimple(g, (rightPigX + 14), (rightPigY - 3) + 24, playerImages[2]);
                if (sidePigPose == 2) {
                    drawImageSimple(g, ((rightPigX + 14) - 5), (rightPigY - 3) + 24, playerImages[8]);
                    drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[0]);
                    drawImageSimple(g, rightPigX + 9, (rightPigY - 3) + 8, playerImages[9]);
                    drawImageSimple(g, (rightPigX + 9) + 10, ((rightPigY - 3) + 5) - 0, playerImages[22]);
                } else if (sidePigPose == 7) {
                    drawImageSimple(g, rightPigX + 9, (rightPigY - 3) + 1, playerImages[0]);
                    drawImageSimple(g, rightPigX + 9, ((rightPigY - 3) + 8) + 1, playerImages[9]);
                    drawImageSimple(g, (rightPigX + 9) + 8, (((rightPigY - 3) + 8) + 5) + 1, playerImages[10]);
                    drawImageSimple(g, (rightPigX + 9) + 10, ((rightPigY - 3) + 5) + 1, playerImages[22]);
                }
                drawImageSimple(g, rightPigX - 15, (rightPigY - 20) - 25, gameTextImages[22]);
                drawImageSimple(g, rightPigX + 9, (rightPigY - 20) - 9, gameTextImages[20]);
                break;
            case 4:
                if (sidePigPose == 13) {
                    drawImageSimple(g, leftPigX - 5, (leftPigY - 3) + 24, playerImages[13]);
                } else {
                    drawImageSimple(g, leftPigX - 6, ((leftPigY - 3) + 23) - 0, playerImages[18]);
                }
                drawImageSimple(g, leftPigX - 9, leftPigY - 3, playerImages[11]);
                if (rightPigPose == 3) {
                    drawImageSimple(g, (rightPigX + 14), (rightPigY - 3) + 24, playerImages[3]);
                } else {
                    drawImageSimple(g, rightPigX + 12, ((rightPigY - 3) + 23) - 0, playerImages[7]);
                }
                drawImageSimple(g, rightPigX + 9, rightPigY - 3, playerImages[1]);
                break;
        }
        if (sidePigMode == 4) {
            switch (sidePigStep) {
                // Each side shows 3 - sidePigStep marks: three for 0, two for 1 and one for 2.
                // They are stacked 5 pixels apart, starting 15 above the anchor. Any other
                // sidePigStep draws none.
                case 0:
                    for (drawX = 0; drawX < 3; drawX++) {
                        drawImageSimple(g, leftPigX - 5, (leftPigY - 15) + (drawX * 5), npcImages[19]);
                        drawImageSimple(g, rightPigX + 15, (rightPigY - 15) + (drawX * 5), npcImages[19]);
                    }
                    break;
                case 1:
                    for (drawX = 0; drawX < 2; drawX++) {
                        drawImageSimple(g, leftPigX - 5, (leftPigY - 15) + (drawX * 5), npcImages[19]);
                        drawImageSimple(g, rightPigX + 15, (rightPigY - 15) + (drawX * 5), npcImages[19]);
                    }
                    break;
                case 2:
                    for (drawX = 0; drawX < 1; drawX++) {
                        drawImageSimple(g, leftPigX - 5, (leftPigY - 15) + (drawX * 5), npcImages[19]);
                        drawImageSimple(g, rightPigX + 15, (rightPigY - 15) + (drawX * 5), npcImages[19]);
                    }
                    break;
            }
        }
        // subState 1 shows the two menu-side images. Every other value shows only the background
        // image in the right-hand slot.
        if (subState == 1) {
            drawImageSimple(g, originX, (panelBottom - 14) + 50, menuKeyImage);
            drawImageSimple(g, (panelRight - 25) + 64, (panelBottom - 14) + 50, pauseKeyImage);
        } else {
            if (pauseMode != 3) {
                // 16711680 is 0xFF0000, pure red in the 0xRRGGBB form that Graphics.setColor
                // takes. pauseMode 3 leaves the current colour unchanged.
                g.setColor(16711680);
            }
            drawImageSimple(g, (panelRight - 25) + 64, (panelBottom - 14) + 50, returnKeyImage);
        }
    }

    void paintThrownBrick(Graphics g) {
        // The block is hidden in sidePigMode 1 because paintSidePigs draws it there itself when
        // sidePigStep is 1. It is also hidden when wolfState is 1 or 4.
        if (sidePigMode != 1) {
            if (wolfState == 1 || wolfState == 4) {
                return;
            }
            drawImageSimple(g, blockX, blockY, blockImages[brickType]);
        }
    }

    public void handleEvent(int type, int arg) {
        switch (type) {
            case 1:
                bulletCount++;
                // Fires only on the exact thirtieth event. Later events keep counting past 30
                // without moving the cursor again. arg is ignored.
                if (bulletCount == 30) {
                    screenState = 8;
                    nextScreenState = 2;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void handleTitleState(int mode, int keyCode) {
        switch (mode) {
            case 0:
                // Drops these two image references before the small layout and title text are set
                // up.
                gameTextImages[0] = null;
                gameTextImages[27] = null;
                setupTitle();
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
                if (keyCode == KEY_FIRE) {
                    animFrame3 = 0;
                    animPhase = 0;
                    offscreenImage = null;
                    offscreenGraphics = null;
                    releaseOffscreen();
                    screenState = 8;
                    nextScreenState = 3;
                    return;
                }
                return;
            default:
                return;
        }
    }

    // The key handlers for the game, title, stage and level-select screens.

    public void handleMenuState(int mode, int keyCode) {
        switch (mode) {

            case 0:
                setupMainMenu();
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
                        // Leaves subState 3 and also clears inputLocked, which would otherwise block
                        // every key in the other branch.
                        case KEY_SOFT_RIGHT:
                            currentMode = MODE_NONE;
                            subState = 1;
                            inputLocked = 0;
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


                    // While inputLocked is 1, no key has any effect outside subState 3.
                    if (inputLocked == 1) {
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
                                // Commits the three edited settings to savedRecords[1], [6] and [2]
                                // and saves them. The working copies are then zeroed, and the
                                // looping sound 8 is restarted after the settings screen stopped
                                // it.
                                if (subState == 0) {
                                    savedRecords[1] = levelStart;
                                    savedRecords[6] = optionIndex;
                                    savedRecords[2] = difficultyLevel;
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
                                creditsOffset = 0;
                                subState = 1;
                            }
                            // Every -7 press ends with soundStopped cleared, whichever page it came
                            // from.
                            soundStopped = false;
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
                                        // With no stored chapter in savedRecords[8], the continue
                                        // row goes straight to the same cursor pair the reset
                                        // uses.
                                        if (savedRecords[8] == 0) {
                                            releaseMenuImages();
                                            screenState = 8;
                                            nextScreenState = 4;
                                            return;
                                        }
                                        if (optionIndex > 0) {
                                            if (optionIndex == 1) {
                                                bonusCount2 = 0;
                                                levelPos = 0;
                                                optionIndex = 0;
                                                cursorOffset = 0;
                                                cursorOffset = 0;
                                                // savedRecords[8] of 0 to 6 gives a chapter of 1 to 7.
                                                // A value of 7 would index past chapterRanges, so it
                                                // wraps to chapter 1 and clears savedRecords[9].
                                                if (savedRecords[8] == 7) {
                                                    savedRecords[9] = 0;
                                                    currentChapter = 1;
                                                } else {
                                                    currentChapter = savedRecords[8] + 1;
                                                }
                                                releaseMenuImages();
                                                screenState = 8;
                                                nextScreenState = 5;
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
                                        currentChapter = 0;
                                        updateBackground();
                                        releaseMenuImages();
                                        screenState = 8;
                                        nextScreenState = 6;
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
                                    screenState = 333;
                                    return;
                                case 3:
                                    // Opening the settings page stops the sound and reloads the
                                    // working copies from savedRecords, the reverse of the save done
                                    // by -7.
                                    stopSound();
                                    soundStopped = true;
                                    if (subState != 0) {
                                        subState = 0;
                                        levelStart = savedRecords[1];
                                        optionIndex = savedRecords[6];
                                        difficultyLevel = savedRecords[2];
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
                                    screenState = 222;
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
                                        soundEnabled = 1;
                                        optionIndex++;
                                        if (optionIndex > 3) {
                                            optionIndex = 0;
                                        }
                                        // Unlike levelStart and difficultyLevel, this setting is
                                        // written to savedRecords[6] at once, so leaving by -7
                                        // commits it and nothing restores an earlier value.
                                        // volumeLevel is 20 per step, for example 60 for index 3.
                                        savedRecords[6] = optionIndex;
                                        volumeLevel = 20 * savedRecords[6];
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
                                        soundEnabled = 1;
                                        optionIndex--;
                                        if (optionIndex < 0) {
                                            optionIndex = 3;
                                        }
                                        // Same immediate write to savedRecords[6] as the other
                                        // direction; volumeLevel ranges from 0 to 60.
                                        savedRecords[6] = optionIndex;
                                        volumeLevel = 20 * savedRecords[6];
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
                                savedRecords[0] = 2158;
                                savedRecords[8] = 0;
                                savedRecords[9] = 0;
                                levelPos = 0;
                                optionIndex = 0;
                                releaseMenuImages();
                                screenState = 8;
                                nextScreenState = 4;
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
                                        if (savedRecords[8] == 0) {
                                            releaseMenuImages();
                                            screenState = 8;
                                            nextScreenState = 4;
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
                                        if (savedRecords[8] == 7) {
                                            savedRecords[9] = 0;
                                            currentChapter = 1;
                                        } else {
                                            currentChapter = savedRecords[8] + 1;
                                        }
                                        releaseMenuImages();
                                        screenState = 8;
                                        nextScreenState = 5;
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
                                        currentChapter = 0;
                                        updateBackground();
                                        releaseMenuImages();
                                        screenState = 8;
                                        nextScreenState = 6;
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
                            screenState = 333;
                            return;
                        // Key 52 is KEY_NUM4. It stops the sound and sets soundStopped on every
                        // press, even when it then does nothing else.
                        case KEY_NUM4:
                            stopSound();
                            soundStopped = true;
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
                                levelStart = savedRecords[1];
                                optionIndex = savedRecords[6];
                                difficultyLevel = savedRecords[2];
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
                            screenState = 222;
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


    public void handleIntroState(int mode, int keyCode) {
        switch (mode) {
            case 0:
                setupIntro();
                loadIntroImages();
                playSound(8, true);
                return;
            case 1:
                // bonusCount2 wraps within 0 to 3, 3 to 6 and 6 to 9 for storyPart 1, 2 and 3. Only
                // the upper bound is checked, so a value below the range start climbs into it
                // before wrapping.
                if (storyPart == 1) {
                    bonusCount2++;
                    if (bonusCount2 > 3) {
                        bonusCount2 = 0;
                    }
                } else if (storyPart == 2) {
                    bonusCount2++;
                    if (bonusCount2 > 6) {
                        bonusCount2 = 3;
                    }
                } else if (storyPart == 3) {
                    bonusCount2++;
                    if (bonusCount2 > 9) {
                        bonusCount2 = 6;
                    }
                }
                return;
            case 2:
                switch (keyCode) {
                    case KEY_FIRE:
                        // cursorOffset runs 0 to 1 on storyPart 1, 2 to 3 on 2, and 4 to 5 on 3. Passing
                        // the top of one range moves storyPart on and sets cursorOffset to the next
                        // range's start.
                        if (storyPart == 1) {
                            cursorOffset++;
                            if (cursorOffset > 1) {
                                storyPart = 2;
                                cursorOffset = 2;
                            }
                        } else if (storyPart == 2) {
                            cursorOffset++;
                            if (cursorOffset > 3) {
                                storyPart = 3;
                                cursorOffset = 4;
                            }
                        } else if (storyPart == 3) {
                            cursorOffset++;
                            // After the last page everything is reset and the game starts at
                            // chapter 1 (currentChapter 1).
                            if (cursorOffset > 5) {
                                cursorOffset = 0;
                                bonusCount2 = 0;
                                storyPart = 0;
                                currentChapter = 1;
                                releaseIntroImages();
                                screenState = 8;
                                nextScreenState = 5;
                            }
                        }
                        return;
                    // Skips the rest and starts at chapter 1, with the same cursor pair as
                    // finishing normally.
                    case KEY_POUND:
                        cursorOffset = 0;
                        currentChapter = 1;
                        releaseIntroImages();
                        screenState = 8;
                        nextScreenState = 5;
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    void handleEndingState(int mode, int keyCode) {
        switch (mode) {
            case 0:
                setupEnding();
                loadEndingImages();
                return;
            case 1:
                // bonusCount2 wraps within 9 to 11 for storyPart 4 and 12 to 14 for storyPart 5, with
                // only the upper bound checked.
                if (storyPart == 4) {
                    bonusCount2++;
                    if (bonusCount2 > 11) {
                        bonusCount2 = 9;
                    }
                } else if (storyPart == 5) {
                    bonusCount2++;
                    if (bonusCount2 > 14) {
                        bonusCount2 = 12;
                    }
                }
                return;
            case 2:
                switch (keyCode) {
                    case KEY_FIRE:
                        // cursorOffset runs up to 6 on storyPart 4, then storyPart 5 starts at 7. One more
                        // press past 7 releases the credit images and moves to nextScreenState 3.
                        if (storyPart == 4) {
                            cursorOffset++;
                            if (cursorOffset > 6) {
                                storyPart = 5;
                                cursorOffset = 7;
                                return;
                            }
                            return;
                        } else if (storyPart == 5) {
                            cursorOffset++;
                            if (cursorOffset > 7) {
                                releaseEndingImages();
                                cursorOffset = 0;
                                bonusCount2 = 0;
                                storyPart = 0;
                                screenState = 8;
                                nextScreenState = 3;
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    case KEY_POUND:
                        releaseEndingImages();
                        cursorOffset = 0;
                        storyPart = 0;
                        screenState = 8;
                        nextScreenState = 3;
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    public void handleDialogState(int mode, int keyCode) {
        switch (mode) {
            // updateBackground and the dialog images come before layoutLevel and setupDialog
            // in this setup.
            case 0:
                updateBackground();
                loadDialogImages();
                layoutLevel();
                setupDialog();
                return;
            case 2:
                // Keys are ignored while needsRedraw is nonzero.
                if (needsRedraw == 0) {
                    switch (keyCode) {
                        case KEY_FIRE:
                            // currentChapter must be 1 to 7 here, since it selects row currentChapter - 1 of
                            // the seven chapterRanges rows. For example, currentChapter 2 uses {35, 49},
                            // so levelStart stops advancing at 49.
                            if (levelStart < chapterRanges[currentChapter - 1][1]) {
                                levelStart++;
                                cursorOffset = (lastLine = levelStart);
                                // animFrame3 flips only when the step count actually changes, so
                                // two entries with equal counts keep the same frame.
                                if (levelPos != dialogueSpeakers[levelStart]) {
                                    if (animFrame3 == 0) {
                                        animFrame3 = 1;
                                    } else {
                                        animFrame3 = 0;
                                    }
                                }
                                // dialogueSpeakers is indexed up to the last chapter end, so it must
                                // hold at least 122 entries.
                                levelPos = dialogueSpeakers[levelStart];
                                // When the next entry has the same step count, the cursor skips
                                // one extra entry. For example, if dialogueSpeakers[5] equals
                                // dialogueSpeakers[6], moving from 4 lands on 6. Only one entry is
                                // skipped per press, cursorOffset keeps the first index, and the skip
                                // never lands on the chapter's last entry.
                                if (levelStart + 1 < chapterRanges[currentChapter - 1][1] && levelPos == dialogueSpeakers[levelStart + 1]) {
                                    lastLine++;
                                    levelStart++;
                                    levelPos = dialogueSpeakers[levelStart];
                                    return;
                                }
                                return;
                            }
                            // Past the chapter end, fire leaves the screen, resetting the same
                            // fields as key 35 and setting pauseMode 2.
                            animFrame3 = 0;
                            animPhase = 0;
                            bonusCount2 = 0;
                            levelPos = 0;
                            levelStart = 0;
                            cursorOffset = 0;
                            lastLine = 0;
                            pauseMode = 2;
                            releaseDialogImages();
                            screenState = 8;
                            nextScreenState = 6;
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
                            lastLine = 0;
                            pauseMode = 2;
                            releaseDialogImages();
                            screenState = 8;
                            nextScreenState = 6;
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
    * mode 0 loads a stage's assets, 1 advances play while subState is 1, and 2 handles a key.
    * Keys use the Canvas codes ('#' 35, '*' 42, digits '1' to '4' as 49 to 52) plus the device's
    * negative navigation codes.
    */
   public void handleGameState(final int mode, final int keyCode) {
      switch (mode) {
         case 0:
            // All stage assets are loaded before initLevel. The background comes first because it
            // also releases the other background set.
            this.updateBackground();
            this.loadGameImages();
            this.loadGameInfoImages();
            this.loadNumberAndWolfImages();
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
            // same key to handlePlayKey during this same call.
            if (GameCanvas.subState == 2 && GameCanvas.stage == 9) {
               switch (keyCode) {
                  case KEY_POUND: {
                     this.releaseResultImages();
                     this.releaseStage1Background();
                     this.releaseSnowBackground();
                     this.releaseBlockImages();
                     this.releaseGameInfoObjects();
                     this.releaseNumberAndWolfImages();
                     this.emptyHook2();
                     GameCanvas.subState = 1;
                     GameCanvas.stage = 0;
                     GameCanvas.animPhase = 0;
                     GameCanvas.storyPart = 0;
                     GameCanvas.layerScrolls = 0;
                     GameCanvas.sceneScrolls = 0;
                     this.screenState = 8;
                     this.nextScreenState = 3;
                     break;
                  }
                  case KEY_STAR: {
                     this.releaseResultImages();
                     GameCanvas.subState = 1;
                     GameCanvas.bonusCount2 = 0;
                     GameCanvas.layerScrolls = 0;
                     GameCanvas.sceneScrolls = 0;
                     GameCanvas.sceneLayer = 0;
                     this.screenState = 8;
                     this.nextScreenState = 6;
                     break;
                  }
               }
            }
            if (GameCanvas.subState == 1) {
               this.handlePlayKey(keyCode);
               break;
            }
            // pauseMode 3 accepts only -7, which returns to play without a new game and loops
            // sound 8.
            if (GameCanvas.pauseMode == 3) {
               if (keyCode == KEY_SOFT_RIGHT) {
                  GameCanvas.subState = 1;
                  GameCanvas.pauseMode = 2;
                  this.soundStopped = false;
                  this.applyDifficulty();
                  this.playSound(8, true);
                  break;
               }
               break;
            }
            else if (GameCanvas.pauseMode == 0) {
               // pauseMode 0 is a four-entry menu, with pauseMenuRow 0 to 3 marking the highlighted
               // entry and wrapping at both ends. Key -5 runs the same branch as the direct key
               // for that entry: -7 or '1' for 0, '2' for 1, '3' for 2 and '4' for 3.
               switch (keyCode) {
                  case KEY_SOFT_RIGHT: {
                     this.releasePopupImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorState == 107) {}
                     GameCanvas.pauseMenuRow = 0;
                     GameCanvas.pauseMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case KEY_NUM1: {
                     this.releasePopupImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorState == 107) {}
                     GameCanvas.pauseMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case KEY_UP: {
                     --GameCanvas.pauseMenuRow;
                     if (GameCanvas.pauseMenuRow < 0) {
                        GameCanvas.pauseMenuRow = 3;
                        break;
                     }
                     break;
                  }
                  case KEY_DOWN: {
                     ++GameCanvas.pauseMenuRow;
                     if (GameCanvas.pauseMenuRow > 3) {
                        GameCanvas.pauseMenuRow = 0;
                        break;
                     }
                     break;
                  }
                  case KEY_NUM4: {
                     this.screenState = 111;
                     break;
                  }
                  case KEY_NUM2: {
                     GameCanvas.pauseMenuRow = 1;
                     GameCanvas.pauseMode = 1;
                     GameCanvas.bonusCount2 = 1;
                     GameCanvas.levelPos = 0;
                     GameCanvas.optionIndex = 1;
                     break;
                  }
                  case KEY_NUM3: {
                     GameCanvas.pauseMenuRow = 2;
                     GameCanvas.pauseMode = 1;
                     GameCanvas.bonusCount2 = 3;
                     // Settings are edited on working copies: savedRecords[1] goes to levelStart (0
                     // or 1), [6] to optionIndex (0 to 3) and [2] to difficultyLevel (0 to 2).
                     // They are written back only when -7 leaves the settings screen.
                     GameCanvas.levelStart = GameCanvas.savedRecords[1];
                     GameCanvas.optionIndex = GameCanvas.savedRecords[6];
                     GameCanvas.difficultyLevel = GameCanvas.savedRecords[2];
                     break;
                  }
                  case KEY_FIRE: {
                     if (GameCanvas.pauseMenuRow == 0) {
                        this.releasePopupImages();
                        GameCanvas.bonusCount2 = 0;
                        if (GameCanvas.actorState == 107) {}
                        GameCanvas.pauseMenuRow = 0;
                        GameCanvas.pauseMode = 2;
                        GameCanvas.subState = 1;
                        this.soundStopped = false;
                        this.applyDifficulty();
                        this.playSound(8, true);
                        break;
                     }
                     if (GameCanvas.pauseMenuRow == 1) {
                        GameCanvas.pauseMode = 1;
                        GameCanvas.bonusCount2 = 1;
                        GameCanvas.levelPos = 0;
                        GameCanvas.optionIndex = 1;
                        break;
                     }
                     if (GameCanvas.pauseMenuRow == 2) {
                        GameCanvas.pauseMode = 1;
                        GameCanvas.bonusCount2 = 3;
                        GameCanvas.levelStart = GameCanvas.savedRecords[1];
                        GameCanvas.optionIndex = GameCanvas.savedRecords[6];
                        GameCanvas.difficultyLevel = GameCanvas.savedRecords[2];
                        break;
                     }
                     if (GameCanvas.pauseMenuRow == 3) {
                        this.screenState = 111;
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
            else if (GameCanvas.pauseMode == 1) {
               switch (keyCode) {
                  case KEY_SOFT_RIGHT: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.levelPos == 1) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.cursorOffset = 0;
                           GameCanvas.pauseMode = 1;
                           break;
                        }
                        if (GameCanvas.levelPos == 0) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.optionIndex = 0;
                           GameCanvas.pauseMode = 0;
                           break;
                        }
                        break;
                     }
                     else {
                        // pauseMode is always 1 in this branch, so this guard never breaks. Any
                        // bonusCount2 other than 1 copies the working values back into savedRecords
                        // and saves.
                        if (GameCanvas.bonusCount2 != 3 && GameCanvas.pauseMode != 1) {
                           break;
                        }
                        GameCanvas.savedRecords[1] = GameCanvas.levelStart;
                        GameCanvas.savedRecords[6] = GameCanvas.optionIndex;
                        GameCanvas.savedRecords[2] = GameCanvas.difficultyLevel;
                        GameCanvas.levelStart = 0;
                        GameCanvas.optionIndex = 0;
                        GameCanvas.difficultyLevel = 0;
                        this.saveRecords();
                        GameCanvas.levelPos = 0;
                        GameCanvas.pauseMode = 0;
                        break;
                     }
                  }
                  case KEY_FIRE: {
                     switch (GameCanvas.bonusCount2) {
                        case 1: {
                           if (GameCanvas.pauseMode == 0) {
                              GameCanvas.pauseMode = 1;
                              GameCanvas.levelPos = 0;
                              GameCanvas.optionIndex = 1;
                              break;
                           }
                           if (GameCanvas.pauseMode == 1 && GameCanvas.levelPos == 0) {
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
                           // A volume change enables playSound by setting soundEnabled to 1, and it
                           // takes effect at once. The step goes straight into savedRecords[6], and
                           // volumeLevel becomes 20 times the step; step 3 gives 60, which
                           // playSound turns into 100.
                           this.soundEnabled = 1;
                           --GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex < 0) {
                              GameCanvas.optionIndex = 3;
                           }
                           GameCanvas.savedRecords[6] = GameCanvas.optionIndex;
                           GameCanvas.volumeLevel = 20 * GameCanvas.savedRecords[6];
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
                           this.soundEnabled = 1;
                           ++GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex > 3) {
                              GameCanvas.optionIndex = 0;
                           }
                           GameCanvas.savedRecords[6] = GameCanvas.optionIndex;
                           GameCanvas.volumeLevel = 20 * GameCanvas.savedRecords[6];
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
   
   public void loadStartupImages() {
      try {
         // Collecting first gives images dropped by the release methods a chance to be reclaimed
         // before new ones are decoded. The other loaders do the same.
         System.gc();
         this.loadImages(GameCanvas.titleTileImages, "TitleTile", 0, 48);
         this.loadImages(GameCanvas.gameTextImages, "gameText", 0, 31);
         this.loadImages(GameCanvas.npcImages, "npc", 0, 51);
         this.loadImages(GameCanvas.playerImages, "player", 0, 28);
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
         this.loadImages(GameCanvas.popupImages, "popup", 0, 8);
         this.loadImages(GameCanvas.menuNumImages, "menuNum", 0, 10);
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
         this.loadImages(GameCanvas.stage1BackImages, "s1_back", 0, 47);
      }
      catch (Exception ex) {
         System.out.println("Back Image Loading Fail!");
      }
   }
   
   public void loadSnowBackground() {
      try {
         System.gc();
         this.loadImages(GameCanvas.snowBackImages, "s3_back", 0, 31);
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
         this.menuKeyImage = Image.createImage("/res/img/menu.png");
         this.pauseKeyImage = Image.createImage("/res/img/pause.png");
         this.returnKeyImage = Image.createImage("/res/img/re.png");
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
         this.loadImages(GameCanvas.sceneryImages, "obj", 0, 28);
      }
      catch (Exception ex) {
         System.out.println("gameimages2 Fail!");
      }
   }
   
   public void loadNumberAndWolfImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.digitImages, "numberImg", 0, 11);
         this.loadImages(GameCanvas.comboNumImages, "comboNum2", 0, 10);
         this.loadImages(GameCanvas.menuImages, "menuText", 30, 1);
         this.loadImages(GameCanvas.wolfImages, "wolf", 0, 18);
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
         this.loadImages(GameCanvas.popupImages, "popup", 0, 8);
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
   
   public void loadResultImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.popupImages, "popup", 0, 16);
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
      GameCanvas.offscreenImage = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseMenuImages() {
      for (int i = 0; i < 43; ++i) {
         if (GameCanvas.menuImages[i] != null) {
            GameCanvas.menuImages[i] = null;
         }
      }
      for (int j = 0; j < 8; ++j) {
         GameCanvas.popupImages[j] = null;
      }
      GameCanvas.offscreenImage = null;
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
      GameCanvas.offscreenImage = null;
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
   
   public void releaseResultImages() {
      for (int i = 0; i < 8; ++i) {
         GameCanvas.popupImages[i] = null;
      }
      for (int j = 8; j < 16; ++j) {
         if (GameCanvas.popupImages[j] != null) {
            GameCanvas.popupImages[j] = null;
         }
      }
      GameCanvas.menuImages[22] = null;
      GameCanvas.menuImages[23] = null;
      GameCanvas.menuImages[39] = null;
      GameCanvas.menuImages[26] = null;
      GameCanvas.offscreenImage = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releasePopupImages() {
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
         GameCanvas.popupImages[j] = null;
      }
   }
   
   public void releaseEndingImages() {
      for (int i = 55; i < 66; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      GameCanvas.menuImages[27] = null;
      GameCanvas.offscreenImage = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseStage1Background() {
      for (int i = 0; i < 47; ++i) {
         if (GameCanvas.stage1BackImages[i] != null) {
            GameCanvas.stage1BackImages[i] = null;
         }
      }
   }
   
   public void releaseSnowBackground() {
      for (int i = 0; i < 31; ++i) {
         GameCanvas.snowBackImages[i] = null;
      }
   }
   
   public void releaseBlockImages() {
      for (int i = 0; i < 6; ++i) {
         GameCanvas.blockImages[i] = null;
      }
      this.menuKeyImage = null;
      this.pauseKeyImage = null;
   }
   
   public void releaseGameInfoObjects() {
      for (int i = 0; i < 86; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      for (int j = 0; j < 28; ++j) {
         GameCanvas.sceneryImages[j] = null;
      }
   }
   
   public void releaseNumberAndWolfImages() {
      for (int i = 0; i < 11; ++i) {
         GameCanvas.digitImages[i] = null;
      }
      for (int j = 0; j < 10; ++j) {
         GameCanvas.comboNumImages[j] = null;
      }
      GameCanvas.menuImages[30] = null;
      for (int k = 0; k < 18; ++k) {
         GameCanvas.wolfImages[k] = null;
      }
   }
   
   public void emptyHook2() {
   }
   
   /**
    * Replaces any current music with tune soundIndex. Nothing plays while soundEnabled is 0 or while
    * the stored volume step savedRecords[6] is 0.
    */
   public void playSound(final int soundIndex, final boolean loop) {
      if (this.soundEnabled == 0) {
         return;
      }
      try {
         if (GameCanvas.savedRecords[6] == 0) {
            return;
         }
         // When savedRecords[1] is 0 and screenState is 6, only sound 8 may play outside stages 9 and
         // 10.
         if (GameCanvas.savedRecords[1] == 0 && this.screenState == 6 && GameCanvas.stage != 9 && GameCanvas.stage != 10 && soundIndex != 8) {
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
         if (GameCanvas.volumeLevel == 20) {
        	 GameCanvas.volumeLevel = 30;
         }
         else if (GameCanvas.volumeLevel == 40) {
        	 GameCanvas.volumeLevel = 70;
         }
         else if (GameCanvas.volumeLevel == 60) {
        	 GameCanvas.volumeLevel = 100;
         }
         // The mapping above writes back into volumeLevel. A later call therefore sees 30, 70 or
         // 100 and passes it through unchanged. For example, step 2 is stored as 40 and becomes 70
         // here; step 0 stays 0.
         vol.setLevel(GameCanvas.volumeLevel);
         System.out.println("mVolLevel============================" + GameCanvas.volumeLevel);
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
     * A nonzero even currentChapter selects the snow set (sceneLayer 6); 0 or an odd value selects
     * stage 1 (type 0). For example, 2 and 4 give snow, while 0 and 3 give stage 1. The other set
     * is released before loading, so both are not requested at once.
     */
    private void updateBackground() {
        if (GameCanvas.currentChapter != 0 && GameCanvas.currentChapter % 2 == 0) {
            releaseStage1Background();
            GameCanvas.sceneLayer = 6;
            loadSnowBackground();
        } else {
            releaseSnowBackground();
            GameCanvas.sceneLayer = 0;
            loadStage1Background();
        }
    }


	/**
	 * Loads ten 4-byte big-endian ints from records 1..10 into savedRecords[0..9]. Any exception
	 * from any read, including a missing store, drops into the default path below.
	 */
	public void loadRecords() {
		try {
			RecordStore recordStore = null;
			recordStore = RecordStore.openRecordStore("ThreePigs", false);
			// Record 1 is read but its contents are ignored; slot 0 is always set to 2158, and
			// saveRecords always writes 2158 back.
			byte[] arrby = recordStore.getRecord(1);
			savedRecords[0]=2158;
			arrby = recordStore.getRecord(2);
			savedRecords[1] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(3);
			savedRecords[2] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(4);
			savedRecords[3] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(5);
						savedRecords[4] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(6);
						savedRecords[5] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(7);
			savedRecords[6] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(8);
			savedRecords[7] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(9);
						savedRecords[8] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(10);
						savedRecords[9] = readIntAt(arrby,0);
			recordStore.closeRecordStore();

		} catch (Exception exception) {
			// no saved data yet: create the default records
			try {
				RecordStore recordStore = null;
				recordStore = RecordStore.openRecordStore("ThreePigs", true);
				// In a new store addRecord hands out ids from 1 upward, so record n+1 ends up
				// holding savedRecords[n]. The write order below must match the reads above.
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
				savedRecords[0] = 2158;
				savedRecords[1] = 1;
				savedRecords[2] = 1;
				savedRecords[3] = 0;
				savedRecords[4] = 0;
				savedRecords[5] = 0;
				savedRecords[6] = 3;
				savedRecords[7] = 0;
				savedRecords[8] = 0;
				savedRecords[9] = 0;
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
			arrby = writeInt(savedRecords[1], arrby, 0);
			recordStore.setRecord(2, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[2], arrby, 0);
			recordStore.setRecord(3, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[3], arrby, 0);
			recordStore.setRecord(4, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[4], arrby, 0);
			recordStore.setRecord(5, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[5], arrby, 0);
			recordStore.setRecord(6, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[6], arrby, 0);
			recordStore.setRecord(7, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[7], arrby, 0);
			recordStore.setRecord(8, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[8], arrby, 0);
			recordStore.setRecord(9, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(savedRecords[9], arrby, 0);
			recordStore.setRecord(10, arrby, 0, arrby.length);
			recordStore.closeRecordStore();
		} catch (Exception exception) {
		}

	}



	public void applyDifficulty() {


		// Values 0, 1 and 2 give frameDelay 150, 100 and 50. Any other value leaves frameDelay as it
		// was.
		switch (savedRecords[2]) {
			case 2:
				frameDelay = 50;
				break;
			case 0:
				frameDelay = 150;
				break;
			case 1:
				frameDelay = 100;
				break;

		}




		if (savedRecords[1] == 0) {


			playSound(8,true);
		} else if (savedRecords[1] == 1) {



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




		int bubbleEnergy = 60;
		int bubbleInterval = 65;
		int maxEnergy = 78;


		// With tileWidth 17 all three thresholds are lower: 40/55/56 instead of 60/65/78.
		if (tileWidth==17) {
			bubbleEnergy=40 ;
			bubbleInterval=55 ;
			maxEnergy=56 ;



		}

		parityCounter++;
		if (energy>bubbleEnergy) {
				if (bubbleState==1) {
				bubbleState=2;
					bubbleTimer=0;
			}else{
				// bubbleTimer only runs outside the end stages 7..10. It triggers bubbleState 2 every
				// bubbleInterval ticks while energy stays above bubbleEnergy.
				if (stage != 7 && (stage != 8 && stage != 9) && stage != 10) {
					bubbleTimer++;
					if (bubbleTimer == bubbleInterval) {
						bubbleState = 2;
						bubbleTimer = 0;
					}
				}
			}
		}

		// Reaching maxEnergy ends the run. The score goes to slot 3 when currentChapter is 0, or to
		// slot 4 otherwise.
		if (energy >= maxEnergy && stage !=9) {

			if (currentChapter  == 0) {
				if (savedRecords[3] < score) {
					savedRecords[3] = score;
					saveRecords();
				}
			} else {
				if (savedRecords[4] < score) {
					savedRecords[4] = score;
				}
				saveRecords();
			}
			inputLocked = 1;
			stage = 7;
			needsRedraw = 1;
		}



		animateSidePigs();
		updateWolfState();
		// 游戏状态
		switch (stage) {
			case 0:

				frameCounter2++;
				// Waits 20 ticks (0..19) before play begins in stage 1.
				if (frameCounter2 > 19) {
					emptyHook();
					frameCounter2 = 0;
					inputLocked = 0;
					armPhase = 0;
					actorFrame = 0;
					actorState = 100;
					stage = 1;
				}



				break;
			case 1:

				updateWalker();
				updateItem();
				moveArm();
				break;
			case 2:
				if (throwAccuracy == 3)
					updateWalker();
				updateItem();
				moveArm();
				break;
			case 3:
				passBrickToWalker();
				updateItem();
				moveArm();
				break;
			case 4:
				updateWalker();
				updateItem();
				moveArm();
				break;
			case 5:
				updateScroll();

				restoreWalkerState();
				break;
			case 6:
				updateWalker();
				break;
			case 7:

				bubbleState = 0;

				armPhase = 2;
				// These guards make the setup run once on entering the stage. Without them the
				// counters would be reset on every tick.
				if (actorState != 114) {
					actorFrame = 17;
					delay = 14;
					actorState = 114;
				}
				if (sidePigMode != 4) {

					sidePigStep = 0;
					sidePigPose = 12;
					rightPigPose = 14;
					cancelIndex = 20;
					sidePigMode = 4;
				}

				updateWalker();
				updateScroll();
				break;
			case 8:

				armPhase = 2;
				if (actorState != 114) {
					actorFrame = 17;
					delay = 14;
					actorState = 114;
				}
				if (sidePigMode != 4) {

					sidePigStep = 0;
					sidePigPose = 12;
					rightPigPose = 14;
					cancelIndex = 20;
					sidePigMode = 4;
				}
				updateWalker();

				break;
			case 9:

				itemState = 5;
				armPhase=2;
				layerScrolls = 0;
				sceneScrolls = 0;

				animateEndScreens();

				break;
			case 10:

				itemState = 5;
				armPhase=2;
				layerScrolls = 0;
				sceneScrolls = 0;

				animateEndScreens();

				break;
		}
	}



	/**
	 * Codes 49..54 are the MIDP key codes for digits 1..6. The negative codes are handled
	 * alongside them in the same groups.
	 */
	void handlePlayKey(int keyCode) {
		switch (keyCode) {
			case KEY_SOFT_LEFT:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					soundStopped = true;

					loadPopupImages();
					if (actorState == 107) {

					}

					pauseMenuRow = 0;

					levelPos = 0;
					levelStart = 0;

					optionIndex = 0;
					subState = 0;
					pauseMode = 0;
					stopSound();
				}
				break;
			case KEY_SOFT_RIGHT:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					if (pauseMode != 3) {

						subState = 0;

						pauseMode = 3;
						stopSound();
					}
				}
				break;
			case KEY_FIRE:
			case KEY_NUM2:

			case KEY_NUM5:

				// When actorState is 100 or 113, the key toggles actorFacing between 20 and 21. Any
				// other actorFacing value becomes 20.
				if ( actorState != 100 && actorState != 113) {
					if (stage == 10) {

						// True for currentChapter values 0..7.
						if (currentChapter-1 < 7) {


							releaseResultImages();



							animPhase=0;
							layerScrolls = 0;
							sceneScrolls = 0;

							screenState=8;
							nextScreenState=5;
							break;
						}else{
							releaseResultImages();
							releaseStage1Background();
							releaseSnowBackground();
							releaseBlockImages();
							releaseGameInfoObjects();
							releaseNumberAndWolfImages();
							emptyHook2();
							animPhase=0;
							currentChapter=1;
							layerScrolls = 0;
							sceneScrolls = 0;

							screenState=8;
							nextScreenState=7;
							break;
						}
					}else if (stage == 9) {


						if (subState == 1) {

							subState = 2;
						}
						break;

					} else if (stage == 7) {
						loadResultImages();
						if (currentChapter  == 0) {
							if (savedRecords[3] < score) {
								savedRecords[3] = score;
							}
							saveRecords();
						} else {
							if (savedRecords[4] < score) {
								savedRecords[4] = score;
							}
							saveRecords();
						}


						stage = 9;
						animFrame3 = 0;
						animPhase = 0;



						playSound(8, true);
						hungerLevel = 1;
						frameDelay = 300;
						break;
					}
					break;
				}

				if (actorFacing == 20) {
					actorFacing = 21;
				} else {
					actorFacing = 20;
					break;
				}
				break;
			case KEY_RIGHT:
			case KEY_NUM3:
			case KEY_NUM6:
				// A press acts only while inputLocked is 0 and then sets it to 1. Further presses
				// are ignored until stage 0 or the stage-5 scroll clears it.
				if (inputLocked == 0) {
					inputLocked = 1;
					if (throwLocked == 0 && actorState != 107 && actorState != 108) {
						if (sideFlag != 1) {
							rightPigPose = 10;
							sidePigStep = 0;
							sidePigMode = 3;
							break;
						}
						if (actorState == 112) {
							if (holesLeft < 1) {
								advanceStage();
							} else {
								savedActorState = 116;
								restoreWalkerState();
							}

							bonusTicks = 0;
							soundPlayed = 0;
							armPhase = 0;
						}

						pendingFlag = 1;
						actorState = 117;

						selectColumn();
						if (itemState == 1) {
							updateItem();
						}



					}else if(actorState == 107 && promptSide == 6) {
						hitFlag = 1;
						delay = 7;
						altSprite = 6;
						bonusStep = 0;
						score += 50;

						inputLocked = 1;
					}
				}
				break;
			case KEY_LEFT:
			case KEY_NUM1:
			case KEY_NUM4:

				if (inputLocked == 0) {
					inputLocked = 1;
					if (throwLocked == 0 && actorState != 107 && actorState != 108) {
						if (sideFlag != 0) {

							sidePigPose = 8;
							sidePigStep = 0;
							sidePigMode = 2;
							break;
						}
						if (actorState == 112) {
							if (holesLeft < 1) {
								advanceStage();
							} else {
								savedActorState = 116;
								restoreWalkerState();
							}

							bonusTicks = 0;
							soundPlayed = 0;
							armPhase = 0;
						}

						pendingFlag = 1;
						actorState = 117;

						selectColumn();
						if (itemState == 1) {
							updateItem();
						}
					} else if(actorState == 107 && promptSide == 4) {
						hitFlag = 1;
						delay = 7;
						altSprite = 5;
						bonusStep = 0;
						score += 50;

						inputLocked = 1;
					}
				}
				break;

		}
	}



	public void refreshVisibleRows() {


		// Copies the 5 visible rows starting at table row topTableRow, taken from the table chosen
		// by currentChapter. currentChapter values outside 0..7 leave tileGrid unchanged.
		for (drawX = topTableRow; drawX < topTableRow + 5; drawX++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				switch (currentChapter) {
					case 0:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsEndless[drawX][colIndex];
						break;
					case 1:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter1[drawX][colIndex];
						break;
					case 2:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter2[drawX][colIndex];
						break;
					case 3:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter3[drawX][colIndex];
						break;
					case 4:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter4[drawX][colIndex];
						break;
					case 5:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter5[drawX][colIndex];
						break;
					case 6:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter6[drawX][colIndex];
						break;
					case 7:
						tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter7[drawX][colIndex];
						break;
				}

			}

		}


		// Adds the non-empty cells of row rowIndex to holesLeft without clearing it first.
		for (drawX = 0; drawX < 6; drawX++) {
			if (tileGrid[rowIndex][drawX]!=0)
				holesLeft++;
		}


	}

	void updateScroll() {

		if (stage == 5) {

			if (inputLocked != 1)
				inputLocked = 1;
			needsRedraw = 1;
			// lastDrawnRow counts the remaining scroll ticks. While it is positive, every y
			// coordinate moves by tileHeight. The first group stops moving once sceneScrolls reaches
			// sceneScrollCap.
			lastDrawnRow--;
			if (lastDrawnRow > 0) {
				if (sceneScrolls < sceneScrollCap) {
					boxY += tileHeight;
					groundY += tileHeight;
					bottomLayerY += tileHeight;
					bombCount += tileHeight;
					backdropY += tileHeight;
					middleLayerY += tileHeight;
					hillsY += tileHeight;
					offsetH += tileHeight;
					frontY += tileHeight;


				}
				hookY += tileHeight;
				wolfY += tileHeight;
				boardTop += tileHeight;
				actorY += tileHeight;
			} else {
				firstDrawnRow = 3;
				lastDrawnRow = 4;


				// Shifts the view up three table rows. The old rows 0..1 become rows 3..4, and
				// rows 0..2 are reloaded from the table. For example, topTableRow 6 becomes 3: table
				// rows 3..5 fill rows 0..2, and old table rows 6..7 sit in rows 3..4.
				topTableRow -= 3;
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


				if (topTableRow < 0)
					topTableRow = 0;


				for (drawX = topTableRow; drawX < topTableRow + 3; drawX++) {


					for (colIndex = 0; colIndex < 6; colIndex++) {


						switch (currentChapter) {
							case 0:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsEndless[drawX][colIndex];
								break;
							case 1:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter1[drawX][colIndex];
								break;
							case 2:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter2[drawX][colIndex];
								break;
							case 3:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter3[drawX][colIndex];
								break;
							case 4:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter4[drawX][colIndex];
								break;
							case 5:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter5[drawX][colIndex];
								break;
							case 6:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter6[drawX][colIndex];
								break;
							case 7:
								tileGrid[drawX - topTableRow][colIndex] = wallRowsChapter7[drawX][colIndex];
								break;
						}

					}

				}


				stage = 1;
				actorState = 100;
				inputLocked = 0;

				initWolf();
				armPhase = 0;
			}
		} else if (stage == 7) {
			if (animFrame3 == 0) animFrame3 = 1;
			needsRedraw = 1;

			// Holds stage 7 for 9 ticks, and the end screen starts on the 10th. endHoldTicks is not
			// reset here.
			if (endHoldTicks< 9) {
				endHoldTicks++;
			} else {


				if (currentChapter  == 0) {
					if (savedRecords[3] < score) {
						savedRecords[3] = score;
					}
				} else if (savedRecords[4] < score) {
					savedRecords[4] = score;
				}
				saveRecords();
				loadResultImages();
				stage = 9;
				animFrame3 = 0;
				animPhase = 0;

				playSound(8, true);
				hungerLevel = 1;
				frameDelay = 300;
				needsRedraw = 1;
			}
		}

	}

	void animateEndScreens() {
		switch (stage) {
			case 9:
				animPhase++;
				if (animPhase > 1)
					animPhase = 0;



				break;
			case 10:
				// Once actorFrame has climbed past 8 it alternates 8, 9, 8, 9.
				actorFrame++;
				if (actorFrame > 9) {
					actorFrame = 8;
				}

				break;



		}
	}



	void selectColumn() {
		actorFrame = 0;
		// Ceiling division gives a 1-based column. For example, an offset of 43 with tileWidth 21
		// gives 2 with remainder 1, so column 3. Columns 0 and 7 are off the 6-column board.
		selectedCol = (aimX + 5 - boardLeft) / tileWidth;
		if ((aimX + 5 - boardLeft) % tileWidth != 0) {

			selectedCol++;
		}
		if (selectedCol == 0 || selectedCol == 7) {
			columnStatus = 1;
		} else if ((tileGrid[rowIndex + 1][selectedCol - 1] == 0 && (selectedCol == 1 || tileGrid[rowIndex][selectedCol - 2] <= 0) && (selectedCol == 6 || tileGrid[rowIndex][selectedCol] <= 0))) {
			columnStatus = 1;

		}
		// A cell value of -1 or above in the chosen column forces mode 2 and overrides mode 1.
		// Mode 0 is therefore reached only for negative cells that fail the fall test.
		if (selectedCol > 0 && selectedCol < 7 && tileGrid[rowIndex][selectedCol - 1] > -1) {
			columnStatus = 2;

		}
		switch (columnStatus) {
			case 0:

				holeLeftX = boardLeft + (selectedCol - 1) * tileWidth;
				holeRightX = holeLeftX + tileWidth;
				// The cell values -1..-5 map to brickType 1..5. Any other value keeps the
				// previous brickType.
				switch (tileGrid[rowIndex][selectedCol - 1]) {
					case -1:
						brickType  = 1;


						break;
					case -2:
						brickType = 2;

						break;
					case -3:
						brickType  = 3;

						break;
					case -4:
						brickType  = 4;


						break;
					case -5:
						brickType  = 5;

						break;
				}


				if(tileWidth==21){
					// The pixel offset of the right tile edge from aimX+5 picks throwAccuracy: 2
					// near either end of the tile, 1 between the ends and the middle, 0 in the
					// middle. Offsets outside the ranges leave it unchanged.
					if((holeRightX - (aimX + 5) - 1>=0 && holeRightX - (aimX + 5) - 1<=4)||(holeRightX - (aimX + 5) - 1>=16 && holeRightX - (aimX + 5) - 1<=20)){
						throwAccuracy=2;
					}else if((holeRightX - (aimX + 5) - 1>=5 && holeRightX - (aimX + 5) - 1<=8)||(holeRightX - (aimX + 5) - 1>=12 && holeRightX - (aimX + 5) - 1<=15)){
						throwAccuracy=1;
					}else if((holeRightX - (aimX + 5) - 1>=9 && holeRightX - (aimX + 5) - 1<=11)){
						throwAccuracy=0;
					}
				}else {
					// For other widths the same banding covers offsets 0..16.
					switch (holeRightX - (aimX + 5) - 1) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 13:
						case 14:
						case 15:
						case 16:
							throwAccuracy = 2;
							break;
						case 4:
						case 5:
						case 6:
						case 10:
						case 11:
						case 12:
							throwAccuracy = 1;
							break;
						case 7:
						case 8:
						case 9:
							throwAccuracy = 0;
							break;
					}
				}

				actorState = 117;
				stage = 2;

				if (sideFlag == 0) {
					sidePigPose = 15;
				} else {

					rightPigPose = 4;
				}
				sidePigStep= 0;
				frameCounter2 = 0;
				sidePigMode= 1;
				startBrickFlight();
				columnStatus = 0;

				break;
			case 1:
				// This simply adds 2.
				energy += Math.abs(2);
				actorState = 104;
				actorFrame = 23;

				columnStatus = 0;

				break;
			case 2:
				actorState = 104;
				actorFrame = 23;

				columnStatus = 0;

				break;
		}
		pendingFlag = 0;
	}

	void placeBlock() {
		// Stores the brickType found by selectColumn (1..5) in place of the negative cell, and
		// counts one active cell less.
		tileGrid[rowIndex][selectedCol - 1] = brickType;
		holesLeft--;
	}

    /**
     * Canvas holding the puzzle game. All game state is static and shared. Most methods advance one
     * tick of a state machine keyed by actorState, itemState, armPhase or wolfState.
     */

    void advanceStage() {
        if (wolfState == 1) {
        } else if (holesLeft >= 1) {
            stage = 1;
            // 100 is the char code of 'd', so this hands control back to the 'd' case of
            // updateWalker, which moves the actor side to side.
            actorState = 100;
            if (actorFacing == 20)
                actorFrame = 0;
            else
                actorFrame = 37;
        } else {
            // Reached only when the current row has no tiles left. rowIndex must be at least 1
            // here, since the decremented value indexes tileGrid below.
            rowIndex--;
            rowsLeft--;
            rowsBuilt++;
            // A speed boost from applyItemEffect case 3 lasts only until the next cleared row.
            if (actorState == 'q') {
                speedLevel--;
            }
            // Undoes the slowdown of applyItemEffect case 2, which subtracts 2 and sets slowdownActive. The
            // first cleared row afterwards adds the 2 back.
            if (slowdownActive == 1) {
                slowdownActive = 0;
                speedLevel += 2;
            }
            drawX = 0;
            // holesLeft is under 1 on entry to this branch, so this loop adds the non-zero cells
            // of the new row to it.
            while (drawX < 6) {
                if (tileGrid[rowIndex][drawX] != 0) {
                    holesLeft++;
                }
                drawX++;
            }
            // rowsLeft is at least 1 on this call, which keeps the table index rowsLeft - 1 from
            // going below 0.
            if (rowsLeft > 0) {
                updateSpeedLevel();
            }
            // Passing row 0 wraps to row 3. The count above was still taken from row 0 before the
            // wrap.
            if (rowIndex < 1) {
                rowIndex = 3;
                actorFrame = 0;
                firstDrawnRow--;
                lastDrawnRow--;
                armPhase = 2;
                stage = 5;
                needsRedraw = 1;
                // Screens up to 160 pixels tall let sceneScrolls climb to 8, taller ones to 6. Past the
                // cap, layerScrolls grows instead.
                if (screenHeight < 161) {
                    if (sceneScrolls < 8) {
                        sceneScrolls++;
                    } else {
                        layerScrolls++;
                    }
                } else if (sceneScrolls < 6) {
                    sceneScrolls++;
                } else {
                    layerScrolls++;
                }
                actorState = 't';
                savedActorState = 't';
                if (rowsLeft > 0) {
                    spawnItem(1);
                }
            } else {
                firstDrawnRow--;
                boardTop -= tileHeight;
                actorY -= tileHeight;
                gapCounter--;
                actorFrame = 0;
                savedActorState = 't';
                actorState = 'e';
                stage = 6;
                if (rowsLeft > 0) {
                    spawnItem(2);
                }
            }
            // With currentChapter 0, the board restarts from row 35 of wallRowsEndless once fewer than 4
            // lines remain. Other currentChapter values can end the run instead.
            if (currentChapter == 0) {
                if (rowsLeft < 4) {
                    boardTop -= tileHeight;
                    actorY -= tileHeight;
                    colIndex = 0;
                    while (colIndex < 6) {
                        tileGrid[0][colIndex] = wallRowsEndless[35][colIndex];
                        colIndex++;
                    }
                    firstDrawnRow = 3;
                    lastDrawnRow = 4;
                    cursorX = 0;
                    animFrame = 35;
                    animDelay = 0;
                    topTableRow = 32;
                    rowIndex = 3;
                    // rowsLeft is read at rowsLeft - 1, so 36 restarts at index 35.
                    rowsLeft = 36;
                    holesLeft = 4;
                }
            } else {
                // Energy threshold that depends on tile size: 56 when tiles are 17 pixels wide,
                // else 78.
                int limit = tileWidth == 17 ? 56 : 78;
                if (rowsLeft == 0 && energy < limit) {
                    loadResultImages();
                    actorFrame = 8;
                    savedActorState = 't';
                    actorState = 't';
                    wolfState = 5;
                    stage = 10;
                    playSound(8, true);
                    // savedRecords[8] takes currentChapter before it is advanced below, or 0 once the
                    // stored value has reached 7.
                    if (savedRecords[8] < 7) {
                        savedRecords[8] = currentChapter;
                    } else {
                        savedRecords[8] = 0;
                    }
                    // currentChapter stops at 8. savedRecords[9] keeps the score only while currentChapter is
                    // still under 8 after this step.
                    if (currentChapter < 7) {
                        currentChapter++;
                    } else {
                        currentChapter = 8;
                    }
                    if (currentChapter < 8) {
                        savedRecords[9] = score;
                    } else {
                        savedRecords[9] = 0;
                    }
                    if (savedRecords[4] < score) {
                        savedRecords[4] = score;
                    }
                    // Saved after all savedRecords writes, so the stored record includes this run.
                    saveRecords();
                    hungerLevel = 1;
                    needsRedraw = 1;
                }
            }
        }
    }

    /**
     * Sets speedLevel, which indexes walkSteps. currentChapter 0 uses cleared-row thresholds; for
     * example, rowsBuilt 20 gives speed 4. Other values read chapterRowSpeeds at per-currentChapter offsets
     * 0, 12, 24, 39, 54, 72 and 90, where each chapter's run of rowsLeft values (wallRowCounts - 1
     * rows, ending in 0) starts. rowsLeft must be at least 1.
     */
    void updateSpeedLevel() {
        switch (currentChapter) {
            case 0:
                if (rowsBuilt < 6) {
                    speedLevel = 1;
                } else if (rowsBuilt < 12) {
                    speedLevel = 2;
                } else if (rowsBuilt < 18) {
                    speedLevel = 3;
                } else if (rowsBuilt < 24) {
                    speedLevel = 4;
                } else if (rowsBuilt < 35) {
                    speedLevel = 5;
                } else {
                    speedLevel = 6;
                }
                return;
            case 1:
                speedLevel = chapterRowSpeeds[rowsLeft - 1];
                return;
            case 2:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 12];
                return;
            case 3:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 24];
                return;
            case 4:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 39];
                return;
            case 5:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 54];
                return;
            case 6:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 72];
                return;
            case 7:
                speedLevel = chapterRowSpeeds[(rowsLeft - 1) + 90];
                return;
            // currentChapter above 7 leaves speedLevel as it was.
            default:
                return;
        }
    }

    /**
     * Picks a tile type for the row just reached and a random column for it. mode 1 follows a wrap
     * to row 3 and tests row 0; mode 2 tests the current row. currentChapter outside 0 to 7 keeps the
     * previous itemGroup.
     */
    void spawnItem(int mode) {
        switch (currentChapter) {
            case 0:
                itemGroup = endlessRowItems[rowsLeft - 1];
                break;
            case 1:
                itemGroup = chapterRowItems[rowsLeft - 1];
                break;
            case 2:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 13];
                break;
            case 3:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 26];
                break;
            case 4:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 42];
                break;
            case 5:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 58];
                break;
            case 6:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 77];
                break;
            case 7:
                itemGroup = chapterRowItems[(rowsLeft - 1) + 96];
                break;
        }
        // A itemGroup of 0 or below places nothing and leaves the later state untouched.
        if (itemGroup > 0) {
            if (itemGroup == 1) {
                // parityCounter is cleared right after, so the alternate speed only shows when it
                // was odd beforehand.
                if (parityCounter % 2 == 0) {
                    effectChoice = 2;
                } else {
                    effectChoice = 1;
                }
            } else if (itemGroup == 2 || itemGroup == 3) {
                if (parityCounter % 2 == 0) {
                    effectChoice = 5;
                } else {
                    effectChoice = 3;
                }
            } else if (itemGroup == 4) {
                effectChoice = 8;
            } else if (itemGroup == 0) {
                effectChoice = Math.abs(random.nextInt()) % 2;
            }
            parityCounter = 0;
            drawX = 0;
            // itemEffect becomes effectChoice only when the pair appears in itemGroupEffects. For example,
            // type 4 with speed 8 gives action 8, but type 3 with speed 5 matches nothing and the
            // old itemEffect stays.
            while (drawX < 5) {
                if (itemGroupEffects[drawX][0] == itemGroup && itemGroupEffects[drawX][1] == effectChoice) {
                    itemEffect = itemGroupEffects[drawX][1];
                }
                drawX++;
            }
            itemCol = randomRange(0, 5);
            itemRow = rowIndex;
            if (mode == 1) {
                // Cells that are zero or positive are taken. The drop is then cancelled by hiding
                // it with itemState 5.
                if (tileGrid[0][itemCol] >= 0) {
                    itemGroup = 0;
                    itemRow = 3;
                    newItemFlag = 0;
                    itemState = 5;
                } else {
                    itemRow = 3;
                    // Screen x of column itemCol plus 2. With boardLeft 10, tileWidth 17 and itemCol 2
                    // this is 10 + 34 + 2 = 46.
                    itemX = boardLeft + (itemCol * tileWidth) + 2;
                    itemY = rowBaseY + (tileWidth * 2) + 1;
                    newItemFlag = 1;
                }
            } else if (mode == 2) {
                if (tileGrid[rowIndex][itemCol] >= 0) {
                    itemGroup = 0;
                    newItemFlag = 0;
                    itemState = 5;
                } else {
                    itemX = boardLeft + (itemCol * tileWidth) + 2;
                    // Uses row rowIndex - 1 on screen; mode 1 above uses a fixed 2 for row 3.
                    itemY = rowBaseY + (tileWidth * (rowIndex - 1)) + 1;
                    newItemFlag = 1;
                }
            }
        }
    }

    /**
     * State machine for the dropped item. State 0 waits for its row, 1 waits for the player's
     * column, and 2 waits for the 'g' case of updateWalker. States 3 and 4 raise it, and 5 hides it.
     */
    void updateItem() {
        // newItemFlag is set by spawnItem and cleared in state 0, so it restarts the cycle for
        // each new drop.
        if (newItemFlag == 1)
            itemState = 0;
        switch (itemState) {
            case 0:
                if (itemRow == rowIndex) {
                    newItemFlag = 0;
                    itemTimer = 0;
                    itemState = 1;
                }
                break;

            case 1:
                itemTimer++;
                // The item is hidden on the 81st tick without a match.
                if (itemTimer > 80) {
                    itemTimer = 0;
                    itemState = 5;
                } else if (selectedCol - 1 == itemCol && rowIndex == itemRow) {
                    if (throwAccuracy == 0 || throwAccuracy == 1) {
                        itemClaim = 1;
                        itemState = 2;
                    } else if (throwAccuracy == 2) {
                        itemClaim = 2;
                        itemState = 2;
                    }
                }
                break;

            case 3:
                itemTimer = 0;
                itemState = 4;
                itemX = screenWidth / 2;
                itemY = (screenHeight / 2) - getImageSize(spriteImages[29], 2);
                break;

            case 4:
                itemTimer++;
                if (itemTimer > 30) {
                    itemTimer = 0;
                    itemState = 5;
                } else if (itemY > originY + getImageSize(spriteImages[11], 2)) {
                    // Rises 7 pixels per tick, clamped at originY plus the size of sprite 11, and
                    // is hidden after 31 ticks.
                    itemY -= 7;
                } else {
                    itemY = originY + getImageSize(spriteImages[11], 2);
                }
                break;
            case 5:
                // Parks the item off screen. -3 lies outside the grid's column and row indexes.
                itemX = -20;
                itemY = -20;
                itemCol = -3;
                itemRow = -3;
                break;
        }
    }

    void applyItemEffect() {
        if (wolfState != 1) {
            // The action runs unless comboCount is a positive multiple of 5, in which case the item
            // is only hidden. Every case returns, so the hiding below is reached only then.
            if (comboCount % 5 != 0 || comboCount <= 0) {
                int limit = tileWidth == 17 ? 56 : 78;
                switch (itemEffect) {
                    case 1:
                        score += 100;
                        // Integer cost of 13 % of limit: 728 / 100 = 7 for limit 56 and 1014 / 100
                        // = 10 for limit 78. Energy is clamped at 0.
                        energy -= Math.abs((13 * limit) / 100);
                        if (energy < 0) {
                            energy = 0;
                        }
                        frameCounter2 = 0;
                        actorFrame = 8;
                        // savedActorState keeps the previous actorState before the 'n' state takes over.
                        savedActorState = actorState;
                        actorState = 'n';
                        return;
                    case 2:
                        // Only above 1, so subtracting 2 never gives a value below 0. advanceStage
                        // adds the 2 back on the next cleared row.
                        if (speedLevel > 1) {
                            slowdownActive = 1;
                            speedLevel -= 2;
                            return;
                        }
                        return;
                    case 3:
                        // Capped at 8, keeping walkSteps[speedLevel] within its ten entries.
                        if (speedLevel < 8) {
                            speedLevel++;
                            actorFrame = 20;
                            savedActorState = 'q';
                            actorState = 'q';
                            return;
                        }
                        return;
                    case 5:
                        bonusTicks = 0;
                        soundPlayed = 0;
                        // Sets a window 17 pixels wide starting at actorX and forces movement
                        // toward larger x.
                        progressValue = actorX;
                        progressMax = actorX + 17;
                        actorFacing = 20;
                        actorFrame = 14;
                        energy -= Math.abs((13 * limit) / 100);
                        if (energy < 0) {
                            energy = 0;
                        }
                        savedActorState = actorState;
                        actorState = 'p';
                        armPhase = 2;
                        return;
                    case 8:
                        selectedCol = 1;
                        actorFrame = 31;
                        savedActorState = 'o';
                        actorState = 'o';
                        armPhase = 2;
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
            itemState = 5;
        }
    }

    /**
     * armPhase is the arm phase. 0 resets it, 1 runs it, and any other value leaves the arm
     * alone until something sets the phase back to 0.
     */
    void moveArm() {
        switch (armPhase) {
            case 0:
                armTicks = 0;
                wolfState = 0;
                armPhase = 1;
                return;
            case 1:
                armTicks++;
                // armTicks is zeroed each time this fires, so the arm moves on every 12th call.
                if (armTicks % 12 == 0) {
                    // The hook rises 6 pixels per step, but not above actorY + 42.
                    if (hookY > actorY + 33 + 9) {
                        hookY -= 6;
                    }
                    // Once wolfY + 37 is at or above hookY the arm stops rising. It catches only in
                    // stage 1, with tiles left in the row, when that edge is not below actorY +
                    // 42.
                    if (wolfY + 37 <= hookY) {
                        if (wolfY + 37 > actorY + 33 + 9 || stage != 1) {
                            // nothing
                        } else if (holesLeft < 1) {
                            armPhase = 2;
                        } else {
                            frameCounter2 = 0;
                            if (actorX < wolfX) {
                                direction = 0;
                            } else {
                                direction = 1;
                            }
                            armTicks = 0;
                            altSprite = 6;
                            // (actorY + 33) - 45 places wolfY 12 pixels above actorY.
                            wolfY = (actorY + 33) - 45;
                            wolfState = 1;
                            stage = 8;
                        }
                    } else {
                        altSprite++;
                        if (altSprite > 1) {
                            altSprite = 0;
                        }
                        // Slower 4-pixel steps for currentChapter 1 and 2, otherwise 6.
                        if (currentChapter == 1 || currentChapter == 2) {
                            wolfY -= 4;
                        } else {
                            wolfY -= 6;
                        }
                        climbSteps++;
                        // After five rising steps, wolfState 2 lets updateWolfState restart the
                        // arm.
                        if (climbSteps > 4) {
                            climbSteps = 0;
                            bulletCount = 0;
                            armPhase = 2;
                            wolfState = 2;
                        }
                    }
                    armTicks = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Acts on wolfState. 1 becomes 4, 4 ends the run after 20 calls, 2 restarts the arm after 5
     * calls, and 3 lowers the arm and returns to play.
     */
    void updateWolfState() {
        if (wolfState == 1) {
            armTicks = 0;
            wolfState = 4;
        } else if (wolfState == 2) {
            bulletCount++;
            if (bulletCount > 4) {
                climbSteps = 0;
                bulletCount = 0;
                armPhase = 0;
            }
        } else if (wolfState == 4) {
            armTicks++;
            // The best score goes to slot 3 when currentChapter is 0 and to slot 4 otherwise, and is
            // saved before the end screen.
            if (armTicks == 20) {
                if (currentChapter == 0) {
                    if (savedRecords[3] < score) {
                        savedRecords[3] = score;
                    }
                } else if (savedRecords[4] < score) {
                    savedRecords[4] = score;
                }
                saveRecords();
                inputLocked = 1;
                frameDelay = 300;
                stage = 9;
                loadResultImages();
                playSound(8, true);
                hungerLevel = 1;
                needsRedraw = 1;
            }
        } else if (wolfState == 3) {
            frameCounter2++;
            // Lowers the arm 2 pixels a tick for 5 ticks, then 16 more when play resumes.
            if (frameCounter2 < 6) {
                wolfY += 2;
            } else {
                actorState = 'd';
                sidePigMode = 0;
                if (holesLeft < 1) {
                    advanceStage();
                } else {
                    restoreWalkerState();
                }
                frameCounter2 = 0;
                wolfY += 16;
                armPhase = 0;
            }
        }
        // wolfAtBottom is 1 when the arm span wolfY to wolfY + 35 overlaps the band gridY to gridY + 27,
        // and always 0 in stage 7. With gridY 100 and wolfY 70, 105 > 100 gives 1.
        gridY = boardBottom + 5;
        if (wolfY < gridY) {
            if (wolfY + 35 <= gridY || stage == 7) {
                wolfAtBottom = 0;
            } else {
                wolfAtBottom = 1;
            }
        } else if (wolfY >= gridY + 27 || stage == 7) {
            wolfAtBottom = 0;
        } else {
            wolfAtBottom = 1;
        }
    }

    /**
     * Runs one tick of the actor state stored as a char in actorState. Finishing cases call
     * advanceStage when the row is empty, or restoreWalkerState otherwise.
     */
    void updateWalker() {
        switch (actorState) {
            case 'd':
                if (inputLocked != 0) {
                    inputLocked = 0;
                }
                stage = 1;
                throwLocked = 0;
                if (actorFacing == 20) {
                    if (actorFrame == 0) {
                        actorFrame = 1;
                    } else {
                        actorFrame = 0;
                    }
                } else if (actorFrame == 38) {
                    actorFrame = 37;
                } else {
                    actorFrame = 38;
                }
                // Bounces between boardLeft and boardLeft + 6 * tileWidth, both exclusive. With
                // boardLeft 10 and tileWidth 17 the right edge is 112. At actorX 108 with step 5,
                // 113 fails the test, and the direction flips without moving.
                if (actorFacing == 20) {
                    if (actorX + walkSteps[speedLevel] < boardLeft + (tileWidth * 6)) {
                        actorX += walkSteps[speedLevel];
                        aimX = actorX;
                        return;
                    }
                    actorFacing = 21;
                    actorFrame = 37;
                    return;
                } else if (actorX - walkSteps[speedLevel] > boardLeft) {
                    actorX -= walkSteps[speedLevel];
                    aimX = actorX;
                    return;
                } else {
                    actorFacing = 20;
                    actorFrame = 0;
                    return;
                }
            case 'e':
                stage = 1;
                actorState = 'd';
                armPhase = 0;
                restoreWalkerState();
                inputLocked = 0;
                return;
            case 'f':
                if (frameCounter2 == 0) {
                    actorY -= 10;
                    if (actorFacing == 20) {
                        blockX = actorX + 13;
                        blockY = actorY - 5;
                    } else {
                        blockX = actorX - 13;
                        blockY = actorY - 5;
                    }
                    frameCounter2++;
                    return;
                }
                frameCounter2 = 0;
                actorY += 10;
                // Snaps to holeLeftX plus half a tile minus 5; 17-pixel tiles give holeLeftX + 3.
                actorX = holeLeftX + Math.abs(tileWidth / 2) - 5;
                actorFrame = 26;
                actorState = 'g';
                return;
            case 'g':
                // Frames 26 and 27 only place the hand sprite. At 28 the block is placed and the
                // turn passes to the other side.
                if (actorFrame > 27) {
                    placeBlock();
                    parkBrick();
                    if (sideFlag == 0) {
                        sideFlag = 1;
                        sidePigPose = 0;
                        rightPigPose = 3;
                    } else {
                        sideFlag = 0;
                        sidePigPose = 1;
                        rightPigPose = 2;
                    }
                    scoreThrow();
                    // Resolves an item waiting in state 2. throwAccuracy 0 or 1 applies its action;
                    // 2 discards it.
                    if (itemState == 2) {
                        if (throwAccuracy == 0 || throwAccuracy == 1) {
                            if (selectedCol - 1 == itemCol && rowIndex == itemRow) {
                                itemClaim = 0;
                                itemState = 3;
                                applyItemEffect();
                            }
                        } else if (throwAccuracy == 2 && selectedCol - 1 == itemCol && rowIndex == itemRow) {
                            itemClaim = 0;
                            itemState = 5;
                        }
                    }
                    applyComboEvents();
                    return;
                } else if (actorFrame == 26 || actorFrame == 27) {
                    if (actorFacing == 20) {
                        blockX = actorX - 4;
                        blockY = (actorY + 3) - 17;
                    } else {
                        blockX = actorX + 4;
                        blockY = (actorY + 3) - 17;
                    }
                    if (actorFrame != 27) {
                        // nothing
                    } else if (throwAccuracy != 0) {
                        // nothing
                    } else if (comboCount >= 1 && comboCount % 5 == 0 && comboCount > 0) {
                        // nothing
                    } else if (throwAccuracy != 1 && throwAccuracy == 2) {
                        // nothing
                    }
                } else if (actorFrame == 28) {
                    blockX = actorX - 9;
                    blockY = actorY + 16;
                }
                actorFrame++;
                return;
            case 'h':
                // Frames 23 and 24 alternate, and after four ticks the row check runs.
                if (++actorFrame > 24) {
                    actorFrame = 23;
                }
                frameCounter2++;
                if (frameCounter2 > 3) {
                    frameCounter2 = 0;
                    // Called even with tiles left. advanceStage then only sets stage 1 and
                    // actorState 'd' before restoreWalkerState.
                    advanceStage();
                    if (holesLeft > 0) {
                        restoreWalkerState();
                        inputLocked = 0;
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
                    actorState = 'u';
                    if (holesLeft < 1) {
                        advanceStage();
                    } else {
                        restoreWalkerState();
                        inputLocked = 0;
                    }
                } else if (frameCounter2 % 2 == 0) {
                    if (++actorFrame > 10) {
                        actorFrame = 8;
                    }
                }
                frameCounter2++;
                return;
            case 'k':
                if (inputLocked != 0) {
                    inputLocked = 0;
                }
                // Three phases. 0 waits until frameCounter2 passes 1, and 1 allows 11 calls for
                // hitFlag. 2 waits again, then calls applyDifficulty and hands over with wolfState 3.
                if (bonusPhase == 0) {
                    if (++frameCounter2 > 1) {
                        frameCounter2 = 0;
                        bonusPhase = 1;
                        promptSide = 4;
                        bonusTicks = 0;
                        return;
                    }
                    return;
                } else if (bonusPhase == 1) {
                    bonusTicks++;
                    if (bonusTicks > 10) {
                        bonusTicks = 0;
                        bonusPhase = 2;
                        altSprite = 4;
                        return;
                    } else if (hitFlag == 1) {
                        // With hitFlag held at 1, a bonusStep of 0 only steps to 1. The next call
                        // acts, toggles promptSide between 4 and 6, and clears hitFlag.
                        if (bonusStep > 2) {
                            bonusStep = 0;
                        } else if (bonusStep == 1) {
                            bonusStep = 0;
                            delay = 8;
                            altSprite = 4;
                            hitFlag = 0;
                            if (promptSide == 4) {
                                promptSide = 6;
                            } else {
                                promptSide = 4;
                            }
                            inputLocked = 0;
                        }
                        bonusStep++;
                        return;
                    } else {
                        return;
                    }
                } else {
                    if (++frameCounter2 > 1) {
                        applyDifficulty();
                        animFrame3 = 0;
                        frameCounter2 = 0;
                        bonusPhase = 0;
                        promptSide = 0;
                        bonusStep = 0;
                        bonusTicks = 0;
                        bonusCount2 = 0;
                        sidePigMode = 5;
                        actorState = 't';
                        inputLocked = 1;
                        wolfState = 3;
                        stage = 1;
                        return;
                    }
                    return;
                }
            case 'l':
                if (inputLocked != 1) {
                    inputLocked = 1;
                }
                findNextHole();
                // Frames 27 and 28 alternate. Each pass through 28 places a block, scores 100 and
                // may end the row.
                if (++actorFrame > 28) {
                    actorFrame = 27;
                    inputLocked = 0;
                }
                if (actorFrame == 27) {
                    actorFrame = 27;
                    blockX = actorX - 6;
                    blockY = (actorY + 3) - 17;
                    return;
                } else if (actorFrame == 28) {
                    blockX = -20;
                    blockY = -20;
                    placeBlock();
                    itemState = 5;
                    score += 100;
                    if (holesLeft < 1) {
                        frameCounter2 = 0;
                        armPhase = 0;
                        advanceStage();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 'm':
                if (++actorFrame > 24) {
                    actorFrame = 23;
                }
                frameCounter2++;
                if (frameCounter2 > 5) {
                    frameCounter2 = 0;
                    if (holesLeft < 1) {
                        advanceStage();
                        return;
                    } else {
                        restoreWalkerState();
                        inputLocked = 0;
                        return;
                    }
                }
                return;
            case 'n':
                frameCounter2++;
                if (frameCounter2 > 4) {
                    frameCounter2 = 0;
                    score += 100;
                    if (holesLeft < 1) {
                        advanceStage();
                        return;
                    } else {
                        restoreWalkerState();
                        inputLocked = 0;
                        return;
                    }
                }
                return;
            case 'o':
                if (bonusPhase == 0) {
                    if (++frameCounter2 > 1) {
                        frameCounter2 = 3;
                        bonusPhase = 1;
                        return;
                    }
                    return;
                } else if (bonusPhase == 1) {
                    findNextHole();
                    if (++actorFrame > 32) {
                        actorFrame = 31;
                    }
                    // Once the row is empty, moveRow sets the stage. Stage 5 moves to phase 2 with
                    // actorY at rowBaseY - 17. Stage 6 waits until frameCounter2 passes 20 while
                    // the actor climbs 1 pixel per call, down to originY + 31.
                    if (holesLeft < 1) {
                        moveRow();
                        if (stage == 5) {
                            bonusPhase = 2;
                            actorY = rowBaseY - 17;
                            stage = 1;
                            actorState = 'o';
                            frameCounter2 = 0;
                        } else if (stage == 6) {
                            frameCounter2++;
                            if (frameCounter2 > 20) {
                                frameCounter2 = 3;
                                advanceStage();
                                actorFrame = 31;
                                selectedCol = 1;
                                stage = 1;
                                actorState = 'o';
                            }
                            if (originY + 31 < actorY) {
                                actorY--;
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (bonusStep > 1) {
                        bonusStep = 0;
                    } else if (bonusStep == 1) {
                        itemState = 5;
                        placeBlock();
                        score += 100;
                    }
                    bonusStep++;
                    return;
                } else {
                    if (++frameCounter2 > 1) {
                        frameCounter2 = 0;
                        bonusStep = 0;
                        bonusPhase = 0;
                        actorFrame = 0;
                        // Restores actorY relative to boardTop and tileHeight before advanceStage.
                        actorY = (boardTop + tileHeight) - 33;
                        inputLocked = 0;
                        armPhase = 0;
                        advanceStage();
                        return;
                    }
                    return;
                }
            case 'p':
                bonusTicks++;
                // Lasts 31 calls. The sound plays once, guarded by soundPlayed.
                if (bonusTicks > 30) {
                    soundPlayed = 0;
                    bonusTicks = 0;
                    actorFrame = 0;
                    savedActorState = 't';
                    actorState = 'd';
                    armPhase = 0;
                    score += 10;
                    if (holesLeft < 1) {
                        advanceStage();
                        return;
                    } else {
                        restoreWalkerState();
                        inputLocked = 0;
                        return;
                    }
                } else {
                    if (soundPlayed == 0) {
                        playSound(8, true);
                        soundPlayed = 1;
                    }
                    if (inputLocked != 0) {
                        inputLocked = 0;
                        return;
                    }
                    return;
                }
            case 'q':
                if (inputLocked != 0) {
                    inputLocked = 0;
                }
                throwLocked = 0;
                stage = 1;
                if (actorFacing == 20) {
                    if (actorFrame == 20) {
                        actorFrame = 21;
                    } else {
                        actorFrame = 20;
                    }
                } else if (actorFrame == 42) {
                    actorFrame = 43;
                } else {
                    actorFrame = 42;
                }
                if (actorFacing == 20) {
                    if (actorX + walkSteps[speedLevel] < boardLeft + (tileWidth * 6)) {
                        actorX += walkSteps[speedLevel];
                        aimX = actorX;
                        return;
                    }
                    actorFacing = 21;
                    actorFrame = 42;
                    return;
                } else if (actorX - walkSteps[speedLevel] > boardLeft) {
                    actorX -= walkSteps[speedLevel];
                    aimX = actorX;
                    return;
                } else {
                    actorFacing = 20;
                    actorFrame = 20;
                    return;
                }
            case 'r':
                inputLocked = 1;
                if (++actorFrame > 18) {
                    actorFrame = 17;
                }
                // frameCounter2 cycles 0 to 3. This state never changes actorState itself.
                if (frameCounter2 < 3) {
                    frameCounter2++;
                    return;
                }
                frameCounter2 = 0;
                return;
            case 'v':
                if (inputLocked != 1) {
                    inputLocked = 1;
                }
                // Advances and places a block on every call until the row is empty.
                findNextHole();
                placeBlock();
                if (holesLeft < 1) {
                    inputLocked = 0;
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
    void applyComboEvents() {
        //处于自由模式时，背景不发生变化，只有普通小猪存在
        if (wolfState != 1) {
            //每5个普通小猪生成一个BOSS--------------------------------------
            //记录tickCount出现的最高值
            if (comboCount > savedRecords[5]) {
                savedRecords[5] = comboCount;
            }
            if (comboCount % 5 == 2 || comboCount % 5 == 3) {
                // The previous kind is kept in savedActorState before actorState is replaced, because
                // restoreWalkerState later dispatches on savedActorState.
                savedActorState = actorState;
                actorState = 105; //铁甲
                actorFrame = 8;
            } else if (comboCount % 5 == 4) {
                inputLocked = 0; //不显示转向
                hitFlag = 0;
                throwLocked = 1;
                promptSide = 4;
                altSprite = 4;
                delay = 8;
                armPhase = 2;
                //动画开始
                savedActorState = actorState;
                actorState = 107; //变身
            } else if (comboCount % 5 == 0 && comboCount > 0) {
                inputLocked = 1; //显示转向
                throwLocked = 1;
                itemState = 5;
                advanceStage();
                armPhase = 2;
                if (actorState == 100) {  //普通兔
                    selectedCol = 1;
                    actorState = 108; //替身
                    actorFrame = 27;
                } else {
                    savedActorState = 108;
                }
            } else if (badThrowStreak==2) {
                savedActorState = actorState;
                actorState = 109; //血红
                actorFrame = 23;
            } else if (savedActorState == 111) {
                inputLocked = 1; //显示转向
                itemState = 5;
                selectedCol = 1;
                actorState = 111;
                actorFrame = 31;
            } else if (actorState == 112) {
                actorState = 112; //庆祝
            } else if (savedActorState == 113) {
                actorState = 113; //商店
                if (actorFacing == 20) {
                    actorFrame = 20;
                } else {
                    actorFrame = 42;
                }
                if (holesLeft < 1) {
                    advanceStage();
                } else {
                    inputLocked = 0; //不显示转向
                }
            } else if (actorState == 110) {
                actorFrame = 9; //转变
            } else {
                inputLocked = 0; //不显示转向
                advanceStage();
            }
        }
    }
   //------------------------------------------------------------------
   //------------------------------------------------------------------
   //------------------------------------------------------------------
    void restoreWalkerState() {
        // Restores the kind recorded in savedActorState. Any value other than 108, 111, 112 or 113 falls
        // to kind 100 and sets savedActorState to 116, so a repeated call also takes the last branch.
        // Difficulty 20 picks a different frame in the shop and default branches.
        if (savedActorState == 108) {
            //替身
            selectedCol = 1; 
            actorState = 108;
            actorFrame = 27;
            throwLocked = 1;
        } else if (savedActorState == 111) {
            itemState = 5;
            selectedCol = 1;
            actorFrame = 31;
            actorState = 111;
        } else if (savedActorState == 112) {
            //用庆祝 
            actorFrame = 14;
            actorState = 112;
        } else if (savedActorState == 113) {
            //用商店 
            
            if (actorFacing == 20) {
                actorFrame = 20;
            } else {
                actorFrame = 42;
            }
            
            actorState = 113;
        } else {
            if (actorFacing == 20) {
                actorFrame = 0;
            } else {
                actorFrame = 37;
            }
            savedActorState = 116; //出场
            actorState = 100;
        }
    }

    void findNextHole() {
        // Columns are counted from 1 here, so the cell for selectedCol is
        // tileGrid[rowIndex][selectedCol - 1]. A negative cell marks a free slot, and the switch
        // stores its magnitude in brickType. A value below -5 leaves brickType as it was.
        // drawX bounds the scan to six steps and selectedCol to the six columns, and since drawX is
        // a static field it stays changed afterwards.
        switch (actorState) {
            case 108:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6 && selectedCol < 7; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            // Left edge of the slot plus 8. With tileWidth 17, boardLeft 0 and
                            // selectedCol 3 this gives 42.
                            actorX = (selectedCol - 1) * tileWidth + boardLeft + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    brickType = 5;
                                    break;
                                case -4:
                                    brickType = 4;
                                    break;
                                case -3:
                                    brickType = 3;
                                    break;
                                case -2:
                                    brickType = 2;
                                    break;
                                case -1:
                                    brickType = 1;
                                    break;
                            }
                            throwAccuracy = 0;
                            badThrowStreak = 0; //重新计数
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
                            // Kind 111 reports the slot without setting actorX or clearing badThrowStreak.
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    brickType = 5;
                                    break;
                                case -4:
                                    brickType = 4;
                                    break;
                                case -3:
                                    brickType = 3;
                                    break;
                                case -2:
                                    brickType = 2;
                                    break;
                                case -1:
                                    brickType = 1;
                                    break;
                            }
                            throwAccuracy = 0;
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
                            actorX = (selectedCol - 1) * tileWidth + boardLeft + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    brickType = 5;
                                    break;
                                case -4:
                                    brickType = 4;
                                    break;
                                case -3:
                                    brickType = 3;
                                    break;
                                case -2:
                                    brickType = 2;
                                    break;
                                case -1:
                                    brickType = 1;
                                    break;
                            }
                            // Kind 118 returns without touching throwAccuracy or badThrowStreak.
                            return;
                        }
                        selectedCol++;
                    }
                }
                break;
        }


    }

    /**
     * When holesLeft is below 1, the decrement and the final increment cancel, so only stage
     * changes. Otherwise rowIndex grows by one. With rowIndex 1 and holesLeft 0, the check sees
     * 0 and sets stage 5, and rowIndex ends at 1 again.
     */
    void moveRow() {
        if (holesLeft < 1) {
            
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
    void scoreThrow() {
        
            // Energy changes are integer percentages of maxEnergy. With 56, throwAccuracy 2 adds 6,
            // throwAccuracy 0 removes 2 and anything else adds 1. With 78 the amounts are 9, 3 and 2.
            int maxEnergy=56;
                
                if(tileWidth==17){
                    maxEnergy=56;
                }else{
                    maxEnergy=78;
                }
            
        // throwAccuracy 2 breaks the streak and is counted in badThrowStreak. The third and fourth in a row
        // each cost 100 points, and score never drops below 0.
        if (throwAccuracy == 2) {
            comboCount = 0;
            badThrowStreak++;
            energy+=Math.abs(12*maxEnergy/100);
            if(energy>maxEnergy) {
                energy = maxEnergy;
            }
            if(badThrowStreak==3||badThrowStreak==4) {                            
                if (score < 100) {
                
                    score = 0;
                } else {
                    score -= 100;
                }
            
            }
        } else if (throwAccuracy == 0) {
            comboCount++; //连续次数
            badThrowStreak = 0; //计数归0
            energy-=Math.abs(4*maxEnergy/100);
            if(energy<0) {
                energy=0;
            }
            
            // Streak bonus: the first five give 50, 50, 100, 200 and 400, and every later one
            // gives 100. Five in a row therefore total 800.
            if (comboCount == 1||comboCount==2) {
                score += 50;
            } else if (comboCount == 3) {
                score += 100;
            } else if (comboCount == 4) {
                score += 200;
            } else if (comboCount == 5) {
                score += 400;
            } else if (comboCount > 5) {
                score += 100;
            }

        } else {
            
            // Any other throwAccuracy resets both counters and gives 20 points.
            comboCount = 0;
            badThrowStreak = 0; //计数归0
            energy+=Math.abs(3*maxEnergy/100);
            if(energy>maxEnergy) {
                energy=maxEnergy;
            }
            score += 20;
        }
    }
    
    
    void animateSidePigs() {
        
        // blinkPhase alternates between 19 and 20 on every call, whatever sidePigMode is.
        if (blinkPhase == 19) {
            blinkPhase = 20;
        } else {
            blinkPhase = 19;
        }
        switch (sidePigMode) {
            case 1:
                //一左一右显示2个小猪
                if (sideFlag == 0) {
                    // Three calls complete the move. At sidePigStep 0 the piece is placed at its
                    // start corner, at 1 it takes one step, and at 2 sidePigMode is cleared and
                    // throwDone is set for passBrickToWalker.
                    if (sidePigStep > 1) {
                        sidePigStep = 0;
                        sidePigPose = 11;
                        stage = 3;
                        sidePigMode = 0;
                        throwDone = 1;
                    } else {
                        if (sidePigStep == 0) {
                            blockX = leftPigX - 15;
                            blockY = leftPigY - 17;
                        } else if (sidePigStep == 1) {
                            // The horizontal step is taken only while the piece is short of the
                            // target and blockX is above 0. The vertical step is always taken.
                            if (blockX + 10 < actorX - 28 && blockX > 0) {
                                blockX += throwStepX + 4;
                            }
                            blockY -= throwStepY + 3;
                        }
                        sidePigStep++;
                    }
                } else {
                    if (sidePigStep > 1) {
                        sidePigStep = 0;
                        rightPigPose = 1;
                        sidePigMode = 0;
                        stage = 3;
                        throwDone = 1;
                    } else {
                        if (sidePigStep == 0) {
                            blockX = rightPigX;
                            blockY = rightPigY - 17;
                        } else if (sidePigStep == 1) {
                            // Mirror of the left-side rule: the step is taken only while the piece
                            // is short of the target and its right edge is short of screenWidth.
                            if (blockX - 10 > actorX + 28 && blockX + 17 < screenWidth) {
                                blockX -= throwStepX + 4;
                            }
                            blockY -= throwStepY + 3;
                        }
                        sidePigStep++;
                    }
                }
                break;
            case 2:
                inputLocked = 0; //不显示转向
                if (sidePigPose == 14) {
                    sidePigPose = 18;
                    
                } else {
                    sidePigPose = 14;      
                }
                // sidePigStep reaches 4 on the fourth call. That call ends the mode and overrides
                // the toggle with sidePigPose 12.
                if (++sidePigStep > 3) {
                    sidePigStep = 0;
                    sidePigPose = 12;
                    sidePigMode = 0;
                    
                }
                break;
            case 3:
                inputLocked = 0; //不显示转向
                if (sidePigPose == 2) {
                    sidePigPose = 7;
                } else {
                    sidePigPose = 2;
                }
                // Same four-call pattern, but sidePigPose stays at whatever the last toggle set.
                if (++sidePigStep > 3) {
                    sidePigStep = 0;
                    rightPigPose = 0;
                    sidePigMode = 0;
                }
                break;

            case 4:
                inputLocked = 1; //显示转向
                if (sidePigPose == 13) {
                    sidePigPose = 18;
                } else {
                    sidePigPose = 13;
                }
                if (rightPigPose == 3) {
                    rightPigPose = 7;
                } else {
                    rightPigPose = 3;
                }
                // Mode 4 never clears sidePigMode. sidePigStep just cycles from 0 to 3.
                if (sidePigStep < 3) {
                    sidePigStep++;
                } else {
                    sidePigStep = 0;
                }
                break;
        }
    }

    void passBrickToWalker() {
        // Runs once per finished mode-1 move, since throwDone is cleared here and set only when
        // such a move ends.
        if (throwDone == 1) {
            blockY = actorY - 30;
            
            blockX = actorX - 5;
            stage = 4;
            actorState = 102;
            throwDone = 0;
            
            
        }
    }

    void startBrickFlight() {
        //一左一右显示2个小猪
        if (sideFlag == 0) {
            blockX = leftPigX + 10;
            blockY = leftPigY +2;
            //计算距离除以2的值，用于逐步位移
            throwStepX = Math.abs(((actorX - 28) - blockX) / 2);
            throwStepY = Math.abs((blockY - (actorY - 30)) / 2);
        } else {
            blockX = rightPigX-6;
            blockY = rightPigY - 17;
            throwStepX = Math.abs(((blockX) - (actorX + 28)) / 2);
            throwStepY = Math.abs((blockY - (actorY - 30)) / 2);
        }
    }

    public void drawImageToBuffer(int x, int y, Image image) {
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
        g.drawImage(offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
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
    
    
    public void paintExitPrompt(Graphics g){
        try{
            // The icons load once, keyed on exitImage being null. handleExitPromptKey clears them, so they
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
        switch(exitStep){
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

    public void paintOnlinePrompt(Graphics g){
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

    public void handleOnlinePromptKey(int keyCode) {
        switch (keyCode) {
            case KEY_SOFT_RIGHT:
                screenState = 3;
                break;
            case KEY_SOFT_LEFT:
                openWebPage();
                break;
        }
    }

    public void handleExitPromptKey(int keyCode){
        switch(keyCode){
            case  KEY_SOFT_RIGHT:
            // The first -7 moves to the confirm state, and a second one ends the app.
            switch(exitStep){
                case 0:
                exitStep=1;
                break;
                case 1:
                game.destroyApp(true);
                break;

            }
            break;
            case KEY_SOFT_LEFT:
            switch(exitStep){
                case 0:
                // Releasing the images here makes the next paint load them again.
                exitImage=null;
                for(int i=0; i<4; ++i)
                    buttonIcons[i]=null;
                screenState=3;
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
