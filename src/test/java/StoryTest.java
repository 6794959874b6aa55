/*
 * Checks the story screens reached from the main menu or through PlayTest.chapter: intro pages
 * turned by fire or skipped by pound, the chapter dialogue's lines and speakers, and the ending
 * after chapter 7. The position on each screen is the private cursorOffset read through Phone;
 * page maps it to a first and last line index in storyPageRanges.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The story screens: the intro pages (state 4), the chapter dialogue (5) and the ending (7). */
public class StoryTest {
    private static final int FIRE = Phone.FIRE;

    /** The first and last line of a page of storyPageLines that paintStoryPage draws. */
    private static int[] page(Phone phone) {
        return phone.canvas.storyPageRanges[phone.getInt("cursorOffset")];
    }

    @Test
    public void introPagesTurnOnFireAndLeadToChapterOne() throws Exception {
        Phone phone = Phone.atMainMenu();
        phone.press(FIRE, FIRE);
        phone.paintUntil(4, 10);
        // There are six intro pages, cursorOffset 0 to 5, each ending inside storyPageLines; the
        // sixth FIRE opens chapter 1's dialogue.
        for (int page = 0; page < 6; page++) {
            assertEquals(page, phone.getInt("cursorOffset"));
            assertTrue(page(phone)[1] < phone.canvas.storyPageLines.length);
            phone.press(FIRE);
        }
        phone.paintUntil(5, 10);
        assertEquals(1, GameCanvas.currentChapter);
    }

    @Test
    public void poundSkipsTheIntro() throws Exception {
        Phone phone = Phone.atMainMenu();
        phone.press(FIRE, FIRE);
        phone.paintUntil(4, 10);
        phone.press(FIRE, Phone.POUND);
        phone.paintUntil(5, 10);
        assertEquals(1, GameCanvas.currentChapter);
        assertEquals(0, phone.canvas.chapterRanges[0][0]);
        assertEquals(0, phone.getInt("cursorOffset"));
    }

    /** Chapter 1: each fire shows the next line, or two lines when one speaker says both. */
    @Test
    public void chapterDialogueShowsEachLineWithItsSpeakerThenStartsTheGame() throws Exception {
        Phone phone = Phone.atMainMenu();
        phone.press(FIRE, FIRE);
        phone.paintUntil(4, 10);
        phone.press(Phone.POUND);
        phone.paintUntil(5, 10);
        phone.paint();
        // Each screen starts at the previous lastLine + 1 and shows one or two lines of one
        // speaker, given in levelPos; animFrame3 flips side whenever the speaker differs from the
        // previous line's. Chapter 1 has 35 lines on 20 screens.
        int[] speakers = phone.canvas.dialogueSpeakers;
        int next = 0;
        int side = 0;
        int groups = 0;
        while (phone.state() == 5) {
            int first = phone.getInt("cursorOffset");
            int last = phone.getInt("lastLine");
            assertEquals(next, first);
            assertEquals(speakers[first], GameCanvas.levelPos);
            assertEquals(speakers[first], speakers[last]);
            assertTrue(last - first <= 1);
            if (groups > 0 && speakers[first] != speakers[first - 1]) {
                side = 1 - side;
            }
            assertEquals(side, GameCanvas.animFrame3);
            next = last + 1;
            groups++;
            phone.press(FIRE);
        }
        assertEquals(35, next);
        assertEquals(20, groups);
        phone.paintUntil(6, 10);
        assertEquals(1, GameCanvas.currentChapter);
    }

    @Test
    public void poundSkipsTheChapterDialogue() throws Exception {
        Phone phone = Phone.atMainMenu();
        // savedRecords[8] = 2 makes continue open chapter 3, whose dialogue starts at
        // chapterRanges[2][0].
        GameCanvas.savedRecords[8] = 2;
        phone.press(FIRE, FIRE, FIRE);
        phone.paintUntil(5, 10);
        phone.paint();
        assertEquals(3, GameCanvas.currentChapter);
        assertEquals(phone.canvas.chapterRanges[2][0], phone.getInt("cursorOffset"));
        phone.press(FIRE, Phone.POUND);
        phone.paintUntil(6, 10);
        assertEquals(3, GameCanvas.currentChapter);
    }

    /** After chapter 7 the ending's two pages (cursorOffset 6 and 7) lead back to the main menu. */
    @Test
    public void theLastChapterLeadsToTheEndingAndThenTheMainMenu() throws Exception {
        Phone phone = PlayTest.chapter(7);
        // Only its last three rows, one scroll of the view, are left to build: 30 rows at chapter
        // 7's speeds may fill the energy meter before they are done.
        phone.serially(() -> GameCanvas.rowsLeft = 3);
        // Stage 10 means the chapter is built; the save then holds chapter 7, and FIRE opens the
        // ending, state 7, on page 6.
        while (GameCanvas.stage != 10) {
            PlayTest.buildRow(phone);
        }
        assertEquals(7, GameCanvas.savedRecords[8]);
        phone.paint(2);
        phone.press(FIRE);
        phone.paintUntil(7, 10);
        assertEquals(6, phone.getInt("cursorOffset"));
        phone.press(FIRE);
        assertEquals(7, phone.getInt("cursorOffset"));
        phone.press(FIRE);
        phone.paintUntil(3, 10);
    }
}
