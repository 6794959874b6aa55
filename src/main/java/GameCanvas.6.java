import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The ThreePigs game canvas: JME-style MIDP rendering with static asset arrays.
class GameCanvas extends Canvas implements Runnable {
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

    // First and last help line of each help page.
    public final int[][] menuItemRanges = {{0, 2}, {3, 5}, {6, 8}, {9, 11}, {12, 14}, {15, 16}, {17, 19}, {20, 22}};
    /**
     * paintMenuDialog loops over exactly five entries, so this array must keep at least five
     * items.
     */
    public final String[] menuItems = new String[] { "1.继续游戏", "2.游戏方法", "3.环境设定", "4.主菜单", "" };
    private Font font;
    public static Random rand;

    // Static resource arrays.
    public static Image[] menuImages = new Image[43];
    public static Image[] spriteImages = new Image[86];
    public static Image[] wolfImages = new Image[31];
    public static Image[] tileImages = new Image[28];
    public static Image[] houseImages = new Image[47];
    public static Image[] buttonImages = new Image[51];
    public static Image[] cloudImages = new Image[28];

    private int cursorRow;

    public static int screenWidth;
    public static int screenHeight;
    public static int posX;
    public static int posY;
    public static int rightX;
    public static int bottomY;
    public static int speakerSide;
    public static int textOffsetY;
    public static int speakerId;
    public static int menuCursor;
    public static int firstLine;
    public static int lastLine;
    public static int gameState;
    public static int subScreen;
    public static int popupState;
    public static int needsRedraw;
    public static int loopIndex;
    public static int tempValue;
    public static int dialogTop;
    public static int textTop;
    public static int panelX;
    public static int panelY;
    public static int layerY;
    public static int bottomLayerY;
    public static int backdropY;
    public static int middleLayerY;
    public static int hillsY;
    public static int frontY;
    public static int textY;
    public static int rowY;
    public static int backgroundType;
    public static int shiftFrame;
    public static int sceneTimer;
    public static int columnBottom;
    public static int frameTick;
    public static int tileStyle;
    public static int columnX;
    public static int tickCount;
    public static int currentLevel;
    public static int animFrame;
    public static int animStep;
    public static int effectFrame;
    public static int effectStep;
    public static int waitCount;
    public static int waitLimit;
    public static int stateCount;
    public static int stepCount;
    boolean running;
    int delay;
    String[] connectLabels = {"确认联网", "http://games.example/gamecms/go/jpgd"};

    public void paintMainMenu(Graphics g) {
        clearScreenBlack(g);
        setColorByCode(g, 135);
        // The panel spans 179 by 210 px from (panelX + 20, panelY + 20). The outline in code 51
        // starts 1 px inside its top-left and ends 2 px inside its far corner.
        fillRectCoords(g, panelX + 20, panelY + 20, panelX + 20 + 30 + 87 + 20 + 42, panelY + 20 + 160 + 50);
        setColorByCode(g, 51);
        drawRectCoords(g, panelX + 20 + 1, panelY + 20 + 1, panelX + 20 + 30 + 87 + 20 - 2 + 42, panelY + 20 + 160 - 2 + 50);
        setColorByCode(g, 69);
        fillRectCoords(g, panelX + 30 + 20, panelY + 25 + 10, panelX + 30 + 87 + 52, panelY + 25 + 13 + 50);
        setColorByCode(g, 98);
        fillRectCoords(g, panelX + 30 + 20, panelY + 25 + 10 + 13, panelX + 30 + 20 + 87 + 32, panelY + 25 + 10 + 13 + 46 + 50);

        drawImageSimple(g, panelX + 30 + 20 + 16, panelY + 25 + 10 + 25, spriteImages[55]);
        drawImageSimple(g, panelX + 30 + 20 + 8 + 16, panelY + 25 + 10 + 25, spriteImages[58]);
        drawImageSimple(g, panelX + 30 + 20 + 16 + 16, panelY + 25 + 10 + 10 + 25, spriteImages[57]);
        drawImageSimple(g, panelX + 30 + 20 + 2 + 16, panelY + 25 + 10 + 11 + 25, spriteImages[56]);
        drawImageSimple(g, panelX + 30 + 20 + 9 + 16, panelY + 25 + 10 + 21 + 25, spriteImages[56]);
        drawImageSimple(g, panelX + 30 + 20 + 58 + 16, panelY + 25 + 10 + 25, spriteImages[60]);
        drawImageSimple(g, panelX + 30 + 20 + 30 + 9 + 16, panelY + 25 + 10 + 19 + 25, spriteImages[61]);
        drawImageSimple(g, panelX + 30 + 20 + 30 + 1 + 16, panelY + 25 + 10 + 19 + 11 + 25, spriteImages[62]);
        drawImageSimple(g, panelX + 30 + 20 + 30 + 16, panelY + 25 + 10 + 19 + 25 + 25, spriteImages[63]);
        drawImageSimple(g, panelX + 30 + 20 + 68 + 16, panelY + 25 + 10 + 42 + 25, spriteImages[59]);

        // The extra cloud, sprite and wolf figures appear only while cursorRow is 4.
        if (cursorRow == 4) {
            drawImageSimple(g, panelX + 30 + 20 + 16, panelY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, panelX + 30 + 20 + 13 - 5 + 16, panelY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[64]);
            drawImageSimple(g, panelX + 30 + 20 + 34 + 16, panelY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, panelX + 30 + 20 + 13 + 34 - 5 + 16, panelY + 25 + 10 + 36 + 15 - 14 + 25, spriteImages[65]);
            drawImageSimple(g, panelX + 30 + 20 + 15 + 16, panelY + 25 + 10 + 36 + 25, cloudImages[11]);
            drawImageSimple(g, panelX + 30 + 20 + 23 + 16, panelY + 25 + 10 + 25, wolfImages[24]);
            drawImageSimple(g, panelX + 30 + 20 + 63 + 16, panelY + 25 + 10 + 32 + 25, wolfImages[25]);
            drawImageSimple(g, panelX + 30 + 20 + 7 + 16, panelY + 25 + 10 + 20 + 25, wolfImages[23]);
        }

        // The image is offset left from rightX by its getImageSize(..., 1) value, then shifted 7
        // px right in total (-25 + 32).
        drawImageSimple(g, rightX - getImageSize(menuImages[27], 1) - 25 + 32, panelY + 7 + 90 + 50, menuImages[27]);
        rowY = panelY + 10 + 108 + 50;
        g.setColor(0, 0, 0);
        g.setFont(font);
        setColorByCode(g, 51);
        // This draws the inclusive help-line range for page firstLine, so firstLine must stay
        // between 0 and 7. Page 1, for example, draws helpTexts 3 to 5: three rows, 18 px apart,
        // each underlined 1 px below the next row's baseline. loopIndex is a shared static field,
        // so calls made inside the loop must not change it.
        for (loopIndex = menuItemRanges[firstLine][0]; loopIndex < menuItemRanges[firstLine][1] + 1; loopIndex++) {
            drawStringCentered(g, panelX + 30 + 4, rowY + 2, helpTexts[loopIndex]);
            rowY += 18;
            g.drawLine(panelX + 28 + 4 + 16, rowY + 1, panelX + 28 + 8 + 110 + 16, rowY + 1);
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
        // Two bands are drawn: one from posY down by tempValue, and one from posY + dialogTop to
        // bottomY. Both reach 64 px past rightX, like the other fills.
        fillRectCoords(g, posX, posY, rightX + 64, posY + tempValue);
        fillRectCoords(g, posX, posY + dialogTop, rightX + 64, bottomY);

        drawImageSimple(g, rightX - getImageSize(menuImages[21], 1) - 3, posY + dialogTop + 41, menuImages[21]);
        drawImageSimple(g, rightX - getImageSize(menuImages[21], 1), posY + dialogTop + 43, menuImages[32]);
        setColorByCode(g, 0);
        drawRectCoords(g, posX + 1, posY + dialogTop + 1, rightX - 1 + 64, posY + dialogTop + 40);
        textY = textTop;
        // Screens shorter than 129 px use a rowY of 54. All taller screens use 84.
        if (screenHeight < 129) {
            rowY = 54;
        } else if (screenHeight < 161) {
            rowY = 84;
        } else {
            rowY = 84;
        }
        // Side 0 places the portrait from posX. Any other side aligns it against rightX, using
        // each image's getImageSize(..., 1) value. A speakerId outside 1 to 4 draws no portrait.
        if (speakerSide == 0) {
            switch (speakerId) {
                case 1:
                    drawImageSimple(g, posX + 5, posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), cloudImages[14]);
                    drawImageSimple(g, posX, posY + textOffsetY + rowY - 33, cloudImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, posX + 5, posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), cloudImages[2]);
                    drawImageSimple(g, posX, posY + textOffsetY + rowY - 33, cloudImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, posX + 5, posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), buttonImages[6]);
                    drawImageSimple(g, posX, posY + textOffsetY + rowY - 33, buttonImages[5]);
                    drawImageSimple(g, posX, posY + textOffsetY + rowY - 33 + 8, buttonImages[7]);
                    break;
                case 4:
                    drawImageSimple(g, posX - 4, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2) + 19, menuImages[36]);
                    drawImageSimple(g, (posX - 4) + 18, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2), menuImages[37]);
                    drawImageSimple(g, (posX - 4) + 50, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2) + 15, menuImages[38]);
                    break;
            }
        } else {
            switch (speakerId) {
                case 1:
                    drawImageSimple(g, rightX - 6 - getImageSize(cloudImages[14], 1), posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), cloudImages[14]);
                    drawImageSimple(g, rightX - getImageSize(cloudImages[12], 1), posY + textOffsetY + rowY - 33, cloudImages[12]);
                    break;
                case 2:
                    drawImageSimple(g, rightX - 6 - getImageSize(cloudImages[2], 1), posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), cloudImages[2]);
                    drawImageSimple(g, rightX - getImageSize(cloudImages[0], 1), posY + textOffsetY + rowY - 33, cloudImages[0]);
                    break;
                case 3:
                    drawImageSimple(g, rightX - 6 - getImageSize(buttonImages[6], 1), posY + textOffsetY + rowY - 33 + getImageSize(buttonImages[5], 2), buttonImages[6]);
                    drawImageSimple(g, rightX - getImageSize(buttonImages[5], 1), posY + textOffsetY + rowY - 33, buttonImages[5]);
                    drawImageSimple(g, rightX - getImageSize(buttonImages[5], 1), posY + textOffsetY + rowY - 33 + 8, buttonImages[7]);
                    break;
                case 4:
                    drawImageSimple(g, rightX - 73, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2) + 19, menuImages[36]);
                    drawImageSimple(g, rightX - 50, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2), menuImages[37]);
                    drawImageSimple(g, rightX - 18, posY + textOffsetY + rowY - getImageSize(menuImages[37], 2) + 15, menuImages[38]);
                    break;
            }
        }
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Lines firstLine to lastLine are drawn inclusively, 17 px apart. An empty range (lastLine
        // < firstLine) draws no text.
        for (int line = firstLine; line <= lastLine; line++) {
            if (screenWidth > 128) {
                drawText(g, posX + 8, textY + textOffsetY, infoTexts[line]);
            } else {
                drawText(g, posX + 8, textY + textOffsetY, infoTexts[line]);
            }
            textY += 17;
        }
    }

    public void paintHud(Graphics g) {
    }

    public void paintMenuDialog(Graphics g) {
        // This centers a 90 px box. With screenWidth 176, textY is 43 + 15 = 58. With screenHeight
        // 208, rowY starts at 59 + 7 = 66.
        textY = (screenWidth - 90) / 2 + 15;
        rowY = (screenHeight - 90) / 2 + 7;
        if (subScreen == 0 && popupState == 0) {
            setColorByCode(g, 3);
            // The filled box is 5 px wider than the 90 px area on each side and 106 px tall, which
            // fits five 20 px rows.
            fillRectCoords(g, ((screenWidth - 90) / 2 - 5), ((screenHeight - 90) / 2), ((screenWidth - 90) / 2 + 90 + 5), ((screenHeight - 90) / 2 + 106));
            setColorByCode(g, 0);
            drawRectCoords(g, ((screenWidth - 90) / 2 + 1 - 5), ((screenHeight - 90) / 2 + 1), ((screenWidth - 90) / 2 + 88 + 5), ((screenHeight - 90) / 2 + 103));
            g.setColor(255, 255, 255);
            g.setFont(font);
            // The entry whose index equals menuCursor is drawn in red and the rest in white. A
            // menuCursor outside 0 to 4 leaves every entry white.
            for (loopIndex = 0; loopIndex < 5; loopIndex++) {
                if (menuCursor == loopIndex) {
                    g.setColor(255, 0, 0);
                    g.setFont(font);
                    // The text x works out to textY - 9. For example, with screenWidth 176 it is
                    // 58 - 9 = 49.
                    drawText(g, textY + 1 - 5 - 5, rowY + 5, menuItems[loopIndex]);
                } else {
                    g.setColor(255, 255, 255);
                    g.setFont(font);
                    drawText(g, textY + 1 - 5 - 5, rowY + 5, menuItems[loopIndex]);
                }
                rowY += 20;
            }
        }
        paintHud(g);
    }

    public void paintStage(Graphics g) {
        switch (currentLevel) {
            // For level 108, tileStyle 27 lays the tile on a 27 by 23 px grid. Style 28 uses the
            // same grid shifted 4 px left and 3 px down. Any other style draws no tiles.
            case 108:
                paintHud(g);
                setColorByCode(g, 3);
                fillRectCoords(g, posX, posY, rightX + 64, bottomY);
                if (tileStyle == 27) {
                    for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 27) {
                        // tempValue is reused here as a row counter, so the band height that
                        // paintItemList reads from it is overwritten.
                        for (tempValue = posY; tempValue < bottomY; tempValue += 23) {
                            drawImageSimple(g, loopIndex, tempValue, spriteImages[45]);
                        }
                    }
                } else if (tileStyle == 28) {
                    for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 27) {
                        for (tempValue = posY; tempValue < bottomY; tempValue += 23) {
                            drawImageSimple(g, loopIndex - 4, tempValue + 3, spriteImages[45]);
                        }
                    }
                }

                // The column is drawn one pixel row at a time, from below spriteImages[11] down to
                // columnBottom (exclusive).
                for (loopIndex = posY + getImageSize(spriteImages[11], 2); loopIndex < columnBottom; loopIndex++) {
                    if (tileStyle == 27) {
                        drawImageSimple(g, columnX - 8, loopIndex, spriteImages[44]);
                    } else if (tileStyle == 28) {
                        drawImageSimple(g, columnX - 4, loopIndex, spriteImages[43]);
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
                if (gameState == 7) {
                    paintHud(g);
                    setColorByCode(g, 3);
                    fillRectCoords(g, posX, posY, rightX + 64, bottomY);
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
                if (gameState != 9 && gameState != 10) {
                    if (gameState != 5 && gameState != 0) {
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
                    if (currentLevel != 103) {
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
     * Steps triggered by sceneTimer reset it to 0. Steps triggered by shiftFrame (from 0 and 6)
     * leave sceneTimer as it is.
     */
    public void paintSceneStep(Graphics g) {
        // paintBackground copies rowY into layerY, so rowY must hold panelY before the switch
        // runs.
        rowY = panelY;
        switch (backgroundType) {

            case 0:
                paintBackground(g);
                if (shiftFrame > 1) {
                    // This moves the view up 207 px from the drawn layer. For example, with layerY
                    // 0, panelY becomes -207. Case 1 then draws its tile row at bottomLayerY +
                    // 207, which is 0 again.
                    panelY = layerY - 207;
                    bottomLayerY = panelY;
                    backgroundType = 1;
                }
                break;
            case 5:
                drawFront(g);
                break;
            case 2:
                drawBackdrop(g);
                if (sceneTimer > 8) {
                    panelY = posY;
                    middleLayerY = panelY;
                    backgroundType = 3;
                    sceneTimer = 0;
                }
                break;

            case 1:
                drawBottomLayer(g);
                if (sceneTimer > 8) {
                    panelY = posY;
                    backdropY = panelY;
                    backgroundType = 2;
                    sceneTimer = 0;
                }
                // With shiftFrame at 4, only the tile row is drawn. At 3 or below, the whole
                // background is redrawn. The break leaves the switch, so the later sceneTimer
                // check runs only once shiftFrame reaches 5.
                if (shiftFrame < 5) {
                    if (shiftFrame > 3) {
                        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
                            drawImageSimple(g, loopIndex, bottomLayerY + 207, tileImages[0]);
                        }
                        break;
                    }
                    paintBackground(g);
                    break;
                }
                if (sceneTimer > 8) {
                    panelY = posY;
                    backdropY = panelY;
                    backgroundType = 2;
                    sceneTimer = 0;
                }
                break;
            case 3:
                drawMiddleLayer(g);
                if (sceneTimer > 8) {
                    panelY = posY;
                    hillsY = panelY;
                    backgroundType = 4;
                    sceneTimer = 0;
                }
                break;
            case 6:
                drawSky(g);
                if (shiftFrame > 1) {
                    panelY = layerY - 207;
                    hillsY = panelY;
                    backgroundType = 4;
                }
                break;
            case 4:
                drawHills(g);
                if (sceneTimer > 8) {
                    panelY = posY;
                    frontY = panelY;
                    backgroundType = 5;
                    sceneTimer = 0;
                }
                // This mirrors case 1, drawing the hills' tile row at hillsY + 207 and falling
                // back to drawSky while shiftFrame is 3 or below.
                if (shiftFrame < 5) {
                    if (shiftFrame > 3) {
                        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
                            drawImageSimple(g, loopIndex, hillsY + 207, tileImages[4]);
                        }
                        break;
                    }
                    drawSky(g);
                    break;
                }
                if (sceneTimer > 8) {
                    panelY = posY;
                    frontY = panelY;
                    backgroundType = 5;
                    sceneTimer = 0;
                }
                break;
        }
    }

    /**
     * Every row from posX runs up to rightX + 64 (exclusive), matching the fills elsewhere. The
     * layer reaches at least layerY + 324, the third houseImages[23] row.
     */
    void paintBackground(Graphics g) {
        layerY = rowY;

        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY, tileImages[0]);
        }
        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 5, tileImages[0]);
        }
        drawImageSimple(g, posX + 26, layerY + 6, tileImages[5]);
        drawImageSimple(g, posX + 76, layerY + 17, tileImages[6]);
        drawImageSimple(g, posX, layerY + 30, houseImages[0]);
        drawImageSimple(g, posX + 18, layerY + 31, houseImages[1]);
        drawImageSimple(g, posX + 26, layerY + 40, houseImages[2]);
        drawImageSimple(g, posX + 35, layerY + 48, houseImages[3]);
        drawImageSimple(g, posX + 49, layerY + 62, houseImages[4]);
        drawImageSimple(g, rightX - 76, layerY + 73, houseImages[5]);
        drawImageSimple(g, rightX - 66, layerY + 64, houseImages[6]);
        drawImageSimple(g, rightX - 58, layerY + 58, houseImages[7]);
        drawImageSimple(g, rightX - 50, layerY + 53, houseImages[8]);
        drawImageSimple(g, rightX - 39, layerY + 54, houseImages[9]);
        drawImageSimple(g, rightX - 21, layerY + 58, houseImages[10]);

        for (loopIndex = posX + 82; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 84, houseImages[21]);
        }
        for (int i = posX + 82; i < rightX + 64; i += 45) {
            drawImageSimple(g, i, layerY + 84, houseImages[42]);
        }
        // This row steps 1 px at a time, unlike the 4 px rows around it.
        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex++) {
            drawImageSimple(g, loopIndex, layerY + 118, houseImages[22]);
        }
        for (loopIndex = posX + 40; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 118, houseImages[24]);
        }
        for (loopIndex = posX + 40; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 135, houseImages[37]);
        }
        for (loopIndex = posX + 55; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 153, houseImages[38]);
        }
        drawImageSimple(g, posX + 100, layerY + 85, houseImages[43]);
        drawImageSimple(g, posX + 84, layerY + 115, houseImages[46]);
        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 178, houseImages[23]);
        }
        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 178 + 73, houseImages[23]);
        }
        for (loopIndex = posX; loopIndex < rightX + 64; loopIndex += 4) {
            drawImageSimple(g, loopIndex, layerY + 178 + 73 + 73, houseImages[23]);
        }
        drawImageSimple(g, posX, layerY + 48, houseImages[11]);
        drawImageSimple(g, posX + 4, layerY + 50, houseImages[12]);
        drawImageSimple(g, posX + 8, layerY + 54, houseImages[13]);
        drawImageSimple(g, posX + 11, layerY + 58, houseImages[14]);
        drawImageSimple(g, posX + 19, layerY + 68, houseImages[15]);
        drawImageSimple(g, posX + 29, layerY + 74, houseImages[16]);
        drawImageSimple(g, posX + 82, layerY + 84, houseImages[17]);
        drawImageSimple(g, posX + 91, layerY + 95, houseImages[18]);
        drawImageSimple(g, posX + 98, layerY + 101, houseImages[19]);
        drawImageSimple(g, posX + 106, layerY + 103, houseImages[20]);
        drawImageSimple(g, posX + 15, layerY + 118, houseImages[25]);
        drawImageSimple(g, posX + 20, layerY + 126, houseImages[26]);
        drawImageSimple(g, posX + 17, layerY + 131, houseImages[27]);
        drawImageSimple(g, posX + 20, layerY + 137, houseImages[28]);
        drawImageSimple(g, posX + 26, layerY + 141, houseImages[29]);
        drawImageSimple(g, posX + 24, layerY + 143, houseImages[30]);
        drawImageSimple(g, posX + 28, layerY + 149, houseImages[31]);
        drawImageSimple(g, posX + 40, layerY + 158, houseImages[32]);
        drawImageSimple(g, posX + 45, layerY + 163, houseImages[33]);
        drawImageSimple(g, posX + 52, layerY + 168, houseImages[34]);
        drawImageSimple(g, posX + 67, layerY + 175, houseImages[35]);
        // This fence-like row starts at posX + 102, just past houseImages[35], and repeats every
        // 18 px.
        for (int i = posX + 67 + 35; i < rightX + 64; i += 18) {
            drawImageSimple(g, i, layerY + 170, houseImages[36]);
        }
        drawImageSimple(g, posX, layerY + 70, houseImages[39]);
        drawImageSimple(g, posX + 1, layerY + 107, houseImages[40]);
        drawImageSimple(g, rightX - 30, layerY + 168, houseImages[41]);
    }
}
