import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameCanvas extends Canvas implements Runnable {
    static final byte PHASE_LOGO = 0;
    static final byte BLOCK_BRICK = 6;
    static final byte STATE_INTRO = 1;
    static final byte STATE_SCENE = 101;
    static final byte STATE_ENDING = 114;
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
    /**
     * Indexed by animTick, 0..7. layoutLevel derives three values from it. For animTick 1:
     * animFrame 11, animIndex 8, bestLine 12.
     */
    public final int[] stepSizes = {
        37,
        13,
        13,
        16,
        16,
        19,
        19,
        31
    };
    /**
     * Inclusive first and last index of each chapter. The ranges run on without gaps from 0 to
     * 121. Indexed by animTick - 1.
     */
    public final int[][] chapterRanges = {
        {
            0, 34
        },
        {
            35, 49
        },
        {
            50, 72
        },
        {
            73, 83
        },
        {
            84, 91
        },
        {
            92, 100
        },
        {
            101, 121
        }
    };
    public int keyDepth;
    private Font font;
    public static Random random;
    private Runtime runtime;
    public static Image backBuffer2;
    public static Graphics offscreenGraphics;
    private boolean boardVisible = false;
    public static ThreePigs game;
    public static Image[] spriteImages = new Image[86];
    public static Image[] extraImages = new Image[48];
    private Image loadingImage;
    public static int bestScores[] = new int[10];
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
    public static int bubbleX;
    public static int bubbleY;
    public static int cursorOffset;
    public static int cursorPos;
    public static int frameCounter2;
    public static int stage;
    public static int subState;
    public static int colorMode;
    public static int needsRedraw;
    public static int hungerLevel;
    public static int pauseFlag;
    public static int colIndex;
    public static int boardColumn;
    public static int drawEndY;
    public static int boxX;
    public static int boxY;
    public static int groundY;
    public static int gridX;
    public static int gridY;
    public static int ifCount;
    public static int mapX;
    public static int animFrame2;
    public static int animTick;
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
    public static int activeCount;
    public static int energy;
    public static int score;
    public static int hudRight;
    public static int hudTop;
    public static int fenceCount;
    public static int fenceY;
    public static int animState;
    public static int faceX;
    public static int faceY;
    public static int actorX;
    public static int actorY;
    public static int difficulty;
    public static int actorKind;
    public static int blueValue;
    public static int tickCount;
    public static int lives;
    public static int pendingFlag;
    public static int animFlag;
    public static int speedLevel;
    public static int bonusActive;
    public static int bonusLevel;
    public static int gameMode;
    public static int gapCounter;
    public static int centerX2;
    public static int hookY;
    public static int boardX;
    public static int armY;
    public static int boardMode;
    public static int bubbleState;
    public static int lastScore;
    public static int boardTop2;
    public static int boardRight2;
    public static int boardBottom2;
    public static int sideFlag;
    public static int pieceMode;
    public static int chapterIndex;
    public static int pieceSpeedB;
    public static int blinkPhase;
    public static int charX;
    public static int charY;
    public static int counter2;
    public static int logoTargetY;
    boolean running;
    int musicOn = 0;
    int bonusCount = 0;
    Image bgImage;
    Image[] cornerImages = new Image[2];
    Image[] digitImages2 = new Image[5];
    Image[] doorFrames = new Image[3];
    int keyHeld;
    int reelSlotB = 1;
    int maxIndex = 2;
    int introTimer;
    public int introPhase = 0;
    Image menuBackground;
    Image[] buttonImages2 = new Image[2];
    boolean isNewGame;
    String[] connectLabels = {
        "\u786E\u8BA4\u8054\u7F51", "http://portal.example/gamecms/go/jpgd"
    };

    public GameCanvas(ThreePigs threePigs) {
        loadingImage = null;
        loadRecords();
        game = threePigs;
        ((Canvas) this).setFullScreenMode(true);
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
                digitImages2[i] = Image.createImage((new StringBuffer()).append("/logo/").append(i).append(".png").toString());
            }
            for (int k = 0; k < 3; k++) {
                doorFrames[k] = Image.createImage((new StringBuffer()).append("/logo/").append(k + 5).append(".png").toString());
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
            graphics.setClip(0, 0, ((Displayable) this).getWidth(), ((Displayable) this).getHeight());
            graphics.fillRect(0, 0, ((Displayable) this).getWidth(), ((Displayable) this).getHeight());
            graphics.setColor(255, 255, 255);
            // Anchor 17 is HCENTER | TOP, so the text is centred on x.
            graphics.drawString("\u6309\u786E\u8BA4\u952E", ((Displayable) this).getWidth() / 2, ((Displayable) this).getHeight() / 2, 17);
            graphics.drawString("\u7EE7\u7EED\u6E38\u620F", ((Displayable) this).getWidth() / 2, ((Displayable) this).getHeight() / 2 + 5 + font.getHeight(), 17);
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
            if (key == -5) {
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
        ((Canvas) this).repaint();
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
                drawMainMenu(graphics);
                break;
            case 3:
                boardVisible = false;
                handleGameKey(1, 0);
                drawLevelSelect(graphics);
                drawPopup(graphics);
                break;
            case 4:
                handleTitleKey(1, 0);
                drawInfoPage(graphics);
                break;
            case 5:
                // The board is drawn 176x220 at offset (32,46). The two fills black out what
                // spills past it: x 208..240 (32+176) and y 266..320 (46+220).
                clearScreenBlack(graphics);
                graphics.translate(32, 46);
                handleLevelKey(1, 0);
                drawBoard(graphics);
                drawBoardPieces(graphics);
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
                    drawGame(graphics);
                } else if (colorMode == 3) {
                    drawGame(graphics);
                    fillShade(graphics, 3);
                    // The y values subtract 50 to cancel the translate(0, 50) already in effect,
                    // which centres the box on the real screen.
                    drawFrame(graphics, (screenWidth - font.stringWidth("\u505c\u6b62")) / 2 - 5, (screenHeight - font.getHeight()) / 2 - 2 - 50,
                            (screenWidth - font.stringWidth("\u505c\u6b62")) / 2 + font.stringWidth("\u505c\u6b62") + 5,
                            (screenHeight - font.getHeight()) / 2 + font.getHeight() + 2 - 50);
                    graphics.setColor(255, 255, 255);
                    graphics.setFont(font);
                    drawText(graphics, (screenWidth - font.stringWidth("\u505c\u6b62")) / 2, (screenHeight - font.getHeight()) / 2 - 50,
                            "\u505c\u6b62");
                } else {
                    drawGame(graphics);
                    // The popup and pause menu are drawn in unshifted screen coordinates, so the
                    // 50-pixel offset is undone around them.
                    graphics.translate(0, -50);
                    if (colorMode == 1) {
                        drawPopup(graphics);
                    }
                    if (colorMode == 0) {
                        boardVisible = true;
                        drawPauseMenu(graphics);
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
                drawInfoPage(graphics);
                break;
            case 8:
                drawLoading(graphics);
                break;
            case 111:
                fillShade(graphics, 93);
                drawFrame(graphics, gridX - 18, gridY - 105, gridX + 78, gridY - 4);
                graphics.setColor(128, 64, 192);
                graphics.setFont(font);
                drawText(graphics, gridX, gridY - 85, "\u8981\u8fd4\u56de");
                drawText(graphics, gridX, gridY - 65, "\u4e3b\u83dc\u5355\u5417?");
                graphics.setColor(255, 255, 255);
                graphics.setFont(font);
                drawText(graphics, gridX, gridY - 35, "*:\u662f  #:\u4e0d");
                break;
            case 222:
                drawPromptScreen(graphics);
                break;
            case 333:
                drawNoticeScreen(graphics);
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
                if (key == -6) {
                    musicOn = 1;
                    bonusCount = 1;
                    bestScores[6] = 2;
                    introPhase = 1;
                    break;
                }
                if (key == -7) {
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
                if (key == 42) {
                    resetBoard();
                    resetPieces();
                    resetScore();
                    resetEffects();
                    resetTimers();
                    resetItems();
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
                if (key == 35) {
                    cursorRow = 6;
                }
                break;
            case 222:
                handlePromptKey(key);
                break;
            case 333:
                handleNoticeKey(key);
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
        levelPos = stateTableH[bonusCount2];
        cursorOffset = bonusCount2;
        cursorPos = bonusCount2;
        // When the chapter's first entry in stateTableH equals the next one, selection starts one
        // index later.
        if (levelPos == stateTableH[bonusCount2 + 1]) {
            cursorPos++;
            bonusCount2++;
            levelPos = stateTableH[bonusCount2];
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
                graphics.drawImage(menuBackground, ((Displayable) this).getWidth() / 2 - menuBackground.getWidth() / 2, 20, 0);
                // Anchor 4 | 0x10 is LEFT | TOP.
                graphics.drawImage(cornerImages[1], centerX - cornerImages[1].getWidth() / 2, centerY + cornerImages[1].getHeight(), 4 | 0x10);
                graphics.drawImage(cornerImages[0], 0, screenHeight - cornerImages[0].getHeight(), 4 | 0x10);
                break;

            case 1:
                // introTimer advances once per paint. With the 100 ms tick, the 60 paints last
                // about six seconds before the main menu (cursorCol 2) is loaded.
                introTimer++;
                System.out.println((new StringBuffer()).append("re_count=========================").append(introTimer).toString());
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
}
