import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Game screen and loop. The image tables are static arrays filled per screen from packed resources
 * and released by nulling their entries.
 */
class GameCanvas extends Canvas implements Runnable {
   static final byte STATE_INTRO2     = 1;
   static final byte PHASE_LOGO       = 0;
   static final byte STATE_MENU       = 3;
   static final byte MODE_NONE        = 0;
   static final byte BLOCK_WOOD       = 2;
   static final byte BLOCK_STRAW      = 6;
   static final byte STATE_DIALOG     = 2;
   static final int CHOICE_2        = 50;
   static final int CHOICE_3        = 51;
   static final int CHOICE_6        = 54;
   static final int CHOICE_7        = 55;
   static final int CHOICE_9        = 57;
   public static Random random;
   public static StringBuffer pathBuffer;
   public static Image backBuffer2;
   public static Graphics offscreenGraphics;
   public static ThreePigs game;
   public static Image[] menuImages;
   public static Image[] bubbleImages;
   public static Image[] spriteImages;
   public static Image[] wolfImages;
   public static Image[] blockImages;
   public static Image[] digitImages;
   public static Image[] comboNumImages;
   public static Image[] characterImages;
   public static Image[] tileImages;
   public static Image[] houseImages;
   public static Image[] ballImages;
   public static Image[] buttonImages;
   public static Image[] cloudImages;
   public static Image[] spriteImages2;
   public static Image[] digitImages3;
   private Image menuImage = null;
   private Image gameOverImage = null;
   private Image backgroundImage = null;
   public static int[] bestScores;
   private int cursorRow;
   private int cursorCol;
   public static int screenHeight;
   public static int animPhase;
   public static int bonusCount2;
   public static int levelPos;
   public static int levelStart;
   public static int optionIndex;
   public static int difficultyLevel;
   public static int bubbleX;
   public static int bubbleY;
   public static int cursorOffset;
   public static int stage;
   public static int subState;
   public static int colorMode;
   public static int needsRedraw;
   public static int backgroundType;
   public static int ifCount;
   public static int animFrame2;
   public static int animTick;
   public static int bottomY;
   public static int actorKind;
   public static int tickCount;
   public static int bonusLevel;
   public static int counter;
   public static int centerX2;
   public static int lastScore;
   public static int chapterIndex;
   public Player musicPlayer = null;
   public static int logoTargetY;
   boolean running;
   int bonusCount;
   public int introPhase = 0;
   Image[] buttonImages2 = new Image[2];
   boolean isNewGame;
   String[] connectLabels = new String[] { "确认联网", "http://portal.example/gamecms/go/jpgd" };
   
   static {
      // Array sizes bound the entry numbers loadImages may fill, because entries are stored at
      // their file index. menuText uses slots up to 42, and gameInf uses slots up to 85 (entry 82
      // plus 4).
      GameCanvas.pathBuffer = new StringBuffer();
      GameCanvas.menuImages = new Image[43];
      GameCanvas.bubbleImages = new Image[16];
      GameCanvas.spriteImages = new Image[86];
      GameCanvas.wolfImages = new Image[31];
      GameCanvas.blockImages = new Image[6];
      GameCanvas.digitImages = new Image[11];
      GameCanvas.comboNumImages = new Image[10];
      GameCanvas.characterImages = new Image[18];
      GameCanvas.tileImages = new Image[28];
      GameCanvas.houseImages = new Image[47];
      GameCanvas.ballImages = new Image[31];
      GameCanvas.buttonImages = new Image[51];
      GameCanvas.cloudImages = new Image[28];
      GameCanvas.spriteImages2 = new Image[48];
      GameCanvas.digitImages3 = new Image[10];
      GameCanvas.bestScores = new int[10];
   }
   
   /**
    * eventType 0 loads a stage's assets, 1 advances play while subState is 1, and 2 handles a key.
    * Keys use the Canvas codes ('#' 35, '*' 42, digits '1' to '4' as 49 to 52) plus the device's
    * negative navigation codes.
    */
   public void handleKey(final int eventType, final int keyCode) {
      switch (eventType) {
         case 0:
            // All stage assets are loaded before initLevel. The background comes first because it
            // also releases the other background set.
            this.updateBackground();
            this.loadGameImages();
            this.loadGameInfoImages();
            this.loadPlayerImages();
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
            // same key to handleKey2 during this same call.
            if (GameCanvas.subState == 2 && GameCanvas.stage == 9) {
               switch (keyCode) {
                  case 35: {
                     this.releaseMenuPopups();
                     this.releaseStage1Background();
                     this.releaseSnowBackground();
                     this.releaseBlockImages();
                     this.releaseGameInfoObjects();
                     this.releasePlayerImages();
                     this.emptyHook2();
                     GameCanvas.subState = 1;
                     GameCanvas.stage = 0;
                     GameCanvas.animPhase = 0;
                     GameCanvas.bubbleY = 0;
                     GameCanvas.animFrame2 = 0;
                     GameCanvas.ifCount = 0;
                     this.cursorRow = 8;
                     this.cursorCol = 3;
                     break;
                  }
                  case 42: {
                     this.releaseMenuPopups();
                     GameCanvas.subState = 1;
                     GameCanvas.bonusCount2 = 0;
                     GameCanvas.animFrame2 = 0;
                     GameCanvas.ifCount = 0;
                     GameCanvas.backgroundType = 0;
                     this.cursorRow = 8;
                     this.cursorCol = 6;
                     break;
                  }
               }
            }
            if (GameCanvas.subState == 1) {
               this.handleKey2(keyCode);
               break;
            }
            // colorMode 3 accepts only -7, which returns to play without a new game and loops
            // sound 8.
            if (GameCanvas.colorMode == 3) {
               if (keyCode == -7) {
                  GameCanvas.subState = 1;
                  GameCanvas.colorMode = 2;
                  this.isNewGame = false;
                  this.applyDifficulty();
                  this.playSound(8, true);
                  break;
               }
               break;
            }
            else if (GameCanvas.colorMode == 0) {
               // colorMode 0 is a four-entry menu, with bubbleX 0 to 3 marking the highlighted
               // entry and wrapping at both ends. Key -5 runs the same branch as the direct key
               // for that entry: -7 or '1' for 0, '2' for 1, '3' for 2 and '4' for 3.
               switch (keyCode) {
                  case -7: {
                     this.releaseTitleImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorKind == 107) {}
                     GameCanvas.bubbleX = 0;
                     GameCanvas.colorMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case 49: {
                     this.releaseTitleImages();
                     GameCanvas.bonusCount2 = 0;
                     if (GameCanvas.actorKind == 107) {}
                     GameCanvas.colorMode = 2;
                     GameCanvas.subState = 1;
                     this.applyDifficulty();
                     this.playSound(8, true);
                     break;
                  }
                  case -1: {
                     --GameCanvas.bubbleX;
                     if (GameCanvas.bubbleX < 0) {
                        GameCanvas.bubbleX = 3;
                        break;
                     }
                     break;
                  }
                  case -2: {
                     ++GameCanvas.bubbleX;
                     if (GameCanvas.bubbleX > 3) {
                        GameCanvas.bubbleX = 0;
                        break;
                     }
                     break;
                  }
                  case 52: {
                     this.cursorRow = 111;
                     break;
                  }
                  case 50: {
                     GameCanvas.bubbleX = 1;
                     GameCanvas.colorMode = 1;
                     GameCanvas.bonusCount2 = 1;
                     GameCanvas.levelPos = 0;
                     GameCanvas.optionIndex = 1;
                     break;
                  }
                  case 51: {
                     GameCanvas.bubbleX = 2;
                     GameCanvas.colorMode = 1;
                     GameCanvas.bonusCount2 = 3;
                     // Settings are edited on working copies: bestScores[1] goes to levelStart (0
                     // or 1), [6] to optionIndex (0 to 3) and [2] to difficultyLevel (0 to 2).
                     // They are written back only when -7 leaves the settings screen.
                     GameCanvas.levelStart = GameCanvas.bestScores[1];
                     GameCanvas.optionIndex = GameCanvas.bestScores[6];
                     GameCanvas.difficultyLevel = GameCanvas.bestScores[2];
                     break;
                  }
                  case -5: {
                     if (GameCanvas.bubbleX == 0) {
                        this.releaseTitleImages();
                        GameCanvas.bonusCount2 = 0;
                        if (GameCanvas.actorKind == 107) {}
                        GameCanvas.bubbleX = 0;
                        GameCanvas.colorMode = 2;
                        GameCanvas.subState = 1;
                        this.isNewGame = false;
                        this.applyDifficulty();
                        this.playSound(8, true);
                        break;
                     }
                     if (GameCanvas.bubbleX == 1) {
                        GameCanvas.colorMode = 1;
                        GameCanvas.bonusCount2 = 1;
                        GameCanvas.levelPos = 0;
                        GameCanvas.optionIndex = 1;
                        break;
                     }
                     if (GameCanvas.bubbleX == 2) {
                        GameCanvas.colorMode = 1;
                        GameCanvas.bonusCount2 = 3;
                        GameCanvas.levelStart = GameCanvas.bestScores[1];
                        GameCanvas.optionIndex = GameCanvas.bestScores[6];
                        GameCanvas.difficultyLevel = GameCanvas.bestScores[2];
                        break;
                     }
                     if (GameCanvas.bubbleX == 3) {
                        this.cursorRow = 111;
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
            else if (GameCanvas.colorMode == 1) {
               switch (keyCode) {
                  case -7: {
                     if (GameCanvas.bonusCount2 == 1) {
                        if (GameCanvas.levelPos == 1) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.cursorOffset = 0;
                           GameCanvas.colorMode = 1;
                           break;
                        }
                        if (GameCanvas.levelPos == 0) {
                           GameCanvas.levelPos = 0;
                           GameCanvas.optionIndex = 0;
                           GameCanvas.colorMode = 0;
                           break;
                        }
                        break;
                     }
                     else {
                        // colorMode is always 1 in this branch, so this guard never breaks. Any
                        // bonusCount2 other than 1 copies the working values back into bestScores
                        // and saves.
                        if (GameCanvas.bonusCount2 != 3 && GameCanvas.colorMode != 1) {
                           break;
                        }
                        GameCanvas.bestScores[1] = GameCanvas.levelStart;
                        GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                        GameCanvas.bestScores[2] = GameCanvas.difficultyLevel;
                        GameCanvas.levelStart = 0;
                        GameCanvas.optionIndex = 0;
                        GameCanvas.difficultyLevel = 0;
                        this.saveRecords();
                        GameCanvas.levelPos = 0;
                        GameCanvas.colorMode = 0;
                        break;
                     }
                  }
                  case -5: {
                     switch (GameCanvas.bonusCount2) {
                        case 1: {
                           if (GameCanvas.colorMode == 0) {
                              GameCanvas.colorMode = 1;
                              GameCanvas.levelPos = 0;
                              GameCanvas.optionIndex = 1;
                              break;
                           }
                           if (GameCanvas.colorMode == 1 && GameCanvas.levelPos == 0) {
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
                  case -1: {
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
                  case -2: {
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
                  case -3: {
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
                           // A volume change enables playSound by setting bonusCount to 1, and it
                           // takes effect at once. The step goes straight into bestScores[6], and
                           // logoTargetY becomes 20 times the step; step 3 gives 60, which
                           // playSound turns into 100.
                           this.bonusCount = 1;
                           --GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex < 0) {
                              GameCanvas.optionIndex = 3;
                           }
                           GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                           GameCanvas.logoTargetY = 20 * GameCanvas.bestScores[6];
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
                  case -4: {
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
                           this.bonusCount = 1;
                           ++GameCanvas.optionIndex;
                           if (GameCanvas.optionIndex > 3) {
                              GameCanvas.optionIndex = 0;
                           }
                           GameCanvas.bestScores[6] = GameCanvas.optionIndex;
                           GameCanvas.logoTargetY = 20 * GameCanvas.bestScores[6];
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
                  case 49: {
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
                  case 50: {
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
                  case 51: {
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
            InputStream stream = this.getClass().getResourceAsStream("/res/img/" + name + ".mpng");
            while (i < start) {
                // The length comes low byte first. Bytes 16 and 2 give 16 + 2 * 256 = 528 data
                // bytes to skip before the next entry.
                stream.skip(stream.read() | stream.read() << 8);
                ++i;
            }
            // Because this is a do-while, at least one entry is always read, so a count of 0 still
            // loads entry start.
            do {
                int length = (stream.read() | stream.read() << 8);
                final byte[] data = new byte[length];
                stream.read(data, 0, length);
                images[i] = Image.createImage(data, 0, length);
                ++i;
            } while (i < start + count);
            stream.close();
        }
        catch (Exception ex) {
            System.out.println("Images Loading Fail");
        }
    }
   
   public void loadTitleImages() {
      try {
         // Collecting first gives images dropped by the release methods a chance to be reclaimed
         // before new ones are decoded. The other loaders do the same.
         System.gc();
         this.loadImages(GameCanvas.spriteImages2, "TitleTile", 0, 48);
         this.loadImages(GameCanvas.wolfImages, "gameText", 0, 31);
         this.loadImages(GameCanvas.buttonImages, "npc", 0, 51);
         this.loadImages(GameCanvas.cloudImages, "player", 0, 28);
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
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 8);
         this.loadImages(GameCanvas.digitImages3, "menuNum", 0, 10);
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
         this.loadImages(GameCanvas.houseImages, "s1_back", 0, 47);
      }
      catch (Exception ex) {
         System.out.println("Back Image Loading Fail!");
      }
   }
   
   public void loadSnowBackground() {
      try {
         System.gc();
         this.loadImages(GameCanvas.ballImages, "s3_back", 0, 31);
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
         this.menuImage = Image.createImage("/res/img/menu.png");
         this.gameOverImage = Image.createImage("/res/img/pause.png");
         this.backgroundImage = Image.createImage("/res/img/re.png");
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
         this.loadImages(GameCanvas.tileImages, "obj", 0, 28);
      }
      catch (Exception ex) {
         System.out.println("gameimages2 Fail!");
      }
   }
   
   public void loadPlayerImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.digitImages, "numberImg", 0, 11);
         this.loadImages(GameCanvas.comboNumImages, "comboNum2", 0, 10);
         this.loadImages(GameCanvas.menuImages, "menuText", 30, 1);
         this.loadImages(GameCanvas.characterImages, "wolf", 0, 18);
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
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 8);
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
   
   public void loadEndImages() {
      try {
         System.gc();
         this.loadImages(GameCanvas.bubbleImages, "popup", 0, 16);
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
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseMenuImages() {
      for (int i = 0; i < 43; ++i) {
         if (GameCanvas.menuImages[i] != null) {
            GameCanvas.menuImages[i] = null;
         }
      }
      for (int j = 0; j < 8; ++j) {
         GameCanvas.bubbleImages[j] = null;
      }
      GameCanvas.backBuffer2 = null;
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
      GameCanvas.backBuffer2 = null;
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
   
   public void releaseMenuPopups() {
      for (int i = 0; i < 8; ++i) {
         GameCanvas.bubbleImages[i] = null;
      }
      for (int j = 8; j < 16; ++j) {
         if (GameCanvas.bubbleImages[j] != null) {
            GameCanvas.bubbleImages[j] = null;
         }
      }
      GameCanvas.menuImages[22] = null;
      GameCanvas.menuImages[23] = null;
      GameCanvas.menuImages[39] = null;
      GameCanvas.menuImages[26] = null;
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseTitleImages() {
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
         GameCanvas.bubbleImages[j] = null;
      }
   }
   
   public void releaseCreditsImages() {
      for (int i = 55; i < 66; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      GameCanvas.menuImages[27] = null;
      GameCanvas.backBuffer2 = null;
      GameCanvas.offscreenGraphics = null;
   }
   
   public void releaseStage1Background() {
      for (int i = 0; i < 47; ++i) {
         if (GameCanvas.houseImages[i] != null) {
            GameCanvas.houseImages[i] = null;
         }
      }
   }
   
   public void releaseSnowBackground() {
      for (int i = 0; i < 31; ++i) {
         GameCanvas.ballImages[i] = null;
      }
   }
   
   public void releaseBlockImages() {
      for (int i = 0; i < 6; ++i) {
         GameCanvas.blockImages[i] = null;
      }
      this.menuImage = null;
      this.gameOverImage = null;
   }
   
   public void releaseGameInfoObjects() {
      for (int i = 0; i < 86; ++i) {
         if (GameCanvas.spriteImages[i] != null) {
            GameCanvas.spriteImages[i] = null;
         }
      }
      for (int j = 0; j < 26; ++j) {
         GameCanvas.tileImages[j] = null;
      }
   }
   
   public void releasePlayerImages() {
      for (int i = 0; i < 11; ++i) {
         GameCanvas.digitImages[i] = null;
      }
      for (int j = 0; j < 10; ++j) {
         GameCanvas.comboNumImages[j] = null;
      }
      GameCanvas.menuImages[30] = null;
      for (int k = 0; k < 18; ++k) {
         GameCanvas.characterImages[k] = null;
      }
   }
   
   public void emptyHook2() {
   }
   
   /**
    * Replaces any current music with tune soundIndex. Nothing plays while bonusCount is 0 or while
    * the stored volume step bestScores[6] is 0.
    */
   public void playSound(final int soundIndex, final boolean loop) {
      if (this.bonusCount == 0) {
         return;
      }
      try {
         if (GameCanvas.bestScores[6] == 0) {
            return;
         }
         // When bestScores[1] is 0 and cursorRow is 6, only sound 8 may play outside stages 9 and
         // 10.
         if (GameCanvas.bestScores[1] == 0 && this.cursorRow == 6 && GameCanvas.stage != 9 && GameCanvas.stage != 10 && soundIndex != 8) {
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
         VolumeControl vol = (VolumeControl)((Controllable)this.musicPlayer).getControl("VolumeControl");
         // map the stored volume step to the actual player level
         if (GameCanvas.logoTargetY == 20) {
        	 GameCanvas.logoTargetY = 30;
         }
         else if (GameCanvas.logoTargetY == 40) {
        	 GameCanvas.logoTargetY = 70;
         }
         else if (GameCanvas.logoTargetY == 60) {
        	 GameCanvas.logoTargetY = 100;
         }
         // The mapping above writes back into logoTargetY. A later call therefore sees 30, 70 or
         // 100 and passes it through unchanged. For example, step 2 is stored as 40 and becomes 70
         // here; step 0 stays 0.
         vol.setLevel(GameCanvas.logoTargetY);
         System.out.println("mVolLevel============================" + GameCanvas.logoTargetY);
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
     * A nonzero even animTick selects the snow set (backgroundType 6); 0 or an odd value selects
     * stage 1 (type 0). For example, 2 and 4 give snow, while 0 and 3 give stage 1. The other set
     * is released before loading, so both are not requested at once.
     */
    private void updateBackground() {
        if (GameCanvas.animTick != 0 && GameCanvas.animTick % 2 == 0) {
            releaseStage1Background();
            GameCanvas.backgroundType = 6;
            loadSnowBackground();
        } else {
            releaseSnowBackground();
            GameCanvas.backgroundType = 0;
            loadStage1Background();
        }
    }
}
