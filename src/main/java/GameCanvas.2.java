import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

// Main game canvas; the static fields below hold state shared across the game.
class GameCanvas extends Canvas implements Runnable {

    /**
     * A byte field defaults to 0, so currentMode starts equal to MODE_NONE without any explicit
     * assignment.
     */
    static final byte MODE_NONE = 0;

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
    public final int[][] pageRanges = {{0, 3}, {4, 7}, {8, 11}, {12, 15}, {16, 19}, {20, 23}, {24, 27}, {28, 31}, {32, 35}, {36, 39}, {40, 43}};
    /**
     * The final empty entry makes a fifth slot. Code that walks the full length sees it as a blank
     * row rather than reaching past the end.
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
    public static Image[] menuImages = new Image[43];
    public static Image[] bubbleImages = new Image[16];
    public static Image[] spriteImages = new Image[86];
    public static Image[] wolfImages = new Image[31];
    public static Image[] blockImages = new Image[6];
    public static Image[] digitImages = new Image[11];
    public static Image[] comboNumImages = new Image[10];
    public static Image[] characterImages = new Image[18];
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
    public static int[] bestScores = new int[10];
    private int cursorRow;
    private int cursorCol;
    public static int bonusScore;
    public static int screenWidth;
    public static int screenHeight;
    public static int originX;
    public static int originY;
    public static int panelRight;
    public static int bottomY3;
    public static int jumpCount;
    public static int centerX;
    public static int centerY;
    public static int tileWidth;
    public static int scrollStep;
    public static int bulletCount;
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
    public static int stage;
    public static int tickSpeed;
    public static int subState;
    public static int colorMode;
    public static int needsRedraw;
    public static int hungerLevel;
    public static int pauseFlag;
    public static int drawX;
    public static int colIndex;
    public static int boardColumn;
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
    public static int gridX;
    public static int gridY;
    public static int backgroundType;
    public static int ifCount;
    public static int mapX;
    public static int animFrame2;
    public static int animTick;
    /**
     * Declared as 5 by 6, so the first index runs 0..4 and the second 0..5. Swapping the two
     * indexes throws ArrayIndexOutOfBoundsException once the first one passes 4.
     */
    public static int[][] tileGrid = new int[5][6];
    public static int coinCount;
    public static int coinValue;
    public static int originX2;
    public static int boardTop;
    public static int boardX2;
    public static int boardRight;
    public static int dropCount;
    public static int bottomY;
    public static int cursorX;
    public static int animFrame;
    public static int animDelay;
    public static int animIndex;
    public static int blinkTicks;
    public static int rowIndex;
    public static int selectedCol;
    public static int bestLine;
    public static int dropX;
    public static int bonus;
    public static int branchCount;
    public static int activeCount;
    public static int energy;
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
    public static int armY;
    public static int altSprite;
    public static int direction;
    public static int boardMode;
    public static int hitCount;
    public static int menuMode;
    public static int bubbleState;
    public static int diveCount;
    public static int lastScore;
    public static int boardTop2;
    public static int boardRight2;
    public static int boardBottom2;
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
    Image[] doorFrames = new Image[5];
    /**
     * Three slots, valid indexes 0..2.
     */
    Image[] digitImages2 = new Image[3];

    int keyHeld;
    int reelSlotB = 1;
    int maxIndex = 2;

    int introTimer;
    public int introPhase = 0;

    Image menuBackground;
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
}
