import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All state is static, so every instance shares one board, one score and one set of images. The
 * paint methods write shared scratch fields, so two of them must not run at once.
 */
class GameCanvas extends Canvas implements Runnable {
    static final byte BLOCK_BRICK = 6;
    static final byte PHASE_LOGO = 0;
    static final byte MODE_SIX = 6;
    static final byte MODE_LIMIT = 118;
    static final byte MODE_NONE = 0;
    static final byte MODE_TWO = 2;
    public static Random random;

    // ---- Tile / asset tables ----
    public static Image[] menuImages = new Image[43];
    /**
     * Array sizes bound every index used below; spriteImages[85] is the last slot.
     */
    public static Image[] spriteImages = new Image[86];
    public static Image[] wolfImages = new Image[31];
    public static Image[] blockImages = new Image[6];
    public static Image[] digitImages = new Image[11];
    public static Image[] comboNumImages = new Image[10];
    public static Image[] characterImages = new Image[18];
    public static Image[] tileImages = new Image[28];
    public static Image[] buttonImages = new Image[51];
    public static Image[] spriteImages2 = new Image[48];

    public static int screenWidth;
    public static int screenHeight;
    public static int originX;
    public static int originY;
    public static int panelRight;
    public static int hookBottom;
    public static int cellWidth;
    public static int cellHeight;
    public static int bulletCount;
    public static int frameCounter2;
    /**
     * counter, auxCounter, spanStart and spanEnd are scratch values shared by every paint method;
     * each call overwrites them, so no value should be read across calls.
     */
    public static int counter;
    public static int auxCounter;
    public static int spanStart;
    public static int spanEnd;
    public static int layerY;
    public static int groundY;
    public static int terrainY;
    public static int upperY;
    public static int midY;
    public static int lowerY;
    public static int overlayY;
    public static int gridX;
    public static int gridY;
    public static int backgroundType;
    public static int ifCount;
    public static int animFrame2;
    public static int stageNo;
    public static int[][] tileGrid = new int[5][6]; // row, col
    public static int firstRow;
    public static int lastRow;
    public static int originX2;
    public static int boardTop;
    public static int boardRight;
    public static int bottomY;
    public static int rowIndex;
    public static int selectedCol;
    public static int stageTotal;
    public static int caseCount;
    public static int energy;
    public static int score;
    public static int hudRight;
    public static int hudTop;
    public static int energyBarX;
    public static int energyBarY;
    public static int animState;
    public static int hintRow;
    public static int hintX;
    public static int hintY;
    public static int animFrame4;
    public static int actorX;
    public static int actorY;
    public static int actorKind;
    public static int tickCount;
    public static int lives;
    public static int bonusActive;
    public static int bonusLevel;
    public static int centerX2;
    public static int hookY;
    public static int boardX;
    public static int armY;
    public static int altSprite;
    public static int boardMode;
    public static int elseCount;
    public static int dialogDelay;
    boolean animating;

    public void paintScene(Graphics g) {
        // gridY takes layerY as it stands on entry, so a layer switch made below reaches gridY
        // only on the next call.
        gridY = layerY;
        // backgroundType steps 0→1→2→3→4→5, and 6 joins at 4; 5 has no exit here and any other
        // value draws nothing. From state 1 onward a switch waits for animFrame2 to pass 8 and
        // then resets it to 0.
        switch (backgroundType) {
            case 0:
                drawTerrain(g);
                if (ifCount > 1) {
                    // next layer starts 207 pixels above the ground
                    layerY = groundY - 207;
                    terrainY = layerY;
                    backgroundType = 1;
                }
                break;
            case 1:
                drawGround(g);
                if (animFrame2 > 8) {
                    layerY = originY;
                    upperY = layerY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                // With ifCount exactly 4, a strip of tileImages[0] is laid every 4 pixels at
                // terrainY + 207, which is groundY when terrainY was set in state 0. At 3 or less
                // the terrain is drawn again, and at 5 or more nothing extra is drawn.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        counter = originX;
                        while (counter < panelRight + 64) {
                            drawImageAt(counter, terrainY + 207, tileImages[0]);
                            counter += 4;
                        }
                        break;
                    }
                    drawTerrain(g);
                    break;
                }
                if (animFrame2 > 8) {
                    layerY = originY;
                    upperY = layerY;
                    backgroundType = 2;
                    animFrame2 = 0;
                }
                break;
            case 2:
                drawUpperLayer(g);
                if (animFrame2 > 8) {
                    layerY = originY;
                    midY = layerY;
                    backgroundType = 3;
                    animFrame2 = 0;
                }
                break;
            case 3:
                drawMidLayer(g);
                if (animFrame2 > 8) {
                    layerY = originY;
                    lowerY = layerY;
                    backgroundType = 4;
                    animFrame2 = 0;
                }
                break;
            case 4:
                drawLowerLayer(g);
                if (animFrame2 > 8) {
                    layerY = originY;
                    overlayY = layerY;
                    backgroundType = 5;
                    animFrame2 = 0;
                }
                // Same rule as state 1, but the strip uses tileImages[4] at lowerY + 207 and the
                // fallback is drawScenery.
                if (ifCount < 5) {
                    if (ifCount > 3) {
                        counter = originX;
                        while (counter < panelRight + 64) {
                            drawImageAt(counter, lowerY + 207, tileImages[4]);
                            counter += 4;
                        }
                        break;
                    }
                    drawScenery(g);
                    break;
                }
                if (animFrame2 > 8) {
                    layerY = originY;
                    overlayY = layerY;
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
                    layerY = groundY - 207;
                    lowerY = layerY;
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
        spanStart = originX2 - 4;
        if (screenHeight < 161) {
            spanEnd = originX2 + 51;
        } else {
            spanEnd = originX2 + 75;
        }
        counter = spanStart;
        while (counter < spanEnd) {
            drawImageSimple(g, counter, originY, spriteImages[12]);
            counter++;
        }
        drawImageSimple(g, counter, originY, spriteImages[13]);
        drawImageSimple(g, counter + 13, originY, spriteImages[14]);
        spanStart = counter + 17;
        spanEnd = spanStart + 37;
        auxCounter = spanStart;
        while (auxCounter < spanEnd) {
            drawImageSimple(g, auxCounter, originY, spriteImages[15]);
            auxCounter++;
        }
        drawImageSimple(g, auxCounter, originY, spriteImages[85]);
        // firstRow and lastRow are inclusive and must lie within 0..4, the row range of tileGrid.
        // A lastRow below firstRow draws no blocks.
        for (int row = firstRow; row <= lastRow; row++) {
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
                gridX += cellWidth;
            }
            gridX = originX2;
            gridY += cellHeight;
        }
        auxCounter = 0;
        // gridX is reused here as the y coordinate of the bottom row, 3 pixels above bottomY; its
        // column meaning ends with the grid loop above.
        gridX = bottomY - 3;
        if (screenHeight < 161) {
            counter = originX2;
            while (counter < boardRight - 19) {
                // Slots are 19 pixels apart from originX2. On short screens slots 1 to 3 stay
                // empty; on taller ones slots 2 to 4 stay empty.
                if (auxCounter == 0 || auxCounter > 3) {
                    drawImageSimple(g, counter, gridX, spriteImages[6]);
                }
                auxCounter++;
                counter += 19;
            }
            drawImageSimple(g, originX2 - 11, bottomY + 5, spriteImages[0]);
            drawImageSimple(g, originX2, bottomY + 5, spriteImages[1]);
            drawImageSimple(g, boardRight - 19, bottomY + 5, spriteImages[67]);
            drawImageSimple(g, boardRight, bottomY + 5, spriteImages[68]);
        } else {
            counter = originX2;
            while (counter < boardRight - 19) {
                if (auxCounter < 2 || auxCounter > 4) {
                    drawImageSimple(g, counter, gridX, spriteImages[6]);
                }
                auxCounter++;
                counter += 19;
            }
            drawImageSimple(g, originX2 + 1, bottomY + 12, spriteImages[0]);
            drawImageSimple(g, originX2 + 12, bottomY + 12, spriteImages[1]);
            drawImageSimple(g, boardRight - 12 - 19, bottomY + 12, spriteImages[67]);
            drawImageSimple(g, boardRight - 1 - 11, bottomY + 12, spriteImages[68]);
        }
    }

    void paintScore(Graphics g) {
        System.out.println("stageNo=" + stageNo);
        // stageTotal shows as two digits 6 pixels apart, and from 100 up only the last two appear.
        // With stageNo 0, digitImages[10] is drawn instead, slightly left and lower.
        if (stageNo != 0) {
            drawImageSimple(g, boardRight - 22, originY + 14 + 2, digitImages[stageTotal / 10 % 10]);
            drawImageSimple(g, boardRight - 22 + 6, originY + 14 + 2, digitImages[stageTotal / 1 % 10]);
        } else {
            drawImageSimple(g, boardRight - 27, originY + 14 + 3, digitImages[10]);
        }
        // energy bar, one column per point
        counter = 0;
        // Columns 0–21 use spriteImages[16], 22–42 use spriteImages[17] and 43 on use
        // spriteImages[18]; energy 50 gives 22, 21 and 7 columns. Zero or negative energy draws no
        // bar.
        while (counter < energy) {
            if (counter < 22) {
                drawImageSimple(g, energyBarX + counter, energyBarY, spriteImages[16]);
            } else if (counter > 21 && counter < 43) {
                drawImageSimple(g, energyBarX + counter, energyBarY, spriteImages[17]);
            } else if (counter > 42) {
                drawImageSimple(g, energyBarX + counter, energyBarY, spriteImages[18]);
            }
            counter++;
        }
        // score digits drawn right to left, the last digit is always 0
        drawImageSimple(g, hudRight - imageSize(digitImages[0], 1), hudTop, digitImages[0]);
        // Only the tens through ten-thousands digits of score are shown, followed by the fixed 0,
        // so 12345 reads as 12340, and from 100000 up the leading digits are lost. All five places
        // are always drawn, leading zeros included. Each digit sits left of the previous one by
        // its own imageSize(…, 1), which keeps the number right-aligned at hudRight. score must
        // not be negative, since a negative remainder would index outside digitImages.
        drawImageSimple(g, hudRight - imageSize(digitImages[0], 1) - imageSize(digitImages[score / 10 % 10], 1), hudTop,
                digitImages[score / 10 % 10]);
        drawImageSimple(g, hudRight - imageSize(digitImages[0], 1) - imageSize(digitImages[score / 10 % 10], 1)
                - imageSize(digitImages[score / 100 % 10], 1), hudTop, digitImages[score / 100 % 10]);
        drawImageSimple(g, hudRight - imageSize(digitImages[0], 1) - imageSize(digitImages[score / 10 % 10], 1)
                - imageSize(digitImages[score / 100 % 10], 1) - imageSize(digitImages[score / 1000 % 10], 1), hudTop,
                digitImages[score / 1000 % 10]);
        drawImageSimple(g,
                hudRight - imageSize(digitImages[0], 1) - imageSize(digitImages[score / 10 % 10], 1)
                - imageSize(digitImages[score / 100 % 10], 1) - imageSize(digitImages[score / 1000 % 10], 1)
                - imageSize(digitImages[score / 10000 % 10], 1), hudTop, digitImages[score / 10000 % 10]);
    }

    void paintBoard(Graphics g) {
        // Mode 4 draws the mode-1 pose without the hook. If hookBottom is not beyond hookY + 2,
        // only the hook head is drawn.
        if (boardMode != 4) {
            drawImageSimple(g, centerX2 - 13, hookY, spriteImages[46]);
            counter = hookY + 2;
            while (counter < hookBottom) {
                drawImageSimple(g, centerX2 - 13, counter, spriteImages[47]);
                counter += 6;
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
                spanStart = boardX + 19;
                spanEnd = armY;
                counter = 0;
                // Projectiles are drawn before the body, so it covers them. Each one sits 15
                // pixels right of and 8 above the last, so three land at (boardX+19, armY),
                // (boardX+34, armY-8) and (boardX+49, armY-16).
                while (counter < bulletCount) {
                    drawImageSimple(g, spanStart, spanEnd, wolfImages[21]);
                    spanStart += 15;
                    spanEnd -= 8;
                    counter++;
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
                        drawImageSimple(g, screenWidth / 2 - 22 - imageSize(comboNumImages[tickCount / 1 % 10], 1),
                                screenHeight / 2, comboNumImages[tickCount / 1 % 10]);
                        if (tickCount / 10 % 10 > 0) {
                            drawImageSimple(g, screenWidth / 2 - 22 - imageSize(comboNumImages[tickCount / 1 % 10], 1)
                                    - imageSize(comboNumImages[tickCount / 10 % 10], 1), screenHeight / 2,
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
                // Placed on a board cell with a fixed 17-pixel step that ignores cellWidth and
                // cellHeight; selectedCol 2 and rowIndex 1 put it at originX2 + 34, originY + 61.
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
                        counter = 0;
                        while (counter < 3) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + counter * 5, buttonImages[19]);
                            counter++;
                        }
                        return;
                    case 1:
                        counter = 0;
                        while (counter < 2) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + counter * 5, buttonImages[19]);
                            counter++;
                        }
                        return;
                    case 2:
                        counter = 0;
                        while (counter < 1) {
                            drawImageSimple(g, actorX + 1 - 5, actorY - 13 + counter * 5, buttonImages[19]);
                            counter++;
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
        if (hintRow == rowIndex && (animState == 1 || animState == 3 || animState == 2)) {
            drawImageSimple(g, hintX, hintY, spriteImages[22]);
        }
    }
}
