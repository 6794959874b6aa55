import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game state lives in static fields. paintMain also uses drawX, gridX, gridY, colIndex,
 * boardColumn and drawEndY as scratch and overwrites them, so they carry no meaning from one paint
 * to the next.
 */
class GameCanvas extends Canvas
		implements Runnable
{
	// 游戏模式
	static final byte MODE_NONE = 0;
	private Font font;
	int frameCounter;
	// 所有图片,在资源文件中对应的下标
	public static Image[] menuImages = new Image[43];
	public static Image[] bubbleImages = new Image[16];
	public static Image[] spriteImages = new Image[86];
	public static Image[] wolfImages = new Image[31];
	public static Image[] digitImages = new Image[11];
	public static Image[] comboNumImages = new Image[10];
	public static Image[] characterImages = new Image[18];
	public static Image[] buttonImages = new Image[51];
	public static Image[] cloudImages = new Image[28];
	// 最高10纪录
	public static int[] bestScores = new int[10];

	/**
	 * 屏幕的显示尺寸
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * 关卡中, 局面对象的对应屏幕的开始xy坐标
	 */
	public static int originX;
	public static int originY;

	/**
	 * 局面的检查面板的尺寸
	 */
	public static int panelRight;
	public static int bottomY3;

	/**
	 * 放回的精灵图数组下标
	 */
	public static int animFrame3;

	public static int animTick;

	public static int animPhase;

	public static int frameCounter2;

	/**
	 * 当前的游戏模式
	 */
	public static int stage;

	public static int subState;

	public static int needsRedraw;

	/**
	 * 显示帧的绘制时候的x绘制轴
	 */
	public static int drawX;

	public static int colIndex;

	public static int boardColumn;

	/**
	 * 显示帧结束的位置
	 */
	public static int drawEndY;

	/**
	 * 游戏局面中的xy坐标
	 */
	public static int gridX;
	public static int gridY;

	/**
	 * 绘制的场景的类型
	 */
	public static int backgroundType;

	/**
	 * 绘制循环的计数
	 */
	public static int ifCount;

	public static int dropCount;

	/**
	 * 屏幕底部
	 * 当前坐标
	 */
	public static int bottomY;

	public static int rowIndex;

	/**
	 * 显示被消除的球个数
	 */
	public static int score;

	public static int animState;

	public static int bossY;

	/**
	 * 动画播放效果
	 */
	public static int actionCode;

	public static int faceX;

	public static int faceY;

	public static int animFrame4;

	public static int actorKind;

	public static int hitFlag;

	public static int bonusActive;

	public static int animFrames;

	public static int bonusLevel;

	/**
	 * 向上移/放回移动  动画的y坐标
	 */
	public static int armY;

	/**
	 * 绘制bubble动画 的标记
	 */
	public static int bubbleState;

	/**
	 * 绘制bubble动画 的方向步骤
	 */
	public static int bubbleFrame;

	/**
	 * Draws overlays for the current stage on top of the scene. It also advances the animation
	 * state it toggles (animFrame3, hitFlag, bubbleFrame, bubbleState, needsRedraw), so each call
	 * moves those animations one step.
	 */
	void paintMain(Graphics graphics) {
		// Drawn only while armY is strictly between bottomY - 17 and bottomY - 9, which is seven
		// positions.
		if (armY < bottomY - 9 && armY > bottomY - 17)// 变身后,放回元动画
		{
			drawImageSimple(graphics, screenWidth / 2 - 37, bottomY - 25 + 10, wolfImages[22]);
			drawImageSimple(graphics, screenWidth / 2 - 18, bottomY + 4, wolfImages[19]);
		}
		if (actorKind == 107)// 道具赠送字幕
		{
			// A 120 by 76 box, centred horizontally, with its top at dropCount.
			boardColumn = (screenWidth - 120) / 2;
			setColorByCode(graphics, 3);
			fillRectCoords(graphics, boardColumn, dropCount,
					boardColumn + 120, dropCount + 76);
			setColorByCode(graphics, 0);
			drawRectCoords(graphics, boardColumn, dropCount,
					boardColumn + 120, dropCount + 76);
			// Flips between sprites 41 and 42 on every paint, which animates the strip; any other
			// starting value becomes 42 first. The hitFlag == 0 branch below reads the value just
			// set here.
			if (animFrame3 == 42) {
				animFrame3 = 41;
			} else {
				animFrame3 = 42;
			}
			// One sprite per pixel column across a centred 112 px strip; drawEndY serves only as
			// the loop bound.
			boardColumn = (screenWidth - 112) / 2;
			drawEndY = boardColumn + 112;
			for (drawX = boardColumn; drawX < drawEndY; drawX++) {
				drawImageSimple(graphics, drawX, dropCount + 4,
						spriteImages[animFrame3]);
			}
			// hitFlag toggles on every paint, so the two layouts inside each branch alternate
			// frame by frame. animFrames == 4 selects the first pair.
			if (bonusActive == 1) {
				if (animFrames == 4) {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[3]);
						drawImageSimple(graphics, screenWidth / 2 - 22, dropCount + 20 - 17, buttonImages[49]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, dropCount + 20, buttonImages[48]);
						drawImageSimple(graphics, screenWidth / 2 - 24 + 35, dropCount + 20 + 40, wolfImages[17]);
						hitFlag = 0;
						System.out.println("Ak1!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 22, dropCount + 26, characterImages[8]);
						drawImageSimple(graphics, screenWidth / 2 - 22 - 16, dropCount + 10, buttonImages[48]);
						if (animFrame3 == 41) {
							drawImageSimple(graphics, screenWidth / 2 - 22 - 3 - 43, dropCount + 25, wolfImages[14]);
						} else if (animFrame3 == 42) {
							drawImageSimple(graphics, screenWidth / 2 - 3 - 33, dropCount + 25 - 15, wolfImages[16]);
							drawImageSimple(graphics, screenWidth / 2 - 3 - 43, dropCount + 26, wolfImages[14]);
						}
						hitFlag = 1;
						System.out.println("Left!  isHit=" + hitFlag);
					}
				} else {
					if (hitFlag == 1) {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[17]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 20 - 17, buttonImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, dropCount + 20, buttonImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, dropCount + 25 + 40, wolfImages[17]);
						hitFlag = 0;
						System.out.println("Ak2!  isHit=" + hitFlag);
					} else {
						drawImageSimple(graphics, screenWidth / 2 - 24, dropCount + 27, characterImages[9]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 27, characterImages[15]);
						drawImageSimple(graphics, screenWidth / 2 - 26, dropCount + 27 + 11, characterImages[10]);
						drawImageSimple(graphics, screenWidth / 2 - 15, dropCount + 26 + 11 + 14, characterImages[17]);
						drawImageSimple(graphics, screenWidth / 2, dropCount + 20 - 17, buttonImages[34]);
						drawImageSimple(graphics, screenWidth / 2 - 22 + 26, dropCount + 20, buttonImages[29]);
						drawImageSimple(graphics, screenWidth / 2 - 35, dropCount + 25 + 40, wolfImages[17]);
						hitFlag = 1;
						System.out.println("Right!  isHit=" + hitFlag);
					}
				}
			}
		}
		// The boss face is drawn only on row bossY with animState 4. actionCode values other than
		// 1, 2, 3, 5 and 8 draw nothing.
		if (bossY == rowIndex && animState == 4)//BOSS动画
		{
			switch (actionCode) {
				case 1:
					drawImageSimple(graphics, faceX, faceY, spriteImages[28]);
					drawImageSimple(graphics, faceX + 3, faceY + 4, spriteImages[23]);
					break;

				case 2:
					drawImageSimple(graphics, faceX, faceY, spriteImages[28]);
					drawImageSimple(graphics, faceX + 2, faceY + 2, spriteImages[26]);
					break;

				case 3:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 3, faceY + 3, spriteImages[27]);
					break;

				case 5:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 2, faceY + 2, spriteImages[24]);
					break;

				case 8:
					drawImageSimple(graphics, faceX, faceY, spriteImages[29]);
					drawImageSimple(graphics, faceX + 2, faceY + 3, spriteImages[25]);
					break;
			}

		}

		switch (stage) {
			case 0: // '\0'
				// frameCounter2 values 1-3 and 8-12 draw wolfImages[28] at its base height, and
				// 4-7 raise it 10 px. Values 12-18 add wolfImages[1], so both appear at 12. Zero,
				// negatives and 19 or more draw neither.
				if (frameCounter2 > 0 && frameCounter2 < 4) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, wolfImages[28]);
				} else if (frameCounter2 > 3 && frameCounter2 < 8) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67 - 10, wolfImages[28]);
				} else if (frameCounter2 > 7 && frameCounter2 < 13) {
					drawImageSimple(graphics, screenWidth / 2 - 37, originY + 67, wolfImages[28]);
				}
				if (frameCounter2 > 11 && frameCounter2 < 19) {
					if (frameCounter2 == 12)
					{
					}
					drawImageSimple(graphics, screenWidth / 2 - 29, originY + 62, wolfImages[1]);
				}
				if (animTick > 0) {
					// Every fourth frame the badge sits 4 px left of its usual place, which makes
					// it shake. comboNumImages has 10 entries, so animTick must stay below 10
					// here.
					if (frameCounter2 % 4 == 0) {
						drawImageSimple(graphics, screenWidth / 2 - 2 - 26, originY + 91 + 8, wolfImages[2]);
						drawImageSimple(graphics, screenWidth / 2 - 2 + 19, originY + 91 + 8, comboNumImages[animTick]);
					} else {
						drawImageSimple(graphics, screenWidth / 2 + 2 - 26, originY + 91 + 8, wolfImages[2]);
						drawImageSimple(graphics, screenWidth / 2 + 2 + 19, originY + 91 + 8, comboNumImages[animTick]);
					}
				}
				break;

			case 9: // '\t'
				///////////////// 返回//再来//帮助
				if (animTick != 0 && animTick % 2 == 0) {
					backgroundType = 6;
				} else {
					backgroundType = 0;
				}
				drawX = 0;
				ifCount = 0;
				// This value of gridY (originY - 46) can only be seen by paintScene or
				// drawBackground, because it is overwritten right after the call.
				gridY = originY + 202 - 248;
				// needsRedraw is a one-shot request: the full scene is painted once, then later
				// frames paint only the background until the flag is set again.
				if (needsRedraw == 1) {
					paintScene(graphics);
					needsRedraw = 0;
				} else {
					drawBackground(graphics);// 绘制背景黑白场景和游戏区域的边界
				}

				/////////////////////// 返回按钮
				setColorByCode(graphics, 3);
				fillRectCoords(graphics, originX, originY - 1 - 50,
						panelRight + 64, originY + 31 - 10);
				fillRectCoords(graphics, originX, originY + 31 + 97 + 30,
						panelRight + 64, bottomY3 + 50);
				gridY = originY + 2;
				gridX = screenWidth / 2;

				// The two branches differ only in the extra cloudImages[26] tile.
				if (animPhase == 1)///动画开启的话
				{
					drawImageSimple(graphics, gridX - 25, gridY - 20, wolfImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, buttonImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, cloudImages[25]);
					drawImageSimple(graphics, gridX - 13 + 9, originY + 31 + 97 - 9 - 24 + 9 + 9 + 30, cloudImages[26]);
				} else {
					drawImageSimple(graphics, gridX - 25, gridY - 20, wolfImages[3]);
					drawImageSimple(graphics, gridX - 9, originY + 31 + 97 - 9 + 30, buttonImages[6]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
					drawImageSimple(graphics, gridX - 13, originY + 31 + 97 - 9 - 24 + 9 + 30, cloudImages[25]);
				}
				break;

			case 10: // '\n'
				if (animTick != 0 && (animTick - 1) % 2 == 0) {
					backgroundType = 6;
				} else {
					backgroundType = 0;
				}
				drawX = 0;
				ifCount = 0;
				gridY = originY + 202 - 248;
				if (needsRedraw == 1) {
					paintScene(graphics);
					needsRedraw = 0;
				} else {
					drawBackground(graphics);
				}
				//////////////////////////消除块数显示
				setColorByCode(graphics, 3);//清理屏幕
				// Same bands as stage 9, except the lower one reaches screenHeight + 50.
				fillRectCoords(graphics, originX, originY - 1 - 50,panelRight + 64, originY + 31 - 10);
				fillRectCoords(graphics, originX, originY + 31 + 97 + 30,panelRight + 64, screenHeight + 50);
				/////////////////////// 绘制首页按钮等操作
				drawImageSimple(graphics, screenWidth / 2 - 8, originY + 31 + 97 - 9 + 30, buttonImages[6]);
				drawImageSimple(graphics, screenWidth / 2 - 13, originY + 31 + 97 - 9 - 24 + 30, buttonImages[5]);
				// animFrame4 must be a valid buttonImages index, 0 to 50.
				drawImageSimple(graphics, screenWidth / 2 - 12, originY + 31 + 97 - 9 - 24 + 9 + 30, buttonImages[animFrame4]);
				if (animTick > 0)//屏幕消除球的数量,
				{
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 2 - 31, originY + 14 + 30 - 50, wolfImages[2]);
					// The index is animTick - 1 here, unlike stage 0, so valid animTick values run
					// from 1 to 10.
					drawImageSimple(graphics, (screenWidth - 82) / 2 + 17, originY + 12 + 30 - 50, comboNumImages[animTick - 1]);
				}
				drawImageSimple(graphics, (screenWidth - 82) / 2 + getImageSize(comboNumImages[animTick - 1], 1) + 30, originY - 20, wolfImages[4]);
				break;
		}
		// Not shown during stages 7 to 10.
		if (bubbleState == 2 && stage != 7 && stage != 8 && stage != 9 && stage != 10)
		{
			gridY = originY + 11;
			// Frames 0 to 7 play the four poses twice (0 and 4, 1 and 5, and so on). The ninth
			// call draws nothing and ends the animation.
			if (bubbleFrame > 7) {
				bubbleFrame = 0;
				bubbleState = 0;//重置
			} else if (bubbleFrame == 0 || bubbleFrame == 4)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 9, gridY + 4 + 30, spriteImages[50]);
				drawImageSimple(graphics, screenWidth / 2, gridY - 2 + 30, spriteImages[53]);
			} else if (bubbleFrame == 1 || bubbleFrame == 5)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY - 3 + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 20, gridY + 30, spriteImages[52]);
				drawImageSimple(graphics, screenWidth / 2 + 8, gridY + 30, spriteImages[49]);
				drawImageSimple(graphics, screenWidth / 2 - 34, gridY - 4 + 30, spriteImages[54]);
			} else if (bubbleFrame == 2 || bubbleFrame == 6)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 - 34, gridY - 1 + 30, spriteImages[54]);
				drawImageSimple(graphics, screenWidth / 2 + 8, gridY + 4 + 30, spriteImages[51]);
				drawImageSimple(graphics, screenWidth / 2 + 25, gridY - 1 + 30, spriteImages[84]);
			} else if (bubbleFrame == 3 || bubbleFrame == 7)
			{
				drawImageSimple(graphics, screenWidth / 2, gridY + 30, spriteImages[48]);
				drawImageSimple(graphics, screenWidth / 2 + 9, gridY + 4 + 30, spriteImages[50]);
				drawImageSimple(graphics, screenWidth / 2, gridY - 2 + 30, spriteImages[53]);
			}
			// The increment also runs after the reset above, so a finished animation leaves
			// bubbleFrame at 1. The next run then starts on frame 1 unless bubbleFrame is set
			// elsewhere.
			bubbleFrame++;
		}
		if (stage == 9 || stage == 10)//找结束面板
		{
			// The panel top depends on screen height: below 129 it uses originY + 65, from 129 to
			// 160 it uses originY + 93, otherwise originY + 130.
			if (screenHeight < 129) {
				gridY = originY + 65;
			} else if (screenHeight < 161) {
				gridY = originY + 93;
			} else {
				gridY = originY + 130;
			}
			setColorByCode(graphics, 122);
			fillRectCoords(graphics, (screenWidth - 100) / 2 + 6, gridY + 6 + 30, (screenWidth - 100) / 2 + 6 + 88, gridY + 30 + 10 + 30);
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30, bubbleImages[8]);
			drawImageSimple(graphics, (screenWidth - 100) / 2, gridY + 30 + 10 + 30, bubbleImages[9]);
			// After this loop drawX holds the first column at or past the right edge, which is
			// (screenWidth - 100) / 2 + 94 because 88 is a multiple of 4. The right corners and
			// right edge tiles reuse it, so the loop bounds and step must change together.
			for (drawX = (screenWidth - 100) / 2 + 6; drawX < (screenWidth - 100) / 2 + 6 + 88; drawX += 4) {
				drawImageSimple(graphics, drawX, gridY + 30, bubbleImages[10]);
				drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, bubbleImages[12]);
			}
			drawImageSimple(graphics, drawX, gridY + 30, bubbleImages[13]);
			drawImageSimple(graphics, drawX, gridY + 30 + 10 + 30, bubbleImages[14]);
			// Left and right edges are tiled in 4 px steps from gridY + 6 up to gridY + 38, nine
			// tiles each, at the x columns used by the corners.
			for (colIndex = gridY + 6; colIndex < gridY + 6 + 24 + 10; colIndex += 4) {
				drawImageSimple(graphics, (screenWidth - 100) / 2, colIndex + 30, bubbleImages[11]);
				drawImageSimple(graphics, drawX, colIndex + 30, bubbleImages[15]);
			}
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 9, gridY + 4 + 30, menuImages[22]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2) + 1 + 30, menuImages[23]); //剩余步数  得分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 10, gridY + 4 + getImageSize(menuImages[22], 2)
					+ getImageSize(menuImages[23], 2) + 30, menuImages[40]);//消除最多

			///////////////绘制 得分，剩余步数
			if (animTick == 0) {
				boardColumn = score;
			} else {
				boardColumn = bestScores[9];
			}
			//消除最多//分数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 30, digitImages[0]);//分
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[boardColumn / 10 % 10], 1) - getImageSize(digitImages[boardColumn / 100 % 10], 1) - getImageSize(digitImages[boardColumn / 1000 % 10], 1) - getImageSize(digitImages[boardColumn / 10000 % 10], 1), gridY + 6 + 30, digitImages[boardColumn / 10000 % 10]);
			//显示时间
			if (animTick == 0) {
				colIndex = bestScores[3];
			} else {
				colIndex = bestScores[4];
			}
			// Same layout as the score row, 13 px lower. The ones place again always uses
			// digitImages[0].
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 30, digitImages[0]);//时间
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[colIndex / 10 % 10], 1) - getImageSize(digitImages[colIndex / 100 % 10], 1) - getImageSize(digitImages[colIndex / 1000 % 10], 1) - getImageSize(digitImages[colIndex / 10000 % 10], 1), gridY + 6 + 13 + 30, digitImages[colIndex / 10000 % 10]);
			//剩余步数
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 1 % 10]);//剩余
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 10 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 100 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1) - getImageSize(digitImages[bestScores[5] / 1000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 1000 % 10]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + 6 + 80 - getImageSize(digitImages[0], 1) - getImageSize(digitImages[bestScores[5] / 10 % 10], 1) - getImageSize(digitImages[bestScores[5] / 100 % 10], 1) - getImageSize(digitImages[bestScores[5] / 1000 % 10], 1) - getImageSize(digitImages[bestScores[5] / 10000 % 10], 1), gridY + 6 + 13 + 12 + 30, digitImages[bestScores[5] / 10000 % 10]);
		}
		// Every y here gets 30 added at the draw call; gridY itself is the frame's inner top
		// without that offset. The interior is 78 px wide, with top tiles every 11 px, bottom
		// tiles every 10 px and side tiles every 11 px over 53 px.
		if (subState == 2)//是否重新开始游戏
		{
			gridY = originY + 18 + getImageSize(bubbleImages[0], 2);
			gridX = (screenWidth - 100) / 2 + 11;
			drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + 30, bubbleImages[0]);
			for (drawX = gridX; drawX < gridX + 78; drawX += 11) {
				drawImageSimple(graphics, drawX, originY + 18 + 30, bubbleImages[1]);
			}
			for (drawX = gridX; drawX < gridX + 78; drawX += 10) {
				drawImageSimple(graphics, drawX, gridY + 53 + 30, bubbleImages[6]);
			}
			drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(bubbleImages[0], 1) + 78, originY + 18 + 30, bubbleImages[2]);
			for (drawX = gridY; drawX < gridY + 53; drawX += 11) {
				drawImageSimple(graphics, (screenWidth - 100) / 2, drawX + 30, bubbleImages[3]);
				drawImageSimple(graphics, gridX + 78, drawX + 30, bubbleImages[4]);
			}
			drawImageSimple(graphics, (screenWidth - 100) / 2, originY + 18 + getImageSize(bubbleImages[0], 2) + 53 + 30, bubbleImages[5]);
			drawImageSimple(graphics, (screenWidth - 100) / 2 + getImageSize(bubbleImages[0], 1) + 78, originY + 18 + getImageSize(bubbleImages[0], 2) + 53 + 30, bubbleImages[7]);
			setColorByCode(graphics, 93);
			fillRectCoords(graphics, gridX, gridY + 30, gridX + 78, gridY + 53 + 30);
			//////////////////////////////
			graphics.setColor(128, 64, 192);
			graphics.setFont(font);
			drawText(graphics, gridX, gridY + 5 + 23, "要重新");
			drawText(graphics, gridX, gridY + 5 + 42, "开始吗?");
			// Moves the key prompt 21 px below the two question lines.
			gridY += 21;
			graphics.setColor(255, 255, 255);
			graphics.setFont(font);
			drawText(graphics, gridX, gridY + 30 + 15, "*:是  #:不");
		}
	}
}
