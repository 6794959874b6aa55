import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu canvas. Most menu state is static, so every instance shares one cursor, page, option and
 * score set.
 */
class GameCanvas extends Canvas implements Runnable {
   static final byte MODE_NONE = 0;
   /**
    * The row is chosen by bonusCount2, and only column 1 is read here, so there must be a row for
    * every panel that reads it.
    */
   public final int[][] offsets = {{80, 53}, {80, 57}, {80, 70}, {120, 112}, {0, 0}};
   // first and last help text line of each help page
   public final int[][] pageRanges = {{0, 3}, {4, 7}, {8, 11}, {12, 15}, {16, 19}, {20, 23}, {24, 27}, {28, 31}, {32, 35},
         {36, 39}, {40, 43}};

   private Font font;
   private boolean hideFooter = false;
   public static Image[] menuImages = new Image[43];
   public static Image[] bubbleImages = new Image[16];
   public static Image[] spriteImages = new Image[86];
   public static Image[] digitImages3 = new Image[10];
   /**
    * The score panel draws only entries 5, 4 and 3, in that order.
    */
   public static int[] bestScores = new int[10];
   public static int screenWidth;
   public static int screenHeight;
   public static int bonusCount2;
   public static int levelPos;
   public static int optionIndex;
   public static int difficultyLevel;
   public static int cursorOffset;
   public static int subState;
   public static int drawX;
   public static int colIndex;
   public static int boardColumn;
   public static int gridX;
   public static int gridY;
   public static int chapterIndex;
   boolean flag;
   int bonusCount;
   int actionDelay;

   /**
    * Paints the menu panel chosen by bonusCount2. Nothing is drawn unless subState is 0.
    * getImageSize with 1 feeds x offsets and with 2 feeds y offsets.
    */
   public void drawScreen( Graphics g ) {
      if( subState == 0 ) {
         // Recomputed on every call because the branches below advance gridY while drawing.
         // Without this the panel would creep down each repaint. Example: screenHeight 208 gives
         // (208 - 110) / 2 = 49, plus the bubbleImages[0] size.
         gridY = ( screenHeight - 110 ) / 2 + getImageSize( bubbleImages[0], 2 );
         // The 140 px panel is centred. Example: screenWidth 176 gives gridX = 18 + 11 = 29.
         gridX = ( screenWidth - 140 ) / 2 + 11;

         // panel frame: corners, top, bottom and side edges
         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY - 11 - 20, bubbleImages[0] );
         // Top edge tiles run every 11 px from gridX - 20 up to but not past gridX + 138.
         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 11 ) {
            drawImageSimple( g, drawX, gridY - 11 - 20, bubbleImages[1] );
         }

         for( drawX = gridX - 20; drawX < gridX + 118 + 20; drawX += 10 ) {
            drawImageSimple( g, drawX, gridY + 110 + 20, bubbleImages[6] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( bubbleImages[0], 1 ) + 118 + 20, gridY - 11 - 20, bubbleImages[2] );

         // drawX is reused here as a y coordinate for the left and right edge tiles.
         for( drawX = gridY - 20; drawX < gridY + 110 + 20; drawX += 11 ) {
            drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, drawX, bubbleImages[3] );
            drawImageSimple( g, gridX + 118 + 20, drawX, bubbleImages[4] );
         }

         drawImageSimple( g, ( screenWidth - 140 ) / 2 - 20, gridY + 110 + 20, bubbleImages[5] );
         drawImageSimple( g, ( screenWidth - 140 ) / 2 + getImageSize( bubbleImages[0], 1 ) + 118 + 20, gridY + 110 + 20, bubbleImages[7] );
         setColorByCode( g, 93 );
         fillRectCoords( g, gridX - 20, gridY - 20, gridX + 118 + 20, gridY + 110 + 20 );
         g.setColor( 0, 0, 0 );
         g.setFont( font );
         // Panels 0, 1, 3, 4 and 5 have content. Any other value leaves only the frame and fill.
         switch( bonusCount2 ) {
            case 0: {
               // optionIndex 1 or 2 puts the cursor on the first or second row. The final else
               // places it from levelPos instead.
               if( optionIndex == 1 || optionIndex == 2 ) {
                  drawImageSimple( g, gridX + 30, gridY + 6, menuImages[0] );
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + 16, menuImages[35] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + getImageSize( menuImages[8], 2 ) + 16, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 20, gridY + 6 + 20 + 15, digitImages3[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[25] );
                  drawImageSimple( g, gridX + 20, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, digitImages3[2] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 22 + 15, menuImages[24] );
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               } else if( optionIndex == 3 ) {
                  g.setColor( 128, 64, 192 );
                  g.setFont( font );
                  // gridY is advanced between lines, so the three rows land at gridY + 20, gridY +
                  // 48 and gridY + 79 of the value on entry.
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 15, "要删除" );
                  gridY += 18;
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 25, "保存的游戏吗？" );
                  gridY += 21;
                  g.setColor( 255, 255, 255 );
                  g.setFont( font );
                  drawText( g, gridX + 19 + 10 - 20, gridY + 5 + 35, "*:是      #:不" );
               } else {
                  drawImageSimple( g, gridX + 30, gridY + 6, menuImages[0] );
                  if( levelPos == 0 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + 16, menuImages[35] );
                  } else if( levelPos == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 28 + getImageSize( menuImages[8], 2 ) + 16, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 20 - 1, gridY + 6 + 20 + 15, digitImages3[1] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 6 + 20 - 1 + 15, menuImages[7] );
                  drawImageSimple( g, gridX + 20 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 23 + 15, digitImages3[2] );
                  drawImageSimple( g, gridX + 20 + 13 - 1, gridY + 5 + getImageSize( menuImages[8], 2 ) + 22 + 15, menuImages[8] );
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               }
               break;
            }
            case 1: {
               if( levelPos == 0 ) {
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, gridX + 5, gridY + 4 + 10 + 12, menuImages[35] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, gridX + 5, gridY + 6 + 10 + getImageSize( menuImages[16], 2 ) + 12, menuImages[35] );
                  } else if( optionIndex == 3 ) {
                     drawImageSimple( g, gridX + 5, gridY + 6 + 10 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 12, menuImages[35] );
                  }

                  drawImageSimple( g, gridX + 15 + 3, gridY + 4 + 20, digitImages3[1] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + 20, menuImages[16] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 4 + 20, digitImages3[2] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + 20, menuImages[1] );
                  drawImageSimple( g, gridX + 15 + 3, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 4 + 20, digitImages3[3] );
                  drawImageSimple( g, gridX + 15 + 17, gridY + 2 + getImageSize( menuImages[16], 2 ) + 2 + getImageSize( menuImages[1], 2 ) + 2 + 20, menuImages[17] );
                  // hideFooter suppresses the corner icon only on panels 1 and 3.
                  if( !hideFooter ) {
                     drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
                  }
               } else {
                  if( optionIndex == 1 ) {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[16], 1 ) ) / 2, gridY, menuImages[16] );
                  } else if( optionIndex == 2 ) {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[1], 1 ) ) / 2, gridY, menuImages[1] );
                  } else {
                     drawImageSimple( g, ( screenWidth - getImageSize( menuImages[17], 1 ) ) / 2, gridY, menuImages[17] );
                  }

                  // The step uses the height of menuImages[16] whichever title was drawn.
                  gridY = gridY + 2 + getImageSize( menuImages[16], 2 );
                  if( optionIndex != 3 ) {
                     // Each page shows pageRanges[cursorOffset] lines, both ends inclusive, 18 px
                     // apart. cursorOffset must be 0..10 and helpTexts needs at least 44 lines.
                     for( drawX = pageRanges[cursorOffset][0]; drawX < pageRanges[cursorOffset][1] + 1; drawX++ ) {
                        drawText( g, gridX + 8 - 20, gridY + 8, helpTexts[drawX] );
                        gridY += 18;
                     }
                  } else if( optionIndex == 3 ) {
                     // some help lines get sprite illustrations beside them
                     for( drawX = pageRanges[cursorOffset][0]; drawX < pageRanges[cursorOffset][1] + 1; drawX++ ) {
                        drawText( g, gridX - 15, gridY + 12, helpTexts[drawX] );
                        // Sprites sit to the right of the line and are placed from gridY before
                        // its 18 px step. Only lines 25, 27, 29, 31 and 33 get them.
                        switch( drawX ) {
                           case 25: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 4 + 35, gridY - 15 + 4 + 8, spriteImages[23] );
                              break;
                           }
                           case 27: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[26] );
                              break;
                           }
                           case 29: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[29] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 4 + 35, gridY - 15 + 4 + 8, spriteImages[27] );
                              break;
                           }
                           case 31: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[24] );
                              break;
                           }
                           case 33: {
                              drawImageSimple( g, gridX + 8 + 98 - 30 + 35, gridY - 15 + 8, spriteImages[28] );
                              drawImageSimple( g, gridX + 8 + 98 - 19 - 12 + 3 + 35, gridY - 15 + 2 + 8, spriteImages[25] );
                           }
                        }

                        gridY += 18;
                     }
                  }

                  if( !hideFooter ) {
                     drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
                  }

                  // page arrows, shown while there is a previous or next page
                  if( optionIndex == 1 ) {
                     // The arrow bounds fix each section's pages: 0-1 here, 3-5 and 6-9 below. The
                     // previous arrow shows above the first page and the next arrow below the
                     // last.
                     if( cursorOffset > 0 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 1 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  } else if( optionIndex == 2 ) {
                     if( cursorOffset > 3 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 5 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  } else {
                     if( cursorOffset > 6 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2, gridY + 6 + 5, menuImages[19] );
                     }

                     if( cursorOffset < 9 ) {
                        drawImageSimple( g, ( screenWidth - 21 ) / 2 + 10, gridY + 6 + 5, menuImages[20] );
                     }
                  }
               }
               break;
            }
            case 3: {
               // With no bonusCount, optionIndex is cleared, so no step bar is drawn below.
               if( bonusCount == 0 ) {
                  optionIndex = 0;
               }

               // A levelPos of 0 is written back as 1 before the cursor is placed, and the change
               // stays in the static field.
               if( levelPos == 0 ) {
                  levelPos = 1;
               }

               if( levelPos == 0 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + 20, menuImages[35] );
               } else if( levelPos == 1 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 23, menuImages[35] );
               } else if( levelPos == 2 ) {
                  drawImageSimple( g, gridX + 6, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 23, menuImages[35] );
               }

               drawImageSimple( g, gridX + 35, gridY + 6, menuImages[2] );
               drawImageSimple( g, gridX + 8 + getImageSize( menuImages[35], 1 ), gridY - 1 + getImageSize( menuImages[2], 2 ) + 1 + getImageSize( menuImages[28], 2 ) + 22, menuImages[9] );
               drawImageSimple( g, gridX + 8 + getImageSize( menuImages[35], 1 ), gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[10] );
               // boardColumn and colIndex hold the bar origin on this panel.
               boardColumn = gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8;
               colIndex = gridY + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + 22;
               // one small bar per selected step
               if( optionIndex == 1 ) {
                  // Bars are 7 px wide with a 2 px gap, starting at boardColumn, boardColumn + 9
                  // and boardColumn + 18.
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
               } else if( optionIndex == 2 ) {
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2, colIndex, boardColumn + 7 + 2 + 7, colIndex + 5 );
               } else if( optionIndex == 3 ) {
                  fillRectCoords( g, boardColumn, colIndex, boardColumn + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2, colIndex, boardColumn + 7 + 2 + 7, colIndex + 5 );
                  fillRectCoords( g, boardColumn + 7 + 2 + 7 + 2, colIndex, boardColumn + 7 + 2 + 7 + 2 + 7, colIndex + 5 );
               }

               // Any difficultyLevel other than 0 or 1 shows menuImages[15].
               if( difficultyLevel == 0 ) {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[13] );
               } else if( difficultyLevel == 1 ) {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[14] );
               } else {
                  drawImageSimple( g, gridX + 2 + getImageSize( menuImages[9], 1 ) + getImageSize( menuImages[35], 1 ) + 3 + 8, gridY - 1 + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[2], 2 ) + getImageSize( menuImages[9], 2 ) + 20, menuImages[15] );
               }

               if( !hideFooter ) {
                  drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               }

               // bonusCount2 is 3 in this branch, so offsets[3][1] = 112 applies and both arrows'
               // bottom edges sit at gridY + 132.
               drawImageSimple( g, ( screenWidth - 10 ) / 2 - 34 + 22 + 5, gridY + offsets[bonusCount2][1] - getImageSize( menuImages[19], 2 ) + 37 - 17, menuImages[19] );
               drawImageSimple( g, ( screenWidth - 10 ) / 2 + 10 - 34 + 22 + 5, gridY + offsets[bonusCount2][1] - getImageSize( menuImages[20], 2 ) + 37 - 17, menuImages[20] );
               break;
            }
            case 4: {
               // three score rows, digits drawn right to left
               gridY += 18;
               drawImageSimple( g, gridX, gridY, menuImages[39] );
               // Digits are right-aligned, and each place moves left by the widths of the digit
               // images already drawn. With screenWidth 176 the right edge is 38 + 110 = 148. Five
               // places show 0..99999; higher digits are dropped, and a negative score gives a
               // negative array index.
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 1 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[5] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[5] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[5] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[7] );
               // In this row and the next, the ones place always shows the 0 image, whatever the
               // score's last digit.
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[4] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[4] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[4] / 10000 % 10] );
               gridY += 22;
               drawImageSimple( g, gridX + 2, gridY + 1, menuImages[8] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) + 10, gridY + 2, digitImages3[0] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 10 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 100 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 1000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 1000 % 10] );
               drawImageSimple( g, ( screenWidth - 100 ) / 2 + 20 + 80 - getImageSize( digitImages3[0], 1 ) - getImageSize( digitImages3[bestScores[3] / 10 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 100 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 1000 % 10], 1 ) - getImageSize( digitImages3[bestScores[3] / 10000 % 10], 1 ) + 10, gridY + 2, digitImages3[bestScores[3] / 10000 % 10] );
               gridY += 22 + 6;
               drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
               break;
            }
            case 5: {
               g.setColor( 0, 0, 0 );
               g.setFont( font );
               drawImageSimple( g, ( screenWidth - getImageSize( menuImages[16], 1 ) ) / 2, gridY, menuImages[4] );
               gridY = gridY + 2 + getImageSize( menuImages[16], 2 );
               g.setColor( 16777215 );
               // scrolling credits text, clipped to the panel
               g.setClip( gridX, gridY, gridX * 2, gridY - 30 );
               for( int i = 0; i < creditTexts.length; ++i ) {
                  // Each line starts gridY px below the clip top and rises by actionDelay.
                  g.drawString( creditTexts[i], gridX, gridY * 2 + i * font.getHeight() - actionDelay, 0 );
               }

               // Scrolls 3 px per repaint, so speed follows the repaint rate. It wraps once the
               // whole text plus gridY has passed: 10 lines of 16 px with gridY 60 reset at 220.
               actionDelay += 3;
               if( actionDelay >= creditTexts.length * font.getHeight() + gridY ) {
                  actionDelay = 0;
               }

               // Restores the full clip; otherwise the footer icon and any later drawing would be
               // cut to the credits area.
               g.setClip( 0, 0, getWidth(), getHeight() );
               drawImageSimple( g, screenWidth - 27, screenHeight - 15, menuImages[29] );
            }
         }
      }
   }
}
