import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

// This file is an excerpt of the GameCanvas class. It holds the key handlers for the
// game, title, stage and level-select screens, along with the fields they read and write.
// Members used here but declared in other parts of the class:
//   public final int[] stepCounts
//   public void resetGameState()
//   void setupStage()
//   void setupMenu()
//   public void setupLevelSelect()
//   public void layoutLevel()
//   public void loadMenuImages()
//   public void loadTitleText()
//   public void loadIntroImages()
//   public void loadEndingImages()
//   public void releaseMenuImages()
//   public void releaseCreditsImages()
//   public void releaseIntroImages()
//   public void loadDialogImages()
//   public void releaseDialogImages()
//   public synchronized void stopSound()
//   public void playSound(int soundId, boolean loop)
//   private void updateBackground()
//   public void saveRecords()
class GameCanvas extends Canvas implements Runnable {

    static final byte STATE_SCENE = 101;

    /**
     * Inclusive first and last level index for each chapter, one row per animTick value from 1 to
     * 7. The rows are contiguous and together cover 0 to 121, so each row must start one past the
     * previous row's end.
     */
    public final int[][] chapterRanges = {
            {0, 34},
            {35, 49},
            {50, 72},
            {73, 83},
            {84, 91},
            {92, 100},
            {101, 121}};


    private boolean keyHeld2;



    static final byte MODE_NONE = 0;

    private byte currentMode;


    static final byte BLOCK_STRAW = 6;

    static final int KEY_TWO = 50;
    static final int KEY_THREE = 51;
    static final int KEY_SEVEN = 55;

    public static Image[] spriteImages2 = new Image[48];


    public static int[] bestScores = new int[10];

    private int cursorRow, cursorCol;
    public static int count;
    public static int animFrame3, animPhase, count0, levelStart, optionIndex, optionValue, bubbleY,
            count2;
    public static int bonusCount2;

    static final byte MODE_MENU = 3;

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
                        case -7:
                            currentMode = MODE_NONE;
                            subState = 1;
                            pauseFlag = 0;
                            return;
                        case -3:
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
                        case -4:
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
                        case -7:
                            if (bonusCount2 == 0) {
                                if (optionIndex == 1 || optionIndex == 2) {
                                    count0 = 0;
                                    optionIndex = 0;
                                    subState = 0;
                                } else if (optionIndex == 3) {
                                    count0 = 0;
                                    optionIndex = 2;
                                    subState = 0;
                                } else {
                                    count0 = 0;
                                    optionIndex = 0;
                                    subState = 1;
                                }
                            } else if (bonusCount2 == 1) {
                                if (count0 == 1) {
                                    count0 = 0;
                                    count2 = 0;
                                    subState = 0;
                                } else if (count0 == 0) {
                                    count0 = 0;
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
                                    bestScores[2] = optionValue;
                                    levelStart = 0;
                                    optionIndex = 0;
                                    optionValue = 0;
                                    saveRecords();
                                    count0 = 0;
                                    subState = 1;
                                    playSound(8, true);
                                }
                            } else if (bonusCount2 == 4) {
                                subState = 1;
                            } else if (bonusCount2 == 5) {
                                count2 = 0;
                                count0 = 0;
                                count1 = 0;
                                subState = 1;
                            }
                            // Every -7 press ends with isNewGame cleared, whichever page it came
                            // from.
                            isNewGame = false;
                            return;
                        case -5:
                            switch (bonusCount2) {
                                case 0:
                                    if (subState != 0) {
                                        subState = 0;
                                        return;
                                    }
                                    // On the main menu page, count0 0 is the continue row and 1 is
                                    // the new-game row. optionIndex 0 means no choice is open, 1
                                    // or 2 is a pending choice, and 3 is the reset prompt.
                                    if (count0 == 0) {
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
                                                count0 = 0;
                                                optionIndex = 0;
                                                count2 = 0;
                                                count2 = 0;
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
                                    if (count0 == 1) {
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
                                        count0 = 0;
                                        optionIndex = 1;
                                        return;
                                    }
                                    if (count0 == 0) {
                                        if (optionIndex == 1) {
                                            // The chosen entry sets count2 to the low end of its
                                            // range: 0, 3 or 6.
                                            count0 = 1;
                                            count2 = 0;
                                        } else if (optionIndex == 2) {
                                            count0 = 1;
                                            count2 = 3;
                                        } else {
                                            count0 = 1;
                                            count2 = 6;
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
                                        optionValue = bestScores[2];
                                    }
                                    return;
                                case 4:
                                    if (subState != 0) {
                                        subState = 0;
                                    }
                                    return;
                                case 5:
                                    if (subState != 0) {
                                        count2 = 10;
                                        subState = 0;
                                    }
                                    return;
                                case 6:
                                    cursorRow = 222;
                                    return;
                                default:
                                    return;
                            }
                        case -2:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    // Inside a pending choice, up and down swap optionIndex
                                    // between 1 and 2 and leave 3 alone. Otherwise they toggle
                                    // count0 between 0 and 1.
                                    if (count0 == 0) {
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
                                        } else if (count0 == 0) {
                                            count0 = 1;
                                            return;
                                        } else {
                                            count0 = 0;
                                            return;
                                        }
                                    } else if (count0 == 0) {
                                        count0 = 1;
                                        return;
                                    } else {
                                        count0 = 0;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    // optionIndex wraps within 1 to 3 on this page; 0 is never
                                    // produced here.
                                    if (count0 == 0) {
                                        if (optionIndex < 3) {
                                            optionIndex++;
                                        } else {
                                            optionIndex = 1;
                                        }
                                    }
                                } else if (bonusCount2 == 3) {
                                    // After any press count0 is 1 or 2, wrapping in both
                                    // directions. These key handlers never bring it back to row 0,
                                    // where left and right edit levelStart.
                                    count0++;
                                    if (count0 > 2) {
                                        count0 = 1;
                                    }
                                }
                            } else if (bonusCount2 < 6) {
                                bonusCount2++;
                            } else {
                                bonusCount2 = 0;
                            }
                            return;
                        case -1:
                            if (subState == 0) {
                                if (bonusCount2 == 0) {
                                    if (count0 == 0) {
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
                                        } else if (count0 == 0) {
                                            count0 = 1;
                                            return;
                                        } else {
                                            count0 = 0;
                                            return;
                                        }
                                    } else if (count0 == 0) {
                                        count0 = 1;
                                        return;
                                    } else {
                                        count0 = 0;
                                        return;
                                    }
                                } else if (bonusCount2 == 1) {
                                    if (count0 == 0) {
                                        if (optionIndex > 1) {
                                            optionIndex--;
                                        } else {
                                            optionIndex = 3;
                                        }
                                    }
                                } else if (bonusCount2 == 3) {
                                    count0--;
                                    if (count0 < 1) {
                                        count0 = 2;
                                    }
                                }
                            } else if (bonusCount2 > 0) {
                                // Reverse of the cycle above; 0 wraps to 6.
                                bonusCount2--;
                            } else {
                                bonusCount2 = 6;
                            }
                            return;
                        case -4:
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (optionIndex != 1) {
                                        if (optionIndex == 2) {
                                            // The allowed count2 range depends on optionIndex: 1
                                            // allows 0 to 1, 2 allows 3 to 5, and 3 allows 6 to 9.
                                            // These match the start values 0, 3 and 6 set on
                                            // selection, and the left key enforces the same lower
                                            // bounds.
                                            if (count2 < 5) {
                                                count2++;
                                            }
                                        } else if (count2 < 9) {
                                            count2++;
                                        }
                                    } else if (count2 < 1) {
                                        count2++;
                                    }
                                } else if (bonusCount2 == 3) {
                                    // levelStart toggles between 0 and 1 on this page, and
                                    // optionValue wraps within 0 to 2.
                                    if (count0 == 0) {
                                        levelStart++;
                                        if (levelStart > 1) {
                                            levelStart = 0;
                                        }
                                    } else if (count0 == 1) {
                                        bonusCount = 1;
                                        optionIndex++;
                                        if (optionIndex > 3) {
                                            optionIndex = 0;
                                        }
                                        // Unlike levelStart and optionValue, this setting is
                                        // written to bestScores[6] at once, so leaving by -7
                                        // commits it and nothing restores an earlier value.
                                        // logoTargetY is 20 per step, for example 60 for index 3.
                                        bestScores[6] = optionIndex;
                                        logoTargetY = 20 * bestScores[6];
                                    } else if (count0 == 2) {
                                        optionValue++;
                                        if (optionValue > 2) {
                                            optionValue = 0;
                                        }
                                    }
                                }
                            }
                            return;
                        case -3:
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (optionIndex != 1) {
                                        if (optionIndex == 2) {
                                            // Lower bounds for count2 are 0, 3 and 6 for
                                            // optionIndex 1, 2 and 3.
                                            if (count2 > 3) {
                                                count2--;
                                            }
                                        } else if (count2 > 6) {
                                            count2--;
                                        }
                                    } else if (count2 > 0) {
                                        count2--;
                                    }
                                } else if (bonusCount2 == 3) {
                                    if (count0 == 0) {
                                        levelStart--;
                                        if (levelStart < 0) {
                                            levelStart = 1;
                                        }
                                    } else if (count0 == 1) {
                                        bonusCount = 1;
                                        optionIndex--;
                                        if (optionIndex < 0) {
                                            optionIndex = 3;
                                        }
                                        // Same immediate write to bestScores[6] as the other
                                        // direction; logoTargetY ranges from 0 to 60.
                                        bestScores[6] = optionIndex;
                                        logoTargetY = 20 * bestScores[6];
                                    } else if (count0 == 2) {
                                        optionValue--;
                                        if (optionValue < 0) {
                                            optionValue = 2;
                                        }
                                    }
                                }
                            }
                            return;
                        case 42:
                            // Clears the saved progress while the reset prompt is shown
                            if (bonusCount2 == 0 && count0 == 0 && optionIndex == 3) {
                                bestScores[0] = 2158;
                                bestScores[8] = 0;
                                bestScores[9] = 0;
                                count0 = 0;
                                optionIndex = 0;
                                releaseMenuImages();
                                cursorRow = 8;
                                cursorCol = 4;
                                saveRecords();
                            }
                            return;
                        // Key 49 is KEY_NUM1. On the main menu any open choice from 1 to 3
                        // continues the game, not only choice 1 as with fire.
                        case 49:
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
                                        count0 = 0;
                                        optionIndex = 0;
                                        count2 = 0;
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
                                    if (count0 == 0) {
                                        if (optionIndex == 1) {
                                            optionIndex = 1;
                                            count0 = 1;
                                            count2 = 0;
                                            return;
                                        } else {
                                            optionIndex = 1;
                                            count0 = 1;
                                            count2 = 0;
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
                                count0 = 0;
                                optionIndex = 0;
                                return;
                            }
                        // Key 50 is KEY_NUM2. On the main menu it takes the new-game path, with
                        // the same steps as fire on count0 1. It opens the reset prompt only when
                        // a choice is already pending.
                        case 50:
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
                                    if (count0 == 0) {
                                        if (optionIndex != 2) {
                                            optionIndex = 2;
                                            count0 = 1;
                                            count2 = 3;
                                            return;
                                        } else {
                                            optionIndex = 2;
                                            count0 = 1;
                                            count2 = 3;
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
                                count0 = 0;
                                optionIndex = 1;
                                return;
                            }
                        // Like fire on page 2, this acts only outside subState 0.
                        case 51:
                            if (subState == 0) {
                                return;
                            }
                            cursorRow = 333;
                            return;
                        // Key 52 is KEY_NUM4. It stops the sound and sets isNewGame on every
                        // press, even when it then does nothing else.
                        case 52:
                            stopSound();
                            isNewGame = true;
                            if (subState == 0) {
                                if (bonusCount2 == 1) {
                                    if (count0 == 0) {
                                        if (optionIndex != 3) {
                                            optionIndex = 3;
                                            count0 = 1;
                                            count2 = 6;
                                            return;
                                        } else {
                                            optionIndex = 3;
                                            count0 = 1;
                                            count2 = 6;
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
                                optionValue = bestScores[2];
                                return;
                            }
                        case 53:
                            if (subState == 0) {
                                return;
                            }
                            bonusCount2 = 4;
                            subState = 0;
                            return;
                        case 54:
                            if (subState == 0) {
                                return;
                            }
                            // count2 10 matches the value fire sets when entering page 5.
                            bonusCount2 = 5;
                            count2 = 10;
                            subState = 0;
                            return;
                        // Like fire on page 6, this acts only outside subState 0.
                        case 55:
                            if (subState == 0) {
                                return;
                            }
                            cursorRow = 222;
                            return;
                        // Key 35 is KEY_POUND. It backs out of the reset prompt to choice 2, the
                        // same as -7 does there.
                        case 35:
                            if (bonusCount2 == 0 && optionIndex == 3) {
                                count0 = 0;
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

    public static int animTick;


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
                    case -5:
                        // count2 runs 0 to 1 on bubbleY 1, 2 to 3 on 2, and 4 to 5 on 3. Passing
                        // the top of one range moves bubbleY on and sets count2 to the next
                        // range's start.
                        if (bubbleY == 1) {
                            count2++;
                            if (count2 > 1) {
                                bubbleY = 2;
                                count2 = 2;
                            }
                        } else if (bubbleY == 2) {
                            count2++;
                            if (count2 > 3) {
                                bubbleY = 3;
                                count2 = 4;
                            }
                        } else if (bubbleY == 3) {
                            count2++;
                            // After the last page everything is reset and the game starts at
                            // chapter 1 (animTick 1).
                            if (count2 > 5) {
                                count2 = 0;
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
                    case 35:
                        count2 = 0;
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
                    case -5:
                        // count2 runs up to 6 on bubbleY 4, then bubbleY 5 starts at 7. One more
                        // press past 7 releases the credit images and moves to cursorCol 3.
                        if (bubbleY == 4) {
                            count2++;
                            if (count2 > 6) {
                                bubbleY = 5;
                                count2 = 7;
                                return;
                            }
                            return;
                        } else if (bubbleY == 5) {
                            count2++;
                            if (count2 > 7) {
                                releaseCreditsImages();
                                count2 = 0;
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
                    case 35:
                        releaseCreditsImages();
                        count2 = 0;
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



    public static int cursorPos, subState, colorMode, needsRedraw;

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
                        case -5:
                            // animTick must be 1 to 7 here, since it selects row animTick - 1 of
                            // the seven chapterRanges rows. For example, animTick 2 uses {35, 49},
                            // so levelStart stops advancing at 49.
                            if (levelStart < chapterRanges[animTick - 1][1]) {
                                levelStart++;
                                count2 = (cursorPos = levelStart);
                                // animFrame3 flips only when the step count actually changes, so
                                // two entries with equal counts keep the same frame.
                                if (count0 != stepCounts[levelStart]) {
                                    if (animFrame3 == 0) {
                                        animFrame3 = 1;
                                    } else {
                                        animFrame3 = 0;
                                    }
                                }
                                // stepCounts is indexed up to the last chapter end, so it must
                                // hold at least 122 entries.
                                count0 = stepCounts[levelStart];
                                // When the next entry has the same step count, the cursor skips
                                // one extra entry. For example, if stepCounts[5] equals
                                // stepCounts[6], moving from 4 lands on 6. Only one entry is
                                // skipped per press, count2 keeps the first index, and the skip
                                // never lands on the chapter's last entry.
                                if (levelStart + 1 < chapterRanges[animTick - 1][1] && count0 == stepCounts[levelStart + 1]) {
                                    cursorPos++;
                                    levelStart++;
                                    count0 = stepCounts[levelStart];
                                    return;
                                }
                                return;
                            }
                            // Past the chapter end, fire leaves the screen, resetting the same
                            // fields as key 35 and setting colorMode 2.
                            animFrame3 = 0;
                            animPhase = 0;
                            bonusCount2 = 0;
                            count0 = 0;
                            levelStart = 0;
                            count2 = 0;
                            cursorPos = 0;
                            colorMode = 2;
                            releaseDialogImages();
                            cursorRow = 8;
                            cursorCol = 6;
                            return;
                        // Leaves at once from any position, with the same reset as reaching the
                        // chapter end.
                        case 35:
                            animFrame3 = 0;
                            animPhase = 0;
                            bonusCount2 = 0;
                            count0 = 0;
                            levelStart = 0;
                            count2 = 0;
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

    public static int pauseFlag;

    public static int introTimer;
    public static int emoteTimer;
    public static int actionTick;

    public static int logoTargetY;

    int bonusCount;
    int count1;
    boolean isNewGame;

}
