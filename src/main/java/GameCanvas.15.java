import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class GameCanvas extends Canvas implements Runnable {
    boolean running = false;
    public static Graphics offscreenGraphics = null;
    public static Image backBuffer2 = null;
    public static ThreePigs game = null;
    static final byte MODE_NONE = 0;
    static final byte MODE_SNAPGAIN = 2;
    static final int FIFTY_TWO = 52;
    public static Image[] digitImages = new Image[11]; 
    //必须得用数字数组来获取多变的分数和次数，所以重新用了一个png
    Image[] buttonImages2 = new Image[2];
    public static int[] bestScores = new int[10];
    public Player player; 
    private int cursorRow;//用于控制进入游戏后的连续按键
    public static int screenWidth;
    public static int screenHeight;
    public static int tileWidth;
    public static int stage;
    public static int pauseFlag;
    public static int drawX;
    /**
     * Five rows of six columns. advanceColumn reaches a column as selectedCol - 1.
     */
    public static int[][] tileGrid = new int[5][6];
    public static int originX2;
    public static int rowIndex;
    public static int selectedCol;
    public static int activeCount;
    public static int animState;
    public static int animFrame4;
    public static int delay;
    public static int actorX;
    public static int actorY;
    public static int difficulty;
    public static int blueValue;
    public static int tickCount;
    public static int lives;
    public static int hitFlag;
    public static int animFlag;
    public static int animFrames;
    public static int musicVolume;
    public static int extraCounter;
    public static int extraState;
    public static int extraFlag;
    public static int boardMode;
    public static int lastScore;
    public static int boardTop2;
    public static int boardRight2;
    public static int boardBottom2;
    public static int chapterIndex;
    public static int pieceSpeedB;
    public static int confirmIndex;
    public static int blinkPhase;
    public static int charX;
    public static int charY;
    public static int dialogIndex;
    public static int dialogCount;
    public static int hitResult;
    public static int counter2;
    //-----------------------------------------------------
    //---------------------------------------------------
    //----------------------------------------------------
    void updateLevel() {
        //处于自由模式时，背景不发生变化，只有普通小猪存在
        if (boardMode != 1) {
            //每5个普通小猪生成一个BOSS--------------------------------------
            //记录tickCount出现的最高值
            if (tickCount > bestScores[5]) {
                bestScores[5] = tickCount;
            }
            if (tickCount % 5 == 2 || tickCount % 5 == 3) {
                // The previous kind is kept in blueValue before actorKind is replaced, because
                // resetState later dispatches on blueValue.
                blueValue = actorKind;
                actorKind = 105; //铁甲
                animFrame4 = 8;
            } else if (tickCount % 5 == 4) {
                pauseFlag = 0; //不显示转向
                hitFlag = 0;
                animFlag = 1;
                animFrames = 4;
                altSprite = 4;
                delay = 8;
                musicVolume = 2;
                //动画开始
                blueValue = actorKind;
                actorKind = 107; //变身
            } else if (tickCount % 5 == 0 && tickCount > 0) {
                pauseFlag = 1; //显示转向
                animFlag = 1;
                animState = 5;
                advanceStage();
                musicVolume = 2;
                if (actorKind == 100) {  //普通兔
                    selectedCol = 1;
                    actorKind = 108; //替身
                    animFrame4 = 27;
                } else {
                    blueValue = 108;
                }
            } else if (lives==2) {
                blueValue = actorKind;
                actorKind = 109; //血红
                animFrame4 = 23;
            } else if (blueValue == 111) {
                pauseFlag = 1; //显示转向
                animState = 5;
                selectedCol = 1;
                actorKind = 111;
                animFrame4 = 31;
            } else if (actorKind == 112) {
                actorKind = 112; //庆祝
            } else if (blueValue == 113) {
                actorKind = 113; //商店
                if (difficulty == 20) {
                    animFrame4 = 20;
                } else {
                    animFrame4 = 42;
                }
                if (activeCount < 1) {
                    advanceStage();
                } else {
                    pauseFlag = 0; //不显示转向
                }
            } else if (actorKind == 110) {
                animFrame4 = 9; //转变
            } else {
                pauseFlag = 0; //不显示转向
                advanceStage();
            }
        }
    }
   //------------------------------------------------------------------
   //------------------------------------------------------------------
   //------------------------------------------------------------------
    void resetState() {
        // Restores the kind recorded in blueValue. Any value other than 108, 111, 112 or 113 falls
        // to kind 100 and sets blueValue to 116, so a repeated call also takes the last branch.
        // Difficulty 20 picks a different frame in the shop and default branches.
        if (blueValue == 108) {
            //替身
            selectedCol = 1; 
            actorKind = 108;
            animFrame4 = 27;
            animFlag = 1;
        } else if (blueValue == 111) {
            animState = 5;
            selectedCol = 1;
            animFrame4 = 31;
            actorKind = 111;
        } else if (blueValue == 112) {
            //用庆祝 
            animFrame4 = 14;
            actorKind = 112;
        } else if (blueValue == 113) {
            //用商店 
            
            if (difficulty == 20) {
                animFrame4 = 20;
            } else {
                animFrame4 = 42;
            }
            
            actorKind = 113;
        } else {
            if (difficulty == 20) {
                animFrame4 = 0;
            } else {
                animFrame4 = 37;
            }
            blueValue = 116; //出场
            actorKind = 100;
        }
    }

    public static int branchCount;
    public static int actorKind;

    void advanceColumn() {
        // Columns are counted from 1 here, so the cell for selectedCol is
        // tileGrid[rowIndex][selectedCol - 1]. A negative cell marks a free slot, and the switch
        // stores its magnitude in branchCount. A value below -5 leaves branchCount as it was.
        // drawX only bounds the scan to six steps, and since it is a static field it stays changed
        // afterwards.
        switch (actorKind) {
            case 108:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            // Left edge of the slot plus 8. With tileWidth 17, originX2 0 and
                            // selectedCol 3 this gives 42.
                            actorX = (selectedCol - 1) * tileWidth + originX2 + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            hitResult = 0;
                            lives = 0; //重新计数
                            return;
                        }
                        selectedCol++;
                    }
                }
                break;
            case 111:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            // Kind 111 reports the slot without setting actorX or clearing lives.
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            hitResult = 0;
                            return;
                        } else if (tileGrid[rowIndex][selectedCol - 1] > 0) {
                            selectedCol++;
                        }
                    }
                }
                break;
            case 118:
                if (selectedCol < 6) {
                    for (drawX = 0; drawX < 6; drawX++) {
                        //找空格的位置
                        if (tileGrid[rowIndex][selectedCol - 1] < 0) {
                            actorX = (selectedCol - 1) * tileWidth + originX2 + 8;
                            switch (tileGrid[rowIndex][selectedCol - 1]) {
                                case -5:
                                    branchCount = 5;
                                    break;
                                case -4:
                                    branchCount = 4;
                                    break;
                                case -3:
                                    branchCount = 3;
                                    break;
                                case -2:
                                    branchCount = 2;
                                    break;
                                case -1:
                                    branchCount = 1;
                                    break;
                            }
                            // Kind 118 returns without touching hitResult or lives.
                            return;
                        }
                        selectedCol++;
                    }
                }
                break;
        }


    }

    /**
     * When activeCount is below 1, the decrement and the final increment cancel, so only stage
     * changes. Otherwise rowIndex grows by one. With rowIndex 1 and activeCount 0, the check sees
     * 0 and sets stage 5, and rowIndex ends at 1 again.
     */
    void moveRow() {
        if (activeCount < 1) {
            
            rowIndex--;
            if(rowIndex<1) {
                stage =5;
            }else{
                stage =6;
            }  
            
        }
        rowIndex++;
    }

    int continRow;
    public static int energy;
    public static int score;
    
    //------------------------------------------------------------------
    
    //------------------------------------------------------------------
    
    //------------------------------------------------------------------
    void updateTurn() {
        
            // Energy changes are integer percentages of maxEnergy. With 56, hitResult 2 adds 6,
            // hitResult 0 removes 2 and anything else adds 1. With 78 the amounts are 9, 3 and 2.
            int maxEnergy=56;
                
                if(tileWidth==17){
                    maxEnergy=56;
                }else{
                    maxEnergy=78;
                }
            
        // hitResult 2 breaks the streak and is counted in lives. The third and fourth in a row
        // each cost 100 points, and score never drops below 0.
        if (hitResult == 2) {
            tickCount = 0;
            lives++;
            energy+=Math.abs(12*maxEnergy/100);
            if(energy>maxEnergy) {
                energy = maxEnergy;
            }
            if(lives==3||lives==4) {                            
                if (score < 100) {
                
                    score = 0;
                } else {
                    score -= 100;
                }
            
            }
        } else if (hitResult == 0) {
            tickCount++; //连续次数
            lives = 0; //计数归0
            energy-=Math.abs(4*maxEnergy/100);
            if(energy<0) {
                energy=0;
            }
            
            // Streak bonus: the first five give 50, 50, 100, 200 and 400, and every later one
            // gives 100. Five in a row therefore total 800.
            if (tickCount == 1||tickCount==2) {
                score += 50;
            } else if (tickCount == 3) {
                score += 100;
            } else if (tickCount == 4) {
                score += 200;
            } else if (tickCount == 5) {
                score += 400;
            } else if (tickCount > 5) {
                score += 100;
            }

        } else {
            
            // Any other hitResult resets both counters and gives 20 points.
            tickCount = 0;
            lives = 0; //计数归0
            energy+=Math.abs(3*maxEnergy/100);
            if(energy>maxEnergy) {
                energy=maxEnergy;
            }
            score += 20;
        }
    }

    public static int altSprite;
    public static int sideFlag; //0表示站在左边，1表示站在右边
    public static int pieceMode;
    
    
    void animateCursor() {
        
        // blinkPhase alternates between 19 and 20 on every call, whatever pieceMode is.
        if (blinkPhase == 19) {
            blinkPhase = 20;
        } else {
            blinkPhase = 19;
        }
        switch (pieceMode) {
            case 1:
                //一左一右显示2个小猪
                if (sideFlag == 0) {
                    // Three calls complete the move. At confirmIndex 0 the piece is placed at its
                    // start corner, at 1 it takes one step, and at 2 pieceMode is cleared and
                    // counter2 is set for placeCursor.
                    if (confirmIndex > 1) {
                        confirmIndex = 0;
                        chapterIndex = 11;
                        stage = 3;
                        pieceMode = 0;
                        counter2 = 1;
                    } else {
                        if (confirmIndex == 0) {
                            charX = lastScore - 15;
                            charY = boardTop2 - 17;
                        } else if (confirmIndex == 1) {
                            // The horizontal step is taken only while the piece is short of the
                            // target and charX is above 0. The vertical step is always taken.
                            if (charX + 10 < actorX - 28 && charX > 0) {
                                charX += dialogIndex + 4;
                            }
                            charY -= dialogCount + 3;
                        }
                        confirmIndex++;
                    }
                } else {
                    if (confirmIndex > 1) {
                        confirmIndex = 0;
                        pieceSpeedB = 1;
                        pieceMode = 0;
                        stage = 3;
                        counter2 = 1;
                    } else {
                        if (confirmIndex == 0) {
                            charX = boardRight2;
                            charY = boardBottom2 - 17;
                        } else if (confirmIndex == 1) {
                            // Mirror of the left-side rule: the step is taken only while the piece
                            // is short of the target and its right edge is past screenWidth.
                            if (charX - 10 < actorX + 28 && charX + 17 > screenWidth) {
                                charX -= dialogIndex + 4;
                            }
                            charY -= dialogCount + 3;
                        }
                        confirmIndex++;
                    }
                }
                break;
            case 2:
                pauseFlag = 0; //不显示转向
                if (chapterIndex == 14) {
                    chapterIndex = 18;
                    
                } else {
                    chapterIndex = 14;      
                }
                // confirmIndex reaches 4 on the fourth call. That call ends the mode and overrides
                // the toggle with chapterIndex 12.
                if (++confirmIndex > 3) {
                    confirmIndex = 0;
                    chapterIndex = 12;
                    pieceMode = 0;
                    
                }
                break;
            case 3:
                pauseFlag = 0; //不显示转向
                if (chapterIndex == 2) {
                    chapterIndex = 7;
                } else {
                    chapterIndex = 2;
                }
                // Same four-call pattern, but chapterIndex stays at whatever the last toggle set.
                if (++confirmIndex > 3) {
                    confirmIndex = 0;
                    pieceSpeedB = 0;
                    pieceMode = 0;
                }
                break;

            case 4:
                pauseFlag = 1; //显示转向
                if (chapterIndex == 13) {
                    chapterIndex = 18;
                } else {
                    chapterIndex = 13;
                }
                if (pieceSpeedB == 3) {
                    pieceSpeedB = 7;
                } else {
                    pieceSpeedB = 3;
                }
                // Mode 4 never clears pieceMode. confirmIndex just cycles from 0 to 3.
                if (confirmIndex < 3) {
                    confirmIndex++;
                } else {
                    confirmIndex = 0;
                }
                break;
        }
    }

    void placeCursor() {
        // Runs once per finished mode-1 move, since counter2 is cleared here and set only when
        // such a move ends.
        if (counter2 == 1) {
            charY = actorY - 30;
            
            charX = actorX - 5;
            stage = 4;
            actorKind = 102;
            counter2 = 0;
            
            
        }
    }

    void initCursor() {
        //一左一右显示2个小猪
        if (sideFlag == 0) {
            charX = lastScore + 10;
            charY = boardTop2 +2;
            //计算距离除以2的值，用于逐步位移
            dialogIndex = Math.abs(((actorX - 28) - charX) / 2);
            dialogCount = Math.abs((charY - (actorY - 30)) / 2);
        } else {
            charX = boardRight2-6;
            charY = boardBottom2 - 17;
            dialogIndex = Math.abs(((charX) - (actorX + 28)) / 2);
            dialogCount = Math.abs((charY - (actorY - 30)) / 2);
        }
    }

    public void drawImageAt(int x, int y, Image image) {
        if (image == null) {
            return;
        }
    offscreenGraphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Graphics graphics, int x, int y, Image image) {
        if (image == null) {
            return;
        }
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
 
    
    public void drawImageSimple(Graphics g, int x, int y, Image img) {
        if (img == null) {
            return;
        }
        g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageOffset(Graphics graphics, int x, int y, Image image, int offsetX, int offsetY) {
        if (image == null) {
            return;
        }
        graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageAnchored(Graphics graphics, int x, int y, Image image, int anchor) {
        if (image == null) {
            return;
        }
    graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
    
    public void drawImageFlipped(Graphics graphics, int x, int y, Image image, int flipFlag, int offsetX, int offsetY) {
        if (image == null) {
            return;
        }
        if(flipFlag==0) {
            graphics.drawImage(image, x-offsetX, y-offsetY, Graphics.TOP | Graphics.LEFT);
        }else {
            // Mirrored drawing measures the offset from the right edge. Width 20 and offsetX 5 put
            // the left edge at x - 15.
            graphics.drawImage(image, x-(image.getWidth()-offsetX), y-offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawStringCentered(Graphics graphics, int x, int y, String text) {
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawText(Graphics graphics, int x, int y, String text) {
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static String currentText;

    public void setMessageInt(String tag, String arg2, int value) {
        currentText = Integer.toString(value);
    }
    
   public void setMessageText(String tag, String arg2, String text) {
        currentText = text;
    }

    public void drawBackground(Graphics g) {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT (16 + 4).
        g.drawImage(backBuffer2, 0, 0, 20);
    }

    public void fillRectCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.fillRect(startX, startY, endX-startX, endY-startY);
    }

    public void fillRoundRectCoords(Graphics g, int startX, int startY, int endX, int endY, int cornerRadius) {
        g.fillRoundRect(startX, startY, endX-startX, endY-startY, 5, 5);
    }

    public void drawRectCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.drawRect(startX, startY, endX-startX, endY-startY);
    }

    public void drawLineCoords(Graphics g, int startX, int startY, int endX, int endY) {
        g.drawLine(startX, startY, endX, endY);
    }

    public void clearScreenWhite(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    public void clearScreenBlack(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    public int getImageSize(Image image, int dimension) {
        // Any dimension other than 1 returns the height.
        if (dimension == 1) {
            return image.getWidth();
        }
        return image.getHeight();
    }

    public void setColorByCode(Graphics g, int colorCode) {
        // Codes not listed leave the current color unchanged.
        switch (colorCode) {
            case 0:
                g.setColor(255, 255, 255);
                break;
            case 1:
                g.setColor(234, 234, 234);
                break;
            case 3:
                g.setColor(0, 0, 0);
                break;               
            case 135:
               g.setColor(255, 240, 192); 
            break;
            case 86:
                g.setColor(192, 128,   0);
            break;
            
            //最深
            case 47:
                g.setColor(128,   0,   0);
            break;
            case 51:
                g.setColor( 128,64,0);
            break;
            case 122:
                g.setColor(255, 165, 132);  
            break;
                
          //最浅
            case 93:
                g.setColor(192, 160, 255);  
            break;
            
            //淡蓝
            case 69:
                g.setColor(128, 224, 255);
            break;
            case 98 :
                g.setColor(192, 224, 128);
            break;
        }
    }

    public void startMusic() {
        try {
            // The player is created and prefetched once, and later calls restart the same one. A
            // missing or unplayable file only prints a message.
            if (player == null) {
                player = Manager.createPlayer(getClass().getResourceAsStream("/G+.mid"), "audio/midi");
                player.prefetch();
            }
            
            player.start();
        } catch (Exception ex) {
            System.out.println("G+.mid,声音文件没有导入");
        }
    }
    
    public void stopMusic() {
        try {
            if (player != null) {
                player.stop();
                player.deallocate();
                player.close();
                // Cleared so the next startMusic builds a new player, since a closed Player cannot
                // be started again.
                player = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    
    
    int keyPressed =0;
    Image[] buttonIcons = new Image[4];
    Image exitImage;
    String[] exitLabels = {"确认退出","http://portal.example/go/home"};
    String[] connectLabels = {"确认联网","http://portal.example/go/home"};
    
    
    public void paintSplash(Graphics g){
        try{
            // The icons load once, keyed on exitImage being null. onKeyAction clears them, so they
            // are read again on the next paint.
            if(exitImage==null){
                int i=0;
                for(i=0;i<4;i++){
                    buttonIcons[i] = Image.createImage("/logo/0"+ i+".png");
                }
                exitImage = Image.createImage("/logo/exit.png");
            }
        }catch(Exception e){e.printStackTrace();}
        
        g.setColor(0);
        g.fillRect(0,0,screenWidth, screenHeight);

        // State 0 shows the text prompt and state 1 shows the exit image, with the button icons
        // swapped to match.
        switch(keyPressed){
            case 0:
            g.setColor(0xffffff);
            g.drawString(exitLabels[0],screenWidth/2,screenHeight/2,Graphics.TOP|Graphics.HCENTER);
                g.drawImage(buttonIcons[0],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
            g.drawImage(buttonIcons[1],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            break;
            case 1:
            g.drawImage(exitImage,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);
            g.drawImage(buttonIcons[3],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
            g.drawImage(buttonIcons[2],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            break;
        }
    }

    public void paintExitScreen(Graphics g){
        try{
            if(exitImage==null){
                int i=0;
                for(i=0;i<4;i++){
                    buttonIcons[i] = Image.createImage("/logo/0"+ i+".png");
                }
                exitImage = Image.createImage("/logo/exit.png");
            }
        }catch(Exception e){e.printStackTrace();}
        g.setColor(0);
        g.fillRect(0,0,screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.drawString(connectLabels[0],screenWidth/2,screenHeight/2,Graphics.TOP|Graphics.HCENTER);
        g.drawImage(buttonIcons[1],0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
        g.drawImage(buttonIcons[0],screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
    }

    public void handleKey(int keyCode) {
        switch (keyCode) {
            case -7:
                cursorRow = 3;
                break;
            case -6:
                openWebPage();
                break;
        }
    }

    public void onKeyAction(int keyCode){
        switch(keyCode){
            case  -7:
            // The first -7 moves to the confirm state, and a second one ends the app.
            switch(keyPressed){
                case 0:
                keyPressed=1;
                break;
                case 1:
                game.destroyApp(true);
                break;

            }
            break;
            case -6:
            switch(keyPressed){
                case 0:
                // Releasing the images here makes the next paint load them again.
                exitImage=null;
                for(int i=0; i<4; ++i)
                    buttonIcons[i]=null;
                cursorRow=3;
                break;
                case 1:
                openWebPage();
                break;
            }
            break;

        }
    }

    public void openWebPage() {
        try{
            game.platformRequest("http://portal.example/go/home");

        }catch(Exception e){e.printStackTrace();}
        // destroyApp runs even when platformRequest throws.
        game.destroyApp(true);
    }
}
