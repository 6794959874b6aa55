/*
 * Drives the main menu through Phone and checks each of its areas: the seven entries reached by
 * arrows, fire and digit keys, the new-game and continue paths of the story entry, help paging,
 * settings written to the record store and read back after a restart, stored high scores, credits
 * scrolling, and the online and exit prompts. Each test starts a fresh MIDlet at the menu with
 * Phone.atMainMenu. It then presses keys, each followed by one painted frame, and reads GameCanvas
 * statics or private fields by reflection. The online tests call watchUrls before the key that
 * leaves, and assertEnded waits for the first emulator message and checks the MIDlet is gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** The main menu (state 3): its seven entries, their panels and the record store behind them. */
public class MenuTest {
    /**
     * Short aliases for Phone's negative soft-key and arrow codes; digit, star and pound keys are
     * pressed by their character codes, as '4' or 48 + digit.
     */
    private static final int UP = Phone.UP, DOWN = Phone.DOWN, LEFT = Phone.LEFT, RIGHT = Phone.RIGHT, FIRE = Phone.FIRE;

    @Test
    public void arrowsWrapOverTheSevenEntriesAndEachOpensByFireOrItsDigit() throws Exception {
        Phone phone = Phone.atMainMenu();
        // At the menu, subState 1 is the entry list and bonusCount2 the highlighted entry, 0 to 6;
        // opening an entry's panel sets subState 0.
        assertEquals(1, GameCanvas.subState);
        assertEquals(0, GameCanvas.bonusCount2);
        phone.paint();
        List<Image> drawn = new ArrayList<>(); // each paint draws the entries where it is told to
        // This Graphics only records drawImage calls, so the paint below shows that the canvas
        // draws onto the Graphics it is handed, not only onto Phone's off-screen one.
        Graphics elsewhere = new Graphics() {
            @Override
            public void drawImage(Image image, int x, int y, int anchor) {
                drawn.add(image);
            }
        };
        // The paint goes through serially so that it runs on the event thread, in turn with the
        // emulator's own paints.
        phone.serially(() -> phone.canvas.paint(elsewhere));
        assertTrue(drawn.contains(GameCanvas.menuImages[0]));
        // UP from entry 0 wraps to 6, and DOWN from 6 wraps back to 0.
        phone.press(UP);
        assertEquals(6, GameCanvas.bonusCount2);
        phone.press(DOWN);
        assertEquals(0, GameCanvas.bonusCount2);
        // Entries 0, 1, 3, 4 and 5 each open a panel with FIRE (subState 0), and the right soft
        // key closes it back to the list in state 3; entry 2 is reached below by its digit, which
        // opens state 333 instead.
        for (int entry : new int[] {0, 1, 3, 4, 5}) {
            // DOWN moves one entry at a time, so this loop always stops on the wanted entry.
            while (GameCanvas.bonusCount2 != entry) {
                phone.press(DOWN);
            }
            phone.press(FIRE);
            assertEquals(0, GameCanvas.subState);
            // A few frames let the opened panel draw before it is closed.
            phone.paint(3);
            phone.press(Phone.RIGHT_SOFT);
            assertEquals(1, GameCanvas.subState);
            assertEquals(3, phone.state());
        }
        // Digit d selects entry d - 1; the -1 marks digit 3, which opens the state 333 prompt
        // rather than a panel, and the right soft key leaves that prompt.
        int[] panelOfDigit = {0, 1, -1, 3, 4, 5};
        for (int digit = 1; digit <= 6; digit++) {
            // 48 + digit is the character code of '1' to '6'; for example, digit 4 gives 52, which
            // is '4'.
            phone.press(48 + digit);
            if (panelOfDigit[digit - 1] < 0) {
                assertEquals(333, phone.state());
                phone.press(Phone.RIGHT_SOFT);
            } else {
                assertEquals(panelOfDigit[digit - 1], GameCanvas.bonusCount2);
                assertEquals(0, GameCanvas.subState);
                phone.press(Phone.RIGHT_SOFT);
            }
            assertEquals(3, phone.state());
            assertEquals(1, GameCanvas.subState);
        }
        // Digit 7, the last entry, opens the exit prompt, state 222, which is followed further in
        // the exit test.
        phone.press('7');
        assertEquals(222, phone.state());
    }

    @Test
    public void storyWithoutSavedGameGoesToTheIntroAndItsSecondRowToTheEndlessGame() throws Exception {
        Phone phone = Phone.atMainMenu();
        // FIRE opens the story entry and a second FIRE takes its first row; with no saved chapter
        // this reaches the intro, state 4, on page 0.
        phone.press(FIRE, FIRE);
        phone.paintUntil(4, 30);
        assertEquals(0, phone.getInt("cursorOffset"));

        // A new start is needed because the intro has left the menu; the second row leads to play,
        // state 6, with currentChapter 0.
        phone = Phone.atMainMenu();
        phone.press(FIRE, DOWN, FIRE);
        phone.paintUntil(6, 30);
        assertEquals(0, GameCanvas.currentChapter);
    }

    @Test
    public void newGameOverASavedOneAsksBeforeDeletingIt() throws Exception {
        Phone phone = Phone.atMainMenu();
        // savedRecords[8] holds the last chapter built and [9] the score saved with it, so setting
        // them makes the menu see a saved game.
        GameCanvas.savedRecords[8] = 3;
        GameCanvas.savedRecords[9] = 1200;
        // With a save present, the second FIRE stays in state 3 and shows a choice at optionIndex
        // 1 instead of starting the intro.
        phone.press(FIRE, FIRE);
        assertEquals(3, phone.state());
        assertEquals(1, GameCanvas.optionIndex);
        // DOWN then FIRE picks the row that asks before deleting, optionIndex 3; pound backs out
        // to optionIndex 2 and leaves the save untouched.
        phone.press(DOWN, FIRE);
        assertEquals(3, GameCanvas.optionIndex);
        phone.press(Phone.POUND);
        assertEquals(2, GameCanvas.optionIndex);
        assertEquals(3, GameCanvas.savedRecords[8]);
        // FIRE asks again and star confirms, which zeroes both the statics and records 9 and 10;
        // record n holds savedRecords[n - 1]. Then the intro starts.
        phone.press(FIRE, Phone.STAR);
        assertEquals(0, GameCanvas.savedRecords[8]);
        assertEquals(0, GameCanvas.savedRecords[9]);
        assertEquals(0, Phone.record(9));
        assertEquals(0, Phone.record(10));
        phone.paintUntil(4, 30);
    }

    @Test
    public void continueStartsTheChapterAfterTheSavedOne() throws Exception {
        Phone phone = Phone.atMainMenu();
        GameCanvas.savedRecords[8] = 3;
        // Saved chapter 3 needs three FIREs: the story entry, its first row, then continue; the
        // dialogue, state 5, opens at chapter 3 + 1 = 4.
        phone.press(FIRE, FIRE, FIRE);
        phone.paintUntil(5, 30);
        assertEquals(4, GameCanvas.currentChapter);
    }

    @Test
    public void helpChoosesASectionAndArrowsTurnItsPagesWithinIt() throws Exception {
        Phone phone = Phone.atMainMenu();
        // Digit 2 opens help, whose section list starts at optionIndex 1.
        phone.press('2');
        assertEquals(1, GameCanvas.optionIndex);
        // Choosing the second section sets levelPos 1 and opens its first page, cursorOffset 3.
        phone.press(DOWN, FIRE);
        assertEquals(1, GameCanvas.levelPos);
        assertEquals(3, phone.getInt("cursorOffset"));
        // Three RIGHTs stop at page 5 and three LEFTs stop at 3, so paging never leaves the
        // section's own range.
        phone.press(RIGHT, RIGHT, RIGHT);
        assertEquals(5, phone.getInt("cursorOffset"));
        phone.press(LEFT, LEFT, LEFT);
        assertEquals(3, phone.getInt("cursorOffset"));
        // Back to the list, then the next section and four RIGHTs, ends on page 9, the end of that
        // section's range.
        phone.press(Phone.RIGHT_SOFT, DOWN, FIRE, RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(9, phone.getInt("cursorOffset"));
        // The first right soft key leaves the section and the second leaves help.
        phone.press(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(1, GameCanvas.subState);
    }

    @Test
    public void settingsAreSavedAndReadBackWhenTheGameStartsAgain() throws Exception {
        Phone phone = Phone.atMainMenu();
        // Digit 4 opens settings on row 1 (levelPos); optionIndex is that row's current value.
        phone.press('4');
        assertEquals(1, GameCanvas.levelPos);
        assertEquals(0, GameCanvas.optionIndex); // music was turned off at the sound prompt
        // Two LEFTs on this row store 2 in savedRecords[6]; on the next row, RIGHT raises
        // difficultyLevel to 2.
        phone.press(LEFT, LEFT);
        assertEquals(2, GameCanvas.savedRecords[6]);
        phone.press(DOWN, RIGHT);
        assertEquals(2, GameCanvas.difficultyLevel);
        // Closing settings writes them to the store, one int per record: record 7 is
        // savedRecords[6], and record 3 carries the 2 later read back as savedRecords[2].
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, GameCanvas.subState);
        assertEquals(1, Phone.record(2));
        assertEquals(2, Phone.record(3));
        assertEquals(2, Phone.record(7));
        // Step 2 is the level the menu tune's VolumeControl was given (the emulator's control
        // keeps no level of its own).
        assertEquals(70, GameCanvas.volumeLevel);
        assertTrue(phone.get("musicPlayer") != null);

        // restart keeps the same in-memory record store, so the values seen at the new start come
        // from the records written above.
        phone = phone.restart();
        assertEquals(2, GameCanvas.savedRecords[2]);
        assertEquals(2, GameCanvas.savedRecords[6]);
        phone.toMainMenu();
        phone.press('4');
        assertEquals(2, GameCanvas.difficultyLevel);
        // '1', DOWN, FIRE starts the endless game, where frameDelay is checked once play, state 6,
        // begins.
        phone.press(Phone.RIGHT_SOFT, '1', DOWN, FIRE);
        phone.paintUntil(6, 30);
        assertEquals(50, GameCanvas.frameDelay);
    }

    @Test
    public void highScoresShowTheStoredBests() throws Exception {
        Phone phone = Phone.atMainMenu();
        GameCanvas.savedRecords[3] = 4321;
        GameCanvas.savedRecords[4] = 765;
        GameCanvas.savedRecords[5] = 12;
        // saveRecords writes the statics into the store; the restart then resets them and reads
        // them back from there.
        phone.canvas.saveRecords();
        phone = phone.restart();
        assertEquals(4321, GameCanvas.savedRecords[3]);
        assertEquals(765, GameCanvas.savedRecords[4]);
        assertEquals(12, GameCanvas.savedRecords[5]);
        phone.toMainMenu();
        // Digit 5 opens entry 4, the high-score panel, which is painted for two frames.
        phone.press('5');
        assertEquals(4, GameCanvas.bonusCount2);
        assertEquals(0, GameCanvas.subState);
        phone.paint(2);
    }

    @Test
    public void creditsScroll() throws Exception {
        Phone phone = Phone.atMainMenu();
        phone.press('6');
        assertEquals(5, GameCanvas.bonusCount2);
        // creditsOffset is private and read by reflection; twenty frames are enough for it to
        // move.
        int start = phone.getInt("creditsOffset");
        phone.paint(20);
        assertTrue(phone.getInt("creditsOffset") != start);
    }

    @Test
    public void goingOnlineAsksFirst() throws Exception {
        Phone phone = Phone.atMainMenu();
        // Digit 3 opens the online prompt, state 333, and the right soft key declines it.
        phone.press('3');
        assertEquals(333, phone.state());
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(3, phone.state());
        // Listening starts only after the decline, so the first message caught comes from the
        // accepted prompt.
        List<String> requests = watchUrls();
        // This time the left soft key accepts the prompt, which goes online and ends the MIDlet.
        phone.press('3', Phone.LEFT_SOFT);
        assertEnded(requests);
    }

    @Test
    public void exitAsksTwiceAndTheLeftKeyFirstGoesBackThenOnline() throws Exception {
        Phone phone = Phone.atMainMenu();
        // At the first exit prompt the left soft key goes back to the menu; the right soft key
        // moves on to a second prompt, still in state 222.
        phone.press('7');
        phone.press(Phone.LEFT_SOFT);
        assertEquals(3, phone.state());
        phone.press('7', Phone.RIGHT_SOFT);
        assertEquals(222, phone.state());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof ThreePigs);
        // A second right soft press ends the MIDlet, so the emulator no longer runs a ThreePigs.
        phone.press(Phone.RIGHT_SOFT);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof ThreePigs);

        phone = Phone.atMainMenu();
        List<String> requests = watchUrls();
        // At the second prompt the left soft key goes online instead, which assertEnded checks.
        phone.press('7', Phone.RIGHT_SOFT, Phone.LEFT_SOFT);
        assertEnded(requests);
    }

    private static List<String> watchUrls() {
        // The copy-on-write list takes adds from the emulator's threads while the test thread
        // reads it.
        List<String> messages = new CopyOnWriteArrayList<>();
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        return messages;
    }

    private static void assertEnded(List<String> requests) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, for the first message, then checks
        // that it ends with the expected request address and that the current MIDlet is no longer
        // this game.
        for (int i = 0; i < 100 && requests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.get(0).endsWith("http://portal.example/go/home"));
        assertNotSame(GameCanvas.game, MIDletBridge.getCurrentMIDlet());
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof ThreePigs);
    }
}
