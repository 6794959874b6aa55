import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * all drawing state here is static and shared. Every draw method overwrites the scratch fields
 * drawX, colIndex and groundY, and several also move gridX or gridY. The order of draw calls
 * therefore decides where later layers land.
 */
class GameCanvas extends Canvas implements Runnable {

    public static int originX;

    public static int originY;

    public static int gridX;

    public static int gridY;

    public static int menuY;

    public static int angelCount;

    public static int fruitCount;

    public static int lowerY;

    public static int screenHeight;

    public static int bottomY2;

    public static int bottomY3;

    /**
     * the image arrays are one longer than the highest index the draw methods here use: 27 for
     * tileImages, 46 for houseImages and 30 for ballImages. A higher index needs a larger array.
     */
    public static Image[] tileImages = new Image[28];

    public static Image[] houseImages = new Image[47];

    public static Image[] ballImages = new Image[31];

    public static Image[] spriteImages2 = new Image[48];

    public static Random random;

    static final byte MODE_LIMIT = 118;

    static final byte MODE_NONE = 0;

    static final byte MODE_TWO = 2;

    static final byte MODE_SIX = 6;

    public static int stage;

    public static int ifCount;

    public static int boardTop;

    public static int boardRight;

    public static int boardRight2;

    public static int lastScore;

    public static int tickCount;

    public static int colIndex;

    public static int drawX;

    public static int groundY;

    public static int panelRight;

    boolean running;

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

    String[] connectLabels = {"确认联网", "http://portal.example/gamecms/go/jpgd"};
}
