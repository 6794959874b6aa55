/*
 * Plays the endless game and story chapters through Phone, checking turns, throw accuracy, score
 * and energy, finished rows and view scrolling, chapter speeds, the wolf and game over, chapter
 * saving, pause, the building item and combo events. The helpers work in steps: endless and
 * chapter reach the first tick of play, throwWhen waits on the event thread for a throw of the
 * wanted kind, land and landSeeing paint until the brick has landed, and buildRow fills a whole
 * row. accuracy works out from GameCanvas statics where a brick thrown now would land, so tests
 * can aim without timing keys. StoryTest reuses these static helpers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

/** The game (state 6): throwing, scoring, rows, the wolf, chapter clear and pause. */
public class PlayTest {
    /**
     * Accuracy grades in the form accuracy() returns them; -1 means a miss.
     */
    private static final int GREAT = 0, GOOD = 1, POOR = 2, FIRE = Phone.FIRE;

    /** From the main menu, the story entry's second row: the endless game, at its first tick of play. */
    static Phone endless() throws Exception {
        Phone phone = Phone.atMainMenu();
        // FIRE, DOWN, FIRE picks the story entry's second row.
        phone.press(FIRE, Phone.DOWN, FIRE);
        phone.paintUntil(6, 20);
        // Paints until stage leaves 0, the first tick the helpers count as play.
        while (GameCanvas.stage == 0) {
            phone.paint();
        }
        return phone;
    }

    /** Story chapter n after its dialogue, at its first tick of play. */
    static Phone chapter(int n) throws Exception {
        Phone phone = Phone.atMainMenu();
        // savedRecords[8] = n - 1 makes the menu see chapter n - 1 built, so continue opens
        // chapter n; with n = 1 there is no save and the intro comes first, skipped by pound.
        GameCanvas.savedRecords[8] = n - 1;
        phone.press(FIRE, FIRE);
        if (n > 1) {
            phone.press(FIRE);
        }
        phone.paintUntil(n > 1 ? 5 : 4, 20);
        if (n == 1) {
            phone.press(Phone.POUND);
            phone.paintUntil(5, 20);
        }
        // One frame draws the dialogue before pound skips it into play, state 6.
        phone.paint();
        phone.press(Phone.POUND);
        phone.paintUntil(6, 20);
        while (GameCanvas.stage == 0) {
            phone.paint();
        }
        return phone;
    }

    /** The walking pig stands still, ready for a brick. */
    static boolean ready() {
        // The pig must stand in actorState 'd' or 'q' during stage 1, with both locks clear.
        return GameCanvas.stage == 1 && (GameCanvas.actorState == 'd' || GameCanvas.actorState == 'q')
                && GameCanvas.inputLocked == 0 && GameCanvas.throwLocked == 0;
    }

    /**
     * How well a brick thrown now lands, or -1 where it misses: it fills the hole under the walking
     * pig (x + 5), great in the middle 3 px of the 21 px tile, good beside them, poor at the ends.
     */
    static int accuracy() {
        // x is the landing point, 5 px right of actorX, measured from the board's left edge.
        // column is 1-based, the ceiling of x / width: with width 21, x from 1 to 21 is column 1
        // and x = 22 is column 2.
        int x = GameCanvas.actorX + 5 - GameCanvas.boardLeft, width = GameCanvas.tileWidth;
        int column = (x + width - 1) / width;
        int[][] grid = GameCanvas.tileGrid;
        int row = GameCanvas.rowIndex;
        // A miss when x is off the board on the left, beyond column 6, lands on a cell that is not
        // negative (already filled), or lands on an empty cell with a 0 below it and no filled
        // cell beside it in this row.
        if (x <= 0 || column > 6 || grid[row][column - 1] >= 0
                || grid[row + 1][column - 1] == 0 && (column == 1 || grid[row][column - 2] <= 0)
                        && (column == 6 || grid[row][column] <= 0)) {
            return -1;
        }
        // offset counts back from the column's right edge, from 0 to 20; for example, x = 32 in
        // column 2 gives 42 - 32 - 1 = 9, a great. 9 to 11 is great, 5 to 15 good, and the rest
        // poor.
        int offset = column * width - x - 1;
        return offset >= 9 && offset <= 11 ? GREAT : offset >= 5 && offset <= 15 ? GOOD : POOR;
    }

    /** Paints until the condition holds, then the pig whose turn it is throws. */
    static void throwWhen(Phone phone, BooleanSupplier condition) {
        // The whole wait runs inside one serially call, so no frame of the game's own can move the
        // pig between the check and the key.
        boolean[] thrown = new boolean[1];
        phone.serially(() -> {
            for (int frame = 0; frame < 2000 && !thrown[0]; frame++) {
                if (ready() && condition.getAsBoolean()) {
                    // sideFlag picks the pig: 0 throws with '1', anything else with '3'.
                    phone.canvas.keyPressed(GameCanvas.sideFlag == 0 ? '1' : '3');
                    thrown[0] = true;
                }
                // A frame follows every check, including the one that threw, so the key takes
                // effect; after 2000 frames without a chance, the assertion below reports stage
                // and energy.
                phone.paintHere();
            }
        });
        assertTrue("no chance to throw: stage " + GameCanvas.stage + ", energy " + GameCanvas.energy, thrown[0]);
    }

    static void throwWith(Phone phone, int accuracy) {
        throwWhen(phone, () -> accuracy() == accuracy);
    }

    /** Paints until the brick thrown has landed and the walking pig waits again. */
    static void land(Phone phone) {
        // The set of kinds that landSeeing collects is not needed here.
        landSeeing(phone);
    }

    @Test
    public void eachPigThrowsOnItsTurnIntoTheHoleUnderTheWalkingPig() throws Exception {
        Phone phone = endless();
        // The left pig throws first, at sideFlag 0.
        assertEquals(0, GameCanvas.sideFlag);
        int row = GameCanvas.rowIndex;
        int holes = GameCanvas.holesLeft;
        throwWith(phone, GOOD);
        // selectedCol is read right after the throw: the 1-based column the brick falls into.
        int column = GameCanvas.selectedCol;
        land(phone);
        assertTrue(GameCanvas.tileGrid[row][column - 1] > 0);
        assertEquals(holes - 1, GameCanvas.holesLeft);
        // After a landed brick the turn passes to the right pig.
        assertEquals(1, GameCanvas.sideFlag);

        phone.press('4'); // the left pig's turn is over: it refuses
        assertEquals(2, GameCanvas.sidePigMode);
        land(phone);
        // The refused throw fills nothing, so holesLeft is unchanged.
        assertEquals(holes - 1, GameCanvas.holesLeft);

        int[] direction = new int[2]; // fire turns the walking pig: 20 one way, 21 the other
        // Facing is read on both sides of the key within one event-thread action, so no frame runs
        // in between.
        phone.serially(() -> {
            direction[0] = GameCanvas.actorFacing;
            phone.canvas.keyPressed(FIRE);
            direction[1] = GameCanvas.actorFacing;
        });
        // 20 + 21 = 41, so 41 minus the first facing is the other one.
        assertEquals(41 - direction[0], direction[1]);
        phone.paint();

        // A brick that misses leaves the turn where it was: still the right pig, sideFlag 1.
        throwWhen(phone, () -> accuracy() < 0);
        land(phone);
        assertEquals(1, GameCanvas.sideFlag);
    }

    @Test
    public void accuracyGivesComboScoreAndEnergy() throws Exception {
        Phone phone = endless();
        throwWith(phone, GREAT);
        land(phone);
        // Worked numbers: a great scores 50 at combo 1 and empties the meter; a poor resets the
        // combo, adds nothing and gives energy 9; a good adds 20 (70) and gives 11; two greats add
        // 50 each, reaching 170 at combo 2 with energy 5.
        assertEquals(1, GameCanvas.comboCount);
        assertEquals(50, GameCanvas.score);
        assertEquals(0, GameCanvas.energy);
        throwWith(phone, POOR);
        land(phone);
        assertEquals(0, GameCanvas.comboCount);
        assertEquals(50, GameCanvas.score);
        assertEquals(9, GameCanvas.energy);
        throwWith(phone, GOOD);
        land(phone);
        assertEquals(70, GameCanvas.score);
        assertEquals(11, GameCanvas.energy);
        throwWith(phone, GREAT);
        land(phone);
        throwWith(phone, GREAT);
        land(phone);
        assertEquals(2, GameCanvas.comboCount);
        assertEquals(170, GameCanvas.score);
        assertEquals(5, GameCanvas.energy);
    }

    @Test
    public void aThrowBeforeTheWalkingPigsFirstStepMissesTheBoard() throws Exception {
        Phone phone = endless();
        // The pig is ready at once, but a brick thrown before its first step misses: selectedCol 0
        // means no column, and the turn stays with the left pig.
        assertTrue(ready());
        phone.press('1');
        land(phone);
        assertEquals(0, GameCanvas.selectedCol);
        assertEquals(2, GameCanvas.energy);
        assertEquals(0, GameCanvas.sideFlag);
    }

    /** Lands the brick, noting each kind of turn the game went through on the way. */
    static java.util.Set<Integer> landSeeing(Phone phone) {
        // Records actorState each frame until the pig is ready again or stage reaches 7 or more,
        // up to 200 frames, so states that land passes through can be checked.
        java.util.Set<Integer> kinds = new java.util.HashSet<>();
        for (int frame = 0; frame < 200 && !(ready() || GameCanvas.stage >= 7); frame++) {
            phone.paint();
            kinds.add(GameCanvas.actorState);
        }
        return kinds;
    }

    /** Fills the holes of the row being built with good bricks, or great ones as the meter fills. */
    static void buildRow(Phone phone) {
        // A row counts as done when rowsLeft drops; stage 7 or above ends play. A great is always
        // taken, and a good only while energy is below 75.
        int line = GameCanvas.rowsLeft;
        while (GameCanvas.rowsLeft == line && GameCanvas.stage < 7) {
            throwWhen(phone, () -> accuracy() == GREAT || accuracy() == GOOD && GameCanvas.energy < 75);
            land(phone);
        }
    }

    @Test
    public void aFinishedRowMovesTheBuildUpAndEveryThirdScrollsTheView() throws Exception {
        Phone phone = endless();
        int line = GameCanvas.rowsLeft;
        int top = GameCanvas.topTableRow;
        int scrolls = GameCanvas.sceneScrolls;
        // The build starts at rowIndex 3 and climbs 3, 2, 1; after the third row it is back at 3,
        // topTableRow has moved up 3, and sceneScrolls has counted one scroll.
        assertEquals(3, GameCanvas.rowIndex);
        buildRow(phone);
        assertEquals(line - 1, GameCanvas.rowsLeft);
        assertEquals(2, GameCanvas.rowIndex);
        // The first finished row raises speedLevel to 1.
        assertEquals(1, GameCanvas.speedLevel);
        buildRow(phone);
        assertEquals(1, GameCanvas.rowIndex);
        buildRow(phone);
        assertEquals(line - 3, GameCanvas.rowsLeft);
        assertEquals(3, GameCanvas.rowIndex);
        assertEquals(top - 3, GameCanvas.topTableRow);
        assertEquals(scrolls + 1, GameCanvas.sceneScrolls);
    }

    /** Each chapter's speeds start slow: chapter 3 reads its own run of chapterRowSpeeds. */
    @Test
    public void aChapterStartsAtItsOwnSlowSpeeds() throws Exception {
        Phone phone = chapter(3);
        // Chapter 3 starts with 15 rows; its speed stays at 1 for two rows and reaches 2 on the
        // third.
        assertEquals(15, GameCanvas.rowsLeft);
        buildRow(phone);
        assertEquals(14, GameCanvas.rowsLeft);
        assertEquals(1, GameCanvas.speedLevel);
        buildRow(phone);
        assertEquals(1, GameCanvas.speedLevel);
        buildRow(phone);
        assertEquals(2, GameCanvas.speedLevel);
    }

    @Test
    public void theWolfCatchesAnIdlePigThenStarPlaysAgainAndAFullMeterEndsTheGame() throws Exception {
        Phone phone = endless();
        // After one great throw the pig is left idle: within 40 frames the wolf's wolfY moves, and
        // within 400 play reaches stage 9.
        throwWith(phone, GREAT);
        land(phone);
        int arm = GameCanvas.wolfY;
        for (int frame = 0; frame < 40 && GameCanvas.wolfY == arm; frame++) {
            phone.paint();
        }
        assertTrue(GameCanvas.wolfY != arm);
        for (int frame = 0; frame < 400 && GameCanvas.stage != 9; frame++) {
            phone.paint();
        }
        assertEquals(9, GameCanvas.stage);
        // Game over stores the 50 points as savedRecords[3] and writes them to record 4.
        assertEquals(50, GameCanvas.savedRecords[3]);
        assertEquals(50, Phone.record(4));
        // FIRE opens the game-over menu, subState 2, and star plays again from 0 points.
        phone.press(FIRE);
        assertEquals(2, GameCanvas.subState);
        phone.paint(2);
        phone.press(Phone.STAR);
        phone.paintUntil(6, 10);
        assertEquals(0, GameCanvas.score);
        while (GameCanvas.stage == 0) {
            phone.paint();
        }
        // Poor throws only add to the meter, so nine of them fill it to 78 and stage 9 follows
        // within 40 frames; pound then returns to the menu.
        for (int poor = 0; poor < 9; poor++) {
            throwWith(phone, POOR);
            land(phone);
        }
        assertEquals(78, GameCanvas.energy);
        for (int frame = 0; frame < 40 && GameCanvas.stage != 9; frame++) {
            phone.paint();
        }
        assertEquals(9, GameCanvas.stage);
        phone.press(FIRE);
        phone.paint(2);
        phone.press(Phone.POUND);
        phone.paintUntil(3, 10);
    }

    @Test
    public void aBuiltChapterIsSavedAndFireGoesToTheNextChaptersDialogue() throws Exception {
        Phone phone = chapter(1);
        // Rows are built until stage 10, the chapter done; the save then holds chapter 1 and its
        // score in savedRecords[8] and [9], and in records 9 and 10.
        while (GameCanvas.stage != 10) {
            buildRow(phone);
        }
        int score = GameCanvas.score;
        assertEquals(1, GameCanvas.savedRecords[8]);
        assertEquals(score, GameCanvas.savedRecords[9]);
        assertEquals(1, Phone.record(9));
        assertEquals(score, Phone.record(10));
        phone.paint(2);
        // FIRE opens chapter 2's dialogue, and pound starts play with the score carried over.
        phone.press(FIRE);
        phone.paintUntil(5, 10);
        assertEquals(2, GameCanvas.currentChapter);
        phone.paint();
        phone.press(Phone.POUND);
        phone.paintUntil(6, 10);
        assertEquals(score, GameCanvas.score);
    }

    @Test
    public void pauseMenuOverlayAndHiddenGameHoldThePlay() throws Exception {
        Phone phone = endless();
        // The left soft key opens the pause menu, pauseMode 0. During the sleep the game's own
        // loop asks for frames, and the unmoved actorX shows that none of them advance play.
        phone.press(Phone.LEFT_SOFT);
        assertEquals(0, GameCanvas.pauseMode);
        int x = GameCanvas.actorX;
        Thread.sleep(300); // the game's own loop keeps asking for frames
        phone.paint(5);
        assertEquals(x, GameCanvas.actorX);
        // Three DOWNs reach pause row 3, whose FIRE opens state 111; pound returns, the right soft
        // key closes the menu, and the pig moves again.
        phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(3, GameCanvas.pauseMenuRow);
        phone.press(FIRE);
        assertEquals(111, phone.state());
        phone.press(Phone.POUND);
        assertEquals(6, phone.state());
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, GameCanvas.subState);
        phone.paint(5);
        assertTrue(GameCanvas.actorX != x);

        // The right soft key during play sets pauseMode 3, which also holds the pig; pressing it
        // again sets pauseMode 2.
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(3, GameCanvas.pauseMode);
        x = GameCanvas.actorX;
        phone.paint(5);
        assertEquals(x, GameCanvas.actorX);
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, GameCanvas.pauseMode);

        // hideNotify, called as when the canvas is hidden, sets suspended and frames stop moving
        // the pig; FIRE clears it and leaves pauseMode 3, which the right soft key closes.
        phone.serially(() -> phone.canvas.hideNotify());
        assertTrue((Boolean) phone.get("suspended"));
        x = GameCanvas.actorX;
        phone.paint(3);
        assertEquals(x, GameCanvas.actorX);
        phone.press(FIRE);
        assertEquals(false, phone.get("suspended"));
        assertEquals(3, GameCanvas.pauseMode);
        phone.press(Phone.RIGHT_SOFT);

        // Pause and then '4' opens state 111, and star quits to the menu, which drops the sprite
        // and block images.
        phone.press(Phone.LEFT_SOFT, '4');
        assertEquals(111, phone.state());
        phone.press(Phone.STAR);
        phone.paintUntil(3, 10);
        assertNull(GameCanvas.spriteImages[0]);
        assertNull(GameCanvas.blockImages[0]);
    }

    /** The item that builds (action 8) fills each hole of the row, past the empty cells at its ends. */
    @Test
    public void theBuildingItemFillsEveryHoleOfTheRow() throws Exception {
        Phone phone = endless();
        int row = GameCanvas.rowIndex;
        int line = GameCanvas.rowsLeft;
        // Negative cells are holes; after the item each becomes its absolute value, so -1, -4, -4,
        // -1 turn into 1, 4, 4, 1 while the 0 cells at the ends stay empty.
        assertArrayEquals(new int[] {0, -1, -4, -4, -1, 0}, GameCanvas.tileGrid[row]);
        // The effect is set and applied in one event-thread action, so no frame runs in between.
        phone.serially(() -> {
            GameCanvas.itemEffect = 8;
            phone.canvas.applyItemEffect();
        });
        // Painting until rowsLeft drops lets the filled row finish.
        for (int frame = 0; frame < 100 && GameCanvas.rowsLeft == line; frame++) {
            phone.paint();
        }
        assertArrayEquals(new int[] {0, 1, 4, 4, 1, 0}, GameCanvas.tileGrid[row]);
    }

    /** Great throws in a row: the 'i' event, the 'k' mini-game, then the 'l' helper ends the row. */
    @Test
    public void greatCombosBringTheirEvents() throws Exception {
        Phone phone = endless();
        // The second of two greats in a row passes through actorState 'i' while landing.
        throwWith(phone, GREAT);
        land(phone);
        throwWith(phone, GREAT);
        assertTrue(landSeeing(phone).contains((int) 'i'));
        throwWith(phone, GREAT);
        land(phone);
        throwWith(phone, GREAT);
        // The fourth great leads to the 'k' mini-game. Each prompt, when input is free and
        // bonusPhase is 1, is answered with '1' if promptSide is 4 and '3' otherwise, and each hit
        // adds 50 points.
        for (int frame = 0; frame < 50 && GameCanvas.actorState != 'k'; frame++) {
            phone.paint();
        }
        int hits = 0;
        while (GameCanvas.actorState == 'k') {
            int score = GameCanvas.score;
            if (GameCanvas.inputLocked == 0 && GameCanvas.bonusPhase == 1) {
                phone.press(GameCanvas.promptSide == 4 ? '1' : '3');
                hits += (GameCanvas.score - score) / 50;
            } else {
                phone.paint();
            }
        }
        assertTrue(hits > 0);
        land(phone);
        int line = GameCanvas.rowsLeft;
        // At least two holes remain, so the next great does not finish the row on its own; its
        // landing passes through 'l', and the row ends with rowsLeft down by one.
        assertTrue(GameCanvas.holesLeft >= 2);
        throwWith(phone, GREAT);
        assertTrue(landSeeing(phone).contains((int) 'l'));
        land(phone);
        assertEquals(5, GameCanvas.savedRecords[5]);
        assertEquals(line - 1, GameCanvas.rowsLeft);
    }
}
