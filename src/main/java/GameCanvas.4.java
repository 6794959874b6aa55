import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    public static int originX;
    public static int originY;
    public static int panelRight;
    static final byte MODE_NONE = 0;
    static final byte MENU_STATE_COUNT = 3;
    private Graphics graphics;
    public static int bottomY3;
    public static int centerX;
    public static int centerY;
    public static int bulletCount;
    public static int animFrame3;
    public static int animPhase;
    public static int bonusCount2;
    public static int needsRedraw;
    public static int drawX;
    public static int boxX;
    public static int boxY;
    public static int gridX;
    public static int gridY;
    public static int selectedCol;
    public static Graphics offscreenGraphics;
    public static Image[] menuImages = new Image[43];
    public static Image[] wolfImages = new Image[31];
    public static Image[] spriteImages2 = new Image[48];
    public static Image[] digitImages3 = new Image[10];
    boolean running;
    Image bgImage;
    Image[] cornerImages;

    {
        this.cornerImages = new Image[2];
    }

    Image[] doorFrames;

    {
        this.doorFrames = new Image[3];
    }

    int keyHeld;
    int reelSlotB;

    {
        // The three door slots start on frames 0, 1 and 2 and always advance together, so they
        // never show the same frame at once.
        this.reelSlotB = 1;
    }

    int maxIndex;

    {
        this.maxIndex = 2;
    }

    Image menuBackground;
    Image[] buttonImages2;

    {
        this.buttonImages2 = new Image[2];
    }

    int levelNumber;

    {
        this.levelNumber = 1;
    }

    int frameCounter;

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
            drawImageSimple(g, boxX + getImageSize(spriteImages2[32], 1) + getImageSize(spriteImages2[33], 2) + 24 + 1 + mask + 64,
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

        // Only the first Graphics passed in is kept. The digit, button and menu-item draws below
        // use that stored object, while the tiles and the cursor use the current g.
        if (this.graphics == null)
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


}
