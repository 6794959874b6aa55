import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

class GameCanvas extends Canvas implements Runnable {

	public int introPhase = 0;

	public static int[] bestScores = new int[10];

	static final byte MODE_NONE = 0;

	static final byte BLOCK_WOOD = 2;

	static final byte BLOCK_STRAW = 6;

	static final byte BLOCK_STONE = 2;
	private int cursorRow;
	private int cursorCol;
	static final byte BLOCK_BRICK = 6;

	static final byte BLOCK_IRON = 5;

	static final byte BLOCK_SAND = 3;

	static final int KEY_ONE = 49;

	static final int KEY_SIX = 54;

	static final int KEY_EIGHT = 56;

	public static Random random;

		public static int bonusScore = 0;


	public static int tileWidth = 0;

	public static int scrollStep = 0;

	public static int animFrame3 = 0;

	public static int animPhase = 0;

	public static int levelPos = 0;

	public static int levelStart = 0;

	public static int optionIndex = 0;

	public static int bubbleX = 0;

	public static int frameCounter2 = 0;

	public static int stage = 0;
	public static int subState = 0;
	public static int colorMode = 0;

	public static int needsRedraw = 0;

	public static int hungerLevel = 0;

	public static int pauseFlag = 0;

	public static int loopIndex = 0;

	public static int colIndex = 0;

	public static int boxY = 0;

	public static int groundY = 0;

	public static int menuY = 0;

	public static int bombCount = 0;

	public static int angelCount = 0;

	public static int fruitCount = 0;

	public static int lowerY = 0;

	public static int offsetH = 0;

	public static int bottomY2 = 0;

	public static int ifCount = 0;

	public static int mapX = 0;

	public static int animFrame2 = 0;

	public static int animTick = 0;

	public static int[][] tileGrid = new int[5][6];


	public static int coinCount = 0;

	public static int coinValue = 0;

	public static int originX2 = 0;

	public static int boardTop = 0;

	public static int bottomY = 0;

	public static int animIndex = 0;

	public static int rowIndex = 0;

	public static int selectedCol = 0;

	public static int dropX = 0;

	public static int bonus = 0;

	public static int branchCount = 0;

	public static int activeCount = 0;

	public static int energy = 0;

	public static int score = 0;

	public static int shakeTicks = 0;

	public static int animState = 0;

	public static int parityCounter = 0;

	public static int counter = 0;

	public static int delay = 0;

	public static int actorY = 0;

	public static int difficulty = 0;

	public static int actorKind = 0;

	public static int blueValue = 0;

	public static int hitFlag = 0;

	public static int resetFlag = 0;

	public static int pendingFlag = 0;

	public static int animFlag = 0;

	public static int animFrames = 0;

	public static int bonusLevel = 0;

	public static int musicVolume = 0;

	public static int gameMode = 0;

	public static int stepCounter = 0;

	public static int gridTop = 0;

	public static int statusValue = 0;

	public static int hookY = 0;

	public static int armY = 0;

	public static int altSprite = 0;

	public static int bubbleState = 0;

	public static int counter2 = 0;

	public static int waitCounter = 0;

	public static int sideFlag = 0;

	public static int pieceMode = 0;

	public static int chapterIndex = 0;

	public static int pieceSpeedB = 0;

	public static int confirmIndex = 0;

	public static int cancelIndex = 0;

	public static int moveMode = 0;

	public static int dialogDelay = 0;

int frameCounter=0;


	boolean isNewGame;

	String[] connectLabels = { "确认联网", "http://portal.example/gamecms/go/jpgd" };

	/**
	 * Loads ten 4-byte big-endian ints from records 1..10 into bestScores[0..9]. Any exception
	 * from any read, including a missing store, drops into the default path below.
	 */
	public void loadRecords() {
		try {
			RecordStore recordStore = null;
			recordStore = RecordStore.openRecordStore("ThreePigs", false);
			// Record 1 is read but its contents are ignored; slot 0 is always set to 2158, and
			// saveRecords always writes 2158 back.
			byte[] arrby = recordStore.getRecord(1);
			bestScores[0]=2158;
			arrby = recordStore.getRecord(2);
			bestScores[1] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(3);
			bestScores[2] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(4);
			bestScores[3] = readIntAt(arrby, 0);
			arrby = recordStore.getRecord(5);
						bestScores[4] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(6);
						bestScores[5] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(7);
			bestScores[6] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(8);
			bestScores[7] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(9);
						bestScores[8] = readIntAt(arrby,0);
			arrby = recordStore.getRecord(10);
						bestScores[9] = readIntAt(arrby,0);

		} catch (Exception exception) {
			// no saved data yet: create the default records
			try {
				RecordStore recordStore = null;
				recordStore = RecordStore.openRecordStore("ThreePigs", true);
				// In a new store addRecord hands out ids from 1 upward, so record n+1 ends up
				// holding bestScores[n]. The write order below must match the reads above.
				byte[] arrby = new byte[4];
				arrby = writeInt(2158, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(1, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(1, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(3, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				arrby = writeInt(0, arrby, 0);
				recordStore.addRecord(arrby, 0, arrby.length);
				bestScores[0] = 2158;
				bestScores[1] = 1;
				bestScores[2] = 1;
				bestScores[3] = 0;
				bestScores[4] = 0;
				bestScores[5] = 0;
				bestScores[6] = 3;
				bestScores[7] = 0;
				bestScores[8] = 0;
				bestScores[9] = 0;

			} catch (Exception exception2) {
			}

		}
	}

	/**
	 * setRecord only replaces records 1..10 that already exist. Any failure is swallowed and
	 * nothing reports it.
	 */
	public void saveRecords() {
		try {
			RecordStore recordStore = null;
			recordStore = RecordStore.openRecordStore("ThreePigs", true);

			byte[] arrby = new byte[4];
			arrby = writeInt(2158, arrby, 0);
			recordStore.setRecord(1, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[1], arrby, 0);
			recordStore.setRecord(2, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[2], arrby, 0);
			recordStore.setRecord(3, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[3], arrby, 0);
			recordStore.setRecord(4, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[4], arrby, 0);
			recordStore.setRecord(5, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[5], arrby, 0);
			recordStore.setRecord(6, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[6], arrby, 0);
			recordStore.setRecord(7, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[7], arrby, 0);
			recordStore.setRecord(8, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[8], arrby, 0);
			recordStore.setRecord(9, arrby, 0, arrby.length);
			arrby = new byte[4];
			arrby = writeInt(bestScores[9], arrby, 0);
			recordStore.setRecord(10, arrby, 0, arrby.length);
		} catch (Exception exception) {
		}

	}



	public void applyDifficulty() {


		// Values 0, 1 and 2 give bonus 150, 100 and 50. Any other value leaves bonusScore as it
		// was.
		switch (bestScores[2]) {
			case 2:
				bonusScore = 50;
				break;
			case 0:
				bonusScore = 150;
				break;
			case 1:
				bonusScore = 100;
				break;

		}




		if (bestScores[1] == 0) {


			playSound(8,true);
		} else if (bestScores[1] == 1) {



		}


	}






	private int readInt(DataInputStream dataInputStream) throws IOException {
		int num = 0;

		// Big-endian: bytes 00 00 08 6E read as 2158. Throws EOFException if fewer than 4 bytes
		// remain.
		num = (dataInputStream.readByte() & 0xFF) << 24
				| (dataInputStream.readByte() & 0xFF) << 16

				| (dataInputStream.readByte() & 0xFF) << 8

				| (dataInputStream.readByte() & 0xFF);

		return num;
	}

	/**
	 * Result lies in [lower, upper). The unsigned shift keeps the dividend non-negative. upper ==
	 * lower throws ArithmeticException.
	 */
	private int randomRange(int lower, int upper) {
		int offset;

		// 保证rand非负
		offset = (random.nextInt() >>> 1) % (upper - lower);

		return offset + lower;
	}

	/**
	 * Writes dest[pos..pos+3] big-endian into the same array it returns. For example, 2158 becomes
	 * 00 00 08 6E.
	 */
	public byte[] writeInt(int val, byte[] dest, int pos) {
		dest[pos] = (byte)( val >> 24 );
		dest[pos + 1] = (byte)( val >> 16);

		dest[pos + 2] = (byte)( val >> 8);

		dest[pos + 3] = (byte)( val);

		return dest;
	}

	public int readIntAt(byte[] val, int pos) {


		// 这里都是按大端顺序处理成整型的
		return ((val[pos] & 0xFF) << 24) +
				((val[pos + 1] & 0xFF) << 16) +

				((val[pos + 2] & 0xFF) << 8) +

				((val[pos + 3] & 0xFF) << 0);
	}

	public void updateGame() {




		int num1 = 60;
		int num2 = 65;
		int num3 = 78;


		// With tileWidth 17 all three energy thresholds are lower: 40/55/56 instead of 60/65/78.
		if (tileWidth==17) {
			num1=40 ;
			num2=55 ;
			num3=56 ;



		}

		parityCounter++;
		if (energy>num1) {
				if (bubbleState==1) {
				bubbleState=2;
					counter2=0;
			}else{
				// counter2 only runs outside the end stages 7..10. It triggers bubbleState 2 every
				// num2 ticks while energy stays above num1.
				if (stage != 7 && (stage != 8 && stage != 9) && stage != 10) {
					counter2++;
					if (counter2 == num2) {
						bubbleState = 2;
						counter2 = 0;
					}
				}
			}
		}

		// Reaching num3 energy ends the run. The score goes to slot 3 when animTick is 0, or to
		// slot 4 otherwise.
		if (energy >= num3 && stage !=9) {

			if (animTick  == 0) {
				if (bestScores[3] < score) {
					bestScores[3] = score;
					saveRecords();
				}
			} else {
				if (bestScores[4] < score) {
					bestScores[4] = score;
				}
				saveRecords();
			}
			pauseFlag = 1;
			stage = 7;
			needsRedraw = 1;
		}



		animateCursor();
		updateGameState();
		// 游戏状态
		switch (stage) {
			case 0:

				frameCounter2++;
				// Waits 20 ticks (0..19) before play begins in stage 1.
				if (frameCounter2 > 19) {
					emptyHook();
					frameCounter2 = 0;
					pauseFlag = 0;
					musicVolume = 0;
					counter = 0;
					actorKind = 100;
					stage = 1;
				}



				break;
			case 1:

				updateMode();
				updateMoveState();
				updateBoard();
				break;
			case 2:
				if (dialogDelay == 3)
					updateMode();
				updateMoveState();
				updateBoard();
				break;
			case 3:
				placeCursor();
				updateMoveState();
				updateBoard();
				break;
			case 4:
				updateMode();
				updateMoveState();
				updateBoard();
				break;
			case 5:
				updateScroll();

				resetState();
				break;
			case 6:
				updateMode();
				break;
			case 7:

				bubbleState = 0;

				musicVolume = 2;
				// These guards make the setup run once on entering the stage. Without them the
				// counters would be reset on every tick.
				if (actorKind != 114) {
					counter = 17;
					delay = 14;
					actorKind = 114;
				}
				if (pieceMode != 4) {

					confirmIndex = 0;
					chapterIndex = 12;
					pieceSpeedB = 14;
					cancelIndex = 20;
					pieceMode = 4;
				}

				updateMode();
				updateScroll();
				break;
			case 8:

				musicVolume = 2;
				if (actorKind != 114) {
					counter = 17;
					delay = 14;
					actorKind = 114;
				}
				if (pieceMode != 4) {

					confirmIndex = 0;
					chapterIndex = 12;
					pieceSpeedB = 14;
					cancelIndex = 20;
					pieceMode = 4;
				}
				updateMode();

				break;
			case 9:

				animState = 5;
				musicVolume=2;
				animFrame2 = 0;
				ifCount = 0;

				updateCounters();

				break;
			case 10:

				animState = 5;
				musicVolume=2;
				animFrame2 = 0;
				ifCount = 0;

				updateCounters();

				break;
		}
	}



	/**
	 * Codes 49..54 are the MIDP key codes for digits 1..6. The negative codes are handled
	 * alongside them in the same groups.
	 */
	void handleKey2(int paramInt) {
		switch (paramInt) {
			case -6:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					isNewGame = true;

					loadPopupImages();
					if (actorKind == 107) {

					}

					bubbleX = 0;

					levelPos = 0;
					levelStart = 0;

					optionIndex = 0;
					subState = 0;
					colorMode = 0;
					stopSound();
				}
				break;
			case -7:

				if (stage != 7  && (stage != 9 && stage!=10) && stage != 0) {

					if (colorMode != 3) {

						subState = 0;

						colorMode = 3;
						stopSound();
					}
				}
				break;
			case -5:
			case 50:

			case 53:

				// When actorKind is 100 or 113, the key toggles difficulty between 20 and 21. Any
				// other difficulty value becomes 20.
				if ( actorKind != 100 && actorKind != 113) {
					if (stage == 10) {

						// True for animTick values 0..7.
						if (animTick-1 < 7) {


							releaseMenuPopups();



							animPhase=0;
							animFrame2 = 0;
							ifCount = 0;

							cursorRow=8;
							cursorCol=5;
							break;
						}else{
							releaseMenuPopups();
							releaseStage1Background();
							releaseSnowBackground();
							releaseBlockImages();
							releaseGameInfoObjects();
							releasePlayerImages();
							emptyHook2();
							animPhase=0;
							animTick=1;
							animFrame2 = 0;
							ifCount = 0;

							cursorRow=8;
							cursorCol=7;
							break;
						}
					}else if (stage == 9) {


						if (subState == 1) {

							subState = 2;
						}
						break;

					} else if (stage == 7) {
						loadEndImages();
						if (animTick  == 0) {
							if (bestScores[3] < score) {
								bestScores[3] = score;
							}
							saveRecords();
						} else {
							if (bestScores[4] < score) {
								bestScores[4] = score;
							}
							saveRecords();
						}


						stage = 9;
						animFrame3 = 0;
						animPhase = 0;



						playSound(8, true);
						hungerLevel = 1;
						bonusScore = 300;
						break;
					}
					break;
				}

				if (difficulty == 20) {
					difficulty = 21;
				} else {
					difficulty = 20;
					break;
				}
				break;
			case -4:
			case 51:
			case 54:
				// A press acts only while pauseFlag is 0 and then sets it to 1. Further presses
				// are ignored until stage 0 or the stage-5 scroll clears it.
				if (pauseFlag == 0) {
					pauseFlag = 1;
					if (animFlag == 0 && actorKind != 107 && actorKind != 108) {
						if (sideFlag != 1) {
							pieceSpeedB = 10;
							confirmIndex = 0;
							pieceMode = 3;
							break;
						}
						if (actorKind == 112) {
							if (activeCount < 1) {
								advanceStage();
							} else {
								blueValue = 116;
								resetState();
							}

							stepCounter = 0;
							resetFlag = 0;
							musicVolume = 0;
						}

						pendingFlag = 1;
						actorKind = 117;

						selectColumn();
						if (animState == 1) {
							updateMoveState();
						}



					}else if(actorKind == 107 && animFrames == 6) {
						hitFlag = 1;
						delay = 7;
						altSprite = 6;
						bonusLevel = 0;
						score += 50;

						pauseFlag = 1;
					}
				}
				break;
			case -3:
			case 49:
			case 52:

				if (pauseFlag == 0) {
					pauseFlag = 1;
					if (animFlag == 0 && actorKind != 107 && actorKind != 108) {
						if (sideFlag != 0) {

							chapterIndex = 8;
							confirmIndex = 0;
							pieceMode = 2;
							break;
						}
						if (actorKind == 112) {
							if (activeCount < 1) {
								advanceStage();
							} else {
								blueValue = 116;
								resetState();
							}

							stepCounter = 0;
							resetFlag = 0;
							musicVolume = 0;
						}

						pendingFlag = 1;
						actorKind = 117;

						selectColumn();
						if (animState == 1) {
							updateMoveState();
						}
					} else if(actorKind == 107 && animFrames == 4) {
						hitFlag = 1;
						delay = 7;
						altSprite = 5;
						bonusLevel = 0;
						score += 50;

						pauseFlag = 1;
					}
				}
				break;

		}
	}



	public void refreshVisibleRows() {


		// Copies the 5 visible rows starting at table row animIndex, taken from the table chosen
		// by animTick. animTick values outside 0..7 leave tileGrid unchanged.
		for (loopIndex = animIndex; loopIndex < animIndex + 5; loopIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				switch (animTick) {
					case 0:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableA[loopIndex][colIndex];
						break;
					case 1:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableB[loopIndex][colIndex];
						break;
					case 2:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableC[loopIndex][colIndex];
						break;
					case 3:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableD[loopIndex][colIndex];
						break;
					case 4:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableE[loopIndex][colIndex];
						break;
					case 5:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableF[loopIndex][colIndex];
						break;
					case 6:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableG[loopIndex][colIndex];
						break;
					case 7:
						tileGrid[loopIndex - animIndex][colIndex] = stateTableH[loopIndex][colIndex];
						break;
				}

			}

		}


		// Adds the non-empty cells of row rowIndex to activeCount without clearing it first.
		for (loopIndex = 0; loopIndex < 6; loopIndex++) {
			if (tileGrid[rowIndex][loopIndex]!=0)
				activeCount++;
		}


	}

	void updateScroll() {

		if (stage == 5) {

			if (pauseFlag != 1)
				pauseFlag = 1;
			needsRedraw = 1;
			// coinValue counts the remaining scroll ticks. While it is positive, every y
			// coordinate moves by scrollStep. The first group stops moving once ifCount reaches
			// mapX.
			coinValue--;
			if (coinValue > 0) {
				if (ifCount < mapX) {
					boxY += scrollStep;
					groundY += scrollStep;
					menuY += scrollStep;
					bombCount += scrollStep;
					angelCount += scrollStep;
					fruitCount += scrollStep;
					lowerY += scrollStep;
					offsetH += scrollStep;
					bottomY2 += scrollStep;


				}
				hookY += scrollStep;
				armY += scrollStep;
				boardTop += scrollStep;
				actorY += scrollStep;
			} else {
				coinCount = 3;
				coinValue = 4;


				// Shifts the view up three table rows. The old rows 0..1 become rows 3..4, and
				// rows 0..2 are reloaded from the table. For example, animIndex 6 becomes 3: table
				// rows 3..5 fill rows 0..2, and old table rows 6..7 sit in rows 3..4.
				animIndex -= 3;
				// The copy is needed because shifting rows in place would overwrite rows before
				// they are moved.
				int[][] tempTiles = new int[5][6];
				for (loopIndex = 0; loopIndex < 5; loopIndex++) {
					for (colIndex = 0; colIndex < 6; colIndex++) {
						tempTiles[loopIndex][colIndex] = tileGrid[loopIndex][colIndex];
					}
				}
				for (loopIndex = 0; loopIndex < 2; loopIndex++) {


					for (colIndex = 0; colIndex < 6; colIndex++) {
						tileGrid[loopIndex + 3][colIndex] = tempTiles[loopIndex][colIndex];
					}
				}


				if (animIndex < 0)
					animIndex = 0;


				for (loopIndex = animIndex; loopIndex < animIndex + 3; loopIndex++) {


					for (colIndex = 0; colIndex < 6; colIndex++) {


						switch (animTick) {
							case 0:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableA[loopIndex][colIndex];
								break;
							case 1:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableB[loopIndex][colIndex];
								break;
							case 2:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableC[loopIndex][colIndex];
								break;
							case 3:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableD[loopIndex][colIndex];
								break;
							case 4:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableE[loopIndex][colIndex];
								break;
							case 5:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableF[loopIndex][colIndex];
								break;
							case 6:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableG[loopIndex][colIndex];
								break;
							case 7:
								tileGrid[loopIndex - animIndex][colIndex] = stateTableH[loopIndex][colIndex];
								break;
						}

					}

				}


				stage = 1;
				actorKind = 100;
				pauseFlag = 0;

				initTiles();
				musicVolume = 0;
			}
		} else if (stage == 7) {
			if (animFrame3 == 0) animFrame3 = 1;
			needsRedraw = 1;

			// Holds stage 7 for 9 ticks, and the end screen starts on the 10th. shakeTicks is not
			// reset here.
			if (shakeTicks< 9) {
				shakeTicks++;
			} else {


				if (animTick  == 0) {
					if (bestScores[3] < score) {
						bestScores[3] = score;
					}
				} else if (bestScores[4] < score) {
					bestScores[4] = score;
				}
				saveRecords();
				loadEndImages();
				stage = 9;
				animFrame3 = 0;
				animPhase = 0;

				playSound(8, true);
				hungerLevel = 1;
				bonusScore = 300;
				needsRedraw = 1;
			}
		}

	}

	void updateCounters() {
		switch (stage) {
			case 9:
				animPhase++;
				if (animPhase > 1)
					animPhase = 0;



				break;
			case 10:
				// Once counter has climbed past 8 it alternates 8, 9, 8, 9.
				counter++;
				if (counter > 9) {
					counter = 8;
				}

				break;



		}
	}



	void selectColumn() {
		counter = 0;
		// Ceiling division gives a 1-based column. For example, an offset of 43 with tileWidth 21
		// gives 2 with remainder 1, so column 3. Columns 0 and 7 are off the 6-column board.
		selectedCol = (gridTop + 5 - originX2) / tileWidth;
		if ((gridTop + 5 - originX2) % tileWidth != 0) {

			selectedCol++;
		}
		if (selectedCol == 0 || selectedCol == 7) {
			moveMode = 1;
		} else if ((tileGrid[rowIndex + 1][selectedCol - 1] == 0 && (selectedCol == 1 || tileGrid[rowIndex][selectedCol - 2] <= 0) && (selectedCol == 6 || tileGrid[rowIndex][selectedCol] <= 0))) {
			moveMode = 1;

		}
		// A cell value of -1 or above in the chosen column forces mode 2 and overrides mode 1.
		// MODE_NONE is therefore reached only for negative cells that fail the fall test.
		if (selectedCol > 0 && selectedCol < 7 && tileGrid[rowIndex][selectedCol - 1] > -1) {
			moveMode = 2;

		}
		switch (moveMode) {
			case MODE_NONE:

				dropX = originX2 + (selectedCol - 1) * tileWidth;
				bonus = dropX + tileWidth;
				// The cell values -1..-5 map to branchCount 1..5. Any other value keeps the
				// previous branchCount.
				switch (tileGrid[rowIndex][selectedCol - 1]) {
					case -1:
						branchCount  = 1;


						break;
					case -2:
						branchCount = 2;

						break;
					case -3:
						branchCount  = 3;

						break;
					case -4:
						branchCount  = 4;


						break;
					case -5:
						branchCount  = 5;

						break;
				}


				if(tileWidth==21){
					// The pixel offset of the right tile edge from gridTop+5 picks dialogDelay: 2
					// near either end of the tile, 1 between the ends and the middle, 0 in the
					// middle. Offsets outside the ranges leave it unchanged.
					if((bonus - (gridTop + 5) - 1>=0 && bonus - (gridTop + 5) - 1<=4)||(bonus - (gridTop + 5) - 1>=16 && bonus - (gridTop + 5) - 1<=20)){
						dialogDelay=2;
					}else if((bonus - (gridTop + 5) - 1>=5 && bonus - (gridTop + 5) - 1<=8)||(bonus - (gridTop + 5) - 1>=12 && bonus - (gridTop + 5) - 1<=15)){
						dialogDelay=1;
					}else if((bonus - (gridTop + 5) - 1>=9 && bonus - (gridTop + 5) - 1<=11)){
						dialogDelay=0;
					}
				}else {
					// For other widths the same banding covers offsets 0..16.
					switch (bonus - (gridTop + 5) - 1) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 13:
						case 14:
						case 15:
						case 16:
							dialogDelay = 2;
							break;
						case 4:
						case 5:
						case 6:
						case 10:
						case 11:
						case 12:
							dialogDelay = 1;
							break;
						case 7:
						case 8:
						case 9:
							dialogDelay = 0;
							break;
					}
				}

				actorKind = 117;
				stage = 2;

				if (sideFlag == 0) {
					chapterIndex = 15;
				} else {

					pieceSpeedB = 4;
				}
				confirmIndex= 0;
				frameCounter2 = 0;
				pieceMode= 1;
				initCursor();
				moveMode = 0;

				break;
			case 1:
				// This simply adds 2.
				energy += Math.abs(2);
				actorKind = 104;
				counter = 23;

				moveMode = 0;

				break;
			case 2:
				actorKind = 104;
				counter = 23;

				moveMode = 0;

				break;
		}
		pendingFlag = 0;
	}

	void placeBlock() {
		// Stores the branchCount found by selectColumn (1..5) in place of the negative cell, and
		// counts one active cell less.
		tileGrid[rowIndex][selectedCol - 1] = branchCount;
		activeCount--;
	}



}
