import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Canvas holding the puzzle game. All game state is static and shared. Most methods advance one
 * tick of a state machine keyed by actorKind, animState, musicVolume or boardMode.
 */
class GameCanvas extends Canvas implements Runnable {
    /**
     * Also used as a plain zero for int fields.
     */
    static final byte MODE_NONE = 0;

    static final byte ROW_COUNT_VISIBLE = 5;

    static final int FLOOR_OFFSET = 49;

    static final int ROW_HEIGHT = 56;

    /**
     * Indexed by speedLevel. applyAction caps speedLevel at 8, within the ten entries.
     */
    public final int[] levelCounts = {2, 3, 4, 5, 6, 7, 8, 9, 10, 10}; // movement step per speed level
    public byte[] actionCodes = {0, 4, 3, 1, 3, 2, 2, 4, 3, 0, 2, 1, 0, 1, 0, 2, 0, 1, 3, 2, 1, 1, 0, 2, 0,
        1, 3, 2, 2, 0, 1, 0, 2, 1, 0, 1, 0};
    /**
     * (type, speed) pairs. A match makes the speed the actionCode handled in applyAction.
     */
    public final int[][] colorPairs = {{1, 1}, {1, 2}, {2, 3}, {2, 5}, {4, 8}};

    public static Random random;
    public static Image[] spriteImages = new Image[86];
    public static int[] bestScores = new int[10];
    public static int bonusScore;
    public static int screenWidth;
    public static int screenHeight;
    public static int originY;
    public static int tileWidth; // width of one tile in the puzzle arena
    public static int scrollStep;
    public static int bulletCount;
    public static int animFrame3;
    public static int bonusCount2;
    public static int frameCounter2;
    public static int stage;
    public static int needsRedraw;
    public static int hungerLevel;
    public static int pauseFlag;
    public static int drawX;
    public static int colIndex;
    public static int gridY;
    public static int ifCount;
    public static int animFrame2;
    public static int animTick;
    /**
     * rowIndex selects the row, and columns run 0 to 5. Negative cells accept a drop in
     * chooseTileDrop, and non-zero cells count toward activeCount.
     */
    public static int[][] tileGrid = new int[ROW_COUNT_VISIBLE][6]; // tile board matrix: rows x columns
    public static int coinCount;
    public static int coinValue;
    public static int originX2; // X coordinate of arena origin
    public static int boardTop;
    public static int dropCount;
    public static int bottomY;
    public static int cursorX;
    public static int animFrame;
    public static int animDelay;
    public static int animIndex;
    public static int blinkTicks;
    public static int rowIndex; // current row in the tile board matrix
    public static int selectedCol; // current column in the tile board matrix
    public static int bestLine;
    public static int dropX;
    public static int activeCount; // non-empty tiles count in the current row
    public static int energy;
    public static int score; // current score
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
    /**
     * Holds a char code such as 'd' or 'q' naming the state run by updateMode. blueValue keeps the
     * previous one in some transitions.
     */
    public static int actorKind;
    public static int blueValue;
    public static int tickCount;
    public static int textDelay;
    public static int matchFlag;
    public static int hitFlag;
    public static int resetFlag;
    public static int animFlag;
    public static int speedLevel;
    public static int bonusActive;
    public static int animFrames;
    public static int bonusLevel;
    public static int progressValue;
    public static int progressMax;
    public static int musicVolume;
    public static int gameMode;
    public static int counter;
    public static int auxCounter;
    public static int gapCounter;
    public static int gridTop;
    public static int centerX2;
    public static int hookY;
    public static int boardX;
    public static int armY;
    public static int altSprite;
    public static int direction;
    public static int boardMode;
    public static int hitCount;
    public static int menuMode;
    public static int sideFlag;
    public static int pieceMode;
    public static int chapterIndex;
    public static int pieceSpeedB;
    public static int charX;
    public static int charY;
    public static int dialogDelay;
    boolean running;

    void advanceStage() {
        if (boardMode == 1) {
        } else if (activeCount >= 1) {
            stage = 1;
            // 100 is the char code of 'd', so this hands control back to the 'd' case of
            // updateMode, which moves the actor side to side.
            actorKind = 100;
            if (difficulty == 20)
                animFrame4 = MODE_NONE;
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
                if (tileGrid[rowIndex][drawX] != MODE_NONE) {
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
                animFrame4 = MODE_NONE;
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
                    animDelay = MODE_NONE;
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
                        bestScores[8] = MODE_NONE;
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
                        bestScores[9] = MODE_NONE;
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
     * 0, 13, 26, 42, 58, 77 and 91. bestLine must be at least 1.
     */
    void updateSpeedLevel() {
        switch (animTick) {
            case MODE_NONE:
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
                speedLevel = scoreValues[(bestLine - 1) + 13];
                return;
            case 3:
                speedLevel = scoreValues[(bestLine - 1) + 26];
                return;
            case 4:
                speedLevel = scoreValues[(bestLine - 1) + 42];
                return;
            case 5:
                speedLevel = scoreValues[(bestLine - 1) + 58];
                return;
            case 6:
                speedLevel = scoreValues[(bestLine - 1) + 77];
                return;
            case 7:
                speedLevel = scoreValues[(bestLine - 1) + 91];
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
            case MODE_NONE:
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
            parityCounter = MODE_NONE;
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
            case MODE_NONE:
                if (bossY == rowIndex) {
                    matchFlag = 0;
                    stepTimer = MODE_NONE;
                    animState = 1;
                }
                break;

            case 1:
                stepTimer++;
                // The item is hidden on the 81st tick without a match.
                if (stepTimer > 80) {
                    stepTimer = MODE_NONE;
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
                stepTimer = MODE_NONE;
                animState = 4;
                faceX = screenWidth / 2;
                faceY = (screenHeight / 2) - getImageSize(spriteImages[29], 2);
                break;

            case 4:
                stepTimer++;
                if (stepTimer > 30) {
                    stepTimer = MODE_NONE;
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
                            energy = MODE_NONE;
                        }
                        frameCounter2 = MODE_NONE;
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
                        counter = MODE_NONE;
                        resetFlag = MODE_NONE;
                        // Sets a window 17 pixels wide starting at actorX and forces movement
                        // toward larger x.
                        progressValue = actorX;
                        progressMax = actorX + 17;
                        difficulty = 20;
                        animFrame4 = 14;
                        energy -= Math.abs((13 * limit) / 100);
                        if (energy < 0) {
                            energy = MODE_NONE;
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
                            energy = MODE_NONE;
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
            case MODE_NONE:
                gameMode = MODE_NONE;
                boardMode = MODE_NONE;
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
                            frameCounter2 = MODE_NONE;
                            if (actorX < boardX) {
                                direction = MODE_NONE;
                            } else {
                                direction = 1;
                            }
                            gameMode = MODE_NONE;
                            altSprite = 6;
                            // (actorY + 33) - 45 places armY 12 pixels above actorY.
                            armY = (actorY + 33) - 45;
                            boardMode = 1;
                            stage = 8;
                        }
                    } else {
                        altSprite++;
                        if (altSprite > 1) {
                            altSprite = MODE_NONE;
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
                            hitCount = MODE_NONE;
                            bulletCount = MODE_NONE;
                            musicVolume = 2;
                            boardMode = 2;
                        }
                    }
                    gameMode = MODE_NONE;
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
            gameMode = MODE_NONE;
            boardMode = 4;
        } else if (boardMode == 2) {
            bulletCount++;
            if (bulletCount > 4) {
                hitCount = MODE_NONE;
                bulletCount = MODE_NONE;
                musicVolume = MODE_NONE;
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
                pieceMode = MODE_NONE;
                if (activeCount < 1) {
                    advanceStage();
                } else {
                    resetState();
                }
                frameCounter2 = MODE_NONE;
                armY += 16;
                musicVolume = MODE_NONE;
            }
        }
        // menuMode is 1 when the arm span armY to armY + 35 overlaps the band gridY to gridY + 27,
        // and always 0 in stage 7. With gridY 100 and armY 70, 105 > 100 gives 1.
        gridY = bottomY + 5;
        if (armY < gridY) {
            if (armY + 35 <= gridY || stage == 7) {
                menuMode = MODE_NONE;
            } else {
                menuMode = 1;
            }
        } else if (armY >= gridY + 27 || stage == 7) {
            menuMode = MODE_NONE;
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
                    pauseFlag = MODE_NONE;
                }
                stage = 1;
                animFlag = MODE_NONE;
                if (difficulty == 20) {
                    if (animFrame4 == 0) {
                        animFrame4 = 1;
                    } else {
                        animFrame4 = MODE_NONE;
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
                    animFrame4 = MODE_NONE;
                    return;
                }
            case 'e':
                stage = 1;
                actorKind = 'd';
                musicVolume = MODE_NONE;
                resetState();
                pauseFlag = MODE_NONE;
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
                frameCounter2 = MODE_NONE;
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
                        chapterIndex = MODE_NONE;
                        pieceSpeedB = 3;
                    } else {
                        sideFlag = MODE_NONE;
                        chapterIndex = 1;
                        pieceSpeedB = 2;
                    }
                    updateTurn();
                    // Resolves an item waiting in state 2. dialogDelay 0 or 1 applies its action;
                    // 2 discards it.
                    if (animState == 2) {
                        if (dialogDelay == 0 || dialogDelay == 1) {
                            if (selectedCol - 1 == bossX && rowIndex == bossY) {
                                bossHp = MODE_NONE;
                                animState = 3;
                                applyAction();
                            }
                        } else if (dialogDelay == 2 && selectedCol - 1 == bossX && rowIndex == bossY) {
                            bossHp = MODE_NONE;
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
                    } else if (dialogDelay != MODE_NONE) {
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
                    frameCounter2 = MODE_NONE;
                    // Called even with tiles left. advanceStage then only sets stage 1 and
                    // actorKind 'd' before resetState.
                    advanceStage();
                    if (activeCount > 0) {
                        resetState();
                        pauseFlag = MODE_NONE;
                        return;
                    }
                    return;
                }
                return;
            case 'i':
                // Frames 8 to 10 advance on even ticks. The state ends once frameCounter2 passes
                // 7.
                if (frameCounter2 > 7) {
                    frameCounter2 = MODE_NONE;
                    actorKind = 'u';
                    if (activeCount < 1) {
                        advanceStage();
                    } else {
                        resetState();
                        pauseFlag = MODE_NONE;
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
                if (pauseFlag != MODE_NONE) {
                    pauseFlag = MODE_NONE;
                }
                // Three phases. 0 waits until frameCounter2 passes 1, and 1 allows 11 calls for
                // hitFlag. 2 waits again, then applies difficulty and hands over with boardMode 3.
                if (bonusActive == 0) {
                    updateBoard = ++frameCounter2;
                    if (updateBoard > 1) {
                        frameCounter2 = MODE_NONE;
                        bonusActive = 1;
                        animFrames = 4;
                        counter = MODE_NONE;
                        return;
                    }
                    return;
                } else if (bonusActive == 1) {
                    counter++;
                    if (counter > 10) {
                        counter = MODE_NONE;
                        bonusActive = 2;
                        altSprite = 4;
                        return;
                    } else if (hitFlag == 1) {
                        // With hitFlag held at 1, a bonusLevel of 0 only steps to 1. The next call
                        // acts, toggles animFrames between 4 and 6, and clears hitFlag.
                        if (bonusLevel > 2) {
                            bonusLevel = MODE_NONE;
                        } else if (bonusLevel == 1) {
                            bonusLevel = MODE_NONE;
                            delay = 8;
                            altSprite = 4;
                            hitFlag = 0;
                            if (animFrames == 4) {
                                animFrames = 6;
                            } else {
                                animFrames = 4;
                            }
                            pauseFlag = MODE_NONE;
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
                        animFrame3 = MODE_NONE;
                        frameCounter2 = MODE_NONE;
                        bonusActive = MODE_NONE;
                        animFrames = MODE_NONE;
                        bonusLevel = MODE_NONE;
                        counter = MODE_NONE;
                        bonusCount2 = MODE_NONE;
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
                    pauseFlag = MODE_NONE;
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
                        frameCounter2 = MODE_NONE;
                        musicVolume = MODE_NONE;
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
                    frameCounter2 = MODE_NONE;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = MODE_NONE;
                        return;
                    }
                }
                return;
            case 'n':
                frameCounter2++;
                if (frameCounter2 > 4) {
                    frameCounter2 = MODE_NONE;
                    score += 100;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = MODE_NONE;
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
                            frameCounter2 = MODE_NONE;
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
                        bonusLevel = MODE_NONE;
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
                        frameCounter2 = MODE_NONE;
                        bonusLevel = MODE_NONE;
                        bonusActive = MODE_NONE;
                        animFrame4 = MODE_NONE;
                        // Restores actorY relative to boardTop and scrollStep before advanceStage.
                        actorY = (boardTop + scrollStep) - 33;
                        pauseFlag = MODE_NONE;
                        musicVolume = MODE_NONE;
                        advanceStage();
                        return;
                    }
                    return;
                }
            case 'p':
                counter++;
                // Lasts 31 calls. The sound plays once, guarded by resetFlag.
                if (counter > 30) {
                    resetFlag = MODE_NONE;
                    counter = MODE_NONE;
                    animFrame4 = MODE_NONE;
                    blueValue = 't';
                    actorKind = 'd';
                    musicVolume = MODE_NONE;
                    score += 10;
                    if (activeCount < 1) {
                        advanceStage();
                        return;
                    } else {
                        resetState();
                        pauseFlag = MODE_NONE;
                        return;
                    }
                } else {
                    if (resetFlag == 0) {
                        playSound(8, true);
                        resetFlag = 1;
                    }
                    if (pauseFlag != 0) {
                        pauseFlag = MODE_NONE;
                        return;
                    }
                    return;
                }
            case 'q':
                if (pauseFlag != 0) {
                    pauseFlag = MODE_NONE;
                }
                animFlag = MODE_NONE;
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
                frameCounter2 = MODE_NONE;
                return;
            case 'v':
                if (pauseFlag != 1) {
                    pauseFlag = 1;
                }
                // Advances and places a block on every call until the row is empty.
                advanceColumn();
                placeBlock();
                if (activeCount < 1) {
                    pauseFlag = MODE_NONE;
                    advanceStage();
                    return;
                }
                return;
            default:
                return;
        }
    }

}
