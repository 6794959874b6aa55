import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that paints the board, side panel and HUD from static state. gridX, gridY, drawX,
 * boardColumn and drawEndY are scratch fields that each paint method overwrites, so their values
 * mean nothing between calls.
 */
class GameCanvas extends Canvas implements Runnable {
    static final byte STATE_INTRO2 = 1;
    static final byte STATE_MENU = 3;

    static final byte MODE_NONE = 0;
    static final byte MODE_MENU = 3;
    private Image menuImage = null;
    private Image gameOverImage = null;
    private Image backgroundImage = null;
    private int cursorRow;
    private int cursorCol;
    public static int screenHeight;
    public static int originX;
    public static int originY;
    public static int panelRight;
    public static int bottomY3;
    public static int tileWidth;
    public static int scrollStep;
    public static int bulletCount;
    public static int animFrame3;
    public static int animPhase;
    public static int stage;
    public static int subState;
    public static int colorMode;
    public static int drawX;
    public static int boardColumn;
    public static int drawEndY;
    public static int gridX;
    public static int gridY;
    /**
     * Five rows by six columns. paintGrid2 draws negative, zero and positive cells differently and
     * also reads the row below rowIndex.
     */
    public static int[][] tileGrid = new int[5][6];
    public static int originX2;
    public static int boardRight;
    public static int dropCount;
    public static int bottomY;
    public static int rowIndex;
    public static int branchCount;
    public static int animFrame4;
    public static int actorX;
    public static int actorY;
    public static int difficulty;
    public static int actorKind;
    public static int counter;
    public static int boardMode;
    public static int menuMode;
    public static int lastScore;
    public static int boardTop2;
    public static int boardRight2;
    public static int boardBottom2;
    public static int sideFlag;
    public static int pieceMode;
    public static int chapterIndex;
    public static int pieceSpeedB;
    public static int confirmIndex;
    public static int blinkPhase;
    public static int charX;
    public static int charY;
    public static int counter2;
    public static Image backBuffer2;
    public static Graphics offscreenGraphics;
    /**
     * These sizes are fixed, and every index the paint methods use must fall inside them.
     */
    public static Image[] spriteImages = new Image[86];
    public static Image[] wolfImages = new Image[31];
    public static Image[] blockImages = new Image[6];
    public static Image[] buttonImages = new Image[51];
    public static Image[] cloudImages = new Image[28];
    boolean running;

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
}
